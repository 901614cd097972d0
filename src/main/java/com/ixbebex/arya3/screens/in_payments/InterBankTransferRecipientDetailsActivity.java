/*
 * Shows one inter-bank transfer recipient's details and lets the user delete that recipient on the
 * server. onCreate reads the "position" and "from" extras. updateData then takes the row from
 * InterBankTransferRecipientsAdapter.recipientsList when from is 0, and from
 * InterBankTransferRecipientsFragment.recipientsList otherwise. deleteRecipient calls delete,
 * which takes the recipient id at the same position from the fragment's stored response array and
 * posts it. A successful reply shows an alert whose OK sets result 36 and closes the screen.
 */
package com.ixbebex.arya3.screens.in_payments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.screens.enums.AlertType;
import com.ixbebex.arya3.serverobjects.failedscenario.ResponseFailed;
import com.ixbebex.arya3.serverobjects.interbanktransferresponse.InterBankTransferRecipientDeleteResponse;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class InterBankTransferRecipientDetailsActivity extends AppCompatActivity {
    private static final String TAG = InterBankTransferRecipientDetailsActivity.class.getSimpleName();

    private ImageButton imgBtnBackAddRecipients;
    private TextView textViewBarTitle;
    private TextView txtViewRecipNameRecipDetailsInterBank, txtViewAccNumberRecipDetailsInterBank, txtViewBankNameRecipDetailsInterBank
            , textViewDeleteRecipDetailsInterBank;
    private LinearLayout linearLayoutRecipNameInterBank, linearLayoutAccNumberRecipDetailsInterBank,
            linearLayoutBankNameRecipDetailsInterBank, linearLayoutDeleteRecipDetailsInterBank;
    private InterBankTransferRecipientDeleteResponse interBankTransferRecipientDeleteResponse;
    /**
     * Index into the chosen recipients list; stays 0 when the caller passes no "position" extra.
     */
    private int position = 0;
    private TextView branch;
    private TextView ifsc;
    private TextView accounttype;
    /**
     * Defaults to 10, which is non-zero, so the fragment's list is used unless the caller passes
     * from = 0.
     */
    private int from = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inter_bank_transfer_recipient_details);
        initViews();
        // The toolbar back button finishes without calling setResult.
        imgBtnBackAddRecipients.setOnClickListener(view -> finish());
        textViewBarTitle.setText(getResources().getString(R.string.templaterecipdetails_title));
        if (getIntent().hasExtra("position")) {
            position = getIntent().getIntExtra("position", 0);
        }
        if (getIntent().hasExtra("from")) {
            from = getIntent().getIntExtra("from", 10);
        }
        // Runs after both extras are read, because it relies on position and from to pick the row.
        updateData();
    }

    private void initViews() {
        imgBtnBackAddRecipients = findViewById(R.id.imgBtnBackAddRecipients);
        textViewBarTitle = findViewById(R.id.textViewBarTitle);
        txtViewRecipNameRecipDetailsInterBank = findViewById(R.id.txtViewRecipNameRecipDetailsInterBank);
        txtViewAccNumberRecipDetailsInterBank = findViewById(R.id.txtViewAccNumberRecipDetailsInterBank);
        txtViewBankNameRecipDetailsInterBank = findViewById(R.id.txtViewBankNameRecipDetailsInterBank);
        textViewDeleteRecipDetailsInterBank = findViewById(R.id.textViewDeleteRecipDetailsInterBank);

        linearLayoutRecipNameInterBank = findViewById(R.id.linearLayoutRecipNameInterBank);
        linearLayoutAccNumberRecipDetailsInterBank = findViewById(R.id.linearLayoutAccNumberRecipDetailsInterBank);
        linearLayoutBankNameRecipDetailsInterBank = findViewById(R.id.linearLayoutBankNameRecipDetailsInterBank);
        linearLayoutDeleteRecipDetailsInterBank = findViewById(R.id.linearLayoutDeleteRecipDetailsInterBank);
        branch = findViewById(R.id.textViewBranchRecipDetails);
        ifsc = findViewById(R.id.textViewIFSCRecipDetails);
        accounttype = findViewById(R.id.textViewAccountTypeRecipDetails);
    }

    private void updateData() {
        // Both branches fill the same six views; they differ only in which static list supplies
        // the row at position.
        if (from == 0) {
            txtViewBankNameRecipDetailsInterBank.setText(InterBankTransferRecipientsAdapter.recipientsList.get(position).getRecipientBank());
            txtViewRecipNameRecipDetailsInterBank.setText(InterBankTransferRecipientsAdapter.recipientsList.get(position).getRecipientName());
            // The account number goes through CommonUtil.maskAccNo before display, while the other
            // fields are shown as stored.
            txtViewAccNumberRecipDetailsInterBank.setText(CommonUtil.maskAccNo(InterBankTransferRecipientsAdapter.recipientsList.get(position)
                    .getRecipientAccountNo()));
            branch.setText(InterBankTransferRecipientsAdapter.recipientsList.get(position).getRecipientBranch());
            accounttype.setText(InterBankTransferRecipientsAdapter.recipientsList.get(position).getRecipientAccountType());
            ifsc.setText(InterBankTransferRecipientsAdapter.recipientsList.get(position).getRecipientIFSC());
        } else {
            txtViewBankNameRecipDetailsInterBank.setText(InterBankTransferRecipientsFragment.recipientsList.get(position).getRecipientBank());
            txtViewRecipNameRecipDetailsInterBank.setText(InterBankTransferRecipientsFragment.recipientsList.get(position).getRecipientName());
            txtViewAccNumberRecipDetailsInterBank.setText(CommonUtil.maskAccNo(InterBankTransferRecipientsFragment.recipientsList.get(position)
                    .getRecipientAccountNo()));
            branch.setText(InterBankTransferRecipientsFragment.recipientsList.get(position).getRecipientBranch());
            accounttype.setText(InterBankTransferRecipientsFragment.recipientsList.get(position).getRecipientAccountType());
            ifsc.setText(InterBankTransferRecipientsFragment.recipientsList.get(position).getRecipientIFSC());
        }
    }

    /**
     * Takes a View so it can serve as a click handler; it sends the delete request with no
     * confirmation step.
     */
    public void deleteRecipient(View view) {
        delete();
    }

    /**
     * Builds a request carrying the recipientId, wraps it in the same data/data2/data3 envelope
     * used for other in/interBankTransfer calls, and posts it to deleteRecipient.
     */
    private void delete() {
        ProgressDialog progressDialog = new ProgressDialog(this);
        // The dialog is not cancelable, so the screen is blocked until a callback dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Sending Request Please Wait...");
        progressDialog.show();
        String url = getResources().getString(R.string.BASE_URL) + "in/interBankTransfer/deleteRecipient";
        JSONObject object = new JSONObject();
        try {
            // The id is read from interBankTransferRecipientResponse's array at position,
            // whichever list updateData used. Position must therefore index this array the same
            // way as the row on screen.
            object.accumulate("recipientId", InterBankTransferRecipientsFragment.interBankTransferRecipientResponse.getResponseData()[position]
                    .getRecipientId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request object is passed with CommonUtil.encryptionKey to JwtSecurity.encodeJSON,
        // and its SHA256 hash is sent alongside as data2.
        String encodeobj = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, object);
        String key = JwtSecurity.SHA256(CommonUtil.encryptionKey);
        JSONObject jsonobj = new JSONObject();
        try {
            jsonobj.accumulate("data", encodeobj);
            jsonobj.accumulate("data2", key);
            jsonobj.accumulate("data3", getResources().getString(R.string.data3));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        VolleyUtils.requestPostJSON(this, url, jsonobj, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                ResponseFailed failedResponse = VolleyUtils.parseGsonResponse(message,
                        ResponseFailed.class);
                progressDialog.dismiss();
                // Both error branches show an OK alert with a no-op callback, so the screen stays
                // open and the user can try again.
                if (failedResponse == null) {
                    CommonUtil.okAlert(InterBankTransferRecipientDetailsActivity.this, message, () -> {
                    });
                } else {
                    CommonUtil.okAlert(InterBankTransferRecipientDetailsActivity.this,
                            failedResponse.getResponseData().getMessage(), () -> {
                            });
                }
                progressDialog.hide();
            }

            @Override
            public void onResponse(Object response) {
                progressDialog.dismiss();
                // The decoded text is parsed into the delete response. Its message is then shown
                // with AlertType.SUCCESS, and no status field is checked first.
                String decoded = JwtSecurity.decodeToJSON("", response.toString());
                Log.i(TAG, " Recipients Delet onResponse: " + response.toString());
                interBankTransferRecipientDeleteResponse = VolleyUtils.parseGsonResponse(decoded,
                        InterBankTransferRecipientDeleteResponse.class);
                CommonUtil.showCustomAlert(InterBankTransferRecipientDetailsActivity.this, interBankTransferRecipientDeleteResponse.getResponseData().getMessage(),
                        AlertType.SUCCESS, () -> {
                            // Result code 36 tells the caller a delete went through. It is set
                            // only once the user dismisses the alert, and the screen finishes
                            // right after.
                            setResult(36);
                            finish();
                        });
            }
        });
    }
}
