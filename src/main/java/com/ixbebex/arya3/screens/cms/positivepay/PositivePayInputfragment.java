/*
 * A form for entering positive pay check issues one at a time. Account choices come from the
 * customer's accounts, filtered by type flags in the login configuration, and transaction types
 * come from PositivePayUtil.transactionType. Each Add press validates the form, classifies the
 * entry through getStatus and appends it to the static positivePayIssueInputDataList, then shows
 * the running count and total through showAddedData. MyTextWatcher rewrites the amount field as
 * cents-based currency on every keystroke. initViews must run before any listener wiring, and
 * onCreateView must create the list before onResume or clearInputs read its size.
 */
package com.ixbebex.arya3.screens.cms.positivepay;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.textfield.TextInputLayout;
import com.ixbebex.arya3.R;
import com.ixbebex.arya3.dto.PositivePayIssueInputData;
import com.ixbebex.arya3.screens.accounts.AccountsActivity;
import com.ixbebex.arya3.screens.user.LoginActivity;
import com.ixbebex.arya3.serverobjects.CustomerInquiry.responseData;
import com.ixbebex.arya3.utils.CommonUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * maskedAccountsList and accountList are parallel: the spinner shows the first, and the second
 * supplies the raw account number at the same position.
 */
public class PositivePayInputfragment extends Fragment {

    private static final String TAG = "PositivePayInputfragment";
    private Spinner spinnerAccountsPositivePayInput, spinnerTransactionTypeIssueInputPositivePay;
    private TextView positvePayInputCheckNo, textViewAccountNumberPositivePayInputTitle, textViewTransactionTypePositivePayInputFragmentTitle;
    private TextView textViewSpinnerErrorPositivePayInput, textViewSpinnerErrorTransactionType;
    private TextView textViewAddPositivePay, textViewReviewAndSubmit, txtViewNumberOfChecks, txtViewTotalAmount, txtViewCancelPositivePay;
    private EditText editTextCheckNumberPositivePayInput, editTextIssueDateInputPositivePay, editTextAmountIssueInputPositivePay, editTextPayeeNamePositivePayInput;
    private Vibrator vibe;
    private TextInputLayout textInputLayoutCheckNumberPositivePayInput, textInputLayoutIssueDateInputPositivePay, textInputLayoutAmountIssueInputPositivePay, textInputLayoutPayeeNamePositivePayInput;
    /**
     * Reset to the current time on every click of the issue date field.
     */
    private Calendar calendar;
    /**
     * Built from the picked date; only the text written into the date field is read back by this
     * class.
     */
    private Calendar transactionCalendar;
    private Animation shake;
    /**
     * Public and static, but replaced by a new empty list on every onCreateView, so entries last
     * only until the view is built again.
     */
    public static List<PositivePayIssueInputData> positivePayIssueInputDataList;
    /**
     * Index 0 is the "Select Account" placeholder, paired with "" at index 0 of accountList.
     */
    private ArrayList<String> maskedAccountsList;
    private ArrayList<String> accountList;
    private LinearLayout linearLayoutEntireAddInput, linearLayoutNumberofChecksandSubmit, linearLayoutEntireInputFragment;
    private TextView textViewTransactionTypeCodes;
    private ArrayList<String> spinnerTransactionTypeList;

    /**
     * Counts every customer account, not only the ones that pass the type filters and reach the
     * spinner.
     */
    private int accountsLength;

    /**
     * Checked by both drop-down adapters to highlight a row; it starts at -1, which matches no
     * position.
     */
    private int accountSelectedItemPosition = -1;

    /**
     * Holds the formatted amount when it is above zero, otherwise an empty string.
     */
    private String sAmount;
    /**
     * Read by the amount watcher before reformatting and set back to true after every change, so
     * formatting runs while it stays true.
     */
    private boolean amountError = true;
    private ViewPager viewPager;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        final View positivepayInputView = inflater.inflate(R.layout.positivepay_inputfragment, container, false);

//       Relating to UI Elements/Views
        initViews(positivepayInputView);
        // Resize mode makes the window shrink when the keyboard opens, so it does not cover the
        // lower fields.
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Looked up in the host activity's layout, not in the view inflated here.
        viewPager = (ViewPager) getActivity().findViewById(R.id.viewPagerPositivePay);

        // Loading the Shake Animation for Spinner Error.
        shake = AnimationUtils.loadAnimation(getActivity(), R.anim.buttonanimator);
        // Gives a 50 ms buzz for each missing field that inputValidation finds.
        vibe = (Vibrator) requireActivity().getSystemService(Context.VIBRATOR_SERVICE);


        // Register to a event of Entered Amount.
        editTextAmountIssueInputPositivePay.addTextChangedListener(new MyTextWatcher(editTextAmountIssueInputPositivePay));

//        Spinner Initialization
        positivePayIssueInputDataList = new ArrayList<>();
        maskedAccountsList = new ArrayList<>();
        accountList = new ArrayList<>();
        spinnerTransactionTypeList = new ArrayList<>();


        // The placeholders keep list indexes equal to spinner positions; inputValidation treats
        // position 0 as nothing selected.
        maskedAccountsList.add(0, "Select Account");
        accountList.add("");
        spinnerTransactionTypeList.add(0, "Select TransactionType");

        accountsLength = AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts().length;

        // Each account type is matched without regard to case against four types, each with its
        // own flag. An account is added at most once, since its type can equal only one of them,
        // and an unlisted type or a disabled flag skips it.
        for (int i = 0; i < accountsLength; i++) {
            final String maskNumber = CommonUtil.maskAccNo(AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo());
            // List each account whose type is enabled for positive pay

            if (AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountType().equalsIgnoreCase("SAVINGS") && LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getPositivePay().isShowSavingsAcc()) {
                // The label is the nickname followed by the masked number, and the raw number goes
                // into accountList at the same index.
                maskedAccountsList.add(CommonUtil.fetchNickName(AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo()) + maskNumber);
                accountList.add(AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo());

            }
            if (AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountType().equalsIgnoreCase("CHECKING") && LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getPositivePay().isShowCheckingsAcc()) {
                maskedAccountsList.add(CommonUtil.fetchNickName(AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo()) + maskNumber);
                accountList.add(AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo());
            }
            if (AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountType().equalsIgnoreCase("CD") && LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getPositivePay().isShowCDAcc()) {
                maskedAccountsList.add(CommonUtil.fetchNickName(AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo()) + maskNumber);
                accountList.add(AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo());
            }
            if (AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountType().equalsIgnoreCase("LOAN") && LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getPositivePay().isShowLoanAcc()) {
                maskedAccountsList.add(CommonUtil.fetchNickName(AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo()) + maskNumber);
                accountList.add(AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo());
            }

        }

//        On Selected Item Listener spinnerAccountsPositivePayInput
        spinnerAccountsPositivePayInput.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder, so it clears the floating title; any real choice
                // hides the error text and shows the title instead.
                hideKeyboardPositivePayInput();
                if (position != 0) {
                    textViewSpinnerErrorPositivePayInput.setVisibility(View.GONE);
                    textViewAccountNumberPositivePayInputTitle.setText(requireContext().getResources().getString(R.string.positive_pay_input_fragment_account_number));


                } else {
                    textViewAccountNumberPositivePayInputTitle.setText("");

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
//        On Selection of the Transaction Type
        spinnerTransactionTypeIssueInputPositivePay.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                hideKeyboardPositivePayInput();
                if (position != 0) {
                    textViewSpinnerErrorTransactionType.setVisibility(View.GONE);
                    textViewTransactionTypePositivePayInputFragmentTitle.setText(requireContext().getResources().getString(R.string.positive_pay_input_transaction_type));
                } else {
                    textViewTransactionTypePositivePayInputFragmentTitle.setText("");
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // On Click Event Of Transaction Type Codes
        textViewTransactionTypeCodes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a help dialog with the add, delete and void titles, each followed by its
                // explanation string.
                final AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
                // The resource text is wrapped in a font tag and parsed as HTML, so the add title
                // shows in blue.
                Spanned strTitleAdd = Html.fromHtml("<font color='blue'>" + new SpannableStringBuilder(getResources().getString(R.string.addtitle_positivepay)));
                SpannableStringBuilder addSb = new SpannableStringBuilder(strTitleAdd);
                StyleSpan styleSpannedTitle = new StyleSpan(Typeface.NORMAL);
                addSb.setSpan(styleSpannedTitle, 0, addSb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                String strDelete = getResources().getString(R.string.deletetitle_positivepay);
                SpannableStringBuilder spannableStrDelete = new SpannableStringBuilder(strDelete);
                Spanned spannedStringDelete = Html.fromHtml("<font color='blue'>" + spannableStrDelete);
                SpannableStringBuilder deleteSb = new SpannableStringBuilder(spannedStringDelete);
                StyleSpan styleSpannedDelete = new StyleSpan(Typeface.NORMAL);
                spannableStrDelete.setSpan(styleSpannedDelete, 0, spannableStrDelete.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                String strVoid = getResources().getString(R.string.voidtitle_positivepay);
                SpannableStringBuilder spannableStrVoid = new SpannableStringBuilder(strVoid);
                Spanned spannedStringVoid = Html.fromHtml("<font color='blue'>" + spannableStrVoid);
                SpannableStringBuilder voidSb = new SpannableStringBuilder(spannedStringVoid);
                StyleSpan styleSpannedVoid = new StyleSpan(Typeface.NORMAL);
                spannableStrVoid.setSpan(styleSpannedVoid, 0, spannableStrVoid.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                // Message order: add title, info2, blank line, delete title, info3, blank line,
                // void title, info4.
                alertDialog.setMessage(addSb.append("\n").append(getResources().getString(R.string.positive_pay_input_info2)).
                        append("\n\n").append(deleteSb).append("\n").append(getResources().getString(R.string.positive_pay_input_info3)).
                        append("\n\n").append(voidSb).append("\n").append(getResources().getString(R.string.positive_pay_input_info4)));

                // Not cancelable, so only the OK button closes the dialog.
                alertDialog.setCancelable(false);
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        alertDialog.dismiss();
                    }
                });
                alertDialog.show();
            }
        });

//        Adapter For Account Number
        final ArrayAdapter<String> maskAccountsAdapter = new ArrayAdapter<String>(getContext(),
                android.R.layout.simple_spinner_dropdown_item, maskedAccountsList) {
            @Override
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) super.getView(position, convertView, parent);
                if (position == accountSelectedItemPosition && position != 0) {
                    view.setBackgroundColor(getResources().getColor(R.color.backgroundblue));
                    tv.setTextColor(getResources().getColor(R.color.white));
                }
                return view;
            }

        };
        maskAccountsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerAccountsPositivePayInput.setAdapter(maskAccountsAdapter);

        // Adapter for Transaction Type
        final ArrayAdapter<String> spinnerTransactionTypeAdapter = new ArrayAdapter<String>(getContext(),
                android.R.layout.simple_spinner_dropdown_item, PositivePayUtil.transactionType) {
            @Override
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) super.getView(position, convertView, parent);
                if (position == accountSelectedItemPosition && position != 0) {
                    view.setBackgroundColor(getResources().getColor(R.color.backgroundblue));
                    tv.setTextColor(getResources().getColor(R.color.white));
                }
                return view;
            }

        };
        spinnerTransactionTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerTransactionTypeIssueInputPositivePay.setAdapter(spinnerTransactionTypeAdapter);


//      Transaction date picker  or Issue date
        final DatePickerDialog.OnDateSetListener transactionDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // A fresh Calendar takes the picked year, month and day.
                transactionCalendar = Calendar.getInstance();
                transactionCalendar.set(Calendar.YEAR, year);
                transactionCalendar.set(Calendar.MONTH, monthOfYear);
                transactionCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                transactionCalendar.get(Calendar.DAY_OF_WEEK);

                // The picker's month is zero-based, hence +1: monthOfYear 0 with day 7 gives
                // "1/7/" followed by the year, without zero padding.
                editTextIssueDateInputPositivePay.setText((monthOfYear + 1) + "/" + dayOfMonth + "/" + year);

            }
        };

        final DatePicker.OnDateChangedListener transactionDateChangeListener = new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker datePicker, int i, int i1, int i2) {

            }
        };


        // Each click opens a picker preset to today.
        editTextIssueDateInputPositivePay.setOnClickListener(v -> {
            hideKeyboardPositivePayInput();
            DatePickerDialog transactionDateDialog;
            calendar = Calendar.getInstance();

            transactionDateDialog = new DatePickerDialog(requireContext(), transactionDateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));

            // Re-initialises the picker to today and attaches a listener that does nothing.
            transactionDateDialog.getDatePicker().init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), transactionDateChangeListener);

            // Integer.parseInt throws NumberFormatException if the configured maximum days is not
            // an integer string.
            calendar.add(Calendar.DATE, Integer.parseInt(LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getFundTransfer().getMaxDaysAllowedForFutureTransfers()));

            transactionDateDialog.show();


        });


//        Add Button Implmenetation Onclick Listener
        textViewAddPositivePay.setOnClickListener(view1 -> {
            // Only account, transaction type and check number are required to get past this check.
            if (inputValidation()) {
                PositivePayIssueInputData positivePayIssueInputData = new PositivePayIssueInputData();
                // Uses the spinner position as an index into accountList, relying on the parallel
                // lists lining up.
                positivePayIssueInputData.setAccountNumber(accountList.get(spinnerAccountsPositivePayInput.getSelectedItemPosition()));
                // The check number is trimmed and then padded by CommonUtil.checkNumberPadding;
                // getStatus pads the same field when it looks for duplicates.
                positivePayIssueInputData.setCheckNumber(CommonUtil.checkNumberPadding(editTextCheckNumberPositivePayInput.getText().toString().trim()));
                positivePayIssueInputData.setAmount(editTextAmountIssueInputPositivePay.getText().toString().trim());
                positivePayIssueInputData.setIssueDate(editTextIssueDateInputPositivePay.getText().toString().trim());
                positivePayIssueInputData.setPayee(editTextPayeeNamePositivePayInput.getText().toString().trim());
                // getStatus reads the form fields, not this record, so it must run while the form
                // still holds the entry.
                positivePayIssueInputData.setTransactionType(getStatus());
                // A "Duplicate" status means the entry is not stored and only a toast is shown.
                if (positivePayIssueInputData.getTransactionType().equalsIgnoreCase("Duplicate")) {
                    Toast.makeText(getContext(), "You cannot insert duplicate issue input", Toast.LENGTH_SHORT).show();
                } else {
                    // After adding, showAddedData clears the form and redraws the count and total.
                    positivePayIssueInputDataList.add(positivePayIssueInputData);
                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.checkaddedtothelist_issueinput), Toast.LENGTH_SHORT).show();
                    // Displays number of checks entered and amount
                    showAddedData();
                }

            }
        });

//      Review submit Button
        textViewReviewAndSubmit.setOnClickListener(view -> {
            // Started through the activity with request code 700, so the result goes to the
            // activity, not to this fragment.
            Intent positivepayreview = new Intent(getActivity(), ReviewAndSubmitActivity.class);
            getActivity().startActivityForResult(positivepayreview, 700);
            // Only the form is cleared; the collected list stays for the review screen.
            clearInputs();
        });

        // Cancel clears the form fields but keeps entries already added.
        txtViewCancelPositivePay.setOnClickListener(v -> clearInputs());

        // The geo check is case-sensitive: every geo except exactly "IN" gets the check number
        // hint, and "IN" gets its own label text.
        if (!LoginActivity.loginResponse.getResponseData().getGeo().equals("IN")) {
            textInputLayoutCheckNumberPositivePayInput.setHint(getResources().getString(R.string.positivepay_check_no));
        }

        if (LoginActivity.loginResponse.getResponseData().getGeo().equals("IN")) {
            positvePayInputCheckNo.setText(getResources().getString(R.string.numberofchecks_positivepayinput_in));
        }

        return positivepayInputView;
    }

    /**
     * Returns "Duplicate" when the selected account plus padded check number matches a stored
     * entry, ignoring case. Otherwise the selected type decides: Void gives "Void", Delete gives
     * "Delete", and Add gives "Void" when the amount is empty or "0.00" or the date is empty, else
     * "Pending". Any other type gives "Pending". For example, Add with amount "25.00" and a date
     * set returns "Pending", but with amount "0.00" it returns "Void".
     */
    private String getStatus() {
        String duplicateStatusReturn = "Pending";
        boolean duplicateStatus = false;
        // With an empty list the duplicate scan is skipped.
        if (positivePayIssueInputDataList.size() > 0) {
            // The key joins account number and padded check number into one string, which is
            // compared against the same join of each stored entry.
            String accNum = accountList.get(spinnerAccountsPositivePayInput.getSelectedItemPosition()) + CommonUtil.checkNumberPadding(editTextCheckNumberPositivePayInput.getText().toString());
            for (PositivePayIssueInputData positivePayIssueInputData : positivePayIssueInputDataList) {
                if (accNum.equalsIgnoreCase(positivePayIssueInputData.getAccountNumber() + positivePayIssueInputData.getCheckNumber())) {
                    duplicateStatus = true;
                    break;
                }
            }

        }
        if (duplicateStatus) {
            duplicateStatusReturn = "Duplicate";
        } else {

            String transactionType = PositivePayUtil.transactionType.get(spinnerTransactionTypeIssueInputPositivePay.getSelectedItemPosition());
            if (transactionType.equalsIgnoreCase("Void")) {
                return "Void";
            } else if (transactionType.equalsIgnoreCase("Delete")) {
                return "Delete";
            } else if (transactionType.equalsIgnoreCase("Add")) {
                if (editTextAmountIssueInputPositivePay.getText().toString().isEmpty() || editTextAmountIssueInputPositivePay.getText().toString().equalsIgnoreCase("0.00") || editTextIssueDateInputPositivePay.getText().toString().isEmpty()) {
                    return "Void";
                } else {
                    return duplicateStatusReturn;
                }
            }
        }

        return duplicateStatusReturn;
    }

    /**
     * Scans customerInquiry, not customerInquiryCopy, for a positive pay account whose number
     * matches without regard to case; an empty array returns false.
     */
    private boolean isAccountNumberMapped(final String issueAccountNo) {
        responseData.CustomerPositivePayAccounts[] transferToAccountsArray = AccountsActivity.customerInquiry.getResponseData().getCustomerPositivePayAccounts();
        boolean isAccountMapped = false;
        for (responseData.CustomerPositivePayAccounts customerPositivePayAccounts : transferToAccountsArray) {
            if (issueAccountNo.equalsIgnoreCase(customerPositivePayAccounts.getAccountNo())) {
                isAccountMapped = true;
                break;
            }
        }
        return isAccountMapped;
    }

    /**
     * A server short date pattern containing "/" accepts text with "/" and no "-". A pattern with
     * "-" but no "/" accepts the reverse, and a pattern with neither separator returns false.
     */
    private boolean compareDateFormats(String dateFormat) {

        String backDateFormat = LoginActivity.loginResponse.getResponseData().getDateTimeFormats().getShortDate();
        if (backDateFormat.contains("/")) {
            return dateFormat.contains("/") && !dateFormat.contains("-");
        } else return backDateFormat.contains("-") && dateFormat.contains("-") && !dateFormat.contains("/");
    }


    /**
     * Binds every view field; the listeners set in onCreateView need these to be filled first.
     */
    private void initViews(View positivepayInputView) {
        spinnerAccountsPositivePayInput = positivepayInputView.findViewById(R.id.spinnerAccountsPositivePayInput);
        positvePayInputCheckNo = positivepayInputView.findViewById(R.id.positvePayInputCheckNo);
        textViewTransactionTypeCodes = positivepayInputView.findViewById(R.id.textViewTransactionTypeCodes);
        linearLayoutEntireAddInput = positivepayInputView.findViewById(R.id.linearLayoutEntireAddInput);
        textViewAddPositivePay = positivepayInputView.findViewById(R.id.textViewAddPositivePay);
        textViewSpinnerErrorPositivePayInput = positivepayInputView.findViewById(R.id.textViewSpinnerErrorPositivePayInput);
        textViewAccountNumberPositivePayInputTitle = positivepayInputView.findViewById(R.id.textViewAccountNumberPositivePayInput);
        textViewTransactionTypePositivePayInputFragmentTitle = positivepayInputView.findViewById(R.id.textViewTransactionTypePositivePayInputFragment);
        editTextCheckNumberPositivePayInput = positivepayInputView.findViewById(R.id.editTextCheckNumberPositivePayInput);
        textInputLayoutCheckNumberPositivePayInput = positivepayInputView.findViewById(R.id.textInputLayoutCheckNumberPositivePayInput);
        editTextIssueDateInputPositivePay = positivepayInputView.findViewById(R.id.editTextIssueDateInputPositivePay);
        textInputLayoutIssueDateInputPositivePay = positivepayInputView.findViewById(R.id.textInputLayoutIssueDateInputPositivePay);
        editTextAmountIssueInputPositivePay = positivepayInputView.findViewById(R.id.editTextAmountIssueInputPositivePay);
        textInputLayoutAmountIssueInputPositivePay = positivepayInputView.findViewById(R.id.textInputLayoutAmountIssueInputPositivePay);
        editTextPayeeNamePositivePayInput = positivepayInputView.findViewById(R.id.editTextPayeeNamePositivePayInput);
        textInputLayoutPayeeNamePositivePayInput = positivepayInputView.findViewById(R.id.textInputLayoutPayeeNamePositivePayInput);
        spinnerTransactionTypeIssueInputPositivePay = positivepayInputView.findViewById(R.id.spinnerTransactionTypeIssueInputPositivePay);
        txtViewCancelPositivePay = positivepayInputView.findViewById(R.id.txtViewCancelPositivePay);
        textViewSpinnerErrorTransactionType = positivepayInputView.findViewById(R.id.textViewSpinnerTransactionErrorPositivePayInput);
        linearLayoutNumberofChecksandSubmit = positivepayInputView.findViewById(R.id.linearLayoutNumberofChecksandSubmit);
        textViewReviewAndSubmit = positivepayInputView.findViewById(R.id.textViewReviewAndSubmit);
        txtViewNumberOfChecks = positivepayInputView.findViewById(R.id.txtViewNumberOfChecks);
        txtViewTotalAmount = positivepayInputView.findViewById(R.id.txtViewTotalAmount);
        linearLayoutEntireInputFragment = positivepayInputView.findViewById(R.id.linearLayoutEntirePositivepayInputFragment);
    }

    /**
     * Clears the form on each resume, then hides the summary row if nothing has been added,
     * otherwise redraws the count and total.
     */
    @Override
    public void onResume() {
        super.onResume();
        clearInputs();
        if (positivePayIssueInputDataList.size() == 0) {
            linearLayoutNumberofChecksandSubmit.setVisibility(View.GONE);
        } else {
            showAddedData();
        }
    }

    /**
     * Returns false when the account, transaction type or check number is missing, marking each
     * missing one by shaking it, vibrating for 50 ms and showing an error. Amount, date and payee
     * are not checked here; getStatus turns an Add with no amount or date into "Void".
     */
    private boolean inputValidation() {

        if (spinnerAccountsPositivePayInput.getSelectedItemPosition() == 0
                || spinnerTransactionTypeIssueInputPositivePay.getSelectedItemPosition() == 0
                || editTextCheckNumberPositivePayInput.getText().toString().trim().isEmpty()
        ) {
            // Every missing field is flagged in the same pass, and the error on a field that is
            // present is hidden.
            if (spinnerAccountsPositivePayInput.getSelectedItemPosition() == 0) {
                spinnerAccountsPositivePayInput.startAnimation(shake);
                vibe.vibrate(50);

                textViewSpinnerErrorPositivePayInput.setVisibility(View.VISIBLE);

            } else {
                textViewSpinnerErrorPositivePayInput.setVisibility(View.GONE);
            }

            if (spinnerTransactionTypeIssueInputPositivePay.getSelectedItemPosition() == 0) {
                spinnerTransactionTypeIssueInputPositivePay.startAnimation(shake);
                vibe.vibrate(50);

                textViewSpinnerErrorTransactionType.setVisibility(View.VISIBLE);

            } else {
                textViewSpinnerErrorTransactionType.setVisibility(View.GONE);
            }
            if (editTextCheckNumberPositivePayInput.getText().toString().trim().isEmpty()) {
                textInputLayoutCheckNumberPositivePayInput.startAnimation(shake);
                // The check number error text depends on whether the login geo is exactly "IN".
                if (LoginActivity.loginResponse.getResponseData().getGeo().equals("IN")) {
                    textInputLayoutCheckNumberPositivePayInput.setError(getResources().getString(R.string.positive_pay_input_fragment_check_numbererror_in));
                } else {
                    textInputLayoutCheckNumberPositivePayInput.setError(getResources().getString(R.string.positive_pay_input_fragment_check_numbererror));
                }
                vibe.vibrate(50);
            }

            return false;

        }

        else {
            // On success only the account error is hidden here; the other indicators were handled
            // when they were shown.
            textViewSpinnerErrorPositivePayInput.setVisibility(View.GONE);
            return true;
        }

    }

    /**
     * Resets both spinners to their placeholders and empties the four text fields. Emptying the
     * amount field fires the watcher, which skips formatting when the field is empty.
     */
    private void clearInputs() {
        spinnerAccountsPositivePayInput.setSelection(0);
        editTextCheckNumberPositivePayInput.setText(null);
        editTextAmountIssueInputPositivePay.setText(null);
        editTextIssueDateInputPositivePay.setText(null);
        editTextPayeeNamePositivePayInput.setText(null);
        spinnerTransactionTypeIssueInputPositivePay.setSelection(0);

        // The summary row is hidden only when the list is empty; otherwise it stays as it was.
        if (positivePayIssueInputDataList.size() == 0) {
            linearLayoutNumberofChecksandSubmit.setVisibility(View.GONE);
        }
    }

    /**
     * Clears focus from three text fields, then hides the keyboard using the fragment root's
     * window token, so it needs the fragment view to exist.
     */
    private void hideKeyboardPositivePayInput() {
        editTextCheckNumberPositivePayInput.clearFocus();
        editTextAmountIssueInputPositivePay.clearFocus();
        editTextPayeeNamePositivePayInput.clearFocus();

        // Objects.requireNonNull throws NullPointerException if the fragment is not attached to an
        // activity.
        InputMethodManager imm = (InputMethodManager) Objects.requireNonNull(getActivity()).getSystemService(getContext().INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);

    }

    /**
     * Does nothing for an empty list. Otherwise it clears the form, shows the entry count and sums
     * every non-empty amount as a BigDecimal, scaled to two places with HALF_UP: amounts "10.50"
     * and "2.25" show "12.75".
     */
    private void showAddedData() {
        if (positivePayIssueInputDataList.size() > 0) {
            CommonUtil.hideKeyboard(getContext());
            clearInputs();
            linearLayoutNumberofChecksandSubmit.setVisibility(View.VISIBLE);
            txtViewNumberOfChecks.setText(String.valueOf(positivePayIssueInputDataList.size()));
            BigDecimal totalamount = BigDecimal.ZERO;
            for (int i = 0; i < positivePayIssueInputDataList.size(); i++) {
                // Amounts are stored as the watcher left them, without "$" or commas, so
                // BigDecimal can parse them; an empty amount is skipped, not counted as zero.
                if (positivePayIssueInputDataList.get(i).getAmount().length() > 0) {
                    totalamount = totalamount.add(new BigDecimal(positivePayIssueInputDataList.get(i).getAmount()));
                }
            }
//                    Converting amount to strings

            txtViewTotalAmount.setText(totalamount.setScale(2, RoundingMode.HALF_UP).toPlainString());
        }
    }


    /**
     * Holds the view it is attached to and switches on that view's id, so one class can serve
     * several fields; only the amount field has a case.
     */
    public class MyTextWatcher implements TextWatcher {

        private View view;

        public MyTextWatcher(View view) {
            this.view = view;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        /**
         * Treats every digit typed as cents. Typing 1, 2, 3, 4 leaves "1234" after stripping "$",
         * commas and dots, which becomes 12.34 and shows "12.34". A fifth digit 5 turns "12.345"
         * into "12345", which shows "123.45".
         */
        public void afterTextChanged(Editable s) {
            switch (view.getId()) {
                case R.id.editTextAmountIssueInputPositivePay:
                    if (amountError) {

                        if (!editTextAmountIssueInputPositivePay.getText().toString().isEmpty()) {

                            // The listener is removed before setText and added back afterward, so
                            // the rewrite does not trigger this method again.
                            editTextAmountIssueInputPositivePay.removeTextChangedListener(this);
                            // Any character left after stripping that is not a digit makes the
                            // BigDecimal constructor throw NumberFormatException.
                            String text = s.toString().replaceAll("[$,.]", "");
                            String amountString = "";
                            if (text.length() > 0) {
                                // setScale(2) comes before the division, and divide keeps the
                                // dividend's scale, so 1234 becomes 1234.00 / 100 = 12.34, rounded
                                // toward floor.
                                BigDecimal bigDecimal = new BigDecimal(text).setScale(2, RoundingMode.FLOOR).divide(new BigDecimal(100), BigDecimal.ROUND_FLOOR);
                                // The US currency format adds "$" and grouping commas: 1234567
                                // cents gives "$12,345.67", which the next strip turns into
                                // "12345.67".
                                NumberFormat instance = NumberFormat.getCurrencyInstance(new Locale("en", "US"));
                                amountString = instance.format(bigDecimal);
                            }
                            amountString = amountString.replaceAll("[$,]", "");
                            editTextAmountIssueInputPositivePay.setText(amountString);

                            // Moves the cursor to the end, since the whole text was replaced.
                            editTextAmountIssueInputPositivePay.setSelection(amountString.length());
                            editTextAmountIssueInputPositivePay.addTextChangedListener(this);

                            if (editTextAmountIssueInputPositivePay.getText().toString().length() > 0) {
                                // A zero amount such as "0.00" from typing "0" leaves sAmount
                                // empty, while any positive amount is copied as shown.
                                Double enteredAmount = Double.parseDouble(editTextAmountIssueInputPositivePay.getText().toString());
                                if (enteredAmount <= 0) {
                                    sAmount = "";
                                } else {
                                    sAmount = editTextAmountIssueInputPositivePay.getText().toString();
                                }
                            }
                            // Any error shown on the amount layout is cleared after each reformat.
                            textInputLayoutAmountIssueInputPositivePay.setErrorEnabled(false);

                        }
                    }
                    amountError = true;

                    break;
            }
        }
    }

}
