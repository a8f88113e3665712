package unnamed;

import java.util.Hashtable;

/**
 * The one shared state of the application: the tables and lists the parsers fill and the screens
 * read, and the values the screens hand to each other.
 */
public final class AppState {

	private static AppState instance = null;
	private static DisplayManager display = null;

	/** Name of the screen that opened the current shared screen; Back goes there. */
	public static String currentScreen = null;
	/** The phone's id sent to the server with favourites. */
	public static String userId = null;
	/** Image URL of the last banner answer, null when it had none. */
	public static String imageUrl = null;
	/** The count of the last answer read by CountXmlParser. */
	public static String countValue = null;
	/** The date picked in the calendar (yyyyMMdd), null when none. */
	public static String selectedCustomDate = null;
	/** The special option category last opened. */
	public static Category selectedCategory = null;
	/** City name, day code, time id and date the categories were last loaded for. */
	public static String lastCity = "";
	public static int lastDay = 0;
	public static int lastTime = 0;
	public static String lastDate = null;

	/** The subcategory whose events the liner table holds. */
	public SubCategory lastSubCategory = null;

	private String version = null;
	private String updateUrl = null;

	private final Hashtable cityTable = new Hashtable();
	private final CityList cities = new CityList();
	private final Hashtable categories = new Hashtable();
	private final CityList categoryList = new CityList();
	private final Hashtable categoryMap = new Hashtable();
	private final CityList emergencyCategoryList = new CityList();
	private final CityList itemList = new CityList();
	private final Hashtable linerTable = new Hashtable();
	private final CityList globalEvents = new CityList();
	private final Hashtable globalEventDetails = new Hashtable();
	private final Hashtable timedEvents = new Hashtable();
	private final CityList timedEventList = new CityList();
	private final Hashtable specialOptions = new Hashtable();
	private final CityList favourites = new CityList();

	private AppState() {
	}

	public static AppState getInstance() {
		if (instance == null) {
			instance = new AppState();
		}
		return instance;
	}

	public static void setDisplay(DisplayManager d) {
		display = d;
	}

	public static DisplayManager getDisplay() {
		return display;
	}

	public static void setVersion(String v) {
		getInstance().version = v;
	}

	public static String getVersion() {
		return getInstance().version;
	}

	public static void setUrl(String url) {
		getInstance().updateUrl = url;
	}

	public static String getUpdateUrl() {
		return getInstance().updateUrl;
	}

	/** States by name (AppData). */
	public static Hashtable getCityTable() {
		return getInstance().cityTable;
	}

	/** States in the order of the states answer (AppData). */
	public static CityList getCities() {
		return getInstance().cities;
	}

	/** Categories by name (Category). */
	public static Hashtable getCategories() {
		return getInstance().categories;
	}

	/** Categories in the order of the categories answer (Category). */
	public static CityList getCategoryList() {
		return getInstance().categoryList;
	}

	/** Emergency categories by display name (EmergencyCategory). */
	public static Hashtable getCategoryMap() {
		return getInstance().categoryMap;
	}

	/** Emergency categories in answer order (EmergencyCategory). */
	public static CityList getEmergencyCategoryList() {
		return getInstance().emergencyCategoryList;
	}

	/** Emergency entries of the chosen category (EmergencyEntry). */
	public static CityList getItemList() {
		return getInstance().itemList;
	}

	/** Events of the chosen subcategory, keyed (EventSummary); not empty once loaded. */
	public static Hashtable getLinerTable() {
		return getInstance().linerTable;
	}

	/** Events of the chosen subcategory in answer order (EventSummary). */
	public static CityList getGlobalEvents() {
		return getInstance().globalEvents;
	}

	/** Event details fetched so far, by event id (EventDetail). */
	public static Hashtable getGlobalEventDetails() {
		return getInstance().globalEventDetails;
	}

	/** Special events of the chosen category by the name they are listed under (EventEntry). */
	public static Hashtable getTimedEvents() {
		return getInstance().timedEvents;
	}

	/** Special events in the order they are listed (EventEntry). */
	public static CityList getTimedEventList() {
		return getInstance().timedEventList;
	}

	/** Special event details fetched so far, by event id (SpecialOption). */
	public static Hashtable getSpecialOptions() {
		return getInstance().specialOptions;
	}

	/** The user's favourites (FavouriteData). */
	public static CityList getFavourites() {
		return getInstance().favourites;
	}

	/** A one-line summary of the state, for the log. */
	public String describe() {
		return "AppState[screen=" + currentScreen + ", states=" + this.cityTable.size()
				+ ", categories=" + this.categories.size() + ", events=" + this.globalEvents.size
				+ ", details=" + this.globalEventDetails.size() + ", timedEvents="
				+ this.timedEvents.size() + ", favourites=" + this.favourites.size
				+ ", date=" + selectedCustomDate + "]";
	}
}
