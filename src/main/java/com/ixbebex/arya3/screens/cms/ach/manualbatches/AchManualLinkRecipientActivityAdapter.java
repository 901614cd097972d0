/*
 * Shows a list of recipient records as rows with the name, the nickname plus masked account
 * number, and the amount to two decimals, and lets each row either open a details screen or be
 * sent to the server. Tapping the row or its arrow opens AchManualTemplateRecipientDetailsActivity
 * with two values: the item's index in the static response array held by
 * AchManualLinkRecipientActivity, and the adapter's batch position. Tapping the link icon builds a
 * JSON body from the row's fields. When `from` is 2 that body is posted to the link endpoint,
 * keyed by a template batch from AchManualTemplatesFragment's static response; otherwise it is
 * posted to the create endpoint, keyed by a batch from AchManualActivityFragment's static summary.
 * The body is encoded with JwtSecurity and sent in a data/data2/data3 envelope, and on success the
 * host activity finishes after an alert. Those static responses must already be filled before a
 * row is tapped.
 */
package com.ixbebex.arya3.screens.cms.ach.manualbatches;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.screens.enums.AlertType;
import com.ixbebex.arya3.serverobjects.achmodels.achsummary.achLinkOrCreateRecipientModel.AchCreateRecipient;
import com.ixbebex.arya3.serverobjects.achmodels.achsummary.achlinkrecipientactivityresponse.AchLinkRecipientActivityResponse;
import com.ixbebex.arya3.serverobjects.achmodels.achsummary.achlinkrecipientactivityresponse.AchLinkRecipientActivityResponseData;
import com.ixbebex.arya3.serverobjects.achmodels.achsummary.achlinkrecipientactivityresponse.AchLinkRecipientAddResponse;
import com.ixbebex.arya3.serverobjects.failedscenario.ResponseFailed;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AchManualLinkRecipientActivityAdapter extends RecyclerView.Adapter<AchManualLinkRecipientActivityAdapter.MyViewHolder> {
    /**
     * Must be an Activity, because the click handlers cast it to start screens for a result and to
     * finish it after a successful request.
     */
    private final Context context;
    /**
     * Rows are read from this list on each bind; setLinkRecipientList1 can replace it.
     */
    private List<AchLinkRecipientActivityResponseData> linkRecipientList;
    /**
     * Static so other classes can read the last successful link response without a reference to
     * this adapter; it is set only in the `from == 2` branch.
     */
    public static AchLinkRecipientAddResponse achLinkRecipientAddResponse;
    /**
     * Index of the batch in the static response of whichever fragment `from` selects; it is also
     * forwarded to the details screen as "fromDetails".
     */
    private int mPosition;
    /**
     * Holds the last parsed response of the create endpoint, used when `from` is not 2.
     */
    private AchCreateRecipient achCreateRecipient;
    /**
     * A value of 2 selects the link endpoint and template batch data; any other value selects the
     * create endpoint and summary batch data.
     */
    private int from;
    AchLinkRecipientActivityResponse achLinkRecipientActivityResponse;

    /**
     * Keeps the caller's list reference rather than a new list, so changes the caller makes to it
     * appear on the next bind.
     */
    public AchManualLinkRecipientActivityAdapter(Context context, int position, List<AchLinkRecipientActivityResponseData> linkRecipientList, int from) {
        this.context = context;
        this.linkRecipientList = linkRecipientList;
        this.mPosition = position;
        this.from = from;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_ach_link_recipient_activity, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Only swaps the reference; the caller has to call a notify method afterwards for the rows to
     * redraw.
     */
    public void setLinkRecipientList1(List<AchLinkRecipientActivityResponseData> achLinkRecipientActivityResponseData) {
        this.linkRecipientList = achLinkRecipientActivityResponseData;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.txtLinkRecipientName.setText(linkRecipientList.get(position).getRecipientName());
        // Both parts come from the same raw account number: the nickname from
        // CommonUtil.fetchNickName followed by the masked number from CommonUtil.maskAccNo.
        holder.txtLinkRecipientAccount.setText(CommonUtil.fetchNickName(linkRecipientList.get(position).getAccountNo()) + CommonUtil.maskAccNo(linkRecipientList.get(position).getAccountNo()));
        // The amount arrives as a string, so a null or non-numeric value throws here during
        // binding.
        double f = Double.parseDouble(linkRecipientList.get(position).getAmount());
        // For example "1250.5" becomes "1250.50"; String.format uses the default locale, so the
        // decimal separator follows the device locale.
        holder.txtLinkRecipientAmount.setText(String.format("%.2f", f));
        // Tapping the row and tapping the arrow below launch the same intent with the same extras.
        holder.linearLayoutLinkRecipientAdapter.setOnClickListener(view -> {
            Intent intent = new Intent(context, AchManualTemplateRecipientDetailsActivity.class);
            // indexOf looks the item up by equals in the full response array, so the index passed
            // can differ from the row position when this list is a subset or a reordering of that
            // array, and it is -1 when no element matches.
            intent.putExtra("fromLinkRecipientActivityAdapter", Arrays.asList(AchManualLinkRecipientActivity.achLinkRecipientActivityResponse.getResponseData()).indexOf(linkRecipientList.get(position)));
            // Request code 12 sends the details screen's result back to the hosting activity's
            // onActivityResult.
            intent.putExtra("fromDetails", mPosition);
            ((Activity) context).startActivityForResult(intent, 12);
        });
        holder.imageViewRightArrowLinkRecip.setOnClickListener(view -> {
            Intent intent = new Intent(context, AchManualTemplateRecipientDetailsActivity.class);
            intent.putExtra("fromLinkRecipientActivityAdapter", Arrays.asList(AchManualLinkRecipientActivity.achLinkRecipientActivityResponse.getResponseData()).indexOf(linkRecipientList.get(position)));
            intent.putExtra("fromDetails", mPosition);
            ((Activity) context).startActivityForResult(intent, 12);
        });
        holder.imgLinkNewRecipient.setOnClickListener(view -> {
            String url;
            // The dialog is not cancelable, so the screen stays blocked until one of the callbacks
            // dismisses it.
            final ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Sending Request Please Wait...");
            progressDialog.show();
            JSONObject jsonObject = new JSONObject();
            // Both flags are sent with the same values in either branch.
            Boolean isNewRecipientMaster = false;
            Boolean isEncrypted = true;
            // Link mode attaches an existing recipient's fields to a template batch.
            if (from == 2) {
                url = context.getString(R.string.BASE_URL) + "ach/link/recipient";
                try {
                    // The batch comes from the templates fragment's static response at mPosition,
                    // so that response must be loaded and mPosition must be within its array.
                    jsonObject.accumulate("batchHeaderId", AchManualTemplatesFragment.achManualTemplatesResponse.getResponseData()[mPosition].getBatchHeaderId());
                    jsonObject.accumulate("recipientName", linkRecipientList.get(position).getRecipientName());
                    jsonObject.accumulate("accountNo", linkRecipientList.get(position).getAccountNo());
                    jsonObject.accumulate("routingNumber", linkRecipientList.get(position).getRoutingNumber());
                    jsonObject.accumulate("bankName", linkRecipientList.get(position).getBankName());
                    jsonObject.accumulate("amount", linkRecipientList.get(position).getAmount());
                    jsonObject.accumulate("transactionCode", linkRecipientList.get(position).getTransactionCode());
                    jsonObject.accumulate("transactionCodeDescription", linkRecipientList.get(position).getTransactionCodeDescription());
                    jsonObject.accumulate("expirationDate", linkRecipientList.get(position).getExpirationDate());
                    jsonObject.accumulate("addenda", linkRecipientList.get(position).getAddenda());
                    jsonObject.accumulate("recipientIdentification", linkRecipientList.get(position).getRecipientIdentification());
                    jsonObject.accumulate("accountType", linkRecipientList.get(position).getAccountType());
                    jsonObject.accumulate("recipientId", linkRecipientList.get(position).getRecipientId());
                    jsonObject.accumulate("isNewRecipientMaster", isNewRecipientMaster);
                    jsonObject.accumulate("isEncrypted", isEncrypted);
                    jsonObject.accumulate("identity", "");
                } catch (JSONException exception) {
                    // A failed accumulate is only logged, and the request still goes out with the
                    // keys added before the exception.
                    exception.printStackTrace();
                }
            } else {
                // Create mode sends the batch id and name instead of a batch header id.
                url = context.getString(R.string.BASE_URL) + "create/recipient";
                try {
                    // Batch data here comes from AchManualActivityFragment's static summary at
                    // mPosition, not from the templates response.
                    jsonObject.accumulate("batchId", AchManualActivityFragment.achSummaryResponse.getResponseData()[mPosition].getBatchId());
                    jsonObject.accumulate("batchName", AchManualActivityFragment.achSummaryResponse.getResponseData()[mPosition].getBatchName());
                    jsonObject.accumulate("recipientName", linkRecipientList.get(position).getRecipientName());
                    jsonObject.accumulate("accountNo", linkRecipientList.get(position).getAccountNo());
                    jsonObject.accumulate("accountType", linkRecipientList.get(position).getAccountType());
                    jsonObject.accumulate("routingNumber", linkRecipientList.get(position).getRoutingNumber());
                    jsonObject.accumulate("bankName", linkRecipientList.get(position).getBankName());
                    jsonObject.accumulate("amount", linkRecipientList.get(position).getAmount());
                    jsonObject.accumulate("transactionCode", linkRecipientList.get(position).getTransactionCode());
                    jsonObject.accumulate("expirationDate", linkRecipientList.get(position).getExpirationDate());
                    jsonObject.accumulate("addenda", linkRecipientList.get(position).getAddenda());
                    jsonObject.accumulate("identity", "");
                    jsonObject.accumulate("recipientId", linkRecipientList.get(position).getRecipientId());
                    jsonObject.accumulate("isNewRecipientMaster", isNewRecipientMaster);
                    jsonObject.accumulate("transactionCodeDescription", linkRecipientList.get(position).getTransactionCodeDescription());
                    jsonObject.accumulate("isEncrypted", isEncrypted);
                } catch (JSONException exception) {
                    exception.printStackTrace();
                }
            }
            // The payload is encoded with the shared key in "data", "data2" carries a SHA-256 of
            // that key, and "data3" is a string resource; the same envelope is built in
            // AchManualRecipientsFragment.
            String dataToken = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, jsonObject);
            String dataToken2 = JwtSecurity.SHA256(CommonUtil.encryptionKey);
            JSONObject jsonObject1 = new JSONObject();
            try {
                jsonObject1.accumulate("data", dataToken);
                jsonObject1.accumulate("data2", dataToken2);
                jsonObject1.accumulate("data3", context.getString(R.string.data3));
            } catch (JSONException exception) {
                exception.printStackTrace();
            }
            VolleyUtils.requestPostJSON(context, url, jsonObject1, new VolleyResponseListener() {
                @Override
                public void onError(String message) {
                    // A null result means the message was not a ResponseFailed body, so the raw
                    // message text is shown instead of the server's message.
                    ResponseFailed responseFailed = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                    progressDialog.dismiss();
                    if (responseFailed == null) {
                        CommonUtil.okAlert(context, message, () -> {
                        });

                    } else {

                        String msg = responseFailed.getResponseData().getMessage();
                        CommonUtil.okAlert(context, msg, () -> {
                        });
                    }
                    progressDialog.hide();

                }

                @Override
                public void onResponse(Object response) {
                    progressDialog.dismiss();
                    // The response is decoded with JwtSecurity before Gson parses it.
                    String result = JwtSecurity.decodeToJSON("", response.toString());
                    if (from == 2) {
                        // Sets a static flag on AchManualLinkRecipientActivity so that screen can
                        // tell a link succeeded after this one finishes.
                        AchManualLinkRecipientActivity.recipientLinked = true;
                        achLinkRecipientAddResponse = VolleyUtils.parseGsonResponse(result, AchLinkRecipientAddResponse.class);
                        // Finishing the host activity in the alert callback returns the user to
                        // the screen that started it.
                        CommonUtil.showCustomAlert(context, achLinkRecipientAddResponse.getResponseData().getMessage(), AlertType.SUCCESS, () -> {
                            ((Activity) context).finish();
                        });
                    } else {
                        // The parsed create response is kept in the instance field, and its
                        // message is shown before finishing.
                        achCreateRecipient = VolleyUtils.parseGsonResponse(result, AchCreateRecipient.class);
                        CommonUtil.showCustomAlert(context, achCreateRecipient.getResponseData().getMessage(), AlertType.SUCCESS, () -> {
                            ((Activity) context).finish();
                        });

                    }
                }
            });
        });
    }

    @Override
    public int getItemCount() {
        return linkRecipientList.size();
    }

    /**
     * Looks up each row's views once when the row is inflated, so binding does not repeat
     * findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        final ImageView imgLinkNewRecipient;
        final LinearLayout linearLayoutLinkRecipientAdapter;
        final TextView txtLinkRecipientName;
        final TextView txtLinkRecipientAccount;
        final TextView txtLinkRecipientAmount;
        final ImageView imageViewRightArrowLinkRecip;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            imgLinkNewRecipient = itemView.findViewById(R.id.linkNewRecipientToList);
            linearLayoutLinkRecipientAdapter = itemView.findViewById(R.id.linearLayoutLinkRecipientAdapter);
            txtLinkRecipientName = itemView.findViewById(R.id.txtViewLinkRecipientName);
            txtLinkRecipientAccount = itemView.findViewById(R.id.txtViewLinkRecipientAccountNo);
            txtLinkRecipientAmount = itemView.findViewById(R.id.txtViewLinkRecipientAmount);
            imageViewRightArrowLinkRecip = itemView.findViewById(R.id.imageViewRightArrowLinkRecip);
        }
    }
}
