/*
 * Shows one imported ACH batch. The batch is picked by the "position" extra from the batches that
 * FileImportFragment holds statically, and the "success" extra chooses whether that comes from the
 * success response or from the response carrying errors. onCreate reads the extras, then
 * updateData fills the header fields, stores the chosen batch in a static field and calls
 * setAdapterSummary to list the batch's recipients through the inner adapter. Only in error mode
 * does fetchErrorData then turn the file's error object into one bulleted message. Tapping a
 * recipient row opens FileImportRecipientDetailsActivity for result with that row's index.
 */
package com.ixbebex.arya3.screens.cms.ach.fileimport;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.auth0.jwt.internal.com.fasterxml.jackson.databind.ObjectMapper;
import com.ixbebex.arya3.R;
import com.ixbebex.arya3.serverobjects.achfileimport.ACHFileImportResponse;
import com.ixbebex.arya3.serverobjects.achfileimport.ACHFileImportSuccessResponse;
import com.ixbebex.arya3.utils.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FileImportBatchDetailsActivity extends AppCompatActivity {

    private ImageButton imgActionBarBack;
    private TextView txtTitle;
    private TextView account, companyId, secCode, batchDesc, entryDesc, frequency, expirationDate, totalRecipients, totalDebits;
    private EditText searchRecipients;
    private RecyclerView batchRecipientsRecyclerView;
    private FileImportRecipientDetailsAdapter fileImportRecipientDetailsAdapter;
    private TextView ach_fileimport_batch_error_tv;
    private final String TAG = "FileImportBatchDetailsActivity";
    /**
     * Assigned by updateData in error mode; fetchErrorData matches error entries against this
     * batch's name, so it must be set before that call runs.
     */
    public static ACHFileImportResponse.ACHBatch achBatch;
    public static ACHFileImportSuccessResponse.ACHFileImportSuccessResponseData.ACHFileImportSuccessBatch achFileImportSuccessBatch;
    /**
     * Static, so it outlives this activity: when an Intent has no "position" extra, the index from
     * the last opened batch is reused, and it is 0 before any assignment.
     */
    private static int position;
    /**
     * False unless the Intent carries "success" = true, so a missing extra means error mode; it
     * also decides which array the adapter's getItemCount reads.
     */
    private boolean isSuccess = false;
    /**
     * Each element holds exactly one batch name mapped to that batch's field-to-message map, and
     * the list is rebuilt on every fetchErrorData call.
     */
    private static List<Map<String, Map<String, Object>>> batchErrors;
    private static Map<String, Object> headerMap;
    private static Map<String, Object> footerMap;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_import_batch_details);
        initViews();

        // Only overwritten when the extra exists, because getIntExtra's default of 0 would
        // otherwise replace an index kept from an earlier launch.
        if (getIntent().hasExtra("position")) {
            position = getIntent().getIntExtra("position", 0);
        }

        if (getIntent().hasExtra("success")) {
            isSuccess = getIntent().getBooleanExtra("success", false);
        }
        
        
        // Returns result code 2001 to the launching screen before closing.
        imgActionBarBack.setOnClickListener(v -> {
            setResult(2001);
            finish();
        });

        // updateData must run before fetchErrorData because it assigns achBatch, whose name
        // selects this batch's errors.
        updateData();
        
        if (!isSuccess) {
            fetchErrorData();
        } else {
            // Success mode has no errors to show, so the error view is emptied and its background
            // removed so nothing of it stays drawn.
            ach_fileimport_batch_error_tv.setText("");
            ach_fileimport_batch_error_tv.setBackground(null);
        }
    }

    /**
     * Rebuilds the static header, footer and batch error collections from the response's file
     * error, then writes one bulleted message. Jackson's convertValue turns the error object into
     * a Map. Keys equal to "header" or "footer", ignoring case, become headerMap and footerMap.
     * Every other key is treated as a batch name whose value is that batch's messages. When the
     * response has no file error, all three stay empty and the view is cleared.
     */
    private void fetchErrorData() {
        headerMap = new HashMap<>();
        footerMap = new HashMap<>();
        batchErrors = new ArrayList<>();
        if (FileImportFragment.achFileImportResponse.getFileError() != null) {
            Object fileErrorObj = FileImportFragment.achFileImportResponse.getFileError();
            ObjectMapper objectMapper = new ObjectMapper();
            Map fileErrorMap = objectMapper.convertValue(fileErrorObj, Map.class);
            for (String keyStr : (Set<String>) fileErrorMap.keySet()) {
                if (keyStr.equalsIgnoreCase("header")) {
                    headerMap = objectMapper.convertValue(fileErrorMap.get(keyStr), Map.class);
                } else if (keyStr.equalsIgnoreCase("footer")) {
                    footerMap = objectMapper.convertValue(fileErrorMap.get(keyStr), Map.class);
                } else {
                    if (batchErrors == null) {
                        batchErrors = new ArrayList<>();
                    }
                    // Wrapped as a one-entry map so the batch name stays paired with its messages
                    // inside the list.
                    Map<String, Object> map = objectMapper.convertValue(fileErrorMap.get(keyStr), Map.class);
                    Map<String, Map<String, Object>> batchMap = new HashMap<>();
                    batchMap.put(keyStr, map);
                    batchErrors.add(batchMap);
                }
            }
        }

        // The view is blanked only when header, footer and batch errors are all empty; any one of
        // them is enough to show the message.
        if (headerMap.size() <= 0 && footerMap.size() <=0 && batchErrors.size() <=0) {
            ach_fileimport_batch_error_tv.setText("");
            ach_fileimport_batch_error_tv.setBackground(null);
        } else {
            ach_fileimport_batch_error_tv.setVisibility(View.VISIBLE);
            //Initialize a stringBuilder variable to hold header and footer data
            StringBuilder sb = new StringBuilder();
            //Loop through the headers and append each value in a new line
            for (String header: headerMap.keySet()) {
                sb.append("\u2022 ");
                sb.append(headerMap.get(header)+"\n");
            }
            //Loop through the footers and append each value in a new line
            for (String footer: footerMap.keySet()) {
                sb.append("\u2022 ");
                sb.append(footerMap.get(footer)+"\n");
            }

            //Loop through the batches and append the values of the current batch each in a new line
            Map<String, Object> errorMap = new HashMap<>();
            // Walks every batch entry but keeps only the messages whose batch name equals this
            // screen's batch name, ignoring case; a non-matching entry adds nothing. Example:
            // headers {h: "Bad header"}, batches [{"b1": {a: "x", b: "y"}}] and achBatch named
            // "B1" give the header bullet, then a bullet for "x" and a bullet for "y".
            for (Map<String, Map<String, Object>> batchMap : batchErrors) {
                // Reset for each entry so that a match from an earlier entry isn't appended again
                // for the entries after it.
                errorMap = new HashMap<>();
                for (String batchName : batchMap.keySet()) {
                    if (batchName.equalsIgnoreCase(achBatch.getBatchName())) {
                        errorMap = batchMap.get(batchName);
                        break;
                    }
                }
                // keyList fixes an index order over the keys so the loop can recognise the last
                // message.
                List<String> keyList = new ArrayList<>(errorMap.keySet());
                for (int i = 0; i < errorMap.keySet().size(); i++) {
                    // The matched batch's last message gets no trailing newline, so the text
                    // doesn't end in a blank line; text with only header or footer lines still
                    // ends with one.
                    if (i == errorMap.keySet().size() - 1) {
                        sb.append("\u2022 ");
                        sb.append(errorMap.get(keyList.get(i)));
                    } else {
                        sb.append("\u2022 ");
                        sb.append(errorMap.get(keyList.get(i)) + "\n");
                    }

                }

            }
            //Set the stringbuilder text to textbox
            ach_fileimport_batch_error_tv.setText(sb.toString());
        }
    }

    /**
     * Looks up every view once and gives the recipients list a vertical LinearLayoutManager;
     * nested scrolling is turned off so the list does not take part in nested scrolling with its
     * parent.
     */
    private void initViews() {
        imgActionBarBack = findViewById(R.id.imgBtnBackAddRecipients);
        txtTitle = findViewById(R.id.textViewBarTitle);
        account = findViewById(R.id.txtView_account__ach_fileimport);
        companyId = findViewById(R.id.txtView_companyid_ach_fileimport);
        secCode = findViewById(R.id.txtView_seccode__ach_fileimport);
        batchDesc = findViewById(R.id.txtView_batchdesc_ach_fileimport);
        entryDesc = findViewById(R.id.txtView_entrydesc__ach_fileimport);
        frequency = findViewById(R.id.txtView_frequency_ach_fileimport);
        expirationDate = findViewById(R.id.txtView_expirationdate_ach_fileimport);
        totalRecipients = findViewById(R.id.txtViewTotalRecipient_batchdetails_ach_fileimport);
        totalDebits = findViewById(R.id.txtViewTotalDebits_batchdetails_ach_fileimport);
        searchRecipients = findViewById(R.id.eidtext_search_recipients_ach_fileimport);
        batchRecipientsRecyclerView = findViewById(R.id.recyclerViewLinkedRecipient_batchDetails_ach_fileimport);
        ach_fileimport_batch_error_tv = findViewById(R.id.ach_fileimport_batch_error_tv);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        batchRecipientsRecyclerView.setLayoutManager(layoutManager);
        batchRecipientsRecyclerView.setItemAnimator(new DefaultItemAnimator());
        batchRecipientsRecyclerView.setNestedScrollingEnabled(false);

    }

    /**
     * Fills the header fields from the batch at position in whichever response matches isSuccess,
     * storing it in achFileImportSuccessBatch or achBatch. The position is used unchecked, so an
     * index past the array's end throws ArrayIndexOutOfBoundsException.
     */
    private void updateData() {
        if (isSuccess) {
            achFileImportSuccessBatch = FileImportFragment.achFileImportSuccessResponse.getResponseData().
                    getBatchs()[position];
            // The account number is shown masked through CommonUtil.maskAccNo. The batch
            // description fills both the batch and entry description fields, and the expiration
            // field shows the next scheduled date.
            account.setText(CommonUtil.maskAccNo(achFileImportSuccessBatch.getAccountNo()));
            companyId.setText(achFileImportSuccessBatch.getBatchId());
            secCode.setText(achFileImportSuccessBatch.getSecCode());
            batchDesc.setText(achFileImportSuccessBatch.getBatchDescription());
            entryDesc.setText(achFileImportSuccessBatch.getBatchDescription());
            frequency.setText(achFileImportSuccessBatch.getScheduleType());
            expirationDate.setText(achFileImportSuccessBatch.getDateNextScheduled());
            // The recipient total is counted from the recipients array's length rather than read
            // from a response field.
            totalRecipients.setText(String.valueOf(achFileImportSuccessBatch.getRecipients().length));
            totalDebits.setText(String.valueOf(achFileImportSuccessBatch.getTotalDebitAmountInBatch()));

        } else {
            achBatch = FileImportFragment.achFileImportResponse.getBatchs()[position];
            account.setText(CommonUtil.maskAccNo(achBatch.getAccountNo()));
            companyId.setText(achBatch.getBatchId());
            secCode.setText(achBatch.getSecCode());
            batchDesc.setText(achBatch.getBatchDescription());
            entryDesc.setText(achBatch.getBatchDescription());
            frequency.setText(achBatch.getScheduleType());
            expirationDate.setText(achBatch.getDateNextScheduled());
            totalRecipients.setText(String.valueOf(achBatch.getRecipients().length));
            totalDebits.setText(String.valueOf(achBatch.getTotalDebitAmountInBatch()));
        }

        txtTitle.setText("BATCH DETAILS");
        setAdapterSummary();
    }

    /**
     * Creates the adapter with mode 0 for error data or 1 for success data, passing the same
     * batch's recipients array. The mode must match the array type, because the constructor casts
     * the recipients to the type that the mode selects.
     */
    private void setAdapterSummary() {

        if (!isSuccess) {
            fileImportRecipientDetailsAdapter = new FileImportRecipientDetailsAdapter(FileImportBatchDetailsActivity.this,
                0, FileImportFragment.achFileImportResponse.getBatchs()[position].getRecipients());
            batchRecipientsRecyclerView.setAdapter(fileImportRecipientDetailsAdapter);
            fileImportRecipientDetailsAdapter.notifyDataSetChanged();
        } else {
            fileImportRecipientDetailsAdapter = new FileImportRecipientDetailsAdapter(FileImportBatchDetailsActivity.this,
                    1, FileImportFragment.achFileImportSuccessResponse.getResponseData()
                    .getBatchs()[position].getRecipients());
            batchRecipientsRecyclerView.setAdapter(fileImportRecipientDetailsAdapter);
            fileImportRecipientDetailsAdapter.notifyDataSetChanged();

        }

    }

    /**
     * Binds one row per recipient of the shown batch, reading from whichever array the mode
     * filled; the other array stays null.
     */
    public class FileImportRecipientDetailsAdapter
        extends RecyclerView.Adapter<FileImportRecipientDetailsAdapter.MyViewHolder> {

        final Context mContext;
        ACHFileImportResponse.ACHBatch.ACHBatchRecipient[] mAchBatchRecipients;
        ACHFileImportSuccessResponse.ACHFileImportSuccessResponseData.ACHFileImportSuccessBatch
                .ACHFileImportSuccessRecipient[] mAchFileImportSuccessRecipients;

        private final String TAG = "FileImportApprovalDetailsAdapter";
        /**
         * Replaced by the constructor's mode: 0 selects the error-response recipients and any
         * other value the success ones.
         */
        int mfrom = 10;

        /**
         * Casts the untyped recipients to the array type chosen by from; passing an array of the
         * other type throws ClassCastException here.
         */
        public FileImportRecipientDetailsAdapter(Context context, int from, Object recipients) {
            mContext = context;
            if (from == 0) {
                mAchBatchRecipients = (ACHFileImportResponse.ACHBatch.ACHBatchRecipient[]) recipients;
            } else {
                mAchFileImportSuccessRecipients = (ACHFileImportSuccessResponse.ACHFileImportSuccessResponseData
                        .ACHFileImportSuccessBatch.ACHFileImportSuccessRecipient[]) recipients;
            }
            mfrom = from;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_achmanual_recipients_item,
                    parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
            if (mfrom == 0) {
                final ACHFileImportResponse.ACHBatch.ACHBatchRecipient achBatchRecipient = mAchBatchRecipients[position];
                // The recipient name goes into both the account view and the name view.
                holder.textViewAccountAchManualRecipItem.setText(achBatchRecipient.getRecipientName());
                // The amount goes through its string form to a double and is shown with two
                // decimals, so 12.5 becomes "12.50". A value whose string form is not a number,
                // such as null, makes parseDouble throw. String.format uses the default locale for
                // the decimal separator.
                String amountStr = String.valueOf(achBatchRecipient.getAmount());
                double amt = Double.parseDouble(amountStr);
                holder.textViewAmountAchManualRecipItem.setText(String.format("%.2f",amt));
                holder.textViewNameAchManualRecipItem.setText(achBatchRecipient.getRecipientName());

                // The cast needs mContext to be an Activity, and the outer activity is what is
                // passed in. The listener starts the recipient screen for result with request code
                // 300 and the row index, and adds no "success" extra in error mode.
                holder.relativeLayoutAchManualRecipItem.setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, FileImportRecipientDetailsActivity.class);
                    intent.putExtra("position", position);
                    ((Activity) mContext).startActivityForResult(intent, 300);
                });
            } else {
                final ACHFileImportSuccessResponse.ACHFileImportSuccessResponseData.ACHFileImportSuccessBatch
                        .ACHFileImportSuccessRecipient achFileImportSuccessRecipient = mAchFileImportSuccessRecipients[position];
                holder.textViewAccountAchManualRecipItem.setText(achFileImportSuccessRecipient.getRecipientName());
                String amountStr = String.valueOf(achFileImportSuccessRecipient.getAmount());
                double amt = Double.parseDouble(amountStr);
                holder.textViewAmountAchManualRecipItem.setText(String.format("%.2f",amt));
                holder.textViewNameAchManualRecipItem.setText(achFileImportSuccessRecipient.getRecipientName());

                holder.relativeLayoutAchManualRecipItem.setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, FileImportRecipientDetailsActivity.class);
                    // Adds "success" = true alongside the row index, unlike the error branch.
                    intent.putExtra("success", true);
                    intent.putExtra("position", position);
                    ((Activity) mContext).startActivityForResult(intent, 300);
                });
            }
        }

        @Override
        public int getItemCount() {
            // Uses the outer isSuccess rather than mfrom. The two agree because setAdapterSummary
            // passes mode 1 exactly when isSuccess is true, so the array read here is the one the
            // constructor filled.
            return isSuccess ? mAchFileImportSuccessRecipients.length : mAchBatchRecipients.length;
        }

        /**
         * Holds the row's views, found once when the holder is created, so binding doesn't search
         * the layout again.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            final RelativeLayout relativeLayoutAchManualRecipItem;
            final TextView textViewAccountAchManualRecipItem, textViewAmountAchManualRecipItem, textViewNameAchManualRecipItem;
            final LinearLayout linearLayoutAccountAchManualRecipItem, linearLayoutAmountAchManualRecipItem;

            public MyViewHolder(@NonNull View view) {
                super(view);
                relativeLayoutAchManualRecipItem = view.findViewById(R.id.relativeLayoutAchManualRecipItem);
                textViewAccountAchManualRecipItem = view.findViewById(R.id.textViewAccountAchManualRecipItem);
                textViewAmountAchManualRecipItem = view.findViewById(R.id.textViewAmountAchManualRecipItem);
                textViewNameAchManualRecipItem = view.findViewById(R.id.textViewNameAchManualRecipItem);
                linearLayoutAccountAchManualRecipItem = view.findViewById(R.id.linearLayoutAccountAchManualRecipItem);
                linearLayoutAmountAchManualRecipItem = view.findViewById(R.id.linearLayoutAmountAchManualRecipItem);
            }
        }
    }
}
