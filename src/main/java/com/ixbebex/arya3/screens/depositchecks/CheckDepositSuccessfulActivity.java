/*
 * Shows the confirmation number of a finished check deposit and lets the user either start another
 * deposit or have a confirmation e-mailed. The e-mail path builds a JSON body from the intent
 * extras plus a timestamp in seconds, wraps it with JwtSecurity into a data, data2, data3
 * envelope, posts it through VolleyUtils and reports the outcome in an alert. Both success paths
 * hand result code 100 back to the caller before finishing.
 */
package com.ixbebex.arya3.screens.depositchecks;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.screens.sidemenu.NavigationActivity;
import com.ixbebex.arya3.serverobjects.commonsuccess.SuccessResponse;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class CheckDepositSuccessfulActivity extends NavigationActivity {
    private TextView textViewconfirmationID,textViewEmailConfirmation;
    private ProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_deposit_successful);
        textViewconfirmationID = findViewById(R.id.textViewconfirmationID);
        textViewEmailConfirmation = findViewById(R.id.textViewEmailConfirmation);
        // The same confirmationID extra is sent later as confirmationNo, so the caller must supply
        // it along with accountNo and amount.
        textViewconfirmationID.setText(getIntent().getStringExtra("confirmationID"));

    }

    /**
     * Result 100 matches the code set after a successful e-mail, so the caller receives the same
     * code from either path.
     */
    public void depositAgain(View view){
        setResult(100);
        finish();
    }

    public void emailConfirmation(View view){
        // Not cancelable, so it stays up until a callback dismisses it, and both callbacks do.
        progressDialog = new ProgressDialog(CheckDepositSuccessfulActivity.this);
        progressDialog.setMessage(getResources().getString(R.string.loadingaccounts_accounts));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Whole seconds since the epoch, truncated: 5,999 ms becomes "5".
        String timeStamp = String.valueOf(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));
        Log.i("CheckDepositActivity","EmailConfirmation TimeStamp : " + timeStamp);
        String url = getResources().getString(R.string.BASE_URL)+"rdc/deposit/emailConfirmation";
        JSONObject requestBody = new JSONObject();
        // A failure here is only logged, and the request still goes out with whatever fields were
        // added before it.
        try {
            requestBody.accumulate("confirmationNo",getIntent().getStringExtra("confirmationID"));
            requestBody.accumulate("accountNo",getIntent().getStringExtra("accountNo"));
            requestBody.accumulate("amount",getIntent().getStringExtra("amount"));
            requestBody.accumulate("timestamp", timeStamp);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The body is encoded with CommonUtil.encryptionKey, data2 carries the SHA256 result of
        // the same key, and data3 is a fixed string resource.
        String data = JwtSecurity.encodeJSON(CommonUtil.encryptionKey,requestBody);
        String data2 = JwtSecurity.SHA256(CommonUtil.encryptionKey);
        JSONObject ipObject = new JSONObject();
        try {
            ipObject.accumulate("data",data);
            ipObject.accumulate("data2",data2);
            ipObject.accumulate("data3",getResources().getString(R.string.data3));

        } catch (Exception e) {
            e.printStackTrace();
        }

        VolleyUtils.requestPostJSON(CheckDepositSuccessfulActivity.this, url, ipObject, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                // Only the exact text Network not reachable, ignoring case, makes OK close the
                // whole task via finishAffinity; any other error just finishes this screen with no
                // result set.
                if(message.equalsIgnoreCase("Network not reachable"))
                    showAlert(message,"close",0);
                else
                    showAlert(message,"open", 0);
                progressDialog.dismiss();
            }

            @Override
            public void onResponse(Object response) {
                progressDialog.dismiss();
                // The reply is decoded and parsed into SuccessResponse, and its message is shown
                // with type 1, so OK then sets result 100.
                String strResp = JwtSecurity.decodeToJSON("",response.toString());
                Log.i(TAG, " EmailConfirmation response: " + strResp);
                SuccessResponse successResponse  = VolleyUtils.parseGsonResponse(strResp, SuccessResponse.class);
                showAlert(successResponse.getResponseData().getMessage(),"open", 1);
            }
        });
    }
    /**
     * OK is the only way out because the dialog is not cancelable, and it picks one of three
     * exits. A status of close ends every activity in the task; otherwise type 1 sets result 100
     * before finishing, and type 0 finishes without a result.
     */
    private void showAlert(String message, final String status, final int type) {
        Log.d("in show alert", "entered");
        AlertDialog.Builder alertDialog =new AlertDialog.Builder(this);
        String strMessage=message;
        alertDialog.setMessage(strMessage);

        alertDialog.setTitle("");
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (status.equals("close")) {
                            finishAffinity();
                        } else {
                            if (type == 1) {
                                // Success
                                setResult(100);
                                finish();
                            } else {
                                finish();
                            }
                        }
                    }

                });
        alertDialog.show();
        Log.d("in show alert", "completed");
    }
}
