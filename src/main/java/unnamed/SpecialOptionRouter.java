package unnamed;

import de.belrovo.polish.sample.table.TableMidlet;

//This class acts as the router for the different screens in this application

public final class SpecialOptionRouter
{
	//**** Constructor
	public SpecialOptionRouter(TableMidlet midlet, AppData state, AppContext context, SubCategory selectedSubCategory, EventEntry eventEntry, String selectedDate)
	{
		//To re-direct to the SpecialOptionCategoryScreen
		if(AppState.currentScreen.equals("SpecialOptionCategory"))
		{
			// The screen to rebuild is chosen from AppState.currentScreen. A name matching none of
			// the three branches shows nothing, and a null name throws.
			new SpecialOptionCategoryScreen(midlet, context, selectedDate, state);	
		}
		//To re-direct to the EventSelectionScreen
		else if(AppState.currentScreen.equals("SpecialOptionTwoLiner"))
		{
			new EventSelectionScreen(midlet, context, selectedDate, state, selectedSubCategory);	
		}
		//To re-direct to the SpecialOptionDetailScreen2
		else if(AppState.currentScreen.equals("SpecialOptionDetail"))
		{
			new SpecialOptionDetailScreen2(midlet, eventEntry, selectedDate, context, state, selectedSubCategory);	
		}
	}
}
