/*
 * Lists account statements in a RecyclerView made of year header rows and month rows, and turns a
 * tap on a month's download control into an opened PDF. A click in MyViewHolder stores the row
 * position and that row's month date in the shared adapterPosition and dateOfMonth fields, then
 * calls downloadMonthlyPdf. That method reads both fields, so they must be set before it runs.
 * Without storage permission the method asks for it under request code 101, and
 * onRequestPermissionsResult retries with the stored date once permission is granted. The download
 * takes two steps: a signed POST to statement/file returns the file's path and name, and these are
 * signed again into a file/ URL that a PDF viewer opens.
 */
package com.ixbebex.arya3.screens.accounts;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.dto.AccountTransactionsStatementData;
import com.ixbebex.arya3.serverobjects.failedscenario.ResponseFailed;
import com.ixbebex.arya3.serverobjects.statementfilereponse.StatementFileResponse;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * In the data, row type 0 marks a year header and type 1 a month statement. getItemViewType swaps
 * these to view types 1 and 0, and onCreateViewHolder turns those back into the matching holder.
 */
class AccountStatementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ActivityCompat.OnRequestPermissionsResultCallback {
    private static final String TAG = AccountStatementAdapter.class.getSimpleName();

    private List<AccountTransactionsStatementData> statementList;
    private final Context context;

    /**
     * Month date of the last tapped row, kept so the permission callback can repeat the same
     * download.
     */
    private String dateOfMonth = null;
    /**
     * Position of the last tapped row; downloadMonthlyPdf reads the tag id, statement id and url
     * from this index, not from its argument.
     */
    private int adapterPosition = 0;

    public AccountStatementAdapter(Context context, List<AccountTransactionsStatementData> statementList) {
        this.context = context;
        this.statementList = statementList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // View type 0 is a month row and every other value is a year header, which is the reverse
        // of the data's type codes; getItemViewType does the swap.
        if (viewType == 0) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.transaction_statements, parent, false);
            return new MyViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.transactions_history_date, parent, false);
            return new StatementHeaderView(view);
        }


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Binding goes by the item's own type, which must agree with getItemViewType or the casts
        // below fail; items of any other type get a month holder but are left unbound.
        AccountTransactionsStatementData accountTransactionsData = statementList.get(position);
        if (accountTransactionsData.getType() == 0) {
            StatementHeaderView headerView = (StatementHeaderView) holder;
            headerView.dateTextview.setText(accountTransactionsData.getYear());
            headerView.dateTextview.setTextSize(context.getResources().getDimension(R.dimen.textSizeXSmall));
            headerView.layoutDateOfTrans.setBackgroundColor(context.getResources().getColor(R.color.ashgrey));
        } else if (accountTransactionsData.getType() == 1) {
            MyViewHolder statementViewHolder = (MyViewHolder) holder;
            statementViewHolder.txtStatementMonth.setText(accountTransactionsData.getMonth());
        }


    }

    /**
     * Data type 0 gives view type 1 (header), and any other data type gives view type 0 (month
     * row); for example, items typed [0,1,1] produce view types [1,0,0].
     */
    @Override
    public int getItemViewType(int position) {
        super.getItemViewType(position);
        final int TYPE_STATEMENT = 0;
        final int TYPE_HEADER = 1;
        if (statementList.get(position).getType() == 0) {
            return TYPE_HEADER;
        } else {
            return TYPE_STATEMENT;
        }

    }


    @Override
    public int getItemCount() {
        return statementList.size();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            // Code 101 is the one downloadMonthlyPdf passes when it asks for storage permission;
            // the retry uses the dateOfMonth field because the first call's argument is gone by
            // now.
            case 101: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.i(TAG, "Permission Granted");
                    Log.i(TAG, "onRequestPermissionsResult: " + dateOfMonth);
                    try {
                        downloadMonthlyPdf(dateOfMonth);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    Toast.makeText(context, "Permission denied to read your external storage", Toast.LENGTH_SHORT).show();
                }
            }
        }

    }

    //For Getting the First Day of the Month
    private String getFirstDay(Date result) throws Exception {
        // Moves the calendar to day 1 of the given date's month and formats it as MM/dd/yyyy, so
        // any day in April yields 04/01 followed by the same year.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(result);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        Date firstDayOfTheMonth = calendar.getTime();

        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
        String firstDay = dateFormat.format(firstDayOfTheMonth);

        return firstDay;
    }

    //For Getting the Last Date of the Month
    private String getLastDay(Date result) throws Exception {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(result);
        // getActualMaximum gives the real length of that month, so April ends on the 30th and
        // February on the 28th or 29th depending on the year.
        calendar.set(Calendar.DAY_OF_MONTH,
                calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        Date lastDayOfTheMonth = calendar.getTime();

        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
        String lastDay = dateFormat.format(lastDayOfTheMonth);

        return lastDay;
    }

    public String getDate(Date result) {
        // Formats only year and month, joined by a slash, with the year first and the two-digit
        // month after it.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM");
        String date = dateFormat.format(result);
        return date;
    }


    public int getLastDayOfMonth(Date result) {
        // Returns the number of days in the date's month, 28 to 31; for example, February of a
        // leap year gives 29.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(result);
        int lastDayOfTheMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        return lastDayOfTheMonth;
    }


    /**
     * Month row holder. Its click listener is attached once per holder and looks up the row at
     * click time through getAdapterPosition, so a recycled holder acts on the row it currently
     * shows.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        final TextView txt_downloadStatement;

        final TextView txtStatementMonth;

        public MyViewHolder(View view) {
            super(view);
            txt_downloadStatement = (view.findViewById(R.id.txt_downloadStatement));
            txtStatementMonth = (view.findViewById(R.id.txtStatementMonth));

            txt_downloadStatement.setOnClickListener(new View.OnClickListener() {
                         @Override
                         public void onClick(View v) {
                             final AccountTransactionsStatementData accountTransactionsData = statementList.get(getAdapterPosition());
                             adapterPosition = getAdapterPosition();
                             // Only month rows (type 1) start a download; the position and date
                             // are stored first because downloadMonthlyPdf and the permission
                             // retry read them from fields.
                             if (accountTransactionsData.getType() == 1) {
                                 dateOfMonth = accountTransactionsData.getDateOfMonth();
                                 try {
                                     downloadMonthlyPdf(dateOfMonth);
                                 } catch (Exception e) {
                                     e.printStackTrace();
                                 }
                             }


                         }
                     }
            );

        }
    }

    private class StatementHeaderView extends RecyclerView.ViewHolder {
        private final TextView dateTextview;
        public final LinearLayout layoutDateOfTrans;

        public StatementHeaderView(View view) {
            super(view);
            dateTextview = view.findViewById(R.id.txtViewDateOfTransHistory);
            layoutDateOfTrans = view.findViewById(R.id.layoutDateOfTrans);
        }
    }

    private void downloadMonthlyPdf(String dateOfMonth) throws Exception {
        // Storage permission gates the whole request: without it the method only asks for
        // permission and returns, and the retry happens in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {

            final ProgressDialog exportProgressDialog = new ProgressDialog(context);
            exportProgressDialog.setMessage(context.getResources().getString(R.string.loading_accountstatementadapter));
            // Not cancelable, so the user waits until one of the two response callbacks dismisses
            // it.
            exportProgressDialog.setCancelable(false);

            PreferenceManager.getDefaultSharedPreferences(context);

            exportProgressDialog.show();
            SimpleDateFormat dateFormat = null;
            // The statement date may use dashes or slashes, and the separator picks the pattern
            // used to parse it, MM-dd-yyyy or MM/dd/yyyy.
            if (dateOfMonth.contains("-")) {
                dateFormat = new SimpleDateFormat("MM-dd-yyyy");
            } else if (dateOfMonth.contains("/")) {
                dateFormat = new SimpleDateFormat("MM/dd/yyyy");
            }

            String firstDayOfMonth = getFirstDay(dateFormat.parse(dateOfMonth));
            String lastDayOfMonth = getLastDay(dateFormat.parse(dateOfMonth));


            String transactionUrl = context.getResources().getString(R.string.BASE_URL) + "statement/file";

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject = new JSONObject();
                jsonObject.accumulate("userId", CommonUtil.USERID);
                // Precondition: the context is an Activity whose launching intent carries an accNo
                // extra, because both the cast and the extras lookup depend on it.
                jsonObject.accumulate("accountNumber", ((Activity) context).getIntent().getExtras().getString("accNo"));
                // Row-specific fields come from adapterPosition, which the click handler set
                // before this call.
                jsonObject.accumulate("accountTagId", statementList.get(adapterPosition).getAccountTagId());
                jsonObject.accumulate("statementDate", dateOfMonth);
                jsonObject.accumulate("statementId", statementList.get(adapterPosition).getStatementId());
                jsonObject.accumulate("isEncrypted", true);
                jsonObject.accumulate("url", statementList.get(adapterPosition).getUrl());
            } catch (JSONException e) {
            }

            // The request body is signed into a token with the shared encryption key; data2
            // carries a SHA-256 hash of that key and data3 a fixed resource string, and these
            // three fields make up the whole POST body.
            String token = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, jsonObject);
            String data2 = JwtSecurity.SHA256(CommonUtil.encryptionKey);
            JSONObject dataObject = new JSONObject();
            try {
                dataObject.accumulate("data", token);
                dataObject.accumulate("data2", data2);
                dataObject.accumulate("data3", context.getResources().getString(R.string.data3));
            } catch (JSONException e) {
            }

            VolleyUtils.requestPostJSON(context, transactionUrl, dataObject, new VolleyResponseListener() {
                @Override
                public void onError(String message) {

                    // An error body is parsed into ResponseFailed, and whatever it holds, the
                    // progress dialog is dismissed at the end.
                    ResponseFailed responseFailed = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                    if (responseFailed != null) {

                        if (responseFailed.getStatus().equals("400")) {

                        }
                    }
                    exportProgressDialog.dismiss();
                }

                @Override
                public void onResponse(Object response) {
                    // The response is decoded from a token before Gson maps it to
                    // StatementFileResponse, whose path, file name and extension identify the
                    // stored file.
                    String decodedToken = JwtSecurity.decodeToJSON("", response.toString());
                    StatementFileResponse statementFileResponse = VolleyUtils.parseGsonResponse(decodedToken, StatementFileResponse.class);

                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject();
                        // The server path is sent under the key date, and these four fields are
                        // signed into a token that becomes the last path segment of the file URL.
                        jsonObject.accumulate("userId", CommonUtil.USERID);
                        jsonObject.accumulate("date", statementFileResponse.getResponseData().getPath());
                        jsonObject.accumulate("fileName", statementFileResponse.getResponseData().getFileName());
                        jsonObject.accumulate("fileExt", statementFileResponse.getResponseData().getFileExt());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String token = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, jsonObject);

                    String pdfFile = context.getResources().getString(R.string.BASE_URL) + "file/" + token;

                    exportProgressDialog.dismiss();
                    // The viewer starts with FLAG_ACTIVITY_NO_HISTORY, so it is not kept in the
                    // back stack once the user leaves it.
                    final Intent fileIntent = new Intent(Intent.ACTION_VIEW);
                    fileIntent.setDataAndType(Uri.parse(pdfFile), "application/pdf");
                    fileIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    context.startActivity(fileIntent);
                }
            });


        } else {

            // Request code 101 ties this request to the matching branch in
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(((Activity) context),
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
        }
    }


}
