/*
 * Hosts the alerts screen inside the navigation screen it inherits and shows the accounts fragment
 * there.
 */
package com.ixbebex.arya3.screens.alerts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.screens.sidemenu.NavigationActivity;

public class MainAlertsActivity extends NavigationActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View myView = inflater.inflate(R.layout.activity_main_alerts, null, false);
        // Index 0 puts the inflated layout ahead of any views already in the inherited container.
        activityContainer.addView(myView, 0);

        // On first creation the fragment is added here. After recreation the fragment manager
        // restores the existing one, so skipping this keeps it from being replaced by a fresh one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.alertsFragmentContainer, new AlertsAccountsFragment())
                    .commit();
        }
    }
}
