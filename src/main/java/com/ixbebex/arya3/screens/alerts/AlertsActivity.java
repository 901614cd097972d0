/*
 * Builds the alerts screen inside NavigationActivity's activityContainer and turns two amount
 * fields into live currency-style inputs. A watcher on each field strips "$", "," and "." from the
 * text and reads the remaining digits as cents. It then writes the value back with two decimals
 * and no symbol or grouping. goToAlertsHistory opens the alert history screen.
 */
package com.ixbebex.arya3.screens.alerts;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.screens.sidemenu.NavigationActivity;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

public class AlertsActivity extends NavigationActivity{

    EditText blnc_amount_edtxt;
    EditText alert_withdraw_edtxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View myView = inflater.inflate(R.layout.activity_alerts, null, false);
        // Adding content to parent layout
        activityContainer.addView(myView, 0);

        init();
    }

    /**
     * Has to run after the layout is added to activityContainer, because findViewById only finds
     * views that are already in the window.
     */
    public void init() {
        blnc_amount_edtxt = (EditText) findViewById(R.id.blnc_amount_edtxt);
        alert_withdraw_edtxt = (EditText) findViewById(R.id.alert_withdraw_edtxt);

        // Format the balance amount input as currency
        blnc_amount_edtxt.addTextChangedListener(new TextWatcher() {
            // current is never reassigned, so it stays an empty string.
            private String current = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Because current is always empty, this check only skips an empty field, so new
                // BigDecimal is never given an empty string.
                if (!s.toString().equals(current)) {
                    // Detached during the rewrite, because setText would otherwise call
                    // afterTextChanged again on the formatted text.
                    blnc_amount_edtxt.removeTextChangedListener(this);
                    // After stripping, the text must parse as an integer or the BigDecimal
                    // constructor throws. For example, "0.056" becomes "0056", which is 56 and
                    // divides to 0.56, and "123456" becomes 1234.56, which formats as "$1,234.56"
                    // and is stripped to "1234.56".
                    String cleanString = s.toString().replaceAll("[$,.]", "");
                    BigDecimal parsed = new BigDecimal(cleanString).setScale(2, BigDecimal.ROUND_FLOOR).divide(new BigDecimal(100), BigDecimal.ROUND_FLOOR);
                    String formatted = NumberFormat.getCurrencyInstance(new Locale("en", "US")).format(parsed).replaceAll("[$,]", "");
                    blnc_amount_edtxt.setText(formatted);
                    // Keeps the cursor at the end, so each new digit shifts the amount one place
                    // to the left.
                    blnc_amount_edtxt.setSelection(formatted.length());
                    // Reattached only after the formatted text is in place, so the next user edit
                    // is formatted again.
                    blnc_amount_edtxt.addTextChangedListener(this);
                }
            }

        });


        // Format the withdrawal amount input as currency
        alert_withdraw_edtxt.addTextChangedListener(new TextWatcher() {
            // Same cents-style formatting as the balance field, applied to the withdrawal field.
            private String current = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().equals(current)) {
                    alert_withdraw_edtxt.removeTextChangedListener(this);
                    String cleanString = s.toString().replaceAll("[$,.]", "");
                    BigDecimal parsed = new BigDecimal(cleanString).setScale(2, BigDecimal.ROUND_FLOOR).divide(new BigDecimal(100), BigDecimal.ROUND_FLOOR);
                    String formatted = NumberFormat.getCurrencyInstance(new Locale("en", "US")).format(parsed).replaceAll("[$,]", "");
                    alert_withdraw_edtxt.setText(formatted);
                    alert_withdraw_edtxt.setSelection(formatted.length());
                    alert_withdraw_edtxt.addTextChangedListener(this);
                }
            }
        });
    }

    /**
     * Opens the alert history screen as a new activity on top of this one.
     */
    public void goToAlertsHistory(View view){
        startActivity(new Intent(AlertsActivity.this, AlertsHistoryActivity.class));
    }
}
