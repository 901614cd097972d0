/*
 * Shows a review of a pending wire transfer built from intent extras and, when the user confirms,
 * posts it to the server as a new or updated transfer. The send handler picks one of three request
 * builders from saveRecipient, isAddRecipient and wireType. Two of them read recipient details
 * from the static addRecipient object of the domestic or international add-recipient activity, and
 * the third sends only the stored beneficiaryId. Each builder wraps the JSON body through
 * JwtSecurity with CommonUtil.encryptionKey and posts it with VolleyUtils behind a non-cancelable
 * progress dialog. On success each builder swaps the review panel for the success panel, and
 * onCreate must bind views, then read extras, then fill the texts, in that order.
 */
package com.ixbebex.arya3.screens.cms.wire;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.serverobjects.failedscenario.ResponseFailed;
import com.ixbebex.arya3.serverobjects.wires.wireBeneficiaryResponce.wireAddRecipientRequest.AddRecipient;
import com.ixbebex.arya3.serverobjects.wires.wireBeneficiaryResponce.wireTransferAddNewRecipient.SendWireAddNewRecipient;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity whose fields are filled once from the launching intent and then read by the request
 * builders; after that, only isAddBenAndContinue and sendWireAddNewRecipient are written.
 */
public class SendWireReviewActivity extends AppCompatActivity {
    public final static String TAG = SendWireReviewActivity.class.getSimpleName();
    /**
     * Text views for the review and success screens, bound in initViews; txtSentWire acts as the
     * confirm button whose click starts the request.
     */
    private TextView
            txtFrequency,
            txtSendWireDate,
            txtEnteredAmountNo,
            txtToRecipientBankName,
            txtViewBankNameSendwireReview,
            txtToRecipientAccountNo,
            txtToRecipient,
            txtFromAccountNo,
            txtSendAnotherWire,
            txtOpenSendWireActivity,
            txtSentWire;

    /**
     * The entire-review and success layouts are swapped on a successful response, and the
     * bank-name row is hidden by setData when there is no bank name.
     */
    private LinearLayout
            linearLayoutSendWireSuccess,
            linearLayoutBankNameReview,
            linearLayoutEntireSendWireReview;

    private ImageButton imgBtnBackAddRecipients;
    private TextView textViewBarTitle;


    /**
     * Copied from intent extras by getIntentData; wireType and wireTransferId start as empty
     * strings, which hold only until getIntentData overwrites them with the extras' values,
     * possibly null.
     */
    private String
            amount,
            wireType = "",
            bankName,
            scheduledDate,
            scheduledType,
            frequency,
            frequencyValues,
            expiryDate,
            beneficiaryId,
            wireTransferId = "",
            fromAccount,
            fromAccountType,
            recipientName,
            recipientAccountNo;
    /**
     * Choice from the previous screen: 1 sends a new recipient with isAddBenAndContinue true, and
     * 0 sends either a new recipient or a transfer to an existing beneficiary; any other value
     * makes the send button do nothing.
     */
    private int saveRecipient;
    /**
     * Mirrors the isAddBenAndContinue flag written into the new-recipient payload, set by both
     * new-recipient builders just before the body is filled.
     */
    private boolean isAddBenAndContinue;
    /**
     * Holds the parsed response of the most recent successful request from any of the three
     * builders.
     */
    private SendWireAddNewRecipient sendWireAddNewRecipient;
    /**
     * Whether the recipient is being newly added; read from extras with false as the default when
     * the key is absent.
     */
    private Boolean isAddRecipient;

    /**
     * Order matters: setContentView must precede initViews so findViewById finds the views, and
     * both initViews and getIntentData must precede setData so the text views exist and the values
     * are loaded.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_wire_review);
        initViews();
        getIntentData();
        setData();
        imgBtnBackAddRecipients.setOnClickListener(v -> finish());
        textViewBarTitle.setText(getResources().getString(R.string.sendwirereview_title));
        // Chooses the request: isAddRecipient true goes to the international builder when wireType
        // is exactly "International" and to the domestic one otherwise; isAddRecipient false uses
        // the domestic recipient builder when saveRecipient is 1 and the beneficiaryId-only
        // transfer when it is 0. For example saveRecipient 0 with isAddRecipient false calls
        // addNewWireTransfer whatever wireType holds.
        txtSentWire.setOnClickListener(v -> {
            if (saveRecipient == 1) {
                if (isAddRecipient) {
                    if (wireType.equals("International")) {
                        saveNewInrernationalRecipientCall();
                        Log.i(TAG, "saveNewInrernationalRecipientCall: ");
                    } else{
                        saveNewRecipientCall();
                    }
                    Log.i(TAG, "saveNewRecipientCall: ");
                } else if (!isAddRecipient) {
                    saveNewRecipientCall();
                    Log.i(TAG, "saveNewRecipientCall: ");
                }
            } else if (saveRecipient == 0) {
                if (isAddRecipient) {
                    if (wireType.equals("International")) {
                        saveNewInrernationalRecipientCall();
                        Log.i(TAG, "saveNewInrernationalRecipientCall: ");
                    } else {
                        saveNewRecipientCall();
                    }
                    Log.i(TAG, "saveNewRecipientCall: ");
                } else if (!isAddRecipient) {
                    addNewWireTransfer();
                    Log.i(TAG, "addNewWireTransfer: ");
                }
            }
        });
        // Closes this screen so the previous one on the back stack shows again for another wire.
        txtSendAnotherWire.setOnClickListener(v -> {
            AddRecipient addRecipient = new AddRecipient();
            finish();
        });
        // Starts WiresActivity with the integer extra "from" set to 5000, then finishes this
        // screen so it is not left beneath the new one.
        txtOpenSendWireActivity.setOnClickListener(v -> {
            Intent intent = new Intent(SendWireReviewActivity.this, WiresActivity.class);
            intent.putExtra("from", 5000);
            startActivity(intent);
            finish();
        });
    }


    /**
     * Builds the domestic new-recipient payload from AddNewRecipientActivity.addRecipient, which
     * must already be filled in by that activity, and posts it; blank optional text is either sent
     * as an empty string or left out, as traced on each block below.
     */
    private void saveNewRecipientCall() {

        try {
            // The dialog cannot be cancelled, so it stays over the screen until a response
            // callback dismisses it.
            final ProgressDialog progressDialog = new ProgressDialog(SendWireReviewActivity.this);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Sending Request Please Wait...");
            progressDialog.show();
            JSONObject objJson = new JSONObject();
            String url;
            // A non-empty wireTransferId marks an edit: the id goes into the body and the update
            // endpoint is used, while null or "" picks the add endpoint. For example
            // wireTransferId "" builds BASE_URL plus add/wire/transfer and sends no wireTransferId
            // key.
            if (wireTransferId != null && !wireTransferId.equals("")) {
                objJson.accumulate("wireTransferId", wireTransferId);
                url = getResources().getString(R.string.BASE_URL) + "update/wire/transfer";
            } else {
                url = getResources().getString(R.string.BASE_URL) + "add/wire/transfer";
            }
            // One sub-object per nested section; they are attached to objJson near the end so each
            // section can be built in its own try block.
            JSONObject scheduledObject = new JSONObject();
            JSONObject specialInstructionObject = new JSONObject();
            JSONObject specialBankInstruction = new JSONObject();
            JSONObject recepientBankObject = new JSONObject();
            JSONObject interMediateBankObject = new JSONObject();


            // Each section has its own try/catch, so a JSONException in one section skips only the
            // rest of that section and the request is still sent with whatever was built.
            try {
                // accumulate acts like put here because each key is added once to a fresh object;
                // adding the same key twice would turn its value into a JSON array.
                scheduledObject.accumulate("scheduledDate", scheduledDate);
                scheduledObject.accumulate("scheduledType", scheduledType);
                scheduledObject.accumulate("frequency", frequency);
                scheduledObject.accumulate("expiryDate", expiryDate);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                // accountNo is added only when non-null, while bankRoutingNo and bankName are
                // always passed through untrimmed.
                if (AddNewRecipientActivity.addRecipient.getRecipientBankInfo().accountNo != null) {
                    recepientBankObject.accumulate("accountNo", AddNewRecipientActivity.addRecipient.getRecipientBankInfo().accountNo);
                }
                recepientBankObject.accumulate("bankRoutingNo", AddNewRecipientActivity.addRecipient.getRecipientBankInfo().bankRoutingNo);
                recepientBankObject.accumulate("bankName", AddNewRecipientActivity.addRecipient.getRecipientBankInfo().bankName);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                // instruction1 is always present, as an empty string when blank after trimming,
                // while instructions 2 to 4 are omitted when blank. For example instruction1 "  "
                // and instruction2 " A " give instruction1 "" and instruction2 "A" with no other
                // keys.
                if (AddNewRecipientActivity.addRecipient.getSpecialInstruction().getInstruction1().trim().length() == 0) {
                    specialInstructionObject.accumulate("instruction1", "");
                } else {
                    specialInstructionObject.accumulate("instruction1", AddNewRecipientActivity.addRecipient.getSpecialInstruction().getInstruction1().trim());
                }
                if (AddNewRecipientActivity.addRecipient.getSpecialInstruction().getInstruction2().trim().length() != 0) {
                    specialInstructionObject.accumulate("instruction2", AddNewRecipientActivity.addRecipient.getSpecialInstruction().getInstruction2().trim());
                }
                if (AddNewRecipientActivity.addRecipient.getSpecialInstruction().getInstruction3().trim().length() != 0) {
                    specialInstructionObject.accumulate("instruction3", AddNewRecipientActivity.addRecipient.getSpecialInstruction().getInstruction3().trim());
                }
                if (AddNewRecipientActivity.addRecipient.getSpecialInstruction().getInstruction4().trim().length() != 0) {
                    specialInstructionObject.accumulate("instruction4", AddNewRecipientActivity.addRecipient.getSpecialInstruction().getInstruction4().trim());
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                // Bank instructions are left out when blank, so an empty object is attached if
                // both are blank.
                if (AddNewRecipientActivity.addRecipient.getSpecialInstruction().getBankInstruction1().trim().length() != 0) {
                    specialBankInstruction.accumulate("instruction1", AddNewRecipientActivity.addRecipient.getSpecialInstruction().getBankInstruction1().trim());
                }
                if (AddNewRecipientActivity.addRecipient.getSpecialInstruction().getBankInstruction2().trim().length() != 0) {
                    specialBankInstruction.accumulate("instruction2", AddNewRecipientActivity.addRecipient.getSpecialInstruction().getBankInstruction2().trim());

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                // The name is tested for emptiness before trimming, but a whitespace-only name is
                // trimmed to "" in the else branch, so both cases send an empty string; the
                // routing number is trimmed before its test.
                if (AddNewRecipientActivity.addRecipient.getIntermediateBank().getBankName().length() == 0) {
                    interMediateBankObject.accumulate("bankName", "");
                } else {
                    interMediateBankObject.accumulate("bankName", AddNewRecipientActivity.addRecipient.getIntermediateBank().getBankName().trim());
                }
                if (AddNewRecipientActivity.addRecipient.getIntermediateBank().getBankRoutingNo().trim().length() == 0) {
                    interMediateBankObject.accumulate("bankRoutingNo", "");
                } else {
                    interMediateBankObject.accumulate("bankRoutingNo", AddNewRecipientActivity.addRecipient.getIntermediateBank().getBankRoutingNo().trim());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                // saveRecipient 1 sets isAddBenAndContinue true in both the field and the body;
                // any other value, which the click handler limits to 0, sends false.
                if (saveRecipient == 1) {
                    isAddBenAndContinue = true;
                    objJson.accumulate("isAddBenAndContinue", true);
                } else {
                    isAddBenAndContinue = false;
                    objJson.accumulate("isAddBenAndContinue", false);
                }
                objJson.accumulate("fromAccount", fromAccount);
                objJson.accumulate("fromAccountType", fromAccountType);
                objJson.accumulate("amount", amount);
                // The literal string default is sent as beneficiaryId here; the beneficiaryId
                // extra is used only by addNewWireTransfer.
                objJson.accumulate("beneficiaryId", "default");
                objJson.accumulate("beneficiaryName", AddNewRecipientActivity.addRecipient.getBeneficiaryName().trim());
                if (AddNewRecipientActivity.addRecipient.getSetAsPrivate()) {
                    objJson.accumulate("setAsPrivate", AddNewRecipientActivity.addRecipient.getSetAsPrivate());
                } else {
                    objJson.accumulate("setAsPrivate", AddNewRecipientActivity.addRecipient.getSetAsPrivate());
                }
                objJson.accumulate("addressLine1", AddNewRecipientActivity.addRecipient.getAddressLine1());
                // addressLine2 is sent trimmed, or as an empty string when blank, while
                // addressLine1 is sent untrimmed and city, state and zip are trimmed.
                if (AddNewRecipientActivity.addRecipient.getAddressLine2().trim().length() == 0) {
                    objJson.accumulate("addressLine2", "");
                } else {
                    objJson.accumulate("addressLine2", AddNewRecipientActivity.addRecipient.getAddressLine2().trim());
                }
                objJson.accumulate("city", AddNewRecipientActivity.addRecipient.getCity().trim());
                objJson.accumulate("state", AddNewRecipientActivity.addRecipient.getState().trim());
                objJson.accumulate("zip", AddNewRecipientActivity.addRecipient.getZip().trim());
                objJson.accumulate("scheduledInfo", scheduledObject);
                objJson.accumulate("specialInstruction", specialInstructionObject);
                // bank instructions travel inside the recipient bank info
                recepientBankObject.accumulate("specialInstruction", specialBankInstruction);
                objJson.accumulate("recipientBankInfo", recepientBankObject);
                objJson.accumulate("intermediateBank", interMediateBankObject);
                objJson.accumulate("isEncrypted", true);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The whole body is passed with CommonUtil.encryptionKey to JwtSecurity.encodeJSON,
            // and only the returned string travels, under data; data2 is JwtSecurity.SHA256 of the
            // same key and data3 comes from a string resource.
            String authKey = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, objJson);
            String data2 = JwtSecurity.SHA256(CommonUtil.encryptionKey);
            JSONObject postData = new JSONObject();
            try {
                postData.accumulate("data", authKey);
                postData.accumulate("data2", data2);
                postData.accumulate("data3", getResources().getString(R.string.data3));
            } catch (JSONException e) {
                e.printStackTrace();
            }


            // The callbacks run once the request completes, and both of them dismiss the progress
            // dialog.
            VolleyUtils.requestPostJSON(SendWireReviewActivity.this, url, postData, new VolleyResponseListener() {
                @Override
                public void onError(String message) {
                    // A message that parses into a ResponseFailed shows the server's own message;
                    // when parsing yields null, the raw message text is shown instead in an OK
                    // alert.
                    ResponseFailed error = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                    progressDialog.dismiss();
                    if (error == null) {
                        CommonUtil.okAlert(SendWireReviewActivity.this, message, () -> {
                        });
                    } else {
                        CommonUtil.okAlert(SendWireReviewActivity.this, error.getResponseData().getMessage(), () -> {
                        });
                    }
                    progressDialog.dismiss();
                }

                @Override
                public void onResponse(Object response) {
                    progressDialog.dismiss();
                    // The response is turned back into JSON text by JwtSecurity.decodeToJSON and
                    // parsed into the sendWireAddNewRecipient field; the panel switch that follows
                    // does not depend on the parsed contents.
                    String decodedData = JwtSecurity.decodeToJSON("", response.toString());
                    sendWireAddNewRecipient = VolleyUtils.parseGsonResponse(decodedData, SendWireAddNewRecipient.class);
                    linearLayoutEntireSendWireReview.setVisibility(View.GONE);
                    linearLayoutSendWireSuccess.setVisibility(View.VISIBLE);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * International counterpart of saveNewRecipientCall that reads
     * AddNewRecipientInternationalActivity.addRecipient; it sends accountNo without a null check
     * and zip always as an empty string, and otherwise builds the same body and makes the same
     * endpoint choice.
     */
    private void saveNewInrernationalRecipientCall() {
        try {
            final ProgressDialog progressDialog = new ProgressDialog(SendWireReviewActivity.this);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Sending Request Please Wait...");
            progressDialog.show();
            JSONObject objJson = new JSONObject();
            String url;
            // Same add-versus-update rule as the domestic builder: a non-empty wireTransferId
            // selects update/wire/transfer and is also sent in the body.
            if (wireTransferId != null && !wireTransferId.equals("")) {
                objJson.accumulate("wireTransferId", wireTransferId);
                url = getResources().getString(R.string.BASE_URL) + "update/wire/transfer";
            } else {
                url = getResources().getString(R.string.BASE_URL) + "add/wire/transfer";
            }
            JSONObject scheduledObject = new JSONObject();
            JSONObject specialInstructionObject = new JSONObject();
            JSONObject specialBankInstruction = new JSONObject();
            JSONObject recepientBankObject = new JSONObject();
            JSONObject interMediateBankObject = new JSONObject();

            try {
                scheduledObject.accumulate("scheduledDate", scheduledDate);
                scheduledObject.accumulate("scheduledType", scheduledType);
                scheduledObject.accumulate("frequency", frequency);
                scheduledObject.accumulate("expiryDate", expiryDate);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                // All three bank fields are accumulated unconditionally in this builder, with no
                // trimming.
                recepientBankObject.accumulate("accountNo", AddNewRecipientInternationalActivity.addRecipient.getRecipientBankInfo().accountNo);
                recepientBankObject.accumulate("bankRoutingNo", AddNewRecipientInternationalActivity.addRecipient.getRecipientBankInfo().bankRoutingNo);
                recepientBankObject.accumulate("bankName", AddNewRecipientInternationalActivity.addRecipient.getRecipientBankInfo().bankName);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                // Same trimming rule as the domestic builder: instruction1 is always present, and
                // instructions 2 to 4 only when non-blank.
                if (AddNewRecipientInternationalActivity.addRecipient.getSpecialInstruction().getInstruction1().trim().length() == 0) {
                    specialInstructionObject.accumulate("instruction1", "");
                } else {
                    specialInstructionObject.accumulate("instruction1", AddNewRecipientInternationalActivity.addRecipient.getSpecialInstruction().getInstruction1().trim());
                }
                if (AddNewRecipientInternationalActivity.addRecipient.getSpecialInstruction().getInstruction2().trim().length() != 0) {
                    specialInstructionObject.accumulate("instruction2", AddNewRecipientInternationalActivity.addRecipient.getSpecialInstruction().getInstruction2().trim());
                }
                if (AddNewRecipientInternationalActivity.addRecipient.getSpecialInstruction().getInstruction3().trim().length() != 0) {
                    specialInstructionObject.accumulate("instruction3", AddNewRecipientInternationalActivity.addRecipient.getSpecialInstruction().getInstruction3().trim());
                }
                if (AddNewRecipientInternationalActivity.addRecipient.getSpecialInstruction().getInstruction4().trim().length() != 0) {
                    specialInstructionObject.accumulate("instruction4", AddNewRecipientInternationalActivity.addRecipient.getSpecialInstruction().getInstruction4().trim());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                if (AddNewRecipientInternationalActivity.addRecipient.getSpecialInstruction().getBankInstruction1().trim().length() != 0) {
                    specialBankInstruction.accumulate("instruction1", AddNewRecipientInternationalActivity.addRecipient.getSpecialInstruction().getBankInstruction1().trim());
                }
                if (AddNewRecipientInternationalActivity.addRecipient.getSpecialInstruction().getBankInstruction2().trim().length() != 0) {
                    specialBankInstruction.accumulate("instruction2", AddNewRecipientInternationalActivity.addRecipient.getSpecialInstruction().getBankInstruction2().trim());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                // A whitespace-only bank name passes the untrimmed length test but is trimmed to
                // "" in the else branch, so an empty string is sent either way.
                if (AddNewRecipientInternationalActivity.addRecipient.getIntermediateBank().getBankName().length() == 0) {
                    interMediateBankObject.accumulate("bankName", "");
                } else {
                    interMediateBankObject.accumulate("bankName", AddNewRecipientInternationalActivity.addRecipient.getIntermediateBank().getBankName().trim());
                }
                if (AddNewRecipientInternationalActivity.addRecipient.getIntermediateBank().getBankRoutingNo().trim().length() == 0) {
                    interMediateBankObject.accumulate("bankRoutingNo", "");
                } else {
                    interMediateBankObject.accumulate("bankRoutingNo", AddNewRecipientInternationalActivity.addRecipient.getIntermediateBank().getBankRoutingNo().trim());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                // The flag follows saveRecipient exactly as in the domestic builder, with 1 giving
                // true and 0 giving false.
                if (saveRecipient == 1) {
                    isAddBenAndContinue = true;
                    objJson.accumulate("isAddBenAndContinue", true);
                } else {
                    isAddBenAndContinue = false;
                    objJson.accumulate("isAddBenAndContinue", false);
                }
                objJson.accumulate("fromAccount", fromAccount);
                objJson.accumulate("fromAccountType", fromAccountType);
                objJson.accumulate("amount", amount);
                // The literal string default stands in the beneficiaryId slot for a new recipient
                // here as well.
                objJson.accumulate("beneficiaryId", "default");
                objJson.accumulate("beneficiaryName", AddNewRecipientInternationalActivity.addRecipient.getBeneficiaryName().trim());
                if (AddNewRecipientInternationalActivity.addRecipient.getSetAsPrivate()) {
                    objJson.accumulate("setAsPrivate", AddNewRecipientInternationalActivity.addRecipient.getSetAsPrivate());
                } else {
                    objJson.accumulate("setAsPrivate", AddNewRecipientInternationalActivity.addRecipient.getSetAsPrivate());
                }
                objJson.accumulate("addressLine1", AddNewRecipientInternationalActivity.addRecipient.getAddressLine1());
                if (AddNewRecipientInternationalActivity.addRecipient.getAddressLine2().trim().length() == 0) {
                    objJson.accumulate("addressLine2", "");
                } else {
                    objJson.accumulate("addressLine2", AddNewRecipientInternationalActivity.addRecipient.getAddressLine2().trim());
                }
                objJson.accumulate("city", AddNewRecipientInternationalActivity.addRecipient.getCity().trim());
                objJson.accumulate("state", AddNewRecipientInternationalActivity.addRecipient.getState().trim());
                // zip is always sent as an empty string in this builder, whatever the recipient
                // object holds.
                objJson.accumulate("zip", "");
                objJson.accumulate("scheduledInfo", scheduledObject);
                objJson.accumulate("specialInstruction", specialInstructionObject);
                // bank instructions travel inside the recipient bank info
                recepientBankObject.accumulate("specialInstruction", specialBankInstruction);
                objJson.accumulate("recipientBankInfo", recepientBankObject);
                objJson.accumulate("intermediateBank", interMediateBankObject);
                objJson.accumulate("isEncrypted", true);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The body is wrapped the same way: encodeJSON output under data, the SHA256 of the
            // key under data2, and the resource string under data3.
            String authKey = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, objJson);
            String data2 = JwtSecurity.SHA256(CommonUtil.encryptionKey);
            JSONObject postData = new JSONObject();
            try {
                postData.accumulate("data", authKey);
                postData.accumulate("data2", data2);
                postData.accumulate("data3", getResources().getString(R.string.data3));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            VolleyUtils.requestPostJSON(SendWireReviewActivity.this, url, postData, new VolleyResponseListener() {
                @Override
                public void onError(String message) {
                    // A parsed ResponseFailed supplies the alert text; otherwise the raw error
                    // message is shown.
                    ResponseFailed error = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                    progressDialog.dismiss();
                    if (error == null) {
                        CommonUtil.okAlert(SendWireReviewActivity.this, message, () -> {
                        });
                    } else {
                        CommonUtil.okAlert(SendWireReviewActivity.this, error.getResponseData().getMessage(), () -> {
                        });
                    }
                    progressDialog.dismiss();
                }

                @Override
                public void onResponse(Object response) {
                    progressDialog.dismiss();
                    // The decoded response is stored in sendWireAddNewRecipient, then the success
                    // panel replaces the review whatever the parsed object contains.
                    String decodedData = JwtSecurity.decodeToJSON("", response.toString());
                    sendWireAddNewRecipient = VolleyUtils.parseGsonResponse(decodedData, SendWireAddNewRecipient.class);
                    linearLayoutEntireSendWireReview.setVisibility(View.GONE);
                    linearLayoutSendWireSuccess.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends a transfer to an existing beneficiary; the body carries only the accounts, amount,
     * schedule, beneficiaryId and the isEncrypted flag, with no recipient, instruction or bank
     * sections and no reads of the add-recipient objects.
     */
    private void addNewWireTransfer() {
        try {
            final ProgressDialog progressDialog = new ProgressDialog(SendWireReviewActivity.this);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Sending Request Please Wait...");
            progressDialog.show();
            JSONObject objJson = new JSONObject();
            String url;
            // A non-empty wireTransferId turns this into an update of that transfer; null or ""
            // posts to add/wire/transfer.
            if (wireTransferId != null && !wireTransferId.equals("")) {
                objJson.accumulate("wireTransferId", wireTransferId);
                url = getResources().getString(R.string.BASE_URL) + "update/wire/transfer";
            } else {
                url = getResources().getString(R.string.BASE_URL) + "add/wire/transfer";
            }
            JSONObject scheduledObject = new JSONObject();

            try {
                scheduledObject.accumulate("scheduledDate", scheduledDate);
                scheduledObject.accumulate("scheduledType", scheduledType);
                scheduledObject.accumulate("frequency", frequency);
                scheduledObject.accumulate("expiryDate", expiryDate);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                objJson.accumulate("fromAccount", fromAccount);
                objJson.accumulate("fromAccountType", fromAccountType);
                objJson.accumulate("amount", amount);
                objJson.accumulate("scheduledInfo", scheduledObject);
                // The beneficiaryId extra is sent as read by getIntentData, where it is also
                // logged.
                objJson.accumulate("beneficiaryId", beneficiaryId);
                objJson.accumulate("isEncrypted", true);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The body is wrapped with the same key and field names as in the recipient builders.
            String authKey = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, objJson);
            String data2 = JwtSecurity.SHA256(CommonUtil.encryptionKey);
            JSONObject postData = new JSONObject();
            try {
                postData.accumulate("data", authKey);
                postData.accumulate("data2", data2);
                postData.accumulate("data3", getResources().getString(R.string.data3));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            VolleyUtils.requestPostJSON(SendWireReviewActivity.this, url, postData, new VolleyResponseListener() {
                @Override
                public void onError(String message) {
                    // In this builder the dialog is dismissed once, before the alert is shown.
                    ResponseFailed error = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                    progressDialog.dismiss();
                    if (error == null) {
                        CommonUtil.okAlert(SendWireReviewActivity.this, message, () -> {
                        });
                    } else {
                        CommonUtil.okAlert(SendWireReviewActivity.this, error.getResponseData().getMessage(), () -> {
                        });
                    }
                }

                @Override
                public void onResponse(Object response) {
                    progressDialog.dismiss();
                    String decodedData = JwtSecurity.decodeToJSON("", response.toString());
                    sendWireAddNewRecipient = VolleyUtils.parseGsonResponse(decodedData, SendWireAddNewRecipient.class);
                    // Logs the raw response text before the review panel is hidden and the success
                    // panel shown.
                    Log.i(TAG, "ResponseSendWire: " + response.toString());
                    linearLayoutEntireSendWireReview.setVisibility(View.GONE);
                    linearLayoutSendWireSuccess.setVisibility(View.VISIBLE);


                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the loaded extras into the review texts; bankName must be non-null because its length
     * is read, and an empty name hides the whole bank row.
     */
    private void setData() {
        // String plus char concatenation: fromAccountType "Checking" and fromAccount "1234"
        // display as Checking-1234.
        txtFromAccountNo.setText(fromAccountType + '-' + fromAccount);
        txtToRecipient.setText(recipientName);
        txtToRecipientAccountNo.setText(recipientAccountNo);
        if (bankName.length() == 0){
            linearLayoutBankNameReview.setVisibility(View.GONE);
            txtToRecipientBankName.setText("");
        }else{
            txtToRecipientBankName.setText(bankName);
        }
        txtEnteredAmountNo.setText(amount);
        txtSendWireDate.setText(scheduledDate);
        // The display text frequencyValues is shown, while the frequency extra is what goes into
        // the request's schedule.
        txtFrequency.setText(frequencyValues);
    }

    /**
     * Reads every extra inside one try block; if getExtras returns null or any read throws, the
     * fields not yet reached keep their previous values, such as the initial empty wireType and
     * wireTransferId.
     */
    private void getIntentData() {
        try {
            Bundle bundle = getIntent().getExtras();
            scheduledDate = bundle.getString("scheduledDate");
            scheduledType = bundle.getString("scheduledType");
            frequency = bundle.getString("frequency");
            frequencyValues = bundle.getString("frequencyValues");
            expiryDate = bundle.getString("expiryDate");
            fromAccount = bundle.getString("fromAccount");
            fromAccountType = bundle.getString("fromAccountType");
            amount = bundle.getString("amount");
            beneficiaryId = bundle.getString("beneficiaryId");
            Log.i(TAG, "beneficiaryId: " + beneficiaryId);
            recipientName = bundle.getString("recipientName");
            recipientAccountNo = bundle.getString("recipientAccountNo");
            // The condition reads AddNewRecipientActivity.addRecipient, so a failure there ends
            // the try block before saveRecipient, isAddRecipient, wireType and wireTransferId are
            // read.
            if (AddNewRecipientActivity.addRecipient.getFromRecipient()) {
                bankName = bundle.getString("bankName");
            } else {
                bankName = bundle.getString("bankName");
            }
            // getInt yields 0 and getBoolean false when the key is absent, so a launch without
            // these extras takes the addNewWireTransfer path on send.
            saveRecipient = bundle.getInt("saveRecipient");
            isAddRecipient = bundle.getBoolean("isAddRecipient", false);
            wireType = bundle.getString("wireType");
            // A missing wireTransferId extra gives null, which the builders treat like an empty id
            // and send to the add endpoint.
            wireTransferId = bundle.getString("wireTransferId");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the fields to views in activity_send_wire_review, so it must run after setContentView
     * and before any text is set.
     */
    private void initViews() {
        linearLayoutEntireSendWireReview = findViewById(R.id.linearLayoutEntireSendWireReview);
        linearLayoutSendWireSuccess = findViewById(R.id.linearLayoutSendWireSuccess);
        txtFrequency = findViewById(R.id.txtViewFrequencySendwireReview);
        txtSendWireDate = findViewById(R.id.txtViewSendwireOnSendwireReview);
        txtEnteredAmountNo = findViewById(R.id.txtViewAmountSendwireReview);
        // txtToRecipientBankName and txtViewBankNameSendwireReview are bound to the same view id,
        // so both refer to one view.
        txtToRecipientBankName = findViewById(R.id.txtViewBankNameSendwireReview);
        txtViewBankNameSendwireReview = findViewById(R.id.txtViewBankNameSendwireReview);
        linearLayoutBankNameReview = findViewById(R.id.linearLayoutBankNameReview);

        txtToRecipientAccountNo = findViewById(R.id.txtViewRecipientAccountSendwireReview);
        txtToRecipient = findViewById(R.id.txtViewToRecipientSendwireReview);
        txtFromAccountNo = findViewById(R.id.txtViewAccountNumberSendwireReview);
        imgBtnBackAddRecipients = findViewById(R.id.imgBtnBackAddRecipients);
        textViewBarTitle = findViewById(R.id.textViewBarTitle);
        txtSendAnotherWire = findViewById(R.id.textViewSendAnotherWire);
        txtOpenSendWireActivity = findViewById(R.id.textViewGoToWireActivities);
        txtSentWire = findViewById(R.id.textViewSendWireSendwireReview);
    }
}
