/*
 * Shows one recipient's fields read-only, taking the recipient from static data held by other
 * screens rather than from the Intent. Intent extras choose the source. A from value of 0 picks a
 * summary batch recipient; any other value picks an imported batch, where success selects between
 * the successful and the failed form. Position picks the recipient within the chosen array, and
 * the extras are read before the fields are filled because the branch depends on them.
 */
package com.ixbebex.arya3.screens.cms.ach.fileimport;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.serverobjects.achfileimport.ACHFileImportResponse;
import com.ixbebex.arya3.serverobjects.achfileimport.ACHFileImportSuccessResponse;
import com.ixbebex.arya3.serverobjects.achfileimport.SummaryBatchesResponse;

public class FileImportRecipientDetailsActivity extends AppCompatActivity {
    private final String TAG = FileImportRecipientDetailsActivity.class.getSimpleName();
    private TextView txtView_amount_fileimport_recipient;
    private ImageButton imgActionBarBack;
    private TextView txtTitle,
            txtViewRecipNameManualRecipDetails,
            txtViewRoutingNumManualRecipDetails,
            txtViewAccountTypemanualrecipdetails,
            txtViewAccountNumberManualRecipDetails,
            txtViewBankNamemanualrecipdetails,
            txtViewRecipIdentManualRecipDetails,
            textView_close,
            txtView_addenda_fileimport_recipient;
    private CardView cardViewDeletemanualrecipdetails;
    /**
     * Index into the chosen recipients array; it stays 0 when no position extra is sent.
     */
    private int position = 0;
    /**
     * Source selector; it defaults to 10, so without a from extra the imported-batch branch is
     * taken.
     */
    private int from = 10;
    /**
     * Chooses between the success and the failure import data when from is not 0.
     */
    private boolean isSuccess = false;


    private SummaryBatchesResponse.SummaryResponseData.SummaryRecipientsData summaryRecipientsData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_import_recipient_details);
        // Views must be bound before setDataInTextView writes to them.
        initView();
        if (getIntent().hasExtra("position")) {
            position = getIntent().getIntExtra("position", 10);
        }
        if (getIntent().hasExtra("from")) {
            from = getIntent().getIntExtra("from", 10);
        }
        if (getIntent().hasExtra("success")) {
            isSuccess = getIntent().getBooleanExtra("success", false);
        }

        setDataInTextView();
        txtTitle.setText(getResources().getString(R.string.recipient_details));
        // The back arrow, like the close text, just finishes the activity and returns to the
        // previous screen.
        imgActionBarBack.setOnClickListener(view -> {

            finish();

        });

    }

    private void initView() {
        imgActionBarBack = findViewById(R.id.imgBtnBackAddRecipients);
        txtTitle = findViewById(R.id.textViewBarTitle);
        txtViewRecipNameManualRecipDetails = findViewById(R.id.txtView_recipientname_fileimport_recipient);
        txtViewRecipIdentManualRecipDetails = findViewById(R.id.txtView_recipIdent_fileimport);
        txtViewRoutingNumManualRecipDetails = findViewById(R.id.txtView_routingNum_fileimport_recipient);
        txtViewAccountNumberManualRecipDetails = findViewById(R.id.txtView_accountNumber_fileimport_recipient);
        txtViewBankNamemanualrecipdetails = findViewById(R.id.txtView_bankname_fileimport_recipient);
        txtViewAccountTypemanualrecipdetails = findViewById(R.id.txtView_accountytpe_fileimport_recipient);
        textView_close = findViewById(R.id.textView_close_fileimport_recipient);
        txtView_amount_fileimport_recipient = findViewById(R.id.txtView_amount_fileimport_recipient);
        txtView_addenda_fileimport_recipient = findViewById(R.id.txtView_addenda_fileimport_recipient);
        cardViewDeletemanualrecipdetails = findViewById(R.id.cardView_close_fileimport_Recipient);

        textView_close.setOnClickListener((view) -> {
            finish();
        });


    }


    private void setDataInTextView() {

        // recipient of a summary batch
        if (from == 0) {
            // The batch index comes from BatchDetailsActivity.position and the recipient index
            // from this screen's position, so both arrays must already be filled and both indices
            // must be in range.
            summaryRecipientsData = SummaryBatchDetailsActivity.summaryBatchesResponse.getResponseData()[BatchDetailsActivity.position].getRecipients()[position];
            txtViewRecipNameManualRecipDetails.setText(summaryRecipientsData.getRecipientName());

            // The account type field shows the transaction code.
            txtViewAccountTypemanualrecipdetails.setText(summaryRecipientsData.getTransactionCode());

            txtViewAccountNumberManualRecipDetails.setText(summaryRecipientsData.getAccountNo());
            txtViewBankNamemanualrecipdetails.setText(summaryRecipientsData.getRoutingNumber());
            txtViewRecipIdentManualRecipDetails.setText(summaryRecipientsData.getRecipientId());
            txtViewRoutingNumManualRecipDetails.setText(summaryRecipientsData.getRoutingNumber());
            // The amount is numeric here, so it is turned into a string before display.
            txtView_amount_fileimport_recipient.setText(String.valueOf(summaryRecipientsData.getAmount()));
            // Empty addenda shows NA: an empty string gives NA, while any non-empty text is shown
            // as is.
            txtView_addenda_fileimport_recipient.setText(summaryRecipientsData.getAddenda().length() > 0 ? summaryRecipientsData.getAddenda() : "NA");
        } else {
            // recipient of an ach file import that did not succeed
            if (!isSuccess) {
                // Failed import: the recipient comes from the batch that
                // FileImportBatchDetailsActivity holds in achBatch.
                ACHFileImportResponse.ACHBatch.ACHBatchRecipient achBatchRecipient = FileImportBatchDetailsActivity.achBatch.getRecipients()[position];
                txtViewRecipNameManualRecipDetails.setText(achBatchRecipient.getRecipientName());

                txtViewAccountTypemanualrecipdetails.setText(achBatchRecipient.getTransactionCode());

                txtViewAccountNumberManualRecipDetails.setText(achBatchRecipient.getAccountNo());
                txtViewBankNamemanualrecipdetails.setText(achBatchRecipient.getRoutingNumber());
                txtViewRecipIdentManualRecipDetails.setText(achBatchRecipient.getRecipientId());
                txtViewRoutingNumManualRecipDetails.setText(achBatchRecipient.getRoutingNumber());
                txtView_amount_fileimport_recipient.setText(achBatchRecipient.getAmount());
                txtView_addenda_fileimport_recipient.setText(achBatchRecipient.getAddenda().length() > 0 ? achBatchRecipient.getAddenda() : "NA");

            }
            // for import success
            else {
                // Successful import: the recipient comes from the success batch held statically by
                // FileImportBatchDetailsActivity.
                ACHFileImportSuccessResponse.ACHFileImportSuccessResponseData.ACHFileImportSuccessBatch.ACHFileImportSuccessRecipient achFileImportSuccessRecipient = FileImportBatchDetailsActivity.achFileImportSuccessBatch.getRecipients()[position];
                txtViewRecipNameManualRecipDetails.setText(achFileImportSuccessRecipient.getRecipientName());

                txtViewAccountTypemanualrecipdetails.setText(achFileImportSuccessRecipient.getTransactionCode());

                txtViewAccountNumberManualRecipDetails.setText(achFileImportSuccessRecipient.getAccountNo());
                txtViewBankNamemanualrecipdetails.setText(achFileImportSuccessRecipient.getRoutingNumber());
                txtViewRecipIdentManualRecipDetails.setText(achFileImportSuccessRecipient.getRecipientId());
                txtViewRoutingNumManualRecipDetails.setText(achFileImportSuccessRecipient.getRoutingNumber());
                txtView_amount_fileimport_recipient.setText(achFileImportSuccessRecipient.getAmount());
                txtView_addenda_fileimport_recipient.setText(achFileImportSuccessRecipient.getAddenda().length() > 0 ? achFileImportSuccessRecipient.getAddenda() : "NA");
            }

        }


    }
}
