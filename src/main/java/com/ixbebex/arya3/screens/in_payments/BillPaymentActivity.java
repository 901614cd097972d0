/*
 * Shows a bill-payment web page inside the navigation shell. onCreate inflates this screen's
 * layout into the inherited activityContainer and sets the page address. It then calls initViews,
 * which looks up the WebView, and loadWeb, which configures it and starts loading. A modal
 * progress dialog stays on screen until the WebView client reports that the page has finished.
 */
package com.ixbebex.arya3.screens.in_payments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.screens.sidemenu.NavigationActivity;

public class BillPaymentActivity extends NavigationActivity {

    private String billPayWebUrl;
    private WebView webViewBillPayments;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        View activityView = null;
        if (inflater != null) {
            activityView = inflater.inflate(R.layout.activity_bill_payment, null, false);
        }
        // Index 0 places this screen's view first in the container, ahead of any children
        // activityContainer already holds.
        activityContainer.addView(activityView, 0);

        billPayWebUrl = "https://www.odishaonline.gov.in ";

        // initViews must run before loadWeb, because loadWeb reads webViewBillPayments, which
        // stays null until findViewById assigns it.
        initViews();
        loadWeb();
    }

    private void initViews(){
        webViewBillPayments = findViewById(R.id.webViewBillPayment);
    }

    private void loadWeb(){
        ProgressDialog progDailog = new ProgressDialog(BillPaymentActivity.this);
        progDailog.setMessage("Please wait...");
        progDailog.show();
        // The dialog cannot be cancelled, so the back key does not close it; it goes away only
        // when onPageFinished dismisses it.
        progDailog.setCancelable(false);
        WebSettings settings = webViewBillPayments.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.getDisplayZoomControls();
        webViewBillPayments.setWebViewClient(new WebViewClient());
        // This client replaces the one set on the previous line, and its onPageFinished is what
        // dismisses the progress dialog.
        webViewBillPayments.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progDailog.dismiss();
            }
        });
        webViewBillPayments.loadUrl(billPayWebUrl);

    }
}
