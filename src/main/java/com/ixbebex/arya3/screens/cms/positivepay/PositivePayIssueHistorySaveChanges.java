/*
 * Lets the user edit one positive pay issue record passed in through intent extras and send the
 * changes to the server. onCreate reads the extras, then init binds the views, fills the edit
 * boxes and wires the back button, watchers, date picker and save button. setData then fills the
 * account and transaction type spinners from the static customer and login data held by
 * AccountsActivity and LoginActivity. Tapping save runs inputValidation, which either flags the
 * first empty field or calls callEditHistoryAPI, which builds an encoded request, posts it through
 * VolleyUtils and reports the result in an alert.
 */
package com.ixbebex.arya3.screens.cms.positivepay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.material.textfield.TextInputLayout;
import com.ixbebex.arya3.R;
import com.ixbebex.arya3.dto.Edithistroydata.EditIssueData;
import com.ixbebex.arya3.screens.accounts.AccountsActivity;
import com.ixbebex.arya3.screens.enums.AlertType;
import com.ixbebex.arya3.screens.user.LoginActivity;
import com.ixbebex.arya3.serverobjects.failedscenario.ResponseFailed;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the record's original values, the text read at save time and the chosen account and type
 * in plain fields, so the listeners and the API call share them without passing them around; init
 * must run before setData, and both before any save.
 */
public class PositivePayIssueHistorySaveChanges extends AppCompatActivity {

    private ImageButton imgBtnBackAddRecipients;
    private TextView textViewBarTitle;

    /**
     * Parsed reply of the last update call; being static it outlives this activity instance, and
     * it is null when the reply could not be parsed into EditIssueData.
     */
    public static EditIssueData editIssueData;
    /**
     * Set by the date picker listener to the picked day; only the date box's text, not this
     * Calendar, is read at save time.
     */
    private Calendar positive_pay_issue_history;
    /**
     * Reset to the current date each time the date box is tapped and used as the picker's starting
     * day.
     */
    private Calendar calendar;
    /**
     * Labels shown in the account spinner, one per eligible account, with no leading blank entry.
     */
    private ArrayList<String> maskedAccountsList;
    /**
     * Raw account numbers in the same order as maskedAccountsList but shifted one place by a
     * leading empty string, so spinner position p maps to accountList.get(p + 1).
     */
    private ArrayList<String> accountList;

    private static final String TAG = PositivePayIssueHistorySaveChanges.class.getSimpleName();
    private Vibrator vibe;

    private int accountsLength;
    private Animation shake;
    private ArrayList<String> payeeList;
    private ArrayList<String> trnsactnTypeList;

    TextInputLayout pstve_pay_txt_input_layout_cheq_number, pstve_pay_txt_input_layout_payee, pstve_pay_txt_input_layout_amount_lay, pstve_pay_txt_input_layout_issue_date;
    EditText pstve_pay_cheq_number_edtxt, pstve_pay_payee_edtxt, pstve_pay_amount_edtxt, pstve_pay_issue_date_edtxt;
    Spinner pstve_pay_txt_input_layout_trnsactn_type_spnr, pstve_pay_payee_details_spnr, pstve_pay_ac_number_spnr;
    CardView pstve_pay_save_chngs_lay;
    TextView pstv_pay_issue_histry_trnsactn_type_txt, pstv_pay_issue_histry_accnt_type_txt;

    String ChequeNumber;
    String AccountNumber;


    String Payee;
    String Amount;
    String IssueDate;
    String TransactionType;
    String Status;
    /**
     * Defaults to an empty string and is overwritten by the extra, which yields null if extras
     * exist but lack this key.
     */
    String IssueInputTypeID = "";

    String cheque_nmbr_edtxt;
    String payee_edtxt;
    String amount_edtxt;
    String issue_date_txt;
    String account_type;

    /**
     * Refreshed both by the transaction type spinner listener and again at save time from the
     * spinner's selected item.
     */
    String trnsactn_type = "";
    /**
     * Nothing in this class assigns it after -1, so the dropdown highlight check in both adapters
     * matches no row unless it is set.
     */
    private int accountSelectedItemPosition = -1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.possitive_pay_issue_history_edit);
        shake = AnimationUtils.loadAnimation(this, R.anim.buttonanimator);
        vibe = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);
        // Each getString returns null for an absent key; with no extras at all every record field
        // stays null and IssueInputTypeID keeps its empty default.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            ChequeNumber = extras.getString("ChequeNumber");
            AccountNumber = extras.getString("AccountNumber");
            Payee = extras.getString("Payee");
            Amount = extras.getString("Amount");
            IssueDate = extras.getString("IssueDate");
            TransactionType = extras.getString("TransactionType");
            Status = extras.getString("Status");
            IssueInputTypeID = extras.getString("IssueInputTypeID");

        }
        // init must come first: it copies the extras read above into the edit boxes and looks up
        // the spinners that setData fills.
        init();
        setData();
    }

    @SuppressLint("SetTextI18n")
    public void init() {
        textViewBarTitle = findViewById(R.id.textViewBarTitle);
        imgBtnBackAddRecipients = findViewById(R.id.imgBtnBackAddRecipients);
        // Any exception from setting the title is swallowed so the rest of init still runs.
        try {
            textViewBarTitle.setText("EDIT ISSUE");
        } catch (Exception e) {

        }
        pstve_pay_txt_input_layout_cheq_number = findViewById(R.id.pstve_pay_txt_input_layout_cheq_number);
        pstve_pay_txt_input_layout_payee = findViewById(R.id.pstve_pay_txt_input_layout_payee);
        pstve_pay_txt_input_layout_issue_date = findViewById(R.id.pstve_pay_txt_input_layout_issue_date);
        pstve_pay_cheq_number_edtxt = findViewById(R.id.pstve_pay_cheq_number_edtxt);
        pstve_pay_payee_edtxt = findViewById(R.id.pstve_pay_payee_edtxt);
        pstve_pay_amount_edtxt = findViewById(R.id.pstve_pay_amount_edtxt);
        pstve_pay_issue_date_edtxt = findViewById(R.id.pstve_pay_issue_date_edtxt);
        pstve_pay_ac_number_spnr = findViewById(R.id.pstve_pay_ac_number_spnr);
        pstve_pay_txt_input_layout_trnsactn_type_spnr = findViewById(R.id.pstve_pay_txt_input_layout_trnsactn_type_spnr);
        pstv_pay_issue_histry_accnt_type_txt = findViewById(R.id.pstv_pay_issue_histry_accnt_type_txt);
        pstv_pay_issue_histry_trnsactn_type_txt = findViewById(R.id.pstv_pay_issue_histry_trnsactn_type_txt);
        pstve_pay_save_chngs_lay = findViewById(R.id.pstve_pay_save_chngs_lay);
        // Prefills the boxes with the record's current values so the user edits them rather than
        // retyping.
        pstve_pay_cheq_number_edtxt.setText(ChequeNumber);
        pstve_pay_amount_edtxt.setText(Amount);
        pstve_pay_payee_edtxt.setText(Payee);
        pstve_pay_issue_date_edtxt.setText(IssueDate);

        imgBtnBackAddRecipients.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PositivePayIssueHistorySaveChanges.this.finish();
            }
        });

        // Each watcher clears the matching layout's error once its box holds text; emptying the
        // box does not turn the error back on, only a failed save does.
        pstve_pay_cheq_number_edtxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.length() != 0) {
                    pstve_pay_txt_input_layout_cheq_number.setErrorEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable e) {
            }
        });

        pstve_pay_amount_edtxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // the amount layout is never looked up, so it may be null
                if (s.length() != 0 && pstve_pay_txt_input_layout_amount_lay != null) {
                    pstve_pay_txt_input_layout_amount_lay.setErrorEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable e) {
            }
        });

        pstve_pay_payee_edtxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.length() != 0) {
                    pstve_pay_txt_input_layout_payee.setErrorEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable e) {
            }
        });

        // Builds the shown date as month/day/year without zero padding; the picker's month is zero
        // based, so picking the fifth day of month index 2 shows 3/5/ followed by the year.
        final DatePickerDialog.OnDateSetListener validity_date = (view, year, monthOfYear, dayOfMonth) -> {
            positive_pay_issue_history = Calendar.getInstance();
            positive_pay_issue_history.set(Calendar.YEAR, year);
            positive_pay_issue_history.set(Calendar.MONTH, monthOfYear);
            positive_pay_issue_history.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            int mDay = positive_pay_issue_history.get(Calendar.DAY_OF_WEEK);
            String.valueOf(new StringBuilder());
            pstve_pay_issue_date_edtxt.setText(new StringBuilder().append(monthOfYear + 1)
                    .append("/").append(dayOfMonth).append("/").append(year));
        };


        // No-op listener passed to DatePicker.init below, which takes a change listener along with
        // the start date.
        final DatePicker.OnDateChangedListener test_value = (arg0, arg1, arg2, arg3) -> {
        };
        // Hides the keyboard first so it does not cover the dialog, then opens a picker starting
        // on the current date.
        pstve_pay_issue_date_edtxt.setOnClickListener(view -> {
            PositivePayIssueHistorySaveChanges.this.hideKeyboardPositivePayInput(PositivePayIssueHistorySaveChanges.this);
            calendar = Calendar.getInstance();
            DatePickerDialog mDatePicker = new DatePickerDialog(PositivePayIssueHistorySaveChanges.this, validity_date,
                    calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
            mDatePicker.getDatePicker().init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), test_value);

            {
                // Reads the fund transfer day limit through LoginActivity.loginResponse, so login
                // data must be loaded before the box is tapped; Integer.parseInt throws
                // NumberFormatException if that setting is not a whole number.
                calendar.add(Calendar.DAY_OF_MONTH, Integer.parseInt(LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getFundTransfer().getMaxDaysAllowedForFutureTransfers()));

                mDatePicker.show();
            }
        });
        // Saving always goes through validation; the API call is made from inputValidation only
        // when every check passes.
        pstve_pay_save_chngs_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                inputValidation();
            }
        });
    }

    /**
     * Fills the account spinner with accounts whose type the positive pay configuration allows,
     * fills the transaction type spinner from PositivePayUtil.transactionType, and preselects the
     * record's account.
     */
    public void setData() {

        maskedAccountsList = new ArrayList<>();
        accountList = new ArrayList<>();

        // This placeholder keeps accountList one place ahead of maskedAccountsList; the
        // preselection below and the account listener both rely on that offset.
        accountList.add("");

        accountsLength = AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts().length;

        // Each account is tested against four type and flag pairs; the type names differ and
        // compare ignoring case, so an account is added at most once, and other types are left
        // out.
        for (int i = 0; i < accountsLength; i++) {
            String accountNo = CommonUtil.maskAccNo(AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo());
            // The label is the nickname from CommonUtil.fetchNickName followed by the masked
            // number from CommonUtil.maskAccNo, and the raw number goes into accountList at the
            // matching shifted position.
            if (AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountType().equalsIgnoreCase("SAVINGS") && LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getPositivePay().isShowSavingsAcc()) {
                maskedAccountsList.add(CommonUtil.fetchNickName(AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo()) + accountNo);
                accountList.add(AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo());
            }
            if (AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountType().equalsIgnoreCase("CHECKING") && LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getPositivePay().isShowCheckingsAcc()) {
                maskedAccountsList.add(CommonUtil.fetchNickName(AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo()) + accountNo);
                accountList.add(AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo());
            }
            if (AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountType().equalsIgnoreCase("CD") && LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getPositivePay().isShowCDAcc()) {
                maskedAccountsList.add(CommonUtil.fetchNickName(AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo()) + accountNo);
                accountList.add(AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo());
            }
            if (AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountType().equalsIgnoreCase("LOAN") && LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getPositivePay().isShowLoanAcc()) {
                maskedAccountsList.add(CommonUtil.fetchNickName(AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo()) + accountNo);
                accountList.add(AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo());
            }
        }

        ArrayAdapter<String> debitAdapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, maskedAccountsList) {

            @SuppressLint("ResourceAsColor")
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) super.getView(position, convertView, parent);
                // A row turns blue with white text only when it is the tracked position and not
                // the first row; every other row keeps the default look.
                if (position == accountSelectedItemPosition && position != 0) {

                    view.setBackgroundColor(getResources().getColor(R.color.backgroundblue));
                    tv.setTextColor(getResources().getColor(R.color.white));

                }
                return view;
            }
        };
        debitAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        pstve_pay_ac_number_spnr.setAdapter(debitAdapter1);
        // Example: with eligible accounts A and B, accountList is "", A, B; if AccountNumber is B,
        // indexOf returns 2 and the spinner selects position 1, B's label. A number not in the
        // list gives -1, so the spinner keeps its first row.
        int accountIndex = accountList.indexOf(AccountNumber);
        if (accountIndex > 0) {
            pstve_pay_ac_number_spnr.setSelection(accountIndex - 1);
        }

        pstve_pay_ac_number_spnr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

                // Position p holds the label for accountList entry p + 1, so account_type receives
                // the raw account number that callEditHistoryAPI later sends as accountNo.
                account_type = accountList.get(arg2 + 1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // Same highlight rule as the account adapter, keyed on the same tracked position, applied
        // to the transaction type list.
        ArrayAdapter<String> debitAdapter4 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, PositivePayUtil.transactionType) {

            @SuppressLint("ResourceAsColor")
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) super.getView(position, convertView, parent);
                if (position == accountSelectedItemPosition && position != 0) {

                    view.setBackgroundColor(getResources().getColor(R.color.backgroundblue));
                    tv.setTextColor(getResources().getColor(R.color.white));

                }
                return view;
            }
        };
        debitAdapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        pstve_pay_txt_input_layout_trnsactn_type_spnr.setAdapter(debitAdapter4);
        // Updates trnsactn_type on each selection, including the one the spinner reports after its
        // adapter is set.
        pstve_pay_txt_input_layout_trnsactn_type_spnr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

                trnsactn_type = pstve_pay_txt_input_layout_trnsactn_type_spnr.getSelectedItem().toString();
                // Any of these three choices hides the required message a failed save may have
                // shown; other entries leave it as it is.
                if (trnsactn_type.equalsIgnoreCase("Add") || trnsactn_type.equalsIgnoreCase("Delete") || trnsactn_type.equalsIgnoreCase("Void")) {

                    pstv_pay_issue_histry_trnsactn_type_txt.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    /**
     * Reads every input afresh and trimmed, then either calls the API or flags only the first
     * missing value, in the order cheque number, payee, amount, date, transaction type, so one tap
     * reports one problem with a shake, a 50 ms vibration and focus on that field.
     */
    private void inputValidation() {

        cheque_nmbr_edtxt = pstve_pay_cheq_number_edtxt.getText().toString().trim();
        payee_edtxt = pstve_pay_payee_edtxt.getText().toString().trim();
        amount_edtxt = pstve_pay_amount_edtxt.getText().toString().trim();
        issue_date_txt = pstve_pay_issue_date_edtxt.getText().toString().trim();
        trnsactn_type = pstve_pay_txt_input_layout_trnsactn_type_spnr.getSelectedItem().toString();

        // Trimming means a box holding only spaces counts as empty. account_type is not checked
        // here; it holds whatever the account spinner last reported and stays null if that
        // listener never fired.
        if (!cheque_nmbr_edtxt.equals("") && !payee_edtxt.equals("") && !amount_edtxt.equals("") && !issue_date_txt.equals("") && !trnsactn_type.equalsIgnoreCase("Select Transaction Type")) {
            callEditHistoryAPI(cheque_nmbr_edtxt, payee_edtxt, amount_edtxt, issue_date_txt, account_type, IssueInputTypeID );
        } else if (cheque_nmbr_edtxt.equals("")) {
            pstve_pay_txt_input_layout_cheq_number.startAnimation(shake);
            pstve_pay_txt_input_layout_cheq_number.setError(getApplicationContext().getString(R.string.cheq_nmbr_is_req));
            vibe.vibrate(50);
            pstve_pay_cheq_number_edtxt.requestFocus();
        } else if (payee_edtxt.equals("")) {
            pstve_pay_txt_input_layout_payee.startAnimation(shake);
            pstve_pay_txt_input_layout_payee.setError(getApplicationContext().getString(R.string.payee_is_req));
            vibe.vibrate(50);
            pstve_pay_payee_edtxt.requestFocus();
        } else if (amount_edtxt.equals("")) {
            // When the amount layout reference is null the shake and error text are skipped, but
            // the vibration and focus still happen.
            if (pstve_pay_txt_input_layout_amount_lay != null) {
                pstve_pay_txt_input_layout_amount_lay.startAnimation(shake);
                pstve_pay_txt_input_layout_amount_lay.setError(getApplicationContext().getString(R.string.amount_is_req));
            }
            vibe.vibrate(50);
            pstve_pay_amount_edtxt.requestFocus();
        } else if (issue_date_txt.equals("")) {
            pstve_pay_txt_input_layout_issue_date.startAnimation(shake);
            pstve_pay_txt_input_layout_issue_date.setError(getApplicationContext().getString(R.string.date_is_req));
            vibe.vibrate(50);
            pstve_pay_issue_date_edtxt.requestFocus();
        } else if (trnsactn_type.equalsIgnoreCase("Select Transaction Type")) {
            pstve_pay_txt_input_layout_trnsactn_type_spnr.startAnimation(shake);
            vibe.vibrate(50);
            pstv_pay_issue_histry_trnsactn_type_txt.setVisibility(View.VISIBLE);
            pstv_pay_issue_histry_trnsactn_type_txt.setText(getApplicationContext().getString(R.string.trnsactn_type_req));
        }
    }

    /**
     * Builds the update payload, wraps it in an encoded envelope, posts it and handles both
     * outcomes; the progress dialog is shown before the request and dismissed in each callback.
     */
    private void callEditHistoryAPI(String checkNo, String payeeName, String amount, String issueDate, String accountNo, String issueInputId) {
        final ProgressDialog progressDialog = new ProgressDialog(PositivePayIssueHistorySaveChanges.this);
        // Not cancelable, so the back key cannot close it while the request is in flight.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.fetching_data));
        progressDialog.show();
        String url = getResources().getString(R.string.BASE_URL) + "update/issue/input";

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.accumulate("accountNo", accountNo);
            jsonObject.accumulate("amount", amount);
            jsonObject.accumulate("checkNo", checkNo);
            jsonObject.accumulate("issueInputId", issueInputId);
            jsonObject.accumulate("payeeName", payeeName);
            jsonObject.accumulate("issueDate", issueDate);
            // Add is sent as status Pending; any other type is sent as its own text, so Delete is
            // sent as Delete.
            jsonObject.accumulate("status", trnsactn_type.equalsIgnoreCase("Add") ? "Pending" : trnsactn_type);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The payload travels only in encoded form under data, with a SHA-256 digest of
        // CommonUtil.encryptionKey as data2 and a fixed resource string as data3.
        String data = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, jsonObject);
        String data2 = JwtSecurity.SHA256(CommonUtil.encryptionKey);

        JSONObject request = new JSONObject();
        try {
            request.accumulate("data", data);
            request.accumulate("data2", data2);
            request.accumulate("data3", getResources().getString(R.string.data3));
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        // onError first tries to parse the body as a ResponseFailed and falls back to showing the
        // raw text when that parse yields null.
        VolleyUtils.requestPostJSON(this, url, request, new VolleyResponseListener() {
            @Override
            public void onError(String response) {
                final ResponseFailed responseFailed = VolleyUtils.parseGsonResponse(response, ResponseFailed.class);
                progressDialog.dismiss();
                if (responseFailed == null) {
                    // A timeout only shows the message and leaves the user here to retry; any
                    // other unparsed error shows the message, then finishAffinity closes this
                    // activity and those below it in the task.
                    if (response.equalsIgnoreCase("Request Timed Out")) {
                        CommonUtil.okAlert(PositivePayIssueHistorySaveChanges.this, response, () -> {
                        });
                    } else {
                        CommonUtil.okAlert(PositivePayIssueHistorySaveChanges.this, response, () -> {
                            finishAffinity();
                        });
                    }
                } else {
                    // A parsed failure body shows the server's message as an error alert and keeps
                    // the screen open.
                    CommonUtil.showCustomAlert(PositivePayIssueHistorySaveChanges.this, responseFailed.getResponseData().getMessage(),AlertType.ERROR,
                        () -> {
                   });

                }
            }

            @Override
            public void onResponse(Object response) {
                // The reply is decoded with JwtSecurity.decodeToJSON before being parsed into
                // EditIssueData and stored in the static editIssueData.
                String resp = response.toString();
                resp = JwtSecurity.decodeToJSON("", resp);
                progressDialog.dismiss();
                editIssueData = VolleyUtils.parseGsonResponse(resp, EditIssueData.class);
                if (editIssueData != null) {
                    // Status 200 shows the server message and starts PositivePayActivity at once;
                    // any other status shows the message as an error and stays here. If parsing
                    // gave null, only the dialog is dismissed.
                    if (editIssueData.getStatus() == 200) {
                        CommonUtil.showCustomAlert(PositivePayIssueHistorySaveChanges.this, editIssueData.getResponseData().getMessage(),
                                AlertType.SUCCESS,
                                () -> {

                                });
                        Intent intent = new Intent(PositivePayIssueHistorySaveChanges.this, PositivePayActivity.class);
                        startActivity(intent);
                    } else {
                        CommonUtil.showCustomAlert(PositivePayIssueHistorySaveChanges.this, editIssueData.getResponseData().getMessage(),
                                AlertType.ERROR,
                                () -> {

                                });
                    }
                }
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Hides the soft keyboard; if nothing has focus it creates a fresh View so there is still a
     * view whose window token can be passed.
     */
    @SuppressLint("RestrictedApi")
    private void hideKeyboardPositivePayInput(Activity activity1) {
        final InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity1.getCurrentFocus();
        if (view == null) {
            view = new View(activity1);
        }
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Watcher tied to the view given at construction; afterTextChanged picks the field to check by
     * that view's id.
     */
    public class MyTextWatcher implements TextWatcher {

        private View view;

        public MyTextWatcher(View view) {
            this.view = view;
        }

        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
        }

        /**
         * For the matching box, non-empty text clears the layout error and detaches this watcher,
         * so later edits are no longer watched; empty text re-enables the error display. A view
         * whose id matches none of the four boxes is ignored.
         */
        public void afterTextChanged(Editable editable) {

            if (view.getId() == R.id.pstve_pay_cheq_number_edtxt) {
                if (!pstve_pay_cheq_number_edtxt.getText().toString().isEmpty()) {
                    pstve_pay_cheq_number_edtxt.removeTextChangedListener(this);
                    pstve_pay_txt_input_layout_cheq_number.setErrorEnabled(false);
                } else {
                    pstve_pay_txt_input_layout_cheq_number.setErrorEnabled(true);
                }
            } else if (view.getId() == R.id.pstve_pay_payee_edtxt) {
                if (!pstve_pay_payee_edtxt.getText().toString().isEmpty()) {
                    pstve_pay_payee_edtxt.removeTextChangedListener(this);
                    pstve_pay_txt_input_layout_payee.setErrorEnabled(false);
                } else {
                    pstve_pay_txt_input_layout_payee.setErrorEnabled(true);
                }
            } else if (view.getId() == R.id.pstve_pay_amount_edtxt) {
                if (!pstve_pay_amount_edtxt.getText().toString().isEmpty()) {
                    pstve_pay_amount_edtxt.removeTextChangedListener(this);
                    pstve_pay_txt_input_layout_amount_lay.setErrorEnabled(false);
                } else {
                    pstve_pay_txt_input_layout_amount_lay.setErrorEnabled(true);
                }
            } else if (view.getId() == R.id.pstve_pay_issue_date_edtxt) {
                if (!pstve_pay_issue_date_edtxt.getText().toString().isEmpty()) {
                    pstve_pay_issue_date_edtxt.removeTextChangedListener(this);
                    pstve_pay_txt_input_layout_issue_date.setErrorEnabled(false);
                } else {
                    pstve_pay_txt_input_layout_issue_date.setErrorEnabled(true);
                }
            }
        }
    }

}
