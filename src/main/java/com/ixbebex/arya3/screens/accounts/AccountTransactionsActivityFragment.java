/*
 * Shows one account's transaction history. When the view is created it reads the account from the
 * host activity's intent extras and from the login response, and fills a detail list whose extra
 * rows are swapped in and out by a more/less control. It then calls getTransactionHistory, which
 * posts a JwtSecurity-encoded inquiry and flattens the decoded reply into a RecyclerView of date
 * headers and transaction rows. The date range comes either from filter extras on the activity's
 * intent or from a default window counted back from today, and is kept in
 * tranHistoryfromDate/transHistorytoDate so the filters screen and exportTransHistory reuse it.
 * Export posts a similar encoded request and hands the returned file URL to the system
 * DownloadManager. LoginActivity.loginResponse and the AccountsUtil/AccountsAdapter account data
 * must already be loaded, because the lifecycle methods read them directly.
 */
package com.ixbebex.arya3.screens.accounts;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_MEDIA_AUDIO;
import static android.Manifest.permission.READ_MEDIA_IMAGES;
import static android.Manifest.permission.READ_MEDIA_VIDEO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.auth0.jwt.internal.org.apache.commons.codec.binary.Base64;
import com.ixbebex.arya3.R;
import com.ixbebex.arya3.dto.AccountInfo;
import com.ixbebex.arya3.dto.AccountTransactionData;
import com.ixbebex.arya3.dto.AccountTransactionsStatementData;
import com.ixbebex.arya3.screens.accounts.accountInquiryServerObject.accountinquiry.AccountSummaryData;
import com.ixbebex.arya3.screens.enums.Country;
import com.ixbebex.arya3.screens.enums.TransactionType;
import com.ixbebex.arya3.screens.user.LoginActivity;
import com.ixbebex.arya3.serverobjects.cutransactionhistory.CUTransactionHistory;
import com.ixbebex.arya3.serverobjects.exportresponse.ExportResponse;
import com.ixbebex.arya3.serverobjects.failedscenario.ResponseFailed;
import com.ixbebex.arya3.serverobjects.transactionInquiry.TransactionInquiry;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.ConvertAmountToDecimal;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.utils.StaticAccountTransactionsList;
import com.ixbebex.arya3.volleyService.MySingleton;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountTransactionsActivityFragment extends Fragment implements DatePickerDialog.OnDateSetListener, FragmentLifeCycle {
    /**
     * Log tag taken from the class's simple name, so every Log call in this fragment is tagged
     * with the class name.
     */
    private static final String TAG = AccountTransactionsActivityFragment.class.getSimpleName();
    /**
     * Context used for dialogs, intents, preferences and inflation. The constructor sets it, and
     * onAttach sets it only if it is still null. Several handlers cast it to Activity, so it must
     * be the host activity.
     */
    private Context mContext;
    private LinearLayout layout_accountTransactions;
    private DatePicker datePicker;
    private TextView dateView;
    private EditText editText_datePickerFromDate, editText_datePickerToDate;
    private ImageView img_dateRangeSelect;
    private Button btnSearchTransactions, filtersButton, exportButton, btn_filtersCancel, btn_filtersSearch;
    private ImageButton imageButtonSlideDownExport;
    private RelativeLayout relativeLayoutSlideUpExport;
    private Intent mIntent;
    /**
     * Header and status views filled in initViews. txtNoTransactionsFound also carries the
     * server's message when a request fails with status "400".
     */
    private TextView txtViewAccName, txtViewAccNumber, txtViewAvailableBalance, txtViewFlaxiBalance, noMatchesFoundTextviewAccountTransactionsActivity, txtViewExportQuicken, txtViewExportPDF, txtViewExportQuickbooks, txtViewExportCommaSeperated, txtViewExportTabSeperated, txtDisplayTransInfoText, txt_FiltersSpinnerView, txt_hideButton, txt_viewButton, txt_routingNumber, txt_accountNumber, txt_transactions, txtDateRangeTransHistory, txtRemoveFilters, txtNoTransactionsFound;
    TextView txt_backToAccounts, txt_statements, txt_activity, txt_availableBalance;
    /**
     * tranHistoryfromDate and transHistorytoDate hold the date range of the last inquiry,
     * formatted with the same pattern that was used to build it. getTransactionHistory resets both
     * to "" before each request and refills them. The filters button and exportTransHistory read
     * them back.
     */
    private String accNo, accCategory,accType,availableBal, customerId, userID, laststatementDate, productName, interestRate,ownerName,custName, tranHistoryfromDate = "", transHistorytoDate = "";
    private LinearLayout lessLinearLayout, layout_AccountNumber, layout_RoutingNumber, layout_beforeSpinnerView, layout_afterSpinnerView;
    LinearLayout moreLinearLayout;
    /**
     * dateSelect picks which field showDate writes: false writes the From date and true writes the
     * To date. currentStatementClicked tracks whether the filters popup's option list is open.
     */
    private Boolean dateSelect = true, currentStatementClicked = false;
    private DatePickerDialog.OnDateSetListener myDateListener;
    /**
     * Last parsed inquiry response. Each successful getTransactionHistory reply replaces it before
     * it is flattened into accountTransactionData.
     */
    private TransactionInquiry transactionInquiry;
    private RecyclerView recylcerViewTransactionHistory, checkingRecyclerView;
    private TextView infoTransactionLayout;
    private LinearLayout layout_TransactionHistory;
    /**
     * from keeps its default of 10 unless the extras carry a "from" int. Only the value 0 selects
     * the AccountsUtil.customerAccounts detail rows; any other value takes the
     * extras/AccountsAdapter path. position stays -1 when the intent has no "position" extra.
     */
    private int from = 10, position = -1, selectedCUItem = -1;
    /**
     * bankLogo holds a Base64 PNG string of the branding logo. It is filled asynchronously by
     * getByteArrayFromImageURL, and only India exports send it.
     */
    private String FlexiAmount = "", bankLogo = "";
    /**
     * accountInfo backs the detail list the adapter shows. accountInfoduplicate holds the extra
     * rows that handleShowOrHide appends to or removes from accountInfo.
     */
    private List<AccountInfo> accountInfo, accountInfoduplicate;
    /**
     * True while the current history came from FiltersActivity extras. exportTransHistory uses it
     * to choose between the stored filter range and the default window.
     */
    private Boolean fromFilter = false;
    private AccountTransactionsAdapter accountsAdapter;
    private RelativeLayout layoutWebViewExportTransHistory;
    private LinearLayout linearLayoutCommaSeperated,linearLayoutTabSeperated,linearLayoutFixedLength,linearLayoutQuicken,linearLayoutPDF;
    private AccountTransactionsActivityFragmentCheckingAdapter adapter;
    private ProgressDialog progressDialog;
    LinearLayout layout_TransactionStatements, layout_TransactionActivity;
    /**
     * Paging cursor and page size for core pagination. start is set back to 0 before each request
     * and advanced by translength after each response.
     */
    private int start = 0, translength = 0;
    List<AccountTransactionsStatementData> accountTransactionsStatementData;
    private List<AccountTransactionData> accountTransactionData;
    List<AccountTransactionData> copySearchAccountTransactionsList;
    AccountTransactionsAdapter accountTransactionsAdapter;
    RecyclerView recyclerView_TransactionStatement, recyclerView_TransactionActivity;
    CUTransactionHistory cuTransactionHistory;
    private ProgressBar progressBar;
    List<AccountTransactionData> searchAccountTransactionsList;
    /**
     * Export format code ("pdf", "csv", "tsv", "qfx" or "qbo") set by the export options and sent
     * as the "download" field.
     */
    String downloadType = null;
    EditText fltr_popup_amount_rang_from_edtxt, fltr_popup_amount_rang_to_edtxt;
    WebView webViewExportTranHistory;
    Parcelable recylerViewState;

    /**
     * The no-argument constructor delegates with a null context, so mContext is filled later by
     * onAttach.
     */
    public AccountTransactionsActivityFragment() {
        this(null);
    }

    /**
     * Keeps a context that was passed to the constructor; only a fragment built without one takes
     * the context it is attached to.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (mContext == null) {
            mContext = context;
        }
    }

    /**
     * Builds the date listener, which forwards picker results to showDate, and stores the given
     * context, which may be null.
     */
    public AccountTransactionsActivityFragment(Context mContext) {
        myDateListener = new DatePickerDialog.OnDateSetListener() {
            // DatePicker months are 0-based, so one is added before display. January arrives as 0
            // and showDate receives 1.
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                showDate(year, month + 1, dayOfMonth);
            }
        };
        this.mContext = mContext;
    }

    /**
     * Maps the login response's transaction view type onto the shared CommonUtil.transactionType
     * before any view is built.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: invoked");
        // The value is compared case-insensitively against "Detailed", "Standard" and "Basic". Any
        // other value leaves CommonUtil.transactionType as it was, and a null value makes the
        // first comparison throw.
        String transactionViewType = LoginActivity.loginResponse.getResponseData().getTransactionViewType();
        Log.i(TAG, "transactionViewType: " + LoginActivity.loginResponse.getResponseData().getTransactionViewType());
        //region Assigning transactionType
        if (transactionViewType.equalsIgnoreCase("Detailed")) {
            CommonUtil.transactionType = TransactionType.Detailed;
        }
        if (transactionViewType.equalsIgnoreCase("Standard")) {
            CommonUtil.transactionType = TransactionType.Standard;
        }
        if (transactionViewType.equalsIgnoreCase("Basic")) {
            CommonUtil.transactionType = TransactionType.Basic;
        }
        //endregion
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Inflates the layout, binds the views, reads the account from the intent extras, builds the
     * detail rows, wires every click handler and starts the first history load. The statements run
     * in order: views must be bound before the extras are shown, and the detail adapter must exist
     * before handleShowOrHide runs.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.account_transactions_activity_fragment, container, false);
        // This cast requires mContext to be an Activity. The filters button and showAlert make the
        // same cast.
        Activity activity = (Activity) mContext;
        initViews(view);
        Log.i(TAG, "onCreateView: ");
        // The customer id comes from default SharedPreferences under "CUSTOMERID" and is null when
        // that key was never written. Both the inquiry and the export bodies send it as
        // "customerId".
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mContext);
        customerId = pref.getString("CUSTOMERID", null);
        userID = LoginActivity.loginResponse.getResponseData().getUserId();
        custName = pref.getString("custName",null);
        // Toggles the export options panel. Only GONE counts as hidden, so a panel in any other
        // state is set to GONE.
        exportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (relativeLayoutSlideUpExport.getVisibility() == View.GONE) {
                    relativeLayoutSlideUpExport.setVisibility(View.VISIBLE);
                } else {
                    relativeLayoutSlideUpExport.setVisibility(View.GONE);
                }
            }
        });
        imageButtonSlideDownExport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relativeLayoutSlideUpExport.setVisibility(View.GONE);
            }
        });
        // Opens SearchTransactionsActivity through mContext rather than through the fragment, so
        // no result comes back here.
        btnSearchTransactions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent searchTransIntent = new Intent(requireContext(), SearchTransactionsActivity.class);
                mContext.startActivity(searchTransIntent);
            }
        });
        // Each export option marks itself with a check drawable, records its format code, closes
        // the panel and starts the export. PDF sends "pdf"; the options below send "csv", "tsv",
        // "qfx" and "qbo".
        txtViewExportPDF.setOnClickListener(view1 -> {
            txtViewExportPDF.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.select_scheduledtransfer, 0);
            downloadType = "pdf";
            relativeLayoutSlideUpExport.setVisibility(View.GONE);
            exportTransHistory(downloadType);
        });

        txtViewExportCommaSeperated.setOnClickListener(view1 -> {
            txtViewExportCommaSeperated.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.select_scheduledtransfer, 0);
            downloadType = "csv";
            relativeLayoutSlideUpExport.setVisibility(View.GONE);
            exportTransHistory(downloadType);
        });
        txtViewExportTabSeperated.setOnClickListener(view1 -> {
            txtViewExportTabSeperated.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.select_scheduledtransfer, 0);
            downloadType = "tsv";
            relativeLayoutSlideUpExport.setVisibility(View.GONE);
            exportTransHistory(downloadType);
        });
        txtViewExportQuicken.setOnClickListener(view1 -> {
            txtViewExportQuicken.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.select_scheduledtransfer, 0);
            downloadType = "qfx";
            relativeLayoutSlideUpExport.setVisibility(View.GONE);
            exportTransHistory(downloadType);
        });
        txtViewExportQuickbooks.setOnClickListener(view1 -> {
            txtViewExportQuickbooks.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.select_scheduledtransfer, 0);
            downloadType = "qbo";
            relativeLayoutSlideUpExport.setVisibility(View.GONE);
            exportTransHistory(downloadType);
        });

        // Account data comes from the host activity's intent, not from fragment arguments, so
        // every fragment in the same activity sees the same extras.
        mIntent = requireActivity().getIntent();
        //region Reading intent extras
        if (requireActivity().getIntent().hasExtra("position")) {
            // When the "position" extra is absent the field keeps its -1 default.
            position = requireActivity().getIntent().getIntExtra("position", -1);
        }

        Bundle bundle = mIntent.getExtras();
        Log.i(TAG, "(bundle != null): " + (bundle != null));

        // These fields are cleared before the extras are read. accType starts as "" rather than
        // null, so when the intent has no extras the later accType comparisons run on an empty
        // string. If an extras bundle lacks a key, getString still returns null.
        accNo = null;
        accCategory = null;
        accType = "";
        availableBal = null;
        if (bundle != null) {
            accNo = bundle.getString("accNo");
            ownerName = bundle.getString("ownerName");
            Log.i(TAG, "Acc number from bundle is: " + accNo);
            accCategory = bundle.getString("accCategory");
            Log.i(TAG, "Acc category from bundle is: " + accCategory);
            accType = bundle.getString("accType");
            Log.i(TAG, "Acc type from bundle is:===> " + accType);
            availableBal = bundle.getString("availableBalance");
            // The same extras feed the filters screen, which is why they are held in fields
            // instead of locals.
            Log.i(TAG, "Acc available balance from bundle is:===> " + accType);
            productName = bundle.getString("productName");
            laststatementDate = bundle.getString("lastStatementDate");
            interestRate = bundle.getString("interestRate");

            // "from" is overwritten only when the key is present. Without it the default 10 routes
            // the detail rows to the extras-based branch.
            if (bundle.containsKey("from")) {
                from = bundle.getInt("from");
            }
            // getInt returns 0 when "selectedItem" is missing.
            selectedCUItem = bundle.getInt("selectedItem");
        }
        //endregion
        ConvertAmountToDecimal convertAmountToDecimal = new ConvertAmountToDecimal();
        //region Setting acc type and category to txtviews
        if (LoginActivity.loginResponse.getResponseData().getCustomerRole().equalsIgnoreCase("CUMember") && LoginActivity.loginResponse.getResponseData().getGeo().equalsIgnoreCase("US")) {
            // Credit-union members in the US take the name and balance from
            // AccountsUtil.customerAccounts and hide the account number. The formatted balance has
            // its minus sign removed, gets ".00" when it has no decimal point, and gets a leading
            // "0" when it is exactly ".00". For example, "-1,250" becomes "1,250.00" and ".00"
            // becomes "0.00".
            txtViewAccName.setText(AccountsUtil.customerAccounts.getAccountTypeDesc());
            String avlBal = convertAmountToDecimal.formatAmount(String.valueOf(AccountsUtil.customerAccounts.getAvailableBalance().getAmount()));
            String subStringVal = avlBal.replace("-", "");
            if (!subStringVal.contains(".")) {
                subStringVal = subStringVal + ".00";
            } else if (subStringVal.equals(".00")) {
                subStringVal = "0" + subStringVal;
            }
            txtViewAvailableBalance.setText(subStringVal);
            txtViewAccNumber.setVisibility(View.GONE);
        } else {
            // Other users see the masked account number and, when the "availableBalance" extra
            // exists, that balance normalised the same way: the minus sign is dropped and missing
            // decimals are padded. The account type string doubles as the account name.
            String maskedAccNo = CommonUtil.maskAccNo(accNo);
            txtViewAccNumber.setText(maskedAccNo);
            if (availableBal != null) {
                String balBeforeSubString = convertAmountToDecimal.formatAmount(availableBal);
                String afterSubStringVal = balBeforeSubString.replace("-", "");
                if (!afterSubStringVal.contains(".")) {
                    afterSubStringVal = afterSubStringVal + ".00";
                } else if (afterSubStringVal.equals(".00")) {
                    afterSubStringVal = "0" + afterSubStringVal;
                }
                txtViewAvailableBalance.setText(afterSubStringVal);
            }
            txtViewAccName.setText(accType);
        }
        //endregion



        filtersButton.setOnClickListener(new View.OnClickListener() {
            // Passes the current account and the range of the last inquiry to FiltersActivity with
            // request code 100. onActivityResult here only calls super, so the applied filters
            // reach this fragment through the activity intent's "fromFiltersActivity" extras,
            // which getTransactionHistory reads.
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, FiltersActivity.class);
                intent.putExtra("accNo", accNo);
                intent.putExtra("accCategory", accCategory);
                intent.putExtra("accType", accType);
                intent.putExtra("availableBalance", availableBal);
                intent.putExtra("productName", productName);
                intent.putExtra("lastStatementDate", laststatementDate);
                intent.putExtra("interestRate", interestRate);
                intent.putExtra("fromTransDate", tranHistoryfromDate);
                intent.putExtra("toTransDate", transHistorytoDate);
                startActivityForResult(intent, 100);
                ((Activity) mContext).overridePendingTransition(R.anim.slide_up_account_transactions, R.anim.slide_down_account_transactions);
            }
        });


        //region More/Less Linear Layout
        lessLinearLayout.setTag(0);
        // The view tag is a two-state toggle. Tag 0 runs handleShowOrHide(0) and moves to 1; tag 1
        // runs handleShowOrHide(1) and moves back to 0. The tag starts at 0.
        lessLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i(TAG, "The tag value of button is: " + view.getTag());
                if (view.getTag().equals(0)) {
                    handleShowOrHide(0);
                    view.setTag(1);
                } else if (view.getTag().equals(1)) {
                    handleShowOrHide(1);
                    view.setTag(0);
                }
            }
        });

        //endregion

        infoTransactionLayout.setOnClickListener(new View.OnClickListener() {
            // Opens TransactionModelViewActivity with request code 999; the result only passes
            // through to super.onActivityResult.
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TransactionModelViewActivity.class);
                startActivityForResult(intent, 999);
            }
        });

        // Nested scrolling is disabled on both lists, and the history list is declared not
        // fixed-size because its item count changes on every reload.
        checkingRecyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recylcerViewTransactionHistory.setLayoutManager(linearLayoutManager);
        recylcerViewTransactionHistory.setItemAnimator(new DefaultItemAnimator());
        recylcerViewTransactionHistory.setNestedScrollingEnabled(false);
        recylcerViewTransactionHistory.setHasFixedSize(false);
        accountInfo = new ArrayList<>();
        accountInfoduplicate = new ArrayList<>();
        //region adding account details related to selected tile
        if (from == 0) {
            // With from == 0 the rows come from AccountsUtil.customerAccounts, and each row is
            // added only when its text is non-empty. All of these rows go into the visible list,
            // so this path puts nothing into accountInfoduplicate.
            if (!AccountsUtil.customerAccounts.getRateOfInterest().isEmpty()) {
                accountInfo.add(new AccountInfo("Interest Rate", AccountsUtil.customerAccounts.getRateOfInterest()));
            }
            if (!AccountsUtil.customerAccounts.getOpenDate().isEmpty()) {
                accountInfo.add(new AccountInfo("Account OpenDate", AccountsUtil.customerAccounts.getOpenDate()));
            }
            if (!String.valueOf(AccountsUtil.customerAccounts.getYtdInterest().getAmount()).isEmpty()) {
                accountInfo.add(new AccountInfo("YTD Interest", String.valueOf(AccountsUtil.customerAccounts.getYtdInterest().getAmount())));
            }
            if (!AccountsUtil.customerAccounts.getMaturityDate().getDate().isEmpty()) {
                accountInfo.add(new AccountInfo("Maturity Date", AccountsUtil.customerAccounts.getMaturityDate().getDate()));
            }
            // INVESTMENT accounts show the available balance passed through formatAmount. Every
            // other type shows the principal balance as its raw string.
            if (AccountsUtil.customerAccounts.getAccountType().equalsIgnoreCase("INVESTMENT")) {
                if (!String.valueOf(AccountsUtil.customerAccounts.getAvailableBalance().getAmount()).isEmpty()) {
                    accountInfo.add(new AccountInfo("Balance", convertAmountToDecimal.formatAmount(String.valueOf(AccountsUtil.customerAccounts.getAvailableBalance().getAmount()))));
                }
            } else {
                if (!String.valueOf(AccountsUtil.customerAccounts.getPrincipleBalance().getAmount()).isEmpty()) {
                    accountInfo.add(new AccountInfo("Balance", String.valueOf(AccountsUtil.customerAccounts.getPrincipleBalance().getAmount())));
                }
            }
            if (!AccountsUtil.customerAccounts.getDueDate().getDate().isEmpty()) {
                accountInfo.add(new AccountInfo("Next Payment Date", AccountsUtil.customerAccounts.getDueDate().getDate()));
            }
            if (!AccountsUtil.customerAccounts.getInstallmentAmount().isEmpty()) {
                accountInfo.add(new AccountInfo("Monthly Payment", convertAmountToDecimal.formatAmount(AccountsUtil.customerAccounts.getInstallmentAmount())));
            }
        } else {
            //region accountinfoIN  UI
            if (LoginActivity.loginResponse.getResponseData().getGeo().equalsIgnoreCase("IN")) {
                //region Product Name
                if (!productName.isEmpty()) {
                    // The row appears only when the productName extra is non-empty, but the value
                    // shown is the product type name from the AccountsAdapter inquiry summary.
                    accountInfo.add(new AccountInfo("Product Name", AccountsAdapter.accountInquiry.getResponseData().getAccountSummaryData().getProductTypeName()));
                }
                //endregion
                //region Account Number

                if (AccountsAdapter.accountInquiry.getResponseData().getAccountSummaryData().getAccountNo().length() > 0) {
                    accountInfo.add(new AccountInfo("Account Number", "" + AccountsAdapter.accountInquiry.getResponseData().getAccountSummaryData().getAccountNo()));
                }
                //endregion
                //region Interest Rate
                if (LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getAccountActivitiesDetails().getDetails().getShowIntrestRate()) {
                    // The config flag enables the row, and the rate must parse as a number above
                    // 0; a non-numeric rate makes parseDouble throw. A rate with a decimal point
                    // is kept when it is longer than 3 characters and gets a trailing "0"
                    // otherwise. A rate without a point gets ".00". So "7.5" becomes "7.50",
                    // "7.25" stays as is, and "10" becomes "10.00".
                    String interestRate = AccountsAdapter.accountInquiry.getResponseData().getAccountSummaryData().getInterestRate();
                    if (interestRate != null && !interestRate.equalsIgnoreCase("null") && !interestRate.equalsIgnoreCase("") && Double.parseDouble(interestRate) > 0) {
                        if (interestRate.contains(".")) {
                            if (interestRate.length() > 3) {
                                accountInfo.add(new AccountInfo("Interest Rate", AccountsAdapter.accountInquiry.getResponseData().getAccountSummaryData().getInterestRate()));
                            } else {
                                accountInfo.add(new AccountInfo("Interest Rate", AccountsAdapter.accountInquiry.getResponseData().getAccountSummaryData().getInterestRate() + "0"));
                            }
                        } else {
                            accountInfo.add(new AccountInfo("Interest Rate", AccountsAdapter.accountInquiry.getResponseData().getAccountSummaryData().getInterestRate() + ".00"));
                        }
                    }
                }
                //endregion
                //region Savings and Credit
                if (accType.equalsIgnoreCase("SB") || accType.equalsIgnoreCase("CR")) {
                    // For SB and CR accounts these rows go into accountInfoduplicate, so they
                    // appear only after the list is expanded with handleShowOrHide(1).
                    if (AccountsAdapter.accountInquiry.getResponseData().getAccountSummaryData().getAccountType().length() > 0) {
                        accountInfoduplicate.add(new AccountInfo("Account Type", AccountsAdapter.accountInquiry.getResponseData().getAccountSummaryData().getAccountType()));
                    }
                    if (AccountsAdapter.accountInquiry.getResponseData().getAccountSummaryData().getAccountStatus().length() > 0) {
                        accountInfoduplicate.add(new AccountInfo("Account Status", AccountsAdapter.accountInquiry.getResponseData().getAccountSummaryData().getAccountStatus()));
                    }
                    if (LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getAccountActivitiesDetails().getOverview().isShowBranch()) {
                        accountInfoduplicate.add(new AccountInfo("Branch Name", AccountsAdapter.accountInquiry.getResponseData().getAccountSummaryData().getBranch().getName()));
                    }
                }
                //endregion
                //region Deposits
                if (accType.equalsIgnoreCase("FD") || accType.equalsIgnoreCase("RD") || accType.equalsIgnoreCase("PG")) {
                    // Deposit types (FD, RD, PG) add deposit and maturity amounts through
                    // formatAmount. The open date is added only when the overview config allows
                    // it, and the branch name only when isShowBranch is set.
                    Log.i(TAG, "Checking_for_us:====>" + accType.equalsIgnoreCase("FD") + "<===>" + accType.equalsIgnoreCase("RD") + "<===>" + accType.equalsIgnoreCase("PG"));
                    if (!AccountsAdapter.accountInquiry.getResponseData().getAccountSummaryData().getPrincipleBalance().getAmount().isEmpty()) {
                        String depositAmount = convertAmountToDecimal.formatAmount(AccountsAdapter.accountInquiry.getResponseData().getAccountSummaryData().getPrincipleBalance().getAmount());
                        accountInfoduplicate.add(new AccountInfo("Deposit Amount", depositAmount));
                    }
                    if (!AccountsAdapter.accountInquiry.getResponseData().getAccountSummaryData().getAmountPayoff().getAmount().isEmpty()) {
                        String maturityAmount = convertAmountToDecimal.formatAmount(AccountsAdapter.accountInquiry.getResponseData().getAccountSummaryData().getAmountPayoff().getAmount());
                        accountInfoduplicate.add(new AccountInfo("Maturity Amount", maturityAmount));
                    }
                    if (AccountsAdapter.accountInquiry.getResponseData().getAccountSummaryData().getAccountTypeDesc().length() > 0) {
                        accountInfoduplicate.add(new AccountInfo("Account Type", AccountsAdapter.accountInquiry.getResponseData().getAccountSummaryData().getAccountTypeDesc()));
                    }
                    if (LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getAccountActivitiesDetails().getOverview().isShowOpenDate()) {
                        accountInfoduplicate.add(new AccountInfo("Open Date", AccountsAdapter.accountInquiry.getResponseData().getAccountSummaryData().getOpenDate().getDate()));
                    }
                    if (AccountsAdapter.accountInquiry.getResponseData().getAccountSummaryData().getMaturityDate().getDate().length() > 0) {
                        accountInfoduplicate.add(new AccountInfo("Maturity Date", AccountsAdapter.accountInquiry.getResponseData().getAccountSummaryData().getMaturityDate().getDate()));
                    }

                    if (AccountsAdapter.accountInquiry.getResponseData().getAccountSummaryData().getAccountStatus().length() > 0) {
                        accountInfoduplicate.add(new AccountInfo("Account Status", AccountsAdapter.accountInquiry.getResponseData().getAccountSummaryData().getAccountStatus()));
                    }
                    if (LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getAccountActivitiesDetails().getOverview().isShowBranch()) {
                        accountInfoduplicate.add(new AccountInfo("Branch Name", AccountsAdapter.accountInquiry.getResponseData().getAccountSummaryData().getBranch().getName()));
                    }
                    //endregion
                }
                //region Over Draft
                if (accType.equalsIgnoreCase("OD")) {
                    // OD accounts show the outstanding ledger balance only when it is above zero.
                    // A zero or credit ledger adds no row.
                    if (AccountsAdapter.accountInquiry.getResponseData().getAccountSummaryData().getLedgerBalance().getAmount() > 0) {
                        accountInfoduplicate.add(new AccountInfo("Outstanding Balance", convertAmountToDecimal.formatAmount(String.valueOf(AccountsAdapter.accountInquiry.getResponseData().getAccountSummaryData().getLedgerBalance().getAmount()))));
                    }
                    if (AccountsAdapter.accountInquiry.getResponseData().getAccountSummaryData().getAccountTypeDesc().length() > 0) {
                        accountInfoduplicate.add(new AccountInfo("Account Type", AccountsAdapter.accountInquiry.getResponseData().getAccountSummaryData().getAccountTypeDesc()));
                    }
                    if (AccountsAdapter.accountInquiry.getResponseData().getAccountSummaryData().getLoanAmount().getAmount().length() > 0) {
                        accountInfoduplicate.add(new AccountInfo("Loan Sanctioned Amount", convertAmountToDecimal.formatAmount(AccountsAdapter.accountInquiry.getResponseData().getAccountSummaryData().getLoanAmount().getAmount())));
                    }
                    if (AccountsAdapter.accountInquiry.getResponseData().getAccountSummaryData().getTenure().length() > 0) {
                        accountInfoduplicate.add(new AccountInfo("Term", AccountsAdapter.accountInquiry.getResponseData().getAccountSummaryData().getTenure()));
                    }
                    if (LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getAccountActivitiesDetails().getOverview().isShowBranch()) {
                        accountInfoduplicate.add(new AccountInfo("Branch Name", AccountsAdapter.accountInquiry.getResponseData().getAccountSummaryData().getBranch().getName()));
                    }
                    //endregion

                }

                // LN accounts build the longest set of extra rows: balance, type, sanctioned
                // amount, term, branch, sanction date, installment, pending count, eligibility
                // date, then optional guarantor and deduction sections.
                if (accType.equalsIgnoreCase("LN")) {
                    //region Balance
                    if (AccountsAdapter.accountInquiry.getResponseData().getAccountSummaryData().getLedgerBalance().getAmount() > 0) {
                        accountInfoduplicate.add(new AccountInfo("Outstanding Balance", convertAmountToDecimal.formatAmount(String.valueOf(AccountsAdapter.accountInquiry.getResponseData().getAccountSummaryData().getLedgerBalance().getAmount()))));
                    }
                    //endregion
                    //region Account Type
                    if (AccountsAdapter.accountInquiry.getResponseData().getAccountSummaryData().getAccountTypeDesc().length() > 0) {
                        accountInfoduplicate.add(new AccountInfo("Account Type", AccountsAdapter.accountInquiry.getResponseData().getAccountSummaryData().getAccountTypeDesc()));
                    }
                    //endregion

                    //region Loan Sanctioned Amount
                    if (AccountsAdapter.accountInquiry.getResponseData().getAccountSummaryData().getLoanAmount().getAmount().length() > 0) {
                        accountInfoduplicate.add(new AccountInfo("Loan Sanctioned Amount", convertAmountToDecimal.formatAmount(AccountsAdapter.accountInquiry.getResponseData().getAccountSummaryData().getLoanAmount().getAmount())));
                    }
                    //endregion
                    //region Term
                    if (AccountsAdapter.accountInquiry.getResponseData().getAccountSummaryData().getTenure().length() > 0) {
                        accountInfoduplicate.add(new AccountInfo("Term", AccountsAdapter.accountInquiry.getResponseData().getAccountSummaryData().getTenure()));
                    }
                    //endregion
                    //region Branch Name
                    if (LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getAccountActivitiesDetails().getOverview().isShowBranch()) {
                        accountInfoduplicate.add(new AccountInfo("Branch Name", AccountsAdapter.accountInquiry.getResponseData().getAccountSummaryData().getBranch().getName()));
                    }
                    //endregion
                    //region Date of Sanction
                    if (AccountsAdapter.accountInquiry.getResponseData().getAccountSummaryData().getOpenDate().getDate().length() > 0) {
                        accountInfoduplicate.add(new AccountInfo("Date of Sanction", AccountsAdapter.accountInquiry.getResponseData().getAccountSummaryData().getOpenDate().getDate()));
                    }
                    //endregion

                    //region Next Installment Amount
                    if (AccountsAdapter.accountInquiry.getResponseData().getAccountSummaryData().getAmountNextPayment().getAmount().length() > 0) {
                        // The next installment amount is parsed as a double and printed with two
                        // decimals using the default locale, so "1500" becomes "1500.00". A
                        // non-numeric value makes Double.valueOf throw.
                        Double nextInstallmentAmount = Double.valueOf(AccountsAdapter.accountInquiry.getResponseData().getAccountSummaryData().getAmountNextPayment().getAmount());
                        accountInfoduplicate.add(new AccountInfo("Next Installment Amount", String.format("%.2f", nextInstallmentAmount)));
                    }
                    //endregion
                    //region Pending Installments
                    if (AccountsAdapter.accountInquiry.getResponseData().getAccountSummaryData().getNoofPendingInstallments().length() > 0) {
                        accountInfoduplicate.add(new AccountInfo("Pending Installments", AccountsAdapter.accountInquiry.getResponseData().getAccountSummaryData().getNoofPendingInstallments()));
                    }
                    //endregion
                    //region Next Loan Eligible Date
                    if(AccountsAdapter.accountInquiry.getResponseData().getAccountSummaryData().getNextLoanEligibleDate()!=null){
                        // A null eligibility date adds a "N/A" row, while an empty string adds no
                        // row at all.
                        if (AccountsAdapter.accountInquiry.getResponseData().getAccountSummaryData().getNextLoanEligibleDate().length() > 0) {
                            accountInfoduplicate.add(new AccountInfo("Next Loan Eligible Date", AccountsAdapter.accountInquiry.getResponseData().getAccountSummaryData().getNextLoanEligibleDate()));
                        }
                    }else{
                        accountInfoduplicate.add(new AccountInfo("Next Loan Eligible Date", "N/A"));
                    }

                    //endregion

                    //region Guarantor List
                    if (LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getAccountActivitiesDetails().getDetails().isShowGuarantor()) {
                        // The guarantors section starts with a row whose value is "IM HEADER",
                        // followed by one row per guarantor: the customer name as label and the
                        // account number as value. It appears only when the config flag is set and
                        // the list is non-empty.
                        if (accType.equals("LN") && AccountsAdapter.accountInquiry.getResponseData().getAccountSummaryData().getGuarantorList() != null && AccountsAdapter.accountInquiry.getResponseData().getAccountSummaryData().getGuarantorList().length > 0) {
                            accountInfoduplicate.add(new AccountInfo("Guarantors", "IM HEADER"));
                            for (AccountSummaryData.Guarantors guarantors : AccountsAdapter.accountInquiry.getResponseData().getAccountSummaryData().getGuarantorList()) {
                                accountInfoduplicate.add(new AccountInfo(guarantors.getCustomerName(), guarantors.getAccountNumber()));
                            }
                        }
                    }
                    //endregion
                    //region Deductions
                    if (LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getAccountActivitiesDetails().getDetails().isShowDeductions()) {
                        // The "Deductions " header row is added whenever the config flag is set,
                        // even when every deduction amount below is zero and adds no row.
                        if (accType.equals("LN")) {
                            accountInfoduplicate.add(new AccountInfo("Deductions ", "IM HEADER"));
                            if (AccountsAdapter.accountInquiry.getResponseData().getAccountSummaryData().getShareAmount() > 0.00) {
                                accountInfoduplicate.add(new AccountInfo("Share Amount", String.valueOf(AccountsAdapter.accountInquiry.getResponseData().getAccountSummaryData().getShareAmount())));
                            }
                            if (AccountsAdapter.accountInquiry.getResponseData().getAccountSummaryData().getOldLoanPrincpal() > 0.00) {
                                accountInfoduplicate.add(new AccountInfo("Old Loan Principal", String.valueOf(AccountsAdapter.accountInquiry.getResponseData().getAccountSummaryData().getOldLoanPrincpal())));
                            }
                            if (AccountsAdapter.accountInquiry.getResponseData().getAccountSummaryData().getInterest() > 0.00) {
                                accountInfoduplicate.add(new AccountInfo("Interest", String.valueOf(AccountsAdapter.accountInquiry.getResponseData().getAccountSummaryData().getInterest())));
                            }
                            if (AccountsAdapter.accountInquiry.getResponseData().getAccountSummaryData().getOtherDeduction() > 0.00) {
                                accountInfoduplicate.add(new AccountInfo("Other Deduction", String.valueOf(AccountsAdapter.accountInquiry.getResponseData().getAccountSummaryData().getOtherDeduction())));
                            }
                            if (AccountsAdapter.accountInquiry.getResponseData().getAccountSummaryData().getNetsanctionAmount() > 0.00) {
                                accountInfoduplicate.add(new AccountInfo("Net Sanction Amount", String.valueOf(AccountsAdapter.accountInquiry.getResponseData().getAccountSummaryData().getNetsanctionAmount())));
                            }
                        }
                    }
                    //endregion
                }
            }
            //endregion
            else {
                // Non-India, non-CU users: the product name depends on the extra, and the account
                // number row is always added. The interest test uses the interestRate extra, but
                // the displayed rate, and the choice between keeping it, appending "0" or
                // appending ".00", uses the rate from the AccountsAdapter inquiry. Only its length
                // check uses the extra.
                Log.i(TAG, "accountInfoUS: " + accountInfo.size());
                if (!productName.isEmpty()) {
                    accountInfo.add(new AccountInfo("Product Name", productName));
                }
                accountInfo.add(new AccountInfo("Account Number", "" + accNo));
                if (interestRate != null && !interestRate.isEmpty() && !interestRate.equals("0") && !interestRate.equals("0.00") && !interestRate.equals(".00")) {
                    if (AccountsAdapter.accountInquiry.getResponseData().getAccountSummaryData().getInterestRate().contains(".")) {
                        if (interestRate.length() > 3) {
                            accountInfo.add(new AccountInfo("Interest Rate", AccountsAdapter.accountInquiry.getResponseData().getAccountSummaryData().getInterestRate()));
                        } else {
                            accountInfo.add(new AccountInfo("Interest Rate", AccountsAdapter.accountInquiry.getResponseData().getAccountSummaryData().getInterestRate() + "0"));
                        }
                    } else {
                        accountInfo.add(new AccountInfo("Interest Rate", AccountsAdapter.accountInquiry.getResponseData().getAccountSummaryData().getInterestRate() + ".00"));
                    }

                }
                // SAVINGS and CHECKING add only the owner row and hide the toggle here. The size
                // check after this block sets the toggle's visibility again.
                if (accType.equals("SAVINGS") || accType.equals("CHECKING")) {
                    accountInfo.add(new AccountInfo("Owner", ownerName));
                    lessLinearLayout.setVisibility(View.GONE);
                }

                // CD accounts list the owner up front and put deposit, maturity and term extras
                // into the expandable rows. Each row is added only when its key exists and its
                // value is non-empty.
                if (accType.equals("CD")) {
                    accountInfo.add(new AccountInfo("Owner", ownerName));
                    if (bundle != null) {

                        if (bundle.containsKey("depositAmount")) {
                            if (!bundle.getString("depositAmount").isEmpty()) {
                                accountInfoduplicate.add(new AccountInfo("Deposit Amount", bundle.getString("depositAmount")));
                            }

                        }

                        if (bundle.containsKey("maturityAmount")) {
                            if (!bundle.getString("maturityAmount").isEmpty()) {
                                accountInfoduplicate.add(new AccountInfo("Maturity Amount", bundle.getString("maturityAmount")));
                            }

                        }

                        if (bundle.containsKey("maturityDate")) {
                            if (!bundle.getString("maturityDate").isEmpty()) {
                                accountInfoduplicate.add(new AccountInfo("Maturity Date", bundle.getString("maturityDate")));
                            }

                        }

                        if (bundle.containsKey("term")) {
                            if (!bundle.getString("term").isEmpty()) {
                                accountInfoduplicate.add(new AccountInfo("Term", bundle.getString("term")));
                            }
                        }
                    }
                }
                // The loan types listed here show the loan amount up front. Next payment, due
                // date, term and the "depositAmount" extra (labelled "Current Balance") go into
                // the expandable rows, and a Borrower Name row is always appended when extras
                // exist.
                if (
                        accType.equals("REAL_ESTATE_LOAN") || accType.equals("INSTALLMENT_LOAN") || accType.equals("COMMERCIAL_LOAN") || accType.equals("CONSTRUCTION_LOAN") || accType.equals("USER_DEFINED_LOAN")) {
                    if (bundle != null) {
                        if (bundle.containsKey("loanAmount")) {
                            if (!bundle.getString("loanAmount").isEmpty()) {
                                accountInfo.add(new AccountInfo("Loan Amount", bundle.getString("loanAmount")));
                            }

                        }
                        if (bundle.containsKey("amountNextPayment")) {
                            if (!bundle.getString("amountNextPayment").isEmpty()) {

                                accountInfoduplicate.add(new AccountInfo("Next Payment Amount", bundle.getString("amountNextPayment")));
                            }
                        }

                        if (bundle.containsKey("dateNextPayment")) {
                            if (!bundle.getString("dateNextPayment").isEmpty()) {
                                accountInfoduplicate.add(new AccountInfo("Next Due Date", bundle.getString("dateNextPayment")));
                            }
                        }

                        if (bundle.containsKey("depositAmount")) {
                            if (!bundle.getString("depositAmount").isEmpty()) {
                                accountInfoduplicate.add(new AccountInfo("Current Balance", bundle.getString("depositAmount")));
                            }
                        }

                        if (bundle.containsKey("term")) {
                            if (!bundle.getString("term").isEmpty()) {
                                accountInfoduplicate.add(new AccountInfo("Term", bundle.getString("term")));
                            }

                        }

                        accountInfoduplicate.add(new AccountInfo("Borrower Name", (ownerName)));
                    }

                }

            }
        }
        //endregion
        if (accountInfoduplicate.size() <= 2) {
            // The toggle appears only when there are more than two extra rows. With two or fewer
            // it stays hidden, and since only the toggle calls handleShowOrHide(1), those rows are
            // never shown.
            lessLinearLayout.setVisibility(View.GONE);
        } else {
            lessLinearLayout.setVisibility(View.VISIBLE);
        }
        Log.i(TAG, "onCreateView accountInfo: " + accountInfo.size());
        // The adapter receives the accountInfo list object itself, and handleShowOrHide later
        // mutates that same list before resetting it on the adapter.
        adapter = new AccountTransactionsActivityFragmentCheckingAdapter(mContext, accountInfo, accType);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mContext);
        checkingRecyclerView.setLayoutManager(linearLayoutManager1);
        checkingRecyclerView.setItemAnimator(new DefaultItemAnimator());
        checkingRecyclerView.setAdapter(adapter);

        // The tag is still 0 here, so the detail list starts collapsed. This call must follow the
        // adapter's creation because handleShowOrHide calls it.
        handleShowOrHide((Integer) lessLinearLayout.getTag());
        txt_accountNumber.setText(accNo);

        // Drops the filter marker from the activity intent so that the reload below falls back to
        // the default date window.
        txtRemoveFilters.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (requireActivity().getIntent().hasExtra("fromFiltersActivity")){
                    requireActivity().getIntent().removeExtra("fromFiltersActivity");
                    fromFilter = false;
                }
                getTransactionHistory();
            }
        });
        // First load of the history. It shows a blocking progress dialog until the request
        // answers.
        getTransactionHistory();
        //region Transactions tab
        txt_transactions.setBackgroundResource(R.drawable.toprightleftborder);
        //endregion
        //region Current Date and Permission checks
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);

        // Asks for the storage and media permissions with request code 101. The request is made
        // only when none of the five checked permissions is granted. The same check guards
        // exportTransHistory.
        if (ContextCompat.checkSelfPermission(mContext, WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(mContext, READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(mContext, READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(mContext, READ_MEDIA_AUDIO) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(mContext, READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(requireActivity(), new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, READ_MEDIA_VIDEO, READ_MEDIA_AUDIO, READ_MEDIA_IMAGES}, 101);
        }
        //endregion
        //region bankLogo_byteArray
        bankLogo = getByteArrayFromImageURL(getResources().getString(R.string.Branding_URL) + "/imgs/branding/EN/header_logo.png");
        //endregion
        return view;

    }

    /**
     * Only forwards to super. Results from FiltersActivity (100) and TransactionModelViewActivity
     * (999) get no handling here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Formats with grouping and at most two decimals, then pads to exactly two. For example, 1234
     * gives "1,234" and then "1,234.00"; 1234.5 gives "1,234.5" and then "1,234.50"; 1234.567
     * rounds to "1,234.57", which is left as is.
     */
    private String formattedAmount(double newAmount) {
        DecimalFormat decimalFormat = new DecimalFormat("#,###.##");
        String str = decimalFormat.format(newAmount);
        if (!str.contains(".")) {
            str += ".00";
        } else {
            int i = str.indexOf(".");
            if ((str.length() - 1 - i) != 2) {
                str = str + 0;
            }
        }
        return str;
    }

    /**
     * Binds the views this fragment uses and shows or hides the export button and each export
     * format according to the login response's download type configuration.
     */
    private void initViews(View view) {
        //region findViewById txtViewAccName,txtViewAccNumber,txtViewAvailableBalance
        txtViewAccName = view.findViewById(R.id.txtViewAccName);
        txtViewAccNumber = view.findViewById(R.id.txtViewAccNumber);
        txtViewAvailableBalance = view.findViewById(R.id.txtViewAvailableBalance);
        //endregion
        btnSearchTransactions = view.findViewById(R.id.btnSearchTransactionsActivityFragment);
        noMatchesFoundTextviewAccountTransactionsActivity = view.findViewById(R.id.noMatchesFoundTextviewAccountTransactionsActivity);
        txtDateRangeTransHistory = view.findViewById(R.id.txtDateRangeTransHistory);
        txtDisplayTransInfoText = view.findViewById(R.id.txtDisplayTransInfoText);
        txtRemoveFilters = view.findViewById(R.id.txtRemoveFilters);
        //Button and TextViews for search and Export
        filtersButton = view.findViewById(R.id.btnFiltersActivityFragment);
        exportButton = view.findViewById(R.id.btnExportActivityFragment);
        layout_TransactionHistory = view.findViewById(R.id.layout_transactionHistory);
        layout_accountTransactions = view.findViewById(R.id.layout_accountTransactions);
        layout_AccountNumber = view.findViewById(R.id.layout_accountNumber);
        layout_RoutingNumber = view.findViewById(R.id.layout_routingNumber);

        infoTransactionLayout = view.findViewById(R.id.infoTransactionLayout);
        //region lessLinearLayout,txt_viewButton,txt_accountNumber,txt_transactions,txt_routingNumber
        lessLinearLayout = view.findViewById(R.id.lessLinearLayout);
        txt_viewButton = view.findViewById(R.id.txt_viewDetails);
        txt_transactions = view.findViewById(R.id.txt_transactions);
        txt_accountNumber = view.findViewById(R.id.txt_accountNumber);
        txt_routingNumber = view.findViewById(R.id.txt_routingNumber);
        //endregion
        //region recylcerViewTransactionHistory,checkingRecyclerView,txtNoTransactionsFound
        recylcerViewTransactionHistory = view.findViewById(R.id.recyclerViewTransactionHistory);
        checkingRecyclerView = view.findViewById(R.id.checkingRecyclerView);
        txtNoTransactionsFound = view.findViewById(R.id.txtNoTransactionsFound);
        //endregion
        imageButtonSlideDownExport = view.findViewById(R.id.imageBtnSlideDownExports);
        relativeLayoutSlideUpExport = view.findViewById(R.id.relativeLayoutSlideUpExport);
        txtViewExportPDF = view.findViewById(R.id.txtViewExportPDF);
        txtViewExportCommaSeperated = view.findViewById(R.id.txtViewExportCommaSeperated);
        txtViewExportTabSeperated = view.findViewById(R.id.txtViewExportTabSeperated);
        txtViewExportQuicken = view.findViewById(R.id.txtViewExportQuicken);
        txtViewExportQuickbooks  = view.findViewById(R.id.txtViewExportQuickbooks);
        layoutWebViewExportTransHistory = view.findViewById(R.id.layoutWebViewExportTransHistory);
        linearLayoutCommaSeperated = view.findViewById(R.id.linearLayoutCommaSeperated);
        linearLayoutTabSeperated = view.findViewById(R.id.linearLayoutTabSeperated);
        linearLayoutFixedLength = view.findViewById(R.id.linearLayoutFixedLength);
        linearLayoutQuicken = view.findViewById(R.id.linearLayoutQuicken);
        linearLayoutPDF = view.findViewById(R.id.linearLayoutPDF);
        progressBar = view.findViewById(R.id.main_progress);
        //region Visibility Hiding/Showing for Export button
        if (LoginActivity.loginResponse.getResponseData().getDownloadTypesConfig().isCommaSeperated() == false && LoginActivity.loginResponse.getResponseData().getDownloadTypesConfig().isPdf() == false
                && LoginActivity.loginResponse.getResponseData().getDownloadTypesConfig().isQuickBooks() == false && LoginActivity.loginResponse.getResponseData().getDownloadTypesConfig().isFixedLength() == false
                && LoginActivity.loginResponse.getResponseData().getDownloadTypesConfig().isQuicken() == false && LoginActivity.loginResponse.getResponseData().getDownloadTypesConfig().isTabSeperated() == false) {
            // The export button is hidden only when all six download types are off; if any one is
            // on, it is shown.
            exportButton.setVisibility(View.GONE);
        } else {
            exportButton.setVisibility(View.VISIBLE);
        }
        //endregion
        if (LoginActivity.loginResponse.getResponseData().getDownloadTypesConfig().isCommaSeperated() == false) {
            // Each format row is shown or hidden on its own flag. QuickBooks toggles its text view
            // rather than a wrapping layout.
            linearLayoutCommaSeperated.setVisibility(View.GONE);
        } else {
            linearLayoutCommaSeperated.setVisibility(View.VISIBLE);
        }
        if (LoginActivity.loginResponse.getResponseData().getDownloadTypesConfig().isPdf() == false) {
            linearLayoutPDF.setVisibility(View.GONE);
        } else {
            linearLayoutPDF.setVisibility(View.VISIBLE);
        }
        if (LoginActivity.loginResponse.getResponseData().getDownloadTypesConfig().isFixedLength() == false) {
            linearLayoutFixedLength.setVisibility(View.GONE);
        } else {
            linearLayoutFixedLength.setVisibility(View.VISIBLE);
        }
        if (LoginActivity.loginResponse.getResponseData().getDownloadTypesConfig().isQuicken() == false) {
            linearLayoutQuicken.setVisibility(View.GONE);
        } else {
            linearLayoutQuicken.setVisibility(View.VISIBLE);
        }
        if (LoginActivity.loginResponse.getResponseData().getDownloadTypesConfig().isQuickBooks() == false) {
            txtViewExportQuickbooks.setVisibility(View.GONE);
        } else {
            txtViewExportQuickbooks.setVisibility(View.VISIBLE);
        }
        if (LoginActivity.loginResponse.getResponseData().getDownloadTypesConfig().isTabSeperated() == false) {
            linearLayoutTabSeperated.setVisibility(View.GONE);
        } else {
            linearLayoutTabSeperated.setVisibility(View.VISIBLE);
        }
    }

    /**
     * onPause, onStop and onDestroy only log after calling super; this fragment releases nothing
     * in them.
     */
    @Override
    public void onPause() {
        super.onPause();
        Log.i(TAG, "onPause: ");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i(TAG, "onStop: ");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy: ");
    }


    /**
     * Builds the inquiry body, encodes it with JwtSecurity, posts it through VolleyUtils, and on
     * success rebuilds the history list and its adapter. It also sets start, the stored date
     * range, fromFilter and the header texts, all of which export and the filters screen depend
     * on.
     */
    private void getTransactionHistory() {
        // A new non-cancellable dialog is made on every call. Both callbacks dismiss it when it is
        // showing, so a request that never answers leaves the screen blocked.
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage(getResources().getString(R.string.loadingtransactions_accounttransactionsactivityfragment));
        progressDialog.setCancelable(false);
        progressDialog.show();
        String url = getResources().getString(R.string.BASE_URL) + "v3/transaction/inquiry";
        String fromDate, toDate, toCheck, fromCheck, fromAmount, toAmount;
        // Paging and the stored range are reset before each request, so every call fetches from
        // the first record.
        start = 0;
        tranHistoryfromDate = "";
        transHistorytoDate = "";
        JSONObject object = new JSONObject();
        try {
            //region Adding Various Details to Object
            String role = LoginActivity.loginResponse.getResponseData().getCustomerRole();
            String geo = LoginActivity.loginResponse.getResponseData().getGeo();
            // US credit-union members query with the AccountsUtil account. The category is
            // INVESTMENT only for INVESTMENT accounts and LOAN for every other type. Other users
            // send the category, type and number from the extras.
            if (role.equalsIgnoreCase("CUMember") && geo.equalsIgnoreCase("US")) {
                if (AccountsUtil.customerAccounts.getAccountType().equalsIgnoreCase("INVESTMENT")) {
                    object.accumulate("accountCategory", "INVESTMENT");
                } else {
                    object.accumulate("accountCategory", "LOAN");
                }
                object.accumulate("accountType", AccountsUtil.customerAccounts.getAccountType());
                object.accumulate("accountNo", AccountsUtil.customerAccounts.getAccountNo());
            } else {
                object.accumulate("accountCategory", accCategory);
                object.accumulate("accountType", accType);
                object.accumulate("accountNo", accNo);
            }

            object.accumulate("customerId", customerId);

            // With core pagination on, a page is requested. US credit-union members always ask for
            // records 0 to 50, while others ask from start (0 at this point) for the configured
            // page size. With it off, no start or length is sent.
            boolean corePage = LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getAccountActivitiesDetails().getIsCorePagination();
            if (corePage) {
                translength = LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getAccountActivitiesDetails().getPageSize();
                if (LoginActivity.loginResponse.getResponseData().getGeo().equalsIgnoreCase("US") && LoginActivity.loginResponse.getResponseData().getCustomerRole().equalsIgnoreCase("CUMember")){
                    object.accumulate("start", 0);
                    object.accumulate("length", 50);
                }else {
                    object.accumulate("start", start);
                    object.accumulate("length", translength);
                }
            }
            Log.i(TAG, "getTransactionHistory: From FiltersActivity : " + requireActivity().getIntent().hasExtra("fromFiltersActivity"));
            //region fromFilters activity checks
            fromFilter = false;
            // Filter values come from the activity intent's extras, not from the FiltersActivity
            // result. The date strings are sent exactly as received.
            if ((requireActivity().getIntent().hasExtra("fromFiltersActivity"))) {
                fromFilter = true;
                Bundle bundle = requireActivity().getIntent().getExtras();
                fromAmount = bundle.getString("fromAmount");
                toAmount = bundle.getString("toAmount");
                fromDate = bundle.getString("fromDate");
                Log.i(TAG, "fromDate in Account Transactions Activity Fragment: " + fromDate);
                toDate = bundle.getString("toDate");
                Log.i(TAG, "toDate in Account Transactions Activity Fragment: " + toDate);
                fromCheck = bundle.getString("fromCheck");
                toCheck = bundle.getString("toCheck");
                // In filtered mode the default-range label is hidden, the filter message is shown,
                // and the remove-filters link becomes visible.
                txtDateRangeTransHistory.setVisibility(View.GONE);
                txtDisplayTransInfoText.setText(getResources().getString(R.string.displaying_transactiond_filter_text));
                txtRemoveFilters.setVisibility(View.VISIBLE);
                // Keeping the filter dates lets the filters screen reopen with them and lets
                // export repeat the same range.
                tranHistoryfromDate = fromDate;
                transHistorytoDate = toDate;
                JSONObject dateRangeAccumulate = new JSONObject();
                JSONObject jsonFromDate = new JSONObject();
                jsonFromDate.accumulate("date", fromDate);
                Log.i(TAG, "jsonFromDate: " + jsonFromDate);
                JSONObject jsonToDate = new JSONObject();
                jsonToDate.accumulate("date", toDate);
                Log.i(TAG, "jsonToDate: " + jsonToDate);
                dateRangeAccumulate.accumulate("fromDate", jsonFromDate);
                Log.i(TAG, "jsonDateRangeAccumulate: " + dateRangeAccumulate);
                Log.i(TAG, "jsonFromDate in Account Transactions Activity Fragment: " + jsonFromDate);
                dateRangeAccumulate.accumulate("toDate", jsonToDate);
                Log.i(TAG, "jsonToDate in Account Transactions Activity Fragment: " + jsonToDate);
                Log.i(TAG, "jsonDateRange: " + dateRangeAccumulate);
                // Amount bounds are always tagged USD with an empty debitOrCredit, and the strings
                // are sent as the filter passed them.
                JSONObject accumulateAmountRange = new JSONObject();
                JSONObject jsonFromAmount = new JSONObject();
                jsonFromAmount.accumulate("currency", "USD");
                jsonFromAmount.accumulate("amount", fromAmount);
                jsonFromAmount.accumulate("debitOrCredit", "");
                JSONObject jsonToAmount = new JSONObject();
                jsonToAmount.accumulate("currency", "USD");
                jsonToAmount.accumulate("amount", toAmount);
                jsonToAmount.accumulate("debitOrCredit", "");
                accumulateAmountRange.accumulate("fromAmount", jsonFromAmount);
                accumulateAmountRange.accumulate("toAmount", jsonToAmount);
                // The cheque range is sent even when the filter left it null.
                JSONObject accumulateChequeRange = new JSONObject();
                accumulateChequeRange.accumulate("chequeNoFrom", fromCheck);
                accumulateChequeRange.accumulate("chequeNoTo", toCheck);
                object.accumulate("queryDate", dateRangeAccumulate);
                object.accumulate("queryAmount", accumulateAmountRange);
                object.accumulate("queryCheque", accumulateChequeRange);
                // Both branches send the same source, transaction type and encryption flag; only
                // the query blocks differ.
                object.accumulate("source", "ALL");
                object.accumulate("transactionType", "BOTH");
                object.accumulate("isEncrypted", true);

            } else {

                //region Default date range when no filters are applied
                SimpleDateFormat simpleDateFormat;
                // The India geo formats dates day-first and every other geo month-first. That
                // pattern is used for the request, the visible label and the stored range alike.
                if (LoginActivity.loginResponse.getResponseData().getGeo().equalsIgnoreCase("IN")){
                    simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                    Log.i(TAG, "simple date format for India: " + simpleDateFormat);
                } else {
                    simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy");
                    Log.i(TAG, "simple date format for US: " + simpleDateFormat);
                }
                Date currentTime = Calendar.getInstance().getTime();
                Date todayDate = new Date();
                System.out.println("Current time => " + simpleDateFormat.format(currentTime));
                String toDateFormatted = simpleDateFormat.format(currentTime);

                Calendar calendar = Calendar.getInstance();
                calendar.setTime(todayDate);
                // Range in months comes from configuration, otherwise two months back
                if(LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getAccountActivitiesDetails().getDefaultRangeInMonth() != null){
                    // The configured month count is logged and then applied below, so it must be a
                    // numeric string or parseInt throws.
                    Log.i(TAG, "getTransactionHistory No Of months:" + Integer.parseInt(LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getAccountActivitiesDetails().getDefaultRangeInMonth()));
                    // The lenient Calendar accepts a month below zero and rolls back a year. In
                    // March (month index 2) with a configured 3, the result is month -1, which is
                    // December of the previous year. Going back from the 31st into a shorter month
                    // overflows into the next month, so the 31st minus one month can land on the
                    // 2nd or 3rd of the following month.
                    calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - Integer.parseInt(LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getAccountActivitiesDetails().getDefaultRangeInMonth()));
                }else{
                    // Without a configured range the window reaches back two months.
                    calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - 2);
                }
                // The computed start date is the from-date of the default window.
                Date currentDateMinusThreeMonths = calendar.getTime();
                JSONObject dateRangeAccumulate = new JSONObject();
                JSONObject jsonFromDate = new JSONObject();
                jsonFromDate.accumulate("date", simpleDateFormat.format(currentDateMinusThreeMonths));
                JSONObject jsonToDate = new JSONObject();
                jsonToDate.accumulate("date", toDateFormatted);
                dateRangeAccumulate.accumulate("fromDate", jsonFromDate);
                dateRangeAccumulate.accumulate("toDate", jsonToDate);
                // In unfiltered mode the label shows "from to to", the filter message is swapped
                // for the "between" text, and the remove-filters link is hidden.
                txtDateRangeTransHistory.setVisibility(View.VISIBLE);
                txtDateRangeTransHistory.setText(simpleDateFormat.format(currentDateMinusThreeMonths) + " to " + toDateFormatted);
                txtDisplayTransInfoText.setText(getResources().getString(R.string.displaying_transactions_between));
                txtRemoveFilters.setVisibility(View.GONE);
                // The stored range matches what was sent, so exporting without filters uses these
                // same dates.
                tranHistoryfromDate = simpleDateFormat.format(currentDateMinusThreeMonths);
                transHistorytoDate = toDateFormatted;
                //endregion
                object.accumulate("queryDate", dateRangeAccumulate);
                object.accumulate("source", "ALL");
                object.accumulate("transactionType", "BOTH");
                object.accumulate("isEncrypted", true);
            }
            //endregion
        } catch (JSONException e) {
            // A JSON failure only prints the trace, and the possibly partial body is still encoded
            // and sent.
            e.printStackTrace();
        }
        //endregion

        String data = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, object);
        // The post body is an envelope: "data" is the JwtSecurity-encoded inquiry, "data2" is the
        // SHA-256 of the shared key, and "data3" is a fixed value read from resources.
        String data2 = JwtSecurity.SHA256(CommonUtil.encryptionKey);
        String data3 = getResources().getString(R.string.data3);
        JSONObject getTransHistoryObj = new JSONObject();
        try {
            getTransHistoryObj.accumulate("data", data);
            getTransHistoryObj.accumulate("data2", data2);
            getTransHistoryObj.accumulate("data3", data3);

        } catch (JSONException e) {
        }
        // Both listener methods touch views and the dialog directly, and both use requireContext,
        // which throws if the fragment has been detached when they run.
        VolleyUtils.requestPostJSON(requireContext(),url, getTransHistoryObj, new VolleyResponseListener() {
            @Override
            public void onError(@NonNull String message) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                // If the error text parses as a ResponseFailed, status "400" shows the server
                // message in place of the list as centred text 400 px high. Any other status
                // raises an OK alert. Text that does not parse is alerted raw.
                ResponseFailed responseFailed = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                if (responseFailed ==null) {
                    CommonUtil.okAlert(requireContext(), message, ()-> {});
                } else {
                    if ("400".equals(responseFailed.getStatus())) {
                        txtNoTransactionsFound.setVisibility(View.VISIBLE);
                        txtNoTransactionsFound.setText(responseFailed.getResponseData().getMessage());
                        txtNoTransactionsFound.setGravity(Gravity.CENTER);
                        txtNoTransactionsFound.setHeight(400);
                    } else {
                        CommonUtil.okAlert(requireContext(), responseFailed.getResponseData().getMessage(), () ->{

                        });
                    }
                }
            }

            @Override
            public void onResponse(Object response) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                // The cursor advances by one page after each reply, but the next call sets it back
                // to 0 first.
                if (LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getAccountActivitiesDetails().getIsCorePagination()){
                    start = start + translength;
                }
                //region Parsing Transaction Inquiry
                String decrypted = JwtSecurity.decodeToJSON("", response.toString());
                // The reply is decoded before Gson maps it onto TransactionInquiry.
                Log.d("AccTransInquiryRespo ", "< DecryptedResp >" + response.toString());

                TransactionInquiry transactionInquiry1 = AccountTransactionsActivityFragment.this.transactionInquiry;
                transactionInquiry = VolleyUtils.parseGsonResponse(decrypted, TransactionInquiry.class);
                Log.d("AccTransInquiryRespo ", "< DecryptedResp received >");
                //endregion
                //region Adding all transactions to the Adapter
                accountTransactionData = new ArrayList<>();
                // The grouped reply is flattened into one list: for each date group, a header item
                // (type 0) with the date and total record count, then one item (type 1) per
                // transaction. Groups of 3 and 1 transactions give 6 items: H, T, T, T, H, T.
                int listOfDatesLength = transactionInquiry.getResponseData().getTransactions().length;

                for (int i = 0; i < listOfDatesLength; i++) {
                    String Date = transactionInquiry.getResponseData().getTransactions()[i].getDate();
                    AccountTransactionData accountTransactionData1 = new AccountTransactionData();
                    //region Adding Dates
                    accountTransactionData1.setItemType(0);
                    accountTransactionData1.setDate(transactionInquiry.getResponseData().getTransactions()[i].getDate());
                    accountTransactionData1.setTotalRecords(transactionInquiry.getResponseData().getTotalRecords());
                    accountTransactionData.add(accountTransactionData1);
                    //endregion
                    //region Adding Transaction Details
                    int listOfDebitLength = transactionInquiry.getResponseData().getTransactions()[i].getTransactionsData().length;
                    for (int j = 0; j < listOfDebitLength; j++) {
                        // Amounts are normalised as text: "45" becomes "45.00", exactly ".00"
                        // becomes "0.00", and anything else with a point, such as "45.5", is kept
                        // unchanged.
                        String tranDebitAmountBeforeFormat = transactionInquiry.getResponseData().getTransactions()[i].getTransactionsData()[j].getCurrentAmount();
                        String tranDebitAmount;
                        if (!tranDebitAmountBeforeFormat.contains(".")) {
                            tranDebitAmount = tranDebitAmountBeforeFormat + ".00";
                        } else {
                            if (tranDebitAmountBeforeFormat.equals(".00")) {
                                tranDebitAmount = "0" + tranDebitAmountBeforeFormat;
                            } else {
                                tranDebitAmount = tranDebitAmountBeforeFormat;
                            }
                        }

                        // The debit balance is passed through raw, while the credit balance below
                        // gets the same padding as the amounts.
                        String tranDebitBalanceBeforeFormat = transactionInquiry.getResponseData().getTransactions()[i].getTransactionsData()[j].getStmtRunningBal();
                        String tranDebitBalance = tranDebitBalanceBeforeFormat;
                        String tranDebitTitle = transactionInquiry.getResponseData().getTransactions()[i].getTransactionsData()[j].getDescription();
                        String tranDebitDescription = transactionInquiry.getResponseData().getTransactions()[i].getTransactionsData()[j].getReference();
                        String debitOrCredit = transactionInquiry.getResponseData().getTransactions()[i].getTransactionsData()[j].getDebitOrCredit();
                        String dateOfTrans = transactionInquiry.getResponseData().getTransactions()[i].getTransactionsData()[j].getPostedDate().getDate();
                        String tranCreditAmountBeforeFormat = transactionInquiry.getResponseData().getTransactions()[i].getTransactionsData()[j].getCurrentAmount();
                        String tranCreditAmount;
                        if (!tranCreditAmountBeforeFormat.contains(".")) {
                            tranCreditAmount = tranCreditAmountBeforeFormat + ".00";
                        } else {
                            if (tranCreditAmountBeforeFormat.equals(".00")) {
                                tranCreditAmount = "0" + tranCreditAmountBeforeFormat;
                            } else {
                                tranCreditAmount = tranCreditAmountBeforeFormat;
                            }
                        }
                        // The credit fields repeat the same amount, description and reference as
                        // the debit fields; debitOrCredit is the field that says which kind the
                        // row is.
                        String tranCreditBalanceBeforeFormat = transactionInquiry.getResponseData().getTransactions()[i].getTransactionsData()[j].getStmtRunningBal();
                        String tranCreditBalance;
                        if (!tranCreditBalanceBeforeFormat.contains(".")) {
                            tranCreditBalance = tranCreditBalanceBeforeFormat + ".00";
                        } else {
                            if (tranCreditBalanceBeforeFormat.equals(".00")) {
                                tranCreditBalance = "0" + tranCreditBalanceBeforeFormat;
                            } else {
                                tranCreditBalance = tranCreditBalanceBeforeFormat;
                            }
                        }
                        String tranCreditTitle = transactionInquiry.getResponseData().getTransactions()[i].getTransactionsData()[j].getDescription();
                        String tranCreditDescription = transactionInquiry.getResponseData().getTransactions()[i].getTransactionsData()[j].getReference();
                        AccountTransactionData accountTransactionData2 = new AccountTransactionData();
                        accountTransactionData2.setTransactionDebitAmount(tranDebitAmount);
                        accountTransactionData2.setTransactionDebitBalance(tranDebitBalance);
                        accountTransactionData2.setTransactionDebitTitle(tranDebitTitle);
                        accountTransactionData2.setTransactionDebitDescription(tranDebitDescription);
                        accountTransactionData2.setTransactionType(debitOrCredit);
                        // US credit-union rows are dated by their entry date, while other rows
                        // take their group's date.
                        if (LoginActivity.loginResponse.getResponseData().getCustomerRole().equalsIgnoreCase("CUMember") && LoginActivity.loginResponse.getResponseData().getGeo().equalsIgnoreCase("US")) {
                            accountTransactionData2.setDate(transactionInquiry.getResponseData().getTransactions()[i].getTransactionsData()[j].getEntryDate().getDate());
                        } else {
                            accountTransactionData2.setDate(Date);
                        }
                        // Type 1 marks a transaction row, as opposed to the type 0 date header.
                        accountTransactionData2.setItemType(1);
                        accountTransactionData2.setDateOfTrans(dateOfTrans);
                        accountTransactionData2.setSequenceNumber(String.valueOf(transactionInquiry.getResponseData().getTransactions()[i].getTransactionsData()[j].getSequence()));
                        accountTransactionData2.setCheckNumber(transactionInquiry.getResponseData().getTransactions()[i].getTransactionsData()[j].getCheckNumber());
                        accountTransactionData2.setEntryDate(transactionInquiry.getResponseData().getTransactions()[i].getTransactionsData()[j].getEntryDate().getDate());
                        accountTransactionData2.setPostedDate(transactionInquiry.getResponseData().getTransactions()[i].getTransactionsData()[j].getPostedDate().getDate());
                        accountTransactionData2.setTransCode(transactionInquiry.getResponseData().getTransactions()[i].getTransactionsData()[j].getTranscode());
                        accountTransactionData2.setPaperItem(transactionInquiry.getResponseData().getTransactions()[i].getTransactionsData()[j].getIsPaperItem());
                        Log.d("AccTransInquiryRespo ", "< DecryptedResp >" + tranCreditAmount);
                        accountTransactionData2.setTransactionCreditAmount(tranCreditAmount);
                        accountTransactionData2.setTransactionCreditBalance(tranCreditBalance);
                        accountTransactionData2.setTransactionCreditTitle(tranCreditTitle);
                        accountTransactionData2.setTransactionCreditDescription(tranCreditDescription);
                        accountTransactionData2.setPrincipal(transactionInquiry.getResponseData().getTransactions()[i].getTransactionsData()[j].getPrincipal());
                        accountTransactionData2.setInterest(transactionInquiry.getResponseData().getTransactions()[i].getTransactionsData()[j].getInterest());
                        accountTransactionData.add(accountTransactionData2);
                        //endregion
                    }
                }
                for (int i = 0; i < accountTransactionData.size(); i++) {
                    AccountTransactionData accountTransactionData11 = accountTransactionData.get(i);
                }
                // The list is published to the shared static holder so code outside this fragment
                // reads the same list that is on screen.
                StaticAccountTransactionsList.accountTransactionData = null;
                StaticAccountTransactionsList.accountTransactionData = accountTransactionData;
                // A new adapter is created on every load, replacing the previous one.
                accountsAdapter = new AccountTransactionsAdapter(mContext, accountTransactionData, accNo, accType);
                recylcerViewTransactionHistory.setAdapter(accountsAdapter);
                accountsAdapter.notifyDataSetChanged();
                //endregion
                for (int i = 0; i < accountTransactionData.size(); i++) {
                    AccountTransactionData accountTransactionData11 = accountTransactionData.get(i);
                    if (accountTransactionData11.getItemType() == 1) {
                        String amount = accountTransactionData.get(i).getTransactionCreditAmount();
                    }
                }
                // An empty reply hides the list and shows the no-transactions text, and a
                // non-empty reply does the reverse.
                if (accountTransactionData.size() == 0) {
                    txtNoTransactionsFound.setVisibility(View.VISIBLE);
                    recylcerViewTransactionHistory.setVisibility(View.GONE);
                } else if (accountTransactionData.size() != 0) {
                    txtNoTransactionsFound.setVisibility(View.GONE);
                    recylcerViewTransactionHistory.setVisibility(View.VISIBLE);
                }
            }
        });


    }


    //region handleShowOrHide(int ShowLessOrMore)
    private void handleShowOrHide(int ShowLessOrMore) {
        // 0 collapses: the label reads "more" and every row equal to one in accountInfoduplicate
        // is removed. 1 expands: the label reads "less" and the extras are appended at the end.
        // Calling 1 twice in a row appends them twice, so callers must alternate.
        if (ShowLessOrMore == 0) {
            txt_viewButton.setText(R.string.more);
            txt_viewButton.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_keyboard_arrow_down_white, 0, R.drawable.ic_keyboard_arrow_down_white, 0);
            accountInfo.removeAll(accountInfoduplicate);
            adapter.setCheckingList(accountInfo);
            adapter.notifyDataSetChanged();

        } else if (ShowLessOrMore == 1) {
            txt_viewButton.setText(R.string.less);
            txt_viewButton.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_keyboard_arrow_up_white, 0, R.drawable.ic_keyboard_arrow_up_white, 0);
            accountInfo.addAll(accountInfoduplicate);
            adapter.setCheckingList(accountInfo);
            adapter.notifyDataSetChanged();
        }
    }
    //endregion

    private void showAlert(String message) {
        // Shows a non-cancellable alert; only the OK button closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(message);
        builder.setCancelable(false);
        // OK finishes this activity and every activity below it in the same task that shares its
        // affinity.
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ((Activity) mContext).finishAffinity();
            }
        });
        builder.show();
    }


    //region public void ViewDetails(View view),HideDetails(View view),filterTransactions(View view)
    public void ViewDetails(View view) {
        // Shows the account number block, hides routing, and swaps which of the view/hide labels
        // is visible. HideDetails reverses the label swap and hides both blocks.
        layout_AccountNumber.setVisibility(View.VISIBLE);
        layout_RoutingNumber.setVisibility(View.GONE);
        txt_hideButton.setVisibility(View.GONE);
        txt_viewButton.setVisibility(View.VISIBLE);
    }

    public void HideDetails(View view) {
        layout_AccountNumber.setVisibility(View.GONE);
        layout_RoutingNumber.setVisibility(View.GONE);
        txt_hideButton.setVisibility(View.VISIBLE);
        txt_viewButton.setVisibility(View.GONE);
    }

    /**
     * Builds a full-screen filters popup on each call. It sets up amount watchers, an options list
     * that opens and closes, and preset options that copy their text into the selector. Search and
     * Cancel both only dismiss the popup, so no query runs from here.
     */
    public void filterTransactions(View view) {
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.filterspopup, null);

        txt_FiltersSpinnerView = popupView.findViewById(R.id.txt_currentStatementLayout);
        TextView txt_currentStatement = popupView.findViewById(R.id.txt_currentStatement);
        TextView txt_last30Days = popupView.findViewById(R.id.txt_last30Days);
        TextView txt_last60Days = popupView.findViewById(R.id.txt_last60Days);
        TextView txt_fromTo1 = popupView.findViewById(R.id.txt_fromTo1);
        TextView txt_fromTo2 = popupView.findViewById(R.id.txt_fromTo2);
        TextView txt_fromTo3 = popupView.findViewById(R.id.txt_fromTo3);
        layout_beforeSpinnerView = popupView.findViewById(R.id.layout_beforeSpinnerView);
        layout_afterSpinnerView = popupView.findViewById(R.id.layout_afterSpinnerView);
        btn_filtersCancel = popupView.findViewById(R.id.btn_filtersCancel);
        btn_filtersSearch = popupView.findViewById(R.id.btn_filtersSearch);
        fltr_popup_amount_rang_from_edtxt = popupView.findViewById(R.id.fltr_popup_amount_rang_from_edtxt);
        fltr_popup_amount_rang_to_edtxt = popupView.findViewById(R.id.fltr_popup_amount_rang_to_edtxt);

        // Re-renders the from-amount as a two-decimal number while the user types, treating every
        // digit as cents.
        fltr_popup_amount_rang_from_edtxt.addTextChangedListener(new TextWatcher() {
            // current is never reassigned and stays "". That makes an empty field the only text
            // the watcher skips, which keeps an empty string away from BigDecimal.
            private String current = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().equals(current)) {
                    // The watcher detaches itself before setText and reattaches after, because
                    // setText would otherwise trigger this method again without end.
                    fltr_popup_amount_rang_from_edtxt.removeTextChangedListener(this);
                    // Dollar signs, commas and points are removed so every digit counts as cents.
                    // Any other character left in the text makes BigDecimal throw.
                    String cleanString = s.toString().replaceAll("[$,.]", "");
                    // Divides by 100 at scale 2 with floor rounding. Typing 1, 2, 3, 4, 5 gives
                    // "12345", which becomes 123.45.
                    BigDecimal parsed = new BigDecimal(cleanString).setScale(2, BigDecimal.ROUND_FLOOR).divide(new BigDecimal(100), BigDecimal.ROUND_FLOOR);
                    // Formats as US currency and strips "$" and ",". For example, 1234.56 shows as
                    // "1234.56", and typing one more digit shifts it to "12345.6X".
                    String formatted = NumberFormat.getCurrencyInstance(new Locale("en", "US")).format(parsed).replaceAll("[$,]", "");
                    fltr_popup_amount_rang_from_edtxt.setText(formatted);
                    fltr_popup_amount_rang_from_edtxt.setSelection(formatted.length());
                    fltr_popup_amount_rang_from_edtxt.addTextChangedListener(this);

                }
            }
        });
        // Same cents-shifting formatter as the from-amount, applied to the upper bound.
        fltr_popup_amount_rang_to_edtxt.addTextChangedListener(new TextWatcher() {
            private String current = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().equals(current)) {
                    fltr_popup_amount_rang_to_edtxt.removeTextChangedListener(this);
                    String cleanString = s.toString().replaceAll("[$,.]", "");
                    BigDecimal parsed = new BigDecimal(cleanString).setScale(2, BigDecimal.ROUND_FLOOR).divide(new BigDecimal(100), BigDecimal.ROUND_FLOOR);
                    String formatted = NumberFormat.getCurrencyInstance(new Locale("en", "US")).format(parsed).replaceAll("[$,]", "");
                    fltr_popup_amount_rang_to_edtxt.setText(formatted);
                    fltr_popup_amount_rang_to_edtxt.setSelection(formatted.length());
                    fltr_popup_amount_rang_to_edtxt.addTextChangedListener(this);
                }
            }
        });
        txt_FiltersSpinnerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Each tap flips between the collapsed selector and the expanded option list and
                // records the new state in currentStatementClicked.
                if ((currentStatementClicked == false)) {
                    layout_beforeSpinnerView.setVisibility(View.GONE);
                    layout_afterSpinnerView.setVisibility(View.VISIBLE);
                    currentStatementClicked = true;

                } else if (currentStatementClicked == true) {
                    layout_beforeSpinnerView.setVisibility(View.VISIBLE);
                    layout_afterSpinnerView.setVisibility(View.GONE);
                    currentStatementClicked = false;
                }

            }
        });
        editText_datePickerFromDate = popupView.findViewById(R.id.editText_datePickerFromDate);
        editText_datePickerToDate = popupView.findViewById(R.id.editText_datePickerToDate);

        img_dateRangeSelect = popupView.findViewById(R.id.img_dateRangeSelect);
        popupView.setBackgroundColor(Color.BLACK);
        popupView.setAlpha((float) 0.9);
        // Copies the typed From and To texts into the selector label; nothing is validated or
        // parsed.
        img_dateRangeSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String fromDate = editText_datePickerFromDate.getText().toString().trim();
                String toDate = editText_datePickerToDate.getText().toString().trim();
                txt_FiltersSpinnerView.setText(fromDate + "  to  " + toDate);
            }
        });

        // The popup fills the parent, is focusable so it takes input, and is centred over
        // layout_accountTransactions.
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.update();
        popupWindow.showAtLocation(layout_accountTransactions, Gravity.CENTER, 0, 0);

        // Each preset closes the option list and copies its own label into the selector. The state
        // in currentStatementClicked is left as is, so the next selector tap may show the list
        // again or only flip the state back.
        txt_currentStatement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout_beforeSpinnerView.setVisibility(View.VISIBLE);
                layout_afterSpinnerView.setVisibility(View.GONE);
                txt_FiltersSpinnerView.setText(txt_currentStatement.getText());


            }
        });
        txt_last30Days.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout_beforeSpinnerView.setVisibility(View.VISIBLE);
                layout_afterSpinnerView.setVisibility(View.GONE);
                txt_FiltersSpinnerView.setText(txt_last30Days.getText());

            }
        });

        txt_last60Days.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout_beforeSpinnerView.setVisibility(View.VISIBLE);
                layout_afterSpinnerView.setVisibility(View.GONE);
                txt_FiltersSpinnerView.setText(txt_last60Days.getText());
            }
        });

        txt_fromTo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                layout_beforeSpinnerView.setVisibility(View.VISIBLE);
                layout_afterSpinnerView.setVisibility(View.GONE);
                txt_FiltersSpinnerView.setText(txt_fromTo1.getText());
            }
        });
        txt_fromTo2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout_beforeSpinnerView.setVisibility(View.VISIBLE);
                layout_afterSpinnerView.setVisibility(View.GONE);
                txt_FiltersSpinnerView.setText(txt_fromTo2.getText());
            }
        });
        txt_fromTo3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout_beforeSpinnerView.setVisibility(View.VISIBLE);
                layout_afterSpinnerView.setVisibility(View.GONE);
                txt_FiltersSpinnerView.setText(txt_fromTo3.getText());
            }

        });

        // Search only closes the popup; no request is sent from this handler.
        btn_filtersSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        btn_filtersCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });


    }
    //endregion

    public void ChangeTransactionView(View view)
    {
        // Opens TransactionModelViewActivity without expecting a result.
        startActivity(new Intent(mContext, TransactionModelViewActivity.class));


    }

    /**
     * Makes the next showDate call fill the From field.
     */
    public void pickFromDate(View view) {
        dateSelect = false;
    }

    /**
     * The interface's callback is empty; picked dates reach showDate through myDateListener
     * instead.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
    }

    /**
     * Writes the date as day/month/year without zero padding. The month must already be 1-based,
     * so day 5 of month 3 is written as "5/3/" followed by the year, and a toast echoes the same
     * text.
     */
    private void showDate(int year, int month, int day) {


        if (dateSelect == false) {
            editText_datePickerFromDate.setText(new StringBuilder().append(day).append("/")
                    .append(month).append("/").append(year));
            editText_datePickerFromDate.setTextSize(12);
            Toast.makeText(mContext, "From Date picked : " + day + "/" + month + "/" + year, Toast.LENGTH_SHORT).show();
        } else if (dateSelect == true) {
            editText_datePickerToDate.setText(new StringBuilder().append(day).append("/")
                    .append(month).append("/").append(year));
            editText_datePickerToDate.setTextSize(12);
            Toast.makeText(mContext, "To Date picked : "+ day + "/" + month + "/" + year, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Makes the next showDate call fill the To field.
     */
    public void pickToDate(View view) {

        dateSelect = true;

    }

    /**
     * Finishes the host activity, which requires mContext to be an Activity.
     */
    public void backToAccounts(View view) {
        ((Activity) mContext).finish();
    }

    /**
     * Requests the download permissions when none is granted. Otherwise it posts an encoded export
     * request for the current account and range, and on success asks DownloadManager to fetch the
     * generated file. Nothing is exported on the permission branch, so the user has to choose the
     * format again after granting.
     */
    public void exportTransHistory(String download) {
        if (ContextCompat.checkSelfPermission(mContext, WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(mContext, READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(mContext, READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(mContext, READ_MEDIA_AUDIO) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(mContext, READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(requireActivity(), new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, READ_MEDIA_AUDIO, READ_MEDIA_IMAGES, READ_MEDIA_VIDEO}, 101);
        } else {
            // Non-cancellable dialog dismissed in both callbacks.
            ProgressDialog exportProgressDialog = new ProgressDialog(requireContext());
            exportProgressDialog.setMessage(getResources().getString(R.string.loading_accounttransactionsactivityfragment));
            exportProgressDialog.setCancelable(false);
            exportProgressDialog.show();
            String url = getResources().getString(R.string.BASE_URL) + "transaction/inquiry/download";
            JSONObject object = new JSONObject();
            try {

                // Export always uses the extras-based account fields, even for US credit-union
                // members, whose history query uses AccountsUtil.customerAccounts.
                object.accumulate("accountCategory", accCategory);
                object.accumulate("customerId", customerId);
                object.accumulate("accountType", accType);
                object.accumulate("accountNo", accNo);


                // Day-first is the default. US switches to month-first, and any country other than
                // IN or US keeps day-first.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                if (CommonUtil.getCountry() == Country.IN) {
                    simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                } else if (CommonUtil.getCountry() == Country.US) {
                    simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy");
                }

                Date currentTime = Calendar.getInstance().getTime();
                Date todayDate = new Date();
                String toDateFormatted = simpleDateFormat.format(currentTime);

                Calendar calendar = Calendar.getInstance();
                calendar.setTime(todayDate);
                // Same default window as getTransactionHistory: the configured month count, or two
                // months, back from today with lenient month rollover.
                if(LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getAccountActivitiesDetails().getDefaultRangeInMonth() != null){
                    calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - Integer.parseInt(LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getAccountActivitiesDetails().getDefaultRangeInMonth()));
                }else{
                    calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - 2);
                }
                Date currentDateMinusThreeMonths = calendar.getTime();
                JSONObject dateRangeAccumulate = new JSONObject();
                JSONObject jsonFromDate = new JSONObject();
                // These reads require AccountsActivity.customerInquiry and its default address to
                // be loaded, or they throw before the request is built.
                String housebuilding = AccountsActivity.customerInquiry.getResponseData().getDefaultAddress().getAddressLine1();
                String street = AccountsActivity.customerInquiry.getResponseData().getDefaultAddress().getAddressLine2();
                String country = AccountsActivity.customerInquiry.getResponseData().getDefaultAddress().getCountryCode();
                String city = AccountsActivity.customerInquiry.getResponseData().getDefaultAddress().getCity();
                String province = AccountsActivity.customerInquiry.getResponseData().getDefaultAddress().getState();
                String pinCode = AccountsActivity.customerInquiry.getResponseData().getDefaultAddress().getZip();
                JSONObject jsonToDate = new JSONObject();
                // A filtered range is parsed and reformatted with the export pattern. With US
                // month-first, "3/7/" followed by a year comes out as "03/07/" followed by that
                // year. A filtered history whose stored dates are empty sends empty fromDate and
                // toDate objects.
                if(fromFilter && !tranHistoryfromDate.equals("") && !transHistorytoDate.equals("")) {
                    try {
                        // A ParseException, for example from a day-first string read with the
                        // month-first pattern, leaves both date objects empty but the request
                        // still goes out.
                        Date fromDateFormatted = simpleDateFormat.parse(tranHistoryfromDate);
                        Date toDateFormattedd = simpleDateFormat.parse(transHistorytoDate);
                        jsonFromDate.accumulate("date", simpleDateFormat.format(fromDateFormatted));
                        jsonToDate.accumulate("date", simpleDateFormat.format(toDateFormattedd));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else if(!fromFilter){
                    // Without filters the default window is sent, matching the range the
                    // unfiltered history showed.
                    jsonFromDate.accumulate("date", simpleDateFormat.format(currentDateMinusThreeMonths));
                    jsonToDate.accumulate("date", toDateFormatted);
                }

                // The date objects are wrapped under queryDate, as in the history inquiry.
                dateRangeAccumulate.accumulate("fromDate", jsonFromDate);
                dateRangeAccumulate.accumulate("toDate", jsonToDate);


                object.accumulate("queryDate", dateRangeAccumulate);
                object.accumulate("source", "ALL");
                object.accumulate("transactionType", "BOTH");
                object.accumulate("download", download);
                // Only India exports carry the customer name and whatever bankLogo holds at this
                // moment, which may be an empty or unfinished value if the logo request has not
                // completed.
                if (CommonUtil.getCountry() == Country.IN){
                    object.accumulate("customerName", LoginActivity.loginResponse.getResponseData().getCustomerName());
                    object.accumulate("bankLogo", bankLogo);
                }
                object.accumulate("isEncrypted", true);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Uses the same data/data2/data3 envelope as the history inquiry.
            String data = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, object);

            String data2 = JwtSecurity.SHA256(CommonUtil.encryptionKey);
            String data3 = getResources().getString(R.string.data3);

            JSONObject getExportTranHistoryObj = new JSONObject();
            try {
                getExportTranHistoryObj.accumulate("data", data);
                getExportTranHistoryObj.accumulate("data2", data2);
                getExportTranHistoryObj.accumulate("data3", data3);
            } catch (Exception e) {
                e.printStackTrace();
            }
            VolleyUtils.requestPostJSON(requireContext(), url, getExportTranHistoryObj, new VolleyResponseListener() {
                @Override
                public void onError(@NonNull String message) {
                    // The same failure handling as the history inquiry, including the 400 message
                    // in the no-transactions text. The dialog is dismissed at the start and again
                    // at the end.
                    exportProgressDialog.dismiss();
                    ResponseFailed responseFailed = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                    if (responseFailed == null) {
                        CommonUtil.okAlert(requireContext(), message, ()->{});
                    } else {
                        if (responseFailed.getStatus().equals("400")){
                            txtNoTransactionsFound.setVisibility(View.VISIBLE);
                            txtNoTransactionsFound.setText(responseFailed.getResponseData().getMessage());
                            txtNoTransactionsFound.setGravity(Gravity.CENTER);
                            txtNoTransactionsFound.setHeight(400);
                        } else {
                            CommonUtil.okAlert(requireContext(), responseFailed.getResponseData().getMessage(), ()->{});
                        }
                    }
                    exportProgressDialog.dismiss();
                }

                @Override
                public void onResponse(Object response) {
                    exportProgressDialog.dismiss();
                    // The reply is decoded and mapped to ExportResponse, whose path, file name and
                    // extension identify the generated file.
                    String decrypted = JwtSecurity.decodeToJSON("", response.toString());
                    ExportResponse exportTransHistoryResponse = VolleyUtils.parseGsonResponse(decrypted, ExportResponse.class);
                    JSONObject object1 = null;
                    try {
                        // The download token is a JSON object with the user id, the server path
                        // under "date", the file name and the extension, encoded with the shared
                        // key.
                        object1 = new JSONObject();
                        object1.accumulate("userId", userID);
                        object1.accumulate("date", exportTransHistoryResponse.getResponseData().getPath());
                        object1.accumulate("fileName", exportTransHistoryResponse.getResponseData().getFileName());
                        object1.accumulate("fileExt", exportTransHistoryResponse.getResponseData().getFileExt());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String fileHashRespnse = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, object1);

                    // The encoded token becomes the last path segment of the file URL.
                    String urlForExport = getResources().getString(R.string.BASE_URL) + "file/" + fileHashRespnse;
                    exportProgressDialog.dismiss();
                    // The saved file is named name.ext, so a file name "statement" with extension
                    // "pdf" is saved as "statement.pdf".
                    redirectUsingCustomTab(urlForExport, exportTransHistoryResponse.getResponseData().getFileExt(), exportTransHistoryResponse.getResponseData().getFileName().concat(".").concat(exportTransHistoryResponse.getResponseData().getFileExt()));
                }
            });
        }
    }

    /**
     * Converts a drawable to a Base64 PNG string. A drawable that is not a BitmapDrawable, or any
     * other failure, gives "".
     */
    private String getDrawableToString(Drawable drawable) {
        String imageEncodedValue;
        try {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] byteArrayImage = baos.toByteArray();
            imageEncodedValue = Base64.encodeBase64String(byteArrayImage);
        } catch (Exception e) {
            e.printStackTrace();
            imageEncodedValue = "";
        }
        return imageEncodedValue;
    }

    /**
     * Queues an image request and immediately returns the current value of bankLogo. When the
     * image later arrives, the listener itself overwrites bankLogo with the Base64 PNG, so the
     * field only holds the logo after that callback has run.
     */
    private String getByteArrayFromImageURL(String url) {
        try {
            // Width and height 0 tell Volley not to scale the image, and a null bitmap config
            // leaves decoding at its default.
            ImageRequest imageRequest = new ImageRequest(
                    url,
                    new Response.Listener<Bitmap>() {
                        @Override
                        public void onResponse(Bitmap bitmap) {
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                            byte[] byteArrayImage = baos.toByteArray();
                            // The success callback writes the encoded logo straight into the field
                            // that India exports read.
                            bankLogo = Base64.encodeBase64String(byteArrayImage);
                        }
                    },
                    0,
                    0,
                    null,
                    new Response.ErrorListener() {
                        // Load errors are ignored and leave bankLogo with whatever value it
                        // already had.
                        @Override
                        public void onErrorResponse(VolleyError error) {
                        }
                    }
            );
            MySingleton.getInstance().addToRequestQueue(imageRequest);
            // The value returned here is the one assigned at the call site, before the request has
            // had a chance to answer.
            return bankLogo;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Hands the file URL to the system DownloadManager instead of opening a browser tab, using the
     * given file name as both the title and the name saved in Downloads.
     */
    private void redirectUsingCustomTab(String link, String fileExt, String fileExtName) {
        DownloadManager downloadmanager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(link);
        DownloadManager.Request request = new DownloadManager.Request(uri);

        request.setTitle(fileExtName);
        request.setDescription("Please wait...");
        // The notification shows while the download runs and stays after completion.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file is saved under the public Downloads directory with name.ext. On Android
        // versions with scoped storage this relies on the system's handling of public directories,
        // not on the storage permissions checked earlier.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileExtName);

        // Metered and roaming networks are both allowed, so the download does not wait for Wi-Fi.
        request.setAllowedOverMetered(true);
        request.setAllowedOverRoaming(true);

        downloadmanager.enqueue(request);
    }

    /**
     * When the host switches away from this fragment, the remove-filters link is hidden.
     */
    @Override
    public void onPauseFragment() {
        txtRemoveFilters.setVisibility(View.GONE);
    }

    /**
     * Every return to this fragment through the host reloads the history from the first record.
     */
    @Override
    public void onResumeFragment() {
        getTransactionHistory();
    }

    /**
     * Background fetch that downloads a URL's raw bytes and stores them in bankLogo as Base64,
     * without decoding them as an image.
     */
    private class AsyncImage extends AsyncTask<String, String, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * params[0] must be the image URL. Any exception is printed and leaves bankLogo unchanged.
         */
        @Override
        protected Void doInBackground(String... params) {
            try {
                URL url = new URL(params[0]);
                InputStream is = url.openConnection().getInputStream();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] temp = new byte[1024];
                int count = 0;
                // Reads in 1 KiB chunks until read returns -1, writing only the bytes actually
                // read in each pass.
                while ((count = is.read(temp, 0 , temp.length)) != -1) {
                    out.write(temp, 0, count);
                }
                out.flush();
                // The Base64 text is written to the fragment field from the background thread.
                bankLogo = Base64.encodeBase64String(out.toByteArray());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }

    }

}
