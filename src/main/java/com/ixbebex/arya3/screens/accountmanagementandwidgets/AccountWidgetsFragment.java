/*
 * Settings tab for two account-screen widgets, bill pay and total balances, whose on/off state
 * lives in the static flags CommonUtil.billPayStatus and CommonUtil.totalBalances. Each label
 * shows ENABLED or DISABLED; a tap flips the label and flag at once, shows a blocking progress
 * dialog and posts the new value to the server. The request wraps an inner JSON payload encoded by
 * JwtSecurity with CommonUtil.encryptionKey, the SHA256 of that key as data2 and a resource string
 * as data3. On error the label and flag are rolled back from the text captured before the flip; on
 * a total-balance success the server's value replaces the flag and its message is shown in a
 * self-dismissing dialog.
 */
package com.ixbebex.arya3.screens.accountmanagementandwidgets;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.serverobjects.accountbillpaystatusresponse.BillPaySuccessResponse;
import com.ixbebex.arya3.serverobjects.accountwidgetstotalbalanceresponse.TotalBalanceSuccessResponse;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import org.json.JSONObject;

public class AccountWidgetsFragment extends Fragment {

    private TextView txtViewDisableBillPay;
    private ProgressDialog progressDialog;
    private static final String TAG = "AccountWidgetsFragment";
    private TextView textViewDisableTotalBalances;
    /**
     * Holds the most recently parsed total-balance reply; it is only assigned inside the success
     * callback.
     */
    private TotalBalanceSuccessResponse totalBalanceSuccessResponse;
    private TextView textViewInformationAccountManagementWidgets;
    private  TextView txtSuccessMessage;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.account_widgets_fragment,container,false);

        // Must run before the label text and listeners below are set, since those use the fields
        // it fills.
        initViews(view);
        Log.i(TAG, "BillPAyStatus: "+CommonUtil.billPayStatus);

        // Labels are initialised from the static flags, so the shown state survives the fragment
        // being recreated.
        if(CommonUtil.billPayStatus)
            txtViewDisableBillPay.setText("ENABLED");
        else
            txtViewDisableBillPay.setText("DISABLED");

        if(CommonUtil.totalBalances)
            textViewDisableTotalBalances.setText("ENABLED");
        else
            textViewDisableTotalBalances.setText("DISABLED");

        textViewInformationAccountManagementWidgets.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAlert();
            }
        });


        txtViewDisableBillPay.setOnClickListener(view12 -> {

            // A new non-cancelable progress dialog is built on every tap, so the user cannot
            // interact until a callback dismisses it.
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setMessage(getResources().getString(R.string.updatingaccounts_accountwidgetsfragment));
            progressDialog.setCancelable(false);

            // Captures the label before it is flipped; onError uses this value to restore both
            // text and flag.
            String status=txtViewDisableBillPay.getText().toString().trim();

            // Only the exact text "DISABLED" counts as off; any other text is treated as on and
            // flips to DISABLED.
            if(status.equals("DISABLED")) {
                txtViewDisableBillPay.setText("ENABLED");
                CommonUtil.billPayStatus =true;
            }
            else {
                txtViewDisableBillPay.setText("DISABLED");
                CommonUtil.billPayStatus =false;
            }



            progressDialog.show();

            String url = getResources().getString(R.string.BASE_URL)+"billpay/statusupdate";
            JSONObject data1DataServer = new JSONObject();
            try {
                // Sends the value after the flip, e.g. a tap on "DISABLED" sets the flag true and
                // posts billPayStatus true.
                data1DataServer.accumulate("billPayStatus", CommonUtil.billPayStatus);
                data1DataServer.accumulate("DeviceType", "Android");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The inner payload is encoded with the same key whose SHA256 goes out as data2, so
            // both depend on CommonUtil.encryptionKey being set beforehand.
            String serverEncodedJson = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, data1DataServer);
            String data2 = JwtSecurity.SHA256(CommonUtil.encryptionKey);
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.accumulate("data", serverEncodedJson);
                jsonObject.accumulate("data2", data2);
                jsonObject.accumulate("data3", getResources().getString(R.string.data3));
            } catch (Exception e) {
                e.printStackTrace();
            }

            VolleyUtils.requestPostJSON(requireContext(), url, jsonObject, new VolleyResponseListener() {
                @Override
                public void onError(String message) {
                    // The message text picks the status passed to showWidgetAlert: "Network not
                    // reachable" in any letter case gives "close", every other error gives "open".
                    if (message.equalsIgnoreCase("Network not reachable")) {
                       showWidgetAlert("", message, "close");
                    } else {
                      showWidgetAlert("", message, "open");
                    }
                    // Rollback example: with status "DISABLED" the tap had set the flag true; here
                    // the label returns to "DISABLED" and the flag becomes !true, i.e. false.
                    txtViewDisableBillPay.setText(status);
                    CommonUtil.billPayStatus = !status.equals("DISABLED");
                    progressDialog.dismiss();
                }

                @Override
                public void onResponse(Object response) {

                    // The reply is decoded and parsed but the bill-pay flag and label keep the
                    // value set by the tap.
                    String decodedResponse= JwtSecurity.decodeToJSON(" ", response.toString());
                    BillPaySuccessResponse billPaySuccessResponse = VolleyUtils.parseGsonResponse(decodedResponse, BillPaySuccessResponse.class);
                    progressDialog.dismiss();
                }
            });

        });
        textViewDisableTotalBalances.setOnClickListener(view1 -> {

            progressDialog = new ProgressDialog(getContext());
            progressDialog.setMessage(getResources().getString(R.string.updatingaccounts_accountwidgetsfragment));
            progressDialog.setCancelable(false);
            // Same flip-and-rollback pattern as bill pay, applied to the total-balance label and
            // CommonUtil.totalBalances.
            String status = textViewDisableTotalBalances.getText().toString().trim();
            if(status.equals("DISABLED")){
                textViewDisableTotalBalances.setText("ENABLED");
                CommonUtil.totalBalances =true;
            }
            else {
                textViewDisableTotalBalances.setText("DISABLED");
                CommonUtil.totalBalances = false;
            }


            progressDialog.show();

            String url = getResources().getString(R.string.BASE_URL)+"update/showtotalbalance";
            JSONObject data1DataServer = new JSONObject();
            try {
                // Sent under the key showTotalBalance with the post-flip flag value.
                data1DataServer.accumulate("showTotalBalance", CommonUtil.totalBalances);
                data1DataServer.accumulate("DeviceType", "Android");
            } catch (Exception e) {
                e.printStackTrace();
            }

            String serverEncodedJson = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, data1DataServer);
            String data2 = JwtSecurity.SHA256(CommonUtil.encryptionKey);
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.accumulate("data", serverEncodedJson);
                jsonObject.accumulate("data2", data2);
                jsonObject.accumulate("data3", getResources().getString(R.string.data3));
            } catch (Exception e) {
                e.printStackTrace();
            }

            VolleyUtils.requestPostJSON(requireContext(), url, jsonObject, new VolleyResponseListener() {
                @Override
                public void onError(String message) {
                    if(message.equalsIgnoreCase("Network not reachable")){
                        showWidgetAlert(" ",message,"close");
                    }else {
                        showWidgetAlert(" ",message,"open");
                    }
                    // Restores the pre-tap text, and the flag is recomputed from it exactly as in
                    // the bill-pay error path.
                    textViewDisableTotalBalances.setText(status);
                    CommonUtil.totalBalances = !status.equals("DISABLED");
                    progressDialog.dismiss();
                }

                @Override
                public void onResponse(Object response) {
                    // The progress dialog is closed before the reply is decoded and parsed.
                    progressDialog.dismiss();
                    String decodedResponse= JwtSecurity.decodeToJSON(" ", response.toString());
                    Log.i(TAG, "onResponseupdate/showTotalBalance: "+decodedResponse);
                    totalBalanceSuccessResponse = VolleyUtils.parseGsonResponse(decodedResponse, TotalBalanceSuccessResponse.class);
                    Log.i(TAG, "onResponseTotalBalance Success Response: " +totalBalanceSuccessResponse);
                    // Shows the server's message in the auto-closing custom dialog.
                    showCustomAlert(totalBalanceSuccessResponse.getResponseData().getMessage());
                    // The server's returned setting overrides the flag that the tap had set; the
                    // label text is not changed here.
                    CommonUtil.totalBalances=totalBalanceSuccessResponse.getResponseData().isShowTotalBalance();
                }
            });
        });


        return view;
    }

    /**
     * Finds the two toggle labels and the information label inside this fragment's inflated
     * layout.
     */
    private void initViews(View view) {
        txtViewDisableBillPay = view.findViewById(R.id.txtViewDisableBillPay);
        textViewDisableTotalBalances=view.findViewById(R.id.txtViewDisableTotalBalances);
        textViewInformationAccountManagementWidgets=view.findViewById(R.id.textViewInformationAccountManagementWidgets);
    }



    //customDialog
    private void showAlert()
    {

        // Information dialog with centred black text; not cancelable, so only the CLOSE button
        // dismisses it.
        AlertDialog.Builder builder=new AlertDialog.Builder(getContext());
        TextView tv=new TextView(getContext());
        tv.setText(" Widgets are displayed on the accounts screen.\n"+"Disabling a widget will not " +
                "affect any transactions or operations. A widget can be enabled at anytime");
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(30, 30, 30, 10);
        tv.setTextColor(getResources().getColor(R.color.black));
        builder.setView(tv);
        builder.setCancelable(false);
        builder.setPositiveButton("CLOSE", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();

            }
        });
        builder.show();
    }

    /**
     * messageAlert is used as the title and s as the body; callers pass an empty or single-space
     * title, so only the error text really shows.
     */
    private void showWidgetAlert(String messageAlert,String s,final String status){

        Log.d("in show alert","entered");
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(s);
        builder.setTitle(messageAlert);
        builder.setCancelable(false);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Only the "close" status dismisses explicitly here; any other status value skips
                // this call.
                if(status.equals("close")){

                    dialogInterface.dismiss();
                }
            }

        });
        builder.show();
        Log.d("in show alert","completed");

    }

    //customDialog
    private void showCustomAlert(String message) {
        // Custom dialog over the custom_alert_recipientadded layout, with its text view filled
        // with the server message.
        final AlertDialog al = new AlertDialog.Builder(getContext()).create();
        View v = getLayoutInflater().inflate(R.layout.custom_alert_recipientadded, null);
        TextView textViewRecipientWasAdded =  v.findViewById(R.id.txtViewSuccessMsg);
        txtSuccessMessage = v.findViewById(R.id.txtViewSuccessMsg);
        al.setView(v);
        txtSuccessMessage.setText(message);
        al.setCancelable(false);
        // A transparent window background lets the inflated layout's own background be the only
        // visible frame; getWindow() is available because create() has already run.
        al.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        al.show();
        // The Handler is bound to the calling thread's looper, which is the main thread here, and
        // closes the dialog after 2800 ms.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checks isShowing so the timer does nothing if the dialog was already closed.
                if (al.isShowing()) {
                    al.dismiss();
                }
            }
        }, 2800);

    }



}
