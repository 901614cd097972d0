/*
 * Loads pending inter-bank transfers from the server and lets the user narrow them by typing.
 * onCreate binds the views, starts pendingTransactions, then attaches a TextWatcher that runs a
 * fresh Filter from getFilter on each text change. performFiltering scans copypendingSearchList,
 * and publishResults swaps the matched rows into the adapter. The fetched rows sit in the static
 * pendingSearchList, and the parsed response is written into the static
 * interBankTransferPendingResponse of InterBankTransferPendingFragment, so both are shared beyond
 * this screen. The adapter exists only after a successful, non-empty fetch.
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
import com.ixbebex.arya3.serverobjects.interbanktransferresponse.InterBankTransferPendingResponse;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.ConvertAmountToDecimal;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InterBankTransferPendingSearchActivity extends AppCompatActivity {

    private static final String TAG = InterBankTransferPendingSearchActivity.class.getSimpleName();
    private ImageButton imgActionBarBack;
    private TextView txtTitle;
    private Button buttonCancelInterBankPendingSearch;
    private EditText editTextSearchInterBankPendingSearch;
    private RecyclerView recyclerviewInterBankPendingSearch;
    private TextView textViewNoPendingTransFoundInterBankPendingSearch;
    /**
     * Rows currently shown in the list. initViews creates it and onResponse appends to it.
     * publishResults replaces it with each filter result. Because it is static, every instance of
     * this activity shares it.
     */
    private static List<InterBankTransferPendingResponse.InterBankTransferPendingResponseData> pendingSearchList;
    /**
     * Source rows for filtering. onCreate points this at the same list object that initViews
     * created for pendingSearchList, so rows that onResponse appends land here too. It keeps the
     * full set after publishResults reassigns pendingSearchList to a narrower list.
     */
    private List<InterBankTransferPendingResponse.InterBankTransferPendingResponseData> copypendingSearchList = new ArrayList<>();
    /**
     * Created only in the status-200, non-empty branch of onResponse; publishResults hands each
     * filtered list to it.
     */
    private InterBankTransferPendingAdapter interBankTransferPendingAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inter_bank_transfer_pending_search);
        initViews();
        // The toolbar back button reports result code 40, while the system back key reports 34
        // (see onBackPressed), so the caller can tell the two exits apart.
        imgActionBarBack.setOnClickListener(view -> {
            setResult(40);
            finish();
        });
        txtTitle.setText(getResources().getString(R.string.search_searchwireactivities));

        // The fetch starts before the watcher is attached, and its rows are appended later into
        // the list that copypendingSearchList is made to share at the end of onCreate.
        pendingTransactions();
        editTextSearchInterBankPendingSearch.requestFocus();
        editTextSearchInterBankPendingSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The cancel button is shown whenever the text is about to change, whether by
                // typing or by a programmatic setText.
                buttonCancelInterBankPendingSearch.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each change builds a new Filter. Android's Filter runs performFiltering off the
                // main thread and then publishResults on the main thread, so the view updates
                // happen there.
                getFilter().filter(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Aliases, not copies: both fields now refer to the list created in initViews.
        copypendingSearchList = pendingSearchList;
    }

    private void initViews() {
        imgActionBarBack = findViewById(R.id.imgBtnBackAddRecipients);
        txtTitle = findViewById(R.id.textViewBarTitle);
        buttonCancelInterBankPendingSearch = findViewById(R.id.buttonCancelInterBankPendingSearch);
        editTextSearchInterBankPendingSearch = findViewById(R.id.editTextSearchInterBankPendingSearch);
        recyclerviewInterBankPendingSearch = findViewById(R.id.recyclerviewInterBankPendingSearch);
        textViewNoPendingTransFoundInterBankPendingSearch = findViewById(R.id.textViewNoPendingTransFoundInterBankPendingSearch);
        // The list is created before the request goes out so onResponse has a list to append into.
        pendingSearchList = new ArrayList<>();
    }

    /**
     * Takes a View so it can serve as a click handler. Setting the text to null fires the watcher
     * with empty text, and the filter then returns the whole copypendingSearchList.
     */
    public void cancelManualRecipSearch(View view) {
        buttonCancelInterBankPendingSearch.setVisibility(View.GONE);
        editTextSearchInterBankPendingSearch.setText(null);
        CommonUtil.hideKeyboard(this);
    }

    @Override
    public void onBackPressed() {
        // Result code 34 marks the system back exit, unlike the 40 set by the toolbar button.
        setResult(34);
        super.onBackPressed();
        finish();
    }

    /**
     * Posts an empty JSON object to the getPendingTransactions endpoint inside a data/data2/data3
     * envelope, shows a blocking dialog until a callback arrives, and fills the list on success.
     */
    private void pendingTransactions() {
        ProgressDialog progressDialog = new ProgressDialog(this);
        // Not cancelable, so the user cannot interact until onError or onResponse dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.fetching_data));
        progressDialog.show();
        String url = getResources().getString(R.string.BASE_URL) + "in/interBankTransfer/getPendingTransactions";
        JSONObject object = new JSONObject();
        // The empty object is passed with CommonUtil.encryptionKey to JwtSecurity.encodeJSON, and
        // the same key is hashed with JwtSecurity.SHA256. The two results go into the envelope as
        // data and data2.
        String encodeobj = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, object);
        String key = JwtSecurity.SHA256(CommonUtil.encryptionKey);
        JSONObject jsonobj = new JSONObject();
        try {
            jsonobj.accumulate("data", encodeobj);
            jsonobj.accumulate("data2", key);
            jsonobj.accumulate("data3", getResources().getString(R.string.data3));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        VolleyUtils.requestPostJSON(this, url, jsonobj, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                ResponseFailed failedResponse = VolleyUtils.parseGsonResponse(message,
                        ResponseFailed.class);
                progressDialog.dismiss();
                // When parseGsonResponse yields null, the raw message is shown. A "Request Timed
                // Out" message (matched ignoring case) keeps the screen open with the empty-state
                // text after OK, while any other message ends the whole task through
                // finishAffinity.
                if (failedResponse == null) {
                    if (message.equalsIgnoreCase("Request Timed Out")) {
                        CommonUtil.okAlert(InterBankTransferPendingSearchActivity.this, message, () -> {
                            textViewNoPendingTransFoundInterBankPendingSearch.setVisibility(View.VISIBLE);
                            recyclerviewInterBankPendingSearch.setVisibility(View.GONE);
                        });
                    } else {
                        CommonUtil.okAlert(InterBankTransferPendingSearchActivity.this, message,
                                InterBankTransferPendingSearchActivity.this::finishAffinity);
                    }
                } else {
                    // A parsed server failure shows its message as an error alert with a no-op
                    // callback, so the screen stays as it was.
                    CommonUtil.showCustomAlert(InterBankTransferPendingSearchActivity.this, failedResponse.getResponseData().getMessage(), AlertType.ERROR,
                            () -> {
                            });
                }
            }

            @Override
            public void onResponse(Object response) {
                progressDialog.dismiss();
                String decoded = JwtSecurity.decodeToJSON("", response.toString());
                // The decoded JSON is stored in the fragment's static field rather than a local,
                // so the fragment holding that field sees the same response.
                InterBankTransferPendingFragment.interBankTransferPendingResponse = VolleyUtils.parseGsonResponse(decoded,
                        InterBankTransferPendingResponse.class);
                // Only status 200 is handled; any other status dismisses the dialog and leaves the
                // views unchanged.
                if (InterBankTransferPendingFragment.interBankTransferPendingResponse.getStatus() == 200) {
                    if (InterBankTransferPendingFragment.interBankTransferPendingResponse.getResponseData().length > 0) {
                        textViewNoPendingTransFoundInterBankPendingSearch.setVisibility(View.GONE);
                        recyclerviewInterBankPendingSearch.setVisibility(View.VISIBLE);
                        // Appending, rather than assigning, fills the shared list that
                        // copypendingSearchList also refers to, which gives the filter its source
                        // rows.
                        for (int i = 0; i < InterBankTransferPendingFragment.interBankTransferPendingResponse.getResponseData().length; i++) {
                            pendingSearchList.add(InterBankTransferPendingFragment.interBankTransferPendingResponse.getResponseData()[i]);
                        }
                        interBankTransferPendingAdapter = new InterBankTransferPendingAdapter(InterBankTransferPendingSearchActivity.this, pendingSearchList);
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(InterBankTransferPendingSearchActivity.this);
                        recyclerviewInterBankPendingSearch.setLayoutManager(mLayoutManager);
                        recyclerviewInterBankPendingSearch.setItemAnimator(new DefaultItemAnimator());
                        recyclerviewInterBankPendingSearch.setAdapter(interBankTransferPendingAdapter);
                        recyclerviewInterBankPendingSearch.setNestedScrollingEnabled(false);
                        interBankTransferPendingAdapter.notifyDataSetChanged();
                    } else {
                        textViewNoPendingTransFoundInterBankPendingSearch.setVisibility(View.VISIBLE);
                        recyclerviewInterBankPendingSearch.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Matches rows against the typed text. For example, typing "tra" keeps a row whose recipient
     * name is "Alpha Traders", because "ALPHA TRADERS" contains "TRA" once both sides are
     * upper-cased.
     */
    private Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // constraint check
                if (!TextUtils.isEmpty(constraint)) {
                    Log.i(TAG, "Checking with entered value " + constraint);
                    List<InterBankTransferPendingResponse.InterBankTransferPendingResponseData> searchSignatories = new ArrayList<>();
                    // keep each item whose recipient name, date, amount or bank contains
                    // the constraint, ignoring case
                    if (copypendingSearchList != null) {
                        ConvertAmountToDecimal convertAmountToDecimal = new ConvertAmountToDecimal();
                        for (int i = 0; i < copypendingSearchList.size(); i++) {
                            Log.i(TAG, "Size of searchlist:  " + copypendingSearchList.size());
                            // The date and amount are matched in the strings produced by
                            // convertTransactionDate and formatAmount, not their raw fields, so
                            // the typed text must match those formatted forms.
                            String transdate = CommonUtil.convertTransactionDate(copypendingSearchList.get(i)
                                    .getTransactionDate());
                            String amount = convertAmountToDecimal.formatAmount(copypendingSearchList.get(i)
                                    .getAmount());
                            if (copypendingSearchList.get(i).getRecipientName().toUpperCase()
                                    .contains(constraint.toString().toUpperCase())
                                    || transdate.toUpperCase()
                                    .contains(constraint.toString().toUpperCase())
                                    || amount.toUpperCase()
                                    .contains(constraint.toString().toUpperCase())
                                    || copypendingSearchList.get(i)
                                    .getRecipientBank()
                                    .toUpperCase()
                                    .contains(constraint.toString().toUpperCase())) {
                                searchSignatories.add(copypendingSearchList.get(i));
                            }
                        }
                    }
                    // An empty match list gives count 0, which publishResults turns into the "No
                    // matches found" state.
                    results.count = searchSignatories.size();
                    results.values = searchSignatories;
                } else {
                    // no filter: return the full list
                    Log.i(TAG, "No character entered");
                    Log.i(TAG, "copyPendingSearchList.size(): " + copypendingSearchList.size());
                    results.count = copypendingSearchList.size();
                    Log.i(TAG, "results.count" + results.count);
                    // Returns the source list object itself, so after an empty search
                    // pendingSearchList and copypendingSearchList are the same list again.
                    results.values = copypendingSearchList;
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                Log.i(TAG, "Publishing results : " + results.count);
                // Starts from an empty list so that a result with count 0 falls through to the
                // no-match branch below.
                pendingSearchList = new ArrayList<>();
                Log.i(TAG, "Pending Transactions list is not null? " + (null != pendingSearchList));
                if (results.count > 0) {
                    // The cast holds because both branches of performFiltering put an ArrayList in
                    // values.
                    pendingSearchList = (ArrayList<InterBankTransferPendingResponse.InterBankTransferPendingResponseData>) results.values;
                }
                Log.i(TAG, "Pending list is not null? after " + (null != pendingSearchList));
                Log.i(TAG, "Pending results : Pending List size" + pendingSearchList.size());
                if (pendingSearchList.size() < 1) {
                    recyclerviewInterBankPendingSearch.setVisibility(View.GONE);
                    Log.i(TAG, "noMatchesFoundTextview != null: " + (null != textViewNoPendingTransFoundInterBankPendingSearch));
                    textViewNoPendingTransFoundInterBankPendingSearch.setVisibility(View.VISIBLE);
                    // Overwrites the empty-state label with fixed text, replacing whatever it
                    // showed before.
                    textViewNoPendingTransFoundInterBankPendingSearch.setText("No matches found");
                } else {
                    recyclerviewInterBankPendingSearch.setVisibility(View.VISIBLE);
                    textViewNoPendingTransFoundInterBankPendingSearch.setVisibility(View.GONE);
                    // The adapter is given the new list and then told to redraw all rows.
                    interBankTransferPendingAdapter.setInterBankTransferPendingTransList(pendingSearchList);
                    interBankTransferPendingAdapter.notifyDataSetChanged();
                }
            }
        };
    }
}
