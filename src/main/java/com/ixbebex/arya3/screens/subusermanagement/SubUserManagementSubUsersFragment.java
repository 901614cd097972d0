/*
 * Lists the supervisor's sub-users and hosts an inline form for creating a new one. listSubUsers
 * runs once the fragment is both resumed and visible, stores the result in SubUserUtil and rebinds
 * the list. The add button either hides the form or calls fetchAccessDetails, which loads the main
 * user's account permissions, seeds SubUserUtil with unticked per-account copies and fresh view
 * and limit objects, and only then reveals the form. createSubUser reads that shared SubUserUtil
 * state back to build its request. Every call wraps its body with encryptedRequest and decodes the
 * reply before Gson parses it.
 */
package com.ixbebex.arya3.screens.subusermanagement;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ixbebex.arya3.R;
import com.ixbebex.arya3.screens.enums.AlertType;
import com.ixbebex.arya3.screens.subusermanagement.SubUserUtil.SubUserUtil;
import com.ixbebex.arya3.screens.user.LoginActivity;
import com.ixbebex.arya3.serverobjects.failedscenario.ResponseFailed;
import com.ixbebex.arya3.serverobjects.subuser.CreateSubUser;
import com.ixbebex.arya3.serverobjects.subuser.SubUserAddResponse;
import com.ixbebex.arya3.serverobjects.subuser.SubUserListResponse;
import com.ixbebex.arya3.serverobjects.subuseraccessdetailsresponse.AccountsAccess;
import com.ixbebex.arya3.serverobjects.subuseraccessdetailsresponse.SubUserAccessDetailsResponse;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SubUserManagementSubUsersFragment extends Fragment {
    private static final String TAG = SubUserManagementSubUsersFragment.class.getSimpleName();

    private RecyclerView recyclerViewSubUsers;
    private TextView textViewNoSubUsers;
    private Button buttonAddSubUser;
    private LinearLayout linearLayoutCreateSubUser;
    private EditText editTextUserNameCreateSubUser;
    private EditText editTextEmailCreateSubUser;
    private EditText editTextMobileCreateSubUser;
    private TextView textViewAccessToAccountsCreateSubUser;
    private RecyclerView recyclerViewAccessToAccountsCreateSubUser;
    private TextView textViewAccessToPagesCreateSubUser;
    private TextView textViewTransactionLimitsCreateSubUser;
    private Button buttonCreateSubUser;
    /**
     * Replaced with a new adapter on every successful list load rather than updated in place.
     */
    private SubUsersRecyclerViewAdapter subUsersRecyclerViewAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_subusermanagement_subusers, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        recyclerViewSubUsers = view.findViewById(R.id.recyclerViewSubUsers);
        textViewNoSubUsers = view.findViewById(R.id.textViewNoSubUsers);
        buttonAddSubUser = view.findViewById(R.id.buttonAddSubUser);
        linearLayoutCreateSubUser = view.findViewById(R.id.linearLayoutCreateSubUser);
        editTextUserNameCreateSubUser = view.findViewById(R.id.editTextUserNameCreateSubUser);
        editTextEmailCreateSubUser = view.findViewById(R.id.editTextEmailCreateSubUser);
        editTextMobileCreateSubUser = view.findViewById(R.id.editTextMobileCreateSubUser);
        textViewAccessToAccountsCreateSubUser = view.findViewById(R.id.textViewAccessToAccountsCreateSubUser);
        recyclerViewAccessToAccountsCreateSubUser = view.findViewById(R.id.recyclerViewAccessToAccountsCreateSubUser);
        textViewAccessToPagesCreateSubUser = view.findViewById(R.id.textViewAccessToPagesCreateSubUser);
        textViewTransactionLimitsCreateSubUser = view.findViewById(R.id.textViewTransactionLimitsCreateSubUser);
        buttonCreateSubUser = view.findViewById(R.id.buttonCreateSubUser);

        // Nested scrolling is turned off so the sub-user list does not take part in nested
        // scrolling as a child of the enclosing layout.
        recyclerViewSubUsers.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewSubUsers.setItemAnimator(new DefaultItemAnimator());
        recyclerViewSubUsers.setNestedScrollingEnabled(false);
        recyclerViewAccessToAccountsCreateSubUser.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The form starts hidden; only a successful fetchAccessDetails makes it visible.
        linearLayoutCreateSubUser.setVisibility(View.GONE);

        // Acts as a toggle: a tap while the form is open hides it and keeps its contents, while a
        // tap while it is closed refetches access details, which also clears the fields.
        buttonAddSubUser.setOnClickListener(v -> {
            if (linearLayoutCreateSubUser.getVisibility() == View.VISIBLE) {
                linearLayoutCreateSubUser.setVisibility(View.GONE);
            } else {
                fetchAccessDetails();
            }
        });

        textViewAccessToAccountsCreateSubUser.setOnClickListener(v -> {
            // Started from the host activity, so the result for request code 300 (and 500 and 400
            // below) is delivered to the activity's onActivityResult, not to this fragment.
            Intent intent = new Intent(getActivity(), AccessToAccountsAndServices.class);
            intent.putExtra("from", 0);
            requireActivity().startActivityForResult(intent, 300);
        });

        textViewAccessToPagesCreateSubUser.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), AccessToPagesActivity.class);
            intent.putExtra("from", 0);
            requireActivity().startActivityForResult(intent, 500);
        });

        textViewTransactionLimitsCreateSubUser.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), EditSubUserTransactionLimits.class);
            intent.putExtra("from", 0);
            requireActivity().startActivityForResult(intent, 400);
        });

        buttonCreateSubUser.setOnClickListener(v -> createSubUser());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both onResume and setUserVisibleHint can trigger a load, and each checks the other's
        // condition. For example, a page that is resumed while off-screen loads nothing until it
        // is shown, and whichever of the two events comes last starts the load.
        if (getUserVisibleHint()) {
            listSubUsers();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            listSubUsers();
        }
    }

    /**
     * Builds the envelope every request here uses: data holds the payload encoded with
     * CommonUtil.encryptionKey, data2 holds the SHA-256 of that key, and data3 comes from a string
     * resource. If accumulate throws, the trace is printed and the partly built object is still
     * returned.
     */
    private JSONObject encryptedRequest(JSONObject request) {
        String data = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, request);
        String data2 = JwtSecurity.SHA256(CommonUtil.encryptionKey);
        JSONObject json = new JSONObject();
        try {
            json.accumulate("data", data);
            json.accumulate("data2", data2);
            json.accumulate("data3", getResources().getString(R.string.data3));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    private void showError(String message) {
        // Tries to read the error text as a ResponseFailed. If parsing fails or the response has
        // no responseData, the raw message is shown in a plain OK alert; otherwise the server's
        // own message is shown in an error alert.
        ResponseFailed responseFailed = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
        if (responseFailed == null || responseFailed.getResponseData() == null) {
            CommonUtil.okAlert(getContext(), message, () -> {
            });
        } else {
            CommonUtil.showCustomAlert(getContext(), responseFailed.getResponseData().getMessage(), AlertType.ERROR, () -> {
            });
        }
    }

    private void listSubUsers() {
        // The non-cancelable dialog blocks input until one of the two callbacks dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();
        String url = getResources().getString(R.string.BASE_URL) + "supervisor/list/user";

        JSONObject obj = new JSONObject();
        try {
            // The only field sent is the isEncrypted flag.
            obj.accumulate("isEncrypted", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        VolleyUtils.requestPostJSON(requireContext(), url, encryptedRequest(obj), new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                progressDialog.dismiss();
                showError(message);
            }

            @Override
            public void onResponse(Object response) {
                progressDialog.dismiss();
                String output = JwtSecurity.decodeToJSON("", response.toString());
                SubUserListResponse subUserListResponse = VolleyUtils.parseGsonResponse(output, SubUserListResponse.class);
                // A reply that cannot be parsed, or that has no data, becomes a zero-length array,
                // so the length checks below never see null. For example, a failed parse gives
                // length 0 and shows the "no sub users" text.
                if (subUserListResponse == null || subUserListResponse.getResponseData() == null) {
                    SubUserUtil.subUserListResponseData = new SubUserListResponse.SubUserListResponseData[0];
                } else {
                    SubUserUtil.subUserListResponseData = subUserListResponse.getResponseData();
                }
                Log.i(TAG, "Sub users: " + SubUserUtil.subUserListResponseData.length);
                // The adapter is given the same shared array that is stored in SubUserUtil.
                subUsersRecyclerViewAdapter = new SubUsersRecyclerViewAdapter(getActivity(), SubUserUtil.subUserListResponseData);
                recyclerViewSubUsers.setAdapter(subUsersRecyclerViewAdapter);
                subUsersRecyclerViewAdapter.notifyDataSetChanged();
                // The empty-state text is shown only when the array has no entries, and is hidden
                // otherwise.
                textViewNoSubUsers.setVisibility(SubUserUtil.subUserListResponseData.length == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void fetchAccessDetails() {
        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();
        String url = getResources().getString(R.string.BASE_URL) + "customer/accessDetails";

        JSONObject obj = new JSONObject();
        try {
            obj.accumulate("isEncrypted", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        VolleyUtils.requestPostJSON(requireContext(), url, encryptedRequest(obj), new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                progressDialog.dismiss();
                showError(message);
            }

            @Override
            public void onResponse(Object response) {
                progressDialog.dismiss();
                String output = JwtSecurity.decodeToJSON("", response.toString());
                SubUserAccessDetailsResponse subUserAccessDetailsResponse = VolleyUtils.parseGsonResponse(output, SubUserAccessDetailsResponse.class);
                if (subUserAccessDetailsResponse == null || subUserAccessDetailsResponse.getResponseData() == null) {
                    // On a bad or empty reply the form stays hidden and the shared SubUserUtil
                    // state from any earlier fetch is left as it was.
                    return;
                }
                SubUserUtil.subUserAccessDetailsResponse = subUserAccessDetailsResponse;
                SubUserUtil.subUserAccessDetailsResponse_copy = subUserAccessDetailsResponse;
                // The list is rebuilt every time the form is opened, which discards any selections
                // made earlier.
                SubUserUtil.accountsAccessList = new ArrayList<>();
                AccountsAccess[] accountsAccesses = subUserAccessDetailsResponse.getResponseData().getAccountsAccess();
                if (accountsAccesses != null) {
                    for (AccountsAccess mainUserAccess : accountsAccesses) {
                        // Each copy starts with every grant set to false, and each enable flag
                        // mirrors what the main user holds on that account. For example, a main
                        // account with wire transfer true and ACH false yields wireTransfer false,
                        // wireenable true and achenable false.
                        AccountsAccess subUser = new AccountsAccess();
                        subUser.setAccountNo(mainUserAccess.getAccountNo());
                        subUser.setBankId(mainUserAccess.getBankId());
                        subUser.setBranchName(mainUserAccess.getBranchName());
                        subUser.setAccountType(mainUserAccess.getAccountType());
                        subUser.setAccountAccess(false);
                        subUser.setFundTransfer(false);
                        subUser.setFundenable(mainUserAccess.isFundTransfer());
                        subUser.setWireTransfer(false);
                        subUser.setWireenable(mainUserAccess.isWireTransfer());
                        subUser.setACHTransfer(false);
                        subUser.setAchenable(mainUserAccess.isACHTransfer());
                        subUser.setPositivePay(false);
                        subUser.setPositivepayenable(mainUserAccess.isPositivePay());
                        subUser.seteStatements(false);
                        subUser.setEstatementsenable(mainUserAccess.iseStatements());
                        SubUserUtil.accountsAccessList.add(subUser);
                    }
                }
                // The main user's own array is kept alongside the editable copies.
                SubUserUtil.accountsAccesses = accountsAccesses;
                SubUserUtil.userLimits = subUserAccessDetailsResponse.getResponseData().getLimits();
                // These are inner classes, so each needs an outer CreateSubUser instance. Fresh
                // instances reset any views or limits left over from an earlier form.
                SubUserUtil.subUserViews_create = new CreateSubUser().new SubUserViews();
                SubUserUtil.subUserLimitsCreate = new CreateSubUser().new SubUserLimits();

                // Detaching the accounts adapter and clearing the three fields makes the reopened
                // form start blank.
                recyclerViewAccessToAccountsCreateSubUser.setAdapter(null);
                editTextUserNameCreateSubUser.setText(null);
                editTextEmailCreateSubUser.setText(null);
                editTextMobileCreateSubUser.setText(null);
                linearLayoutCreateSubUser.setVisibility(View.VISIBLE);
            }
        });
    }

    /** The accounts and services chosen on the access-to-accounts screen. */
    void showAccountsAccess() {
        // Builds a new adapter over the current shared accountsAccessList, so it shows whatever
        // state that list holds at the time of the call.
        recyclerViewAccessToAccountsCreateSubUser.setAdapter(new AccessToAccountsAdapter(requireActivity(), SubUserUtil.accountsAccessList));
    }

    private void createSubUser() {
        // All three fields are trimmed first, so input made only of whitespace counts as empty and
        // is rejected by the check below.
        String userName = editTextUserNameCreateSubUser.getText().toString().trim();
        String emailId = editTextEmailCreateSubUser.getText().toString().trim();
        String mobileNo = editTextMobileCreateSubUser.getText().toString().trim();
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(emailId) || TextUtils.isEmpty(mobileNo)) {
            CommonUtil.showCustomAlert(getContext(), "Please enter the user name, email and mobile number.", AlertType.ERROR, () -> {
            });
            return;
        }

        CreateSubUser createSubUser = new CreateSubUser();
        // The customer fields are read from the static LoginActivity.loginResponse, so a logged-in
        // response must already be present.
        createSubUser.setCustomerId(LoginActivity.loginResponse.getResponseData().getCustomerId());
        createSubUser.setCustomerName(LoginActivity.loginResponse.getResponseData().getCustomerName());
        createSubUser.setCustomerType(LoginActivity.loginResponse.getResponseData().getCustomerType());
        createSubUser.setUserName(userName);
        createSubUser.setEmailId(emailId);
        createSubUser.setMobileNo(mobileNo);
        // The views and limits objects are the ones fetchAccessDetails placed in SubUserUtil.
        createSubUser.setUserViewAccess(SubUserUtil.subUserViews_create);
        createSubUser.setUserLimits(SubUserUtil.subUserLimitsCreate);

        List<CreateSubUser.UserAccount> accountAccess = new ArrayList<>();
        List<CreateSubUser.UserAccount> transferAccess = new ArrayList<>();
        List<CreateSubUser.UserAccount> wireAccess = new ArrayList<>();
        List<CreateSubUser.UserAccount> achAccess = new ArrayList<>();
        List<CreateSubUser.UserAccount> positivePayAccess = new ArrayList<>();
        List<CreateSubUser.UserAccount> eStatementsAccess = new ArrayList<>();
        // Each account yields one UserAccount, and that same object is added to every list whose
        // flag is on. For example, an account with access and fund transfer ticked appears in
        // accountAccess and transferAccess only.
        if (SubUserUtil.accountsAccessList != null) {
            for (AccountsAccess accountsAccess : SubUserUtil.accountsAccessList) {
                CreateSubUser.UserAccount userAccount = createSubUser.new UserAccount();
                userAccount.setAccountNo(accountsAccess.getAccountNo());
                userAccount.setAccountType(accountsAccess.getAccountType());
                userAccount.setBankId(accountsAccess.getBankId());
                userAccount.setBranchName(accountsAccess.getBranchName());
                // Boolean.TRUE.equals treats a null accountAccess as not granted.
                if (Boolean.TRUE.equals(accountsAccess.getAccountAccess())) {
                    accountAccess.add(userAccount);
                }
                if (accountsAccess.isFundTransfer()) {
                    transferAccess.add(userAccount);
                }
                if (accountsAccess.isWireTransfer()) {
                    wireAccess.add(userAccount);
                }
                if (accountsAccess.isACHTransfer()) {
                    achAccess.add(userAccount);
                }
                if (accountsAccess.isPositivePay()) {
                    positivePayAccess.add(userAccount);
                }
                if (accountsAccess.iseStatements()) {
                    eStatementsAccess.add(userAccount);
                }
            }
        }
        // Lists with no entries become zero-length arrays rather than null.
        createSubUser.setUserAccountAccess(accountAccess.toArray(new CreateSubUser.UserAccount[0]));
        createSubUser.setUserTransferAccess(transferAccess.toArray(new CreateSubUser.UserAccount[0]));
        createSubUser.setUserWireAccess(wireAccess.toArray(new CreateSubUser.UserAccount[0]));
        createSubUser.setUserACHAccess(achAccess.toArray(new CreateSubUser.UserAccount[0]));
        createSubUser.setUserpostivePayAccess(positivePayAccess.toArray(new CreateSubUser.UserAccount[0]));
        createSubUser.setUserEStatementsAccess(eStatementsAccess.toArray(new CreateSubUser.UserAccount[0]));
        createSubUser.setEncrypted(true);
        // The built request is also kept in SubUserUtil.
        SubUserUtil.createSubUser = createSubUser;

        JSONObject obj;
        try {
            // The request is serialized with Gson and then re-parsed as a JSONObject. If that
            // fails, the method returns before any dialog is shown or any request is sent.
            obj = new JSONObject(new Gson().toJson(createSubUser));
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();
        String url = getResources().getString(R.string.BASE_URL) + "supervisor/add/user";

        VolleyUtils.requestPostJSON(requireContext(), url, encryptedRequest(obj), new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                progressDialog.dismiss();
                showError(message);
            }

            @Override
            public void onResponse(Object response) {
                progressDialog.dismiss();
                String output = JwtSecurity.decodeToJSON("", response.toString());
                SubUserAddResponse subUserAddResponse = VolleyUtils.parseGsonResponse(output, SubUserAddResponse.class);
                if (subUserAddResponse == null || subUserAddResponse.getResponseData() == null) {
                    // A reply that cannot be parsed, or that has no data, closes the dialog and
                    // shows nothing.
                    return;
                }
                // Any status other than 200 is shown as an error using the server's message, and
                // the form stays open.
                if (subUserAddResponse.getStatus() != 200) {
                    CommonUtil.showCustomAlert(getContext(), subUserAddResponse.getResponseData().getMessage(), AlertType.ERROR, () -> {
                    });
                } else {
                    CommonUtil.showCustomAlert(getContext(), subUserAddResponse.getResponseData().getMessage(), AlertType.SUCCESS, () -> {
                        // The alert callback can run after the fragment has been detached, so
                        // views are touched only while it is still added. In that case the form is
                        // hidden and the list is reloaded to include the new sub-user.
                        Activity activity = getActivity();
                        if (activity != null && isAdded()) {
                            linearLayoutCreateSubUser.setVisibility(View.GONE);
                            listSubUsers();
                        }
                    });
                }
            }
        });
    }
}
