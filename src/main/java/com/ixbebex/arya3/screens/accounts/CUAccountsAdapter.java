/*
 * Shows one card per customer account with its type description and one value picked by the shared
 * sort setting, and on a tap posts an encrypted account inquiry for that card's account.
 * onBindViewHolder formats the value for CommonUtil.sortByType and hands the tap to
 * fetchAccountData. That method builds the request and shows a blocking progress dialog. When the
 * reply parses, it stores the matching account from CUAccountOverView in AccountsUtil and opens
 * AccountTransactionsActivity. A list position indexes both mData and a CUAccountOverView list, so
 * both must hold the same accounts in the same order.
 */
package com.ixbebex.arya3.screens.accounts;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.screens.accounts.accountInquiryServerObject.accountinquiry.AccountInquiry;
import com.ixbebex.arya3.screens.enums.CUSortByType;
import com.ixbebex.arya3.serverobjects.customerinquirycifresponse.CustomerAccounts;
import com.ixbebex.arya3.serverobjects.failedscenario.ResponseFailed;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CUAccountsAdapter extends RecyclerView.Adapter {

    private static final String TAG = CUAccountsAdapter.class.getSimpleName();
    private final Context mContext;
    /**
     * Holds the caller's list itself, since the constructor assigns it rather than copying it, so
     * changes the caller makes appear after a notify call; a null list would fail in getItemCount.
     */
    private List<CustomerAccounts> mData = new ArrayList<CustomerAccounts>();
    /**
     * Last parsed inquiry reply; it is written in the request callback and is only checked for
     * null there before moving on.
     */
    private AccountInquiry accountInquiry;
    /**
     * Selects which CUAccountOverView list a tapped position indexes: 0 for investment accounts, 1
     * for loan accounts. Any other value leaves AccountsUtil.customerAccounts untouched, and the
     * constructor always overwrites this initial 10.
     */
    private int investmentOrLoanType = 10;

    public CUAccountsAdapter(Context ct, List<CustomerAccounts> s1, int typeOfAccounts){

        this.mContext = ct;
        this.mData = s1;

        AnimatorSet setRightOut = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.anim.in_animatiom);
        AnimatorSet setLeftOut = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.anim.out_animation);

        investmentOrLoanType = typeOfAccounts;


    }



    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater =  LayoutInflater.from(parent.getContext());

        // The card layout must contain the three view ids MyViewHolder looks up; attachToRoot is
        // false because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.recyclerviewcard_totalinvestments,parent,false);

        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // A null entry skips all text binding, but the tap listener below is still set for its
        // row.
        if (mData.get(position) != null){
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            myViewHolder.textViewInvestmentTitle.setText(mData.get(position).getAccountTypeDesc());

            // The amount column shows whichever field matches the sort held in
            // CommonUtil.sortByType; if the sort is none of these seven values, the amount text is
            // not set here.
            if (CommonUtil.sortByType == CUSortByType.YTDINTEREST) {

                String strYtdIntrest = String.valueOf(mData.get(position).getYtdInterest().getAmount());
                // Pads to two decimals by text: 1200 becomes 1200.00, and 12.5 has one digit after
                // the dot (length 4 - 1 - index 2 = 1), so it becomes 12.50.
                if (!strYtdIntrest.contains(".")){
                    strYtdIntrest = strYtdIntrest + ".00";
                }else{

                    int idx = strYtdIntrest.indexOf(".");
                    if (strYtdIntrest.length()-1 - idx != 2){
                        strYtdIntrest = strYtdIntrest + "0";
                    }
                }

                myViewHolder.textViewInvestmentAmount.setText(strYtdIntrest);
            }else if (CommonUtil.sortByType == CUSortByType.MATURITYDATE) {

                myViewHolder.textViewInvestmentAmount.setText(mData.get(position).getMaturityDate().getDate());

            }else if (CommonUtil.sortByType == CUSortByType.INTERESTRATE) {


                // Same two-decimal padding as above, so a rate of 7.5 is shown as 7.50.
                String strInterestRate = String.valueOf(mData.get(position).getRateOfInterest());
                if (!strInterestRate.contains(".")){
                    strInterestRate = strInterestRate + ".00";
                }else{

                    int idx = strInterestRate.indexOf(".");
                    if (strInterestRate.length()-1 - idx != 2){
                        strInterestRate =strInterestRate + "0";
                    }
                }

                myViewHolder.textViewInvestmentAmount.setText(strInterestRate);

            }else if (CommonUtil.sortByType == CUSortByType.ACCOUNTOPENDATE) {

                myViewHolder.textViewInvestmentAmount.setText(mData.get(position).getOpenDate());

            }else if (CommonUtil.sortByType == CUSortByType.BALANCE) {

                // Groups thousands and keeps at most two decimals before padding: 1234.5 gives
                // 1,234.5 and then 1,234.50, while 1234.0 gives 1,234 and then 1,234.00.
                String strAvailBal = new DecimalFormat("#,###.##").format(mData.get(position).getAvailableBalance().getAmount());
                if (!strAvailBal.contains(".")){
                    strAvailBal = strAvailBal + ".00";
                }else{

                    int idx = strAvailBal.indexOf(".");
                    if (strAvailBal.length()-1 - idx != 2){
                        strAvailBal = strAvailBal + "0";
                    }
                }
                myViewHolder.textViewInvestmentAmount.setText(strAvailBal);

            }else if (CommonUtil.sortByType == CUSortByType.MONTHLYPAYMENT) {

                // Installment amount gets the same padding, so 450 becomes 450.00.
                String strInstallmentAmount = String.valueOf(mData.get(position).getInstallmentAmount());
                if (!strInstallmentAmount.contains(".")){
                    strInstallmentAmount = strInstallmentAmount + ".00";
                }else{

                    int idx = strInstallmentAmount.indexOf(".");
                    if (strInstallmentAmount.length()-1 - idx != 2){
                        strInstallmentAmount = strInstallmentAmount + "0";
                    }
                }

                myViewHolder.textViewInvestmentAmount.setText(strInstallmentAmount);

            }else if (CommonUtil.sortByType == CUSortByType.NEXTPAYMENTDUEDATE) {

                myViewHolder.textViewInvestmentAmount.setText(mData.get(position).getDueDate().getDate());

            }
        }



        ((MyViewHolder)holder).relativeLayoutInvestmentTitleandAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // position is the value captured when this row was bound; the callback uses it to
                // index both mData and the CUAccountOverView lists.
                fetchAccountData(position);
            }
        });

    }

    private void fetchAccountData(int position) {


        ProgressDialog progressDialog = new ProgressDialog(mContext);
        // Not cancelable, so the user cannot act on other rows until one of the two callbacks
        // dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Fetching Transactions, Please Wait...");
        progressDialog.show();

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        // Must have been saved to the default preferences earlier; it is null if it never was.
        String customerId = sharedPreferences.getString("CUSTOMERID",null);

        String url = mContext.getResources().getString(R.string.BASE_URL)+"account/inquiry";

        JSONObject jsonParam = new JSONObject();
        try {

            // accumulate acts like put here because each key is added only once to a fresh object.
            jsonParam.accumulate("accountNo", mData.get(position).getAccountNo());
            jsonParam.accumulate("customerId", customerId);
            jsonParam.accumulate("accountType", mData.get(position).getAccountType());

            // Any account type other than INVESTMENT, in any letter case, is sent with the LOAN
            // category.
            if ( mData.get(position).getAccountType().equalsIgnoreCase("INVESTMENT")){
                jsonParam.accumulate("accountCategory", "INVESTMENT");

            }else{
                jsonParam.accumulate("accountCategory", "LOAN");

            }
            jsonParam.accumulate("isEncrypted", true);



        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The request fields travel only inside the encoded body; data2 carries a SHA-256 of the
        // same key and data3 a fixed resource string.
        String encryptedBody = JwtSecurity.encodeJSON(CommonUtil.encryptionKey,jsonParam);
        String encryptedHash = JwtSecurity.SHA256(CommonUtil.encryptionKey);


        JSONObject postData = new JSONObject();
        try {
            postData.accumulate("data",encryptedBody);
            postData.accumulate("data2",encryptedHash);
            postData.accumulate("data3",mContext.getResources().getString(R.string.data3));
        } catch (JSONException e) {

        }

        VolleyResponseListener volleyResponseListener = new VolleyResponseListener() {
            @Override
            public void onError(String message) {

                // Tries to read the error as the server's failure object; when that parse gives
                // null, the raw message text is shown instead.
                ResponseFailed responseFailed = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);

                if (responseFailed == null) {
                    CommonUtil.okAlert(mContext, message, () -> {
                    });
                } else {
                    CommonUtil.okAlert(mContext, responseFailed.getResponseData().getMessage(), () -> {

                    });
                }

                // Dismissed after the alert is raised, so both error paths release the blocking
                // dialog.
                progressDialog.dismiss();
            }

            @Override
            public void onResponse(Object response) {

                String strDecryptedResponse = JwtSecurity.decodeToJSON("",response.toString());

                // The result is kept in the field; a null parse just dismisses the dialog and
                // stays on this screen without any message.
                accountInquiry = VolleyUtils.parseGsonResponse(strDecryptedResponse,AccountInquiry.class);

                progressDialog.dismiss();

                if (accountInquiry != null){

                    // The position picks the account from the shared overview list that matches
                    // this adapter's type, which relies on that list being ordered like mData.
                    if (investmentOrLoanType == 0){
                        AccountsUtil.customerAccounts = CUAccountOverView.investmentAccounts.get(position);
                    }else  if (investmentOrLoanType == 1){
                        AccountsUtil.customerAccounts = CUAccountOverView.loanAccounts.get(position);
                    }


                    Intent in = new Intent(mContext, AccountTransactionsActivity.class);
                    // from is set to 0 for the opened screen to read.
                    in.putExtra("from",0);
                    mContext.startActivity(in);
                }



            }
        };

        // Both outcomes are handled in the listener above, and each one dismisses the progress
        // dialog.
        VolleyUtils.requestPostJSON(mContext,url,postData,volleyResponseListener);
    }

    private void showAlert(String Message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(Message);
        builder.setCancelable(false);
        builder.setPositiveButton(
                "Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

        // The cast requires mContext to be an Activity; the dialog is shown only while that
        // activity is not finishing.
        if (!((Activity) mContext).isFinishing()) {
            builder.show();
        }
    }


    @Override
    public int getItemCount() {
        // Row count follows mData directly, one card per entry, null entries included.
        return mData.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        final TextView textViewInvestmentTitle;
        final TextView textViewInvestmentAmount;
        final LinearLayout relativeLayoutInvestmentTitleandAmount;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

           textViewInvestmentTitle = itemView.findViewById(R.id.textViewInvestmentTitle);
           textViewInvestmentAmount = itemView.findViewById(R.id.textViewInvestmentAmount);
           relativeLayoutInvestmentTitleandAmount = itemView.findViewById(R.id.relativeLayoutInvestmentTitleandAmount);

        }
    }
}
