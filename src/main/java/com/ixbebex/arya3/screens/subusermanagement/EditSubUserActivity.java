/*
 * Lets a supervisor view and edit one sub user. It fetches the accounts the main user can grant,
 * merges them with the sub user's stored privileges, and shows profile, limits, account access and
 * page permissions. State is shared through static fields of SubUserUtil: the array and index pick
 * the sub user, loadSubUserData builds editable copies there, and the limits, accounts and pages
 * screens started for results edit those copies before onActivityResult redraws the views.
 * SaveChanges turns that shared state, plus the edited text fields, into one update request.
 * Reset, delete and save each post an encoded JSON envelope through VolleyUtils and report the
 * outcome in dialogs.
 */
package com.ixbebex.arya3.screens.subusermanagement;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.screens.subusermanagement.SubUserUtil.SubUserUtil;
import com.ixbebex.arya3.screens.user.LoginActivity;
import com.ixbebex.arya3.serverobjects.subuser.EditSubUser;
import com.ixbebex.arya3.serverobjects.subuser.SubUserAddResponse;
import com.ixbebex.arya3.serverobjects.subuser.SubUserCustomerPendingTransactions;
import com.ixbebex.arya3.serverobjects.subuser.SubUserDeleteResponse;
import com.ixbebex.arya3.serverobjects.subuser.SubUserListResponse;
import com.ixbebex.arya3.serverobjects.subuser.SubUserResetPasswordResponse;
import com.ixbebex.arya3.serverobjects.subuser.SubUserResetSecurityQuestionsResponse;
import com.ixbebex.arya3.serverobjects.subuseraccessdetailsresponse.AccountsAccess;
import com.ixbebex.arya3.serverobjects.subuseraccessdetailsresponse.SubUserAccessDetailsResponse;
import com.ixbebex.arya3.utils.CommonAlertWithActions;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All six server calls below build the same envelope. An inner JSONObject carrying isEncrypted
 * true is encoded by JwtSecurity.encodeJSON with CommonUtil.encryptionKey and sent as data. data2
 * is JwtSecurity.SHA256 of that same key, and data3 is read from a string resource. Each
 * successful response string is passed through JwtSecurity.decodeToJSON before Gson parsing. Any
 * change to the envelope has to be repeated in every one of these methods.
 */
public class EditSubUserActivity extends AppCompatActivity {
    private static final String TAG = EditSubUserActivity.class.getSimpleName();

    /**
     * Each Hide text view is also a toggle label. Its text reads HIDE while the matching Entire
     * layout is visible and SHOW while that layout is gone. The hide* methods read this text to
     * decide which way to switch, so the label text and the layout's visibility must change
     * together.
     */
    private TextView tvHidePersonalInformationESU, tvHideAccessToAccountsESU, tvHideTransactionLimitsESU, tvHideAccessToPagesESU;
    /**
     * These are the four collapsible section bodies that the hide* methods show and hide, one for
     * each HIDE/SHOW label in the field above.
     */
    private LinearLayout linearLayoutEntirePersonalInformationESU, linearLayoutEntireAccessToAccountsESU, linearLayoutEntireTransactionLimitsESU, linearLayoutEntireAccessToPagesESU;
    /**
     * linearLayoutTransactionLimits is made visible, and textViewNoTransactionLimits hidden, in
     * loadSubUserData once the selected sub user's data has been stored in SubUserUtil.
     */
    private LinearLayout linearLayoutTransactionLimits, linearLayout_accountTransfer_limits, linearLayout_wire_onetime_limits, linearLayout_wire_recurring_limits, linearLayout_ach_credit_limits, linearLayout_ach_debit_limits, linearLayout_ach_perday_limits;

    /**
     * These three edit texts are looked up by the same ids as tvsubuserName, tvsubuserEmail and
     * tvsubuserMobile, so both fields of each pair point to the same view. loadSubUserData fills
     * the views through the TextView fields, and SaveChanges reads the user's edits through these
     * EditText fields, trimmed.
     */
    private EditText editTextUserNameEditSubUser, editTextEmailEditSubUser, editTextMobileEditSubUser;
    private TextView textViewTitle, textViewNoTransactionLimits, noAccountsAccessTextview, textViewDeleteUserEditsubuser;
    private TextView textViewResetPassword, textViewResetSecurityQuestions;
    /**
     * Limit text views show a label followed by the raw limit string. loadSubUserData uses Per
     * Day: and Per Transaction: labels. After the limits screen returns, onActivityResult rewrites
     * only the values that came back non-empty, using its own labels.
     */
    private TextView tvPerDayCreditACHTransfer, tvPerRecurringCreditACHTransfer,
            tvPerDayDebitACHTRansfer, tvPerRecurringDebitACHTransfer, tvPerDayFileImportACHTransfer, tvPerTransactionAccountTrasnfer,
            tvPerDayAccountTrasnfer, tvPerDayOneTimeWireTransfer, tvPerDayRecurringWireTransfer,
            tvPerTransactionOneTimwWireTransfer;

    /**
     * Each ImageView below pairs with one page permission. loadSubUserData swaps in the errorx
     * drawable for each permission that is false. The request 600 branch of onActivityResult sets
     * errorx or tick_icon for every one of them, and revertImages sets all of them to tick_icon.
     */
    private TextView tvAccessToPagesChangePassword, tvAccessToPagesChangeSQ, tvAccessToPagesStopPayments, tvAccessToPagesAlerts, tvAccessToPagesBankMail, tvAccessToPagesOrderChecks;
    private TextView tvWireManageRecp, tvWireSendWire, tvWireHistory, tvWireActivities, tvWireApprove;
    private ImageView ivAccessToPagesChangePassword, ivAccessToPagesChangeSQ, ivAccessToPagesStopPayment, ivAccessToPagesMail, ivAccessToPagesAlerts, ivAccessToPagesOrderChecks;
    private ImageView ivWireManageRecp, ivWireSendWire, ivWireHistory, ivWireActivities, ivWireApprove;

    private TextView tvACHBatchHeader, tvACHNewBatch, tvACHBatchAprroval, tvACHAddRecp, tvACHFixOrphanBatch, tvACHFileImport, tvACHFileImportApproval, tvACHFixOrphanFiles;
    private ImageView ivACHBatchHeader, ivACHNewBatch, ivACHBatchAprroval, ivACHAddRecp, ivACHFixOrphanBatch, ivACHFileImport, ivACHFileImportApproval, ivACHFixOrphanFiles;

    private TextView tvAccountOverview, tvAccountActivity, tvAccountTransfer, tvMobileDeposit;
    private ImageView ivAccountOverview, ivAccountActivity, ivAccountTransfer, ivMobileDeposit;

    private TextView tvsubuserID, tvsubuserName, tvsubuserMobile, tvsubuserEmail;
    private TextView tvACHTransferLimits, tvAccountTransferLimits, tvWireTransferLimits;

    /**
     * The list of accounts with their per-service grants. It is hidden and replaced by
     * noAccountsAccessTextview whenever there is nothing to list.
     */
    private RecyclerView recyclerViewAccessToAccounts;
    /**
     * Built in loadSubUserData from the sub user's own AccountsAccess array. It is rebuilt in
     * onActivityResult for request 300 from the edited SubUserUtil.accountsAccessList_for_edit.
     */
    private AccessToAccountsEditUserAdapter accessToAccountsAdapter;
    /**
     * The sub user being edited, read in onCreate from SubUserUtil.subUserListResponseData at
     * index SubUserUtil.selectedSubUser. loadSubUserData stores the same element in
     * SubUserUtil.selectedSubUserData, and several request methods read it from there.
     */
    private SubUserListResponse.SubUserListResponseData selectedSubUser;
    private ImageButton imageActionBarBack;
    /**
     * Sent as checkTransactions in the SaveChanges request. Nothing in this class changes it from
     * its initial true.
     */
    private boolean checkTransactions = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be inflated before initViews runs, because findViewById searches the
        // inflated view tree. Reversing these two calls would leave every view field null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_sub_user);
        initViews();
        // Both the static array and the index must be set before this activity starts. If the
        // array is null or the index is out of range, this line throws and the screen cannot open.
        selectedSubUser = SubUserUtil.subUserListResponseData[SubUserUtil.selectedSubUser];
        // Starts an asynchronous request. The views and the SubUserUtil edit copies stay unfilled
        // until its response calls loadSubUserData, so nothing after this line in onCreate may
        // rely on them.
        fetchAccessDetails();
        textViewTitle.setText("EDIT SUB USER");
        // The action bar back button asks for confirmation before leaving. actionYes finishes the
        // activity; actionNo does nothing, so the screen stays open with any unsaved edits intact.
        imageActionBarBack.setOnClickListener(v -> {
            CommonUtil.alertWithActions(this, "Are you sure you want to Exit ? ", null, null, new CommonAlertWithActions() {
                @Override
                public void actionYes() {
                    finish();
                }

                @Override
                public void actionNo() {
                }
            });
        });
    }

    /**
     * Posts to customer/accessDetails for the accounts the main user can grant. It builds
     * SubUserUtil.accountsAccessList_for_edit with one AccountsAccess per returned account,
     * pairing the server's per-service availability (the *enable flags) with the sub user's
     * current grants, then calls loadSubUserData. The progress dialog cannot be cancelled, so the
     * screen stays blocked until onError or onResponse dismisses it.
     */
    private void fetchAccessDetails() {
        final ProgressDialog progress = new ProgressDialog(EditSubUserActivity.this);
        progress.setCancelable(false);
        progress.setMessage("Please Wait...");
        progress.show();
        // The endpoint is appended to the BASE_URL string resource, so the host comes from
        // resources, not from code.
        String url = getResources().getString(R.string.BASE_URL) + "customer/accessDetails";

        JSONObject obj = new JSONObject();
        // org.json's accumulate acts like put here because each key is added only once to a fresh
        // object. Adding the same key a second time would turn its value into a JSONArray.
        try {
            obj.accumulate("isEncrypted", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String data = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, obj);
        // data and data2 are both derived from CommonUtil.encryptionKey, so a change of key
        // changes both fields of the envelope.
        String data2 = JwtSecurity.SHA256(CommonUtil.encryptionKey);
        JSONObject json = new JSONObject();
        try {
            json.accumulate("data", data);
            json.accumulate("data2", data2);
            json.accumulate("data3", getResources().getString(R.string.data3));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The listener methods run when the response arrives, after this method has already
        // returned. On error, the null status picks the String overload of showAlert, so tapping
        // Ok calls finish() and leaves the screen without loading any data.
        VolleyUtils.requestPostJSON(EditSubUserActivity.this, url, json, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                showAlert(message, null);
                progress.dismiss();
            }

            @Override
            public void onResponse(Object response) {
                // The decoded string is parsed by Gson into SubUserAccessDetailsResponse. The loop
                // below dereferences its response data and accounts array without null checks.
                String output = JwtSecurity.decodeToJSON("", response.toString());
                SubUserAccessDetailsResponse subUserAccessDetailsResponse = VolleyUtils.parseGsonResponse(output, SubUserAccessDetailsResponse.class);
                // Stored statically so that loadSubUserData can take the main user's name for
                // SubUserUtil.editSubUser.mainUserName.
                SubUserUtil.subUserAccessDetailsResponse = subUserAccessDetailsResponse;
                // A fresh list on every response ensures entries from an earlier load or an
                // earlier sub user are not carried over. Index i in this list matches the server's
                // account order, and the accounts screen and SaveChanges both walk it in that
                // order.
                SubUserUtil.accountsAccessList_for_edit = new ArrayList<>();
                // One entry is produced per server account, whatever the number of accounts the
                // sub user already has. Example: 3 server accounts give 3 list entries even if the
                // sub user holds grants on only 1.
                for (int i = 0; i < subUserAccessDetailsResponse.getResponseData().getAccountsAccess().length; i++) {
                    // Logs only whether the server's account number at this index is null, not the
                    // number itself.
                    Log.i(TAG, "AC NUMBER: " + i + " " + (subUserAccessDetailsResponse.getResponseData().getAccountsAccess()[i].getAccountNo() == null));
                    // Identity fields (number, bank, branch, type) always come from the server's
                    // entry, never from the sub user's stored data.
                    AccountsAccess subUser = new AccountsAccess();
                    subUser.setAccountNo(subUserAccessDetailsResponse.getResponseData().getAccountsAccess()[i].getAccountNo());
                    subUser.setBankId(subUserAccessDetailsResponse.getResponseData().getAccountsAccess()[i].getBankId());
                    subUser.setBranchName(subUserAccessDetailsResponse.getResponseData().getAccountsAccess()[i].getBranchName());
                    subUser.setAccountType(subUserAccessDetailsResponse.getResponseData().getAccountsAccess()[i].getAccountType());


                    // True when the sub user's stored array has an element at position i, that is,
                    // when i is less than its length. Example: with 2 stored entries and 3 server
                    // accounts, i = 0 and 1 take this branch, while i = 2 falls to the else branch
                    // with every grant false.
                    if (selectedSubUser.getAccountsAccess().length - 1 >= i) {
                        // Boolean.TRUE.equals treats a null stored accountAccess as false rather
                        // than throwing during unboxing.
                        subUser.setAccountAccess(Boolean.TRUE.equals(selectedSubUser.getAccountsAccess()[i].getAccountAccess()));
                        // Searches the stored array by account number, ignoring case. If the
                        // matching entry has any of the five service grants, access is forced to
                        // true and the search stops. Each stored entry's account number is
                        // dereferenced, so it must be non-null. A null server number makes
                        // equalsIgnoreCase return false, so that account gets no forced match.
                        for (int k = 0; k < selectedSubUser.getAccountsAccess().length; k++) {
                            if (selectedSubUser.getAccountsAccess()[k].getAccountNo().equalsIgnoreCase(subUserAccessDetailsResponse.getResponseData().getAccountsAccess()[i].getAccountNo())) {
                                if (selectedSubUser.getAccountsAccess()[k].isWireTransfer() || selectedSubUser.getAccountsAccess()[k].isFundTransfer() || selectedSubUser.getAccountsAccess()[k].isPositivePay() || selectedSubUser.getAccountsAccess()[k].isACHTransfer() || selectedSubUser.getAccountsAccess()[k].iseStatements()) {
                                    subUser.setAccountAccess(true);
                                    break;
                                }
                            }
                        }
                        // Grants are copied from stored position i, not from the entry k matched
                        // above, while availability comes from server entry i. Both arrays are
                        // therefore expected to list the same accounts in the same order. Example:
                        // if stored entry 0 is the server's account 1, account 0 would receive
                        // account 1's grants.
                        subUser.setFundTransfer(selectedSubUser.getAccountsAccess()[i].isFundTransfer());
                        subUser.setFundenable(subUserAccessDetailsResponse.getResponseData().getAccountsAccess()[i].isFundTransfer());
                        subUser.setPositivePay(selectedSubUser.getAccountsAccess()[i].isPositivePay());
                        subUser.setPositivepayenable(subUserAccessDetailsResponse.getResponseData().getAccountsAccess()[i].isPositivePay());
                        subUser.setACHTransfer(selectedSubUser.getAccountsAccess()[i].isACHTransfer());
                        subUser.setAchenable(subUserAccessDetailsResponse.getResponseData().getAccountsAccess()[i].isACHTransfer());
                        subUser.setWireTransfer(selectedSubUser.getAccountsAccess()[i].isWireTransfer());
                        subUser.setWireenable(subUserAccessDetailsResponse.getResponseData().getAccountsAccess()[i].isWireTransfer());
                        subUser.seteStatements(selectedSubUser.getAccountsAccess()[i].iseStatements());
                        subUser.setEstatementsenable(subUserAccessDetailsResponse.getResponseData().getAccountsAccess()[i].iseStatements());

                    } else {
                        // The sub user has no stored entry at this position, so every grant starts
                        // false. Availability is still copied from the server, which lets the
                        // accounts screen offer these services for enabling.
                        subUser.setAccountAccess(false);
                        subUser.setFundTransfer(false);
                        subUser.setFundenable(subUserAccessDetailsResponse.getResponseData().getAccountsAccess()[i].isFundTransfer());
                        subUser.setPositivePay(false);
                        subUser.setPositivepayenable(subUserAccessDetailsResponse.getResponseData().getAccountsAccess()[i].isPositivePay());
                        subUser.setACHTransfer(false);
                        subUser.setAchenable(subUserAccessDetailsResponse.getResponseData().getAccountsAccess()[i].isACHTransfer());
                        subUser.setWireTransfer(false);
                        subUser.setWireenable(subUserAccessDetailsResponse.getResponseData().getAccountsAccess()[i].isWireTransfer());
                        subUser.seteStatements(false);
                        subUser.setEstatementsenable(subUserAccessDetailsResponse.getResponseData().getAccountsAccess()[i].iseStatements());
                    }
                    SubUserUtil.accountsAccessList_for_edit.add(subUser);
                }

                // loadSubUserData iterates accountsAccessList_for_edit and reads
                // subUserAccessDetailsResponse, so it must run only after both are complete. The
                // dialog is dismissed afterwards so it covers the filling of the views.
                loadSubUserData();
                progress.dismiss();
            }
        });
    }

    /**
     * Binds every view field to the layout. The ids used here must exist in
     * activity_edit_sub_user, or the matching field stays null and the first use of it throws.
     */
    private void initViews() {
        editTextUserNameEditSubUser = findViewById(R.id.editTextUserNameEditSubUser);
        editTextEmailEditSubUser = findViewById(R.id.editTextEmailEditSubUser);
        editTextMobileEditSubUser = findViewById(R.id.editTextMobileEditSubUser);
        textViewTitle = findViewById(R.id.txtTitle);
        imageActionBarBack = findViewById(R.id.imgActionBarBack);

        tvHidePersonalInformationESU = findViewById(R.id.textViewHidePersonalInformationEditSubUser);
        tvHideAccessToAccountsESU = findViewById(R.id.textViewHideAccessToAccountsEditSubUser);
        tvHideTransactionLimitsESU = findViewById(R.id.textViewHideTransactionLimitsEditSubUser);
        tvHideAccessToPagesESU = findViewById(R.id.textViewHideAccessToPagesEditSubUser);

        linearLayoutEntirePersonalInformationESU = findViewById(R.id.linearLayoutEntirePersonalInformationEditSubUser);
        linearLayoutEntireAccessToAccountsESU = findViewById(R.id.linearLayoutEntireEditAccessToAccountsEditSubUser);
        linearLayoutEntireTransactionLimitsESU = findViewById(R.id.linearLayoutEntireTransactionLimitsEditSubUser);
        linearLayoutEntireAccessToPagesESU = findViewById(R.id.linearLayoutEntireAccessToPagesEditSubUser);

        textViewResetPassword = findViewById(R.id.textViewResetPassword);
        textViewResetSecurityQuestions = findViewById(R.id.textViewResetSecurityQuestions);
        textViewDeleteUserEditsubuser = findViewById(R.id.txtViewDeleteUserEditsubuser);

        tvAccountTransferLimits = findViewById(R.id.textViewAccountTransferTransactionLimits);
        tvWireTransferLimits = findViewById(R.id.textViewWireTransferTransactionLimits);
        tvACHTransferLimits = findViewById(R.id.textViewACHTransfer);

        textViewNoTransactionLimits = findViewById(R.id.defaultmsg_for_limits_textview);
        linearLayoutTransactionLimits = findViewById(R.id.linearLayoutTransactionLimits);

        linearLayout_accountTransfer_limits = findViewById(R.id.accountstransfer_limit_layout);
        linearLayout_wire_onetime_limits = findViewById(R.id.wiretransfer_limit_layout);//wiretransfer
        linearLayout_wire_recurring_limits = findViewById(R.id.wire_recurring_edit_layout);//wiretransfer
        linearLayout_ach_credit_limits = findViewById(R.id.ach_credit_limits_edit_layout);//ach credit
        linearLayout_ach_debit_limits = findViewById(R.id.ach_debit_limits_edit_layout);//ach debit
        linearLayout_ach_perday_limits = findViewById(R.id.ach_fileimport_limits_edit_layout);//ach fileimport

        // These four share ids with the three edit texts above, except tvsubuserID, so setting
        // their text fills the editable fields that SaveChanges later reads.
        tvsubuserID = findViewById(R.id.editTextUserIDEditSubUser);
        tvsubuserName = findViewById(R.id.editTextUserNameEditSubUser);
        tvsubuserMobile = findViewById(R.id.editTextMobileEditSubUser);
        tvsubuserEmail = findViewById(R.id.editTextEmailEditSubUser);

        noAccountsAccessTextview = findViewById(R.id.no_access_for_accounts_edit_textview);

        recyclerViewAccessToAccounts = findViewById(R.id.recyclerViewAccessToAccounts);

        tvPerTransactionAccountTrasnfer = findViewById(R.id.textViewPerTransactionOneTimeAccountTransfer_edit);
        tvPerDayAccountTrasnfer = findViewById(R.id.textViewPerDayOneTimeAccountTransfer_edit);

        tvPerDayOneTimeWireTransfer = findViewById(R.id.textViewPerDayOneTimeWireTransfer_edit);
        tvPerTransactionOneTimwWireTransfer = findViewById(R.id.textViewperTransactionOneTimeWireTransfer_edit);
        tvPerDayRecurringWireTransfer = findViewById(R.id.textViewPerDayRecurringWireTransfer_edit);

        tvPerDayCreditACHTransfer = findViewById(R.id.textViewPerDayCreditACHTransfer_edit);
        tvPerRecurringCreditACHTransfer = findViewById(R.id.textViewPerRecurringCreditACHTransfer_edit);

        tvPerDayDebitACHTRansfer = findViewById(R.id.textViewPerDayDebitACHTransfer_edit);   //ACh
        tvPerRecurringDebitACHTransfer = findViewById(R.id.textViewPerRecurringDebitACHTransfer_edit); //ACH
        tvPerDayFileImportACHTransfer = findViewById(R.id.textViewPerDayFileImportACHTransfer); //ACH file import

//----------------------------------------------------Access to pages-----------------------------------------------------------------

        tvAccessToPagesChangePassword = findViewById(R.id.textViewChangePassword_edit);
        tvAccessToPagesChangeSQ = findViewById(R.id.textViewChangeSecurityQuestions_edit);
        ivAccessToPagesChangePassword = findViewById(R.id.imageViewChangePassword_edit);
        ivAccessToPagesChangeSQ = findViewById(R.id.imageChangeSecurityQuestions_edit);

        tvAccessToPagesStopPayments = findViewById(R.id.textViewStopPayment_edit);
        tvAccessToPagesAlerts = findViewById(R.id.textViewAlerts_edit);
        tvAccessToPagesBankMail = findViewById(R.id.textViewMail_edit);
        tvAccessToPagesOrderChecks = findViewById(R.id.textViewOrderChecks_edit);
        ivAccessToPagesStopPayment = findViewById(R.id.imageViewStopPayment_edit);
        ivAccessToPagesAlerts = findViewById(R.id.imageViewAlerts_edit);
        ivAccessToPagesMail = findViewById(R.id.imageViewMail_edit);
        ivAccessToPagesOrderChecks = findViewById(R.id.imageViewOrderChecks_edit);

        tvWireManageRecp = findViewById(R.id.textViewManageRecipients_edit);
        tvWireSendWire = findViewById(R.id.textViewSendWire_edit);
        tvWireHistory = findViewById(R.id.textViewWireHistory_edit);
        tvWireActivities = findViewById(R.id.textViewWireActivities_edit);
        tvWireApprove = findViewById(R.id.textViewApproveWire_edit);
        ivWireManageRecp = findViewById(R.id.imageViewManageRecipients_edit);
        ivWireSendWire = findViewById(R.id.imageViewSendWire_edit);
        ivWireHistory = findViewById(R.id.imageViewWireHistory_edit);
        ivWireActivities = findViewById(R.id.imageViewWireActivities_edit);
        ivWireApprove = findViewById(R.id.imageViewApproveWire_edit);

        tvACHBatchHeader = findViewById(R.id.textViewAddBatchHeader_edit);
        tvACHNewBatch = findViewById(R.id.textViewInitiateNewBatch_edit);
        tvACHBatchAprroval = findViewById(R.id.textViewBatchApproval_edit);
        tvACHAddRecp = findViewById(R.id.textViewAddRecipient_edit);
        tvACHFixOrphanBatch = findViewById(R.id.textViewFixOrphanBatches_edit);
        tvACHFileImport = findViewById(R.id.textViewFileImport_edit);
        tvACHFileImportApproval = findViewById(R.id.textViewFileImportApproval_edit);
        tvACHFixOrphanFiles = findViewById(R.id.textViewFixOrphanFiles_edit);

        ivACHBatchHeader = findViewById(R.id.imageViewAddBatchHeader_edit);
        ivACHNewBatch = findViewById(R.id.imageViewInitiateNewBatch_edit);
        ivACHBatchAprroval = findViewById(R.id.imageViewBatchApproval_edit);
        ivACHAddRecp = findViewById(R.id.imageViewAddRecipient_edit);
        ivACHFixOrphanBatch = findViewById(R.id.imageViewFixOrphanBatches_edit);
        ivACHFileImport = findViewById(R.id.imageViewFileImport_edit);
        ivACHFileImportApproval = findViewById(R.id.imageViewFileImportApproval_edit);
        ivACHFixOrphanFiles = findViewById(R.id.imageViewFixOrphanFiles_edit);

        tvAccountOverview = findViewById(R.id.textViewAccountsOverview_edit);
        tvAccountActivity = findViewById(R.id.textViewAccountActivities_edit);
        tvAccountTransfer = findViewById(R.id.textViewAccountTransfer_edit);
        tvMobileDeposit = findViewById(R.id.textViewMobileDeposit_edit);

        ivAccountOverview = findViewById(R.id.imageViewTickAccountsOverview_edit);
        ivAccountActivity = findViewById(R.id.imageViewTickAccountActivities_edit);
        ivAccountTransfer = findViewById(R.id.imageViewAccountTransfer_edit);
        ivMobileDeposit = findViewById(R.id.imageViewMobileDeposit_edit);
    }

    /**
     * Fills the screen from selectedSubUser and builds the editable copies in SubUserUtil used by
     * the child screens and SaveChanges: edit_subUserLimits, the six per-service account lists,
     * edit_subUserViews and finally editSubUser. It reads accountsAccessList_for_edit and
     * subUserAccessDetailsResponse, which fetchAccessDetails sets just before calling it.
     */
    private void loadSubUserData() {
        new AccountsAccess();
        for (int i = 0; i < selectedSubUser.getPrivilege().getAccess().getAccountsTransferAccess().length; i++) {
            selectedSubUser.getPrivilege().getAccess().getAccountsTransferAccess()[i].getFundTransfer();
        }

        // getLimits can be null. This log line, the limit texts below and the limit copy further
        // down are each guarded separately for that case.
        if (selectedSubUser.getPrivilege().getLimits() != null) {
            Log.i(TAG, "Selected Sub User limits data: " + selectedSubUser.getPrivilege().getLimits().getFundsLimits().getFundsLimitPerDay());
        }
        // The same element as selectedSubUser, stored statically. resetPassword,
        // resetSecurityQuestions, deleteUser, deleteSubUserConfirm and SaveChanges read it from
        // SubUserUtil rather than from the field.
        SubUserUtil.selectedSubUserData = SubUserUtil.subUserListResponseData[SubUserUtil.selectedSubUser];
        tvsubuserID.setText(selectedSubUser.getUserId());
        tvsubuserName.setText(selectedSubUser.getCustomerName());
        tvsubuserMobile.setText(selectedSubUser.getContact().getMobileNo());
        tvsubuserEmail.setText(selectedSubUser.getEmailId());


        // Raises the fund, ACH and wire edit flags when at least one stored account has that
        // grant. These flags are only ever set to true here, never back to false. Example:
        // accounts with fund false/true and wire false/false set only accessToFundTransfer_edit.
        for (int i = 0; i < SubUserUtil.subUserListResponseData[SubUserUtil.selectedSubUser].getAccountsAccess().length; i++) {
            if (SubUserUtil.subUserListResponseData[SubUserUtil.selectedSubUser].getAccountsAccess()[i].isFundTransfer()) {
                SubUserUtil.accessToFundTransfer_edit = true;
            }
            if (SubUserUtil.subUserListResponseData[SubUserUtil.selectedSubUser].getAccountsAccess()[i].isACHTransfer()) {
                SubUserUtil.accessToACHTransfer_edit = true;
            }
            if (SubUserUtil.subUserListResponseData[SubUserUtil.selectedSubUser].getAccountsAccess()[i].isWireTransfer()) {
                SubUserUtil.accessToWireTransfer_edit = true;
            }
        }

        // Shows the limits panel and hides the no-limits message before filling in any values.
        // This happens even when the limits object turns out to be null below.
        if (SubUserUtil.selectedSubUserData != null) {
            textViewNoTransactionLimits.setVisibility(View.GONE);
            linearLayoutTransactionLimits.setVisibility(View.VISIBLE);
            // When the limits object is null, the limit text views keep the text from the layout.
            if (selectedSubUser.getPrivilege().getLimits() != null) {//account transfer limits starts
                // Each text is a label joined with the raw value through string concatenation, so
                // a null value appears as the word null rather than throwing.
                tvPerDayAccountTrasnfer.setText("Per Day: " + SubUserUtil.selectedSubUserData.getPrivilege().getLimits().getFundsLimits().getFundsLimitPerDay());
                tvPerTransactionAccountTrasnfer.setText("Per Transaction: " + SubUserUtil.selectedSubUserData.getPrivilege().getLimits().getFundsLimits().getFundsLimitPerTranc());
// wire transfer limits onetime and recurring starts
                tvPerDayOneTimeWireTransfer.setText("Per Day: " + SubUserUtil.selectedSubUserData.getPrivilege().getLimits().getWireLimits().getWireLimitPerDayOneTime());

                tvPerTransactionOneTimwWireTransfer.setText("Per Transaction: " + SubUserUtil.selectedSubUserData.getPrivilege().getLimits().getWireLimits().getWireLimitPerTranc());
                tvPerDayRecurringWireTransfer.setText("Per Day: " + SubUserUtil.selectedSubUserData.getPrivilege().getLimits().getWireLimits().getWireLimitPerDayRecurring());
//ACH credit one time and recurring starts
                SubUserUtil.selectedSubUserData.getPrivilege().getLimits().getAchLimits().setAchCreditLimitPerDay("0");
                tvPerDayCreditACHTransfer.setText( "Per Day: " + SubUserUtil.selectedSubUserData.getPrivilege().getLimits().getAchLimits().getAchCreditLimitPerDay());
                tvPerRecurringCreditACHTransfer.setText("Per Transaction: " + SubUserUtil.selectedSubUserData.getPrivilege().getLimits().getAchLimits().getAchCreditLimitPerRecurring());
                //Ach debit one time and recurring starts
                tvPerDayDebitACHTRansfer.setText("Per Day: " + SubUserUtil.selectedSubUserData.getPrivilege().getLimits().getAchLimits().getAchDebitLimitPerDay());
                tvPerRecurringDebitACHTransfer.setText("Per Transaction: " + SubUserUtil.selectedSubUserData.getPrivilege().getLimits().getAchLimits().getAchDebitLimitPerRecurring());

                SubUserUtil.selectedSubUserData.getPrivilege().getLimits().getAchLimits().setACHFileLimitPerDay("0.0");
                tvPerDayFileImportACHTransfer.setText("Per Day: " + SubUserUtil.selectedSubUserData.getPrivilege().getLimits().getAchLimits().getACHFileLimitPerDay());   //file import
            }
        }
        // The adapter receives the sub user's stored array, not accountsAccessList_for_edit. The
        // merged, edited list is shown only after the accounts screen returns with result 3001.
        accessToAccountsAdapter = new AccessToAccountsEditUserAdapter(EditSubUserActivity.this, selectedSubUser.getAccountsAccess());
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(EditSubUserActivity.this);
        recyclerViewAccessToAccounts.setLayoutManager(mLayoutManager);
        recyclerViewAccessToAccounts.setItemAnimator(new DefaultItemAnimator());
        recyclerViewAccessToAccounts.setAdapter(accessToAccountsAdapter);

        // An empty stored array hides the list and shows the no-access message instead, so the
        // user never sees a blank list area.
        if (selectedSubUser.getAccountsAccess().length > 0) {
            noAccountsAccessTextview.setVisibility(View.GONE);
            recyclerViewAccessToAccounts.setVisibility(View.VISIBLE);
        } else {
            noAccountsAccessTextview.setVisibility(View.VISIBLE);
            recyclerViewAccessToAccounts.setVisibility(View.GONE);
        }

        // Logs the two profile-management flags before they are drawn. Each getter in the chain
        // must return non-null, or this line throws.
        Log.i(TAG, "Selected Sub user Profile management options: " + selectedSubUser.getPrivilege().getUserViews().getProfileManagement().isChangePassword());
        Log.i(TAG, "Selected Sub user Profile management options: " + selectedSubUser.getPrivilege().getUserViews().getProfileManagement().isChangeSecurityQuestion());
        // Only false values change an image, to errorx. A true value leaves whatever drawable the
        // layout supplied, so this block assumes every image starts as a tick.
        if (selectedSubUser.getPrivilege().getUserViews().getProfileManagement().isChangePassword() == false) {
            ivAccessToPagesChangePassword.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.errorx));
        }
        if (selectedSubUser.getPrivilege().getUserViews().getProfileManagement().isChangeSecurityQuestion() == false) {
            ivAccessToPagesChangeSQ.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.errorx));
        }
        if (selectedSubUser.getPrivilege().getUserViews().getOtherServices().isStopPayments() == false) {
            ivAccessToPagesStopPayment.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.errorx));
        }
        if (selectedSubUser.getPrivilege().getUserViews().getOtherServices().isBankMail() == false) {
            ivAccessToPagesMail.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.errorx));
        }
        if (selectedSubUser.getPrivilege().getUserViews().getOtherServices().isAlerts() == false) {
            ivAccessToPagesAlerts.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.errorx));
        }
        if (selectedSubUser.getPrivilege().getUserViews().getOtherServices().isOrderChecks() == false) {
            ivAccessToPagesOrderChecks.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.errorx));
        }
        if (selectedSubUser.getPrivilege().getUserViews().getAccounts().isOverview() == false) {
            ivAccountOverview.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.errorx));
        }
        if (selectedSubUser.getPrivilege().getUserViews().getAccounts().isStatements() == false) {
            ivAccountActivity.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.errorx));
        }
        if (selectedSubUser.getPrivilege().getUserViews().getPayments().isFundsTransfer() == false) {
            ivAccountTransfer.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.errorx));
        }
        if (selectedSubUser.getPrivilege().getUserViews().getCheckDeposit().isDepositCheck() == false) {
            ivMobileDeposit.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.errorx));
        }

        // The ACH images are driven by the BusinessServicesACH group of the stored views, with one
        // flag per image.
        if (selectedSubUser.getPrivilege().getUserViews().getBusinessServicesACH().isAddBatchHeader() == false) {
            ivACHBatchHeader.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.errorx));
        }
        if (selectedSubUser.getPrivilege().getUserViews().getBusinessServicesACH().isCreateNewBatch() == false) {
            ivACHNewBatch.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.errorx));
        }
        if (selectedSubUser.getPrivilege().getUserViews().getBusinessServicesACH().isACHBatchAuthorization() == false) {
            ivACHBatchAprroval.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.errorx));
        }
        if (selectedSubUser.getPrivilege().getUserViews().getBusinessServicesACH().isACHAddNewRecipients() == false) {
            ivACHAddRecp.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.errorx));
        }
        if (selectedSubUser.getPrivilege().getUserViews().getBusinessServicesACH().isAddBatchOrphan() == false) {
            ivACHFixOrphanBatch.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.errorx));
        }
        if (selectedSubUser.getPrivilege().getUserViews().getBusinessServicesACH().isACHFileImport() == false) {
            ivACHFileImport.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.errorx));
        }
        if (selectedSubUser.getPrivilege().getUserViews().getBusinessServicesACH().isACHFileImportAuthorization() == false) {
            ivACHFileImportApproval.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.errorx));
        }
        if (selectedSubUser.getPrivilege().getUserViews().getBusinessServicesACH().isACHFileImportOrphan() == false) {
            ivACHFixOrphanFiles.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.errorx));
        }

        // The wire images are driven by the BusinessServicesWireTransfer group, not by
        // PaymentsWireTransfer, although both groups hold the same flag names.
        if (selectedSubUser.getPrivilege().getUserViews().getBusinessServicesWireTransfer().isWireTransferHistory() == false) {
            ivWireHistory.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.errorx));
        }
        if (selectedSubUser.getPrivilege().getUserViews().getBusinessServicesWireTransfer().isWireTransferRequest() == false) {
            ivWireSendWire.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.errorx));
        }
        if (selectedSubUser.getPrivilege().getUserViews().getBusinessServicesWireTransfer().isWireTransferInstruction() == false) {
            ivWireActivities.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.errorx));
        }
        if (selectedSubUser.getPrivilege().getUserViews().getBusinessServicesWireTransfer().isListBeneficiary() == false) {
            ivWireManageRecp.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.errorx));
        }

        if (selectedSubUser.getPrivilege().getUserViews().getBusinessServicesWireTransfer().isWireTransferAuthorization() == false) {
            ivWireApprove.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.errorx));
        }

        //re assigning data to SubUserUtil

        SubUserListResponse.SubUserListResponseData.SubUserPrivilege.SubUserPrivilegeLimits subUserPrivilegeLimits = SubUserUtil.subUserListResponseData[SubUserUtil.selectedSubUser].getPrivilege().getLimits();
        EditSubUser editSubUser = new EditSubUser();
        // The limit classes are non-static inner classes, so each needs an enclosing instance. The
        // chained new creates a throwaway SubUserLimits solely to enclose the wire-limits object.
        EditSubUser.SubUserLimits.SubUserWireLimits editWireLimits = editSubUser.new SubUserLimits().new SubUserWireLimits();
        // With no stored limits, this whole copy is skipped and SubUserUtil.edit_subUserLimits
        // keeps whatever value it already held.
        if (subUserPrivilegeLimits != null) {
            editWireLimits.setWireLimitPerTranc(subUserPrivilegeLimits.getWireLimits().getWireLimitPerTranc());
            editWireLimits.setWireLimitPerDayOneTime(subUserPrivilegeLimits.getWireLimits().getWireLimitPerDayOneTime());
            editWireLimits.setWireLimitPerDayOneTime(subUserPrivilegeLimits.getWireLimits().getWireLimitPerDayOneTime());

            EditSubUser.SubUserLimits.SubUserFundsLimits editFundsLimit = editSubUser.new SubUserLimits().new SubUserFundsLimits();
            // Funds limits are copied from the stored data unchanged, per day and per transaction.
            editFundsLimit.setFundsLimitPerDay(subUserPrivilegeLimits.getFundsLimits().getFundsLimitPerDay());
            editFundsLimit.setFundsLimitPerTranc(subUserPrivilegeLimits.getFundsLimits().getFundsLimitPerTranc());

            EditSubUser.SubUserLimits.SubUserACHLimits editACHLimits = editSubUser.new SubUserLimits().new SubUserACHLimits();
            // All five ACH limit strings are copied from the stored ACH limits.
            editACHLimits.setAchDebitLimitPerDay(subUserPrivilegeLimits.getAchLimits().getAchDebitLimitPerDay());
            editACHLimits.setAchDebitLimitPerRecurring(subUserPrivilegeLimits.getAchLimits().getAchDebitLimitPerRecurring());
            editACHLimits.setAchCreditLimitPerRecurring(subUserPrivilegeLimits.getAchLimits().getAchCreditLimitPerRecurring());
            editACHLimits.setAchCreditLimitPerDay(subUserPrivilegeLimits.getAchLimits().getAchCreditLimitPerDay());
            editACHLimits.setACHFileLimitPerDay(subUserPrivilegeLimits.getAchLimits().getACHFileLimitPerDay());


            // A fresh limits holder receives the three copied groups. The limits screen and
            // editSubUser.userLimits then see this object rather than the list response's data.
            SubUserUtil.edit_subUserLimits = new EditSubUser().new SubUserLimits();
            SubUserUtil.edit_subUserLimits.setFundsLimits(editFundsLimit);
            SubUserUtil.edit_subUserLimits.setWireLimits(editWireLimits);
            SubUserUtil.edit_subUserLimits.setAchLimits(editACHLimits);
        }
//Accounts access starts--------------------------------------------------------------------------------------------------------------------------

        SubUserUtil.userAccountAccess_edit = new ArrayList<>();
        SubUserUtil.userFundTransferAccess_edit = new ArrayList<>();
        SubUserUtil.userWireAccess_edit = new ArrayList<>();
        SubUserUtil.userPositivePayAccess_edit = new ArrayList<>();
        SubUserUtil.userACHAccess_edit = new ArrayList<>();
        SubUserUtil.userEstatements_edit = new ArrayList<>();

        // Each account adds a UserAccount copy to every list whose flag is set, so one account can
        // appear in several lists. The copies carry only number, type, bank id and branch.
        for (int i = 0; i < SubUserUtil.accountsAccessList_for_edit.size(); i++) {
            AccountsAccess selectedSubUserAccountAccess = SubUserUtil.accountsAccessList_for_edit.get(i);

            if (selectedSubUserAccountAccess.isFundTransfer()) {
                EditSubUser.UserAccount editFundTransferAccess = new EditSubUser().new UserAccount();
                editFundTransferAccess.setAccountNo(selectedSubUserAccountAccess.getAccountNo());
                editFundTransferAccess.setAccountType(selectedSubUserAccountAccess.getAccountType());
                editFundTransferAccess.setBankId(selectedSubUserAccountAccess.getBankId());
                editFundTransferAccess.setBranchName(selectedSubUserAccountAccess.getBranchName());
                SubUserUtil.userFundTransferAccess_edit.add(editFundTransferAccess);
            }

            if (selectedSubUserAccountAccess.isWireTransfer()) {
                EditSubUser.UserAccount editWireTransferAccess = new EditSubUser().new UserAccount();
                editWireTransferAccess.setAccountNo(selectedSubUserAccountAccess.getAccountNo());
                editWireTransferAccess.setAccountType(selectedSubUserAccountAccess.getAccountType());
                editWireTransferAccess.setBankId(selectedSubUserAccountAccess.getBankId());
                editWireTransferAccess.setBranchName(selectedSubUserAccountAccess.getBranchName());
                SubUserUtil.userWireAccess_edit.add(editWireTransferAccess);
            }

            if (selectedSubUserAccountAccess.isPositivePay()) {
                EditSubUser.UserAccount editPositivePayAccess = new EditSubUser().new UserAccount();
                editPositivePayAccess.setAccountNo(selectedSubUserAccountAccess.getAccountNo());
                editPositivePayAccess.setAccountType(selectedSubUserAccountAccess.getAccountType());
                editPositivePayAccess.setBankId(selectedSubUserAccountAccess.getBankId());
                editPositivePayAccess.setBranchName(selectedSubUserAccountAccess.getBranchName());
                SubUserUtil.userPositivePayAccess_edit.add(editPositivePayAccess);
            }

            if (selectedSubUserAccountAccess.isACHTransfer()) {
                EditSubUser.UserAccount editACHTransferAccess = new EditSubUser().new UserAccount();
                editACHTransferAccess.setAccountNo(selectedSubUserAccountAccess.getAccountNo());
                editACHTransferAccess.setAccountType(selectedSubUserAccountAccess.getAccountType());
                editACHTransferAccess.setBankId(selectedSubUserAccountAccess.getBankId());
                editACHTransferAccess.setBranchName(selectedSubUserAccountAccess.getBranchName());
                SubUserUtil.userACHAccess_edit.add(editACHTransferAccess);
            }

            if (selectedSubUserAccountAccess.iseStatements()) {
                EditSubUser.UserAccount editEStatementsAccess = new EditSubUser().new UserAccount();
                editEStatementsAccess.setAccountNo(selectedSubUserAccountAccess.getAccountNo());
                editEStatementsAccess.setAccountType(selectedSubUserAccountAccess.getAccountType());
                editEStatementsAccess.setBankId(selectedSubUserAccountAccess.getBankId());
                editEStatementsAccess.setBranchName(selectedSubUserAccountAccess.getBranchName());
                SubUserUtil.userEstatements_edit.add(editEStatementsAccess);
            }

            // An account joins the general access list when any of fund, wire, ACH or positive pay
            // is granted. eStatements alone does not count. Example: an account with only
            // eStatements true goes into userEstatements_edit only.
            if (selectedSubUserAccountAccess.isFundTransfer() || selectedSubUserAccountAccess.isWireTransfer() || selectedSubUserAccountAccess.isACHTransfer() || selectedSubUserAccountAccess.isPositivePay()) {
                EditSubUser.UserAccount subUserAccountAccessEdit = new EditSubUser().new UserAccount();
                subUserAccountAccessEdit.setAccountNo(selectedSubUserAccountAccess.getAccountNo());
                subUserAccountAccessEdit.setAccountType(selectedSubUserAccountAccess.getAccountType());
                subUserAccountAccessEdit.setBankId(selectedSubUserAccountAccess.getBankId());
                subUserAccountAccessEdit.setBranchName(selectedSubUserAccountAccess.getBranchName());
                SubUserUtil.userAccountAccess_edit.add(subUserAccountAccessEdit);
            }

        }

// -----------------------------------Re assigning to EditSubUser Model class-------------------------------------------------------------
        //-----------------------set data for subuser views
        //create all EditUserClasses, set the data and assign to edit_subuserviews
        EditSubUser.SubUserViews editSubUserViews = new EditSubUser().new SubUserViews();
        // Only the user type is kept from this first views object; it is passed to
        // edit_subUserViews further down.
        editSubUserViews.setUserType(SubUserUtil.selectedSubUserData.getPrivilege().getUserViews().getUserType());

        //-----------------------set data for subuser views which will be from sublistresponse
        //create all SubUserList classes & initalize and set data of selected subuser to those classes.

        SubUserListResponse.SubUserListResponseData.SubUserPrivilege.SubUserPrivilegeUserViews subUserPrivilegeUserViews_subuserlist = new SubUserListResponse().new SubUserListResponseData().new SubUserPrivilege().new SubUserPrivilegeUserViews();
        subUserPrivilegeUserViews_subuserlist.setAccounts(SubUserUtil.selectedSubUserData.getPrivilege().getUserViews().getAccounts());
        subUserPrivilegeUserViews_subuserlist.setPayments(SubUserUtil.selectedSubUserData.getPrivilege().getUserViews().getPayments());
        subUserPrivilegeUserViews_subuserlist.setPaymentsWireTransfer(SubUserUtil.selectedSubUserData.getPrivilege().getUserViews().getPaymentsWireTransfer());
        subUserPrivilegeUserViews_subuserlist.setBusinessServices(SubUserUtil.selectedSubUserData.getPrivilege().getUserViews().getBusinessServices());
        subUserPrivilegeUserViews_subuserlist.setBusinessServicesACH(SubUserUtil.selectedSubUserData.getPrivilege().getUserViews().getBusinessServicesACH());
        subUserPrivilegeUserViews_subuserlist.setBusinessServicesWireTransfer(SubUserUtil.selectedSubUserData.getPrivilege().getUserViews().getBusinessServicesWireTransfer());
        subUserPrivilegeUserViews_subuserlist.setCheckDeposit(SubUserUtil.selectedSubUserData.getPrivilege().getUserViews().getCheckDeposit());
        subUserPrivilegeUserViews_subuserlist.setBusinessServicesPositivePay(SubUserUtil.selectedSubUserData.getPrivilege().getUserViews().getBusinessServicesPositivePay());
        subUserPrivilegeUserViews_subuserlist.setOtherServices(SubUserUtil.selectedSubUserData.getPrivilege().getUserViews().getOtherServices());
        subUserPrivilegeUserViews_subuserlist.setProfileManagement(SubUserUtil.selectedSubUserData.getPrivilege().getUserViews().getProfileManagement());
        subUserPrivilegeUserViews_subuserlist.setAdministrativeTools(SubUserUtil.selectedSubUserData.getPrivilege().getUserViews().getAdministrativeTools());
        subUserPrivilegeUserViews_subuserlist.setAdministrativeToolsUserManagement(SubUserUtil.selectedSubUserData.getPrivilege().getUserViews().getAdministrativeToolsUserManagement());
        subUserPrivilegeUserViews_subuserlist.setCalculators(SubUserUtil.selectedSubUserData.getPrivilege().getUserViews().getCalculators());

        //create objects for EditSubUser model class ---------------------------

        EditSubUser.SubUserViews.SubUserAccounts editUserAccounts = new EditSubUser().new SubUserViews().new SubUserAccounts();
        editUserAccounts.setOverview(subUserPrivilegeUserViews_subuserlist.getAccounts().isOverview());
        editUserAccounts.setDetailsHistory(subUserPrivilegeUserViews_subuserlist.getAccounts().isDetailsHistory());
        editUserAccounts.setStatements(subUserPrivilegeUserViews_subuserlist.getAccounts().isStatements());
        editUserAccounts.setStatementsEnrollment(subUserPrivilegeUserViews_subuserlist.getAccounts().isStatementsEnrollment());

        EditSubUser.SubUserViews.SubUserPayments editUserPayments = new EditSubUser().new SubUserViews().new SubUserPayments();
        editUserPayments.setBillPay(subUserPrivilegeUserViews_subuserlist.getPayments().isBillPay());
        editUserPayments.setThirdPartyTransfer(subUserPrivilegeUserViews_subuserlist.getPayments().isThirdPartyTransfer());
        editUserPayments.setPayOtherPeople(subUserPrivilegeUserViews_subuserlist.getPayments().isPayOtherPeople());
        editUserPayments.setFundsTransfer(subUserPrivilegeUserViews_subuserlist.getPayments().isFundsTransfer());
        editUserPayments.setPendingTransfer(subUserPrivilegeUserViews_subuserlist.getPayments().isPendingTransfer());
        editUserPayments.setTransferMoneyAtOtherFI(subUserPrivilegeUserViews_subuserlist.getPayments().isTransferMoneyAtOtherFI());

        // The payments wire group is copied from PaymentsWireTransfer and kept separate from the
        // business wire group further down.
        EditSubUser.SubUserViews.SubUserPaymentsWireTransfer editNewUserPaymentsWireTransfer = new EditSubUser().new SubUserViews().new SubUserPaymentsWireTransfer();
        editNewUserPaymentsWireTransfer.setListBeneficiary(subUserPrivilegeUserViews_subuserlist.getPaymentsWireTransfer().isListBeneficiary());
        editNewUserPaymentsWireTransfer.setWireTransferAuthorization(subUserPrivilegeUserViews_subuserlist.getPaymentsWireTransfer().isWireTransferAuthorization());
        editNewUserPaymentsWireTransfer.setWireTransferHistory(subUserPrivilegeUserViews_subuserlist.getPaymentsWireTransfer().isWireTransferHistory());
        editNewUserPaymentsWireTransfer.setWireTransferInstruction(subUserPrivilegeUserViews_subuserlist.getPaymentsWireTransfer().isWireTransferInstruction());
        editNewUserPaymentsWireTransfer.setWireTransferRequest(subUserPrivilegeUserViews_subuserlist.getPaymentsWireTransfer().isWireTransferRequest());

        EditSubUser.SubUserViews.SubUserBusinessServices editUserBusinessServices = new EditSubUser().new SubUserViews().new SubUserBusinessServices();
        editUserBusinessServices.setBillPay(subUserPrivilegeUserViews_subuserlist.getBusinessServices().isBillPay());
        editUserBusinessServices.setPositivePay(subUserPrivilegeUserViews_subuserlist.getBusinessServices().isPositivePay());
        editUserBusinessServices.setBusinessFundsTransfer(subUserPrivilegeUserViews_subuserlist.getBusinessServices().isBusinessFundsTransfer());
        editUserBusinessServices.setBusinessThirdPartyTransfer(subUserPrivilegeUserViews_subuserlist.getBusinessServices().isBusinessThirdPartyTransfer());

        EditSubUser.SubUserViews.SubUserBusinessServicesACH editUserBusinessServicesACH = new EditSubUser().new SubUserViews().new SubUserBusinessServicesACH();
        editUserBusinessServicesACH.setAddBatchHeader(subUserPrivilegeUserViews_subuserlist.getBusinessServicesACH().isAddBatchHeader());
        editUserBusinessServicesACH.setCreateNewBatch(subUserPrivilegeUserViews_subuserlist.getBusinessServicesACH().isCreateNewBatch());
        editUserBusinessServicesACH.setACHAddNewRecipients(subUserPrivilegeUserViews_subuserlist.getBusinessServicesACH().isACHAddNewRecipients());
        editUserBusinessServicesACH.setAddBatchOrphan(subUserPrivilegeUserViews_subuserlist.getBusinessServicesACH().isAddBatchOrphan());
        editUserBusinessServicesACH.setACHFileImportOrphan(subUserPrivilegeUserViews_subuserlist.getBusinessServicesACH().isACHFileImportOrphan());
        editUserBusinessServicesACH.setACHBatchAuthorization(subUserPrivilegeUserViews_subuserlist.getBusinessServicesACH().isACHBatchAuthorization());
        editUserBusinessServicesACH.setACHFileImport(subUserPrivilegeUserViews_subuserlist.getBusinessServicesACH().isACHFileImport());
        editUserBusinessServicesACH.setACHFileImportAuthorization(subUserPrivilegeUserViews_subuserlist.getBusinessServicesACH().isACHFileImportAuthorization());

        EditSubUser.SubUserViews.SubUserBusinessServicesWireTransfer editUserBusinessServicesWireTransfer = new EditSubUser().new SubUserViews().new SubUserBusinessServicesWireTransfer();
        editUserBusinessServicesWireTransfer.setListBeneficiary(subUserPrivilegeUserViews_subuserlist.getBusinessServicesWireTransfer().isListBeneficiary());
        editUserBusinessServicesWireTransfer.setWireTransferRequest(subUserPrivilegeUserViews_subuserlist.getBusinessServicesWireTransfer().isWireTransferRequest());
        editUserBusinessServicesWireTransfer.setWireTransferHistory(subUserPrivilegeUserViews_subuserlist.getBusinessServicesWireTransfer().isWireTransferHistory());
        editUserBusinessServicesWireTransfer.setWireTransferInstruction(subUserPrivilegeUserViews_subuserlist.getBusinessServicesWireTransfer().isWireTransferInstruction());
        editUserBusinessServicesWireTransfer.setWireTransferAuthorization(subUserPrivilegeUserViews_subuserlist.getBusinessServicesWireTransfer().isWireTransferAuthorization());

        EditSubUser.SubUserViews.SubUserCheckDeposit editUserCheckDeposit = new EditSubUser().new SubUserViews().new SubUserCheckDeposit();
        editUserCheckDeposit.setDepositCheck(subUserPrivilegeUserViews_subuserlist.getCheckDeposit().isDepositCheck());
        editUserCheckDeposit.setDepositHistory(subUserPrivilegeUserViews_subuserlist.getCheckDeposit().isDepositHistory());

        EditSubUser.SubUserViews.SubUserBusinessServicesPositivePay userBusinessServicesPositivePay = new EditSubUser().new SubUserViews().new SubUserBusinessServicesPositivePay();
        userBusinessServicesPositivePay.setIssueInput(subUserPrivilegeUserViews_subuserlist.getBusinessServicesPositivePay().isIssueInput());
        userBusinessServicesPositivePay.setExceptionReview(subUserPrivilegeUserViews_subuserlist.getBusinessServicesPositivePay().isExceptionReview());
        userBusinessServicesPositivePay.setIssueFileImport(subUserPrivilegeUserViews_subuserlist.getBusinessServicesPositivePay().isIssueFileImport());

        EditSubUser.SubUserViews.SubUserOtherServices editUserOtherServices = new EditSubUser().new SubUserViews().new SubUserOtherServices();
        editUserOtherServices.setOrderChecks(subUserPrivilegeUserViews_subuserlist.getOtherServices().isOrderChecks());
        editUserOtherServices.setAlerts(subUserPrivilegeUserViews_subuserlist.getOtherServices().isAlerts());
        editUserOtherServices.setBankMail(subUserPrivilegeUserViews_subuserlist.getOtherServices().isBankMail());
        editUserOtherServices.setStopPayments(subUserPrivilegeUserViews_subuserlist.getOtherServices().isStopPayments());

        // Profile management carries four flags. Only ChangePassword and ChangeSecurityQuestion
        // have images on this screen, but all four are sent on save.
        EditSubUser.SubUserViews.SubUserProfileManagement editUserProfileManagement = new EditSubUser().new SubUserViews().new SubUserProfileManagement();
        editUserProfileManagement.setChangePassword(subUserPrivilegeUserViews_subuserlist.getProfileManagement().isChangePassword());
        editUserProfileManagement.setViewPersonalInfo(subUserPrivilegeUserViews_subuserlist.getProfileManagement().isViewPersonalInfo());
        editUserProfileManagement.setChangeSecurityQuestion(subUserPrivilegeUserViews_subuserlist.getProfileManagement().isChangeSecurityQuestion());
        editUserProfileManagement.setReminders(subUserPrivilegeUserViews_subuserlist.getProfileManagement().isReminders());

        // Only the sessions report flag of the administrative tools is copied. SaveChanges sends
        // fixed false values for this group in any case.
        EditSubUser.SubUserViews.SubUserAdministrativeTools editUserAdministrativeTools = new EditSubUser().new SubUserViews().new SubUserAdministrativeTools();
        editUserAdministrativeTools.setSessionsReport(subUserPrivilegeUserViews_subuserlist.getAdministrativeTools().isSessionsReport());

        EditSubUser.SubUserViews.SubUserAdministrativeToolsUserManagement editUserAdministrativeToolsUserMgmt = new EditSubUser().new SubUserViews().new SubUserAdministrativeToolsUserManagement();
        editUserAdministrativeToolsUserMgmt.setActivityReport(subUserPrivilegeUserViews_subuserlist.getAdministrativeToolsUserManagement().isActivityReport());
        editUserAdministrativeToolsUserMgmt.setCreateNewUsers(subUserPrivilegeUserViews_subuserlist.getAdministrativeToolsUserManagement().isCreateNewUsers());

        EditSubUser.SubUserViews.SubUserCalculators editUserCalculators = new EditSubUser().new SubUserViews().new SubUserCalculators();
        editUserCalculators.setLoan(subUserPrivilegeUserViews_subuserlist.getCalculators().isLoan());
        editUserCalculators.setBond(subUserPrivilegeUserViews_subuserlist.getCalculators().isBond());
        editUserCalculators.setSavings(subUserPrivilegeUserViews_subuserlist.getCalculators().isSavings());
//----------Initializing edit_subuserviews object and setting values to its modules from above objects----------

        SubUserUtil.edit_subUserViews = new EditSubUser().new SubUserViews();
        SubUserUtil.edit_subUserViews.setUserType(editSubUserViews.getUserType());
        SubUserUtil.edit_subUserViews.setAccounts(editUserAccounts);
        SubUserUtil.edit_subUserViews.setPayments(editUserPayments);
        SubUserUtil.edit_subUserViews.setPaymentsWireTransfer(editNewUserPaymentsWireTransfer);
        SubUserUtil.edit_subUserViews.setBusinessServices(editUserBusinessServices);
        SubUserUtil.edit_subUserViews.setBusinessServicesACH(editUserBusinessServicesACH);
        SubUserUtil.edit_subUserViews.setBusinessServicesWireTransfer(editUserBusinessServicesWireTransfer);
        SubUserUtil.edit_subUserViews.setCheckDeposit(editUserCheckDeposit);
        SubUserUtil.edit_subUserViews.setBusinessServicesPositivePay(userBusinessServicesPositivePay);
        SubUserUtil.edit_subUserViews.setOtherServices(editUserOtherServices);
        SubUserUtil.edit_subUserViews.setProfileManagement(editUserProfileManagement);
        SubUserUtil.edit_subUserViews.setAdministrativeTools(editUserAdministrativeTools);
        SubUserUtil.edit_subUserViews.setAdministrativeToolsUserManagement(editUserAdministrativeToolsUserMgmt);
        SubUserUtil.edit_subUserViews.setCalculators(editUserCalculators);
//-------------------------------------------------------
        EditSubUser.UserProfile userProfile = new EditSubUser().new UserProfile();
        userProfile.setCustName(SubUserUtil.selectedSubUserData.getCustomerName());
        userProfile.setEmailId(SubUserUtil.selectedSubUserData.getEmailId());
        userProfile.setMobileNo(SubUserUtil.selectedSubUserData.getContact().getMobileNo());

        // Ids come from LoginActivity.loginResponse and the main user's name from the
        // access-details response saved in fetchAccessDetails. Both must be non-null here, or
        // loading stops with an exception.
        SubUserUtil.editSubUser = new EditSubUser();
        SubUserUtil.editSubUser.setCustomerId(LoginActivity.loginResponse.getResponseData().getCustomerId());
        SubUserUtil.editSubUser.setMainUserName(SubUserUtil.subUserAccessDetailsResponse.getResponseData().getUserName());
        SubUserUtil.editSubUser.setListedUserId(SubUserUtil.subUserListResponseData[SubUserUtil.selectedSubUser].getUserId());
        SubUserUtil.editSubUser.setMainUserId(LoginActivity.loginResponse.getResponseData().getUserId());
        SubUserUtil.editSubUser.setCheckTransactions(true);
        // Each list is converted to an array sized exactly to its count, so an empty list becomes
        // a zero-length array rather than null.
        SubUserUtil.editSubUser.setUserAccountAccess(SubUserUtil.userAccountAccess_edit.toArray(new EditSubUser.UserAccount[SubUserUtil.userAccountAccess_edit.size()]));
        SubUserUtil.editSubUser.setUserTransferAccess(SubUserUtil.userFundTransferAccess_edit.toArray(new EditSubUser.UserAccount[SubUserUtil.userFundTransferAccess_edit.size()]));
        SubUserUtil.editSubUser.setUserWireAccess(SubUserUtil.userWireAccess_edit.toArray(new EditSubUser.UserAccount[SubUserUtil.userWireAccess_edit.size()]));
        SubUserUtil.editSubUser.setUserpostivePayAccess(SubUserUtil.userPositivePayAccess_edit.toArray(new EditSubUser.UserAccount[SubUserUtil.userPositivePayAccess_edit.size()]));
        SubUserUtil.editSubUser.setUserACHAccess(SubUserUtil.userACHAccess_edit.toArray(new EditSubUser.UserAccount[SubUserUtil.userACHAccess_edit.size()]));
        SubUserUtil.editSubUser.setUserEStatementsAccess(SubUserUtil.userEstatements_edit.toArray(new EditSubUser.UserAccount[SubUserUtil.userEstatements_edit.size()]));


        SubUserUtil.editSubUser.setUserViewAccess(SubUserUtil.edit_subUserViews);
        // When limits were never set, this may be null or left over from an earlier sub user.
        // SaveChanges does not read limits from here.
        SubUserUtil.editSubUser.setUserLimits(SubUserUtil.edit_subUserLimits);
        SubUserUtil.editSubUser.setUserProfile(userProfile);

        // Logs the array reference only, not its contents.
        Log.i(TAG, "Selected Sub User View: " + SubUserUtil.subUserListResponseData[SubUserUtil.selectedSubUser].getPrivilege().getAccess().getAccountsTransferAccess());
    }

    //-----------hide option for personal information

    public void hidePersonalInformation(View view) {
        if (tvHidePersonalInformationESU.getText().toString().contains("HIDE")) {
            tvHidePersonalInformationESU.setText("SHOW");
            linearLayoutEntirePersonalInformationESU.setVisibility(View.GONE);
        } else if (tvHidePersonalInformationESU.getText().toString().contains("SHOW")) {
            tvHidePersonalInformationESU.setText("HIDE");
            linearLayoutEntirePersonalInformationESU.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same toggle as hidePersonalInformation, applied to the access-to-accounts section and its
     * label.
     */
    public void hideAccessToAccounts(View view) {
        if (tvHideAccessToAccountsESU.getText().toString().contains("HIDE")) {
            tvHideAccessToAccountsESU.setText("SHOW");
            linearLayoutEntireAccessToAccountsESU.setVisibility(View.GONE);
        } else if (tvHideAccessToAccountsESU.getText().toString().contains("SHOW")) {
            tvHideAccessToAccountsESU.setText("HIDE");
            linearLayoutEntireAccessToAccountsESU.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same toggle, applied to the transaction limits section. It affects only the outer section;
     * the inner limits panel and the no-limits message are set in loadSubUserData.
     */
    public void hideTransactionLimits(View view) {
        if (tvHideTransactionLimitsESU.getText().toString().contains("HIDE")) {
            tvHideTransactionLimitsESU.setText("SHOW");
            linearLayoutEntireTransactionLimitsESU.setVisibility(View.GONE);
        } else if (tvHideTransactionLimitsESU.getText().toString().contains("SHOW")) {
            tvHideTransactionLimitsESU.setText("HIDE");
            linearLayoutEntireTransactionLimitsESU.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Same toggle, applied to the access-to-pages section.
     */
    public void hideAccessToPages(View view) {
        if (tvHideAccessToPagesESU.getText().toString().contains("HIDE")) {
            tvHideAccessToPagesESU.setText("SHOW");
            linearLayoutEntireAccessToPagesESU.setVisibility(View.GONE);
        } else if (tvHideAccessToPagesESU.getText().toString().contains("SHOW")) {
            tvHideAccessToPagesESU.setText("HIDE");
            linearLayoutEntireAccessToPagesESU.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Posts reset/password with the listed user's id taken from SubUserUtil.selectedSubUserData.
     * It shows the server's message in the auto-dismissing alert, and the screen stays open
     * afterwards.
     */
    public void resetPassword(View view) {

        final ProgressDialog progressDialog = new ProgressDialog(EditSubUserActivity.this);
        progressDialog.setMessage(getResources().getString(R.string.loading_pleasewait));
        progressDialog.setCancelable(false);
        progressDialog.show();
        String url = getResources().getString(R.string.BASE_URL) + "reset/password";

        JSONObject obj = new JSONObject();
        try {
            obj.accumulate("listedUserId", SubUserUtil.selectedSubUserData.getUserId());
            obj.accumulate("isEncrypted", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i(TAG, "Reset Password begin");
        String data = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, obj);
        String data2 = JwtSecurity.SHA256(CommonUtil.encryptionKey);
        JSONObject json = new JSONObject();
        try {
            json.accumulate("data", data);
            json.accumulate("data2", data2);
            json.accumulate("data3", getResources().getString(R.string.data3));
        } catch (Exception e) {
            e.printStackTrace();
        }
        VolleyUtils.requestPostJSON(EditSubUserActivity.this, url, json, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                // A Network not reachable error, matched ignoring case, closes the whole affinity
                // stack through finishAffinity. Any other error only finishes this screen once Ok
                // is tapped.
                if (message.equalsIgnoreCase("Network not reachable")) {
                    showAlert(message, "close");
                } else {
                    showAlert(message, "open");
                }
                progressDialog.dismiss();
            }

            @Override
            public void onResponse(Object response) {
                // Dismissing before parsing ensures the dialog goes away even if the code below
                // throws.
                progressDialog.dismiss();
                String resetPasswordResponse = JwtSecurity.decodeToJSON("", response.toString());
                Log.i(TAG, "Response Reset Password: " + resetPasswordResponse);

                SubUserResetPasswordResponse subUserResetPasswordResponse = VolleyUtils.parseGsonResponse(resetPasswordResponse, SubUserResetPasswordResponse.class);
                // from = 1 selects the int overload. The message disappears after 2800 ms without
                // finishing, because only from = 0 closes the screen.
                showAlert(subUserResetPasswordResponse.getResponseData().getMessage(), 1);
            }
        });

    }

    /**
     * Posts reset/securityq with the listed user's id. Unlike resetPassword, it reports success in
     * the String-status alert, so tapping Ok finishes the screen.
     */
    public void resetSecurityQuestions(View view) {
        final ProgressDialog progress = new ProgressDialog(EditSubUserActivity.this);
        progress.setMessage(getResources().getString(R.string.loading_pleasewait));
        progress.setCancelable(false);
        progress.show();
        String url = getResources().getString(R.string.BASE_URL) + "reset/securityq";

        JSONObject obj = new JSONObject();
        try {
            obj.accumulate("listedUserId", SubUserUtil.selectedSubUserData.getUserId());
            obj.accumulate("isEncrypted", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i(TAG, "Reset Security Questions begin");
        String data = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, obj);
        String data2 = JwtSecurity.SHA256(CommonUtil.encryptionKey);
        JSONObject json = new JSONObject();
        try {
            json.accumulate("data", data);
            json.accumulate("data2", data2);
            json.accumulate("data3", getResources().getString(R.string.data3));
        } catch (Exception e) {
            e.printStackTrace();
        }
        VolleyUtils.requestPostJSON(EditSubUserActivity.this, url, json, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                if (message.equalsIgnoreCase("Network not reachable")) {
                    showAlert(message, "close");
                } else {
                    showAlert(message, "open");
                }
                progress.dismiss();
            }

            @Override
            public void onResponse(Object response) {
                progress.dismiss();
                String resetSecurityQuestionResponse = JwtSecurity.decodeToJSON("", response.toString());
                Log.i(TAG, "Response Reset security questions: " + resetSecurityQuestionResponse);
                SubUserResetSecurityQuestionsResponse subUserResetSecurityQuestionsResponse = VolleyUtils.parseGsonResponse(resetSecurityQuestionResponse, SubUserResetSecurityQuestionsResponse.class);
                // A plain null literal cannot be converted to int, so this call resolves to the
                // String overload. With null status, Ok calls finish().
                showAlert(subUserResetSecurityQuestionsResponse.getResponseData().getMessage(), null);
            }
        });
    }

    /**
     * Deletion takes two steps. This method first asks customer/pendingTransactions about the sub
     * user, and only a response of "0" leads to a confirmation dialog, which then calls
     * deleteSubUserConfirm.
     */
    public void deleteUser(final View view) {
        final ProgressDialog progress = new ProgressDialog(EditSubUserActivity.this);
        progress.setMessage(getResources().getString(R.string.loading_pleasewait));
        progress.setCancelable(false);
        progress.show();
        String url = getResources().getString(R.string.BASE_URL) + "customer/pendingTransactions";

        JSONObject obj = new JSONObject();
        try {
            // The check is keyed by the sub user's customer id and user name, while the delete
            // call itself also sends the user id.
            obj.accumulate("customerId", SubUserUtil.selectedSubUserData.getCustomerId());
            obj.accumulate("userName", SubUserUtil.selectedSubUserData.getUserName());
            obj.accumulate("isEncrypted", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i(TAG, "Reset Security Questions begin");
        String data = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, obj);
        String data2 = JwtSecurity.SHA256(CommonUtil.encryptionKey);
        JSONObject json = new JSONObject();
        try {
            json.accumulate("data", data);
            json.accumulate("data2", data2);
            json.accumulate("data3", getResources().getString(R.string.data3));
        } catch (Exception e) {
            e.printStackTrace();
        }
        VolleyUtils.requestPostJSON(EditSubUserActivity.this, url, json, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                if (message.equalsIgnoreCase("Network not reachable")) {
                    showAlert(message, "close");
                } else {
                    showAlert(message, "open");
                }
                progress.dismiss();
            }

            @Override
            public void onResponse(Object response) {
                progress.dismiss();
                String deleteUserResponse = JwtSecurity.decodeToJSON("", response.toString());
                Log.i(TAG, "Response Reset security questions: " + deleteUserResponse);
                SubUserCustomerPendingTransactions subUserCustomerPendingTransactions = VolleyUtils.parseGsonResponse(deleteUserResponse, SubUserCustomerPendingTransactions.class);
                // Only a response of "0", compared ignoring case, continues. Any other value ends
                // the flow silently, because the progress dialog is already dismissed and no
                // message is shown. The dialog is built on the clicked view's context.
                if (subUserCustomerPendingTransactions.getResponseData().equalsIgnoreCase("0")) {
                    AlertDialog.Builder adb = new AlertDialog.Builder(view.getContext());
                    adb.setMessage("Are you sure you want to delete the user?");
                    adb.setTitle("");
                    adb.setCancelable(false);
                    // Yes starts the actual delete request. No closes the dialog and leaves the
                    // sub user unchanged.
                    adb.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            deleteSubUserConfirm();
                        }
                    });
                    adb.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    adb.show();
                }
            }
        });
    }
    /**
     * Posts supervisor/delete/user with the listed user's id, user name and customer id. The
     * server's message is shown with from = 0, so the screen closes with result 4001 once the
     * alert times out.
     */
    private void deleteSubUserConfirm() {

        final ProgressDialog progressDialog = new ProgressDialog(EditSubUserActivity.this);
        progressDialog.setMessage(getResources().getString(R.string.loading_pleasewait));
        progressDialog.setCancelable(false);
        progressDialog.show();
        String url = getResources().getString(R.string.BASE_URL) + "supervisor/delete/user";

        JSONObject obj = new JSONObject();
        try {
            obj.accumulate("listedUserId", SubUserUtil.selectedSubUserData.getUserId());
            obj.accumulate("deleteUserUserName", SubUserUtil.selectedSubUserData.getUserName());
            obj.accumulate("listedCustomerId", SubUserUtil.selectedSubUserData.getCustomerId());
            obj.accumulate("isEncrypted", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String data = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, obj);
        String data2 = JwtSecurity.SHA256(CommonUtil.encryptionKey);
        JSONObject json = new JSONObject();
        try {
            json.accumulate("data", data);
            json.accumulate("data2", data2);
            json.accumulate("data3", getResources().getString(R.string.data3));
        } catch (Exception e) {
            e.printStackTrace();
        }
        VolleyUtils.requestPostJSON(EditSubUserActivity.this, url, json, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                if (message.equalsIgnoreCase("Network not reachable")) {
                    showAlert(message, "close");
                } else {
                    showAlert(message, "open");
                }
                progressDialog.dismiss();
            }

            @Override
            public void onResponse(Object response) {
                progressDialog.dismiss();
                String deleteSubUserConfirmResponse = JwtSecurity.decodeToJSON("", response.toString());
                Log.i(TAG, "Response Delete SubUSer Confirm: " + deleteSubUserConfirmResponse);
                SubUserDeleteResponse subUserDeleteResponse = VolleyUtils.parseGsonResponse(deleteSubUserConfirmResponse, SubUserDeleteResponse.class);
                // from = 0 makes the alert, after 2800 ms, set result 4001 and finish, which lets
                // the calling screen tell that the sub user was removed.
                showAlert(subUserDeleteResponse.getResponseData().getMessage(), 0);
            }
        });

    }
    /**
     * A blocking alert whose Ok always leaves the screen. The status "close" calls finishAffinity;
     * every other value, including null and "open", calls finish().
     */
    private void showAlert(String message, final String status) {
        AlertDialog.Builder adb = new AlertDialog.Builder(EditSubUserActivity.this);
        adb.setMessage(message);
        adb.setTitle("");
        adb.setCancelable(false);
        adb.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Putting the literal first makes the comparison work when status is null, which
                // onError in fetchAccessDetails and resetSecurityQuestions pass.
                if ("close".equals(status)) {
                    finishAffinity();
                } else {
                    finish();
                }
            }
        });
        adb.show();
        Log.d("in show alert", "completed");
    }

    /**
     * Opens the limits editor with request code 100. onActivityResult reacts only when it comes
     * back with result 1000.
     */
    public void EditLimits(View view) {
        Intent intent = new Intent(EditSubUserActivity.this, EditSubUserTransactionLimits.class);
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 100 && resultCode == 1000){
            // The new limits come through SubUserUtil.update_subUserPrivilegeLimits, not through
            // the Intent. Its nested groups and strings are dereferenced without null checks.
            if (SubUserUtil.update_subUserPrivilegeLimits != null) {
                // A value is shown only when non-empty, so an empty string keeps the text already
                // on screen. Example: an empty per-day funds limit with a per-transaction value of
                // 500 updates only the per-transaction view.
                if (SubUserUtil.update_subUserPrivilegeLimits.getFundsLimits().getFundsLimitPerDay().length() > 0) {
                    tvPerDayAccountTrasnfer.setText("Per Day " + SubUserUtil.update_subUserPrivilegeLimits.getFundsLimits().getFundsLimitPerDay());
                }
                if (SubUserUtil.update_subUserPrivilegeLimits.getFundsLimits().getFundsLimitPerTranc().length() > 0) {
                    tvPerTransactionAccountTrasnfer.setText(SubUserUtil.update_subUserPrivilegeLimits.getFundsLimits().getFundsLimitPerTranc());
                }
                if (SubUserUtil.update_subUserPrivilegeLimits.getWireLimits().getWireLimitPerDayOneTime().length() > 0) {
                    tvPerDayOneTimeWireTransfer.setText("Per Day " + SubUserUtil.update_subUserPrivilegeLimits.getWireLimits().getWireLimitPerDayOneTime());
                }
                if (SubUserUtil.update_subUserPrivilegeLimits.getWireLimits().getWireLimitPerDayRecurring().length() > 0) {
                    tvPerDayRecurringWireTransfer.setText("Per Day " + SubUserUtil.update_subUserPrivilegeLimits.getWireLimits().getWireLimitPerDayRecurring());
                }
                if (SubUserUtil.update_subUserPrivilegeLimits.getWireLimits().getWireLimitPerTranc().length() > 0) {
                    tvPerTransactionOneTimwWireTransfer.setText("Per Transaction " + SubUserUtil.update_subUserPrivilegeLimits.getWireLimits().getWireLimitPerTranc());
                }
                if (SubUserUtil.update_subUserPrivilegeLimits.getAchLimits().getAchCreditLimitPerDay().length() > 0) {
                    tvPerDayCreditACHTransfer.setText("Per Day One Time" + SubUserUtil.update_subUserPrivilegeLimits.getAchLimits().getAchCreditLimitPerDay());
                }
                if (SubUserUtil.update_subUserPrivilegeLimits.getAchLimits().getAchCreditLimitPerRecurring().length() > 0) {
                    tvPerRecurringCreditACHTransfer.setText("Per Day Recurring " + SubUserUtil.update_subUserPrivilegeLimits.getAchLimits().getAchCreditLimitPerRecurring());
                }
                if (SubUserUtil.update_subUserPrivilegeLimits.getAchLimits().getAchDebitLimitPerDay().length() > 0) {
                    tvPerDayDebitACHTRansfer.setText("Per Day One Time " + SubUserUtil.update_subUserPrivilegeLimits.getAchLimits().getAchDebitLimitPerDay());
                }
                if (SubUserUtil.update_subUserPrivilegeLimits.getAchLimits().getAchDebitLimitPerRecurring().length() > 0) {
                    tvPerRecurringDebitACHTransfer.setText("Per Day Recurring " + SubUserUtil.update_subUserPrivilegeLimits.getAchLimits().getAchDebitLimitPerRecurring());
                }
                if (SubUserUtil.update_subUserPrivilegeLimits.getAchLimits().getACHFileLimitPerDay().length() > 0) {
                    tvPerDayFileImportACHTransfer.setText("Per Day " + SubUserUtil.update_subUserPrivilegeLimits.getAchLimits().getACHFileLimitPerDay());
                }

            }
        } else if(requestCode == 300 && resultCode == 3001){

            // An empty edited list always shows the no-access message. A non-empty list is shown
            // only when at least one of the four global access flags set by the accounts screen is
            // true.
            if(SubUserUtil.accountsAccessList_for_edit.size() > 0){
                Log.i(TAG, "SETTING VISIBLE FOR RECYCLER VIEW");
                if(SubUserUtil.accountAccess || SubUserUtil.accessToFundTransfer || SubUserUtil.accessToWireTransfer || SubUserUtil.accessToACHTransfer){
                    recyclerViewAccessToAccounts.setVisibility(View.VISIBLE);
                    noAccountsAccessTextview.setVisibility(View.GONE);

                    // The edited entries are converted back into list-response AccountsAccess
                    // objects, because the adapter takes that array type.
                    SubUserListResponse.SubUserListResponseData.AccountsAccess[] subUserAc =
                            new SubUserListResponse.SubUserListResponseData.AccountsAccess[SubUserUtil.accountsAccessList_for_edit.size()];

                    for(int i=0; i < SubUserUtil.accountsAccessList_for_edit.size(); i++){
                        SubUserListResponse.SubUserListResponseData.AccountsAccess accu = new SubUserListResponse().new SubUserListResponseData().new AccountsAccess();
                        accu.setAccountNo(SubUserUtil.accountsAccessList_for_edit.get(i).getAccountNo());
                        accu.setBankId(SubUserUtil.accountsAccessList_for_edit.get(i).getBankId());
                        accu.setBranchName(SubUserUtil.accountsAccessList_for_edit.get(i).getBranchName());
                        accu.setAccountType(SubUserUtil.accountsAccessList_for_edit.get(i).getAccountType());
                        accu.setAccountAccess(SubUserUtil.accountsAccessList_for_edit.get(i).getAccountAccess());
                        accu.setFundTransfer(SubUserUtil.accountsAccessList_for_edit.get(i).isFundTransfer());
                        accu.setFundenable(SubUserUtil.accountsAccessList_for_edit.get(i).getFundenable());
                        accu.setPositivePay(SubUserUtil.accessToPositivePay);
                        accu.setPositivepayenable(SubUserUtil.accountsAccessList_for_edit.get(i).isPositivePay());
                        accu.setACHTransfer(SubUserUtil.accessToACHTransfer);
                        accu.setAchenable(SubUserUtil.accountsAccessList_for_edit.get(i).isACHTransfer());
                        accu.setWireTransfer(SubUserUtil.accessToWireTransfer);
                        accu.setWireenable(SubUserUtil.accountsAccessList_for_edit.get(i).isWireTransfer());
                        accu.seteStatements(SubUserUtil.accountsAccessList_for_edit.get(i).getEstatementsenable());
                        accu.setEstatementsenable(SubUserUtil.accountsAccessList_for_edit.get(i).iseStatements());
                        subUserAc[i] = accu;
                    }

                    // A new adapter and layout manager replace the old ones, so the list is
                    // redrawn from the edited data rather than from the stored sub user.
                    accessToAccountsAdapter = new AccessToAccountsEditUserAdapter(EditSubUserActivity.this, subUserAc);
                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(EditSubUserActivity.this);
                    recyclerViewAccessToAccounts.setLayoutManager(mLayoutManager);
                    recyclerViewAccessToAccounts.setItemAnimator(new DefaultItemAnimator());
                    recyclerViewAccessToAccounts.setAdapter(accessToAccountsAdapter);
                } else {
                    recyclerViewAccessToAccounts.setVisibility(View.GONE);
                    noAccountsAccessTextview.setVisibility(View.VISIBLE);
                }
            } else {
                Log.i(TAG, "SETTING GONE FOR RECYCLER VIEW");
                recyclerViewAccessToAccounts.setVisibility(View.GONE);
                noAccountsAccessTextview.setVisibility(View.VISIBLE);
            }

            accessToAccountsAdapter.notifyDataSetChanged();

        } else if(requestCode == 600 && resultCode == 6001){
            // Logs the fund transfer flag after the pages screen's edits, read from
            // SubUserUtil.edit_subUserViews.
            Log.i(TAG, "Selected Sub user fund Transfer options after update: " + SubUserUtil.edit_subUserViews.getPayments().isFundsTransfer());

            // Every image is set in both branches, to errorx or tick_icon, so the result reflects
            // the edited state whatever was drawn before. loadSubUserData only ever sets errorx.
            if(SubUserUtil.edit_subUserViews.getProfileManagement().isChangePassword() == false){
                ivAccessToPagesChangePassword.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.errorx));
            } else {
                ivAccessToPagesChangePassword.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.tick_icon));
            }
            if(SubUserUtil.edit_subUserViews.getProfileManagement().isChangeSecurityQuestion() == false){
                ivAccessToPagesChangeSQ.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.errorx));
            } else {
                ivAccessToPagesChangeSQ.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.tick_icon));
            }
            if(SubUserUtil.edit_subUserViews.getOtherServices().isStopPayments() == false){
                ivAccessToPagesStopPayment.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.errorx));
            } else {
                ivAccessToPagesStopPayment.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.tick_icon));
            }
            if(SubUserUtil.edit_subUserViews.getOtherServices().isBankMail() == false){
                ivAccessToPagesMail.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.errorx));
            } else {
                ivAccessToPagesMail.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.tick_icon));
            }
            if(SubUserUtil.edit_subUserViews.getOtherServices().isAlerts() == false){
                ivAccessToPagesAlerts.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.errorx));
            } else {
                ivAccessToPagesAlerts.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.tick_icon));
            }
            if (SubUserUtil.edit_subUserViews.getOtherServices().isOrderChecks() == false) {
                ivAccessToPagesOrderChecks.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.errorx));
            } else{
                ivAccessToPagesOrderChecks.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.tick_icon));
            }
            if (SubUserUtil.edit_subUserViews.getAccounts().isOverview() == false) {
                ivAccountOverview.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.errorx));
            } else{
                ivAccountOverview.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.tick_icon));
            }
            if (SubUserUtil.edit_subUserViews.getAccounts().isStatements() == false) {
                ivAccountActivity.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.errorx));
            } else{
                ivAccountActivity.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.tick_icon));
            }
            if (SubUserUtil.edit_subUserViews.getPayments().isFundsTransfer() == false) {
                ivAccountTransfer.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.errorx));
            } else{
                ivAccountTransfer.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.tick_icon));
            }
            if (SubUserUtil.edit_subUserViews.getCheckDeposit().isDepositCheck() == false) {
                ivMobileDeposit.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.errorx));
            } else{
                ivMobileDeposit.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.tick_icon));
            }

            if (SubUserUtil.edit_subUserViews.getBusinessServicesACH().isAddBatchHeader() == false) {
                ivACHBatchHeader.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.errorx));
            } else{
                ivACHBatchHeader.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.tick_icon));
            }
            if (SubUserUtil.edit_subUserViews.getBusinessServicesACH().isCreateNewBatch() == false) {
                ivACHNewBatch.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.errorx));
            } else{
                ivACHNewBatch.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.tick_icon));
            }
            if (SubUserUtil.edit_subUserViews.getBusinessServicesACH().isACHBatchAuthorization() == false) {
                ivACHBatchAprroval.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.errorx));
            } else{
                ivACHBatchAprroval.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.tick_icon));
            }
            if (SubUserUtil.edit_subUserViews.getBusinessServicesACH().isACHAddNewRecipients() == false) {
                ivACHAddRecp.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.errorx));
            } else{
                ivACHAddRecp.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.tick_icon));
            }
            if (SubUserUtil.edit_subUserViews.getBusinessServicesACH().isAddBatchOrphan() == false) {
                ivACHFixOrphanBatch.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.errorx));
            } else{
                ivACHFixOrphanBatch.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.tick_icon));
            }
            if (SubUserUtil.edit_subUserViews.getBusinessServicesACH().isACHFileImport() == false) {
                ivACHFileImport.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.errorx));
            } else{
                ivACHFileImport.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.tick_icon));
            }
            if (SubUserUtil.edit_subUserViews.getBusinessServicesACH().isACHFileImportAuthorization() == false) {
                ivACHFileImportApproval.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.errorx));
            } else{
                ivACHFileImportApproval.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.tick_icon));
            }
            if (SubUserUtil.edit_subUserViews.getBusinessServicesACH().isACHFileImportOrphan() == false) {
                ivACHFixOrphanFiles.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.errorx));
            } else{
                ivACHFixOrphanFiles.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.tick_icon));
            }

            if (SubUserUtil.edit_subUserViews.getBusinessServicesWireTransfer().isWireTransferHistory() == false) {
                ivWireHistory.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.errorx));
            } else{
                ivWireHistory.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.tick_icon));
            }
            if (SubUserUtil.edit_subUserViews.getBusinessServicesWireTransfer().isWireTransferRequest() == false) {
                ivWireSendWire.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.errorx));
            } else{
                ivWireSendWire.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.tick_icon));
            }
            if (SubUserUtil.edit_subUserViews.getBusinessServicesWireTransfer().isWireTransferInstruction() == false) {
                ivWireActivities.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.errorx));
            } else{
                ivWireActivities.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.tick_icon));
            }
            if (SubUserUtil.edit_subUserViews.getBusinessServicesWireTransfer().isListBeneficiary() == false) {
                ivWireManageRecp.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.errorx));
            } else{
                ivWireManageRecp.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.tick_icon));
            }
            if (SubUserUtil.edit_subUserViews.getBusinessServicesWireTransfer().isWireTransferAuthorization() == false) {
                ivWireApprove.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.errorx));
            } else{
                ivWireApprove.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.tick_icon));
            }

        }
    }



    /**
     * Resets all page-permission images to tick_icon. It is the counterpart of the false-only
     * marking in loadSubUserData.
     */
    private void revertImages(){
        ivAccessToPagesChangePassword.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.tick_icon));
        ivAccessToPagesChangeSQ.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.tick_icon));
        ivAccessToPagesStopPayment.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.tick_icon));
        ivAccessToPagesMail.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.tick_icon));
        ivAccessToPagesAlerts.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.tick_icon));
        ivAccessToPagesOrderChecks.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.tick_icon));

        ivAccountOverview.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.tick_icon));
        ivAccountActivity.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.tick_icon));
        ivAccountTransfer.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.tick_icon));
        ivMobileDeposit.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.tick_icon));

        ivACHBatchHeader.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.tick_icon));
        ivACHNewBatch.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.tick_icon));
        ivACHBatchAprroval.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.tick_icon));
        ivACHAddRecp.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.tick_icon));
        ivACHFixOrphanBatch.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.tick_icon));
        ivACHFileImport.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.tick_icon));
        ivACHFileImportApproval.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.tick_icon));
        ivACHFixOrphanFiles.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.tick_icon));

        ivWireHistory.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.tick_icon));
        ivWireSendWire.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.tick_icon));
        ivWireActivities.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.tick_icon));
        ivWireManageRecp.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.tick_icon));
        ivWireApprove.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.tick_icon));
    }

    /**
     * A non-cancelable custom alert that closes itself after 2800 ms. Only from = 0 also finishes
     * the screen with result 4001; from = 1 just dismisses it.
     */
    private void showAlert(String message, final int from) {
        final AlertDialog alert = new AlertDialog.Builder(EditSubUserActivity.this).create();
        LayoutInflater inflater = getLayoutInflater();
        // Inflating with a null parent gives the dialog its own root. The lint warning about that
        // is suppressed.
        @SuppressLint("InflateParams") final View alertLayout = inflater.inflate(R.layout.custom_alert_recipientadded, null);
        TextView tvMsg = alertLayout.findViewById(R.id.txtViewSuccessMsg);
        tvMsg = alertLayout.findViewById(R.id.txtViewSuccessMsg);
        alert.setView(alertLayout);
        tvMsg.setText(message);
        alert.setCancelable(false);
        // The window background is made transparent so that only the custom layout's own
        // background shows around the message.
        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alert.show();
        // auto-dismiss; when from == 0 the screen closes with result 4001
        final Handler handler = new Handler();
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The isShowing check keeps a dialog that was already dismissed from finishing the
                // screen a second time.
                if (alert.isShowing()) {
                    alert.dismiss();
                    if (from == 0) {
                        setResult(4001);
                        finish();
                    }
                }
            }
        };
        // The delay is 2800 ms. Changing it changes how long success messages stay visible before
        // the screen closes.
        handler.postDelayed(runnable, 2800);
    }

    /**
     * Opens the accounts and services editor with extra from = 400 and request code 300. Only
     * result 3001 redraws the account list.
     */
    public void EditAccessToAccounts(View view) {
        Log.i(TAG, "EditAccessToAccounts invoked.");
        Intent intent = new Intent(EditSubUserActivity.this, AccessToAccountsAndServices.class);
        intent.putExtra("from", 400);
        startActivityForResult(intent, 300);

    }

    /**
     * Builds the supervisor/update/user request. Profile fields come from the edit texts, view
     * flags from SubUserUtil.editSubUser, limits from SubUserUtil.selectedSubUserData, and
     * per-service account lists from accountsAccessList_for_edit. If building fails, the dialog is
     * dismissed and nothing is sent.
     */
    public void SaveChanges(View view) {
        final ProgressDialog progress = new ProgressDialog(EditSubUserActivity.this);
        progress.setCancelable(false);
        progress.setMessage("Please Wait...");
        progress.show();
        String url = getResources().getString(R.string.BASE_URL) + "supervisor/update/user";

        JSONObject obj = new JSONObject();
        try {

            // Identity fields come from editSubUser, which loadSubUserData builds, so SaveChanges
            // needs a finished load before it can run.
            obj.accumulate("customerId", SubUserUtil.editSubUser.getCustomerId());
            obj.accumulate("mainUserId", SubUserUtil.editSubUser.getMainUserId());
            obj.accumulate("mainUserName", SubUserUtil.editSubUser.getMainUserName());
            obj.accumulate("listedUserId", SubUserUtil.editSubUser.getListedUserId());

            // Profile values are the user's current edits, trimmed of surrounding whitespace, not
            // the stored values.
            JSONObject userProfile = new JSONObject();
            userProfile.accumulate("mobileNo",  editTextMobileEditSubUser.getText().toString().trim());
            userProfile.accumulate("emailId",  editTextEmailEditSubUser.getText().toString().trim());
            userProfile.accumulate("custName", editTextUserNameEditSubUser.getText().toString().trim());
            obj.accumulate("userProfile", userProfile);
// ----------------------sub user views starts. Create all class objects for views -----------------------------------------------------

            JSONObject newFinalUserAccounts = new JSONObject();
            newFinalUserAccounts.accumulate("Overview", SubUserUtil.editSubUser.getUserViewAccess().getAccounts().isOverview());
            newFinalUserAccounts.accumulate("DetailsHistory", SubUserUtil.editSubUser.getUserViewAccess().getAccounts().isDetailsHistory());
            newFinalUserAccounts.accumulate("Statements", SubUserUtil.editSubUser.getUserViewAccess().getAccounts().isStatements());

            JSONObject newFinalUserPayments = new JSONObject();
            newFinalUserPayments.accumulate("ThirdPartyTransfer", SubUserUtil.editSubUser.getUserViewAccess().getPayments().isThirdPartyTransfer());
            newFinalUserPayments.accumulate("FundsTransfer", SubUserUtil.editSubUser.getUserViewAccess().getPayments().isFundsTransfer());
            newFinalUserPayments.accumulate("PayOtherPeople", SubUserUtil.editSubUser.getUserViewAccess().getPayments().isPayOtherPeople());
            newFinalUserPayments.accumulate("BillPay", SubUserUtil.editSubUser.getUserViewAccess().getPayments().isBillPay());
            newFinalUserPayments.accumulate("TransferMoneyAtOtherFI", SubUserUtil.editSubUser.getUserViewAccess().getPayments().isTransferMoneyAtOtherFI());

            JSONObject newFinalPaymentsWireTransfer = new JSONObject();
            newFinalPaymentsWireTransfer.accumulate("ListBeneficiary", SubUserUtil.editSubUser.getUserViewAccess().getPaymentsWireTransfer().isListBeneficiary());
            newFinalPaymentsWireTransfer.accumulate("WireTransferRequest", SubUserUtil.editSubUser.getUserViewAccess().getPaymentsWireTransfer().isWireTransferRequest());
            newFinalPaymentsWireTransfer.accumulate("WireTransferAuthorization", SubUserUtil.editSubUser.getUserViewAccess().getPaymentsWireTransfer().isWireTransferAuthorization());
            newFinalPaymentsWireTransfer.accumulate("WireTransferHistory", SubUserUtil.editSubUser.getUserViewAccess().getPaymentsWireTransfer().isWireTransferHistory());
            newFinalPaymentsWireTransfer.accumulate("WireTransferInstruction", SubUserUtil.editSubUser.getUserViewAccess().getPaymentsWireTransfer().isWireTransferInstruction());

            JSONObject newFinalBusinessServices = new JSONObject();
            newFinalBusinessServices.accumulate("BillPay", SubUserUtil.editSubUser.getUserViewAccess().getBusinessServices().isBillPay());
            newFinalBusinessServices.accumulate("BusinessFundsTransfer", SubUserUtil.editSubUser.getUserViewAccess().getBusinessServices().isBusinessFundsTransfer());
            newFinalBusinessServices.accumulate("BusinessThirdPartyTransfer", SubUserUtil.editSubUser.getUserViewAccess().getBusinessServices().isBusinessThirdPartyTransfer());

            JSONObject newFinalBusinessServicesACH = new JSONObject();
            newFinalBusinessServicesACH.accumulate("AddBatchHeader", SubUserUtil.editSubUser.getUserViewAccess().getBusinessServicesACH().isAddBatchHeader());
            newFinalBusinessServicesACH.accumulate("CreateNewBatch", SubUserUtil.editSubUser.getUserViewAccess().getBusinessServicesACH().isCreateNewBatch());
            newFinalBusinessServicesACH.accumulate("ACHAddNewRecipients", SubUserUtil.editSubUser.getUserViewAccess().getBusinessServicesACH().isACHAddNewRecipients());
            newFinalBusinessServicesACH.accumulate("AddBatchOrphan", SubUserUtil.editSubUser.getUserViewAccess().getBusinessServicesACH().isAddBatchOrphan());
            newFinalBusinessServicesACH.accumulate("ACHFileImportOrphan", SubUserUtil.editSubUser.getUserViewAccess().getBusinessServicesACH().isACHFileImportOrphan());
            newFinalBusinessServicesACH.accumulate("ACHBatchAuthorization", SubUserUtil.editSubUser.getUserViewAccess().getBusinessServicesACH().isACHBatchAuthorization());
            newFinalBusinessServicesACH.accumulate("ACHFileImport", SubUserUtil.editSubUser.getUserViewAccess().getBusinessServicesACH().isACHFileImport());
            newFinalBusinessServicesACH.accumulate("ACHFileImportAuthorization", SubUserUtil.editSubUser.getUserViewAccess().getBusinessServicesACH().isACHFileImportAuthorization());

            JSONObject newFinalBusinessServicesWireTransfer = new JSONObject();
            newFinalBusinessServicesWireTransfer.accumulate("ListBeneficiary", SubUserUtil.editSubUser.getUserViewAccess().getBusinessServicesWireTransfer().isListBeneficiary());
            newFinalBusinessServicesWireTransfer.accumulate("WireTransferRequest", SubUserUtil.editSubUser.getUserViewAccess().getBusinessServicesWireTransfer().isWireTransferRequest());
            newFinalBusinessServicesWireTransfer.accumulate("WireTransferAuthorization", SubUserUtil.editSubUser.getUserViewAccess().getBusinessServicesWireTransfer().isWireTransferAuthorization());
            newFinalBusinessServicesWireTransfer.accumulate("WireTransferHistory", SubUserUtil.editSubUser.getUserViewAccess().getBusinessServicesWireTransfer().isWireTransferHistory());
            newFinalBusinessServicesWireTransfer.accumulate("WireTransferInstruction", SubUserUtil.editSubUser.getUserViewAccess().getBusinessServicesWireTransfer().isWireTransferInstruction());

            JSONObject newFinalBusinessServicesPositivePay = new JSONObject();
            newFinalBusinessServicesPositivePay.accumulate("IssueFileImport", SubUserUtil.editSubUser.getUserViewAccess().getBusinessServicesPositivePay().isIssueFileImport());
            newFinalBusinessServicesPositivePay.accumulate("IssueInput", SubUserUtil.editSubUser.getUserViewAccess().getBusinessServicesPositivePay().isIssueInput());
            newFinalBusinessServicesPositivePay.accumulate("ExceptionReview", SubUserUtil.editSubUser.getUserViewAccess().getBusinessServicesPositivePay().isExceptionReview());

            JSONObject newFinalCheckDeposit = new JSONObject();
            newFinalCheckDeposit.accumulate("DepositCheck", SubUserUtil.editSubUser.getUserViewAccess().getCheckDeposit().isDepositCheck());
            newFinalCheckDeposit.accumulate("DepositHistory", SubUserUtil.editSubUser.getUserViewAccess().getCheckDeposit().isDepositHistory());

            JSONObject newFinalOtherServices = new JSONObject();
            newFinalOtherServices.accumulate("OrderChecks", SubUserUtil.editSubUser.getUserViewAccess().getOtherServices().isOrderChecks());
            newFinalOtherServices.accumulate("BankMail", SubUserUtil.editSubUser.getUserViewAccess().getOtherServices().isBankMail());
            newFinalOtherServices.accumulate("Alerts", SubUserUtil.editSubUser.getUserViewAccess().getOtherServices().isAlerts());
            newFinalOtherServices.accumulate("StopPayments", SubUserUtil.editSubUser.getUserViewAccess().getOtherServices().isStopPayments());

            JSONObject newFinalProfileMgmnt = new JSONObject();
            newFinalProfileMgmnt.accumulate("ViewPersonalInfo", SubUserUtil.editSubUser.getUserViewAccess().getProfileManagement().isViewPersonalInfo());
            newFinalProfileMgmnt.accumulate("ChangeSecurityQuestion", SubUserUtil.editSubUser.getUserViewAccess().getProfileManagement().isChangeSecurityQuestion());
            newFinalProfileMgmnt.accumulate("ChangePassword", SubUserUtil.editSubUser.getUserViewAccess().getProfileManagement().isChangePassword());
            newFinalProfileMgmnt.accumulate("Reminders", SubUserUtil.editSubUser.getUserViewAccess().getProfileManagement().isReminders());

            // The administrative tools and calculator groups are sent with fixed false values,
            // whatever their copied flags say.
            JSONObject newFinalAdministrativeTools = new JSONObject();
            newFinalAdministrativeTools.accumulate("SessionsReport", false);

            JSONObject newFinalAdministrativeToolsUserManagement = new JSONObject();
            newFinalAdministrativeToolsUserManagement.accumulate("Users", false);
            newFinalAdministrativeToolsUserManagement.accumulate("CreateNewUsers", false);

            JSONObject newFinalCalculators = new JSONObject();
            newFinalCalculators.accumulate("Loan", false);
            newFinalCalculators.accumulate("Savings", false);
            newFinalCalculators.accumulate("Retirement", false);
            newFinalCalculators.accumulate("Bond", false);
// ----------------------- loading data to final views of subuser ----------------------------------------------------
            JSONObject newFinalViews = new JSONObject();
            Log.i(TAG, "UserType from EditUser: " + SubUserUtil.editSubUser.getUserViewAccess().getUserType());
            // UserType is always sent as Business. The stored user type appears only in the log
            // line above.
            newFinalViews.accumulate("UserType", "Business");
            newFinalViews.accumulate("Accounts", newFinalUserAccounts);
            newFinalViews.accumulate("Payments", newFinalUserPayments);
            newFinalViews.accumulate("PaymentsWireTransfer", newFinalPaymentsWireTransfer);
            newFinalViews.accumulate("BusinessServices", newFinalBusinessServices);
            newFinalViews.accumulate("BusinessServicesACH", newFinalBusinessServicesACH);
            newFinalViews.accumulate("BusinessServicesWireTransfer", newFinalBusinessServicesWireTransfer);
            newFinalViews.accumulate("BusinessServicesPositivePay", newFinalBusinessServicesPositivePay);
            newFinalViews.accumulate("CheckDeposit", newFinalCheckDeposit);
            newFinalViews.accumulate("OtherServices", newFinalOtherServices);
            newFinalViews.accumulate("ProfileManagement", newFinalProfileMgmnt);
            newFinalViews.accumulate("AdministrativeTools", newFinalAdministrativeTools);
            newFinalViews.accumulate("AdministrativeToolsUserManagement", newFinalAdministrativeToolsUserManagement);
            newFinalViews.accumulate("Calculators", newFinalCalculators);
//------------------- Sub user views ends ---------------------------------------------------------------------------
// ----------------------sub user limits starts ------------------------------------------------------------------------------------

            JSONObject newFinalUserLimits = new JSONObject();
            JSONObject newFinalACHLimits = new JSONObject();
            newFinalACHLimits.accumulate("achCreditLimitPerDay", SubUserUtil.selectedSubUserData.getPrivilege().getLimits().getAchLimits().getAchCreditLimitPerDay());
            newFinalACHLimits.accumulate("achDebitLimitPerDay", SubUserUtil.selectedSubUserData.getPrivilege().getLimits().getAchLimits().getAchDebitLimitPerDay());
            newFinalACHLimits.accumulate("achDebitLimitPerRecurring", SubUserUtil.selectedSubUserData.getPrivilege().getLimits().getAchLimits().getAchDebitLimitPerRecurring());
            newFinalACHLimits.accumulate("achCreditLimitPerRecurring", SubUserUtil.selectedSubUserData.getPrivilege().getLimits().getAchLimits().getAchCreditLimitPerRecurring());
            newFinalACHLimits.accumulate("ACHFileLimitPerDay", SubUserUtil.selectedSubUserData.getPrivilege().getLimits().getAchLimits().getACHFileLimitPerDay());
            JSONObject newFinalWireLimits = new JSONObject();
            newFinalWireLimits.accumulate("wireLimitPerDayOneTime", SubUserUtil.selectedSubUserData.getPrivilege().getLimits().getWireLimits().getWireLimitPerDayOneTime());
            newFinalWireLimits.accumulate("wireLimitPerTranc", SubUserUtil.selectedSubUserData.getPrivilege().getLimits().getWireLimits().getWireLimitPerTranc());
            newFinalWireLimits.accumulate("wireLimitPerDayRecurring", SubUserUtil.selectedSubUserData.getPrivilege().getLimits().getWireLimits().getWireLimitPerDayRecurring());
            JSONObject newFinalFundsLimits = new JSONObject();
            newFinalFundsLimits.accumulate("fundsLimitPerDay", SubUserUtil.selectedSubUserData.getPrivilege().getLimits().getFundsLimits().getFundsLimitPerDay());
            newFinalFundsLimits.accumulate("fundsLimitPerTranc", SubUserUtil.selectedSubUserData.getPrivilege().getLimits().getFundsLimits().getFundsLimitPerTranc());
            newFinalUserLimits.accumulate("achLimits", newFinalACHLimits);
            newFinalUserLimits.accumulate("fundsLimits", newFinalFundsLimits);
            newFinalUserLimits.accumulate("wireLimits", newFinalWireLimits);
//----------------------sub user limits ends ------------------------------------------------------------------------------------

            JSONArray userAccountAccess = new JSONArray();
            JSONArray userTransferAccess = new JSONArray();
            JSONArray userWireAccess = new JSONArray();
            JSONArray userACHAccess = new JSONArray();
            JSONArray userpostivePayAccess = new JSONArray();
            JSONArray userEStatementsAccess = new JSONArray();

            // One pass over the edited list fills all six arrays. Membership in userAccountAccess
            // follows the entry's accountAccess flag, unlike loadSubUserData, which uses any of
            // four service flags.
            for (int j = 0; j < SubUserUtil.accountsAccessList_for_edit.size(); j++) {
                AccountsAccess subuser_ac_access = SubUserUtil.accountsAccessList_for_edit.get(j);
                if (subuser_ac_access.getAccountAccess()) {
                    JSONObject account = new JSONObject();
                    account.accumulate("accountNo", subuser_ac_access.getAccountNo());
                    account.accumulate("accountType", subuser_ac_access.getAccountType());
                    account.accumulate("bankId", subuser_ac_access.getBankId());
                    account.accumulate("branchName", subuser_ac_access.getBranchName());
                    userAccountAccess.put(account);
                }

                if (subuser_ac_access.isFundTransfer()) {
                    JSONObject account = new JSONObject();
                    account.accumulate("accountNo", subuser_ac_access.getAccountNo());
                    account.accumulate("accountType", subuser_ac_access.getAccountType());
                    account.accumulate("bankId", subuser_ac_access.getBankId());
                    account.accumulate("branchName", subuser_ac_access.getBranchName());
                    userTransferAccess.put(account);
                }
                if (subuser_ac_access.isWireTransfer()) {
                    JSONObject account = new JSONObject();
                    account.accumulate("accountNo", subuser_ac_access.getAccountNo());
                    account.accumulate("accountType", subuser_ac_access.getAccountType());
                    account.accumulate("bankId", subuser_ac_access.getBankId());
                    account.accumulate("branchName", subuser_ac_access.getBranchName());
                    userWireAccess.put(account);
                }
                if (subuser_ac_access.isACHTransfer()) {
                    JSONObject account = new JSONObject();
                    account.accumulate("accountNo", subuser_ac_access.getAccountNo());
                    account.accumulate("accountType", subuser_ac_access.getAccountType());
                    account.accumulate("bankId", subuser_ac_access.getBankId());
                    account.accumulate("branchName", subuser_ac_access.getBranchName());
                    userACHAccess.put(account);
                }
                if (subuser_ac_access.isPositivePay()) {
                    JSONObject account = new JSONObject();
                    account.accumulate("accountNo", subuser_ac_access.getAccountNo());
                    account.accumulate("accountType", subuser_ac_access.getAccountType());
                    account.accumulate("bankId", subuser_ac_access.getBankId());
                    account.accumulate("branchName", subuser_ac_access.getBranchName());
                    userpostivePayAccess.put(account);
                }
                if (subuser_ac_access.iseStatements()) {
                    JSONObject account = new JSONObject();
                    account.accumulate("accountNo", subuser_ac_access.getAccountNo());
                    account.accumulate("accountType", subuser_ac_access.getAccountType());
                    account.accumulate("bankId", subuser_ac_access.getBankId());
                    account.accumulate("branchName", subuser_ac_access.getBranchName());
                    userEStatementsAccess.put(account);
                }
            }

            obj.accumulate("userViewAccess", newFinalViews);
            obj.accumulate("userAccountAccess", userAccountAccess);
            obj.accumulate("userTransferAccess", userTransferAccess);
            obj.accumulate("userWireAccess", userWireAccess);
            obj.accumulate("userACHAccess", userACHAccess);
            obj.accumulate("userpostivePayAccess", userpostivePayAccess);
            obj.accumulate("userEStatementsAccess", userEStatementsAccess);
            obj.accumulate("userLimits", newFinalUserLimits);
            // The class field, always true here, tells the server whether to check the sub user's
            // transactions.
            obj.accumulate("checkTransactions", checkTransactions);
            obj.accumulate("isEncrypted", true);

        } catch (Exception e) {
            e.printStackTrace();
            progress.dismiss();
            return;
        }

        String data = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, obj);
        String data2 = JwtSecurity.SHA256(CommonUtil.encryptionKey);
        JSONObject json = new JSONObject();
        try {
            json.accumulate("data", data);
            json.accumulate("data2", data2);
            json.accumulate("data3", getResources().getString(R.string.data3));
        } catch (Exception e) {
            e.printStackTrace();
        }
        VolleyUtils.requestPostJSON(EditSubUserActivity.this, url, json, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                progress.dismiss();
                // An error message containing data, data1 and data2 is shown as is. Any other
                // message is parsed as SubUserDeleteResponse. If that parse gives status 400, its
                // own message is shown; otherwise the raw text is.
                if(message.contains("data") && message.contains("data1") && message.contains("data2")) {
                    ShowAl(message);
                } else{
                    SubUserDeleteResponse subUserDeleteResponse = VolleyUtils.parseGsonResponse(message, SubUserDeleteResponse.class);
                    if(subUserDeleteResponse != null && subUserDeleteResponse.getStatus() == 400){
                        ShowAl(subUserDeleteResponse.getResponseData().getMessage());
                    } else {
                        ShowAl(message);
                    }
                }
            }

            @Override
            public void onResponse(Object response) {
                String editsubuserresponse = JwtSecurity.decodeToJSON("", response.toString());
                // The message is logged before the status check, so responseData must be non-null
                // even for failed statuses.
                SubUserAddResponse subUserAddResponse = VolleyUtils.parseGsonResponse(editsubuserresponse, SubUserAddResponse.class);
                Log.i(TAG, "MESSAGE: " + subUserAddResponse.getResponseData().getMessage());
                // A non-200 status shows the server's message in the alert that keeps the screen
                // open, so the user can correct the edits and save again.
                if (subUserAddResponse.getStatus() != 200) {
                    ShowAl(subUserAddResponse.getResponseData().getMessage());
                } else {
                    // A non-null nextStep goes to handleCheckTransactions. Otherwise the success
                    // alert closes the screen with result 4001 after 2800 ms.
                    if (subUserAddResponse.getResponseData().getNextStep() != null) {
                        handleCheckTransactions("");
                    } else {
                        showAlert(subUserAddResponse.getResponseData().getMessage(), 0);
                    }
                }
                // Dismissed after every success path, including when the alert is already showing.
                progress.dismiss();
            }
        });

    }

    private void handleCheckTransactions(String message) {
    }

    /**
     * A simple alert whose Ok button only closes the dialog. It keeps the user on the screen,
     * unlike the String-status showAlert, which always leaves it.
     */
    private void ShowAl(String message) {
        AlertDialog.Builder adb = new AlertDialog.Builder(EditSubUserActivity.this);
        adb.setMessage(message);
        adb.setTitle("");
        adb.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        adb.show();
    }


    /**
     * Opens the page-permission editor with request code 600. onActivityResult redraws the images
     * only when it returns result 6001.
     */
    public void EditAccessToPages(View view) {

        // from == 2 marks the edit-user flow for AccessToPagesActivity
        Intent intent = new Intent(EditSubUserActivity.this, AccessToPagesActivity.class);
        intent.putExtra("from", 2);
        startActivityForResult(intent, 600);
    }

    /**
     * Gives the cancel button the same confirmation as the back button. Yes finishes without
     * saving; No keeps editing.
     */
    public void cancel(View view) {
        CommonUtil.alertWithActions(this, "Are you sure you want to Exit ? ", null, null, new CommonAlertWithActions() {
            @Override
            public void actionYes() {
                finish();
            }

            @Override
            public void actionNo() {
            }
        });
    }
}
