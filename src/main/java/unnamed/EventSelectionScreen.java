package unnamed;

import de.belrovo.polish.sample.table.TableMidlet;

import java.util.Enumeration;
import java.util.Hashtable;

public final class EventSelectionScreen implements CommandHandler
{
	 // Configuration
	  private TableMidlet midlet = null;
	
	  private AppContext context = null;

	 
	 
	  // Data Model
	  private SelectionList list = null;
	
	 
	 

	  // Commands
	 private AppCommand backCommand = null;
	  private AppCommand helpCommand = null;
	  private AppCommand exitCommand = null;
	  private AppCommand favouriteCommand = null;
	  private AppCommand selectCommand = null;

	  private String selectedDate;
	  private AppData region = null;
	  private SubCategory subcategory = null;
	  

	/**
	 * With no timed events, the list shows a single message row. The title is the subcategory
	 * name, or AppState.selectedCategory.name when subcategory is null.
	 */
	public EventSelectionScreen(TableMidlet midlet, AppContext context, String selectedDate, AppData region, SubCategory subcategory)
	{
		 this.selectedDate = selectedDate;
		  this.midlet = midlet;
		  this.context = context;
		  this.region = region;
		  this.subcategory = subcategory;
	        
	  System.out.println("Special option category two liner");
		  
	  
	  if(AppState.getInstance().getTimedEvents().isEmpty())
      {
      	this.list = new SelectionList(subcategory != null ? subcategory.name : AppState.selectedCategory.name, 3);
      	list.append("No active events taking place. Please make a new selection", null);
      }
	  else
	  {
		  if(subcategory!=null)
		  {
			  
		  	list = new SelectionList(subcategory.name, 3, Layout.listStyle);
		  	 	
		  }
		  else
		  {
			  list = new SelectionList(AppState.selectedCategory.name, 3, Layout.listStyle);	
		  }
			populateEvents();
	  }
		  
		 
		 
		  
		  // Commands
		  backCommand = new AppCommand("Back", 2,1);
		  helpCommand = new  AppCommand("Help", 1, 2);
		  exitCommand  = new AppCommand("Exit", 1, 3);
		  favouriteCommand= new AppCommand("My Favourite", 1, 1);
		  selectCommand = new AppCommand("Select", 1, 0);

		  // Layout and command them
		  list.addCommand(helpCommand);
		  list.addCommand(favouriteCommand);
		  list.addCommand(exitCommand);
		  list.addCommand(backCommand);

		  // Once user taps screen - Select command is shown
		  list.setDefaultCommand(selectCommand);	
			
		  list.setCommandListener(this);

		  // Show events list
		  midlet.getDisplay().setCurrent(list);
	}
	
	
	/**
	 * Clears the shared timed event list and rebuilds it alongside the list rows, so row i and
	 * eventList entry i are the same event. The order follows Hashtable enumeration, which is not
	 * fixed.
	 */
	private void populateEvents()
	{
		CityList eventList = AppState.getInstance().getTimedEventList();
		eventList.clear();
		 	 // Special option event selection items placed for the 1st time
		 	 System.out.println("this is inside- - - draw two liner ");
		   
		     Hashtable listTimedEvents = AppState.getInstance().getTimedEvents();	
		     
				Enumeration e = listTimedEvents.keys();
				
				while (e.hasMoreElements()) 
				{
					// Keys are strings and values are EventEntry objects.
					Object obj = (Object) listTimedEvents.get((String) e
						.nextElement());
					EventEntry objKey = (EventEntry) obj;
					System.out.println("objValue -- - -" + objKey);
				    list.append(objKey.name,null, Layout.listItemStyle);
				    eventList.add(objKey);
				}
	}
	
	public final void commandAction(final AppCommand command, CommandEvent event) 
	{
		String selected=list.getString(list.getSelectedIndex());
		
		System.out.println("selected is - - - "+selected);
		
		// The row text is used as the map key, which assumes each timed event is keyed by its own
		// name. The message row of an empty list has no event, and Select does nothing there.
		EventEntry eventEntry = (EventEntry)AppState.getInstance().getTimedEvents().get(selected);
		
		System.out.println(" - - - -  ->>>>>>>>>>" +eventEntry);
		
		 
	    if  (command == backCommand) 
			  new SpecialOptionCategoryScreen(midlet, context, selectedDate, region);
		 else if (command == selectCommand && eventEntry != null) 
		    	{
			 		  // currentScreen must be set before the detail screen is built.
			 		  AppState.currentScreen="SpecialOptionTwoLiner";
		 		      new SpecialOptionDetailScreen(midlet, context, selectedDate, region,eventEntry ,subcategory);
		    	}
		 
		 else if (command == helpCommand)
		 {
			 new  HelpScreen(midlet, context, selectedDate, region, subcategory);
		 }
		 
		 else if (command == favouriteCommand)
 		  {
		 		  AppState.currentScreen="SpecialOptionTwoLiner";
		      new FavouritesScreen(midlet,region,context,subcategory,eventEntry,selectedDate);
             
         
 		  }
		 
		 else if (command == exitCommand)
	 	{
	 		 midlet.destroyApp(true);
	 	}
		}
	 

}
