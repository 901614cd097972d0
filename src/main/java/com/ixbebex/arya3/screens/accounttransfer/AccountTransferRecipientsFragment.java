/*
 * Hosts the account-transfer recipient list. Each time the page is both resumed and visible, it
 * posts a request for third-party beneficiaries, rebuilds the list from the decoded reply and
 * shows either the list or an empty-state text. onCreateView must run first: it binds the views
 * and remembers the container, which the adapter's tap listener later uses to flip a ViewPager
 * back to its first page. The fetched list is also published in StaticAccountRecipientsList, and
 * the search and add buttons launch activities through the hosting activity, so their results land
 * there.
 */
package com.ixbebex.arya3.screens.accounttransfer;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.dto.AccountTransferRecipientsData;
import com.ixbebex.arya3.screens.accounts.SearchAccountsRecipientsActivity;
import com.ixbebex.arya3.screens.enums.AlertType;
import com.ixbebex.arya3.serverobjects.failedscenario.ResponseFailed;
import com.ixbebex.arya3.serverobjects.getrecipientlistresponse.GetRecipientListResponse;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.utils.StaticAccountRecipientsList;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class AccountTransferRecipientsFragment extends Fragment {

    private RecyclerView recyclerViewAccountRecipients;
    private TextView textViewNoRecipientsFound;
    private TextView textViewAddAccountRecipient;
    private Button btnSearchAccountRecipients;
    private AccountTransferRecipientsAdapter adapter;
    private ArrayList<AccountTransferRecipientsData> recipientsList;
    /**
     * The container handed to onCreateView; when the fragment lives in a ViewPager this is that
     * pager, which the selection listener uses to go back to page 0.
     */
    private ViewGroup pagerContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.account_transfer_recipients_fragment, container, false);
        initViews(rootView);
        pagerContainer = container;

        btnSearchAccountRecipients.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), SearchAccountsRecipientsActivity.class);
            // Started from the activity, not the fragment, so the result for
            // RECIPIENT_SEARCH_REQUEST_CODE is delivered to the activity's onActivityResult.
            requireActivity().startActivityForResult(intent, AccountTransferUtil.RECIPIENT_SEARCH_REQUEST_CODE);
        });

        textViewAddAccountRecipient.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), AccountTransferAddRecipientActivity.class);
            requireActivity().startActivityForResult(intent, AccountTransferUtil.ADD_RECIPIENT_REQUEST_CODE);
        });

        return rootView;
    }

    private void initViews(View v) {
        recyclerViewAccountRecipients = v.findViewById(R.id.recyclerviewAccountRecipients);
        textViewNoRecipientsFound = v.findViewById(R.id.textViewNoRecipientsFoundAccountRecipients);
        textViewAddAccountRecipient = v.findViewById(R.id.textViewAddAccountRecipient);
        btnSearchAccountRecipients = v.findViewById(R.id.btnSearchAccountRecipients);
        recipientsList = new ArrayList<>();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetch only when this page is also the visible one, since a ViewPager resumes
        // neighbouring pages the user cannot yet see.
        if (getUserVisibleHint()) {
            getRecipientList();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Covers the other ordering, where the page becomes visible after it was already resumed
        // and onResume will not run again.
        if (isVisibleToUser && isResumed()) {
            getRecipientList();
        }
    }

    private void getRecipientList() {
        // Not cancelable, so the user waits until one of the two callbacks below dismisses it.
        ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.fetching_data));
        progressDialog.show();

        String url = getResources().getString(R.string.BASE_URL) + "list/thirdpartybeneficiary";
        JSONObject payload = new JSONObject();
        try {
            payload.accumulate("isEncrypted", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The request body carries the encoded payload under data, a SHA-256 of the same key under
        // data2 and a fixed resource string under data3.
        String body = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, payload);
        String data2 = JwtSecurity.SHA256(CommonUtil.encryptionKey);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.accumulate("data", body);
            jsonObject.accumulate("data2", data2);
            jsonObject.accumulate("data3", getResources().getString(R.string.data3));
        } catch (Exception e) {
            e.printStackTrace();
        }

        VolleyUtils.requestPostJSON(requireContext(), url, jsonObject, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                // An error string that parses as ResponseFailed is a server-side failure and is
                // shown as an error alert; otherwise the string is a transport message.
                ResponseFailed failedScenario = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                progressDialog.dismiss();
                if (failedScenario == null) {
                    // A timeout keeps the screen open and falls back to the empty state; any other
                    // unparsed error closes every activity in the task via finishAffinity once the
                    // alert is dismissed.
                    if (message.equalsIgnoreCase("Request Timed Out")) {
                        CommonUtil.okAlert(getContext(), message, () -> {
                            textViewNoRecipientsFound.setVisibility(View.VISIBLE);
                            recyclerViewAccountRecipients.setVisibility(View.GONE);
                            btnSearchAccountRecipients.setVisibility(View.GONE);
                        });
                    } else {
                        CommonUtil.okAlert(getContext(), message, () -> requireActivity().finishAffinity());
                    }
                } else {
                    CommonUtil.showCustomAlert(getContext(), failedScenario.getResponseData().getMessage(), AlertType.ERROR, () -> {
                    });
                }
            }

            @Override
            public void onResponse(Object response) {
                progressDialog.dismiss();
                String decodejson = JwtSecurity.decodeToJSON("", response.toString());
                GetRecipientListResponse getRecipientListResponse = VolleyUtils.parseGsonResponse(decodejson, GetRecipientListResponse.class);
                // A fresh list is built on every reply, so a null response or null responseData
                // yields an empty list and the empty-state branch below.
                recipientsList = new ArrayList<>();
                if (getRecipientListResponse != null && getRecipientListResponse.getResponseData() != null) {
                    for (int i = 0; i < getRecipientListResponse.getResponseData().length; i++) {
                        AccountTransferRecipientsData recipientsData = new AccountTransferRecipientsData();
                        recipientsData.setBeneficiaryName(getRecipientListResponse.getResponseData()[i].getBeneficiaryName());
                        recipientsData.setBeneficiaryAccNo(getRecipientListResponse.getResponseData()[i].getRecipientBankAcc());
                        recipientsData.setBeneficiaryAccType(getRecipientListResponse.getResponseData()[i].getAccountType());
                        recipientsList.add(recipientsData);
                    }
                }
                // Published even when empty, so other screens reading the static list see the
                // latest fetch result.
                StaticAccountRecipientsList.accountTransferRecipientsData = recipientsList;

                if (recipientsList.size() <= 0) {
                    textViewNoRecipientsFound.setVisibility(View.VISIBLE);
                    recyclerViewAccountRecipients.setVisibility(View.GONE);
                    btnSearchAccountRecipients.setVisibility(View.GONE);
                } else {
                    textViewNoRecipientsFound.setVisibility(View.GONE);
                    recyclerViewAccountRecipients.setVisibility(View.VISIBLE);
                    // The adapter is recreated for each reply with this new list; its tap handler
                    // has already stored the choice in AccountTransferUtil.selectedRecipient
                    // before this listener runs.
                    adapter = new AccountTransferRecipientsAdapter(requireActivity(), recipientsList);
                    adapter.setOnRecipientSelectedListener(recipient -> {
                        // Because a listener is set, the adapter never takes its
                        // finish-with-result path, and a tap only switches the pager to its first
                        // page.
                        if (pagerContainer instanceof ViewPager) {
                            ((ViewPager) pagerContainer).setCurrentItem(0);
                        }
                    });
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                    recyclerViewAccountRecipients.setLayoutManager(layoutManager);
                    recyclerViewAccountRecipients.setItemAnimator(new DefaultItemAnimator());
                    recyclerViewAccountRecipients.setAdapter(adapter);
                    // Nested scrolling is turned off, so this list does not dispatch nested scroll
                    // events to a scrolling parent.
                    recyclerViewAccountRecipients.setNestedScrollingEnabled(false);
                    adapter.notifyDataSetChanged();
                    btnSearchAccountRecipients.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
