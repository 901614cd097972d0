// Small stand-in for the HorizontalCalendar library (devs.mulham.horizontalcalendar): only what the app uses.
package devs.mulham.horizontalcalendar.model;

public class CalendarEvent {

    private final int color;
    private final String description;

    public CalendarEvent(int color, String description) {
        this.color = color;
        this.description = description;
    }

    public int getColor() {
        return color;
    }
}
