// Small stand-in for the HorizontalCalendar library (devs.mulham.horizontalcalendar): only what the app uses.
package devs.mulham.horizontalcalendar;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import devs.mulham.horizontalcalendar.model.CalendarEvent;
import devs.mulham.horizontalcalendar.utils.CalendarEventsPredicate;
import devs.mulham.horizontalcalendar.utils.HorizontalCalendarListener;

public final class HorizontalCalendar {

    private final Builder builder;
    private final List<Calendar> dates = new ArrayList<>();
    private final List<LinearLayout> cells = new ArrayList<>();
    private HorizontalCalendarListener calendarListener;
    private HorizontalScrollView scrollView;
    private int selectedPosition = -1;

    private HorizontalCalendar(Builder builder) {
        this.builder = builder;
    }

    public void setCalendarListener(HorizontalCalendarListener calendarListener) {
        this.calendarListener = calendarListener;
    }

    private void init() {
        // A layout view that is missing or is not a ViewGroup makes this stub return quietly with
        // no calendar built, whereas the library expects its own HorizontalCalendarView under that
        // id.
        View target = builder.activity.findViewById(builder.viewId);
        if (!(target instanceof ViewGroup)) {
            return;
        }
        ViewGroup container = (ViewGroup) target;
        container.removeAllViews();

        Calendar day = truncate(builder.startDate);
        Calendar end = truncate(builder.endDate);
        while (!day.after(end)) {
            dates.add((Calendar) day.clone());
            day.add(Calendar.DATE, 1);
        }

        DisplayMetrics metrics = builder.activity.getResources().getDisplayMetrics();
        int cellWidth = metrics.widthPixels / Math.max(1, builder.numberOfDatesOnScreen);
        float density = metrics.density;

        scrollView = new HorizontalScrollView(builder.activity);
        scrollView.setHorizontalScrollBarEnabled(false);
        LinearLayout row = new LinearLayout(builder.activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        scrollView.addView(row);

        for (int i = 0; i < dates.size(); i++) {
            final int position = i;
            Calendar date = dates.get(i);
            LinearLayout cell = new LinearLayout(builder.activity);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            cell.setPadding(0, (int) (6 * density), 0, (int) (6 * density));
            cell.setLayoutParams(new LinearLayout.LayoutParams(cellWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

            TextView top = text(DateFormat.format(builder.formatTopText, date).toString(), 12);
            top.setVisibility(builder.showTopText ? View.VISIBLE : View.GONE);
            TextView middle = text(DateFormat.format(builder.formatMiddleText, date).toString(), 20);
            TextView bottom = text(DateFormat.format(builder.formatBottomText, date).toString(), 12);
            bottom.setVisibility(builder.showBottomText ? View.VISIBLE : View.GONE);
            cell.addView(top);
            cell.addView(middle);
            cell.addView(bottom);

            LinearLayout eventsRow = new LinearLayout(builder.activity);
            eventsRow.setOrientation(LinearLayout.HORIZONTAL);
            eventsRow.setGravity(Gravity.CENTER_HORIZONTAL);
            if (builder.eventsPredicate != null) {
                List<CalendarEvent> events = builder.eventsPredicate.events((Calendar) date.clone());
                if (events != null) {
                    int size = (int) (5 * density);
                    for (CalendarEvent event : events) {
                        View dot = new View(builder.activity);
                        GradientDrawable shape = new GradientDrawable();
                        shape.setShape(GradientDrawable.OVAL);
                        shape.setColor(event.getColor());
                        dot.setBackground(shape);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                        params.setMargins(size / 3, size / 2, size / 3, 0);
                        eventsRow.addView(dot, params);
                    }
                }
            }
            cell.addView(eventsRow);

            // Only plain taps are handled. No long-click listener is set and scrolling is never
            // reported, so the listener's onDateLongClicked and onCalendarScroll never run here,
            // unlike in the library. A tap also recolors and reports the date without scrolling it
            // to the center.
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position, true);
                }
            });
            cells.add(cell);
            row.addView(cell);
        }

        container.addView(scrollView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        int defaultPosition = builder.defaultSelectedDate != null ? positionOf(builder.defaultSelectedDate) : -1;
        if (defaultPosition < 0 && !dates.isEmpty()) {
            defaultPosition = positionOf(Calendar.getInstance());
        }
        if (defaultPosition >= 0) {
            select(defaultPosition, false);
            final int scrollTo = Math.max(0, defaultPosition - builder.numberOfDatesOnScreen / 2) * cellWidth;
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.scrollTo(scrollTo, 0);
                }
            });
        }
    }

    private TextView text(String value, int sizeSp) {
        TextView textView = new TextView(builder.activity);
        textView.setText(value);
        textView.setTextSize(sizeSp);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    private void select(int position, boolean notify) {
        selectedPosition = position;
        for (int i = 0; i < cells.size(); i++) {
            boolean selected = i == position;
            LinearLayout cell = cells.get(i);
            int color = selected ? builder.selectedTextColor : builder.textColor;
            ((TextView) cell.getChildAt(0)).setTextColor(color);
            ((TextView) cell.getChildAt(1)).setTextColor(selected ? builder.selectedMiddleTextColor : builder.middleTextColor);
            ((TextView) cell.getChildAt(2)).setTextColor(color);
        }
        if (notify && calendarListener != null) {
            calendarListener.onDateSelected((Calendar) dates.get(position).clone(), position);
        }
    }

    private int positionOf(Calendar date) {
        Calendar day = truncate(date);
        for (int i = 0; i < dates.size(); i++) {
            if (dates.get(i).getTimeInMillis() == day.getTimeInMillis()) {
                return i;
            }
        }
        return -1;
    }

    private static Calendar truncate(Calendar date) {
        Calendar day = (Calendar) date.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    public static class Builder {

        private final Activity activity;
        private final int viewId;
        private Calendar startDate;
        private Calendar endDate;
        private Calendar defaultSelectedDate;
        private int numberOfDatesOnScreen = 5;
        private String formatTopText = "MMM";
        private String formatMiddleText = "dd";
        private String formatBottomText = "EEE";
        private boolean showTopText = true;
        private boolean showBottomText = true;
        private int textColor = Color.GRAY;
        private int selectedTextColor = Color.BLACK;
        private int middleTextColor = Color.GRAY;
        private int selectedMiddleTextColor = Color.BLACK;
        private CalendarEventsPredicate eventsPredicate;

        public Builder(Activity activity, int viewId) {
            this.activity = activity;
            this.viewId = viewId;
        }

        public Builder range(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder datesNumberOnScreen(int numberOfItemsOnScreen) {
            this.numberOfDatesOnScreen = numberOfItemsOnScreen;
            return this;
        }

        public ConfigBuilder configure() {
            return new ConfigBuilder(this);
        }

        public Builder defaultSelectedDate(Calendar date) {
            this.defaultSelectedDate = date;
            return this;
        }

        public Builder addEvents(CalendarEventsPredicate predicate) {
            this.eventsPredicate = predicate;
            return this;
        }

        public HorizontalCalendar build() {
            if (startDate == null || endDate == null) {
                throw new IllegalStateException("HorizontalCalendar range was not specified");
            }
            HorizontalCalendar horizontalCalendar = new HorizontalCalendar(this);
            horizontalCalendar.init();
            return horizontalCalendar;
        }
    }

    public static class ConfigBuilder {

        private final Builder builder;

        ConfigBuilder(Builder builder) {
            this.builder = builder;
        }

        public ConfigBuilder formatTopText(String format) {
            builder.formatTopText = format;
            return this;
        }

        public ConfigBuilder formatMiddleText(String format) {
            builder.formatMiddleText = format;
            return this;
        }

        public ConfigBuilder formatBottomText(String format) {
            builder.formatBottomText = format;
            return this;
        }

        public ConfigBuilder showTopText(boolean show) {
            builder.showTopText = show;
            return this;
        }

        public ConfigBuilder showBottomText(boolean show) {
            builder.showBottomText = show;
            return this;
        }

        public ConfigBuilder textColor(int textColorNormal, int textColorSelected) {
            builder.textColor = textColorNormal;
            builder.selectedTextColor = textColorSelected;
            return this;
        }

        public ConfigBuilder colorTextMiddle(int colorTextMiddleNormal, int colorTextMiddleSelected) {
            builder.middleTextColor = colorTextMiddleNormal;
            builder.selectedMiddleTextColor = colorTextMiddleSelected;
            return this;
        }

        public Builder end() {
            return builder;
        }
    }
}
