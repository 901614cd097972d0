/*
 * Shows the alert settings summary for one account the user picks. It builds two lists kept
 * aligned by index, account numbers and display labels, from customer data saved at login, and
 * starts a request for the user's alerts that stores its parsed reply in a static field. Picking
 * an account in the spinner sorts that account's alerts into balance, transfer and check groups,
 * shows how many of each are in use, and shows or hides each group row from the login
 * configuration. Tapping a group row opens that group's editor screen with its alerts, the account
 * label and number, and the available balance. Because the reply arrives asynchronously, grouping
 * only uses data present at the moment a selection is made.
 */
package com.ixbebex.arya3.screens.alerts;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.screens.accounts.AccountsActivity;
import com.ixbebex.arya3.screens.accounts.CUAccountOverView;
import com.ixbebex.arya3.screens.user.LoginActivity;
import com.ixbebex.arya3.serverobjects.alertslistresponse.AlertList;
import com.ixbebex.arya3.serverobjects.alertslistresponse.AlertsListResponse;
import com.ixbebex.arya3.serverobjects.customerinquirycifresponse.CustomerAccounts;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.utils.StaticVariableAcccountsList;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AlertsAccountsFragment extends Fragment {
    /**
     * Spinner labels, aligned index for index with alertsAccountsList; position 0 holds the
     * placeholder entry.
     */
    private ArrayList<String> alertsAccountsStringList;
    Activity context;
    /**
     * Spinner position taken from the launch intent's "clicked_accountnumber" extra, or 0 when
     * that extra is absent; onResume falls back to it before any selection is made.
     */
    private int index                                  = 0;
    private Spinner spinnerAlertsAccounts;
    private LinearLayout balanceAlertsLinearLayout, transferAlertsRelativeLayout, checkAlertsRelativeLayout;
    private TextView checkAlertCount, transferAlertCout, balanceAlertCount, txtViewEmailAlertsAccountFragment, txtViewMobileAlertsAccountFragment,balanceTv,transferTv,checkTv;
    /**
     * Last position picked in the spinner, -1 until the first selection; it drives the dropdown
     * highlight and the position onResume restores.
     */
    private int toAccountAlertsSelectedItem = -1;
    private ArrayList<String> maskedAccList = new ArrayList<>();
    /**
     * Account numbers aligned with alertsAccountsStringList, so one spinner position looks up both
     * the number and its label.
     */
    private ArrayList<String> alertsAccountsList;
    /**
     * Alert time window per group: the last non-empty alertFrom/alertTo seen while grouping
     * alerts; each starts as an empty string.
     */
    private String balanceTimefrom = "",balanceTimeTo="",transferTimefrom = "",transferTimeTo="",checkTimefrom = "",checkTimeTo="";
    private LinearLayout checkalert_dnd_layout, transferalert_dnd_layout, balancealert_dnd_layout;
    /**
     * Parsed reply of the alert list request, written by the getAlertsList callback; while it is
     * null, a selection skips grouping entirely.
     */
    public static AlertsListResponse alertsListResponse;
    /**
     * Alerts of the selected account by group; they are cleared and refilled on each
     * non-placeholder selection and sent to the editor screens as parcelable extras.
     */
    private ArrayList<AlertList> balanceAlerts = new ArrayList<>();
    private ArrayList<AlertList> transferAlerts = new ArrayList<>();
    private ArrayList<AlertList> checkAlerts = new ArrayList<>();
    /**
     * Gathers every alert from reply entries that are not ACCOUNT-category entries for the
     * selected account number.
     */
    private ArrayList<AlertList> userAlerts = new ArrayList<>();
    /**
     * Available balance of the selected account as text; it is forwarded unchanged to each editor
     * screen.
     */
    private String availBal = "";
    /**
     * Internal alert kinds; getAlertType maps server strings onto them, and DEFAULT stands for any
     * string it does not recognise.
     */
    public enum ALERTTYPE{
        DEFAULT,BALANCE_GREATER_THAN,BALANCE_LESS_THAN,WITHDRAWL_GREATER_THAN,
        DEPOSIT_GREATER_THAN,CHECK_NUMBER_CLEARING,ACCOUNT_TRANSFER,CHECK_REORDERING,
        UNPROCESSED_RECURRING_TRANSFER,USER_LOCKED,LOGIN_RESET,CURRENT_BALANCE
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    /**
     * Looks up the contact text views, group counters and group-setting views from the inflated
     * layout; the three clickable group rows and the spinner are looked up later in onCreateView.
     */
    private void initViews(View v) {
        checkAlertCount = v.findViewById(R.id.checkAlertsCount);
        transferAlertCout = v.findViewById(R.id.transferAlertCount);
        balanceAlertCount = v.findViewById(R.id.balanceAlertCount);
        txtViewEmailAlertsAccountFragment = v.findViewById(R.id.txtViewEmailAlertsAccountFragment);
        txtViewMobileAlertsAccountFragment = v.findViewById(R.id.txtViewMobileAlertsAccountFragment);
        checkalert_dnd_layout = v.findViewById(R.id.checkalert_dnd_layout);
        transferalert_dnd_layout = v.findViewById(R.id.transferalert_dnd_layout);
        balancealert_dnd_layout = v.findViewById(R.id.balancealert_dnd_layout);
        balanceTv=v.findViewById(R.id.balance_alerts_dnd_tv);
        transferTv=v.findViewById(R.id.transfer_alerts_dnd_tv);
        checkTv=v.findViewById(R.id.check_alerts_dnd_tv);
    }
    /**
     * Inflates the layout, fills the account lists from one of two customer data sources, starts
     * the alert request, then wires the spinner and the three group rows.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.alerts_accounts_fragment, container,false);
        initViews(v);
        // Both lists get a placeholder at index 0 so that they stay aligned with each other and
        // with the spinner positions.
        alertsAccountsList=new ArrayList<>();
        alertsAccountsStringList = new ArrayList<>();
        alertsAccountsList.add(0, "Select Account");
        alertsAccountsStringList.add(0, "Select Account");
        maskedAccList.add(0, "Account Number");
        // US customers with the CUMember role read contact details and accounts from the CIF
        // inquiry response; everyone else uses AccountsActivity's copy and the shared account
        // list.
        if (LoginActivity.loginResponse.getResponseData().getCustomerRole().equalsIgnoreCase("CUMember") && LoginActivity.loginResponse.getResponseData().getGeo().equalsIgnoreCase("US")){

            String CellPhnNumber = PhoneNumberUtils.formatNumber(CUAccountOverView.customerInquiryCIFresponse.getResponseData().getCellPhoneNumberData().getPhoneNumber());

            txtViewEmailAlertsAccountFragment.setText(CUAccountOverView.customerInquiryCIFresponse.getResponseData().getEmailAddress());

            txtViewMobileAlertsAccountFragment.setText(CellPhnNumber);

            // The two page settings choose which accounts are listed: both true lists every
            // account of any type, only the investment flag lists INVESTMENT accounts, only the
            // loan flag lists LOANS accounts, and both false leaves just the placeholder.
            boolean arAlertsInvestmnetAccSetting = LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getAlerts().getShowInvestmentAcc();
            boolean arAlertsLoanAccSetting = LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getAlerts().getShowLoanAcc();

            if (arAlertsInvestmnetAccSetting && arAlertsLoanAccSetting) {
                // The label added here is the account type description, with no masked number.
                CustomerAccounts[] investmentAccountList = CUAccountOverView.customerInquiryCIFresponse.getResponseData().getCustomerAccounts();
                for (int i = 0; i < investmentAccountList.length; i++) {
                    alertsAccountsList.add(investmentAccountList[i].getAccountNo());
                    alertsAccountsStringList.add(investmentAccountList[i].getAccountTypeDesc());
                }
            }else if (arAlertsInvestmnetAccSetting) {
                CustomerAccounts[] loanAccountList = CUAccountOverView.customerInquiryCIFresponse.getResponseData().getCustomerAccounts();
                for (int i = 0; i < loanAccountList.length; i++) {
                    if(loanAccountList[i].getAccountType().equalsIgnoreCase("INVESTMENT")) {
                        alertsAccountsList.add(loanAccountList[i].getAccountNo());
                        alertsAccountsStringList.add(loanAccountList[i].getAccountTypeDesc());
                    }
                }
            }else if (arAlertsLoanAccSetting){
                CustomerAccounts[] accountList = CUAccountOverView.customerInquiryCIFresponse.getResponseData().getCustomerAccounts();
                for (int i = 0; i < accountList.length; i++) {
                    if(accountList[i].getAccountType().equalsIgnoreCase("LOANS")) {
                        alertsAccountsList.add(accountList[i].getAccountNo());
                        alertsAccountsStringList.add(accountList[i].getAccountTypeDesc());
                    }
                }
            }

        }else{
            // Contact details come from AccountsActivity's customer inquiry copy instead of the
            // CIF response.
            String CellPhnNumber=PhoneNumberUtils.formatNumber(AccountsActivity.customerInquiryCopy.getResponseData().getCellPhoneNumberData().getPhoneNumber());
            txtViewEmailAlertsAccountFragment.setText(AccountsActivity.customerInquiryCopy.getResponseData().getEmailAddress());
            txtViewMobileAlertsAccountFragment.setText(CellPhnNumber);

            // Header rows in the shared list are skipped; each real account's label is its name
            // followed by CommonUtil's masked form of its number.
            for (int i = 0; i < StaticVariableAcccountsList.accountList.size(); i++) {
                if (!StaticVariableAcccountsList.accountList.get(i).isHeader()) {
                    alertsAccountsList.add(StaticVariableAcccountsList.accountList.get(i).getAccNo());
                    alertsAccountsStringList.add(StaticVariableAcccountsList.accountList.get(i).getAccName()+CommonUtil.maskAccNo(StaticVariableAcccountsList.accountList.get(i).getAccNo()));
                }
            }
        }
        // Starts the asynchronous fetch; alertsListResponse stays as it was until the reply is
        // parsed in the callback.
        getAlertsList();
        balanceAlertsLinearLayout = v.findViewById(R.id.balanceAlertsLinearLayout);
        transferAlertsRelativeLayout = v.findViewById(R.id.transferAlertsLinearLayout);
        checkAlertsRelativeLayout = v.findViewById(R.id.checkAlertsLinearLayout);
        spinnerAlertsAccounts = v.findViewById(R.id.spinnerAlertsAccounts);

        // The dropdown marks the currently chosen row with the blue background, except the
        // placeholder at position 0.
        ArrayAdapter<String> alertMaskedAccountsAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_dropdown_item, alertsAccountsStringList) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) super.getView(position, convertView, parent);
                if (position == toAccountAlertsSelectedItem && position != 0) {
                    view.setBackgroundColor(getResources().getColor(R.color.backgroundblue));
                    tv.setTextColor(getResources().getColor(R.color.white));
                }
                return view;
            }
        };

        spinnerAlertsAccounts.setAdapter(alertMaskedAccountsAdapter);

        // Opening the screen from a particular account preselects that account by looking up its
        // number in alertsAccountsList.
        if (getActivity().getIntent().hasExtra("clicked_accountnumber")){
            index = alertsAccountsList.indexOf(getActivity().getIntent().getExtras().getString("clicked_accountnumber"));
        }else{
            index=0;
        }
        spinnerAlertsAccounts.setSelection(index);

        spinnerAlertsAccounts.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Stored before any branching so that onResume and the dropdown highlight both see
                // the placeholder choice too.
                toAccountAlertsSelectedItem = i;
                // The placeholder hides all three group rows, so no editor can be opened without a
                // real account.
                if (i == 0) {
                    balanceAlertsLinearLayout.setVisibility(View.GONE);
                    transferAlertsRelativeLayout.setVisibility(View.GONE);
                    checkAlertsRelativeLayout.setVisibility(View.GONE);
                } else if (i > 0) {
                    // Finds the selected account's available balance in the same source that
                    // filled the lists; the loop does not stop at a match, so the last matching
                    // account sets the value.
                    if(LoginActivity.loginResponse.getResponseData().getGeo().equalsIgnoreCase("US") && LoginActivity.loginResponse.getResponseData().getCustomerRole().equalsIgnoreCase("CUMember")){
                        for(int j = 0; j < CUAccountOverView.customerInquiryCIFresponse.getResponseData().getCustomerAccounts().length; j++){
                            if(CUAccountOverView.customerInquiryCIFresponse.getResponseData().getCustomerAccounts()[j].getAccountNo().equals(alertsAccountsList.get(i))){
                                availBal = String.valueOf(CUAccountOverView.customerInquiryCIFresponse.getResponseData().getCustomerAccounts()[j].getAvailableBalance().getAmount());
                            }
                        }
                    }else{
                        // Header rows carry no account number and are skipped before the
                        // comparison.
                        for(int k=0; k < StaticVariableAcccountsList.accountList.size(); k++){
                            if(!StaticVariableAcccountsList.accountList.get(k).isHeader()){
                                if(StaticVariableAcccountsList.accountList.get(k).getAccNo().equals(alertsAccountsList.get(i))){
                                    availBal = StaticVariableAcccountsList.accountList.get(k).getAvailBalance();
                                }
                            }
                        }
                    }
                    Log.i("Alerts", "Selected account : "+alertsAccountsList.get(i));
                    // The groups are emptied first so that counts and extras reflect only the
                    // newly selected account.
                    transferAlerts.clear();
                    balanceAlerts.clear();
                    checkAlerts.clear();
                    // If the reply has not arrived yet, the counters keep their old text and the
                    // group rows keep the visibility set by the previous selection.
                    if (alertsListResponse != null){
                        for (int j = 0; j < alertsListResponse.getResponseData().length; j++) {
                            // Only entries whose category is ACCOUNT and whose account number
                            // matches the selection, both compared case-insensitively, are split
                            // into groups.
                            if(alertsListResponse.getResponseData()[j].getAlertCategory().equalsIgnoreCase("ACCOUNT") && alertsListResponse.getResponseData()[j].getAccountNo().equalsIgnoreCase(alertsAccountsList.get(i))){
                                for(int k = 0; k < alertsListResponse.getResponseData()[j].getAlertList().length; k++){
                                    // Balance less/greater and current balance go to the balance
                                    // group; later branches send the four transfer and
                                    // deposit/withdrawal kinds to transfer and the two check kinds
                                    // to check. USER_LOCKED, LOGIN_RESET and DEFAULT alerts join
                                    // no group.
                                    if (getAlertType(alertsListResponse.getResponseData()[j].getAlertList()[k].getAlertType()) == ALERTTYPE.BALANCE_LESS_THAN ||
                                            getAlertType(alertsListResponse.getResponseData()[j].getAlertList()[k].getAlertType()) == ALERTTYPE.BALANCE_GREATER_THAN ||
                                            getAlertType(alertsListResponse.getResponseData()[j].getAlertList()[k].getAlertType()) == ALERTTYPE.CURRENT_BALANCE) {
                                        balanceAlerts.add(alertsListResponse.getResponseData()[j].getAlertList()[k]);
                                        // A later alert with a non-empty time overwrites an
                                        // earlier one, so the group keeps the last non-empty
                                        // window it sees.
                                        if (alertsListResponse.getResponseData()[j].getAlertList()[k].getAlertTime().getAlertFrom().length() > 0) {
                                            balanceTimefrom = alertsListResponse.getResponseData()[j].getAlertList()[k].getAlertTime().getAlertFrom();
                                        }
                                        if (alertsListResponse.getResponseData()[j].getAlertList()[k].getAlertTime().getAlertTo().length() > 0) {
                                            balanceTimeTo = alertsListResponse.getResponseData()[j].getAlertList()[k].getAlertTime().getAlertTo();
                                        }
                                    } else if (getAlertType(alertsListResponse.getResponseData()[j].getAlertList()[k].getAlertType()) == ALERTTYPE.UNPROCESSED_RECURRING_TRANSFER ||
                                            getAlertType(alertsListResponse.getResponseData()[j].getAlertList()[k].getAlertType()) == ALERTTYPE.ACCOUNT_TRANSFER ||
                                            getAlertType(alertsListResponse.getResponseData()[j].getAlertList()[k].getAlertType()) == ALERTTYPE.DEPOSIT_GREATER_THAN ||
                                            getAlertType(alertsListResponse.getResponseData()[j].getAlertList()[k].getAlertType()) == ALERTTYPE.WITHDRAWL_GREATER_THAN) {
                                        transferAlerts.add(alertsListResponse.getResponseData()[j].getAlertList()[k]);
                                        if (alertsListResponse.getResponseData()[j].getAlertList()[k].getAlertTime().getAlertFrom().length()>0) {
                                            transferTimefrom =alertsListResponse.getResponseData()[j].getAlertList()[k].getAlertTime().getAlertFrom();
                                        }
                                        if (alertsListResponse.getResponseData()[j].getAlertList()[k].getAlertTime().getAlertTo().length() > 0) {
                                            transferTimeTo = alertsListResponse.getResponseData()[j].getAlertList()[k].getAlertTime().getAlertTo();
                                        }
                                    } else if (getAlertType(alertsListResponse.getResponseData()[j].getAlertList()[k].getAlertType()) == ALERTTYPE.CHECK_REORDERING ||
                                            getAlertType(alertsListResponse.getResponseData()[j].getAlertList()[k].getAlertType()) == ALERTTYPE.CHECK_NUMBER_CLEARING ) {
                                        checkAlerts.add(alertsListResponse.getResponseData()[j].getAlertList()[k]);
                                        if (alertsListResponse.getResponseData()[j].getAlertList()[k].getAlertTime().getAlertFrom().length()>0) {
                                            checkTimefrom =alertsListResponse.getResponseData()[j].getAlertList()[k].getAlertTime().getAlertFrom();
                                        }
                                        if (alertsListResponse.getResponseData()[j].getAlertList()[k].getAlertTime().getAlertTo().length() > 0) {
                                            checkTimeTo = alertsListResponse.getResponseData()[j].getAlertList()[k].getAlertTime().getAlertTo();
                                        }
                                    }
                                }
                            }else{
                                // Entries that fail the account test add all their alerts to
                                // userAlerts without any sorting.
                                for(int k = 0; k < alertsListResponse.getResponseData()[j].getAlertList().length; k++){
                                    userAlerts.add(alertsListResponse.getResponseData()[j].getAlertList()[k]);
                                }
                            }
                        }
                        // The denominators equal the number of alert kinds in each group: 2 check,
                        // 4 transfer, 3 balance. For example, one check-reordering alert shows
                        // "using 1/2".
                        checkAlertCount.setText("using "+checkAlerts.size()+"/2");
                        transferAlertCout.setText("using "+transferAlerts.size()+"/4");
                        balanceAlertCount.setText("using "+balanceAlerts.size()+"/3");
                        //visibility
                        if(!LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getAlerts().getVisibility().getCURRENT_BALANCE() &&
                                !LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getAlerts().getVisibility().getBALANCE_GREATER_THAN() &&
                                !LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getAlerts().getVisibility().getBALANCE_LESS_THAN()){
                            balanceAlertsLinearLayout.setVisibility(View.GONE);
                        }else{
                            balanceAlertsLinearLayout.setVisibility(View.VISIBLE);
                        }

                        if(!LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getAlerts().getVisibility().getWITHDRAWL_GREATER_THAN() &&
                                !LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getAlerts().getVisibility().getDEPOSIT_GREATER_THAN() &&
                                !LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getAlerts().getVisibility().getACCOUNT_TRANSFER() &&
                                !LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getAlerts().getVisibility().getUNPROCESSED_RECURRING_TRANSFER()){
                            transferAlertsRelativeLayout.setVisibility(View.GONE);
                        }else{
                            transferAlertsRelativeLayout.setVisibility(View.VISIBLE);
                        }

                        if(!LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getAlerts().getVisibility().getCHECK_NUMBER_CLEARING() &&
                                !LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getAlerts().getVisibility().getCHECK_REORDERING()){
                            checkAlertsRelativeLayout.setVisibility(View.GONE);
                        }else{
                            checkAlertsRelativeLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Each group row sends its group list plus the label and number at the spinner's current
        // position and the available balance, using request code 0.
        balanceAlertsLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent balanceAlerts = new Intent(getContext(), BalanceAlerts.class);
                // The qualified field access is needed because the local Intent named
                // balanceAlerts hides the list field of the same name.
                balanceAlerts.putParcelableArrayListExtra("balanceAlertsList", AlertsAccountsFragment.this.balanceAlerts);
                balanceAlerts.putExtra("accString", alertsAccountsStringList.get(spinnerAlertsAccounts.getSelectedItemPosition()));
                balanceAlerts.putExtra("accNumber", alertsAccountsList.get(spinnerAlertsAccounts.getSelectedItemPosition()));
                balanceAlerts.putExtra("availBal", availBal);
                startActivityForResult(balanceAlerts, 0);
            }
        });

        transferAlertsRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent tranferAlerts = new Intent(getContext(), TransferAlerts.class);
                // No qualifier is needed here, since the local Intent is named tranferAlerts and
                // does not hide the transferAlerts field.
                tranferAlerts.putParcelableArrayListExtra("transferAlertsList", transferAlerts);
                tranferAlerts.putExtra("accString", alertsAccountsStringList.get(spinnerAlertsAccounts.getSelectedItemPosition()));
                tranferAlerts.putExtra("accNumber", alertsAccountsList.get(spinnerAlertsAccounts.getSelectedItemPosition()));
                tranferAlerts.putExtra("availBal", availBal);
                startActivityForResult(tranferAlerts, 0);
            }
        });

        checkAlertsRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent checkAlerts = new Intent(getContext(), CheckAlerts.class);
                // As with balance, the local Intent named checkAlerts hides the field, so the
                // field is reached through AlertsAccountsFragment.this.
                checkAlerts.putParcelableArrayListExtra("checkAlertsList", AlertsAccountsFragment.this.checkAlerts);
                checkAlerts.putExtra("accString", alertsAccountsStringList.get(spinnerAlertsAccounts.getSelectedItemPosition()));
                checkAlerts.putExtra("accNumber", alertsAccountsList.get(spinnerAlertsAccounts.getSelectedItemPosition()));
                checkAlerts.putExtra("availBal", availBal);
                startActivityForResult(checkAlerts, 0);
            }
        });

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // On return to the screen, the spinner goes back to the user's last pick or, before any
        // pick, to the position taken from the launch intent.
        spinnerAlertsAccounts.setSelection(toAccountAlertsSelectedItem >= 0 ? toAccountAlertsSelectedItem : index);
    }

    /**
     * Matching is exact and case-sensitive against the space-separated server strings, so any
     * other spelling becomes DEFAULT; a null argument throws NullPointerException because a Java
     * switch on a String does.
     */
    private ALERTTYPE getAlertType(String alertStr) {
        switch(alertStr){
            case "BALANCE GREATER THAN":
                return ALERTTYPE.BALANCE_GREATER_THAN;
            case "BALANCE LESS THAN":
                return ALERTTYPE.BALANCE_LESS_THAN;
            case "WITHDRAWL GREATER THAN":
                return ALERTTYPE.WITHDRAWL_GREATER_THAN;
            case "DEPOSIT GREATER THAN":
                return ALERTTYPE.DEPOSIT_GREATER_THAN;
            case "CHECK NUMBER CLEARING":
                return ALERTTYPE.CHECK_NUMBER_CLEARING;
            case "ACCOUNT TRANSFER":
                return ALERTTYPE.ACCOUNT_TRANSFER;
            case "CHECK REORDERING":
                return ALERTTYPE.CHECK_REORDERING;
            case "UNPROCESSED RECURRING TRANSFER":
                return ALERTTYPE.UNPROCESSED_RECURRING_TRANSFER;
            case "USER LOCKED":
                return ALERTTYPE.USER_LOCKED;
            case "LOGIN RESET":
                return ALERTTYPE.LOGIN_RESET;
            case "CURRENT BALANCE":
                return ALERTTYPE.CURRENT_BALANCE;
        }
        return ALERTTYPE.DEFAULT;
    }

    /**
     * Shows a progress dialog the user cannot cancel, then posts the alert list request; both
     * callbacks close the dialog, and only a successful reply replaces alertsListResponse.
     */
    private void getAlertsList(){
        ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Fetching Alerts, Please Wait...");
        progressDialog.show();
        String url = getResources().getString(R.string.BASE_URL) + "v3/list/alert";
        // The inner payload is just the isEncrypted flag; JwtSecurity encodes it with
        // CommonUtil.encryptionKey and sends it as "data", with the key's SHA-256 hash as "data2"
        // and a resource string as "data3".
        JSONObject js = new JSONObject();
        try {
            js.accumulate("isEncrypted", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String decodedJwtStr1 = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, js);
        String decodedJwtStr2 = JwtSecurity.SHA256(CommonUtil.encryptionKey);
        JSONObject jsonRequest_ = new JSONObject();
        try {
            jsonRequest_.accumulate("data",decodedJwtStr1 );
            jsonRequest_.accumulate("data2",decodedJwtStr2 );
            jsonRequest_.accumulate("data3", getResources().getString(R.string.data3));
        } catch (JSONException e) {

        }
        VolleyUtils.requestPostJSON(requireContext(), url, jsonRequest_, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                // Shows the error text in a single-button dialog, and alertsListResponse keeps
                // whatever it held before.
                CommonUtil.okAlert(getContext(), message, () -> { });
                progressDialog.dismiss();
            }

            @Override
            public void onResponse(Object response) {
                // The reply is decoded and parsed into the static field; nothing is regrouped
                // here, so the new data is used on the next spinner selection.
                String res = JwtSecurity.decodeToJSON("", response.toString());
                alertsListResponse = VolleyUtils.parseGsonResponse(res, AlertsListResponse.class);
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Builds a dialog the user cannot cancel that shows the given message with one Ok button,
     * which only closes it.
     */
    private void showAlert(String message) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
        alertDialog.setMessage(message);
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton(
                "Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        alertDialog.show();
    }
}
