/*
 * Displays the static network maintenance layout, with no listeners, requests or state of its own.
 */
package com.ixbebex.arya3.screens.user;

import android.app.Activity;
import android.os.Bundle;

import com.ixbebex.arya3.R;

public class NetworkMaintenanceActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network_maintenance);
    }
}
