/*
 * Options screen that puts a custom title bar with a back button over a vertical list of
 * quick-link options supplied by QuickLinksOptionsAdapter. The adapter is given this activity, and
 * loadWebView opens a chosen URL in QuickLinksCustomWebViewActivity.
 */
package com.ixbebex.arya3.screens.user;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.R;

public class QuickLinksActivity extends AppCompatActivity {

    public static final String TAG = "QuickLinksActivity";

    private ImageView imgActionBarBack;
    ImageView imgBackInQuickLinks;
    TextView txtBusinessBanking, txtPersonalBanking, txtnewCustomer, txtBuzzPoints, txtQuickLinks, txtOverDraftProtection;


    private RecyclerView recyclerViewOptionsQuickLinks;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_links);
        initViews();


        // If the theme has no action bar, the custom bar, its back button and the "OPTIONS" title
        // are all skipped, but the list below is still set up.
        if (getSupportActionBar() != null) {
            // hide home icon ...
            this.getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

            // show custom action bar ...
            this.getSupportActionBar().setDisplayShowCustomEnabled(true);

            // set custom action bar layout ...
            this.getSupportActionBar().setCustomView(R.layout.custom_action_bar_layout);

            // styling header
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#06436f")));

            // Get the Custom ActionBar Layout
            View customView = this.getSupportActionBar().getCustomView();

            // Back Button Handling
            imgActionBarBack = (ImageView) customView.findViewById(R.id.imgActionBarBack);
            imgActionBarBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Finishing pops this screen and returns to whatever started it.
                    QuickLinksActivity.this.finish();
                }
            });

            TextView txtTitle = (TextView) customView.findViewById(R.id.txtTitle);
            txtTitle.setText("OPTIONS");

        }

        // recycler view adapter
        QuickLinksOptionsAdapter quickLinksOptionsAdapter = new QuickLinksOptionsAdapter(QuickLinksActivity.this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(QuickLinksActivity.this);
        recyclerViewOptionsQuickLinks.setLayoutManager(layoutManager);
        recyclerViewOptionsQuickLinks.setItemAnimator(new DefaultItemAnimator());
        // Turns off nested scrolling for the list, so it does not coordinate its scrolling with
        // any nested-scrolling parent in the layout.
        recyclerViewOptionsQuickLinks.setNestedScrollingEnabled(false);
        recyclerViewOptionsQuickLinks.setAdapter(quickLinksOptionsAdapter);
        quickLinksOptionsAdapter.notifyDataSetChanged();

    }


    private void initViews() {

        recyclerViewOptionsQuickLinks = (RecyclerView) findViewById(R.id.recyclerViewOptionsQuickLinks);
    }

    /**
     * Passes the URL under the "url" extra, which QuickLinksCustomWebViewActivity reads in
     * onCreate and loads; this screen stays on the back stack underneath it.
     */
    public void loadWebView(String url) {

        Intent intent = new Intent(QuickLinksActivity.this,QuickLinksCustomWebViewActivity.class);
        intent.putExtra("url",url);
        startActivity(intent);
    }

    private void redirectUsingCustomTab(String url){
    }

    private void showAlert(String title, String message) {

        // The translucent theme without a title bar lets the service_interruption_popup layout
        // draw over this screen rather than inside a standard dialog frame.
        Dialog dialog = new Dialog(QuickLinksActivity.this, android.R.style.Theme_Translucent_NoTitleBar);

        dialog.setContentView(R.layout.service_interruption_popup);

        dialog.show();

    }

}
