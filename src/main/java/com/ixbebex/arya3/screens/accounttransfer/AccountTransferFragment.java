/*
 * Runs the fund-transfer screen. It fills the From and To spinners from the accounts in
 * AccountsActivity.customerInquiryCopy and lets the user switch between the customer's own
 * accounts and saved recipients fetched from list/thirdpartybeneficiary. It checks the form, shows
 * a confirmation panel, then posts to funds/transfer; when the reply's nextStep is otp, the
 * success panel shows for five seconds, an OTP dialog posts the code to validate/otp, and a result
 * dialog returns to AccountsActivity. The geo value and fund-transfer config in
 * LoginActivity.loginResponse decide which account types, date fields and frequency controls
 * appear. State is shared through static AccountTransferUtil fields and through parallel lists
 * whose index 0 is a placeholder, so a spinner position points at the same entry in each aligned
 * list.
 */
package com.ixbebex.arya3.screens.accounttransfer;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.ixbebex.arya3.R;
import com.ixbebex.arya3.SplashScreenActivity;
import com.ixbebex.arya3.dto.AccountTransferRecipientsData;
import com.ixbebex.arya3.screens.accounts.AccountsActivity;
import com.ixbebex.arya3.screens.enums.AccountTransferType;
import com.ixbebex.arya3.screens.enums.AlertType;
import com.ixbebex.arya3.screens.user.LoginActivity;
import com.ixbebex.arya3.serverobjects.AccountTrasnferFailedResponse;
import com.ixbebex.arya3.serverobjects.CustomerInquiry.CustomerInquiry;
import com.ixbebex.arya3.serverobjects.MPINRegisterSuccessResponseModel.MpinRegisterSucessResponseModel;
import com.ixbebex.arya3.serverobjects.acctransferresponse.AccTransResponse;
import com.ixbebex.arya3.serverobjects.failedscenario.ResponseFailed;
import com.ixbebex.arya3.serverobjects.getrecipientlistresponse.GetRecipientListResponse;
import com.ixbebex.arya3.serverobjects.otpResponse.OTPSuccess;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.ConvertAmountToDecimal;
import com.ixbebex.arya3.utils.DisableSpecialCharacter;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.utils.ServiceInterruption;
import com.ixbebex.arya3.utils.StaticAccountRecipientsList;
import com.ixbebex.arya3.utils.customdatepicker.DatePickerDialog;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class AccountTransferFragment extends Fragment implements DatePickerDialog.OnDateSetListener {

    private static final String TAG = "AccountTransferFragment";
    public static OnBackPressedListener onBackPressedListener;
    /**
     * Last parsed recipient list from getRecipientData. requestTransfer reads its getResponseData
     * array at spinner position minus one, because the recipient spinner has a placeholder at 0
     * that this array lacks. Being static, it outlives a single fragment instance.
     */
    private static GetRecipientListResponse getRecipientListResponse;
    private TextView myaccountsTextview;
    private TextView someoneelseTextview;
    private TextView addRecipientTextview;
    private TextView textViewExpirationDate;
    private TextView textViewExpirationDateResult;
    private TextView textViewTransactionDateResult;
    private TextView textViewTransferRemarksLabel;
    private EditText editTextExpirationDate;
    private EditText editTextTransferAmount;
    private EditText editTextRemarksAccountTransfer;
    private TextView textViewContinueAccountTransferFirst;
    private TextView txtFromAccConfirmTransfer;
    private TextView txtToRecipientTransfer;
    private TextView txtAmountTransfer;
    private TextView txtTransferFrequencyType;
    private TextView txtTransferRemarks;
    private TextView txtAmountLabel;
    private TextView txtTransferFrequency;
    private TextView textViewFromAccountTransferFragment;
    private TextView textViewToAccountTransferFragment;
    private TextView textViewFrequencyTransferFragment;
    private TextView textViewOptionalExpirationDate;
    private TextView textViewTransactionDate;
    private TextView textViewCharactersCount;
    /**
     * Frequency labels taken from the keys of AccountTransferUtil.frequencies, in that map's
     * iteration order. requestTransfer turns the chosen label back into the server value with the
     * same map. Position 0 counts as no choice in accountTransferContinueValidation.
     */
    private ArrayList frequencyTypr;
    private Spinner spinnerFromAccount;
    private Spinner spinnerToRecipientAccountTransfer;
    private Spinner spinnerfrequencyAccountTransfer;
    private Spinner spinnerLoanPaymentType;
    private LinearLayout layoutSpinnerLoanPaymentType;
    private LinearLayout linearLayoutExpirationDate;
    private LinearLayout transferSubmitDetailsLinearLayout;
    private LinearLayout transferDetailsLinearLayout;
    private LinearLayout layoutMyAndSomeOneTransfer;
    private TextInputLayout textInputLayoutExpirationDate;
    private TextInputLayout textInputLayoutAmountAccountTransfer;
    /**
     * Raw account numbers of the debit-side accounts. They are index-aligned with
     * maskedFromAccList, which the From spinner shows, and with fromAccountsStringList, so
     * requestTransfer can read the number at the spinner's position. Index 0 holds the Select
     * Account placeholder.
     */
    private ArrayList<String> fromAccountsList; //account_nos
    private ArrayAdapter toAccountsAdapter;
    private ArrayList<String> fromAccountsStringList;
    private ArrayList<String> toAccountsList; //account_nos
    private ArrayList<String> copyFromAccountList;
    /**
     * List actually bound to the To spinner in own-accounts mode: copyToAccountStringList minus
     * the label of the chosen From account, rebuilt by updateToAccountSpinnerAdapter. Because one
     * entry is dropped, its positions can differ from those of copyToAccountStringList, so code
     * that needs the account number or balance looks the label up by text.
     */
    private ArrayList<String> copyToAccountStringList1;
    private ArrayList<String> toAccountsStringList;
    /**
     * Raw account numbers aligned with copyToAccountStringList. requestTransfer finds the chosen
     * To label in copyToAccountStringList and reads the number at the same index here.
     */
    private ArrayList<String> copyToAccountList;
    private ArrayList<String> copyToAccountStringList;
    private ArrayList<String> copyFromAccountStringList;
    private ArrayList<String> copyMaskedFromAccountList;
    /**
     * Principal balance strings for To accounts. They stay aligned with copyToAccountStringList
     * when the non-US From listener rebuilds both; the US rebuild in that listener adds only the
     * placeholder here. loanToAmount1 is the copy that the To listener reads.
     */
    private ArrayList<String> loanToAmount;
    private ArrayList<String> loanToAmount1;
    /**
     * Recipient names shown by the To spinner in recipient mode, with Select Recipient at 0.
     * accountTransferRecipientsAccountNumberList holds the matching account numbers at the same
     * positions. Both are null until the first recipient response arrives.
     */
    private ArrayList<String> accountTransferRecipientsList;
    private ArrayList<String> accountTransferRecipientsAccountNumberList;

    private ArrayList<AccountTransferRecipientsData> accountTransferRecipientsDataList;

    private TextInputLayout textInputLayoutTransactionDate;
    private TextInputLayout textInputLayoutTodayTransactionDate;
    /**
     * Both lengths hold the total number of customer accounts, not the number that passes the type
     * filters. The loops use them to walk the whole account array and filter as they go.
     */
    private int fromAccountsLength;
    private int toAccountsLength;
    private ArrayAdapter someoneelsetoAccountsAdapter;
    private ArrayList<String> copyMaskedToAccountList;
    private ArrayList<String>maskedFromAccList;
    /**
     * Spinner positions last chosen, used only to paint the matching dropdown row blue. They are
     * -1 until the first selection, and position 0 is never painted.
     */
    private int fromAccountSelectedItem = -1;
    private int toAccountSelectedItem = -1;
    private int frequencyAccountSelectedItem = -1;
    private int index = 0;

    private ArrayList<String>maskedToAccList;

    private EditText editTextTransactionDate;

    private Animation shake;
    private TextView txtEditTransfer;
    private TextView txtSendAnotherTransfer;
    private TextView txtAccTransSuccessMsg;
    private LinearLayout transferRequestSuccessfulLinearlayout;
    private TextView txtViewContinueAccTransfer;
    private Vibrator vibe;
    /**
     * Gate for the amount watcher's reformatting; afterTextChanged sets it back to true at the end
     * of each change.
     */
    private Boolean transferAmountError = true;
    /**
     * Date the transaction-date picker opens on: today at first, then the last date picked.
     */
    private Date theDate;
    private TextView textViewSpinner_from_account_transfer;
    private TextView textViewSpinner_to_account_transfer;
    private TextView textViewSpinner_frequency_account_transfer ;
    private TextView textViewSpinner_loanpaymenttype_account_transfer;
    private TextView textViewSpinner_loan_balance_amount;
    TextView otp_timer_txt;
    private TextView textViewToAccountOrToRecipient;
    private TextView txtTransactionNotes;
    /**
     * Shared by both date pickers. Opening the transaction picker resets it to now, then moves it
     * forward by the configured maximum days to set that picker's upper bound. The expiration
     * picker opens on whatever date it then holds and moves it forward again by the same amount
     * each time it is opened.
     */
    private Calendar calendar;
    /**
     * Null until a transaction date is picked. The expiration picker uses it as its earliest
     * allowed date, which is why the expiration field starts disabled.
     */
    private Calendar transactionCalendar;
    private TextView txtViewClearAccTransferFields;
    private TextView editTextTodayTransactionDate;
    CardView acnt_trnsfr_entr_otp_lay;
    EditText acnt_trnsfr_editTextOne, acnt_trnsfr_editTextTwo, acnt_trnsfr_editTextThree, acnt_trnsfr_editTextFour,
            acnt_trnsfr_editTextFive, acnt_trnsfr_editTextSix, acnt_trnsfr_editTextSeven, acnt_trnsfr_editTextEight;
    private OTPSuccess otpSuccess;
    String otpTimeCount="";
    private String otpLength;
    /**
     * Result dialog built by showCustomDialog; OK on it leaves this screen for AccountsActivity.
     */
    Dialog dialog_show;
    private SharedPreferences settings;
    EditText editTextOne, editTextTwo, editTextThree, editTextFour,
            editTextFive,editTextSix,editTextSeven,editTextEight;
    TextView txtContinue, resend_txtContinue, txtPinContinue,cancel_toContinue;
    AccTransResponse accTransResponse;
    int OTPTime;
    /**
     * The one running OTP countdown. callOTPTimer cancels it before starting another, so only one
     * countdown updates the dialog's labels.
     */
    CountDownTimer cdt=null;
    /**
     * OTP dialog from displayOtpPopUp. It stays null until the first transfer reply asks for an
     * OTP, hence the null checks before dismissing it.
     */
    Dialog dialog=null;
    private String otp;
    String sMessage;
    private String customerId;
    private ImageView accountTransferImageView;
    private String sAmount;
    private ConvertAmountToDecimal convertAmountToDecimal;
    /**
     * Today's date as dd/MM/yyyy, set in onCreateView. It is prefilled in the today-only date
     * field and sent as transactionDate when future-dated transfers are turned off.
     */
    private String date=null;
    SharedPreferences.Editor editor;
    /**
     * Date text built by the date pickers for the request body. If no date was picked,
     * String.valueOf in requestTransfer turns the null builder into the text null.
     */
    private StringBuilder expDateForApi,transDateForApi;
    private ProgressDialog progressDialog;
    private MpinRegisterSucessResponseModel mpinRegisterSucessResponseModel;
    private String previousSelectedDate;
    /**
     * Label of the chosen From account. updateToAccountSpinnerAdapter drops the To entry with the
     * same text, so the debit account is left out of the To list.
     */
    String selectd = "";

    /**
     * Inflates the form, reads page config and geo from LoginActivity.loginResponse, fills the
     * account lists, and wires every spinner, picker and button. It reads
     * AccountsActivity.customerInquiryCopy and SplashScreenActivity.initResponse directly, so both
     * must be loaded before this fragment is shown. The last step picks the starting mode:
     * recipient mode when AccountTransferUtil.selectedRecipient is set, otherwise own accounts
     * with the To spinner disabled.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.account_transfer_fragment, container, false);
        // Uses the device's default locale, so the digits in this text follow that locale; the
        // result fills the today field and can be sent as transactionDate.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
         date = dateFormat.format(new Date());

        initViews(view);
        shake = AnimationUtils.loadAnimation(requireContext(), R.anim.buttonanimator);
        vibe = (Vibrator) requireContext().getSystemService(Context.VIBRATOR_SERVICE);

        // Configured OTP digit count, held as text; getEditTexts uses it to decide how many OTP
        // boxes to show.
        otpLength = SplashScreenActivity.initResponse.getOtpLength();

        // Outside the US the frequency and date controls start hidden; the config block further
        // down may show them again.
        if (!LoginActivity.loginResponse.getResponseData().getGeo().equals("US")) {
            textViewFrequencyTransferFragment.setVisibility(View.GONE);
            spinnerfrequencyAccountTransfer.setVisibility(View.GONE);
            editTextTransactionDate .setVisibility(View.GONE);
        }

        // Back handling pops the back stack first, then resets panels by checking which panel is
        // visible in a fixed order, so only the first visible panel in that order is handled. Each
        // branch closes the OTP dialog if it is up. callOTPTimer(0) cancels the countdown without
        // starting a new one.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                getParentFragmentManager().popBackStack();
                // Handle the back button event
                if (transferDetailsLinearLayout.getVisibility() == View.VISIBLE) {
                    transferDetailsLinearLayout.setVisibility(View.VISIBLE);
                    transferSubmitDetailsLinearLayout.setVisibility(View.GONE);
                    if(dialog!=null){
                        if(dialog.isShowing()){
                            dialog.dismiss();
                        }
                    }
                    startActivity(new Intent(requireActivity(), AccountsActivity.class));

                } else if (transferSubmitDetailsLinearLayout.getVisibility() == View.VISIBLE) {
                    transferSubmitDetailsLinearLayout.setVisibility(View.GONE);
                    transferDetailsLinearLayout.setVisibility(View.VISIBLE);
                    if(dialog!=null){
                        if(dialog.isShowing()){
                            dialog.dismiss();
                        }
                    }
                    callOTPTimer(0);
                } else if (transferRequestSuccessfulLinearlayout.getVisibility() == View.VISIBLE) {
                    transferRequestSuccessfulLinearlayout.setVisibility(View.GONE);
                    transferSubmitDetailsLinearLayout.setVisibility(View.VISIBLE);
                    if(dialog!=null){
                        if(dialog.isShowing()){
                            dialog.dismiss();
                        }
                    }
                    callOTPTimer(0);
                } else if (acnt_trnsfr_entr_otp_lay.getVisibility() == View.VISIBLE) {
                    transferRequestSuccessfulLinearlayout.setVisibility(View.GONE);
                    transferSubmitDetailsLinearLayout.setVisibility(View.VISIBLE);
                    dialog.dismiss();
                    callOTPTimer(0);
                }
            }
        };
        // Add the callback to the onBackPressedDispatcher
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), callback);

        // Copied into a list so the adapter gets indexed access; the order is the map's key order.
        frequencyTypr = new ArrayList<>(AccountTransferUtil.frequencies.keySet());

        // The remarks limit arrives as text in the config. Integer.parseInt throws
        // NumberFormatException if it is not a plain integer, which would stop onCreateView.
        int remarks_count = Integer.parseInt(LoginActivity.loginResponse.getResponseData().getSystemConfiguration()
                .getPagewiseConfig().getFundTransfer().getRemarksLength());

        DisableSpecialCharacter.disableSpecialCharacter(editTextRemarksAccountTransfer, requireContext(), remarks_count);

        fromAccountsList = new ArrayList<>();
        fromAccountsStringList = new ArrayList<>();
        toAccountsList = new ArrayList<>();
        toAccountsStringList = new ArrayList<>();
        copyFromAccountList = new ArrayList<>();
        copyFromAccountStringList = new ArrayList<>();
        copyMaskedFromAccountList = new ArrayList<>();
        copyToAccountList= new ArrayList<>();
        loanToAmount= new ArrayList<>();
        loanToAmount1 = new ArrayList<>();
        copyToAccountStringList = new ArrayList<>();
        copyMaskedToAccountList = new ArrayList<>();
        calendar = Calendar.getInstance();

        theDate = calendar.getTime();
        copyToAccountStringList1 = new ArrayList<>();

        // Loan payment types switched off in config are removed from the static list in
        // AccountTransferUtil, so they stay removed for later instances too. Each remove matches
        // the label text exactly, so a string that differs from the list entry in spacing or
        // punctuation removes nothing.
        if (!LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig()
                .getFundTransfer().getLoanPayType().getRegular()) {
            AccountTransferUtil.loanPaymentTypes.remove("Regular");
        }
        if (!LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig()
                .getFundTransfer().getLoanPayType().getPrincipal()) {
            // This label contains two spaces and an en dash, and must match the list entry
            // character for character.
            AccountTransferUtil.loanPaymentTypes.remove("Principal  \u2013 No Due Date Change");
        }
        if (!LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig()
                .getFundTransfer().getLoanPayType().getCurtailment()) {
            AccountTransferUtil.loanPaymentTypes.remove("Curtailment");
        }
        if (!LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig()
                .getFundTransfer().getLoanPayType().getLoanPayoff()) {
            AccountTransferUtil.loanPaymentTypes.remove("LoanPayOff");
        }
        if (!LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig()
                .getFundTransfer().getLoanPayType().getInterest()) {
            AccountTransferUtil.loanPaymentTypes.remove("Interest");
        }
        if (!LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig()
                .getFundTransfer().getLoanPayType().getLateCharge()) {
            AccountTransferUtil.loanPaymentTypes.remove("LateCharge");
        }
        if (!LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig()
                .getFundTransfer().getLoanPayType().getEscrow()) {
            AccountTransferUtil.loanPaymentTypes.remove("Escrow");
        }

        if(LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getFundTransfer().isInfoMessageAvailable()){
            txtTransactionNotes.setVisibility(View.VISIBLE);
        }else{
            txtTransactionNotes.setVisibility(View.GONE);
        }

        // Non-US date and frequency controls follow the config. With future and recurring both on,
        // the frequency spinner and date picker show and the today field hides. With future off,
        // the today field shows filled with today's date and the picker and spinner hide. With
        // future on and recurring off, only the picker is shown.
        if (!LoginActivity.loginResponse.getResponseData().getGeo().equals("US")) {
            if (LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getFundTransfer().isFutureDateTransferAvailable()
                    && LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getFundTransfer().isRecurringTransferAvailable()) {
                textViewFrequencyTransferFragment.setVisibility(View.VISIBLE);
                spinnerfrequencyAccountTransfer.setVisibility(View.VISIBLE);
                editTextTransactionDate .setVisibility(View.VISIBLE);
                textInputLayoutTodayTransactionDate.setVisibility(View.GONE);

            } else if (!LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getFundTransfer().isFutureDateTransferAvailable()) {
                editTextTransactionDate .setVisibility(View.GONE);
                textViewFrequencyTransferFragment.setVisibility(View.VISIBLE);
                spinnerfrequencyAccountTransfer.setVisibility(View.GONE);
                textInputLayoutTodayTransactionDate.setVisibility(View.VISIBLE);
                editTextTodayTransactionDate.setText(date);
            }else if(LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getFundTransfer().isFutureDateTransferAvailable()){
                editTextTransactionDate .setVisibility(View.VISIBLE);
            }
        }

        fromAccountsLength = toAccountsLength = AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts().length;

        // Every list starts with a placeholder at index 0, so spinner position p lines up with
        // entry p in each aligned list; the validators treat position 0 as nothing chosen.
        fromAccountsList.add(0, "Select Account");
        fromAccountsStringList.add(0, "Select Account");
        toAccountsList.add(0, "Select Account");
        toAccountsStringList.add(0, "Select Account");
        maskedFromAccList = new ArrayList<>();
        maskedToAccList = new ArrayList<>();
        maskedToAccList.add(0, "Select Account");
        maskedFromAccList.add(0, "Select Account");
        copyToAccountList.add(0, "Select Account");
        // The balance list uses Select Amount as its placeholder. Only its position matters, since
        // lookups go through label indexes.
        loanToAmount.add(0, "Select Amount");
        copyToAccountStringList.add(0, "Select Account");
        copyMaskedToAccountList.add(0, "Select Account");

        // US debit accounts are SAVINGS, CHECKING, CD and OD, matched ignoring case. Each match is
        // appended to three lists in the same step, which keeps them aligned.
        if (LoginActivity.loginResponse.getResponseData().getGeo().equals("US")) {
            String accountNumber;
            for (int y = 0; y < fromAccountsLength; y++) {
                accountNumber = com.ixbebex.arya3.utils.CommonUtil
                        .maskAccNo(AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[y].getAccountNo());
            if(AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[y].getAccountType().equalsIgnoreCase("SAVINGS")
                    || AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[y].getAccountType().equalsIgnoreCase("CHECKING")
                    || AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[y].getAccountType().equalsIgnoreCase("CD")
                    || AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[y].getAccountType().equalsIgnoreCase("OD")) {
                maskedFromAccList.add(CommonUtil.fetchNickName(AccountsActivity.customerInquiryCopy.getResponseData()
                        .getCustomerAccounts()[y].getAccountNo()) + accountNumber);
                fromAccountsList.add("" + AccountsActivity.customerInquiryCopy.getResponseData()
                        .getCustomerAccounts()[y].getAccountNo());
                fromAccountsStringList.add(CommonUtil.fetchNickName(AccountsActivity.customerInquiryCopy.getResponseData()
                        .getCustomerAccounts()[y].getAccountNo()) + accountNumber);
            }
        }
            for (int h = 0; h < toAccountsLength; h++) {

                if(!AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[h].getAccountType()
                        .equalsIgnoreCase("CD")||!AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[h].getAccountType()
                        .equalsIgnoreCase("LOAN")) {

                    // Each kept account is appended to six lists in the same iteration so they
                    // stay index-aligned. The From listener later clears and rebuilds the copy
                    // lists, so these first entries matter mainly until a From account is picked.
                    maskedToAccList.add(CommonUtil.fetchNickName(AccountsActivity.customerInquiryCopy.getResponseData()
                            .getCustomerAccounts()[h].getAccountNo()) + com.ixbebex.arya3.utils.CommonUtil
                            .maskAccNo(AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[h].getAccountNo()));
                    copyMaskedToAccountList.add(CommonUtil.fetchNickName(AccountsActivity.customerInquiryCopy.getResponseData()
                            .getCustomerAccounts()[h].getAccountNo()) + "" + com.ixbebex.arya3.utils.CommonUtil
                            .maskAccNo(AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[h].getAccountNo()));

                    toAccountsList.add("" + AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[h].getAccountNo());
                    copyToAccountList.add("" + AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[h].getAccountNo());
                    loanToAmount.add(AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[h].getPrincipleBalance().getAmount());
                    toAccountsStringList.add(CommonUtil.fetchNickName(AccountsActivity.customerInquiryCopy.getResponseData()
                            .getCustomerAccounts()[h].getAccountNo()));
                    copyToAccountStringList.add(CommonUtil.fetchNickName(AccountsActivity.customerInquiryCopy.getResponseData()
                            .getCustomerAccounts()[h].getAccountNo()) + com.ixbebex.arya3.utils.CommonUtil
                            .maskAccNo(AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[h].getAccountNo()));
                }

            }
        } else {
            // Non-US debit accounts are SB, CR and OD; credit accounts at this stage are SB, CR
            // and LN.
            String accountNumber;
            for (int y = 0; y < fromAccountsLength; y++) {
                accountNumber = CommonUtil
                        .maskAccNo(AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[y].getAccountNo());
                if(AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[y].getAccountType().equalsIgnoreCase("SB")
                        || AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[y].getAccountType().equalsIgnoreCase("CR")
                        || AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[y].getAccountType().equalsIgnoreCase("OD")) {
                    maskedFromAccList.add(CommonUtil.fetchNickName(AccountsActivity.customerInquiryCopy.getResponseData()
                            .getCustomerAccounts()[y].getAccountNo()) + accountNumber);
                    fromAccountsList.add("" + AccountsActivity.customerInquiryCopy.getResponseData()
                            .getCustomerAccounts()[y].getAccountNo());
                    fromAccountsStringList.add(CommonUtil.fetchNickName(AccountsActivity.customerInquiryCopy.getResponseData()
                            .getCustomerAccounts()[y].getAccountNo()) + accountNumber);
                }
            }
            for (int h = 0; h < toAccountsLength; h++) {
                if(AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[h].getAccountType().equalsIgnoreCase("SB")
                        || AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[h].getAccountType().equalsIgnoreCase("CR")
                        || AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[h].getAccountType().equalsIgnoreCase("LN")) {

                    maskedToAccList.add(CommonUtil.fetchNickName(AccountsActivity.customerInquiryCopy.getResponseData()
                            .getCustomerAccounts()[h].getAccountNo()) + CommonUtil
                            .maskAccNo(AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[h].getAccountNo()));
                    copyMaskedToAccountList.add(CommonUtil.fetchNickName(AccountsActivity.customerInquiryCopy.getResponseData()
                            .getCustomerAccounts()[h].getAccountNo()) + "" + CommonUtil
                            .maskAccNo(AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[h].getAccountNo()));

                    toAccountsList.add("" + AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[h].getAccountNo());
                    copyToAccountList.add("" + AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[h].getAccountNo());
                    loanToAmount.add(AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[h].getPrincipleBalance().getAmount());
                    toAccountsStringList.add(CommonUtil.fetchNickName(AccountsActivity.customerInquiryCopy.getResponseData()
                            .getCustomerAccounts()[h].getAccountNo()));
                    copyToAccountStringList.add(CommonUtil.fetchNickName(AccountsActivity.customerInquiryCopy.getResponseData()
                            .getCustomerAccounts()[h].getAccountNo()) + CommonUtil
                            .maskAccNo(AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[h].getAccountNo()));
                }
            }
        }

        // CUSTOMERID from the default shared preferences, null if it was never stored. It goes
        // into the debit side of transfers, the customer inquiry payload and the own-account
        // credit side.
        settings = PreferenceManager.getDefaultSharedPreferences(requireContext());
        customerId = PreferenceManager.getDefaultSharedPreferences(requireContext()).getString("CUSTOMERID", null);

        // Send another transfer returns to the entry panel and refreshes account data through
        // updateCustomerInfo, which stores the result in AccountsActivity.customerInquiry; the
        // spinner lists here were built from customerInquiryCopy.
        txtSendAnotherTransfer.setOnClickListener(view1 -> {
            transferRequestSuccessfulLinearlayout.setVisibility(View.GONE);
            transferSubmitDetailsLinearLayout.setVisibility(View.GONE);
            transferDetailsLinearLayout.setVisibility(View.VISIBLE);
            updateCustomerInfo();
        });

        // Runs both for user picks and for the setSelection call after the adapter is bound, so it
        // also sets up the To list on first display. In recipient mode it only restores the
        // recipient selection. Otherwise it empties the copy lists back to their placeholders,
        // refills them from the account array, and rebinds the To spinner without the chosen From
        // account.
        spinnerFromAccount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectd = spinnerFromAccount.getSelectedItem().toString();

                fromAccountSelectedItem = position;

                if(spinnerFromAccount.getSelectedItemPosition() > 0){
                    textViewFromAccountTransferFragment.setVisibility(View.VISIBLE);
                    textViewSpinner_from_account_transfer.setVisibility(View.GONE);
                }

                if (AccountTransferUtil.accountTransferType == AccountTransferType.SOMEONE_ELSE ) {
                    updateToAccountSelection();
                } else {
                    copyToAccountList.clear();
                    copyToAccountStringList.clear();
                    copyMaskedToAccountList.clear();
                    loanToAmount.clear();
                    copyToAccountList.add(0, "Select Account");
                    copyToAccountStringList.add(0, "Select Account");
                    copyMaskedToAccountList.add(0, "Select Account");
                    loanToAmount.add(0, "Select Account");
                    // A real From account enables the To spinner and resets it to its placeholder,
                    // so a To choice made for an earlier From account is dropped.
                    if (position != 0) {
                        spinnerToRecipientAccountTransfer.setEnabled(true);
                        spinnerToRecipientAccountTransfer.setSelection(0);
                        textViewFromAccountTransferFragment.setVisibility(View.VISIBLE);

                        if (copyToAccountList.contains(fromAccountsList.get(position))) {
                            copyToAccountList.remove(fromAccountsList.get(position));
                            copyToAccountStringList.remove(fromAccountsStringList.get(position));
                            copyMaskedToAccountList.remove(maskedFromAccList.get(position));

                        }

                        if (AccountTransferUtil.selectedRecipient == null) {
                            spinnerToRecipientAccountTransfer.setSelection(0);
                        }
                    }else{
                        textViewFromAccountTransferFragment.setVisibility(View.VISIBLE);
                    }
                    // US credit accounts here are every account whose type is not exactly CD; this
                    // comparison is case-sensitive, unlike the other filters. The balance list is
                    // not refilled in this branch.
                    if (LoginActivity.loginResponse.getResponseData().getGeo().equalsIgnoreCase("US")) {

                        for (int m = 0; m < toAccountsLength; m++) {
                            if (!AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[m].getAccountType()
                                    .equals("CD")) {
                                String accountNumber = CommonUtil
                                        .maskAccNo(AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[m].getAccountNo());
                                copyToAccountList.add("" + AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[m].getAccountNo());
                                copyMaskedToAccountList.add(CommonUtil.fetchNickName(AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[m].getAccountNo()) + accountNumber);
                                copyToAccountStringList.add(CommonUtil.fetchNickName(AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[m].getAccountNo()) + accountNumber);
                            }
                        }
                        // Binds the To spinner to the rebuilt labels minus selectd. With copy
                        // labels [Select Account, A, B, C] and selectd equal to B, the spinner
                        // shows [Select Account, A, C].
                        updateToAccountSpinnerAdapter(copyToAccountStringList, selectd, position);
                    } else {
                        // Non-US credit accounts here are SB, CR, LN and OD. Their principal
                        // balances are appended in step, so loanToAmount stays aligned with
                        // copyToAccountStringList.
                        for (int m = 0; m < toAccountsLength; m++) {
                            if(AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[m].getAccountType().equalsIgnoreCase("SB")
                                    || AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[m].getAccountType().equalsIgnoreCase("CR")
                                    || AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[m].getAccountType().equalsIgnoreCase("LN")
                                    || AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[m].getAccountType().equalsIgnoreCase("OD")) {
                                String accountNumber = CommonUtil
                                        .maskAccNo(AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[m].getAccountNo());
                                copyToAccountList.add("" + AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[m].getAccountNo());
                                loanToAmount.add(AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[m].getPrincipleBalance().getAmount());
                                copyMaskedToAccountList.add(CommonUtil.fetchNickName(AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[m].getAccountNo()) + accountNumber);
                                copyToAccountStringList.add(CommonUtil.fetchNickName(AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[m].getAccountNo()) + accountNumber);
                            }
                        }
                        updateToAccountSpinnerAdapter(copyToAccountStringList, selectd,position );
                        // handleMyAccounts rebinds the same list again and, through clearFields,
                        // resets the amount, dates, remarks, frequency and To selection.
                        handleMyAccounts(selectd, position);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The adapter is bound before the setSelection call below so that the selection has items
        // to point at.
        updateFromAccountSpinnerAdapter();

        // The overview screen can pass a raw account number. It is looked up in fromAccountsList,
        // whose positions match the From spinner, and indexOf gives -1 when the number is not
        // among the debit accounts.
        if (requireActivity().getIntent().hasExtra("SELECTED_ACCOUNT_FROM_OVERVIEW")) {
            index = fromAccountsList.indexOf(requireActivity().getIntent().getExtras().getString("SELECTED_ACCOUNT_FROM_OVERVIEW"));
        } else {
            index = 0;
        }
        spinnerFromAccount.setSelection(index);

        // Paints the dropdown row of the chosen frequency blue with white text; the placeholder at
        // 0 is left plain.
        ArrayAdapter arrayAdapter = new ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, frequencyTypr) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // Get the view of the item at this position
                View view = super.getDropDownView(position, convertView, parent);
                TextView textview = (TextView) super.getView(position, convertView, parent);

                if (position == frequencyAccountSelectedItem && position != 0) {
                    view.setBackgroundColor(getResources().getColor(R.color.backgroundblue));
                    textview.setTextColor(getResources().getColor(R.color.white));
                }
                return view;
            }
        };

        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerfrequencyAccountTransfer.setAdapter(arrayAdapter);


        // Bound after the config removals above, so only the enabled loan payment types appear.
        ArrayAdapter loanAdapter = new ArrayAdapter<>(requireContext(),
                android.R.layout.simple_spinner_dropdown_item, AccountTransferUtil.loanPaymentTypes);
        loanAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerLoanPaymentType.setAdapter(loanAdapter);


        // Records the frequency position for the dropdown highlight, and hides the
        // missing-frequency hint once anything is chosen.
        spinnerfrequencyAccountTransfer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                textViewSpinner_frequency_account_transfer.setVisibility(View.GONE);

                frequencyAccountSelectedItem = position;
                if (position != 0) {
                    textViewFrequencyTransferFragment.setVisibility(View.VISIBLE);
                } else {
                    textViewFrequencyTransferFragment.setVisibility(View.VISIBLE);

                }

                // Both branches hide the expiration row, and while it is hidden
                // accountTransferContinueValidation does not ask for an expiration date. Choosing
                // position 0 or 1 also clears any expiration text.
                if (position > 1) {
                    linearLayoutExpirationDate.setVisibility(View.GONE);
                } else {
                    linearLayoutExpirationDate.setVisibility(View.GONE);
                    editTextExpirationDate.setText("");
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // In own-accounts mode a position indexes copyToAccountStringList1; in recipient mode it
        // indexes the recipient list. Any exception, such as an index past the end of a list, is
        // caught and printed so the spinner keeps working.
        spinnerToRecipientAccountTransfer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    textViewSpinner_to_account_transfer.setVisibility(View.GONE);

                    toAccountSelectedItem = position;
                    if (position != 0) {
                        textViewToAccountTransferFragment.setVisibility(View.VISIBLE);
                        textViewSpinner_loan_balance_amount.setVisibility(View.GONE);
                        if (AccountTransferUtil.accountTransferType == AccountTransferType.SOMEONE_ELSE) {
                            textViewSpinner_loan_balance_amount.setText("");
                            textViewSpinner_loan_balance_amount.setVisibility(View.GONE);
                        } else if (copyToAccountStringList1.get(position).contains("LN")) {
                            if (loanToAmount1.size() > 0) {
                                Log.e("toAccountPosition", "" + position);
                                textViewSpinner_loan_balance_amount.setVisibility(View.VISIBLE);
                                ConvertAmountToDecimal convertAmountToDecimal = new ConvertAmountToDecimal();
                                String amount = convertAmountToDecimal.formatAmount(loanToAmount1.get(copyToAccountStringList.indexOf(copyToAccountStringList1.get(position))));
                                // Drops the sign and makes sure two decimals show: if formatAmount
                                // returns -2500 the label shows 2500.00, and a bare .00 becomes
                                // 0.00.
                                amount = amount.replace("-", "");
                                if (!amount.contains(".")) {
                                    amount = amount + ".00";
                                } else if (amount.equals(".00")) {
                                    amount = "0" + amount;
                                }
                                textViewSpinner_loan_balance_amount.setText("Outstanding Balance : \u20b9" + amount);
                            } else {
                                textViewSpinner_loan_balance_amount.setVisibility(View.GONE);
                            }
                        } else {
                            textViewSpinner_loan_balance_amount.setVisibility(View.GONE);
                        }

                    } else {
                        textViewToAccountTransferFragment.setVisibility(View.VISIBLE);
                        textViewSpinner_loan_balance_amount.setVisibility(View.GONE);
                    }

                    // Labels containing LOAN swap the amount field for the loan payment type
                    // spinner. The size check matters in recipient mode, where the position comes
                    // from the recipient list and can exceed copyToAccountStringList1.
                    if (copyToAccountStringList1 != null && position < copyToAccountStringList1.size() && copyToAccountStringList1.get(position).contains("LOAN")) {
                        textInputLayoutAmountAccountTransfer.setVisibility(View.GONE);
                        spinnerLoanPaymentType.setVisibility(View.VISIBLE);
                        layoutSpinnerLoanPaymentType.setVisibility(View.VISIBLE);
                    } else {
                        textInputLayoutAmountAccountTransfer.setVisibility(View.VISIBLE);
                        spinnerLoanPaymentType.setVisibility(View.GONE);
                        layoutSpinnerLoanPaymentType.setVisibility(View.GONE);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Switching to recipients clears the form first, then swaps the To adapter for recipient
        // names. If the recipient list has not loaded yet, the Log call throws on the null list,
        // and the catch leaves the previous adapter in place.
        someoneelseTextview.setOnClickListener(view1 -> {
            try {
                clearFields();
                AccountTransferUtil.accountTransferType = AccountTransferType.SOMEONE_ELSE;
                textViewToAccountTransferFragment.setText("To Recipient");
                addRecipientTextview.setVisibility(View.VISIBLE);
                handleToAccountSomeOneElse(AccountTransferType.SOMEONE_ELSE);
                textViewSpinner_loan_balance_amount.setText("");
                textViewOptionalExpirationDate.setVisibility(View.GONE);
                textViewSpinner_loan_balance_amount.setVisibility(View.GONE);

                Log.d("ToAcnt", "someone" + accountTransferRecipientsList.toString());
                someoneelsetoAccountsAdapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item, accountTransferRecipientsList);
                someoneelsetoAccountsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinnerToRecipientAccountTransfer.setAdapter(someoneelsetoAccountsAdapter);

                someoneelsetoAccountsAdapter.notifyDataSetChanged();
            }catch (Exception e){
                e.printStackTrace();
            }
        });
        // The own-accounts tab passes the current From label so the rebuilt To list still leaves
        // that account out.
        myaccountsTextview.setOnClickListener((view1 -> handleMyAccounts(selectd, 0)));

        // Opens the add-recipient screen with request code 5000. onResume reloads the recipient
        // list when this fragment comes back.
        addRecipientTextview.setOnClickListener(view1 -> {
            Intent intent = new Intent(requireActivity(), AccountTransferAddRecipientActivity.class);
            startActivityForResult(intent, 5000);
        });

        // Handles a chosen transaction date. It stores the date in transactionCalendar, the
        // expiration picker's lower bound, and in theDate, where this picker reopens. It then
        // enables and empties the expiration field and builds the API and display texts.
        // monthOfYear is zero-based, hence the +1.
        android.app.DatePickerDialog.OnDateSetListener date = new android.app.DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                editTextExpirationDate.setEnabled(true);
                editTextExpirationDate.setText(null);
                transactionCalendar = Calendar.getInstance();
                transactionCalendar.set(Calendar.YEAR, year);
                transactionCalendar.set(Calendar.MONTH, monthOfYear);
                transactionCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                int dayOfWeek = transactionCalendar.get(Calendar.DAY_OF_WEEK);
                theDate = transactionCalendar.getTime();
                String mn;
                StringBuilder sb = new StringBuilder();
                sb.append(monthOfYear + 1);
                mn = String.valueOf(sb);

                // US: the API and display texts are both MM/dd/yyyy with leading zeros; month
                // index 2 and day 5 give 03/05/yyyy.
                if (LoginActivity.loginResponse.getResponseData().getGeo().equals("US")) {
                    sb = new StringBuilder();
                    sb.append(getMonth("" + (monthOfYear + 1))).append("/").append(getDay("" + dayOfMonth)).append("/").append(year);
                    transDateForApi = sb;
                    sb = new StringBuilder();
                    sb.append(getMonth("" + (monthOfYear + 1))).append("/").append(getDay("" + dayOfMonth)).append("/").append(year);
                    editTextTransactionDate.setText(sb);
                } else {
                    // Non-US: the API text is M/d/yyyy without padding and the display is
                    // dd/MM/yyyy padded. Month index 2 and day 5 give 3/5/yyyy for the API and
                    // 05/03/yyyy on screen.
                    StringBuilder dateBuilder = new StringBuilder();
                    dateBuilder.append(monthOfYear + 1).append("/")
                            .append(dayOfMonth).append("/")
                            .append(year);
                    transDateForApi = dateBuilder;
                    dateBuilder = new StringBuilder();
                    dateBuilder.append(getDay("" + dayOfMonth)).append("/")
                            .append(getMonth("" + (monthOfYear + 1))).append("/")
                            .append(year);
                    editTextTransactionDate.setText(dateBuilder);
                }
                previousSelectedDate = editTextTransactionDate.getText().toString();
            }
        };
        DatePicker.OnDateChangedListener pvtDate = new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {


                Calendar c = Calendar.getInstance();
                c.set(Calendar.YEAR, year);
                c.set(Calendar.MONTH, monthOfYear);
                c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);

                String mn;
                StringBuilder sb = new StringBuilder();
                sb.append(monthOfYear + 1);
                mn = String.valueOf(sb);

            }
        };
        // Disabled until a transaction date is chosen, because the expiration picker reads
        // transactionCalendar, which is null before then.
        editTextExpirationDate.setEnabled(false);
        // Opens on theDate and allows today up to today plus the configured maximum days. Example:
        // with a maximum of 30, calendar becomes now plus 30 days, and that is the latest
        // selectable date.
        editTextTransactionDate.setOnClickListener(v -> {
            textInputLayoutTransactionDate.setErrorEnabled(false);
            calendar = Calendar.getInstance();
            // DateFormat gives the month as 01 to 12 while the picker wants 0 to 11, hence month -
            // 1 below.
            int year = Integer.valueOf((String) DateFormat.format("yyyy", theDate));
            int month = Integer.valueOf((String) DateFormat.format("MM", theDate));
            int day = Integer.valueOf((String) DateFormat.format("dd", theDate));
            android.app.DatePickerDialog datePicker = new android.app.DatePickerDialog(requireContext(), date, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            datePicker.getDatePicker().init(year, month - 1, day, pvtDate);
            // The minimum is taken before calendar is moved forward, so it is the current moment.
            datePicker.getDatePicker().setMinDate(calendar.getTimeInMillis());
            // The configured maximum is text; parseInt throws on anything but an integer.
            calendar.add(Calendar.DAY_OF_MONTH, Integer.parseInt(LoginActivity.loginResponse.getResponseData().getSystemConfiguration()
                    .getPagewiseConfig().getFundTransfer().getMaxDaysAllowedForFutureTransfers()));
            datePicker.getDatePicker().setMaxDate(calendar.getTimeInMillis());
            datePicker.show();
        });

        // Handles a chosen expiration date. US: the API text is d/M/yyyy and the display is
        // M/d/yyyy. Non-US: both are d/M/yyyy. None are zero-padded; month index 10 and day 3 give
        // 3/11/yyyy for the API and, in the US, 11/3/yyyy on screen.
        android.app.DatePickerDialog.OnDateSetListener date1 = new android.app.DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar c = Calendar.getInstance();
                c.set(Calendar.YEAR, year);
                c.set(Calendar.MONTH, monthOfYear);
                c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
                String mn;
                StringBuilder sb = new StringBuilder();
                sb.append(monthOfYear + 1);
                mn = String.valueOf(sb);

                if (LoginActivity.loginResponse.getResponseData().getGeo().equals("US")) {
                    sb = new StringBuilder();
                    sb.append(dayOfMonth).append("/").append(monthOfYear + 1).append("/").append(year);
                    expDateForApi = sb;
                    sb = new StringBuilder();
                    sb.append(monthOfYear + 1).append("/").append(dayOfMonth).append("/").append(year);
                    editTextExpirationDate.setText(sb);
                } else {
                    sb = new StringBuilder();
                    sb.append(dayOfMonth).append("/").append(monthOfYear + 1).append("/").append(year);
                    expDateForApi = sb;
                    sb = new StringBuilder();
                    sb.append(dayOfMonth).append("/").append(monthOfYear + 1).append("/").append(year);
                    editTextExpirationDate.setText(sb);
                }
            }
        };
        // Opens on the date held in calendar, with transactionCalendar as the earliest date; each
        // opening moves calendar forward by the configured maximum days.
        editTextExpirationDate.setOnClickListener(v -> {
            android.app.DatePickerDialog datePicker = new android.app.DatePickerDialog(requireContext(), date1, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            datePicker.getDatePicker().init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), pvtDate);
            datePicker.getDatePicker().setMinDate(transactionCalendar.getTimeInMillis());
            calendar.add(Calendar.DAY_OF_MONTH, Integer.parseInt(LoginActivity.loginResponse.getResponseData().getSystemConfiguration()
                    .getPagewiseConfig().getFundTransfer().getMaxDaysAllowedForFutureTransfers()));

            datePicker.show();
        });

        // A recipient chosen elsewhere starts the screen in recipient mode. The recipient list may
        // still be loading, so getRecipientData repeats this setup and the selection when its
        // response arrives.
        if (AccountTransferUtil.selectedRecipient != null) {

            addRecipientTextview.setVisibility(View.VISIBLE);
            handleToAccountSomeOneElse(AccountTransferType.SOMEONE_ELSE);
            textViewSpinner_loan_balance_amount.setText("");
            textViewOptionalExpirationDate.setVisibility(View.GONE);
            textViewSpinner_loan_balance_amount.setVisibility(View.GONE);

            spinnerToRecipientAccountTransfer.setEnabled(true);
            updateToAccountSelection();


        } else {
            Log.i(TAG, "getArguments() is null");
            // Without a recipient, own-accounts mode starts with the To spinner disabled; the From
            // listener enables it once a real account is chosen.
            AccountTransferUtil.accountTransferType = AccountTransferType.MYACCOUNTS;
            spinnerToRecipientAccountTransfer.setEnabled(false);
        }

        return view;
    }

    /**
     * Styles the two mode tabs so the one for the given type looks active; any value other than
     * SOMEONE_ELSE makes the own-accounts tab active.
     */
    private void handleToAccountSomeOneElse(AccountTransferType accountTransferType) {

        if (accountTransferType == AccountTransferType.SOMEONE_ELSE) {
            someoneelseTextview.setBackgroundResource(R.drawable.myaccounts_button);
            someoneelseTextview.setTextColor(Color.WHITE);

            myaccountsTextview.setTextColor(Color.BLACK);
            myaccountsTextview.setBackgroundResource(R.drawable.myaccount_linearlayout);
        } else {
            myaccountsTextview.setBackgroundResource(R.drawable.myaccounts_button);
            myaccountsTextview.setTextColor(Color.WHITE);

            someoneelseTextview.setBackgroundResource(R.drawable.myaccount_linearlayout);
            someoneelseTextview.setTextColor(Color.BLACK);
        }

    }

    /**
     * Resets the parts of the form that depend on the transfer mode, but keeps the From selection
     * and the expiration text. Setting the To spinner back to 0 fires its listener when the
     * position changes, which hides the loan balance label.
     */
    private void clearFields() {
        editTextTransferAmount.setText("");
        textInputLayoutAmountAccountTransfer.setErrorEnabled(false);
        editTextTransactionDate.setText("");
        editTextRemarksAccountTransfer.setText("");
        textInputLayoutTransactionDate.setErrorEnabled(false);
        textViewSpinner_from_account_transfer.setVisibility(View.GONE);
        spinnerfrequencyAccountTransfer.setSelection(0);
        spinnerToRecipientAccountTransfer.setSelection(0);
        textViewSpinner_frequency_account_transfer.setVisibility(View.GONE);
    }


    /**
     * Switches to own-accounts mode. It clears the form, rebinds the To spinner from
     * copyToAccountStringList without selectd, and sets the labels and tab style. Both branches of
     * the position check do the same rebinding. Exceptions are printed and swallowed.
     */
    private void handleMyAccounts(String selectd, int position) {
        try {
            clearFields();
            AccountTransferUtil.accountTransferType = AccountTransferType.MYACCOUNTS;

            if (spinnerFromAccount.getSelectedItemPosition() == 0) {
                updateToAccountSpinnerAdapter(copyToAccountStringList,selectd,position);
            }else {
                updateToAccountSpinnerAdapter(copyToAccountStringList,selectd,position);
            }


            textViewToAccountOrToRecipient.setText("Select Account");
            textViewToAccountTransferFragment.setText("To Account");
            addRecipientTextview.setVisibility(View.GONE);
            handleToAccountSomeOneElse(AccountTransferType.MYACCOUNTS);
            textViewSpinner_loan_balance_amount.setText("");
            textViewOptionalExpirationDate.setVisibility(View.GONE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Used when the fragment stops being visible. It returns From to its placeholder and disables
     * To until a From account is picked again.
     */
    private void resetFields() {
        spinnerFromAccount.setSelection(0);
        spinnerToRecipientAccountTransfer.setEnabled(false);
        editTextTransferAmount.setText("");
        editTextExpirationDate.setText("");
        editTextTransactionDate.setText("");
        editTextRemarksAccountTransfer.setText("");
    }

    /**
     * Selects AccountTransferUtil.selectedRecipient in the To spinner by comparing names without
     * regard to case; the first matching name wins. When the list is null or holds no match, the
     * adapter and the selection set by clearFields stay as they are.
     */
    private void updateToAccountSelection() {
        clearFields();
        textViewSpinner_loan_balance_amount.setVisibility(View.GONE);
        spinnerToRecipientAccountTransfer.setEnabled(true);
        if (accountTransferRecipientsList != null) {
            for (int i = 0; i < accountTransferRecipientsList.size(); i++) {
                if (AccountTransferUtil.selectedRecipient != null && AccountTransferUtil.selectedRecipient.getBeneficiaryName().equalsIgnoreCase(accountTransferRecipientsList.get(i))) {
                    toAccountSelectedItem = i;
                    Log.d("ToAcnt", "ToAccntSizeeeee" + accountTransferRecipientsList.toString());
                    // A new adapter is made on each match so the spinner shows the current list
                    // object, which getRecipientData replaces on each load.
                    someoneelsetoAccountsAdapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item, accountTransferRecipientsList);
                    spinnerToRecipientAccountTransfer.setAdapter(someoneelsetoAccountsAdapter);
                    spinnerToRecipientAccountTransfer.setSelection(i);
                    someoneelsetoAccountsAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }


    /**
     * Binds the masked From labels. Drawing the highlighted dropdown row also removes that account
     * from the copy To lists. ArrayList.remove(Object) does nothing once the entry is gone, so
     * repeated draws remove nothing more.
     */
    private void updateFromAccountSpinnerAdapter() {
        ArrayAdapter fromAccountSpinnerAdapter = new ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item,
                maskedFromAccList) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // Get the view of the item at this position
                View view = super.getDropDownView(position, convertView, parent);
                TextView textview = (TextView) super.getView(position, convertView, parent);

                if (position == fromAccountSelectedItem && position != 0) {
                    copyToAccountList.remove(fromAccountsList.get(position));
                    copyToAccountStringList.remove(fromAccountsStringList.get(position));
                    copyMaskedToAccountList.remove(maskedFromAccList.get(position));
                    view.setBackgroundColor(getResources().getColor(R.color.backgroundblue));
                    textview.setTextColor(getResources().getColor(R.color.white));
                }
                return view;
            }
        };
        fromAccountSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerFromAccount.setAdapter(fromAccountSpinnerAdapter);
    }

    /**
     * Builds copyToAccountStringList1 from lstAccounts, skipping index 0 and any label equal to
     * selectd ignoring case, with the placeholder put back at 0. loanToAmount1 becomes a full copy
     * of loanToAmount, so it follows the unfiltered list; that is why the To listener looks up
     * balances by label.
     */
    private void updateToAccountSpinnerAdapter(ArrayList<String> lstAccounts, String selectd, int position) {
        Log.d("Tosize", "Size:====>" + lstAccounts+"========"+selectd);

        copyToAccountStringList1.clear();
        copyToAccountStringList1.add(0,"Select Account");
        for (int i = 1;i<lstAccounts.size();i++){
            if (!lstAccounts.get(i).equalsIgnoreCase(selectd)){
                copyToAccountStringList1.add(lstAccounts.get(i));
            }
        }


        loanToAmount1.clear();
        loanToAmount1.addAll(loanToAmount);

        toAccountsAdapter = new ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, copyToAccountStringList1) {
            @Override
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
                // Get the view of the item at this position
                View view = super.getDropDownView(position, convertView, parent);
                TextView textview = (TextView) super.getView(position, convertView, parent);

                Log.d("ToAccount", position+"======>"+copyToAccountStringList1.get(position));
                if (position == toAccountSelectedItem && position != 0) {
                    view.setBackgroundColor(getResources().getColor(R.color.backgroundblue));
                    textview.setTextColor(getResources().getColor(R.color.white));
                }
                return view;
            }
        };
        toAccountsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerToRecipientAccountTransfer.setAdapter(toAccountsAdapter);
    }

    /**
     * Looks up every view used later and attaches the amount and remarks watchers and the button
     * handlers. It runs before the rest of onCreateView, so those handlers exist before the lists
     * are filled.
     */
    private void initViews(View view) {
        ///Linear Layout
        layoutMyAndSomeOneTransfer = view.findViewById(R.id.layoutMyAndSomeOneTransfer);
        transferSubmitDetailsLinearLayout = view.findViewById(R.id.transferSubmitDetailsLinearLayout);
        transferDetailsLinearLayout = view.findViewById(R.id.transferDetailsLinearLayout);
        transferRequestSuccessfulLinearlayout = view.findViewById(R.id.transferRequestSuccessfulLinearlayout);
        acnt_trnsfr_entr_otp_lay = view.findViewById(R.id.acnt_trnsfr_entr_otp_lay);

        //TextView

        myaccountsTextview = view.findViewById(R.id.myAccountsTextview);
        someoneelseTextview = view.findViewById(R.id.someoneelseTextview);
        addRecipientTextview = view.findViewById(R.id.addRecipientTextviewAccountTransfer);
        txtFromAccConfirmTransfer = view.findViewById(R.id.txtFromAccConfirmTransfer);
        txtToRecipientTransfer = view.findViewById(R.id.txtToRecipientTransfer);
        txtAmountTransfer = view.findViewById(R.id.txtAmountTransfer);
        txtAmountLabel = view.findViewById(R.id.txtAmountLabel);
        txtTransferFrequency = view.findViewById(R.id.txtTransferFrequency);
        txtTransferFrequencyType = view.findViewById(R.id.txtTransferFrequencyType);
        textViewTransactionDateResult = view.findViewById(R.id.textViewTransactionDateResult);

        textViewTransferRemarksLabel = view.findViewById(R.id.textViewTransferRemarksLabel);
        txtTransferRemarks = view.findViewById(R.id.txtTransferRemarks);
        textViewSpinner_from_account_transfer = view.findViewById(R.id.textViewSpinner_from_account_transfer);
        textViewSpinner_to_account_transfer = view.findViewById(R.id.textViewSpinner_to_account_transfer);
        textViewSpinner_frequency_account_transfer = view.findViewById(R.id.textViewSpinner_frequency_account_transfer);
        textViewSpinner_loanpaymenttype_account_transfer = view.findViewById(R.id.textViewSpinner_loanpaymenttype_account_transfer);

        editTextTodayTransactionDate=view.findViewById(R.id.editTextTodayTransactionDate);
        textInputLayoutTodayTransactionDate=view.findViewById(R.id.textInputLayoutTodayTransactionDate);

        txtEditTransfer = view.findViewById(R.id.txtEditTransfer);
        textViewFromAccountTransferFragment = view.findViewById(R.id.textViewFromAccountTransferFragment);
        textViewToAccountTransferFragment = view.findViewById(R.id.textViewToAccountTransferFragment);
        textViewFrequencyTransferFragment = view.findViewById(R.id.textViewFrequencyTransferFragment);
        txtSendAnotherTransfer = view.findViewById(R.id.txtSendAnotherTransfer);
        txtAccTransSuccessMsg = view.findViewById(R.id.txtAccTransSuccessMsg);
        accountTransferImageView = view.findViewById(R.id.accountTransfer_status_imageview);
        textInputLayoutAmountAccountTransfer = view.findViewById(R.id.textInputLayoutAmountAccountTransfer);
        txtViewContinueAccTransfer = view.findViewById(R.id.txtViewContinueAccTransfer);
        textViewOptionalExpirationDate = view.findViewById(R.id.textViewOptionalExpirationDate);
        textViewTransactionDate = view.findViewById(R.id.textViewTransactionDate);
        textViewCharactersCount = view.findViewById(R.id.textViewCharactersCount);
        textViewToAccountOrToRecipient = view.findViewById(R.id.textViewToAccountOrToRecipient);
        txtTransactionNotes = view.findViewById(R.id.txtTransactionNotes);
        txtViewClearAccTransferFields = view.findViewById(R.id.txtViewCancelFirstTimeLogin);
        textViewContinueAccountTransferFirst = view.findViewById(R.id.textViewContinueAccountTransferFirst);
        textViewExpirationDate = view.findViewById(R.id.textViewExpirationDate);
        textViewExpirationDateResult = view.findViewById(R.id.textViewExpirationDateResult);

        //EditText
        editTextTransferAmount = view.findViewById(R.id.editTextTransferAmount);
        editTextRemarksAccountTransfer = view.findViewById(R.id.editTextRemarks);
        editTextExpirationDate = view.findViewById(R.id.editTextExpirationDate);
        editTextTransactionDate = view.findViewById(R.id.editTextTransactionDate);
        textInputLayoutTransactionDate = view.findViewById(R.id.textInputLayoutTransactionDate);
        textInputLayoutExpirationDate = view.findViewById(R.id.textInputLayoutExpirationDate);
        textViewSpinner_loan_balance_amount = view.findViewById(R.id.textViewSpinner_loan_balance_amount);


        //Spinners
        spinnerFromAccount = view.findViewById(R.id.spinnerFromAccountTransfer);
        spinnerToRecipientAccountTransfer = view.findViewById(R.id.spinnerToRecipientAccountTransfer);
        spinnerfrequencyAccountTransfer = view.findViewById(R.id.spinnerfrequencyAccountTransfer);

        spinnerLoanPaymentType = view.findViewById(R.id.spinnerLoanPaymentType);
        layoutSpinnerLoanPaymentType = view.findViewById(R.id.layoutSpinnerLoanPaymentType);
        linearLayoutExpirationDate = view.findViewById(R.id.linearLayoutExpirationDate);

        // Sets the To caption from the add-recipient link's visibility as inflated from the
        // layout.
        if (addRecipientTextview.getVisibility() == View.VISIBLE) {
            textViewToAccountOrToRecipient.setText(getResources().getString(R.string.to_recipient_accounttransferfragment));
        } else if (addRecipientTextview.getVisibility() == View.GONE) {
            textViewToAccountOrToRecipient.setText(getResources().getString(R.string.to_account_accounttransferfragment));
        }

        // Amount entry fills from the right: the text is stripped of $, commas and dots, then
        // divided by 100. Typing 1 shows 0.01; typing 5 next reads 0.015, becomes 15 and shows
        // 0.15; typing 0 then gives 1.50. Any character other than a digit left after stripping
        // makes new BigDecimal throw.
        editTextTransferAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                editTextTransferAmount.setTextColor(getResources().getColor(R.color.lightnavy));
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (transferAmountError) {
                    if (!editTextTransferAmount.getText().toString().isEmpty()) {
                        // The watcher is removed while the text is replaced; otherwise setText
                        // would call afterTextChanged again from inside itself.
                        editTextTransferAmount.removeTextChangedListener(this);
                        String replaceable = s.toString().replaceAll("[$,.]", "");

                        BigDecimal parsed = (new BigDecimal(replaceable)).setScale(2, BigDecimal.ROUND_FLOOR).divide(new BigDecimal(100), BigDecimal.ROUND_FLOOR);
                        // en-US currency formatting adds the dollar sign and grouping commas,
                        // which are then removed: 1234.5 becomes $1,234.50 and then 1234.50.
                        String formatted = NumberFormat.getCurrencyInstance(new Locale("en", "US")).format(parsed);
                        formatted = formatted.replaceAll("[$,]", "");
                        editTextTransferAmount.setText(formatted);
                        editTextTransferAmount.setSelection(formatted.length());
                        editTextTransferAmount.addTextChangedListener(this);
                        // sAmount holds the amount only when it is above zero; 0.00 leaves it
                        // empty.
                        if (Double.parseDouble(editTextTransferAmount.getText().toString()) <= 0) {
                            sAmount = "";
                        } else {
                            sAmount = editTextTransferAmount.getText().toString();
                        }
                        textInputLayoutAmountAccountTransfer.setErrorEnabled(false);
                    } else {
                        sAmount = "";
                    }
                }
                transferAmountError = true;
            }

        });

        editTextRemarksAccountTransfer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Characters-left counter. With a limit of 50 and 20 characters typed it shows 30/50
            // in the primary color; at 50 or more characters it shows the count in red.
            @Override
            public void afterTextChanged(Editable s) {
                int remarks_count = Integer.parseInt(LoginActivity.loginResponse.getResponseData().getSystemConfiguration()
                        .getPagewiseConfig().getFundTransfer().getRemarksLength());
                if (editTextRemarksAccountTransfer.getText().toString().length() < remarks_count) {
                    textViewCharactersCount.setText(" Characters Left: " + (remarks_count - s.toString().length()) + "/" + remarks_count);
                    textViewCharactersCount.setTextColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    textViewCharactersCount.setText(" Characters Left: " + (remarks_count - s.toString().length()) + "/" + remarks_count);
                    textViewCharactersCount.setTextColor(Color.RED);
                }
            }
        });

        // Clear resets every input and error, including the today-only date field, but keeps the
        // current transfer mode.
        txtViewClearAccTransferFields.setOnClickListener((view1) -> {
            spinnerFromAccount.setSelection(0);
            textViewSpinner_from_account_transfer.setVisibility(View.GONE);
            spinnerToRecipientAccountTransfer.setSelection(0);
            textViewSpinner_to_account_transfer.setVisibility(View.GONE);
            editTextTransferAmount.setText("");
            textInputLayoutAmountAccountTransfer.setError(null);
            editTextTransactionDate.setText("");
            textInputLayoutTransactionDate.setError(null);
            editTextTodayTransactionDate.setText("");
            textInputLayoutTodayTransactionDate.setError(null);
            spinnerfrequencyAccountTransfer.setSelection(0);
            textViewSpinner_frequency_account_transfer.setVisibility(View.GONE);
            editTextExpirationDate.setText("");
            textInputLayoutExpirationDate.setError(null);
            editTextRemarksAccountTransfer.setText("");
        });
        // Returns to the entry panel and restores the tab style for the current mode.
        txtEditTransfer.setOnClickListener((view1) -> {
            transferDetailsLinearLayout.setVisibility(View.VISIBLE);
            handleToAccountSomeOneElse(AccountTransferUtil.accountTransferType);
            transferSubmitDetailsLinearLayout.setVisibility(View.GONE);
        });

        // On Continue, if accountTransferContinueValidation passes and the amount is neither blank
        // nor 0.00, the chosen values are copied into the confirmation panel and that panel is
        // shown; otherwise each missing field is marked.
        textViewContinueAccountTransferFirst.setOnClickListener(view1 -> {
            if (accountTransferContinueValidation()) {
                convertAmountToDecimal = new ConvertAmountToDecimal();
                CommonUtil.hideKeyboard(requireContext());
                if (!editTextTransferAmount.getText().toString().trim().equals("") && !editTextTransferAmount.getText().toString().trim().equals("0.00")) {
                    txtAmountLabel.setText("Amount");

                    // formatAmount changes only the displayed text; requestTransfer reads the
                    // amount field again when it builds the body.
                    txtAmountTransfer.setText(convertAmountToDecimal.formatAmount(editTextTransferAmount.getText().toString().trim()));
                    transferDetailsLinearLayout.setVisibility(View.GONE);
                    transferSubmitDetailsLinearLayout.setVisibility(View.VISIBLE);
                    txtFromAccConfirmTransfer.setText(spinnerFromAccount.getSelectedItem().toString());

                    textViewToAccountOrToRecipient.setText(AccountTransferUtil.accountTransferType == AccountTransferType.MYACCOUNTS ? getResources().getString(R.string.to_account_accounttransferfragment) : getResources().getString(R.string.to_recipient_accounttransferfragment));
                    // In own-accounts mode this is the masked account label; in recipient mode it
                    // is the recipient name.
                    txtToRecipientTransfer.setText(spinnerToRecipientAccountTransfer.getSelectedItem().toString());

                    // The US shows the picked date text. Elsewhere it shows today's date, which is
                    // what requestTransfer sends for non-US logins.
                    if(LoginActivity.loginResponse.getResponseData().getGeo().equalsIgnoreCase("US")){
                        textViewTransactionDateResult.setText(editTextTransactionDate.getText().toString());
                    }else{
                        Calendar c = Calendar.getInstance();
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                        String strDate = sdf.format(c.getTime());
                        textViewTransactionDateResult.setText(strDate);
                    }

                    // For loan accounts the amount row shows the chosen loan payment type instead,
                    // under a different label.
                    if(spinnerLoanPaymentType.getVisibility()==View.VISIBLE){
                        txtAmountTransfer.setText( ""+spinnerLoanPaymentType.getSelectedItem().toString());
                        txtAmountLabel.setText("Loan Payment Type");
                    }
                    if (!editTextRemarksAccountTransfer.getText().toString().trim().isEmpty()) {
                        textViewTransferRemarksLabel.setVisibility(View.VISIBLE);
                        txtTransferRemarks.setVisibility(View.VISIBLE);
                        txtTransferRemarks.setText(editTextRemarksAccountTransfer.getText().toString().trim());
                    } else if (editTextRemarksAccountTransfer.getText().toString().trim().isEmpty()) {
                        textViewTransferRemarksLabel.setVisibility(View.GONE);
                        txtTransferRemarks.setVisibility(View.GONE);
                    }

                    // The expiration date appears only when a date was picked and the frequency
                    // position is above 1.
                    if (!editTextExpirationDate.getText().toString().isEmpty() && spinnerfrequencyAccountTransfer.getSelectedItemPosition() > 1) {
                        textViewExpirationDate.setVisibility(View.VISIBLE);
                        textViewExpirationDateResult.setVisibility(View.VISIBLE);
                        textViewExpirationDateResult.setText(editTextExpirationDate.getText().toString());
                    } else {
                        textViewExpirationDate.setVisibility(View.GONE);
                        textViewExpirationDateResult.setVisibility(View.GONE);
                    }

                    // Frequency is shown only when both future-dated and recurring transfers are
                    // enabled. requestTransfer uses the same condition before sending a frequency
                    // other than OneTime.
                    if (LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getFundTransfer().isFutureDateTransferAvailable()
                            && LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getFundTransfer().isRecurringTransferAvailable()) {
                        txtTransferFrequency.setText(spinnerfrequencyAccountTransfer.getSelectedItem().toString());
                    } else {
                        txtTransferFrequencyType.setVisibility(View.GONE);
                        txtTransferFrequency.setVisibility(View.GONE);
                    }
                } else {
                    // A zero or blank amount keeps the user on the entry panel with an error, a
                    // shake and a 50 ms vibration.
                    textInputLayoutAmountAccountTransfer.setError(requireContext().getResources().getString(R.string.amount_error));
                    textInputLayoutAmountAccountTransfer.startAnimation(shake);
                    vibe.vibrate(50);
                }

            } else {

                if (spinnerFromAccount.getSelectedItemPosition() == 0) {
                    Log.e("fromAccount", spinnerFromAccount.getSelectedItem().toString());

                    textViewSpinner_from_account_transfer.setVisibility(View.VISIBLE);
                    textViewFromAccountTransferFragment.setVisibility(View.VISIBLE);
                    spinnerFromAccount.startAnimation(CommonUtil.shake(requireContext()));
                    CommonUtil.vibrate(requireContext()).vibrate(50);
                    spinnerFromAccount.getParent().requestChildFocus(spinnerFromAccount, spinnerFromAccount);
                }

                if (spinnerToRecipientAccountTransfer.getSelectedItemPosition() == 0) {
                    Log.e("toAccount", spinnerToRecipientAccountTransfer.getSelectedItem().toString());

                    textViewToAccountTransferFragment.setVisibility(View.VISIBLE);
                    textViewSpinner_to_account_transfer.setVisibility(View.VISIBLE);
                    spinnerToRecipientAccountTransfer.startAnimation(CommonUtil.shake(requireContext()));
                    CommonUtil.vibrate(requireContext()).vibrate(50);
                    spinnerToRecipientAccountTransfer.getParent().requestChildFocus(spinnerToRecipientAccountTransfer, spinnerToRecipientAccountTransfer);

                }

                if (spinnerfrequencyAccountTransfer.getSelectedItemPosition() == 0) {
                    Log.e("frequencyAccount", spinnerfrequencyAccountTransfer.getSelectedItem().toString());

                    textViewSpinner_frequency_account_transfer.setVisibility(View.VISIBLE);
                    textViewFrequencyTransferFragment.setVisibility(View.VISIBLE);
                    spinnerfrequencyAccountTransfer.startAnimation(CommonUtil.shake(requireContext()));
                    CommonUtil.vibrate(requireContext()).vibrate(50);
                    spinnerfrequencyAccountTransfer.getParent().requestChildFocus(spinnerfrequencyAccountTransfer, spinnerfrequencyAccountTransfer);

                }

                if (editTextTransferAmount.getText().toString().isEmpty()) {
                    Log.e("amountAccount", "editTextTransferAmount.getHint().toString()");

                    textInputLayoutAmountAccountTransfer.setError("Amount should not be blank");
                    textInputLayoutAmountAccountTransfer.startAnimation(CommonUtil.shake(requireContext()));
                    CommonUtil.vibrate(requireContext()).vibrate(50);
                    editTextTransferAmount.getParent().requestChildFocus(editTextTransferAmount, editTextTransferAmount);

                }
                if (editTextExpirationDate.getText().toString().equals("")) {
                    Log.e("exipredAccount", "editTextExpirationDate.getHint().toString()");
                    textInputLayoutExpirationDate.setError("Expiration Date should not be blank");
                    textInputLayoutExpirationDate.startAnimation(CommonUtil.shake(requireContext()));
                    CommonUtil.vibrate(requireContext()).vibrate(50);

                }
                if (editTextTransactionDate.getText().toString().isEmpty()) {
                    Log.e("dateAccount", "editTextTransactionDate.getHint().toString()");
                    textInputLayoutTransactionDate.setError("Transaction Date should not be blank");
                    textInputLayoutTransactionDate.startAnimation(CommonUtil.shake(requireContext()));
                    CommonUtil.vibrate(requireContext()).vibrate(50);
                }
            }

        });

        // Confirm sends the transfer; exceptions thrown while the body is built are printed.
        txtViewContinueAccTransfer.setOnClickListener((view1 -> {
            try {
                requestTransfer();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }));
    }


    private String getOTP(){
        StringBuilder otp=new StringBuilder();
        if((acnt_trnsfr_editTextOne).getVisibility() == View.VISIBLE){
            otp.append(acnt_trnsfr_editTextOne.getText().toString());
        }
        if((acnt_trnsfr_editTextTwo).getVisibility() == View.VISIBLE){
            otp.append(acnt_trnsfr_editTextTwo.getText().toString());
        }
        if((acnt_trnsfr_editTextThree).getVisibility() == View.VISIBLE){
            otp.append(acnt_trnsfr_editTextThree.getText().toString());
        }
        if((acnt_trnsfr_editTextFour).getVisibility() == View.VISIBLE){
            otp.append(acnt_trnsfr_editTextFour.getText().toString());
        }
        if((acnt_trnsfr_editTextFive).getVisibility() == View.VISIBLE){
            otp.append(acnt_trnsfr_editTextFive.getText().toString());
        }
        if((acnt_trnsfr_editTextSix).getVisibility() == View.VISIBLE){
            otp.append(acnt_trnsfr_editTextSix.getText().toString());
        }
        if((acnt_trnsfr_editTextSeven).getVisibility() == View.VISIBLE){
            otp.append(acnt_trnsfr_editTextSeven.getText().toString());
        }
        if((acnt_trnsfr_editTextEight).getVisibility() == View.VISIBLE){
            otp.append(acnt_trnsfr_editTextEight.getText().toString());
        }
        return otp.toString();
    }

    /**
     * Visibility callback: becoming visible reloads recipients, and becoming hidden returns to a
     * fresh entry panel. isResumed makes sure the views from onCreateView exist before they are
     * touched.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            if(isResumed()) {
                getRecipientData();
            }
        } else if(!isVisibleToUser) {

            if(isResumed()) {
                transferRequestSuccessfulLinearlayout.setVisibility(View.GONE);
                transferSubmitDetailsLinearLayout.setVisibility(View.GONE);
                transferDetailsLinearLayout.setVisibility(View.VISIBLE);
                resetFields();
            }

        }
    }

    /**
     * Reloads recipients on every resume, so a recipient added in
     * AccountTransferAddRecipientActivity shows up on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        getRecipientData();
    }
    /**
     * Required by the custom DatePickerDialog.OnDateSetListener. The pickers in this fragment use
     * android.app.DatePickerDialog listeners instead, so nothing happens here.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

    }

    /**
     * US: From, To and frequency must be chosen and a transaction date entered. Non-US with
     * future-dated transfers: the same. Non-US without them: From, To and frequency only. In every
     * case an expiration date is also required while its row is visible.
     */
    private boolean accountTransferContinueValidation() {
        boolean fundTransferDataValidation = false;
        boolean expDtValidation = false;
        if (LoginActivity.loginResponse.getResponseData().getGeo().equals("US")) {
            fundTransferDataValidation = spinnerFromAccount.getSelectedItemPosition() != 0 && spinnerToRecipientAccountTransfer.getSelectedItemPosition() != 0
                    && spinnerfrequencyAccountTransfer.getSelectedItemPosition() != 0 && !editTextTransactionDate.getText().toString().isEmpty();

        } else {

            if (LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig()
                    .getFundTransfer().isFutureDateTransferAvailable()) {
                fundTransferDataValidation = spinnerFromAccount.getSelectedItemPosition() != 0 && spinnerToRecipientAccountTransfer.getSelectedItemPosition() != 0
                        && spinnerfrequencyAccountTransfer.getSelectedItemPosition() != 0 && !editTextTransactionDate.getText().toString().isEmpty();

            } else {

                fundTransferDataValidation = spinnerFromAccount.getSelectedItemPosition() != 0 && spinnerfrequencyAccountTransfer.getSelectedItemPosition() != 0 && spinnerToRecipientAccountTransfer.getSelectedItemPosition() != 0;

            }
        }
        expDtValidation = !(linearLayoutExpirationDate.getVisibility() == View.VISIBLE && editTextExpirationDate.getText().toString().length() <= 0);
        return fundTransferDataValidation && expDtValidation;
    }


    /**
     * Builds the transfer body from the form and the cached account data, wraps it in the
     * data/data2/data3 envelope, and posts it to funds/transfer. A success reply with nextStep otp
     * leads to the OTP dialog. JSONException from the builders propagates, and both callers catch
     * it.
     */
    private void requestTransfer() throws Exception {

        String isSchedulePaymentRecurring = "OneTime";
        String transactionDate = "";
        // The US sends the transaction date text from the picker; non-US logins send today's date
        // as MM-dd-yyyy.
        if (LoginActivity.loginResponse.getResponseData().getGeo().equalsIgnoreCase("US")) {
            transactionDate = String.valueOf(transDateForApi);
        } else {
            Calendar c = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy");
            transactionDate = sdf.format(c.getTime());

        }
        Log.d("TransferRequest ", "Transaction_Response:===============>1");
        String expirationDate = String.valueOf(expDateForApi);
        String frequencySelected = "";
        // With future and recurring transfers on, the frequency label is mapped to its server
        // value. A label missing from the map gives the text null, which then counts as Recurring.
        if (LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getFundTransfer().isFutureDateTransferAvailable()
                && LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getFundTransfer().isRecurringTransferAvailable()) {
            frequencySelected = "" + AccountTransferUtil.frequencies.get(spinnerfrequencyAccountTransfer.getSelectedItem().toString());

        } else {
            frequencySelected = "OneTime";
        }

        Log.d("TransferRequest ", "Transaction_Response:===============>2");
        if ("OneTime".equals(frequencySelected.toString())) {
            isSchedulePaymentRecurring = "OneTime";
        } else {
            isSchedulePaymentRecurring = "Recurring";
        }
        Log.d("TransferRequest ", "Transaction_Response:===============>3");

        String debitFrom_accountNo = "";
        String debitFrom_availableBalance = "";
        String debitFrom_accountCategory = "";
        String debitFrom_accountType = "";
        String creditTo_accountNo = "";
        String creditTo_accountCategory = "";
        String creditTo_accountType = "";
        String creditTo_customerId = "";
        String creditTo_availableBalance = "";
        String creditTo_currency = "";

        // The debit number comes from fromAccountsList at the From position, which lines up with
        // the masked labels the spinner shows. The loop keeps the last array index with that
        // number and falls back to 0 if none matches.
        debitFrom_accountNo = fromAccountsList.get(spinnerFromAccount.getSelectedItemPosition());
        int debitFrom_position = 0;
        for (int i = 0; i < AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts().length; i++) {
            if (AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo().equals(debitFrom_accountNo)) {
                debitFrom_position = i;
            }
        }
        debitFrom_availableBalance = AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[debitFrom_position].getAvailableBalance().getAmount();
        debitFrom_accountCategory = AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[debitFrom_position].getAccountType();
                debitFrom_accountType = AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[debitFrom_position].getAccountType();

                Log.d("TransferRequest ", "Transaction_Response:===============>4");
                // Own-account credit. The To spinner shows the filtered list, so its position
                // can't be used on copyToAccountList directly; the chosen label is found by text
                // in copyToAccountStringList and the number is read at that index. Example: labels
                // [Select, A, C] with numbers [Select, n1, n3] and C chosen gives n3.
                if (AccountTransferUtil.accountTransferType == AccountTransferType.MYACCOUNTS) {
                    creditTo_currency = "USD";
                    creditTo_customerId = customerId;

                    for (int i = 0;i<copyToAccountStringList.size();i++){
                        if (copyToAccountStringList.get(i).equals(spinnerToRecipientAccountTransfer.getSelectedItem().toString())){
                            Log.d("position",i+"===>");
                            creditTo_accountNo = copyToAccountList.get(i);
                        }
                    }
                    // Same last-match search as for the debit account, defaulting to index 0.
                    int creditTo_position = 0;
                    for (int i = 0; i < AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts().length; i++) {
                        if (AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo().equals(creditTo_accountNo)) {
                            creditTo_position = i;
                        }
                    }
                    Log.d("TransferRequest ", "Transaction_Response:===============>"+AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[0].getAccountType());

                    creditTo_availableBalance = "" + AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[creditTo_position].getAvailableBalance().getAmount();
                    creditTo_accountCategory = "" + AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[creditTo_position].getAccountType();
                    creditTo_accountType = "" + AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[creditTo_position].getAccountType();
                    Log.d("TransferRequest ", "Transaction_Response:===============>8");

                } else if (AccountTransferUtil.accountTransferType == AccountTransferType.SOMEONE_ELSE) {
                    creditTo_accountNo = accountTransferRecipientsAccountNumberList.get(spinnerToRecipientAccountTransfer.getSelectedItemPosition());
                    creditTo_accountCategory = getRecipientListResponse.getResponseData()[spinnerToRecipientAccountTransfer.getSelectedItemPosition()-1].getAccountType();
                    creditTo_accountType = getRecipientListResponse.getResponseData()[spinnerToRecipientAccountTransfer.getSelectedItemPosition()-1].getAccountType();
                    creditTo_customerId = getRecipientListResponse.getResponseData()[spinnerToRecipientAccountTransfer.getSelectedItemPosition()-1].getCustomerId();
                    Log.d("TransferRequest ", "Transaction_Response:===============>9");
                    creditTo_currency = "USD";
                    creditTo_availableBalance = "";

                }
        Log.d("TransferRequest ", "Transaction_Response:===============>6");

        if (!editTextTransferAmount.getText().toString().trim().isEmpty()) {
            String editTextTransferAmountAccountTransfer = editTextTransferAmount.getText().toString().trim();
            NumberFormat formatter = new DecimalFormat("##,##,##0");

            if (!editTextTransferAmountAccountTransfer.equalsIgnoreCase(".00") && !editTextTransferAmountAccountTransfer.equalsIgnoreCase("0")) {
                if (editTextTransferAmountAccountTransfer.length() > 4 && !editTextTransferAmountAccountTransfer.contains(".")) {
                    double d = Double.parseDouble(editTextTransferAmountAccountTransfer);
                    editTextTransferAmountAccountTransfer = formatter.format(d);
                }
            }
        }
        Log.d("TransferRequest ", "Transaction_Response:===============>7");

        // Local dialog, separate from the field of the same name that updateCustomerInfo uses;
        // both callbacks below dismiss it.
        ProgressDialog progressDialog = new ProgressDialog(requireContext());
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Sending request please wait...");
        progressDialog.show();
        String url = getResources().getString(R.string.BASE_URL) + "funds/transfer";

        // Commas are removed from the amount text before it is sent, on both the debit and credit
        // sides.
        JSONObject transactionAmount = new JSONObject();
        transactionAmount.accumulate("currency","USD");
        String amount = editTextTransferAmount.getText().toString();
        amount = amount.replaceAll(",","");
        transactionAmount.accumulate("amount", amount);

        JSONObject availableBalance = new JSONObject();
        availableBalance.accumulate("currency","USD");
        availableBalance.accumulate("amount", debitFrom_availableBalance);

        JSONObject debitRequest = new JSONObject();
        debitRequest.accumulate("accountNo", debitFrom_accountNo);
        debitRequest.accumulate("accountCategory", debitFrom_accountCategory);
        debitRequest.accumulate("accountType", debitFrom_accountType);
        debitRequest.accumulate("customerId", customerId);
        debitRequest.put("transactionAmount", transactionAmount);
        debitRequest.put("availableBalance", availableBalance);

        JSONObject creditTransactionAmount = new JSONObject();
        creditTransactionAmount.accumulate("currency",""+creditTo_currency);
        String cAmount = editTextTransferAmount.getText().toString();
        cAmount = cAmount.replaceAll(",","");
        creditTransactionAmount.accumulate("amount", cAmount);

        JSONObject creditAvailableBalance = new JSONObject();
        creditAvailableBalance.accumulate("currency",creditTo_currency);
        creditAvailableBalance.accumulate("amount", creditTo_availableBalance);

        JSONObject creditRequest = new JSONObject();
        creditRequest.accumulate("accountNo", creditTo_accountNo);
        creditRequest.accumulate("accountCategory", creditTo_accountCategory);
        creditRequest.accumulate("accountType", creditTo_accountType);
        Log.d("valllacctype","valllacctype==="+debitFrom_accountType);
        creditRequest.accumulate("customerId", creditTo_customerId);
        creditRequest.put("transactionAmount", creditTransactionAmount);
        creditRequest.put("availableBalance", creditAvailableBalance);



        // isEncrypted and bankId are sent as fixed values. transactionDate is the date worked out
        // above when future-dated transfers are enabled, otherwise today's dd/MM/yyyy text from
        // onCreateView. transactionTime carries that same date text in both branches.
        JSONObject data = new JSONObject();
        data.accumulate("isEncrypted", true);
        data.accumulate("bankId", "");
        data.put("debitFrom", debitRequest);
        data.put("creditTo", creditRequest);
        if(LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getFundTransfer().isFutureDateTransferAvailable()) {
            data.accumulate("transactionDate", transactionDate);
        }else{
            data.accumulate("transactionDate", date);

        }
        if(LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getFundTransfer().isFutureDateTransferAvailable()) {
            data.accumulate("transactionTime", transactionDate);
        }else{
            data.accumulate("transactionTime",transactionDate );

        }
        Log.d("dateval", "dateval=="+transactionDate);

        data.accumulate("description", "");
        data.accumulate("remarks", editTextRemarksAccountTransfer.getText().toString().trim());
        data.accumulate("toAccLbl", "");
        // transferType is the enum constant name, MYACCOUNTS or SOMEONE_ELSE.
        data.accumulate("transferType", AccountTransferUtil.accountTransferType.toString());
        // Position 0 of the loan payment type spinner sends an empty loanPayType.
        if (spinnerLoanPaymentType.getSelectedItemPosition() != 0) {
            data.accumulate("loanPayType", spinnerLoanPaymentType.getSelectedItem().toString());
        }else{
            data.accumulate("loanPayType", "");

        }
        data.accumulate("paySchedule", isSchedulePaymentRecurring);
        data.accumulate("frequency", frequencySelected);
        data.accumulate("expirationDate", expirationDate);
        data.accumulate("checkNo", "");

        // Same envelope as the other requests in this class: data is the body passed through
        // JwtSecurity.encodeJSON with CommonUtil.encryptionKey, data2 is JwtSecurity.SHA256 of
        // that key, and data3 is a string resource.
        String body = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, data);
        String data2 = JwtSecurity.SHA256(CommonUtil.encryptionKey);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.accumulate("data", body);
            jsonObject.accumulate("data2", data2);
            jsonObject.accumulate("data3", getResources().getString(R.string.data3));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Error handling: messages 501 to 505 show the service interruption alert. Otherwise, a
        // message that parses as ResponseFailed shows its text. One that doesn't shows the raw
        // message, and OK calls finishAffinity, closing this activity and those below it with the
        // same affinity, and clears the selected recipient.
        VolleyUtils.requestPostJSON(requireContext(), url, jsonObject, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                progressDialog.dismiss();
                if (message.equals("501") || message.equals("502") || message.equals("503") || message.equals("504") || message.equals("505")) {
                    ServiceInterruption.showServiceInterruptionAlert(requireContext());
                } else {
                    Log.d("TransferRequest Error", "" + message);

                    ResponseFailed customerInquiry = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                    if (customerInquiry == null) {

                        CommonUtil.okAlert(requireContext(), message, () -> {
                            requireActivity().finishAffinity();
                            AccountTransferUtil.selectedRecipient = null;
                        });
                    } else {

                        CommonUtil.okAlert(requireContext(), customerInquiry.getResponseData().getMessage(), () -> {
                        });
                    }

                }
            }

            // Decodes the reply and branches on it. Status 200 with nextStep otp shows the success
            // panel for five seconds and then the OTP dialog; status 200 with another next step
            // shows the result dialog; any other status only switches the status image. If the
            // body doesn't parse as AccTransResponse, the failed-transfer shape is tried before
            // falling back to a generic alert.
            @Override
            public void onResponse(Object response) {
                progressDialog.dismiss();
                String decodejson = JwtSecurity.decodeToJSON("", response.toString());
                accTransResponse = VolleyUtils.parseGsonResponse(decodejson, AccTransResponse.class);
                if (accTransResponse != null) {
                    String message = accTransResponse.getResponseData().getMessage();
                    if (accTransResponse.getStatus().toString().equalsIgnoreCase("200")) {

                        accountTransferImageView.setImageDrawable(requireContext().getResources().getDrawable(R.drawable.success));

                        if (accTransResponse.getResponseData().getNextStep().equals("otp")) {
                            txtAccTransSuccessMsg.setText(message);
                            transferRequestSuccessfulLinearlayout.setVisibility(View.VISIBLE);
                            transferSubmitDetailsLinearLayout.setVisibility(View.GONE);
                            transferDetailsLinearLayout.setVisibility(View.GONE);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The fragment may have been detached during the five seconds;
                                    // requireActivity would throw then, so the runnable stops
                                    // here.
                                    if (!isAdded()) return;
                                    transferRequestSuccessfulLinearlayout.setVisibility(View.GONE);
                                    if(dialog!=null){
                                        if(dialog.isShowing()){
                                            dialog.dismiss();
                                        }
                                    }
                                    displayOtpPopUp(requireActivity());
                                }
                            }, 5000);
                        }else {
                            showCustomDialog(requireActivity(),message);
                        }
                    } else {

                        accountTransferImageView.setImageDrawable(requireContext().getResources().getDrawable(R.drawable.errorx));
                    }
                } else {
                    AccountTrasnferFailedResponse accountTrasnferFailedResponse = VolleyUtils.parseGsonResponse(decodejson, AccountTrasnferFailedResponse.class);
                    if (accountTrasnferFailedResponse != null) {
                        // Shows the status description only when the failed-transfer reply is
                        // flagged as an error.
                        if (accountTrasnferFailedResponse.getResponseData().getResponseData().isError()) {
                            CommonUtil.okAlert(requireContext(), accountTrasnferFailedResponse.getResponseData().getResponseData().getMessage().getStatus().getStatusDescription(), () -> {
                            });
                        }
                    } else {
                        CommonUtil.okAlert(requireContext(), "Something  went wrong", () -> {
                        });
                    }
                }
            }
        });
    }

    /**
     * Loads saved recipients from list/thirdpartybeneficiary and rebuilds the three recipient
     * lists: a placeholder at 0, then one entry per response item in server order. New list
     * objects are made on each call, so adapters built before keep the old lists until they are
     * rebuilt. When a recipient is preselected, recipient mode is set up again here, because the
     * list may not have existed when onCreateView ran.
     */
    private void getRecipientData() {
        ProgressDialog progressDialog2 = new ProgressDialog(requireContext());
        progressDialog2.setCancelable(false);
        progressDialog2.setMessage("Sending Request Please Wait...");
        progressDialog2.show();

        String url = getResources().getString(R.string.BASE_URL) + "list/thirdpartybeneficiary";
        JSONObject payload = new JSONObject();
        try {
            payload.accumulate("isEncrypted", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String body = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, payload);
        String data2 = JwtSecurity.SHA256(CommonUtil.encryptionKey);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.accumulate("data", body);
            jsonObject.accumulate("data2", data2);
            jsonObject.accumulate("data3", getResources().getString(R.string.data3));
        } catch (Exception e) {
            e.printStackTrace();
        }

        VolleyUtils.requestPostJSON(requireContext(), url, jsonObject, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                // Both error branches show the raw message; only one that does not parse as
                // ResponseFailed also closes the task on OK.
                ResponseFailed customerInquiry = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                progressDialog2.dismiss();
                if (customerInquiry == null) {
                    CommonUtil.okAlert(requireContext(), message, () -> {
                        requireActivity().finishAffinity();
                        AccountTransferUtil.selectedRecipient = null;
                    });
                } else {
                    CommonUtil.okAlert(requireContext(), message, () -> {
                    });
                }
            }

            @Override
            public void onResponse(Object response) {
                textViewSpinner_loan_balance_amount.setVisibility(View.GONE);
                String decodejson = JwtSecurity.decodeToJSON("", response.toString());
                getRecipientListResponse = VolleyUtils.parseGsonResponse(decodejson, GetRecipientListResponse.class);
                // A missing body or response array stops here with a generic alert and leaves the
                // previous lists in place.
                if (getRecipientListResponse == null || getRecipientListResponse.getResponseData() == null) {
                    progressDialog2.dismiss();
                    CommonUtil.okAlert(requireContext(), "Something  went wrong", () -> {
                    });
                    return;
                }
                int length = getRecipientListResponse.getResponseData().length;
                accountTransferRecipientsList = new ArrayList<>();
                accountTransferRecipientsAccountNumberList = new ArrayList<>();
                accountTransferRecipientsDataList = new ArrayList<>();

                accountTransferRecipientsList.clear();
                accountTransferRecipientsList.add(0, "Select Recipient");
                accountTransferRecipientsAccountNumberList.add(0, "Select Recipient");
                for (int i = 0; i < length; i++) {
                    AccountTransferRecipientsData accountTransferRecipientsData = new AccountTransferRecipientsData();
                    accountTransferRecipientsData.setBeneficiaryName(getRecipientListResponse.getResponseData()[i].getBeneficiaryName());
                    accountTransferRecipientsData.setBeneficiaryAccNo(getRecipientListResponse.getResponseData()[i].getRecipientBankAcc());
                    accountTransferRecipientsData.setBeneficiaryAccType(getRecipientListResponse.getResponseData()[i].getAccountType());

                    accountTransferRecipientsDataList.add(accountTransferRecipientsData);

                    accountTransferRecipientsList.add(getRecipientListResponse.getResponseData()[i].getBeneficiaryName());
                    accountTransferRecipientsAccountNumberList.add(getRecipientListResponse.getResponseData()[i].getRecipientBankAcc());
                }
                // The shared static copy is replaced only when at least one recipient came back,
                // so an empty response leaves the older list there.
                if (accountTransferRecipientsDataList.size() > 0) {
                    StaticAccountRecipientsList.accountTransferRecipientsData = accountTransferRecipientsDataList;
                }
                if (AccountTransferUtil.selectedRecipient != null) {

                    AccountTransferUtil.accountTransferType = AccountTransferType.SOMEONE_ELSE;
                    addRecipientTextview.setVisibility(View.VISIBLE);
                    handleToAccountSomeOneElse(AccountTransferType.SOMEONE_ELSE);
                    textViewSpinner_loan_balance_amount.setText("");
                    textViewOptionalExpirationDate.setVisibility(View.GONE);
                    textViewSpinner_loan_balance_amount.setVisibility(View.GONE);
                    // Clearing loanToAmount drops the own-account balances; the From listener
                    // refills them in non-US own-accounts mode.
                    loanToAmount.clear();
                    spinnerToRecipientAccountTransfer.setEnabled(true);
                    updateToAccountSelection();

                }

                progressDialog2.dismiss();
            }
        });

    }


    /**
     * Re-reads customer accounts from customer/inquiry with customerId, stores the parsed result
     * in AccountsActivity.customerInquiry, and dismisses the progress dialog. A Network not
     * reachable error closes the task when acknowledged; other errors just show the message.
     */
    private void updateCustomerInfo() {
        progressDialog = new ProgressDialog(requireContext());
        progressDialog.setMessage(getResources().getString(R.string.loadingaccounts_accounttransferfragment));
        progressDialog.setCancelable(false);
        progressDialog.show();
        String url = getResources().getString(R.string.BASE_URL) + "customer/inquiry";
        JSONObject payload = new JSONObject();
        try {
            payload.accumulate("customerId", customerId);
            payload.accumulate("isEncrypted", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i(TAG, "Enquiry API  call begin");
        String body = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, payload);
        String data2 = JwtSecurity.SHA256(CommonUtil.encryptionKey);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.accumulate("data", body);
            jsonObject.accumulate("data2", data2);
            jsonObject.accumulate("data3", getResources().getString(R.string.data3));
        } catch (Exception e) {
            e.printStackTrace();
        }

        VolleyUtils.requestPostJSON(requireContext(), url, jsonObject, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                progressDialog.dismiss();
                if (message.equalsIgnoreCase("Network not reachable")) {
                    CommonUtil.okAlert(requireContext(), message, () -> {
                        requireActivity().finishAffinity();
                        AccountTransferUtil.selectedRecipient = null;
                    });
                } else {
                    CommonUtil.okAlert(requireContext(), message, () -> {
                    });
                }
            }

            @Override
            public void onResponse(Object response) {
                String decodejson = JwtSecurity.decodeToJSON("", response.toString());
                AccountsActivity.customerInquiry = VolleyUtils.parseGsonResponse(decodejson, CustomerInquiry.class);
                progressDialog.dismiss();
            }
        });

    }

    /**
     * Moves focus across the eight OTP boxes; the constructor ignores its view, so one class
     * serves every box. After a box gets one character, each filled box among the first seven
     * moves focus to the next, and the last move wins: with boxes 1 to 3 filled, focus lands on
     * box 4. After a box is emptied, each empty box from 8 down to 2 moves focus back one: with
     * only 1 and 2 filled and box 3 cleared, focus lands on box 2.
     */
    public class TextWatcherNew implements TextWatcher {

        public TextWatcherNew(View view) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() == 1) {
                if (editTextOne.length() == 1)
                    editTextTwo.requestFocus();
                if (editTextTwo.length() == 1)
                    editTextThree.requestFocus();
                if (editTextThree.length() == 1)
                    editTextFour.requestFocus();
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
                if (editTextEight.length() == 0)
                    editTextSeven.requestFocus();
                if (editTextSeven.length() == 0)
                    editTextSix.requestFocus();
                if (editTextSix.length() == 0)
                    editTextFive.requestFocus();
                if (editTextFive.length() == 0)
                    editTextFour.requestFocus();
                if (editTextFour.length() == 0)
                    editTextThree.requestFocus();
                if (editTextThree.length() == 0)
                    editTextTwo.requestFocus();
                if (editTextTwo.length() == 0)
                    editTextOne.requestFocus();
            }


        }
    }

    /**
     * Clears the selected recipient, so the next time this screen opens it starts in own-accounts
     * mode unless a recipient is chosen again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AccountTransferUtil.selectedRecipient = null;
    }

    /**
     * Builds the OTP dialog. It shows as many boxes as otpLength, links them with TextWatcherNew,
     * and starts the countdown when the configured time is above zero, turning seconds into
     * milliseconds. Continue submits the code. Resend, shown once time runs out, closes the dialog
     * and posts the whole transfer again, which opens a new dialog on success. Cancel returns to
     * the confirmation panel.
     */
    private void displayOtpPopUp(final Activity activity) {
        dialog = new Dialog(activity);
        Window window = dialog.getWindow();
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.otp_dialog_for_mpin);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        editTextOne = dialog.findViewById(R.id.mpin_editTextOne);
        editTextTwo = dialog.findViewById(R.id.mpin_editTextTwo);
        editTextThree = dialog.findViewById(R.id.mpin_editTextThree);
        editTextFour = dialog.findViewById(R.id.mpin_editTextFour);
        editTextFive = dialog.findViewById(R.id.mpin_editTextFive);
        editTextSix = dialog.findViewById(R.id.mpin_editTextSix);
        editTextSeven = dialog.findViewById(R.id.mpin_editTextSeven);
        editTextEight = dialog.findViewById(R.id.mpin_editTextEight);
        txtContinue = dialog.findViewById(R.id.mpin_txtContinue);
        otp_timer_txt = dialog.findViewById(R.id.mpin_otp_timer_txt);
        resend_txtContinue = dialog.findViewById(R.id.mpin_resend_txtContinue);
        cancel_toContinue = dialog.findViewById(R.id.mpin_cancel_txtContinue);
        txtPinContinue = dialog.findViewById(R.id.mpin_txtMpinContinue);
        txtContinue.setVisibility(View.VISIBLE);
        resend_txtContinue.setVisibility(View.GONE);
        cancel_toContinue.setVisibility(View.GONE);
        // Read again here so the dialog uses the current init response value.
        otpLength = SplashScreenActivity.initResponse.getOtpLength();

        getEditTexts(otpLength);
        editTextOne.requestFocus();
        editTextOne.addTextChangedListener(new TextWatcherNew(editTextOne));
        editTextTwo.addTextChangedListener(new TextWatcherNew(editTextTwo));
        editTextThree.addTextChangedListener(new TextWatcherNew(editTextThree));
        editTextFour.addTextChangedListener(new TextWatcherNew(editTextFour));
        editTextFive.addTextChangedListener(new TextWatcherNew(editTextFive));
        editTextSix.addTextChangedListener(new TextWatcherNew(editTextSix));
        editTextSeven.addTextChangedListener(new TextWatcherNew(editTextSeven));
        editTextEight.addTextChangedListener(new TextWatcherNew(editTextEight));
        // Example: a validator value of 60 starts a 60000 ms countdown.
        if (SplashScreenActivity.initResponse.getOTPTimeValidator() > 0) {
            callOTPTimer(SplashScreenActivity.initResponse.getOTPTimeValidator() * 1000);
        }

        txtContinue.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                submitOTP();
            }
        });

        resend_txtContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    dialog.dismiss();
                    requestTransfer();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        cancel_toContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                transferRequestSuccessfulLinearlayout.setVisibility(View.GONE);
                transferSubmitDetailsLinearLayout.setVisibility(View.VISIBLE);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Only the first four boxes are checked for input; the code sent is built by getOTPForAccount
     * from every visible box. Missing input shows a toast instead.
     */
    public void submitOTP(){
        try{
            String otpValue1 = editTextOne.getText().toString().trim();
            String otpValue2 = editTextTwo.getText().toString().trim();
            String otpValue3 = editTextThree.getText().toString().trim();
            String otpValue4 = editTextFour.getText().toString().trim();
            if (!otpValue1.equals("") && !otpValue2.equals("") && !otpValue3.equals("") && !otpValue4.equals("")) {
                AccountTransferValidateOTP(getOTPForAccount());
            } else {
                Toast.makeText(requireActivity(), "Please Enter the OTP", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels any running countdown, then starts a new one that ticks every second, unless otpTime
     * is zero or less. While it runs, Continue is shown and Resend and Cancel are hidden; when it
     * ends, they swap. For 60000 ms the label counts whole seconds down from about 60.
     */
    public void callOTPTimer(int otpTime){
        if (cdt != null) cdt.cancel();
        if (otpTime <= 0) return;
        cdt = new CountDownTimer(otpTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                otp_timer_txt.setVisibility(View.VISIBLE);
                otp_timer_txt.setText("Seconds remaining : " + millisUntilFinished / 1000);
                txtContinue.setVisibility(View.VISIBLE);
                resend_txtContinue.setVisibility(View.GONE);
                cancel_toContinue.setVisibility(View.GONE);
            }

            @Override
            public void onFinish() {
                otp_timer_txt.setText("Seconds remaining : 00");
                txtContinue.setVisibility(View.GONE);
                resend_txtContinue.setVisibility(View.VISIBLE);
                cancel_toContinue.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    //Shows as many OTP fields as the configured OTP length
    private void getEditTexts(String otpLength){
        // An otpLength of 4 to 8 hides the boxes past that count; any other value changes no
        // visibility. When this is called while building the dialog the boxes are still empty, so
        // the otp field is not set then.
        try{
            if(otpLength.equals("4")){
                editTextFive.setVisibility(View.GONE);
                editTextSix.setVisibility(View.GONE);
                editTextSeven.setVisibility(View.GONE);
                editTextEight.setVisibility(View.GONE);
                if(editTextFour.getText().length()>0)
                    otp=editTextOne.getText().toString()+editTextTwo.getText().toString()+editTextThree.getText().toString()+editTextFour.getText().toString();

            } else if(otpLength.equals("5")){
                editTextFive.setVisibility(View.VISIBLE);
                editTextSix.setVisibility(View.GONE);
                editTextSeven.setVisibility(View.GONE);
                editTextEight.setVisibility(View.GONE);
                if(editTextFive.getText().length()>0)
                    otp=editTextOne.getText().toString()+editTextTwo.getText().toString()+editTextThree.getText().toString()+editTextFour.getText().toString()
                            +editTextFive.getText().toString();

            } else if(otpLength.equals("6")) {
                editTextFive.setVisibility(View.VISIBLE);
                editTextSix.setVisibility(View.VISIBLE);
                editTextSeven.setVisibility(View.GONE);
                editTextEight.setVisibility(View.GONE);
                if(editTextFour.getText().length()>0)
                    otp=editTextOne.getText().toString()+editTextTwo.getText().toString()+editTextThree.getText().toString()+editTextFour.getText().toString()
                            +editTextFive.getText().toString()+editTextSix.getText().toString();
            }else if(otpLength.equals("7")) {
                editTextFive.setVisibility(View.VISIBLE);
                editTextSix.setVisibility(View.VISIBLE);
                editTextSeven.setVisibility(View.VISIBLE);
                editTextEight.setVisibility(View.GONE);
                if(editTextFour.getText().length()>0)
                    otp=editTextOne.getText().toString()+editTextTwo.getText().toString()+editTextThree.getText().toString()+editTextFour.getText().toString()
                            +editTextFive.getText().toString()+editTextSix.getText().toString()+editTextSeven.getText().toString();
            }else if(otpLength.equals("8")){
                editTextFive.setVisibility(View.VISIBLE);
                editTextSix.setVisibility(View.VISIBLE);
                editTextSeven.setVisibility(View.VISIBLE);
                editTextEight.setVisibility(View.VISIBLE);
                if (editTextFour.getText().length()>0)
                    otp=editTextOne.getText().toString()+editTextTwo.getText().toString()+editTextThree.getText().toString()+editTextFour.getText().toString()
                            +editTextFive.getText().toString()+editTextSix.getText().toString()+editTextSeven.getText().toString()+editTextEight.getText().toString();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts the entered code to validate/otp with the user id and the otpService from
     * accTransResponse, which the reply to requestTransfer set before the dialog opened. Status
     * 200 resets the form, closes the OTP dialog and shows the result dialog; any other status
     * only dismisses the progress dialog.
     */
    private void AccountTransferValidateOTP(String otp) {
        ProgressDialog progressDialog2=new ProgressDialog(requireActivity());
        progressDialog2.setCancelable(false);
        progressDialog2.setMessage("Sending Request Please Wait...");
        progressDialog2.show();
        String URL = getResources().getString(R.string.BASE_URL)+"validate/otp";
        Log.d("OTPURL","<otp_url:=====>"+URL);
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.accumulate("userId", LoginActivity.loginResponse.getResponseData().getUserId());
            jsonObject1.accumulate("otpService",accTransResponse.getResponseData().getResponse().getOtpForService());
            jsonObject1.accumulate("otp", otp);
            jsonObject1.accumulate("isEncrypted",true);
            jsonObject1.accumulate("data","");
        } catch (Exception e) {
            e.printStackTrace();
        }

        String body = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, jsonObject1);
        String data2 = JwtSecurity.SHA256(CommonUtil.encryptionKey);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.accumulate("data", body);
            jsonObject.accumulate("data2", data2);
            jsonObject.accumulate("data3", getResources().getString(R.string.data3));
        } catch (Exception e) {
            e.printStackTrace();
        }

        VolleyUtils.requestPostJSON(requireContext(), URL, jsonObject, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                progressDialog2.dismiss();
                try {
                    progressDialog2.dismiss();
                    ResponseFailed responseFailed = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                    if (responseFailed == null){
                        CommonUtil.okAlert(requireActivity(), message, () -> {
                        });
                    } else {
                        String errorMessage = responseFailed.getResponseData().getMessage();
                        if (errorMessage!=null){
                            CommonUtil.okAlert(requireActivity(), errorMessage, () -> {
                            });
                        }
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(Object response) {
                progressDialog2.dismiss();
                try {
                    progressDialog2.dismiss();
                    // A reply that doesn't parse leaves otpSuccess null; the exception that
                    // follows is caught and printed, so no message is shown.
                    String decodejson = JwtSecurity.decodeToJSON("eee", response.toString());
                    OTPSuccess otpSuccess = VolleyUtils.parseGsonResponse(decodejson, OTPSuccess.class);
                    String status = otpSuccess.getStatus();
                    String message = otpSuccess.getResponseData().getMessage();
                    if (status.equalsIgnoreCase("200")) {
                        textViewSpinner_loan_balance_amount.setVisibility(View.GONE);
                        spinnerFromAccount.setSelection(0);
                        spinnerToRecipientAccountTransfer.setSelection(0);
                        editTextTransferAmount.setText("");
                        editTextExpirationDate.setText("");
                        editTextTransactionDate.setText("");
                        spinnerfrequencyAccountTransfer.setSelection(0);
                        editTextRemarksAccountTransfer.setText("");
                        int remarks_count = Integer.parseInt(LoginActivity.loginResponse.getResponseData().getSystemConfiguration()
                                .getPagewiseConfig().getFundTransfer().getRemarksLength());
                        textViewCharactersCount.setText(" Characters Left: " + 0 + "/" + remarks_count);
                        textViewCharactersCount.setTextColor(getResources().getColor(R.color.colorPrimary));
                        dialog.dismiss();
                        showCustomDialog(requireActivity(),message);
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }


    private void validateOTP(String otp) {
        try{
            ProgressDialog progressDialog=new ProgressDialog(requireActivity());
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Sending Request Please Wait...");
            progressDialog.show();
            String URL = getResources().getString(R.string.BASE_URL)+"validate/otp";
            JSONObject jsonObject1 = new JSONObject();
            try {
                jsonObject1.accumulate("userId", LoginActivity.loginResponse.getResponseData().getUserId());
                jsonObject1.accumulate("otpService",accTransResponse.getResponseData().getResponse().getOtpForService());
                jsonObject1.accumulate("otp", otp);
                jsonObject1.accumulate("isEncrypted",true);
            } catch (Exception e) {
                e.printStackTrace();
            }

            String body = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, jsonObject1);
            String data2 = JwtSecurity.SHA256(CommonUtil.encryptionKey);

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.accumulate("data", body);
                jsonObject.accumulate("data2", data2);
                jsonObject.accumulate("data3", getResources().getString(R.string.data3));
            } catch (Exception e) {
                e.printStackTrace();
            }

            VolleyUtils.requestPostJSON(requireContext(), URL, jsonObject, new VolleyResponseListener() {
                @Override
                public void onError(String message) {
                    try {
                        progressDialog.dismiss();

                        ResponseFailed responseFailed = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                        if (responseFailed == null){
                            CommonUtil.okAlert(requireActivity(), message, () -> {
                            });
                        } else {
                            String errorMessage = responseFailed.getResponseData().getMessage();
                            if (errorMessage!=null){
                                CommonUtil.okAlert(requireActivity(), errorMessage, () -> {
                                    if(dialog!=null){
                                        if(dialog.isShowing()){
                                            dialog.dismiss();
                                        }
                                    }
                                });
                            }
                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onResponse(Object response) {
                    progressDialog.dismiss();
                    try {
                        progressDialog.dismiss();
                        String decodejson = JwtSecurity.decodeToJSON("", response.toString());
                        mpinRegisterSucessResponseModel = VolleyUtils.parseGsonResponse(decodejson, MpinRegisterSucessResponseModel.class);
                        if (mpinRegisterSucessResponseModel != null){
                            CommonUtil.showCustomAlert(requireActivity(), mpinRegisterSucessResponseModel.getResponseData().getMessage(), AlertType.SUCCESS, () -> {
                                requireActivity().finish();
                            });
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    //Leading zero
    private String getDay(String day){
        // Pads text that is not two characters long with a leading 0: 5 gives 05, and 12 stays 12.
        if(day.length()!=2)
            return ("0"+day);
        else
            return day;
    }
    private String getMonth(String month){
        // Same padding for months: month 3 becomes 03.
        if(month.length()!=2)
            return ("0"+month);
        else
            return month;
    }

    /**
     * Concatenates the visible OTP boxes in order, so boxes hidden by getEditTexts are left out;
     * with an otpLength of 6, the code is boxes 1 to 6.
     */
    private String getOTPForAccount(){
        StringBuilder otp=new StringBuilder();
        if((editTextOne).getVisibility() == View.VISIBLE){
            otp.append(editTextOne.getText().toString());
        }
        if((editTextTwo).getVisibility() == View.VISIBLE){
            otp.append(editTextTwo.getText().toString());
        }
        if((editTextThree).getVisibility() == View.VISIBLE){
            otp.append(editTextThree.getText().toString());
        }
        if((editTextFour).getVisibility() == View.VISIBLE){
            otp.append(editTextFour.getText().toString());
        }
        if((editTextFive).getVisibility() == View.VISIBLE){
            otp.append(editTextFive.getText().toString());
        }
        if((editTextSix).getVisibility() == View.VISIBLE){
            otp.append(editTextSix.getText().toString());
        }
        if((editTextSeven).getVisibility() == View.VISIBLE){
            otp.append(editTextSeven.getText().toString());
        }
        if((editTextEight).getVisibility() == View.VISIBLE){
            otp.append(editTextEight.getText().toString());
        }
        return otp.toString();
    }

    /**** Custom Dialog *****/
    private void showCustomDialog(Activity activity, String message) {
        // Shows the server message in a result dialog; OK finishes the host activity and starts
        // AccountsActivity.
        dialog_show = new Dialog(activity);
        Window window = dialog_show.getWindow();

        dialog_show.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_show.setContentView(R.layout.acnt_trnsfr_otp_succes_popup);
        dialog_show.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog_show.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        TextView txtAccTransSuccessMsg =dialog_show.findViewById(R.id.txtAccTransSuccessMsg);
        Button okBtn = (Button) dialog_show.findViewById(R.id.acnt_trnsfer_otp_done_btn);
        txtAccTransSuccessMsg.setText(message);

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requireActivity().finish();
                Intent i= new Intent(requireActivity(), AccountsActivity.class);
                startActivity(i);
            }
        });

        dialog_show.show();
    }
}
