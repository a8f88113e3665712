package unnamed;

import de.belrovo.polish.sample.table.TableMidlet;

import javax.microedition.lcdui.Graphics;

/**
 * Loading canvas of the special-option flow with a ten-frame animation. It fetches what
 * AppState.currentScreen asks for (a special option's categories, a category's events or one
 * event's details); ResponseRouter parses the answer and ParseFinishedHandler opens the next screen.
 */
public final class SpecialOptionDetailScreen extends CanvasScreen implements Runnable
{
	TableMidlet midlet;
	AppContext context;
	String selectedDate;
	AppData region;
	EventEntry event;
	SubCategory subCategory;
	boolean parsed = false;

	private Thread loaderThread;
	private FetchThread request;

	private FetchCallback responseRouter = new ResponseRouter(this);
	final Callback detailsListener = new ParseFinishedHandler(this);

	/**
	 * context is the special option, selectedDate the chosen date (yyyyMMdd), event the one whose
	 * details are asked for and subCategory the one whose events are asked for.
	 */
	public SpecialOptionDetailScreen(TableMidlet midlet, AppContext context, String selectedDate, AppData region, EventEntry event, SubCategory subCategory)
	{
		this.midlet = midlet;
		this.context = context;
		this.selectedDate = selectedDate;
		this.region = region;
		this.event = event;
		this.subCategory = subCategory;
		setFullScreen(true);

		loadFrames();

		String query;
		if (AppState.currentScreen.equalsIgnoreCase("CalendarScreen"))
		{
			query = "getSoptionCats.php?soid=" + context.id + "&date=" + selectedDate;
		}
		else if (AppState.currentScreen.equalsIgnoreCase("SpecialOptionCategory"))
		{
			// Without a subcategory the events of the whole category are asked for.
			String catId = subCategory != null ? subCategory.id : AppState.selectedCategory.id;
			query = "getSoptionEvents.php?soid=" + context.id + "&cat_id=" + catId + "&date=" + selectedDate;
		}
		else
		{
			query = "getSoptionCatdetails.php?evid=" + event.id;
		}

		midlet.getDisplay().setCurrent(this);
		loaderThread = new Thread(this);
		loaderThread.start();

		request = new FetchThread(false, query, "", responseRouter);
		request.start();
	}

	protected final void paint(Graphics g)
	{
		paintLoading(g, null);
	}

	public final void run()
	{
		// Advances the animation every half second until the answer is parsed.
		while (!parsed)
		{
			nextFrame();
		}
	}
}
