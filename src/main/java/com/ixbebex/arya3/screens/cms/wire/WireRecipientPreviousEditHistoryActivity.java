/*
 * Lists earlier edits of a wire recipient, reading the list that WireRecipientDetailsActivity
 * keeps in a static field rather than receiving it through the Intent. The screen shows either
 * that list or a "no history" message, depending on whether the static list is empty. An adapter
 * sharing the same list reference is attached in both cases. The back button only finishes the
 * activity.
 */
package com.ixbebex.arya3.screens.cms.wire;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.serverobjects.wirerecipientlistresponse.WireRecipientResponseData;

import java.util.ArrayList;
import java.util.List;

public class WireRecipientPreviousEditHistoryActivity extends AppCompatActivity {

    private RecyclerView recyclerviewPrevEditHistoryWire;
    private WireRecipientPreviousEditHistoryAdapter wirePrevEditHistoryAdapter;
    /**
     * This initial value is discarded: initViews replaces it, and onCreate then reads the static
     * list again.
     */
    private List<WireRecipientResponseData> prevEditHistoryList=WireRecipientDetailsActivity.prevEditHistoryList;
    private ImageButton imgActionBarBack;
    private TextView txtTitle;
    private TextView textViewNoRecipientsPrevEditHistoryWire;

    private String beneficiaryId="";
    private static final String TAG=WireRecipientPreviousEditHistoryActivity.class.getSimpleName();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wire_recipient_previous_edit_history);

        initViews();
        // This must come after initViews, which sets the field to an empty list; reversing the
        // order would show no history.
        prevEditHistoryList=WireRecipientDetailsActivity.prevEditHistoryList;

        imgActionBarBack.setOnClickListener(v -> finish());
        txtTitle.setText(getResources().getString(R.string.previousedithistory_title));

        // The check reads the static list directly. It is the same reference just assigned, so it
        // agrees with what the adapter shows.
        if(WireRecipientDetailsActivity.prevEditHistoryList.size()!=0){
            textViewNoRecipientsPrevEditHistoryWire.setVisibility(View.GONE);
            recyclerviewPrevEditHistoryWire.setVisibility(View.VISIBLE);
        }else{
            recyclerviewPrevEditHistoryWire.setVisibility(View.GONE);
            textViewNoRecipientsPrevEditHistoryWire.setVisibility(View.VISIBLE);
        }

        // The adapter stores this reference in its own static field, so a later adapter instance
        // replaces it.
        wirePrevEditHistoryAdapter = new WireRecipientPreviousEditHistoryAdapter(WireRecipientPreviousEditHistoryActivity.this,prevEditHistoryList);
        Log.i(TAG, "prevEditHistoryList size"+prevEditHistoryList.size());
        RecyclerView.LayoutManager prevEditHistoryLayoutManager = new LinearLayoutManager(WireRecipientPreviousEditHistoryActivity.this);

        recyclerviewPrevEditHistoryWire.setLayoutManager(prevEditHistoryLayoutManager);
        recyclerviewPrevEditHistoryWire.setItemAnimator(new DefaultItemAnimator());
        recyclerviewPrevEditHistoryWire.setNestedScrollingEnabled(false);
        recyclerviewPrevEditHistoryWire.setAdapter(wirePrevEditHistoryAdapter);
        wirePrevEditHistoryAdapter.notifyDataSetChanged();

    }



    private void initViews(){
        imgActionBarBack =(ImageButton) findViewById(R.id.imgBtnBackAddRecipients);
        txtTitle = (TextView)findViewById(R.id.textViewBarTitle);
        recyclerviewPrevEditHistoryWire =(RecyclerView)findViewById(R.id.recyclerviewPrevEditHistoryWire);
        textViewNoRecipientsPrevEditHistoryWire = (TextView)findViewById(R.id.textViewNoRecipientsPrevEditHistoryWire);
        // This value is overwritten in onCreate right after this method returns.
        prevEditHistoryList =new ArrayList<>();
    }
}
