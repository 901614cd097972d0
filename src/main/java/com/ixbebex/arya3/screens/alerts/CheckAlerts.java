/*
 * Turns the shared account alerts screen into its check variant by supplying a list key and a
 * title.
 */
package com.ixbebex.arya3.screens.alerts;

public class CheckAlerts extends AccountAlertsActivity {

    @Override
    protected String getAlertsListKey() {
        return "checkAlertsList";
    }

    @Override
    protected String getAlertsTitle() {
        return "CHECK ALERTS";
    }
}
