/*
 * Displays one web page, given by the "url" extra, in a WebView under a custom action bar that
 * shows the page title and the starting URL. Navigation to the bank's own host or its subdomains
 * stays in the WebView. Any other link is stopped and shown in a non-cancelable "leaving" dialog,
 * which can hand the URL to another app through ACTION_VIEW. The options menu shares the starting
 * URL as plain text.
 */
package com.ixbebex.arya3.screens.user;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.SplashScreenActivity;

public class QuickLinksCustomWebViewActivity extends AppCompatActivity {

    public static final String TAG = "QuickLinksCustomWebViewActivity";

    private String loadurl,hostName;
    private ImageButton imageButtonBackArrow;
    private TextView textViewSubTitleWebview,textViewTitleWebview,textViewContinueWebview,textViewReturntoVsoftBank;
    ImageButton settingsButtonWebview;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_links_custom_web_view);

        // getSupportActionBar is used here without a null check, so this screen needs a theme that
        // provides an action bar.
        this.getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        // show custom action bar ...
        this.getSupportActionBar().setDisplayShowCustomEnabled(true);

        // set custom action bar layout ...
        this.getSupportActionBar().setCustomView(R.layout.customactionbar_webview);

        // styling header
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#06436f")));

        // Get the Custom ActionBar Layout
        View customView = this.getSupportActionBar().getCustomView();

        // Read before loadUrl below; the same value also feeds the subtitle and the share action.
        loadurl = getIntent().getStringExtra("url");

        textViewTitleWebview = (TextView) customView.findViewById(R.id.textViewTitleWebview);
        textViewSubTitleWebview = (TextView) customView.findViewById(R.id.textViewSubTitleWebview);

        textViewSubTitleWebview.setText(loadurl);

        // Back Button Handling
        imageButtonBackArrow = (ImageButton) customView.findViewById(R.id.imageButtonBackArrowWebview);
        imageButtonBackArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        WebView webView = (WebView) findViewById(R.id.webViewQuickLinks);


        webView.getSettings().setJavaScriptEnabled(true);
        // An initial scale of 1 percent, together with wide viewport and overview mode, opens
        // pages zoomed out as far as allowed to show their full width; built-in zoom controls let
        // the user zoom back in.
        webView.setInitialScale(1);
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

        webView.setWebViewClient(new WebViewClient() {
            // decides whether a clicked or redirected URL loads here or leaves the app
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                // the bank's own pages stay in the web view
                String host = request.getUrl().getHost();
                if (host != null && (host.equalsIgnoreCase("www.bank.example")
                        || host.toLowerCase(java.util.Locale.ROOT).endsWith(".www.bank.example"))){
                    // Returning false lets the WebView load the URL itself.
                    return false;
                }
                 showCustomAlertWebView(request.getUrl().toString());

                // Returning true cancels the load in the WebView; the page only opens elsewhere if
                // the user taps continue in the dialog.
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {

                super.onReceivedTitle(view, title);

                // Empty or null titles are ignored, so the bar keeps the last non-empty title, and
                // hostName holds the same text.
                if (!TextUtils.isEmpty(title)) {

                    textViewTitleWebview.setText(title);

                    hostName = title;

                }

            }
        });

        webView.loadUrl(loadurl);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menucustom_quicklinks_webview, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

            if(item.getItemId() == R.id.itemShare) {

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            // Shares loadurl, the page first opened, not whatever page is showing after in-page
            // navigation.
            sendIntent.putExtra(Intent.EXTRA_TEXT, loadurl);
            sendIntent.setType("text/plain");
            startActivity(sendIntent);
            return true;

        }

        // Other items, including any the framework adds, go to the default handling.
        return super.onOptionsItemSelected(item);
    }

    private void showAlert(String title, String message) {


        AlertDialog.Builder dialog = new AlertDialog.Builder(QuickLinksCustomWebViewActivity.this);
        dialog.setMessage(message);
        dialog.setTitle(title);
        dialog.setCancelable(false);


        // OK closes the dialog and then this whole screen.
        dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
                QuickLinksCustomWebViewActivity.this.finish();
            }
        });


        dialog.show();

    }

    private void showCustomAlertWebView(String url) {

        AlertDialog al = new AlertDialog.Builder(this).create();
        View v1 = getLayoutInflater().inflate(R.layout.customalert_webview, null);
        textViewContinueWebview = (TextView) v1.findViewById(R.id.txtViewContinueWebview);
        textViewReturntoVsoftBank = (TextView) v1.findViewById(R.id.textViewReturntoVsoftBankWebview);

        TextView popup_title=(TextView)v1.findViewById(R.id.popup_title);
        TextView popup_message=(TextView)v1.findViewById(R.id.popup_message);

        // Each of the three replacements runs only when the init response has a non-null,
        // non-empty bank name; otherwise the layout's own title, message and button text stay. The
        // message swap replaces every occurrence of "Example Bank" in the layout text.
        if(SplashScreenActivity.initResponse.getBankName()!=null && !SplashScreenActivity.initResponse.getBankName().equals("")) {
            popup_message.setText(popup_message.getText().toString().replace("Example Bank", SplashScreenActivity.initResponse.getBankName()));

        }

        if(SplashScreenActivity.initResponse.getBankName()!=null && !SplashScreenActivity.initResponse.getBankName().equals("")) {
            popup_title.setText("You are now leaving " + SplashScreenActivity.initResponse.getBankName());
        }

        if(SplashScreenActivity.initResponse.getBankName()!=null && !SplashScreenActivity.initResponse.getBankName().equals("")) {

            textViewReturntoVsoftBank.setText("RETURN TO " + SplashScreenActivity.initResponse.getBankName());

        }

        al.setView(v1);
        // Not cancelable, so neither back nor an outside tap closes it; only the return button
        // dismisses it.
        al.setCancelable(false);
        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        al.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        textViewReturntoVsoftBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                al.dismiss();

            }
        });

        al.show();

        // The listener is set after show, which still works because it is only needed on a tap.
        // Continue hands the URL to whichever app handles ACTION_VIEW and leaves this dialog open
        // behind it.
        textViewContinueWebview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);

            }
        });

    }
}
