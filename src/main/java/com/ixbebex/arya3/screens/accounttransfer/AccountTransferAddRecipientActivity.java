/*
 * Collects a new transfer recipient's full name and account number (typed twice), checks them
 * locally, and posts them to the server's add/thirdpartybeneficiary endpoint. onCreate binds the
 * views through initViews, adds text watchers that set or clear field errors as the user types,
 * and attaches the confirm, edit and back handlers. The two confirm handlers and continueButton
 * run the same field checks and then call addRecipient. addRecipient sends an encoded payload
 * behind a blocking progress dialog. From the reply it either switches which panel is visible for
 * a name check, or stores the saved recipient in AccountTransferUtil.selectedRecipient and
 * finishes with a result. Every submit path reads the customer's own accounts from
 * AccountsActivity.customerInquiry, so that static must be populated before these handlers run.
 */
package com.ixbebex.arya3.screens.accounttransfer;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.ixbebex.arya3.R;
import com.ixbebex.arya3.dto.AccountTransferRecipientsData;
import com.ixbebex.arya3.screens.accounts.AccountsActivity;
import com.ixbebex.arya3.screens.enums.AlertType;
import com.ixbebex.arya3.serverobjects.failedscenario.ResponseFailed;
import com.ixbebex.arya3.serverobjects.thirdpartybeneficiaryaddsuccess.ThirdPartyBeneficiaryAddSuccessResponse;
import com.ixbebex.arya3.serverobjects.thirdpartybeneficiaryaddsuccess.ThirdPartyBeneficiaryResponse;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import org.json.JSONObject;

/**
 * Screen state lives in the view fields and in which of four LinearLayout panels is visible: the
 * initial form, the confirm panel, the found panel and the not-found panel. The validation flags
 * are rewritten on every submit rather than carried between taps.
 */
public class AccountTransferAddRecipientActivity extends AppCompatActivity {

    private static final String TAG = "AccountTransferAddRecipientActivity";

    /**
     * Shared by every submit path: a failed check vibrates for 50 ms and attaches the animation
     * below to the offending TextInputLayout.
     */
    Vibrator vibrator;
    Animation animation;
    /**
     * Set by each submit path. In the two confirm handlers every check overwrites it, so its final
     * value comes from the account-number match step, and a separate fullName test guards the call
     * to addRecipient.
     */
    boolean validated = false;
    /**
     * Per-field results used only by continueButton, which combines all three into validated.
     */
    boolean validAccName = false;
    boolean validAccNo = false;
    boolean validAccNoConfirm = false;
    private LinearLayout recipientsFoundLinearLayout, layoutAddRecipientInitialView, recipientsNotFoundLinearLayout, recipientsConfirmLinearLayout;
    private TextView recipientFoundTextview, textViewConfirmfoundRecipient, textViewEditFoundRecipient,
            fullNameTextviewAddRecipient, accountNumberTextview, fullNameTextview, textviewEditAddRecipient,
            textViewConfirmAddRecipient, nameDoesnotMatchTextview;
    private TextInputLayout textInputLayoutRecipientName, textInputLayoutAmountAddRedipient;
    private ImageButton imgBtnBackAddRecipients;
    private EditText fullNameEditText, accountNumberEditText, accountNumberConfirmEditText;
    private TextView accountNumberTextviewAddRecipient;
    private TextInputLayout textInputLayoutAccountNumberConfirmAddRedipient;
    /**
     * Gate the empty-field errors in the two text watchers. Each watcher sets its flag back to
     * true after every edit.
     */
    boolean accntName = true, accntNo = true;
    /**
     * Each watcher appends an error string here whenever its field becomes empty, so it grows with
     * every such edit.
     */
    String sMessage = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_transfer_add_recipient);

        // initViews must run before the listeners below are attached, because every listener
        // dereferences the fields it assigns.
        initViews();
        // Loaded once and reused for every field that fails a check.
        animation = AnimationUtils.loadAnimation(this, R.anim.buttonanimator);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        fullNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Puts the name text back in the lightnavy color on every keystroke.
                fullNameEditText.setTextColor(getResources().getColor(R.color.lightnavy));
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty name shows the validUserName_addrecipients error. Any non-empty value
                // clears it whatever the account number field holds, because both remaining
                // branches do the same thing.
                if (accntName) {
                    if (TextUtils.isEmpty(fullNameEditText.getText().toString())) {
                        sMessage = sMessage + getApplicationContext().getString(R.string.validUserName_addrecipients);
                        textInputLayoutRecipientName.setError(getApplicationContext().getString(R.string.validUserName_addrecipients));
                    } else if (!TextUtils.isEmpty(accountNumberEditText.getText().toString())) {
                        textInputLayoutRecipientName.setErrorEnabled(false);
                    } else {
                        textInputLayoutRecipientName.setErrorEnabled(false);
                    }

                }
                accntName = true;
            }
        });

        accountNumberEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Puts the account number text back in the lightnavy color on every keystroke.
                accountNumberEditText.setTextColor(getResources().getColor(R.color.lightnavy));

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (accntNo) {

                    // Deleting the last character turns the error on and typing one character
                    // turns it off. The check uses the untrimmed text, so a field of only spaces
                    // clears the error here but is still rejected on submit after trim().
                    if (TextUtils.isEmpty(accountNumberEditText.getText().toString())) {
                        sMessage = sMessage + getApplicationContext().getString(R.string.validPassword);
                        textInputLayoutAmountAddRedipient.setError(getApplicationContext().getString(R.string.validPassword));

                    } else {
                        textInputLayoutAmountAddRedipient.setErrorEnabled(false);
                    }
                }
                accntNo = true;
            }

        });

        // Runs when the user confirms from the found panel. It repeats the whole submit validation
        // and calls addRecipient again with the current field values.
        textViewConfirmfoundRecipient.setOnClickListener(view -> {
            String fullName = fullNameEditText.getText().toString().trim();
            String accNo = accountNumberEditText.getText().toString().trim();
            String accNoConfirm = accountNumberConfirmEditText.getText().toString().trim();
            boolean m_homeBankingAccount = false;
            int j;
            // Flags the entered number if it equals, ignoring case, the number of any of the
            // customer's own accounts; the loop scans the whole array. In this handler the toast
            // is shown and the checks below still run.
            for (j = 0; j < AccountsActivity.customerInquiry.getResponseData().getCustomerAccounts().length; j++) {
                if (accNo.equalsIgnoreCase(AccountsActivity.customerInquiry.getResponseData().getCustomerAccounts()[j].getAccountNo()))
                    m_homeBankingAccount = true;
            }
            if (m_homeBankingAccount) {
                Toast.makeText(this, "The account number can't be added", Toast.LENGTH_SHORT).show();
            }

            // Each trimmed field that is empty gets its own error text, a 50 ms vibration and the
            // animation.
            if (fullName.isEmpty()) {
                textInputLayoutRecipientName.setError("Required Full Name");
                vibrator.vibrate(50);
                textInputLayoutRecipientName.setAnimation(animation);
                validated = false;
            } else {
                textInputLayoutRecipientName.setError(null);
                validated = true;
            }
            if (accNo.isEmpty()) {
                textInputLayoutAmountAddRedipient.setError("Required Account Number");
                vibrator.vibrate(50);
                textInputLayoutAmountAddRedipient.setAnimation(animation);
                validated = false;
            } else {
                textInputLayoutAmountAddRedipient.setError(null);
                validated = true;
            }
            if (accNoConfirm.isEmpty()) {
                textInputLayoutAccountNumberConfirmAddRedipient.setError("Required Account Number");
                vibrator.vibrate(50);
                textInputLayoutAccountNumberConfirmAddRedipient.setAnimation(animation);
                validated = false;
            } else {
                textInputLayoutAccountNumberConfirmAddRedipient.setError(null);
                validated = true;
            }
            // Both numbers must be non-empty and identical. For example, 12345 against 12354 flags
            // both fields and sets validated to false. If either number is empty, both fields are
            // flagged again.
            if ((!accNo.isEmpty()) && (!accNoConfirm.isEmpty())) {
                if (!accNo.equals(accNoConfirm)) {
                    textInputLayoutAmountAddRedipient.setError("Required Account Number");
                    textInputLayoutAccountNumberConfirmAddRedipient.setError("Required Account Number");
                    vibrator.vibrate(50);
                    textInputLayoutAmountAddRedipient.setAnimation(animation);
                    textInputLayoutAccountNumberConfirmAddRedipient.setAnimation(animation);
                    validated = false;
                } else {
                    textInputLayoutAmountAddRedipient.setError(null);
                    textInputLayoutAccountNumberConfirmAddRedipient.setError(null);
                    validated = true;
                }
            } else {
                textInputLayoutAmountAddRedipient.setError("Required Account Number");
                textInputLayoutAccountNumberConfirmAddRedipient.setError("Required Account Number");
                vibrator.vibrate(50);
                textInputLayoutAmountAddRedipient.setAnimation(animation);
                textInputLayoutAccountNumberConfirmAddRedipient.setAnimation(animation);
                validated = false;
            }

            // Submits only when the match step passed and a name is present. The summary text
            // views receive the values at once, before the server replies.
            if (validated && !fullName.isEmpty()) {
                addRecipient(fullName, accNo, false, true);
                fullNameTextviewAddRecipient.setText(fullName);
                fullNameTextview.setText(fullName);
                accountNumberTextview.setText(accNo);
            } else {
                validated = false;
            }
        });

        // Same validation and submit as the found-panel confirm handler, bound to the confirm
        // control of the add form.
        textViewConfirmAddRecipient.setOnClickListener(view -> {
            String fullName = fullNameEditText.getText().toString().trim();
            String accNo = accountNumberEditText.getText().toString().trim();
            String accNoConfirm = accountNumberConfirmEditText.getText().toString().trim();
            boolean m_homeBankingAccount = false;
            int j;
            // Own-account check; as in the other confirm handler, a match only shows the toast.
            for (j = 0; j < AccountsActivity.customerInquiry.getResponseData().getCustomerAccounts().length; j++) {
                if (accNo.equalsIgnoreCase(AccountsActivity.customerInquiry.getResponseData().getCustomerAccounts()[j].getAccountNo()))
                    m_homeBankingAccount = true;
            }
            if (m_homeBankingAccount) {
                Toast.makeText(this, "The account number can't be added", Toast.LENGTH_SHORT).show();
            }

            if (fullName.isEmpty()) {
                textInputLayoutRecipientName.setError("Required Full Name");
                vibrator.vibrate(50);
                textInputLayoutRecipientName.setAnimation(animation);
                validated = false;
            } else {
                textInputLayoutRecipientName.setError(null);
                validated = true;
            }
            if (accNo.isEmpty()) {
                textInputLayoutAmountAddRedipient.setError("Required Account Number");
                vibrator.vibrate(50);
                textInputLayoutAmountAddRedipient.setAnimation(animation);
                validated = false;
            } else {
                textInputLayoutAmountAddRedipient.setError(null);
                validated = true;
            }
            if (accNoConfirm.isEmpty()) {
                textInputLayoutAccountNumberConfirmAddRedipient.setError("Required Account Number");
                vibrator.vibrate(50);
                textInputLayoutAccountNumberConfirmAddRedipient.setAnimation(animation);
                validated = false;
            } else {
                textInputLayoutAccountNumberConfirmAddRedipient.setError(null);
                validated = true;
            }
            if ((!accNo.isEmpty()) && (!accNoConfirm.isEmpty())) {
                if (!accNo.equals(accNoConfirm)) {
                    textInputLayoutAmountAddRedipient.setError("Required Account Number");
                    textInputLayoutAccountNumberConfirmAddRedipient.setError("Required Account Number");
                    vibrator.vibrate(50);
                    textInputLayoutAmountAddRedipient.setAnimation(animation);
                    textInputLayoutAccountNumberConfirmAddRedipient.setAnimation(animation);
                    validated = false;
                } else {
                    textInputLayoutAmountAddRedipient.setError(null);
                    textInputLayoutAccountNumberConfirmAddRedipient.setError(null);
                    validated = true;
                }
            } else {
                textInputLayoutAmountAddRedipient.setError("Required Account Number");
                textInputLayoutAccountNumberConfirmAddRedipient.setError("Required Account Number");
                vibrator.vibrate(50);
                textInputLayoutAmountAddRedipient.setAnimation(animation);
                textInputLayoutAccountNumberConfirmAddRedipient.setAnimation(animation);
                validated = false;
            }

            // On success the name goes to both name views and the number to the summary view,
            // matching the other submit paths.
            if (validated && !fullName.isEmpty()) {
                addRecipient(fullName, accNo, false, true);
                fullNameTextviewAddRecipient.setText(fullName);
                fullNameTextview.setText(fullName);
                accountNumberTextview.setText(accNo);
            } else {
                validated = false;
            }
        });

        // Leaves the found panel and shows the confirm panel again so the entries can be changed.
        textViewEditFoundRecipient.setOnClickListener(view -> {
            recipientsConfirmLinearLayout.setVisibility(View.VISIBLE);
            recipientsFoundLinearLayout.setVisibility(View.GONE);
        });

        // Restores the initial form and the confirm panel and hides both result panels, whichever
        // one the last reply showed.
        textviewEditAddRecipient.setOnClickListener(view -> {
            layoutAddRecipientInitialView.setVisibility(View.VISIBLE);
            recipientsConfirmLinearLayout.setVisibility(View.VISIBLE);
            recipientsFoundLinearLayout.setVisibility(View.GONE);
            recipientsNotFoundLinearLayout.setVisibility(View.GONE);
        });

        // Back closes the screen without setting a result.
        imgBtnBackAddRecipients.setOnClickListener(view->finish());

    }

    /**
     * Binds every view field from activity_account_transfer_add_recipient.
     * textInputLayoutAmountAddRedipient is bound to the id
     * textInputLayoutAccountNumberAddRedipient and receives all account-number errors.
     */
    private void initViews() {
        recipientsFoundLinearLayout = (LinearLayout) findViewById(R.id.recipientsFoundLinearLayout);
        layoutAddRecipientInitialView = (LinearLayout) findViewById(R.id.layoutAddRecipientInitialView);
        recipientsNotFoundLinearLayout = (LinearLayout) findViewById(R.id.recipientsNotFoundLinearLayout);
        recipientsConfirmLinearLayout = (LinearLayout) findViewById(R.id.recipientsConfirmLinearLayout);
        textViewConfirmfoundRecipient = (TextView) findViewById(R.id.textViewConfirmfoundRecipient);
        textViewEditFoundRecipient = (TextView) findViewById(R.id.textViewEditFoundRecipient);
        fullNameTextviewAddRecipient = (TextView) findViewById(R.id.fullNameTextviewAddRecipient);
        accountNumberTextview = (TextView) findViewById(R.id.accountNumberTextview);
        fullNameTextview = (TextView) findViewById(R.id.fullNameTextview);
        textviewEditAddRecipient = (TextView) findViewById(R.id.textviewEditAddRecipient);
        textViewConfirmAddRecipient = (TextView) findViewById(R.id.textViewConfirmAddRecipient);
        nameDoesnotMatchTextview = (TextView) findViewById(R.id.nameDoesnotMatchTextview);
        textInputLayoutRecipientName = (TextInputLayout) findViewById(R.id.textInputLayoutRecipientName);
        textInputLayoutAmountAddRedipient = (TextInputLayout) findViewById(R.id.textInputLayoutAccountNumberAddRedipient);
        recipientFoundTextview = (TextView) findViewById(R.id.recipientFoundTextview);
        fullNameEditText = (EditText) findViewById(R.id.fullNameEditText);
        accountNumberEditText = (EditText) findViewById(R.id.accountNumberEditText);
        accountNumberConfirmEditText = (EditText) findViewById(R.id.accountNumberConfirmEditText);
        accountNumberTextviewAddRecipient = (TextView) findViewById(R.id.accountNumberTextviewAddRecipient);
        imgBtnBackAddRecipients = (ImageButton) findViewById(R.id.imgBtnBackAddRecipients);
        textInputLayoutAccountNumberConfirmAddRedipient = (TextInputLayout) findViewById(R.id.textInputLayoutAccountNumberConfirmAddRedipient);
    }

    /**
     * Submit path that takes a View, the signature Android uses for click handlers; the view is
     * not read. Here an own-account match shows the toast and returns before any field check. Each
     * field's result is tracked in its own flag.
     */
    public void continueButton(View view) {
        String fullName = fullNameEditText.getText().toString().trim();
        String accNo = accountNumberEditText.getText().toString().trim();
        String accNoConfirm = accountNumberConfirmEditText.getText().toString().trim();
        boolean m_homeBankingAccount = false;
        int j;
        // Case-insensitive comparison against every account in AccountsActivity.customerInquiry;
        // the loop does not stop at the first match.
        for (j = 0; j < AccountsActivity.customerInquiry.getResponseData().getCustomerAccounts().length; j++) {
            if (accNo.equalsIgnoreCase(AccountsActivity.customerInquiry.getResponseData().getCustomerAccounts()[j].getAccountNo()))
                m_homeBankingAccount = true;
        }
        if (m_homeBankingAccount) {
            Toast.makeText(this, "The account number can't be added", Toast.LENGTH_SHORT).show();
            return;
        }

        // An empty trimmed name sets the error, vibrates, animates and clears validAccName.
        if (fullName.isEmpty()) {
            textInputLayoutRecipientName.setError("Required Full Name");
            vibrator.vibrate(50);
            textInputLayoutRecipientName.setAnimation(animation);
            validAccName = false;

        } else {
            textInputLayoutRecipientName.setError(null);
            validAccName = true;
        }
        if (accNo.isEmpty()) {
            textInputLayoutAmountAddRedipient.setError("Required Account Number");
            vibrator.vibrate(50);
            textInputLayoutAmountAddRedipient.setAnimation(animation);
            validAccNo = false;
        } else {
            textInputLayoutAmountAddRedipient.setError(null);
            validAccNo = true;
        }
        // The confirmation field is checked on its own first, so an empty confirmation shows its
        // error even when the first number is filled.
        if (accNoConfirm.isEmpty()) {
            textInputLayoutAccountNumberConfirmAddRedipient.setError("Required Account Number");
            vibrator.vibrate(50);
            textInputLayoutAccountNumberConfirmAddRedipient.setAnimation(animation);
            validAccNoConfirm = false;
        } else {
            textInputLayoutAccountNumberConfirmAddRedipient.setError(null);
            validAccNoConfirm = true;
        }
        // The match step can overturn the per-field results. For example, 111 and 112 are both
        // non-empty, yet they end with validAccNo and validAccNoConfirm set to false.
        if ((!accNo.isEmpty()) && (!accNoConfirm.isEmpty())) {
            if (!accNo.equals(accNoConfirm)) {
                textInputLayoutAmountAddRedipient.setError("Required Account Number");
                textInputLayoutAccountNumberConfirmAddRedipient.setError("Required Account Number");
                vibrator.vibrate(50);
                textInputLayoutAmountAddRedipient.setAnimation(animation);
                textInputLayoutAccountNumberConfirmAddRedipient.setAnimation(animation);
                validAccNo = false;
                validAccNoConfirm = false;
            } else {
                textInputLayoutAmountAddRedipient.setError(null);
                textInputLayoutAccountNumberConfirmAddRedipient.setError(null);
                validAccNo = true;
                validAccNoConfirm = true;
            }
        } else {
            textInputLayoutAmountAddRedipient.setError("Required Account Number");
            textInputLayoutAccountNumberConfirmAddRedipient.setError("Required Account Number");
            vibrator.vibrate(50);
            textInputLayoutAmountAddRedipient.setAnimation(animation);
            textInputLayoutAccountNumberConfirmAddRedipient.setAnimation(animation);
            validAccNo = false;
            validAccNoConfirm = false;
        }

        // validated is true only when all three flags are true. A filled name with 111 and 112
        // gives true, false, false, so nothing is sent.
        if (validAccName && validAccNo && validAccNoConfirm) {
            validated = true;
        } else {
            validated = false;
        }

        if (validated) {
            addRecipient(fullName, accNo, false, true);
            fullNameTextviewAddRecipient.setText(fullName);
            fullNameTextview.setText(fullName);
            accountNumberTextview.setText(accNo);
        }
    }

    /**
     * Posts the recipient to BASE_URL plus add/thirdpartybeneficiary and drives the next screen
     * state from the reply. The third argument is sent as beneficiaryNameCheck, and every call in
     * this class passes false.
     */
    private void addRecipient(String accName, String accountNo, boolean thirdPartyBeneficiaryNameCheck, boolean watermark) {
        // The dialog cannot be cancelled, so the screen stays blocked until one of the two
        // callbacks dismisses it.
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.add_third_party_recipient));
        progressDialog.show();

        // BASE_URL must end with a separator, because the path is appended directly.
        String url = getResources().getString(R.string.BASE_URL) + "add/thirdpartybeneficiary";

        // accumulate on a fresh JSONObject stores each key once, the same as put. The try only
        // covers the JSONException it can throw.
        JSONObject dataJson = new JSONObject();
        try {
            dataJson.accumulate("beneficiaryName", accName);
            dataJson.accumulate("recipientBankAcc", accountNo);
            dataJson.accumulate("beneficiaryNameCheck", thirdPartyBeneficiaryNameCheck);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The inner JSON is encoded with CommonUtil.encryptionKey and sent as data. data2 carries
        // JwtSecurity.SHA256 of the same key, and data3 carries the data_version string resource.
        String encryptedData = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, dataJson);
        String sha256Data = JwtSecurity.SHA256(CommonUtil.encryptionKey);

        JSONObject dataJson1 = new JSONObject();
        try {
            dataJson1.accumulate("data", encryptedData);
            dataJson1.accumulate("data2", sha256Data);
            dataJson1.accumulate("data3", getResources().getString(R.string.data_version));
        } catch (Exception e) {
            e.printStackTrace();
        }


        VolleyUtils.requestPostJSON(this, url, dataJson1, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                // The error body is parsed as ResponseFailed. If that succeeds its message is
                // shown, otherwise the raw message is shown. The dialog is dismissed first, and
                // both alerts finish the activity when acknowledged, so an error always ends this
                // screen.
                Log.d("AddRecipient Error", "" + message);
                ResponseFailed responseFailed = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                progressDialog.dismiss();
                if (responseFailed != null) {
                    CommonUtil.okAlert(AccountTransferAddRecipientActivity.this, responseFailed.getResponseData().getMessage(), () -> AccountTransferAddRecipientActivity.this.finish());
                } else {
                    CommonUtil.okAlert(AccountTransferAddRecipientActivity.this, message, () -> AccountTransferAddRecipientActivity.this.finish());
                }
            }

            @Override
            public void onResponse(Object response) {
                Log.d("TAG ", "Add Recipient Success Encrypted Response " + response.toString());
                // The reply is decoded with JwtSecurity.decodeToJSON before Gson parses it into
                // the success type.
                String decodedResponse = JwtSecurity.decodeToJSON("", response.toString());
                ThirdPartyBeneficiaryAddSuccessResponse successResponse = VolleyUtils.parseGsonResponse(decodedResponse, ThirdPartyBeneficiaryAddSuccessResponse.class);
                // nextStep checkThirdPartyBeneficiaryName means the server returned the account
                // holder's name. If it equals the typed name ignoring case ('jane doe' against
                // 'Jane Doe'), the found panel and its label are shown; otherwise the not-found
                // panel is shown. The confirm panel is hidden in both cases.
                if (successResponse.getResponseData().getNextStep().equalsIgnoreCase("checkThirdPartyBeneficiaryName")) {
                    if (successResponse.getResponseData().getFullName().equalsIgnoreCase(accName)) {
                        recipientsFoundLinearLayout.setVisibility(View.VISIBLE);
                        recipientFoundTextview.setVisibility(View.VISIBLE);
                        recipientsConfirmLinearLayout.setVisibility(View.GONE);
                    } else {
                        recipientsNotFoundLinearLayout.setVisibility(View.VISIBLE);
                        recipientsConfirmLinearLayout.setVisibility(View.GONE);
                    }
                } else {
                    Log.d("TAG ", "Add Recipient Success Encrypted Response " + response.toString());
                    // Any other nextStep is treated as a saved recipient. The same decoded text is
                    // parsed again as ThirdPartyBeneficiaryResponse, and its number, type, name
                    // and id are copied into an AccountTransferRecipientsData.
                    ThirdPartyBeneficiaryResponse recipientResponse = VolleyUtils.parseGsonResponse(decodedResponse, ThirdPartyBeneficiaryResponse.class);
                    AccountTransferRecipientsData data = new AccountTransferRecipientsData();
                    data.setBeneficiaryAccNo(recipientResponse.getResponseData().getResponse().getRecipientBankAcc());
                    data.setBeneficiaryAccType(recipientResponse.getResponseData().getResponse().getAccountType());
                    data.setBeneficiaryName(recipientResponse.getResponseData().getResponse().getBeneficiaryName());
                    data.setThirdPartyBeneficiaryId(recipientResponse.getResponseData().getResponse().getThirdPartyBeneficiaryId());
                    // Published through the static AccountTransferUtil.selectedRecipient,
                    // replacing any earlier selection.
                    AccountTransferUtil.selectedRecipient = data;
                    // After the success alert is acknowledged, the activity returns result code
                    // 600 and finishes.
                    CommonUtil.showCustomAlert(AccountTransferAddRecipientActivity.this, recipientResponse.getResponseData().getMessage(), AlertType.SUCCESS, () -> {
                        setResult(600);
                        AccountTransferAddRecipientActivity.this.finish();
                    });
                }
                // On this path the dialog is dismissed last, after the panels or the alert have
                // been set up.
                progressDialog.dismiss();
            }
        });
    }

    /**
     * A touch that goes down outside the focused EditText clears its focus and hides the soft
     * keyboard. The event is always passed on to super, so the touched view still gets its normal
     * handling.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {

            // Only an EditText focus is handled; taps while any other view or no view has focus
            // pass straight through.
            View v = getCurrentFocus();

            if (v instanceof EditText) {

                Rect outRect = new Rect();

                // getGlobalVisibleRect uses the same screen coordinates as getRawX and getRawY, so
                // the containment test holds whatever the scroll position or window offset.
                v.getGlobalVisibleRect(outRect);

                if (!outRect.contains((int)ev.getRawX(), (int)ev.getRawY())) {

                    v.clearFocus();
                    Log.i("LoginActivity", "(error!=null) : 1234546789");

                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                    // Uses the window token of the view that just lost focus; the flags value 0
                    // requests no special hide behaviour.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }

        return super.dispatchTouchEvent(ev);
    }

}
