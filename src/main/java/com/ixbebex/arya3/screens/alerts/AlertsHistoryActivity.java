/*
 * Fills the alert history screen with a RecyclerView of AlertHistoryData rows. The layout is
 * placed inside NavigationActivity's container, and the list is built in place from numbered
 * sample values. goToAlerts opens the alerts screen.
 */
package com.ixbebex.arya3.screens.alerts;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.dto.AlertHistoryData;
import com.ixbebex.arya3.screens.sidemenu.NavigationActivity;

import java.util.ArrayList;

public class AlertsHistoryActivity extends NavigationActivity {

    /**
     * Rows for the adapter. They are built once in onCreate and never changed afterwards.
     */
    ArrayList<AlertHistoryData> alertHistoryList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View myView = inflater.inflate(R.layout.activity_alerts_history, null, false);
        // Adding content to parent layout
        activityContainer.addView(myView, 0);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView_alertsHistory);
        alertHistoryList = new ArrayList<>();

        // Runs for i from 0 to 10, giving 11 rows. For example, i = 3 gives amount 908 and account
        // "******5643", and the same digit is appended to the date and time.
        for (int i = 0; i <= 10; i++) {
            AlertHistoryData obj = new AlertHistoryData();
            obj.setAmount(905+i);
            obj.setCheckingAccountNumber("******564"+i);
            obj.setDate("Feb 24, 2018"+i);
            obj.setTime("2:25:20 PM"+i);
            alertHistoryList.add(obj);
        }

        // The adapter keeps this list by reference, so its row count is this list's size.
        AlertHistoryAdapter alertHistoryAdapter = new AlertHistoryAdapter(this,alertHistoryList);
        RecyclerView.LayoutManager mLayoutManager2 = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager2);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(alertHistoryAdapter);

        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Opens the alerts screen as a new activity rather than returning to an earlier one.
     */
    public void goToAlerts(View view){
        startActivity(new Intent(AlertsHistoryActivity.this, AlertsActivity.class));
    }
}
