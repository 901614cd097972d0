/*
 * Lets the user start a batch from an already loaded ACH manual template by choosing a transaction
 * type, a frequency, an effective date and, for some frequencies, an expiration date, then posting
 * the batch request. onCreate reads the template index from the intent, builds both spinner lists
 * and calls settingValues, which sets up the adapters, the spinner listeners and the two date
 * pickers. The date pickers refuse Saturdays, Sundays and any date in the funds-transfer holiday
 * list of the static login response. submit reads the template at that index from the static
 * AchManualTemplatesFragment response and merges it with the screen's choices into a JSON request.
 * It encodes that request with JwtSecurity, posts it through VolleyUtils, and on success shows an
 * alert and then finishes with result code 16.
 */
package com.ixbebex.arya3.screens.cms.ach.manualbatches;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.material.textfield.TextInputLayout;
import com.ixbebex.arya3.R;
import com.ixbebex.arya3.screens.enums.AlertType;
import com.ixbebex.arya3.screens.user.LoginActivity;
import com.ixbebex.arya3.serverobjects.achmanualtemplatesresponse.TemplateDetailsInitiateBatchSubmitResponse;
import com.ixbebex.arya3.serverobjects.failedscenario.ResponseFailed;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


public class AchManualTemplateInitiateBatch extends AppCompatActivity {
    //region Global Declaration
    public static final String TAG = "AchManualTemplateInitiateBatch";
    private ImageButton imgBtnBack;
    private TextView textViewBarTitle;
    private TextView textViewTransactiontypeInitiateBatch;
    private TextView textViewTranstypeSpinnerErrorInitiateBatch;
    private TextView textViewFrequencyInitiateBatch;
    private TextView textViewFrequencySpinnerErrorInitiateBatch;
    private TextView textViewOptionalExpirationDateInitiateBatch;
    private TextView textViewSubmitInitiateBatch;
    private Spinner spinnerTransactiontypeInitiateBatch;
    private Spinner spinnerfrequencyInitiateBatch;
    private TextInputLayout textInputLayoutEffectiveDateInitiateBatch;
    private TextInputLayout textInputLayoutExpirationDateInitiateBatch;
    private EditText editTextEffectiveDateInitiateBatch;
    private EditText editTextExpirationDateInitiateBatch;
    private LinearLayout linearLayoutExpirationDateInitiateBatch;
    private CardView cardviewSubmitInitiateBatch;
    /**
     * Last accepted effective date as month/day/year without zero padding; it is written only when
     * a date passes the weekend and holiday check.
     */
    private String previousSelectedDate;
    /**
     * Reset to the current time on each effective-date click, then moved forward by the max-days
     * setting; the expiration picker later opens on whatever value it holds.
     */
    private Calendar calendar;
    /**
     * The day the effective-date picker opens on; it starts at now and is replaced on every
     * effective-date pick, including picks that are then refused.
     */
    private Date date;
    /**
     * Null until the first effective date is picked; the expiration picker uses it as its minimum
     * date.
     */
    private Calendar effectiveDateCalendar;
    private ArrayList<String> transactionTypeList;
    /**
     * Index of the chosen transaction type, or -1 before any selection; getDropDownView compares
     * it to decide which row to highlight.
     */
    private int transactionTypeSelectedItem = -1;
    private ArrayList<String> frequencyList;
    /**
     * Same role as transactionTypeSelectedItem, for the frequency spinner.
     */
    private int frequencySelectedItem = -1;
    private TemplateDetailsInitiateBatchSubmitResponse templateDetailsInitiateBatchSubmitResponse;
    int index = 0;
    int transactionTypeLength;
    /**
     * Index of the template inside AchManualTemplatesFragment's response array; it stays 0 when
     * the intent has no positionFromTemplateDetails extra.
     */
    private int position = 0;
    //endregion


    //region OnCreate
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ach_manual_template_initiate_batch);
        initViews();
        imgBtnBack.setOnClickListener(v -> finish());
        textViewBarTitle.setText(getResources().getString(R.string.initiatebatch_title));
        if(getIntent().hasExtra("positionFromTemplateDetails")){
            position = getIntent().getIntExtra("positionFromTemplateDetails",-5);
        }
        calendar = Calendar.getInstance();
        date = calendar.getTime();
        transactionTypeList = new ArrayList<>();
        // Index 0 is a prompt entry; the selection listener and the highlight logic treat position
        // 0 as no real choice.
        transactionTypeList.add(0,getResources().getString(R.string.transactiontype_templateinitiatebatch));
        transactionTypeList.add("Credit");
        transactionTypeList.add("Debit");
        // Positions in this list follow the key order of frequencyInitiateBatch, and the frequency
        // listener relies on that order: index 0 acts as the prompt and any index above 1 needs an
        // expiration date.
        frequencyList = new ArrayList<>(AchManualBatchesUtil.frequencyInitiateBatch.keySet());
        settingValues();
    }
    //endregion


    //region InitViews
    private void initViews() {
        imgBtnBack = findViewById(R.id.imgBtnBackAddRecipients);
        textViewBarTitle = findViewById(R.id.textViewBarTitle);
        textViewTransactiontypeInitiateBatch = findViewById(R.id.textViewTransactiontypeInitiateBatch);
        textViewTranstypeSpinnerErrorInitiateBatch = findViewById(R.id.textViewTranstypeSpinnerErrorInitiateBatch);
        textViewFrequencyInitiateBatch = findViewById(R.id.textViewFrequencyInitiateBatch);
        textViewFrequencySpinnerErrorInitiateBatch = findViewById(R.id.textViewFrequencySpinnerErrorInitiateBatch);
        textViewOptionalExpirationDateInitiateBatch = findViewById(R.id.textViewOptionalExpirationDateInitiateBatch);
        textViewSubmitInitiateBatch = findViewById(R.id.textViewSubmitInitiateBatch);
        spinnerTransactiontypeInitiateBatch = findViewById(R.id.spinnerTransactiontypeInitiateBatch);
        spinnerfrequencyInitiateBatch = findViewById(R.id.spinnerfrequencyInitiateBatch);
        textInputLayoutEffectiveDateInitiateBatch = findViewById(R.id.textInputLayoutEffectiveDateInitiateBatch);
        textInputLayoutExpirationDateInitiateBatch = findViewById(R.id.textInputLayoutExpirationDateInitiateBatch);
        editTextEffectiveDateInitiateBatch = findViewById(R.id.editTextEffectiveDateInitiateBatch);
        editTextExpirationDateInitiateBatch = findViewById(R.id.editTextExpirationDateInitiateBatch);
        linearLayoutExpirationDateInitiateBatch = findViewById(R.id.linearLayoutExpirationDateInitiateBatch);
        cardviewSubmitInitiateBatch = findViewById(R.id.cardviewSubmitInitiateBatch);
    }
    //endregion


    //region SettingValues
    private void settingValues() {
        // The adapter paints the currently selected row blue with white text in the open dropdown,
        // but never the prompt at index 0.
        ArrayAdapter<String> transactionTypeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, transactionTypeList) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) super.getView(position, convertView, parent);
                if (position == transactionTypeSelectedItem && position != 0) {
                    view.setBackgroundColor(getResources().getColor(R.color.backgroundblue));
                    tv.setTextColor(getResources().getColor(R.color.white));
                }
                return view;
            }
        };
        transactionTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerTransactiontypeInitiateBatch.setAdapter(transactionTypeAdapter);
        spinnerTransactiontypeInitiateBatch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stored so that the next time the dropdown opens, getDropDownView highlights this
                // row.
                transactionTypeSelectedItem = position;
                if (position != 0) {
                    // The caption above the spinner appears only after a real choice; INVISIBLE
                    // keeps its layout space so the form does not shift.
                    textViewTransactiontypeInitiateBatch.setVisibility(View.VISIBLE);
                } else {
                    textViewTransactiontypeInitiateBatch.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        ArrayAdapter<String> frequencyAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, frequencyList) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) super.getView(position, convertView, parent);
                if (position == frequencySelectedItem && position != 0) {
                    view.setBackgroundColor(getResources().getColor(R.color.backgroundblue));
                    tv.setTextColor(getResources().getColor(R.color.white));
                }
                return view;
            }
        };
        frequencyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerfrequencyInitiateBatch.setAdapter(frequencyAdapter);
        spinnerfrequencyInitiateBatch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                frequencySelectedItem = position;
                if (position != 0) {
                    textViewFrequencyInitiateBatch.setVisibility(View.VISIBLE);
                } else {
                    textViewFrequencyInitiateBatch.setVisibility(View.INVISIBLE);
                }
                // Frequencies above index 1 show the expiration section; for index 0 or 1 the
                // section is hidden and its text cleared, so submit then sends an empty
                // expirationDate.
                if (position > 1) {
                    linearLayoutExpirationDateInitiateBatch.setVisibility(View.VISIBLE);
                } else {
                    linearLayoutExpirationDateInitiateBatch.setVisibility(View.GONE);
                    editTextExpirationDateInitiateBatch.setText("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        DatePickerDialog.OnDateSetListener effectiveDateSetListener = (view, year, monthOfYear, dayOfMonth) -> {
            // Picking any effective date enables the expiration field and empties it, so an
            // expiration chosen against an earlier effective date is discarded.
            editTextExpirationDateInitiateBatch.setEnabled(true);
            editTextExpirationDateInitiateBatch.setText(null);
            // getInstance keeps the current time of day; only the year, month and day are
            // replaced.
            effectiveDateCalendar = Calendar.getInstance();
            effectiveDateCalendar.set(Calendar.YEAR, year);
            effectiveDateCalendar.set(Calendar.MONTH, monthOfYear);
            effectiveDateCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            int dayOfWeek = effectiveDateCalendar.get(Calendar.DAY_OF_WEEK);
            // date is updated before the weekend and holiday check, so the next opening of the
            // picker starts on this day even if it is refused.
            date = effectiveDateCalendar.getTime();
            // monthOfYear is zero-based, hence the +1; for example monthOfYear 0 and day 5 give
            // "1/5/" plus the year, and the holiday entries must use this unpadded form for
            // contains to match.
            String selectedDate = (monthOfYear + 1) + "/" + dayOfMonth + "/" + year;
            // The date is shown only if it is neither a holiday nor a weekend; otherwise an alert
            // appears and the field keeps its previous text.
            if (!Arrays.asList(LoginActivity.loginResponse.getResponseData().getHolidayCalender().getFundsTransfer()).contains(selectedDate) && dayOfWeek != Calendar.SATURDAY && dayOfWeek != Calendar.SUNDAY) {
                editTextEffectiveDateInitiateBatch.setText((monthOfYear + 1) + "/" + dayOfMonth + "/" + year);
                previousSelectedDate = editTextEffectiveDateInitiateBatch.getText().toString();
            } else {
                CommonUtil.okAlert(this, getResources().getString(R.string.blocked_date_alert_message_accounttransferfragment), () -> {
                });
            }
        };


        // Runs while the user scrolls the picker and only warns about a blocked day; the set
        // listeners do the actual refusing.
        DatePicker.OnDateChangedListener dayChangeListener = (view, year, month, day) -> {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            String selectedDate = (month + 1) + "/" + day + "/" + year;
            if (Arrays.asList(LoginActivity.loginResponse.getResponseData().getHolidayCalender().getFundsTransfer()).contains(selectedDate) || dayOfWeek == Calendar.SATURDAY || dayOfWeek == Calendar.SUNDAY) {
                CommonUtil.okAlert(this, getResources().getString(R.string.blocked_date_alert_message_accounttransferfragment), () -> {
                });
            }
        };


        // Stays disabled until an effective date is set, because the expiration picker needs
        // effectiveDateCalendar as its minimum.
        editTextExpirationDateInitiateBatch.setEnabled(false);

        editTextEffectiveDateInitiateBatch.setOnClickListener(v -> {
            // Reset to now so that it serves first as the minimum date and then, after adding the
            // max-days setting, as the maximum.
            calendar = Calendar.getInstance();
            int year = Integer.valueOf((String) DateFormat.format("yyyy", date));
            int month = Integer.valueOf((String) DateFormat.format("MM", date));
            int day = Integer.valueOf((String) DateFormat.format("dd", date));
            DatePickerDialog datePickerDialog = new DatePickerDialog(this, effectiveDateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.getDatePicker().init(year, month - 1, day, dayChangeListener);
            datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
            // The max-days value comes from the login configuration as a string; Integer.parseInt
            // throws NumberFormatException if it is not numeric. With 30, the latest selectable
            // day is today plus 30.
            calendar.add(Calendar.DATE, Integer.parseInt(LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getFundTransfer().getMaxDaysAllowedForFutureTransfers()));
            datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
            datePickerDialog.show();
        });


        // Applies the same weekend and holiday test as the effective-date listener; a refused date
        // leaves the field unchanged.
        DatePickerDialog.OnDateSetListener expirationDateSetListener = (view, year, monthOfYear, dayOfMonth) -> {
            Calendar myCalendar = Calendar.getInstance();
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            int dayOfWeek = myCalendar.get(Calendar.DAY_OF_WEEK);
            String selectedDate = (monthOfYear + 1) + "/" + dayOfMonth + "/" + year;
            if (Arrays.asList(LoginActivity.loginResponse.getResponseData().getHolidayCalender().getFundsTransfer()).contains(selectedDate) || dayOfWeek == Calendar.SATURDAY || dayOfWeek == Calendar.SUNDAY) {
                CommonUtil.okAlert(this, getResources().getString(R.string.blocked_date_alert_message_accounttransferfragment), () -> {
                });
            } else {
                editTextExpirationDateInitiateBatch.setText((monthOfYear + 1) + "/" + dayOfMonth + "/" + year);
            }
        };


        editTextExpirationDateInitiateBatch.setOnClickListener(v -> {
            // Opens on calendar's current value, which the effective-date click left at today plus
            // the max-days setting.
            DatePickerDialog datePickerDialog = new DatePickerDialog(this, expirationDateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.getDatePicker().init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), dayChangeListener);
            // Expiration cannot be earlier than the chosen effective date; this picker sets no
            // maximum.
            datePickerDialog.getDatePicker().setMinDate(effectiveDateCalendar.getTimeInMillis());
            calendar.add(Calendar.DATE, Integer.parseInt(LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getFundTransfer().getMaxDaysAllowedForFutureTransfers()));
            datePickerDialog.show();
        });
    }
    //endregion


    //region SubmitInitiateBatch
    public void submitInitiateBatch(View view) {
        submit();
    }
    //endregion


    //region Submit
    private void submit() {
        // The dialog cannot be cancelled, so the form stays blocked until onError or onResponse
        // dismisses it.
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Sending Request Please Wait...");
        progressDialog.show();

        String url = getResources().getString(R.string.BASE_URL) + "create/batch";
        JSONArray recipientArray = new JSONArray();
        // Every recipient id of the template at position is copied in order; position must be a
        // valid index into the static response array.
        for (int i = 0; i < AchManualTemplatesFragment.achManualTemplatesResponse.getResponseData()[position].getRecipientId().length; i++) {
            recipientArray.put(AchManualTemplatesFragment.achManualTemplatesResponse.getResponseData()[position].getRecipientId()[i]);
        }
        JSONObject requestObject = new JSONObject();
        try {
            // Each key is added once, so accumulate behaves like put here and no value turns into
            // an array.
            requestObject.accumulate("isEncrypted", true);
            requestObject.accumulate("batchName", AchManualTemplatesFragment.achManualTemplatesResponse.getResponseData()[position].getBatchHeaderName());
            requestObject.accumulate("secCode", AchManualTemplatesFragment.achManualTemplatesResponse.getResponseData()[position].getSecCode());
            requestObject.accumulate("accountNo", AchManualTemplatesFragment.achManualTemplatesResponse.getResponseData()[position].getAccountNo());
            requestObject.accumulate("companyName", AchManualTemplatesFragment.achManualTemplatesResponse.getResponseData()[position].getCompanyName());
            requestObject.accumulate("companyDiscretionaryData", AchManualTemplatesFragment.achManualTemplatesResponse.getResponseData()[position].getCompanyDiscretionaryData());
            requestObject.accumulate("companyId", AchManualTemplatesFragment.achManualTemplatesResponse.getResponseData()[position].getCompanyId());
            requestObject.accumulate("companyDescription", AchManualTemplatesFragment.achManualTemplatesResponse.getResponseData()[position].getCompanyDescription());
            // Sends the field text as typed, which is empty when no effective date was accepted.
            requestObject.accumulate("dateScheduled", editTextEffectiveDateInitiateBatch.getText().toString().trim());
            requestObject.accumulate("frequency", spinnerfrequencyInitiateBatch.getSelectedItem());
            // Only the exact string "OneTime" maps to scheduleType OneTime; any other selected
            // entry, including the prompt, is sent as Recurring.
            if (spinnerfrequencyInitiateBatch.getSelectedItem().equals("OneTime")) {
                requestObject.accumulate("scheduleType", "OneTime");
            } else {
                requestObject.accumulate("scheduleType", "Recurring");
            }
            // Empty whenever the frequency is at index 0 or 1, because the listener clears this
            // field.
            requestObject.accumulate("expirationDate", editTextExpirationDateInitiateBatch.getText().toString().trim());
            requestObject.accumulate("batchDescription", AchManualTemplatesFragment.achManualTemplatesResponse.getResponseData()[position].getBatchHeaderDescription());
            requestObject.accumulate("batchHeaderId", AchManualTemplatesFragment.achManualTemplatesResponse.getResponseData()[position].getBatchHeaderId());
            requestObject.accumulate("transType", spinnerTransactiontypeInitiateBatch.getSelectedItem());
            requestObject.accumulate("recipientId", recipientArray);
            requestObject.accumulate("sameDayAch", false);
            requestObject.accumulate("isSubUser", false);


        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The inner request travels encoded with CommonUtil.encryptionKey, and the SHA-256 of that
        // same key goes alongside as data2.
        String encryptedRequest = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, requestObject);
        String encryptedKey = JwtSecurity.SHA256(CommonUtil.encryptionKey);

        JSONObject jsonObjectreq = new JSONObject();
        try {

            // The outer envelope carries only these three fields: the encoded request, the key
            // hash and a value from a string resource.
            jsonObjectreq.accumulate("data", encryptedRequest);
            jsonObjectreq.accumulate("data2", encryptedKey);
            jsonObjectreq.accumulate("data3", getResources().getString(R.string.data3));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        VolleyUtils.requestPostJSON(this, url, jsonObjectreq, new VolleyResponseListener() {

            @Override
            public void onError(String message) {
                // The error body is parsed as ResponseFailed when possible; if parsing yields
                // null, the raw message is shown instead.
                ResponseFailed responsenFailed = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                progressDialog.dismiss();
                if (responsenFailed == null) {
                    CommonUtil.okAlert(AchManualTemplateInitiateBatch.this, message, () -> {
                    });
                } else {
                    CommonUtil.okAlert(AchManualTemplateInitiateBatch.this, responsenFailed.getResponseData().getMessage(), () -> {
                    });
                }
                progressDialog.hide();
            }

            @Override
            public void onResponse(Object response) {
                progressDialog.dismiss();
                // The response string is decoded first, then mapped to
                // TemplateDetailsInitiateBatchSubmitResponse, whose message fills the success
                // alert.
                String decryptedData = JwtSecurity.decodeToJSON("", response.toString());
                templateDetailsInitiateBatchSubmitResponse = VolleyUtils.parseGsonResponse(decryptedData, TemplateDetailsInitiateBatchSubmitResponse.class);
                CommonUtil.showCustomAlert(AchManualTemplateInitiateBatch.this,
                        templateDetailsInitiateBatchSubmitResponse.getResponseData().getMessage(), AlertType.SUCCESS, () -> {
                    // Result code 16 is set before finishing, so the activity that started this
                    // screen can tell a successful submission apart in onActivityResult.
                    AchManualTemplateInitiateBatch.this.setResult(16);
                            AchManualTemplateInitiateBatch.this.finish();
                        });
            }
        });
    }
    //endregion
}
