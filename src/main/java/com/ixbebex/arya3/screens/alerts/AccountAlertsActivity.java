/*
 * Shows one account's alert list from data passed in the launching intent: an account label, an
 * optional available balance and a parcelable list of AlertList entries. Subclasses choose which
 * extra holds the list and what title to show, so the same layout can serve more than one list.
 * Nothing is fetched here; onCreate binds everything once, and the back button finishes with
 * RESULT_CANCELED.
 */
package com.ixbebex.arya3.screens.alerts;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.serverobjects.alertslistresponse.AlertList;
import com.ixbebex.arya3.utils.CommonUtil;

import java.util.ArrayList;

abstract class AccountAlertsActivity extends AppCompatActivity {

    private ArrayList<AlertList> alertsList;

    /**
     * Name of the intent extra read with getParcelableArrayListExtra; a key with no matching extra
     * leads to the empty-state view.
     */
    protected abstract String getAlertsListKey();

    protected abstract String getAlertsTitle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_alerts);

        ImageButton imgBtnBackAccountAlerts = findViewById(R.id.imgBtnBackAccountAlerts);
        TextView txtViewTitleAccountAlerts = findViewById(R.id.txtViewTitleAccountAlerts);
        TextView txtViewAccountAccountAlerts = findViewById(R.id.txtViewAccountAccountAlerts);
        TextView txtViewAvailBalAccountAlerts = findViewById(R.id.txtViewAvailBalAccountAlerts);
        TextView txtViewNoAlertsAccountAlerts = findViewById(R.id.txtViewNoAlertsAccountAlerts);
        RecyclerView recyclerViewAccountAlerts = findViewById(R.id.recyclerViewAccountAlerts);

        imgBtnBackAccountAlerts.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });

        txtViewTitleAccountAlerts.setText(getAlertsTitle());
        txtViewAccountAccountAlerts.setText(getIntent().getStringExtra("accString"));
        String availBal = getIntent().getStringExtra("availBal");
        if (availBal != null && !availBal.isEmpty()) {
            // Every minus sign is stripped before formatting, so a balance of -250.00 is passed on
            // as 250.00.
            txtViewAvailBalAccountAlerts.setText(CommonUtil.recognizedAmount(availBal.replace("-", "")));
        } else {
            txtViewAvailBalAccountAlerts.setVisibility(View.GONE);
        }

        alertsList = getIntent().getParcelableArrayListExtra(getAlertsListKey());
        // A missing extra becomes an empty list, so the emptiness check below shows the no-alerts
        // text instead of failing.
        if (alertsList == null) {
            alertsList = new ArrayList<>();
        }

        if (alertsList.isEmpty()) {
            txtViewNoAlertsAccountAlerts.setVisibility(View.VISIBLE);
            recyclerViewAccountAlerts.setVisibility(View.GONE);
        } else {
            txtViewNoAlertsAccountAlerts.setVisibility(View.GONE);
            recyclerViewAccountAlerts.setVisibility(View.VISIBLE);
            AccountAlertsAdapter adapter = new AccountAlertsAdapter(alertsList);
            recyclerViewAccountAlerts.setLayoutManager(new LinearLayoutManager(this));
            recyclerViewAccountAlerts.setItemAnimator(new DefaultItemAnimator());
            recyclerViewAccountAlerts.setAdapter(adapter);
        }
    }
}
