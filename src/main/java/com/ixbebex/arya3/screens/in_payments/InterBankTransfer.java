/*
 * Builds an inter-bank transfer entry screen inside the navigation shell. It fills source and
 * destination account spinners from the customer's SB and CR accounts, adds frequency and
 * loan-payment-type spinners, and wires date pickers for the transaction and expiration dates.
 * Account data is read from the static customer inquiry in AccountsActivity, and limits, feature
 * flags, holidays and geo come from the static login response in LoginActivity, all without null
 * checks. onCreate calls initViews first, then builds parallel lists whose index 0 is a
 * placeholder and whose other indexes match spinner positions. Picking a source account rebuilds
 * the destination lists without it, and picking a transaction date unlocks the expiration field,
 * which relies on the calendar that pick stored.
 */
package com.ixbebex.arya3.screens.in_payments;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.ixbebex.arya3.R;
import com.ixbebex.arya3.dto.AccountTransferRecipientsData;
import com.ixbebex.arya3.screens.accounts.AccountsActivity;
import com.ixbebex.arya3.screens.accounttransfer.AccountTransferUtil;
import com.ixbebex.arya3.screens.sidemenu.NavigationActivity;
import com.ixbebex.arya3.screens.user.LoginActivity;
import com.ixbebex.arya3.serverobjects.getrecipientlistresponse.GetRecipientListResponse;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.DisableSpecialCharacter;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class InterBankTransfer extends NavigationActivity {
    private static final String TAG = InterBankTransfer.class.getSimpleName();
    /**
     * Panels switched by the "send another transfer" action: the success panel and submit panel
     * are hidden and the details panel is shown again.
     */
    private LinearLayout transferSubmitDetailsLinearLayout,transferDetailsLinearLayout, transferRequestSuccessfulLinearlayout, layoutMyAndSomeOneTransfer;
    private TextInputLayout textInputLayoutAmountAccountTransfer, textInputLayoutTransactionDate, textInputLayoutExpirationDate;
    private EditText editTextTransferAmount, editTextTransactionDate, editTextExpirationDate, editTextRemarksAccountTransfer;
    private TextView txtAmountTransfer, txtFromAccConfirmTransfer, txtToRecipientTransfer, txtTransferRemarks, textViewSpinner_from_account_transfer, textViewSpinner_to_account_transfer,
            textViewSpinner_frequency_account_transfer, textViewSpinner_loanpaymenttype_account_transfer, txtAmountLabel, txtEditTransfer, txtTransferFrequency, txtTransferFrequencyType, textViewTransactionDateResult,
            textViewToAccountOrToRecipient, textViewFromAccountTransferFragment, textViewCharactersCount, textViewToAccountTransferFragment, textViewFrequencyTransferFragment, textViewTransferRemarksLabel;
    private Spinner spinnerFromAccount, spinnerToRecipientAccountTransfer, spinnerfrequencyAccountTransfer, spinnerLoanPaymentType;
    private TextView txtViewContinueAccTransfer,txtViewClearAccTransferFields, txtAccTransSuccessMsg, textViewContinueAccountTransferFirst, textViewOptionalExpirationDate, textViewTransactionDate, textViewExpirationDate, textViewExpirationDateResult;
    /**
     * Starts true and is not changed anywhere in this class.
     */
    Boolean transferAmountError = true;
    String sMessage, sAmount;
    private ImageView accountTransferImageView;
    private LinearLayout linearLayoutExpirationDate;
    /**
     * Keys of AccountTransferUtil.frequencies, in that map's iteration order; the frequency
     * spinner's positions index into this list, so position 0 and 1 carry special meaning in its
     * listener.
     */
    private ArrayList frequencyTypr;
    private TextView txtSendAnotherTransfer, txtWithinMyFi;
    private SharedPreferences settings;
    private String customerId;
    /**
     * Not assigned in this class.
     */
    ArrayList<String> accountTransferRecipientsAccountNumberList;
    /**
     * calendar is reused as the opening and maximum point for both date pickers;
     * transactionCalendar is set only when a transaction date is picked and is read as the
     * expiration picker's minimum.
     */
    private Calendar calendar, transactionCalendar;
    String date;
    /**
     * Seeds the transaction date picker's initial day; starts as the creation time and is replaced
     * by each picked transaction date.
     */
    private Date theDate;
    private String previousSelectedDate;
    /**
     * Static, so its value is shared by every instance of this activity and by any other class
     * that reads it.
     */
    public static GetRecipientListResponse getRecipientListResponse;
    /**
     * Destination-side lists rebuilt on every source selection; copyMaskedToAccountList is the
     * list wrapped by toAccountsAdapter, so edits to it change what the destination spinner shows.
     */
    private ArrayList<String> copyFromAccountList, copyMaskedFromAccountList, copyToAccountList, copyToAccountStringList, copyFromAccountStringList, copyMaskedToAccountList;
    ArrayList<AccountTransferRecipientsData> accountTransferRecipientsDataList;
    /**
     * Both hold the total count of customer accounts, including those that are neither SB nor CR
     * and so are skipped by the loops.
     */
    private int fromAccountsLength, toAccountsLength;
    /**
     * Recipient names used by updateToAccountSelection; in this class it is only assigned there,
     * when it is still null.
     */
    private ArrayList<String> accountTransferRecipientsList;
    ProgressDialog progressDialog;
    /**
     * Parallel lists for the source side: the raw account number, the nickname-plus-number label,
     * and (in maskedFromAccList) the masked label the spinner shows, all sharing the same index
     * for the same account.
     */
    private ArrayList<String> fromAccountsList, toAccountsList, fromAccountsStringList, toAccountsStringList;
    private ArrayList<String> maskedFromAccList, maskedToAccList;
    private ArrayAdapter toAccountsAdapter, someoneelsetoAccountsAdapter;
    /**
     * Selected positions start at -1 so no dropdown row is highlighted before the user chooses;
     * index holds the source position picked from the launching intent.
     */
    private int fromAccountSelectedItem = -1, toAccountSelectedItem = -1, frequencyAccountSelectedItem = -1, index=0;


    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Loads the screen layout and adds it as the first child of the container supplied by
        // NavigationActivity; initViews must run right after, because every step below reads the
        // bound view fields.
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams")
        View contentView = inflater.inflate(R.layout.activity_inter_bank_transfer, null, false);
        activityContainer.addView(contentView, 0);
        initViews(contentView);

        // Outside the US the frequency label, frequency spinner and transaction date field start
        // hidden; the feature-flag block further down may show some of them again.
        if (!LoginActivity.loginResponse.getResponseData().getGeo().equals("US")) {
            textViewFrequencyTransferFragment.setVisibility(View.GONE);
            spinnerfrequencyAccountTransfer.setVisibility(View.GONE);
            editTextTransactionDate.setVisibility(View.GONE);
        }

        // Copies the map's keys into a list so the frequency adapter can index them by position.
        frequencyTypr = new ArrayList<>(AccountTransferUtil.frequencies.keySet());

        // The remarks limit arrives as a string in the fund-transfer page config and is parsed
        // here; a non-numeric value would make parseInt throw and stop onCreate.
        int remarksLength = Integer.parseInt(LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getFundTransfer().getRemarksLength());
        // Hands the remarks field and the parsed limit to DisableSpecialCharacter, which applies
        // its input rules to that field.
        DisableSpecialCharacter.disableSpecialCharacter(editTextRemarksAccountTransfer, this, remarksLength);

        fromAccountsList = new ArrayList<>();
        fromAccountsStringList = new ArrayList<>();
        toAccountsList = new ArrayList<>();
        toAccountsStringList = new ArrayList<>();
        copyFromAccountList = new ArrayList<>();
        copyFromAccountStringList = new ArrayList<>();
        copyMaskedFromAccountList = new ArrayList<>();
        copyToAccountList = new ArrayList<>();
        copyToAccountStringList = new ArrayList<>();
        copyMaskedToAccountList = new ArrayList<>();
        calendar = Calendar.getInstance();
        theDate = calendar.getTime();
        // Each disabled loan payment flag removes its label from the shared static list in
        // AccountTransferUtil, so the removal is seen by every later reader of that list,
        // including the loan adapter built below; the strings must match the list entries exactly
        // or nothing is removed.
        if(!LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getFundTransfer().getLoanPayType().getRegular()) {
            AccountTransferUtil.loanPaymentTypes.remove("Regular");
        }
        if(!LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getFundTransfer().getLoanPayType().getPrincipal()) {
            AccountTransferUtil.loanPaymentTypes.remove("Principal  \u2013 No Due Date Change");
        }
        if(!LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getFundTransfer().getLoanPayType().getCurtailment()) {
            AccountTransferUtil.loanPaymentTypes.remove("Curtailment");
        }
        if(!LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getFundTransfer().getLoanPayType().getLoanPayoff()) {
            AccountTransferUtil.loanPaymentTypes.remove("LoanPayOff");
        }
        if(!LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getFundTransfer().getLoanPayType().getInterest()) {
            AccountTransferUtil.loanPaymentTypes.remove("Interest");
        }
        if(!LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getFundTransfer().getLoanPayType().getLateCharge()) {
            AccountTransferUtil.loanPaymentTypes.remove("LateCharge");
        }
        if(!LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getFundTransfer().getLoanPayType().getEscrow()) {
            AccountTransferUtil.loanPaymentTypes.remove("Escrow");
        }

        // Non-US only: with both future-dated and recurring transfers allowed, the date field and
        // frequency controls are shown; with future-dated transfers off, all three stay hidden;
        // with only future-dated transfers on, just the date field is shown.
        if (!(LoginActivity.loginResponse.getResponseData().getGeo()).equals("US")) {
            if (LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getFundTransfer().isFutureDateTransferAvailable() && LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getFundTransfer().isRecurringTransferAvailable()) {
                textViewFrequencyTransferFragment.setVisibility(View.VISIBLE);
                spinnerfrequencyAccountTransfer.setVisibility(View.VISIBLE);
                editTextTransactionDate.setVisibility(View.VISIBLE);
            } else if (!LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getFundTransfer().isFutureDateTransferAvailable()) {
                editTextTransactionDate.setVisibility(View.GONE);
                textViewFrequencyTransferFragment.setVisibility(View.GONE);
                spinnerfrequencyAccountTransfer.setVisibility(View.GONE);
            } else if (LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getFundTransfer().isFutureDateTransferAvailable()) {
                editTextTransactionDate.setVisibility(View.VISIBLE);
            }

        }

        // Both loop bounds come from the full account array; the type filter inside each loop
        // decides which entries reach the lists.
        fromAccountsLength = toAccountsLength = AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts().length;
        // Index 0 of every list is a placeholder, so list index i lines up with spinner position i
        // and position 0 means nothing chosen.
        fromAccountsList.add(0, "From Account");
        fromAccountsStringList.add(0, "From Account");

        toAccountsList.add(0, "To Account");
        toAccountsStringList.add(0, "To Account");

        maskedFromAccList = new ArrayList<>();
        maskedToAccList = new ArrayList<>();
        maskedToAccList.add(0, "To Account");
        maskedFromAccList.add(0, "From Account");

        copyToAccountList.add(0, "To Account");
        copyToAccountStringList.add(0, "To Account");
        copyMaskedToAccountList.add(0, "To Account");

        // Only SB and CR accounts (case-insensitive) become source options; for each one the same
        // index gets the masked display label, the raw number and the nickname-number label,
        // keeping the three lists parallel.
        for (int i = 0; i < fromAccountsLength; i++) {
            String maskedAccNo = CommonUtil.maskAccNo(AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo());
            if (AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountType().equalsIgnoreCase("SB") || AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountType().equalsIgnoreCase("CR")) {
                String nickNameMaskedAccNo = CommonUtil.fetchNickName(AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo()) + maskedAccNo;
                maskedFromAccList.add(nickNameMaskedAccNo);
                fromAccountsList.add("" + AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo());

                String nickNameAccNo = CommonUtil.fetchNickName(AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo()) + "-" + AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo();
                fromAccountsStringList.add(nickNameAccNo);

            }
        }

        // Same SB/CR filter for destinations; toAccountsStringList gets only the nickname, while
        // copyToAccountStringList gets nickname, a dash and the masked number, the form the
        // destination listener searches for "LOAN".
        for (int i = 0; i < toAccountsLength; i++) {
            if (AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountType().equalsIgnoreCase("SB") || AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountType().equalsIgnoreCase("CR")) {
                String maskedAccNo = CommonUtil.maskAccNo(AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo());
                String maskedNNAccoNo = CommonUtil.fetchNickName(AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo()) + maskedAccNo;
                maskedToAccList.add(maskedNNAccoNo);
                copyMaskedToAccountList.add(maskedNNAccoNo);

                toAccountsList.add("" + AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo());
                copyToAccountList.add("" + AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo());

                String nickNameAccNo = CommonUtil.fetchNickName(AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo());
                toAccountsStringList.add(nickNameAccNo);

                String withOutMaskedNNAccoNo = CommonUtil.fetchNickName(AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo()) + "-" + CommonUtil.maskAccNo(AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo());
                copyToAccountStringList.add(withOutMaskedNNAccoNo);

            }
        }

        settings = PreferenceManager.getDefaultSharedPreferences(InterBankTransfer.this);
        // Reads the stored customer id from default preferences; it is null when the key is
        // absent.
        customerId = PreferenceManager.getDefaultSharedPreferences(InterBankTransfer.this).getString("CUSTOMERID", null);
        // Returns from the success panel to the entry form without clearing any fields.
        txtSendAnotherTransfer.setOnClickListener(view -> {
            transferRequestSuccessfulLinearlayout.setVisibility(View.GONE);
            transferSubmitDetailsLinearLayout.setVisibility(View.GONE);
            transferDetailsLinearLayout.setVisibility(View.VISIBLE);
        });

        // Set before the adapter and initial selection below, so the selection made from the
        // intent reaches this listener.
        spinnerFromAccount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Every source change starts the destination lists over from the placeholder and
                // all SB/CR accounts, so an account removed by an earlier choice comes back; here
                // the type match is case-sensitive, unlike the loops above.
                fromAccountSelectedItem = position;
                copyToAccountList.clear();
                copyToAccountStringList.clear();
                copyMaskedToAccountList.clear();
                copyToAccountList.add(0, "To Account");
                copyToAccountStringList.add(0, "To Account");
                copyMaskedToAccountList.add(0, "To Account");
                for (int i = 0; i < toAccountsLength; i++) {
                    if (AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountType().equals("SB") || AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountType().equals("CR")) {
                        String maskedAccoNo = CommonUtil.maskAccNo(AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo());
                        copyToAccountList.add("" + AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo());
                        String nickNameMaskedAccoNo = CommonUtil.fetchNickName(AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo()) + maskedAccoNo;
                        copyMaskedToAccountList.add(nickNameMaskedAccoNo);
                        // Built the same way as the masked label, nickname followed directly by
                        // the masked number, with no dash between them.
                        String nickNameAccNo = CommonUtil.fetchNickName(AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo()) + maskedAccoNo;
                        copyToAccountStringList.add(nickNameAccNo);
                    }
                }
                // A real source choice enables the destination spinner and shows its label;
                // choosing the placeholder only hides the label and leaves the spinner's enabled
                // state as it was.
                if (position != 0) {
                    spinnerToRecipientAccountTransfer.setEnabled(true);
                    textViewFromAccountTransferFragment.setVisibility(View.VISIBLE);
                    // Removes the chosen source account from the destination side so the same
                    // account can't be picked on both sides; the adapter is rebuilt only when a
                    // removal happened.
                    if (copyToAccountList.contains(fromAccountsList.get(position))) {
                        copyToAccountList.remove(fromAccountsList.get(position));
                        copyToAccountStringList.remove(fromAccountsStringList.get(position));
                        copyMaskedToAccountList.remove(maskedFromAccList.get(position));
                        updateToAccountSpinnerAdapter();
                    }
                    // With no preselected recipient, the destination resets to the placeholder
                    // after each source change so a stale destination is not kept.
                    if (AccountTransferUtil.selectedRecipient == null) {
                        spinnerToRecipientAccountTransfer.setSelection(0);
                    }
                } else {
                    textViewFromAccountTransferFragment.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        updateFromAccountSpinnerAdapter();

        // A source account passed from the overview screen is looked up by its raw number in
        // fromAccountsList; because the lists are parallel, the found index is also the spinner
        // position.
        if (getIntent().hasExtra("SELECTED_ACCOUNT_FROM_OVERVIEW")) {
            index = fromAccountsList.indexOf(getIntent().getExtras().getString("SELECTED_ACCOUNT_FROM_OVERVIEW"));
        }else{
            index = 0;
        }
        spinnerFromAccount.setSelection(index);
        // Installs the destination adapter over copyMaskedToAccountList after the source selection
        // is set.
        updateToAccountSpinnerAdapter();

        // Highlights the currently selected frequency in the dropdown, except when it is the
        // placeholder at position 0.
        ArrayAdapter frequencyAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, frequencyTypr) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View unFocusedView = super.getDropDownView(position, convertView, parent);
                TextView view = (TextView) super.getView(position, convertView, parent);
                if (position == frequencyAccountSelectedItem) {
                    if (position != 0) {
                        unFocusedView.setBackgroundColor(getResources().getColor(R.color.backgroundblue));
                        view.setTextColor(getResources().getColor(R.color.white));
                    }
                }
                return unFocusedView;
            }
        };
        frequencyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerfrequencyAccountTransfer.setAdapter(frequencyAdapter);


        // Built after the removals above, so it lists only the loan payment types still enabled in
        // config.
        ArrayAdapter loanAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, AccountTransferUtil.loanPaymentTypes);
        loanAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerLoanPaymentType.setAdapter(loanAdapter);

        spinnerfrequencyAccountTransfer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 hides the frequency label; positions above 1 show the expiration date
                // section, while 0 and 1 hide it and clear any expiration text already entered.
                frequencyAccountSelectedItem = position;
                if (position != 0) {
                    textViewFrequencyTransferFragment.setVisibility(View.VISIBLE);
                } else {
                    textViewFrequencyTransferFragment.setVisibility(View.INVISIBLE);
                }
                if (position > 1) {
                    linearLayoutExpirationDate.setVisibility(View.VISIBLE);

                } else {
                    linearLayoutExpirationDate.setVisibility(View.GONE);
                    editTextExpirationDate.setText("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        spinnerToRecipientAccountTransfer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Shows the destination label for any real choice, then swaps the amount field for
                // the loan payment type spinner when the chosen destination label contains "LOAN";
                // for example, a nickname containing that word switches to the loan spinner.
                toAccountSelectedItem = position;
                if (position != 0) {
                    textViewToAccountTransferFragment.setVisibility(View.VISIBLE);
                } else {
                    textViewToAccountTransferFragment.setVisibility(View.INVISIBLE);
                }
                if (copyToAccountStringList.get(position).contains("LOAN")) {
                    textInputLayoutAmountAccountTransfer.setVisibility(View.GONE);
                    spinnerLoanPaymentType.setVisibility(View.VISIBLE);
                } else {
                    textInputLayoutAmountAccountTransfer.setVisibility(View.VISIBLE);
                    spinnerLoanPaymentType.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Runs when a transaction date is confirmed; it unlocks and clears the expiration field
        // first, so an expiration picked for an earlier transaction date is dropped.
        DatePickerDialog.OnDateSetListener dateListener = (view, year, monthOfYear, dayOfMonth) -> {
            editTextExpirationDate.setEnabled(true);
            editTextExpirationDate.setText(null);

            // transactionCalendar and theDate are set before the holiday check, so they hold the
            // picked day even when that day is refused and the field text stays as it was.
            transactionCalendar = Calendar.getInstance();
            transactionCalendar.set(Calendar.YEAR, year);
            transactionCalendar.set(Calendar.MONTH, monthOfYear);
            transactionCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            int dayPaymentOn = transactionCalendar.get(Calendar.DAY_OF_WEEK);
            theDate = transactionCalendar.getTime();
            // Holiday entries are matched as month/day/year without zero padding: a month index of
            // 2 and day 5 give "3/5/" followed by the year.
            String ExpirationDate = "" + (monthOfYear + 1) + "/" + dayOfMonth + "/" + year;
            List<String> fundsTransferList = Arrays.asList(LoginActivity.loginResponse.getResponseData().getHolidayCalender().getFundsTransfer());
            // Accepts the day only when it is neither a listed fund-transfer holiday nor a
            // Saturday or Sunday; otherwise an alert is shown and nothing is written.
            if (!fundsTransferList.contains(ExpirationDate) && dayPaymentOn != Calendar.SATURDAY && dayPaymentOn != Calendar.SUNDAY) {
                // US users see month/day/year, others day/month/year; the holiday lookup above
                // always uses month/day/year.
                if ((LoginActivity.loginResponse.getResponseData().getGeo()).equals("US")) {
                    editTextTransactionDate.setText("" + (monthOfYear + 1) + "/" + dayOfMonth + "/" + year);
                } else {
                    editTextTransactionDate.setText("" + dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                }
                previousSelectedDate = editTextTransactionDate.getText().toString();
            } else {
                CommonUtil.okAlert(InterBankTransfer.this, getResources().getString(R.string.blocked_date_alert_message_accounttransferfragment), () -> {
                });
            }
        };
        // Fires while the user scrolls the picker and alerts as soon as a blocked day is
        // highlighted; it doesn't stop the selection, so the confirm listeners repeat the same
        // check.
        DatePicker.OnDateChangedListener dayChangeListener = (view, year, monthOfYear, dayOfMonth) -> {
            Calendar mCalendar = Calendar.getInstance();
            mCalendar.set(Calendar.YEAR, year);
            mCalendar.set(Calendar.MONTH, monthOfYear);
            mCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            int dayPaymentOn = mCalendar.get(Calendar.DAY_OF_WEEK);
            String ExpirationDate = "" + (monthOfYear + 1) + "/" + dayOfMonth + "/" + year;
            List<String> fundsTransferList = Arrays.asList(LoginActivity.loginResponse.getResponseData().getHolidayCalender().getFundsTransfer());
            if (fundsTransferList.contains(ExpirationDate) || dayPaymentOn == Calendar.SATURDAY || dayPaymentOn == Calendar.SUNDAY) {
                CommonUtil.okAlert(InterBankTransfer.this, getResources().getString(R.string.blocked_date_alert_message_accounttransferfragment), () -> {
                });
            }
        };
        // The expiration field stays disabled until a transaction date is confirmed, which is also
        // when transactionCalendar is first set for the expiration picker's minimum.
        editTextExpirationDate.setEnabled(false);
        editTextTransactionDate.setOnClickListener(view -> {
            // Resets calendar to now, so the minimum is the current moment and the maximum is now
            // plus the configured number of days; for example, a config of 30 allows up to 30 days
            // ahead.
            calendar = Calendar.getInstance();
            // theDate is split into year, month and day; the month from "MM" is 1-based, hence the
            // minus one when passed to the 0-based DatePicker.
            int theDateY = Integer.valueOf((String) DateFormat.format("yyyy", theDate));
            int theDateM = Integer.valueOf((String) DateFormat.format("MM", theDate));
            int theDateD = Integer.valueOf((String) DateFormat.format("dd", theDate));
            DatePickerDialog datePickerDialog = new DatePickerDialog(InterBankTransfer.this, dateListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            // init overrides the dialog's initial today date with theDate and attaches the
            // blocked-day warning listener.
            datePickerDialog.getDatePicker().init(theDateY, theDateM - 1, theDateD, dayChangeListener);
            datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
            int maxDaysAllowedForFutureTransfers = Integer.parseInt(LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getFundTransfer().getMaxDaysAllowedForFutureTransfers());
            // calendar is left advanced by the allowed days after this, which is where the
            // expiration picker then opens.
            calendar.add(Calendar.DATE, maxDaysAllowedForFutureTransfers);
            datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
            datePickerDialog.show();
        });

        // Same holiday and weekend check as for the transaction date, but writes the expiration
        // date; both branches write month/day/year.
        DatePickerDialog.OnDateSetListener dateListener1 = (view, year, monthOfYear, dayOfMonth) -> {
            Calendar mCalendar = Calendar.getInstance();
            mCalendar.set(Calendar.YEAR, year);
            mCalendar.set(Calendar.MONTH, monthOfYear);
            mCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            int dayPaymentOn = mCalendar.get(Calendar.DAY_OF_WEEK);
            String ExpirationDate = "" + (monthOfYear + 1) + "/" + dayOfMonth + "/" + year;
            List<String> fundsTransferList = Arrays.asList(LoginActivity.loginResponse.getResponseData().getHolidayCalender().getFundsTransfer());
            if (!fundsTransferList.contains(ExpirationDate) && dayPaymentOn != Calendar.SATURDAY && dayPaymentOn != Calendar.SUNDAY) {
                if ((LoginActivity.loginResponse.getResponseData().getGeo()).equals("US")) {
                    editTextExpirationDate.setText("" + (monthOfYear + 1) + "/" + dayOfMonth + "/" + year);
                } else {
                    editTextExpirationDate.setText("" + (monthOfYear + 1) + "/" + dayOfMonth + "/" + year);
                }
            } else {
                CommonUtil.okAlert(InterBankTransfer.this, getResources().getString(R.string.blocked_date_alert_message_accounttransferfragment), () -> {
                });
            }
        };
        editTextExpirationDate.setOnClickListener(view -> {
            // Opens at whatever calendar holds, which after a transaction-date pick is today plus
            // the allowed days; the minimum comes from the confirmed transaction date.
            DatePickerDialog datePickerDialog = new DatePickerDialog(InterBankTransfer.this, dateListener1, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.getDatePicker().init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), dayChangeListener);
            datePickerDialog.getDatePicker().setMinDate(transactionCalendar.getTimeInMillis());
            int maxDaysAllowedForFutureTransfers = Integer.parseInt(LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getFundTransfer().getMaxDaysAllowedForFutureTransfers());
            // Advances the shared calendar again, so each further opening of this picker starts
            // the allowed number of days later, until the transaction picker resets it.
            calendar.add(Calendar.DATE, maxDaysAllowedForFutureTransfers);
            datePickerDialog.show();
        });
        // A recipient preselected elsewhere shows the optional expiration label and loads the
        // recipient list into the destination spinner; without one, the destination stays disabled
        // until a source account is chosen.
        if (AccountTransferUtil.selectedRecipient != null) {
            textViewOptionalExpirationDate.setVisibility(View.VISIBLE);
            spinnerToRecipientAccountTransfer.setEnabled(true);
            updateToAccountSelection();
        } else {
            Log.i(TAG, "getArguments() is null");
            spinnerToRecipientAccountTransfer.setEnabled(false);
        }

    }

    /**
     * Selects the preselected recipient in the destination spinner by matching beneficiary names
     * case-insensitively and stopping at the first match; no match leaves the spinner unchanged.
     */
    private void updateToAccountSelection() {
        if (accountTransferRecipientsList != null) {
            for (int i = 0; i < accountTransferRecipientsList.size(); i++) {
                if (AccountTransferUtil.selectedRecipient != null) {
                    if (AccountTransferUtil.selectedRecipient.getBeneficiaryName().equalsIgnoreCase(accountTransferRecipientsList.get(i))) {
                        spinnerToRecipientAccountTransfer.setEnabled(true);
                        toAccountSelectedItem = i;
                        someoneelsetoAccountsAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, accountTransferRecipientsList);
                        spinnerToRecipientAccountTransfer.setAdapter(someoneelsetoAccountsAdapter);
                        spinnerToRecipientAccountTransfer.setSelection(i);
                        someoneelsetoAccountsAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        } else {
            // On a null list an empty list is created and installed as the destination adapter,
            // replacing the account adapter, so the destination spinner shows no entries.
            spinnerToRecipientAccountTransfer.setEnabled(true);
            accountTransferRecipientsList = new ArrayList<>();
            someoneelsetoAccountsAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, accountTransferRecipientsList);
            spinnerToRecipientAccountTransfer.setAdapter(someoneelsetoAccountsAdapter);
            someoneelsetoAccountsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Wraps maskedFromAccList in an adapter that highlights the currently selected source row in
     * the dropdown, except the placeholder at position 0.
     */
    private void updateFromAccountSpinnerAdapter() {
        ArrayAdapter fromAccountAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, maskedFromAccList) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View unFocusedView = super.getDropDownView(position, convertView, parent);
                TextView view = (TextView) super.getView(position, convertView, parent);

                if (position == fromAccountSelectedItem) {
                    if (position != 0) {
                        unFocusedView.setBackgroundColor(getResources().getColor(R.color.backgroundblue));
                        view.setTextColor(getResources().getColor(R.color.white));
                    }
                }

                return unFocusedView;
            }
        };
        fromAccountAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerFromAccount.setAdapter(fromAccountAdapter);
    }


    /**
     * Creates a new adapter over copyMaskedToAccountList each time, so the destination spinner
     * picks up the list's current contents; the selected destination row is highlighted unless it
     * is the placeholder.
     */
    private void updateToAccountSpinnerAdapter() {
        toAccountsAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, copyMaskedToAccountList) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View unFocusedView = super.getDropDownView(position, convertView, parent);
                TextView view = (TextView) super.getView(position, convertView, parent);
                if (position == toAccountSelectedItem) {
                    Log.i(TAG, "++++++++++++++++++++++++++ ");
                    if (position != 0) {
                        unFocusedView.setBackgroundColor(getResources().getColor(R.color.backgroundblue));
                        view.setTextColor(getResources().getColor(R.color.white));
                    }
                }
                return unFocusedView;
            }
        };
        toAccountsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerToRecipientAccountTransfer.setAdapter(toAccountsAdapter);
    }
    /**
     * Binds every view field from the inflated layout; onCreate depends on all of them being set
     * before it configures visibility and listeners.
     */
    private void initViews(View contentView) {

        editTextTransferAmount = contentView.findViewById(R.id.editTextTransferAmount);
        editTextRemarksAccountTransfer = contentView.findViewById(R.id.editTextRemarks);
        txtFromAccConfirmTransfer = contentView.findViewById(R.id.txtFromAccConfirmTransfer);
        txtToRecipientTransfer = contentView.findViewById(R.id.txtToRecipientTransfer);
        txtAmountTransfer = contentView.findViewById(R.id.txtAmountTransfer);
        txtAmountLabel = contentView.findViewById(R.id.txtAmountLabel);
        txtTransferFrequency = contentView.findViewById(R.id.txtTransferFrequency);
        txtTransferFrequencyType = contentView.findViewById(R.id.txtTransferFrequencyType);
        textViewTransactionDateResult = contentView.findViewById(R.id.textViewTransactionDateResult);

        textViewTransferRemarksLabel = contentView.findViewById(R.id.textViewTransferRemarksLabel);
        txtTransferRemarks = contentView.findViewById(R.id.txtTransferRemarks);
        textViewSpinner_from_account_transfer = contentView.findViewById(R.id.textViewSpinner_from_account_transfer);
        textViewSpinner_to_account_transfer = contentView.findViewById(R.id.textViewSpinner_to_account_transfer);
        textViewSpinner_frequency_account_transfer = contentView.findViewById(R.id.textViewSpinner_frequency_account_transfer);
        textViewSpinner_loanpaymenttype_account_transfer = contentView.findViewById(R.id.textViewSpinner_loanpaymenttype_account_transfer);
        txtEditTransfer = contentView.findViewById(R.id.txtEditTransfer);
        transferSubmitDetailsLinearLayout = contentView.findViewById(R.id.transferSubmitDetailsLinearLayout);
        transferDetailsLinearLayout = contentView.findViewById(R.id.transferDetailsLinearLayout);
        layoutMyAndSomeOneTransfer = contentView.findViewById(R.id.layoutMyAndSomeOneTransfer);
        textViewFromAccountTransferFragment = contentView.findViewById(R.id.textViewFromAccountInterBankTransfer);
        textViewToAccountTransferFragment = contentView.findViewById(R.id.textViewToAccountTransferFragment);
        textViewFrequencyTransferFragment = contentView.findViewById(R.id.textViewFrequencyTransferFragment);

        txtSendAnotherTransfer = contentView.findViewById(R.id.txtSendAnotherTransfer);

        transferRequestSuccessfulLinearlayout = contentView.findViewById(R.id.transferRequestSuccessfulLinearlayout);
        txtAccTransSuccessMsg = contentView.findViewById(R.id.txtAccTransSuccessMsg);
        accountTransferImageView = contentView.findViewById(R.id.accountTransfer_status_imageview);
        textInputLayoutAmountAccountTransfer = contentView.findViewById(R.id.textInputLayoutAmountAccountTransfer);
        txtViewContinueAccTransfer = contentView.findViewById(R.id.txtViewContinueAccTransfer);
        textViewOptionalExpirationDate = contentView.findViewById(R.id.textViewOptionalExpirationDate);
        textViewTransactionDate = contentView.findViewById(R.id.textViewTransactionDate);
        textViewCharactersCount = contentView.findViewById(R.id.textViewCharactersCount);
        textViewToAccountOrToRecipient = contentView.findViewById(R.id.textViewToAccountOrToRecipient);
        txtViewClearAccTransferFields = contentView.findViewById(R.id.txtViewCancelFirstTimeLogin);
        textViewContinueAccountTransferFirst = contentView.findViewById(R.id.textViewContinueAccountTransferFirst);
        textViewExpirationDate = contentView.findViewById(R.id.textViewExpirationDate);
        textViewExpirationDateResult = contentView.findViewById(R.id.textViewExpirationDateResult);
        spinnerFromAccount = contentView.findViewById(R.id.spinnerFromAccountInterBankTransfer);
        spinnerToRecipientAccountTransfer = contentView.findViewById(R.id.spinnerToRecipientInterBankTransfer);
        spinnerfrequencyAccountTransfer = contentView.findViewById(R.id.spinnerfrequencyAccountTransfer);
        spinnerLoanPaymentType = contentView.findViewById(R.id.spinnerLoanPaymentType);
        linearLayoutExpirationDate = contentView.findViewById(R.id.linearLayoutExpirationDate);
        editTextExpirationDate = contentView.findViewById(R.id.editTextExpirationDate);
        editTextTransactionDate = contentView.findViewById(R.id.editTextTransactionDate);
        textInputLayoutTransactionDate = contentView.findViewById(R.id.textInputLayoutTransactionDate);
        textInputLayoutExpirationDate = contentView.findViewById(R.id.textInputLayoutExpirationDate);

        // Reformats the typed digits as an amount with two decimal places
        editTextTransferAmount.addTextChangedListener(new TextWatcher() {
            // Never reassigned, so it stays empty and the check below only skips reformatting when
            // the field itself is empty.
            private String current = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().equals(current)) {
                    // The listener is removed while the text is rewritten so setText doesn't fire
                    // this method again and loop.
                    editTextTransferAmount.removeTextChangedListener(this);

                    // Strips dollar signs, commas and the decimal point so the digits read as a
                    // whole count of cents.
                    String cleanString = s.toString().replaceAll("[$,.]", "");

                    // Divides the cent count by 100 with two decimals: typing 1 gives 0.01, then
                    // typing 5 gives "0.015", cleaned to 15, which becomes 0.15.
                    BigDecimal parsed = new BigDecimal(cleanString).setScale(
                            2, BigDecimal.ROUND_FLOOR).divide(new BigDecimal(100),
                            BigDecimal.ROUND_FLOOR);
                    // Formats with US currency rules, then drops the dollar sign and grouping
                    // commas, so 1234.5 ends up as "1234.50".
                    String formatted = NumberFormat.getCurrencyInstance(new Locale("en", "US")).format(parsed);
                    String replaceAll = formatted.replaceAll("[$,]", "");

                    editTextTransferAmount.setText(replaceAll);
                    // Moves the cursor to the end so further typing keeps shifting digits in from
                    // the right.
                    editTextTransferAmount.setSelection(replaceAll.length());

                    editTextTransferAmount.addTextChangedListener(this);
                }
            }
        });
    }
}
