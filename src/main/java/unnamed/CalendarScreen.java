package unnamed;

import de.belrovo.polish.sample.table.TableMidlet;

import java.util.Calendar;
import java.util.Date;

//This screen displays the calendar.

public final class CalendarScreen implements CommandHandler
{
//Variables
	private TableMidlet midlet = null;
	private ItemForm form = null;
	private AppData parentState = null;
	private String dateText;
	private String selectedDateText;
	private AppCommand backCommand;
	private CalendarField dateField = null;
	private AppContext savedDate = null;
	private AppCommand selectCommand;	

//Constructor
	public CalendarScreen(TableMidlet midlet, AppData state, AppContext date)
	{
		//1.Setting the midlet and the state of the application

		System.out.println("this is in calendar");
		this.midlet = midlet;
		parentState = state;
		savedDate = date;

		//2.creates the form,select command and back command

		form = new ItemForm("", Layout.FORM_LAYOUT);

		// The empty-label command becomes the field's default command, so picking a day in the
		// calendar runs commandAction.
		selectCommand = new AppCommand("", 4, 1);

		backCommand = new AppCommand("Back", 2, 1);

		// Without a saved date the field opens on the current date; otherwise it opens on the
		// month read from the saved date.
		if(savedDate == null)
		dateField = new CalendarField(Layout.CALENDAR_LAYOUT);
		else
		{
			String temp = savedDate.date;
			int month;	

			//The month is taken from characters 4 and 5 of the saved date
			if(temp.substring(4,6).charAt(0) == '\0')
			{
				month = Integer.parseInt(temp.substring(5,6));
			}
			else
			{
				month = Integer.parseInt(temp.substring(4,6));
			}

			System.out.println("Month is - - - - >" + month);
			Calendar c = Calendar.getInstance();
			// Calendar months are zero-based, so month 3 is set as 2. Year and day stay at the
			// current ones; a day past the month's end (31 in April) becomes its last day.
			int day = c.get(Calendar.DAY_OF_MONTH);
			c.set(Calendar.DAY_OF_MONTH, 1);
			c.set(Calendar.MONTH, month-1);
			c.set(Calendar.DAY_OF_MONTH, Math.min(day, CalendarHelper.maxDayOfMonth(c)));
			dateField = new CalendarField(c, Layout.CALENDAR_LAYOUT);
		}

		dateField.setDefaultCommand(selectCommand);

		CalendarField field = dateField;
		form.appendItem(field, null);

		form.addCommand(backCommand);
		form.setCommandListener(this);
		midlet.getDisplay().setCurrent(form);
	}
//commandAction to handle the ok and back events
	public final void commandAction(AppCommand c, CommandEvent event)
	{
		//Calendar concepts are used here to get the current date in the calendar compatible form

		Date todayDate = new Date();
		Calendar today = Calendar.getInstance();
		today.setTime(todayDate);
		
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.setTime(dateField.getSelectedDate());
		
		System.out.println("Tomorrow calendar " + StringUtils.today().getTime());
		System.out.println(" calendar day is " + tomorrow.get(Calendar.DAY_OF_MONTH));
		System.out.println(" calendar Month is " + tomorrow.get(Calendar.MONTH));

		// Back is checked first, so it works whatever day is selected.
		if (c == backCommand)
		{
			DayOptionsScreen backScreen = new DayOptionsScreen(midlet, parentState, null); 
		}
		else if((tomorrow.equals(today) || StringUtils.today().equals(tomorrow)) && savedDate == null)
		{
			return;		
		}
		else if(tomorrow.before(today))
		{
			System.out.println("Current date is befor the selected date");
			return;
		}

		else
		{
			System.out.println("This is inside the command");

			Date d1 = dateField.getSelectedDate();
			System.out.println("Selected date is - - - >" + d1);
			Calendar calender = Calendar.getInstance();

			calender.setTime(d1);

			// Date.toString() starts with weekday, month name and day of month, so the first 10
			// characters hold only those three parts.
			selectedDateText = d1.toString().substring(0,10);

			int st = calender.get(Calendar.YEAR);
			System.out.println(" year is- - - " + st);
			int m1 = calender.get(Calendar.MONTH);
			// Calendar months are zero-based, so 1 is added to get the calendar month number.
			m1 = m1 + 1;
			System.out.println(" month is- - - " + m1);
			int s = calender.get(Calendar.DAY_OF_MONTH);
			System.out.println(" day is- - - " + s);

			String d = String.valueOf(m1);
			System.out.println("string value of month is" + d.length());
			// Month and day are zero-padded, so dateText is always four year digits plus two month
			// digits plus two day digits. For example, month 3 and day 7 give "03" and "07".
			if(d.length() == 1) { d = "0" + d ; }
				
			String e = String.valueOf(s);	
			if(e.length() == 1) { e = "0" + e ; }
			
			String q = st + "" + d + "" + e; //Complete date is calculated	
			dateText = q;

			System.out.println("Complete date is   " + dateText);
		
			System.out.println("in calendar url date is"+dateText);

			if(savedDate == null) 
			{
				// Only the no-saved-date path sets the shared selected date. The saved-date path
				// below clears it.
				AppState.selectedCustomDate = dateText;
				DayOptionsScreen dateScreen = new DayOptionsScreen(midlet, parentState, selectedDateText); 
			}
			else
			{
					System.out.println("******This is inside else part - - " );	
			
					AppContext date = savedDate;
					String temp = date.date;
					// The saved date must hold a start date in chars 0-7 and an end date in chars
					// 9-16, each as yyyyMMdd. Shorter or non-numeric text throws here.
					int year = Integer.parseInt(temp.substring(0,4));
					System.out.println("%%%%%%%%%" + year);
					int month = Integer.parseInt(temp.substring(4,6));				
					System.out.println("%%%%%%%%%" + month);				
					int day = Integer.parseInt(temp.substring(6,8));				
					Calendar calen = Calendar.getInstance();
					calen.set(Calendar.YEAR, year);
					calen.set(Calendar.MONTH,month-1);
					calen.set(Calendar.DAY_OF_MONTH, day);
				
				
					int year1 = Integer.parseInt(temp.substring(9,13));
					System.out.println("%%%%%%%%%" + year1);				
					int month1 = Integer.parseInt(temp.substring(13,15));				
					System.out.println("%%%%%%%%%" + month1);				
					int day1 = Integer.parseInt(temp.substring(15,17));				
					System.out.println("%%%%%%%%%" + day1);				
					Calendar calenEnd = Calendar.getInstance();
					calenEnd.set(Calendar.YEAR, year1);
					calenEnd.set(Calendar.MONTH, month1-1);
					calenEnd.set(Calendar.DAY_OF_MONTH, day1);


					System.out.println("selected date" + tomorrow.getTime());
					System.out.println("calendar end date" + calenEnd.getTime());

					// The selection must lie within the start and end of the saved range, compared
					// as yyyyMMdd text so the time of day plays no part.
					if(dateText.compareTo(temp.substring(9,17)) > 0 || dateText.compareTo(temp.substring(0,8)) < 0)
					{
						System.out.println("Current date is after the common wealth");
						return;
					}
					else
					{
						AppState.selectedCustomDate = null;
						// The screen name is stored in shared state before the detail screen is
						// built.
						AppState.currentScreen = "CalendarScreen";						
						SpecialOptionDetailScreen specialOption = new SpecialOptionDetailScreen(midlet, savedDate , dateText,parentState,null,null);
					}
										
			}
		}
	}
}
