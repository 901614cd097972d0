/*
 * Lists recipients fetched from the list/recipient/master endpoint so the user can pick one to
 * link to a batch, with a search box that narrows the list while typing. The fetch runs in
 * onCreate and again in every onResume. Its response fills achRecipientList1 and
 * copyAchRecipientList, and then setAdapter builds a fresh adapter. Each keystroke runs a new
 * Filter over copyAchRecipientList, the unfiltered result; publishResults swaps achRecipientList1
 * for the matches and rebuilds the adapter, or shows the no-results text when nothing matches. The
 * back arrow turns the static recipientLinked flag into result code 14 or 13.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.serverobjects.achmodels.achsummary.achlinkrecipientactivityresponse.AchLinkRecipientActivityResponse;
import com.ixbebex.arya3.serverobjects.achmodels.achsummary.achlinkrecipientactivityresponse.AchLinkRecipientActivityResponseData;
import com.ixbebex.arya3.serverobjects.failedscenario.ResponseFailed;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AchManualLinkRecipientActivity extends AppCompatActivity {

    private static final String TAG = AchManualLinkRecipientActivity.class.getSimpleName();
    private ImageView imgBackArrow;
    private TextView txtAddRecipientLinkNew, txtTitleBar, txtNoRecipientsFound;

    private EditText searchRecipient;
    private AchManualLinkRecipientActivityAdapter linkRecipientActivityAdapter;
    private RecyclerView recyclerViewLinkRecipientList;
    /**
     * Static, so its value outlives this activity instance; the back arrow reads it to pick the
     * result code.
     */
    public static boolean recipientLinked;
    /**
     * achRecipientList1 is what the adapter shows and is replaced by each filter result;
     * copyAchRecipientList keeps the full fetched list that every search starts from.
     */
    private List<AchLinkRecipientActivityResponseData> achRecipientList1, copyAchRecipientList = new ArrayList<>();
    public static AchLinkRecipientActivityResponse achLinkRecipientActivityResponse;
    public static AchLinkRecipientActivityResponseData[] achLinkedRecipientList;
    ArrayList<String> linkRecipientList;

    /**
     * bPosition and from are passed to every adapter this screen builds; from stays -1 unless the
     * intent carries fromDetails.
     */
    private int bPosition = 0, from = -1;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ach_manual_link_recipient);
        initView();
        // batchposition sets the batch index; fromDetails, checked after it, overrides that index
        // and switches from to 2.
        if (getIntent().hasExtra("batchposition")) {
            bPosition = getIntent().getIntExtra("batchposition", 0);
        }
        if (getIntent().hasExtra("fromDetails")) {
            from = 2;
            // The default 2 applies only if the fromDetails extra exists but isn't an int.
            bPosition = getIntent().getIntExtra("fromDetails", 2);
        }
        getRecipientsListCall();
        txtTitleBar.setText(R.string.ach_manual_link_recipient);

        // 14 and 13 equal LINK_RECIPIENT_LINKED_RESULT_CODE and LINK_RECIPIENT_RESULT_CODE in
        // AchManualBatchesUtil, telling the caller whether a recipient was linked.
        imgBackArrow.setOnClickListener(view -> {
            if (recipientLinked) {
                setResult(14);
            } else {
                setResult(13);
            }
            finish();
        });

        searchRecipient.requestFocus();
        searchRecipient.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // A new Filter is built for every change; under the Filter contract, filtering
                // runs off the main thread and publishResults runs back on it.
                getFilter().filter(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {


            }
        });

        // Started without a request code, so no result comes back; onResume refetches the list
        // when the user returns.
        txtAddRecipientLinkNew.setOnClickListener(view -> {
            Intent intent = new Intent(this, AchManualAddNewRecipientActivity.class);
            startActivity(intent);
        });
    }

    private void initView() {
        imgBackArrow = findViewById(R.id.imgBtnBackAddRecipients);
        txtAddRecipientLinkNew = findViewById(R.id.achAddRecipientLinkNew);
        searchRecipient = findViewById(R.id.searchLinkRecipients);
        txtTitleBar = findViewById(R.id.textViewBarTitle);
        txtNoRecipientsFound = findViewById(R.id.textViewNoRecipientsFoundActivitiesSearch);
        recyclerViewLinkRecipientList = findViewById(R.id.recyclerViewLinkedRecipientActivityAch);
        achRecipientList1 = new ArrayList<>();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs right after onCreate on first start, and again each time the screen returns to
        // the foreground.
        getRecipientsListCall();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 12 and 18 match LINK_RECIPIENT_REQUEST_CODE and TEMPLATE_RECIPIENTDETAILS_RESULT_CODE;
        // that pair closes this screen too.
        if (requestCode == 12 && resultCode == 18) {
            finish();
        }

    }

    private void getRecipientsListCall() {
        // Non-cancelable, so the screen stays blocked until one of the callbacks dismisses it.
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Sending Request Please Wait...");
        progressDialog.show();
        String URL = getResources().getString(R.string.BASE_URL) + "list/recipient/master";
        JSONObject data1Object = new JSONObject();
        try {
            // The request body is {"isEncrypted": true} passed through JwtSecurity.encodeJSON with
            // CommonUtil.encryptionKey; data2 carries JwtSecurity.SHA256 of the same key and data3
            // a string resource.
            data1Object.accumulate("isEncrypted", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, data1Object);
        String data2 = JwtSecurity.SHA256(CommonUtil.encryptionKey);
        JSONObject requestData = new JSONObject();
        try {
            requestData.accumulate("data", data);
            requestData.accumulate("data2", data2);
            requestData.accumulate("data3", getResources().getString(R.string.data3));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        VolleyUtils.requestPostJSON(AchManualLinkRecipientActivity.this, URL, requestData, new VolleyResponseListener() {
            @Override
            public void onError(String response) {
                ResponseFailed failedResponse = VolleyUtils.parseGsonResponse(response, ResponseFailed.class);
                progressDialog.dismiss();
                // When the error body doesn't parse as ResponseFailed, the raw response text is
                // shown; otherwise the parsed message is.
                if (failedResponse == null) {
                    CommonUtil.okAlert(getApplicationContext(), response, () -> {

                    });
                } else {
                    CommonUtil.okAlert(getApplicationContext(), failedResponse.getResponseData().getMessage(), () -> {
                    });
                }
                progressDialog.hide();
            }

            @Override
            public void onResponse(Object response) {
                progressDialog.dismiss();
                String responseData = JwtSecurity.decodeToJSON("", response.toString());
                achLinkRecipientActivityResponse = VolleyUtils.parseGsonResponse(responseData, AchLinkRecipientActivityResponse.class);
                // Arrays.asList wraps the response array in a fixed-size list, and both fields
                // refer to that same list until a filter replaces achRecipientList1.
                achRecipientList1 = Arrays.asList(achLinkRecipientActivityResponse.getResponseData());
                copyAchRecipientList = achRecipientList1;
                // Setting Adapter
                setAdapter();
            }
        });
    }

    private Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();
                // An empty query returns the whole unfiltered list, which restores every row once
                // the box is cleared.
                if (!TextUtils.isEmpty(charSequence)) {
                    Log.i(TAG, "Checking with entered value " + charSequence);
                    ArrayList<AchLinkRecipientActivityResponseData> filterList = new ArrayList<>();
                    if (copyAchRecipientList != null) {
                        for (int i = 0; i < copyAchRecipientList.size(); i++) {
                            Log.i(TAG, "Size of searchlist:  " + copyAchRecipientList.size());
                            // The query is uppercased and compared with the uppercased name, but
                            // with account number and amount as they are: "ab" becomes "AB" and
                            // matches the name "Abc Ltd" (ABC LTD), yet matches an account number
                            // only if it holds "AB" literally; digits match either way, so "12"
                            // finds the amount "120.00".
                            if (copyAchRecipientList.get(i).getAccountNo().contains(charSequence.toString().toUpperCase()) ||
                                    copyAchRecipientList.get(i).getRecipientName().toUpperCase().contains(charSequence.toString().toUpperCase()) ||
                                    copyAchRecipientList.get(i).getAmount().contains(charSequence.toString().toUpperCase())) {
                                filterList.add(copyAchRecipientList.get(i));
                            }
                        }
                    }
                    filterResults.count = filterList.size();
                    filterResults.values = filterList;
                } else {
                    Log.i(TAG, "No character entered");
                    Log.i(TAG, "copySearchWireList.size(): " + copyAchRecipientList.size());
                    filterResults.count = copyAchRecipientList.size();
                    Log.i(TAG, "results.count" + filterResults.count);
                    filterResults.values = copyAchRecipientList;
                }

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                Log.i(TAG, "Publishing results : " + filterResults.count);
                Log.i(TAG, "Serach Activities list is not null? " + (achRecipientList1 != null));
                // A null values field would keep the previous list; performFiltering above always
                // sets one.
                if (filterResults.values != null) {
                    achRecipientList1 = (List<AchLinkRecipientActivityResponseData>) filterResults.values;
                }
                Log.i(TAG, "Serach Activities list is not null? after " + (achRecipientList1 != null));
                Log.i(TAG, "Publishing results : SearchActivitiesList size" + achRecipientList1.size());
                // Zero matches hides the list and shows the no-results text; otherwise a fresh
                // adapter is built on the filtered list instead of updating the old one.
                if (achRecipientList1.size() < 1) {
                    recyclerViewLinkRecipientList.setVisibility(View.GONE);
                    Log.i(TAG, "noMatchesFoundTextview != null: " + (searchRecipient != null));
                    txtNoRecipientsFound.setVisibility(View.VISIBLE);
                } else {
                    recyclerViewLinkRecipientList.setVisibility(View.VISIBLE);
                    txtNoRecipientsFound.setVisibility(View.GONE);
                    linkRecipientActivityAdapter = new AchManualLinkRecipientActivityAdapter(AchManualLinkRecipientActivity.this, bPosition, achRecipientList1, from);
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(AchManualLinkRecipientActivity.this);

                    recyclerViewLinkRecipientList.setLayoutManager(mLayoutManager);
                    recyclerViewLinkRecipientList.setItemAnimator(new DefaultItemAnimator());
                    recyclerViewLinkRecipientList.setNestedScrollingEnabled(false);
                    recyclerViewLinkRecipientList.setAdapter(linkRecipientActivityAdapter);

                    linkRecipientActivityAdapter.setLinkRecipientList1(achRecipientList1);

                    linkRecipientActivityAdapter.notifyDataSetChanged();
                }
            }
        };
    }

    /**
     * Runs after each successful fetch and shows the full list in achRecipientList1, even if
     * search text remains in the box.
     */
    private void setAdapter() {
        linkRecipientActivityAdapter = new AchManualLinkRecipientActivityAdapter(this, bPosition, achRecipientList1, from);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerViewLinkRecipientList.setLayoutManager(mLayoutManager);
        recyclerViewLinkRecipientList.setItemAnimator(new DefaultItemAnimator());
        recyclerViewLinkRecipientList.setNestedScrollingEnabled(false);
        recyclerViewLinkRecipientList.setAdapter(linkRecipientActivityAdapter);
        linkRecipientActivityAdapter.notifyDataSetChanged();
    }

    /**
     * super finishes the activity without calling setResult, so the caller gets the default
     * canceled result instead of 13 or 14.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
}
