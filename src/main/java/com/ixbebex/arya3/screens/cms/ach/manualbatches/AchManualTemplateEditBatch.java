/*
 * Lets the user edit the header of one saved ACH manual-batch template and send the change to the
 * server. onCreate reads the template index from the launching intent. It then fills three spinner
 * lists, each with a prompt at index 0: the customer's ACH accounts, the template's company name
 * and its SEC code, all read from static responses held by AccountsActivity and
 * AchManualTemplatesFragment. settingValues prefills the text fields and wires the spinners.
 * updateEditBatch runs checkingNull and then batchHeaderUpdate, which builds a JSON body, wraps it
 * as a JWT alongside a SHA-256 of the shared key, and posts it through VolleyUtils. On a 200
 * status the user is taken on to ACHManualBatchesActivity.
 */
package com.ixbebex.arya3.screens.cms.ach.manualbatches;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.material.textfield.TextInputLayout;
import com.ixbebex.arya3.R;
import com.ixbebex.arya3.screens.accounts.AccountsActivity;
import com.ixbebex.arya3.screens.enums.AlertType;
import com.ixbebex.arya3.serverobjects.achmanualtemplatesresponse.TemplateEditBatchUpdateResponse;
import com.ixbebex.arya3.serverobjects.failedscenario.ResponseFailed;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state lives in the view fields bound by initViews and in the selection fields below,
 * which the spinner listeners write and the dropdown renderers read.
 */
public class AchManualTemplateEditBatch extends AppCompatActivity {

    private ImageButton imgActionBarBack;
    private TextView txtTitle;

    private EditText editTextBatchHeaderTemplateEditBatch, editTextBatchDescTemplateEditBatch,
            editTextCompanyEntryDescTemplateEditBatch, editTextCompanyDiscDataTemplateEditBatch;
    private TextView textViewAccountNumberTemplateEditBatch, textViewSpinnerErrorAccountNumber,
            textViewCompanyIdentTemplateEditBatch, textViewCompanyNameTemplateEditBatch,
            textViewSpinnerErrorCompanyIdent, textViewOptionalTemplateEditBatch,
            textViewStandardEntryClassTemplateEditBatch, textViewSpinnerErrorStandardEntry,
            textViewCancelTemplateEditBatch, textViewUpdateTemplateEditBatch;
    private TextInputLayout textInputLayoutBatchHeaderTemplateEditBatch,
            textInputLayoutBatchDescTemplateEditBatch, textInputLayoutCompanyEntryDescTemplateEditBatch,
            textInputLayoutCompanyDiscDataTemplateEditBatch;
    private Spinner spinnerAccountNumberTemplateEditBatch, spinnerCompanyIdentTemplateEditBatch,
            spinnerStandardEntryClassTemplateEditBatch;
    private CardView cardViewCancelTemplateEditBatch, cardViewUpdateTemplateEditBatch;

    /**
     * Raw lists backing the three spinners; index 0 of each is a prompt string, so spinner
     * position p above 0 in the account list refers to customer ACH account p - 1.
     */
    private ArrayList accNumberList, companyIdentificationList, secCodeList;
    private String accountNumberSelected, companyIdentSelected, secCodeSelected;
    /**
     * Last selected position of each spinner, read by the dropdown renderers to highlight that
     * row; the starting values match no real row, so nothing is highlighted before the first
     * onItemSelected.
     */
    private int accountNumberPosition = -1, companyIdentPosition = -2, secCodePosition = -1;
    /**
     * Holds the last parsed result of the update request, written in onResponse.
     */
    private TemplateEditBatchUpdateResponse templateEditBatchUpdateResponse;

    private static final String TAG = "AchManualTemplateEditBatch";
    /**
     * Index into AchManualTemplatesFragment.achManualTemplatesResponse.getResponseData() for the
     * template being edited; stays 0 when the intent carries no position extra.
     */
    private int positionEditBatch = 0;

    /**
     * Lists are created here, before onCreate, so they already exist when onCreate inserts the
     * prompts and options.
     */
    public AchManualTemplateEditBatch(){
        accNumberList = new ArrayList();
        companyIdentificationList = new ArrayList();
        secCodeList = new ArrayList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ach_manual_template_edit_batch);
        // Must follow setContentView, since findViewById searches the inflated layout and every
        // view field would be null before it.
        initViews();

        imgActionBarBack.setOnClickListener(v -> {
            finish();
        });

        txtTitle.setText(getResources().getString(R.string.editbatchmanualtemplate_title));

        // Reading the extra only when present keeps the default template index 0 otherwise.
        if(getIntent().hasExtra("positionTemplateDetails")){
            positionEditBatch = getIntent().getIntExtra("positionTemplateDetails",0);
        }

        // Each prompt goes in at index 0; the account offset in batchHeaderUpdate and the position
        // != 0 checks in the listeners depend on this.
        accNumberList.add(0,getResources().getString(R.string.select_an_account_tempeditbatch));
        companyIdentificationList.add(0,getResources().getString(R.string.selectcompanyident_tempeditbatch));
        secCodeList.add(0,getResources().getString(R.string.selectseccode_tempeditbatch));

        // One label per customer ACH account, in array order, as nickname plus masked number; with
        // accounts [A, B] the list becomes [prompt, A label, B label], so picking position 2 means
        // account index 1.
        for(int i=0;i<AccountsActivity.customerInquiry.getResponseData().getCustomerAchAccounts().length;i++){
            accNumberList.add(CommonUtil.fetchNickName(AccountsActivity.customerInquiry.getResponseData()
                    .getCustomerAchAccounts()[i].getAccountNo())
                    + " - " + CommonUtil.maskAccNo(AccountsActivity.customerInquiry.getResponseData()
                    .getCustomerAchAccounts()[i].getAccountNo()));
        }

        // The company list gets a single real option, the template's company name.
        companyIdentificationList.add(AchManualTemplatesFragment.achManualTemplatesResponse.getResponseData()[positionEditBatch]
                .getCompanyName());

        // The SEC code list likewise gets only the template's own code as its single option.
        secCodeList.add(AchManualTemplatesFragment.achManualTemplatesResponse.getResponseData()[positionEditBatch]
                .getSecCode());

        // Runs after the lists are filled because settingValues builds the spinner adapters over
        // these lists.
        settingValues();

    }

    private void initViews(){
        imgActionBarBack = findViewById(R.id.imgBtnBackAddRecipients);
        txtTitle = findViewById(R.id.textViewBarTitle);

        editTextBatchHeaderTemplateEditBatch = findViewById(R.id.editTextBatchHeaderTemplateEditBatch);
        editTextBatchDescTemplateEditBatch = findViewById(R.id.editTextBatchDescTemplateEditBatch);
        editTextCompanyEntryDescTemplateEditBatch = findViewById(R.id.editTextCompanyEntryDescTemplateEditBatch);
        editTextCompanyDiscDataTemplateEditBatch = findViewById(R.id.editTextCompanyDiscDataTemplateEditBatch);

        textViewAccountNumberTemplateEditBatch = findViewById(R.id.textViewAccountNumberTemplateEditBatch);
        textViewSpinnerErrorAccountNumber = findViewById(R.id.textViewSpinnerErrorAccountNumber);
        textViewCompanyIdentTemplateEditBatch = findViewById(R.id.textViewCompanyIdentTemplateEditBatch);
        textViewCompanyNameTemplateEditBatch = findViewById(R.id.textViewCompanyNameTemplateEditBatch);
        textViewSpinnerErrorCompanyIdent = findViewById(R.id.textViewSpinnerErrorCompanyIdent);
        textViewOptionalTemplateEditBatch = findViewById(R.id.textViewOptionalTemplateEditBatch);
        textViewStandardEntryClassTemplateEditBatch = findViewById(R.id.textViewStandardEntryClassTemplateEditBatch);
        textViewSpinnerErrorStandardEntry = findViewById(R.id.textViewSpinnerErrorStandardEntry);
        textViewCancelTemplateEditBatch = findViewById(R.id.textViewCancelTemplateEditBatch);
        textViewUpdateTemplateEditBatch = findViewById(R.id.textViewUpdateTemplateEditBatch);

        textInputLayoutBatchHeaderTemplateEditBatch = findViewById(R.id.textInputLayoutBatchHeaderTemplateEditBatch);
        textInputLayoutBatchDescTemplateEditBatch = findViewById(R.id.textInputLayoutBatchDescTemplateEditBatch);
        textInputLayoutCompanyEntryDescTemplateEditBatch = findViewById(R.id.textInputLayoutCompanyEntryDescTemplateEditBatch);
        textInputLayoutCompanyDiscDataTemplateEditBatch = findViewById(R.id.textInputLayoutCompanyDiscDataTemplateEditBatch);

        spinnerAccountNumberTemplateEditBatch = findViewById(R.id.spinnerAccountNumberTemplateEditBatch);
        spinnerCompanyIdentTemplateEditBatch = findViewById(R.id.spinnerCompanyIdentTemplateEditBatch);
        spinnerStandardEntryClassTemplateEditBatch = findViewById(R.id.spinnerStandardEntryClassTemplateEditBatch);

        cardViewCancelTemplateEditBatch = findViewById(R.id.cardViewCancelTemplateEditBatch);
        cardViewUpdateTemplateEditBatch = findViewById(R.id.cardViewUpdateTemplateEditBatch);
    }

    /**
     * Reports result code 99 to the caller and closes the screen without sending anything; the
     * View parameter is the click-handler signature.
     */
    public void cancelEditBatch(View view) {
        setResult(99);
        finish();
    }

    /**
     * Copies the template's header name, description, company name, entry description and
     * discretionary data into the form, then attaches an adapter and listener to each spinner;
     * every spinner starts on its prompt row, not on the template's stored value.
     */
    private void settingValues(){
        editTextBatchHeaderTemplateEditBatch.setText(AchManualTemplatesFragment.achManualTemplatesResponse.getResponseData()[positionEditBatch]
                .getBatchHeaderName());
        editTextBatchDescTemplateEditBatch.setText(AchManualTemplatesFragment.achManualTemplatesResponse.getResponseData()[positionEditBatch]
                .getBatchHeaderDescription());
        textViewCompanyNameTemplateEditBatch.setText(AchManualTemplatesFragment.achManualTemplatesResponse.getResponseData()[positionEditBatch]
                .getCompanyName());
        editTextCompanyEntryDescTemplateEditBatch.setText(AchManualTemplatesFragment.achManualTemplatesResponse.getResponseData()[positionEditBatch]
                .getCompanyDescription());
        editTextCompanyDiscDataTemplateEditBatch.setText(AchManualTemplatesFragment.achManualTemplatesResponse.getResponseData()[positionEditBatch]
                .getCompanyDiscretionaryData());

        // Overrides getDropDownView so that, while the dropdown is open, the row at
        // accountNumberPosition gets a blue background and white text; the prompt row 0 is never
        // highlighted.
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, accNumberList){

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {

                View view = super.getDropDownView(position, convertView, parent);
                // The white text colour is set on the view that getView returns for the same
                // position and convertView, while the background goes on the dropdown view that is
                // returned.
                TextView textView = (TextView) super.getView(position, convertView, parent);

                if(position==accountNumberPosition && position!=0){

                    view.setBackgroundColor(getResources().getColor(R.color.backgroundblue));
                    textView.setTextColor(getResources().getColor(R.color.white));

                }

                return view;
            }
        };

        // Dropdown rows use the same platform layout as the closed spinner.
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerAccountNumberTemplateEditBatch.setAdapter(arrayAdapter);

        spinnerAccountNumberTemplateEditBatch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                // Stored so the next dropdown opening highlights this row.
                accountNumberPosition = position;

                // The account label shows only for a real account; choosing the prompt hides it
                // and shows a toast, but no account string is kept here, since batchHeaderUpdate
                // reads the spinner position directly.
                if(position != 0){
                    textViewAccountNumberTemplateEditBatch.setVisibility(View.VISIBLE);
                }else{
                    textViewAccountNumberTemplateEditBatch.setVisibility(View.GONE);
                    Toast.makeText(AchManualTemplateEditBatch.this, "Select Account", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Same highlight behaviour as the account adapter, keyed on companyIdentPosition.
        ArrayAdapter arrayAdapter1 = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, companyIdentificationList){

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {

                View view = super.getDropDownView(position, convertView, parent);
                TextView textView = (TextView) super.getView(position, convertView, parent);

                if(position==companyIdentPosition && position!=0){

                    view.setBackgroundColor(getResources().getColor(R.color.backgroundblue));
                    textView.setTextColor(getResources().getColor(R.color.white));

                }

                return view;
            }
        };

        arrayAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerCompanyIdentTemplateEditBatch.setAdapter(arrayAdapter1);

        spinnerCompanyIdentTemplateEditBatch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                // Stored so getDropDownView can highlight this row.
                companyIdentPosition = position;

                if(position != 0){
                    textViewCompanyIdentTemplateEditBatch.setVisibility(View.VISIBLE);
                    // Set only for a real option; choosing the prompt again leaves the previous
                    // value in place.
                    companyIdentSelected =  adapterView.getItemAtPosition(position).toString();
                }else{
                    textViewCompanyIdentTemplateEditBatch.setVisibility(View.GONE);
                    Toast.makeText(AchManualTemplateEditBatch.this, "Select Company Identification", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Same highlight behaviour, keyed on secCodePosition.
        ArrayAdapter arrayAdapter2 = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, secCodeList){

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {

                View view = super.getDropDownView(position, convertView, parent);
                TextView textView = (TextView) super.getView(position, convertView, parent);

                if(position==secCodePosition && position!=0){

                    view.setBackgroundColor(getResources().getColor(R.color.backgroundblue));
                    textView.setTextColor(getResources().getColor(R.color.white));

                }

                return view;
            }
        };

        arrayAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerStandardEntryClassTemplateEditBatch.setAdapter(arrayAdapter2);

        spinnerStandardEntryClassTemplateEditBatch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                // Stored so the SEC code dropdown highlights this row.
                secCodePosition = position;

                if(position != 0){
                    textViewStandardEntryClassTemplateEditBatch.setVisibility(View.VISIBLE);
                    // Keeps the chosen SEC code label; like companyIdentSelected it is not read by
                    // batchHeaderUpdate, which sends the template's own code.
                    secCodeSelected =  adapterView.getItemAtPosition(position).toString();
                }else{
                    textViewStandardEntryClassTemplateEditBatch.setVisibility(View.GONE);
                    Toast.makeText(AchManualTemplateEditBatch.this, "Select Account", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Click handler for update: runs checkingNull and then batchHeaderUpdate in sequence;
     * checkingNull returns nothing, so the request is sent whatever the spinners show.
     */
    public void updateEditBatch(View view) {

        checkingNull();

        batchHeaderUpdate();

    }

    /**
     * Checks each spinner separately for the prompt row, so up to three toasts can be queued in
     * one call.
     */
    private void checkingNull(){

        if(spinnerAccountNumberTemplateEditBatch.getSelectedItemPosition() == 0){
            Toast.makeText(this, getResources().getString(R.string.select_an_account_tempeditbatch),Toast.LENGTH_SHORT).show();
        }

        if(spinnerCompanyIdentTemplateEditBatch.getSelectedItemPosition() == 0){
            Toast.makeText(this, getResources().getString(R.string.selectcompanyident_tempeditbatch),Toast.LENGTH_SHORT).show();
        }

        if(spinnerStandardEntryClassTemplateEditBatch.getSelectedItemPosition() == 0){
            Toast.makeText(this, getResources().getString(R.string.selectseccode_tempeditbatch),Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Builds the update body from the edited fields and the template record, encodes it, posts it
     * and handles both outcomes; the progress dialog is closed inside the callbacks.
     */
    private void batchHeaderUpdate() {

        // Not cancelable, so the user cannot leave the dialog until a callback dismisses it.
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.fetching_data));
        progressDialog.show();

        // Endpoint path is appended to the base URL string resource.
        String url = getResources().getString(R.string.BASE_URL) + "batch/header/update";

        // Each key is added once to a fresh object, so accumulate stores plain values here rather
        // than arrays.
        JSONObject batchDetails = new JSONObject();
        try{

            // Template identity and company fields are taken from the stored template at
            // positionEditBatch, not from the form.
            batchDetails.accumulate("batchHeaderId",AchManualTemplatesFragment.achManualTemplatesResponse.getResponseData()[positionEditBatch]
                    .getBatchHeaderId());
            batchDetails.accumulate("batchHeaderName", editTextBatchHeaderTemplateEditBatch.getText().toString());
            batchDetails.accumulate("batchHeaderDescription", editTextBatchDescTemplateEditBatch.getText().toString());
            // A real spinner choice maps to customer ACH account position - 1; position 3 sends
            // account index 2, while position 0 falls back to the template's stored account
            // number.
            batchDetails.accumulate("account", spinnerAccountNumberTemplateEditBatch.getSelectedItemPosition() > 0
                    ? AccountsActivity.customerInquiry.getResponseData()
                    .getCustomerAchAccounts()[spinnerAccountNumberTemplateEditBatch.getSelectedItemPosition() - 1].getAccountNo()
                    : AchManualTemplatesFragment.achManualTemplatesResponse.getResponseData()[positionEditBatch].getAccountNo());
            batchDetails.accumulate("achId", AchManualTemplatesFragment.achManualTemplatesResponse.getResponseData()[positionEditBatch]
                    .get_id());
            batchDetails.accumulate("companyName", AchManualTemplatesFragment.achManualTemplatesResponse.getResponseData()[positionEditBatch]
                    .getCompanyName());
            batchDetails.accumulate("companyEntryDescription", editTextCompanyEntryDescTemplateEditBatch.getText().toString());
            batchDetails.accumulate("companyDiscretionary", editTextCompanyDiscDataTemplateEditBatch.getText().toString());
            // The SEC code is sent from the template record, so the SEC spinner choice does not
            // change the request.
            batchDetails.accumulate("secClassCode", AchManualTemplatesFragment.achManualTemplatesResponse.getResponseData()[positionEditBatch]
                    .getSecCode());
            batchDetails.accumulate("isEncrypted", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body travels as a JWT signed with CommonUtil.encryptionKey, alongside a SHA-256 of
        // that key and a fixed data3 string resource.
        String jwtValue = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, batchDetails);
        String shaValue = JwtSecurity.SHA256(CommonUtil.encryptionKey);

        JSONObject mainObj = new JSONObject();
        try{
            mainObj.accumulate("data", jwtValue);
            mainObj.accumulate("data2", shaValue);
            mainObj.accumulate("data3", getResources().getString(R.string.data3));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // VolleyUtils posts the wrapper and reports back through onError or onResponse.
        VolleyUtils.requestPostJSON(AchManualTemplateEditBatch.this, url, mainObj, new VolleyResponseListener() {
            @Override
            public void onError(String response) {
                // Tries to read the error text as a ResponseFailed; if that gives an object, its
                // server message is shown as an error alert.
                ResponseFailed responseFailed = VolleyUtils.parseGsonResponse(response, ResponseFailed.class);
                progressDialog.dismiss();
                if (responseFailed != null) {
                    CommonUtil.showCustomAlert(AchManualTemplateEditBatch.this,
                            responseFailed.getResponseData().getMessage(),
                            AlertType.ERROR, () -> {
                            });
                } else if (response.equalsIgnoreCase("Request Timed Out")) {
                    CommonUtil.okAlert(AchManualTemplateEditBatch.this, response, () -> {
                    });
                } else {
                    // Any other error text gets an OK alert whose callback calls finishAffinity,
                    // closing this activity and the ones below it in the task.
                    CommonUtil.okAlert(AchManualTemplateEditBatch.this, response, () -> {
                        AchManualTemplateEditBatch.this.finishAffinity();
                    });
                }
            }

            @Override
            public void onResponse(Object response) {

                // The response text is decoded by JwtSecurity.decodeToJSON and then parsed; a null
                // parse result shows no alert.
                String resultString = JwtSecurity.decodeToJSON("", response.toString());
                templateEditBatchUpdateResponse = VolleyUtils.parseGsonResponse(resultString, TemplateEditBatchUpdateResponse.class);

                if(templateEditBatchUpdateResponse!=null){

                    // Status 200 shows a success alert whose callback opens
                    // ACHManualBatchesActivity with request code 99, leaving this screen on the
                    // back stack; any other status shows the server message as an error.
                    if(templateEditBatchUpdateResponse.getStatus() == 200){

                        CommonUtil.showCustomAlert(AchManualTemplateEditBatch.this,
                                templateEditBatchUpdateResponse.getResponseData().getMessage(),
                                AlertType.SUCCESS, () -> {

                                    Intent intent = new Intent(AchManualTemplateEditBatch.this, ACHManualBatchesActivity.class);
                                    startActivityForResult(intent, 99);

                                });

                    }else{

                        CommonUtil.showCustomAlert(AchManualTemplateEditBatch.this,
                                templateEditBatchUpdateResponse.getResponseData().getMessage(),
                                AlertType.ERROR, () -> {
                                });

                    }

                }

                // Dismissed after any alert is queued, whatever the parse result.
                progressDialog.dismiss();

            }
        });

    }

}
