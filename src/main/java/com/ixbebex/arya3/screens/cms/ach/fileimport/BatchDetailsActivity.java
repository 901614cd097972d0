/*
 * Shows one ACH batch's header fields and its recipients, taken from a response held in a static
 * field of another screen. The intent's "position" extra picks the batch index, and its "from"
 * extra picks the source. A value of 0 reads
 * ApprovalDetailsActivity.approvalFileBatchListResponse; any other value reads
 * SummaryBatchDetailsActivity.summaryBatchesResponse. onCreate reads the extras first, then
 * updateData fills the views and setAdapterSummary binds the recipient list in a mode that matches
 * the source. Both exits return result code 2001.
 */
package com.ixbebex.arya3.screens.cms.ach.fileimport;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.serverobjects.achfileimport.ApprovalFileBatchListResponse;
import com.ixbebex.arya3.serverobjects.achfileimport.SummaryBatchesResponse;
import com.ixbebex.arya3.utils.CommonUtil;

public class BatchDetailsActivity extends AppCompatActivity {

    private ImageButton imgActionBarBack;
    private TextView txtTitle;

    private TextView account;
    private TextView companyId;
    private TextView secCode;
    private TextView batchDesc;
    private TextView entryDesc;
    private TextView frequency;
    private TextView expirationDate;

    private TextView totalRecipients;
    private TextView totalDebits;

    private EditText searchRecipients;

    private RecyclerView batchRecipientsRecyclerView;

    private SummaryBatchesResponse.SummaryResponseData batchResponseData;
    /**
     * This is public and static, so the selected approval batch stays reachable from other classes
     * after this screen fills it.
     */
    public static ApprovalFileBatchListResponse.BatchResponseData approvalBatchResponseData;
    private FileImportApprovalRecipientDetailsAdapter fileImportApprovalRecipientDetailsAdapter;
    private final String TAG = BatchDetailsActivity.class.getSimpleName();
    /**
     * Because this is static, an intent without a "position" extra reuses the index from the
     * previous launch.
     */
    public static int position;
    /**
     * This is static with a default of 10, which takes the summary branch. An intent without
     * "from" keeps whatever value the last launch set.
     */
    private static int from = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approval_batch_details);

        initViews();

        if (getIntent().hasExtra("position"))
            position = getIntent().getIntExtra("position", 0);

        if (getIntent().hasExtra("from"))
            from = getIntent().getIntExtra("from", 0);

        imgActionBarBack.setOnClickListener(v -> {
            setResult(2001);
            finish();
        });

        updateData();
    }

    private void initViews() {
        imgActionBarBack = findViewById(R.id.imgBtnBackAddRecipients);
        txtTitle = findViewById(R.id.textViewBarTitle);
        account = findViewById(R.id.txtView_account__ach_fileimport);
        companyId = findViewById(R.id.txtView_companyid_ach_fileimport);
        secCode = findViewById(R.id.txtView_seccode__ach_fileimport);
        batchDesc = findViewById(R.id.txtView_batchdesc_ach_fileimport);
        entryDesc = findViewById(R.id.txtView_entrydesc__ach_fileimport);
        frequency = findViewById(R.id.txtView_frequency_ach_fileimport);
        expirationDate = findViewById(R.id.txtView_expirationdate_ach_fileimport);
        totalRecipients = findViewById(R.id.txtViewTotalRecipient_batchdetails_ach_fileimport);
        totalDebits = findViewById(R.id.txtViewTotalDebits_batchdetails_ach_fileimport);
        searchRecipients = findViewById(R.id.eidtext_search_recipients_ach_fileimport);
        batchRecipientsRecyclerView = findViewById(R.id.recyclerViewLinkedRecipient_batchDetails_ach_fileimport);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        batchRecipientsRecyclerView.setLayoutManager(mLayoutManager);
        batchRecipientsRecyclerView.setItemAnimator(new DefaultItemAnimator());
        batchRecipientsRecyclerView.setNestedScrollingEnabled(false);
    }


    private void updateData() {
        // The index must lie within the chosen response's array, or the array lookup throws.
        // Account numbers pass through CommonUtil.maskAccNo before display. The recipient count is
        // the length of the batch's recipients array, so a batch with three recipients shows 3.
        if (from == 0) {
            approvalBatchResponseData = ApprovalDetailsActivity.approvalFileBatchListResponse.getResponseData()[position];

            account.setText(CommonUtil.maskAccNo(approvalBatchResponseData.getAccountNo()));
            companyId.setText(approvalBatchResponseData.getBatchId());
            secCode.setText(approvalBatchResponseData.getSecCode());
            batchDesc.setText(approvalBatchResponseData.getBatchDescription());
            entryDesc.setText(approvalBatchResponseData.getBatchDescription());
            frequency.setText(approvalBatchResponseData.getScheduleType());
            expirationDate.setText(approvalBatchResponseData.getDateLastProcessed());
            totalRecipients.setText(String.valueOf(approvalBatchResponseData.getRecipients().length));
            totalDebits.setText(String.valueOf(approvalBatchResponseData.getDebit()));
            txtTitle.setText("BATCH DETAILS");
        } else {
            batchResponseData = SummaryBatchDetailsActivity.summaryBatchesResponse.getResponseData()[position];

            account.setText(CommonUtil.maskAccNo(batchResponseData.getAccountNo()));
            companyId.setText(batchResponseData.getBatchId());
            secCode.setText(batchResponseData.getSecCode());
            batchDesc.setText(batchResponseData.getBatchDescription());
            entryDesc.setText(batchResponseData.getBatchDescription());
            frequency.setText(batchResponseData.getScheduleType());
            expirationDate.setText(batchResponseData.getDateLastProcessed());
            totalRecipients.setText(String.valueOf(batchResponseData.getRecipients().length));
            totalDebits.setText(String.valueOf(batchResponseData.getDebit()));
            txtTitle.setText("BATCH DETAILS");
        }

        setAdapterSummary();
    }

    /**
     * Adapter mode 1 serves approval batches and mode 0 serves summary batches, matching the
     * branch taken in updateData.
     */
    private void setAdapterSummary() {
        if (from == 0) {
            fileImportApprovalRecipientDetailsAdapter = new FileImportApprovalRecipientDetailsAdapter(this, 1, approvalBatchResponseData);
            batchRecipientsRecyclerView.setAdapter(fileImportApprovalRecipientDetailsAdapter);
            fileImportApprovalRecipientDetailsAdapter.notifyDataSetChanged();
        } else {
            fileImportApprovalRecipientDetailsAdapter = new FileImportApprovalRecipientDetailsAdapter(this, 0, batchResponseData);
            batchRecipientsRecyclerView.setAdapter(fileImportApprovalRecipientDetailsAdapter);
            fileImportApprovalRecipientDetailsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so 2001 reaches the
        // caller.
        setResult(2001);
        super.onBackPressed();
        finish();
    }
}
