/*
 * Screen for narrowing an account's transaction list by date range, amount range and check-number
 * range. onCreate reads the account details passed in and picks a day-first or month-first date
 * format from the logged-in user's geo value. It then fills in default or passed-in dates and
 * wires up the date pickers and buttons. The two Calendar fields hold the chosen dates and also
 * bound each picker, so the from date cannot pass the to date, and the to date stays between the
 * from date and today. On search the inputs are checked, then the account details and filters are
 * sent to AccountTransactionsActivity and this screen finishes.
 */
package com.ixbebex.arya3.screens.accounts;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.screens.user.LoginActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class FiltersActivity extends AppCompatActivity {

    private static final String TAG = FiltersActivity.class.getSimpleName();
    private EditText editTextFromDate, editTextToDate, editTextFromAmount, editTextToAmount, editTextFromCheck, editTextToCheck;
    private Button btnFilterSearch, btnFilterClear;
    private ImageButton filtersSlideDownImageButton;
    /**
     * Set in onCreate before any date is shown or parsed. Both the display and parseDate use it,
     * so dates passed in the intent must match the same pattern.
     */
    private SimpleDateFormat simpleDateFormat;
    /**
     * Hold the selected range; each picker reads them for its starting day and its limits.
     */
    private Calendar fromCalendar, toCalendar;
    /**
     * Account details received from the caller and passed on unchanged when searching.
     */
    private String accNo, accCategory, accType, availableBalance, productName, lastStatementDate, interestRate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filters);
        // The views must be found before setDefaultDates runs below, because it writes into the
        // date fields.
        initViews();

        // Uses dd/MM/yyyy when the geo value equals "IN" in any letter case, otherwise MM/dd/yyyy,
        // so the same day shows with day and month swapped between the two.
        if (LoginActivity.loginResponse.getResponseData().getGeo().equalsIgnoreCase("IN")) {
            simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        } else {
            simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy");
        }

        Intent intent = getIntent();
        accNo = intent.getStringExtra(AccountsUtil.FILTERS_ACC_NO);
        accCategory = intent.getStringExtra(AccountsUtil.FILTERS_ACCOUNT_CATEGORY);
        accType = intent.getStringExtra(AccountsUtil.FILTERS_ACCOUNT_TYPE);
        availableBalance = intent.getStringExtra(AccountsUtil.FILTERS_AVAILABLE_BALANCE);
        productName = intent.getStringExtra(AccountsUtil.FILTERS_PRODUCT_NAME);
        lastStatementDate = intent.getStringExtra(AccountsUtil.FILTERS_LAST_STATEMENT);
        interestRate = intent.getStringExtra(AccountsUtil.FILTERS_INTERESTRATE);

        // Both calendars must exist before setDefaultDates, which writes to them.
        fromCalendar = Calendar.getInstance();
        toCalendar = Calendar.getInstance();
        setDefaultDates();
        // Passed-in dates replace the defaults only when both extras are present and both parse
        // with the current format; otherwise the default range stays.
        if (intent.hasExtra("fromTransDate") && intent.hasExtra("toTransDate")) {
            Date fromDate = parseDate(intent.getStringExtra("fromTransDate"));
            Date toDate = parseDate(intent.getStringExtra("toTransDate"));
            if (fromDate != null && toDate != null) {
                fromCalendar.setTime(fromDate);
                toCalendar.setTime(toDate);
                editTextFromDate.setText(simpleDateFormat.format(fromDate));
                editTextToDate.setText(simpleDateFormat.format(toDate));
            }
        }

        // Not focusable, so the keyboard does not open and the dates change only through the
        // pickers.
        editTextFromDate.setFocusable(false);
        editTextToDate.setFocusable(false);

        editTextFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens on the current from date. Choosing a day updates fromCalendar and the
                // field together, so later picker limits and the search read the same value.
                DatePickerDialog fromDialog = new DatePickerDialog(FiltersActivity.this, (datePicker, year, month, dayOfMonth) -> {
                    fromCalendar.set(year, month, dayOfMonth);
                    editTextFromDate.setText(simpleDateFormat.format(fromCalendar.getTime()));
                }, fromCalendar.get(Calendar.YEAR), fromCalendar.get(Calendar.MONTH), fromCalendar.get(Calendar.DAY_OF_MONTH));
                // Caps the from date at the current to date, so this picker cannot invert the
                // range.
                fromDialog.getDatePicker().setMaxDate(toCalendar.getTimeInMillis());
                fromDialog.show();
            }
        });

        editTextToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerDialog toDialog = new DatePickerDialog(FiltersActivity.this, (datePicker, year, month, dayOfMonth) -> {
                    toCalendar.set(year, month, dayOfMonth);
                    editTextToDate.setText(simpleDateFormat.format(toCalendar.getTime()));
                }, toCalendar.get(Calendar.YEAR), toCalendar.get(Calendar.MONTH), toCalendar.get(Calendar.DAY_OF_MONTH));
                // Keeps the to date between the chosen from date and the present moment.
                toDialog.getDatePicker().setMinDate(fromCalendar.getTimeInMillis());
                toDialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
                toDialog.show();
            }
        });

        btnFilterSearch.setOnClickListener(view -> searchTransactions());

        // Resets the dates to the default range and empties the amount and check fields without
        // starting a search.
        btnFilterClear.setOnClickListener(view -> {
            setDefaultDates();
            editTextFromAmount.setText("");
            editTextToAmount.setText("");
            editTextFromCheck.setText("");
            editTextToCheck.setText("");
        });

        // The slide-down button goes through onBackPressed, so it closes with the same slide
        // animation as the back key.
        filtersSlideDownImageButton.setOnClickListener(view -> onBackPressed());
    }

    private void initViews() {
        editTextFromDate = findViewById(R.id.editTextFilterFromDate);
        editTextToDate = findViewById(R.id.editTextFilterToDate);
        editTextFromAmount = findViewById(R.id.editTextFilterFromAmount);
        editTextToAmount = findViewById(R.id.editTextFilterToAmount);
        editTextFromCheck = findViewById(R.id.editTextFilterFromCheck);
        editTextToCheck = findViewById(R.id.editTextFilterToCheck);
        btnFilterSearch = findViewById(R.id.btnFilterSearch);
        btnFilterClear = findViewById(R.id.btnFilterClear);
        filtersSlideDownImageButton = findViewById(R.id.filtersSlideDownImageButton);
    }

    /**
     * Sets the to date to now and the from date that many months earlier, using the configured
     * range or 2 when the setting is null. Calendar is lenient by default, so a negative month
     * rolls back a year: with MONTH at 0 and a range of 2, MONTH becomes -2, which gives month 10
     * of the previous year. A day of 31 that lands in a shorter month spills into the next month.
     * A non-numeric setting makes parseInt throw NumberFormatException.
     */
    private void setDefaultDates() {
        Calendar calendar = Calendar.getInstance();
        toCalendar.setTime(calendar.getTime());
        String defaultRangeInMonth = LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getAccountActivitiesDetails().getDefaultRangeInMonth();
        if (defaultRangeInMonth != null) {
            calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - Integer.parseInt(defaultRangeInMonth));
        } else {
            calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - 2);
        }
        fromCalendar.setTime(calendar.getTime());
        editTextFromDate.setText(simpleDateFormat.format(fromCalendar.getTime()));
        editTextToDate.setText(simpleDateFormat.format(toCalendar.getTime()));
    }

    /**
     * Returns null for null, empty or unparseable text, so callers treat all three as no date. A
     * parse error is printed, not thrown.
     */
    private Date parseDate(String date) {
        if (date == null || date.isEmpty()) {
            return null;
        }
        try {
            return simpleDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Checks in order that both dates are present, that from is not after to, then the amount
     * range, then the check range, and stops at the first failure with a toast. The amount and
     * check comparisons run only when both ends are filled, so a single bound passes unchecked.
     */
    private void searchTransactions() {
        String fromDate = editTextFromDate.getText().toString().trim();
        String toDate = editTextToDate.getText().toString().trim();
        String fromAmount = editTextFromAmount.getText().toString().trim();
        String toAmount = editTextToAmount.getText().toString().trim();
        String fromCheck = editTextFromCheck.getText().toString().trim();
        String toCheck = editTextToCheck.getText().toString().trim();

        Date dateFrom = parseDate(fromDate);
        Date dateTo = parseDate(toDate);
        if (dateFrom == null || dateTo == null) {
            Toast.makeText(this, "Please select From and To dates", Toast.LENGTH_SHORT).show();
            return;
        }
        // Equal dates pass, because only a strictly later from date is rejected.
        if (dateFrom.after(dateTo)) {
            Toast.makeText(this, "From date should not be after To date", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!fromAmount.isEmpty() && !toAmount.isEmpty()) {
            try {
                // Compared as doubles, so 10 and 10.00 count as equal and pass, while from 50 and
                // to 20 is rejected.
                if (Double.parseDouble(fromAmount) > Double.parseDouble(toAmount)) {
                    Toast.makeText(this, "From amount should not be greater than To amount", Toast.LENGTH_SHORT).show();
                    return;
                }
            } catch (NumberFormatException e) {
                Toast.makeText(this, "Please enter a valid amount", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (!fromCheck.isEmpty() && !toCheck.isEmpty()) {
            try {
                // Compared as longs, so leading zeros do not matter: 007 to 12 compares 7 with 12
                // and passes.
                if (Long.parseLong(fromCheck) > Long.parseLong(toCheck)) {
                    Toast.makeText(this, "From check number should not be greater than To check number", Toast.LENGTH_SHORT).show();
                    return;
                }
            } catch (NumberFormatException e) {
                // Also reached when a check number is beyond the long range.
                Toast.makeText(this, "Please enter a valid check number", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // Dates go out as the displayed text in the current format, and amounts and checks as
        // trimmed text, empty when left blank.
        Intent intent = new Intent(FiltersActivity.this, AccountTransactionsActivity.class);
        intent.putExtra(AccountsUtil.FILTERS_ACC_NO, accNo);
        intent.putExtra(AccountsUtil.FILTERS_ACCOUNT_CATEGORY, accCategory);
        intent.putExtra(AccountsUtil.FILTERS_ACCOUNT_TYPE, accType);
        intent.putExtra(AccountsUtil.FILTERS_AVAILABLE_BALANCE, availableBalance);
        intent.putExtra(AccountsUtil.FILTERS_PRODUCT_NAME, productName);
        intent.putExtra(AccountsUtil.FILTERS_LAST_STATEMENT, lastStatementDate);
        intent.putExtra(AccountsUtil.FILTERS_INTERESTRATE, interestRate);
        intent.putExtra(AccountsUtil.FROM_FILTERS_ACTIVITY, true);
        intent.putExtra(AccountsUtil.FILTERS_FROM_DATE, fromDate);
        intent.putExtra(AccountsUtil.FILTERS_TO_DATE, toDate);
        intent.putExtra(AccountsUtil.FILTERS_FROM_AMOUNT, fromAmount);
        intent.putExtra(AccountsUtil.FILTERS_TO_AMOUNT, toAmount);
        intent.putExtra(AccountsUtil.FILTERS_FROM_CHECK, fromCheck);
        intent.putExtra(AccountsUtil.FILTERS_TO_CHECK, toCheck);
        // If an AccountTransactionsActivity is already in the task, the activities above it are
        // cleared, so the results screen is not stacked twice.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Sets a result code, with no data, for the activity that started this one, in addition to
        // starting the results screen directly.
        setResult(AccountsUtil.FILTERS_RESULT_CODE);
        startActivity(intent);
        finish();
        // Called after finish, so this screen closes with the slide animation pair.
        overridePendingTransition(R.anim.slide_up_account_transactions, R.anim.slide_down_account_transactions);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_up_account_transactions, R.anim.slide_down_account_transactions);
    }
}
