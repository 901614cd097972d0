/*
 * Lets the user narrow the issue-input history by date range and origin type, keeping the choices
 * in static fields of PositivePayUtil that outlive this screen. The date fields start from
 * PositivePayUtil.fromDate_history and toDate_history, which are parsed into dateFrom and dateTo.
 * Two DatePickerDialogs edit those dates and bound each other: the from picker cannot pass the to
 * date, and the to picker cannot go before the from date or past the moment this screen opened.
 * Picking a date or an origin type writes the shared field at once, so the choice stays even if
 * the user leaves without pressing search. Every way out sets HISTORY_FILTERS_RESULT_CODE and
 * finishes, so the caller gets the same result code whichever way the screen is closed.
 */
package com.ixbebex.arya3.screens.cms.positivepay;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.screens.user.LoginActivity;
import com.ixbebex.arya3.utils.CommonUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PositivePayIssueInputHistoryFilter extends AppCompatActivity {

    private static final String TAG = PositivePayIssueInputHistoryFilter.class.getSimpleName();
    private Spinner originTypeSpinner;
    private EditText fromDate_edittext;
    private EditText toDate_edittext;
    private Button search, clear;
    /**
     * Stays -1 until the spinner first reports a selection, so no drop-down row is highlighted
     * before then.
     */
    private int originTypeSelectedItem = -1;
    private Date dateFrom, dateTo;
    private Calendar calendar, fromCalendar, toCalendar;
    private DatePickerDialog fromDialog, toDialog;
    private LinearLayout slideDownFiltersLayout, linearLayoutFiltersAdvancedFiltersHistory;
    private ImageButton filtersSlideDownImageButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_positive_pay_issue_input_history_filter);

        initViews();

        // Parses the shared strings, which use month/day/year order, so the pickers' click
        // handlers can read the year, month and day back out of dateFrom and dateTo.
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");
        try {
            dateFrom = format.parse(PositivePayUtil.fromDate_history);
            dateTo = format.parse(PositivePayUtil.toDate_history);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Holds the time at which the screen opened and is never moved, so it serves as the latest
        // date the to picker will offer.
        calendar = Calendar.getInstance();

        fromDate_edittext.setText(PositivePayUtil.fromDate_history);
        toDate_edittext.setText(PositivePayUtil.toDate_history);

        fromCalendar = Calendar.getInstance();
        toCalendar = Calendar.getInstance();

        DatePickerDialog.OnDateSetListener fromDateSetListener = (view, year, month, dayOfMonth) -> {
            fromCalendar.set(Calendar.YEAR, year);
            fromCalendar.set(Calendar.MONTH, month);
            fromCalendar.set(Calendar.DATE, dayOfMonth);

            // dateFrom feeds both the from picker's starting date on its next opening and the to
            // picker's lower bound below.
            dateFrom = fromCalendar.getTime();

            StringBuilder fromDate = new StringBuilder();
            // The picker's month is zero-based, so one is added; nothing is zero-padded, so month
            // index 2 and day 5 give "3/5/" followed by the year.
            fromDate.append(month + 1).append("/").append(dayOfMonth).append("/").append(year);

            fromDate_edittext.setText(fromDate);
            // Written to the shared field right away rather than waiting for search, so any exit
            // path keeps the picked date.
            PositivePayUtil.fromDate_history = fromDate.toString();
            // Keeps the to picker from offering any day before the chosen from date.
            toDialog.getDatePicker().setMinDate(dateFrom.getTime());
        };

        DatePickerDialog.OnDateSetListener toDateSetListener = (view, year, month, dayOfMonth) -> {
            toCalendar.set(Calendar.YEAR, year);
            toCalendar.set(Calendar.MONTH, month);
            toCalendar.set(Calendar.DATE, dayOfMonth);

            dateTo = toCalendar.getTime();

            StringBuilder toDate = new StringBuilder();
            toDate.append(month + 1).append("/").append(dayOfMonth).append("/").append(year);

            toDate_edittext.setText(toDate);
            PositivePayUtil.toDate_history = toDate.toString();
            // Likewise keeps the from picker from offering any day after the chosen to date.
            fromDialog.getDatePicker().setMaxDate(dateTo.getTime());
        };

        fromDialog = new DatePickerDialog(this, fromDateSetListener, fromCalendar.get(Calendar.YEAR), fromCalendar.get(Calendar.MONTH), fromCalendar.get(Calendar.DAY_OF_MONTH));
        toDialog = new DatePickerDialog(this, toDateSetListener, toCalendar.get(Calendar.YEAR), toCalendar.get(Calendar.MONTH), toCalendar.get(Calendar.DAY_OF_MONTH));

        fromDate_edittext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the date back through "MM", which is one-based, so one is subtracted
                // before handing it to the zero-based picker and calendar.
                int mYear = Integer.valueOf((String) DateFormat.format("yyyy", dateFrom));
                int mMonth = Integer.valueOf((String) DateFormat.format("MM", dateFrom));
                int mDay = Integer.valueOf((String) DateFormat.format("dd", dateFrom));

                fromDialog.updateDate(mYear, mMonth - 1, mDay);
                fromDialog.getDatePicker().setMaxDate(dateTo.getTime());
                // The second call overrides the first, so the bound that takes effect is
                // toCalendar's time.
                fromDialog.getDatePicker().setMaxDate(toCalendar.getTimeInMillis());

                // Keeps fromCalendar matching the shown date, since the set listener changes only
                // its year, month and day fields and keeps the rest.
                fromCalendar.set(mYear, mMonth - 1, mDay);

                fromDialog.show();
            }
        });

        toDate_edittext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The to date may be chosen only once a from date is present; otherwise a toast
                // asks for one first.
                if (!fromDate_edittext.getText().toString().isEmpty()) {
                    // Only when the caller passed both extras is the picker moved to dateTo before
                    // showing; otherwise it opens on whatever date it last held, which starts as
                    // today.
                    if (getIntent().hasExtra("fromTransDate") && getIntent().hasExtra("toTransDate")) {
                        int mYear = Integer.valueOf((String) DateFormat.format("yyyy", dateTo));
                        int mMonth = Integer.valueOf((String) DateFormat.format("MM", dateTo));
                        int mDay = Integer.valueOf((String) DateFormat.format("dd", dateTo));

                        toDialog.updateDate(mYear, mMonth - 1, mDay);
                        toDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
                        toCalendar.set(mYear, mMonth - 1, mDay);

                        toDialog.show();
                    } else {
                        toDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
                        toDialog.show();
                    }
                } else {
                    Toast.makeText(PositivePayIssueInputHistoryFilter.this, "Please Select From Date", Toast.LENGTH_SHORT).show();
                }
            }
        });

        search.setOnClickListener(view -> {
            // Copies whatever the fields show, including dates typed in or set by clear, into the
            // shared range that the caller reads.
            PositivePayUtil.fromDate_history = fromDate_edittext.getText().toString();
            PositivePayUtil.toDate_history = toDate_edittext.getText().toString();
            setResult(PositivePayUtil.HISTORY_FILTERS_RESULT_CODE);
            PositivePayIssueInputHistoryFilter.this.finish();
        });

        clear.setOnClickListener(view -> {
            // Puts back the same default range PositivePayUtil starts with: the from date comes
            // from the login response's default range in months and the to date from fetchDate(0).
            fromDate_edittext.setText(CommonUtil.fetchDate(
                    LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getPositivePay().getDefaultRangeInMonth())
            );
            toDate_edittext.setText(CommonUtil.fetchDate(0));
            // Index 0 is the placeholder, which the selection listener treats as "All".
            originTypeSpinner.setSelection(0);

            PositivePayUtil.fromDate_history = fromDate_edittext.getText().toString();
            PositivePayUtil.toDate_history = toDate_edittext.getText().toString();
        });

        // Tapping this layout, the slide-down button or the advanced-filters layout closes the
        // screen just as search does, but without copying the text fields first.
        slideDownFiltersLayout.setOnClickListener(view -> {
            setResult(PositivePayUtil.HISTORY_FILTERS_RESULT_CODE);
            PositivePayIssueInputHistoryFilter.this.finish();
        });

        filtersSlideDownImageButton.setOnClickListener(view -> {
            setResult(PositivePayUtil.HISTORY_FILTERS_RESULT_CODE);
            PositivePayIssueInputHistoryFilter.this.finish();
        });

        linearLayoutFiltersAdvancedFiltersHistory.setOnClickListener(view -> {
            setResult(PositivePayUtil.HISTORY_FILTERS_RESULT_CODE);
            PositivePayIssueInputHistoryFilter.this.finish();
        });

        // Drop-down rows show the origin types in list order, so a row's position is the same as
        // its index in PositivePayUtil.originTypes.
        ArrayAdapter<String> originTypeArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, PositivePayUtil.originTypes) {
            @Override
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) super.getView(position, convertView, parent);

                // Marks the row that is currently selected with a blue background and white text,
                // except for the placeholder at position 0.
                if (position == originTypeSelectedItem && position != 0) {
                    // Highlight the currently selected origin type
                    view.setBackgroundColor(getResources().getColor(R.color.backgroundblue));

                    tv.setTextColor(getResources().getColor(R.color.white));
                }
                return view;
            }
        };

        originTypeArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        originTypeSpinner.setAdapter(originTypeArrayAdapter);

        originTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                originTypeSelectedItem = i;

                // Child 0 is the closed spinner's visible item, so its text is turned white.
                TextView tv = (TextView) adapterView.getChildAt(0);
                tv.setTextColor(Color.WHITE);

                // The placeholder at index 0 is not a real origin type and maps to index 1, "All";
                // any other index maps to its own entry, so index 3 gives "System".
                if (i == 0) {
                    PositivePayUtil.ISSUE_INPUT_TYPE = PositivePayUtil.originTypes.get(1);
                } else {
                    PositivePayUtil.ISSUE_INPUT_TYPE = PositivePayUtil.originTypes.get(i);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        setResult(PositivePayUtil.HISTORY_FILTERS_RESULT_CODE);
        PositivePayIssueInputHistoryFilter.this.finish();
    }

    private void initViews() {
        originTypeSpinner = findViewById(R.id.originType_filter_spinner_positivepayhistory);
        fromDate_edittext = findViewById(R.id.editTextFilterFromDate_positivepayhistory);
        toDate_edittext = findViewById(R.id.editTextFilterToDate_positivepayhistory);
        search = findViewById(R.id.btnFilterSearch_positivepay);
        clear = findViewById(R.id.btnFilterClear_positivepayissueinput);
        slideDownFiltersLayout = findViewById(R.id.slideDownFiltersLayoutHistoryPositivePay);
        linearLayoutFiltersAdvancedFiltersHistory = findViewById(R.id.linearLayoutFiltersAdvancedFiltersHistory);
        filtersSlideDownImageButton = findViewById(R.id.filtersSlideDownImageButton);
    }
}
