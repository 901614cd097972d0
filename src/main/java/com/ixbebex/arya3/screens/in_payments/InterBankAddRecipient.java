/*
 * Screen for entering an inter-bank transfer recipient. It checks the IFSC code with the server
 * while the user types, then submits the recipient. initViews wires the field watchers, the submit
 * button and the account-type spinner. The spinner's lists are copied from the static
 * InterBankTransferUtil.accountTypes map, so prepareAccountTypeData must fill that map first.
 * Typing an 11-character IFSC calls ValidateIFSC, which sets isIFSCValid and fills the bank and
 * branch fields. Submit needs both inputValidations and isIFSCValid before addRecipient posts the
 * data; on server success the screen returns result code 2 and closes.
 */
package com.ixbebex.arya3.screens.in_payments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.ixbebex.arya3.R;
import com.ixbebex.arya3.screens.enums.AlertType;
import com.ixbebex.arya3.screens.user.LoginActivity;
import com.ixbebex.arya3.serverobjects.InterbankIFSCValidationResponse.InterbankIFSCValidation;
import com.ixbebex.arya3.serverobjects.failedscenario.ResponseFailed;
import com.ixbebex.arya3.serverobjects.interbanktransferresponse.InterBankAddRecipientResponse;
import com.ixbebex.arya3.serverobjects.loginresponse.PagewiseConfig;
import com.ixbebex.arya3.utils.CommonAlert;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.CustomAlert;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InterBankAddRecipient extends AppCompatActivity {
    private String TAG = "InterBankAddRecipient";
    ImageButton backArrow;
    TextView textViewSpinner_accounttype_add_recipient, textViewAccountTypeAddRecipientInterBankTransfer;
    Spinner accountTypeSpinner;
    EditText recipientName, accountNumber, ifsc, bankName, branch;
    TextInputLayout recipientTextLayout, accountNumberTextLayout, ifscTextLayout,
            bankNameTextLayout, branchTextLayout;
    Animation shake;
    Vibrator vibe;
    TextView txtViewSubmit;
    /**
     * Reset to false on every IFSC edit and set to true only by a status 200 reply in
     * ValidateIFSC, so submit is blocked until the current code has passed the server check.
     */
    boolean isIFSCValid = false;
    /**
     * Holds the last message from a status "400" IFSC error reply, for the submit button to show;
     * an empty value makes submit show "IFSC Required" instead.
     */
    String ifscError = "";
    /**
     * Spinner position of the current account-type selection; it stays -1 until onItemSelected
     * first fires, and the dropdown adapter reads it to highlight that row.
     */
    int fromAccountSelectedItem = -1;
    /**
     * Display values and their codes in the same map order, so one spinner position indexes both
     * lists; position 0 is the "Select Account Type" placeholder in each.
     */
    ArrayList accountTypes;
    ArrayList accountTypeCodes;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inter_bank_add_recipient);
        // The shake animation and vibrator are assigned after initViews, which is enough because
        // only listeners that run on later user input use them.
        initViews();

        shake = AnimationUtils.loadAnimation(this, R.anim.buttonanimator);
        vibe = (Vibrator) getSystemService(InterBankAddRecipient.this.VIBRATOR_SERVICE);

        backArrow.setOnClickListener(v -> {
            finish();
        });
    }

    private void initViews() {
        backArrow = findViewById(R.id.imgBtnBackAddRecipients);
        recipientTextLayout = findViewById(R.id.textInputLayoutRecipientName);
        accountNumberTextLayout = findViewById(R.id.textInputLayoutAccountNumberAddRedipient);
        textViewSpinner_accounttype_add_recipient = findViewById(R.id.textViewSpinner_accounttype_add_recipient);
        textViewAccountTypeAddRecipientInterBankTransfer =
                findViewById(R.id.textViewAccountTypeAddRecipientInterBankTransfer);
        accountTypeSpinner = findViewById(R.id.spinnerAccountTypeAddRecipienttInterBankTransfer);
        ifscTextLayout = findViewById(R.id.textInputLayoutIFSCAddRedipient);
        bankNameTextLayout = findViewById(R.id.textInputLayoutBankNameAddRedipient);
        branchTextLayout = findViewById(R.id.textInputLayoutBranchAddRedipient);
        txtViewSubmit = findViewById(R.id.txtViewSubmit);

        recipientName = findViewById(R.id.fullNameEditText);
        accountNumber = findViewById(R.id.accountNumberEditText);
        ifsc = findViewById(R.id.ifscEditText);
        bankName = findViewById(R.id.bankNameEditText);
        branch = findViewById(R.id.branchEditText);

        // Every IFSC edit clears the field error and marks the code unchecked, and exactly 11
        // characters triggers a server check. Typing the 11th character calls ValidateIFSC; a 12th
        // character resets the flag without a call; deleting back to 11 calls it again.
        ifsc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                ifscTextLayout.setErrorEnabled(false);
                isIFSCValid = false;
                // The length test uses the untrimmed text, while ValidateIFSC sends the trimmed
                // text.
                if (ifsc.getText().toString().length() == 11) {
                    ValidateIFSC();
                }
            }
        });

        // Clears the name error as soon as the user edits, so a message from an earlier submit
        // does not stay after the field is corrected.
        recipientName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1,
                                          int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                recipientTextLayout.setErrorEnabled(false);
            }
        });

        // Same error clearing for the account number field.
        accountNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1,
                                          int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                accountNumberTextLayout.setErrorEnabled(false);
            }
        });

        // Same error clearing for the bank name field; it also fires when ValidateIFSC fills this
        // field.
        bankName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                bankNameTextLayout.setErrorEnabled(false);
            }
        });

        // Same error clearing for the branch field; it also fires when ValidateIFSC fills this
        // field.
        branch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                branchTextLayout.setErrorEnabled(false);
            }
        });


        // inputValidations runs first on every tap and shows its own error. If it fails while the
        // IFSC is valid, nothing more happens. If the IFSC is unchecked, the IFSC field also
        // shakes and shows an error, so an empty name with an unchecked IFSC shows both messages.
        txtViewSubmit.setOnClickListener(v -> {
            if (inputValidations() && isIFSCValid) {
                addRecipient();
            } else if (!isIFSCValid){
                ifscTextLayout.startAnimation(shake);
                // No server message has been stored yet, so the generic message is used and kept
                // in ifscError.
                if (ifscError.equals("")) {
                    ifscError = "IFSC Required";
                }
                ifscTextLayout.setError(ifscError);
                vibe.vibrate(50);
            }
        });

        // Must run before the two list copies below, which read the map it rebuilds.
        prepareAccountTypeData();

        // values() and keySet() of the LinkedHashMap follow insertion order, so
        // accountTypes.get(i) is the label for accountTypeCodes.get(i); addRecipient relies on
        // this to send the code for the chosen label.
        accountTypes = new ArrayList(InterBankTransferUtil.accountTypes.values());
        accountTypeCodes = new ArrayList(InterBankTransferUtil.accountTypes.keySet());
        // Overrides the dropdown rows so the row matching the current selection gets the blue
        // background and white text, unless it is the placeholder at position 0.
        ArrayAdapter accountTypeAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, accountTypes) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) super.getView(position, convertView, parent);
                if (position == fromAccountSelectedItem) {
                    if (position != 0) {
                        view.setBackgroundColor(getResources().getColor(R.color
                                .backgroundblue));
                        tv.setTextColor(getResources().getColor(R.color.white));
                    }
                }
                return view;
            }

        };

        accountTypeSpinner.setAdapter(accountTypeAdapter);

        // Records the chosen position for the dropdown highlight. It hides the hint label once a
        // real type is picked; picking the placeholder again does not show the label again.
        accountTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                fromAccountSelectedItem = position;
                if (position != 0) {
                    textViewSpinner_accounttype_add_recipient.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Replaces the static map on each call, so the entries match the current login configuration.
     * The placeholder goes in first with equal key and value, so it always sits at position 0.
     * Each configured type is then keyed by its code; a repeated code overwrites the label but
     * keeps its first position. With no login response or no InterBankTransfer config, the map
     * holds only the placeholder.
     */
    private void prepareAccountTypeData() {
        InterBankTransferUtil.accountTypes = new LinkedHashMap<>();
        InterBankTransferUtil.accountTypes.put("Select Account Type", "Select Account Type");
        if (LoginActivity.loginResponse != null &&
                LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getInterBankTransfer() != null) {
            PagewiseConfig.InterBankTransfer.RecipientAccountType[] accountTypes = LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getInterBankTransfer().getRecipientAccountTypes();
            for (PagewiseConfig.InterBankTransfer.RecipientAccountType accountType : accountTypes) {
                InterBankTransferUtil.accountTypes.put(accountType.getCode(), accountType.getValue());
            }
        }
    }

    /**
     * Checks the fields in a fixed order: name, account number, account type, IFSC, bank name,
     * branch. It stops at the first failure with a shake, an error message and a 50 ms vibration,
     * and returns true only when every check passes. Only one field error is shown per tap.
     */
    private boolean inputValidations() {
        if (!recipientName.getText().toString().trim().isEmpty()) {
            if (!accountNumber.getText().toString().trim().isEmpty()) {
                // The length is taken from the untrimmed text, so "12" fails here but "  12"
                // passes because it is four characters long.
                if (accountNumber.getText().toString().length() < 3) {
                    accountNumberTextLayout.startAnimation(shake);
                    accountNumberTextLayout.setError("Account Number Should be Minimum 3 Digits");
                    vibe.vibrate(50);
                } else {
                    if (accountTypeSpinner.getSelectedItemPosition() > 0) {
                        if (!ifsc.getText().toString().trim().isEmpty()) {
                            if (!bankName.getText().toString().trim().isEmpty()) {
                                if (!branch.getText().toString().trim().isEmpty()) {
                                    return true;
                                } else {
                                    branchTextLayout.startAnimation(shake);
                                    branchTextLayout.setError("Branch Required");
                                    vibe.vibrate(50);
                                }

                            } else {
                                bankNameTextLayout.startAnimation(shake);
                                bankNameTextLayout.setError("Bank Name Required");
                                vibe.vibrate(50);
                            }
                        } else {
                            ifscTextLayout.startAnimation(shake);
                            ifscTextLayout.setError("IFSC Required");
                            vibe.vibrate(50);
                        }
                    } else {
                        // A missing account type only vibrates; no shake or message is shown
                        // because the spinner has no error layout.
                        vibe.vibrate(50);
                    }
                }
            } else {
                accountNumberTextLayout.startAnimation(shake);
                accountNumberTextLayout.setError("Account Number Required");
                vibe.vibrate(50);
            }
        } else {
            recipientTextLayout.startAnimation(shake);
            recipientTextLayout.setError("Recipient Name Required");
            vibe.vibrate(50);
        }
        return false;
    }


    /**
     * Shows a non-cancelable progress dialog and posts the trimmed IFSC to the ifscSearch
     * endpoint. The reply decides isIFSCValid and may fill the bank and branch fields. Each
     * callback dismisses the dialog, so the screen stays blocked until a reply or error arrives.
     */
    public void ValidateIFSC() {

        final ProgressDialog progressDialog = new ProgressDialog(InterBankAddRecipient.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.fetching_data));
        progressDialog.show();

        String URL = getResources().getString(R.string.BASE_URL) + "in/interBankTransfer/ifscSearch";

        JSONObject jsonObject = new JSONObject();
        // A JSONException here is only logged, and the request is still built and sent.
        try {
            jsonObject.accumulate("ifscCode", ifsc.getText().toString().trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The payload goes out encoded with JwtSecurity.encodeJSON under CommonUtil.encryptionKey,
        // alongside the key's SHA256 and the data3 resource string; addRecipient uses the same
        // envelope.
        String data = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, jsonObject);
        String data2 = JwtSecurity.SHA256(CommonUtil.encryptionKey);
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.accumulate("data", data);
            requestObject.accumulate("data2", data2);
            requestObject.accumulate("data3", getResources().getString(R.string.data3));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        VolleyUtils.requestPostJSON(InterBankAddRecipient.this, URL, requestObject, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                // The error text is tried as a ResponseFailed body. If it does not parse, the raw
                // message appears in an OK alert; the timeout and other branches do the same
                // thing. If it parses, only status "400" changes state: the IFSC is marked invalid
                // and the server message is stored for submit and shown now.
                ResponseFailed responseFailed = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                progressDialog.dismiss();
                if (responseFailed == null) {
                    if (message.equalsIgnoreCase("Request Timed Out")) {
                        CommonUtil.okAlert(InterBankAddRecipient.this, message, new CommonAlert() {
                            @Override
                            public void alertOk() {

                            }
                        });
                    } else {
                        CommonUtil.okAlert(InterBankAddRecipient.this, message, new CommonAlert() {
                            @Override
                            public void alertOk() {

                            }
                        });
                    }
                } else {
                    if (responseFailed.getStatus().equalsIgnoreCase("400")) {
                        isIFSCValid = false;
                        ifscError = responseFailed.getResponseData().getMessage();
                        ifscTextLayout.setError(responseFailed.getResponseData().getMessage());
                    }
                }
            }

            @Override
            public void onResponse(Object response) {
                progressDialog.dismiss();
                // The reply is decoded through JwtSecurity.decodeToJSON before parsing into the
                // validation response type.
                String decodeResponse = JwtSecurity.decodeToJSON("", response.toString());
                InterbankIFSCValidation interbankIFSCValidation = VolleyUtils.parseGsonResponse(decodeResponse, InterbankIFSCValidation.class);
                // On 200 the code counts as valid, and the server's bank and branch names fill
                // their fields so inputValidations finds them non-empty. On 400 the flag stays
                // false and the error text is cleared, leaving ifscError unchanged for submit. Any
                // other status changes nothing, and the flag stays false from the text watcher.
                if (interbankIFSCValidation.getStatus() == 200) {
                    isIFSCValid = true;
                    bankName.setText(interbankIFSCValidation.getResponseData().getBankName());
                    branch.setText(interbankIFSCValidation.getResponseData().getBranchName());
                    ifscTextLayout.setError("");
                } else if (interbankIFSCValidation.getStatus() == 400) {
                    isIFSCValid = false;
                    ifscTextLayout.setError("");
                }

            }
        });
    }


    /**
     * Posts the six recipient fields to the addRecipient endpoint with the same modal progress
     * dialog and encoded envelope as ValidateIFSC. It is called only after inputValidations and
     * the IFSC check both pass.
     */
    private void addRecipient() {
        final ProgressDialog progressDialog = new ProgressDialog(InterBankAddRecipient.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.fetching_data));
        progressDialog.show();

        String URL = getResources().getString(R.string.BASE_URL) + "in/interBankTransfer/addRecipient";

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.accumulate("recipientName", recipientName.getText().toString().trim());
            jsonObject.accumulate("recipientAccountNo", accountNumber.getText().toString().trim());
            // inputValidations has already ensured a position above 0, so this sends a configured
            // type code rather than the placeholder.
            jsonObject.accumulate("recipientAccountType", accountTypeCodes.get(accountTypeSpinner.getSelectedItemPosition()));
            jsonObject.accumulate("recipientIFSC", ifsc.getText().toString().trim());
            jsonObject.accumulate("recipientBank", bankName.getText().toString().trim());
            jsonObject.accumulate("recipientBranch", branch.getText().toString().trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String data = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, jsonObject);
        String data2 = JwtSecurity.SHA256(CommonUtil.encryptionKey);
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.accumulate("data", data);
            requestObject.accumulate("data2", data2);
            requestObject.accumulate("data3", getResources().getString(R.string.data3));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        VolleyUtils.requestPostJSON(InterBankAddRecipient.this, URL, requestObject, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                ResponseFailed responseFailed = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                progressDialog.dismiss();
                if (responseFailed == null) {
                    if (message.equalsIgnoreCase("Request Timed Out")) {
                        CommonUtil.okAlert(InterBankAddRecipient.this, message, new CommonAlert() {
                            @Override
                            public void alertOk() {

                            }
                        });
                    } else {
                        CommonUtil.okAlert(InterBankAddRecipient.this, message, new CommonAlert() {
                            @Override
                            public void alertOk() {

                            }
                        });
                    }
                } else {
                    // A parsed failure of any status shows the server's message in an error alert,
                    // and the screen stays open for edits.
                    CommonUtil.showCustomAlert(InterBankAddRecipient.this,
                            responseFailed.getResponseData().getMessage(),
                            AlertType.ERROR, () -> {
                            });
                }
            }

            @Override
            public void onResponse(Object response) {
                progressDialog.dismiss();
                String decodeResponse = JwtSecurity.decodeToJSON("", response.toString());
                InterBankAddRecipientResponse interBankAddRecipientResponse = VolleyUtils.parseGsonResponse(decodeResponse, InterBankAddRecipientResponse.class);
                // Only status 200 closes the screen. After the success alert completes,
                // setResult(2) tells the calling screen a recipient was added, then finish returns
                // to it. Other statuses show the message as an error and leave the form as it is.
                if (interBankAddRecipientResponse.getStatus() == 200) {
                    CommonUtil.showCustomAlert(InterBankAddRecipient.this,
                            interBankAddRecipientResponse.getResponseData().getMessage(),
                            AlertType.SUCCESS, new CustomAlert() {
                                @Override
                                public void alertComplete() {
                                    setResult(2);
                                    finish();
                                }
                            });
                } else {
                    CommonUtil.showCustomAlert(InterBankAddRecipient.this,
                            interBankAddRecipientResponse.getResponseData().getMessage(),
                            AlertType.ERROR, new CustomAlert() {
                                @Override
                                public void alertComplete() {
                                }
                            });
                }
            }
        });
    }
}
