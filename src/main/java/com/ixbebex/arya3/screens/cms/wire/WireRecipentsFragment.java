/*
 * Shows the user's wire recipients in a list fetched from the server whenever the fragment is
 * resumed, or becomes visible while resumed. The fetch builds a JSON body holding an encoded
 * payload, a key hash and a resource string. It posts the body with Volley, then decodes and
 * Gson-parses the reply. Both the parsed response and a flattened recipient list go into static
 * fields that can be read without an instance. A non-empty list is handed to WireRecipientAdapter,
 * and an empty one replaces the list with a "no recipients" message; two buttons open the
 * search-issues and add-recipient screens for a result.
 */
package com.ixbebex.arya3.screens.cms.wire;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.serverobjects.wirerecipientlistresponse.WireRecipientListResponse;
import com.ixbebex.arya3.serverobjects.wirerecipientlistresponse.WireRecipientResponseData;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WireRecipentsFragment extends Fragment {

    private String TAG = "WireRecipentsFragment";
    private RecyclerView recyclerviewRecipientsWire;
    /**
     * Static, so the last parsed reply outlives this fragment instance. It is also passed whole as
     * an Intent extra, so its type must stay Serializable or Parcelable.
     */
    public static  WireRecipientListResponse wireRecipientListResponse;
    /**
     * A new list is created on every response, so an adapter built from an earlier response keeps
     * its old list.
     */
    public static List<WireRecipientResponseData> wireRecipientList;
    private WireRecipientAdapter wireRecipientAdapter;
    private Activity mcontext;
    private Button btnSearchIssuesRecipientsWire;
    private TextView textViewNoRecipientsFoundRecipientsWire,textViewAddRecipientRecipientsWire;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view =inflater.inflate(R.layout.fragment_wire_recipents, container, false);
        // Views must be bound before the listeners below are attached, or these fields would still
        // be null.
        initViews(view);
        btnSearchIssuesRecipientsWire.setOnClickListener(view1 -> {
            Intent intent=new Intent(getContext(),WireRecipientsSearchIssuesActivity.class);
            // Passes whatever the last fetch stored in the static field. Before this fragment's
            // first reply arrives, that is null or an earlier instance's result.
            intent.putExtra("wireRecipientListResponse",wireRecipientListResponse);
            // Request code 1400 tags this launch so its result can be told apart from the
            // add-recipient launch, which uses 1625.
            startActivityForResult(intent,1400);
        });

        textViewAddRecipientRecipientsWire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(getContext(), WiresRecipientAddNewRecipient.class);
                // Tells the add screen that it was opened from this list.
                i.putExtra("WiresAddRecipientFromWireList",true);
                startActivityForResult(i,1625);
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so edits made on screens started from here show once the user
        // returns.
        getWireRecipientsData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Requiring isResumed() keeps the fetch to times when the views are bound. A fragment that
        // is resumed and later marked visible fetches once for each event.
        if(isVisibleToUser && isResumed())
        {
            getWireRecipientsData();
        }
    }

    private void initViews(View v) {
        recyclerviewRecipientsWire=(RecyclerView)v.findViewById(R.id.recyclerviewRecipientsWire);
        btnSearchIssuesRecipientsWire=(Button) v.findViewById(R.id.btnSearchIssuesRecipientsWire);
        textViewNoRecipientsFoundRecipientsWire =(TextView)v.findViewById(R.id.textViewNoRecipientsFoundRecipientsWire);
        textViewAddRecipientRecipientsWire =(TextView)v.findViewById(R.id.textViewAddRecipientRecipientsWire);
    }



    //RecipientsPage
    private void getWireRecipientsData() {
        // The dialog cannot be cancelled, so the screen stays blocked until onError or onResponse
        // dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Fetching Data, Please Wait...");
        progressDialog.show();

        String LoginCredentialsUrl = getResources().getString(R.string.BASE_URL) + "list/beneficiary";

        JSONObject jsonObjectInnerData = new JSONObject();

        try {
            // This is the only field in the inner payload, which is encoded with the shared key
            // before sending.
            jsonObjectInnerData.accumulate("isEncrypted",true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        /* Encode json data method */
        String encodeJSON = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, jsonObjectInnerData);
        String encodeJSON1 = JwtSecurity.SHA256(CommonUtil.encryptionKey);


        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.accumulate("data", encodeJSON);  //send encode file
            jsonObject.accumulate("data2", encodeJSON1);  //send hash of encrypt key
            jsonObject.accumulate("data3", getResources().getString(R.string.data3));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // requireContext() throws IllegalStateException if the fragment is no longer attached when
        // the fetch starts.
        VolleyUtils.requestPostJSON(requireContext(), LoginCredentialsUrl, jsonObject, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                // On failure only the dialog is closed; the list, the views and the static fields
                // keep their previous contents.
                progressDialog.dismiss();
            }

            @Override
            public void onResponse(Object response) {
                String data=response.toString();
                // The reply is decoded by JwtSecurity before Gson maps it. A null result leaves
                // the new list empty, which shows the "no recipients" message.
                wireRecipientListResponse = VolleyUtils.parseGsonResponse(JwtSecurity.decodeToJSON("",data), WireRecipientListResponse.class);
                wireRecipientList=new ArrayList<WireRecipientResponseData>();

                if(wireRecipientListResponse!=null)
                {
                    // Copies the response array one element at a time into the list the adapter
                    // will read.
                    for(int i=0;i<wireRecipientListResponse.getResponseData().length;i++)
                    {
                        wireRecipientList.add(wireRecipientListResponse.getResponseData()[i]);
                    }
                }

                if(wireRecipientList.size()!=0){
                    recyclerviewRecipientsWire.setVisibility(View.VISIBLE);
                    textViewNoRecipientsFoundRecipientsWire.setVisibility(View.GONE);
                    // Each successful fetch builds a new adapter instead of updating the old one.
                    wireRecipientAdapter = new WireRecipientAdapter(getActivity(),wireRecipientList);
                    RecyclerView.LayoutManager wireRecipientAdapterLayoutManager = new LinearLayoutManager(mcontext);

                    recyclerviewRecipientsWire.setLayoutManager(wireRecipientAdapterLayoutManager);
                    recyclerviewRecipientsWire.setItemAnimator(new DefaultItemAnimator());
                    // With nested scrolling off, the RecyclerView does not dispatch nested scroll
                    // events to a scrolling parent.
                    recyclerviewRecipientsWire.setNestedScrollingEnabled(false);
                    recyclerviewRecipientsWire.setAdapter(wireRecipientAdapter);
                    wireRecipientAdapter.notifyDataSetChanged();
                }
                else
                {
                    recyclerviewRecipientsWire.setVisibility(View.GONE);
                    textViewNoRecipientsFoundRecipientsWire.setVisibility(View.VISIBLE);
                }
                Log.i(TAG, "onResponse: ArrayList length : "+wireRecipientList.size());
                // The dialog is dismissed only after the views have been updated.
                progressDialog.dismiss();
            }
        });
    }
}
