package unnamed;

import de.belrovo.polish.sample.table.TableMidlet;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.pim.Contact;
import javax.microedition.pim.ContactList;
import javax.microedition.pim.PIM;
import javax.microedition.pim.PIMException;

// Lists the phone's contacts so that the details can be sent to one of them.

public final class ContactsScreen implements CommandHandler, Runnable {

    private SelectionList form = null;
    private javax.microedition.pim.PIM pim;
    private ContactList contactList;

    private String contactName = "";
    private Thread worker = null;

    private AppCommand selectCommand;
    private AppCommand backCommand;


    /**
     * Reference to this application's main class.
     */
    private TableMidlet midlet;

    /**
     * The currently active AppData object.
     */
    private AppData region;

    private DataStore area;

    private EmergencyCategory category;

    private String details = null;
    
    private EmergencyEntry contactDetails;



    /**
     * Builds the list and the text to send, then starts a worker thread. The list is shown only at
     * the end of run(), after every contact has been read.
     */
    public ContactsScreen(TableMidlet midlet, AppData region,
            DataStore area, EmergencyCategory category,
               EmergencyEntry contactDetails) {

        // Store references:
        this.midlet = midlet;
        this.region = region;
        this.area = area;
        this.category = category;
        this.contactDetails = contactDetails;
        // Create the new form for displaying the contacts:
        this.form =
                new SelectionList("Contacts", 3,
                        Layout.LAYOUT_DEFAULT);


        
       // The text is composed once, here, from the contact details at construction time. A null
       // field is written as the text "null" by StringBuffer.
       details =  new StringBuffer().append("Name\n").append(contactDetails.name).append("\n").
               append("Contact Number\n").append(contactDetails.contacts).append("\n").
               append("Contact Address\n").append(contactDetails.address).
               append("\n").append(" visit www.citymate.example").toString();

        pim = PIM.getInstance();
        // Contacts are read on this thread, so the constructor returns before the list is filled
        // or shown.
        worker = new Thread(this);
        worker.start();
    }


    public final void run() {
        try
        {
            contactList = (ContactList)pim.openPIMList(PIM.CONTACT_LIST, PIM.READ_ONLY);
            System.out.println("Here in contacts   " + contactList.getName());
        }
        catch (PIMException pe)
        {
            System.out.println("caught exception " + pe.getMessage().toString());
            pe.printStackTrace();
        }

        // A list that could not be opened leaves the enumeration empty, and an empty form is shown.
        Enumeration en = new Vector().elements();
        try{
            System.out.println("inside list"); 

            if (contactList != null)
                en = contactList.items();
            System.out.println("enumertation" + en);
        }
        catch (PIMException pe)
        {
            pe.printStackTrace();
        }

        System.out.println("Enumeration" + en.hasMoreElements());
        // A contact without a formatted name or a first telephone value makes getString throw. The
        // catch below skips it, so only contacts with both get an entry.
        while (en.hasMoreElements()) {
            try {
                Contact cont = (Contact) en.nextElement();
                // Each entry reads name + "\r\n" + "\n" + number. For example, "Ann" and "555"
                // give "Ann\r\n\n555".
                contactName = cont.getString(Contact.FORMATTED_NAME, 0) + "\r\n";
                    System.out.println("Contact name:" + contactName);
                    cont.countValues(Contact.TEL);
                    String contactNo = cont.getString(Contact.TEL, 0);

                    form.append(contactName + "\n" + contactNo, null, Layout.LAYOUT_TEXT);
            } catch (Exception e) {
                System.out.println("caught exception " + e);
            }
        }
        try {
            if (contactList != null)
                contactList.close();
        } catch (PIMException pe) {
            pe.printStackTrace();
        }

        // The commands are created and attached on the worker thread, after the list has been
        // filled.
        this.selectCommand = new AppCommand("Select", Command.SCREEN, 0);
        this.backCommand = new AppCommand("Back", Command.BACK, 1);

        // Add the back and select commands.
        form.addCommand(backCommand);
        form.setDefaultCommand(selectCommand);
        form.setCommandListener(this);

        // Finally, display the newly created form:
        this.midlet.getDisplay().setCurrent(form);
    }

    /**
     * Handles commands from the contacts list.
     *
     * @param command the command that the user triggered
     * @param displayable the corresponding Displayable
     */
    public final void commandAction(AppCommand command, CommandEvent displayable)
    {

        // The index and the entry text are read for every command, Back included. An empty list
        // has no entry, and Select does nothing there.
        int selectedInt = form.getSelectedIndex();
        String selectedString = selectedInt < 0 ? null : form.getString(selectedInt);

        // In the case the select command was activated, pass the details
        // and the selected contact's number on:

        if (command == this.selectCommand && selectedString != null) {

            // The text is cut at the first "\n", the one in "\r\n". So "Ann\r\n\n555" becomes
            // "\n\n555", and the number is passed with two leading newlines.
            String conF = selectedString.substring(selectedString.indexOf("\n"));
            try{
           new ContactSender(details, conF);
            }

            catch(IOException io){

                io.printStackTrace();
            }
        } else if (command == this.backCommand) {

           // Back opens a new EmergencyDetailScreen with the same references this screen was given.
           new EmergencyDetailScreen(midlet, region, area, category, contactDetails);
        }
    }
}
