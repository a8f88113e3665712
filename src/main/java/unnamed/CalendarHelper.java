package unnamed;

import java.util.Calendar;
import java.util.Date;

//Helping class for the calendar

public final class CalendarHelper
{
	//**** Variables	
	private final Calendar calendar;
	private static final int DAYS_IN_MONTH[] = {31,28,31,30,31,30,31,31,30,31,30,31};

	//**** Constructor
	public CalendarHelper(Calendar c)
	{
		calendar = c;
	}

	public final void nextMonth()
	{
		// December moves to January of the next year. The day is kept, cut to the new month's last
		// day (31 January gives 28 or 29 February).
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		int i = calendar.get(Calendar.MONTH);
		if(i < Calendar.DECEMBER)
		{
		calendar.set(Calendar.MONTH, i + 1);
		} else
		{
			calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + 1);
			calendar.set(Calendar.MONTH, Calendar.JANUARY);
		}
		calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, maxDayOfMonth()));
	}

	public final void previousMonth()
	{
		// January moves to December of the previous year. The day is kept as in nextMonth.
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		int i = calendar.get(Calendar.MONTH);
		if(i > Calendar.JANUARY)
			calendar.set(Calendar.MONTH, i - 1);
		else
		{
			calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - 1);
			calendar.set(Calendar.MONTH, Calendar.DECEMBER);
		}
		calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, maxDayOfMonth()));
	}

	public final int maxDayOfMonth()
	{
		return maxDayOfMonth(calendar);
	}

	public static int maxDayOfMonth(Calendar c)
	{
		int i;
		long dateMillis;
		Date date;
		Calendar nextMonth1;

		i = DAYS_IN_MONTH[c.get(Calendar.MONTH)];
		
		// Only February has 28 in the table, so every other month returns its table value.
		if(i != 28)
			return i;
		
		i = c.get(Calendar.DAY_OF_MONTH);
		
		if(i == 29)
			return 29;
			
		//February: move forward to the 29th and check whether that day exists
		dateMillis = c.getTime().getTime() + (29L - i) * 24L * 60L * 60L * 1000L;
		date = new Date(dateMillis);
		
		nextMonth1 = Calendar.getInstance();
		nextMonth1.setTime(date);
		if(nextMonth1.get(Calendar.DAY_OF_MONTH) == 29)
			return 29;
		else
			return 28;
	}

}
