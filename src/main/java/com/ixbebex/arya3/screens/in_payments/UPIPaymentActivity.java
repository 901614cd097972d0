/*
 * Screen that reuses NavigationActivity's layout and inserts the inflated activity_upipayment view
 * at index 0 of the inherited activityContainer, ahead of any children the container already
 * holds.
 */
package com.ixbebex.arya3.screens.in_payments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.screens.sidemenu.NavigationActivity;

public class UPIPaymentActivity extends NavigationActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = null;
        if (inflater != null) {
            // Inflating with a null root and attachToRoot false returns the view unattached.
            // addView then places it with the container's default layout params.
            view = inflater.inflate(R.layout.activity_upipayment,
                    null, false);
        }
        activityContainer.addView(view, 0);
    }
}
