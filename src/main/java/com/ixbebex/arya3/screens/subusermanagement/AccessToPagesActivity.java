/*
 * Presents a checklist of page permissions for a business sub-user: edit mode when the integer
 * "from" intent extra is 2, create mode otherwise. onCreate binds the checkboxes and fills and
 * locks them from static state in SubUserUtil. It then builds a fresh set of per-category
 * privilege holders from EditSubUser or CreateSubUser and wires each box to copy its state into
 * its holder on click. When the screen is left through AccessToPagesDone or the system back key,
 * updateData copies every box into the holders again and hands them to SubUserUtil. That fills the
 * existing edit_subUserViews or replaces subUserViews_create, and AccessToPagesDone also reports
 * result 6001 for edit or 1001 for create.
 */
package com.ixbebex.arya3.screens.subusermanagement;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.screens.subusermanagement.SubUserUtil.SubUserUtil;
import com.ixbebex.arya3.serverobjects.subuser.CreateSubUser;
import com.ixbebex.arya3.serverobjects.subuser.EditSubUser;

/**
 * Keeps two parallel sets of holder fields, one per mode. Only the set matching from is
 * instantiated, so the other set stays null for the whole life of the activity. Every access to a
 * holder is therefore guarded by the same from == 2 test used when the holders were built.
 */
public class AccessToPagesActivity extends AppCompatActivity {

    /**
     * Log tag for the Log.i diagnostics written by AccessToPagesDone, updateData and
     * onBackPressed.
     */
    private static String TAG = "AccessToPagesActivity";

    /**
     * Title text and toolbar back arrow, both bound in initViews and configured once in onCreate.
     */
    TextView textViewTitle;
    ImageButton imageButtonActionbarBack;

    /**
     * One checkbox per page permission, bound in initViews. loadData decides the initial checked
     * state of each box and disables a box when the permission may not be changed. Every box's
     * isChecked value is read back in updateData, whether or not the box is enabled.
     */
    CheckBox accountOverview;
    CheckBox accountsActivity;
    CheckBox accountTransfer;
    CheckBox mobileDeposit;
    CheckBox addBatchHeader;
    CheckBox initiateNewBatch;
    CheckBox batchApproval;
    CheckBox addRecipient;
    CheckBox fixOrphanBatches;
    CheckBox fileImport;
    CheckBox fileImportApproval;
    CheckBox fixOrphanFiles;
    CheckBox manageRecipients;
    CheckBox sendWire;
    CheckBox wireHistory;
    CheckBox wireActivities;
    CheckBox approveWire;
    CheckBox orderChecks;
    CheckBox stopPayment;
    CheckBox mail;
    CheckBox alerts;
    CheckBox changeSecurityQuestions;
    CheckBox changePassword;

    /**
     * Create-mode holders, instantiated in onCreate only when from is not 2. The click listeners
     * and updateData write checkbox states into them, and updateData then attaches them to a new
     * SubUserUtil.subUserViews_create object.
     */
    CreateSubUser.SubUserViews.SubUserAccounts subUserAccounts;
    CreateSubUser.SubUserViews.SubUserPayments subUserPayments;
    CreateSubUser.SubUserViews.SubUserPaymentsWireTransfer subUserPaymentsWireTransfer;
    CreateSubUser.SubUserViews.SubUserBusinessServices subUserBusinessServices;
    CreateSubUser.SubUserViews.SubUserBusinessServicesACH subUserBusinessServicesACH;
    CreateSubUser.SubUserViews.SubUserBusinessServicesWireTransfer subUserBusinessServicesWireTransfer;
    CreateSubUser.SubUserViews.SubUserBusinessServicesPositivePay subUserBusinessServicesPositivePay;
    CreateSubUser.SubUserViews.SubUserCheckDeposit subUserCheckDeposit;
    CreateSubUser.SubUserViews.SubUserOtherServices subUserOtherServices;
    CreateSubUser.SubUserViews.SubUserProfileManagement subUserProfileManagement;
    CreateSubUser.SubUserViews.SubUserAdministrativeTools subUserAdministrativeTools;
    CreateSubUser.SubUserViews.SubUserAdministrativeToolsUserManagement subUserAdministrativeToolsUserManagement;
    CreateSubUser.SubUserViews.SubUserCalculators subUserCalculators;

    /**
     * Edit-mode holders, instantiated in onCreate only when from is 2. updateData fills them from
     * the checkboxes and stores them into the shared SubUserUtil.edit_subUserViews object.
     */
    EditSubUser.SubUserViews.SubUserAccounts subUserAccounts_edit;
    EditSubUser.SubUserViews.SubUserPayments subUserPayments_edit;
    EditSubUser.SubUserViews.SubUserPaymentsWireTransfer subUserPaymentsWireTransfer_edit;
    EditSubUser.SubUserViews.SubUserBusinessServices subUserBusinessServices_edit;
    EditSubUser.SubUserViews.SubUserBusinessServicesACH subUserBusinessServicesACH_edit;
    EditSubUser.SubUserViews.SubUserBusinessServicesWireTransfer subUserBusinessServicesWireTransfer_edit;
    EditSubUser.SubUserViews.SubUserBusinessServicesPositivePay subUserBusinessServicesPositivePay_edit;
    EditSubUser.SubUserViews.SubUserCheckDeposit subUserCheckDeposit_edit;
    EditSubUser.SubUserViews.SubUserOtherServices subUserOtherServices_edit;
    EditSubUser.SubUserViews.SubUserProfileManagement subUserProfileManagement_edit;
    EditSubUser.SubUserViews.SubUserAdministrativeTools subUserAdministrativeTools_edit;
    EditSubUser.SubUserViews.SubUserAdministrativeToolsUserManagement subUserAdministrativeToolsUserManagement_edit;
    EditSubUser.SubUserViews.SubUserCalculators subUserCalculators_edit;

    /**
     * Screen mode. It starts at 10 and is replaced only when the launching intent carries a "from"
     * extra. Only the value 2 selects edit mode; every other value selects create mode. For
     * example, no extra leaves 10 (create), an extra of 2 gives edit, and an extra of 5 gives
     * create. It is assigned only in onCreate, so the mode never changes after setup.
     */
    int from = 10;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initViews, because findViewById can only locate views
        // in the current content view.
        setContentView(R.layout.activity_access_to_pages);

        // Views must be bound first, because loadData and the listener setup below dereference
        // every checkbox field.
        initViews();

        textViewTitle.setText("ACCESS TO PAGES");
        // The toolbar arrow only finishes the activity; it does not call updateData and sets no
        // result. Holders built below are handed to SubUserUtil only by updateData, so they are
        // never stored on this path.
        imageButtonActionbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The default of 100 is never used, because the extra is read only after hasExtra confirms
        // it is present.
        if(getIntent().hasExtra("from"))
            from = getIntent().getIntExtra("from", 100);

        // loadData reads only SubUserUtil and the views, not the holder fields, so it can run
        // before the holders are created.
        loadData();

        // Builds exactly one holder set for the current mode. The click listeners and updateData
        // rely on the branch taken here matching the same from == 2 test they use.
        if(from == 2){

            // The holders are non-static inner classes, so each needs an enclosing SubUserViews,
            // which in turn needs an enclosing EditSubUser. A new pair of outer objects is created
            // per holder and discarded. Each holder starts at its class's own defaults and
            // receives checkbox values only through the listeners and updateData.
            subUserAccounts_edit = (new EditSubUser()).new SubUserViews().new SubUserAccounts();
            subUserPayments_edit = (new EditSubUser()).new SubUserViews().new SubUserPayments();
            subUserPaymentsWireTransfer_edit = (new EditSubUser()).new SubUserViews().new SubUserPaymentsWireTransfer();
            subUserBusinessServices_edit = (new EditSubUser()).new SubUserViews().new SubUserBusinessServices();
            subUserBusinessServicesACH_edit = (new EditSubUser()).new SubUserViews().new SubUserBusinessServicesACH();
            subUserBusinessServicesWireTransfer_edit = (new EditSubUser()).new SubUserViews().new SubUserBusinessServicesWireTransfer();
            subUserBusinessServicesPositivePay_edit = (new EditSubUser()).new SubUserViews().new SubUserBusinessServicesPositivePay();
            subUserCheckDeposit_edit = (new EditSubUser()).new SubUserViews().new SubUserCheckDeposit();
            subUserOtherServices_edit = (new EditSubUser()).new SubUserViews().new SubUserOtherServices();
            subUserProfileManagement_edit = (new EditSubUser()).new SubUserViews().new SubUserProfileManagement();
            subUserAdministrativeTools_edit = (new EditSubUser()).new SubUserViews().new SubUserAdministrativeTools();
            subUserAdministrativeToolsUserManagement_edit = (new EditSubUser()).new SubUserViews().new SubUserAdministrativeToolsUserManagement();
            subUserCalculators_edit = (new EditSubUser()).new SubUserViews().new SubUserCalculators();


        }
        else{
            // Same construction as the edit branch, but with the CreateSubUser model types.
            // updateData later attaches these holders to a new SubUserUtil.subUserViews_create.
            subUserAccounts = (new CreateSubUser()).new SubUserViews().new SubUserAccounts();
            subUserPayments = (new CreateSubUser()).new SubUserViews().new SubUserPayments();
            subUserPaymentsWireTransfer = (new CreateSubUser()).new SubUserViews().new SubUserPaymentsWireTransfer();
            subUserBusinessServices = (new CreateSubUser()).new SubUserViews().new SubUserBusinessServices();
            subUserBusinessServicesACH = (new CreateSubUser()).new SubUserViews().new SubUserBusinessServicesACH();
            subUserBusinessServicesWireTransfer = (new CreateSubUser()).new SubUserViews().new SubUserBusinessServicesWireTransfer();
            subUserBusinessServicesPositivePay = (new CreateSubUser()).new SubUserViews().new SubUserBusinessServicesPositivePay();
            subUserCheckDeposit = (new CreateSubUser()).new SubUserViews().new SubUserCheckDeposit();
            subUserOtherServices = (new CreateSubUser()).new SubUserViews().new SubUserOtherServices();
            subUserProfileManagement = (new CreateSubUser()).new SubUserViews().new SubUserProfileManagement();
            subUserAdministrativeTools = (new CreateSubUser()).new SubUserViews().new SubUserAdministrativeTools();
            subUserAdministrativeToolsUserManagement = (new CreateSubUser()).new SubUserViews().new SubUserAdministrativeToolsUserManagement();
            subUserCalculators = (new CreateSubUser()).new SubUserViews().new SubUserCalculators();


        }

        // A CheckBox toggles its checked state before invoking its click listener, so isChecked
        // here already reflects the user's new choice. Disabled boxes never fire these listeners
        // when touched.
        accountOverview.setOnClickListener((View v) -> {

            // from is fixed after onCreate, so this branch always targets the holder set that was
            // actually instantiated. That keeps the call clear of the null fields of the other
            // mode.
            if(from == 2)
                subUserAccounts_edit.setOverview(accountOverview.isChecked());
            else
                subUserAccounts.setOverview(accountOverview.isChecked());

        });

        // The accounts-activity box maps to the statements flag of the same accounts holder as the
        // overview box.
        accountsActivity.setOnClickListener((View v) -> {
            if(from == 2)
                subUserAccounts_edit.setStatements(accountsActivity.isChecked());
            else
                subUserAccounts.setStatements(accountsActivity.isChecked());

        });

        // The account-transfer box writes the funds-transfer flag of the payments holder. In
        // loadData it is gated by the business-services funds-transfer flag of the access details.
        accountTransfer.setOnClickListener((View v) -> {
            if(from == 2)
                subUserPayments_edit.setFundsTransfer(accountTransfer.isChecked());
            else
                subUserPayments.setFundsTransfer(accountTransfer.isChecked());

        });

        // Mobile deposit maps to the deposit-check flag of the check-deposit holder.
        mobileDeposit.setOnClickListener((View v) -> {
            if(from == 2)
                subUserCheckDeposit_edit.setDepositCheck(mobileDeposit.isChecked());
            else
                subUserCheckDeposit.setDepositCheck(mobileDeposit.isChecked());

        });

        // This box and the next seven all write into the single ACH holder, each to its own flag.
        // updateData rewrites the same eight flags from the boxes.
        addBatchHeader.setOnClickListener((View v) -> {
            if(from == 2)
                subUserBusinessServicesACH_edit.setAddBatchHeader(addBatchHeader.isChecked());
            else
                subUserBusinessServicesACH.setAddBatchHeader(addBatchHeader.isChecked());

        });

        // Initiate-new-batch maps to the create-new-batch flag.
        initiateNewBatch.setOnClickListener((View v) -> {
            if(from == 2)
                subUserBusinessServicesACH_edit.setCreateNewBatch(initiateNewBatch.isChecked());
            else
                subUserBusinessServicesACH.setCreateNewBatch(initiateNewBatch.isChecked());

        });

        // Batch approval maps to the ACH batch authorization flag.
        batchApproval.setOnClickListener((View v) -> {
            if(from == 2)
                subUserBusinessServicesACH_edit.setACHBatchAuthorization(batchApproval.isChecked());
            else
                subUserBusinessServicesACH.setACHBatchAuthorization(batchApproval.isChecked());

        });


        // Add-recipient maps to the ACH add-new-recipients flag.
        addRecipient.setOnClickListener((View v) -> {
            if(from == 2)
                subUserBusinessServicesACH_edit.setACHAddNewRecipients(addRecipient.isChecked());
            else
                subUserBusinessServicesACH.setACHAddNewRecipients(addRecipient.isChecked());

        });

        // The fix-orphan-batches box writes the batch-orphan flag. The fix-orphan-files box below
        // writes the separate file-import-orphan flag.
        fixOrphanBatches.setOnClickListener((View v) -> {
            if(from == 2)
                subUserBusinessServicesACH_edit.setAddBatchOrphan(fixOrphanBatches.isChecked());
            else
                subUserBusinessServicesACH.setAddBatchOrphan(fixOrphanBatches.isChecked());

        });

        // File import and file-import approval map to two distinct ACH flags, so each can be
        // granted without the other.
        fileImport.setOnClickListener((View v) -> {
            if(from == 2)
                subUserBusinessServicesACH_edit.setACHFileImport(fileImport.isChecked());
            else
                subUserBusinessServicesACH.setACHFileImport(fileImport.isChecked());

        });

        // File-import approval maps to the ACH file-import authorization flag.
        fileImportApproval.setOnClickListener((View v) -> {
            if(from == 2)
                subUserBusinessServicesACH_edit.setACHFileImportAuthorization(fileImportApproval.isChecked());
            else
                subUserBusinessServicesACH.setACHFileImportAuthorization(fileImportApproval.isChecked());

        });

        // Fix-orphan-files maps to the ACH file-import-orphan flag.
        fixOrphanFiles.setOnClickListener((View v) -> {
            if(from == 2)
                subUserBusinessServicesACH_edit.setACHFileImportOrphan(fixOrphanFiles.isChecked());
            else
                subUserBusinessServicesACH.setACHFileImportOrphan(fixOrphanFiles.isChecked());

        });

        // This box and the wire boxes that follow write the business-services wire-transfer
        // holder, not the payments wire-transfer holder.
        manageRecipients.setOnClickListener((View v) -> {
            if(from == 2)
                subUserBusinessServicesWireTransfer_edit.setListBeneficiary(manageRecipients.isChecked());
            else
                subUserBusinessServicesWireTransfer.setListBeneficiary(manageRecipients.isChecked());

        });
        // Send-wire maps to the wire-transfer request flag.
        sendWire.setOnClickListener((View v) -> {
            if(from == 2)
                subUserBusinessServicesWireTransfer_edit.setWireTransferRequest(sendWire.isChecked());
            else
                subUserBusinessServicesWireTransfer.setWireTransferRequest(sendWire.isChecked());

        });
        // Wire history maps to the wire-transfer history flag of the same holder.
        wireHistory.setOnClickListener((View v) -> {
            if(from == 2)
                subUserBusinessServicesWireTransfer_edit.setWireTransferHistory(wireHistory.isChecked());
            else
                subUserBusinessServicesWireTransfer.setWireTransferHistory(wireHistory.isChecked());

        });
        // Wire activities is only stored when the page is saved in updateData()
        wireActivities.setOnClickListener((View v) -> {
        });
        // Approve-wire maps to the wire-transfer authorization flag.
        approveWire.setOnClickListener((View v) -> {
            if(from == 2)
                subUserBusinessServicesWireTransfer_edit.setWireTransferAuthorization(approveWire.isChecked());
            else
                subUserBusinessServicesWireTransfer.setWireTransferAuthorization(approveWire.isChecked());

        });
        // Order checks, stop payment, mail and alerts all write the other-services holder.
        orderChecks.setOnClickListener((View v) -> {
            if(from == 2)
                subUserOtherServices_edit.setOrderChecks(orderChecks.isChecked());
            else
                subUserOtherServices.setOrderChecks(orderChecks.isChecked());

        });
        // Stop payment maps to the stop-payments flag.
        stopPayment.setOnClickListener((View v) -> {
            if(from == 2)
                subUserOtherServices_edit.setStopPayments(stopPayment.isChecked());
            else
                subUserOtherServices.setStopPayments(stopPayment.isChecked());

        });
        // Mail maps to the bank-mail flag.
        mail.setOnClickListener((View v) -> {
            if(from == 2)
                subUserOtherServices_edit.setBankMail(mail.isChecked());
            else
                subUserOtherServices.setBankMail(mail.isChecked());

        });
        // Alerts maps to the alerts flag of the other-services holder.
        alerts.setOnClickListener((View v) -> {
            if(from == 2)
                subUserOtherServices_edit.setAlerts(alerts.isChecked());
            else
                subUserOtherServices.setAlerts(alerts.isChecked());

        });
        // setOnClickListener marks a view clickable again, which reverses the setClickable(false)
        // applied in initViews. This box still cannot be toggled by touch because loadData
        // disables it in both modes.
        changeSecurityQuestions.setOnClickListener((View v) -> {
            if(from == 2)
                subUserProfileManagement_edit.setChangeSecurityQuestion(changeSecurityQuestions.isChecked());
            else
                subUserProfileManagement.setChangeSecurityQuestion(changeSecurityQuestions.isChecked());

        });
        // The same reasoning applies here: loadData's setEnabled(false), not the earlier
        // setClickable(false), is what keeps the box locked.
        changePassword.setOnClickListener((View v) -> {
            if(from == 2)
                subUserProfileManagement_edit.setChangePassword(changePassword.isChecked());
            else
                subUserProfileManagement.setChangePassword(changePassword.isChecked());

        });
    }

    /**
     * Binds every view from the inflated layout by id. If an id were absent, findViewById would
     * return null, and the first setChecked or setOnClickListener on that field would throw.
     */
    private void initViews(){
        textViewTitle = (TextView) findViewById(R.id.txtTitle);
        imageButtonActionbarBack = (ImageButton) findViewById(R.id.imgActionBarBack);

        // Each checkbox is bound by a radioButton-prefixed id and cast to CheckBox. The cast
        // succeeds only if the layout declares a CheckBox, or a subclass of one, under that id.
        accountOverview = (CheckBox) findViewById(R.id.radioButtonAccountsOverView);
        accountsActivity = (CheckBox) findViewById(R.id.radioButtonAccountActivities);
        accountTransfer = (CheckBox) findViewById(R.id.radioButtonAccountTransfer);
        mobileDeposit = (CheckBox) findViewById(R.id.radioButtonMobileDeposit);
        addBatchHeader= (CheckBox) findViewById(R.id.radioButtonAddBatchHeader);
        initiateNewBatch = (CheckBox) findViewById(R.id.radioButtonInitiateNewBatch);
        batchApproval = (CheckBox) findViewById(R.id.radioButtonBatchApproval);
        addRecipient = (CheckBox) findViewById(R.id.radioButtonAddRecipient);
        fixOrphanBatches= (CheckBox) findViewById(R.id.radioButtonFixOrphanBatches);
        fileImport = (CheckBox) findViewById(R.id.radioButtonFileImport);
        fileImportApproval = (CheckBox) findViewById(R.id.radioButtonFileImportApproval);
        fixOrphanFiles = (CheckBox) findViewById(R.id.radioButtonFixOrphanFiles);
        manageRecipients = (CheckBox) findViewById(R.id.radioButtonManageRecipients);
        sendWire = (CheckBox) findViewById(R.id.radioButtonSendWire);
        wireHistory = (CheckBox) findViewById(R.id.radioButtonWireHistory);
        wireActivities = (CheckBox) findViewById(R.id.radioButtonWireActivities);
        approveWire = (CheckBox) findViewById(R.id.radioButtonApproveWire);
        orderChecks = (CheckBox) findViewById(R.id.radioButtonOrderChecks);
        stopPayment = (CheckBox) findViewById(R.id.radioButtonStopPayment);
        mail = (CheckBox) findViewById(R.id.radioButtonMail);
        alerts = (CheckBox) findViewById(R.id.radioButtonAlerts);
        changeSecurityQuestions = (CheckBox) findViewById(R.id.radioButtonChangeSecurityQuestions);
        changePassword = (CheckBox) findViewById(R.id.radioButtonChangePassword);

        // Marks the two profile boxes as not clickable. The listeners attached later in onCreate
        // make them clickable again, so their lock comes from setEnabled(false) in loadData.
        changeSecurityQuestions.setClickable(false);
        changePassword.setClickable(false);


    }

    /**
     * Sets the initial enabled and checked state of every box from static SubUserUtil data. Edit
     * mode takes checked states from the selected sub-user's existing privileges. Create mode
     * takes the account and profile boxes from the access details and restores other boxes
     * previously saved into subUserViews_create.
     */
    private void loadData(){

        // Edit mode: SubUserUtil.selectedSubUserData and its privilege, user views and every
        // category getter below must be non-null. None of them is null-checked before being
        // dereferenced.
        if(from == 2){

            // The account boxes are always locked in edit mode and show the sub-user's current
            // overview and statements privileges. updateData writes these same values back
            // unchanged.
            accountOverview.setEnabled(false);
            accountOverview.setChecked(SubUserUtil.selectedSubUserData.getPrivilege().getUserViews().getAccounts().isOverview());

            accountsActivity.setEnabled(false);
            accountsActivity.setChecked(SubUserUtil.selectedSubUserData.getPrivilege().getUserViews().getAccounts().isStatements());

            // Gating is skipped entirely when the access-details copy is null. In that case every
            // box except the four locked ones stays enabled.
            if(SubUserUtil.subUserAccessDetailsResponse_copy!=null){

                // Each test disables a box when the access details report false for the matching
                // page. For example, getBusinessFundsTransfer() returning false disables
                // accountTransfer, so its checked state can no longer be changed.
                if(!SubUserUtil.subUserAccessDetailsResponse_copy.getResponseData().getPageToAccess().getBusinessServices().getBusinessFundsTransfer()){
                    accountTransfer.setEnabled(false);
                }

                if(!SubUserUtil.subUserAccessDetailsResponse_copy.getResponseData().getPageToAccess().getCheckDeposit().getDepositCheck()){
                    mobileDeposit.setEnabled(false);
                }

                if(!SubUserUtil.subUserAccessDetailsResponse_copy.getResponseData().getPageToAccess().getBusinessServicesACH().getAddBatchHeader()){
                    addBatchHeader.setEnabled(false);
                }

                if(!SubUserUtil.subUserAccessDetailsResponse_copy.getResponseData().getPageToAccess().getBusinessServicesACH().getCreateNewBatch()){
                    initiateNewBatch.setEnabled(false);
                }
                if(!SubUserUtil.subUserAccessDetailsResponse_copy.getResponseData().getPageToAccess().getBusinessServicesACH().getACHBatchAuthorization()){
                    batchApproval.setEnabled(false);
                }
                if(!SubUserUtil.subUserAccessDetailsResponse_copy.getResponseData().getPageToAccess().getBusinessServicesACH().getACHAddNewRecipients()){
                    addRecipient.setEnabled(false);
                }
                if(!SubUserUtil.subUserAccessDetailsResponse_copy.getResponseData().getPageToAccess().getBusinessServicesACH().getAddBatchOrphan()){
                    fixOrphanBatches.setEnabled(false);
                }
                if(!SubUserUtil.subUserAccessDetailsResponse_copy.getResponseData().getPageToAccess().getBusinessServicesACH().getACHFileImport()){
                    fileImport.setEnabled(false);
                }
                if(!SubUserUtil.subUserAccessDetailsResponse_copy.getResponseData().getPageToAccess().getBusinessServicesACH().getACHFileImportAuthorization()){
                    fileImportApproval.setEnabled(false);
                }
                if(!SubUserUtil.subUserAccessDetailsResponse_copy.getResponseData().getPageToAccess().getBusinessServicesACH().getACHFileImportOrphan()){
                    fixOrphanFiles.setEnabled(false);
                }
                if(!SubUserUtil.subUserAccessDetailsResponse_copy.getResponseData().getPageToAccess().getBusinessServicesWireTransfer().getListBeneficiary()){
                    manageRecipients.setEnabled(false);
                }
                if(!SubUserUtil.subUserAccessDetailsResponse_copy.getResponseData().getPageToAccess().getBusinessServicesWireTransfer().getWireTransferAuthorization()){
                    sendWire.setEnabled(false);
                }
                if(!SubUserUtil.subUserAccessDetailsResponse_copy.getResponseData().getPageToAccess().getBusinessServicesWireTransfer().getWireTransferHistory()){
                    wireHistory.setEnabled(false);
                }
                // Wire activities is gated by the wire-transfer instruction flag, the same flag
                // updateData writes from this box.
                if(!SubUserUtil.subUserAccessDetailsResponse_copy.getResponseData().getPageToAccess().getBusinessServicesWireTransfer().getWireTransferInstruction()){
                    wireActivities.setEnabled(false);
                }
                if(!SubUserUtil.subUserAccessDetailsResponse_copy.getResponseData().getPageToAccess().getBusinessServicesWireTransfer().getWireTransferAuthorization()){
                    approveWire.setEnabled(false);
                }
                // The four other-services boxes are gated one-to-one by the other-services flags
                // of the access details.
                if(!SubUserUtil.subUserAccessDetailsResponse_copy.getResponseData().getPageToAccess().getOtherServices().getOrderChecks()){
                    orderChecks.setEnabled(false);
                }
                if(!SubUserUtil.subUserAccessDetailsResponse_copy.getResponseData().getPageToAccess().getOtherServices().getStopPayments()){
                    stopPayment.setEnabled(false);
                }
                if(!SubUserUtil.subUserAccessDetailsResponse_copy.getResponseData().getPageToAccess().getOtherServices().getBankMail()){
                    mail.setEnabled(false);
                }
                if(!SubUserUtil.subUserAccessDetailsResponse_copy.getResponseData().getPageToAccess().getOtherServices().getAlerts()){
                    alerts.setEnabled(false);
                }
            }

            // Checked states are applied after gating and regardless of it, so a disabled box can
            // still be checked. For example, if ACH file import is off in the access details but
            // on for the sub-user, fileImport is shown checked and locked, and updateData stores
            // true again.
            accountTransfer.setChecked(SubUserUtil.selectedSubUserData.getPrivilege().getUserViews().getPayments().isFundsTransfer());
            mobileDeposit.setChecked(SubUserUtil.selectedSubUserData.getPrivilege().getUserViews().getCheckDeposit().isDepositCheck());

            // Unlike the create branch, this branch does not null-check getBusinessServicesACH(),
            // so the ACH category must exist on the selected sub-user.
            addBatchHeader.setChecked(SubUserUtil.selectedSubUserData.getPrivilege().getUserViews().getBusinessServicesACH().isAddBatchHeader());

            initiateNewBatch.setChecked(SubUserUtil.selectedSubUserData.getPrivilege().getUserViews().getBusinessServicesACH().isCreateNewBatch());
            batchApproval.setChecked(SubUserUtil.selectedSubUserData.getPrivilege().getUserViews().getBusinessServicesACH().isACHBatchAuthorization());

            addRecipient.setChecked(SubUserUtil.selectedSubUserData.getPrivilege().getUserViews().getBusinessServicesACH().isACHAddNewRecipients());

            fixOrphanBatches.setChecked(SubUserUtil.selectedSubUserData.getPrivilege().getUserViews().getBusinessServicesACH().isAddBatchOrphan());

            fileImport.setChecked(SubUserUtil.selectedSubUserData.getPrivilege().getUserViews().getBusinessServicesACH().isACHFileImport());

            fileImportApproval.setChecked(SubUserUtil.selectedSubUserData.getPrivilege().getUserViews().getBusinessServicesACH().isACHFileImportAuthorization());

            fixOrphanFiles.setChecked(SubUserUtil.selectedSubUserData.getPrivilege().getUserViews().getBusinessServicesACH().isACHFileImportOrphan());

            manageRecipients.setChecked(SubUserUtil.selectedSubUserData.getPrivilege().getUserViews().getBusinessServicesWireTransfer().isListBeneficiary());

            sendWire.setChecked(SubUserUtil.selectedSubUserData.getPrivilege().getUserViews().getBusinessServicesWireTransfer().isWireTransferRequest());
            wireHistory.setChecked(SubUserUtil.selectedSubUserData.getPrivilege().getUserViews().getBusinessServicesWireTransfer().isWireTransferHistory());
            wireActivities.setChecked(SubUserUtil.selectedSubUserData.getPrivilege().getUserViews().getBusinessServicesWireTransfer().isWireTransferInstruction());
            approveWire.setChecked(SubUserUtil.selectedSubUserData.getPrivilege().getUserViews().getBusinessServicesWireTransfer().isWireTransferAuthorization());

            orderChecks.setChecked(SubUserUtil.selectedSubUserData.getPrivilege().getUserViews().getOtherServices().isOrderChecks());
            stopPayment.setChecked(SubUserUtil.selectedSubUserData.getPrivilege().getUserViews().getOtherServices().isStopPayments());
            mail.setChecked(SubUserUtil.selectedSubUserData.getPrivilege().getUserViews().getOtherServices().isBankMail());
            alerts.setChecked(SubUserUtil.selectedSubUserData.getPrivilege().getUserViews().getOtherServices().isAlerts());


            // The profile boxes are always locked in edit mode and mirror the sub-user's existing
            // profile-management privileges.
            changeSecurityQuestions.setEnabled(false);
            changeSecurityQuestions.setChecked(SubUserUtil.selectedSubUserData.getPrivilege().getUserViews().getProfileManagement().isChangeSecurityQuestion());

            changePassword.setEnabled(false);
            changePassword.setChecked(SubUserUtil.selectedSubUserData.getPrivilege().getUserViews().getProfileManagement().isChangePassword());


        }
        else{

            // Create mode: SubUserUtil.subUserAccessDetailsResponse_copy must be non-null here,
            // since this branch dereferences it without a guard. The account boxes take the
            // access-details values and are locked, so updateData copies those values into the new
            // accounts holder. For example, overview true in the access details gives
            // setOverview(true).
            accountOverview.setChecked(SubUserUtil.subUserAccessDetailsResponse_copy.getResponseData().getPageToAccess().getAccounts().getOverview());
            accountOverview.setEnabled(false);

            accountsActivity.setChecked(SubUserUtil.subUserAccessDetailsResponse_copy.getResponseData().getPageToAccess().getAccounts().getStatements());
            accountsActivity.setEnabled(false);

            // For each remaining box, the access-details flag decides whether it is enabled, and
            // subUserViews_create restores a choice saved on an earlier visit.
            if(!SubUserUtil.subUserAccessDetailsResponse_copy.getResponseData().getPageToAccess().getBusinessServices().getBusinessFundsTransfer()){
                accountTransfer.setEnabled(false);
            }

            // subUserViews_create itself must be non-null, but its categories are null-checked
            // because it may not hold them yet. A box is only ever switched on here. On a first
            // visit with payments null, accountTransfer keeps its layout state; after saving it
            // checked, the next visit checks it again.
            if(SubUserUtil.subUserViews_create.getPayments() !=null && SubUserUtil.subUserViews_create.getPayments().isFundsTransfer()){
                accountTransfer.setChecked(true);
            }

            if(!SubUserUtil.subUserAccessDetailsResponse_copy.getResponseData().getPageToAccess().getCheckDeposit().getDepositCheck()){
                mobileDeposit.setEnabled(false);
            }

            if(SubUserUtil.subUserViews_create.getCheckDeposit() !=null && SubUserUtil.subUserViews_create.getCheckDeposit().isDepositCheck()){
                mobileDeposit.setChecked(true);
            }

            if(!SubUserUtil.subUserAccessDetailsResponse_copy.getResponseData().getPageToAccess().getBusinessServicesACH().getAddBatchHeader()){
                addBatchHeader.setEnabled(false);
            }

            // Every ACH restore below repeats the null check on getBusinessServicesACH(), so a
            // missing ACH category leaves all eight ACH boxes at their layout state.
            if(SubUserUtil.subUserViews_create.getBusinessServicesACH() !=null && SubUserUtil.subUserViews_create.getBusinessServicesACH().isAddBatchHeader()){
                addBatchHeader.setChecked(true);
            }

            if(!SubUserUtil.subUserAccessDetailsResponse_copy.getResponseData().getPageToAccess().getBusinessServicesACH().getCreateNewBatch()){
                initiateNewBatch.setEnabled(false);
            }
            if(SubUserUtil.subUserViews_create.getBusinessServicesACH() !=null && SubUserUtil.subUserViews_create.getBusinessServicesACH().isCreateNewBatch()){
                initiateNewBatch.setChecked(true);
            }
            if(!SubUserUtil.subUserAccessDetailsResponse_copy.getResponseData().getPageToAccess().getBusinessServicesACH().getACHBatchAuthorization()){
                batchApproval.setEnabled(false);
            }
            if(SubUserUtil.subUserViews_create.getBusinessServicesACH() !=null && SubUserUtil.subUserViews_create.getBusinessServicesACH().isACHBatchAuthorization()){
                batchApproval.setChecked(true);
            }
            if(!SubUserUtil.subUserAccessDetailsResponse_copy.getResponseData().getPageToAccess().getBusinessServicesACH().getACHAddNewRecipients()){
                addRecipient.setEnabled(false);
            }
            if(SubUserUtil.subUserViews_create.getBusinessServicesACH() !=null && SubUserUtil.subUserViews_create.getBusinessServicesACH().isACHAddNewRecipients()){
                addRecipient.setChecked(true);
            }
            if(!SubUserUtil.subUserAccessDetailsResponse_copy.getResponseData().getPageToAccess().getBusinessServicesACH().getAddBatchOrphan()){
                fixOrphanBatches.setEnabled(false);
            }
            if(SubUserUtil.subUserViews_create.getBusinessServicesACH() !=null && SubUserUtil.subUserViews_create.getBusinessServicesACH().isAddBatchOrphan()){
                fixOrphanBatches.setChecked(true);
            }
            if(!SubUserUtil.subUserAccessDetailsResponse_copy.getResponseData().getPageToAccess().getBusinessServicesACH().getACHFileImport()){
                fileImport.setEnabled(false);
            }
            if(SubUserUtil.subUserViews_create.getBusinessServicesACH() !=null && SubUserUtil.subUserViews_create.getBusinessServicesACH().isACHFileImport()){
                fileImport.setChecked(true);
            }
            if(!SubUserUtil.subUserAccessDetailsResponse_copy.getResponseData().getPageToAccess().getBusinessServicesACH().getACHFileImportAuthorization()){
                fileImportApproval.setEnabled(false);
            }
            if(SubUserUtil.subUserViews_create.getBusinessServicesACH() !=null && SubUserUtil.subUserViews_create.getBusinessServicesACH().isACHFileImportAuthorization()){
                fileImportApproval.setChecked(true);
            }
            // This is the one box in create mode with an explicit else that re-enables it when its
            // access-details flag is true.
            if(!SubUserUtil.subUserAccessDetailsResponse_copy.getResponseData().getPageToAccess().getBusinessServicesACH().getACHFileImportOrphan()){
                fixOrphanFiles.setEnabled(false);
            }
            else
                fixOrphanFiles.setEnabled(true);

            if(SubUserUtil.subUserViews_create.getBusinessServicesACH() !=null && SubUserUtil.subUserViews_create.getBusinessServicesACH().isACHFileImportOrphan()){
                fixOrphanFiles.setChecked(true);
            }
            if(!SubUserUtil.subUserAccessDetailsResponse_copy.getResponseData().getPageToAccess().getBusinessServicesWireTransfer().getListBeneficiary()){
                manageRecipients.setEnabled(false);
            }
            // The wire boxes restore from the business-services wire-transfer category, matching
            // the holder that updateData fills for them.
            if(SubUserUtil.subUserViews_create.getBusinessServicesWireTransfer() !=null && SubUserUtil.subUserViews_create.getBusinessServicesWireTransfer().isListBeneficiary()){
                manageRecipients.setChecked(true);
            }
            if(!SubUserUtil.subUserAccessDetailsResponse_copy.getResponseData().getPageToAccess().getBusinessServicesWireTransfer().getWireTransferAuthorization()){
                sendWire.setEnabled(false);
            }
            if(SubUserUtil.subUserViews_create.getBusinessServicesWireTransfer() !=null && SubUserUtil.subUserViews_create.getBusinessServicesWireTransfer().isWireTransferRequest()){
                sendWire.setChecked(true);
            }
            if(!SubUserUtil.subUserAccessDetailsResponse_copy.getResponseData().getPageToAccess().getBusinessServicesWireTransfer().getWireTransferHistory()){
                wireHistory.setEnabled(false);
            }
            if(SubUserUtil.subUserViews_create.getBusinessServicesWireTransfer() !=null && SubUserUtil.subUserViews_create.getBusinessServicesWireTransfer().isWireTransferHistory()){
                wireHistory.setChecked(true);
            }
            if(!SubUserUtil.subUserAccessDetailsResponse_copy.getResponseData().getPageToAccess().getBusinessServicesWireTransfer().getWireTransferInstruction()){
                wireActivities.setEnabled(false);
            }
            if(SubUserUtil.subUserViews_create.getBusinessServicesWireTransfer() !=null && SubUserUtil.subUserViews_create.getBusinessServicesWireTransfer().isWireTransferInstruction()){
                wireActivities.setChecked(true);
            }
            if(!SubUserUtil.subUserAccessDetailsResponse_copy.getResponseData().getPageToAccess().getBusinessServicesWireTransfer().getWireTransferAuthorization()){
                approveWire.setEnabled(false);
            }
            if(SubUserUtil.subUserViews_create.getBusinessServicesWireTransfer() !=null && SubUserUtil.subUserViews_create.getBusinessServicesWireTransfer().isWireTransferAuthorization()){
                approveWire.setChecked(true);
            }
            if(!SubUserUtil.subUserAccessDetailsResponse_copy.getResponseData().getPageToAccess().getOtherServices().getOrderChecks()){
                orderChecks.setEnabled(false);
            }
            // The other-services boxes restore only when getOtherServices() is present; otherwise
            // they keep their layout state.
            if(SubUserUtil.subUserViews_create.getOtherServices() !=null && SubUserUtil.subUserViews_create.getOtherServices().isOrderChecks()){
                orderChecks.setChecked(true);
            }
            if(!SubUserUtil.subUserAccessDetailsResponse_copy.getResponseData().getPageToAccess().getOtherServices().getStopPayments()){
                stopPayment.setEnabled(false);
            }
            if(SubUserUtil.subUserViews_create.getOtherServices() !=null && SubUserUtil.subUserViews_create.getOtherServices().isStopPayments()){
                stopPayment.setChecked(true);
            }
            if(!SubUserUtil.subUserAccessDetailsResponse_copy.getResponseData().getPageToAccess().getOtherServices().getBankMail()){
                mail.setEnabled(false);
            }
            if(SubUserUtil.subUserViews_create.getOtherServices() !=null && SubUserUtil.subUserViews_create.getOtherServices().isBankMail()){
                mail.setChecked(true);
            }
            if(!SubUserUtil.subUserAccessDetailsResponse_copy.getResponseData().getPageToAccess().getOtherServices().getAlerts()){
                alerts.setEnabled(false);
            }
            if(SubUserUtil.subUserViews_create.getOtherServices() !=null && SubUserUtil.subUserViews_create.getOtherServices().isAlerts()){
                alerts.setChecked(true);
            }

            // The profile boxes take the access-details values and are locked, so the sub-user
            // being created always receives exactly those values from updateData.
            changeSecurityQuestions.setChecked(SubUserUtil.subUserAccessDetailsResponse_copy.getResponseData().getPageToAccess().getProfileManagement().getChangeSecurityQuestion());
            changeSecurityQuestions.setEnabled(false);

            changePassword.setChecked(SubUserUtil.subUserAccessDetailsResponse_copy.getResponseData().getPageToAccess().getProfileManagement().getChangePassword());
            changePassword.setEnabled(false);

        }
    }

    /**
     * Handler for the done action; the clicked view is not used. It saves the checkbox states,
     * sets a mode-specific result and closes the screen.
     */
    public void AccessToPagesDone(View view){
        updateData();
        // This log dereferences subUserViews_create in both modes, so that object must be non-null
        // even when editing.
        Log.i(TAG,"Is Sub User Views to create sub user is null? "+ (SubUserUtil.subUserViews_create.getAccounts() == null));
        // The caller distinguishes the two modes by these codes: 6001 after an edit and 1001 after
        // a create.
        if(from==2)
            setResult(6001);
        else
            setResult(1001);
        // finish runs after setResult, so the result set above is what the launching screen
        // receives.
        finish();
    }

    /**
     * Copies the current checked state of every box into the holders and attaches them to
     * SubUserUtil. It runs on both exit paths that save: AccessToPagesDone and onBackPressed.
     */
    private void updateData(){
        if(from == 2 ){

            // Edit mode reads every box, enabled or not, so locked boxes pass through the values
            // loadData put into them.
            Log.i(TAG,"UPDATING DATA");

            // Any value written by a click listener is overwritten here from the same checkbox, so
            // the final holder state always equals the visible checkbox state.
            subUserAccounts_edit.setOverview(accountOverview.isChecked());
            subUserAccounts_edit.setStatements(accountsActivity.isChecked());
            subUserPayments_edit.setFundsTransfer(accountTransfer.isChecked());

            Log.i(TAG,"Account Transfer of user after checked: " + subUserPayments_edit.isFundsTransfer());
            subUserCheckDeposit_edit.setDepositCheck(mobileDeposit.isChecked());

            subUserBusinessServicesACH_edit.setAddBatchHeader(addBatchHeader.isChecked());
            subUserBusinessServicesACH_edit.setCreateNewBatch(initiateNewBatch.isChecked());
            subUserBusinessServicesACH_edit.setACHBatchAuthorization(batchApproval.isChecked());
            subUserBusinessServicesACH_edit.setACHAddNewRecipients(addRecipient.isChecked());

            subUserBusinessServicesACH_edit.setACHFileImport(fileImport.isChecked());
            subUserBusinessServicesACH_edit.setACHFileImportAuthorization(fileImportApproval.isChecked());
            subUserBusinessServicesACH_edit.setACHFileImportOrphan(fixOrphanFiles.isChecked());
            subUserBusinessServicesACH_edit.setAddBatchOrphan(fixOrphanBatches.isChecked());

            subUserBusinessServicesWireTransfer_edit.setListBeneficiary(manageRecipients.isChecked());
            subUserBusinessServicesWireTransfer_edit.setWireTransferRequest(sendWire.isChecked());
            subUserBusinessServicesWireTransfer_edit.setWireTransferHistory(wireHistory.isChecked());
            subUserBusinessServicesWireTransfer_edit.setWireTransferInstruction(wireActivities.isChecked());
            subUserBusinessServicesWireTransfer_edit.setWireTransferAuthorization(approveWire.isChecked());


            subUserOtherServices_edit.setOrderChecks(orderChecks.isChecked());

            subUserOtherServices_edit.setStopPayments(stopPayment.isChecked());

            subUserOtherServices_edit.setBankMail(mail.isChecked());
            subUserOtherServices_edit.setAlerts(alerts.isChecked());
            subUserProfileManagement_edit.setChangeSecurityQuestion(changeSecurityQuestions.isChecked());
            subUserProfileManagement_edit.setChangePassword(changePassword.isChecked());


            // These calls modify the shared edit_subUserViews object in place rather than
            // replacing it. Anything else referring to that object sees the new holders, and it
            // must already exist before this method runs.
            SubUserUtil.edit_subUserViews.setUserType("Business");
            SubUserUtil.edit_subUserViews.setAccounts(subUserAccounts_edit);
            SubUserUtil.edit_subUserViews.setPayments(subUserPayments_edit);
            Log.i(TAG,"UPDATED DATA: " + SubUserUtil.edit_subUserViews.getPayments().isFundsTransfer());

            SubUserUtil.edit_subUserViews.setCheckDeposit(subUserCheckDeposit_edit);
            SubUserUtil.edit_subUserViews.setPaymentsWireTransfer(subUserPaymentsWireTransfer_edit);
            SubUserUtil.edit_subUserViews.setBusinessServicesACH(subUserBusinessServicesACH_edit);
            SubUserUtil.edit_subUserViews.setBusinessServices(subUserBusinessServices_edit);
            SubUserUtil.edit_subUserViews.setBusinessServicesPositivePay(subUserBusinessServicesPositivePay_edit);
            SubUserUtil.edit_subUserViews.setBusinessServicesWireTransfer(subUserBusinessServicesWireTransfer_edit);
            SubUserUtil.edit_subUserViews.setPaymentsWireTransfer(subUserPaymentsWireTransfer_edit);
            SubUserUtil.edit_subUserViews.setBusinessServices(subUserBusinessServices_edit);
            SubUserUtil.edit_subUserViews.setProfileManagement(subUserProfileManagement_edit);
            SubUserUtil.edit_subUserViews.setOtherServices(subUserOtherServices_edit);


        }
        else{



                // Create mode reads every box the same way, including the four locked ones, which
                // carry the access-details values set in loadData.
                subUserAccounts.setOverview(accountOverview.isChecked());
                subUserAccounts.setStatements(accountsActivity.isChecked());
                subUserPayments.setFundsTransfer(accountTransfer.isChecked());
                subUserCheckDeposit.setDepositCheck(mobileDeposit.isChecked());


                subUserBusinessServicesACH.setAddBatchHeader(addBatchHeader.isChecked());
                subUserBusinessServicesACH.setCreateNewBatch(initiateNewBatch.isChecked());
                subUserBusinessServicesACH.setACHBatchAuthorization(batchApproval.isChecked());
                subUserBusinessServicesACH.setACHAddNewRecipients(addRecipient.isChecked());

                subUserBusinessServicesACH.setACHFileImport(fileImport.isChecked());
                subUserBusinessServicesACH.setACHFileImportAuthorization(fileImportApproval.isChecked());
                subUserBusinessServicesACH.setACHFileImportOrphan(fixOrphanFiles.isChecked());
                subUserBusinessServicesACH.setAddBatchOrphan(fixOrphanBatches.isChecked());

                subUserBusinessServicesWireTransfer.setListBeneficiary(manageRecipients.isChecked());
                subUserBusinessServicesWireTransfer.setWireTransferRequest(sendWire.isChecked());
                subUserBusinessServicesWireTransfer.setWireTransferHistory(wireHistory.isChecked());
                subUserBusinessServicesWireTransfer.setWireTransferInstruction(wireActivities.isChecked());
                subUserBusinessServicesWireTransfer.setWireTransferAuthorization(approveWire.isChecked());


                subUserOtherServices.setOrderChecks(orderChecks.isChecked());

                subUserOtherServices.setStopPayments(stopPayment.isChecked());

                subUserOtherServices.setBankMail(mail.isChecked());
                subUserOtherServices.setAlerts(alerts.isChecked());
                subUserProfileManagement.setChangeSecurityQuestion(changeSecurityQuestions.isChecked());
                subUserProfileManagement.setChangePassword(changePassword.isChecked());



                // A new subUserViews_create object replaces the old one on every save. Categories
                // are taken only from the holders set below, and the next visit to this screen
                // restores its boxes from this new object.
                SubUserUtil.subUserViews_create = (new CreateSubUser()).new SubUserViews();
                // The user type is fixed to "Business" in both modes.
                SubUserUtil.subUserViews_create.setUserType("Business");
                SubUserUtil.subUserViews_create.setAccounts(subUserAccounts);
                SubUserUtil.subUserViews_create.setPayments(subUserPayments);
                SubUserUtil.subUserViews_create.setCheckDeposit(subUserCheckDeposit);
                SubUserUtil.subUserViews_create.setPaymentsWireTransfer(subUserPaymentsWireTransfer);
                SubUserUtil.subUserViews_create.setBusinessServicesACH(subUserBusinessServicesACH);
                SubUserUtil.subUserViews_create.setBusinessServices(subUserBusinessServices);
                SubUserUtil.subUserViews_create.setBusinessServicesPositivePay(subUserBusinessServicesPositivePay);
                SubUserUtil.subUserViews_create.setBusinessServicesWireTransfer(subUserBusinessServicesWireTransfer);
                SubUserUtil.subUserViews_create.setPaymentsWireTransfer(subUserPaymentsWireTransfer);
                SubUserUtil.subUserViews_create.setBusinessServices(subUserBusinessServices);
                SubUserUtil.subUserViews_create.setProfileManagement(subUserProfileManagement);
                SubUserUtil.subUserViews_create.setOtherServices(subUserOtherServices);


        }
    }

    /**
     * Saves the checkbox states when the system back key is used, without setting a result code.
     * The caller therefore receives whatever result was last set, RESULT_CANCELED by default.
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed only requests that the activity finish, so updateData below still
        // runs and stores the holders before the activity is destroyed.
        super.onBackPressed();
        updateData();
        // As in AccessToPagesDone, this log needs subUserViews_create to be non-null in both
        // modes.
        Log.i(TAG,"Is Sub User Views to create sub user is null? onBackPressed: "+ (SubUserUtil.subUserViews_create.getAccounts() == null));
    }


}
