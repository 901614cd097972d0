/*
 * Lets a user pick a CSV of check issues, parses its rows into PositivePayIssueCSV items with a
 * status for each, and sends them to the server to balance the file. Which controls are visible
 * comes from three shared flags in PositivePayUtil: file chosen, its URI, and rows parsed.
 * onResume, the remove button and the success callback reset or read these flags, and each path
 * then calls handleShowOrHide to redraw. Importing opens the URI's stream, processCSVFile fills
 * the static row list, and ReviewAndSubmitActivity is started. balanceTheFile posts that same list
 * as an encoded JSON payload and keeps the parsed reply in a static field.
 */
package com.ixbebex.arya3.screens.cms.positivepay;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opencsv.CSVReader;
import com.ixbebex.arya3.R;
import com.ixbebex.arya3.dto.PositivePayIssueCSV;
import com.ixbebex.arya3.screens.accounts.AccountsActivity;
import com.ixbebex.arya3.screens.enums.AlertType;
import com.ixbebex.arya3.screens.user.LoginActivity;
import com.ixbebex.arya3.serverobjects.CustomerInquiry.responseData;
import com.ixbebex.arya3.serverobjects.FileImportBalanceTheFileResponse;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PositivePayFileImportFragment extends Fragment {

    private LinearLayout linearLayoutIssueTypeHelp, layoutLinearUploadedFileView;

    private TextView textViewUploadFileImport;
    private CardView cardViewImportFilePositivePay, cardViewBalanceTheFile;
    private ImageButton imageButtonCross;
    /**
     * Declared but never assigned in this class; the methods here use getContext, getActivity or
     * requireContext instead.
     */
    Activity context;
    Uri uri = null;
    private String fileName = "";
    private TextView textViewFileNameCSV;
    private ProgressDialog progressDialog;
    private RecyclerView recyclerViewUploadFileImport;
    /**
     * Static, so the parsed rows outlive this fragment instance. getStatus also reads it while
     * processCSVFile is still filling it, so rows added earlier count when detecting duplicates.
     */
    public static List<PositivePayIssueCSV> positivePayIssueCSVList;
    private CSVFileImportAdapter csvFileImportAdapter;
    /**
     * Holds the last decoded reply from the balance request. It is overwritten on every response,
     * whatever the status.
     */
    public static FileImportBalanceTheFileResponse fileImportBalanceTheFileResponse;

    private static final String TAG = "PositivePayFileImportFragment";

    public PositivePayFileImportFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.positivepay_fileimport_fragment, container, false);
        initViews(view);
        // Starts with the chosen-file row hidden; handleShowOrHide then sets the real visibility
        // from the shared flags.
        layoutLinearUploadedFileView.setVisibility(View.GONE);
        handleShowOrHide();
        textViewUploadFileImport.setOnClickListener(v -> importFile());
        // Removing the file clears all three flags and the parsed rows, so handleShowOrHide falls
        // back to showing only the upload prompt.
        imageButtonCross.setOnClickListener(v -> {
            PositivePayUtil.csvFileUploaded = false;
            PositivePayUtil.csvURI = null;
            PositivePayUtil.csvFileProcessed = false;
            if (positivePayIssueCSVList != null)
                positivePayIssueCSVList.clear();
            if (csvFileImportAdapter != null)
                csvFileImportAdapter.notifyDataSetChanged();
            handleShowOrHide();
        });
        cardViewImportFilePositivePay.setOnClickListener(v -> {
        });
        // The help dialog is not cancelable, so it closes only through its OK button.
        linearLayoutIssueTypeHelp.setOnClickListener(v -> {
            AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
            alertDialog.setMessage("Please Upload your Positive Pay file in CSV format with the following layout " +
                    "\n\nAccount No | Check No | Transaction Indicator (A – Add, D – Delete, V – Void) | Issue Date (MM/DD/YYYY) | Amount | Payee Name " +
                    "\n\nAccount No. and Check No. are mandatory fields. If no Issue Date is provided, the issue will be automatically marked as ‘Void’.");
            alertDialog.setCancelable(false);
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", (dialog, which) -> {
                alertDialog.dismiss();
            });
            alertDialog.show();

        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A file counts as chosen only when the flag is set and a URI is present. The name is then
        // reloaded from the URI because the fragment may have been recreated.
        if (PositivePayUtil.csvFileUploaded && PositivePayUtil.csvURI != null) {
            handleShowOrHide();
            fileName = getFileName(PositivePayUtil.csvURI);
            textViewFileNameCSV.setText(fileName);
        } else {
            // Any half-set state, such as a flag set without a URI, is cleared so the screen never
            // shows a file it cannot open.
            PositivePayUtil.csvFileUploaded = false;
            PositivePayUtil.csvURI = null;
            PositivePayUtil.csvFileProcessed = false;
            if (positivePayIssueCSVList != null)
                positivePayIssueCSVList.clear();
            if (csvFileImportAdapter != null)
                csvFileImportAdapter.notifyDataSetChanged();
            handleShowOrHide();
        }
    }

    private void initViews(View view) {
        linearLayoutIssueTypeHelp = (LinearLayout) view.findViewById(R.id.linearLayoutIssueTypeHelp);
        textViewUploadFileImport = (TextView) view.findViewById(R.id.textViewUploadFileImport);
        cardViewImportFilePositivePay = (CardView) view.findViewById(R.id.cardViewImportFilePositivePay);
        imageButtonCross = (ImageButton) view.findViewById(R.id.imageButtonCrossFileImport);
        layoutLinearUploadedFileView = (LinearLayout) view.findViewById(R.id.linearLayoutFileandCrossFileImport);
        recyclerViewUploadFileImport = (RecyclerView) view.findViewById(R.id.recyclerViewUploadFileImport);
        textViewFileNameCSV = (TextView) view.findViewById(R.id.textViewFileNameCSV);
        cardViewBalanceTheFile = (CardView) view.findViewById(R.id.cardViewBalanceIn);
        TextView importFileTextView = (TextView) view.findViewById(R.id.textViewImportFilePositivePay);
        TextView balanceTheFileTextView = (TextView) view.findViewById(R.id.textViewBalanceInFileImport);
        // The balance action starts hidden. Its click handler is still wired below, so showing the
        // view is enough to enable it.
        balanceTheFileTextView.setVisibility(View.GONE);
        // The import card's label drives parsing: open the chosen URI, parse it into the static
        // list, then hand over to the review screen.
        importFileTextView.setOnClickListener(v ->{
            // Returns null when no URI is stored or the provider cannot open it, which stops the
            // import with a toast.
            InputStream csvInputStream = readInputStreamFromUri(PositivePayUtil.csvURI);
            if (csvInputStream == null) {
                Toast.makeText(getContext(), "Unable to open the selected file.", Toast.LENGTH_SHORT).show();
                return;
            }
            processCSVFile(csvInputStream);
            // The review screen opens after parsing whatever the row count, and receives the file
            // name and a marker that it came from file import.
            Intent intent = new Intent(getContext(), ReviewAndSubmitActivity.class);
            intent.putExtra("fromFileImport","fileImport");
            intent.putExtra("fileName", fileName);
            startActivity(intent);

        });
        balanceTheFileTextView.setOnClickListener(v -> balanceTheFile());
    }

    /**
     * Resolves the screen into one of three states. With no file, only the upload prompt shows.
     * With a file but no parsed rows, the chosen-file row and the import card show. With parsed
     * rows, the chosen-file row and the balance card show.
     */
    private void handleShowOrHide() {
        if (PositivePayUtil.csvFileUploaded && PositivePayUtil.csvURI != null) {
            textViewUploadFileImport.setVisibility(View.GONE);
            layoutLinearUploadedFileView.setVisibility(View.VISIBLE);

        } else {
            // In the no-file state this branch hides the import card, and the second block below
            // hides it again, so the result is the same either way.
            cardViewImportFilePositivePay.setVisibility(View.GONE);
            textViewUploadFileImport.setVisibility(View.VISIBLE);
            layoutLinearUploadedFileView.setVisibility(View.GONE);
            cardViewBalanceTheFile.setVisibility(View.GONE);

        }

        // Runs after the first block and overrides its choices for the cards, so every state ends
        // with at most one of the two cards visible.
        if (PositivePayUtil.csvFileUploaded && PositivePayUtil.csvURI != null && PositivePayUtil.csvFileProcessed) {
            cardViewImportFilePositivePay.setVisibility(View.GONE);
            cardViewBalanceTheFile.setVisibility(View.VISIBLE);
            textViewUploadFileImport.setVisibility(View.GONE);
        } else {
            if (PositivePayUtil.csvFileUploaded && PositivePayUtil.csvURI != null) {
                cardViewImportFilePositivePay.setVisibility(View.VISIBLE);
            } else {
                cardViewImportFilePositivePay.setVisibility(View.GONE);
            }
            cardViewBalanceTheFile.setVisibility(View.GONE);
        }
    }

    /**
     * Opens a chooser for openable text/csv content. The chooser is launched from the host
     * activity with request code 0, so that activity receives the result.
     */
    private void importFile() {
        Log.d(TAG, "importFile: invoked");
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("text/csv");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            Log.d(TAG, "importFile: inside Try");
            getActivity().startActivityForResult(
                    Intent.createChooser(intent, "Select a File to Upload"), 0);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getContext(), "Please install a File Manager.",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Gets a display name for a URI. For example, a file URI with path "/storage/docs/issues.csv"
     * falls through to the path split and yields "issues.csv".
     */
    private String getFileName(Uri uri) {
        String result = null;
        // Only content URIs are queried through the resolver, using the provider's DISPLAY_NAME
        // column from the first row.
        if (uri.getScheme().equals("content")) {
            Cursor cursor = getContext().getContentResolver().query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    cursor.getString(cursor.getColumnIndex(OpenableColumns.SIZE));
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } finally {
                if (cursor != null)
                    cursor.close();
            }
        }
        // This fallback applies when the scheme is not content or the provider gave no name. It
        // keeps everything after the last slash, or the whole path if there is no slash.
        if (result == null) {
            result = uri.getPath();
            int cut = result.lastIndexOf('/');
            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }
        return result;
    }

    /**
     * Any FileNotFoundException is logged and turned into a null return, so callers must check for
     * null before reading.
     */
    private InputStream readInputStreamFromUri(Uri uri) {
        InputStream inputStream = null;
        if (uri != null) {
            try {
                inputStream = getContext().getContentResolver().openInputStream(uri);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        return inputStream;
    }

    /**
     * Reads every data row, pads short rows to six columns, maps them to issues with a computed
     * status, and marks the file as processed only if at least one row was produced.
     */
    private void processCSVFile(InputStream inputStream) {

        // The bytes are decoded as UTF-8 before CSVReader splits them into fields.
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, Charset.forName("UTF-8")));
        List<String[]> result = null;
        try {
            CSVReader csvReader = new CSVReader(bufferedReader);

            // the first row is skipped as the header; readAll takes the remaining rows
            while (csvReader.readNext() != null) {
                result = csvReader.readAll();
            }

            // A fresh list is created on each parse, so an import never appends to the rows of an
            // earlier one.
            positivePayIssueCSVList = new ArrayList<>();

            for (String[] csvData : result) {
                // Short rows are padded with empty strings so indexes 0 to 5 are always valid. For
                // example, "123,45" becomes ["123","45","","","",""]. Extra columns past the sixth
                // are ignored.
                if (csvData.length < 6) {
                    String[] paddedData = new String[]{"", "", "", "", "", ""};
                    System.arraycopy(csvData, 0, paddedData, 0, csvData.length);
                    csvData = paddedData;
                }
                PositivePayIssueCSV positivePayIssueCSV = new PositivePayIssueCSV();
                positivePayIssueCSV.setAccountNo(csvData[0]);
                // The check number is stored in padded form, and getStatus pads it the same way
                // before comparing, so duplicate detection matches like with like.
                positivePayIssueCSV.setCheckNo(CommonUtil.checkNumberPadding(csvData[1]));

                // The status is computed before this row is added to the list, so a row is never
                // compared against itself as a duplicate.
                positivePayIssueCSV.setTransaction_Indicator(getStatus(csvData));
                positivePayIssueCSV.setDate(csvData[3]);
                positivePayIssueCSV.setAmount(csvData[4]);
                positivePayIssueCSV.setPayeeName(csvData[5]);
                positivePayIssueCSV.setFileName(fileName);

                positivePayIssueCSVList.add(positivePayIssueCSV);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // A row count of zero leaves csvFileProcessed false, so handleShowOrHide keeps offering
        // the import card instead of the balance card.
        if (positivePayIssueCSVList.size() > 0) {
            recyclerViewUploadFileImport.setVisibility(View.GONE);
            csvFileImportAdapter = new CSVFileImportAdapter(getContext(), positivePayIssueCSVList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            recyclerViewUploadFileImport.setLayoutManager(layoutManager);
            recyclerViewUploadFileImport.setItemAnimator(new DefaultItemAnimator());
            recyclerViewUploadFileImport.setAdapter(csvFileImportAdapter);
            recyclerViewUploadFileImport.setNestedScrollingEnabled(false);
            csvFileImportAdapter.notifyDataSetChanged();
            PositivePayUtil.csvFileProcessed = true;
        } else {
            PositivePayUtil.csvFileProcessed = false;
        }


    }

    /**
     * Picks one status per row. An unmapped account gives "Account Not Mapped to Customer". A date
     * whose separator does not match gives "Invalid Date". With a usable date, V gives "Void", D
     * gives "Delete", and anything else gives "Pending". Any other result becomes "Duplicate" if
     * an earlier row has the same account and padded check number.
     */
    private String getStatus(String[] csvData) {
        String status;
        if (!isAccountNumberMapped(csvData[0]))
            status = "Account Not Mapped to Customer";
        else {

            // A blank or whitespace-only date takes the branch below, where the amount alone
            // decides the status.
            if (csvData[3] != null && !csvData[3].trim().isEmpty()) {
                if (compareDateFormats(csvData[3])) {
                    if (csvData[4] != null || !csvData[4].equalsIgnoreCase("0.00")) {
                        if (csvData[2].equalsIgnoreCase("V"))
                            status = "Void";
                        else if (csvData[2].equalsIgnoreCase("D"))
                            status = "Delete";
                        else status = "Pending";
                    } else status = "Pending";
                } else status = "Invalid Date";
            } else {
                // With no date, an amount that is present and not "0.00" gives "Pending". A blank
                // amount or "0.00" gives "Void", so a padded row like ["123","45","","","",""] on
                // a mapped account ends up "Void".
                if (csvData[4] != null && !csvData[4].trim().isEmpty() && !csvData[4].equalsIgnoreCase("0.00")) {
                    status = "Pending";
                } else status = "Void";
            }
        }
        // Rows already rejected for their account or date keep that status and are never
        // relabelled as duplicates.
        if (!status.equalsIgnoreCase("Account Not Mapped to Customer") && !status.equalsIgnoreCase("Invalid Date")) {
            if (positivePayIssueCSVList.size() > 0) {
                // The key joins the account number and the padded check number. The match ignores
                // case and stops at the first earlier row that matches.
                String csvDataToCheck = csvData[0] + CommonUtil.checkNumberPadding(csvData[1]);
                for (PositivePayIssueCSV issue : positivePayIssueCSVList) {
                    if (csvDataToCheck.equalsIgnoreCase(issue.getAccountNo() + issue.getCheckNo())) {
                        status = "Duplicate";
                        break;
                    }

                }
            }
        }

        return status;

    }

    /**
     * Scans the customer's positive pay accounts, read from the static inquiry response on
     * AccountsActivity, for a case-insensitive account number match. It returns false when none
     * match.
     */
    private boolean isAccountNumberMapped(String accNo) {
        boolean ifAccNumberMapped = false;
        responseData.CustomerPositivePayAccounts[] customerPositivePayAccounts = AccountsActivity.customerInquiry.getResponseData().getCustomerPositivePayAccounts();
        for (responseData.CustomerPositivePayAccounts positivePayAccount : customerPositivePayAccounts) {
            if (accNo.equalsIgnoreCase(positivePayAccount.getAccountNo())) {
                ifAccNumberMapped = true;
                break;
            }
        }
        return ifAccNumberMapped;
    }

    /**
     * Checks only the separator, not the actual date. A value passes if it uses the same separator
     * as the user's short date format and not the other one. Values with neither separator never
     * pass.
     */
    private boolean compareDateFormats(String date) {
        boolean ifFormatMatches = false;
        // The expected format comes from the static login response, so that response must already
        // be populated.
        String dateFormat = LoginActivity.loginResponse.getResponseData().getDateTimeFormats().getShortDate();
        if (dateFormat.contains("/")) {
            if (date.contains("/") && !date.contains("-"))
                ifFormatMatches = true;
        } else if (dateFormat.contains("-")) {
            if (date.contains("-") && !date.contains("/"))
                ifFormatMatches = true;
        }
        return ifFormatMatches;
    }

    /**
     * Sends every parsed row as one request. A progress dialog blocks input until the request
     * either errors or responds.
     */
    private void balanceTheFile() {

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getResources().getString(R.string.pleasewait_fileimport));
        progressDialog.setCancelable(false);
        progressDialog.show();
        String requestURI = getResources().getString(R.string.BASE_URL) + "add/file/issue/input";

        JSONArray jsonArray = new JSONArray();

        // Each row becomes one JSON object, and its computed status is sent under the key
        // "status". A JSONException for a row is logged and the object is still added.
        for (int i = 0; i < positivePayIssueCSVList.size(); i++) {

            JSONObject postData = new JSONObject();
            try {
                postData.accumulate("accountNo", positivePayIssueCSVList.get(i).getAccountNo());
                postData.accumulate("checkNo", positivePayIssueCSVList.get(i).getCheckNo());
                postData.accumulate("issueDate", positivePayIssueCSVList.get(i).getDate());
                postData.accumulate("amount", positivePayIssueCSVList.get(i).getAmount());
                postData.accumulate("payeeName", positivePayIssueCSVList.get(i).getPayeeName());
                postData.accumulate("status", positivePayIssueCSVList.get(i).getTransaction_Indicator());
                postData.accumulate("fileName", fileName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArray.put(postData);

        }

        JSONObject payloadObj = new JSONObject();
        try {
            payloadObj.accumulate("fileIssueInputList", jsonArray);
            // The inner payload is flagged as encrypted, then encoded as a whole with the shared
            // encryption key below.
            payloadObj.accumulate("isEncrypted", true);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "Enquiry API  call begin");


        // The envelope carries the encoded payload in data, a SHA-256 of the same key in data2,
        // and a fixed resource string in data3.
        String ciphertext = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, payloadObj);

        String data2 = JwtSecurity.SHA256(CommonUtil.encryptionKey);


        JSONObject postData = new JSONObject();
        try {
            postData.accumulate("data", ciphertext);
            postData.accumulate("data2", data2);
            postData.accumulate("data3", getResources().getString(R.string.data3));

        } catch (JSONException e) {

        }

        // requireContext throws if the fragment is no longer attached when the request is built.
        VolleyUtils.requestPostJSON(requireContext(), requestURI, postData, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                // Only the network-unreachable message is shown to the user. Other errors just
                // close the progress dialog.
                if (message.equalsIgnoreCase("Network not reachable"))
                    CommonUtil.okAlert(getContext(), message, () -> {
                    });

                progressDialog.dismiss();
            }

            @Override
            public void onResponse(Object response) {
                progressDialog.dismiss();
                // The reply is decoded from its JWT form and parsed into the response type before
                // its status is checked.
                fileImportBalanceTheFileResponse = VolleyUtils.parseGsonResponse(JwtSecurity.decodeToJSON("", response.toString()), FileImportBalanceTheFileResponse.class);
                // A non-200 status only dismisses the dialog, and the parsed rows and flags stay
                // as they were.
                if (fileImportBalanceTheFileResponse.getStatus() == 200) {

                    CommonUtil.showCustomAlert(getContext(), fileImportBalanceTheFileResponse.getResponseData().getMessage(), AlertType.SUCCESS, () -> {
                        // On success the state is reset only after the user acknowledges the
                        // alert. The screen then returns to the upload prompt and the review
                        // screen opens with request code 123 through the host activity.
                        PositivePayUtil.csvFileUploaded = false;
                        PositivePayUtil.csvURI = null;
                        PositivePayUtil.csvFileProcessed = false;
                        if (csvFileImportAdapter != null)
                            csvFileImportAdapter.notifyDataSetChanged();
                        if (positivePayIssueCSVList != null)
                            positivePayIssueCSVList.clear();
                        handleShowOrHide();

                        Intent intent = new Intent(getActivity(), ReviewAndSubmitActivity.class);
                        intent.putExtra("from", 0);
                        getActivity().startActivityForResult(intent, 123);

                    });

                }
            }
        });

    }

    /**
     * Shows a non-cancelable message whose OK button finishes the host activity. getContext must
     * be non-null at that point or requireNonNull throws.
     */
    private void showAlert(String message) {
        Log.d("in show alert", "entered");
        android.app.AlertDialog.Builder adb = new android.app.AlertDialog.Builder(getContext());
        adb.setMessage(message);
        adb.setTitle("");
        adb.setCancelable(false);
        adb.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ((Activity) Objects.requireNonNull(getContext())).finish();
            }
        });


        adb.show();

    }
}
