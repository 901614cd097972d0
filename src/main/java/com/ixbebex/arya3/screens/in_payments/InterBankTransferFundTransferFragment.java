/*
 * Runs an inter-bank fund transfer screen. It fills a from-account spinner with the customer's SB,
 * CR and OD accounts taken from AccountsActivity.customerInquiryCopy, loads saved recipients from
 * the server, and lets the user choose NEFT, RTGS or IMPS with an amount, remarks, date and
 * frequency. A first continue click validates the form and shows a read-only summary. A second
 * continue sends either the IMPS outward transfer or the processTransaction request. A successful
 * request stores an otpService value and opens an OTP dialog whose digits go to validate/otp,
 * after which the form is reset. The account and recipient spinners keep a placeholder at position
 * 0, so related lists are read at either the position or the position minus one.
 */
package com.ixbebex.arya3.screens.in_payments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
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
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.ixbebex.arya3.R;
import com.ixbebex.arya3.SplashScreenActivity;
import com.ixbebex.arya3.dto.InterBankTransferRecipientData;
import com.ixbebex.arya3.screens.accounts.AccountsActivity;
import com.ixbebex.arya3.screens.accounttransfer.AccountTransferUtil;
import com.ixbebex.arya3.screens.enums.AccountTransferType;
import com.ixbebex.arya3.screens.user.LoginActivity;
import com.ixbebex.arya3.serverobjects.acctransferresponse.AccTransResponse;
import com.ixbebex.arya3.serverobjects.failedscenario.ResponseFailed;
import com.ixbebex.arya3.serverobjects.interbankrecipientlistresponse.InterBankRecipientListResponse;
import com.ixbebex.arya3.serverobjects.interbankscheduledtransferlist.ScheduledListResponse;
import com.ixbebex.arya3.serverobjects.interbanktransferresponse.InterBankTransferTypeMessageResponse;
import com.ixbebex.arya3.serverobjects.otpResponse.OTPSuccess;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.ConvertAmountToDecimal;
import com.ixbebex.arya3.utils.DisableSpecialCharacter;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.utils.ServiceInterruption;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most state that the callbacks share lives in fields rather than being passed along. The spinner
 * listeners store the remitter and beneficiary details (Beneficiary*, RemitterName,
 * RemitterAccountType, ifscCode), and the request builders read them later. A request therefore
 * carries the right values only after the matching listener has run for the current selection.
 */
public class InterBankTransferFundTransferFragment extends Fragment {

    private static final String TAG = "InterBankTransfer";
    private TextView txtViewContinueInterBankTransfer;
    private TextView textViewFromAccountTransferFragment;
    private TextView textViewToAccountTransferFragment;
    private Spinner spinnerFromAccount;
    private Spinner spinnerToRecipientAccountTransfer;
    private Spinner spinnerfrequencyAccountTransfer;
    private Spinner spinnerLoanPaymentType;
    private TextView textViewTransactionDate;
    private EditText editTextTransactionDate;
    private TextView textViewOptionalExpirationDate;
    private TextView textViewExpirationDate;
    private TextView textViewExpirationDateResult;
    private EditText editTextTransferAmount;
    private EditText editTextRemarksAccountTransfer;
    private TextView txtTransferRemarks;
    private TextView textViewTransferRemarksLabel;
    private TextInputLayout textInputLayoutTransactionDate;
    private TextInputLayout textInputLayoutAmountAccountTransfer;
    private TextView textViewSpinner_from_account_transfer;
    private TextView textViewSpinner_to_account_transfer;
    private TextView textViewSpinner_loanpaymenttype_account_transfer;
    private TextView textViewSpinner_frequency_account_transfer;
    private TextView textViewFrequencyTransferFragment;
    private TextView textViewCharactersCount;
    private TextView textViewToAccountOrToRecipient;
    private TextView textViewContinueInterBankTransferFirst;
    private TextView textViewTransactionDateResult;
    private TextView textViewshowScheduledDates;
    private TextView txtFromAccConfirmTransfer;
    private TextView txtToRecipientTransfer;
    private TextView txtAmountTransfer;
    private TextView txtTransferFrequency;
    private TextView txtTextRemarkError;
    private LinearLayout transferRequestSuccessfulLinearlayout;
    private TextView txtAccTransSuccessMsg;
    private TextView txtSendAnotherTransfer;
    private TextView txtEditTransfer;
    private TextView txtAmountLabel;
    private TextView txtTransferNoOfScheduleResult;
    private TextView txtTransferFrequencyType;
    private TextView txtTransferTypeTransferDetails;
    private TextView txtView_transferType_message;
    private TextView textViewTransferTypeError;
    private ImageView accountTransferImageView;
    private TextView txtViewClearAccTransferFields;
    private TextView txtViewCancelFirstTimeLogin;
    /**
     * Raw account numbers of the eligible accounts, with "Select Account" at index 0 so that
     * indexes equal spinnerFromAccount positions. fromAccountTypeList and maskedFromAccList, which
     * is the adapter's data, follow the same layout.
     */
    private ArrayList<String> fromAccountsList;
    private ArrayList<String> fromAccountTypeList;
    private ArrayList<String> fromAccountsStringList;
    private ArrayList<String> copyFromAccountList;
    private ArrayList<String> copyMaskedFromAccountList;

    private ArrayList<String> copyToAccountList;
    private ArrayList<String> copyToAccountStringList;
    private ArrayList<String> copyMaskedToAccountList;
    private ArrayList<String> copyFromAccountStringList;
    /**
     * Recipient details in server order with no placeholder. accountTransferRecipientsList, the
     * recipient spinner's data, has "Select Recipient" at index 0, so spinner position p maps to
     * index p - 1 here.
     */
    private ArrayList<InterBankTransferRecipientData> accountTransferRecipientsDataList;
    private ArrayList<String> maskedFromAccList;
    /**
     * Available balances of the eligible accounts with no placeholder, so the balance for spinner
     * position p sits at index p - 1. The list is cleared and rebuilt every time a from-account is
     * selected.
     */
    private ArrayList<String> fromAccountAmountList;
    /**
     * Static, so the last parsed recipient list is shared by every instance of this fragment and
     * outlives any one of them. Each recipient fetch overwrites it.
     */
    private static InterBankRecipientListResponse getRecipientListResponse;
    private LinearLayout linearLayoutNoOfSchedulesResult;
    private LinearLayout linearLayoutNoOfScheduled;
    private LinearLayout frequencyLayout;
    private ArrayList<String> accountTransferRecipientsList;
    private ArrayList<String> toAccountsList;
    private ArrayList<String> toAccountsStringList;
    ArrayList<String> maskedToAccList;

    private ArrayList<String> accountTransferRecipientsAccountNumberList;
    private ArrayAdapter toAccountsAdapter;
    ArrayAdapter someoneelsetoAccountsAdapter;
    private Vibrator vibe;

    private String customerId;

    private Animation shake;
    private String sAmount;
    String sMessage;
    LinearLayout layoutMyAndSomeOneTransfer;
    CardView acnt_trnsfr_entr_otp_lay;
    TextView txtWithinMyFi;
    Dialog dialog = null;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    private SharedPreferences settings;
    private Spinner spinnerNoOfScheduled;
    private int fromAccountsLength;
    private int toAccountsLength;
    private Calendar calendar;
    /**
     * Positions that the dropdown adapters below read to paint the current row blue. They start at
     * -1, so no row is highlighted before a selection, and each adapter also skips position 0.
     */
    private int fromAccountSelectedItem = -1;
    private int toAccountSelectedItem = -1;
    private int frequencyAccountSelectedItem = -1;
    private int scheduledSelectedItem = -1;
    private ArrayList frequencyTypr;
    private ArrayList scheduledNumList;
    /**
     * Spinner position chosen for the from-account when the view is created. It stays 0 unless the
     * activity intent names an account.
     */
    private int index = 0;
    private LinearLayout transferSubmitDetailsLinearLayout;
    private StringBuilder transferTypeMessage = null;
    private String status = "";
    private Calendar transactionCalendar;
    String date;
    /**
     * Date the date picker opens on. It starts as today and is replaced by each date the user
     * sets.
     */
    private Date theDate;
    private LinearLayout transferDetailsLinearLayout;
    private String previousSelectedDate;
    private RadioGroup radioGroupTransferType;
    private RadioButton radioButtonNEFT;
    private RadioButton radioButtonRTGS;
    private RadioButton radioButtonIMPS;
    /**
     * Lower-case transfer type sent to the server as transactionType. The NEFT, RTGS and IMPS
     * radio listeners overwrite it, and requestInterBankTransfer forces imps when IMPS is checked.
     */
    private String transferType = "neft";
    ProgressDialog progressDialog;
    private String otpServiceResponse = "";
    CountDownTimer cdt = null;
    /**
     * Value from a transfer reply that the validate/otp call sends back as otpService. Both
     * transfer paths set it before the OTP dialog can open.
     */
    private String otpService = "";
    private String amount = "";
    private String remarks;
    private String otp;
    private String otpLength;
    private String RemitterAccountType;
    private String RemitterName;

    EditText editTextOne, editTextTwo, editTextThree, editTextFour, editTextFive, editTextSix, editTextSeven, editTextEight, editTextExpirationDate;
    TextView txtContinue, otp_timer_txt;
    String otpTimeCount = "";
    private TextView txtViewInterBankTransferAccNo;
    private TextView txtViewInterBankTransferMobileno;
    private TextView txtViewInterBankTransferBankName;
    private TextView txtViewInterBankTransferIfsc;
    TextView resend_txtContinue;
    int OTPTime = 60000;
    private TextView txtViewAvialableBalance;
    private String BeneficiaryAccountNo;
    private String BeneficiaryIfsc;

    private TextView txtViewInterBankTransferMMID;
    /**
     * Set when the final continue is tapped and cleared in every response and error handler of the
     * two transfer requests. A second tap while a request is in flight is therefore ignored.
     */
    private boolean isTransferClicked = false;
    TextView txtPinContinue;

    Dialog dialog_show;
    private String BeneficiaryAccountType;
    private String ifscCode = "";
    private String beneficiarymobileNumber;
    private String beneficiaryMMID;
    private String beneficiaryName;
    /**
     * Recipient type of the selected recipient, copied from the recipient data. Recipients with no
     * type carry a single space. When the value is IFSC or MMID, the IMPS listener preselects the
     * matching payment-type button and disables the other.
     */
    private String BeneficiaryRequestType ="";
    private OutwardFundTransfer outwardFundTransfer;

    /**
     * Becomes "true" the first time the OTP dialog opens and is not set back in this class.
     * fetchOuterTransferTypeMessage uses it to tell a first IMPS request from a resend made from
     * the dialog.
     */
    private String otpResult = "false";

    RadioGroup radioGroup;
    RadioButton rd_ifsc,rd_mmid;
    /**
     * IFSC or MMID, as picked in the IMPS payment-type group, and sent by the outward request as
     * paymentType. Choosing NEFT or RTGS sets it back to an empty string.
     */
    String Radio_button_value ="";


    public InterBankTransferFundTransferFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Builds the whole screen in one pass. Views are bound first, then the listeners, lists and
     * adapters. The from-account adapter and its initial selection come after the account lists
     * they read have been filled.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.interbanktransfer_fundtransferfragment, container, false);

        initViews(view);

        shake = AnimationUtils.loadAnimation(requireContext(), R.anim.buttonanimator);
        vibe = (Vibrator) requireContext().getSystemService(Context.VIBRATOR_SERVICE);

        // Frequency labels come from the key set of
        // AccountTransferUtil.InterBankTransferFrequencies. The request builders look the chosen
        // label up again in that map to get the code they send as frequency.
        frequencyTypr = new ArrayList(AccountTransferUtil.InterBankTransferFrequencies.keySet());
        //setting scheduled num spinner
        scheduledNumList = new ArrayList();
        // Fills the schedule-count spinner with the numbers 1 to 12, so position 0 holds 1 and
        // position 11 holds 12. The selected Integer is sent as noOftransactions.
        for (int i = 0; i < 12; i++) {
            scheduledNumList.add(i + 1);
        }

        // First continue. It checks the form and, when the checks pass and the amount fits the
        // balance, swaps the input panel for a read-only summary. Nothing is sent to the server
        // here; sending happens from txtViewContinueInterBankTransfer.
        textViewContinueInterBankTransferFirst.setOnClickListener(v -> {
            System.out.println("dzfzg"+BeneficiaryRequestType+","+Radio_button_value+","+editTextTransferAmount.getText().toString().trim());
            // Recipients whose type was missing got a single space in getRecipientData and are
            // treated as IFSC from here on. For IMPS, a recipient type that differs from the
            // payment type chosen in radioGroup shows an error when the login configuration
            // enables that mode. The error does not stop the checks below.
            if(BeneficiaryRequestType.equals(" ")){
                BeneficiaryRequestType ="IFSC";
            }else if(transferType.equals("imps")&& BeneficiaryRequestType.equals("MMID")&&!Radio_button_value.equals("MMID")){
                if(LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getInterBankTransfer().isShowMMID()){
                    textViewTransferTypeError.setVisibility(View.VISIBLE);
                    textViewTransferTypeError.setText("Select Proper Payment Type");
                }
            }else if(transferType.equals("imps")&& BeneficiaryRequestType.equals("IFSC")&&!Radio_button_value.equals("IFSC")) {
                if(LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getInterBankTransfer().isShowIFSC()) {
                    textViewTransferTypeError.setVisibility(View.VISIBLE);
                    textViewTransferTypeError.setText("Select Proper Payment Type");
                }
            }

            // accountTransferContinueValidation only checks that fields are filled, and the
            // numeric checks follow. Because it requires a chosen from-account, the position - 1
            // balance lookup below never lands on the placeholder.
            if (accountTransferContinueValidation()) {

                CommonUtil.hideKeyboard(requireContext());

                String d = editTextTransferAmount.getText().toString().trim();

                // Both values are parsed with Double.parseDouble. The amount text has already been
                // normalised to two decimals by the amount watcher. The balance is read at spinner
                // position minus one because fromAccountAmountList has no placeholder.
                Double transferAmount = Double.parseDouble(d);
                Double balance_amount = Double.parseDouble(fromAccountAmountList.get(spinnerFromAccount.getSelectedItemPosition() - 1));
                Log.e("AmountofAccount", "" + balance_amount);
                if (d.equals("") || d.equals("0.00")) {
                    textInputLayoutAmountAccountTransfer.setError(getContext().getResources().getString(R.string.amount_error));
                    textInputLayoutAmountAccountTransfer.startAnimation(shake);
                    vibe.vibrate(50);
                }
                // Only the first failing check shows. For example, with a balance of 500.00, an
                // amount of 0.50 fails the minimum, 750.00 fails as exceeding the balance, and
                // 500.00 passes. A balance below 1 is rejected whatever the amount.
                if (transferAmount < 1) {
                    textInputLayoutAmountAccountTransfer.setError("Should be transfer minimum 1.00");
                    textInputLayoutAmountAccountTransfer.startAnimation(shake);
                    vibe.vibrate(50);
                } else if (balance_amount < 1) {
                    textInputLayoutAmountAccountTransfer.setError("Insufficient balance for this transaction.");
                    textInputLayoutAmountAccountTransfer.startAnimation(shake);
                    vibe.vibrate(50);
                } else if (balance_amount < transferAmount) {
                    textInputLayoutAmountAccountTransfer.setError("Amount exceeds the available balance.");
                    textInputLayoutAmountAccountTransfer.startAnimation(shake);
                    vibe.vibrate(50);
                } else {
                    // A frequency must be chosen before the summary appears. Otherwise the branch
                    // below flags the frequency spinner and the input panel stays on screen.
                    if (spinnerfrequencyAccountTransfer.getSelectedItemPosition() != 0) {
                        transferDetailsLinearLayout.setVisibility(View.GONE);
                        transferSubmitDetailsLinearLayout.setVisibility(View.VISIBLE);
                        txtFromAccConfirmTransfer.setText(spinnerFromAccount.getSelectedItem().toString());
                        textViewToAccountOrToRecipient.setText((AccountTransferUtil.accountTransferType == AccountTransferType.MYACCOUNTS) ? getResources().getString(R.string.to_account_accounttransferfragment) : getResources().getString(R.string.to_recipient_accounttransferfragment));
                        txtToRecipientTransfer.setText(spinnerToRecipientAccountTransfer.getSelectedItem().toString());

                        // For the US geo the summary shows the date entered in the form. For any
                        // other geo it shows today's date as dd-MM-yyyy, whatever date was picked.
                        if (LoginActivity.loginResponse.getResponseData().getGeo().equalsIgnoreCase("US")){
                            textViewTransactionDateResult.setText(editTextTransactionDate.getText().toString());
                        }
                        else {
                            Calendar c = Calendar.getInstance();
                            SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
                            textViewTransactionDateResult.setText(df.format(c.getTime()));
                        }

                        // The summary amount is the parsed Double turned back into text, so an
                        // entry of 12.50 becomes 12.5 before formatAmount formats it. The amount
                        // field keeps this text.
                        amount = String.valueOf(transferAmount);
                        ConvertAmountToDecimal convertAmountToDecimal = new ConvertAmountToDecimal();
                        txtAmountLabel.setText("Amount");
                        String result4 = convertAmountToDecimal.formatAmount(amount);
                        txtAmountTransfer.setText(result4);

                        // The transfer type label in the summary follows whichever of the three
                        // radio buttons is checked.
                        if (radioButtonNEFT.isChecked()) {
                            txtTransferTypeTransferDetails.setText("NEFT");
                        } else if (radioButtonRTGS.isChecked()) {
                            txtTransferTypeTransferDetails.setText("RTGS");
                        } else if (radioButtonIMPS.isChecked()) {
                            txtTransferTypeTransferDetails.setText("IMPS");
                        }

                        // Remarks must be non-blank and at most 15 characters, the same bound
                        // given to DisableSpecialCharacter. Only a valid remark is copied into the
                        // remarks field that requestInterBankTransfer sends.
                        if (editTextRemarksAccountTransfer.getText().toString().trim().isEmpty() || editTextRemarksAccountTransfer.getText().toString().length() > 15) {
                            txtTextRemarkError.setVisibility(View.VISIBLE);
                            txtTransferRemarks.setVisibility(View.GONE);
                            txtTextRemarkError.setText(getResources().getString(R.string.remarks_error));
                            txtTextRemarkError.startAnimation(CommonUtil.shake(requireContext()));
                            CommonUtil.vibrate(requireContext()).vibrate(50);
                        } else {
                            remarks = editTextRemarksAccountTransfer.getText().toString().trim();
                            txtTextRemarkError.setVisibility(View.GONE);
                            textViewTransferRemarksLabel.setVisibility(View.VISIBLE);
                            txtTransferRemarks.setVisibility(View.VISIBLE);
                            txtTransferRemarks.setText(editTextRemarksAccountTransfer.getText().toString().trim());
                        }
                        // The frequency appears in the summary only when the login configuration
                        // allows both future-dated and recurring transfers; otherwise its label
                        // and value are hidden.
                        if (LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getFundTransfer().isFutureDateTransferAvailable() && LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getFundTransfer().isRecurringTransferAvailable()) {
                            txtTransferFrequency.setText(spinnerfrequencyAccountTransfer.getSelectedItem().toString());
                            Log.d("txtTransferFrequency", spinnerfrequencyAccountTransfer.getSelectedItem().toString());
                        } else {
                            txtTransferFrequencyType.setVisibility(View.GONE);
                            txtTransferFrequency.setVisibility(View.GONE);
                        }

                        // Positions above 1 are recurring frequencies, the same test
                        // requestInterBankTransfer uses, so only those show the chosen schedule
                        // count.
                        if (spinnerfrequencyAccountTransfer.getSelectedItemPosition() > 1) {
                            linearLayoutNoOfSchedulesResult.setVisibility(View.VISIBLE);
                            txtTransferNoOfScheduleResult.setText(spinnerNoOfScheduled.getSelectedItem().toString());
                        } else {
                            linearLayoutNoOfSchedulesResult.setVisibility(View.GONE);
                        }
                    } else if (spinnerfrequencyAccountTransfer.getSelectedItemPosition() == 0) {
                        textViewFrequencyTransferFragment.setVisibility(View.VISIBLE);
                        spinnerfrequencyAccountTransfer.startAnimation(CommonUtil.shake(requireContext()));
                        CommonUtil.vibrate(requireContext()).vibrate(50);
                        textViewSpinner_frequency_account_transfer.setVisibility(View.VISIBLE);
                        spinnerfrequencyAccountTransfer.getParent().requestChildFocus(spinnerfrequencyAccountTransfer, spinnerfrequencyAccountTransfer);
                    }

                    // accountTransferContinueValidation already requires a date, so on this path
                    // the date error is normally cleared.
                    if (editTextTransactionDate.getText().toString().isEmpty()) {
                        textInputLayoutTransactionDate.setError("Transaction Date should not be blank");
                        textInputLayoutTransactionDate.startAnimation(CommonUtil.shake(requireContext()));
                        CommonUtil.vibrate(requireContext()).vibrate(50);
                        editTextTransactionDate.getParent().requestChildFocus(editTextTransactionDate, editTextTransactionDate);
                    } else {
                        textInputLayoutTransactionDate.setError(null);
                    }

                }

            } else {
                //validating errors
                if (spinnerFromAccount.getSelectedItemPosition() == 0) {
                    // Validation failed. Each missing field gets its own error, a shake and a
                    // short vibration. The focus requests run in order, so the last one that fires
                    // decides where the screen scrolls.
                    textViewFromAccountTransferFragment.setVisibility(View.VISIBLE);
                    spinnerFromAccount.startAnimation(CommonUtil.shake(requireContext()));
                    CommonUtil.vibrate(requireContext()).vibrate(50);
                    textViewSpinner_from_account_transfer.setVisibility(View.VISIBLE);
                    spinnerFromAccount.getParent().requestChildFocus(spinnerFromAccount, spinnerFromAccount);
                }

                if (spinnerToRecipientAccountTransfer.getSelectedItemPosition() == 0) {
                    textViewToAccountTransferFragment.setVisibility(View.VISIBLE);
                    spinnerToRecipientAccountTransfer.startAnimation(CommonUtil.shake(requireContext()));
                    CommonUtil.vibrate(requireContext()).vibrate(50);
                    textViewSpinner_to_account_transfer.setVisibility(View.VISIBLE);
                    spinnerToRecipientAccountTransfer.getParent().requestChildFocus(spinnerToRecipientAccountTransfer, spinnerToRecipientAccountTransfer);
                }

                // The amount is only checked while its field is shown. Focus is requested on it
                // even when it already holds text.
                if (editTextTransferAmount.getVisibility() == View.VISIBLE) {

                    if (editTextTransferAmount.getText().toString().isEmpty()) {
                        textInputLayoutAmountAccountTransfer.setError("Amount should not be blank");
                        textInputLayoutAmountAccountTransfer.startAnimation(CommonUtil.shake(requireContext()));
                        CommonUtil.vibrate(requireContext()).vibrate(50);
                    }
                    editTextTransferAmount.getParent().requestChildFocus(editTextTransferAmount, editTextTransferAmount);
                }

                if (editTextRemarksAccountTransfer.getText().toString().isEmpty() || txtTransferRemarks.getText().toString().isEmpty()) {
                    txtTextRemarkError.setText("Remarks should be fill 1 to 15 characters only");
                    txtTextRemarkError.startAnimation(CommonUtil.shake(requireContext()));
                    CommonUtil.vibrate(requireContext()).vibrate(50);
                }

                if (editTextTransactionDate.getText().toString().isEmpty()) {
                    textInputLayoutTransactionDate.setError("Transaction Date should not be blank");
                    textInputLayoutTransactionDate.startAnimation(CommonUtil.shake(requireContext()));
                    CommonUtil.vibrate(requireContext()).vibrate(50);
                    editTextTransactionDate.getParent().requestChildFocus(editTextTransactionDate, editTextTransactionDate);
                } else {
                    textInputLayoutTransactionDate.setError(null);
                }

                if (spinnerfrequencyAccountTransfer.getSelectedItemPosition() == 0) {
                    textViewFrequencyTransferFragment.setVisibility(View.VISIBLE);
                    spinnerfrequencyAccountTransfer.startAnimation(CommonUtil.shake(requireContext()));
                    CommonUtil.vibrate(requireContext()).vibrate(50);
                    textViewSpinner_frequency_account_transfer.setVisibility(View.VISIBLE);
                    spinnerfrequencyAccountTransfer.getParent().requestChildFocus(spinnerfrequencyAccountTransfer, spinnerfrequencyAccountTransfer);
                } else {
                    textViewSpinner_frequency_account_transfer.setVisibility(View.GONE);
                }

                //transfer_type_error_validation

                if (radioGroupTransferType.getCheckedRadioButtonId() != -1) {
                    // With a transfer type picked, the server message replaces the type error.
                    // radioGroup is then read as well, and when no payment type is checked in it
                    // the error reads "Select Payment Type".
                    textViewTransferTypeError.setVisibility(View.GONE);
                    txtView_transferType_message.setVisibility(View.VISIBLE);

                    int selectedId = radioGroup.getCheckedRadioButtonId();
                    if (selectedId == -1) {
                        textViewTransferTypeError.setVisibility(View.VISIBLE);
                        textViewTransferTypeError.setText("Select Payment Type");
                    }
                } else {
                    // No transfer type picked: the type error shows and the server message is
                    // hidden.
                    textViewTransferTypeError.setVisibility(View.VISIBLE);
                    txtView_transferType_message.setVisibility(View.GONE);
                }


            }
        });

        // Clear resets every selection, error and detail view of the input panel. Resetting the
        // spinners to 0 also fires their listeners when the selection changes, and those hide the
        // balance and recipient details.
        txtViewCancelFirstTimeLogin.setOnClickListener(v -> {
            Log.d(TAG, "onClick: txtViewCancelFirstTimeLogin");
            spinnerFromAccount.setSelection(0);
            spinnerToRecipientAccountTransfer.setSelection(0);
            textViewSpinner_from_account_transfer.setVisibility(View.GONE);
            textViewSpinner_to_account_transfer.setVisibility(View.GONE);
            textViewSpinner_loanpaymenttype_account_transfer.setVisibility(View.GONE);
            textViewTransferTypeError.setVisibility(View.GONE);

            textInputLayoutTransactionDate.setError(null);
            textInputLayoutAmountAccountTransfer.setError(null);
            textViewSpinner_frequency_account_transfer.setVisibility(View.GONE);
            textViewshowScheduledDates.setVisibility(View.GONE);
            txtTextRemarkError.setVisibility(View.GONE); //error message
            txtViewInterBankTransferMMID.setVisibility(View.GONE);
            txtViewInterBankTransferMobileno.setVisibility(View.GONE);
            txtViewInterBankTransferAccNo.setVisibility(View.GONE);
            txtViewInterBankTransferBankName.setVisibility(View.GONE);
            txtViewInterBankTransferIfsc.setVisibility(View.GONE);

            txtView_transferType_message.setVisibility(View.GONE);

            txtViewAvialableBalance.setVisibility(View.GONE);

            // clearCheck unchecks the checked radio button, which runs that button's listener with
            // isChecked false. The IMPS listener shows radioGroup even in that case, so radioGroup
            // is hidden again on the next step.
            radioGroupTransferType.clearCheck();
            radioGroup.setVisibility(View.GONE);
            editTextTransferAmount.setText("");
            editTextRemarksAccountTransfer.setText("");
            editTextTransactionDate.setText("");

            spinnerfrequencyAccountTransfer.setSelection(0);
            spinnerNoOfScheduled.setSelection(0);
        });


        // Edit returns from the summary to the filled form without clearing anything.
        txtEditTransfer.setOnClickListener(v -> {
            Log.d(TAG, "onClick: txtEditTransfer");
            transferDetailsLinearLayout.setVisibility(View.VISIBLE);
            transferSubmitDetailsLinearLayout.setVisibility(View.GONE);


        });

        // Final send. IMPS goes to the outward transfer endpoint, and NEFT and RTGS go to
        // processTransaction. isTransferClicked blocks repeat taps until one of their handlers
        // clears it.
        txtViewContinueInterBankTransfer.setOnClickListener(v -> {
            Log.d(TAG, "onClick: txtViewContinueInterBankTransfer");
            if (isTransferClicked) {
                return;
            }
            if (txtViewContinueInterBankTransfer.isClickable()) {
                isTransferClicked = true;
                if (radioButtonIMPS.isChecked()) {
                    fetchOuterTransferTypeMessage();
                } else {
                    requestInterBankTransfer();
                }
            }
        });


        editTextTransferAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit puts the amount text back to the normal navy colour.
                editTextTransferAmount.setTextColor(getResources().getColor(R.color.lightnavy));
            }

            @Override
            public void afterTextChanged(Editable s) {

                if (transferAmountError) {
                    if (!editTextTransferAmount.getText().toString().isEmpty()) {

                        // The watcher removes itself before setText and adds itself back
                        // afterwards. Without that, setText would call afterTextChanged again and
                        // reformat its own output.
                        editTextTransferAmount.removeTextChangedListener(this);

                        //Strip the currency symbol, separators and decimal point
                        String cleanString = s.toString().replaceAll("[$,.]", ""); // replaces $,.
                        Log.d("clean string: ", cleanString);

                        //Parse it to BigDecimal and divide it by 100
                        BigDecimal parsed = new BigDecimal(cleanString).setScale(2, BigDecimal.ROUND_FLOOR)
                                .divide(new BigDecimal(100), BigDecimal.ROUND_FLOOR);

                        //format it according to the US currency format
                        String formatted = NumberFormat.getCurrencyInstance(new Locale("en", "US"))
                                .format(parsed).replaceAll("[$,]", ""); // this is the formatted currency in String

                        //Then set it to the TextView, or EditText,
                        // or a TextInputLayout's EditText in order to make it visible to the user
                        editTextTransferAmount.setText(formatted);

                        //Restricting the cursor to stay on the last character
                        editTextTransferAmount.setSelection(formatted.length());
                        editTextTransferAmount.addTextChangedListener(this);

                        // sAmount keeps the formatted amount only when it is above zero. An
                        // all-zero entry such as 0.00 leaves it empty.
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
        // Remarks input is capped at 15 characters, the same limit the summary enforces.
        DisableSpecialCharacter.disableSpecialCharacter(editTextRemarksAccountTransfer, requireContext(), 15);

        fromAccountsList = new ArrayList<>();
        fromAccountTypeList = new ArrayList<>();
        fromAccountsStringList = new ArrayList<>();

        toAccountsList = new ArrayList<>();
        toAccountsStringList = new ArrayList<>();
        copyFromAccountList = new ArrayList<>();
        copyFromAccountStringList = new ArrayList<>();
        copyMaskedFromAccountList = new ArrayList<>();
        copyToAccountList = new ArrayList<>();
        copyToAccountStringList = new ArrayList<>();
        copyMaskedToAccountList = new ArrayList<>();

        //datepickerfortransaction
        calendar = Calendar.getInstance();
        theDate = calendar.getTime();

        fromAccountAmountList = new ArrayList<>();

        //adding datatolists
        fromAccountsLength = AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts().length;
        toAccountsLength = AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts().length;

        //initilizng first index value
        fromAccountsList.add(0, "Select Account");
        fromAccountTypeList.add(0, "Select Account");
        fromAccountsStringList.add(0, "Select Account");
        toAccountsList.add(0, "Select Account");
        maskedFromAccList = new ArrayList<>();
        maskedFromAccList.add(0, "Select Account");
        fromAccountAmountList.clear();

        // Only SB, CR and OD accounts, compared ignoring case, are offered. For each one the type,
        // the nickname plus masked number, the raw number, the nickname-number string and the
        // balance are appended together, which keeps all the lists aligned. Example: with accounts
        // SB, another type, then OD, spinner position 2 is the OD account and its balance sits at
        // index 1.
        for (int i = 0; i < fromAccountsLength; i++) {
            String Account = AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo();
            String maskedAccNo = CommonUtil.maskAccNo(Account);

            if (AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountType().equalsIgnoreCase("SB") || AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountType().equalsIgnoreCase("CR") || AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountType().equalsIgnoreCase("OD")) {

                fromAccountTypeList.add(AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountType());

                maskedFromAccList.add(CommonUtil.fetchNickName(AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo()) + maskedAccNo);
                fromAccountsList.add(AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo() + "");
                fromAccountsStringList.add(CommonUtil.fetchNickName(AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo()) + "-" + AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo());
                fromAccountAmountList.add(AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAvailableBalance().getAmount());
            }
        }

        // Recipient loading starts here and runs again in onResume. Each run replaces the
        // recipient lists and the recipient spinner's adapter.
        getRecipientData();
        if(LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getInterBankTransfer().isShowIFSC()){
            rd_ifsc.setVisibility(View.VISIBLE);
        }
        else {
            rd_ifsc.setVisibility(View.VISIBLE);
        }
        if(LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getInterBankTransfer().isShowMMID()){
            rd_mmid.setVisibility(View.VISIBLE);
        }
        else{
            rd_mmid.setVisibility(View.VISIBLE);
        }

        // Stores IFSC when the checked button's label reads IFSC, and MMID for any other label. It
        // also hides the type error.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                textViewTransferTypeError.setVisibility(View.GONE);

                RadioButton rb=(RadioButton)group.findViewById(checkedId);
                if (rb.getText().equals("IFSC")){
                    Radio_button_value="IFSC";
                }else {
                    Radio_button_value="MMID";
                }
            }
        });

        // Visibility of the transfer-type buttons is decided once here from the login
        // configuration flags, and nothing changes for the US geo. If IMPS is already checked,
        // NEFT and RTGS are hidden whatever their flags say; otherwise each button follows its own
        // flag.
        if (radioButtonIMPS.isChecked()) {
            if(!LoginActivity.loginResponse.getResponseData().getGeo().equals("US")){
                if (LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getInterBankTransfer().isNeft()) {
                    radioButtonNEFT.setVisibility(View.GONE);
                } else {
                    radioButtonNEFT.setVisibility(View.GONE);
                }

                if (LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getInterBankTransfer().isRtgs()) {
                    radioButtonRTGS.setVisibility(View.GONE);
                } else {
                    radioButtonRTGS.setVisibility(View.GONE);
                }
                if (LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getInterBankTransfer().isImps()) {
                    radioButtonIMPS.setVisibility(View.VISIBLE);
                } else {
                    radioButtonIMPS.setVisibility(View.GONE);
                }
            }
        }
        else{
            if(!LoginActivity.loginResponse.getResponseData().getGeo().equals("US")){
                if (LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getInterBankTransfer().isNeft()) {
                    radioButtonNEFT.setVisibility(View.VISIBLE);
                } else {
                    radioButtonNEFT.setVisibility(View.GONE);
                }

                if (LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getInterBankTransfer().isRtgs()) {
                    radioButtonRTGS.setVisibility(View.VISIBLE);
                } else {
                    radioButtonRTGS.setVisibility(View.GONE);
                }
                System.out.println("dcs mcc"+LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getInterBankTransfer().isImps());
                if (LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getInterBankTransfer().isImps()){
                    radioButtonIMPS.setVisibility(View.VISIBLE);
                } else {
                    radioButtonIMPS.setVisibility(View.GONE);
                }
            }
        }

        //get from accounts data
        settings = PreferenceManager.getDefaultSharedPreferences(requireContext());

        // Reads the customer id from default shared preferences under CUSTOMERID. It is null when
        // nothing was stored.
        customerId = PreferenceManager.getDefaultSharedPreferences(requireContext()).getString("CUSTOMERID", null);



        // Send another returns from the success panel to the input panel. Both IMPS payment-type
        // buttons are re-enabled and checked. Because they share radioGroup, the second call
        // leaves IFSC checked, and the group listener stores IFSC in Radio_button_value.
        txtSendAnotherTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                rd_mmid.setClickable(true);
                rd_ifsc.setClickable(true);
                rd_mmid.setChecked(true);
                rd_ifsc.setChecked(true);


                transferRequestSuccessfulLinearlayout.setVisibility(View.GONE);
                transferSubmitDetailsLinearLayout.setVisibility(View.GONE);
                transferDetailsLinearLayout.setVisibility(View.VISIBLE);
            }
        });


        //in spinner item selected
        spinnerFromAccount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each from-account selection rebuilds the balance list from the customer
                // accounts. It also captures the remitter's nickname and account type for the
                // account at this spinner position.
                textViewSpinner_from_account_transfer.setVisibility(View.GONE);
                fromAccountAmountList.clear();
                for (int i = 0; i < toAccountsLength; i++) {
                    if (AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountType().equals("SB") || AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountType().equals("CR") ||AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountType().equals("OD"))
                    {
                        String Account = AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo();
                        String maskedAccNo = CommonUtil.maskAccNo(Account);
                        copyToAccountList.add(AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo() + "");
                        copyMaskedToAccountList.add(CommonUtil.fetchNickName(AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo()) + maskedAccNo);
                        copyToAccountStringList.add(CommonUtil.fetchNickName(AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo()) + maskedAccNo);

                        // fromAccountAmountList.size() is the index this account is about to take,
                        // so it equals position - 1 only for the selected account. Example: for
                        // position 2 the check passes when one balance is already stored, which
                        // makes it the second eligible account. Position 0 never matches because
                        // the size is never -1.
                        if (fromAccountAmountList.size() == position - 1) {
                            RemitterName=AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getNickName();
                            RemitterAccountType=AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountType();
                        }
                        fromAccountAmountList.add(AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAvailableBalance().getAmount());
                    }
                }

                ConvertAmountToDecimal convertAmountToDecimal = new ConvertAmountToDecimal();

                if (position != 0) {
                    spinnerToRecipientAccountTransfer.setEnabled(true);
                    textViewFromAccountTransferFragment.setVisibility(View.VISIBLE);
                    txtViewAvialableBalance.setVisibility(View.VISIBLE);
                    // This amount is a local String that shadows the field of the same name. If
                    // formatAmount returns text without a decimal point, .00 is appended, so 1500
                    // would show as 1500.00. A bare .00 gets a leading 0 and shows as 0.00.
                    String amount = fromAccountAmountList.get(position - 1).toString();
                    String result = convertAmountToDecimal.formatAmount(amount);
                    if (!result.contains(".")){
                        result+=".00";
                    }else if (result.equals(".00")){
                        result = "0"+result;
                    }
                    Log.e("Loan Amount",result);

                    txtViewAvialableBalance.setText("Available Balance : " + "\u20B9"+result);

                } else {
                    textViewFromAccountTransferFragment.setVisibility(View.VISIBLE);
                    txtViewAvialableBalance.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        //set selected account from overview
        updateFromAccountSpinnerAdapter();
        // The from-account adapter has to be set before setSelection. When the activity intent
        // carries SELECTED_ACCOUNT_FROM_OVERVIEW, its raw account number is looked up in
        // fromAccountsList, whose indexes are the spinner positions.
        if (getAttachedActivity().getIntent().hasExtra("SELECTED_ACCOUNT_FROM_OVERVIEW")) {
            index = fromAccountsList.indexOf(getAttachedActivity().getIntent().getExtras().getString("SELECTED_ACCOUNT_FROM_OVERVIEW"));
        } else {
            index = 0;
        }
        spinnerFromAccount.setSelection(index);

        // Highlights the selected frequency row in the dropdown, but never position 0.
        ArrayAdapter arrayAdapter1 = new ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, frequencyTypr) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View mView = super.getDropDownView(position, convertView, parent);
                TextView mTextView = (TextView) super.getView(position, convertView, parent);

                //Highlight the selected item
                if (frequencyAccountSelectedItem == position && frequencyAccountSelectedItem != 0) {
                    mView.setBackgroundColor(getResources().getColor(R.color.backgroundblue));
                    mTextView.setTextColor(getResources().getColor(R.color.white));
                }
                return mView;
            }
        };
        arrayAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerfrequencyAccountTransfer.setAdapter(arrayAdapter1);

        // Highlights the selected schedule-count row in the same way, skipping position 0.
        ArrayAdapter arrayAdapter2 = new ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, scheduledNumList) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View mView = super.getDropDownView(position, convertView, parent);
                TextView mTextView = (TextView) super.getView(position, convertView, parent);

                //Highlight the selected item
                if (scheduledSelectedItem == position && position != 0) {
                    mView.setBackgroundColor(getResources().getColor(R.color.backgroundblue));
                    mTextView.setTextColor(getResources().getColor(R.color.white));
                }
                return mView;
            }
        };
        arrayAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerNoOfScheduled.setAdapter(arrayAdapter2);

        //spinnerloanPaymentType
        ArrayAdapter arrayAdapter3 = new ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, AccountTransferUtil.loanPaymentTypes);
        arrayAdapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerLoanPaymentType.setAdapter(arrayAdapter3);
        //-- on item selected view

        spinnerfrequencyAccountTransfer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Records the position for dropdown highlighting. Positions above 1 reveal the
                // schedule-count row, which matches the recurring test used when the request is
                // built.
                frequencyAccountSelectedItem = position;
                if (position != 0) {
                    textViewFrequencyTransferFragment.setVisibility(View.VISIBLE);
                    textViewSpinner_frequency_account_transfer.setVisibility(View.GONE);
                } else {
                    textViewFrequencyTransferFragment.setVisibility(View.VISIBLE);
                }

                if (position > 1) {
                    linearLayoutNoOfScheduled.setVisibility(View.VISIBLE);
                } else {
                    linearLayoutNoOfScheduled.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spinnerNoOfScheduled.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0, a count of 1, hides the link that shows the scheduled dates; any
                // larger count shows it.
                scheduledSelectedItem = position;
                if (position != 0) {
                    textViewshowScheduledDates.setVisibility(View.VISIBLE);
                } else {
                    textViewshowScheduledDates.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        textViewshowScheduledDates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //-check if transfer type is selected or not
                if (radioGroupTransferType.getCheckedRadioButtonId() == -1) {
                    Toast.makeText(requireContext(), "Please Select Transfer Type", Toast.LENGTH_SHORT).show();
                } else {
                    getTransactionScheduledList();
                }
            }
        });

        //--on item selected to account(recipient)
        spinnerToRecipientAccountTransfer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                textViewSpinner_to_account_transfer.setVisibility(View.GONE);

                toAccountSelectedItem = position;         //global
                // For a real recipient, its account, IFSC, account type, type and name are copied
                // into fields that the request builders read later.
                if (position != 0) {

                    textViewToAccountTransferFragment.setVisibility(View.VISIBLE);
                    txtViewInterBankTransferAccNo.setVisibility(View.VISIBLE);
                    txtViewInterBankTransferBankName.setVisibility(View.VISIBLE);
                    txtViewInterBankTransferIfsc.setVisibility(View.VISIBLE);

                    BeneficiaryAccountNo=accountTransferRecipientsDataList.get(position-1).getBeneficiaryAccNo();
                    BeneficiaryIfsc=accountTransferRecipientsDataList.get(position-1).getIfscCode();
                    BeneficiaryAccountType = accountTransferRecipientsDataList.get(position-1).getBeneficiaryAccType();
                    System.out.println("zm,cvxnmx"+accountTransferRecipientsDataList.get(position-1).getRecipientType());
                    BeneficiaryRequestType= accountTransferRecipientsDataList.get(position-1).getRecipientType();
                    beneficiaryName = accountTransferRecipientsDataList.get(position-1).getRecipientName();

                    // Choosing a recipient clears the transfer type, so the user picks it again
                    // for this recipient. This fires the previously checked button's listener with
                    // isChecked false before the detail views are set below.
                    radioGroupTransferType.clearCheck();

                    // MMID recipients show their MMID and phone number and store both for the
                    // outward request. Every other type, including the single-space placeholder,
                    // shows account number, IFSC and bank name and sets ifscCode, which the
                    // outward request sends as RemitterIfsc.
                    if (accountTransferRecipientsDataList.get(position-1).getRecipientType().equals("MMID")) {
                        radioGroup.setVisibility(View.GONE);
                        txtViewInterBankTransferMMID.setVisibility(View.VISIBLE);
                        txtViewInterBankTransferMobileno.setVisibility(View.VISIBLE);
                        txtViewInterBankTransferAccNo.setVisibility(View.GONE);
                        txtViewInterBankTransferBankName.setVisibility(View.GONE);
                        txtViewInterBankTransferIfsc.setVisibility(View.GONE);
                        beneficiaryMMID = accountTransferRecipientsDataList.get(position-1).getRecipientMMID();
                        beneficiarymobileNumber = accountTransferRecipientsDataList.get(position-1).getRecipientPhoneNo();
                        txtViewInterBankTransferMMID.setText("MMID : " + accountTransferRecipientsDataList.get(position-1).getRecipientMMID());
                        txtViewInterBankTransferMobileno.setText("Mobile Number" + accountTransferRecipientsDataList.get(position-1).getRecipientPhoneNo());
                    }
                    else {
                        radioGroup.setVisibility(View.GONE);
                        txtViewInterBankTransferMMID.setVisibility(View.GONE);
                        txtViewInterBankTransferMobileno.setVisibility(View.GONE);
                        txtViewInterBankTransferAccNo.setVisibility(View.VISIBLE);
                        txtViewInterBankTransferBankName.setVisibility(View.VISIBLE);
                        txtViewInterBankTransferIfsc.setVisibility(View.VISIBLE);
                        txtViewInterBankTransferAccNo.setText("Account Number : " + accountTransferRecipientsDataList.get(position-1).getBeneficiaryAccNo());
                        txtViewInterBankTransferIfsc.setText("Bank IFSC Code : " + accountTransferRecipientsDataList.get(position-1).getIfscCode());
                        ifscCode=accountTransferRecipientsDataList.get(position-1).getIfscCode();
                        txtViewInterBankTransferBankName.setText("BankName : " + accountTransferRecipientsDataList.get(position-1).getBankName());

                    }
                }
                else {
                    textViewToAccountTransferFragment.setVisibility(View.VISIBLE);
                    txtViewInterBankTransferAccNo.setVisibility(View.GONE);
                    txtViewInterBankTransferBankName.setVisibility(View.GONE);
                    txtViewInterBankTransferIfsc.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        new SimpleDateFormat("dd/MM/yyyy");
        // Stores the chosen date in transactionCalendar and theDate, so the picker reopens on it,
        // then writes it as dd/MM/yyyy with getDay and getMonth providing the zero padding.
        // DatePicker months start at 0, hence month + 1: day 5 of month index 2 is written as
        // 05/03/ followed by the year.
        DatePickerDialog.OnDateSetListener listener = (datePicker, year, month, dayOfMonth) -> {
            transactionCalendar = Calendar.getInstance();
            transactionCalendar.set(Calendar.YEAR, year);
            transactionCalendar.set(Calendar.MONTH, month);
            transactionCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            transactionCalendar.get(Calendar.DAY_OF_WEEK);

            theDate = transactionCalendar.getTime();
            // Display Selected date in TextView

            month += 1;
            String.valueOf(new StringBuilder());
            editTextTransactionDate.setText(new StringBuilder().append(getDay("" + dayOfMonth)).append("/").append(getMonth(String.valueOf(month))).append("/").append(year));

            previousSelectedDate = editTextTransactionDate.getText().toString();
        };

        DatePicker.OnDateChangedListener dateChangedListener = (datePicker, year, month, dayOfMonth) -> {
            Calendar calendar1 = Calendar.getInstance();
            calendar1.set(Calendar.YEAR, year);
            calendar1.set(Calendar.MONTH, month);
            calendar1.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            calendar1.get(Calendar.DAY_OF_WEEK);
            String.valueOf(new StringBuilder());
        };

        editTextTransactionDate.setOnClickListener(v -> {
            editTextTransactionDate.setError(null);

            int year;
            int month;
            int day;

            // calendar is reset to now. The picker opens on theDate, and since the MM format is
            // 1-based, init gets month - 1.
            calendar = Calendar.getInstance();
            year = Integer.valueOf((String) DateFormat.format("yyyy", theDate));
            month = Integer.valueOf((String) DateFormat.format("MM", theDate));
            day = Integer.valueOf((String) DateFormat.format("dd", theDate));

            DatePickerDialog dialog = new DatePickerDialog(requireContext(), listener,
                    calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
            dialog.getDatePicker().init(year, month - 1, day, dateChangedListener);
            // setMinDate has to read calendar before add moves it forward; in the other order the
            // earliest allowed date would be the latest one. With 30 configured, the range is
            // today to 30 days ahead. The day count goes through Integer.parseInt, so a
            // non-numeric value throws NumberFormatException.
            dialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
            calendar.add(Calendar.DAY_OF_MONTH, Integer.parseInt(LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getFundTransfer().getMaxDaysAllowedForFutureTransfers()));
            dialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
            dialog.show();
        });


        // Both branches leave the recipient spinner enabled. A preselected recipient only adds the
        // optional expiration label.
        if (AccountTransferUtil.selectedRecipient != null) {
            textViewOptionalExpirationDate.setVisibility(View.VISIBLE);
            spinnerToRecipientAccountTransfer.setEnabled(true);
        }else {
            Log.i(TAG, "getArguments() is null");
            spinnerToRecipientAccountTransfer.setEnabled(true);
        }

        txtView_transferType_message.setVisibility(View.VISIBLE);


        // Choosing NEFT clears and hides the IMPS payment-type group, so Radio_button_value only
        // holds a value for IMPS. It then requests the server message for NEFT.
        radioButtonNEFT.setOnCheckedChangeListener((buttonView,isChecked)->{
            if (isChecked) {
                Radio_button_value = "";
                rd_ifsc.setChecked(false);
                rd_mmid.setChecked(false);
                rd_ifsc.setVisibility(View.GONE);
                rd_mmid.setVisibility(View.GONE);
                radioGroup.setVisibility(View.GONE);
                textViewTransferTypeError.setVisibility(View.GONE);
                txtView_transferType_message.setVisibility(View.VISIBLE);
                transferType = "neft";
                fetchTransferTypeMessage();
            }
        });
        // Unlike the other two listeners, this one runs its first block even when IMPS is
        // unchecked. It shows radioGroup and, for an IFSC or MMID recipient, checks that payment
        // type and disables the other. Callers that uncheck IMPS, such as Clear, hide radioGroup
        // afterwards.
        radioButtonIMPS.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                radioGroup.setVisibility(View.VISIBLE);
                rd_ifsc.setEnabled(true);
                rd_mmid.setEnabled(true);

                textViewTransferTypeError.setVisibility(View.GONE);

                if(BeneficiaryRequestType.equals("IFSC")){
                    rd_ifsc.setChecked(true);
                    rd_mmid.setEnabled(false);
                }else if(BeneficiaryRequestType.equals("MMID")){
                    rd_mmid.setChecked(true);
                    rd_ifsc.setEnabled(false);
                }

                if (isChecked) {
                    rd_ifsc.setVisibility(View.VISIBLE);
                    rd_mmid.setVisibility(View.VISIBLE);
                    radioGroup.setVisibility(View.VISIBLE);
                    // The message fetch runs only when BASE_URL contains neither uat nor online.
                    // Otherwise transferType is still set to imps, but no message is requested.
                    if(!getString(R.string.BASE_URL).contains("uat")&&!getString(R.string.BASE_URL).contains("online")){
                        transferType = "imps";
                        fetchTransferTypeMessage();
                    }else {
                        transferType = "imps";
                        txtView_transferType_message.setIncludeFontPadding(false);
                    }
                }
            }
        });
        // RTGS mirrors NEFT: the IMPS payment-type group is cleared and hidden before the RTGS
        // message is requested.
        radioButtonRTGS.setOnCheckedChangeListener((buttonView,isChecked)->{
            if (isChecked) {
                Radio_button_value = "";
                rd_ifsc.setChecked(false);
                rd_mmid.setChecked(false);
                rd_ifsc.setVisibility(View.GONE);
                rd_mmid.setVisibility(View.GONE);
                radioGroup.setVisibility(View.GONE);
                txtView_transferType_message.setVisibility(View.VISIBLE);
                textViewTransferTypeError.setVisibility(View.GONE);
                transferType = "rtgs";
                fetchTransferTypeMessage();
            }
        });


        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Recipients are reloaded whenever the fragment resumes, so the list matches the server
        // after the user returns to this screen. On first display this follows the load already
        // started in onCreateView.
        getRecipientData();
    }

    private Activity getAttachedActivity() {

        // requireActivity throws IllegalStateException when the fragment is not attached to an
        // activity.
        return requireActivity();
    }

    //get scheduled account transfer list
    private void getTransactionScheduledList() {

        // Asks the server which dates a schedule would run on. The transaction date, lower-case
        // type, frequency code and count are sent, and each returned entry is shown on its own
        // line in an OK alert; three entries give three lines.
        ProgressDialog progress = new ProgressDialog(requireContext());
        progress.setCancelable(false);
        progress.setMessage("Fetching Scheduled List,Please Wait...");
        progress.show();
        String url;

        url = getResources().getString(R.string.BASE_URL) + "in/interBankTransfer/getTransactionSchedule";

        // The frequency label is turned back into its code through InterBankTransferFrequencies.
        String frequency = AccountTransferUtil.InterBankTransferFrequencies.get(spinnerfrequencyAccountTransfer.getSelectedItem().toString());
        Log.d("frequency", frequency);

        final String[] IMPS = new String[1];
        // The click handler calls this only after a transfer type is checked. The empty-string
        // case covers a call with no type.
        if (radioButtonIMPS.isChecked()) {
            IMPS[0] = "imps";
        } else if (radioButtonNEFT.isChecked()) {
            IMPS[0] = "neft";
        } else if (radioButtonRTGS.isChecked()) {
            IMPS[0] = "rtgs";
        } else {
            IMPS[0] = "";
        }

        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObjectJWKorPlain = new JSONObject();

        try {
            jsonObject.accumulate("transactionDate", editTextTransactionDate.getText().toString().trim());
            jsonObject.accumulate("transactionType", IMPS[0]);
            jsonObject.accumulate("frequency", frequency);
            jsonObject.accumulate("noOftransactions", spinnerNoOfScheduled.getSelectedItem());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // For JWT Token
        String JWT_encoded = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, jsonObject);
        String JWT_encoded_data2 = JwtSecurity.SHA256(CommonUtil.encryptionKey);

        try {
            jsonObjectJWKorPlain.accumulate("data", JWT_encoded);
            jsonObjectJWKorPlain.accumulate("data2", JWT_encoded_data2);
            jsonObjectJWKorPlain.accumulate("data3", getResources().getString(R.string.data3));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String finalUrl = url;

        VolleyUtils.requestPostJSON(requireContext(), finalUrl, jsonObjectJWKorPlain, new VolleyResponseListener() {
            @Override
            public void onError(String result) {
                // An error body that does not parse as ResponseFailed closes the activity after
                // the alert and clears AccountTransferUtil.selectedRecipient. A parsed failure
                // only shows the raw text.
                ResponseFailed responseFailed = VolleyUtils.parseGsonResponse(result, ResponseFailed.class);
                progress.dismiss();
                if (responseFailed == null) {
                    CommonUtil.okAlert(requireContext(), result, () -> {
                        getAttachedActivity().finish();
                        AccountTransferUtil.selectedRecipient = null;
                    });
                } else {
                    CommonUtil.okAlert(requireContext(), result, () -> {
                    });
                }
            }

            @Override
            public void onResponse(Object response) {

                progress.dismiss();

                // The reply is decoded with JwtSecurity.decodeToJSON before Gson parsing. If the
                // parse gives null, nothing is shown.
                String decoded = JwtSecurity.decodeToJSON("", response.toString());
                ScheduledListResponse scheduledListResponse = VolleyUtils.parseGsonResponse(decoded, ScheduledListResponse.class);

                if (scheduledListResponse != null) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < scheduledListResponse.getResponseData().getTransactionSchedule().length; i++) {
                        stringBuilder.append(scheduledListResponse.getResponseData().getTransactionSchedule()[i] + "\n");
                    }

                    CommonUtil.okAlert(requireContext(), stringBuilder.toString(), () -> {

                    });
                }

            }

        });
    }

    /**
     * Binds maskedFromAccList to the from-account spinner. The user sees nickname plus masked
     * number, while fromAccountsList at the same position holds the raw number that is sent.
     */
    private void updateFromAccountSpinnerAdapter() {


        ArrayAdapter fromAccountsAdapter = new ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, maskedFromAccList) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View mView = super.getDropDownView(position, convertView, parent);
                TextView mTextView = (TextView) super.getView(position, convertView, parent);
                if (position == fromAccountSelectedItem && fromAccountSelectedItem != 0) {
                    mView.setBackgroundColor(getResources().getColor(R.color.backgroundblue));
                    mTextView.setTextColor(getResources().getColor(R.color.white));
                }
                return mView;
            }
        };
        fromAccountsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerFromAccount.setAdapter(fromAccountsAdapter);
    }

    private void updateToAccountSpinnerAdapter() {
        // Only builds toAccountsAdapter over accountTransferRecipientsList; the caller sets it on
        // the spinner. The row at toAccountSelectedItem is highlighted unless it is the
        // placeholder.
        toAccountsAdapter = new ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, accountTransferRecipientsList) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View mView = super.getDropDownView(position, convertView, parent);
                TextView mTextView = (TextView) super.getView(position, convertView, parent);

                if (position == toAccountSelectedItem) {
                    Log.i(TAG, "++++++++++++++++++++++++++ ");
                    if (position != 0) {
                        mView.setBackgroundColor(getResources().getColor(R.color.backgroundblue));
                        mTextView.setTextColor(getResources().getColor(R.color.white));
                    }
                }
                return mView;
            }
        };

    }

    private void initViews(View view) {
        // Binds the widgets from the inflated layout. This has to run before anything in
        // onCreateView touches a view field.
        editTextTransferAmount = view.findViewById(R.id.editTextTransferAmount);
        editTextRemarksAccountTransfer = view.findViewById(R.id.editTextRemarks);
        txtViewAvialableBalance = view.findViewById(R.id.txtViewAvialableBalance);
        txtFromAccConfirmTransfer = view.findViewById(R.id.txtFromAccConfirmTransfer);
        txtToRecipientTransfer = view.findViewById(R.id.txtToRecipientTransfer);
        txtAmountTransfer = view.findViewById(R.id.txtAmountTransfer);
        txtAmountLabel = view.findViewById(R.id.txtAmountLabel);
        editTextExpirationDate = view.findViewById(R.id.editTextExpirationDate);
        txtTransferFrequency = view.findViewById(R.id.txtTransferFrequency);
        txtTransferFrequencyType = view.findViewById(R.id.txtTransferFrequencyType);
        txtTransferNoOfScheduleResult = view.findViewById(R.id.txtTransferNoOfScheduleResult);
        textViewTransactionDateResult = view.findViewById(R.id.textViewTransactionDateResult);
        textViewTransferRemarksLabel = view.findViewById(R.id.textViewTransferRemarksLabel);
        txtTransferRemarks = view.findViewById(R.id.txtTransferRemarks);
        textViewSpinner_from_account_transfer = view.findViewById(R.id.textViewSpinner_from_account_transfer);
        textViewSpinner_to_account_transfer = view.findViewById(R.id.textViewSpinner_to_account_transfer);
        textViewSpinner_frequency_account_transfer = view.findViewById(R.id.textViewSpinner_frequency_account_transfer);
        textViewSpinner_loanpaymenttype_account_transfer = view.findViewById(R.id.textViewSpinner_loanpaymenttype_account_transfer);
        txtEditTransfer = view.findViewById(R.id.txtEditTransfer);
        transferSubmitDetailsLinearLayout = view.findViewById(R.id.transferSubmitDetailsLinearLayout);
        transferDetailsLinearLayout = view.findViewById(R.id.interBankTransferDetailsLinearLayout);
        textViewFromAccountTransferFragment = view.findViewById(R.id.textViewFromAccountInterBankTransfer);
        textViewToAccountTransferFragment = view.findViewById(R.id.textViewToAccountTransferFragment);
        txtTextRemarkError = view.findViewById(R.id.txtTextRemarksError);
        radioGroup = view.findViewById(R.id.idRadioGroup);
        rd_ifsc = view.findViewById(R.id.rd_ifsc);
        rd_mmid = view.findViewById(R.id.rd_mmid);

        textViewFrequencyTransferFragment = view.findViewById(R.id.textViewFrequencyTransferFragment);

        txtSendAnotherTransfer = view.findViewById(R.id.txtSendAnotherTransfer);
        transferRequestSuccessfulLinearlayout = view.findViewById(R.id.transferRequestSuccessfulLinearlayout);
        txtAccTransSuccessMsg = view.findViewById(R.id.txtAccTransSuccessMsg);
        accountTransferImageView = view.findViewById(R.id.accountTransfer_status_imageview);
        textInputLayoutAmountAccountTransfer = view.findViewById(R.id.textInputLayoutAmountAccountTransfer);
        txtViewContinueInterBankTransfer = view.findViewById(R.id.txtViewContinueInterBankTransfer);
        textViewOptionalExpirationDate = view.findViewById(R.id.textViewOptionalExpirationDate);
        textViewTransactionDate = view.findViewById(R.id.textViewTransactionDate);
        textViewCharactersCount = view.findViewById(R.id.textViewCharactersCount);
        textViewToAccountOrToRecipient = view.findViewById(R.id.textViewToAccountOrToRecipient);

        txtViewClearAccTransferFields = view.findViewById(R.id.txtViewCancelFirstTimeLogin);
        txtViewCancelFirstTimeLogin = view.findViewById(R.id.txtViewCancelFirstTimeLogin);
        textViewContinueInterBankTransferFirst = view.findViewById(R.id.textViewContinueInterBankTransferFirst);

        textViewExpirationDate = view.findViewById(R.id.textViewExpirationDate);
        textViewExpirationDateResult = view.findViewById(R.id.textViewExpirationDateResult);

        spinnerFromAccount = view.findViewById(R.id.spinnerFromAccountInterBankTransfer);
        spinnerToRecipientAccountTransfer = view.findViewById(R.id.spinnerToRecipientInterBankTransfer);
        spinnerfrequencyAccountTransfer = view.findViewById(R.id.spinnerfrequencyAccountTransfer);
        spinnerLoanPaymentType = view.findViewById(R.id.spinnerLoanPaymentType);

        linearLayoutNoOfSchedulesResult = view.findViewById(R.id.linearLayoutNoOfSchedulesResult);
        linearLayoutNoOfScheduled = view.findViewById(R.id.linearLayoutNoOfScheduled);
        editTextTransactionDate = view.findViewById(R.id.editTextTransactionDate);
        textInputLayoutTransactionDate = view.findViewById(R.id.textInputLayoutTransactionDate);
        spinnerNoOfScheduled = view.findViewById(R.id.spinnerNoOfScheduled);
        textViewshowScheduledDates = view.findViewById(R.id.textViewshowScheduledDates);
        radioGroupTransferType = view.findViewById(R.id.radioGroupTransferType);
        frequencyLayout = view.findViewById(R.id.frequencyLayout);
        radioButtonNEFT = view.findViewById(R.id.radioButtonNEFT);
        radioButtonRTGS = view.findViewById(R.id.radioButtonRTGS);
        radioButtonIMPS = view.findViewById(R.id.radioButtonIMPS);
        txtViewInterBankTransferAccNo = view.findViewById(R.id.txtViewInterBankTransferAccNo);
        txtViewInterBankTransferMMID = view.findViewById(R.id.txtViewInterBankTransferMMID);
        txtViewInterBankTransferMobileno = view.findViewById(R.id.txtViewInterBankTransferMobileno);
        txtViewInterBankTransferBankName = view.findViewById(R.id.txtViewInterBankTransferBankName);
        txtViewInterBankTransferIfsc = view.findViewById(R.id.txtViewInterBankTransferIfsc);


        txtView_transferType_message = view.findViewById(R.id.txtView_transferType_message);
        txtTransferTypeTransferDetails = view.findViewById(R.id.txtTransferTypeTransferDetails);
        textViewTransferTypeError = view.findViewById(R.id.textViewTransferTypeError);


    }

    /**
     * Read by the amount watcher before it reformats; the watcher sets it to true after every
     * change.
     */
    private Boolean transferAmountError = true;

    private void fetchTransferTypeMessage() {

        // Requests the server message for the current transferType and shows it under the type
        // buttons. The text is replaced only on a 200 status with a non-empty message. The view is
        // hidden when the reply does not parse.
        ProgressDialog progress = new ProgressDialog(requireContext());
        progress.setCancelable(false);
        progress.setMessage("Fetching Details Please Wait...");
        progress.show();

        String url = getResources().getString(R.string.BASE_URL) + "in/interBankTransfer/getTIme";

        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObjectJWKorPlain = new JSONObject();

        try {
            jsonObject.accumulate("transactionType", transferType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "<fetchTransferTypeMessage JSON>" + jsonObject.toString());
        // For JWT Token
        String JWT_encoded = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, jsonObject);
        String JWT_encoded_data2 = JwtSecurity.SHA256(CommonUtil.encryptionKey);

        try {
            jsonObjectJWKorPlain.accumulate("data", JWT_encoded);
            jsonObjectJWKorPlain.accumulate("data2", JWT_encoded_data2);
            jsonObjectJWKorPlain.accumulate("data3", getResources().getString(R.string.data3));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String finalUrl = url;
        VolleyUtils.requestPostJSON(requireContext(), finalUrl, jsonObjectJWKorPlain, new VolleyResponseListener() {
            @Override
            public void onError(String result) {
                Log.d(TAG, "<fetchTransferTypeMessage Error>" + result);
                ResponseFailed responseFailed = VolleyUtils.parseGsonResponse(result, ResponseFailed.class);
                progress.dismiss();
                if (responseFailed == null) {
                    CommonUtil.okAlert(requireContext(), result, () -> {
                        getAttachedActivity().finish();
                    });
                } else {
                    CommonUtil.okAlert(requireContext(), result, () -> {

                    });
                }
            }

            @Override
            public void onResponse(Object response) {
                progress.dismiss();
                Log.d(TAG, "fetchTransferTypeMessage Response: " + response.toString());

                String decoded = JwtSecurity.decodeToJSON("", response.toString());

                Log.d(TAG, "<---fetchTransferTypeMessage---->" + decoded);
                InterBankTransferTypeMessageResponse interBankTransferTypeMessageResponse = VolleyUtils.parseGsonResponse(decoded, InterBankTransferTypeMessageResponse.class);
                transferTypeMessage = new StringBuilder();
                if (interBankTransferTypeMessageResponse != null) {
                    if (interBankTransferTypeMessageResponse.getStatus() == 200) {
                        transferTypeMessage.append(interBankTransferTypeMessageResponse.getResponseData().getMessage());
                        if (transferTypeMessage.length() > 0) {
                            txtView_transferType_message.setText(transferTypeMessage.toString());
                        }
                    }
                }
                else {
                    txtView_transferType_message.setVisibility(View.GONE);
                }
            }
        });
    }

    private void fetchOuterTransferTypeMessage() {
        // Sends the IMPS outward transfer, both from the final continue and from the OTP dialog's
        // resend. It combines values gathered by the spinner listeners (remitter type, beneficiary
        // account, IFSC, MMID, phone and name) with the form and a set of fixed request fields.
        System.out.println("Amcndbchc"+editTextTransferAmount.getText().toString());
        CommonUtil.hideKeyboard(requireContext());

        ProgressDialog progress = new ProgressDialog(requireContext());
        progress.setCancelable(false);
        progress.setMessage("Fetching Details Please Wait...");
        progress.show();

        String url = getResources().getString(R.string.BASE_URL) + "MobileBanking/OutwardFundTransfer";

        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObjectJWKorPlain = new JSONObject();

        settings = PreferenceManager.getDefaultSharedPreferences(requireContext());

        try {
            // paymentType is Radio_button_value: IFSC or MMID from the IMPS group, or empty when
            // none was picked.
            jsonObject.accumulate("paymentType", Radio_button_value);
            jsonObject.accumulate("RequestType", "ReqPay");
            jsonObject.accumulate("TerminalId", "RP0001234");
            jsonObject.accumulate("AgentCode", "910000000000");
            jsonObject.accumulate("AggregatorCode", "RP0001");
            jsonObject.accumulate("IsBranch", "True");
            jsonObject.accumulate("IsMobile", true);
            jsonObject.accumulate("PaymentChannel", "INET");
            jsonObject.accumulate("DeviceId", "ACM00000");
            jsonObject.accumulate("DeviceType", "ACM910000000000");
            jsonObject.accumulate("DeviceLocation", "ACME BANK MOB0000000000IN");
            jsonObject.accumulate("CustomerReferenceNumber", "136415850085");
            jsonObject.accumulate("RemitterIfsc", ifscCode);
            jsonObject.accumulate("RemitterMobileNo", "910000000000");
            jsonObject.accumulate("BenficiaryMobileNo", beneficiarymobileNumber);
            jsonObject.accumulate("beneficiaryMMID", beneficiaryMMID);
            jsonObject.accumulate("TransactionCharges", "0");
            jsonObject.accumulate("Mcc", "1234");
            jsonObject.accumulate("RemitterMmid", "1234567");
            jsonObject.accumulate("TransactionCurrency", "INR");
            jsonObject.accumulate("InstitutionAccountNumber", "");
            jsonObject.accumulate("InstitutionIfsc", "");
            jsonObject.accumulate("InstitutionValue", "");
            jsonObject.accumulate("InstitutionPurposeCode", "");
            jsonObject.accumulate("InstitutionPurposeNote", "");
            jsonObject.accumulate("InstitutionOrignatorName", "");
            jsonObject.accumulate("InstitutionOrignatorRefNo", "");
            jsonObject.accumulate("InstitutionOrignatorType", "");
            jsonObject.accumulate("InstitutionOrignatorLocation", "");
            jsonObject.accumulate("InstitutionBeneficiaryName", "");
            jsonObject.accumulate("InitiationMode", "00");
            jsonObject.accumulate("PurposeCode", "00");
            jsonObject.accumulate("RefCategory", "00");
            jsonObject.accumulate("PayerSeqNum", "1");
            jsonObject.accumulate("PayeeSeqNum", "1");
            jsonObject.accumulate("PayeeCode", "0000");
            jsonObject.accumulate("PayerType", "PERSON");
            jsonObject.accumulate("PayeeType", "PERSON");
            jsonObject.accumulate("TxnType", "PAY");
            // The remitter name comes from custName in default shared preferences, falling back to
            // an empty string. The remitter account is the raw number at the from-spinner's
            // position.
            jsonObject.accumulate("RemitterName", settings.getString("custName",""));
            jsonObject.accumulate("RemitterAccountNo", fromAccountsList.get(spinnerFromAccount.getSelectedItemPosition()));
            jsonObject.accumulate("BeneficiaryAccountNo", BeneficiaryAccountNo);
            jsonObject.accumulate("BeneficiaryIfsc", BeneficiaryIfsc);
            // TransactionAmount is the field text as shaped by the amount watcher, for example
            // 12.34.
            jsonObject.accumulate("TransactionAmount", editTextTransferAmount.getText().toString());
            jsonObject.accumulate("Remark", editTextRemarksAccountTransfer.getText().toString().trim());
            jsonObject.accumulate("RemitterAccountType", RemitterAccountType);
            jsonObject.accumulate("BeneficiaryAccountType", BeneficiaryAccountType);
            jsonObject.accumulate("beneficiaryName", beneficiaryName);
            jsonObject.accumulate("recipientName", beneficiaryName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "<fetchTransferTypeMessage JSON>" + jsonObject.toString());
        // For JWT Token
        String JWT_encoded = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, jsonObject);
        String JWT_encoded_data2 = JwtSecurity.SHA256(CommonUtil.encryptionKey);

        try {
            jsonObjectJWKorPlain.accumulate("data", JWT_encoded);
            jsonObjectJWKorPlain.accumulate("data2", JWT_encoded_data2);
            jsonObjectJWKorPlain.accumulate("data3", getResources().getString(R.string.data3));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "<fetchTransferTypeMessage JSON>" + jsonObjectJWKorPlain.toString());
        String finalUrl = url;
        VolleyUtils.requestPostJSON(requireContext(), finalUrl, jsonObjectJWKorPlain, new VolleyResponseListener() {
            @Override
            public void onError(String result) {
                progress.dismiss();
                // Both handlers clear isTransferClicked so the send button works again.
                isTransferClicked = false;
                ResponseFailed responseFailed = VolleyUtils.parseGsonResponse(result, ResponseFailed.class);
                progress.dismiss();
                if (responseFailed == null) {
                    CommonUtil.okAlert(requireContext(), result, () -> {
                        getAttachedActivity().finish();
                    });
                } else {
                    CommonUtil.okAlert(requireContext(), result, () -> {

                    });
                }
            }

            @Override
            public void onResponse(Object response) {
                progress.dismiss();
                isTransferClicked = false;
                Log.d(TAG, "fetchTransferTypeMessage Response: " + response.toString());

                String decoded = JwtSecurity.decodeToJSON("", response.toString());

                outwardFundTransfer = VolleyUtils.parseGsonResponse(decoded, OutwardFundTransfer.class);

                // Only a parsed reply with status 200 moves on. Any other reply just dismisses the
                // progress and leaves the screen as it is.
                if (outwardFundTransfer != null) {
                    if (outwardFundTransfer.getStatus() == 200) {

                        // On the first request, otpService comes from this reply, the success
                        // panel shows for five seconds, and then the OTP dialog opens. On a resend
                        // otpResult is already true, so otpService keeps its earlier value and the
                        // dialog is reopened after one second.
                        if (otpResult.equals("false")) {

                            accountTransferImageView.setImageDrawable(getResources().getDrawable(R.drawable.success));
                            txtSendAnotherTransfer.setVisibility(View.GONE);
                            txtAccTransSuccessMsg.setText(outwardFundTransfer.getResponseData().getMessage());

                            otpService = outwardFundTransfer.getResponseData().getResponse().getOtpForService();
                            Log.d(TAG, "<---fetchTransferTypeMessage---->" + otpService);
                            transferRequestSuccessfulLinearlayout.setVisibility(View.VISIBLE);
                            transferSubmitDetailsLinearLayout.setVisibility(View.GONE);
                            transferDetailsLinearLayout.setVisibility(View.GONE);

                            new Handler().postDelayed(new Runnable() {

                                public void run() {
                                    // The delayed runnable checks isAdded because the fragment may
                                    // have been removed during the wait, and getAttachedActivity
                                    // would then throw.
                                    if (!isAdded()) {
                                        return;
                                    }
                                    transferRequestSuccessfulLinearlayout.setVisibility(View.GONE);
                                    // Any OTP dialog still open is dismissed before
                                    // displayOtpPopUp replaces the dialog field with a new one.
                                    if (dialog != null && dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                    displayOtpPopUp(getAttachedActivity());
                                }
                            }, 5000);

                        } else {
                            new Handler().postDelayed(new Runnable() {

                                public void run() {
                                    if (!isAdded()) {
                                        return;
                                    }
                                    transferRequestSuccessfulLinearlayout.setVisibility(View.GONE);
                                    if (dialog != null && dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                    displayOtpPopUp(getAttachedActivity());
                                }
                            }, 1000);
                        }

                    }
                }
            }
        });
    }


    private void getRecipientData() {


        // Loads the saved inter-bank recipients and rebuilds the recipient lists and spinner
        // adapter from scratch. "Select Recipient" goes at index 0 of the display lists only. The
        // progress dialog stays up until the adapter is set or an error arrives.
        ProgressDialog progress = new ProgressDialog(requireContext());
        progress.setCancelable(false);
        progress.setMessage("Fetching Details Please Wait...");
        progress.show();
        String url;

        url = getResources().getString(R.string.BASE_URL) + "in/interBankTransfer/recipientList";

        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObjectJWKorPlain = new JSONObject();

        try {
            jsonObject.accumulate("isEncrypted", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // For JWT Token
        String JWT_encoded = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, jsonObject);
        String JWT_encoded_data2 = JwtSecurity.SHA256(CommonUtil.encryptionKey);

        try {
            jsonObjectJWKorPlain.accumulate("data", JWT_encoded);
            jsonObjectJWKorPlain.accumulate("data2", JWT_encoded_data2);
            jsonObjectJWKorPlain.accumulate("data3", getResources().getString(R.string.data3));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String finalUrl = url;

        VolleyUtils.requestPostJSON(requireContext(), finalUrl, jsonObjectJWKorPlain, new VolleyResponseListener() {
            @Override
            public void onError(String result) {

                ResponseFailed responseFailed = VolleyUtils.parseGsonResponse(result, ResponseFailed.class);
                progress.dismiss();
                if (responseFailed == null) {
                    CommonUtil.okAlert(requireContext(), result, () -> {
                        getAttachedActivity().finish();
                        AccountTransferUtil.selectedRecipient = null;
                    });
                } else {
                    CommonUtil.okAlert(requireContext(), result, () -> {

                    });

                }
            }

            @Override
            public void onResponse(Object response) {
                String decoded = JwtSecurity.decodeToJSON("", response.toString());

                Log.d(TAG, "<----InterBank Recipients Response received--->");


                getRecipientListResponse = VolleyUtils.parseGsonResponse(decoded, InterBankRecipientListResponse.class);
                // j is 0 when the reply or its data is null, which leaves only the placeholder in
                // the spinner.
                int j = getRecipientListResponse == null || getRecipientListResponse.getResponseData() == null ? 0 : getRecipientListResponse.getResponseData().length;
                System.out.println("nzxcbnx"+j);


                accountTransferRecipientsList = new ArrayList<>();
                accountTransferRecipientsAccountNumberList = new ArrayList<>();
                accountTransferRecipientsDataList = new ArrayList<>();
                InterBankTransferRecipientData interBankTransferRecipientData;

                //initial index
                accountTransferRecipientsList.add(0, "Select Recipient");
                accountTransferRecipientsAccountNumberList.add(0,"Select Recipient");

                for (int i = 0; i < j; i++) {

                    interBankTransferRecipientData = new InterBankTransferRecipientData();
                    interBankTransferRecipientData.setBeneficiaryName(getRecipientListResponse.getResponseData()[i].getRecipientName());
                    interBankTransferRecipientData.setBeneficiaryAccNo(getRecipientListResponse.getResponseData()[i].getRecipientAccountNo());
                    interBankTransferRecipientData.setIfscCode(getRecipientListResponse.getResponseData()[i].getRecipientIFSC());
                    interBankTransferRecipientData.setBankName(getRecipientListResponse.getResponseData()[i].getRecipientBank());
                    interBankTransferRecipientData.setRecipientID(getRecipientListResponse.getResponseData()[i].getRecipientId());
                    interBankTransferRecipientData.setBeneficiaryAccType(getRecipientListResponse.getResponseData()[i].getRecipientAccountType());
                    System.out.println("nmbcdnmcb"+getRecipientListResponse.getResponseData()[i].getRecipientName());


                    // Recipients without a type get a single space for type, MMID and phone
                    // number. The first continue click later treats that space as IFSC.
                    if(getRecipientListResponse.getResponseData()[i].getRecipientType() !=null){
                        interBankTransferRecipientData.setRecipientMMID(getRecipientListResponse.getResponseData()[i].getRecipientMMID());
                        interBankTransferRecipientData.setRecipientType(getRecipientListResponse.getResponseData()[i].getRecipientType());
                        interBankTransferRecipientData.setRecipientPhoneNo(getRecipientListResponse.getResponseData()[i].getRecipientPhoneNo());
                        interBankTransferRecipientData.setRecipientName(getRecipientListResponse.getResponseData()[i].getRecipientName());
                    }else{
                        interBankTransferRecipientData.setRecipientMMID(" ");
                        interBankTransferRecipientData.setRecipientType(" ");
                        interBankTransferRecipientData.setRecipientPhoneNo(" ");
                    }

                    accountTransferRecipientsDataList.add(interBankTransferRecipientData);
                    accountTransferRecipientsList.add(getRecipientListResponse.getResponseData()[i].getRecipientName());
                    accountTransferRecipientsAccountNumberList.add(getRecipientListResponse.getResponseData()[i].getRecipientAccountNo());
                }

                // The adapter is built from the new lists and then set. Setting a new adapter
                // moves the spinner back to its first item, the placeholder.
                updateToAccountSpinnerAdapter();
                spinnerToRecipientAccountTransfer.setAdapter(toAccountsAdapter);
                progress.dismiss();

            }

        });
    }

    private void requestInterBankTransfer() {

        // Sends the transfer to processTransaction with the recipient id, amount, raw from-account
        // number and type, date, transfer type, remark and schedule. On success the reply's
        // otpService is kept, the success panel shows for five seconds, and then the OTP dialog
        // opens.
        JSONObject jsonObject = new JSONObject();
        String url = getResources().getString(R.string.BASE_URL) + "in/interBankTransfer/processTransaction";
        ProgressDialog progress = new ProgressDialog(requireContext());
        if (radioButtonIMPS.isChecked()) {
            transferType = "imps";
        }

        progress.setCancelable(false);
        progress.setMessage("Sending request please wait...");
        progress.show();

        try {
            // recipientId is read at spinner position - 1 because the data list has no
            // placeholder. fromAccountsList and fromAccountTypeList are read at the position
            // itself because they do have one.
            jsonObject.accumulate("recipientId", accountTransferRecipientsDataList.get(spinnerToRecipientAccountTransfer.getSelectedItemPosition() - 1).getRecipientID());
            jsonObject.accumulate("amount", editTextTransferAmount.getText().toString());
            jsonObject.accumulate("fromAccountNo", fromAccountsList.get(spinnerFromAccount.getSelectedItemPosition()));
            jsonObject.accumulate("fromAccountType", fromAccountTypeList.get(spinnerFromAccount.getSelectedItemPosition()));
            jsonObject.accumulate("transactionDate", editTextTransactionDate.getText().toString().trim());
            jsonObject.accumulate("transactionType", transferType);
            jsonObject.accumulate("Remark", remarks);
            // Frequency positions 0 and 1 are sent as OneTime, with frequency also OneTime. Higher
            // positions are sent as Recurring with the code mapped from the label.
            // noOftransactions is sent in both cases and defaults to the spinner's first value, 1.
            boolean recurring = spinnerfrequencyAccountTransfer.getSelectedItemPosition() > 1;
            jsonObject.accumulate("scheduledType", recurring ? "Recurring" : "OneTime");
            jsonObject.accumulate("frequency", recurring ? AccountTransferUtil.InterBankTransferFrequencies.get(spinnerfrequencyAccountTransfer.getSelectedItem().toString()) : "OneTime");
            jsonObject.accumulate("noOftransactions", spinnerNoOfScheduled.getSelectedItem());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "<-InterBankTransferRequest Json->" + jsonObject.toString());

        JSONObject jsonObjectJWKorPlain = new JSONObject();

        // For JWT Token
        String JWT_encoded = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, jsonObject);
        String JWT_encoded_data2 = JwtSecurity.SHA256(CommonUtil.encryptionKey);

        try {
            jsonObjectJWKorPlain.accumulate("data", JWT_encoded);
            jsonObjectJWKorPlain.accumulate("data2", JWT_encoded_data2);
            jsonObjectJWKorPlain.accumulate("data3", getResources().getString(R.string.data3));
        } catch (JSONException e) {
            e.printStackTrace();
        }


        String finalUrl = url;
        VolleyUtils.requestPostJSON(requireContext(), finalUrl, jsonObjectJWKorPlain, new VolleyResponseListener() {
            @Override
            public void onError(String result) {
                progress.dismiss();
                isTransferClicked = false;
                // Error texts 501 to 505 show the service-interruption alert. Other errors follow
                // the usual ResponseFailed handling, but here a parsed failure shows its message
                // rather than the raw text.
                if (result.equals("501") || result.equals("502") || result.equals("503") || result.equals("504") || result.equals("505")) {
                    ServiceInterruption.showServiceInterruptionAlert(requireContext());
                } else {
                    ResponseFailed responseFailed = VolleyUtils.parseGsonResponse(result, ResponseFailed.class);
                    if (responseFailed == null) {
                        CommonUtil.okAlert(requireContext(), result, () -> {
                            getAttachedActivity().finish();
                            AccountTransferUtil.selectedRecipient = null;
                        });
                    } else {
                        CommonUtil.okAlert(requireContext(), responseFailed.getResponseData().getMessage(), () -> {
                        });
                    }
                }
            }

            @Override
            public void onResponse(Object response) {
                progress.dismiss();
                isTransferClicked = false;

                String decoded = JwtSecurity.decodeToJSON("", response.toString());

                AccTransResponse accTransResponse = VolleyUtils.parseGsonResponse(decoded, AccTransResponse.class);
                if (accTransResponse != null) {
                    Log.d(TAG, "InterBankTransferRequest Response >>>" + accTransResponse);
                    // otpService has to be stored now. The form is reset right after, and the
                    // delayed runnable opens the OTP dialog that validates against this value.
                    otpService =accTransResponse.getResponseData().getResponse().getOtpForService();
                    Log.d(TAG, "InterBankTransferRequest Response >>>" + otpService);

                    String message = accTransResponse.getResponseData().getMessage();
                    Log.d("message", message);
                    txtAccTransSuccessMsg.setText(message);
                    transferRequestSuccessfulLinearlayout.setVisibility(View.VISIBLE);
                    transferSubmitDetailsLinearLayout.setVisibility(View.GONE);
                    transferDetailsLinearLayout.setVisibility(View.GONE);
                    txtSendAnotherTransfer.setVisibility(View.GONE);
                    accountTransferImageView.setImageDrawable(getResources().getDrawable(R.drawable.success));

                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (!isAdded()) {
                                return;
                            }
                            transferRequestSuccessfulLinearlayout.setVisibility(View.GONE);
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            displayOtpPopUp(getAttachedActivity());
                        }
                    }, 5000);

                }
                //clear all the fields
                spinnerFromAccount.setSelection(0);
                // The form is reset as soon as a reply arrives, whether or not it parsed. Setting
                // both spinners to 0 fires their listeners, which hide the balance and recipient
                // details.
                spinnerToRecipientAccountTransfer.setSelection(0);
                editTextTransferAmount.setText("");
                editTextTransactionDate.setText("");
                spinnerfrequencyAccountTransfer.setSelection(0);
                editTextRemarksAccountTransfer.setText("");
                radioGroupTransferType.clearCheck();
                spinnerNoOfScheduled.setSelection(0);
                txtView_transferType_message.setText("");
                textViewCharactersCount.setText(" Characters Left: 0/15");
                textViewCharactersCount.setTextColor(getResources().getColor(R.color.colorPrimary));
            }

        });
    }

    private void displayOtpPopUp(Activity context) {

        // Builds the OTP dialog. It marks otpResult true, shows as many of the eight digit boxes
        // as the configured OTP length asks for, and attaches the focus-moving watcher to each
        // box. Continue is wired to submitOTP and resend to a new outward request.
        otpResult = "true";

        dialog = new Dialog(context);
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.otp_dialog_for_mpin);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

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
        txtPinContinue = dialog.findViewById(R.id.mpin_txtMpinContinue);
        txtContinue.setVisibility(View.VISIBLE);
        resend_txtContinue.setVisibility(View.GONE);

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

        // OTPTimeValidator is in seconds, so 60 gives a 60000 ms countdown. With 0 or less no
        // timer starts, and the resend button never appears.
        if (SplashScreenActivity.initResponse.getOTPTimeValidator() > 0) {
            callOTPTimer(SplashScreenActivity.initResponse.getOTPTimeValidator() * 1000);
        }


        txtContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitOTP();

            }
        });

        resend_txtContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Resend always goes through the outward request, whichever path opened the
                    // dialog. otpResult is true by then, so that request reopens the dialog after
                    // one second.
                    fetchOuterTransferTypeMessage();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.show();

    }

    /**
     * One watcher class serves every box and ignores which box it is attached to. It inspects all
     * eight boxes to decide where focus goes.
     */
    public class TextWatcherNew implements TextWatcher {

        public TextWatcherNew(View v) {

        }

        public void afterTextChanged(Editable editable) {
            String text = editable.toString();

            // On a typed digit, each filled box from one to seven requests focus for the next box
            // in turn, so the last request wins and focus lands after the highest-numbered filled
            // box. Example: with boxes one to three filled, typing in box four moves focus to box
            // five.
            if (text.length() == 1) {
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
            } else if (text.length() == 0 || text.equals("")) {
                // On deletion the checks run from box eight downward, so the last request comes
                // from the lowest empty box from two up and focus goes to the box before it.
                // Example: with boxes one to four filled, clearing box four leaves focus on box
                // three.
                if (editTextEight.length() == 0 || editTextEight.getText().toString().equals("")) {
                    editTextSeven.requestFocus();
                }
                if (editTextSeven.length() == 0 || editTextSeven.getText().toString().equals("")) {
                    editTextSix.requestFocus();
                }
                if (editTextSix.length() == 0 || editTextSix.getText().toString().equals("")) {
                    editTextFive.requestFocus();
                }
                if (editTextFive.length() == 0 || editTextFive.getText().toString().equals("")) {
                    editTextFour.requestFocus();
                }
                if (editTextFour.length() == 0 || editTextFour.getText().toString().equals("")) {
                    editTextThree.requestFocus();
                }
                if (editTextThree.length() == 0 || editTextThree.getText().toString().equals("")) {
                    editTextTwo.requestFocus();
                }
                if (editTextTwo.length() == 0 || editTextTwo.getText().toString().equals("")) {
                    editTextOne.requestFocus();
                }
            }
        }

        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after
        ) {
        }

        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
        }
    }

    public void submitOTP() {
        // Requires boxes one to four, plus five and six when they are shown, before building the
        // OTP and sending it for validation; otherwise a toast asks for the OTP. Any exception is
        // printed and swallowed.
        try {
            String otp1 = "";
            String otp2 = "";
            String otp3 = "";
            String otp4 = "";
            String otp5 = "";
            String otp6 = "";

            otp1 = editTextOne.getText().toString().trim();
            otp2 = editTextTwo.getText().toString().trim();
            otp3 = editTextThree.getText().toString().trim();
            otp4 = editTextFour.getText().toString().trim();
            otp5 = editTextFive.getText().toString().trim();
            otp6 = editTextSix.getText().toString().trim();
            if (!otp1.equals("") && !otp2.equals("") && !otp3.equals("") && !otp4.equals("") && (!otp5.equals("") || editTextFive.getVisibility() != View.VISIBLE) && (!otp6.equals("") || editTextSix.getVisibility() != View.VISIBLE)) {
                String otp = getOTPForAccount();
                AccountTransferValidateOTP(otp);

            } else {
                Toast.makeText(getAttachedActivity(), "Please Enter the OTP", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getOTPForAccount() {
        // Joins the visible boxes in order, so hidden boxes never contribute. With a length of 4
        // and digits 1, 2, 3 and 4, it returns 1234.
        StringBuilder otp = new StringBuilder();
        if (editTextOne.getVisibility() == View.VISIBLE) {
            otp.append(editTextOne.getText().toString());
        }
        if (editTextTwo.getVisibility() == View.VISIBLE) {
            otp.append(editTextTwo.getText().toString());
        }
        if (editTextThree.getVisibility() == View.VISIBLE) {
            otp.append(editTextThree.getText().toString());
        }
        if (editTextFour.getVisibility() == View.VISIBLE) {
            otp.append(editTextFour.getText().toString());
        }
        if (editTextFive.getVisibility() == View.VISIBLE) {
            otp.append(editTextFive.getText().toString());
        }
        if (editTextSix.getVisibility() == View.VISIBLE) {
            otp.append(editTextSix.getText().toString());
        }
        if (editTextSeven.getVisibility() == View.VISIBLE) {
            otp.append(editTextSeven.getText().toString());
        }
        if (editTextEight.getVisibility() == View.VISIBLE) {
            otp.append(editTextEight.getText().toString());
        }

        return otp.toString();
    }

    public void callOTPTimer(int otptime) {
        // Counts down otptime milliseconds in one-second ticks and shows the whole seconds left;
        // each tick also shows continue and hides resend. For 60000 ms the count starts near 60
        // and drops by one each second until onFinish writes 00, hides continue and shows resend.
        cdt = new CountDownTimer(otptime, 1000) {
            public void onTick(long millisUntilFinished) {
                otp_timer_txt.setVisibility(View.VISIBLE);
                otp_timer_txt.setText("Seconds remaining : " + millisUntilFinished / 1000);
                txtContinue.setVisibility(View.VISIBLE);
                resend_txtContinue.setVisibility(View.GONE);
            }

            public void onFinish() {
                otp_timer_txt.setText("Seconds remaining : " + "00");
                txtContinue.setVisibility(View.GONE);
                resend_txtContinue.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    private void getEditTexts(String locateLenght) {
        // Shows boxes five to eight according to the configured length. 4 hides all four, 5 shows
        // only box five, and so on up to 8, which shows all of them. Any other value leaves the
        // layout's own visibility. Boxes one to four are never hidden.
        try {
            if (locateLenght.equals("4")) {
                editTextFive.setVisibility(View.GONE);
                editTextSix.setVisibility(View.GONE);
                editTextSeven.setVisibility(View.GONE);
                editTextEight.setVisibility(View.GONE);

                if (editTextFour.getText().length() > 0) {
                    otp = editTextOne.getText().toString() + editTextTwo.getText().toString() +
                            editTextThree.getText().toString() + editTextFour.getText().toString();
                }

            }  else if (locateLenght.equals("5")) {
                editTextFive.setVisibility(View.VISIBLE);
                editTextSix.setVisibility(View.GONE);
                editTextSeven.setVisibility(View.GONE);
                editTextEight.setVisibility(View.GONE);

                if (editTextFive.getText().length() > 0) {
                    otp = editTextOne.getText().toString() + editTextTwo.getText().toString() +
                            editTextThree.getText().toString() + editTextFour.getText().toString() +
                            editTextFive.getText().toString();
                }

            }  else if (locateLenght.equals("6")) {
                editTextFive.setVisibility(View.VISIBLE);
                editTextSix.setVisibility(View.VISIBLE);
                editTextSeven.setVisibility(View.GONE);
                editTextEight.setVisibility(View.GONE);

                if (editTextFour.getText().length() > 0) {
                    otp = editTextOne.getText().toString() + editTextTwo.getText().toString() +
                            editTextThree.getText().toString() + editTextFour.getText().toString() +
                            editTextFive.getText().toString() + editTextSix.getText().toString();
                }

            }
            else  if (locateLenght.equals("7")) {
                editTextFive.setVisibility(View.VISIBLE);
                editTextSix.setVisibility(View.VISIBLE);
                editTextSeven.setVisibility(View.VISIBLE);
                editTextEight.setVisibility(View.GONE);

                if (editTextFour.getText().length() > 0) {
                    otp = editTextOne.getText().toString() + editTextTwo.getText().toString() +
                            editTextThree.getText().toString() + editTextFour.getText().toString() +
                            editTextFive.getText().toString() + editTextSix.getText().toString() + editTextSeven.getText().toString();
                }

            }
            else  if (locateLenght.equals("8")) {
                editTextFive.setVisibility(View.VISIBLE);
                editTextSix.setVisibility(View.VISIBLE);
                editTextSeven.setVisibility(View.VISIBLE);
                editTextEight.setVisibility(View.VISIBLE);

                if (editTextFour.getText().length() > 0) {
                    otp = editTextOne.getText().toString() + editTextTwo.getText().toString() +
                            editTextThree.getText().toString() + editTextFour.getText().toString() +
                            editTextFive.getText().toString() + editTextSix.getText().toString() + editTextSeven.getText().toString() + editTextEight.getText().toString();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void AccountTransferValidateOTP(String otp) {
        // Sends otpService from the transfer reply, the logged-in user id and the entered OTP to
        // validate/otp. A 200 status shows the success panel, picks the icon, closes the OTP
        // dialog and resets the form. Any other status leaves the screen unchanged.
        final ProgressDialog progress = new ProgressDialog(requireActivity());
        progress.setCancelable(false);
        progress.setMessage("Sending Request Please Wait...");
        progress.show();
        String otp_url;

        otp_url = getResources().getString(R.string.BASE_URL) + "validate/otp";
        Log.d("URL", "<otp_url:=====>" + otp_url);

        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObjectJWKorPlain = new JSONObject();

        try {
            jsonObject.accumulate("otpService", otpService);
            jsonObject.accumulate("userId", LoginActivity.loginResponse.getResponseData().getUserId());
            jsonObject.accumulate("otp", otp);
            jsonObject.accumulate("isEncrypted", true);
            jsonObject.accumulate("data", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // For JWT Token
        String JWT_encoded = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, jsonObject);
        String JWT_encoded_data2 = JwtSecurity.SHA256(CommonUtil.encryptionKey);

        try {
            jsonObjectJWKorPlain.accumulate("data", JWT_encoded);
            jsonObjectJWKorPlain.accumulate("data2", JWT_encoded_data2);
            jsonObjectJWKorPlain.accumulate("data3", getResources().getString(R.string.data3));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        VolleyUtils.requestPostJSON(requireContext(), otp_url, jsonObjectJWKorPlain, new VolleyResponseListener() {
            @Override
            public void onError(String result) {
                progress.dismiss();
                Log.d("otp_error", "OTP_Error:+++++++>" + result);
                System.out.println("madjh" + result);

                try {
                    progress.dismiss();
                    ResponseFailed responseFailed = VolleyUtils.parseGsonResponse(result, ResponseFailed.class);
                    // Parsed error bodies show their message only when it is non-null, and
                    // unparsed ones show the raw text. No error here closes the activity or the
                    // OTP dialog, so the user can enter the OTP again.
                    if (responseFailed == null) {
                        CommonUtil.okAlert(getAttachedActivity(), result, () -> {
                        });
                    }
                    else {
                        String message = responseFailed.getResponseData().getMessage();
                        if (message != null) {
                            CommonUtil.okAlert(getAttachedActivity(), message, () -> {
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onResponse(Object response) {
                progress.dismiss();
                try {
                    Log.i(TAG, "onResponse otp validate: " + response.toString());

                    // The reply is decoded like the others. Status is held as a String here, so it
                    // is compared as the text 200.
                    String decoded = JwtSecurity.decodeToJSON("eee", response.toString());
                    OTPSuccess mpinValidateOTP = VolleyUtils.parseGsonResponse(decoded, OTPSuccess.class);
                    Log.d("msg", "msg:======>" + mpinValidateOTP);
                    status=mpinValidateOTP.getStatus();
                    Log.d("msg", "msg:======>" + status);
                    String message = mpinValidateOTP.getResponseData().getMessage();
                    Log.d("msg", "msg:======>" + message);
                    if (status.equalsIgnoreCase("200")) {
                        transferRequestSuccessfulLinearlayout.setVisibility(View.VISIBLE);
                        txtAccTransSuccessMsg.setText((message));
                        txtSendAnotherTransfer.setVisibility(View.VISIBLE);
                        transferSubmitDetailsLinearLayout.setVisibility(View.GONE);

                        //other layout clear fields
                        radioGroupTransferType.clearCheck();
                        radioGroup.setVisibility(View.GONE);

                        //input fields set default value
                        spinnerFromAccount.setSelection(0);
                        spinnerToRecipientAccountTransfer.setSelection(0);
                        editTextTransferAmount.setText("");
                        editTextTransactionDate.setText("");
                        spinnerfrequencyAccountTransfer.setSelection(0);
                        editTextRemarksAccountTransfer.setText("");

                        //character count
                        textViewCharactersCount.setText("Characters Left: " + (15 - editTextRemarksAccountTransfer.getText().toString().length()) + "/15");
                        textViewCharactersCount.setTextColor(getResources().getColor(R.color.colorPrimary));

                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // The final success text adds the transaction reference number from rrn on
                        // a new line. It replaces the plain message set a few steps earlier.
                        String message1 = mpinValidateOTP.getResponseData().getMessage() + "\nTransaction Reference Number " + mpinValidateOTP.getResponseData().getRrn();

                        Log.d("message", message1);

                        transferRequestSuccessfulLinearlayout.setVisibility(View.VISIBLE);
                        txtAccTransSuccessMsg.setText(message1);
                        txtSendAnotherTransfer.setVisibility(View.VISIBLE);
                        transferSubmitDetailsLinearLayout.setVisibility(View.GONE);

                        // Failed shows the error icon and success shows the success icon, both
                        // compared ignoring case. Any other status leaves the icon as it was.
                        if (!mpinValidateOTP.getResponseData().getTransactionStatus().isEmpty() && mpinValidateOTP.getResponseData().getTransactionStatus().equalsIgnoreCase("Failed")) {
                            accountTransferImageView.setImageDrawable(getResources().getDrawable(R.drawable.errorx));
                        } else if (!mpinValidateOTP.getResponseData().getTransactionStatus().isEmpty() && mpinValidateOTP.getResponseData().getTransactionStatus().equalsIgnoreCase("success")) {
                            accountTransferImageView.setImageDrawable(getResources().getDrawable(R.drawable.success));
                        }
                        spinnerFromAccount.setSelection(0);
                        spinnerToRecipientAccountTransfer.setSelection(0);
                        editTextTransferAmount.setText("");
                        editTextTransactionDate.setText("");
                        spinnerfrequencyAccountTransfer.setSelection(0);
                        editTextRemarksAccountTransfer.setText("");
                        radioGroupTransferType.clearCheck();
                        spinnerNoOfScheduled.setSelection(0);
                        txtView_transferType_message.setText("");
                        textViewCharactersCount.setText(" Characters Left: 0/15");
                        textViewCharactersCount.setTextColor(getResources().getColor(R.color.colorPrimary));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private String getDay(String dayOfWeek) {
        // Zero-pads a day number given as text: 1 to 9 become 01 to 09, and 10 to 31 pass through
        // unchanged. Anything else yields an empty string.
        String day = "";
        switch (dayOfWeek) {
            case "1":
            case "2":
            case "3":
            case "4":
            case "5":
            case "6":
            case "7":
            case "8":
            case "9":
                day = "0" + dayOfWeek;
                break;
            case "10":
            case "11":
            case "12":
            case "13":
            case "14":
            case "15":
            case "16":
            case "17":
            case "18":
            case "19":
            case "20":
            case "21":
            case "22":
            case "23":
            case "24":
            case "25":
            case "26":
            case "27":
            case "28":
            case "29":
            case "30":
            case "31":
                day = dayOfWeek;
                break;
        }
        return day;
    }

    private String getMonth(String monthOfYear) {
        // Zero-pads a 1-based month number: 1 to 9 become 01 to 09, and 10 to 12 pass through
        // unchanged. Anything else yields an empty string. Callers add 1 to the picker's 0-based
        // month first.
        String month = "";
        switch (monthOfYear) {
            case "1":
            case "2":
            case "3":
            case "4":
            case "5":
            case "6":
            case "7":
            case "8":
            case "9":
                month = "0" + monthOfYear;
                break;
            case "10":
            case "11":
            case "12":
                month = monthOfYear;
                break;
        }
        return month;
    }

    private void showCustomDialog(Activity activity, String message) {
        dialog_show = new Dialog(activity);
        dialog_show.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_show.setContentView(R.layout.acnt_trnsfr_otp_succes_popup);

        dialog_show.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog_show.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView msg = dialog_show.findViewById(R.id.txtAccTransSuccessMsg);
        Button done_btn = dialog_show.findViewById(R.id.acnt_trnsfer_otp_done_btn);

        msg.setText(message);

        done_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getAttachedActivity().finish();
                fetchOuterTransferTypeMessage();
            }
        });

        dialog_show.show();
    }

    private boolean accountTransferContinueValidation() {
        // Checks presence only: a from-account and recipient chosen, remarks, amount and date
        // filled, and a transfer type checked. With IMPS checked the frequency is not required;
        // for NEFT and RTGS it must be past position 0. The caller checks amount size, balance and
        // remark length.
        if (radioButtonIMPS.isChecked()) {
            return spinnerFromAccount.getSelectedItemPosition() != 0 &&
                    spinnerToRecipientAccountTransfer.getSelectedItemPosition() != 0 &&
                    !editTextRemarksAccountTransfer.getText().toString().isEmpty() &&
                    !editTextTransferAmount.getText().toString().isEmpty() &&
                    !editTextTransactionDate.getText().toString().isEmpty() &&
                    radioGroupTransferType.getCheckedRadioButtonId() != -1;

        }else {
            return spinnerFromAccount.getSelectedItemPosition() != 0 &&
                    spinnerToRecipientAccountTransfer.getSelectedItemPosition() != 0 &&
                    !editTextRemarksAccountTransfer.getText().toString().isEmpty() &&
                    !editTextTransferAmount.getText().toString().isEmpty() &&
                    spinnerfrequencyAccountTransfer.getSelectedItemPosition() != 0 &&
                    !editTextTransactionDate.getText().toString().isEmpty() &&
                    radioGroupTransferType.getCheckedRadioButtonId() != -1;
        }
    }

}
