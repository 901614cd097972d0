/*
 * Activity that shows every field of one imported CSV record. In onCreate the views are bound
 * first, then the index extra is read. That index selects the record from
 * PositivePayFileImportFragment's static list, which must already be filled and hold the index.
 * The check number and issue date rows are hidden when their value is an empty string; the other
 * fields are set as they are. The back button and close() both set result code 8000 and finish.
 */
package com.ixbebex.arya3.screens.cms.positivepay;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.dto.PositivePayIssueCSV;
import com.ixbebex.arya3.screens.user.LoginActivity;

public class CSVFileImportDetails extends AppCompatActivity {

    public static final String TAG = CSVFileImportDetails.class.getSimpleName();
    private ImageButton imgBtnBackAddRecipients;
    private TextView textViewBarTitle, csvFileImportCheckDetail;

    private LinearLayout linearLayoutAccountNumberFileImportDetails, linearLayoutIssueDateFileImportDetails, linearLayoutTransactionTypeFileImportDetails;
    private LinearLayout linearLayoutCheckNumberFileImportDetails, linearLayoutAmountFileImportDetails, linearLayoutPayeeFileImportDetails;

    private TextView txtViewAccountNumberFileImportDetails, txtViewIssueDateFileImportDetails, txtViewTransactionTypeFileImportDetails;
    private TextView txtViewCheckNumberFileImportDetails, txtViewAmountFileImportDetails, txtViewPayeeFileImportDetails;

    private TextView textViewCloseFileImportDetails;
    private CardView cardviewCloseFileImportDetails;
    private PositivePayIssueCSV positivePayIssueCSV;
    /**
     * Defaults to 0, so a launch without the extra shows the first record.
     */
    private int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_csvfile_import_details);

        // initViews must run before any view is touched, and getIntentData must run before the
        // list lookup below.
        initViews();
        getIntentData();

        imgBtnBackAddRecipients.setOnClickListener(v -> {
            // The same result code 8000 is returned by close(), so the caller cannot tell which
            // way the screen was left.
            setResult(8000);
            finish();
        });
        textViewBarTitle.setText("CSV FILE IMPORT DETAILS");

        // The index comes from the static list, not from the intent. An index at or past its size
        // throws.
        positivePayIssueCSV = PositivePayFileImportFragment.positivePayIssueCSVList.get(position);

        txtViewAccountNumberFileImportDetails.setText(positivePayIssueCSV.getAccountNo());

        // getCheckNo() must be non-null here, since equals is called on it. For example, "" hides
        // the row and "104" shows it.
        if (positivePayIssueCSV.getCheckNo().equals("")) {
            linearLayoutCheckNumberFileImportDetails.setVisibility(View.GONE);
        } else {
            txtViewCheckNumberFileImportDetails.setText(positivePayIssueCSV.getCheckNo());
        }

        if (positivePayIssueCSV.getDate().equals("")) {
            linearLayoutIssueDateFileImportDetails.setVisibility(View.GONE);
        } else {
            txtViewIssueDateFileImportDetails.setText(positivePayIssueCSV.getDate());
        }

        // Amount, payee and transaction type are shown without an emptiness check, so an empty
        // value leaves a blank row.
        txtViewAmountFileImportDetails.setText(positivePayIssueCSV.getAmount());
        txtViewPayeeFileImportDetails.setText(positivePayIssueCSV.getPayeeName());
        txtViewTransactionTypeFileImportDetails.setText(positivePayIssueCSV.getTransaction_Indicator());

        // Needs LoginActivity.loginResponse to be filled. For any geo other than "IN", the
        // check-number label takes the positivepay_check_no string; for "IN" it keeps the layout's
        // text.
        if (!LoginActivity.loginResponse.getResponseData().getGeo().equals("IN")) {
            csvFileImportCheckDetail.setText(getResources().getString(R.string.positivepay_check_no));
        }
    }

    private void getIntentData() {
        // The hasExtra guard keeps the default 0 when the key is absent.
        if (getIntent().hasExtra("csvListPosition")) {
            position = getIntent().getIntExtra("csvListPosition", 0);
        }
    }

    /**
     * Hides each of the six rows whose text view holds nothing. It only gives a correct result
     * after the values have been set.
     */
    private void detailsValidation() {
        if ((txtViewAccountNumberFileImportDetails.getText() == null) || (txtViewAccountNumberFileImportDetails.getText().equals(""))) {
            linearLayoutAccountNumberFileImportDetails.setVisibility(View.GONE);
        }
        if ((txtViewCheckNumberFileImportDetails.getText() == null) || (txtViewCheckNumberFileImportDetails.getText().equals(""))) {
            linearLayoutCheckNumberFileImportDetails.setVisibility(View.GONE);
        }
        if ((txtViewIssueDateFileImportDetails.getText() == null) || (txtViewIssueDateFileImportDetails.getText().equals(""))) {
            linearLayoutIssueDateFileImportDetails.setVisibility(View.GONE);
        }
        if ((txtViewAmountFileImportDetails.getText() == null) || (txtViewAmountFileImportDetails.getText().equals(""))) {
            linearLayoutAmountFileImportDetails.setVisibility(View.GONE);
        }
        if ((txtViewPayeeFileImportDetails.getText() == null) || (txtViewPayeeFileImportDetails.getText().equals(""))) {
            linearLayoutPayeeFileImportDetails.setVisibility(View.GONE);
        }
        if ((txtViewTransactionTypeFileImportDetails.getText() == null) || (txtViewTransactionTypeFileImportDetails.getText().equals(""))) {
            linearLayoutTransactionTypeFileImportDetails.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        imgBtnBackAddRecipients = (ImageButton) findViewById(R.id.imgBtnBackAddRecipients);
        textViewBarTitle = (TextView) findViewById(R.id.textViewBarTitle);

        // Rows
        linearLayoutAccountNumberFileImportDetails = (LinearLayout) findViewById(R.id.linearLayoutAccountNumberFileImportDetails);
        linearLayoutCheckNumberFileImportDetails = (LinearLayout) findViewById(R.id.linearLayoutCheckNumberFileImportDetails);
        linearLayoutIssueDateFileImportDetails = (LinearLayout) findViewById(R.id.linearLayoutIssueDateFileImportDetails);
        linearLayoutAmountFileImportDetails = (LinearLayout) findViewById(R.id.linearLayoutAmountFileImportDetails);
        linearLayoutPayeeFileImportDetails = (LinearLayout) findViewById(R.id.linearLayoutPayeeFileImportDetails);
        linearLayoutTransactionTypeFileImportDetails = (LinearLayout) findViewById(R.id.linearLayoutTransactionTypeFileImportDetails);

        // the item from the clicked RecyclerView
        txtViewAccountNumberFileImportDetails = (TextView) findViewById(R.id.txtViewAccountNumberFileImportDetails);
        txtViewCheckNumberFileImportDetails = (TextView) findViewById(R.id.txtViewCheckNumberFileImportDetails);
        txtViewIssueDateFileImportDetails = (TextView) findViewById(R.id.txtViewIssueDateFileImportDetails);
        txtViewAmountFileImportDetails = (TextView) findViewById(R.id.txtViewAmountFileImportDetails);
        txtViewPayeeFileImportDetails = (TextView) findViewById(R.id.txtViewPayeeFileImportDetails);
        txtViewTransactionTypeFileImportDetails = (TextView) findViewById(R.id.txtViewTransactionTypeFileImportDetails);

        textViewCloseFileImportDetails = (TextView) findViewById(R.id.textViewCloseFileImportDetails);
        cardviewCloseFileImportDetails = (CardView) findViewById(R.id.cardviewCloseFileImportDetails);
        // This is the check-number label whose text onCreate may replace depending on the user's
        // geo.
        csvFileImportCheckDetail = (TextView) findViewById(R.id.csvFileImportCheckDetail);
    }

    /**
     * The View parameter gives the signature Android requires for a layout onClick handler. It
     * ends the screen the same way as the back button.
     */
    public void close(View view) {
        setResult(8000);
        finish();
    }
}
