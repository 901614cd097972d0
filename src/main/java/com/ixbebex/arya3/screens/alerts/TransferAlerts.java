/*
 * Turns the shared account alerts screen into its transfer variant by supplying a list key and a
 * title.
 */
package com.ixbebex.arya3.screens.alerts;

public class TransferAlerts extends AccountAlertsActivity {

    @Override
    protected String getAlertsListKey() {
        return "transferAlertsList";
    }

    @Override
    protected String getAlertsTitle() {
        return "TRANSFER ALERTS";
    }
}
