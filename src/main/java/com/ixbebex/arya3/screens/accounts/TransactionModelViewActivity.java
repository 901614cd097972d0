/*
 * Lets the user pick how transactions are laid out, in one of two ways. The standardView,
 * detailedView and basicView handlers save a name under the "modalViewSelected" key in the default
 * shared preferences and close the screen. The three select handlers instead pass a
 * TransactionType to updateTransactionViewType. That method posts an envelope to the
 * "user/update/transactionViewType" endpoint and closes the screen only after a successful
 * response. Each handler takes the clicked View but does not use it.
 */
package com.ixbebex.arya3.screens.accounts;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.screens.enums.TransactionType;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TransactionModelViewActivity extends Activity {

    private static final String TAG = TransactionModelViewActivity.class.getSimpleName();
    private DrawerLayout mDrawerLayout;
    private ImageButton imgBtnBackAddRecipients;
    private TextView textViewBarTitle;
    public static final String MyPREFERENCES = "MyPrefs";
    private SharedPreferences settings;
    private SharedPreferences.Editor editor;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_model_view);
        imgBtnBackAddRecipients = findViewById(R.id.imgActionBarBack);
        textViewBarTitle = findViewById(R.id.txtTitle);
        textViewBarTitle.setText("TRANSACTION LAYOUT");
        imgBtnBackAddRecipients.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // settings must be set here, before any of the preference handlers run, because each of
        // them calls settings.edit().
        settings = PreferenceManager.getDefaultSharedPreferences(this);
    }

    /**
     * commit() writes synchronously, so the "standardView" value is stored before finish() returns
     * the user to the previous screen.
     */
    public void standardView(View view) {
        //saving state
        editor = settings.edit();
        editor.putString("modalViewSelected", "standardView");
        editor.commit();
        finish();
    }

    /**
     * Same as standardView, but stores "detailedView" under the same key, replacing any earlier
     * choice.
     */
    public void detailedView(View view) {
        //saving state
        editor = settings.edit();
        editor.putString("modalViewSelected", "detailedView");
        editor.commit();
        finish();
    }

    /**
     * Same pattern again, storing "basicView"; only the last choice saved under the key is kept.
     */
    public void basicView(View view) {
        //saving state
        editor = settings.edit();
        editor.putString("modalViewSelected", "basicView");
        editor.commit();
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Unlike standardView, this leaves shared preferences untouched and sends
     * TransactionType.Standard to the server.
     */
    public void selectStandardConversationView(View view) {
        updateTransactionViewType(TransactionType.Standard);
    }

    public void selectDetailedconversationView(View view) {
        updateTransactionViewType(TransactionType.Detailed);
    }

    public void selectBasicView(View view) {
        updateTransactionViewType(TransactionType.Basic);
    }

    /**
     * Shows a progress dialog, then builds the inner body from the type and an isEncrypted flag.
     * It encodes that body with JwtSecurity and posts the result; the screen closes only in
     * onResponse.
     */
    private void updateTransactionViewType(TransactionType transactionType) {

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        // Not cancelable, so the dialog stays until one of the request callbacks dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();

        String URL = getResources().getString(R.string.BASE_URL) + "user/update/transactionViewType";
        JSONObject jsonBody = new JSONObject();
        try {
            // The enum is put into the JSON as an object; Android's JSONObject writes such values
            // as the string from their toString().
            jsonBody.accumulate("viewType", transactionType);
            jsonBody.accumulate("isEncrypted", true);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // encoding the data
        String data = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, jsonBody);
        //Creating Data2
        String data2 = JwtSecurity.SHA256(CommonUtil.encryptionKey);

        // The outer envelope holds the encoded body as data, a SHA-256 of the key as data2 and a
        // resource string as data3. A JSONException here is ignored.
        JSONObject jsonBodyObj = new JSONObject();
        try {
            jsonBodyObj.accumulate("data", data);
            jsonBodyObj.accumulate("data2", data2);
            jsonBodyObj.accumulate("data3", getResources().getString(R.string.data3));
        } catch (JSONException e) {
        }
        VolleyUtils.requestPostJSON(this, URL, jsonBodyObj, new VolleyResponseListener() {
            @Override
            public void onError(String response) {
                progressDialog.dismiss();
                // The raw error response is shown as the message, and the OK callback does
                // nothing, so the screen stays open for another choice.
                CommonUtil.okAlert(getApplicationContext(), response, () -> {
                    // no action required
                });
            }

            @Override
            public void onResponse(Object response) {
                progressDialog.dismiss();
                //the view type was updated successfully
                CommonUtil.transactionType = transactionType;
                // Closing only on success means a failed update leaves the user on this screen.
                finish();
            }
        });
        CommonUtil.transactionType = transactionType;
    }

    private void showAlert(String message) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setMessage(message);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setPositiveButton(
                "Ok",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

        AlertDialog alertDialog = dialogBuilder.create();

        alertDialog.show();
    }

}
