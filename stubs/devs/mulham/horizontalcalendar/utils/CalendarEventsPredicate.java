// Small stand-in for the HorizontalCalendar library (devs.mulham.horizontalcalendar): only what the app uses.
package devs.mulham.horizontalcalendar.utils;

import java.util.Calendar;
import java.util.List;

import devs.mulham.horizontalcalendar.model.CalendarEvent;

public interface CalendarEventsPredicate {

    List<CalendarEvent> events(Calendar date);
}
