package unnamed;

import de.belrovo.polish.sample.table.TableMidlet;

import java.io.IOException;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;

/**
 * My Favourite list of the main flow. It fetches the user's favourites and lists them; Back rebuilds
 * the screen AppState.currentScreen names from the arguments this screen was built with.
 */
public final class EventListScreen implements CommandHandler {
	private SelectionList favouritesList;
	private AppCommand backCommand;
	private AppCommand exitCommand;

	/** Pending request for the favourites list. */
	HttpRequest request;
	Callback listener = new CancelHandler(this);
	private FetchCallback responseHandler = new ResponseLogger(this);

	// variables which will be used during back command
	private TableMidlet midlet;
	private AppData region;
	private DataStore city;
	private Category category;
	private SubCategory subcategory;
	private EventSummary eventSummary;
	private String day;
	private String time;
	private String customDate;

	public EventListScreen(TableMidlet midlet, AppData region, DataStore city, Category category,
			SubCategory subcategory, EventSummary eventSummary, String day, String time,
			String customDate, String eventId) {
		this.midlet = midlet;
		this.region = region;
		this.city = city;
		this.category = category;
		this.subcategory = subcategory;
		this.eventSummary = eventSummary;
		this.day = day;
		this.time = time;
		this.customDate = customDate;

		this.favouritesList = new SelectionList("My Favorite", Choice.IMPLICIT, Layout.listStyle);
		this.backCommand = new AppCommand("Back", Command.BACK, 1);
		this.exitCommand = new AppCommand("Exit", Command.EXIT, 1);
		favouritesList.addCommand(backCommand);
		favouritesList.addCommand(exitCommand);
		favouritesList.setCommandListener(this);

		// The list is shown by cancel, once the answer has been parsed.
		request = new HttpRequest("getUserfevoritesdetails.php?uid=" + AppState.userId + "&date="
				+ StringUtils.currentDate(), responseHandler);
	}

	/**
	 * Lists the parsed favourites and shows them.
	 */
	void cancel() {
		CityList favourites = AppState.getInstance().getFavourites();
		for (int i = 0; i < favourites.size; i++) {
			FavouriteData data = (FavouriteData) favourites.get(i);
			favouritesList.append(data.name, null, Layout.listItemStyle);
		}
		midlet.getDisplay().setCurrent(favouritesList);
	}

	public final void commandAction(AppCommand command, CommandEvent event) {
		if (command == exitCommand) {
			midlet.destroyApp(true);
		} else if (command == backCommand) {
			String screen = AppState.currentScreen;
			if ("StateScreen".equals(screen)) {
				try {
					new HomeScreen(midlet);
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else if ("DayList".equals(screen)) {
				new DayOptionsScreen(midlet, region, null);
			} else if ("CityList".equals(screen)) {
				new CitySelectScreen(midlet, day, time, region, customDate);
			} else if ("CategoryList".equals(screen)) {
				new CategoryListScreen(midlet, day, time, region, city, customDate);
			} else if ("CategoryEvents".equals(screen)) {
				new CategoryScreen(midlet, day, time, region, city, category, subcategory, customDate);
			} else if ("GlobalDetail".equals(screen)) {
				new GlobalEventDetailScreen(midlet, eventSummary, day, time, region, city, category,
						subcategory, customDate);
			}
		}
	}
}
