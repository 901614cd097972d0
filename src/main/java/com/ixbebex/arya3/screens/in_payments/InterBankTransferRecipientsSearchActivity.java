/*
 * Shows a searchable list of inter-bank transfer recipients. Each onResume posts an encoded
 * request to the recipient-list endpoint, fills recipientSearchList from the decoded reply and
 * binds it to the RecyclerView through InterBankTransferRecipientsAdapter. The same reply is also
 * stored in a static field of InterBankTransferRecipientsFragment. Every edit in the search box
 * runs a new Filter over copyrecipientSearchList and hands the matches to the adapter. The back
 * arrow and the system back button both set INTERBANKTRANSFER_RECIPIENTS_SEARCH_RESULT_CODE before
 * the screen closes.
 */
package com.ixbebex.arya3.screens.in_payments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.screens.enums.AlertType;
import com.ixbebex.arya3.serverobjects.failedscenario.ResponseFailed;
import com.ixbebex.arya3.serverobjects.interbanktransferresponse.InterBankTransferRecipientResponse;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InterBankTransferRecipientsSearchActivity extends AppCompatActivity {

    private static final String TAG=InterBankTransferRecipientsSearchActivity.class.getSimpleName();
    /**
     * The list the adapter shows. It is created empty in initViews, refilled in place by each
     * successful load, and replaced by the result list of every published filter pass.
     */
    private List<InterBankTransferRecipientResponse.InterBankTransferRecipientsResponseData> recipientSearchList;
    private InterBankTransferRecipientsAdapter interBankTransferRecipientsAdapter;
    private Button buttonCancelInterBankRecipSearch;
    private RecyclerView recyclerviewInterBankRecipSearch;
    private EditText editTextSearchInterBankRecipSearch;
    private TextView txtTitle,textViewNoRecipientsFoundInterBankRecipSearch;
    private ImageButton imgActionBarBack;
    /**
     * The source every filter pass searches. After onCreate and after each successful load it
     * refers to the same list object as recipientSearchList, not a separate copy. Because
     * publishResults points recipientSearchList at a new list, this field keeps the full set and
     * later searches still see every recipient.
     */
    private List<InterBankTransferRecipientResponse.InterBankTransferRecipientsResponseData> copyrecipientSearchList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inter_bank_transfer_recipients_search);
        initViews();
        // The back arrow returns the same result code as onBackPressed, so the caller sees one
        // code however the user leaves.
        imgActionBarBack.setOnClickListener(v -> {
            setResult(InterBankTransferUtil.INTERBANKTRANSFER_RECIPIENTS_SEARCH_RESULT_CODE);
            finish();
        });
        txtTitle.setText(getResources().getString(R.string.search_searchwireactivities));
        editTextSearchInterBankRecipSearch.requestFocus();

        editTextSearchInterBankRecipSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Any edit to the search box, including the first character, makes the cancel
                // button visible.
                buttonCancelInterBankRecipSearch.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on the whole current text s, not just the change. Filter runs
                // performFiltering on a worker thread and publishResults on the UI thread, and
                // getFilter builds a new Filter for every keystroke.
                getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Runs after initViews, so both fields end up referring to the same empty list until the
        // first load completes.
        copyrecipientSearchList=recipientSearchList;
    }

    private void initViews() {
        imgActionBarBack = findViewById(R.id.imgBtnBackAddRecipients);
        txtTitle=findViewById(R.id.textViewBarTitle);
        buttonCancelInterBankRecipSearch=findViewById(R.id.buttonCancelInterBankRecipSearch);
        editTextSearchInterBankRecipSearch=findViewById(R.id.editTextSearchInterBankRecipSearch);
        recyclerviewInterBankRecipSearch=findViewById(R.id.recyclerviewInterBankRecipSearch);
        textViewNoRecipientsFoundInterBankRecipSearch=findViewById(R.id.textViewNoRecipientsFoundInterBankRecipSearch);
        // Created here so the assignment at the end of onCreate and the clear() in onResponse
        // never act on null.
        recipientSearchList=new ArrayList<>();
    }

    /**
     * Public and taking a View, which is the signature an android:onClick handler in a layout
     * needs.
     */
    public void cancelManualRecipSearch(View view){
        buttonCancelInterBankRecipSearch.setVisibility(View.GONE);
        // Clearing the text fires the TextWatcher, so the filter runs with an empty constraint and
        // the full list is shown again.
        editTextSearchInterBankRecipSearch.setText(null);
        CommonUtil.hideKeyboard(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from another screen refetches the list and
        // rebuilds the adapter.
        recipientList();
    }

    @Override
    public void onBackPressed() {
        setResult(InterBankTransferUtil.INTERBANKTRANSFER_RECIPIENTS_SEARCH_RESULT_CODE);
        // setResult must come before super.onBackPressed(), because the result is delivered when
        // the activity finishes.
        super.onBackPressed();
        finish();
    }

    private void recipientList() {
        // The dialog cannot be cancelled, so the screen stays blocked until onError or onResponse
        // dismisses it.
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.fetching_data));
        progressDialog.show();
        String url = getResources().getString(R.string.BASE_URL) + "in/interBankTransfer/recipientList";
        JSONObject jsonObject = new JSONObject();
        try {
            // The request body holds only the isEncrypted flag. It is encoded into a compact token
            // with CommonUtil.encryptionKey before being sent.
            jsonObject.accumulate("isEncrypted", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String compactJws = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, jsonObject);
        // The post body carries the token under data, the SHA-256 of the same key under data2, and
        // a string resource under data3.
        String sha_value = JwtSecurity.SHA256(CommonUtil.encryptionKey);
        JSONObject post_dict = new JSONObject();
        try {
            post_dict.accumulate("data", compactJws);
            post_dict.accumulate("data2", sha_value);
            post_dict.accumulate("data3", getResources().getString(R.string.data3));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        VolleyUtils.requestPostJSON(InterBankTransferRecipientsSearchActivity.this, url, post_dict, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                // The error text is first parsed as a ResponseFailed. A null result means the
                // message is a plain string and not a structured server error.
                ResponseFailed responseFailed = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                progressDialog.dismiss();
                if (responseFailed == null) {
                    // A timeout keeps the screen open and shows the empty state after the alert.
                    // Any other unparsed error closes every activity in the task through
                    // finishAffinity once the alert is confirmed.
                    if (message.equalsIgnoreCase("Request Timed Out")) {
                        CommonUtil.okAlert(InterBankTransferRecipientsSearchActivity.this, message, () -> {
                            textViewNoRecipientsFoundInterBankRecipSearch.setVisibility(View.VISIBLE);
                            recyclerviewInterBankRecipSearch.setVisibility(View.GONE);
                        });
                    } else {
                        CommonUtil.okAlert(InterBankTransferRecipientsSearchActivity.this, message, () -> {
                            InterBankTransferRecipientsSearchActivity.this.finishAffinity();
                        });
                    }
                } else {
                    // A structured failure shows the server's own message and leaves the screen
                    // and the list as they were.
                    CommonUtil.showCustomAlert(InterBankTransferRecipientsSearchActivity.this, responseFailed.getResponseData().getMessage(), AlertType.ERROR, () -> {
                    });
                }
            }

            @Override
            public void onResponse(Object response) {
                progressDialog.dismiss();
                InterBankTransferRecipientResponse interBankTransferRecipientResponse = VolleyUtils.parseGsonResponse(JwtSecurity.decodeToJSON("", response.toString()), InterBankTransferRecipientResponse.class);
                // The parsed reply is shared with InterBankTransferRecipientsFragment through its
                // static field, whatever the status turns out to be.
                InterBankTransferRecipientsFragment.interBankTransferRecipientResponse=interBankTransferRecipientResponse;
                // Only status 200 updates the views. Any other status leaves the previous list or
                // empty state on screen.
                if(interBankTransferRecipientResponse.getStatus()==200){
                    if(interBankTransferRecipientResponse.getResponseData().length>0){
                        textViewNoRecipientsFoundInterBankRecipSearch.setVisibility(View.GONE);
                        recyclerviewInterBankRecipSearch.setVisibility(View.VISIBLE);
                        // The list is cleared and refilled in place instead of replaced, so
                        // copyrecipientSearchList, which refers to the same object, sees the new
                        // data too.
                        recipientSearchList.clear();
                        for ( int i=0;i<interBankTransferRecipientResponse.getResponseData().length;i++) {
                            recipientSearchList.add(interBankTransferRecipientResponse.getResponseData()[i]);
                        }
                        copyrecipientSearchList=recipientSearchList;
                        // Each successful load builds a new adapter and layout manager. These
                        // replace any left from an earlier resume.
                        interBankTransferRecipientsAdapter=new InterBankTransferRecipientsAdapter(InterBankTransferRecipientsSearchActivity.this,recipientSearchList);
                        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(InterBankTransferRecipientsSearchActivity.this);
                        recyclerviewInterBankRecipSearch.setLayoutManager(layoutManager);
                        recyclerviewInterBankRecipSearch.setItemAnimator(new DefaultItemAnimator());
                        recyclerviewInterBankRecipSearch.setAdapter(interBankTransferRecipientsAdapter);
                        recyclerviewInterBankRecipSearch.setNestedScrollingEnabled(false);
                        interBankTransferRecipientsAdapter.notifyDataSetChanged();
                    }else{
                        textViewNoRecipientsFoundInterBankRecipSearch.setVisibility(View.VISIBLE);
                        recyclerviewInterBankRecipSearch.setVisibility(View.GONE);
                    }
                }
            }
        });
    }


    private Filter getFilter() {
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // A non-empty constraint keeps recipients whose name, account number or bank
                // contains it, ignoring case. For example, "12" matches account number "001234",
                // and "ab" matches a name such as "Abel".
                if (!TextUtils.isEmpty(constraint)) {
                    Log.i(TAG,"Checking with entered value "+constraint);
                    ArrayList<InterBankTransferRecipientResponse.InterBankTransferRecipientsResponseData> filterList = new ArrayList<>();
                    if (copyrecipientSearchList != null) {
                        for (int i = 0; i < copyrecipientSearchList.size(); i++) {
                            Log.i(TAG, "Size of searchlist:  " + copyrecipientSearchList.size());
                            //If the recipient name, account number or bank contains the search parameter then get the object
                            if (copyrecipientSearchList.get(i).getRecipientName().toUpperCase().contains(constraint.toString().toUpperCase()) || copyrecipientSearchList.get(i).getRecipientAccountNo().toUpperCase().contains(constraint.toString().toUpperCase()) || copyrecipientSearchList.get(i).getRecipientBank().toUpperCase().contains(constraint.toString().toUpperCase())) {
                                //Add them to a list
                                filterList.add(copyrecipientSearchList.get(i));
                            }
                        }
                    }
                    results.count = filterList.size();
                    results.values = filterList;
                } else {
                    // An empty constraint returns the whole source list, so count equals its size
                    // and all recipients show again.
                    Log.i(TAG,"No character entered");
                    Log.i(TAG,"copyRecipSearchList.size(): "+ copyrecipientSearchList.size());
                    results.count = copyrecipientSearchList.size();
                    Log.i(TAG,"results.count"+results.count);
                    results.values = copyrecipientSearchList;
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                Log.i(TAG, "Publishing results : " + results.count);
                // Starts from a new empty list and takes results.values only when count is above
                // zero. Zero matches therefore leave an empty list, which selects the no-match
                // branch below.
                recipientSearchList = new ArrayList<>();
                Log.i(TAG, "Serach Activities list is not null? " + (recipientSearchList != null));
                if (results.count > 0) {
                    recipientSearchList = (ArrayList<InterBankTransferRecipientResponse.InterBankTransferRecipientsResponseData>) results.values;
                }
                Log.i(TAG, "Recipients list is not null? after " + (recipientSearchList != null));
                Log.i(TAG, "Publishing results : Recipients List size" + recipientSearchList.size());
                // With nothing to show, the RecyclerView is hidden and the empty-state text is
                // changed to the no-match message.
                if (recipientSearchList.size() < 1) {
                    recyclerviewInterBankRecipSearch.setVisibility(View.GONE);
                    Log.i(TAG, "noMatchesFoundTextview != null: " + (textViewNoRecipientsFoundInterBankRecipSearch != null));
                    textViewNoRecipientsFoundInterBankRecipSearch.setVisibility(View.VISIBLE);
                    textViewNoRecipientsFoundInterBankRecipSearch.setText("No matches found");
                } else {
                    recyclerviewInterBankRecipSearch.setVisibility(View.VISIBLE);
                    textViewNoRecipientsFoundInterBankRecipSearch.setVisibility(View.GONE);
                    // Hands the filtered list to the existing adapter, which must already have
                    // been created by a successful load.
                    interBankTransferRecipientsAdapter.setInterBankTransferRecipientsList(recipientSearchList);
                    interBankTransferRecipientsAdapter.notifyDataSetChanged();
                }
            }
        };
    }

}
