// Small stand-in for the HorizontalCalendar library (devs.mulham.horizontalcalendar): only what the app uses.
package devs.mulham.horizontalcalendar.utils;

import java.util.Calendar;

/**
 * Unlike the library's listener, this stub has no scroll or long-click callbacks.
 */
public abstract class HorizontalCalendarListener {

    public abstract void onDateSelected(Calendar date, int position);
}
