/*
 * Lets the user ask for a stop payment on one check or on a range of checks, review it on a
 * summary panel, and finish it with a one-time code if the server asks for one. onCreateView fills
 * the account spinner from AccountsActivity.customerInquiryCopy, shows or hides fields by region
 * and by the stop-pay page config in LoginActivity.loginResponse, and wires the validation
 * watchers and buttons. Continue copies the entered values into fields, and Submit's
 * stopPaymentCall builds an encoded request from them. A reply whose nextStep is otp opens
 * displayOtpPopUp; submitOTP then checks the code and validateOTP sends it, using the
 * stopPaymentResponse kept from the first call.
 */
package com.ixbebex.arya3.screens.stoppayments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.ixbebex.arya3.R;
import com.ixbebex.arya3.SplashScreenActivity;
import com.ixbebex.arya3.screens.accounts.AccountsActivity;
import com.ixbebex.arya3.screens.enums.AlertType;
import com.ixbebex.arya3.screens.user.LoginActivity;
import com.ixbebex.arya3.serverobjects.MPINRegisterSuccessResponseModel.MpinRegisterSucessResponseModel;
import com.ixbebex.arya3.serverobjects.failedscenario.ResponseFailed;
import com.ixbebex.arya3.serverobjects.stoppaymenterror.StopPaymentError;
import com.ixbebex.arya3.serverobjects.stoppaymentresponse.StopPaymentResponse;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.DisableSpecialCharacter;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Widgets and form values are instance fields so the anonymous listeners created in onCreateView,
 * the request builder and the OTP dialog code can share them. The values sent to the server are
 * the copies taken in the Continue handler, not the live text of the fields, so editing a field
 * after Continue has no effect until Continue is pressed again.
 */
public class StopPaymentRequestFragment extends Fragment {
    private SharedPreferences settings;
    private LinearLayout layoutMultipeCheckAmount, layoutPayableToOptional;
    private TextInputLayout textInput_payableTo;
    private TextView textViewPayableToResult, textViewPayableTo, textViewComments, textViewCommentsResult, textViewSubmit, textViewAccountNumberresult, textViewFromCheckNumberResult, textViewToCheckNumberresult, textViewFromAmountResult, textViewToAmountResult, textViewEdit, textViewSelectAccountNumberStopPaymentRequest, textViewContinueStopPaymentRequest;
    private CardView cardViewMultipleCheck;
    private TextView textViewCheckNumberResult, textViewAmountResult, textViewReasonForStopPaymentResult, textViewAccountNumberStopPaymentRequest, textViewDollarThirty, textViewCharactersCountPayableTo, textViewCharactersCountCommentsOptional;
    private EditText editTextCheckNumber, editTextAmount, editTextReasonForStopPayment, editTextPayableTo, editTextFromCheckNumber, editTextToCheckNumber, editTextFromAmount, editTextToAmount, editTextCommentsOptional;
    private LinearLayout linearLayoutClearContinue, linearLayoutStopPaymentRequestDetails, linearLayoutSingleCheckResult, linearLayoutMultipleChecksResult, linearLayoutCheckNumberAmount, linearLayoutFromToCheckNumberAmount;
    private TextView textViewSingleCheck, textViewMultipleChecks, textViewMoreInfoRequestDetails, textViewClearStopPaymentRequest, textViewDollarThirtyStopPaymentRequestDetails;
    private TextInputLayout textInputLayoutCheckNumber, textInputLayoutAmount, textInputLayoutReasonForStopPayment, textInputLayoutFromCheckNumber, textInputLayoutToCheckNumber, textInputLayoutFromAmount, textInputLayoutToAmount;
    private Spinner spinnerAccountsStopPayment;
    private TextView moreInfo;
    Activity mContext;
    private final String TAG = "StopPaymentRequestFragment";
    /**
     * Form values that the Continue handler captures and stopPaymentCall reads. transactionType
     * starts as single, the two toggle tabs switch it between single and multiple, and it is sent
     * as the transaction value. For a single check the from and to check numbers are the same
     * number, and so are the from and to amounts. sAmount is written by all three amount watchers,
     * so it holds whichever amount field changed last; the request does not read it.
     */
    private String transactionType = "single", comments, payeeName, reasonForStopPayment, fromCheckNo, toCheckNo, fromAmount, toAmount, sMessage, accountNo, sAmount;
    /**
     * Guards for the text watchers below. Each one starts true and each watcher sets its own flag
     * back to true when it finishes. Its validation would only be skipped if the flag were set
     * false just before the field's text changed, and nothing in this class sets one false.
     */
    private Boolean checkNumberError = true, fromCheckNumberError = true, toCheckNumberError = true, reasonForStopPaymentError = true, fromAmountError = true, toAmountError = true, amountError = true;
    /**
     * Raw account numbers in spinner order, with a placeholder at position 0. accStringList holds
     * the visible labels at the same positions, so one spinner position indexes both lists.
     * stopPaymentCall relies on that to turn the selected row back into the unmasked number.
     */
    private ArrayList<String> accList;
    private ArrayList accStringList = new ArrayList<String>();
    /**
     * Stays -1 until the spinner listener records a choice. The dropdown adapter highlights the
     * row at this position unless it is the placeholder row 0.
     */
    int accountNumberSelectedItem = -1;
    private MpinRegisterSucessResponseModel mpinRegisterSucessResponseModel;
    /**
     * The eight single-character OTP boxes from the dialog layout. getEditTexts hides the boxes
     * beyond the configured code length, and getOTP joins only the visible ones.
     */
    EditText editTextOne, editTextTwo, editTextThree, editTextFour, editTextFive, editTextSix, editTextSeven, editTextEight;
    /**
     * index is the spinner row chosen before the listener is attached. It comes from the launching
     * intent's selected account, or is 0 otherwise.
     */
    int index = 0, OTPTime;
    /**
     * The OTP dialog and its countdown are fields rather than locals so that validateOTP's error
     * callback can close the same dialog after the user acknowledges the error.
     */
    Dialog dialog = null;
    CountDownTimer cdt = null;
    TextView otp_timer_txt, txtContinue, resend_txtContinue, txtPinContinue;
    String otpTimeCount = "";
    private String otpLength, otp;
    private TextView txtSingleCheckAmount, txtMultipleCheckReasonStopPayment, txtMultipleCheckToAcc, txtMultipleCheckFromAcc;
    /**
     * The reply to the stop payment request. validateOTP reads its otpForService value, so
     * stopPaymentCall must have stored a reply here before a code is submitted.
     */
    StopPaymentResponse stopPaymentResponse;

    /**
     * Android recreates fragments through a public no-argument constructor, so this empty
     * constructor must remain and must not take arguments.
     */
    public StopPaymentRequestFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every widget field is null until initViews runs, so initViews must come before any of
        // the code below touches a widget.
        View view = inflater.inflate(R.layout.stop_payment_request_fragment, container, false);
        // ADJUST_PAN is set on the host activity's window, so the keyboard pans the whole screen
        // instead of resizing it, and this stays in force for the activity after the fragment goes
        // away. It keeps the focused field visible without reflowing the long form.
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initViews(view);
        // LoginActivity.loginResponse is read statically throughout and must already be filled by
        // the login flow. In the US region the check number hints are swapped for US-specific
        // strings; other regions keep the layout's hints.
        if (LoginActivity.loginResponse.getResponseData().getGeo().equals("US")) {
            textInputLayoutCheckNumber.setHint(getResources().getString(R.string.checknumber_stoppaymentrequest_us));
            textInputLayoutFromCheckNumber.setHint(getResources().getString(R.string.fromchecknumber_stoppayment_request_us));
            textInputLayoutToCheckNumber.setHint(getResources().getString(R.string.tochecknumber_stoppaymentrequest_us));
        }
        // Applies the special-character filter to the comments field with a limit of 100, the same
        // 100 that the comments character counter further down counts against.
        DisableSpecialCharacter.disableSpecialCharacter(editTextCommentsOptional, requireContext(), 100);

        // Outside the US region both fee notices are hidden, on the form and on the summary panel.
        if (!LoginActivity.loginResponse.getResponseData().getGeo().equals("US")) {
            textViewDollarThirtyStopPaymentRequestDetails.setVisibility(View.GONE);
            textViewDollarThirty.setVisibility(View.GONE);
        }


        // Outside the US region, the stop-pay page config decides which optional fields appear.
        // The US region skips this block and keeps every field from the layout.
        if (!LoginActivity.loginResponse.getResponseData().getGeo().equals("US")) {
            // When multi check numbers are enabled, the amount range, reason, payee and comments
            // are hidden one by one according to their multi check flags. When multi check numbers
            // are disabled, the whole multiple check card is hidden instead.
            if (LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getStopPay().getShowMultiCheckNo()) {
                if (!LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getStopPay().getShowMultiCheckAmount()) {
                    layoutMultipeCheckAmount.setVisibility(View.GONE);
                }
                // The reason, payee and comments widgets are shared by the single and the multiple
                // check forms. Hiding one here, or in the single check block below, therefore
                // hides it in both modes.
                if (!LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getStopPay().getShowMultipleCheckReason()) {
                    textInputLayoutReasonForStopPayment.setVisibility(View.GONE);
                }
                if (!LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getStopPay().getShowMultipleCheckPayee()) {
                    textInput_payableTo.setVisibility(View.GONE);
                    layoutPayableToOptional.setVisibility(View.GONE);
                }
                if (!LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getStopPay().getShowMultipleCheckComments()) {
                    editTextCommentsOptional.setVisibility(View.GONE);
                }
            } else {
                cardViewMultipleCheck.setVisibility(View.GONE);
            }
            // Single check flags are applied only when the single check number is enabled. Like
            // the multi block, a false flag hides a shared widget for both modes.
            if (LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getStopPay().getShowSingleCheckCheckNo()) {
                if (!LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getStopPay().getShowSingleCheckAmount()) {
                    textInputLayoutAmount.setVisibility(View.GONE);
                }
                if (!LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getStopPay().getShowSingleCheckReason()) {
                    textInputLayoutReasonForStopPayment.setVisibility(View.GONE);
                }
                if (!LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getStopPay().getShowSingleCheckPayee()) {
                    textInput_payableTo.setVisibility(View.GONE);
                    layoutPayableToOptional.setVisibility(View.GONE);
                }
                if (!LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getStopPay().getShowSingleCheckComments()) {
                    editTextCommentsOptional.setVisibility(View.GONE);
                }
            }
        }

        // The account label is visible for any selection other than the placeholder row 0. The
        // spinner listener below applies the same rule every time the selection changes.
        if (spinnerAccountsStopPayment.getSelectedItemPosition() != 0) {
            textViewAccountNumberStopPaymentRequest.setVisibility(View.VISIBLE);
        } else if (spinnerAccountsStopPayment.getSelectedItemPosition() == 0) {
            textViewAccountNumberStopPaymentRequest.setVisibility(View.GONE);
        }
        Spannable spany = new SpannableStringBuilder("There is a fee of $30.00 for each stop payment.");
        spany.setSpan(new StyleSpan(Typeface.BOLD), 18, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The fee text is hidden here whatever the region, after the region check above has
        // already hidden it outside the US.
        textViewDollarThirty.setVisibility(View.GONE);

        // Row 0 of each list is a placeholder. The Continue handler rejects position 0, so a real
        // account is at index 1 or higher in both accList and accStringList.
        accList = new ArrayList<>();
        ArrayList accountNumbers = new ArrayList();
        accountNumbers.add(0, "Account Number");
        accStringList.add(0, "Select Account");
        accList.add(0, "Account Number");
        // Builds the spinner rows from the customer's accounts in the order the inquiry returns
        // them. For each account, every enabled type branch that matches its type adds the same
        // entry to three lists: the raw number to accList, "nickname - masked number" to
        // accStringList, and the masked number to the local accountNumbers. Adding to accList and
        // accStringList together keeps their positions aligned.
        for (int i = 0; i < AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts().length; i++) {
            //Splitting account types before adding to ArrayList to show it on Spinner

            if (LoginActivity.loginResponse.getResponseData().getGeo().equals("US")) {
                // In the US region, CD, CHECKING, SAVINGS and the five loan types are offered,
                // each group only when its stop-pay flag is on. An account whose type matches no
                // enabled branch is left out of the spinner.
                if (LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getStopPay().getShowCDAcc()) {
                    if (AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountType().equals("CD")) {
                        String cdNumbers = AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo();
                        String cdNickName = CommonUtil.fetchNickName(AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo());
                        String cdpattern = CommonUtil.maskAccNo(cdNumbers);
                        accountNumbers.add(cdpattern);
                        accList.add(cdNumbers);
                        accStringList.add(cdNickName + " - " + cdpattern);
                    }

                }
                if (LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getStopPay().getShowCheckingsAcc()) {
                    if (AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountType().equals("CHECKING")) {
                        String catsNumbers = AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo();
                        String catsNickName = CommonUtil.fetchNickName(AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo());
                        String catspattern = CommonUtil.maskAccNo(catsNumbers);
                        accountNumbers.add(catspattern);
                        accList.add(catsNumbers);
                        accStringList.add(catsNickName + " - " + catspattern);
                    }
                }
                if (LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getStopPay().getShowSavingsAcc()) {
                    if (AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountType().equals("SAVINGS")) {
                        String savingNumbers = AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo();
                        String savingNickName = CommonUtil.fetchNickName(AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo());
                        String savingpattern = CommonUtil.maskAccNo(savingNumbers);
                        accountNumbers.add(savingpattern);
                        accList.add(savingNumbers);
                        accStringList.add(savingNickName + " - " + savingpattern);
                    }
                }
                if (LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getStopPay().getShowLoanAcc()) {
                    // The five loan type codes listed here share the single showLoanAcc flag, so
                    // turning that flag off removes all of them at once.
                    if ((AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountType().equals("REAL_ESTATE_LOAN")) || (AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountType().equals("INSTALLMENT_LOAN")) || (AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountType().equals("COMMERCIAL_LOAN")) || (AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountType().equals("CONSTRUCTION_LOAN")) || (AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountType().equals("USER_DEFINED_LOAN"))) {
                        String loanNumbers = AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo();
                        String loanNickName = CommonUtil.fetchNickName(AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo());
                        String loanpattern = CommonUtil.maskAccNo(loanNumbers);
                        accList.add(loanNumbers);
                        accStringList.add(loanNickName + " - " + loanpattern);
                        accountNumbers.add(loanpattern);
                    }
                }

            } else {

                // Outside the US region the offered types are SB, CR, OD, FD, PG and RD, each
                // controlled by its own stop-pay flag. These type strings are compared exactly, so
                // the codes must match the server's values case for case.
                if (LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getStopPay().getShowSBAcc()) {
                    if (AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountType().equals("SB")) {
                        String catsNumbers = AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo();
                        String catsNickName = CommonUtil.fetchNickName(AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo());
                        String catspattern = CommonUtil.maskAccNo(catsNumbers);
                        accountNumbers.add(catspattern);
                        accList.add(catsNumbers);
                        accStringList.add(catsNickName + " - " + catspattern);
                    }
                }
                if (LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getStopPay().getShowCRAcc()) {
                    if (AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountType().equals("CR")) {
                        String crNumbers = AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo();
                        String crNickName = CommonUtil.fetchNickName(AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo());
                        String crpattern = CommonUtil.maskAccNo(crNumbers);
                        accountNumbers.add(crpattern);
                        accList.add(crNumbers);
                        accStringList.add(crNickName + " - " + crpattern);
                    }
                }

                if (LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getStopPay().getShowODAcc()) {
                    if (AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountType().equals("OD")) {
                        String codNumbers = AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo();
                        String codNickName = CommonUtil.fetchNickName(AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo());
                        String codpattern = CommonUtil.maskAccNo(codNumbers);
                        accountNumbers.add(codpattern);
                        accList.add(codNumbers);
                        accStringList.add(codNickName + " - " + codpattern);
                    }
                }
                if (LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getStopPay().getShowFDAcc()) {
                    if (AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountType().equals("FD")) {
                        String fixedNumbers = AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo();
                        String fixedNickName = CommonUtil.fetchNickName(AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo());
                        String fixedPattern = CommonUtil.maskAccNo(fixedNumbers);
                        accList.add(fixedNumbers);
                        accStringList.add(fixedNickName + " - " + fixedPattern);
                        accountNumbers.add(fixedPattern);
                    }
                }

                if (LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getStopPay().getShowPGAcc()) {
                    if (AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountType().equals("PG")) {
                        String pgNumbers = AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo();
                        String pgNickName = CommonUtil.fetchNickName(AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo());
                        String pgpattern = CommonUtil.maskAccNo(pgNumbers);
                        accList.add(pgNumbers);
                        accStringList.add(pgNickName + " - " + pgpattern);
                        accountNumbers.add(pgpattern);
                    }
                }
                if (LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getStopPay().getShowRDAcc()) {
                    if (AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountType().equals("RD")) {
                        String rdNumbers = AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo();
                        String rdNickName = CommonUtil.fetchNickName(AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo());
                        String rdpattern = CommonUtil.maskAccNo(rdNumbers);
                        accList.add(rdNumbers);
                        accStringList.add(rdNickName + " - " + rdpattern);
                        accountNumbers.add(rdpattern);
                    }

                }

            }
        }
        //Adapter For Spinner
        ArrayAdapter<String> answers_adapter = new ArrayAdapter<String>(this.requireContext(), android.R.layout.simple_spinner_dropdown_item, accStringList) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // Recolours the dropdown row for the current selection, taking the row from the
                // superclass first. Row 0, the placeholder, is never highlighted even when it is
                // the selection.
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) super.getView(position, convertView, parent);

                // The background is set on the dropdown row, and the text colour on the view that
                // getView returns for the same position and convertView.
                if (position == accountNumberSelectedItem) {
                    if (!(position == 0)) {
                        view.setBackgroundColor(getResources().getColor(R.color.backgroundblue));
                        tv.setTextColor(getResources().getColor(R.color.white));
                    }

                }
                return view;
            }
        };

        // The adapter shows accStringList, so the spinner's selected item is the display label,
        // while accList at the same position holds the number the request needs.
        spinnerAccountsStopPayment.setAdapter(answers_adapter);
        // When the screen was opened for a specific account, its raw number is looked up in
        // accList. That position is also its spinner row because both lists were filled in step.
        if (requireActivity().getIntent().hasExtra("SELECTED_ACCOUNT_FROM_OVERVIEW")) {
            String accountNo = requireActivity().getIntent().getExtras().getString("SELECTED_ACCOUNT_FROM_OVERVIEW");
            index = accList.indexOf(accountNo);

        } else {
            index = 0;
        }
        // The selection is set before the item listener is attached below, so this initial choice
        // does not go through onItemSelected.
        spinnerAccountsStopPayment.setSelection(index);
        spinnerAccountsStopPayment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A new choice clears the "cannot be empty" message, records the position for the
                // dropdown highlight, and shows the account label for any row but the placeholder.
                textViewSelectAccountNumberStopPaymentRequest.setVisibility(View.GONE);
                accountNumberSelectedItem = position;
                if (position != 0) {
                    textViewAccountNumberStopPaymentRequest.setVisibility(View.VISIBLE);
                } else if (position == 0) {
                    textViewAccountNumberStopPaymentRequest.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The info link on the form and the one on the summary panel both open the same moreInfo
        // dialog.
        moreInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreInfo();
            }
        });

        textViewMoreInfoRequestDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreInfo();
            }
        });
        // Switches to single check mode. It restyles both tabs, clears the errors of the multiple
        // check fields, empties the check number, amount and comments, shows the single check
        // inputs and sets transactionType to single. The reason and payee text is kept.
        textViewSingleCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textViewMultipleChecks.setBackgroundResource(R.drawable.myaccount_linearlayout);
                textViewSingleCheck.setBackgroundResource(R.drawable.myaccounts_button);
                textInputLayoutFromCheckNumber.setError(null);
                textInputLayoutToCheckNumber.setError(null);
                textInputLayoutFromAmount.setError(null);
                textInputLayoutToAmount.setError(null);
                textInputLayoutReasonForStopPayment.setError(null);
                textInput_payableTo.setError(null);
                textViewSelectAccountNumberStopPaymentRequest.setText(null);
                editTextCheckNumber.setText("");
                editTextAmount.setText("");
                editTextCommentsOptional.setText("");
                linearLayoutCheckNumberAmount.setVisibility(View.VISIBLE);
                linearLayoutFromToCheckNumberAmount.setVisibility(View.GONE);
                textViewSingleCheck.setTextColor(Color.WHITE);
                transactionType = "single";
                textViewMultipleChecks.setTextColor(Color.parseColor("#004285"));
            }
        });
        // Switches to multiple check mode. It empties every multiple check field together with the
        // reason, payee and comments, clears the errors of the single check fields, reason and
        // payee, shows the range inputs and sets transactionType to multiple.
        textViewMultipleChecks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textViewMultipleChecks.setBackgroundResource(R.drawable.myaccounts_button);
                textViewSingleCheck.setBackgroundResource(R.drawable.myaccount_linearlayout);

                editTextCommentsOptional.setText("");
                editTextFromCheckNumber.setText("");
                editTextToCheckNumber.setText("");
                editTextFromAmount.setText("");
                editTextToAmount.setText("");
                editTextReasonForStopPayment.setText("");
                editTextPayableTo.setText("");

                textInputLayoutCheckNumber.setError(null);
                textInputLayoutAmount.setError(null);
                textInputLayoutReasonForStopPayment.setError(null);
                textInput_payableTo.setError(null);
                textViewSelectAccountNumberStopPaymentRequest.setText(null);
                linearLayoutCheckNumberAmount.setVisibility(View.GONE);
                linearLayoutFromToCheckNumberAmount.setVisibility(View.VISIBLE);
                transactionType = "multiple";
                textViewSingleCheck.setTextColor(Color.parseColor("#004285"));
                textViewMultipleChecks.setTextColor(Color.WHITE);
            }
        });
        editTextAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text colour changes only when the single check amount is enabled in the
                // stop-pay config.
                if (LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getStopPay().getShowSingleCheckAmount()) {
                    editTextAmount.setTextColor(getResources().getColor(R.color.lightnavy));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reformats the typed digits as a two-decimal amount. An empty field gets the
                // amount error shown, sAmount is cleared and text is appended to sMessage.
                if (amountError == true) {
                    if (!editTextAmount.getText().toString().isEmpty()) {
                        // setText below would call this watcher again. Removing the watcher first
                        // and adding it back afterwards stops the reformat from re-entering
                        // itself.
                        editTextAmount.removeTextChangedListener(this);
                        // The reformat treats the text as a count of cents. Typing 1, 2, 3, 4
                        // gives "1234", and BigDecimal 1234 with scale 2 divided by 100 gives
                        // 12.34. A further 5 makes "12.345", which cleans to "12345" and becomes
                        // 123.45. An amount of 1234.56 is formatted as "$1,234.56" and stripped
                        // back to "1234.56".
                        String cleanString = s.toString().replaceAll("[$,.]", "");
                        Log.d("clean string: ", cleanString);
                        // The division keeps the dividend's scale of 2, so the result always has
                        // two decimal places. ROUND_FLOOR applies to any digits that would drop
                        // off.
                        BigDecimal parsed = new BigDecimal(cleanString).setScale(2, BigDecimal.ROUND_FLOOR).divide(new BigDecimal(100), BigDecimal.ROUND_FLOOR);
                        String formatted = NumberFormat.getCurrencyInstance(new Locale("en", "US")).format(parsed);
                        formatted = formatted.replaceAll("[$,]", "");
                        editTextAmount.setText(formatted);
                        // Moves the cursor to the end of the text, so each new digit appends to
                        // the cents and pushes earlier digits left.
                        editTextAmount.setSelection(formatted.length());
                        editTextAmount.addTextChangedListener(this);
                        // A value of zero, such as "0.00" after the user deletes down to one zero,
                        // leaves sAmount empty instead of holding 0.00.
                        if (Double.parseDouble(editTextAmount.getText().toString()) <= 0) {
                            sAmount = "";
                        } else {
                            sAmount = editTextAmount.getText().toString();
                        }
                        Log.d("after clean String", sAmount);
                        textInputLayoutAmount.setErrorEnabled(false);
                    } else {
                        sMessage = sMessage + "Amount is required";

                        textInputLayoutAmount.setError(getResources().getString(R.string.amount_error));
                        sAmount = "";
                    }

                }
                Log.d("outside switchString", sAmount);
                amountError = true;
            }
        });
        editTextFromAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same as the single amount watcher, but the colour depends on the multi check
                // amount flag.
                if (LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getStopPay().getShowMultiCheckAmount()) {
                    editTextFromAmount.setTextColor(getResources().getColor(R.color.lightnavy));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The from amount uses the same cents reformat as the single check amount. For
                // example "500" becomes 5.00, and after clearing the field the from amount error
                // appears.
                if (fromAmountError == true) {
                    if (!editTextFromAmount.getText().toString().isEmpty()) {
                        editTextFromAmount.removeTextChangedListener(this);
                        // The watcher is removed while setText runs so the reformatted text does
                        // not trigger this method again. The steps mirror the single check amount
                        // watcher.
                        String cleanString = s.toString().replaceAll("[$,.]", "");
                        Log.d("clean string: ", cleanString);
                        BigDecimal parsed = new BigDecimal(cleanString).setScale(2, BigDecimal.ROUND_FLOOR).divide(new BigDecimal(100), BigDecimal.ROUND_FLOOR);
                        String formatted = NumberFormat.getCurrencyInstance(new Locale("en", "US")).format(parsed);
                        formatted = formatted.replaceAll("[$,]", "");
                        editTextFromAmount.setText(formatted);
                        editTextFromAmount.setSelection(formatted.length());
                        editTextFromAmount.addTextChangedListener(this);
                        if (Double.parseDouble(editTextFromAmount.getText().toString()) <= 0) {
                            sAmount = "";
                        } else {
                            sAmount = editTextFromAmount.getText().toString();
                        }
                        Log.d("after clean String", sAmount);
                        textInputLayoutFromAmount.setErrorEnabled(false);
                    } else {
                        // This inner emptiness check repeats the outer one, so it holds whenever
                        // the else branch is reached.
                        if (editTextFromAmount.getText().toString().isEmpty()) {
                            sMessage = sMessage + (getResources().getString(R.string.from_amount_error));
                            textInputLayoutFromAmount.setError(getResources().getString(R.string.from_amount_error));
                            sAmount = "";
                        }
                    }

                }
                Log.d("outside switchString", sAmount);
                fromAmountError = true;
            }
        });
        editTextToAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The to amount uses the multi check amount flag for its colour, like the from
                // amount.
                if (LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getStopPay().getShowMultiCheckAmount()) {
                    editTextToAmount.setTextColor(getResources().getColor(R.color.lightnavy));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The to amount uses the same cents reformat. For example "2500" becomes 25.00,
                // and an emptied field shows the to amount error.
                if (toAmountError == true) {
                    if (!editTextToAmount.getText().toString().isEmpty()) {
                        editTextToAmount.removeTextChangedListener(this);
                        String cleanString = s.toString().replaceAll("[$,.]", "");
                        Log.d("clean string: ", cleanString);
                        BigDecimal parsed = new BigDecimal(cleanString).setScale(2, BigDecimal.ROUND_FLOOR).divide(new BigDecimal(100), BigDecimal.ROUND_FLOOR);
                        String formatted = NumberFormat.getCurrencyInstance(new Locale("en", "US")).format(parsed);
                        formatted = formatted.replaceAll("[$,]", "");
                        editTextToAmount.setText(formatted);
                        editTextToAmount.setSelection(formatted.length());
                        editTextToAmount.addTextChangedListener(this);
                        if (Double.parseDouble(editTextToAmount.getText().toString()) <= 0) {
                            sAmount = "";
                        } else {
                            sAmount = editTextToAmount.getText().toString();
                        }
                        Log.d("after clean String", sAmount);
                        textInputLayoutToAmount.setErrorEnabled(false);
                    } else {
                        sMessage = sMessage + (getResources().getString(R.string.to_amount_error));

                        textInputLayoutToAmount.setError(getResources().getString(R.string.to_amount_error));
                        sAmount = "";
                    }

                }
                Log.d("outside switchString", sAmount);
                toAmountError = true;
            }
        });

        // Both onTextChanged and afterTextChanged run the same empty check, so one edit that
        // empties the field appends the check number error to sMessage twice and sets the same
        // error on the layout twice.
        editTextCheckNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field gets the US or non-US check number error depending on the region.
                // A non-empty field has its error turned off and its text recoloured.
                if (checkNumberError == true) {
                    if (TextUtils.isEmpty(editTextCheckNumber.getText().toString())) {
                        if (LoginActivity.loginResponse.getResponseData().getGeo().equals("US")) {
                            sMessage = sMessage + (getResources().getString(R.string.check_number_error_us));
                            textInputLayoutCheckNumber.setError(getResources().getString(R.string.check_number_error_us));
                        } else {
                            sMessage = sMessage + (getResources().getString(R.string.check_number_error));
                            textInputLayoutCheckNumber.setError(getResources().getString(R.string.check_number_error));
                        }

                    } else if (!TextUtils.isEmpty(editTextCheckNumber.getText().toString())) {
                        textInputLayoutCheckNumber.setErrorEnabled(false);
                        editTextCheckNumber.setTextColor(getResources().getColor(R.color.lightnavy));
                    }
                }
                checkNumberError = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (checkNumberError == true) {
                    if (TextUtils.isEmpty(editTextCheckNumber.getText().toString())) {
                        if (LoginActivity.loginResponse.getResponseData().getGeo().equals("US")) {
                            sMessage = sMessage + (getResources().getString(R.string.check_number_error_us));
                            textInputLayoutCheckNumber.setError(getResources().getString(R.string.check_number_error_us));
                        } else {
                            sMessage = sMessage + (getResources().getString(R.string.check_number_error));
                            textInputLayoutCheckNumber.setError(getResources().getString(R.string.check_number_error));
                        }

                    } else if (!TextUtils.isEmpty(editTextCheckNumber.getText().toString())) {
                        textInputLayoutCheckNumber.setErrorEnabled(false);
                    }
                }
                checkNumberError = true;
            }
        });

        // The from check number watcher follows the same pattern as the single check number:
        // region-specific error when empty, error cleared and text recoloured when filled, with
        // the check done in both callbacks.
        editTextFromCheckNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (fromCheckNumberError == true) {
                    if (TextUtils.isEmpty(editTextFromCheckNumber.getText().toString())) {
                        if (LoginActivity.loginResponse.getResponseData().getGeo().equals("US")) {
                            sMessage = sMessage + (getResources().getString(R.string.from_check_number_error_us));
                            textInputLayoutFromCheckNumber.setError(getResources().getString(R.string.from_check_number_error_us));
                        } else {
                            sMessage = sMessage + (getResources().getString(R.string.from_check_number_error));
                            textInputLayoutFromCheckNumber.setError(getResources().getString(R.string.from_check_number_error));
                        }
                    } else {
                        textInputLayoutFromCheckNumber.setErrorEnabled(false);
                        if (!TextUtils.isEmpty(editTextFromCheckNumber.getText().toString())) {
                            editTextFromCheckNumber.setTextColor(getResources().getColor(R.color.lightnavy));
                        }
                    }
                }
                fromCheckNumberError = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (fromCheckNumberError == true) {
                    if (TextUtils.isEmpty(editTextFromCheckNumber.getText().toString())) {
                        if (LoginActivity.loginResponse.getResponseData().getGeo().equals("US")) {
                            sMessage = sMessage + (getResources().getString(R.string.from_check_number_error_us));
                            textInputLayoutFromCheckNumber.setError(getResources().getString(R.string.from_check_number_error_us));
                        } else {
                            sMessage = sMessage + (getResources().getString(R.string.from_check_number_error));
                            textInputLayoutFromCheckNumber.setError(getResources().getString(R.string.from_check_number_error));
                        }
                    } else {
                        textInputLayoutFromCheckNumber.setErrorEnabled(false);
                        if (!TextUtils.isEmpty(editTextFromCheckNumber.getText().toString())) {
                        }
                    }
                }
                fromCheckNumberError = true;
            }
        });

        // The to check number watcher has the same structure as the from check number watcher, but
        // uses the to check number error strings and layout.
        editTextToCheckNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (toCheckNumberError == true) {
                    if (TextUtils.isEmpty(editTextToCheckNumber.getText().toString())) {
                        if (LoginActivity.loginResponse.getResponseData().getGeo().equals("US")) {
                            sMessage = sMessage + (getResources().getString(R.string.to_check_number_error_us));
                            textInputLayoutToCheckNumber.setError(getResources().getString(R.string.to_check_number_error_us));
                        } else {
                            sMessage = sMessage + (getResources().getString(R.string.to_check_number_error));
                            textInputLayoutToCheckNumber.setError(getResources().getString(R.string.to_check_number_error));
                        }

                    } else {
                        textInputLayoutToCheckNumber.setErrorEnabled(false);
                        if (!TextUtils.isEmpty(editTextToCheckNumber.getText().toString())) {
                            editTextToCheckNumber.setTextColor(getResources().getColor(R.color.lightnavy));
                        }
                    }
                }
                toCheckNumberError = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (toCheckNumberError == true) {
                    if (TextUtils.isEmpty(editTextToCheckNumber.getText().toString())) {
                        if (LoginActivity.loginResponse.getResponseData().getGeo().equals("US")) {
                            sMessage = sMessage + (getResources().getString(R.string.to_check_number_error_us));
                            textInputLayoutToCheckNumber.setError(getResources().getString(R.string.to_check_number_error_us));
                        } else {
                            sMessage = sMessage + (getResources().getString(R.string.to_check_number_error));
                            textInputLayoutToCheckNumber.setError(getResources().getString(R.string.to_check_number_error));
                        }

                    } else {
                        textInputLayoutToCheckNumber.setErrorEnabled(false);
                        if (!TextUtils.isEmpty(editTextToCheckNumber.getText().toString())) {
                        }
                    }
                }
                toCheckNumberError = true;
            }
        });

        editTextReasonForStopPayment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The reason text is recoloured when either payee flag is on. Both inner branches
                // set the same colour, so which flag is on does not change the result.
                if (LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getStopPay().getShowSingleCheckPayee() || LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getStopPay().getShowMultipleCheckPayee()) {
                    if (LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getStopPay().getShowSingleCheckPayee()) {
                        editTextReasonForStopPayment.setTextColor(getResources().getColor(R.color.lightnavy));
                    } else if (LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getStopPay().getShowMultipleCheckPayee()) {
                        editTextReasonForStopPayment.setTextColor(getResources().getColor(R.color.lightnavy));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Setting the reason to empty, for example through Clear or the mode toggles,
                // shows the reason error here. Callers that clear errors afterwards undo this.
                if (reasonForStopPaymentError == true) {
                    if (TextUtils.isEmpty(editTextReasonForStopPayment.getText().toString())) {
                        sMessage = sMessage + (getResources().getString(R.string.reason_for_stop_pay));
                        textInputLayoutReasonForStopPayment.setError(getResources().getString(R.string.reason_for_stop_pay));

                    } else {
                        textInputLayoutReasonForStopPayment.setErrorEnabled(false);
                        if (!TextUtils.isEmpty(editTextReasonForStopPayment.getText().toString())) {
                        }
                    }
                }
                reasonForStopPaymentError = true;
            }
        });

        editTextPayableTo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        editTextCommentsOptional.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows how many of the 100 characters are left. For example, 40 characters give
                // "Characters Count: 60/100" in the primary colour, and at 100 characters or more
                // the count turns red, showing 0/100 at exactly 100.
                if (editTextCommentsOptional.getText().toString().length() < 100) {
                    textViewCharactersCountCommentsOptional.setText("Characters Count: " + (100 - (s.toString().length())) + "/100");
                    textViewCharactersCountCommentsOptional.setTextColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    textViewCharactersCountCommentsOptional.setText("Characters Count: " + (100 - (s.toString().length())) + "/100");
                    textViewCharactersCountCommentsOptional.setTextColor(Color.RED);
                }

            }
        });

        // Clear resets only the mode that is currently visible, and sets the spinner back to the
        // placeholder.
        textViewClearStopPaymentRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are emptied before their errors are cleared. Emptying a field runs
                // its watcher, which sets the field's required error, and the later setError(null)
                // calls remove those errors.
                if (linearLayoutCheckNumberAmount.getVisibility() == View.VISIBLE) {
                    editTextCheckNumber.setText("");
                    editTextAmount.setText("");
                    editTextReasonForStopPayment.setText("");
                    editTextPayableTo.setText("");
                    editTextCommentsOptional.setText("");
                    spinnerAccountsStopPayment.setSelection(0);
                    textInputLayoutCheckNumber.setError(null);
                    textInputLayoutAmount.setError(null);
                    textInputLayoutReasonForStopPayment.setError(null);
                    textInput_payableTo.setError(null);
                    textViewSelectAccountNumberStopPaymentRequest.setText(null);
                } else if (linearLayoutFromToCheckNumberAmount.getVisibility() == View.VISIBLE) {

                    editTextFromCheckNumber.setText("");
                    editTextToCheckNumber.setText("");
                    editTextFromAmount.setText("");
                    editTextToAmount.setText("");
                    editTextReasonForStopPayment.setText("");
                    editTextPayableTo.setText("");
                    editTextCommentsOptional.setText("");
                    spinnerAccountsStopPayment.setSelection(0);
                    textInputLayoutFromCheckNumber.setError(null);
                    textInputLayoutToCheckNumber.setError(null);
                    textInputLayoutFromAmount.setError(null);
                    textInputLayoutToAmount.setError(null);
                    textInputLayoutReasonForStopPayment.setError(null);
                    textInput_payableTo.setError(null);
                    textViewSelectAccountNumberStopPaymentRequest.setText(null);
                }
            }
        });

        textViewContinueStopPaymentRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Continue validates the visible mode. If everything required is present, it
                // copies the values into the summary panel and into the request fields; otherwise
                // it marks what is missing.
                reasonForStopPayment = editTextReasonForStopPayment.getText().toString().trim();
                payeeName = editTextPayableTo.getText().toString().trim();
                comments = editTextCommentsOptional.getText().toString().trim();
                // accountNo is the display label of the selected row (nickname and masked number)
                // and is used only for the summary. The request looks up the raw number by
                // position instead.
                accountNo = spinnerAccountsStopPayment.getSelectedItem().toString();
                // The check range is reset first, so a failed validation leaves no range from an
                // earlier Continue for Submit to send.
                fromCheckNo = "";
                toCheckNo = "";

                textViewAccountNumberresult.setText(accountNo);
                if (linearLayoutFromToCheckNumberAmount.getVisibility() == View.VISIBLE) {
                    // In the US region amount and reason are always required; elsewhere the
                    // stop-pay flags decide. For example, a non-US geo with showMultiCheckAmount
                    // false makes multiAmountRequired false, so requiredFilled accepts empty from
                    // and to amounts.
                    boolean multiAmountRequired = LoginActivity.loginResponse.getResponseData().getGeo().equals("US") || LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getStopPay().getShowMultiCheckAmount();
                    boolean multiReasonRequired = LoginActivity.loginResponse.getResponseData().getGeo().equals("US") || LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getStopPay().getShowMultipleCheckReason();
                    // Both check numbers and a real account are required unconditionally; amounts
                    // and reason are required as decided above. requiredFilled trims, so a field
                    // holding only spaces counts as empty here, while the check number tests do
                    // not trim.
                    if (!editTextFromCheckNumber.getText().toString().isEmpty() && !editTextToCheckNumber.getText().toString().isEmpty() && spinnerAccountsStopPayment.getSelectedItemPosition() != 0
                            && requiredFilled(multiAmountRequired, editTextFromAmount) && requiredFilled(multiAmountRequired, editTextToAmount) && requiredFilled(multiReasonRequired, editTextReasonForStopPayment)) {
                        // Hides the Clear and Continue row and shows the summary panel in its
                        // multiple check layout. The range inputs stay visible behind it for when
                        // Edit returns to the form.
                        linearLayoutClearContinue.setVisibility(View.GONE);
                        linearLayoutStopPaymentRequestDetails.setVisibility(View.VISIBLE);
                        linearLayoutSingleCheckResult.setVisibility(View.GONE);
                        linearLayoutMultipleChecksResult.setVisibility(View.VISIBLE);
                        linearLayoutFromToCheckNumberAmount.setVisibility(View.VISIBLE);
                        linearLayoutCheckNumberAmount.setVisibility(View.GONE);
                        textViewAccountNumberStopPaymentRequest.setVisibility(View.VISIBLE);

                        textViewFromCheckNumberResult.setText(editTextFromCheckNumber.getText().toString());
                        textViewToCheckNumberresult.setText(editTextToCheckNumber.getText().toString());
                        // In the US region the amounts are always copied to the summary; elsewhere
                        // the multi check amount flag decides. When that flag is off, both the
                        // labels and the values are hidden and the values emptied.
                        if (LoginActivity.loginResponse.getResponseData().getGeo().equals("US")) {
                            textViewFromAmountResult.setText(editTextFromAmount.getText().toString());
                            textViewToAmountResult.setText(editTextToAmount.getText().toString());
                        } else if (LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getStopPay().getShowMultiCheckAmount()) {
                            textViewFromAmountResult.setText(editTextFromAmount.getText().toString());
                            textViewToAmountResult.setText(editTextToAmount.getText().toString());
                        } else {
                            txtMultipleCheckToAcc.setVisibility(View.GONE);
                            txtMultipleCheckFromAcc.setVisibility(View.GONE);
                            textViewFromAmountResult.setVisibility(View.GONE);
                            textViewToAmountResult.setVisibility(View.GONE);
                            textViewFromAmountResult.setText("");
                            textViewToAmountResult.setText("");
                        }

                        if (LoginActivity.loginResponse.getResponseData().getGeo().equals("US")) {
                            textViewReasonForStopPaymentResult.setText(editTextReasonForStopPayment.getText().toString());
                        } else if (LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getStopPay().getShowMultipleCheckReason()) {
                            textViewReasonForStopPaymentResult.setText(editTextReasonForStopPayment.getText().toString());
                        } else {
                            txtMultipleCheckReasonStopPayment.setVisibility(View.GONE);
                            textViewReasonForStopPaymentResult.setVisibility(View.GONE);
                            textViewReasonForStopPaymentResult.setText("");
                        }

                        // The payee and comments rows appear only when the matching field has text
                        // and the region or flag allows it, so an empty optional value leaves no
                        // blank row in the summary.
                        if (LoginActivity.loginResponse.getResponseData().getGeo().equals("US")) {
                            if (!editTextPayableTo.getText().toString().isEmpty()) {
                                textViewPayableTo.setVisibility(View.VISIBLE);
                                textViewPayableToResult.setVisibility(View.VISIBLE);
                                textViewPayableToResult.setText(editTextPayableTo.getText().toString());
                            } else {
                                textViewPayableTo.setVisibility(View.GONE);
                                textViewPayableToResult.setVisibility(View.GONE);
                            }
                        } else if (LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getStopPay().getShowMultipleCheckPayee()) {
                            if (!editTextPayableTo.getText().toString().isEmpty()) {
                                textViewPayableTo.setVisibility(View.VISIBLE);
                                textViewPayableToResult.setVisibility(View.VISIBLE);
                                textViewPayableToResult.setText(editTextPayableTo.getText().toString());
                            } else {
                                textViewPayableTo.setVisibility(View.GONE);
                                textViewPayableToResult.setVisibility(View.GONE);
                            }
                        } else {
                            textViewPayableTo.setVisibility(View.GONE);
                            textViewPayableToResult.setVisibility(View.GONE);
                        }

                        if (LoginActivity.loginResponse.getResponseData().getGeo().equals("US")) {
                            if (!editTextCommentsOptional.getText().toString().isEmpty()) {
                                textViewComments.setVisibility(View.VISIBLE);
                                textViewCommentsResult.setVisibility(View.VISIBLE);
                                textViewCommentsResult.setText(editTextCommentsOptional.getText().toString());
                            } else {
                                textViewComments.setVisibility(View.GONE);
                                textViewCommentsResult.setVisibility(View.GONE);
                            }
                        } else if (LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getStopPay().getShowMultipleCheckComments()) {
                            if (!editTextCommentsOptional.getText().toString().isEmpty()) {
                                textViewComments.setVisibility(View.VISIBLE);
                                textViewCommentsResult.setVisibility(View.VISIBLE);
                                textViewCommentsResult.setText(editTextCommentsOptional.getText().toString());
                            } else {
                                textViewComments.setVisibility(View.GONE);
                                textViewCommentsResult.setVisibility(View.GONE);
                            }
                        } else {
                            textViewComments.setVisibility(View.GONE);
                            textViewCommentsResult.setVisibility(View.GONE);
                        }

                        // These are the values stopPaymentCall sends. The amounts sent depend on
                        // the multi check amount flag alone, whatever the region, and are empty
                        // strings when the flag is off.
                        fromCheckNo = editTextFromCheckNumber.getText().toString().trim();
                        toCheckNo = editTextToCheckNumber.getText().toString().trim();
                        if (LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getStopPay().getShowMultiCheckAmount()) {
                            fromAmount = editTextFromAmount.getText().toString().trim();
                            toAmount = editTextToAmount.getText().toString().trim();
                        } else {
                            fromAmount = "";
                            toAmount = "";
                        }

                    } else if (editTextFromCheckNumber.getText().toString().isEmpty()) {
                        if (LoginActivity.loginResponse.getResponseData().getGeo().equals("US")) {
                            textInputLayoutFromCheckNumber.setError(getResources().getString(R.string.from_check_number_error_us));
                        } else {
                            textInputLayoutFromCheckNumber.setError(getResources().getString(R.string.from_check_number_error));
                        }
                    }
                    // The to check number error is checked separately from the chain above, so a
                    // missing to number is marked even when the from number is also missing.
                    if (editTextToCheckNumber.getText().toString().isEmpty()) {
                        if (LoginActivity.loginResponse.getResponseData().getGeo().equals("US")) {
                            textInputLayoutToCheckNumber.setError(getResources().getString(R.string.to_check_number_error_us));
                        } else {
                            textInputLayoutToCheckNumber.setError(getResources().getString(R.string.to_check_number_error));
                        }
                    }
                    // In the US region both amount errors are set without looking at the field
                    // contents. Outside the US they are set only when the flag is on and the field
                    // is empty.
                    if (LoginActivity.loginResponse.getResponseData().getGeo().equals("US")) {
                        textInputLayoutFromAmount.setError(getResources().getString(R.string.from_amount_error));
                        textInputLayoutToAmount.setError(getResources().getString(R.string.to_amount_error));
                    } else if (LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getStopPay().getShowMultiCheckAmount()) {
                        if (editTextFromAmount.getText().toString().isEmpty()) {
                            textInputLayoutFromAmount.setError(getResources().getString(R.string.from_amount_error));
                        }
                        if (editTextToAmount.getText().toString().isEmpty()) {
                            textInputLayoutToAmount.setError(getResources().getString(R.string.to_amount_error));
                        }
                    }
                    if (LoginActivity.loginResponse.getResponseData().getGeo().equals("US")) {
                        if (editTextReasonForStopPayment.getText().toString().isEmpty()) {
                            textInputLayoutReasonForStopPayment.setError(getResources().getString(R.string.reason_for_stop_pay));
                        }
                    } else if (LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getStopPay().getShowMultipleCheckReason()) {
                        if (editTextReasonForStopPayment.getText().toString().isEmpty()) {
                            textInputLayoutReasonForStopPayment.setError(getResources().getString(R.string.reason_for_stop_pay));
                        }
                    }

                    // With the placeholder still selected, the text under the spinner shows the
                    // empty account message. The spinner listener hides it again once a row is
                    // picked.
                    if (spinnerAccountsStopPayment.getSelectedItemPosition() == 0) {
                        textViewSelectAccountNumberStopPaymentRequest.setVisibility(View.VISIBLE);
                        textViewSelectAccountNumberStopPaymentRequest.setText("Account Number Cannot be empty");
                    }

                } else if (linearLayoutCheckNumberAmount.getVisibility() == View.VISIBLE) {
                    // Same rule as the multiple mode: in the US region the amount and reason are
                    // required, elsewhere the single check flags decide.
                    boolean singleAmountRequired = LoginActivity.loginResponse.getResponseData().getGeo().equals("US") || LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getStopPay().getShowSingleCheckAmount();
                    boolean singleReasonRequired = LoginActivity.loginResponse.getResponseData().getGeo().equals("US") || LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getStopPay().getShowSingleCheckReason();
                    // A single check needs its check number, a real account, and any required
                    // amount and reason. requiredFilled handles the optional cases.
                    if (!editTextCheckNumber.getText().toString().isEmpty() && spinnerAccountsStopPayment.getSelectedItemPosition() != 0
                            && requiredFilled(singleAmountRequired, editTextAmount) && requiredFilled(singleReasonRequired, editTextReasonForStopPayment)) {
                        linearLayoutClearContinue.setVisibility(View.GONE);
                        linearLayoutStopPaymentRequestDetails.setVisibility(View.VISIBLE);
                        linearLayoutSingleCheckResult.setVisibility(View.VISIBLE);
                        linearLayoutMultipleChecksResult.setVisibility(View.GONE);
                        // Fills the single check summary. In the US region the amount and reason
                        // are shown whenever the form passed; outside the US, hidden flags remove
                        // both the label and the value.
                        textViewCheckNumberResult.setText(editTextCheckNumber.getText().toString());
                        if (LoginActivity.loginResponse.getResponseData().getGeo().equals("US")) {
                            textViewAmountResult.setText(editTextAmount.getText().toString());
                        } else if (LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getStopPay().getShowSingleCheckAmount()) {
                            textViewAmountResult.setText(editTextAmount.getText().toString());
                        } else {
                            txtSingleCheckAmount.setVisibility(View.GONE);
                            textViewAmountResult.setText("");
                            textViewAmountResult.setVisibility(View.GONE);
                        }
                        if (LoginActivity.loginResponse.getResponseData().getGeo().equals("US")) {
                            textViewReasonForStopPaymentResult.setText(editTextReasonForStopPayment.getText().toString());
                        } else if (LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getStopPay().getShowSingleCheckReason()) {
                            textViewReasonForStopPaymentResult.setText(editTextReasonForStopPayment.getText().toString());
                        } else {
                            txtMultipleCheckReasonStopPayment.setVisibility(View.GONE);
                            textViewReasonForStopPaymentResult.setText("");
                            textViewReasonForStopPaymentResult.setVisibility(View.GONE);
                        }
                        // In the US region payee and comments are shown when non-empty, and the
                        // amount is sent as both ends of the range. Outside the US each field also
                        // needs its single check flag.
                        if (LoginActivity.loginResponse.getResponseData().getGeo().equals("US")) {
                            if (!editTextPayableTo.getText().toString().isEmpty()) {
                                textViewPayableTo.setVisibility(View.VISIBLE);
                                textViewPayableToResult.setVisibility(View.VISIBLE);
                                textViewPayableToResult.setText(editTextPayableTo.getText().toString());
                            } else {
                                textViewPayableTo.setVisibility(View.GONE);
                                textViewPayableToResult.setVisibility(View.GONE);
                            }
                            if (!editTextCommentsOptional.getText().toString().isEmpty()) {
                                textViewComments.setVisibility(View.VISIBLE);
                                textViewCommentsResult.setVisibility(View.VISIBLE);
                                textViewCommentsResult.setText(editTextCommentsOptional.getText().toString());
                            } else {
                                textViewComments.setVisibility(View.GONE);
                                textViewCommentsResult.setVisibility(View.GONE);
                            }
                            // For a single check the server still gets a range with equal ends.
                            // For example, an amount of 45.00 is sent as amountFrom 45.00 and
                            // amountTo 45.00.
                            fromAmount = editTextAmount.getText().toString().trim();
                            toAmount = editTextAmount.getText().toString().trim();
                        } else {
                            if (LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getStopPay().getShowSingleCheckPayee()) {
                                if (!editTextPayableTo.getText().toString().isEmpty()) {
                                    textViewPayableTo.setVisibility(View.VISIBLE);
                                    textViewPayableToResult.setVisibility(View.VISIBLE);
                                    textViewPayableToResult.setText(editTextPayableTo.getText().toString());
                                } else {
                                    textViewPayableTo.setVisibility(View.GONE);
                                    textViewPayableToResult.setVisibility(View.GONE);
                                }
                            } else {
                                textViewPayableTo.setVisibility(View.GONE);
                                textViewPayableToResult.setVisibility(View.GONE);
                            }
                            if (LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getStopPay().getShowSingleCheckComments()) {
                                if (!editTextCommentsOptional.getText().toString().isEmpty()) {
                                    textViewComments.setVisibility(View.VISIBLE);
                                    textViewCommentsResult.setVisibility(View.VISIBLE);
                                    textViewCommentsResult.setText(editTextCommentsOptional.getText().toString());
                                } else {
                                    textViewComments.setVisibility(View.GONE);
                                    textViewCommentsResult.setVisibility(View.GONE);
                                }
                            } else {
                                textViewComments.setVisibility(View.GONE);
                                textViewCommentsResult.setVisibility(View.GONE);
                            }
                            if (LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getStopPay().getShowSingleCheckAmount()) {
                                fromAmount = editTextAmount.getText().toString().trim();
                                toAmount = editTextAmount.getText().toString().trim();
                            } else {
                                fromAmount = "";
                                toAmount = "";
                            }
                        }

                        // Likewise the check number is sent as both ends, so check 1021 becomes
                        // checkNoFrom 1021 and checkNoTo 1021.
                        fromCheckNo = editTextCheckNumber.getText().toString().trim();
                        toCheckNo = editTextCheckNumber.getText().toString().trim();

                    } else if (editTextCheckNumber.getText().toString().isEmpty()) {
                        if (LoginActivity.loginResponse.getResponseData().getGeo().equals("US")) {
                            textInputLayoutCheckNumber.setError(getResources().getString(R.string.check_number_error_us));
                        } else {
                            textInputLayoutCheckNumber.setError(getResources().getString(R.string.check_number_error));
                        }
                    }
                    if (LoginActivity.loginResponse.getResponseData().getGeo().equals("US")) {
                        if (editTextAmount.getText().toString().isEmpty()) {
                            textInputLayoutAmount.setError(getResources().getString(R.string.amount_error));
                        }
                        if (editTextReasonForStopPayment.getText().toString().isEmpty()) {
                            textInputLayoutReasonForStopPayment.setError(getResources().getString(R.string.reason_for_stop_pay));
                        }
                    } else {
                        if (LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getStopPay().getShowSingleCheckAmount()) {
                            if (editTextAmount.getText().toString().isEmpty()) {
                                textInputLayoutAmount.setError(getResources().getString(R.string.amount_error));
                            }
                        }
                        if (LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getStopPay().getShowSingleCheckReason()) {
                            if (editTextReasonForStopPayment.getText().toString().isEmpty()) {
                                textInputLayoutReasonForStopPayment.setError(getResources().getString(R.string.reason_for_stop_pay));
                            }
                        }
                    }
                    // Unlike the multiple mode, this also sets the account label's visibility to
                    // match whether a real account is selected.
                    if (spinnerAccountsStopPayment.getSelectedItemPosition() == 0) {
                        textViewSelectAccountNumberStopPaymentRequest.setVisibility(View.VISIBLE);
                        textViewSelectAccountNumberStopPaymentRequest.setText("Account Number Cannot be empty");
                        textViewAccountNumberStopPaymentRequest.setVisibility(View.GONE);
                    } else {
                        textViewAccountNumberStopPaymentRequest.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Edit only swaps the panels back. The entered values and the fields captured by Continue
        // stay as they were until the next Continue.
        textViewEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearLayoutStopPaymentRequestDetails.setVisibility(View.GONE);
                linearLayoutClearContinue.setVisibility(View.VISIBLE);
            }
        });

        // Submit sends whatever Continue last captured; it does not validate again.
        textViewSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopPaymentCall();
            }
        });

        return view;
    }

    /**
     * Builds the stop payment body from the fields captured by Continue, encodes it, and posts it
     * to BASE_URL followed by "stop/payment". A reply asking for an OTP opens the OTP dialog; any
     * other parsed reply opens StopPaymentActivity with the server's message. The OTP dialog's
     * Resend button calls this method again with the same stored values.
     */
    private void stopPaymentCall() {
        try {
            // The non-cancelable progress dialog blocks the screen until one of the two callbacks
            // dismisses it.
            final ProgressDialog progressDialog = new ProgressDialog(requireContext());
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getResources().getString(R.string.stop_pay_request_progress_dialog_msg));
            progressDialog.show();
            String URL = getResources().getString(R.string.BASE_URL) + "stop/payment";
            // The body nests like this: checkInfo holds checkNumber with checkNoFrom and
            // checkNoTo, and amount with amountFrom and amountTo. On these fresh objects
            // accumulate behaves like put, since no key repeats.
            JSONObject folderTransferRefNoJson = new JSONObject();
            try {
                folderTransferRefNoJson.accumulate("checkNoFrom", fromCheckNo);
                folderTransferRefNoJson.accumulate("checkNoTo", toCheckNo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JSONObject amountJSON = new JSONObject();
            try {
                amountJSON.accumulate("amountFrom", fromAmount);
                amountJSON.accumulate("amountTo", toAmount);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JSONObject checkInfoJSON = new JSONObject();
            try {
                checkInfoJSON.put("checkNumber", folderTransferRefNoJson);
                checkInfoJSON.put("amount", amountJSON);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The top-level body carries the account, payment type CHECK, the single or multiple
            // transaction, reason, payee, comments, the nested checkInfo, and fixed values for
            // isOverride, isEncrypted and achInfo.
            JSONObject encriptionJson = new JSONObject();
            try {
                // The spinner position indexes accList, so the raw, unmasked account number is
                // sent rather than the label that the summary showed.
                encriptionJson.accumulate("accountNo", accList.get(spinnerAccountsStopPayment.getSelectedItemPosition()));
                encriptionJson.accumulate("paymentType", "CHECK");
                encriptionJson.accumulate("transaction", transactionType);
                encriptionJson.accumulate("reason", reasonForStopPayment);
                encriptionJson.accumulate("payee", payeeName);
                encriptionJson.accumulate("comments", comments);
                encriptionJson.put("checkInfo", checkInfoJSON);
                encriptionJson.accumulate("isOverride", false);
                encriptionJson.accumulate("isEncrypted", true);
                encriptionJson.accumulate("achInfo", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The body is encoded with JwtSecurity.encodeJSON using CommonUtil.encryptionKey.
            // data2 is JwtSecurity.SHA256 applied to the same key, and data3 comes from a string
            // resource. These three are the only fields the server receives.
            String data = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, encriptionJson);
            String data2 = JwtSecurity.SHA256(CommonUtil.encryptionKey);
            JSONObject finalJSON = new JSONObject();
            try {
                finalJSON.accumulate("data", data);
                finalJSON.accumulate("data2", data2);
                finalJSON.accumulate("data3", getResources().getString(R.string.data3));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            VolleyUtils.requestPostJSON(requireContext(), URL, finalJSON, new VolleyResponseListener() {
                @Override
                public void onError(String message) {
                    // The error text is parsed as a StopPaymentError when possible and its message
                    // is shown; otherwise the raw error message is shown. Either way the user has
                    // to press OK.
                    StopPaymentError stopPaymentError = VolleyUtils.parseGsonResponse(message, StopPaymentError.class);
                    if (stopPaymentError != null) {
                        message = stopPaymentError.getResponseData().getMessage();
                    }
                    progressDialog.dismiss();
                    AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
                    builder.setMessage(message);
                    builder.setCancelable(false);
                    builder.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            });
                    builder.show();
                }

                @Override
                public void onResponse(Object response) {
                    progressDialog.dismiss();
                    String message;
                    // The reply is decoded with JwtSecurity.decodeToJSON before Gson parsing. If
                    // parsing gives null, nothing follows except the progress dialog that was
                    // already dismissed.
                    String data = JwtSecurity.decodeToJSON("", response.toString());
                    stopPaymentResponse = VolleyUtils.parseGsonResponse(data, StopPaymentResponse.class);

                    if (stopPaymentResponse != null) {
                        // A nextStep of "otp", compared without regard to case, means the server
                        // wants a code first. stopPaymentResponse is kept so validateOTP can read
                        // otpForService.
                        if (stopPaymentResponse.getResponseData().getNextStep() != null && stopPaymentResponse.getResponseData().getNextStep().equalsIgnoreCase("otp")) {
                            displayOtpPopUp(requireActivity());
                        } else {
                            message = stopPaymentResponse.getResponseData().getMessage();
                            // Without an OTP step the request is done. StopPaymentActivity is
                            // started with stopPaymentSuccess set to 1 and the server's message as
                            // successMsg.
                            Intent intent = new Intent(requireContext(), StopPaymentActivity.class);
                            intent.putExtra("stopPaymentSuccess", 1);
                            intent.putExtra("successMsg", message);
                            startActivity(intent);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * True when the field is optional or holds non-blank text. For example, (false, "") is true,
     * (true, "  ") is false after trimming, and (true, "12") is true.
     */
    private boolean requiredFilled(boolean required, EditText editText) {
        return !required || !editText.getText().toString().trim().isEmpty();
    }

    /**
     * Puts the screen back to the empty entry state: form visible, summary hidden, placeholder
     * account selected and every input emptied. Emptying the inputs runs their watchers, which can
     * set required errors.
     */
    private void clearFields() {
        linearLayoutStopPaymentRequestDetails.setVisibility(View.GONE);
        linearLayoutClearContinue.setVisibility(View.VISIBLE);
        spinnerAccountsStopPayment.setSelection(0);
        editTextCheckNumber.setText("");
        editTextFromCheckNumber.setText("");
        editTextToCheckNumber.setText("");
        editTextAmount.setText("");
        editTextFromAmount.setText("");
        editTextToAmount.setText("");
        editTextReasonForStopPayment.setText("");
        editTextPayableTo.setText("");
        editTextCommentsOptional.setText("");
    }

    /**
     * Binds every widget field to its layout id. All later code assumes these lookups succeeded,
     * because the fields are used without null checks.
     */
    private void initViews(View view) {

        txtSingleCheckAmount = view.findViewById(R.id.txtSingleCheckAmount);
        txtMultipleCheckReasonStopPayment = view.findViewById(R.id.txtMultipleCheckReasonStopPayment);
        txtMultipleCheckToAcc = view.findViewById(R.id.txtMultipleCheckToAcc);
        txtMultipleCheckFromAcc = view.findViewById(R.id.txtMultipleCheckFromAcc);
        layoutMultipeCheckAmount = view.findViewById(R.id.layoutMultipeCheckAmount);
        layoutPayableToOptional = view.findViewById(R.id.layoutPayableToOptional);
        textInput_payableTo = view.findViewById(R.id.textInput_payableTo);
        cardViewMultipleCheck = view.findViewById(R.id.cardView_multipleChecks);
        moreInfo = view.findViewById(R.id.textViewMoreInfo);
        spinnerAccountsStopPayment = view.findViewById(R.id.spinnerAccountsStopPayment);
        textViewMultipleChecks = view.findViewById(R.id.textView_multipleChecks);
        textViewSingleCheck = view.findViewById(R.id.textViewSingleCheck);
        linearLayoutCheckNumberAmount = view.findViewById(R.id.linearLayoutCheckNumberAmount);
        linearLayoutClearContinue = view.findViewById(R.id.linearLayoutClearContinue);
        linearLayoutFromToCheckNumberAmount = view.findViewById(R.id.linearLayoutFromToCheckNumberAmount);
        linearLayoutStopPaymentRequestDetails = view.findViewById(R.id.linearLayoutStopPaymentRequestDetails);
        linearLayoutSingleCheckResult = view.findViewById(R.id.linearLayoutsingleCheckResult);
        linearLayoutMultipleChecksResult = view.findViewById(R.id.linearLayoutMultipleChecksResult);
        editTextCheckNumber = view.findViewById(R.id.editTextCheckNumber);
        editTextAmount = view.findViewById(R.id.editTextAmount);
        editTextReasonForStopPayment = view.findViewById(R.id.editTextReasonForStopPayment);
        editTextPayableTo = view.findViewById(R.id.editTextPayableTo);
        editTextFromCheckNumber = view.findViewById(R.id.editTextFromCheckNumber);
        editTextToCheckNumber = view.findViewById(R.id.editTextToCheckNumber);
        editTextFromAmount = view.findViewById(R.id.editTextFromAmount);
        editTextToAmount = view.findViewById(R.id.editTextToAmount);
        editTextCommentsOptional = view.findViewById(R.id.editTextCommentsOptional);
        textViewCheckNumberResult = view.findViewById(R.id.textViewCheckNumberresult);
        textViewAmountResult = view.findViewById(R.id.textViewAmountresult);
        textViewReasonForStopPaymentResult = view.findViewById(R.id.textViewReasonForStopPaymentResult);
        textViewPayableToResult = view.findViewById(R.id.textViewPayableToResult);
        textViewCommentsResult = view.findViewById(R.id.textViewCommentsResult);
        textViewAccountNumberresult = view.findViewById(R.id.textViewAccountNumberresult);
        textViewFromCheckNumberResult = view.findViewById(R.id.textViewFromCheckNumberresult);
        textViewToCheckNumberresult = view.findViewById(R.id.textViewToCheckNumberresult);
        textViewFromAmountResult = view.findViewById(R.id.textViewFromAmountresult);
        textViewToAmountResult = view.findViewById(R.id.textViewToAmountresult);
        textViewPayableTo = view.findViewById(R.id.textViewPayableTo);
        textViewComments = view.findViewById(R.id.textViewComments);
        textViewSubmit = view.findViewById(R.id.textViewSubmit);
        textViewEdit = view.findViewById(R.id.textViewEdit);
        textViewClearStopPaymentRequest = view.findViewById(R.id.textViewClearStopPaymentRequest);
        textViewAccountNumberStopPaymentRequest = view.findViewById(R.id.textViewAccountNumberStopPaymentRequest);
        textViewDollarThirty = view.findViewById(R.id.textViewDollarThirty);
        textViewCharactersCountPayableTo = view.findViewById(R.id.textViewCharactersCountPayableTo);
        textViewCharactersCountCommentsOptional = view.findViewById(R.id.textViewCharactersCountCommentsOptional);
        textViewSelectAccountNumberStopPaymentRequest = view.findViewById(R.id.textViewSelectAccountNumberStopPaymentRequest);
        textViewContinueStopPaymentRequest = view.findViewById(R.id.textViewContinueStopPaymentsRequest);
        textInputLayoutAmount = view.findViewById(R.id.textInputLayoutAmount);
        textInputLayoutCheckNumber = view.findViewById(R.id.textInputLayoutCheckNumber);
        textInputLayoutReasonForStopPayment = view.findViewById(R.id.textInputLayoutReasonForStopPayment);
        textInputLayoutFromCheckNumber = view.findViewById(R.id.textInputLayoutFromCheckNumber);
        textInputLayoutToCheckNumber = view.findViewById(R.id.textInputLayoutToCheckNumber);
        textInputLayoutFromAmount = view.findViewById(R.id.textInputLayoutFromAmount);
        textInputLayoutToAmount = view.findViewById(R.id.textInputLayoutToAmount);
        textViewDollarThirtyStopPaymentRequestDetails = view.findViewById(R.id.textViewStopPaymentRequestDetails);
        textViewMoreInfoRequestDetails = view.findViewById(R.id.textViewMoreInfoStopPaymentRequestDetails);

    }

    /**
     * Shows the stop payment information in an alert. The three TextViews are used only to hold
     * the title, body and button text, which are copied into the builder as plain strings.
     */
    private void moreInfo() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        /*----- Setting Title Message-------------*/
        TextView titleView = new TextView(requireContext());
        titleView.setText("Please be aware that you cannot place a stop payment on a debit card transaction.");
        titleView.setTextColor(Color.BLACK);
        titleView.setGravity(Gravity.CENTER_HORIZONTAL);
        titleView.setTextSize(R.dimen.textSizeSmall);
        /*----- Setting Body Message-------------*/
        TextView textView = new TextView(requireContext());
        textView.setText("Stop payment orders are effective for 6 months after date accepted and will automatically expire after that period. The Stop Payment request must be received in time to give us a reasonable chance to act on it.\n\nTo be effective, a stop payment order should be precisely identify the number,amount,date,payment method(Check or ACH) and payee of the item to be stopped.");
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        textView.setTextSize(R.dimen.textSizeSmall);
        textView.setFontFeatureSettings(String.valueOf(R.font.montserrat_regular));
        textView.setTextColor(Color.GRAY);
        /*----- Setting CLOSE button-------------*/
        TextView positiveTV = new TextView(requireContext());
        positiveTV.setText("CLOSE");
        positiveTV.setTextColor(Color.BLUE);
        positiveTV.setGravity(Gravity.CENTER_HORIZONTAL);
        positiveTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        // alertDialog is created and shown from the builder before the title, message and button
        // are set. The final show() then builds a second dialog from the configured builder, and
        // its CLOSE button dismisses both.
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        builder.setTitle(titleView.getText().toString());
        builder.setMessage(textView.getText().toString());

        builder.setNegativeButton(positiveTV.getText().toString(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                alertDialog.dismiss();
            }
        }).show();
    }

    /**
     * Builds and shows the OTP dialog. It sizes it to full width on a transparent background,
     * trims the boxes to the configured length, links the boxes for focus movement, starts the
     * countdown when one is configured, and wires Continue to submitOTP and Resend to
     * stopPaymentCall.
     */
    private void displayOtpPopUp(Activity mContext) {
        dialog = new Dialog(mContext);
        dialog.getWindow();
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.otp_dialog_for_mpin);

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The box fields are reassigned from the new dialog each time, so after a resend the
        // watchers, getOTP and submitOTP all work on the most recent dialog's boxes.
        editTextOne = (EditText) dialog.findViewById(R.id.mpin_editTextOne);
        editTextTwo = (EditText) dialog.findViewById(R.id.mpin_editTextTwo);
        editTextThree = (EditText) dialog.findViewById(R.id.mpin_editTextThree);
        editTextFour = (EditText) dialog.findViewById(R.id.mpin_editTextFour);
        editTextFive = (EditText) dialog.findViewById(R.id.mpin_editTextFive);
        editTextSix = (EditText) dialog.findViewById(R.id.mpin_editTextSix);
        editTextSeven = (EditText) dialog.findViewById(R.id.mpin_editTextSeven);
        editTextEight = (EditText) dialog.findViewById(R.id.mpin_editTextEight);

        txtContinue = (TextView) dialog.findViewById(R.id.mpin_txtContinue);
        otp_timer_txt = (TextView) dialog.findViewById(R.id.mpin_otp_timer_txt);
        resend_txtContinue = (TextView) dialog.findViewById(R.id.mpin_resend_txtContinue);
        txtPinContinue = (TextView) dialog.findViewById(R.id.mpin_txtMpinContinue);

        // Continue is shown and Resend hidden at the start. Only the timer's onFinish brings
        // Resend back, so with no timer configured Resend stays hidden.
        txtContinue.setVisibility(View.VISIBLE);
        resend_txtContinue.setVisibility(View.GONE);

        // The code length is a string from SplashScreenActivity.initResponse. getEditTexts
        // compares it to "4" through "8", and any other value leaves every box at its layout
        // visibility.
        otpLength = SplashScreenActivity.initResponse.getOtpLength();
        getEditTexts(otpLength);

        //And to set focus to editText one
        editTextOne.requestFocus();

        // Each box gets its own watcher instance, but the watcher ignores its view and looks at
        // all eight boxes, so every box triggers the same focus logic.
        editTextOne.addTextChangedListener(new TextWatcherNew(editTextOne));
        editTextTwo.addTextChangedListener(new TextWatcherNew(editTextTwo));
        editTextThree.addTextChangedListener(new TextWatcherNew(editTextThree));
        editTextFour.addTextChangedListener(new TextWatcherNew(editTextFour));
        editTextFive.addTextChangedListener(new TextWatcherNew(editTextFive));
        editTextSix.addTextChangedListener(new TextWatcherNew(editTextSix));
        editTextSeven.addTextChangedListener(new TextWatcherNew(editTextSeven));
        editTextEight.addTextChangedListener(new TextWatcherNew(editTextEight));

        // The validator is in seconds and the timer takes milliseconds. For example, a value of 90
        // becomes 90000, which counts down to Resend after about 90 seconds. A value of 0 or less
        // starts no timer.
        if (SplashScreenActivity.initResponse.getOTPTimeValidator() > 0) {
            callOTPTimer(SplashScreenActivity.initResponse.getOTPTimeValidator() * 1000);
        }

        txtContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitOTP();
            }
        });
        // Resend repeats the whole stop payment request with the values stored at Continue. A
        // reply that again asks for an OTP opens a new dialog through displayOtpPopUp.
        resend_txtContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopPaymentCall();
            }
        });

        dialog.show();
    }

    /**
     * Moves focus between the OTP boxes as digits are typed or deleted. The constructor's view
     * argument is not stored.
     */
    public class TextWatcherNew implements TextWatcher {

        public TextWatcherNew(View view) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * After a box gets one character, each filled box among the first seven requests focus for
         * the next one, and the last request wins. For example, with boxes one to three filled the
         * requests go to two, three and four, so focus ends on four. requestFocus on a hidden box
         * does not move focus.
         */
        public void afterTextChanged(Editable s) {

            if (s.length() == 1) {
                if (editTextOne.length() == 1) {
                    editTextTwo.requestFocus();
                }
                if (editTextTwo.length() == 1) {
                    editTextThree.requestFocus();
                }
                if (editTextThree.length() == 1) {
                    editTextFour.requestFocus();
                }
                if (editTextFour.length() == 1) {
                    editTextFive.requestFocus();
                }
                if (editTextFive.length() == 1) {
                    editTextSix.requestFocus();
                }
                if (editTextSix.length() == 1) {
                    editTextSeven.requestFocus();
                }
                if (editTextSeven.length() == 1) {
                    editTextEight.requestFocus();
                }
            } else if (s.length() == 0) {

                // After a deletion the checks run from box eight down, and the lowest request
                // wins. For example, with boxes one and two filled and the rest empty, the
                // requests go seven, six, five, four, three, then two, and box two being filled
                // stops the chain there.
                if (editTextEight.length() == 0) {
                    editTextSeven.requestFocus();
                }
                if (editTextSeven.length() == 0) {
                    editTextSix.requestFocus();
                }
                if (editTextSix.length() == 0) {
                    editTextFive.requestFocus();
                }
                if (editTextFive.length() == 0) {
                    editTextFour.requestFocus();
                }
                if (editTextFour.length() == 0) {
                    editTextThree.requestFocus();
                }
                if (editTextThree.length() == 0) {
                    editTextTwo.requestFocus();
                }
                if (editTextTwo.length() == 0) {
                    editTextOne.requestFocus();
                }
            }


        }
    }

    /**
     * Entry point of the Continue button. It checks that the first four boxes have text;
     * getEditTexts never hides these, so every length includes them. It then sends the joined
     * visible boxes to validateOTP. Exceptions are printed and nothing is sent.
     */
    public void submitOTP() {
        try {
            String s = editTextOne.getText().toString().trim();
            String temp = editTextTwo.getText().toString().trim();
            String temp1 = editTextThree.getText().toString().trim();
            String temp2 = editTextFour.getText().toString().trim();
            // Only boxes one to four are tested here. For a six-digit code, a gap in box five or
            // six passes this check, and getOTP then joins fewer than six characters.
            if ((s.equals("")) || (temp.equals("")) || (temp1.equals("")) || (temp2.equals(""))) {
                Toast.makeText(requireActivity(), "Please Enter the OTP", Toast.LENGTH_SHORT).show();
            } else {
                validateOTP(getOTP());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a countdown of the given milliseconds that ticks once a second. Each tick keeps
     * Continue visible and Resend hidden; when it finishes, Resend replaces Continue so the user
     * can request a new code.
     */
    public void callOTPTimer(int time) {
        cdt = new CountDownTimer(time, 1000) {

            public void onTick(long millisUntilFinished) {
                otp_timer_txt.setVisibility(View.VISIBLE);
                // Integer division gives whole seconds. For example, 45500 ms left shows "Seconds
                // remaining : 45".
                otp_timer_txt.setText("Seconds remaining : " + millisUntilFinished / 1000);
                txtContinue.setVisibility(View.VISIBLE);
                resend_txtContinue.setVisibility(View.GONE);
            }

            public void onFinish() {
                otp_timer_txt.setText("Seconds remaining : 00");
                txtContinue.setVisibility(View.GONE);
                resend_txtContinue.setVisibility(View.VISIBLE);
            }

        }.start();

    }

    /**
     * Makes the number of visible boxes match otpLength. Boxes one to four stay as the layout has
     * them, and five to eight are shown for "5" up to "8". The otp field is filled only if the
     * guarding box already has text; submitOTP sends getOTP() rather than this field.
     */
    private void getEditTexts(String otpLength) {
        try {
            // For "4" boxes five to eight are hidden. getOTP skips hidden boxes, so the code
            // joined later has four characters.
            if (otpLength.equals("4")) {
                editTextFive.setVisibility(View.GONE);
                editTextSix.setVisibility(View.GONE);
                editTextSeven.setVisibility(View.GONE);
                editTextEight.setVisibility(View.GONE);

                if (editTextFour.getText().length() > 0) {
                    otp = editTextOne.getText().toString() + editTextTwo.getText().toString() + editTextThree.getText().toString() + editTextFour.getText().toString();
                }

            } else if (otpLength.equals("5")) {
                editTextFive.setVisibility(View.VISIBLE);
                editTextSix.setVisibility(View.GONE);
                editTextSeven.setVisibility(View.GONE);
                editTextEight.setVisibility(View.GONE);

                if (editTextFive.getText().length() > 0) {
                    otp = editTextOne.getText().toString() + editTextTwo.getText().toString() + editTextThree.getText().toString() + editTextFour.getText().toString() + editTextFive.getText().toString();
                }

            } else if (otpLength.equals("6")) {
                editTextFive.setVisibility(View.VISIBLE);
                editTextSix.setVisibility(View.VISIBLE);
                editTextSeven.setVisibility(View.GONE);
                editTextEight.setVisibility(View.GONE);

                if (editTextFour.getText().length() > 0) {
                    otp = editTextOne.getText().toString() + editTextTwo.getText().toString() + editTextThree.getText().toString() + editTextFour.getText().toString() + editTextFive.getText().toString() + editTextSix.getText().toString();
                }
            } else if (otpLength.equals("7")) {
                editTextFive.setVisibility(View.VISIBLE);
                editTextSix.setVisibility(View.VISIBLE);
                editTextSeven.setVisibility(View.VISIBLE);
                editTextEight.setVisibility(View.GONE);

                if (editTextFour.getText().length() > 0) {
                    otp = editTextOne.getText().toString() + editTextTwo.getText().toString() + editTextThree.getText().toString() + editTextFour.getText().toString() + editTextFive.getText().toString() + editTextSix.getText().toString() + editTextSeven.getText().toString();
                }

            } else if (otpLength.equals("8")) {
                editTextFive.setVisibility(View.VISIBLE);
                editTextSix.setVisibility(View.VISIBLE);
                editTextSeven.setVisibility(View.VISIBLE);
                editTextEight.setVisibility(View.VISIBLE);

                if (editTextFour.getText().length() > 0) {
                    otp = editTextOne.getText().toString() + editTextTwo.getText().toString() + editTextThree.getText().toString() + editTextFour.getText().toString() + editTextFive.getText().toString() + editTextSix.getText().toString() + editTextSeven.getText().toString() + editTextEight.getText().toString();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the entered code to BASE_URL followed by "validate/otp" in the same data, data2, data3
     * envelope used by stopPaymentCall. On success it closes the OTP dialog, shows a success alert
     * and finishes the activity when that alert is acknowledged.
     */
    private void validateOTP(String otp) {
        try {
            final ProgressDialog progressDialog = new ProgressDialog(requireActivity());
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Sending Request Please Wait...");
            progressDialog.show();
            String URL = getResources().getString(R.string.BASE_URL) + "validate/otp";

            // The code is tied to the user from LoginActivity.loginResponse and to the
            // otpForService that the stop payment reply returned.
            JSONObject encriptionJson = new JSONObject();
            try {
                encriptionJson.accumulate("userId", LoginActivity.loginResponse.getResponseData().getUserId());
                // stopPaymentResponse must hold the reply from stopPaymentCall. Any exception
                // while building the body is caught by the outer try, which prints it and leaves
                // the progress dialog showing.
                encriptionJson.accumulate("otpService", stopPaymentResponse.getResponseData().getResponse().getOtpForService());
                encriptionJson.accumulate("otp", otp);
                encriptionJson.accumulate("isEncrypted", true);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            String data = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, encriptionJson);
            String data2 = JwtSecurity.SHA256(CommonUtil.encryptionKey);

            JSONObject finalJSON = new JSONObject();
            try {
                finalJSON.accumulate("data", data);
                finalJSON.accumulate("data2", data2);
                finalJSON.accumulate("data3", getResources().getString(R.string.data3));

            } catch (Exception e) {
                e.printStackTrace();
            }
            VolleyUtils.requestPostJSON(requireContext(), URL, finalJSON, new VolleyResponseListener() {
                @Override
                public void onError(String message) {
                    // A failure parsed as ResponseFailed with a message shows that message, and
                    // pressing OK also closes the OTP dialog so the user starts over. An unparsed
                    // failure shows the raw message and leaves the OTP dialog open for another
                    // try.
                    try {
                        progressDialog.dismiss();
                        ResponseFailed responseFailed = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                        // When the failure parses but its message is null, no alert is shown and
                        // the OTP dialog stays open.
                        if (responseFailed != null) {
                            String errorMsg = responseFailed.getResponseData().getMessage();
                            if (errorMsg != null) {
                                CommonUtil.okAlert(requireActivity(), errorMsg, () -> {
                                    if (dialog != null && dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        } else {
                            CommonUtil.okAlert(requireActivity(), message, () -> {

                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onResponse(Object response) {
                    progressDialog.dismiss();
                    try {
                        progressDialog.dismiss();
                        String data = JwtSecurity.decodeToJSON("", response.toString());
                        mpinRegisterSucessResponseModel = VolleyUtils.parseGsonResponse(data, MpinRegisterSucessResponseModel.class);

                        if (mpinRegisterSucessResponseModel != null) {
                            dialog.dismiss();
                            // The host activity finishes only when the user acknowledges the
                            // success alert, which closes the stop payment screen.
                            CommonUtil.showCustomAlert(requireActivity(), mpinRegisterSucessResponseModel.getResponseData().getMessage(), AlertType.SUCCESS, () -> {
                                requireActivity().finish();
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins the text of the visible boxes in order and skips hidden ones. For example, with
     * otpLength "6" and boxes holding 4, 7, 1, 9, 2, 8, the result is "471928"; boxes seven and
     * eight are not included because getEditTexts hid them.
     */
    private String getOTP() {
        StringBuilder otpValue = new StringBuilder();
        if (editTextOne.getVisibility() == View.VISIBLE) {
            otpValue.append(editTextOne.getText().toString());
        }
        if (editTextTwo.getVisibility() == View.VISIBLE) {
            otpValue.append(editTextTwo.getText().toString());
        }
        if (editTextThree.getVisibility() == View.VISIBLE) {
            otpValue.append(editTextThree.getText().toString());
        }
        if (editTextFour.getVisibility() == View.VISIBLE) {
            otpValue.append(editTextFour.getText().toString());
        }
        if (editTextFive.getVisibility() == View.VISIBLE) {
            otpValue.append(editTextFive.getText().toString());
        }
        if (editTextSix.getVisibility() == View.VISIBLE) {
            otpValue.append(editTextSix.getText().toString());
        }
        if (editTextSeven.getVisibility() == View.VISIBLE) {
            otpValue.append(editTextSeven.getText().toString());
        }
        if (editTextEight.getVisibility() == View.VISIBLE) {
            otpValue.append(editTextEight.getText().toString());
        }
        return otpValue.toString();
    }
}
