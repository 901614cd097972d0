/*
 * Shows a form for a new ACH recipient and submits it in two server round trips. Pressing add
 * first calls getRoutingNumbers, which posts the typed routing number to get/routingNumbers. Only
 * when that reply decodes and parses with response data is the result stored in the static
 * recipientDetailsUpdateResponse and addNewRecipient called. addNewRecipient posts the form
 * together with the bank name from that stored response to create/recipient/master, and closes the
 * screen on success. Both requests wrap their plain JSON the same way: data holds the payload
 * encoded with the shared key, data2 a SHA256 of that key, and data3 a resource string.
 */
package com.ixbebex.arya3.screens.cms.ach.manualbatches;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.material.textfield.TextInputLayout;
import com.ixbebex.arya3.R;
import com.ixbebex.arya3.screens.enums.AlertType;
import com.ixbebex.arya3.serverobjects.achmanualrecipientdetailsupdateresponse.ManualRecipientDetailsUpdateResponse;
import com.ixbebex.arya3.serverobjects.failedscenario.ResponseFailed;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class AchManualAddNewRecipientActivity extends AppCompatActivity {

    private String TAG = "AchManualAddNewRecipientActivity";

    private ImageButton imgActionBarBack;
    private TextView txtTitle;
    private CardView cardViewCancelManualAddNewRecip, cardviewAddManualAddNewRecip;
    private LinearLayout linearLayoutCancelAddManualAddNewRecip;
    private TextView textViewCancelManualAddNewRecip, textViewAddManualAddNewRecip, textViewAccountTypeManualAddNewRecip,
            textViewOptionalREcipIdentManualAddNewRecip, textViewOptionalAddendaManualAddNewRecip;
    private EditText editTextRecipNameManualAddNewRecip, editTextRecipIdentManualAddNewRecip, editTextRoutingNumberManualAddNewRecip,
            editTextAccountNumberManualAddNewRecip, editTextAmountManualAddNewRecip, editTextAddendaManualAddNewRecip;
    private Spinner spinnerSelectAccountType;
    private TextInputLayout textInputLayoutRecipNameManualAddNewRecip, textInputLayoutRecipIdentManualAddNewRecip,
            textInputLayoutRoutingNumberManualAddNewRecip, textInputLayoutAccountNumberManualAddNewRecip,
            textInputLayoutAmountManualAddNewRecip, textInputLayoutAddendaManualAddNewRecip;

    /**
     * Holds the last routing-number lookup result, written by getRoutingNumbers' success callback
     * and read by addNewRecipient for the bank name. Because it is static, it is shared by every
     * instance of this screen and outlives any one of them, so a later lookup overwrites it.
     */
    private static ManualRecipientDetailsUpdateResponse recipientDetailsUpdateResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ach_manual_add_new_recipient);
        initViews();
        // The back arrow and the cancel handler both finish with result code 33, so the launching
        // screen receives the same result either way; a successful add finishes differently.
        imgActionBarBack.setOnClickListener(v -> {
            setResult(33);
            finish();
        });
        txtTitle.setText(getResources().getString(R.string.manualaddnewrecip_title));


        // The add button always goes through the lookup first; addNewRecipient is reached only
        // from that lookup's success callback, so the bank name is in place before the create
        // request is built.
        textViewAddManualAddNewRecip.setOnClickListener(v -> getRoutingNumbers());

    }


    private void initViews() {
        imgActionBarBack = findViewById(R.id.imgBtnBackAddRecipients);
        txtTitle = findViewById(R.id.textViewBarTitle);

        textInputLayoutRecipNameManualAddNewRecip = findViewById(R.id.textInputLayoutRecipNameManualAddNewRecip);
        textInputLayoutRecipIdentManualAddNewRecip = findViewById(R.id.textInputLayoutRecipIdentManualAddNewRecip);
        textInputLayoutRoutingNumberManualAddNewRecip = findViewById(R.id.textInputLayoutRoutingNumberManualAddNewRecip);
        textInputLayoutAccountNumberManualAddNewRecip = findViewById(R.id.textInputLayoutAccountNumberManualAddNewRecip);
        textInputLayoutAmountManualAddNewRecip = findViewById(R.id.textInputLayoutAmountManualAddNewRecip);
        textInputLayoutAddendaManualAddNewRecip = findViewById(R.id.textInputLayoutAddendaManualAddNewRecip);

        textViewAccountTypeManualAddNewRecip = findViewById(R.id.textViewAccountTypeManualAddNewRecip);
        textViewOptionalREcipIdentManualAddNewRecip = findViewById(R.id.textViewOptionalREcipIdentManualAddNewRecip);
        textViewOptionalAddendaManualAddNewRecip = findViewById(R.id.textViewOptionalAddendaManualAddNewRecip);

        textViewCancelManualAddNewRecip = findViewById(R.id.textViewCancelManualAddNewRecip);
        textViewAddManualAddNewRecip = findViewById(R.id.textViewAddManualAddNewRecip);

        editTextRecipNameManualAddNewRecip = findViewById(R.id.editTextRecipNameManualAddNewRecip);
        editTextRecipIdentManualAddNewRecip = findViewById(R.id.editTextRecipIdentManualAddNewRecip);
        editTextRoutingNumberManualAddNewRecip = findViewById(R.id.editTextRoutingNumberManualAddNewRecip);
        editTextAccountNumberManualAddNewRecip = findViewById(R.id.editTextAccountNumberManualAddNewRecip);
        editTextAmountManualAddNewRecip = findViewById(R.id.editTextAmountManualAddNewRecip);
        editTextAddendaManualAddNewRecip = findViewById(R.id.editTextAddendaManualAddNewRecip);

        linearLayoutCancelAddManualAddNewRecip = findViewById(R.id.linearLayoutCancelAddManualAddNewRecip);
        cardViewCancelManualAddNewRecip = findViewById(R.id.cardViewCancelManualAddNewRecip);
        cardviewAddManualAddNewRecip = findViewById(R.id.cardviewAddManualAddNewRecip);

        spinnerSelectAccountType = findViewById(R.id.spinnerAccountsPositivePayInput);

        // Treats each typed digit as a cent shifted in from the right. The separators are
        // stripped, the digits are read as an integer, scaled to two places and divided by 100,
        // then formatted as US currency with the dollar sign and grouping commas removed. For
        // example, typing 7 after 1234.56 gives 1234567, then 12345.67, then $12,345.67, and the
        // field shows 12345.67; deleting the 6 from 1234.56 gives 12345, shown as 123.45.
        editTextAmountManualAddNewRecip.addTextChangedListener(new TextWatcher() {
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
                    // The watcher is detached while the formatted text is set, because setText
                    // would otherwise fire afterTextChanged again and re-enter this method with
                    // its own output.
                    editTextAmountManualAddNewRecip.removeTextChangedListener(this);

                    String cleanString = s.toString().replaceAll("[$,.]", "");


                    // divide with a rounding mode keeps the dividend's scale of 2, so 1.00 / 100
                    // yields 0.01 instead of being rounded to a whole number.
                    BigDecimal parsed = new BigDecimal(cleanString).setScale(2,
                            BigDecimal.ROUND_FLOOR).divide(new BigDecimal(100), BigDecimal.ROUND_FLOOR);
                    String formatted = NumberFormat.getCurrencyInstance(new Locale("en", "US"))
                            .format(parsed);

                    String cleanAmount = formatted.replaceAll("[$,]", "");
                    editTextAmountManualAddNewRecip.setText(cleanAmount);
                    // Puts the cursor at the end so the next digit is appended on the right, which
                    // the cents-shifting scheme relies on.
                    editTextAmountManualAddNewRecip.setSelection(cleanAmount.length());

                    editTextAmountManualAddNewRecip.addTextChangedListener(this);
                }
            }
        });


    }

    /**
     * Cancel handler: returns result code 33 and finishes, the same as the back arrow.
     */
    public void cancelManualAddNewRecip(View view) {
        setResult(33);
        finish();
    }

    /**
     * Add handler: starts the same lookup-then-create chain as the add text view.
     */
    public void addManualAddNewRecip(View view) {
        getRoutingNumbers();
    }

    /**
     * Builds the create request from the current field text and the stored lookup result. It
     * dereferences recipientDetailsUpdateResponse and its response data directly, so it must run
     * only after getRoutingNumbers has stored a reply that passed its checks, which that method's
     * success callback guarantees.
     */
    private void addNewRecipient() {
        // The dialog is not cancelable, which blocks further taps until one of the callbacks
        // dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Sending Request Please Wait...");
        progressDialog.show();
        String url = getResources().getString(R.string.BASE_URL) + "create/recipient/master";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.accumulate("recipientName", editTextRecipNameManualAddNewRecip.getText().toString());
            jsonObject.accumulate("accountNo", editTextAccountNumberManualAddNewRecip.getText().toString());
            jsonObject.accumulate("routingNumber", editTextRoutingNumberManualAddNewRecip.getText().toString());
            jsonObject.accumulate("amount", editTextAmountManualAddNewRecip.getText().toString());
            jsonObject.accumulate("transactionCode", "");
            jsonObject.accumulate("transactionCodeDescription", "");
            jsonObject.accumulate("addenda", editTextAddendaManualAddNewRecip.getText().toString());
            if (editTextRecipIdentManualAddNewRecip.getText().toString().length() > 0) {
                jsonObject.accumulate("identity", editTextRecipIdentManualAddNewRecip.getText().toString());
                jsonObject.accumulate("recipientIdentification", editTextRecipIdentManualAddNewRecip.getText().toString());
            } else {
                jsonObject.accumulate("identity", editTextRecipIdentManualAddNewRecip.getText().toString());
                jsonObject.accumulate("recipientIdentification", editTextRecipIdentManualAddNewRecip.getText().toString());
            }
            // These fields are sent with fixed values rather than with form input.
            jsonObject.accumulate("isNewRecipientMaster", false);
            jsonObject.accumulate("bankName", recipientDetailsUpdateResponse.getResponseData().getBankName());
            jsonObject.accumulate("accountType", "General Ledger Account");
            jsonObject.accumulate("isEncrypted", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Wraps the plain payload in the data/data2/data3 envelope that getRoutingNumbers also
        // builds, so the server receives both requests in the same shape.
        String encryptedixName = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, jsonObject);
        String encryptedixPassword = JwtSecurity.SHA256(CommonUtil.encryptionKey);
        JSONObject jsonObjectFinal = new JSONObject();
        try {
            jsonObjectFinal.accumulate("data", encryptedixName);
            jsonObjectFinal.accumulate("data2", encryptedixPassword);
            jsonObjectFinal.accumulate("data3", getResources().getString(R.string.data3));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        VolleyUtils.requestPostJSON(AchManualAddNewRecipientActivity.this, url, jsonObjectFinal, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                // An error body that parses as ResponseFailed shows the server's own message;
                // otherwise the raw error text is shown. Either way the user stays on the form.
                ResponseFailed responseFailed = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                progressDialog.dismiss();
                if (responseFailed == null) {
                    CommonUtil.okAlert(AchManualAddNewRecipientActivity.this, message, () -> {
                    });
                } else {
                    CommonUtil.okAlert(AchManualAddNewRecipientActivity.this, responseFailed.getResponseData().getMessage(), () -> {
                    });
                }
                progressDialog.hide();
            }

            @Override
            public void onResponse(Object response) {
                progressDialog.dismiss();
                // Finishes without calling setResult, so the caller gets the default result
                // instead of the 33 that cancel returns.
                JwtSecurity.decodeToJSON("", response.toString());
                Toast.makeText(AchManualAddNewRecipientActivity.this, "Recipient Added Successfully", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    /**
     * Sends only the typed routing number. On success, the parsed reply is kept in the static
     * field and addNewRecipient follows; on failure, the chain stops with an alert.
     */
    private void getRoutingNumbers() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.fetching_data));
        progressDialog.show();
        String url = getResources().getString(R.string.BASE_URL) + "get/routingNumbers";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.accumulate("routingNumber", editTextRoutingNumberManualAddNewRecip.getText().toString());
            jsonObject.accumulate("isEncrypted", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "AchManualRecipients: Request : " + jsonObject.toString());
        String encryptedData = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, jsonObject);
        String encryptedData2 = JwtSecurity.SHA256(CommonUtil.encryptionKey);
        JSONObject jsonObjectFinal = new JSONObject();
        try {
            jsonObjectFinal.accumulate("data", encryptedData);
            jsonObjectFinal.accumulate("data2", encryptedData2);
            jsonObjectFinal.accumulate("data3", getResources().getString(R.string.data3));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "wireTransferHistory: Request encrypted : " + jsonObjectFinal.toString());
        VolleyUtils.requestPostJSON(AchManualAddNewRecipientActivity.this, url, jsonObjectFinal, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                ResponseFailed responseFailed = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                progressDialog.dismiss();
                if (responseFailed == null) {
                    // A timeout alert leaves the user on this screen to retry. Any other error
                    // that does not parse calls finishAffinity when dismissed, which finishes this
                    // activity and the ones below it in the task that share its affinity.
                    if (message.equalsIgnoreCase("Request Timed Out")) {
                        CommonUtil.okAlert(AchManualAddNewRecipientActivity.this, message, () -> {
                        });
                    } else {
                        CommonUtil.okAlert(AchManualAddNewRecipientActivity.this, message, () -> finishAffinity());
                    }
                } else {
                    // Errors reported by the server use the custom error alert and keep the screen
                    // open.
                    CommonUtil.showCustomAlert(AchManualAddNewRecipientActivity.this, responseFailed.getResponseData().getMessage(),
                            AlertType.ERROR, () -> {
                            });
                }
            }

            @Override
            public void onResponse(Object response) {
                progressDialog.dismiss();
                String res = JwtSecurity.decodeToJSON("", response.toString());
                recipientDetailsUpdateResponse = VolleyUtils.parseGsonResponse(res, ManualRecipientDetailsUpdateResponse.class);
                // All three checks must pass before the create call. An empty decode, a reply that
                // does not parse, or missing response data ends with only the dialog closed, and
                // the static field is left holding whatever the parse returned.
                if (res.length() > 0 && recipientDetailsUpdateResponse != null
                        && recipientDetailsUpdateResponse.getResponseData() != null) {
                    addNewRecipient();
                }
            }
        });
    }
}
