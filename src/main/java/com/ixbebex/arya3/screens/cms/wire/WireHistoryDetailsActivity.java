/*
 * Shows the full details of one wire-history record, read from
 * WireHistoryActivity.wireHistoryResponse.getResponseData() at the index passed in the "position"
 * extra, so that static response must be loaded before this screen starts. onCreate reads the
 * extras, looks up the views, hides the rows whose values are blank through checkingNull, then
 * writes each field and picks the status line's colour and text. The back button returns result
 * code 20000. rightArrow opens WireRecipientDetailsActivity and forwards the same index and the
 * "FromWireHistory" value.
 */
package com.ixbebex.arya3.screens.cms.wire;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.utils.CommonUtil;

public class WireHistoryDetailsActivity extends AppCompatActivity {
    /**
     * Value fields filled in onCreate from the selected record; each sits inside one of the row
     * layouts below.
     */
    private TextView textViewapproveOrRejectHistoryDetailsWire, textViewinitiatedbyHistoryDetailsWire, transferIDHistoryDetailsWire, txtViewFromAccountHistoryDetailsWire, txtViewAccountBalanceHistoryDetailsWire,
            txtViewToRecipientHistoryDetailsWire, txtViewRecipientAccountHistoryDetailsWire, txtViewBankNameHistoryDetailsWire, txtViewAmountHistoryDetailsWire, txtViewNextTransDateHistoryDetailsWire,
            txtViewExpirationDateHistoryDetailsWire, txtViewFrequencyHistoryDetailsWire,textViewReferenceHistoryDetailsWire;
    String emptyText = "";
    private ImageButton imgActionBarBack;
    private TextView txtTitle;
    public static final String TAG = WireHistoryDetailsActivity.class.getSimpleName();
    /**
     * Index into the shared response array. It stays 0 when the launching intent has no "position"
     * extra, so the first record is shown then.
     */
    private int position = 0;
    /**
     * Row containers whose visibility checkingNull sets to GONE when the matching value is blank.
     */
    private LinearLayout linearLayoutFromAccount, linearLayoutAccountBalance, linearLayoutToRecipient, linearLayoutRecipientAccount, linearLayoutBankName, linearLayoutAmount, linearLayoutNextTransactionDate, linearLayoutExpirationDate, linearLayoutFrequency, linearLayoutApprovedOrRejected,linearLayoutSentForProcessHistoryDetailsWire,linearLayouttransferIDHistoryDetailsWire;
    private LinearLayout linearLayoutReferenceandValue;
    private ImageView rightArrowHistoryDetails;
    private TextView textViewIncorrectAmountHistoryDetailsWire;
    /**
     * Holds the "FromWireHistory" extra only so that rightArrow can pass it on.
     */
    String FromWireHistory = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wire_history_details);
        Bundle fromWireScreen = this.getIntent().getExtras();
        if (fromWireScreen != null) {
            try {
                // Bundle.getString returns null for a missing key, so this field becomes null when
                // the extra is absent and is forwarded as null.
                FromWireHistory = fromWireScreen.getString("FromWireHistory");

            } catch (Exception e) {
            }
        }
        // Must run after setContentView and before anything below, since the click listener,
        // checkingNull and every setText use the fields it assigns.
        initViews();
        imgActionBarBack.setOnClickListener(view -> {
            // Only this button sets 20000; leaving through the system back key finishes without
            // setResult, and the caller receives RESULT_CANCELED.
            setResult(20000);
            finish();
        });
        txtTitle.setText(getResources().getString(R.string.wirehistorydetails_title));

        if (getIntent().hasExtra("position")) {
            position = this.getIntent().getIntExtra("position", 0);
        }

        // Changes visibility only; the setText calls below still run for hidden rows, so a getter
        // returning Java null still fails there.
        checkingNull();


        // The creation time goes through CommonUtil.formattedDate, while the authorised and
        // rejected times further down are shown as received.
        textViewinitiatedbyHistoryDetailsWire.setText("Initiated by " + WireHistoryActivity.wireHistoryResponse.getResponseData()[position].getUserName() + " on " + CommonUtil.formattedDate(WireHistoryActivity.wireHistoryResponse.getResponseData()[position].getCreatedOn()));
        transferIDHistoryDetailsWire.setText(WireHistoryActivity.wireHistoryResponse.getResponseData()[position].getWireTransferId());
        // Nickname and masked number both come from the same fromAccount value, joined as
        // "nickname - masked".
        txtViewFromAccountHistoryDetailsWire.setText(CommonUtil.fetchNickName(WireHistoryActivity.wireHistoryResponse.getResponseData()[position].getFromAccount()) + " - " + CommonUtil.maskAccNo(WireHistoryActivity.wireHistoryResponse.getResponseData()[position].getFromAccount()));
        String amountText = WireHistoryActivity.wireHistoryResponse.getResponseData()[position].getAmount();
        // Same blank rule as checkingNull uses for the amount, which keeps Double.parseDouble from
        // running on "" or "null".
        boolean hasAmount = !(amountText.equals("") || amountText.equals("null"));
        if (hasAmount) {
            double amount = Double.parseDouble(amountText);
            // The account-balance field shows the transfer amount, formatted like the amount
            // field, e.g. "250" becomes "250.00".
            txtViewAccountBalanceHistoryDetailsWire.setText(String.format("%.2f", amount));
        }
        txtViewToRecipientHistoryDetailsWire.setText(WireHistoryActivity.wireHistoryResponse.getResponseData()[position].getBeneficiary().getBeneficiaryName());
        txtViewRecipientAccountHistoryDetailsWire.setText(WireHistoryActivity.wireHistoryResponse.getResponseData()[position].getBeneficiary().getRecipientBankInfo().getAccountNo());
        txtViewBankNameHistoryDetailsWire.setText(WireHistoryActivity.wireHistoryResponse.getResponseData()[position].getBeneficiary().getRecipientBankInfo().getBankName());
        // With no amount, both fields keep their layout text, and checkingNull has already hidden
        // both rows.
        if (hasAmount) {
            double amount1 = Double.parseDouble(amountText);
            txtViewAmountHistoryDetailsWire.setText(String.format("%.2f", amount1));
        }
        txtViewNextTransDateHistoryDetailsWire.setText(WireHistoryActivity.wireHistoryResponse.getResponseData()[position].getScheduledInfo().getScheduledDate());
        txtViewExpirationDateHistoryDetailsWire.setText(WireHistoryActivity.wireHistoryResponse.getResponseData()[position].getScheduledInfo().getExpiryDate());
        txtViewFrequencyHistoryDetailsWire.setText(WireHistoryActivity.wireHistoryResponse.getResponseData()[position].getScheduledInfo().getFrequency());
        // The reference row is not checked in checkingNull, so it stays visible even when the
        // transaction id is blank.
        textViewReferenceHistoryDetailsWire.setText(WireHistoryActivity.wireHistoryResponse.getResponseData()[position].getTransactionId());

        // Status matching ignores case. Processed and Excluded name the authorising user and time,
        // Rejected and Deleted name the rejecting user and time, and Edited shows only the word.
        // Any other status leaves both the status line and the reason view as the layout set them.
        if (WireHistoryActivity.wireHistoryResponse.getResponseData()[position].getStatus().equalsIgnoreCase("Processed")) {
            textViewapproveOrRejectHistoryDetailsWire.setTextColor(getResources().getColor(R.color.green));
            textViewapproveOrRejectHistoryDetailsWire.setText("Processed by " + WireHistoryActivity.wireHistoryResponse.getResponseData()[position].getAuthorizedByUserName() + " on " + WireHistoryActivity.wireHistoryResponse.getResponseData()[position].getAuthorizedAt());
            textViewIncorrectAmountHistoryDetailsWire.setVisibility(View.GONE);
        } else if (WireHistoryActivity.wireHistoryResponse.getResponseData()[position].getStatus().equalsIgnoreCase("excluded")) {
            textViewapproveOrRejectHistoryDetailsWire.setTextColor(getResources().getColor(R.color.green));
            textViewapproveOrRejectHistoryDetailsWire.setText("Excluded by " + WireHistoryActivity.wireHistoryResponse.getResponseData()[position].getAuthorizedByUserName() + " on " + WireHistoryActivity.wireHistoryResponse.getResponseData()[position].getAuthorizedAt());
            // The reason text is set but the view stays GONE, so among these statuses only
            // Rejected and Deleted show a reason.
            textViewIncorrectAmountHistoryDetailsWire.setText(WireHistoryActivity.wireHistoryResponse.getResponseData()[position].getRejectReason());
            textViewIncorrectAmountHistoryDetailsWire.setVisibility(View.GONE);
        } else if (WireHistoryActivity.wireHistoryResponse.getResponseData()[position].getStatus().equalsIgnoreCase("Rejected")) {
            textViewapproveOrRejectHistoryDetailsWire.setTextColor(getResources().getColor(R.color.red));
            textViewapproveOrRejectHistoryDetailsWire.setText("Rejected by " + WireHistoryActivity.wireHistoryResponse.getResponseData()[position].getRejectBy() + " on " + WireHistoryActivity.wireHistoryResponse.getResponseData()[position].getRejectedOn());
            textViewIncorrectAmountHistoryDetailsWire.setText(WireHistoryActivity.wireHistoryResponse.getResponseData()[position].getRejectReason());
            // Made visible explicitly because other statuses set it to GONE.
            textViewIncorrectAmountHistoryDetailsWire.setVisibility(View.VISIBLE);
        } else if (WireHistoryActivity.wireHistoryResponse.getResponseData()[position].getStatus().equalsIgnoreCase("Deleted")) {
            textViewapproveOrRejectHistoryDetailsWire.setTextColor(getResources().getColor(R.color.red));
            textViewapproveOrRejectHistoryDetailsWire.setText("Deleted by " + WireHistoryActivity.wireHistoryResponse.getResponseData()[position].getRejectBy() + " on " + WireHistoryActivity.wireHistoryResponse.getResponseData()[position].getRejectedOn());
            textViewIncorrectAmountHistoryDetailsWire.setText(WireHistoryActivity.wireHistoryResponse.getResponseData()[position].getRejectReason());
            textViewIncorrectAmountHistoryDetailsWire.setVisibility(View.VISIBLE);
        } else if (WireHistoryActivity.wireHistoryResponse.getResponseData()[position].getStatus().equalsIgnoreCase("Edited")) {
            textViewapproveOrRejectHistoryDetailsWire.setTextColor(getResources().getColor(R.color.green));
            textViewapproveOrRejectHistoryDetailsWire.setText("Edited");
            textViewIncorrectAmountHistoryDetailsWire.setVisibility(View.GONE);
        }
    }

    /**
     * Binds every field to the activity_wire_history_details layout. It must follow
     * setContentView; before that, findViewById has no views to search and returns null.
     */
    private void initViews() {
        imgActionBarBack = (ImageButton)findViewById(R.id.imgBtnBackAddRecipients);
        txtTitle = (TextView)findViewById(R.id.textViewBarTitle);
        textViewapproveOrRejectHistoryDetailsWire = (TextView) findViewById(R.id.textViewapproveOrRejectHistoryDetailsWire);
        textViewinitiatedbyHistoryDetailsWire = (TextView) findViewById(R.id.textViewinitiatedbyHistoryDetailsWire);
        transferIDHistoryDetailsWire = (TextView) findViewById(R.id.transferIDHistoryDetailsWire);
        txtViewFromAccountHistoryDetailsWire = (TextView) findViewById(R.id.txtViewFromAccountHistoryDetailsWire);
        txtViewAccountBalanceHistoryDetailsWire = (TextView) findViewById(R.id.txtViewAccountBalanceHistoryDetailsWire);
        txtViewToRecipientHistoryDetailsWire = (TextView) findViewById(R.id.txtViewToRecipientHistoryDetailsWire);
        txtViewRecipientAccountHistoryDetailsWire = (TextView) findViewById(R.id.txtViewRecipientAccountHistoryDetailsWire);
        txtViewBankNameHistoryDetailsWire = (TextView) findViewById(R.id.txtViewBankNameHistoryDetailsWire);
        txtViewAmountHistoryDetailsWire = (TextView) findViewById(R.id.txtViewAmountHistoryDetailsWire);
        txtViewNextTransDateHistoryDetailsWire = (TextView) findViewById(R.id.txtViewNextTransDateHistoryDetailsWire);
        txtViewExpirationDateHistoryDetailsWire = (TextView) findViewById(R.id.txtViewExpirationDateHistoryDetailsWire);
        txtViewFrequencyHistoryDetailsWire = (TextView) findViewById(R.id.txtViewFrequencyHistoryDetailsWire);
        linearLayoutFromAccount = (LinearLayout) findViewById(R.id.linearLayoutFromAccountHistoryDetails);
        linearLayoutAccountBalance = (LinearLayout) findViewById(R.id.linearLayoutAccountBalanceHistoryDetails);
        linearLayoutToRecipient = (LinearLayout) findViewById(R.id.linearLayoutToRecipientHistoryDetails);
        linearLayoutRecipientAccount = (LinearLayout) findViewById(R.id.linearLayoutRecipientAccountHistoryDetails);
        linearLayoutBankName = (LinearLayout) findViewById(R.id.linearLayoutBankNameHistoryDetails);
        linearLayoutAmount = (LinearLayout) findViewById(R.id.linearLayoutAmountHistoryDetails);
        linearLayoutNextTransactionDate = (LinearLayout) findViewById(R.id.linearLayoutTransDateHistoryDetails);
        linearLayoutExpirationDate = (LinearLayout) findViewById(R.id.linearLayoutExpirationDateHistoryDetails);
        linearLayoutFrequency = (LinearLayout) findViewById(R.id.linearLayoutFrequencyHistoryDetails);
        linearLayoutApprovedOrRejected = (LinearLayout) findViewById(R.id.linearLayoutApprovedbyOrRejectedbyHistoryDetailsWire);
        linearLayoutSentForProcessHistoryDetailsWire = (LinearLayout) findViewById(R.id.linearLayoutSentForProcessHistoryDetailsWire);
        linearLayoutReferenceandValue = (LinearLayout) findViewById(R.id.linearLayoutReferenceandValueHistoryDetails);
        textViewReferenceHistoryDetailsWire = (TextView) findViewById(R.id.textViewReferenceHistoryDetailsWire);
        linearLayouttransferIDHistoryDetailsWire = (LinearLayout) findViewById(R.id.linearLayouttransferIDHistoryDetailsWire);
        textViewIncorrectAmountHistoryDetailsWire = (TextView) findViewById(R.id.textViewIncorrectAmountHistoryDetailsWire);
        rightArrowHistoryDetails = (ImageView) findViewById(R.id.rightArrowHistoryDetails);
    }

    /**
     * Its public (View) signature matches an android:onClick handler. It starts the recipient
     * screen for a result with request code 2000, sends 2000 under both "fromWireHistoryDetails"
     * and "from", and passes the current index and the "FromWireHistory" value through.
     */
    public void rightArrow(View view) {
        Intent intent = new Intent(this, WireRecipientDetailsActivity.class);
        intent.putExtra("fromWireHistoryDetails", 2000);
        intent.putExtra("from", 2000);
        intent.putExtra("position", position);
        intent.putExtra("FromWireHistory", FromWireHistory);
        startActivityForResult(intent, 2000);
    }

    // Hides each detail row whose value is empty or the literal "null"
    private void checkingNull(){
        // Each check calls equals on the getter's result, so a Java null here throws instead of
        // hiding the row; only the bank-name check below tests for null first.
        if(WireHistoryActivity.wireHistoryResponse.getResponseData()[position].getWireTransferId().equals("") || WireHistoryActivity.wireHistoryResponse.getResponseData()[position].getWireTransferId().equals("null")){
            linearLayouttransferIDHistoryDetailsWire.setVisibility(View.GONE);
        }
        if(WireHistoryActivity.wireHistoryResponse.getResponseData()[position].getFromAccount().equals("") || WireHistoryActivity.wireHistoryResponse.getResponseData()[position].getFromAccount().equals("null")){
            linearLayoutFromAccount.setVisibility(View.GONE);
        }
        // The amount decides two rows: this one hides the balance row and the later one hides the
        // amount row, so both show or hide together.
        if(WireHistoryActivity.wireHistoryResponse.getResponseData()[position].getAmount().equals("") || WireHistoryActivity.wireHistoryResponse.getResponseData()[position].getAmount().equals("null")){
            linearLayoutAccountBalance.setVisibility(View.GONE);
        }
        if(WireHistoryActivity.wireHistoryResponse.getResponseData()[position].getBeneficiary().getBeneficiaryName().equals("") || WireHistoryActivity.wireHistoryResponse.getResponseData()[position].getBeneficiary().getBeneficiaryName().equals("null")){
            linearLayoutToRecipient.setVisibility(View.GONE);
        }
        if(WireHistoryActivity.wireHistoryResponse.getResponseData()[position].getBeneficiary().getRecipientBankInfo().getAccountNo().equals("") || WireHistoryActivity.wireHistoryResponse.getResponseData()[position].getBeneficiary().getRecipientBankInfo().getAccountNo().equals("null")){
            linearLayoutRecipientAccount.setVisibility(View.GONE);
        }
        // The null test comes first so that || short-circuits before equals can run on a null bank
        // name.
        if(WireHistoryActivity.wireHistoryResponse.getResponseData()[position].getBeneficiary().getRecipientBankInfo().getBankName() == null || WireHistoryActivity.wireHistoryResponse.getResponseData()[position].getBeneficiary().getRecipientBankInfo().getBankName().equals("") || WireHistoryActivity.wireHistoryResponse.getResponseData()[position].getBeneficiary().getRecipientBankInfo().getBankName().equals("null")){
            linearLayoutBankName.setVisibility(View.GONE);
        }
        if(WireHistoryActivity.wireHistoryResponse.getResponseData()[position].getAmount().equals("") || WireHistoryActivity.wireHistoryResponse.getResponseData()[position].getAmount().equals("null")){
            linearLayoutAmount.setVisibility(View.GONE);
        }
        if(WireHistoryActivity.wireHistoryResponse.getResponseData()[position].getScheduledInfo().getScheduledDate().equals("") || WireHistoryActivity.wireHistoryResponse.getResponseData()[position].getScheduledInfo().getScheduledDate().equals("null")){
            linearLayoutNextTransactionDate.setVisibility(View.GONE);
        }
        if(WireHistoryActivity.wireHistoryResponse.getResponseData()[position].getScheduledInfo().getExpiryDate().equals("") || WireHistoryActivity.wireHistoryResponse.getResponseData()[position].getScheduledInfo().getExpiryDate().equals("null")){
            linearLayoutExpirationDate.setVisibility(View.GONE);
        }
        // Hiding the date, expiry and frequency rows requires getScheduledInfo() to return an
        // object; a null there fails before any string is compared.
        if(WireHistoryActivity.wireHistoryResponse.getResponseData()[position].getScheduledInfo().getFrequency().equals("") || WireHistoryActivity.wireHistoryResponse.getResponseData()[position].getScheduledInfo().getFrequency().equals("null")){
            linearLayoutFrequency.setVisibility(View.GONE);
        }
    }
}
