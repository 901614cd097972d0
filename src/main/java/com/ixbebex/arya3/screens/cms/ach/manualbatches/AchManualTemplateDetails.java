/*
 * Shows the details of one ACH manual batch template and the recipients linked to it, and offers
 * actions to edit, link recipients, initiate or delete the template. The template is chosen by an
 * index into the static template list held by AchManualTemplatesFragment, passed in as an intent
 * extra. Linked recipients are fetched from the server by posting an encoded request, and again
 * each time the screen resumes. The returned recipients fill a RecyclerView that a search box
 * filters in memory. The delete action posts another encoded request and closes the screen once
 * the server reports success.
 */
package com.ixbebex.arya3.screens.cms.ach.manualbatches;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.screens.enums.AlertType;
import com.ixbebex.arya3.serverobjects.achmanualtemplatelinkedrecipientsresponse.AchManualTemplateLinkedRecipientRecipientData;
import com.ixbebex.arya3.serverobjects.achmanualtemplatelinkedrecipientsresponse.AchManualTemplateLinkedRecipientsResponse;
import com.ixbebex.arya3.serverobjects.achmanualtemplatesresponse.AchManualTemplateDetailsDeleteResponse;
import com.ixbebex.arya3.serverobjects.failedscenario.ResponseFailed;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every template field is read from AchManualTemplatesFragment.achManualTemplatesResponse, so that
 * response must already be loaded before this activity starts.
 */
public class AchManualTemplateDetails extends AppCompatActivity {

    /**
     * Index into the fragment's template array; it stays 0 when the intent carries no
     * "templatesPosition" extra, so the first template is shown in that case.
     */
    private int position = 0;
    private TextView txtTitle;
    private ImageButton imgActionBarBack;
    TextView textViewDeleteBatchTempDetails;
    private TextView textViewPayrollBatchTempDetails,textViewEditBatchBatchTempDetails,txtViewAccountBatchTempDetails;
    private TextView txtViewCompanyIDBatchTempDetails,txtViewSecCodeBatchTempDetails,txtViewBatchDescBatchTempDetails;
    private TextView txtViewCompanyEntryDescBatchTempDetails,textViewLinkRecipBatchTempDetails,textViewNoLinkedRecipientsFoundBatchTempDetails;
    private RecyclerView recyclerviewLinkedRecipBatchTempDetails;
    private LinearLayout linearLayoutPayrollandEditBatchTempDetails,linearLayoutAccountBatchTempDetails,linearLayoutCompanyIDBatchTempDetails,linearLayoutSecCodeBatchTempDetails;
    private LinearLayout linearLayoutBatchDescBatchTempDetails,linearLayoutCompanyEntryDescBatchTempDetails,linearLayoutEntireLinkedRecipBatchTempDetails;
    private LinearLayout linearLayoutDeleteInitiateBatchTempDetails;
    private CardView cardViewDeleteBatchTempDetails,cardviewInitiateBatchBatchTempDetails;
    private EditText editTextSearchRecipBatchTempDetails;
    /**
     * Created again after each successful fetch that returns at least one recipient; the filter
     * pushes filtered lists into whichever instance is current.
     */
    private AchManualTemplateLinkedRecipientAdapter achManualTemplateLinkedRecipientAdapter;
    /**
     * The list the adapter shows; publishResults swaps it for a new list, so other code must not
     * keep a reference to it across a search.
     */
    private List<AchManualTemplateLinkedRecipientRecipientData> achManualTemplateLinkedRecipientsList;
    /**
     * Static, so the last linked-recipients response outlives this activity instance and can be
     * read by other classes without a reference to it.
     */
    static AchManualTemplateLinkedRecipientsResponse achManualTemplateLinkedRecipientsResponse;
    private AchManualTemplateDetailsDeleteResponse achManualTemplateDetailsDeleteResponse;
    /**
     * The unfiltered source the search filter reads from; it is pointed at the same list object
     * that a fetch fills, not at a separate copy.
     */
    private List<AchManualTemplateLinkedRecipientRecipientData> copyAchManualTemplateLinkedRecipientsList= new ArrayList<>();
    TextView textViewInitiateBatchTempDetails;
    private String TAG = "AchManualTemplateDetails";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ach_manual_batch_template_details);
        initViews();
        // Result code 22 tells the caller that the user left through the action bar back button.
        imgActionBarBack.setOnClickListener(v -> {
                setResult(22);
                finish();
        });
        txtTitle.setText(getResources().getString(R.string.batchtemplatedetails_title));
        // The position selects which entry of the fragment's template array every later read uses,
        // so it must be set before the fetch and settingData run.
        if (getIntent().hasExtra("templatesPosition")) {
            position = getIntent().getIntExtra("templatesPosition", 0);
        }
        editTextSearchRecipBatchTempDetails.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke starts a new filter pass over the full recipient list, so the
                // search is not narrowed cumulatively.
                getFilter().filter(s);
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The fetch only starts an asynchronous request; settingData and checkingNull fill and
        // hide the header rows straight away from the cached template data.
        batchHeaderLinkRecipient();
        settingData();
        checkingNull();
        // At this point the fetch has not answered, so this just points the copy at the list
        // object the response will later clear and fill.
        copyAchManualTemplateLinkedRecipientsList = achManualTemplateLinkedRecipientsList;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs whenever the screen comes back to the foreground, so recipients linked, edited or
        // removed in a child screen show up without a manual refresh.
        batchHeaderLinkRecipient();
    }

    private void initViews() {
        imgActionBarBack = findViewById(R.id.imgBtnBackAddRecipients);
        txtTitle = findViewById(R.id.textViewBarTitle);
        cardViewDeleteBatchTempDetails = findViewById(R.id.cardViewDeleteBatchTempDetails);
        cardviewInitiateBatchBatchTempDetails = findViewById(R.id.cardviewInitiateBatchBatchTempDetails);
        editTextSearchRecipBatchTempDetails = findViewById(R.id.editTextSearchRecipBatchTempDetails);
        textViewPayrollBatchTempDetails = findViewById(R.id.textViewPayrollBatchTempDetails);
        textViewEditBatchBatchTempDetails = findViewById(R.id.textViewEditBatchBatchTempDetails);
        txtViewAccountBatchTempDetails = findViewById(R.id.txtViewAccountBatchTempDetails);
        txtViewCompanyIDBatchTempDetails = findViewById(R.id.txtViewCompanyIDBatchTempDetails);
        txtViewSecCodeBatchTempDetails = findViewById(R.id.txtViewSecCodeBatchTempDetails);
        txtViewBatchDescBatchTempDetails = findViewById(R.id.txtViewBatchDescBatchTempDetails);
        txtViewCompanyEntryDescBatchTempDetails = findViewById(R.id.txtViewCompanyEntryDescBatchTempDetails);
        textViewLinkRecipBatchTempDetails = findViewById(R.id.textViewLinkRecipBatchTempDetails);
        linearLayoutPayrollandEditBatchTempDetails = findViewById(R.id.linearLayoutPayrollandEditBatchTempDetails);
        linearLayoutAccountBatchTempDetails = findViewById(R.id.linearLayoutAccountBatchTempDetails);
        linearLayoutCompanyIDBatchTempDetails = findViewById(R.id.linearLayoutCompanyIDBatchTempDetails);
        linearLayoutSecCodeBatchTempDetails = findViewById(R.id.linearLayoutSecCodeBatchTempDetails);
        linearLayoutBatchDescBatchTempDetails = findViewById(R.id.linearLayoutBatchDescBatchTempDetails);
        linearLayoutCompanyEntryDescBatchTempDetails = findViewById(R.id.linearLayoutCompanyEntryDescBatchTempDetails);
        linearLayoutDeleteInitiateBatchTempDetails = findViewById(R.id.linearLayoutDeleteInitiateBatchTempDetails);
        recyclerviewLinkedRecipBatchTempDetails = findViewById(R.id.recyclerviewLinkedRecipBatchTempDetails);
        textViewNoLinkedRecipientsFoundBatchTempDetails = findViewById(R.id.textViewNoLinkedRecipientsFoundBatchTempDetails);
        linearLayoutEntireLinkedRecipBatchTempDetails = findViewById(R.id.linearLayoutEntireLinkedRecipBatchTempDetails);

        // The list exists before any response, so the filter and the response handler never see it
        // as null.
        achManualTemplateLinkedRecipientsList = new ArrayList<>();
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerviewLinkedRecipBatchTempDetails.setLayoutManager(mLayoutManager);
        recyclerviewLinkedRecipBatchTempDetails.setItemAnimator(new DefaultItemAnimator());
        // Turns off the list's own nested scrolling so that it scrolls together with the
        // surrounding layout.
        recyclerviewLinkedRecipBatchTempDetails.setNestedScrollingEnabled(false);
    }


    /**
     * There is no confirmation step here; delete() sends the removal request at once.
     */
    public void deleteBatchTemplateDetails(View view) {
        delete();
    }

    /**
     * Opens the initiate screen with request code 8; if it returns result code 16,
     * onActivityResult closes this screen as well.
     */
    public void initiateBatchTemplateDetails(View view) {
        Intent intent = new Intent(AchManualTemplateDetails.this, AchManualTemplateInitiateBatch.class);
        intent.putExtra("positionFromTemplateDetails",position);
        startActivityForResult(intent,8);
    }


    private void settingData()
    {
        // Each value is read from the template at the current position of the fragment's cached
        // array.
        textViewPayrollBatchTempDetails.setText(AchManualTemplatesFragment.achManualTemplatesResponse.getResponseData()[position].getBatchHeaderName());
        // The nickname from CommonUtil is placed directly in front of the masked account number,
        // so the row reads as nickname then masked number, with nothing added between them.
        String accStr=CommonUtil.fetchNickName(AchManualTemplatesFragment.achManualTemplatesResponse.getResponseData()[position].getAccountNo())+
                CommonUtil.maskAccNo(AchManualTemplatesFragment.achManualTemplatesResponse.getResponseData()[position].getAccountNo());
        txtViewAccountBatchTempDetails.setText(accStr);
        txtViewCompanyIDBatchTempDetails.setText(AchManualTemplatesFragment.achManualTemplatesResponse.getResponseData()[position].getCompanyId());
        txtViewSecCodeBatchTempDetails.setText(AchManualTemplatesFragment.achManualTemplatesResponse.getResponseData()[position].getSecCode());
        txtViewBatchDescBatchTempDetails.setText(AchManualTemplatesFragment.achManualTemplatesResponse.getResponseData()[position].getBatchHeaderDescription());
        txtViewCompanyEntryDescBatchTempDetails.setText(AchManualTemplatesFragment.achManualTemplatesResponse.getResponseData()[position].getCompanyDescription());
    }

    private void checkingNull()
    {
        // A row is hidden when its value is an empty string or the literal text "null", which is
        // treated as an absent field.
        if(AchManualTemplatesFragment.achManualTemplatesResponse.getResponseData()[position].getAccountNo().equals("")||AchManualTemplatesFragment.achManualTemplatesResponse.getResponseData()[position].getAccountNo().equals("null"))
            linearLayoutAccountBatchTempDetails.setVisibility(View.GONE);
        if(AchManualTemplatesFragment.achManualTemplatesResponse.getResponseData()[position].getCompanyId().equals("")||AchManualTemplatesFragment.achManualTemplatesResponse.getResponseData()[position].getCompanyId().equals("null"))
            linearLayoutCompanyIDBatchTempDetails.setVisibility(View.GONE);
        if(AchManualTemplatesFragment.achManualTemplatesResponse.getResponseData()[position].getSecCode().equals("")||AchManualTemplatesFragment.achManualTemplatesResponse.getResponseData()[position].getSecCode().equals("null"))
            linearLayoutSecCodeBatchTempDetails.setVisibility(View.GONE);
        if(AchManualTemplatesFragment.achManualTemplatesResponse.getResponseData()[position].getBatchHeaderDescription().equals("")||AchManualTemplatesFragment.achManualTemplatesResponse.getResponseData()[position].getBatchHeaderDescription().equals("null"))
            linearLayoutBatchDescBatchTempDetails.setVisibility(View.GONE);
        if(AchManualTemplatesFragment.achManualTemplatesResponse.getResponseData()[position].getCompanyDescription().equals("")||AchManualTemplatesFragment.achManualTemplatesResponse.getResponseData()[position].getCompanyDescription().equals("null"))
            linearLayoutCompanyEntryDescBatchTempDetails.setVisibility(View.GONE);

    }


    private void batchHeaderLinkRecipient() {

        // The dialog cannot be cancelled, so the user waits until onError or onResponse dismisses
        // it.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.fetching_data));
        progressDialog.show();
        // The endpoint path is appended to the base URL from string resources.
        String urlStoreInfo = getResources().getString(R.string.BASE_URL) + "batch/header/link/recipient";
        JSONObject requestToken = new JSONObject();
        try {
            // The inner payload holds only the template's batchHeaderId and an isEncrypted flag
            // set to true.
            requestToken.accumulate("batchHeaderId",AchManualTemplatesFragment.achManualTemplatesResponse.getResponseData()[position].getBatchHeaderId());
            requestToken.accumulate("isEncrypted", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "AchManualTemplateLinkedREcipients: Request : "+requestToken.toString());
        // The inner payload is encoded with the shared key into "data", the key's SHA-256 goes in
        // "data2", and a fixed resource string goes in "data3"; delete() builds the same envelope.
        String base64EncodedJWTToken = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, requestToken);
        String base64EncodedJwtSignature = JwtSecurity.SHA256(CommonUtil.encryptionKey);
        JSONObject jsonBodyRequest = new JSONObject();
        try {
            jsonBodyRequest.accumulate("data", base64EncodedJWTToken);
            jsonBodyRequest.accumulate("data2", base64EncodedJwtSignature);
            jsonBodyRequest.accumulate("data3", getResources().getString(R.string.data3));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "Ach Manual Templates Linked Recipients Request encrypted : "+jsonBodyRequest.toString());
        // The callbacks run later, after the request completes, so onCreate returns before any
        // recipients exist.
        VolleyUtils.requestPostJSON(AchManualTemplateDetails.this, urlStoreInfo, jsonBodyRequest, new VolleyResponseListener() {
            @Override
            public void onError(final String message) {
                // The error text is parsed as a server failure object first; a null result means
                // the text is a plain transport message.
                ResponseFailed responseFailed = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                progressDialog.dismiss();
                if (responseFailed == null) {
                    // On a timeout the user stays on this screen and, after the alert, sees the
                    // "no linked recipients" text in place of the list.
                    if(message.equalsIgnoreCase("Request Timed Out")) {
                        CommonUtil.okAlert(AchManualTemplateDetails.this, message, () -> {
                            textViewNoLinkedRecipientsFoundBatchTempDetails.setVisibility(View.VISIBLE);
                            recyclerviewLinkedRecipBatchTempDetails.setVisibility(View.GONE);
                        });
                    }
                    else {
                        // Any other transport error ends every activity in the task once the alert
                        // is acknowledged.
                        CommonUtil.okAlert(AchManualTemplateDetails.this, message, () -> finishAffinity());
                    }
                } else {
                    // A parsed server failure only shows its message; the screen and the current
                    // list stay as they were.
                    CommonUtil.showCustomAlert(AchManualTemplateDetails.this, responseFailed.getResponseData().getMessage(), AlertType.ERROR, () -> {
                    });
                }
            }
            @Override
            public void onResponse(Object response) {
                progressDialog.dismiss();
                // The raw response string is decoded back to JSON before Gson parses it into the
                // response type.
                String decryptedResponse = JwtSecurity.decodeToJSON("", response.toString());
                achManualTemplateLinkedRecipientsResponse = VolleyUtils.parseGsonResponse(decryptedResponse, AchManualTemplateLinkedRecipientsResponse.class);
                Log.i(TAG, "WireActivityHistory onResponse received");
                // Only status 200 changes the list; any other status leaves the list and the views
                // unchanged.
                if (achManualTemplateLinkedRecipientsResponse.getStatus() == 200) {
                    // Clearing first prevents a repeat fetch, for example from onResume, from
                    // appending duplicates of recipients already shown.
                    achManualTemplateLinkedRecipientsList.clear();
                    // The filter source is made to reference this same list, so refilling it also
                    // refreshes what an empty search returns.
                    copyAchManualTemplateLinkedRecipientsList = achManualTemplateLinkedRecipientsList;
                    Log.i(TAG, "onResponse: list response length : "+achManualTemplateLinkedRecipientsResponse.getResponseData().getRecipientData().length);
                    if (achManualTemplateLinkedRecipientsResponse.getResponseData().getRecipientData().length > 0) {
                        textViewNoLinkedRecipientsFoundBatchTempDetails.setVisibility(View.GONE);
                        recyclerviewLinkedRecipBatchTempDetails.setVisibility(View.VISIBLE);
                        // For example, a response with three recipients adds three entries and
                        // logs a list length of 3.
                        for (int i = 0; i < achManualTemplateLinkedRecipientsResponse.getResponseData().getRecipientData().length; i++) {
                            achManualTemplateLinkedRecipientsList.add(achManualTemplateLinkedRecipientsResponse.getResponseData().getRecipientData()[i]);
                        }
                        Log.i(TAG, "onResponse: list length : "+achManualTemplateLinkedRecipientsList.size());
                        // A new adapter is bound on every non-empty response, which also replaces
                        // any filtered list the old adapter held.
                        achManualTemplateLinkedRecipientAdapter = new AchManualTemplateLinkedRecipientAdapter(AchManualTemplateDetails.this, achManualTemplateLinkedRecipientsList);
                        recyclerviewLinkedRecipBatchTempDetails.setAdapter(achManualTemplateLinkedRecipientAdapter);
                        achManualTemplateLinkedRecipientAdapter.notifyDataSetChanged();
                    } else {
                        // With zero recipients the list is hidden and the "no linked recipients"
                        // text is shown; an existing adapter is notified of the now empty list.
                        recyclerviewLinkedRecipBatchTempDetails.setVisibility(View.GONE);
                        textViewNoLinkedRecipientsFoundBatchTempDetails.setVisibility(View.VISIBLE);
                        if (achManualTemplateLinkedRecipientAdapter != null) {
                            achManualTemplateLinkedRecipientAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    /**
     * A new Filter is created on each text change; filtering runs on the Filter's worker thread
     * and publishResults applies the result on the UI thread.
     */
    private Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // A search keeps a recipient when its creator user name, account number or amount
                // contains the typed text, compared in upper case.
                if (!TextUtils.isEmpty(constraint)) {
                    Log.i(TAG, "Checking with entered value " + constraint);
                    ArrayList<AchManualTemplateLinkedRecipientRecipientData> list = new ArrayList<AchManualTemplateLinkedRecipientRecipientData>();
                    if (copyAchManualTemplateLinkedRecipientsList != null) {
                        for (int i = 0; i < copyAchManualTemplateLinkedRecipientsList.size(); i++) {
                            Log.i(TAG, "Size of searchlist:  " + copyAchManualTemplateLinkedRecipientsList.size());

                            // For example, typing "ab" matches a creator named "Abel" because both
                            // sides become "AB"; typing "12" matches an amount "120.00".
                            if (copyAchManualTemplateLinkedRecipientsList.get(i).getCreatedByUserName().toUpperCase().contains(constraint.toString().toUpperCase())||
                                    copyAchManualTemplateLinkedRecipientsList.get(i).getAccountNo().toUpperCase().contains(constraint.toString().toUpperCase())||
                            copyAchManualTemplateLinkedRecipientsList.get(i).getAmount().toUpperCase().contains(constraint.toString().toUpperCase())) {
                                list.add(copyAchManualTemplateLinkedRecipientsList.get(i));
                            }
                        }
                    }
                    results.count = list.size();
                    results.values = list;
                } else {
                    Log.i(TAG, "No character entered");
                    Log.i(TAG, "copyAchManualTemplateLinkedRecipientsList.size(): " + copyAchManualTemplateLinkedRecipientsList.size());
                    // An empty search returns the whole unfiltered list, which restores every
                    // recipient.
                    results.count = copyAchManualTemplateLinkedRecipientsList.size();
                    Log.i(TAG, "results.count" + results.count);
                    results.values = copyAchManualTemplateLinkedRecipientsList;
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                Log.i(TAG, "Publishing results : " + results.count);
                // Starts from a new empty list, so a search with no matches ends with an empty
                // list rather than the previous results.
                achManualTemplateLinkedRecipientsList = new ArrayList<>();
                Log.i(TAG, "AchManualTemplateLinkedRecipients list is not null? " + (achManualTemplateLinkedRecipientsList != null));
                if (results.count > 0) {
                    // The values are cast back to ArrayList; both branches of performFiltering
                    // store a List of recipient data.
                    achManualTemplateLinkedRecipientsList=(ArrayList<AchManualTemplateLinkedRecipientRecipientData>)results.values;
                }
                Log.i(TAG, "AchManualTemplateLinkedRecipients list is not null? after " + (achManualTemplateLinkedRecipientsList != null));
                Log.i(TAG, "Publishing results : AchManualTemplateLinkedRecipientsList size" + achManualTemplateLinkedRecipientsList.size());

                // No matches hides the list and shows the "no linked recipients" text; the adapter
                // is left holding its previous list.
                if (achManualTemplateLinkedRecipientsList.size() < 1) {
                    recyclerviewLinkedRecipBatchTempDetails.setVisibility(View.GONE);
                    Log.i(TAG, "noMatchesFoundTextview != null: " + (textViewNoLinkedRecipientsFoundBatchTempDetails != null));
                    textViewNoLinkedRecipientsFoundBatchTempDetails.setVisibility(View.VISIBLE);
                } else {
                    recyclerviewLinkedRecipBatchTempDetails.setVisibility(View.VISIBLE);
                    textViewNoLinkedRecipientsFoundBatchTempDetails.setVisibility(View.GONE);
                    // The adapter is given the filtered list and redrawn, and it keeps that list
                    // until the next search or fetch.
                    achManualTemplateLinkedRecipientAdapter.setAchManualTemplateLinkedRecipientList(achManualTemplateLinkedRecipientsList);
                    achManualTemplateLinkedRecipientAdapter.notifyDataSetChanged();
                }
            }
        };
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 14 for request code 12 triggers a fresh fetch of linked recipients.
        if(requestCode==12&&resultCode==14)
        {
            batchHeaderLinkRecipient();
        }

        // Result code 16 from a screen started with request code 8 closes this screen and returns
        // to the caller.
        if (requestCode == 8&&resultCode==16)
        {
            finish();
        }

    }

    /**
     * Passes the template position under "positionTemplateDetails" so the edit screen reads the
     * same array entry.
     */
    public void eidtBatch(View view) {
        Intent intent = new Intent(AchManualTemplateDetails.this, AchManualTemplateEditBatch.class);
        intent.putExtra("positionTemplateDetails",position);
        startActivityForResult(intent,8);

    }

    /**
     * Passes the position under "fromDetails"; linking changes become visible through the fetch in
     * onResume.
     */
    public void linkRecipients(View view) {
        Intent intent = new Intent(AchManualTemplateDetails.this, AchManualLinkRecipientActivity.class);
        intent.putExtra("fromDetails",position);
        startActivityForResult(intent,8);
    }


    /**
     * Builds the same encoded envelope as the recipient fetch but posts it to the removal
     * endpoint.
     */
    private void delete() {

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.updating));
        progressDialog.show();
        // The dialog here uses the "updating" text instead of the "fetching data" text.
        String urlStoreInfo = getResources().getString(R.string.BASE_URL) + "remove/batch/header";
        JSONObject requestToken = new JSONObject();
        try {
            requestToken.accumulate("batchHeaderId",AchManualTemplatesFragment.achManualTemplatesResponse.getResponseData()[position].getBatchHeaderId());
            requestToken.accumulate("isEncrypted", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String base64EncodedJWTToken = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, requestToken);
        String base64EncodedJwtSignature = JwtSecurity.SHA256(CommonUtil.encryptionKey);
        JSONObject jsonBodyRequest = new JSONObject();
        try {
            jsonBodyRequest.accumulate("data", base64EncodedJWTToken);
            jsonBodyRequest.accumulate("data2", base64EncodedJwtSignature);
            jsonBodyRequest.accumulate("data3", getResources().getString(R.string.data3));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        VolleyUtils.requestPostJSON(AchManualTemplateDetails.this, urlStoreInfo, jsonBodyRequest, new VolleyResponseListener() {
            @Override
            public void onError(final String message) {
                ResponseFailed responseFailed = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                progressDialog.dismiss();
                if (responseFailed == null) {
                    // On a timeout the alert only informs the user; the template is still shown
                    // and delete can be tried again.
                    if(message.equalsIgnoreCase("Request Timed Out")) {
                        CommonUtil.okAlert(AchManualTemplateDetails.this, message, () -> {
                        });
                    }
                    else {
                        CommonUtil.okAlert(AchManualTemplateDetails.this, message, () -> finishAffinity());
                    }
                } else {
                    CommonUtil.showCustomAlert(AchManualTemplateDetails.this, responseFailed.getResponseData().getMessage(), AlertType.ERROR, () -> {
                    });
                }
            }
            @Override
            public void onResponse(Object response) {
                progressDialog.dismiss();
                String decryptedResponse = JwtSecurity.decodeToJSON("", response.toString());
               achManualTemplateDetailsDeleteResponse = VolleyUtils.parseGsonResponse(decryptedResponse, AchManualTemplateDetailsDeleteResponse.class);
                // Only a parsed response with status 200 shows the server's success message, and
                // the screen closes once the user dismisses it; other statuses show nothing.
                if (achManualTemplateDetailsDeleteResponse != null && achManualTemplateDetailsDeleteResponse.getStatus() == 200) {
                    CommonUtil.showCustomAlert(AchManualTemplateDetails.this, achManualTemplateDetailsDeleteResponse.getResponseData().getMessage(), AlertType.SUCCESS,()->{
                        finish();
                    });
                }
            }
        });
    }
}
