/*
 * Shows positive pay check issue entries for review and sends them to the server. The entries are
 * either manually entered checks from PositivePayInputfragment's shared list or rows parsed from a
 * CSV file held in PositivePayFileImportFragment. onCreate calls initViews, which reads the
 * "fromFileImport" and "fileName" extras; onResume then relies on fromFileImport to pick the
 * adapter and compute the check count and total. The submit button routes to balanceTheFile for
 * file imports or to submitIssueInput for manual entries. Both wrap the rows in an encoded request
 * body, post it through VolleyUtils, decode the reply into a public static field, and on status
 * 200 clear the shared list and finish. The caller gets result 7000 or 1234 depending on the
 * "from" value.
 */
package com.ixbebex.arya3.screens.cms.positivepay;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.dto.PositivePayIssueInputData;
import com.ixbebex.arya3.screens.enums.AlertType;
import com.ixbebex.arya3.screens.user.LoginActivity;
import com.ixbebex.arya3.serverobjects.FileImportBalanceTheFileResponse;
import com.ixbebex.arya3.serverobjects.failedscenario.ResponseFailed;
import com.ixbebex.arya3.serverobjects.positivepay.AddIssueInputResponse;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Works on static lists owned by the two fragments rather than on data passed in the intent, so
 * those lists must be filled before this activity starts; they are cleared here after a successful
 * submit.
 */
public class ReviewAndSubmitActivity extends AppCompatActivity {
    private static final String TAG = ReviewAndSubmitActivity.class.getSimpleName();
    private TextView textViewBarTitle,txtViewViewOrDeleteIssueHistory, textViewNumberOfChecks, textViewTotalAmount,reviewAndSubmitCheckNo;

    private ImageButton imgBtnBackAddRecipients;
    private RelativeLayout linearLayoutRecyclerViewIssueInput;

    private TextView textViewSubmitReviewandSubmit;
    private RecyclerView recyclerViewIssueInput;
    private IssueInputPositivePayAdapter issueInputPositivePayAdapter;
    private CSVFileImportAdapter csvFileImportAdapter;

    /**
     * Set from the decoded reply of the file import request and kept static, so it outlives this
     * activity. onResume reads the fragment's field of the same name, not this one.
     */
    public static FileImportBalanceTheFileResponse fileImportBalanceTheFileResponse;
    /**
     * Holds the last decoded manual submit reply; getHistoryList turns its finalResponse array
     * into the list shown after success.
     */
    public static AddIssueInputResponse addIssueInputResponse;

    /**
     * Stays 1 unless the intent has a "from" extra. It picks result code 7000 (when 1) or 1234
     * (any other value), and whether totals come from the manual list or from the fragment's
     * balance response.
     */
    private int from = 1;
    private ProgressDialog progressDialog;
    /**
     * Empty for manual entry and "fileImport" when launched from the CSV flow; it is assigned in
     * initViews before onResume reads it.
     */
    private String fromFileImport = "";
    /**
     * CSV file name from the intent, attached to every row that balanceTheFile sends.
     */
    String fileName;
    /**
     * Row count of the CSV list as text, assigned only while that list is non-empty.
     */
    private String noOffCheck ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_and_submit);

        initViews();

        // A "from" extra switches the title and button to the added-inputs texts, and that button
        // text later decides what a click does.
        if (getIntent().hasExtra("from")) {
            from = getIntent().getIntExtra("from", 1);
            textViewBarTitle.setText(getResources().getString(R.string.addedinputs_addedinputs));
            textViewSubmitReviewandSubmit.setText(getResources().getString(R.string.done_addedinputs));
        } else {
            textViewBarTitle.setText(getResources().getString(R.string.reviewandsubmit_reviewandsubmit));
        }

        // The caller tells the two flows apart by the result code: 7000 when from is 1, 1234
        // otherwise.
        imgBtnBackAddRecipients.setOnClickListener(view -> {
            if (from == 1) {
                setResult(7000);
                finish();
            } else {
                setResult(1234);
                finish();
            }
        });

        textViewSubmitReviewandSubmit.setOnClickListener(view -> {

            // Dispatch order matters: the file import flag is checked before the button label. The
            // label is compared case-insensitively with the string resources, so a label matching
            // neither does nothing.
            if (fromFileImport.equals("fileImport")) {
                balanceTheFile();
            } else if (textViewSubmitReviewandSubmit.getText().toString().trim().equalsIgnoreCase(getResources().getString(R.string.submit_issueinput))) {
                submitIssueInput();
            } else if (textViewSubmitReviewandSubmit.getText().toString().trim().equalsIgnoreCase(getResources().getString(R.string.done_addedinputs))) {
                if (from == 1) {
                    setResult(7000);
                    finish();
                } else {
                    setResult(1234);
                    finish();
                }
            }
        });

        // For the IN geo the check count label and list hint use the _in string variants; other
        // geos keep the layout defaults. LoginActivity.loginResponse must already be set.
        if (LoginActivity.loginResponse.getResponseData().getGeo().equals("IN")){
            reviewAndSubmitCheckNo.setText(getResources().getString(R.string.numberofchecks_positivepayinput_in));
            txtViewViewOrDeleteIssueHistory.setHint(getResources().getString(R.string.listofchecks_reviewandsubmit_in));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilt on every resume, so the list reflects the shared static data after returning
        // from another screen. The adapter gets the whole list wrapped in a one-element list, with
        // 0 as the third argument for manual entries.
        if (fromFileImport.equals("") && from == 1) {
            issueInputPositivePayAdapter = new IssueInputPositivePayAdapter(this, Collections.singletonList(PositivePayInputfragment.positivePayIssueInputDataList), 0);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
            recyclerViewIssueInput.setLayoutManager(mLayoutManager);
            recyclerViewIssueInput.setItemAnimator(new DefaultItemAnimator());
            recyclerViewIssueInput.setNestedScrollingEnabled(false);
            recyclerViewIssueInput.setAdapter(issueInputPositivePayAdapter);
        } else if (fromFileImport.equals("fileImport")) {
            // An empty CSV list leaves the adapter unchanged and marks the file as not processed
            // in PositivePayUtil; a non-empty one marks it processed and shows the list.
            if (PositivePayFileImportFragment.positivePayIssueCSVList.size() > 0) {
                noOffCheck = String.valueOf(PositivePayFileImportFragment.positivePayIssueCSVList.size());
                textViewNumberOfChecks.setText(noOffCheck);
                csvFileImportAdapter = new CSVFileImportAdapter(this,PositivePayFileImportFragment.positivePayIssueCSVList);
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
                recyclerViewIssueInput.setLayoutManager(mLayoutManager);
                recyclerViewIssueInput.setItemAnimator(new DefaultItemAnimator());
                recyclerViewIssueInput.setAdapter(csvFileImportAdapter);
                recyclerViewIssueInput.setNestedScrollingEnabled(false);
                csvFileImportAdapter.notifyDataSetChanged();
                PositivePayUtil.csvFileProcessed =true;
                recyclerViewIssueInput.setVisibility(View.VISIBLE);

            }else {
                PositivePayUtil.csvFileProcessed =false;
            }

        } else {
            // Used outside the file flow when from is not 1: it shows the fragment's balance
            // response with adapter mode 2.
            issueInputPositivePayAdapter = new IssueInputPositivePayAdapter(this, Collections.singletonList(PositivePayFileImportFragment.fileImportBalanceTheFileResponse), 2);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
            recyclerViewIssueInput.setLayoutManager(mLayoutManager);
            recyclerViewIssueInput.setItemAnimator(new DefaultItemAnimator());
            recyclerViewIssueInput.setNestedScrollingEnabled(false);
            recyclerViewIssueInput.setAdapter(issueInputPositivePayAdapter);
        }

        // Count and total are derived here for both modes. In the file import flow from is still 1
        // by default, so the CSV block below replaces the total every time and the count whenever
        // the CSV list is non-empty.
        if (from == 1) {
            textViewNumberOfChecks.setText(String.valueOf(PositivePayInputfragment.positivePayIssueInputDataList.size()));
            // Summed with BigDecimal, so decimal amounts add exactly; empty amounts are skipped.
            // Example: "10.005" and "5" give 15.005, shown as "15.01" after HALF_UP at scale 2,
            // and an empty list shows "0.00".
            BigDecimal totalAmount = BigDecimal.ZERO;
            for (int i = 0; i < PositivePayInputfragment.positivePayIssueInputDataList.size(); i++) {
                int len = PositivePayInputfragment.positivePayIssueInputDataList.get(i).getAmount().length();
                if (len > 0) {
                    totalAmount = totalAmount.add(new BigDecimal(PositivePayInputfragment.positivePayIssueInputDataList.get(i).getAmount()));
                }
            }
            textViewTotalAmount.setText(totalAmount.setScale(2, RoundingMode.HALF_UP).toPlainString());
        } else {
            // Here the count and total come from the finalResponse array of the fragment's balance
            // response, which must be non-null at this point.
            textViewNumberOfChecks.setText(String.valueOf(PositivePayFileImportFragment.fileImportBalanceTheFileResponse.getResponseData().getFinalResponse().length));
            BigDecimal totalAmount = BigDecimal.ZERO;
            for (int i = 0; i < PositivePayFileImportFragment.fileImportBalanceTheFileResponse.getResponseData().getFinalResponse().length; i++) {
                int len = PositivePayFileImportFragment.fileImportBalanceTheFileResponse.getResponseData().getFinalResponse()[i].getAmount().length();
                if (len > 0) {
                    totalAmount = totalAmount.add(new BigDecimal(PositivePayFileImportFragment.fileImportBalanceTheFileResponse.getResponseData().getFinalResponse()[i].getAmount()));
                }
            }
            textViewTotalAmount.setText(totalAmount.setScale(2, RoundingMode.HALF_UP).toPlainString());
        }

        // Re-reads the extra already stored by initViews. CSV amounts are trimmed before parsing,
        // so " 12.50 " counts as 12.50.
        if (getIntent().hasExtra("fromFileImport")) {
            fromFileImport = getIntent().getStringExtra("fromFileImport");
            if (fromFileImport.equals("fileImport")) {
                BigDecimal totalAmount = BigDecimal.ZERO;
                if (PositivePayFileImportFragment.positivePayIssueCSVList.size() > 0) {
                    noOffCheck = String.valueOf(PositivePayFileImportFragment.positivePayIssueCSVList.size());
                    textViewNumberOfChecks.setText(noOffCheck);
                }
                for (int i = 0; i < PositivePayFileImportFragment.positivePayIssueCSVList.size(); i++) {
                  if (!PositivePayFileImportFragment.positivePayIssueCSVList.get(i).getAmount().isEmpty()) {
                      totalAmount = totalAmount.add(new BigDecimal(PositivePayFileImportFragment.positivePayIssueCSVList.get(i).getAmount().trim()));
                  }
                }

                // toPlainString keeps the figure in positional form, never scientific notation, so
                // 1E+3 is shown as "1000.00".
                String ReviewAndSubmitTotalAmount= totalAmount.setScale(2, RoundingMode.HALF_UP).toPlainString();
                textViewTotalAmount.setText(ReviewAndSubmitTotalAmount);
            }

        }
    }

    /**
     * Besides binding views, reads fileName and fromFileImport from the intent. For a non-empty
     * CSV list it attaches the CSV adapter, which onResume then attaches again.
     */
    private void initViews() {
        txtViewViewOrDeleteIssueHistory = findViewById(R.id.txtViewViewOrDeleteIssueHistory);
        reviewAndSubmitCheckNo = findViewById(R.id.reviewAndSubmitCheckNo);
        imgBtnBackAddRecipients = findViewById(R.id.imgBtnBackAddRecipients);
        textViewBarTitle = findViewById(R.id.textViewBarTitle);

        linearLayoutRecyclerViewIssueInput = findViewById(R.id.linearLayoutRecyclerViewIssueInput);
        recyclerViewIssueInput = findViewById(R.id.recyclerViewIssueInputList);
        textViewNumberOfChecks = findViewById(R.id.txtViewNumberOfChecks);
        textViewTotalAmount = findViewById(R.id.txtViewTotalAmount);
        textViewSubmitReviewandSubmit = findViewById(R.id.textViewSubmitReviewandSubmit);

        if (getIntent().hasExtra("fromFileImport")) {
            fromFileImport = getIntent().getStringExtra("fromFileImport");
            fileName = getIntent().getStringExtra("fileName");
            if (fromFileImport.equals("fileImport")) {
                if (PositivePayFileImportFragment.positivePayIssueCSVList.size() > 0) {
                    noOffCheck = String.valueOf(PositivePayFileImportFragment.positivePayIssueCSVList.size());
                    textViewNumberOfChecks.setText(noOffCheck);
                    csvFileImportAdapter = new CSVFileImportAdapter(this,PositivePayFileImportFragment.positivePayIssueCSVList);
                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
                    recyclerViewIssueInput.setLayoutManager(mLayoutManager);
                    recyclerViewIssueInput.setItemAnimator(new DefaultItemAnimator());
                    recyclerViewIssueInput.setAdapter(csvFileImportAdapter);
                    recyclerViewIssueInput.setNestedScrollingEnabled(false);
                    csvFileImportAdapter.notifyDataSetChanged();
                    PositivePayUtil.csvFileProcessed =true;

                }else {
                    PositivePayUtil.csvFileProcessed =false;
                }

            }
        }
    }
    /**
     * Sends every entry of the manual list in one request. Each row maps the entry getters to the
     * server keys accountNo, checkNo, issueDate, amount, payeeName and status.
     */
    private void submitIssueInput() {
        final ProgressDialog dialog = new ProgressDialog(this);
        // Not cancelable, so the screen stays blocked until a callback dismisses it.
        dialog.setCancelable(false);
        dialog.setMessage(getResources().getString(R.string.adding_issueinput));
        dialog.show();
        String url = getResources().getString(R.string.BASE_URL) + "add/issue/input";

        JSONArray jsonArray = new JSONArray();

        for (PositivePayIssueInputData item : PositivePayInputfragment.positivePayIssueInputDataList) {
            JSONObject jsonObj = new JSONObject();
            // A JSONException leaves a partly filled object, which is still added to the array;
            // the request is sent anyway.
            try {
                jsonObj.accumulate("accountNo", item.getAccountNumber());
                jsonObj.accumulate("checkNo", item.getCheckNumber());
                jsonObj.accumulate("issueDate", item.getIssueDate());
                jsonObj.accumulate("amount", item.getAmount());
                jsonObj.accumulate("payeeName", item.getPayee());
                jsonObj.accumulate("status", item.getTransactionType());

            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArray.put(jsonObj);
        }

        JSONObject json = new JSONObject();
        try {
            // The row array goes under manualIssueInputList together with isEncrypted true.
            json.accumulate("manualIssueInputList", jsonArray);
            json.accumulate("isEncrypted", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The whole payload is encoded with the shared CommonUtil key. data2 carries a SHA-256 of
        // that key and data3 a fixed resource string.
        String data = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, json);
        String data2 = JwtSecurity.SHA256(CommonUtil.encryptionKey);

        JSONObject jsonBody = new JSONObject();

        try {
            jsonBody.accumulate("data", data);
            jsonBody.accumulate("data2", data2);
            jsonBody.accumulate("data3", getResources().getString(R.string.data3));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d(TAG, "Add Issue Input Request body: " + jsonBody.toString());

        VolleyUtils.requestPostJSON(this, url, jsonBody, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                Log.d(TAG, "Add Issue Input Error Response: " + message);
                // A body that parses as ResponseFailed shows the server's own message as an error
                // alert; otherwise the raw message is shown.
                ResponseFailed responseFailed = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);

                dialog.dismiss();

                if (responseFailed == null) {
                    // A time-out only informs the user and keeps the screen open. Any other
                    // unparsed error calls finishAffinity once acknowledged, which closes this
                    // activity and those below it in the task.
                    if (message.equalsIgnoreCase("Request Timed Out")) {
                        CommonUtil.okAlert(ReviewAndSubmitActivity.this, message, () -> {

                        });
                    } else {
                        CommonUtil.okAlert(ReviewAndSubmitActivity.this, message, () -> {
                            finishAffinity();
                        });
                    }
                } else {
                    CommonUtil.showCustomAlert(ReviewAndSubmitActivity.this, responseFailed.getResponseData().getMessage(), AlertType.ERROR, () -> {

                    });
                }
            }


            @Override
            public void onResponse(Object response) {
                Log.d(TAG, "Add Issue Input Success Encrypted Response : " + response.toString());
                // The raw reply is decoded before parsing. A null parse or any status other than
                // 200 only dismisses the progress dialog, with no message.
                String decodeString = JwtSecurity.decodeToJSON("", response.toString());
                Log.i(TAG, "Add Issue Input Response: " + decodeString);
                addIssueInputResponse = VolleyUtils.parseGsonResponse(decodeString, AddIssueInputResponse.class);
                if (addIssueInputResponse != null && addIssueInputResponse.getStatus() == 200) {
                    // These steps run in the alert's callback. The shared manual list is cleared
                    // first, then the submitted rows from the reply are shown with adapter mode 1
                    // and the button becomes "done", and finally the activity finishes.
                    CommonUtil.showCustomAlert(ReviewAndSubmitActivity.this, addIssueInputResponse.getResponseData().getMessage(), AlertType.SUCCESS, () -> {
                        PositivePayInputfragment.positivePayIssueInputDataList.clear();
                        textViewBarTitle.setText(getResources().getString(R.string.addedinputs_addedinputs));
                        textViewSubmitReviewandSubmit.setText(getResources().getString(R.string.done_addedinputs));

                        issueInputPositivePayAdapter = new IssueInputPositivePayAdapter(ReviewAndSubmitActivity.this, Collections.singletonList(getHistoryList(addIssueInputResponse)), 1);
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(ReviewAndSubmitActivity.this);
                        recyclerViewIssueInput.setLayoutManager(mLayoutManager);
                        recyclerViewIssueInput.setItemAnimator(new DefaultItemAnimator());
                        recyclerViewIssueInput.setNestedScrollingEnabled(false);
                        recyclerViewIssueInput.setAdapter(issueInputPositivePayAdapter);
                        issueInputPositivePayAdapter.notifyDataSetChanged();
                        finish();
                    });
                }
                // Reached on every response, success or not, so the progress dialog never stays
                // open after a reply.
                dialog.dismiss();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Finishes with result 7000 when a child started with request code 100 returns 1000 and
        // the manual list has been emptied; a from value of 0 skips this.
        if (requestCode == 100 && resultCode == 1000) {
            if (from != 0) {
                if (PositivePayInputfragment.positivePayIssueInputDataList.size() == 0) {
                    setResult(7000);
                    finish();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Always returns 7000, unlike the toolbar back button, which returns 1234 when from is not
        // 1.
        setResult(7000);
        super.onBackPressed();
        finish();
    }

    /**
     * Copies the reply's finalResponse array into a mutable list for the history adapter; response
     * and its responseData must be non-null.
     */
    private List<AddIssueInputResponse.ResponseData.FinalResponse> getHistoryList(AddIssueInputResponse response) {
        List<AddIssueInputResponse.ResponseData.FinalResponse> list = new ArrayList<>();
        AddIssueInputResponse.ResponseData.FinalResponse frs[] = response.getResponseData().getFinalResponse();
        list.addAll(Arrays.asList(frs));
        return list;
    }

    /**
     * Posts all CSV rows to the file issue endpoint, using the same encoded envelope as
     * submitIssueInput but with the list under fileIssueInputList.
     */
    private void balanceTheFile() {
        progressDialog =new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.pleasewait_fileimport));
        progressDialog.setCancelable(false);
        progressDialog.show();

        String url = getResources().getString(R.string.BASE_URL) + "add/file/issue/input";

        JSONArray jsonArray = new JSONArray();

        // Rows are sent in list order, and status takes each row's Transaction_Indicator value.
        for (int i = 0; i < PositivePayFileImportFragment.positivePayIssueCSVList.size(); i++) {
            JSONObject jsonObj = new JSONObject();
            try {
                jsonObj.accumulate("accountNo", PositivePayFileImportFragment.positivePayIssueCSVList.get(i).getAccountNo());
                jsonObj.accumulate("checkNo", PositivePayFileImportFragment.positivePayIssueCSVList.get(i).getCheckNo());
                jsonObj.accumulate("issueDate", PositivePayFileImportFragment.positivePayIssueCSVList.get(i).getDate());
                jsonObj.accumulate("amount", PositivePayFileImportFragment.positivePayIssueCSVList.get(i).getAmount());
                jsonObj.accumulate("payeeName", PositivePayFileImportFragment.positivePayIssueCSVList.get(i).getPayeeName());
                jsonObj.accumulate("status", PositivePayFileImportFragment.positivePayIssueCSVList.get(i).getTransaction_Indicator());
                jsonObj.accumulate("fileName",fileName);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArray.put(jsonObj);
        }

        JSONObject json = new JSONObject();
        try {
            json.accumulate("fileIssueInputList", jsonArray);
            json.accumulate("isEncrypted", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.i(TAG,"Enquiry API  call begin");
        String enc_data = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, json);
        String data2 = JwtSecurity.SHA256(CommonUtil.encryptionKey);

        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.accumulate("data", enc_data);
            jsonBody.accumulate("data2", data2);
            jsonBody.accumulate("data3", getResources().getString(R.string.data3));

        } catch (JSONException e) {
        }
        Log.d("Final Json Data","<AccountsActivity>"+jsonBody.toString());
        VolleyUtils.requestPostJSON(this, url, jsonBody, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                Log.d(TAG, "Balance The File Error : " + message);
                // Only the network-unreachable message is shown to the user; every other error
                // just dismisses the dialog.
                if (message.equalsIgnoreCase("Network not reachable")){
                    CommonUtil.okAlert(getApplicationContext(),message,()->{

                    });
                }
                progressDialog.dismiss();
            }

            @Override
            public void onResponse(Object response) {
                progressDialog.dismiss();
                String decodeString = JwtSecurity.decodeToJSON("", response.toString());
                fileImportBalanceTheFileResponse = VolleyUtils.parseGsonResponse(decodeString, FileImportBalanceTheFileResponse.class);
                // On status 200, acknowledging the alert resets the PositivePayUtil upload state
                // (uploaded flag, URI, processed flag), finishes, refreshes the adapter and clears
                // the shared CSV list, so the next import starts empty. Other statuses close the
                // dialog without a message.
                if (fileImportBalanceTheFileResponse != null && fileImportBalanceTheFileResponse.getStatus() == 200) {
                    CommonUtil.showCustomAlert(ReviewAndSubmitActivity.this, fileImportBalanceTheFileResponse.getResponseData().getMessage(), AlertType.SUCCESS, () -> {
                                PositivePayUtil.csvFileUploaded =false;
                                PositivePayUtil.csvURI  =null;
                                PositivePayUtil.csvFileProcessed = false;
                                finish();
                                if (csvFileImportAdapter!=null){
                                    csvFileImportAdapter.notifyDataSetChanged();
                                }
                               if (PositivePayFileImportFragment.positivePayIssueCSVList!=null) {
                                   PositivePayFileImportFragment.positivePayIssueCSVList.clear();
                               }


                            }
                    );
                }
            }
        });
    }

    @SuppressLint("LongLogTag")
    private void showAlert(String infoDetails) {
        Log.d("in show alert", "entered");
        AlertDialog.Builder builder;
            builder = new AlertDialog.Builder(this);
        builder.setMessage(infoDetails);
        builder.setTitle("");
        builder.setCancelable(false);
        builder.setPositiveButton(
                "Ok",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Objects.requireNonNull(ReviewAndSubmitActivity.this).finish();
                    }
                });
        builder.show();
    }
}
