/*
 * Opens NetworkMaintenanceActivity from the given context; the Intent sets no
 * FLAG_ACTIVITY_NEW_TASK, so the context needs to be an Activity.
 */
package com.ixbebex.arya3.utils;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ixbebex.arya3.screens.user.NetworkMaintenanceActivity;

public class ServiceInterruption {
    public static void showServiceInterruptionAlert(Context context) {
        Log.d("showServiceInterruption", "Invoked");
        context.startActivity(new Intent(context, NetworkMaintenanceActivity.class));
    }
}
