/*
 * Runs the MIDlet that opens on a disclaimer form. The constructor loads the logo and disclaimer
 * images, appends the disclaimer text, stores a device identifier in the shared AppState and shows
 * the form at once, so startApp has nothing left to do. The form's commands come back to
 * commandAction: Accept opens an ExitScreen and Reject ends the MIDlet. Other screens call call,
 * sms and closeApplication to dial, send a message or quit.
 */
package de.belrovo.polish.sample.table;

import java.io.IOException;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.pim.Contact;
import javax.microedition.pim.ContactList;

import unnamed.Alert;
import unnamed.AppCommand;
import unnamed.AppState;
import unnamed.CommandEvent;
import unnamed.CommandHandler;
import unnamed.DisplayManager;
import unnamed.ExitScreen;
import unnamed.ImageItem2;
import unnamed.ItemForm;
import unnamed.Layout;
import unnamed.MidletBase;

/**
 * Acts as the CommandHandler for the disclaimer form. Screens such as EventDetailScreen get this
 * instance so they can reach call and closeApplication.
 */
public class TableMidlet extends MIDlet implements CommandHandler
{

	private static DisplayManager tempDisplay=null;
	private DisplayManager display;

	private AppCommand  cmdAccept;
	private AppCommand  cmdReject;
	private Alert alert;

	private AppState sharedData;
	ItemForm mainScreenForm;

	private Contact _contact;
	private ContactList _contactList;
	private MidletBase closeApp;

	/**
	 * Throws IOException when an image resource cannot be read, because Image.createImage failures
	 * are not caught here.
	 */
	public TableMidlet() throws IOException
	{
		alert = null;
		mainScreenForm = null;
		_contact = null;

		closeApp = new MidletBase(this);

		sharedData = AppState.getInstance();

		// Puts this MIDlet's display manager into the shared state before any screen is built.
		// EventDetailScreen later gets its display back through AppState.getDisplay().
		sharedData.setDisplay(getDisplay());
		
		mainScreenForm = new ItemForm(null, Layout.mainFormStyle);

		cmdReject = new AppCommand("Reject", 7, 1);
		cmdAccept = new AppCommand("Accept", 2, 1);
		
		Image image=null;
		image = Image.createImage("/logo.png");
		mainScreenForm.appendImage(image, Layout.logoStyle);
		ImageItem2 item = new ImageItem2(null, image, 0, null);
		
		
		Image disclaimerImage1 = Image.createImage("/discliamer.png");
		mainScreenForm.appendImage(disclaimerImage1, Layout.disclaimerImageStyle);
		
		
		// Registers this MIDlet as the listener, so Accept and Reject reach commandAction.
		mainScreenForm.setCommandListener(this);

		mainScreenForm.appendText(
	"The information contained on the mobile application is for general information purposes only. "
	+"We endeavour to keep the information up-to-date and correct, we make no representations " +
	"or warranties of any kind, express or implied, about the completeness, accuracy, reliability," +
	" suitability or availability with respect to the Mobile Applicaton or the information, products," +
	" services, or related graphics contained on the for any purpose. " +
	"Visit  www.eventguide.example for more information.", Layout.disclaimerTextStyle);

			System.out.println("EMIE NUMBER IS"+System.getProperty("phone.imei"));
		System.getProperty("phone.imei");

		System.out.println("EMIE NUMBER IS"+System.getProperty("com.nokia.imei"));
		
		// The IMEI is exposed under vendor-specific system properties
		if (System.getProperty("com.nokia.mid.imei") != null)
		{
			// The first vendor property that is set wins. If none is set, userId keeps whatever
			// AppState already held.
			sharedData.userId = System.getProperty("com.nokia.mid.imei") ;
		}
		else if (System.getProperty("com.sonyericsson.imei") != null)
		{
			sharedData.userId = System.getProperty("com.sonyericsson.imei") ;
		} 
		
		else if (System.getProperty("com.samsung.imei") != null)
		{
			sharedData.userId = System.getProperty("com.samsung.imei") ;
		} 
		else if (System.getProperty("com.motorola.IMEI") != null)
		{
			sharedData.userId = System.getProperty("com.motorola.IMEI") ;
		} 
		System.out.println("EMIE NUMBER IS"+System.getProperty("com.nokia.mid.imei"));



			
		// The commands are added after all the content. Making the form current is the
		// constructor's last step.
		mainScreenForm.addCommand(cmdAccept);
		mainScreenForm.addCommand(cmdReject);
	
		display = DisplayManager.getDisplay(this); 
		display.setCurrent(mainScreenForm);
		
	}
	/**
	 * Left empty because the constructor has already made the disclaimer form current.
	 */
	protected void startApp() 
	{

	
		
	}

	
	protected void pauseApp() 
	{  
		  
	}
	/**
	 * Quits through destroyApp(true), which only calls notifyDestroyed.
	 */
	public void closeApplication()
	{
		destroyApp(true);
	}
		
	/**
	 * Asks the platform to dial through a tel: URI; for example, call("12345") requests
	 * "tel:12345". If the platform cannot handle the URI, the exception is printed and the method
	 * returns normally.
	 */
	public void call(String mobile)
	{
		try {
			platformRequest("tel:"+mobile);
		} catch (ConnectionNotFoundException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Works like call, but builds an sms: URI to open the messaging handler.
	 */
	public void sms(String phone)
	{
		try {
			platformRequest("sms:"+phone);
		} catch (ConnectionNotFoundException e) {
			e.printStackTrace();
		}
	}
	public void destroyApp(boolean unconditional) 
	{
		try {
			notifyDestroyed();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Asks DisplayManager for this MIDlet's manager on every call, rather than returning the
	 * display field.
	 */
	public DisplayManager getDisplay() 
	{
		
		return DisplayManager.getDisplay(this);
	}
	
	/**
	 * Matches commands by identity against the two fields, so any other command does nothing.
	 */
	public void commandAction(AppCommand command, CommandEvent ce)
	{
		if(command == cmdAccept)
		{
				new ExitScreen(this);
		}
				if(command == cmdReject)
					notifyDestroyed();
		
		
	}
}
