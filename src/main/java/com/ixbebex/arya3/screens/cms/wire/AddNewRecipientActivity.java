/*
 * Collects a wire recipient's name, address, bank and instruction details in a form and checks the
 * required fields. It then either hands the data back to a send-wire flow or posts it to the
 * server. onCreate sets up the domestic or international variant, and getIntentData prefills the
 * form from one of three fragment-held lists or from the shared static addRecipient. Saving always
 * runs isValid first. saveForSendWire writes into addRecipient and finishes with a result code,
 * while saveRecipientCall builds JSON through recipientJson, encodes it and posts it to the add or
 * update endpoint chosen by beneficiaryId.
 */
package com.ixbebex.arya3.screens.cms.wire;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.ixbebex.arya3.R;
import com.ixbebex.arya3.dto.wirerecipienteditresponse.WireRecipientUpdateResponse;
import com.ixbebex.arya3.screens.enums.AlertType;
import com.ixbebex.arya3.serverobjects.failedscenario.ResponseFailed;
import com.ixbebex.arya3.serverobjects.wireapprovalsresponse.WireApprovalsData;
import com.ixbebex.arya3.serverobjects.wirerecipientlistresponse.WireRecipientResponseData;
import com.ixbebex.arya3.serverobjects.wires.wireBeneficiaryResponce.RecipientBankInfo;
import com.ixbebex.arya3.serverobjects.wires.wireBeneficiaryResponce.wireAddRecipientRequest.AddRecipient;
import com.ixbebex.arya3.serverobjects.wires.wireBeneficiaryResponce.wireAddRecipientRequest.IntermediateBank;
import com.ixbebex.arya3.serverobjects.wires.wireBeneficiaryResponce.wireAddRecipientRequest.SpecialInstruction;
import com.ixbebex.arya3.serverobjects.wiresactivitiesresponse.WireActivitiesResponseData;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AddNewRecipientActivity extends AppCompatActivity {
    public static final String TAG = AddNewRecipientActivity.class.getSimpleName();

    /**
     * Shared by every instance and every screen that reads it. saveForSendWire fills it and sets
     * fromRecipient, and getIntentData reads it back to prefill the form when the send-wire flow
     * opens this screen again. Its values stay until something overwrites them.
     */
    public static AddRecipient addRecipient = new AddRecipient();

    protected ImageButton imgBtnBackAddRecipients;
    protected TextView textViewBarTitle, textViewCountryAddRecipient, textViewSaveAddRecipient, textViewCancelAddRecipient;
    protected EditText editTextNameAddRecipient, editTextAddressLine1AddRecipient, editTextAddressLine2AddRecipient,
            editTextCityAddRecipient, editTextStateAddRecipient, editTextZipAddRecipient, editTextAccountNumberAddRecipient,
            editTextRoutingNumberAddRecipient, editTextBankNameAddRecipient, editTextInstruction1AddRecipient,
            editTextInstruction2AddRecipient, editTextInstruction3AddRecipient, editTextInstruction4AddRecipient,
            editTextBankInstruction1AddRecipient, editTextBankInstruction2AddRecipient,
            editTextIntermediateBankNameAddRecipient, editTextIntermediateRoutingNumberAddRecipient;
    /**
     * Only these eight fields are validated by required, and each layout shows that field's error
     * and shake.
     */
    protected TextInputLayout textInputLayoutNameAddRecipient, textInputLayoutAddressLine1AddRecipient,
            textInputLayoutCityAddRecipient, textInputLayoutStateAddRecipient, textInputLayoutZipAddRecipient,
            textInputLayoutAccountNumberAddRecipient, textInputLayoutRoutingNumberAddRecipient,
            textInputLayoutBankNameAddRecipient;
    protected LinearLayout linearLayoutCountryAddRecipient, linearLayoutZipAddRecipient;
    protected CheckBox checkBoxSetAsPrivateAddRecipient;

    /**
     * True whenever the intent carries the fromSendWire key. It routes the save button to
     * saveForSendWire instead of the server call.
     */
    private boolean fromSendWire = false;
    /**
     * Filled from an edited record. A non-empty value makes saveRecipientCall send an update with
     * this id instead of an add.
     */
    private String beneficiaryId = "";
    /**
     * Caller code from the intent, checked after a successful server save to choose the result
     * code.
     */
    private int from = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_recipient);
        initViews();

        // isInternational picks the variant: international shows the country row and hides zip,
        // domestic does the reverse. Here it returns false, so only the domestic branch runs
        // unless an override returns true.
        if (isInternational()) {
            textViewBarTitle.setText("ADD INTERNATIONAL RECIPIENT");
            linearLayoutCountryAddRecipient.setVisibility(View.VISIBLE);
            linearLayoutZipAddRecipient.setVisibility(View.GONE);
        } else {
            textViewBarTitle.setText("ADD DOMESTIC RECIPIENT");
            linearLayoutCountryAddRecipient.setVisibility(View.GONE);
            linearLayoutZipAddRecipient.setVisibility(View.VISIBLE);
        }

        // Prefill runs after initViews because every fill helper writes into the views looked up
        // there; before that those fields are still null.
        getIntentData();

        imgBtnBackAddRecipients.setOnClickListener(v -> finish());
        textViewCancelAddRecipient.setOnClickListener(v -> finish());
        // Nothing is saved unless isValid passes. The send-wire flow then keeps the data in
        // addRecipient, and any other caller sends it to the server.
        textViewSaveAddRecipient.setOnClickListener(v -> {
            if (isValid()) {
                if (fromSendWire) {
                    saveForSendWire();
                } else {
                    saveRecipientCall();
                }
            }
        });
    }

    /**
     * Hook for the domestic or international choice. Returning true switches the title, visible
     * rows, validation, JSON body and send-wire fields to the international form.
     */
    protected boolean isInternational() {
        return false;
    }

    /**
     * Looks up each view once. It must run before any fill, validation or save method, since all
     * of them use these fields.
     */
    private void initViews() {
        imgBtnBackAddRecipients = findViewById(R.id.imgBtnBackAddRecipients);
        textViewBarTitle = findViewById(R.id.textViewBarTitle);
        textViewCountryAddRecipient = findViewById(R.id.textViewCountryAddRecipient);
        textViewSaveAddRecipient = findViewById(R.id.textViewSaveAddRecipient);
        textViewCancelAddRecipient = findViewById(R.id.textViewCancelAddRecipient);
        editTextNameAddRecipient = findViewById(R.id.editTextNameAddRecipient);
        editTextAddressLine1AddRecipient = findViewById(R.id.editTextAddressLine1AddRecipient);
        editTextAddressLine2AddRecipient = findViewById(R.id.editTextAddressLine2AddRecipient);
        editTextCityAddRecipient = findViewById(R.id.editTextCityAddRecipient);
        editTextStateAddRecipient = findViewById(R.id.editTextStateAddRecipient);
        editTextZipAddRecipient = findViewById(R.id.editTextZipAddRecipient);
        editTextAccountNumberAddRecipient = findViewById(R.id.editTextAccountNumberAddRecipient);
        editTextRoutingNumberAddRecipient = findViewById(R.id.editTextRoutingNumberAddRecipient);
        editTextBankNameAddRecipient = findViewById(R.id.editTextBankNameAddRecipient);
        editTextInstruction1AddRecipient = findViewById(R.id.editTextInstruction1AddRecipient);
        editTextInstruction2AddRecipient = findViewById(R.id.editTextInstruction2AddRecipient);
        editTextInstruction3AddRecipient = findViewById(R.id.editTextInstruction3AddRecipient);
        editTextInstruction4AddRecipient = findViewById(R.id.editTextInstruction4AddRecipient);
        editTextBankInstruction1AddRecipient = findViewById(R.id.editTextBankInstruction1AddRecipient);
        editTextBankInstruction2AddRecipient = findViewById(R.id.editTextBankInstruction2AddRecipient);
        editTextIntermediateBankNameAddRecipient = findViewById(R.id.editTextIntermediateBankNameAddRecipient);
        editTextIntermediateRoutingNumberAddRecipient = findViewById(R.id.editTextIntermediateRoutingNumberAddRecipient);
        textInputLayoutNameAddRecipient = findViewById(R.id.textInputLayoutNameAddRecipient);
        textInputLayoutAddressLine1AddRecipient = findViewById(R.id.textInputLayoutAddressLine1AddRecipient);
        textInputLayoutCityAddRecipient = findViewById(R.id.textInputLayoutCityAddRecipient);
        textInputLayoutStateAddRecipient = findViewById(R.id.textInputLayoutStateAddRecipient);
        textInputLayoutZipAddRecipient = findViewById(R.id.textInputLayoutZipAddRecipient);
        textInputLayoutAccountNumberAddRecipient = findViewById(R.id.textInputLayoutAccountNumberAddRecipient);
        textInputLayoutRoutingNumberAddRecipient = findViewById(R.id.textInputLayoutRoutingNumberAddRecipient);
        textInputLayoutBankNameAddRecipient = findViewById(R.id.textInputLayoutBankNameAddRecipient);
        linearLayoutCountryAddRecipient = findViewById(R.id.linearLayoutCountryAddRecipient);
        linearLayoutZipAddRecipient = findViewById(R.id.linearLayoutZipAddRecipient);
        checkBoxSetAsPrivateAddRecipient = findViewById(R.id.checkBoxSetAsPrivateAddRecipient);
    }

    /**
     * Chooses one prefill source from the intent extras, checked in order: recipient edit,
     * approval edit, activity edit, then the send-wire draft. Each list-based branch reads a
     * static response held by the matching fragment, and skips the fill when that response or its
     * data is null or the index is past the end. With no extras, the form stays empty and
     * fromSendWire stays false.
     */
    private void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        // Only the presence of the key counts here, so an extra holding false still selects the
        // send-wire save. The last branch below also needs the boolean to be true.
        fromSendWire = bundle.containsKey("fromSendWire");
        from = bundle.getInt("from", 0);

        if (bundle.containsKey("FromWireRecipientDetailsEdit")) {
            // Reads selcted_position first, falls back to Selected_Pos, then to 0. For example, an
            // intent with only Selected_Pos = 3 selects row 3.
            int position = bundle.getInt("selcted_position", bundle.getInt("Selected_Pos", 0));
            if (WireRecipentsFragment.wireRecipientListResponse != null
                    && WireRecipentsFragment.wireRecipientListResponse.getResponseData() != null
                    && position < WireRecipentsFragment.wireRecipientListResponse.getResponseData().length) {
                fillFromRecipient(WireRecipentsFragment.wireRecipientListResponse.getResponseData()[position]);
            }
        } else if (bundle.containsKey("FromWireApprovalDetailsEdit")) {
            int position = bundle.getInt("approval_position", 0);
            if (WireApprovalsFragment.wireApprovalsResponse != null
                    && WireApprovalsFragment.wireApprovalsResponse.getResponseData() != null
                    && position < WireApprovalsFragment.wireApprovalsResponse.getResponseData().getData().length) {
                WireApprovalsData approvalsData = WireApprovalsFragment.wireApprovalsResponse.getResponseData().getData()[position];
                // The id is stored before the beneficiary null check, so a later save becomes an
                // update even when no field gets filled.
                beneficiaryId = approvalsData.getBeneficiaryId();
                if (approvalsData.getBeneficiary() != null) {
                    com.ixbebex.arya3.serverobjects.wireapprovalsresponse.Beneficiary beneficiary = approvalsData.getBeneficiary();
                    fillFields(beneficiary.getBeneficiaryName(), beneficiary.getAddressLine1(), "", beneficiary.getCity(),
                            beneficiary.getState(), beneficiary.getZip(), beneficiary.getCountry(), beneficiary.getSetAsPrivate(),
                            beneficiary.getSpecialInstruction() == null ? "" : beneficiary.getSpecialInstruction().getInstruction1(),
                            beneficiary.getRecipientBankInfo(), "", "");
                }
            }
        } else if (bundle.containsKey("FromWireActivitiesEdit")) {
            int position = bundle.getInt("Selected_Pos", 0);
            if (WireActivitiesFragment.wireTransferHistoryResponse != null
                    && WireActivitiesFragment.wireTransferHistoryResponse.getResponseData() != null
                    && position < WireActivitiesFragment.wireTransferHistoryResponse.getResponseData().length) {
                WireActivitiesResponseData activitiesData = WireActivitiesFragment.wireTransferHistoryResponse.getResponseData()[position];
                beneficiaryId = activitiesData.getBeneficiaryId();
                if (activitiesData.getBeneficiary() != null) {
                    com.ixbebex.arya3.serverobjects.wireapprovalsresponse.Beneficiary beneficiary = activitiesData.getBeneficiary();
                    fillFields(beneficiary.getBeneficiaryName(), beneficiary.getAddressLine1(), "", beneficiary.getCity(),
                            beneficiary.getState(), beneficiary.getZip(), beneficiary.getCountry(), beneficiary.getSetAsPrivate(),
                            beneficiary.getSpecialInstruction() == null ? "" : beneficiary.getSpecialInstruction().getInstruction1(),
                            beneficiary.getRecipientBankInfo(), "", "");
                }
            }
        } else if (fromSendWire && bundle.getBoolean("fromSendWire", false) && addRecipient.getFromRecipient()) {
            fillFromAddRecipient();
        }
    }

    /**
     * Copies a recipient list entry into the form and keeps its beneficiaryId for an update. The
     * instruction, bank and intermediate blocks are each skipped when null, which leaves those
     * fields as they were.
     */
    private void fillFromRecipient(WireRecipientResponseData recipient) {
        beneficiaryId = recipient.getBeneficiaryId();
        setText(editTextNameAddRecipient, recipient.getBeneficiaryName());
        setText(editTextAddressLine1AddRecipient, recipient.getAddressLine1());
        setText(editTextAddressLine2AddRecipient, recipient.getAddressLine2());
        setText(editTextCityAddRecipient, recipient.getCity());
        setText(editTextStateAddRecipient, recipient.getState());
        setText(editTextZipAddRecipient, recipient.getZip());
        setCountry(recipient.getCountry());
        // Only the string true, in any letter case, ticks the box. Any other value, including
        // null, leaves it unticked.
        checkBoxSetAsPrivateAddRecipient.setChecked("true".equalsIgnoreCase(recipient.getSetAsPrivate()));
        if (recipient.getSpecialInstruction() != null) {
            setText(editTextInstruction1AddRecipient, recipient.getSpecialInstruction().getInstruction1());
        }
        if (recipient.getRecipientBankInfo() != null) {
            setText(editTextAccountNumberAddRecipient, recipient.getRecipientBankInfo().getAccountNo());
            setText(editTextRoutingNumberAddRecipient, recipient.getRecipientBankInfo().getBankRoutingNo());
            setText(editTextBankNameAddRecipient, recipient.getRecipientBankInfo().getBankName());
        }
        if (recipient.getIntermediateBank() != null) {
            setText(editTextIntermediateBankNameAddRecipient, recipient.getIntermediateBank().getBankName());
            setText(editTextIntermediateRoutingNumberAddRecipient, recipient.getIntermediateBank().getBankRoutingNo());
        }
    }

    /**
     * Fills every field from flat values, and a null bank block leaves the three bank fields
     * untouched. Unlike fillFromRecipient, it writes the intermediate bank fields unconditionally
     * through setText.
     */
    private void fillFields(String name, String addressLine1, String addressLine2, String city, String state, String zip,
                            String country, String setAsPrivate, String instruction1, RecipientBankInfo recipientBankInfo,
                            String intermediateBankName, String intermediateRoutingNo) {
        setText(editTextNameAddRecipient, name);
        setText(editTextAddressLine1AddRecipient, addressLine1);
        setText(editTextAddressLine2AddRecipient, addressLine2);
        setText(editTextCityAddRecipient, city);
        setText(editTextStateAddRecipient, state);
        setText(editTextZipAddRecipient, zip);
        setCountry(country);
        checkBoxSetAsPrivateAddRecipient.setChecked("true".equalsIgnoreCase(setAsPrivate));
        setText(editTextInstruction1AddRecipient, instruction1);
        if (recipientBankInfo != null) {
            setText(editTextAccountNumberAddRecipient, recipientBankInfo.getAccountNo());
            setText(editTextRoutingNumberAddRecipient, recipientBankInfo.getBankRoutingNo());
            setText(editTextBankNameAddRecipient, recipientBankInfo.getBankName());
        }
        setText(editTextIntermediateBankNameAddRecipient, intermediateBankName);
        setText(editTextIntermediateRoutingNumberAddRecipient, intermediateRoutingNo);
    }

    /**
     * Restores all six instruction fields from the draft, while the list-based fills restore only
     * instruction1. setAsPrivate is passed straight to setChecked here instead of being compared
     * as text.
     */
    private void fillFromAddRecipient() {
        setText(editTextNameAddRecipient, addRecipient.getBeneficiaryName());
        setText(editTextAddressLine1AddRecipient, addRecipient.getAddressLine1());
        setText(editTextAddressLine2AddRecipient, addRecipient.getAddressLine2());
        setText(editTextCityAddRecipient, addRecipient.getCity());
        setText(editTextStateAddRecipient, addRecipient.getState());
        setText(editTextZipAddRecipient, addRecipient.getZip());
        setCountry(addRecipient.getCountry());
        checkBoxSetAsPrivateAddRecipient.setChecked(addRecipient.getSetAsPrivate());
        if (addRecipient.getSpecialInstruction() != null) {
            setText(editTextInstruction1AddRecipient, addRecipient.getSpecialInstruction().getInstruction1());
            setText(editTextInstruction2AddRecipient, addRecipient.getSpecialInstruction().getInstruction2());
            setText(editTextInstruction3AddRecipient, addRecipient.getSpecialInstruction().getInstruction3());
            setText(editTextInstruction4AddRecipient, addRecipient.getSpecialInstruction().getInstruction4());
            setText(editTextBankInstruction1AddRecipient, addRecipient.getSpecialInstruction().getBankInstruction1());
            setText(editTextBankInstruction2AddRecipient, addRecipient.getSpecialInstruction().getBankInstruction2());
        }
        if (addRecipient.getRecipientBankInfo() != null) {
            setText(editTextAccountNumberAddRecipient, addRecipient.getRecipientBankInfo().getAccountNo());
            setText(editTextRoutingNumberAddRecipient, addRecipient.getRecipientBankInfo().getBankRoutingNo());
            setText(editTextBankNameAddRecipient, addRecipient.getRecipientBankInfo().getBankName());
        }
        if (addRecipient.getIntermediateBank() != null) {
            setText(editTextIntermediateBankNameAddRecipient, addRecipient.getIntermediateBank().getBankName());
            setText(editTextIntermediateRoutingNumberAddRecipient, addRecipient.getIntermediateBank().getBankRoutingNo());
        }
    }

    /**
     * Country hooks that do nothing in this class. The international paths of isValid,
     * saveForSendWire and recipientJson read the country only through getCountry, so an
     * international form depends on overrides of both.
     */
    protected void setCountry(String country) {
    }

    protected String getCountry() {
        return "";
    }

    /**
     * Skips null and the literal text null in any case, keeping the field's current content. Any
     * other value, an empty string included, replaces the content.
     */
    private void setText(EditText editText, String value) {
        if (value != null && !value.equalsIgnoreCase("null")) {
            editText.setText(value);
        }
    }

    /**
     * Returns the trimmed text, so input of only spaces counts as empty for required and is saved
     * trimmed.
     */
    private String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * When the trimmed text is empty, sets the error on the field's layout and shakes it.
     * Otherwise it turns the error display off so an earlier error disappears. Returns whether the
     * field had content.
     */
    private boolean required(EditText editText, TextInputLayout textInputLayout, String error) {
        if (text(editText).length() == 0) {
            textInputLayout.setError(error);
            textInputLayout.startAnimation(CommonUtil.shake(this));
            return false;
        }
        textInputLayout.setErrorEnabled(false);
        return true;
    }

    /**
     * Checks every required field without stopping at the first failure, because &= always
     * evaluates its right side. For example, with name and city empty, valid turns false at name,
     * city still shows its own error, and the device vibrates once at the end. Domestic forms need
     * a zip; international ones need a country and word the routing error as SWIFT / BIC.
     */
    protected boolean isValid() {
        boolean valid = required(editTextNameAddRecipient, textInputLayoutNameAddRecipient, "Please enter recipient name");
        valid &= required(editTextAddressLine1AddRecipient, textInputLayoutAddressLine1AddRecipient, "Please enter address");
        valid &= required(editTextCityAddRecipient, textInputLayoutCityAddRecipient, "Please enter city");
        valid &= required(editTextStateAddRecipient, textInputLayoutStateAddRecipient, "Please enter state");
        if (!isInternational()) {
            valid &= required(editTextZipAddRecipient, textInputLayoutZipAddRecipient, "Please enter zip code");
        } else if (getCountry().length() == 0) {
            textViewCountryAddRecipient.setError("Please select country");
            linearLayoutCountryAddRecipient.startAnimation(CommonUtil.shake(this));
            valid = false;
        }
        valid &= required(editTextAccountNumberAddRecipient, textInputLayoutAccountNumberAddRecipient, "Please enter account number");
        valid &= required(editTextRoutingNumberAddRecipient, textInputLayoutRoutingNumberAddRecipient,
                isInternational() ? "Please enter SWIFT / BIC code" : "Please enter routing number");
        valid &= required(editTextBankNameAddRecipient, textInputLayoutBankNameAddRecipient, "Please enter bank name");
        if (!valid) {
            CommonUtil.vibrate(this).vibrate(50);
        }
        return valid;
    }

    /**
     * Stores the form in the shared addRecipient instead of calling the server, then finishes with
     * result 11000 for the caller. Zip is blanked for international forms and country for domestic
     * ones, so only the active variant's field keeps a value. Setting fromRecipient true lets
     * getIntentData restore this draft when the send-wire flow reopens the form.
     */
    private void saveForSendWire() {
        addRecipient.setBeneficiaryName(text(editTextNameAddRecipient));
        addRecipient.setAddressLine1(text(editTextAddressLine1AddRecipient));
        addRecipient.setAddressLine2(text(editTextAddressLine2AddRecipient));
        addRecipient.setCity(text(editTextCityAddRecipient));
        addRecipient.setState(text(editTextStateAddRecipient));
        addRecipient.setZip(isInternational() ? "" : text(editTextZipAddRecipient));
        addRecipient.setCountry(isInternational() ? getCountry() : "");
        addRecipient.setSetAsPrivate(checkBoxSetAsPrivateAddRecipient.isChecked());
        addRecipient.setIsEncrypted("true");
        addRecipient.setSource("mobile");

        // Every instruction is stored even when empty, whereas recipientJson leaves out empty
        // optional instructions.
        SpecialInstruction specialInstruction = new SpecialInstruction();
        specialInstruction.setInstruction1(text(editTextInstruction1AddRecipient));
        specialInstruction.setInstruction2(text(editTextInstruction2AddRecipient));
        specialInstruction.setInstruction3(text(editTextInstruction3AddRecipient));
        specialInstruction.setInstruction4(text(editTextInstruction4AddRecipient));
        specialInstruction.setBankInstruction1(text(editTextBankInstruction1AddRecipient));
        specialInstruction.setBankInstruction2(text(editTextBankInstruction2AddRecipient));
        addRecipient.setSpecialInstruction(specialInstruction);

        com.ixbebex.arya3.serverobjects.wires.wireBeneficiaryResponce.wireAddRecipientRequest.RecipientBankInfo recipientBankInfo =
                new com.ixbebex.arya3.serverobjects.wires.wireBeneficiaryResponce.wireAddRecipientRequest.RecipientBankInfo();
        recipientBankInfo.setAccountNo(text(editTextAccountNumberAddRecipient));
        recipientBankInfo.setBankRoutingNo(text(editTextRoutingNumberAddRecipient));
        recipientBankInfo.setBankName(text(editTextBankNameAddRecipient));
        addRecipient.setRecipientBankInfo(recipientBankInfo);

        IntermediateBank intermediateBank = new IntermediateBank();
        intermediateBank.setBankName(text(editTextIntermediateBankNameAddRecipient));
        intermediateBank.setBankRoutingNo(text(editTextIntermediateRoutingNumberAddRecipient));
        addRecipient.setIntermediateBank(intermediateBank);

        addRecipient.setFromRecipient(true);
        addRecipient.setFromRecipientInternational(isInternational() ? "International" : "Domestic");

        setResult(11000);
        finish();
    }

    /**
     * Builds the request body. instruction1 is always present, even when empty, while instructions
     * 2 to 4 and both bank instructions are added only when they have text. Bank instructions sit
     * under recipientBankInfo.specialInstruction, apart from the top-level specialInstruction.
     * Each key is accumulated once on a fresh object, so accumulate acts like put here;
     * accumulating the same key twice would turn its value into an array.
     */
    private JSONObject recipientJson() throws JSONException {
        JSONObject objJson = new JSONObject();
        JSONObject specialInstructionObject = new JSONObject();
        JSONObject specialBankInstruction = new JSONObject();
        JSONObject recipientBankObject = new JSONObject();
        JSONObject intermediateBankObject = new JSONObject();

        specialInstructionObject.accumulate("instruction1", text(editTextInstruction1AddRecipient));
        if (text(editTextInstruction2AddRecipient).length() != 0) {
            specialInstructionObject.accumulate("instruction2", text(editTextInstruction2AddRecipient));
        }
        if (text(editTextInstruction3AddRecipient).length() != 0) {
            specialInstructionObject.accumulate("instruction3", text(editTextInstruction3AddRecipient));
        }
        if (text(editTextInstruction4AddRecipient).length() != 0) {
            specialInstructionObject.accumulate("instruction4", text(editTextInstruction4AddRecipient));
        }
        if (text(editTextBankInstruction1AddRecipient).length() != 0) {
            specialBankInstruction.accumulate("instruction1", text(editTextBankInstruction1AddRecipient));
        }
        if (text(editTextBankInstruction2AddRecipient).length() != 0) {
            specialBankInstruction.accumulate("instruction2", text(editTextBankInstruction2AddRecipient));
        }

        recipientBankObject.accumulate("accountNo", text(editTextAccountNumberAddRecipient));
        recipientBankObject.accumulate("bankRoutingNo", text(editTextRoutingNumberAddRecipient));
        recipientBankObject.accumulate("bankName", text(editTextBankNameAddRecipient));
        recipientBankObject.accumulate("specialInstruction", specialBankInstruction);

        intermediateBankObject.accumulate("bankName", text(editTextIntermediateBankNameAddRecipient));
        intermediateBankObject.accumulate("bankRoutingNo", text(editTextIntermediateRoutingNumberAddRecipient));

        // beneficiaryId is sent only for an edit, matching the update endpoint chosen in
        // saveRecipientCall.
        if (beneficiaryId != null && beneficiaryId.length() > 0) {
            objJson.accumulate("beneficiaryId", beneficiaryId);
        }
        objJson.accumulate("beneficiaryName", text(editTextNameAddRecipient));
        objJson.accumulate("setAsPrivate", checkBoxSetAsPrivateAddRecipient.isChecked());
        objJson.accumulate("addressLine1", text(editTextAddressLine1AddRecipient));
        objJson.accumulate("addressLine2", text(editTextAddressLine2AddRecipient));
        objJson.accumulate("city", text(editTextCityAddRecipient));
        objJson.accumulate("state", text(editTextStateAddRecipient));
        // International sends an empty zip plus the country; domestic sends the zip and no country
        // key.
        if (isInternational()) {
            objJson.accumulate("zip", "");
            objJson.accumulate("country", getCountry());
        } else {
            objJson.accumulate("zip", text(editTextZipAddRecipient));
        }
        objJson.accumulate("specialInstruction", specialInstructionObject);
        objJson.accumulate("recipientBankInfo", recipientBankObject);
        objJson.accumulate("intermediateBank", intermediateBankObject);
        // Sent as a JSON boolean here, while saveForSendWire stores the string true.
        objJson.accumulate("isEncrypted", true);
        return objJson;
    }

    /**
     * Posts the recipient to the server. A non-empty beneficiaryId picks update/beneficiary,
     * otherwise add/beneficiary, each appended to the base URL resource. A progress dialog that
     * cannot be cancelled stays up until the error or response callback dismisses it.
     */
    private void saveRecipientCall() {
        final boolean isUpdate = beneficiaryId != null && beneficiaryId.length() > 0;
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Sending Request Please Wait...");
        progressDialog.show();

        String url = getResources().getString(R.string.BASE_URL) + (isUpdate ? "update/beneficiary" : "add/beneficiary");

        // If recipientJson throws, the empty object created here is what gets encoded and sent.
        JSONObject objJson = new JSONObject();
        try {
            objJson = recipientJson();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is not posted as plain JSON. data holds it encoded by JwtSecurity with
        // CommonUtil.encryptionKey, data2 holds the result of JwtSecurity.SHA256 on that key, and
        // data3 holds a string resource.
        String data = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, objJson);
        String data2 = JwtSecurity.SHA256(CommonUtil.encryptionKey);
        JSONObject postData = new JSONObject();
        try {
            postData.accumulate("data", data);
            postData.accumulate("data2", data2);
            postData.accumulate("data3", getResources().getString(R.string.data3));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        VolleyUtils.requestPostJSON(AddNewRecipientActivity.this, url, postData, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                progressDialog.dismiss();
                // Tries to read the error body as ResponseFailed. When that yields null, the raw
                // message is shown in a plain alert instead.
                ResponseFailed responseFailed = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                if (responseFailed == null) {
                    CommonUtil.okAlert(AddNewRecipientActivity.this, message, () -> {
                    });
                } else {
                    CommonUtil.showCustomAlert(AddNewRecipientActivity.this, responseFailed.getResponseData().getMessage(), AlertType.ERROR, () -> {
                    });
                }
            }

            @Override
            public void onResponse(Object response) {
                progressDialog.dismiss();
                // The response is decoded before Gson parsing. The success text defaults by mode,
                // for example Recipient Updated Successfully when beneficiaryId was set, and the
                // server's message replaces it when the response carries one.
                String decodedResponse = JwtSecurity.decodeToJSON("", response.toString());
                WireRecipientUpdateResponse updateResponse = VolleyUtils.parseGsonResponse(decodedResponse, WireRecipientUpdateResponse.class);
                String message = isUpdate ? "Recipient Updated Successfully" : "Recipient Added Successfully";
                if (updateResponse != null && updateResponse.getResponseData() != null && updateResponse.getResponseData().getMessage() != null) {
                    message = updateResponse.getResponseData().getMessage();
                }
                // The result code is set and the screen finished only inside the alert's callback.
                // A caller that passed from = 1500 gets 1650, and any other caller gets RESULT_OK.
                CommonUtil.showCustomAlert(AddNewRecipientActivity.this, message, AlertType.SUCCESS, () -> {
                    if (from == 1500) {
                        setResult(1650);
                    } else {
                        setResult(RESULT_OK);
                    }
                    finish();
                });
            }
        });
    }
}
