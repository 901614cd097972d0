/*
 * Base screen for the signed-in app: it hosts a side drawer menu built from the user's privileges
 * and enforces an inactivity session timeout. onCreate binds the shared header views, fills the
 * header from LoginActivity.loginResponse and builds parallel title and target lists for the menu.
 * A menu tap starts the target activity, or asks to log out when the target is null. A main-thread
 * Handler posts an expiry dialog after the session validity, and touches, resume and pause
 * restart, resume or cancel it. Both the dialog and logout lead to goToLogin, which clears the
 * task.
 */
package com.ixbebex.arya3.screens.sidemenu;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.ixbebex.arya3.BaseActivity;
import com.ixbebex.arya3.R;
import com.ixbebex.arya3.SplashScreenActivity;
import com.ixbebex.arya3.screens.accountmanagementandwidgets.MainAccountManagementActivity;
import com.ixbebex.arya3.screens.accounts.AccountsActivity;
import com.ixbebex.arya3.screens.accounts.CUAccountOverView;
import com.ixbebex.arya3.screens.accounttransfer.MainAccountTransferActivity;
import com.ixbebex.arya3.screens.alerts.MainAlertsActivity;
import com.ixbebex.arya3.screens.cms.ach.fileimport.FileImportActivity;
import com.ixbebex.arya3.screens.cms.ach.manualbatches.ACHManualBatchesActivity;
import com.ixbebex.arya3.screens.cms.positivepay.PositivePayActivity;
import com.ixbebex.arya3.screens.cms.wire.WiresActivity;
import com.ixbebex.arya3.screens.depositchecks.MainDepositChecksActivity;
import com.ixbebex.arya3.screens.in_payments.BillPaymentActivity;
import com.ixbebex.arya3.screens.in_payments.InterBankTransferMainActivity;
import com.ixbebex.arya3.screens.in_payments.UPIPaymentActivity;
import com.ixbebex.arya3.screens.mail.MainMailActivity;
import com.ixbebex.arya3.screens.mpassbook.MPassBookActivity;
import com.ixbebex.arya3.screens.orderchecks.OrderChecksActivity;
import com.ixbebex.arya3.screens.stoppayments.StopPaymentActivity;
import com.ixbebex.arya3.screens.subusermanagement.MainSubUserManagement;
import com.ixbebex.arya3.screens.user.FirstTimeLoginSecurityQuestionsActivity;
import com.ixbebex.arya3.screens.user.LoginActivity;
import com.ixbebex.arya3.screens.user.MPINSetupActivity;
import com.ixbebex.arya3.screens.user.PasswordSetupActivity;
import com.ixbebex.arya3.screens.user.ProfileInformationActivity;
import com.ixbebex.arya3.screens.user.QuickLinksActivity;
import com.ixbebex.arya3.serverobjects.loginresponse.ResponseData;
import com.ixbebex.arya3.serverobjects.loginresponse.UserViews;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NavigationActivity extends BaseActivity {

    public static final String TAG = "NavigationActivity";
    private static final String SESSION_EXPIRED = "Session has been expired. Please Login again";
    /**
     * Used when the login response gives no positive numeric session validity.
     */
    private static final long DEFAULT_SESSION_MINUTES = 5;

    /**
     * Static views are reassigned in every onCreate, so they point at the most recently created
     * screen's header.
     */
    public static TextView notifCount;
    public static ImageView backButton;
    public static ImageView downloadPdf;

    protected FrameLayout activityContainer;
    protected RelativeLayout notification;
    protected DrawerLayout drawerLayout;

    private ImageButton imgBtnSideMenu;
    private ListView listViewSideMenu;
    private TextView txtSideMenuUserName, txtSideMenuLastLogin;

    private final List<String> menuTitles = new ArrayList<>();
    /**
     * Parallel to menuTitles: the same index gives a row's title and target, and a null target
     * marks the Logout row.
     */
    private final List<Class<?>> menuTargets = new ArrayList<>();

    private final Handler sessionHandler = new Handler(Looper.getMainLooper());
    private final Runnable sessionExpiredRunnable = new Runnable() {
        @Override
        public void run() {
            onSessionExpired();
        }
    };
    /**
     * Static, so the last touch time carries across every screen built on this class; 0 means
     * unset and is restored by goToLogin.
     */
    private static long lastInteractionTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
        lastInteractionTime = System.currentTimeMillis();

        drawerLayout = findViewById(R.id.drawerLayoutNavigation);
        activityContainer = findViewById(R.id.activityContainer);
        notification = findViewById(R.id.notification);
        notifCount = findViewById(R.id.notifCount);
        backButton = findViewById(R.id.backButton);
        downloadPdf = findViewById(R.id.downloadPdf);
        imgBtnSideMenu = findViewById(R.id.imgBtnSideMenu);
        listViewSideMenu = findViewById(R.id.listViewSideMenu);
        txtSideMenuUserName = findViewById(R.id.txtSideMenuUserName);
        txtSideMenuLastLogin = findViewById(R.id.txtSideMenuLastLogin);

        notifCount.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
        downloadPdf.setVisibility(View.GONE);
        // The notification area shows only on AccountsActivity or its subclasses.
        notification.setVisibility(this instanceof AccountsActivity ? View.VISIBLE : View.GONE);

        imgBtnSideMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    drawerLayout.openDrawer(GravityCompat.START);
                }
            }
        });

        setUpHeader();
        setUpSideMenu();
    }

    private void setUpHeader() {
        // Without a login response the header keeps its layout defaults.
        if (LoginActivity.loginResponse == null || LoginActivity.loginResponse.getResponseData() == null) {
            return;
        }
        ResponseData responseData = LoginActivity.loginResponse.getResponseData();
        // Prefers the customer name, then the user name, then empty text.
        String name = responseData.getCustomerName() != null ? responseData.getCustomerName() : responseData.getUserName();
        txtSideMenuUserName.setText(name != null ? name : "");
        // Empty or missing last-login text hides the line instead of showing a bare label.
        if (responseData.getLastLogin() != null && !responseData.getLastLogin().equals("")) {
            txtSideMenuLastLogin.setText("Last Login: " + getConvertedtime(responseData.getLastLogin()));
        } else {
            txtSideMenuLastLogin.setVisibility(View.GONE);
        }
    }

    private void setUpSideMenu() {
        // Clears both lists so a repeated call does not duplicate rows.
        menuTitles.clear();
        menuTargets.clear();

        ResponseData responseData = LoginActivity.loginResponse != null ? LoginActivity.loginResponse.getResponseData() : null;
        UserViews userViews = null;
        if (responseData != null && responseData.getPrivileges() != null) {
            userViews = responseData.getPrivileges().getUserViews();
        }
        boolean isIndia = responseData != null && "IN".equalsIgnoreCase(responseData.getGeo());
        // CU member means a US geo with the CUMember role, both compared without case.
        boolean isCUMember = responseData != null && "US".equalsIgnoreCase(responseData.getGeo())
                && "CUMember".equalsIgnoreCase(responseData.getCustomerRole());

        // Accounts is always first; CU members get the CU overview screen instead.
        addMenuItem("Accounts", isCUMember ? CUAccountOverView.class : AccountsActivity.class);

        // Without user views, only the fixed rows below appear, plus M-PIN when enabled.
        if (userViews != null) {
            if (userViews.getPayments() != null && userViews.getPayments().getFundsTransfer()) {
                addMenuItem("Transfers", MainAccountTransferActivity.class);
                // The India payment rows appear only when funds transfer is also allowed.
                if (isIndia) {
                    addMenuItem("Inter Bank Transfer", InterBankTransferMainActivity.class);
                    addMenuItem("UPI Payment", UPIPaymentActivity.class);
                    addMenuItem("Bill Payment", BillPaymentActivity.class);
                }
            }
            if (userViews.getCheckDeposit() != null && userViews.getCheckDeposit().getDepositCheck()) {
                addMenuItem("Deposit Checks", MainDepositChecksActivity.class);
            }
            // Any one of the four wire privileges shows the Wires row.
            if (userViews.getBusinessServicesWireTransfer() != null
                    && (userViews.getBusinessServicesWireTransfer().getWireTransferRequest()
                    || userViews.getBusinessServicesWireTransfer().getWireTransferAuthorization()
                    || userViews.getBusinessServicesWireTransfer().getWireTransferHistory()
                    || userViews.getBusinessServicesWireTransfer().getListBeneficiary())) {
                addMenuItem("Wires", WiresActivity.class);
            }
            if (userViews.getBusinessServicesACH() != null) {
                if (userViews.getBusinessServicesACH().getACHFileImport()
                        || userViews.getBusinessServicesACH().getACHFileImportAuthorization()) {
                    addMenuItem("ACH File Import", FileImportActivity.class);
                }
                if (userViews.getBusinessServicesACH().getCreateNewBatch()
                        || userViews.getBusinessServicesACH().getACHBatchAuthorization()) {
                    addMenuItem("ACH Manual Batches", ACHManualBatchesActivity.class);
                }
            }
            if (userViews.getBusinessServicesPositivePay() != null
                    && (userViews.getBusinessServicesPositivePay().getIssueInput()
                    || userViews.getBusinessServicesPositivePay().getExceptionReview()
                    || userViews.getBusinessServicesPositivePay().getIssueFileImport())) {
                addMenuItem("Positive Pay", PositivePayActivity.class);
            }
            if (userViews.getOtherServices() != null) {
                if (userViews.getOtherServices().getAlerts()) {
                    addMenuItem("Alerts", MainAlertsActivity.class);
                }
                if (userViews.getOtherServices().getBankMail()) {
                    addMenuItem("Mail", MainMailActivity.class);
                }
                if (userViews.getOtherServices().getOrderChecks()) {
                    addMenuItem("Order Checks", OrderChecksActivity.class);
                }
                if (userViews.getOtherServices().getStopPayments()) {
                    addMenuItem("Stop Payments", StopPaymentActivity.class);
                }
            }
            // mPassbook appears only when user views exist, even for India users.
            if (isIndia) {
                addMenuItem("mPassbook", MPassBookActivity.class);
            }
            if (userViews.getAdministrativeToolsUserManagement() != null
                    && userViews.getAdministrativeToolsUserManagement().getUsers()
                    && !"true".equalsIgnoreCase(responseData.getIsSubUser())) {
                addMenuItem("User Management", MainSubUserManagement.class);
            }
        }

        addMenuItem("Account Management", MainAccountManagementActivity.class);
        // Personal Information shows unless profile management exists and explicitly denies
        // viewing it.
        if (userViews == null || userViews.getProfileManagement() == null
                || userViews.getProfileManagement().getViewPersonalInfo()) {
            addMenuItem("Personal Information", ProfileInformationActivity.class);
        }
        if (userViews != null && userViews.getProfileManagement() != null) {
            if (userViews.getProfileManagement().getChangePassword()) {
                addMenuItem("Change Password", PasswordSetupActivity.class);
            }
            if (userViews.getProfileManagement().getChangeSecurityQuestion()) {
                addMenuItem("Security Questions", FirstTimeLoginSecurityQuestionsActivity.class);
            }
        }
        // M-PIN depends on the splash init response, not on login privileges.
        if (SplashScreenActivity.initResponse != null && SplashScreenActivity.initResponse.getMPinConfig() != null
                && SplashScreenActivity.initResponse.getMPinConfig().getIsLoginPinEnabled()) {
            addMenuItem("M-PIN", MPINSetupActivity.class);
        }
        addMenuItem("Quick Links", QuickLinksActivity.class);
        // Logout is always the last row and has a null target, which openMenuItem treats as a
        // logout request.
        addMenuItem("Logout", null);

        ArrayAdapter<String> sideMenuAdapter = new ArrayAdapter<String>(this, R.layout.side_menu_item, R.id.txtSideMenuItem, menuTitles) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                // isInstance also matches subclasses, so a screen that extends a target highlights
                // that target's row.
                boolean selected = menuTargets.get(position) != null && menuTargets.get(position).isInstance(NavigationActivity.this);
                view.setBackgroundColor(selected ? Color.parseColor("#e3edf5") : Color.TRANSPARENT);
                return view;
            }
        };
        listViewSideMenu.setAdapter(sideMenuAdapter);
        listViewSideMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                drawerLayout.closeDrawer(GravityCompat.START);
                // The drawer closes before navigating, so it is not left open if this screen stays
                // in the back stack.
                openMenuItem(menuTargets.get(position));
            }
        });
    }

    private void addMenuItem(String title, Class<?> target) {
        menuTitles.add(title);
        menuTargets.add(target);
    }

    private void openMenuItem(Class<?> target) {
        if (target == null) {
            confirmLogout();
            return;
        }
        // Tapping the row for the current screen does nothing.
        if (target.isInstance(this)) {
            return;
        }
        Intent intent = new Intent(this, target);
        // Every menu start carries fromNavigation; M-PIN and password setup get an extra flag
        // each.
        intent.putExtra("fromNavigation", true);
        if (target == MPINSetupActivity.class) {
            intent.putExtra("fromNavigationActivity", true);
        }
        if (target == PasswordSetupActivity.class) {
            intent.putExtra("fromAccountsActivity", true);
        }
        if (target == AccountsActivity.class || target == CUAccountOverView.class) {
            // CLEAR_TOP with SINGLE_TOP reuses an existing accounts screen in the stack and
            // removes any screens above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            // Accounts screens stay as the base of the stack; other screens finish so menu
            // navigation does not pile them up.
            if (!(this instanceof AccountsActivity) && !(this instanceof CUAccountOverView)) {
                finish();
            }
            return;
        }
        startActivity(intent);
        if (!(this instanceof AccountsActivity) && !(this instanceof CUAccountOverView)) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and only leaves the screen on the next press.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After goToLogin reset the time to 0, the countdown starts fresh rather than from the
        // epoch.
        if (lastInteractionTime == 0) {
            lastInteractionTime = System.currentTimeMillis();
        }
        // With 5 minutes (300000 ms) and a last touch 120000 ms ago, 180000 ms remain; after 6
        // minutes away the value is negative and the session expires at once.
        long remaining = sessionValidityMillis() - (System.currentTimeMillis() - lastInteractionTime);
        // Removing first keeps at most one expiry callback pending.
        sessionHandler.removeCallbacks(sessionExpiredRunnable);
        if (remaining <= 0) {
            onSessionExpired();
        } else {
            sessionHandler.postDelayed(sessionExpiredRunnable, remaining);
        }
    }

    @Override
    protected void onPause() {
        // Only the pending callback is cancelled; lastInteractionTime keeps its value, so time
        // spent paused still counts on resume.
        sessionHandler.removeCallbacks(sessionExpiredRunnable);
        super.onPause();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first finger down of a gesture resets the timer, not each move event.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            restartSessionTimer();
        }
        return super.dispatchTouchEvent(ev);
    }

    private void restartSessionTimer() {
        lastInteractionTime = System.currentTimeMillis();
        sessionHandler.removeCallbacks(sessionExpiredRunnable);
        sessionHandler.postDelayed(sessionExpiredRunnable, sessionValidityMillis());
    }

    /**
     * sessionValidity is read as minutes: " 15 " gives 900000 ms, while non-numeric, zero or
     * negative text falls back to 5 minutes, 300000 ms.
     */
    private long sessionValidityMillis() {
        long minutes = DEFAULT_SESSION_MINUTES;
        try {
            if (LoginActivity.loginResponse != null && LoginActivity.loginResponse.getResponseData() != null
                    && LoginActivity.loginResponse.getResponseData().getSessionValidity() != null) {
                long value = Long.parseLong(LoginActivity.loginResponse.getResponseData().getSessionValidity().trim());
                if (value > 0) {
                    minutes = value;
                }
            }
        } catch (NumberFormatException e) {
            Log.i(TAG, "sessionValidity not a number: " + e.getMessage());
        }
        return minutes * 60 * 1000;
    }

    private void onSessionExpired() {
        // No dialog for a screen already finishing, which would have no window to attach to.
        if (isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(SESSION_EXPIRED);
        builder.setTitle("");
        // Not cancelable, so the only way out is Ok, which goes to login.
        builder.setCancelable(false);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                goToLogin();
            }
        });
        builder.show();
    }

    protected void confirmLogout() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want to logout ?");
        builder.setTitle("");
        builder.setCancelable(false);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                logOut();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Builds a small JSON body, encodes it with CommonUtil.encryptionKey and wraps it with the key
     * hash and a resource value in data, data2 and data3 fields before posting to the logout
     * endpoint.
     */
    private void logOut() {
        String url = getResources().getString(R.string.BASE_URL) + "logout";
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Logging Out Please Wait....");
        progressDialog.setCancelable(false);
        progressDialog.show();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.accumulate("isEncrypted", true);
            jsonObject.accumulate("DeviceType", "Android");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String encodedJson = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, jsonObject);
        String sha256 = JwtSecurity.SHA256(CommonUtil.encryptionKey);
        JSONObject json = new JSONObject();
        try {
            json.accumulate("data", encodedJson);
            json.accumulate("data2", sha256);
            json.accumulate("data3", getResources().getString(R.string.data3));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both the error and the response path dismiss the progress dialog and go to login, so the
        // user is signed out locally even if the request fails.
        VolleyUtils.requestPostJSON(this, url, json, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                progressDialog.dismiss();
                goToLogin();
            }

            @Override
            public void onResponse(Object response) {
                JwtSecurity.decodeToJSON("", response.toString());
                progressDialog.dismiss();
                goToLogin();
            }
        });
    }

    private void goToLogin() {
        // Cancels the timer and resets the shared time so the next screen after login starts a
        // fresh session.
        sessionHandler.removeCallbacks(sessionExpiredRunnable);
        lastInteractionTime = 0;
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        intent.putExtra("logoutInitCall", "init");
        // NEW_TASK with CLEAR_TASK drops every screen of the session, so back cannot return to
        // them.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    public String getConvertedtime(String currentTime) {
        DateFormat newFormat = new SimpleDateFormat("dd MMM, yyyy @ hh:mm a");
        // Both formats use the default locale and time zone; input must include milliseconds,
        // otherwise parsing fails and the text is returned unchanged.
        DateFormat defaultFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
        Date currDate = null;
        try {
            currDate = defaultFormat.parse(currentTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String date = currDate != null ? newFormat.format(currDate) : currentTime;
        if (currDate != null) {
            // Inserts the suffix after the two-digit day, so a day of 22 becomes 22nd while the
            // rest of the text is kept.
            date = date.substring(0, 2) + getDateSuffix(date.substring(0, 2)) + date.substring(2);
        }
        return date;
    }

    private String getDateSuffix(String day) {
        // Expects the zero-padded day from the dd pattern; 11, 12 and 13 fall to the default and
        // get th.
        switch (day) {
            case "01":
            case "21":
            case "31":
                return "st";
            case "02":
            case "22":
                return "nd";
            case "03":
            case "23":
                return "rd";
            default:
                return "th";
        }
    }
}
