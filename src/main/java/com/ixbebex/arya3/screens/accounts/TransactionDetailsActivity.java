/*
 * Shows the details of one account transaction using values passed in the launching intent's
 * extras, and offers a link to its check images. onCreate binds the views through initViews and
 * fills in the title, amount, date, owner and reference. For loan accounts it also fills a
 * principal/interest or debit/credit pair, chosen by the login response's system configuration.
 * The extras are kept in fields so the view-images click handler can pass them to
 * TransactionDetailsViewImagesCheck, and showOrHideviewImages decides whether that link is shown.
 * LoginActivity.loginResponse must already be set when this screen opens.
 */
package com.ixbebex.arya3.screens.accounts;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.screens.sidemenu.NavigationActivity;
import com.ixbebex.arya3.screens.user.LoginActivity;

public class TransactionDetailsActivity extends NavigationActivity
{
    private ImageButton imgBtnBackAddRecipients;
    private TextView textViewBarTitle;
    private TextView txtViewTransTitle, txtViewDateOfTrans, txtViewtransAmount, txtViewReferenceText, txtViewProductName, txtViewOwnerName;
    private LinearLayout linearLayoutViewImages, layoutLoanPrincipalInterest,layoutLoanPrincipalInterestValues,linearLayoutReference;
    private TextView textViewPostedDate, textViewDescription,textViewViewImages;
    private TextView textViewDetails,textViewAmountTransactionDetails, txtLoanPrincipalLabel, txtLoanPrincipalAmount, textViewLoanInterestLabel, txtLoanInterestAmount;

    private String TAG = "TransactionDetailsActivity";
    ProgressDialog progressDialog;
    /**
     * Set from the intent extras in onCreate and read later by the view-images click handler, so
     * the handler sends whatever values the fields hold at click time.
     */
    private String accountNumber = "";
    private String checkNumber = "";
    private String entrydate = "";
    private String posteddate = "";
    private String transcode = "";
    private  String amount = "";
    private int sequence = 0;
    /**
     * True when the extras mark the transaction as a paper item, which is the only case in which
     * the check-images link can appear.
     */
    private boolean isPaperItem;

    TextView textViewAmountDescription,textViewInterestTransactionDetails;




    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_details);
        // The customer name saved in default preferences becomes the owner name; if the key is
        // missing it is null and the owner line is left blank.
        SharedPreferences userState = PreferenceManager.getDefaultSharedPreferences(this);
        String custName = userState.getString("custName",null);

        // Must run after setContentView, because every view lookup needs the inflated layout, and
        // before any field view is used below.
        initViews();

        textViewBarTitle.setText("TRANSACTION DETAILS");
        imgBtnBackAddRecipients.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                finish();
            }
        });
        // Assumes the activity was started with extras; with none, getExtras returns null and the
        // reads below throw.
        Bundle bundle = getIntent().getExtras();
        String dateOfTrans = bundle.getString("dateOfTrans");
        String description = bundle.getString("description");
        String transReference = bundle.getString("transReference");
        amount = bundle.getString("amount");
        Log.i(TAG,"amount: "+amount);
        // getInt yields 0 and getBoolean yields false when the key is absent, so a missing
        // sequence or paper flag falls back to those defaults.
        sequence = bundle.getInt("sequence");
        Log.i(TAG,"sequence: "+sequence);
        accountNumber = bundle.getString("accountnumber");
        checkNumber = bundle.getString("checknumber");
        entrydate = bundle.getString("entrydate");
        Log.i(TAG,"entrydate: "+entrydate);
        posteddate = bundle.getString("posteddate");
        Log.i(TAG,"posteddate: "+posteddate);
        transcode = bundle.getString("transcode");
        Log.i(TAG,"transcode: "+transcode);

        isPaperItem = bundle.getBoolean("ispaperitem");
        Log.i(TAG,"paperItem : "+isPaperItem);

        txtViewTransTitle.setText(description);
        txtViewtransAmount.setText(amount);

        // A null or empty date means the transaction has not posted yet, e.g. "" leads to the
        // italic "Pending" branch instead of a date.
        if ((dateOfTrans != null) && !(dateOfTrans.equalsIgnoreCase("")))
        {
            txtViewDateOfTrans.setText(dateOfTrans);
        }
        else
        {
            // Pending transactions are shown in black italic
            txtViewDateOfTrans.setTextColor(getResources().getColor(R.color.black));
            SpannableString content = new SpannableString("Pending");
            // The span runs from 0 to the string's length (7 for "Pending"), so the whole word is
            // italic.
            content.setSpan(new StyleSpan(Typeface.ITALIC), 0, content.length(), 0);
            txtViewDateOfTrans.setText(content);
        }

        txtViewProductName.setText("other");
        txtViewOwnerName.setText(custName);

        txtViewReferenceText.setText(transReference);
        // Hides the whole reference row when the reference is empty or only whitespace, rather
        // than showing an empty label.
        if(txtViewReferenceText.getText().toString().trim().equalsIgnoreCase(""))
        {
            linearLayoutReference.setVisibility(View.GONE);
        }

        // When the role is CUMember and the geo is US (case-insensitive), the loan block is
        // skipped and both loan layouts keep the visibility set in the layout file.
        if(!(LoginActivity.loginResponse.getResponseData().getCustomerRole().equalsIgnoreCase("CUMember") && LoginActivity.loginResponse.getResponseData().getGeo().equalsIgnoreCase("US"))) {
            // Show the principal/interest section for loan account transactions


            if (bundle.containsKey("accType")) {
                // Only these five account types get the loan section; other present account types
                // leave the loan layouts as the layout file set them.
                if (bundle.getString("accType").equals("REAL_ESTATE_LOAN") || bundle.getString("accType").equals("INSTALLMENT_LOAN") || bundle.getString("accType").equals("COMMERCIAL_LOAN") || bundle.getString("accType").equals("CONSTRUCTION_LOAN") || bundle.getString("accType").equals("USER_DEFINED_LOAN")) {
                    layoutLoanPrincipalInterest.setVisibility(View.VISIBLE);
                    layoutLoanPrincipalInterestValues.setVisibility(View.VISIBLE);

                    /*
                     * The labels come from "accountActivitiesDetails" -> "tableType" -> "loan".
                     * If type1, display Principal and Interest, otherwise display Debit and Credit.
                     */

                    if (LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getAccountActivitiesDetails().getTableType().getLoan().equals("type1")) {
                        // The "type1" table type from the system configuration selects
                        // principal/interest labels; any other value selects debit/credit labels
                        // below.
                        txtLoanPrincipalLabel.setText(getResources().getString(R.string.principal_transactiondetails));
                        textViewLoanInterestLabel.setText(getResources().getString(R.string.interest_transactiondetails));

                        // Values are written only if the extras carry a principal or an interest
                        // key; otherwise the amount views keep their layout text.
                        if (bundle.containsKey("principal") || bundle.containsKey("interest")) {
                            txtLoanPrincipalAmount.setText(bundle.getString("principal"));
                            txtLoanInterestAmount.setText(bundle.getString("interest"));
                        }
                    } else {
                        txtLoanPrincipalLabel.setText(getResources().getString(R.string.debit_transactiondetails));
                        textViewLoanInterestLabel.setText(getResources().getString(R.string.credit_transactiondetails));
                        if (bundle.containsKey("principal") || bundle.containsKey("interest"))
                        {
                            // The full amount goes into one column, picked by the "debit" extra,
                            // which defaults to false when absent. For example, debit true with
                            // amount "50.00" shows "50.00" under Debit and blank under Credit.
                            txtLoanPrincipalAmount.setText(bundle.getBoolean("debit") ? amount : "");
                            txtLoanInterestAmount.setText(bundle.getBoolean("debit") ? "" : amount);
                        }
                    }
                }
            } else {
                // With no account type in the extras, the principal/interest rows are hidden
                // entirely.
                layoutLoanPrincipalInterest.setVisibility(View.GONE);
                layoutLoanPrincipalInterestValues.setVisibility(View.GONE);
            }
        }

        textViewViewImages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keys are renamed on the way out, e.g. "accountnumber" and "entrydate" are
                // read here but sent as "accountNumber" and "entryDate", so the receiving screen
                // must use these spellings.
                Intent intent =new Intent(TransactionDetailsActivity.this,TransactionDetailsViewImagesCheck.class);
                intent.putExtra("accountNumber",accountNumber);
                intent.putExtra("posteddate",posteddate);
                intent.putExtra("entryDate",entrydate);
                intent.putExtra("transcode",transcode);
                intent.putExtra("sequence",sequence);
                intent.putExtra("checkNumber",checkNumber);
                intent.putExtra("amount",amount);
                startActivity(intent);
            }
        });
        // Called last, after isPaperItem and checkNumber are loaded, because it reads both and may
        // rewrite checkNumber before any click can send it.
        showOrHideviewImages();
    }



    private void showOrHideviewImages() {

        if(isPaperItem)
        {
            // Check number 0 or null is sent as empty
            if(checkNumber==null || checkNumber.equalsIgnoreCase("0")){
                checkNumber = "";
            }
            // Show the check link only if it is enabled in the configuration
            if(LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getAccountActivitiesDetails().getShowCheckLink()){
                linearLayoutViewImages.setVisibility(View.VISIBLE);
            }else
                linearLayoutViewImages.setVisibility(View.GONE);


        }else{
            linearLayoutViewImages.setVisibility(View.GONE);
        }
    }



    /**
     * Has the public single-View signature that a layout onClick attribute needs; it delegates to
     * viewCheckImages.
     */
    public void ViewImages(View view) {

        viewCheckImages();
    }


    private void viewCheckImages(){
    }


    private void initViews () {
        imgBtnBackAddRecipients = (ImageButton) findViewById(R.id.imgBtnBackAddRecipients);
        textViewBarTitle = (TextView) findViewById(R.id.textViewBarTitle);

        layoutLoanPrincipalInterest = (LinearLayout)findViewById(R.id.layoutLoanPrincipalInterest);
        layoutLoanPrincipalInterestValues = (LinearLayout)findViewById(R.id.layoutLoanPrincipalInterestValues);
        txtLoanPrincipalLabel = (TextView)findViewById(R.id.txtLoanPrincipalLabel);
        textViewLoanInterestLabel = (TextView)findViewById(R.id.textViewLoanInterestLabel);
        txtLoanPrincipalAmount = (TextView)findViewById(R.id.txtLoanPrincipalAmount);
        txtLoanInterestAmount = (TextView)findViewById(R.id.txtLoanInterestAmount);

        txtViewTransTitle = (TextView) findViewById(R.id.txtViewTransTitle);
        txtViewDateOfTrans = (TextView) findViewById(R.id.txtViewDateOfTrans);
        txtViewtransAmount = (TextView) findViewById(R.id.txtViewtransAmount);
        txtViewReferenceText = (TextView) findViewById(R.id.txtViewReferenceText);
        txtViewProductName = (TextView) findViewById(R.id.txtViewProductName);
        txtViewOwnerName = (TextView) findViewById(R.id.txtViewOwnerName);
        final TextView txtViewLastStatementDate = (TextView) findViewById(R.id.txtViewLastStatementDate);
        textViewDescription = (TextView)findViewById(R.id.textViewDescription);

        textViewAmountTransactionDetails = (TextView)findViewById(R.id.textViewAmountTransactionDetails);

        textViewPostedDate = (TextView)findViewById(R.id.txtViewPostedDateDescription);

        textViewDetails = (TextView)findViewById(R.id.textViewDetailsDescription);

        TextView txtViewCheckorSlip = (TextView)findViewById(R.id.txtViewCheckorSlip);

        linearLayoutViewImages =(LinearLayout) findViewById(R.id.linearLayoutViewImages);

        linearLayoutReference=(LinearLayout) findViewById(R.id.linearLayoutReference);
        textViewViewImages=(TextView)findViewById(R.id.textViewViewImages);
    }


    @Override
    public void onBackPressed()
    {
        // finish() follows the parent's back handling so this screen closes after whatever
        // NavigationActivity does on back.
        super.onBackPressed();
        finish();
    }

}
