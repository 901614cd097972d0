/*
 * Turns the shared account alerts screen into its balance variant by supplying a list key and a
 * title.
 */
package com.ixbebex.arya3.screens.alerts;

public class BalanceAlerts extends AccountAlertsActivity {

    @Override
    protected String getAlertsListKey() {
        return "balanceAlertsList";
    }

    @Override
    protected String getAlertsTitle() {
        return "BALANCE ALERTS";
    }
}
