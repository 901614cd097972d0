/*
 * Shows one account's transactions for the year ending today. It loads them through an encoded
 * POST request, turns them into date-header and transaction rows for a RecyclerView, filters the
 * rows by typed text, and exports them as a file fetched by the system download manager.
 * onCreateView binds the views, computes the date window, fills the spinner from the account list
 * held statically by AccountsActivity, and starts loading the header logo. Picking an account
 * calls getTransactionHistory, whose response replaces both accountTransactionData and
 * copySearchTransactionsList. The filter always searches copySearchTransactionsList and writes its
 * result into accountTransactionData. Export reuses the account, dates and logo those steps left
 * behind, and rotation swaps between a spinner layout and a header layout, rebuilding the adapter
 * each time.
 */
package com.ixbebex.arya3.screens.mpassbook;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.auth0.jwt.internal.org.apache.commons.codec.binary.Base64;
import com.ixbebex.arya3.R;
import com.ixbebex.arya3.dto.AccountTransactionData;
import com.ixbebex.arya3.screens.accounts.AccountsActivity;
import com.ixbebex.arya3.screens.enums.Country;
import com.ixbebex.arya3.screens.user.LoginActivity;
import com.ixbebex.arya3.serverobjects.CustomerInquiry.customerAccounts;
import com.ixbebex.arya3.serverobjects.exportresponse.ExportResponse;
import com.ixbebex.arya3.serverobjects.failedscenario.ResponseFailed;
import com.ixbebex.arya3.serverobjects.transactionInquiry.TransactionInquiry;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.utils.StaticAccountTransactionsList;
import com.ixbebex.arya3.volleyService.MySingleton;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import java.io.ByteArrayOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link PassbookFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class PassbookFragment extends Fragment implements AdapterView.OnItemSelectedListener,Filterable {
    private static final String TAG = "MPassBookActivity";

    /**
     * Rows the adapter is currently showing. Each fetch and each filter result replaces this list,
     * and the download buttons read its size to decide whether to export. A search with no matches
     * leaves it empty, so download then reports that no transactions are available.
     */
    private List<AccountTransactionData> accountTransactionData = new ArrayList<>();
    /**
     * Full result of the last fetch, the same list object that accountTransactionData pointed to
     * when the fetch finished. The filter searches only this list, so shortening or widening the
     * query always starts from every fetched row, not from the previous filter output.
     */
    private List<AccountTransactionData> copySearchTransactionsList = new ArrayList<>();
    /**
     * Holds the last published filter result; publishResults recreates it on each call.
     */
    private List<AccountTransactionData> searchTransactionsList = new ArrayList<>();

    private RecyclerView recyclerView;
    /**
     * Spinner labels. Index 0 is the "Select Account" placeholder, so label i belongs to customer
     * account i-1.
     */
    private ArrayList<String> accountList =new ArrayList<>();
    /**
     * Maps each spinner label (nickname plus masked number) back to its account object. If two
     * accounts produce the same label, the later put replaces the earlier one.
     */
    private HashMap<String, customerAccounts> accountsHashMap = new HashMap<>();
    /**
     * Account used by the last fetch. exportTransHistory reads its nickname and type, so an export
     * needs a fetch to have run first.
     */
    private customerAccounts accounts;

    private Spinner spinnerFromAccount;
    private TextView fromAccountTextView;
    private LinearLayout horizontalHeader,verticalHeader;

    private TextView accountNumber;
    private TextView betweenDates;
    private ImageView search;
    private ImageView downloadPdf;
    private EditText searchEditText;
    /**
     * Spinner position of the current choice. 0 means the placeholder, which starts no fetch and
     * makes the download buttons ask for an account; the dropdown highlights this position when it
     * is not 0.
     */
    private int accountNumberSelectedItem = 0;

    /**
     * customerId and custName come from default shared preferences and userID from the static
     * login response. accNo is set by each fetch and shown on the landscape label.
     */
    private String customerId = "", accNo = "", userID = "", custName = "";
    /**
     * Both are paging values for the inquiry request. start keeps its initial 0 because nothing
     * here assigns it; translength is loaded from the login page configuration before each paged
     * request.
     */
    private int start = 0;
    private int translength = 0;

    /**
     * Query window written by getBetweenDates in the region's date pattern; the inquiry and export
     * requests both send these two strings.
     */
    private String fromTransDate = "", toTrnsDate = "";

    /**
     * Passed to every new PassbookAdapter so rows bind in the style of the current orientation.
     */
    private boolean isLandscape = false;
    private PassbookAdapter passbookAdapter = null;
    /**
     * Keys that newInstance writes into the arguments bundle; nothing in this class reads them
     * back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Base64 text of the header logo PNG. The image request callback fills it asynchronously, and
     * India exports send it.
     */
    private String bankLogo = "";
    private String accName = "";
    private String accountName = "";
    /**
     * Dialog for a history fetch. Every fetch creates a new one in this field, and both response
     * callbacks dismiss it.
     */
    private ProgressDialog progressDialog;

    public PassbookFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment PassbookFragment.
     */
    public static PassbookFragment newInstance(String param1, String param2) {
        PassbookFragment fragment = new PassbookFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // Arguments set through setArguments are kept by the framework when it re-creates the
        // fragment, unlike constructor parameters.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_passbook, container, false);
        // Starts with no highlighted dropdown entry until the user picks an account.
        accountNumberSelectedItem = 0;
        // Both branches inflate the same layout again, replacing the first inflation, and differ
        // only in the isLandscape value recorded before initViews binds the fields.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            view = inflater.inflate(R.layout.fragment_passbook, container, false);
            isLandscape = false;
            initViews(view);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            view = inflater.inflate(R.layout.fragment_passbook, container, false);
            isLandscape = true;
            initViews(view);
        }

        // getString returns null for a missing key, so customerId and custName may be null here.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        customerId = preferences.getString("CUSTOMERID", null);
        // This user id later goes inside the encoded token that names the exported file.
        userID = LoginActivity.loginResponse.getResponseData().getUserId();
        custName = preferences.getString("custName", null);

        // Must run after initViews, because it writes the window text into betweenDates.
        getBetweenDates();
        // Clearing first keeps the placeholder at index 0 when the view is created again.
        // accountsHashMap is not cleared, but re-adding the same labels overwrites their entries.
        accountList.clear();
        accountList.add("Select Account");

        // With two accounts the list ends up as the placeholder followed by "nick1 - masked1" and
        // "nick2 - masked2". Positions 1 and 2 then resolve through accountsHashMap to the first
        // and second account objects.
        for(int i=0; i < AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts().length; i++) {
            String accountNumber = AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo();
            accName = CommonUtil.fetchNickName(AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i].getAccountNo());
            String maskedAccNo = CommonUtil.maskAccNo(accountNumber);
            String spinnerAccountText = accName + " - " + maskedAccNo;
            accountList.add(spinnerAccountText);
            accountsHashMap.put(spinnerAccountText, AccountsActivity.customerInquiryCopy.getResponseData().getCustomerAccounts()[i]);
        }

        // Plain dropdown adapter over accountList, with getDropDownView overridden to mark the
        // current choice.
        ArrayAdapter aa = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_dropdown_item, accountList) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View mView = super.getDropDownView(position, convertView, parent);
                TextView mTextView = (TextView) super.getView(position, convertView, parent);

                // Only a real account choice is coloured, with a blue background and white text;
                // the placeholder at position 0 is never highlighted.
                if (position == accountNumberSelectedItem && position != 0) {
                    mView.setBackgroundColor(getResources().getColor(R.color.backgroundblue));
                    mTextView.setTextColor(getResources().getColor(R.color.white));
                }
                return mView;
            }
        };
        spinnerFromAccount.setAdapter(aa);

        // Asks for storage write permission up front with request code 101. Nothing here handles
        // the result; exportTransHistory checks the permission again before each export.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 101);
        }

        // Returns straight away with the current value of bankLogo. The encoded image is written
        // into bankLogo only when the asynchronous request finishes, so an export started before
        // then sends the earlier value.
        bankLogo = getByteArrayFromImageURL(getResources().getString(R.string.Branding_URL) + "/imgs/branding/EN/header_logo.png");
        return view;
    }

    /**
     * Sets the window from the same day one year back to today and writes it into the betweenDates
     * label.
     */
    private void getBetweenDates() {
        try {

            SimpleDateFormat simpleDateFormat;

            // Any geo other than IN uses month-first MM/dd/yyyy; IN uses day-first dd/MM/yyyy. Day
            // d of month m in year Y therefore shows as m/d/Y outside India and d/m/Y inside it.
            if (!LoginActivity.loginResponse.getResponseData().getGeo().equalsIgnoreCase("IN")) {
                simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy");
                Log.i(TAG, "simple date format for US: "+simpleDateFormat);
            }
            else {
                simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                Log.i(TAG, "simple date format for India: "+simpleDateFormat);
            }
            java.util.Calendar cal = java.util.Calendar.getInstance();

            Date date = Calendar.getInstance().getTime();
            date = new Date();
            System.out.println("Current time => " + simpleDateFormat.format(date));
            String currentDate = simpleDateFormat.format(date);

            java.util.Calendar cal1 = java.util.Calendar.getInstance();
            cal1.setTime(date);
            // Changing only the YEAR field keeps day and month, so the window starts on the same
            // calendar day of the previous year.
            cal1.set(Calendar.YEAR, cal1.get(Calendar.YEAR) - 1);
            fromTransDate = simpleDateFormat.format(cal1.getTime());

            toTrnsDate = currentDate;
            betweenDates.setText("Between " + fromTransDate + " to " + toTrnsDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds view fields, sets up the recycler, and attaches the spinner, download, search-text and
     * clear-icon listeners. It has to run before anything touches these fields.
     */
    private void initViews(View view){
        // The activity's static back and download buttons start hidden; onConfigurationChanged
        // shows them only in landscape, where the in-fragment download icon is hidden.
        MPassBookActivity.backButton.setVisibility(View.GONE);
        MPassBookActivity.downloadPdf.setVisibility(View.GONE);

        spinnerFromAccount = (Spinner) view.findViewById(R.id.spinnerFromAccount);
        fromAccountTextView = (TextView) view.findViewById(R.id.fromAccountTextView);
        accountNumber = (TextView) view.findViewById(R.id.accountNumber);
        betweenDates = (TextView) view.findViewById(R.id.betweenDates);
        search = (ImageView) view.findViewById(R.id.search);
        searchEditText = (EditText) view.findViewById(R.id.searchEditText);
        downloadPdf = (ImageView) view.findViewById(R.id.downloadPdf);

        horizontalHeader=(LinearLayout) view.findViewById(R.id.horizontalLayout);
        verticalHeader=(LinearLayout) view.findViewById(R.id.verticalLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerViewPassbook);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);

        accountNumberSelectedItem = 0;

        spinnerFromAccount.setOnItemSelectedListener(this);

        // Exports only when rows are shown. Otherwise it asks for an account if the placeholder is
        // selected, and if not, reports that there are no transactions.
        downloadPdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (accountTransactionData.size() > 0) {
                    exportTransHistory("pdf");
                } else {
                    if (accountNumberSelectedItem == 0) {
                        Toast.makeText(getActivity(), "Please select account.", Toast.LENGTH_SHORT).show();
                    } else if (accountTransactionData.size() == 0) {
                        Toast.makeText(getActivity(), "Transactions not available for selected account", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // Same rule as the in-fragment icon, for the activity's toolbar button used in landscape.
        MPassBookActivity.downloadPdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (accountTransactionData.size() > 0) {
                    exportTransHistory("pdf");
                } else {
                    if (accountNumberSelectedItem == 0) {
                        Toast.makeText(getActivity(), "Please select account.", Toast.LENGTH_SHORT).show();
                    } else if (accountTransactionData.size() == 0) {
                        Toast.makeText(getActivity(), "Transactions not available for selected account", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // Each change swaps the trailing icon (search when empty, close when non-empty) and runs
        // the filter on the new text.
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Drawable img;
                if (charSequence.length() == 0) {
                    img = search.getContext().getResources().getDrawable(R.drawable.ic_search_24);
                    searchEditText.setCompoundDrawablesWithIntrinsicBounds( null, null, img, null);
                } else if (charSequence.length() > 0) {
                    img = search.getContext().getResources().getDrawable(R.drawable.ic_close_blue_24);
                    searchEditText.setCompoundDrawablesWithIntrinsicBounds( null, null, img, null);
                }
                // Android's Filter runs performFiltering on a worker thread and publishResults on
                // the UI thread, so rows are replaced only after this call returns.
                getFilter().filter(charSequence);
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        searchEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A tap on the trailing drawable clears the search text
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    // Index 2 of getCompoundDrawables is the right-hand drawable set by the text
                    // watcher. A release whose X is within that drawable's width from the view's
                    // right edge counts as a tap on the icon.
                    if(event.getRawX() >= (searchEditText.getRight() - searchEditText.getCompoundDrawables()[2].getBounds().width())) {
                        if(searchEditText.getText().toString().length() > 0){
                            // Clearing the text fires onTextChanged, which restores the search
                            // icon and re-filters with an empty query, showing every fetched row
                            // again.
                            searchEditText.setText("");
                        }
                        // Consumes taps on the icon even when the text is already empty, so they
                        // do not reach the normal EditText handling.
                        return true;
                    }
                }
                // Any other touch falls through to normal EditText behaviour such as moving the
                // cursor.
                return false;
            }
        });
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Stored even for position 0, so the download handlers and the dropdown highlight can tell
        // that the placeholder is selected.
        accountNumberSelectedItem = i;
        if (i > 0) {
            if (i > 0) {
                // Empties the search box before the new account's rows arrive, so the icon resets
                // and the next filter starts with no query.
                searchEditText.setText("");
                getTransactionHistory();
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Moves between the portrait layout (spinner, vertical header, in-fragment download icon) and
     * the landscape layout (account-number label, horizontal header, activity back and download
     * buttons).
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if(newConfig.orientation==Configuration.ORIENTATION_LANDSCAPE){

            spinnerFromAccount.setVisibility(View.GONE);
            fromAccountTextView.setVisibility(View.GONE);
            accountNumber.setVisibility(View.VISIBLE);
            horizontalHeader.setVisibility(View.VISIBLE);
            verticalHeader.setVisibility(View.GONE);
            downloadPdf.setVisibility(View.GONE);
            MPassBookActivity.backButton.setVisibility(View.VISIBLE);
            MPassBookActivity.downloadPdf.setVisibility(View.VISIBLE);

            isLandscape = true;
            // accNo stays empty until a fetch has run, so the label keeps its layout text before
            // then.
            if (accNo != null && !accNo.equalsIgnoreCase("")) {
                accountNumber.setText("Account Number "+accNo);
            }
            // A new adapter is built instead of notifying the old one, because orientation is only
            // passed in through the constructor.
            passbookAdapter = new PassbookAdapter(getActivity(),accountTransactionData,isLandscape);
            recyclerView.setAdapter(passbookAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setHasFixedSize(true);
            passbookAdapter.notifyDataSetChanged();
        }
        else{
            isLandscape = false;
            MPassBookActivity.backButton.setVisibility(View.GONE);
            MPassBookActivity.downloadPdf.setVisibility(View.GONE);
            spinnerFromAccount.setVisibility(View.VISIBLE);
            fromAccountTextView.setVisibility(View.VISIBLE);
            accountNumber.setVisibility(View.GONE);
            downloadPdf.setVisibility(View.VISIBLE);
            horizontalHeader.setVisibility(View.GONE);
            verticalHeader.setVisibility(View.VISIBLE);
            // Same rebuild as the landscape branch, so the rows bind in portrait style with the
            // rows currently shown.
            passbookAdapter = new PassbookAdapter(getActivity(),accountTransactionData,isLandscape);
            recyclerView.setAdapter(passbookAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setHasFixedSize(true);
            passbookAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds an inquiry for the chosen account and window, wraps it in the encoded envelope, and
     * posts it. On success it flattens the grouped response into header and transaction rows and
     * shows them.
     */
    private void getTransactionHistory() {

        try{

            Log.d("getTransactionHistory", "Invoked   --");

            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage(getResources().getString(R.string.loadingtransactions_accounttransactionsactivityfragment));
            // Not cancellable, so the dialog stays until a callback dismisses it; both onError and
            // onResponse do.
            progressDialog.setCancelable(false);
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }

            String URL = getResources().getString(R.string.BASE_URL)+"v3/transaction/inquiry";

            // The lookup uses the spinner's label text, so it depends on the map keys being
            // exactly the labels built in onCreateView.
            accounts = accountsHashMap.get(spinnerFromAccount.getSelectedItem().toString());

            JSONObject reqJSON = new JSONObject();
            try {

                String accountNickName = CommonUtil.fetchNickName(accounts.getAccountNo());
                // accNo is updated before the request is sent, so the landscape label and export
                // use this account even if the request then fails.
                accNo = accounts.getAccountNo();

                reqJSON.accumulate("accountCategory", accountNickName);
                reqJSON.accumulate("accountType", accounts.getAccountType());
                reqJSON.accumulate("accountNo", accounts.getAccountNo());
                reqJSON.accumulate("customerId",customerId);

                // Paging fields are sent only when core pagination is on. A US CUMember always
                // asks for rows 0 to 50. Everyone else sends start (0) and the configured page
                // size, so a page size of 20 gives start 0 and length 20.
                if (LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getAccountActivitiesDetails().getIsCorePagination()) {
                    translength = LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getAccountActivitiesDetails().getPageSize();
                    if (LoginActivity.loginResponse.getResponseData().getGeo().equalsIgnoreCase("US") && LoginActivity.loginResponse.getResponseData().getCustomerRole().equalsIgnoreCase("CUMember")) {
                        reqJSON.accumulate("start", 0);
                        reqJSON.accumulate("length", 50);
                    }
                    else {
                        reqJSON.accumulate("start", start);
                        reqJSON.accumulate("length", translength);
                    }
                }
                Log.i(TAG, "getTransactionHistory: From FiltersActivity : " + getActivity().getIntent().hasExtra("fromFiltersActivity"));
                // Nests the dates as queryDate → fromDate/toDate → date, using the strings from
                // getBetweenDates.
                JSONObject queryDateJSON = new JSONObject();
                JSONObject queryFromDateJSON = new JSONObject();
                queryFromDateJSON.accumulate("date", fromTransDate);

                JSONObject queryToDateJSON = new JSONObject();
                queryToDateJSON.accumulate("date", toTrnsDate);

                queryDateJSON.accumulate("fromDate", queryFromDateJSON);
                queryDateJSON.accumulate("toDate", queryToDateJSON);
                reqJSON.accumulate("queryDate", queryDateJSON);

                reqJSON.accumulate("source", "ALL");
                reqJSON.accumulate("transactionType", "BOTH");
                reqJSON.accumulate("isEncrypted", true);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The whole request travels as an envelope: data holds JwtSecurity.encodeJSON of the
            // request under CommonUtil.encryptionKey, data2 holds JwtSecurity.SHA256 of that key,
            // and data3 holds a resource string. Export builds the same envelope.
            String secretKey = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, reqJSON);
            String secretKeySHA256 = JwtSecurity.SHA256(CommonUtil.encryptionKey);
            JSONObject secretData = new JSONObject();
            try {
                secretData.accumulate("data",secretKey);
                secretData.accumulate("data2",secretKeySHA256);
                secretData.accumulate("data3", getResources().getString(R.string.data3));
            } catch (JSONException e) {
            }

            VolleyUtils.requestPostJSON(requireContext(), URL, secretData, new VolleyResponseListener() {
                @Override
                public void onError(String message) {
                    // Error handling: a body that cannot be parsed is shown raw, a parsed status
                    // of "400" shows no alert, and any other status shows the server message. The
                    // dialog is dismissed in all three cases.
                    ResponseFailed responseFailed = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                    if (responseFailed == null) {
                        CommonUtil.okAlert(getContext(), message, ()-> {
                        });
                    } else if (!responseFailed.getStatus().equals("400")) {
                        CommonUtil.okAlert(getContext(), responseFailed.getResponseData().getMessage(), ()-> {
                        });
                    }
                    progressDialog.dismiss();
                }

                @Override
                public void onResponse(Object response) {
                    progressDialog.dismiss();

                    boolean isCorePagination = LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getAccountActivitiesDetails().getIsCorePagination();
                    // The body goes through JwtSecurity.decodeToJSON and is then parsed into
                    // TransactionInquiry. A null parse returns early and leaves the previous rows
                    // on screen.
                    String decodePayload = JwtSecurity.decodeToJSON("", response.toString());
                    TransactionInquiry transactionInquiry = VolleyUtils.parseGsonResponse(decodePayload, TransactionInquiry.class);
                    if (transactionInquiry == null) {
                        return;
                    }

                    // A new list is assigned rather than clearing the old one, because
                    // copySearchTransactionsList and the static holder still point at the previous
                    // list until they are reassigned below.
                    accountTransactionData = new ArrayList<>();

                    // Flattening example: a response with two dates holding 3 and 1 transactions
                    // gives 6 rows, in the order header, 3 transactions, header, 1 transaction.
                    // Headers have item type 0 and transactions item type 1.
                    for (int i = 0; i < transactionInquiry.getResponseData().getTransactions().length; i++) {

                        String dateofTrans = transactionInquiry.getResponseData().getTransactions()[i].getDate();
                        // This local shadows the field of the same name, so rows are appended
                        // through PassbookFragment.this.accountTransactionData.
                        AccountTransactionData accountTransactionData =
                                new AccountTransactionData();
                        // section header row
                        accountTransactionData.setItemType(0);
                        accountTransactionData.setDate(transactionInquiry.getResponseData().getTransactions()[i].getDate());
                        accountTransactionData.setTotalRecords(transactionInquiry.getResponseData().getTotalRecords());
                        PassbookFragment.this.accountTransactionData.add(accountTransactionData);

                        for (int j = 0; j < transactionInquiry.getResponseData().getTransactions()[i].getTransactionsData().length; j++) {

                            // The debit and credit field sets both receive the same source values
                            // (current amount, running balance, description, reference). Either
                            // getter pair therefore returns the same data, and debitOrCredit is
                            // stored as the transaction type.
                            String debitValue, debitBalance, debitName, debitAddress, debitOrCredit, dateTransaction;
                            debitValue = transactionInquiry.getResponseData().getTransactions()[i].getTransactionsData()[j].getCurrentAmount();
                            debitBalance = transactionInquiry.getResponseData().getTransactions()[i].getTransactionsData()[j].getStmtRunningBal();
                            debitName = transactionInquiry.getResponseData().getTransactions()[i].getTransactionsData()[j].getDescription();
                            debitAddress = transactionInquiry.getResponseData().getTransactions()[i].getTransactionsData()[j].getReference();
                            debitOrCredit = transactionInquiry.getResponseData().getTransactions()[i].getTransactionsData()[j].getDebitOrCredit();
                            dateTransaction = transactionInquiry.getResponseData().getTransactions()[i].getTransactionsData()[j].getPostedDate().getDate();

                            String creditValue, creditBalance, creditName, creditAddress;
                            creditValue = transactionInquiry.getResponseData().getTransactions()[i].getTransactionsData()[j].getCurrentAmount();
                            creditBalance = transactionInquiry.getResponseData().getTransactions()[i].getTransactionsData()[j].getStmtRunningBal();
                            creditName = transactionInquiry.getResponseData().getTransactions()[i].getTransactionsData()[j].getDescription();
                            creditAddress = transactionInquiry.getResponseData().getTransactions()[i].getTransactionsData()[j].getReference();

                            AccountTransactionData accountTransactionData1 =
                                    new AccountTransactionData();
                            accountTransactionData1.setTransactionDebitAmount(debitValue);
                            accountTransactionData1.setTransactionDebitBalance(debitBalance);
                            accountTransactionData1.setTransactionDebitTitle(debitName);
                            accountTransactionData1.setTransactionDebitDescription(debitAddress);
                            accountTransactionData1.setTransactionType(debitOrCredit);

                            accountTransactionData1.setDate(dateofTrans);
                            // The group date is parsed as dd-MM-yyyy. A date in any other pattern
                            // throws ParseException, which is printed, and dateTime is left unset
                            // while the string date is still kept.
                            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("dd-MM-yyyy");
                            try {
                                accountTransactionData1.setDateTime(
                                        simpleDateFormat1.parse(dateofTrans)
                                );
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            // transaction row
                            accountTransactionData1.setItemType(1);

                            accountTransactionData1.setDateOfTrans(dateTransaction);
                            // The numeric sequence is stored as text; getCheckNumber and the other
                            // getters are copied as returned.
                            accountTransactionData1.setSequenceNumber(String.valueOf(transactionInquiry.getResponseData().getTransactions()[i].getTransactionsData()[j].getSequence()));
                            accountTransactionData1.setCheckNumber(transactionInquiry.getResponseData().getTransactions()[i].getTransactionsData()[j].getCheckNumber());
                            accountTransactionData1.setEntryDate(transactionInquiry.getResponseData().getTransactions()[i].getTransactionsData()[j].getEntryDate().getDate());
                            accountTransactionData1.setPostedDate(transactionInquiry.getResponseData().getTransactions()[i].getTransactionsData()[j].getPostedDate().getDate());
                            accountTransactionData1.setTransCode(transactionInquiry.getResponseData().getTransactions()[i].getTransactionsData()[j].getTranscode());
                            accountTransactionData1.setPaperItem(transactionInquiry.getResponseData().getTransactions()[i].getTransactionsData()[j].getIsPaperItem());

                            accountTransactionData1.setTransactionCreditAmount(creditValue);
                            accountTransactionData1.setTransactionCreditBalance(creditBalance);
                            accountTransactionData1.setTransactionCreditTitle(creditName);
                            accountTransactionData1.setTransactionCreditDescription(creditAddress);
                            accountTransactionData1.setPrincipal(transactionInquiry.getResponseData().getTransactions()[i].getTransactionsData()[j].getPrincipal());
                            accountTransactionData1.setInterest(transactionInquiry.getResponseData().getTransactions()[i].getTransactionsData()[j].getInterest());

                            PassbookFragment.this.accountTransactionData.add(accountTransactionData1);

                        }
                    }

                    for (int i=0;i < accountTransactionData.size();i++) {
                        AccountTransactionData dataSplit = accountTransactionData.get(i);

                    }
                    // Keeps the new rows in StaticAccountTransactionsList's static field, where
                    // they outlive this fragment.
                    StaticAccountTransactionsList.accountTransactionData = null;
                    StaticAccountTransactionsList.accountTransactionData = accountTransactionData;

                    // The adapter is rebuilt with the current orientation flag so the new rows
                    // show at once.
                    passbookAdapter = new PassbookAdapter(getActivity(), accountTransactionData,isLandscape);
                    recyclerView.setAdapter(passbookAdapter);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    recyclerView.setHasFixedSize(true);
                    passbookAdapter.notifyDataSetChanged();

                    // The same list object as accountTransactionData; later filters treat it as
                    // the complete set.
                    copySearchTransactionsList = accountTransactionData;

                }
            });
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Asks the server to generate a file of the current window for the chosen account, then
     * downloads it. Without write permission it only requests the permission, so the user has to
     * tap again after granting it.
     */
    public void exportTransHistory(String downloadType){

        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // This dialog is local and separate from the fetch dialog field, and is dismissed by
            // either callback.
            final ProgressDialog progressDialog = new ProgressDialog(getContext());
            progressDialog.setMessage(getResources().getString(R.string.loading_accounttransactionsactivityfragment));
            progressDialog.setCancelable(false);
            progressDialog.show();

            String URL = getResources().getString(R.string.BASE_URL)+"transaction/inquiry/download";
            JSONObject reqJSON = new JSONObject();
            try {
                // Uses accounts and accNo from the last fetch, which are therefore the same
                // account as the rows on screen.
                reqJSON.accumulate("accountCategory",CommonUtil.fetchNickName(accounts.getAccountNo()));
                reqJSON.accumulate("customerId", customerId);
                reqJSON.accumulate("accountType", accounts.getAccountType());
                reqJSON.accumulate("accountNo", accNo);

                JSONObject queryDateJSON = new JSONObject();
                JSONObject queryFromDateJSON = new JSONObject();

                String address1 = AccountsActivity.customerInquiry.getResponseData().getDefaultAddress().getAddressLine1();
                String address2 = AccountsActivity.customerInquiry.getResponseData().getDefaultAddress().getAddressLine2();
                String country = AccountsActivity.customerInquiry.getResponseData().getDefaultAddress().getCountryCode();
                String city = AccountsActivity.customerInquiry.getResponseData().getDefaultAddress().getCity();
                String states = AccountsActivity.customerInquiry.getResponseData().getDefaultAddress().getState();
                String zip = AccountsActivity.customerInquiry.getResponseData().getDefaultAddress().getZip();

                JSONObject queryToDateJSON = new JSONObject();

                queryFromDateJSON.accumulate("date", fromTransDate);

                queryToDateJSON.accumulate("date", toTrnsDate);

                queryDateJSON.accumulate("fromDate", queryFromDateJSON);
                queryDateJSON.accumulate("toDate", queryToDateJSON);
                reqJSON.accumulate("queryDate", queryDateJSON);

                reqJSON.accumulate("source", "ALL");
                reqJSON.accumulate("transactionType", "BOTH");
                reqJSON.accumulate("download", downloadType);
                // Only India requests include the customer name and the Base64 logo.
                if (CommonUtil.getCountry() == Country.IN) {
                    reqJSON.accumulate("customerName", LoginActivity.loginResponse.getResponseData().getCustomerName());
                    reqJSON.accumulate("bankLogo", bankLogo);
                }

                reqJSON.accumulate("isEncrypted", true);

            } catch (JSONException e) {
            }

            String secretKey = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, reqJSON);
            String secretKeySHA256 = JwtSecurity.SHA256(CommonUtil.encryptionKey);
            JSONObject secretData = new JSONObject();
            try {
                secretData.accumulate("data",secretKey);
                secretData.accumulate("data2",secretKeySHA256);
                secretData.accumulate("data3", getResources().getString(R.string.data3));
            } catch (JSONException ignored) {
            }

            VolleyUtils.requestPostJSON(requireContext(), URL, secretData, new VolleyResponseListener() {
                @Override
                public void onError(String message) {
                    ResponseFailed responseFailed = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                    if (responseFailed == null) {
                        CommonUtil.okAlert(getContext(), message, ()-> {
                        });
                    } else if (!responseFailed.getStatus().equals("400")) {
                        CommonUtil.okAlert(getContext(), responseFailed.getResponseData().getMessage(), ()-> {
                        });
                    }
                    progressDialog.dismiss();
                }

                @Override
                public void onResponse(Object response) {
                    // The decoded export response supplies a path, a file name and an extension.
                    // They are packed with the user id into a second encoded token; the path goes
                    // under the key "date".
                    String decodePayload = JwtSecurity.decodeToJSON("", response.toString());
                    ExportResponse exportResponse = VolleyUtils.parseGsonResponse(decodePayload, ExportResponse.class);

                    JSONObject reqJSON = null;
                    try {
                        reqJSON = new JSONObject();
                        reqJSON.accumulate("userId",userID);
                        reqJSON.accumulate("date", exportResponse.getResponseData().getPath());
                        Log.i(TAG, "getFileName : "+exportResponse.getResponseData().getFileName());
                        reqJSON.accumulate("fileName", exportResponse.getResponseData().getFileName());
                        reqJSON.accumulate("fileExt", exportResponse.getResponseData().getFileExt());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    String secretKey = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, reqJSON);
                    // The encoded token becomes the last path segment of a GET URL that the
                    // download manager fetches directly.
                    String finalDownloadURL = getResources().getString(R.string.BASE_URL) + "file/" + secretKey;

                    progressDialog.dismiss();

                    // The file is saved as name plus "." plus extension, so name "statement" with
                    // extension "pdf" is stored as "statement.pdf".
                    redirectUsingCustomTab(finalDownloadURL, exportResponse.getResponseData().getFileExt(), exportResponse.getResponseData().getFileName().concat(".").concat(exportResponse.getResponseData().getFileExt()));
                }
            });

        } else {
            ActivityCompat.requestPermissions(getActivity(), new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 101);
        }
    }

    /**
     * Queues the URL with the system DownloadManager. It saves into the public Downloads directory
     * under fileName and shows a notification that stays after completion; type is not read.
     */
    private void redirectUsingCustomTab(String url, String type, String fileName) {
        // download the file
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,fileName);
        // Lets the media scanner index the finished file so gallery and file apps can list it.
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        DownloadManager downloadManager = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
        downloadManager.enqueue(request);
    }


    /**
     * PNG-compresses a BitmapDrawable and returns it as Base64. Any other drawable type throws
     * ClassCastException inside the try, and the method then returns the initial logoData.
     */
    private String getDrawableToString(Drawable drawable){
        String logoData = "";
        try {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();

            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // PNG is lossless, so Android ignores the quality value of 100 for this format.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
            byte[] bytes = byteArrayOutputStream.toByteArray();
            logoData = Base64.encodeBase64String(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return logoData;

    }

    @Override
    public Filter getFilter() {
        // A new Filter is created on every call, so each keystroke gets its own filter instance.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();

                // A null or empty query skips matching and returns the full fetched list.
                if (!TextUtils.isEmpty(charSequence)) {

                    Log.i(TAG, "Checking with entered value "+charSequence);
                    List<AccountTransactionData> filteredList = new ArrayList<>();

                    if (copySearchTransactionsList != null) {
                        for (int i = 0; i < copySearchTransactionsList.size(); i++) {
                            // Transaction rows (type 1) are matched on their debit fields, every
                            // other row on its credit fields, and both also on transaction type
                            // and date. Matching is case-insensitive, so query "atm" matches a
                            // description of "ATM CASH".
                            if (copySearchTransactionsList.get(i).getItemType()==1) {

                                if ((copySearchTransactionsList.get(i).getTransactionDebitTitle() != null && copySearchTransactionsList.get(i).getTransactionDebitTitle().toUpperCase().contains(charSequence.toString().toUpperCase())) ||
                                        (copySearchTransactionsList.get(i).getTransactionDebitAmount() != null && copySearchTransactionsList.get(i).getTransactionDebitAmount().toUpperCase().contains(charSequence.toString().toUpperCase())) ||
                                        (copySearchTransactionsList.get(i).getTransactionDebitDescription() != null && copySearchTransactionsList.get(i).getTransactionDebitDescription().toUpperCase().contains(charSequence.toString().toUpperCase())) ||
                                        (copySearchTransactionsList.get(i).getTransactionDebitBalance() != null && copySearchTransactionsList.get(i).getTransactionDebitBalance().toUpperCase().contains(charSequence.toString().toUpperCase())) ||
                                        (copySearchTransactionsList.get(i).getTransactionType() != null && copySearchTransactionsList.get(i).getTransactionType().toUpperCase().contains(charSequence.toString().toUpperCase())) ||
                                        (copySearchTransactionsList.get(i).getDate() != null && copySearchTransactionsList.get(i).getDate().toUpperCase().contains(charSequence.toString().toUpperCase()))
                                ) {
                                    filteredList.add(copySearchTransactionsList.get(i));
                                } else {
                                    Log.i(TAG, "Not matched");
                                }
                            } else {
                                // Header rows carry only a date, so a header survives only when
                                // its date contains the query. Its transactions then match too,
                                // because they share the same date string.
                                if ((copySearchTransactionsList.get(i).getTransactionCreditTitle() != null && copySearchTransactionsList.get(i).getTransactionCreditTitle().toUpperCase().contains(charSequence.toString().toUpperCase())) ||
                                        (copySearchTransactionsList.get(i).getTransactionCreditAmount() != null && copySearchTransactionsList.get(i).getTransactionCreditAmount().toUpperCase().contains(charSequence.toString().toUpperCase())) ||
                                        (copySearchTransactionsList.get(i).getTransactionCreditDescription() != null && copySearchTransactionsList.get(i).getTransactionCreditDescription().toUpperCase().contains(charSequence.toString().toUpperCase())) ||
                                        (copySearchTransactionsList.get(i).getTransactionCreditBalance() != null && copySearchTransactionsList.get(i).getTransactionCreditBalance().toUpperCase().contains(charSequence.toString().toUpperCase())) ||
                                        (copySearchTransactionsList.get(i).getTransactionType() != null && copySearchTransactionsList.get(i).getTransactionType().toUpperCase().contains(charSequence.toString().toUpperCase())) ||
                                        (copySearchTransactionsList.get(i).getDate() != null && copySearchTransactionsList.get(i).getDate().toUpperCase().contains(charSequence.toString().toUpperCase()))
                                ) {
                                    filteredList.add(copySearchTransactionsList.get(i));
                                } else {
                                    Log.i(TAG, "Not matched");
                                }
                            }

                        }
                    }

                    // Matching rows keep their original order, so surviving headers still come
                    // before their transactions.
                    filterResults.count = filteredList.size();
                    filterResults.values = filteredList;

                } else {
                    // The unfiltered list object itself is published here, so
                    // accountTransactionData points at copySearchTransactionsList again
                    // afterwards.
                    filterResults.count = copySearchTransactionsList.size();
                    Log.i(TAG, "results.count"+filterResults.count);
                    filterResults.values = copySearchTransactionsList;
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                Log.i(TAG, "Publishing results : "+filterResults.count);
                searchTransactionsList= new ArrayList<AccountTransactionData>();
                Log.i(TAG, "Serach transactions list is not null? "+(searchTransactionsList != null));
                if (filterResults.count > 0) {
                    searchTransactionsList = (ArrayList) filterResults.values;
                }

                Log.i(TAG, "Serach transactions list is not null? after "+(searchTransactionsList != null));
                Log.i(TAG, "Publishing results : SearchTransList size"+searchTransactionsList.size());

                if (searchTransactionsList != null) {

                    accountTransactionData = searchTransactionsList;

                    passbookAdapter = new PassbookAdapter(getActivity(), accountTransactionData,isLandscape);
                    recyclerView.setAdapter(passbookAdapter);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    recyclerView.setHasFixedSize(true);
                    passbookAdapter.notifyDataSetChanged();

                }
            }
        };
    }

    /**
     * Starts an asynchronous Volley image request and returns bankLogo right away; only the
     * success callback updates the field.
     */
    private String getByteArrayFromImageURL(String url) {

        try {

            // Volley treats max width and height of 0 as no scaling limit, and a null decode
            // config falls back to its default. The error listener does nothing, so a failed load
            // leaves bankLogo as it was.
            ImageRequest imageRequest = new ImageRequest(url,
                    new Response.Listener<Bitmap>() {
                        @Override
                        public void onResponse(Bitmap response) {
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            response.compress(Bitmap.CompressFormat.PNG, 100, stream);
                            byte[] imageInByte = stream.toByteArray();
                            // Writes straight into the field, which is what exports read later.
                            // This return value is not updated.
                            bankLogo = Base64.encodeBase64String(imageInByte);
                        }
                    }, 0, 0, null,
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                        }
                    });
            // The request runs on the shared queue from MySingleton, and its callbacks arrive on
            // the main thread.
            MySingleton.getInstance().addToRequestQueue(imageRequest);
        } catch (Exception e) {
        }
        return bankLogo;
    }

}
