/*
 * Runs the order-cheques screen, which has two forms chosen by CommonUtil.getCountry(). The US
 * form takes an account, design, style, starting number, box count and remarks, and is checked on
 * a review panel before sending. The India form takes an account, a number of cheque books and a
 * number of leaves. onCreate fills every spinner from the login and customer-inquiry data, each
 * with a placeholder at index 0 that validation treats as "nothing chosen". Both forms post to
 * order/check in the same data/data2/data3 envelope built with JwtSecurity; when the reply's
 * nextStep is "otp", a dialog collects a code that validateOTP posts to validate/otp. Which
 * LinearLayout panels are visible holds the screen's state, and onActivityResult switches them by
 * result code.
 */
package com.ixbebex.arya3.screens.orderchecks;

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
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputLayout;
import com.ixbebex.arya3.R;
import com.ixbebex.arya3.SplashScreenActivity;
import com.ixbebex.arya3.screens.enums.AlertType;
import com.ixbebex.arya3.screens.enums.Country;
import com.ixbebex.arya3.screens.sidemenu.NavigationActivity;
import com.ixbebex.arya3.screens.user.LoginActivity;
import com.ixbebex.arya3.serverobjects.MPINRegisterSuccessResponseModel.MpinRegisterSucessResponseModel;
import com.ixbebex.arya3.serverobjects.checkOrder.CheckOrderResponse;
import com.ixbebex.arya3.serverobjects.failedscenario.ResponseFailed;
import com.ixbebex.arya3.serverobjects.ordercheckbookresponse.OrderCheckBookSubmitResponse;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.DisableSpecialCharacter;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import static com.ixbebex.arya3.screens.accounts.AccountsActivity.customerInquiry;
import static com.ixbebex.arya3.screens.accounts.AccountsActivity.customerInquiryCopy;

/**
 * The layout is placed into activityContainer, which comes from NavigationActivity, so this screen
 * shows inside the navigation shell rather than through setContentView.
 */
public class OrderChecksActivity extends NavigationActivity {
    private static final String TAG = "OrderChecksActivity";
    Spinner spinnerForAccountsOrderChecks, spinnerSelectADesign, spinnerAccountOrderCheckBookIndia, spinnerNumberOfChequeBooks, spinnerNumberOfChequeLeaves;
    EditText editTextStartingCheckNumber, editTextNumberOfBoxes, editTextRemarksOptional;
    TextView textViewspinnerResultDailyFunds, textViewResultStartingCheckNumber, textViewResultNumberOfBoxes, textViewAccountNumberresultIndia, textViewNumberOfChequeBooksResult, textViewNumberOfChequeLeavesResult, textViewSpinnerResultDesign, textViewRemarksOrderChecks, txtViewStyleResult, txtViewRemarksResult, txtViewWallet, txtViewDuplicate, textViewCharactersCountOrderChecks,
            textViewForAccountOrderChecks, textViewDesignOrderChecks, textViewAccountOrderCheckBook, textViewNumOfChequeBooksOrderCheckBook, textViewNumOfChequeLeavesOrderCheckBook, textViewAccountError, textViewNumOfChequeBooksError, textViewNumOfChequeLeavesError, txtViewCheckRequestSubmitted, txtViewSubmitOrderChecks, txtViewEditOrderChecks;
    Button btnPlaceAnotherCheckOrder;
    LinearLayout linearLayoutSubmitOrderChecks, linearLayoutMainOrderChecks, linearLayoutOrderChequesSuccess, linearLayoutMainOrderCheckBook, linearLayoutPlaceAnotherCheckOrder, linearLayoutOrderChequesDetailsIndia;
    /**
     * spinnerForAccList, maskedSpinnerForAccList and accStringList are always appended together,
     * so a position means the same account in all three. Position 0 is a placeholder.
     * accStringList holds the "nickname - masked number" labels that the account spinners show,
     * and spinnerForAccList holds the unmasked number that is sent to the server.
     */
    ArrayList<String> spinnerForAccList, desigOptionsList, maskedSpinnerForAccList, numberOfChequeBooks, numberOfChequeLeaves;
    ArrayList accStringList;
    HashMap<String, String> accountMap;
    TextInputLayout textInputLayoutStartingCheckNumber, textInputLayoutNumberOfBoxes;
    CheckOrderResponse checkOrderResponse;
    /**
     * Static, so the last cheque-book reply outlives this instance; onActivityResult requires it
     * to be non-null before it shows the success panel for result 101.
     */
    public static OrderCheckBookSubmitResponse orderCheckBookSubmitResponse;
    /**
     * Both watchers show their empty-field error only while the matching flag is true, and each
     * watcher sets its flag back to true after every change.
     */
    Boolean startingCheckNumberError, numberOfBoxesError;
    String sMessage;
    /**
     * Sent as the "style" field of the US order. It starts as "Wallet" and is switched only by the
     * Wallet and Duplicate toggles.
     */
    private String style, accountSelected, designSelected, providerName;
    private SharedPreferences settings;
    SharedPreferences.Editor editor;
    /**
     * The two selected-item indices start at -1 so that no dropdown row is highlighted before the
     * user picks one. The adapters compare each row's position against these values.
     */
    int forAccountSelectedItem, selectADesignSelectedItem, OTPTime;
    TextView txtContinue, txtPinContinue, resend_txtContinue, otp_timer_txt, orderCheck, noOfCheckLeaves, orderCheckSuccess, orderCheckCheckBox, orderCheckCheckLeaves, textViewConfirmationMessageSuccess,
            textViewAccountSuccess, textViewNumberOfChequebooksSuccess, textViewNumberOfChequeleavesSuccess, textViewMakeAnotherChequeOrder;

    private String otp;
    private String otpLength;
    private MpinRegisterSucessResponseModel mpinRegisterSucessResponseModel;
    EditText editTextOne, editTextTwo, editTextThree, editTextFour, editTextFive, editTextSix, editTextSeven, editTextEight;
    Vibrator vibe;
    Animation shake;
    /**
     * dialog holds the OTP popup so that a failed validation can dismiss it; cdt holds the
     * countdown started for that popup.
     */
    Dialog dialog = null;
    CountDownTimer cdt = null;
    String otpTimeCount = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates the layout without attaching it, so the next line can insert it at index 0 of
        // the navigation container, ahead of any views the container already holds.
        View contentView = inflater != null ? inflater.inflate(R.layout.activity_order_checks, null, false) : null;
        activityContainer.addView(contentView, 0);
        accStringList = new ArrayList();
        style = "Wallet";
        accountMap = new HashMap<>();
        forAccountSelectedItem = -1;
        selectADesignSelectedItem = -1;
        // Starting as true lets the watchers report an empty field from the very first edit.
        startingCheckNumberError = true;
        numberOfBoxesError = true;
        // Must run before the visibility switches and adapter setup below, because those use the
        // view fields it assigns.
        initViews();
        // Only the US and IN cases set visibility, so for any other country both panels keep the
        // visibility given in the layout.
        if (CommonUtil.getCountry() == Country.US) {
            linearLayoutMainOrderChecks.setVisibility(View.VISIBLE);
            linearLayoutMainOrderCheckBook.setVisibility(View.GONE);
        }

        if (CommonUtil.getCountry() == Country.IN) {
            linearLayoutMainOrderChecks.setVisibility(View.GONE);
            linearLayoutMainOrderCheckBook.setVisibility(View.VISIBLE);

        }

        // The shake animation and the vibrator are used only when ContinueOrderChecksIndia flags
        // an unset spinner.
        shake = AnimationUtils.loadAnimation(this, R.anim.buttonanimator);
        vibe = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);

        // Uses the same 100-character limit as the "Characters Left" counter in the remarks
        // watcher.
        DisableSpecialCharacter.disableSpecialCharacter(editTextRemarksOptional, this, 100);
        spinnerForAccList = new ArrayList<String>();
        desigOptionsList = new ArrayList<String>();
        maskedSpinnerForAccList = new ArrayList<String>();
        // Every list gets its placeholder at index 0 before any account is added; this keeps
        // "position 0 means nothing chosen" true for every validation check in this class.
        if (CommonUtil.getCountry() == Country.US) {
            spinnerForAccList.add(0, "For Account");
            maskedSpinnerForAccList.add(0, "For Account");
            accStringList.add(0, "For Account");
        } else {
            spinnerForAccList.add(0, "Account");
            maskedSpinnerForAccList.add(0, "Account");
            accStringList.add(0, "Account");
            numberOfChequeBooks = new ArrayList<>();
            numberOfChequeLeaves = new ArrayList<>();

            // The placeholder text for the India count spinners depends on two conditions
            // together: role "CUMember" and geo "US". Any other combination uses the _in strings.
            if (LoginActivity.loginResponse.getResponseData().getCustomerRole().equalsIgnoreCase("CUMember") && LoginActivity.loginResponse.getResponseData().getGeo().equalsIgnoreCase("US")) {
                numberOfChequeBooks.add(0, getResources().getString(R.string.numofcheckbooks_orderchequebook));
                numberOfChequeLeaves.add(0, getResources().getString(R.string.numofchequeleaves_orderchequebook));
            } else {
                numberOfChequeBooks.add(0, getResources().getString(R.string.numofcheckbooks_orderchequebook_in));
                numberOfChequeLeaves.add(0, getResources().getString(R.string.numofchequeleaves_orderchequebook_in));
            }

            // Each configured count becomes a string after the placeholder. For example, a config
            // of [1, 2, 3] gives ["<placeholder>", "1", "2", "3"], so position n above 0 is the
            // nth configured value. submitOrderCheckBook sends the selected string as is.
            for (int i : LoginActivity.loginResponse.getResponseData().getCheckOrder().getNoOfCheckBooks()) {
                numberOfChequeBooks.add(String.valueOf(i));
            }

            for (int i : LoginActivity.loginResponse.getResponseData().getCheckOrder().getNoOfCheckLeaves()) {
                numberOfChequeLeaves.add(String.valueOf(i));
            }


        }
        // The design list is built for both countries; only the US review and submit read
        // designSelected.
        desigOptionsList.add(0, "Select Design");

        for (int i = 0; i < LoginActivity.loginResponse.getResponseData().getCheckOrder().getDesignOptions().length; i++) {
            String designList = LoginActivity.loginResponse.getResponseData().getCheckOrder().getDesignOptions()[i];
            desigOptionsList.add(designList);

        }

        // Sent as "provider" with the US order only; the India request hard-codes "INDIA".
        providerName = LoginActivity.loginResponse.getResponseData().getCheckOrder().getProvider();

        // The bound comes from customerInquiry, but the entries are read from customerInquiryCopy,
        // so the copy must hold at least as many accounts. The accounts are appended in inquiry
        // order, each after passing its type filter.
        for (int i = 0; i < customerInquiry.getResponseData().getCustomerAccounts().length; i++) {
            if (CommonUtil.getCountry() == Country.US) {

                //===========================CD ACCOUNT==========================================

                if (LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getCheckOrder().getShowCDAcc()) {
                    if (customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountType().equals("CD")) {
                        String sAccNo = customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo();
                        String sNickName = CommonUtil.fetchNickName(customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo());
                        String maskedNumber = CommonUtil.maskAccNo(sAccNo);
                        maskedSpinnerForAccList.add(maskedNumber);
                        spinnerForAccList.add(sAccNo);
                        accStringList.add(sNickName + " - " + maskedNumber);
                    }
                }

//=============================CHECKING ACCOUNT========================================

                if (LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getCheckOrder().getShowCheckingsAcc()) {
                    if (customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountType().equals("CHECKING")) {
                        String sAccNo = customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo();
                        String sNickName = CommonUtil.fetchNickName(customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo());
                        String maskedNumber = CommonUtil.maskAccNo(sAccNo);
                        maskedSpinnerForAccList.add(maskedNumber);
                        spinnerForAccList.add(sAccNo);
                        accStringList.add(sNickName + " - " + maskedNumber);
                    }
                }

//===========================SAVINGS ACCOUNT==========================================

                if (LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getCheckOrder().getShowSavingsAcc()) {
                    if (customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountType().equals("SAVINGS")) {
                        String sAccNo = customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo();
                        String sNickName = CommonUtil.fetchNickName(customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo());
                        String maskedNumber = CommonUtil.maskAccNo(sAccNo);
                        maskedSpinnerForAccList.add(maskedNumber);
                        spinnerForAccList.add(sAccNo);
                        accStringList.add(sNickName + " - " + maskedNumber);
                    }
                }

//===========================LOAN ACCOUNT==========================================

                if (LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getCheckOrder().getShowLoanAcc()) {
                    // Five loan types share the single ShowLoanAcc flag. An account whose type is
                    // none of the listed ones is never added.
                    if (customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountType().equals("REAL_ESTATE_LOAN") || customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountType().equals("INSTALLMENT_LOAN") || customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountType().equals("COMMERCIAL_LOAN") || customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountType().equals("CONSTRUCTION_LOAN") || customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountType().equals("USER_DEFINED_LOAN")) {
                        String sAccNo = customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo();
                        String sNickName = CommonUtil.fetchNickName(customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo());
                        String maskedNumber = CommonUtil.maskAccNo(sAccNo);
                        maskedSpinnerForAccList.add(maskedNumber);
                        spinnerForAccList.add(sAccNo);
                        accStringList.add(sNickName + " - " + maskedNumber);
                    }
                }
            } else {
                //===========================SB / CR / OD ACCOUNTS==========================================

                if (customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountType().equals("SB") && LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getCheckOrder().getShowSBAcc()) {
                    String sAccNo = customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo();
                    String sNickName = CommonUtil.fetchNickName(customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo());
                    String maskedNumber = CommonUtil.maskAccNo(sAccNo);
                    maskedSpinnerForAccList.add(maskedNumber);
                    spinnerForAccList.add(sAccNo);
                    accStringList.add(sNickName + " - " + maskedNumber);
                }

                if (customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountType().equals("CR") && LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getCheckOrder().getShowCRAcc()) {
                    String sAccNo = customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo();
                    String sNickName = CommonUtil.fetchNickName(customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo());
                    String maskedNumber = CommonUtil.maskAccNo(sAccNo);
                    maskedSpinnerForAccList.add(maskedNumber);
                    spinnerForAccList.add(sAccNo);
                    accStringList.add(sNickName + " - " + maskedNumber);
                }
                if (customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountType().equals("OD") && LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getCheckOrder().getShowODAcc()) {
                    String sAccNo = customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo();
                    String sNickName = CommonUtil.fetchNickName(customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo());
                    String maskedNumber = CommonUtil.maskAccNo(sAccNo);
                    maskedSpinnerForAccList.add(maskedNumber);
                    spinnerForAccList.add(sAccNo);
                    accStringList.add(sNickName + " - " + maskedNumber);
                }
            }
        }


        // The count spinners exist only on the India form, so their adapters are built only for
        // IN.
        if (CommonUtil.getCountry() == Country.IN) {
            ArrayAdapter spinnerNumberOfChequeBooksAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, numberOfChequeBooks) {
                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {

                    View view = super.getDropDownView(position, convertView, parent);
                    TextView tv = (TextView) super.getView(position, convertView, parent);
                    // The highlight index is forAccountSelectedItem, the same field the account
                    // spinner's listener and both count spinners' listeners write. The highlighted
                    // row therefore follows whichever of these spinners changed last. The
                    // placeholder at 0 is never highlighted.
                    if (position == forAccountSelectedItem) {
                        if (position != 0) {

                            view.setBackgroundColor(getResources().getColor(R.color.backgroundblue));
                            tv.setTextColor(getResources().getColor(R.color.white));
                        }
                    }
                    return view;
                }
            };
            ArrayAdapter spinnerNumberOfChequeLeavesAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, numberOfChequeLeaves) {
                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {

                    View view = super.getDropDownView(position, convertView, parent);
                    TextView tv = (TextView) super.getView(position, convertView, parent);
                    if (position == forAccountSelectedItem) {
                        if (position != 0) {

                            view.setBackgroundColor(getResources().getColor(R.color.backgroundblue));
                            tv.setTextColor(getResources().getColor(R.color.white));
                        }
                    }
                    return view;
                }
            };
            spinnerNumberOfChequeBooks.setAdapter(spinnerNumberOfChequeBooksAdapter);
            // The placeholder is selected before any listener is attached; the false argument
            // skips the selection animation.
            spinnerNumberOfChequeBooks.setSelection(0, false);
            spinnerNumberOfChequeLeaves.setAdapter(spinnerNumberOfChequeLeavesAdapter);
            spinnerNumberOfChequeLeaves.setSelection(0, false);

        }

        // A single adapter over accStringList serves whichever account spinner the country uses,
        // so both forms show the same "nickname - masked number" labels.
        ArrayAdapter<String> spinForAccAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, accStringList) {


            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {

                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) super.getView(position, convertView, parent);
                if (position == forAccountSelectedItem) {
                    if (position != 0) {

                        view.setBackgroundColor(getResources().getColor(R.color.backgroundblue));
                        tv.setTextColor(getResources().getColor(R.color.white));
                    }
                }
                return view;

            }
        };
        // Only one of the two account spinners gets this adapter. The other keeps no adapter, and
        // its listener below is still attached.
        if(CommonUtil.getCountry() == Country.US) {
            spinnerForAccountsOrderChecks.setAdapter(spinForAccAdapter);
        }
        else {
            spinnerAccountOrderCheckBookIndia.setAdapter(spinForAccAdapter);
        }
        ArrayAdapter desigAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, desigOptionsList
        ) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {

                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) super.getView(position, convertView, parent);
                if (position == selectADesignSelectedItem) {
                    if (position != 0) {

                        view.setBackgroundColor(getResources().getColor(R.color.backgroundblue));
                        tv.setTextColor(getResources().getColor(R.color.white));
                    }
                }
                return view;
            }
        };


        spinnerSelectADesign.setAdapter(desigAdapter);
        // Puts both US spinners on their placeholders, so ContinueOrderChecks rejects the form
        // until a real account and design are picked.
        spinnerForAccountsOrderChecks.setSelection(0, false);
        spinnerSelectADesign.setSelection(0, false);
        spinnerForAccountsOrderChecks.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Records the index for the dropdown highlight. accountSelected takes the unmasked
                // number from the parallel spinnerForAccList, while the review panel shows the
                // label text.
                OrderChecksActivity.this.forAccountSelectedItem = i;
                if (i != 0) {
                    textViewForAccountOrderChecks.setVisibility(View.VISIBLE);
                    accountSelected = spinnerForAccList.get(i);
                    textViewspinnerResultDailyFunds.setText(adapterView.getItemAtPosition(i).toString());

                } else {
                    textViewForAccountOrderChecks.setVisibility(View.GONE);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinnerAccountOrderCheckBookIndia.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The India listener updates only the labels and the error; submitOrderCheckBook
                // reads the spinner's position directly when it sends the request.
                forAccountSelectedItem = i;
                Log.i(TAG,"selectedAccountIndia: "+forAccountSelectedItem);
                if (i > 0) {
                    textViewAccountOrderCheckBook.setVisibility(View.VISIBLE);
                    textViewAccountError.setVisibility(View.GONE);
                }
                else {
                    textViewAccountOrderCheckBook.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinnerNumberOfChequeBooks.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Writes the same index field the account spinner uses, which also drives the
                // highlight in all three India adapters.
                forAccountSelectedItem = i;
                if (i > 0) {
                    textViewNumOfChequeBooksOrderCheckBook.setVisibility(View.VISIBLE);
                    textViewNumOfChequeBooksError.setVisibility(View.GONE);
                }
                else {
                    textViewNumOfChequeBooksOrderCheckBook.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinnerNumberOfChequeLeaves.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                forAccountSelectedItem = i;
                if (i > 0) {
                    textViewNumOfChequeLeavesOrderCheckBook.setVisibility(View.VISIBLE);
                    textViewNumOfChequeLeavesError.setVisibility(View.GONE);
                }
                else {
                    textViewNumOfChequeLeavesOrderCheckBook.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinnerSelectADesign.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The chosen design text is both shown on the review panel and sent as "design" by
                // SubmitOrderChecks.
                selectADesignSelectedItem = i;
                if (i != 0) {
                    textViewDesignOrderChecks.setVisibility(View.VISIBLE);
                    designSelected = adapterView.getItemAtPosition(i).toString();
                    textViewSpinnerResultDesign.setText(designSelected);
                } else {
                    textViewDesignOrderChecks.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        txtViewDuplicate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two toggles swap backgrounds and text colours so that exactly one looks
                // selected, and style always matches the one last tapped.
                txtViewDuplicate.setBackgroundResource(R.drawable.myaccounts_button);
                txtViewDuplicate.setTextColor(Color.WHITE);
                txtViewWallet.setTextColor(Color.BLACK);
                txtViewWallet.setBackgroundResource(R.drawable.myaccount_linearlayout);
                style = "Duplicate";

            }
        });
        txtViewWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtViewWallet.setBackgroundResource(R.drawable.myaccounts_button);
                txtViewDuplicate.setBackgroundResource(R.drawable.myaccount_linearlayout);
                txtViewDuplicate.setTextColor(Color.BLACK);
                txtViewWallet.setTextColor(Color.WHITE);
                style = "Wallet";

            }
        });

        btnPlaceAnotherCheckOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Starts a fresh instance of this screen. This instance is not finished, so it
                // stays underneath on the back stack.
                Intent intent = new Intent(OrderChecksActivity.this, OrderChecksActivity.class);
                startActivity(intent);
            }
        });

        editTextStartingCheckNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Resets the text colour on each keystroke.
                editTextStartingCheckNumber.setTextColor(getResources().getColor(R.color.lightnavy));
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (startingCheckNumberError) {
                    if (TextUtils.isEmpty(editTextStartingCheckNumber.getText().toString())) {
                        // The message resource depends on the login geo ("IN" or anything else),
                        // not on CommonUtil.getCountry().
                        if (LoginActivity.loginResponse.getResponseData().getGeo().equals("IN")) {
                            sMessage = sMessage + getResources().getString(R.string.check_number_validation_in);
                            textInputLayoutStartingCheckNumber.setError(getResources().getString(R.string.check_number_validation_in));
                        } else {
                            sMessage = sMessage + getResources().getString(R.string.check_number_validation);
                            textInputLayoutStartingCheckNumber.setError(getResources().getString(R.string.check_number_validation));
                        }

                    } else if (!TextUtils.isEmpty(editTextStartingCheckNumber.getText().toString())) {
                        // Typing any character clears the error that an empty field raised before.
                        textInputLayoutStartingCheckNumber.setErrorEnabled(false);
                    }


                }
                // Always set back to true, so the next edit of this field is checked the same way.
                startingCheckNumberError = true;
            }
        });

        editTextNumberOfBoxes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                editTextNumberOfBoxes.setTextColor(getResources().getColor(R.color.lightnavy));
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (numberOfBoxesError) {
                    if (TextUtils.isEmpty(editTextNumberOfBoxes.getText().toString())) {
                        // The error is shown when the field becomes empty, for example after
                        // deleting the last digit, and disabled again once it holds text.
                        sMessage = sMessage + getResources().getString(R.string.number_of_boxes_validation);
                        textInputLayoutNumberOfBoxes.setError(getResources().getString(R.string.number_of_boxes_validation));
                    } else {
                        textInputLayoutNumberOfBoxes.setErrorEnabled(false);


                    }
                }
                numberOfBoxesError = true;

            }
        });


        editTextRemarksOptional.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter shows 100 minus the current length. For example, 37 characters show
                // "Characters Left: 63/100" in the primary colour; at 100 or more the same text
                // turns red.
                if (editTextRemarksOptional.getText().toString().length() < 100) {

                    textViewCharactersCountOrderChecks.setText(" " + "Characters Left: " + String.valueOf(100 - editable.toString().length()) + "/100");
                    textViewCharactersCountOrderChecks.setTextColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    textViewCharactersCountOrderChecks.setText(" " + "Characters Left: " + String.valueOf(100 - editable.toString().length()) + "/100");
                    textViewCharactersCountOrderChecks.setTextColor(Color.RED);
                }
            }
        });

        // For geo "IN", the shared labels, hints and error texts are switched to their _in
        // resources. This runs after initViews and after the adapters are set, so these views
        // already exist.
        if (LoginActivity.loginResponse.getResponseData().getGeo().equals("IN")) {
            noOfCheckLeaves.setText(getResources().getString(R.string.numberofchequeleavessuccess_in));
            orderCheckSuccess.setText(getResources().getString(R.string.orderchequebooksuccess_in));
            orderCheckCheckBox.setText(getResources().getString(R.string.number_of_cheque_books_in));
            orderCheckCheckLeaves.setText(getResources().getString(R.string.number_of_cheque_leaves_in));
            textViewNumOfChequeLeavesError.setText(getResources().getString(R.string.numofcheckleaveserror_orderchequebook_in));
            textViewNumOfChequeBooksError.setText(getResources().getString(R.string.numofcheckbookserror_orderchequebook_in));
            textViewAccountError.setText(getResources().getString(R.string.select_an_account));
            txtViewCheckRequestSubmitted.setText(getResources().getString(R.string.thecheck_orderrequest_orderchecks_in));
            orderCheck.setText(getResources().getString(R.string.orderchecks_orderchecks_in));
            textViewNumOfChequeLeavesOrderCheckBook.setText(getResources().getString(R.string.numofchequeleaves_orderchequebook_in));
            textInputLayoutStartingCheckNumber.setHint(getResources().getString(R.string.starting_checknumber_orderchecks_in));
            textViewNumOfChequeBooksOrderCheckBook.setHint(getResources().getString(R.string.numofcheckbooks_orderchequebook_in));
        }


    }

    /**
     * Binds every view field from the layout that onCreate has already added to the container. It
     * must run after that addView call and before any other method touches a view field.
     */
    private void initViews() {
        spinnerForAccountsOrderChecks = findViewById(R.id.spinnerForAccountsOrderChecks);
        spinnerSelectADesign = findViewById(R.id.spinnerSelectADesignOrderChecks);
        editTextStartingCheckNumber = findViewById(R.id.editTxt_startingCheckNumber);
        editTextNumberOfBoxes = findViewById(R.id.editTxt_numberOfBoxes);
        textViewspinnerResultDailyFunds = findViewById(R.id.txtView_spinnerResult);
        textViewResultStartingCheckNumber = findViewById(R.id.txtViewStartingCheckNumberResult);
        textViewResultNumberOfBoxes = findViewById(R.id.txtView_numberOfBoxesResult);
        textViewSpinnerResultDesign = findViewById(R.id.txtView_designSpinnerResult);
        textViewRemarksOrderChecks = findViewById(R.id.textViewRemarksOrderChecksSubmitScreen);
        txtViewWallet = findViewById(R.id.txtViewWallet);
        txtViewDuplicate = findViewById(R.id.txtViewDuplicate);
        editTextRemarksOptional = findViewById(R.id.editTextRemarksOptionalOrderChecks);
        linearLayoutMainOrderChecks = findViewById(R.id.linearLayout_mainOrderChecks);
        linearLayoutMainOrderCheckBook = findViewById(R.id.linearLayoutMainOrderCheckBook);
        linearLayoutSubmitOrderChecks = findViewById(R.id.linearLayout_submitOrderChecks);
        linearLayoutPlaceAnotherCheckOrder = findViewById(R.id.linearLayout_placeAnotherCheckOrder);
        textViewAccountNumberresultIndia = findViewById(R.id.textViewAccountNumberresultIndia);
        textViewNumberOfChequeBooksResult = findViewById(R.id.textViewNumberOfChequeBooksResult);
        textViewNumberOfChequeLeavesResult = findViewById(R.id.textViewNumberOfChequeLeavesResult);
        linearLayoutOrderChequesDetailsIndia = findViewById(R.id.linearLayoutOrderChequesDetailsIndia);
        txtViewSubmitOrderChecks = findViewById(R.id.txtViewSubmitOrderChecks);
        txtViewEditOrderChecks = findViewById(R.id.txtViewEditOrderChecks);
        txtViewStyleResult = findViewById(R.id.txtView_styleResult);
        txtViewRemarksResult = findViewById(R.id.txtView_remarksResult);
        textViewCharactersCountOrderChecks = findViewById(R.id.textViewCharactersCountOrderChecks);
        textViewForAccountOrderChecks = findViewById(R.id.txtViewForAccountOrderChecks);
        textViewDesignOrderChecks = findViewById(R.id.txtViewDesignOrderChecks);
        txtViewCheckRequestSubmitted = findViewById(R.id.txtViewCheckRequestSubmitted);
        btnPlaceAnotherCheckOrder = findViewById(R.id.btnPlaceAnotherCheckOrder);
        textInputLayoutStartingCheckNumber = findViewById(R.id.txtInputLayout_startingCheckNumber);
        textInputLayoutNumberOfBoxes = findViewById(R.id.txtInputLayout_numberOfBoxes);

        spinnerAccountOrderCheckBookIndia = findViewById(R.id.spinnerAccountOrderCheckBookIndia);
        spinnerNumberOfChequeBooks = findViewById(R.id.spinnerNumOfChequeBooksOrderCheckBook);
        spinnerNumberOfChequeLeaves = findViewById(R.id.spinnerNumOfChequeLeavesOrderCheckBook);
        textViewAccountOrderCheckBook = findViewById(R.id.textViewAccountOrderCheckBook);
        textViewAccountError = findViewById(R.id.textViewAccountError);
        textViewNumOfChequeBooksOrderCheckBook = findViewById(R.id.textViewNumOfChequeBooksOrderCheckBook);
        textViewNumOfChequeBooksError = findViewById(R.id.textViewNumOfChequeBooksError);
        textViewNumOfChequeLeavesOrderCheckBook = findViewById(R.id.textViewNumOfChequeLeavesOrderCheckBook);
        textViewNumOfChequeLeavesError = findViewById(R.id.textViewNumOfChequeLeavesError);

        orderCheck = findViewById(R.id.orderCheck);
        noOfCheckLeaves = findViewById(R.id.noOfCheckLeaves);
        orderCheckSuccess = findViewById(R.id.orderCheckSuccess);
        orderCheckCheckBox = findViewById(R.id.orderCheckCheckBox);
        orderCheckCheckLeaves = findViewById(R.id.orderCheckCheckLeaves);
        textViewConfirmationMessageSuccess = findViewById(R.id.textViewConfirmationMessageSuccess);
        textViewAccountSuccess = findViewById(R.id.textViewAccountSuccess);
        textViewNumberOfChequebooksSuccess = findViewById(R.id.textViewNumberOfChequebooksSuccess);
        textViewNumberOfChequeleavesSuccess = findViewById(R.id.textViewNumberOfChequeleavesSuccess);
        textViewMakeAnotherChequeOrder = findViewById(R.id.textViewMakeAnotherChequeOrder);
        linearLayoutOrderChequesSuccess = findViewById(R.id.linearLayoutOrderChequesSuccess);
    }

    /**
     * Checks run in this order. If the starting number is empty, only its error is shown, even
     * when the box count is also empty. The box-count error appears only when the starting number
     * is present. Next, both spinners must be off their placeholders for the review panel to open;
     * otherwise one toast names the account first, then the design.
     */
    public void ContinueOrderChecks(View view) {
        String startingAccountNumber = editTextStartingCheckNumber.getText().toString().trim();
        String numberOfBoxes = editTextNumberOfBoxes.getText().toString().trim();

        if (startingAccountNumber.equals("") || numberOfBoxes.equals("")) {
            if (startingAccountNumber.equals("")) {
                if (LoginActivity.loginResponse.getResponseData().getGeo().equals("IN")) {
                    textInputLayoutStartingCheckNumber.setError(getResources().getString(R.string.check_number_validation_in));
                } else {
                    textInputLayoutStartingCheckNumber.setError(getResources().getString(R.string.check_number_validation));
                }
            } else {
                textInputLayoutNumberOfBoxes.setError(getResources().getString(R.string.number_of_boxes_validation));
            }


        } else if (spinnerForAccountsOrderChecks.getSelectedItemPosition() != 0 && spinnerSelectADesign.getSelectedItemPosition() != 0) {

            // Moves from the form to the review panel; editOrderChecksData reverses this.
            linearLayoutMainOrderChecks.setVisibility(View.GONE);
            linearLayoutSubmitOrderChecks.setVisibility(View.VISIBLE);

            textViewResultStartingCheckNumber.setText(editTextStartingCheckNumber.getText().toString());
            textViewResultNumberOfBoxes.setText(editTextNumberOfBoxes.getText().toString());
            txtViewStyleResult.setText(style);
            // The remarks row is hidden when the field is empty. When it is shown, it holds the
            // trimmed text.
            if (editTextRemarksOptional.getText().toString().isEmpty()) {
                textViewRemarksOrderChecks.setVisibility(View.GONE);
                txtViewRemarksResult.setVisibility(View.GONE);
            } else if (!editTextRemarksOptional.getText().toString().isEmpty()) {
                textViewRemarksOrderChecks.setVisibility(View.VISIBLE);
                txtViewRemarksResult.setVisibility(View.VISIBLE);

                txtViewRemarksResult.setText(editTextRemarksOptional.getText().toString().trim());
            }


        } else if (spinnerForAccountsOrderChecks.getSelectedItemPosition() == 0) {
            Toast.makeText(OrderChecksActivity.this, getResources().getString(R.string.select_an_account), Toast.LENGTH_SHORT).show();
        } else if (spinnerSelectADesign.getSelectedItemPosition() == 0) {
            Toast.makeText(OrderChecksActivity.this, getResources().getString(R.string.select_a_design), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the US order. The empty-field checks are repeated here so the request is never sent
     * without a starting number and a box count. The error is set on the EditText itself, the box
     * count first.
     */
    public void SubmitOrderChecks(View view) {

        final String numberOfBoxes = editTextNumberOfBoxes.getText().toString().trim();
        final String startingCheckNumber = editTextStartingCheckNumber.getText().toString().trim();
        final String remarksOptional = editTextRemarksOptional.getText().toString().trim();
        if (!numberOfBoxes.equals("") && !startingCheckNumber.equals("")) {
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getResources().getString(R.string.sendingrequest_orderchecks));
            progressDialog.setCancelable(false);
            progressDialog.show();
            // The same order/check endpoint serves the India submit; the payloads differ only in
            // their fields.
            String url = getResources().getString(R.string.BASE_URL) + "order/check";

            JSONObject obj = new JSONObject();
            try {
                // accountSelected and designSelected come from the spinner listeners, so they hold
                // the last real selection made. phoneNumber is always sent empty.
                obj.accumulate("isEncrypted", true);
                obj.accumulate("provider", providerName);
                obj.accumulate("accountNo", accountSelected);
                obj.accumulate("phoneNumber", "");
                obj.accumulate("startingCheckNo", startingCheckNumber);
                obj.accumulate("noOfBoxes", numberOfBoxes);
                obj.accumulate("design", designSelected);
                obj.accumulate("style", style);
                obj.accumulate("comments", remarksOptional);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // JwtSecurity.encodeJSON turns the payload into "data" using CommonUtil.encryptionKey.
            // "data2" carries JwtSecurity.SHA256 of that same key, and "data3" carries a fixed
            // string resource. validateOTP and submitOrderCheckBook build the same envelope.
            String requestJWT = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, obj);
            String requestMAC = JwtSecurity.SHA256(CommonUtil.encryptionKey);
            JSONObject recurringTransferRequestModel = new JSONObject();
            try {
                recurringTransferRequestModel.accumulate("data", requestJWT);
                recurringTransferRequestModel.accumulate("data2", requestMAC);
                recurringTransferRequestModel.accumulate("data3", getResources().getString(R.string.data3));

            } catch (JSONException e) {
                e.printStackTrace();
            }
            VolleyUtils.requestPostJSON(this, url, recurringTransferRequestModel, new VolleyResponseListener() {
                @Override
                public void onError(String message) {
                    // On failure the spinner is removed and nothing else happens; the review panel
                    // stays up, so the user can submit again.
                    progressDialog.dismiss();
                }

                @Override
                public void onResponse(Object response) {
                    progressDialog.dismiss();
                    String responseJSON = JwtSecurity.decodeToJSON("", response.toString());

                    // Kept in a field, because onActivityResult later shows its message on the
                    // confirmation panel.
                    checkOrderResponse = VolleyUtils.parseGsonResponse(responseJSON, CheckOrderResponse.class);
                    // A nextStep of "otp" opens the code dialog instead of confirming. Any other
                    // or missing nextStep shows the server's message on the confirmation panel
                    // straight away.
                    if (checkOrderResponse.getResponseData().getNextStep() != null && checkOrderResponse.getResponseData().getNextStep().equalsIgnoreCase("otp")) {
                        displayOtpPopUp(OrderChecksActivity.this);
                    } else {
                        linearLayoutSubmitOrderChecks.setVisibility(View.GONE);
                        linearLayoutPlaceAnotherCheckOrder.setVisibility(View.VISIBLE);
                        txtViewCheckRequestSubmitted.setText(checkOrderResponse.getResponseData().getMessage());
                    }


                }
            });
        } else {
            if (numberOfBoxes.equals("")) {
                editTextNumberOfBoxes.setError(getResources().getString(R.string.number_of_boxes_validation));
            } else {
                editTextStartingCheckNumber.setError(getResources().getString(R.string.check_number_empty_validation));
            }

        }
    }

    /**
     * Handles request code 100 only. Result 101 shows the India success panel, 102 returns to an
     * empty India form, and 103 returns to the US form. validateOTP's callNation sets 102 or 103
     * when it finishes this screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 101 && orderCheckBookSubmitResponse != null) {
            linearLayoutOrderChequesSuccess.setVisibility(View.VISIBLE);
            linearLayoutMainOrderCheckBook.setVisibility(View.GONE);
            // The selected labels are copied before clearFields runs, because clearFields puts all
            // three spinners back on their placeholders.
            textViewAccountSuccess.setText(spinnerAccountOrderCheckBookIndia.getSelectedItem().toString());
            textViewNumberOfChequebooksSuccess.setText(spinnerNumberOfChequeBooks.getSelectedItem().toString());
            textViewNumberOfChequeleavesSuccess.setText(spinnerNumberOfChequeLeaves.getSelectedItem().toString());
            clearFields();
        }


        if (requestCode == 100 && resultCode == 102) {
            linearLayoutMainOrderCheckBook.setVisibility(View.VISIBLE);
            linearLayoutSubmitOrderChecks.setVisibility(View.GONE);
            linearLayoutPlaceAnotherCheckOrder.setVisibility(View.GONE);
            linearLayoutMainOrderChecks.setVisibility(View.GONE);
            linearLayoutOrderChequesDetailsIndia.setVisibility(View.GONE);
            linearLayoutOrderChequesSuccess.setVisibility(View.GONE);
            clearFields();


        }

        if (requestCode == 100 && resultCode == 103) {
            linearLayoutMainOrderChecks.setVisibility(View.VISIBLE);
            linearLayoutSubmitOrderChecks.setVisibility(View.GONE);
            linearLayoutPlaceAnotherCheckOrder.setVisibility(View.GONE);
            linearLayoutMainOrderCheckBook.setVisibility(View.GONE);
            linearLayoutOrderChequesDetailsIndia.setVisibility(View.GONE);
            linearLayoutOrderChequesSuccess.setVisibility(View.GONE);
            clearFields();

        } else if (requestCode == 100 && checkOrderResponse != null) {
            // This branch pairs only with the 103 test. It therefore also runs for results 101,
            // 102 or any other result, whenever a US response is held, and shows that response's
            // message.
            linearLayoutSubmitOrderChecks.setVisibility(View.GONE);
            linearLayoutPlaceAnotherCheckOrder.setVisibility(View.VISIBLE);
            txtViewCheckRequestSubmitted.setText(checkOrderResponse.getResponseData().getMessage());
        }
    }

    /**
     * Returns from the review panel to the US form. The entered values are kept, because only
     * visibility changes.
     */
    public void editOrderChecksData(View view) {
        linearLayoutMainOrderChecks.setVisibility(View.VISIBLE);
        linearLayoutSubmitOrderChecks.setVisibility(View.GONE);
    }

    /**
     * The TextWatchers run on these setText calls, so clearing the two numeric fields also sets
     * their empty-field errors.
     */
    public void clearOrderChecksData(View view) {
        spinnerForAccountsOrderChecks.setSelection(0);
        editTextStartingCheckNumber.setText("");
        editTextNumberOfBoxes.setText("");
        spinnerSelectADesign.setSelection(0);
        editTextRemarksOptional.setText("");
    }

    /**
     * If all three spinners are off their placeholders, the order is sent at once. Otherwise every
     * unset spinner shows its own error with the shake animation and a 50 ms vibration, so up to
     * three can fire on one tap.
     */
    public void ContinueOrderChecksIndia(View view) {
        if (orderCheckBookValidation())

            submitOrderCheckBook();
        else {
            if (spinnerAccountOrderCheckBookIndia.getSelectedItemPosition() == 0) {
                textViewAccountError.setVisibility(View.VISIBLE);
                textViewAccountError.setAnimation(shake);
                vibe.vibrate(50);
            }
            if (spinnerNumberOfChequeBooks.getSelectedItemPosition() == 0) {
                textViewNumOfChequeBooksError.setVisibility(View.VISIBLE);
                textViewNumOfChequeBooksError.setAnimation(shake);
                vibe.vibrate(50);
            }
            if (spinnerNumberOfChequeLeaves.getSelectedItemPosition() == 0) {
                textViewNumOfChequeLeavesError.setVisibility(View.VISIBLE);
                textViewNumOfChequeLeavesError.setAnimation(shake);
                vibe.vibrate(50);
            }
        }
    }

    public void EditOrderChequesIndia(View view) {
        linearLayoutMainOrderCheckBook.setVisibility(View.VISIBLE);
        linearLayoutOrderChequesDetailsIndia.setVisibility(View.GONE);
        linearLayoutMainOrderChecks.setVisibility(View.GONE);
        linearLayoutPlaceAnotherCheckOrder.setVisibility(View.GONE);
    }

    /**
     * Sends the India order without running orderCheckBookValidation. The OTP dialog's resend link
     * also calls this.
     */
    public void submitOrderChequesIndia(View view) {
        Log.i(TAG,"spinnerAccountOrderCheckBookIndia.getSelectedItem(): "+spinnerAccountOrderCheckBookIndia.getSelectedItem());
        submitOrderCheckBook();
    }

    /**
     * Posts the India order. The account comes from the parallel spinnerForAccList at the account
     * spinner's position, and the two counts are the selected strings. The reply branches on the
     * HTTP-style status, then on nextStep, then on the business status code.
     */
    private void submitOrderCheckBook() {
        final ProgressDialog progressDialog1 = new ProgressDialog(this);
        progressDialog1.setCancelable(false);
        progressDialog1.setMessage(getResources().getString(R.string.fetching_data));
        progressDialog1.show();
        String url = getResources().getString(R.string.BASE_URL) + "order/check";

           // Reading by position depends on spinnerForAccList and accStringList staying aligned.
           // Position 0 yields the placeholder string, which only orderCheckBookValidation keeps
           // out on the Continue path.
           String accAlongwithAccType = spinnerForAccList.get(spinnerAccountOrderCheckBookIndia.getSelectedItemPosition());
        Log.i(TAG,"accountnumberalongwithacctypeforindia: "+accAlongwithAccType);

        // When the value contains "-", the second piece is kept and trimmed when it is put into
        // the payload. For example, "SB - 1234" splits into "SB " and " 1234" and is sent as
        // "1234"; any pieces after the second are dropped.
        if(accAlongwithAccType.contains("-")) {
            String accNumber[] = accAlongwithAccType.split("-");
            accAlongwithAccType  = accNumber[1]; // this will contain the account number.
            Log.i(TAG, "onlyaccountnumberforindia: " + accAlongwithAccType);
        }
        JSONObject obj = new JSONObject();
        try {

            // Fields that belong only to the US form are sent empty or with fixed values
            // ("default" design, "Wallet" style), so both forms share one request shape.
            obj.accumulate("provider", "INDIA");
            obj.accumulate("accountNo", accAlongwithAccType.trim());
            obj.accumulate("phoneNumber", "");
            obj.accumulate("startingCheckNo", "");
            obj.accumulate("noOfBoxes", "");
            obj.accumulate("noOfCheckBooks", spinnerNumberOfChequeBooks.getSelectedItem());
            obj.accumulate("noOfCheckLeaves", spinnerNumberOfChequeLeaves.getSelectedItem());
            obj.accumulate("design", "default");
            obj.accumulate("style", "Wallet");
            obj.accumulate("comments", "");
            obj.accumulate("isEncrypted", true);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "Submit Order Check Book Request:=====> "+obj.toString());
        String requestJWT = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, obj);
        String requestMAC = JwtSecurity.SHA256(CommonUtil.encryptionKey);
        JSONObject recurringTransferRequestModel = new JSONObject();
        try {
            recurringTransferRequestModel.accumulate("data", requestJWT);
            recurringTransferRequestModel.accumulate("data2", requestMAC);
            recurringTransferRequestModel.accumulate("data3", getResources().getString(R.string.data3));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "Submit Order Check Book: Request encrypted : " + recurringTransferRequestModel.toString());
        VolleyUtils.requestPostJSON(this, url, recurringTransferRequestModel, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                // A message that can't be parsed as ResponseFailed leads to a plain alert.
                // "Request Timed Out" only closes the alert. Any other unparsed message gets a
                // callback that calls finishAffinity, which finishes this activity and those below
                // it in the same task. A parsed error shows the server's message as an ERROR
                // alert.
                ResponseFailed error = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                progressDialog1.dismiss();
                Log.i(TAG, "Check Order INDIA Error Response: " + message);

                if (error == null) {
                    if (message.equalsIgnoreCase("Request Timed Out")) {
                        CommonUtil.okAlert(OrderChecksActivity.this, message, () -> {
                        });
                    } else {

                        CommonUtil.okAlert(OrderChecksActivity.this, message, () -> {
                            finishAffinity();
                        });
                    }
                } else {
                    CommonUtil.showCustomAlert(OrderChecksActivity.this, error.getResponseData().getMessage(), AlertType.ERROR, () -> {
                    });
                }
            }


            @Override
            public void onResponse(Object response) {
                progressDialog1.dismiss();
                String responseJSON = JwtSecurity.decodeToJSON("", response.toString());
                Log.i(TAG, "Submit Order Check Book onResponse: " + response.toString());
                orderCheckBookSubmitResponse = VolleyUtils.parseGsonResponse(responseJSON, OrderCheckBookSubmitResponse.class);
                // The status is compared as text, so only exactly 200 goes on to the nextStep and
                // status-code checks. Any other status is shown as a bare number in a toast.
                if (Integer.toString(orderCheckBookSubmitResponse.getStatus()).equalsIgnoreCase("200")) {
                    if (orderCheckBookSubmitResponse.getResponseData().getNextStep() != null && orderCheckBookSubmitResponse.getResponseData().getNextStep().equalsIgnoreCase("otp")) {
                        displayOtpPopUp(OrderChecksActivity.this);
                    } else if (orderCheckBookSubmitResponse.getResponseData().getStatus().getStatusCode().equalsIgnoreCase("780") ||
                            orderCheckBookSubmitResponse.getResponseData().getStatus().getStatusCode().equalsIgnoreCase("785") ||
                            orderCheckBookSubmitResponse.getResponseData().getStatus().getStatusCode().equalsIgnoreCase("787") ||
                            orderCheckBookSubmitResponse.getResponseData().getStatus().getStatusCode().equalsIgnoreCase(" 2420")) {
                        // For the listed status codes, the order-in-progress alert is shown. Only
                        // the US geo also clears the India fields from the alert callback, and a
                        // geo other than IN or US shows nothing.
                        if (LoginActivity.loginResponse.getResponseData().getGeo().equalsIgnoreCase("IN")) {

                            CommonUtil.okAlert(OrderChecksActivity.this, getResources().getString(R.string.orderchequeisinprogress_orderchequebook), () -> {

                            });
                        } else if (LoginActivity.loginResponse.getResponseData().getGeo().equalsIgnoreCase("US")) {
                            CommonUtil.okAlert(OrderChecksActivity.this, getResources().getString(R.string.orderchequeisinprogress_orderchequebook), () -> {
                                clearFields();
                            });

                        }
                    } else {
                        if (LoginActivity.loginResponse.getResponseData().getGeo().equalsIgnoreCase("IN")) {
                            // For IN, the success panel replaces the form and shows the server
                            // message with the three selected labels. The spinners are not cleared
                            // here.
                            linearLayoutOrderChequesSuccess.setVisibility(View.VISIBLE);
                            linearLayoutMainOrderCheckBook.setVisibility(View.GONE);
                            textViewConfirmationMessageSuccess.setText(orderCheckBookSubmitResponse.getResponseData().getMessage());
                            textViewAccountSuccess.setText(spinnerAccountOrderCheckBookIndia.getSelectedItem().toString());
                            textViewNumberOfChequebooksSuccess.setText(spinnerNumberOfChequeBooks.getSelectedItem().toString());
                            textViewNumberOfChequeleavesSuccess.setText(spinnerNumberOfChequeLeaves.getSelectedItem().toString());
                        } else if (LoginActivity.loginResponse.getResponseData().getGeo().equalsIgnoreCase("US")) {

                            // For US, the success alert is shown, and its callback puts back the
                            // cheque-book form with cleared spinners.
                            CommonUtil.showCustomAlert(OrderChecksActivity.this,orderCheckBookSubmitResponse.getResponseData().getMessage(),AlertType.SUCCESS, () -> {
                                linearLayoutMainOrderCheckBook.setVisibility(View.VISIBLE);
                                linearLayoutOrderChequesDetailsIndia.setVisibility(View.GONE);
                                clearFields();
                            });

                        }
                    }
                } else {
                    Toast.makeText(OrderChecksActivity.this, orderCheckBookSubmitResponse.getStatus() + "", Toast.LENGTH_SHORT).show();
                }


            }
        });
    }

    public void cancelOrderCheckBook(View view) {

        clearFields();
    }

    /**
     * Resets only the India form: the three spinners go to their placeholders, and the error and
     * floating labels are hidden. The US fields are left as they are.
     */
    private void clearFields()
    {
        spinnerAccountOrderCheckBookIndia.setSelection(0);
        spinnerNumberOfChequeBooks.setSelection(0);
        spinnerNumberOfChequeLeaves.setSelection(0);

        textViewAccountError.setVisibility(View.GONE);
        textViewNumOfChequeBooksError.setVisibility(View.GONE);
        textViewNumOfChequeLeavesError.setVisibility(View.GONE);
        textViewAccountOrderCheckBook.setVisibility(View.GONE);
        textViewNumOfChequeBooksOrderCheckBook.setVisibility(View.GONE);
        textViewNumOfChequeLeavesOrderCheckBook.setVisibility(View.GONE);

    }
    /**
     * True only when all three India spinners are off index 0, the placeholder position.
     */
    private boolean orderCheckBookValidation() {
     return spinnerAccountOrderCheckBookIndia.getSelectedItemPosition() != 0 && spinnerNumberOfChequeBooks.getSelectedItemPosition() != 0 && spinnerNumberOfChequeLeaves.getSelectedItemPosition() != 0;

    }

    /**
     * Leaves the success panel for an empty cheque-book form.
     */
    public void MakeAnotherChecquebookOrder(View view) {
        linearLayoutOrderChequesSuccess.setVisibility(View.GONE);
        linearLayoutMainOrderCheckBook.setVisibility(View.VISIBLE);
        clearFields();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
    Log.i(TAG,"on touch event");
        return super.onTouchEvent(event);
    }

    /**
     * Builds the code-entry popup fresh each time it is called and stores it in dialog. The box
     * count comes from initResponse.getOtpLength(), and the countdown starts only when the
     * configured validity is positive.
     */
    private void displayOtpPopUp(Activity activity) {
        dialog = new Dialog(activity);
        dialog.getWindow();
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.otp_dialog_for_mpin);
        Window window1 = dialog.getWindow();
        // Full width and a transparent background let the popup's own layout provide the visible
        // frame.
        window1.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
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
        txtPinContinue   = dialog.findViewById(R.id.mpin_txtMpinContinue);
        txtContinue.setVisibility(View.VISIBLE);
        resend_txtContinue.setVisibility(View.GONE);


        // getEditTexts hides the boxes beyond this length. getOTP later reads only the visible
        // boxes, so this call must happen before any digit is read.
        otpLength = SplashScreenActivity.initResponse.getOtpLength();
        getEditTexts(otpLength);

        editTextOne.requestFocus();

        // Every box gets its own TextWatcherNew, and all of them share the focus-moving logic.
        editTextOne.addTextChangedListener(new TextWatcherNew(editTextOne));
        editTextTwo.addTextChangedListener(new TextWatcherNew(editTextTwo));
        editTextThree.addTextChangedListener(new TextWatcherNew(editTextThree));
        editTextFour.addTextChangedListener(new TextWatcherNew(editTextFour));
        editTextFive.addTextChangedListener(new TextWatcherNew(editTextFive));
        editTextSix.addTextChangedListener(new TextWatcherNew(editTextSix));
        editTextSeven.addTextChangedListener(new TextWatcherNew(editTextSeven));
        editTextEight.addTextChangedListener(new TextWatcherNew(editTextEight));
        // The validity value is treated as seconds: 60 gives a 60000 ms countdown.
        if (SplashScreenActivity.initResponse.getOTPTimeValidator() > 0) {
            callOTPTimer(SplashScreenActivity.initResponse.getOTPTimeValidator() * 1000);
        }
        txtContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderChecksActivity.this.submitOTP();
            }
        });
        resend_txtContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // Resend repeats the whole original submit for the login geo, which posts order/check
            // again and opens a new popup if OTP is again required. A geo other than IN or US does
            // nothing.
            if(LoginActivity.loginResponse.getResponseData().getGeo().equalsIgnoreCase("IN")){
                submitOrderChequesIndia(v);
            }
            else if(LoginActivity.loginResponse.getResponseData().getGeo().equalsIgnoreCase("US")){
                SubmitOrderChecks(v);
            }

            }
        });
        dialog.show();
    }

    /**
     * Requires only the first four boxes to be non-empty, whatever the configured length. When
     * boxes five to eight are shown, getOTP reads them as they are, even if some are empty.
     */
    public void submitOTP() {
        try {

            final String otp1 = editTextOne.getText().toString().trim();
            final String otp2 = editTextTwo.getText().toString().trim();
            final String otp3 = editTextThree.getText().toString().trim();
            final String otp4 = editTextFour.getText().toString().trim();

            if (!otp1.equals("") && !otp2.equals("") && !otp3.equals("") && !otp4.equals("")) {
                validateOTP(getOTP());
            } else {

                Toast.makeText(OrderChecksActivity.this, "Please Enter the OTP", Toast.LENGTH_SHORT).show();
            }
        } catch (
                Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * The timer ticks every 1000 ms and shows whole seconds left; for 60000 ms the label counts
     * down from about 59. At the end, Continue is hidden and only the resend link is left.
     */
    public void callOTPTimer(int i) {
        cdt = new CountDownTimer(i, 1000) {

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

    /**
     * Only the strings "4" to "8" change which boxes are shown; any other value leaves the
     * visibility as the layout defines it.
     */
    private void getEditTexts(String otpLength) {
        try {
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
     * Posts the code with otpService "orderChecks" for the logged-in user. Any of the listed
     * status codes hands off to callNation. A successful reply with any other code shows its
     * message and then finishes the screen.
     */
    private void validateOTP(String otp) {
        try {

            final ProgressDialog progressDialog1 = new ProgressDialog(this);
            progressDialog1.setCancelable(false);
            progressDialog1.setMessage("Sending Request Please Wait...");
            progressDialog1.show();
            String url = getResources().getString(R.string.BASE_URL) +  "validate/otp";

            JSONObject obj = new JSONObject();
            try {

                obj.accumulate("userId", LoginActivity.loginResponse.getResponseData().getUserId());
                obj.accumulate("otpService", "orderChecks");
                obj.accumulate("otp", otp);
                obj.accumulate("isEncrypted", true);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            String requestJWT = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, obj);
            String requestMAC = JwtSecurity.SHA256(CommonUtil.encryptionKey);
            JSONObject otpModel = new JSONObject();
            try {
                otpModel.accumulate("data", requestJWT);
                otpModel.accumulate("data2", requestMAC);
                otpModel.accumulate("data3", getResources().getString(R.string.data3));

            } catch (JSONException e) {
                e.printStackTrace();
            }
            VolleyUtils.requestPostJSON(this, url, otpModel, new VolleyResponseListener() {
                @Override
                public void onError(String message) {
                    try {
                        progressDialog1.dismiss();
                        ResponseFailed error = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                        // An unparsed error only gets an alert, and the popup stays open. A parsed
                        // error with a message also dismisses the popup from the alert callback,
                        // and a parsed error without a message shows nothing.
                        if (error == null) {
                            CommonUtil.okAlert(OrderChecksActivity.this, message, () -> {
                            });
                        } else {
                            String errorMessage = error.getResponseData().getMessage();
                            if (errorMessage != null) {
                                CommonUtil.okAlert(OrderChecksActivity.this, errorMessage, () -> {
                                    if (dialog != null) {
                                        if (dialog.isShowing()) {
                                            dialog.dismiss();
                                        }
                                    }

                                });

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onResponse(Object response) {
                    progressDialog1.dismiss();
                    try {
                        progressDialog1.dismiss();

                        String responseJSON = JwtSecurity.decodeToJSON("", response.toString());
                        mpinRegisterSucessResponseModel = VolleyUtils.parseGsonResponse(responseJSON, MpinRegisterSucessResponseModel.class);
                        // A missing model or a status other than 200 leads to no alert at all;
                        // only the progress dialog is dismissed.
                        if (mpinRegisterSucessResponseModel != null && mpinRegisterSucessResponseModel.getStatus() == 200) {
                            if (mpinRegisterSucessResponseModel.getResponseData().getStatus().getStatusCode().equalsIgnoreCase("780")) {
                                callNation();

                            } else if (mpinRegisterSucessResponseModel.getResponseData().getStatus().getStatusCode().equalsIgnoreCase("785")) {
                                callNation();
                            } else if (mpinRegisterSucessResponseModel.getResponseData().getStatus().getStatusCode().equalsIgnoreCase("787")) {
                                callNation();
                            } else if (mpinRegisterSucessResponseModel.getResponseData().getStatus().getStatusCode().equalsIgnoreCase(" 2420")) {
                                callNation();
                            } else {
                                CommonUtil.showCustomAlert(OrderChecksActivity.this, mpinRegisterSucessResponseModel.getResponseData().getMessage(), AlertType.SUCCESS, () -> {
                                    OrderChecksActivity.this.finish();
                                });


                            }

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
     * The geo picks the result code: IN gives 102 and US gives 103. These match the
     * onActivityResult branches that reopen the India or US form. The screen finishes only after
     * the in-progress alert's callback runs, and any other geo neither alerts nor finishes.
     */
    private void callNation() {
        if(LoginActivity.loginResponse.getResponseData().getGeo().equalsIgnoreCase("IN")) {
            CommonUtil.okAlert(OrderChecksActivity.this, getResources().getString(R.string.orderchequeisinprogress_orderchequebook), () -> {
                setResult(102);
                OrderChecksActivity.this.finish();
            });
        }
        else if(LoginActivity.loginResponse.getResponseData().getGeo().equalsIgnoreCase("US")) {
            CommonUtil.okAlert(OrderChecksActivity.this, getResources().getString(R.string.orderchequeisinprogress_orderchequebook), () -> {
                setResult(103);
                OrderChecksActivity.this.finish();
            });

        }


    }


    /**
     * Joins the visible boxes in order from one to eight. For example, with length 6 and the
     * digits 1 to 6 entered, it returns "123456".
     */
    private String getOTP() {
        StringBuilder stringBuilder = new StringBuilder();

        if (editTextOne.getVisibility() == View.VISIBLE) {
            stringBuilder.append(editTextOne.getText().toString());
        }

        if (editTextTwo.getVisibility() == View.VISIBLE) {
            stringBuilder.append(editTextTwo.getText().toString());

        }
        if (editTextThree.getVisibility() == View.VISIBLE) {
            stringBuilder.append(editTextThree.getText().toString());

        }
        if (editTextFour.getVisibility() == View.VISIBLE) {
            stringBuilder.append(editTextFour.getText().toString());

        }
        if (editTextFive.getVisibility() == View.VISIBLE) {
            stringBuilder.append(editTextFive.getText().toString());

        }
        if (editTextSix.getVisibility() == View.VISIBLE) {
            stringBuilder.append(editTextSix.getText().toString());

        }
        if (editTextSeven.getVisibility() == View.VISIBLE) {
            stringBuilder.append(editTextSeven.getText().toString());


        }

        if (editTextEight.getVisibility() == View.VISIBLE) {
            stringBuilder.append(editTextEight.getText().toString());

        }

        String finalOtp = stringBuilder.toString();

        return finalOtp;
    }

    /**
     * The view passed to the constructor is not kept, so each instance acts on all eight boxes the
     * same way, whichever box it watches.
     */
    public class TextWatcherNew implements TextWatcher {
        public TextWatcherNew(View view) {
        }

        public void afterTextChanged(Editable editable) {
            // After one character is typed, every box that holds one character asks the next box
            // for focus, and the last request wins. For example, with boxes one to four filled,
            // focus ends on box five.
            if (editable.length() == 1) {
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

            } else if (editable.length() == 0) {

                // After a box is emptied, the checks run from box eight down, and the last one
                // that matches wins. For example, with boxes one and two filled and box three just
                // cleared, focus ends on box two.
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

        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }
    }
}
