/*
 * Shows the read-only details of one positive pay issue input, taken from one of three static data
 * sources chosen by the "from" intent extra. onCreate binds the views, reads the "selectedIndex"
 * and "from" extras into position and from, then fills the text views from the chosen source and
 * adjusts which action cards are visible. When the source is the in-memory issue input list, the
 * user can delete the entry, which removes it from that shared list. Every exit path sets result
 * code 1000 before finishing, so the calling screen receives the same code however the user
 * leaves.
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
import com.ixbebex.arya3.dto.PositivePayIssueInputData;
import com.ixbebex.arya3.screens.user.LoginActivity;
import com.ixbebex.arya3.serverobjects.FileImportBalanceTheFileResponse;
import com.ixbebex.arya3.serverobjects.positivepay.AddIssueInputResponse;
import com.ixbebex.arya3.utils.CommonAlertWithActions;
import com.ixbebex.arya3.utils.CommonUtil;

/**
 * Screen that reads and may change static data owned by PositivePayInputfragment,
 * PositivePayFileImportFragment and ReviewAndSubmitActivity, so those fields must already be
 * filled before this activity starts.
 */
public class PositivePayIssueInputDetails extends AppCompatActivity {
    public static final String TAG = "PositivePayIssueInputDetails";
    private ImageButton imgBtnBackAddRecipients;
    private LinearLayout linearLayoutAccountNumber, linearLayoutCheckNumber, linearLayoutAmount, linearLayoutIssueDate,
            linearLayoutPayee, linearLayoutTransactionType, linearLayoutSystemTransactionType;
    private TextView textViewBarTitle, txtViewAccountNumberIssueInput, txtViewCheckNumberIssueInput, txtViewIssueDateIssueInput,
            txtViewAmountIssueInput, txtViewPayeeIssueInput, txtViewTransactionTypeIssueInput, txtViewSystemTransactionTypeIssueInput,
            delete,issueHistoryDetailsCheckNo;
    /**
     * Paired "view" and "hide" controls that toggle the account number text view; only one of them
     * is visible at a time.
     */
    TextView ac_number_vw_txt,ac_number_hide_txt;

    /**
     * Index into the chosen data source; defaults to 0 when the intent has no "selectedIndex"
     * extra.
     */
    private int position = 0;
    /**
     * Selects the data source: 0 is the local issue input list, 1 is the add issue input response,
     * 2 is the file import response; any other value leaves the detail text views unfilled.
     */
    private int from = 0;

    private CardView cardviewDeleteIssueInputDetails, cardviewCloseIssueInputDetails;
    /**
     * The order matters: views must be bound before updateUI touches them, and getIntentData must
     * run before updateUI so that position and from are set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_positive_pay_issue_input_details);
        initViews();
        getIntentData();
        updateUI();

        // Back arrow sets the same result code 1000 that the other exit paths use.
        imgBtnBackAddRecipients.setOnClickListener(v -> {
            setResult(1000);
            finish();
        });
        //set page title
        textViewBarTitle.setText(getResources().getString(R.string.issueinputdetails_title));
        // Runs after updateUI, so it overrides the card visibility set there: for from 2 the
        // delete card ends up hidden even though updateUI's branch showed it, and for from 0 or
        // any unknown value it is shown.
        if(from == 2 || from == 1){
            cardviewDeleteIssueInputDetails.setVisibility(View.GONE);
        }else {
            cardviewDeleteIssueInputDetails.setVisibility(View.VISIBLE);
        }

        delete.setOnClickListener(view -> {
            // The deletion happens only after the user confirms; choosing No leaves the list
            // untouched and the screen open.
            CommonUtil.alertWithActions(this, "Are you sure you want to delete this issue input?", null, null, new CommonAlertWithActions() {
                @Override
                public void actionYes() {
                    // Removes by index from the shared static list, so position must still match
                    // the entry that was displayed; the list shrinks and later entries shift down
                    // by one.
                    PositivePayInputfragment.positivePayIssueInputDataList.remove(position);
                    setResult(1000);
                    finish();
                }

                @Override
                public void actionNo() {

                }
            });

        });
        // Replaces the check number label with a different string resource when the logged-in
        // user's geo equals "IN"; getGeo must not return null here, since equals is called on it
        // directly.
        if(LoginActivity.loginResponse.getResponseData().getGeo().equals("IN")){
            issueHistoryDetailsCheckNo.setText(getResources().getString(R.string.checknumber_issuedetails_in));
        }
    }

    /**
     * Binds every view by id and wires the show and hide toggles for the account number; must run
     * before any other method touches a field.
     */
    private void initViews() {
        imgBtnBackAddRecipients = findViewById(R.id.imgBtnBackAddRecipients);
        issueHistoryDetailsCheckNo = findViewById(R.id.issueHistoryDetailsCheckNo);
        textViewBarTitle = findViewById(R.id.textViewBarTitle);
        txtViewAccountNumberIssueInput = findViewById(R.id.txtViewAccountNumberIssueInput);
        txtViewCheckNumberIssueInput = findViewById(R.id.txtViewCheckNumberIssueInput);
        txtViewIssueDateIssueInput = findViewById(R.id.txtViewIssueDateIssueInput);
        txtViewAmountIssueInput = findViewById(R.id.txtViewAmountIssueInput);
        txtViewPayeeIssueInput = findViewById(R.id.txtViewPayeeIssueInput);
        txtViewTransactionTypeIssueInput = findViewById(R.id.txtViewTransactionTypeIssueInput);
        linearLayoutSystemTransactionType = findViewById(R.id.linearLayoutSystemTransactionType);
        txtViewSystemTransactionTypeIssueInput = findViewById(R.id.txtViewSystemTransactionTypeIssueInput);
        linearLayoutAccountNumber = findViewById(R.id.linearLayoutAccountNumber);
        linearLayoutCheckNumber = findViewById(R.id.linearLayoutCheckNumber);
        linearLayoutAmount = findViewById(R.id.linearLayoutAmount);
        linearLayoutIssueDate = findViewById(R.id.linearLayoutIssueDate);
        linearLayoutPayee = findViewById(R.id.linearLayoutPayee);
        linearLayoutTransactionType = findViewById(R.id.linearLayoutTransactionType);
        delete = findViewById(R.id.deleteTextviewIssueInputDetails);
        cardviewDeleteIssueInputDetails = findViewById(R.id.cardviewDeleteIssueInputDetails);
        cardviewCloseIssueInputDetails = findViewById(R.id.cardviewCloseIssueInputDetails);
        ac_number_vw_txt= findViewById(R.id.ac_number_vw_txt);
        ac_number_hide_txt= findViewById(R.id.ac_number_hide_txt);
        // Tapping "view" reveals the account number text and swaps the control to "hide"; the hide
        // listener below does the reverse, keeping exactly one control visible.
        ac_number_vw_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtViewAccountNumberIssueInput.setVisibility(View.VISIBLE);
                ac_number_hide_txt.setVisibility(View.VISIBLE);
                ac_number_vw_txt.setVisibility(View.GONE);
            }
        });
        ac_number_hide_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtViewAccountNumberIssueInput.setVisibility(View.GONE);
                ac_number_vw_txt.setVisibility(View.VISIBLE);
                ac_number_hide_txt.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Each extra is read only if present, so missing extras keep the field defaults of 0, which
     * means the first entry of the local issue input list.
     */
    private void getIntentData() {
        if(getIntent().hasExtra("selectedIndex")){
            position = getIntent().getIntExtra("selectedIndex", 0);
        }
        if(getIntent().hasExtra("from")){
            from = getIntent().getIntExtra("from", 0);
        }
    }


    /**
     * Fills the detail rows from the source selected by from, using position as the index. Each
     * field follows the same rule: a null or empty value shows the "not available" string instead.
     * The system transaction type row is hidden in all three branches.
     */
    private void updateUI(){
        if(from == 0){
            // Throws if the list is empty or position is out of range; for example, a position of
            // 3 against a two-item list fails here before anything is shown.
            PositivePayIssueInputData positivePayIssueInputData = PositivePayInputfragment.positivePayIssueInputDataList.get(position);

            cardviewDeleteIssueInputDetails.setVisibility(View.VISIBLE);
            cardviewCloseIssueInputDetails.setVisibility(View.GONE);

            linearLayoutSystemTransactionType.setVisibility(View.GONE);

            // The account number is passed through CommonUtil.maskAccNo before display in every
            // branch; the other fields are shown as received.
            if(positivePayIssueInputData.getAccountNumber() != null && positivePayIssueInputData.getAccountNumber().length() > 0){
                txtViewAccountNumberIssueInput.setText(CommonUtil.maskAccNo(positivePayIssueInputData.getAccountNumber()));
            }else{
                txtViewAccountNumberIssueInput.setText(getResources().getString(R.string.notavailable_exceptionreviewdetails));
            }
            if(positivePayIssueInputData.getCheckNumber() != null && positivePayIssueInputData.getCheckNumber().length() > 0){
                txtViewCheckNumberIssueInput.setText(positivePayIssueInputData.getCheckNumber());
            }else{
                txtViewCheckNumberIssueInput.setText(getResources().getString(R.string.notavailable_exceptionreviewdetails));
            }
            if(positivePayIssueInputData.getAmount() != null && positivePayIssueInputData.getAmount().length() > 0){
                txtViewAmountIssueInput.setText(positivePayIssueInputData.getAmount());
            }else{
                txtViewAmountIssueInput.setText(getResources().getString(R.string.notavailable_exceptionreviewdetails));
            }
            if(positivePayIssueInputData.getIssueDate() != null && positivePayIssueInputData.getIssueDate().length() > 0){
                txtViewIssueDateIssueInput.setText(positivePayIssueInputData.getIssueDate());
            }else{
                txtViewIssueDateIssueInput.setText(getResources().getString(R.string.notavailable_exceptionreviewdetails));
            }
            if(positivePayIssueInputData.getPayee() != null && positivePayIssueInputData.getPayee().length() > 0){
                txtViewPayeeIssueInput.setText(positivePayIssueInputData.getPayee());
            }else{
                txtViewPayeeIssueInput.setText(getResources().getString(R.string.notavailable_exceptionreviewdetails));
            }
            if(positivePayIssueInputData.getTransactionType() != null && positivePayIssueInputData.getTransactionType().length() > 0){
                txtViewTransactionTypeIssueInput.setText(positivePayIssueInputData.getTransactionType());
            }else{
                txtViewTransactionTypeIssueInput.setText(getResources().getString(R.string.notavailable_exceptionreviewdetails));
            }
        }
        else if(from == 2){
            // Reads from the static file import response, which must hold a final response array
            // with at least position plus one entries.
            FileImportBalanceTheFileResponse.ResponseData.FileImportFinalResponse fileImportFinalResponse =
                    PositivePayFileImportFragment.fileImportBalanceTheFileResponse.getResponseData().getFinalResponse()[position];

            cardviewDeleteIssueInputDetails.setVisibility(View.VISIBLE);
            cardviewCloseIssueInputDetails.setVisibility(View.GONE);

            linearLayoutSystemTransactionType.setVisibility(View.GONE);

            if(fileImportFinalResponse.getAccountNo() != null && fileImportFinalResponse.getAccountNo().length() > 0){
                txtViewAccountNumberIssueInput.setText(CommonUtil.maskAccNo(fileImportFinalResponse.getAccountNo()));
            }else{
                txtViewAccountNumberIssueInput.setText(getResources().getString(R.string.notavailable_exceptionreviewdetails));
            }

            if(fileImportFinalResponse.getCheckNo() != null && fileImportFinalResponse.getCheckNo().length() > 0){
                txtViewCheckNumberIssueInput.setText(fileImportFinalResponse.getCheckNo());
            }else{
                txtViewCheckNumberIssueInput.setText(getResources().getString(R.string.notavailable_exceptionreviewdetails));
            }
            if(fileImportFinalResponse.getAmount() != null && fileImportFinalResponse.getAmount().length() > 0){
                txtViewAmountIssueInput.setText(fileImportFinalResponse.getAmount());
            }else{
                txtViewAmountIssueInput.setText(getResources().getString(R.string.notavailable_exceptionreviewdetails));
            }
            if(fileImportFinalResponse.getDate() != null && fileImportFinalResponse.getDate().length() > 0){
                txtViewIssueDateIssueInput.setText(fileImportFinalResponse.getDate());
            }else{
                txtViewIssueDateIssueInput.setText(getResources().getString(R.string.notavailable_exceptionreviewdetails));
            }
            if(fileImportFinalResponse.getPayeeName() != null && fileImportFinalResponse.getPayeeName().length() > 0){
                txtViewPayeeIssueInput.setText(fileImportFinalResponse.getPayeeName());
            }else{
                txtViewPayeeIssueInput.setText(getResources().getString(R.string.notavailable_exceptionreviewdetails));
            }
            // In this branch the status value fills the transaction type row, since no separate
            // transaction type is read from the file import response.
            if(fileImportFinalResponse.getStatus() != null && fileImportFinalResponse.getStatus().length() > 0){
                txtViewTransactionTypeIssueInput.setText(fileImportFinalResponse.getStatus());
            }else{
                txtViewTransactionTypeIssueInput.setText(getResources().getString(R.string.notavailable_exceptionreviewdetails));
            }
        }
        else if(from == 1){
            // Reads from ReviewAndSubmitActivity's static response; both action cards are hidden,
            // so this view offers no delete or close card.
            AddIssueInputResponse.ResponseData.FinalResponse finalResponse = ReviewAndSubmitActivity.addIssueInputResponse.getResponseData().getFinalResponse()[position];

            cardviewDeleteIssueInputDetails.setVisibility(View.GONE);
            cardviewCloseIssueInputDetails.setVisibility(View.GONE);

            linearLayoutSystemTransactionType.setVisibility(View.GONE);

            if(finalResponse.getAccountNo() != null && finalResponse.getAccountNo().length() > 0){
                txtViewAccountNumberIssueInput.setText(CommonUtil.maskAccNo(finalResponse.getAccountNo()));
            }else{
                txtViewAccountNumberIssueInput.setText(getResources().getString(R.string.notavailable_exceptionreviewdetails));
            }

            if(finalResponse.getCheckNo() != null && finalResponse.getCheckNo().length() > 0){
                txtViewCheckNumberIssueInput.setText(finalResponse.getCheckNo());
            }else{
                txtViewCheckNumberIssueInput.setText(getResources().getString(R.string.notavailable_exceptionreviewdetails));
            }
            if(finalResponse.getAmount() != null && finalResponse.getAmount().length() > 0){
                txtViewAmountIssueInput.setText(finalResponse.getAmount());
            }else{
                txtViewAmountIssueInput.setText(getResources().getString(R.string.notavailable_exceptionreviewdetails));
            }
            // Only this branch passes the date through CommonUtil.formattedDate; the other two
            // branches show the date string unchanged.
            if(finalResponse.getDate() != null && finalResponse.getDate().length() > 0){
                txtViewIssueDateIssueInput.setText(CommonUtil.formattedDate(finalResponse.getDate()));
            }else{
                txtViewIssueDateIssueInput.setText(getResources().getString(R.string.notavailable_exceptionreviewdetails));
            }
            if(finalResponse.getPayeeName() != null && finalResponse.getPayeeName().length() > 0){
                txtViewPayeeIssueInput.setText(finalResponse.getPayeeName());
            }else{
                txtViewPayeeIssueInput.setText(getResources().getString(R.string.notavailable_exceptionreviewdetails));
            }
            // The old status fills the transaction type row, while the current status goes to the
            // system transaction type text below.
            if(finalResponse.getOldStatus() != null && finalResponse.getOldStatus().length() > 0){
                txtViewTransactionTypeIssueInput.setText(finalResponse.getOldStatus());
            }else{
                txtViewTransactionTypeIssueInput.setText(getResources().getString(R.string.notavailable_exceptionreviewdetails));
            }
            // The system transaction type text is filled here even though its row was set to GONE
            // at the start of this branch, so the value is not visible.
            if(finalResponse.getStatus() != null && finalResponse.getStatus().length() > 0){
                txtViewSystemTransactionTypeIssueInput.setText(finalResponse.getStatus());
            }else{
                txtViewSystemTransactionTypeIssueInput.setText(getResources().getString(R.string.notavailable_exceptionreviewdetails));
            }
        }
    }

    /**
     * Sets result 1000 before the default back handling so the caller gets the same code as from
     * the back arrow and close button.
     */
    @Override
    public void onBackPressed() {
        setResult(1000);
        super.onBackPressed();
        finish();
    }

    /**
     * Click handler with a View parameter, presumably wired from the layout; closes the screen
     * with result 1000 and changes no data.
     */
    public void closeIssueInputDetails(View view) {
        setResult(1000);
        finish();
    }
}
