/*
 * Shows an animated loading canvas while event data is fetched for a chosen city, category,
 * subcategory, day and time slot. The constructor starts an animation thread and a banner request
 * and turns the day and time labels into numeric codes. It then either goes straight to
 * CategoryScreen when cached liners match the last subcategory, or builds an event request and
 * shows itself. Listener objects created here receive the fetch results and reach this screen
 * through its fields and the static helpers. The animation runs until stopLoading sets the stop
 * flag.
 */
package unnamed;

import de.belrovo.polish.sample.table.TableMidlet;

import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class LoadingScreen extends CanvasScreen implements Runnable 
{

	TableMidlet midlet;
	String selectedDay;
	String timeSlot;
	AppData state;
	DataStore cityInfo;
	Category categoryInfo;
	SubCategory subCategoryInfo;
	String customDate;
	private int frameIndex;
	private Image[] frames;
		private Thread loaderThread;
	/**
	 * Volatile because stopLoading and the animation loop run on different threads; run checks the
	 * flag once per frame.
	 */
	private volatile boolean stopped;

	
	ImageLoaderThread imageThread;

	Image banner;
	private FetchThread eventRequest;
	private FetchThread bannerRequest;

	String imageUrl;
	String imagePath;

	private FetchCallback bannerListener;
	UrlListener imageUrlCallback;
	final Callback clearListener = new XmlParseCallback(this);
	private FetchCallback eventResultListener;
	private ImageListener loadListener;

	public LoadingScreen(TableMidlet midlet,  String selectedDay,
			String timeSlot, AppData state, DataStore cityInfo,  Category categoryInfo,
			SubCategory subCategoryInfo, String customDate)
	{

		frameIndex = 0;
		frames = new Image[10];

		stopped = false;

		banner = null;
		eventRequest = null;

		imageUrl = null;
		imagePath = null;
		bannerListener = new ResponseHandler2(this);
		imageUrlCallback = new ImageUrlListener(this);
		
		eventResultListener = new StreamResponseHandler(this);
		loadListener = new ImageLoadListener(this);

		this.midlet = midlet;
		this.selectedDay = selectedDay;
		this.timeSlot = timeSlot;
		this.state = state;
		this.cityInfo = cityInfo;
		this.categoryInfo = categoryInfo;
		this.subCategoryInfo = subCategoryInfo;
		this.customDate = customDate;

		setFullScreen(true);
		
		
		System.out.println("Your in "+getClass().getName());
		System.out.println("Category id is - - -  "+this.categoryInfo.id);
		System.out.println("Sub Category id is - - -  "+this.subCategoryInfo.id);

		try
		{
			// All ten loads share one try, so a failure leaves that frame and every later frame
			// null.
			frames[0] = Image.createImage("/1.png");
			frames[1] = Image.createImage("/2.png");
			frames[2] = Image.createImage("/3.png");
			frames[3] = Image.createImage("/4.png");
			frames[4] = Image.createImage("/5.png");
			frames[5] = Image.createImage("/6.png");
			frames[6] = Image.createImage("/7.png");
			frames[7] = Image.createImage("/8.png");
			frames[8] = Image.createImage("/9.png");
			frames[9] = Image.createImage("/10.png");
		}
		catch (Exception e)
		{
		}

		try
		{

			// The animation starts before any request is sent, so the frames cycle even if
			// starting the banner request throws.
			loaderThread = new Thread(this);
			loaderThread.start();

				
	// Sent on every construction, including when cached liners lead straight to CategoryScreen;
	// bannerListener receives the result.
	bannerRequest = new FetchThread(false,
			"getBanner.php?type="+1+"&cat_id="+this.categoryInfo.id+"&scat_id="+this.subCategoryInfo.id+"&cid="+this.cityInfo.id+"", "",
			bannerListener);
	bannerRequest.start();

		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		
		AppState appStateData = AppState.getInstance();
		// Liners cached by an earlier request decide below whether a new event request is needed.
		Hashtable liners=appStateData.getLinerTable();



		// Day codes are Today 1, Tomorrow 2 and anything else 3. For example, "Tomorrow" with
		// "Evening" sends day=2&time=3.
		int day = 1;
		if (selectedDay.equals("Today"))
		{
			day = 1;
		}
		else if (selectedDay.equals("Tomorrow"))
		{
			day = 2;
		}
		else
		{
			day = 3;
		}
		
		// Any time slot other than the three named ones maps to 4.
		int time = 1;
		if (timeSlot.equals("Morning"))
		{
			time = 1;
		}
		else if (timeSlot.equals("Afternoon"))
		{
			time = 2;
		}
		else if (timeSlot.equals("Evening"))
		{
			time = 3;
		}
		else
		{
			time = 4;
		}
		
		System.out.println("Custom date is"+appStateData.selectedCustomDate);
		System.out.println("Custom date specific date is - - - >"+appStateData.selectedCustomDate);
		
		if(day==3)
		{
			// For day code 3, the argument is replaced by the date stored in AppState, so that
			// stored value decides which branch below runs.
			customDate=appStateData.selectedCustomDate;
		}

	System.out.println("intday-->"+day +" intTime--> "+time );

	System.out.println("cityId-->" + cityInfo.id+"  category Id - - "+categoryInfo.id+" subCategory Id- - "+subCategoryInfo.id);
		
	System.out.println("this is in two liners before the check . . . " );
		
			 System.out.println("Now check the custon date if null the go in side if");
		
		System.out.println("custom date"+customDate);
		
		System.out.println("Last SubCategory Selecetd"+subCategoryInfo.name);
		
		
		if(customDate==null)
		{
		System.out.println("custom date was null so i am inside if now i will check for if two liner size is greater than zero");
		
		System.out.println("size ======= "+liners.size());
			// Cached liners for the same subcategory are shown without a new request
			if(liners.size()>0 && appStateData.lastSubCategory.equals(subCategoryInfo))
			{
				System.out.println("two liner size greater than zero so go to draw liner");
				System.out.println("!@!#@!#!$@#%#$^%$%^"+this.categoryInfo);
				System.out.println("!@!#@!#!$jvbdvkbdkvdskvjd@#%#$^%$%^"+subCategoryInfo);
				new CategoryScreen(midlet,  selectedDay,
					 timeSlot,  state,
					 cityInfo, categoryInfo, subCategoryInfo, customDate);
			}
			else
			{
				// Recording the subcategory first means a later visit with the same subcategory
				// and non-empty liners skips the request. The cache check above needs
				// lastSubCategory to be non-null whenever liners exist.
				appStateData.lastSubCategory=subCategoryInfo;
				System.out.println("two liner size less than zero therefor http call now");

			// Only built here; startEventRequest starts it. The custom-date branch, by contrast,
			// starts its request at once.
			eventRequest = new FetchThread(
					true,"getglobalEvent.php?day="
						+ day+"&time="+time+"&city="+cityInfo.id+"&category="+categoryInfo.id+"&subcategory="+subCategoryInfo.id+"", "",
					this.eventResultListener);
				
			midlet.getDisplay().setCurrent(this);
			}
			

		}
		
		else

		{

	System.out.println("This time the custom date was not null therefore i am in side else part of custom date");
			
			if(liners.size()>0 && appStateData.lastSubCategory.equals(subCategoryInfo))
			{
			System.out.println("two liner size is greater than zero so no http call");
			new CategoryScreen(midlet,  selectedDay,
			 timeSlot,  state,
			 cityInfo, categoryInfo, subCategoryInfo, customDate);
			}
			else
			{
			appStateData.lastSubCategory=subCategoryInfo;
			System.out.println("else part of custom date where two liner size is less than zero so there will be http call");
			
			System.out.println("city - - "+cityInfo.id);
			System.out.println("category id - - "+categoryInfo.id);
			System.out.println("sub category id - - "+subCategoryInfo.id);
			System.out.println("customdate - - "+customDate);
		
	// Same query as above, plus cdate carrying the custom date.
	eventRequest = new FetchThread(true, "getglobalEvent.php?day="+day+"&time="+time+"&city="+cityInfo.id+"&category="+categoryInfo.id+"&subcategory="+subCategoryInfo.id+"&cdate="+customDate+"", "", this.eventResultListener);
	
	
				
				eventRequest.start();
				
				midlet.getDisplay().setCurrent(this);

			}
		}	
	}

	final void stopLoading()
	{
		stopped = true;
	}
	
	 protected final void paint(Graphics g)
	    {
		 g.setColor(0, 0, 0);
		 
			
			
		  
		 g.fillRect(0, 0, DisplayManager.getWidth(), getScreenHeight());

		     if (banner != null)
			    {
			      int bannerX = (DisplayManager.getWidth() - banner.getWidth()) / 2;
			      // Once a banner has been set, it is centred horizontally at a fixed y of 40.
			      g.drawImage(this.banner, bannerX, 40, 0);
			    }
				// For example, on a screen 240 wide the frame's left edge is at (240-72)/2 = 84,
				// and its top is 50 pixels above the bottom.
				int frameX=(DisplayManager.getWidth()-72)/2;
				int frameY=getScreenHeight()-50;
		      
		      g.drawImage(frames[frameIndex], frameX, frameY, 0);
		     

	    } 
	 
	public final void run() {
		System.out.println("Starting Laoding ");
		// Advances the animation frame every half second until stopped
		while (!stopped) {
			// The index runs 1 to 9 and then wraps to 0, so paint always indexes inside the
			// ten-slot frames array.
			frameIndex++;
			frameIndex %= 10;
			try {
				Thread.sleep(500);
				// Exceptions from sleep or refresh are swallowed so the animation keeps running.
				refresh();
			} catch (Exception e) {
			}
		}
		System.out.println("Stop Laoding ");
	}

	/**
	 * Gives package code access to the private load listener.
	 */
	static ImageListener getLoadListener(LoadingScreen screen) {
		return screen.loadListener;
	}

	static void startEventRequest(LoadingScreen screen) {
		try {
			// If no request was built, as when cached liners led to CategoryScreen, the exception
			// is printed and ignored.
			screen.eventRequest.start();
		} catch (Exception exception) {
			System.out.println((new StringBuffer()).append("startDataThread ")
					.append(exception.getMessage()).toString());
		}

	}

}
