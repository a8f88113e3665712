/*
 * Shows one favourite event as a read-only form of label and value pairs and steps through the
 * favourites list with Next and Previous. Each step builds a new EventDetailScreen for the
 * neighbouring entry, and that constructor makes its own form current, so the old screen is simply
 * dropped. The navigation values passed in are only carried along, so that Back can rebuild
 * FavouritesScreen with them. Call dials the event's contacts text through the MIDlet.
 */
package unnamed;

import de.belrovo.polish.sample.table.TableMidlet;

public final class EventDetailScreen implements CommandHandler
{
  private TableMidlet midlet;
  private AppData region;
  private AppContext context;
  private SubCategory subCategory;
  private EventEntry eventEntry;
  private String selectedDate;
  private FavouriteData event;
  private ItemForm detailForm;
  private AppCommand backCommand;
  private AppCommand exitCommand;
  private AppCommand nextCommand;
  private AppCommand previousCommand;
  private AppCommand callCommand;
  private CityList eventList;
  private AppState appData;

  public EventDetailScreen(TableMidlet midlet, AppData region, AppContext context, SubCategory subCategory, EventEntry eventEntry, String selectedDate, FavouriteData event)
  {
    this.midlet = midlet;
    this.region = region;
    this.context = context;
    this.subCategory = subCategory;
    this.eventEntry = eventEntry;
    this.selectedDate = selectedDate;
    this.event = event;

    System.out.println("My favorite detail screen");

    this.appData = AppState.getInstance();

    this.detailForm = new ItemForm("Details", Layout.detailFormStyle);
    // Fetched once per screen. Next and Previous locate the current event in this list using
    // equals, not a stored index.
    this.eventList = this.appData.getFavourites();

    detailForm.appendText("Event Name", Layout.labelStyle);
    detailForm.appendText(event.name, Layout.valueStyle);

    detailForm.appendText("Event Introduction", Layout.labelStyle);
    detailForm.appendText(event.introduction, Layout.valueStyle);

    detailForm.appendText("Venue", Layout.labelStyle);
    detailForm.appendText(event.venue, Layout.valueStyle);

    detailForm.appendText("Address", Layout.labelStyle);
    detailForm.appendText(event.address, Layout.valueStyle);

    detailForm.appendText("Contact(s)", Layout.labelStyle);
    detailForm.appendText(event.contacts, Layout.valueStyle);

    detailForm.appendText("Start Time", Layout.labelStyle);
    detailForm.appendText(event.startTime, Layout.valueStyle);
    detailForm.appendText("End Time", Layout.labelStyle);
    detailForm.appendText(event.endTime, Layout.valueStyle);

    detailForm.appendText("Description", Layout.labelStyle);
    detailForm.appendText(event.description, Layout.valueStyle);

    detailForm.appendText("Extra Information", Layout.labelStyle);
    detailForm.appendText(event.extraInfo, Layout.valueStyle);

    this.backCommand = new AppCommand("Back", 2, 1);

    this.exitCommand = new AppCommand("Exit", 7, 1);

    this.previousCommand = new AppCommand("Previous", 1, 1);
    this.nextCommand = new AppCommand("Next", 1, 1);

    this.callCommand = new AppCommand("Call", 1, 2);

    this.detailForm.addCommand(this.callCommand);
    this.detailForm.addCommand(this.backCommand);
    this.detailForm.addCommand(this.exitCommand);
    this.detailForm.addCommand(this.previousCommand);
    this.detailForm.addCommand(this.nextCommand);

    this.detailForm.setCommandListener(this);

    // Making the form current inside the constructor is what shows each new screen, so callers
    // only need to construct one.
    AppState.getDisplay().setCurrent(this.detailForm);
  }

  public final void commandAction(AppCommand paramCommand, CommandEvent paramCommandEvent) {
    if (paramCommand == this.backCommand)
      new FavouritesScreen(this.midlet, this.region, this.context, this.subCategory, this.eventEntry, this.selectedDate);
    else
      if (paramCommand == this.nextCommand)
      {
        int i = indexOf(this.event);

        // At the last position there is no next event, so the screen stays and Next only becomes
        // the default command. For example, with 3 favourites and the event at index 2, Next
        // changes nothing else.
        if (i != this.eventList.size - 1)
        {
          FavouriteData nextEvent = (FavouriteData)this.eventList.get(i + 1);

          new EventDetailScreen(this.midlet, this.region, this.context, this.subCategory, this.eventEntry, this.selectedDate, nextEvent);

          return;
        }
        this.detailForm.setDefaultCommand(this.nextCommand);
      }
      else
        if (paramCommand == this.previousCommand)
        {
          int j = indexOf(this.event);

          // Mirrors Next: at index 0 only the default command changes.
          if (j != 0)
          {
            FavouriteData previousEvent = (FavouriteData)this.eventList.get(j - 1);

            new EventDetailScreen(this.midlet, this.region, this.context, this.subCategory, this.eventEntry, this.selectedDate, previousEvent);

            return;
          }
          this.detailForm.setDefaultCommand(this.previousCommand);
        }
        else if (paramCommand == this.exitCommand)
        {
          this.midlet.closeApplication();
        }
        else
          if (paramCommand == this.callCommand)
          {
            // The whole contacts string is used as the number, so platformRequest receives tel:
            // followed by that text.
            this.midlet.call(this.event.contacts);
          }
  }

  /**
   * Linear search that returns the first index whose entry equals the given event, or
   * eventList.size when none matches.
   */
  private int indexOf(FavouriteData paramFavoriteDetailScreen) {
    int i = 0;
    while ((i < this.eventList.size) && (!paramFavoriteDetailScreen.equals((FavouriteData)this.eventList.get(i)))) {
      i++;
    }
    return i;
  }
}
