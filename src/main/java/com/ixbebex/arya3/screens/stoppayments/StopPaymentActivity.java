/*
 * Builds a two-tab stop-payment screen inside the inherited navigation shell. onCreate inflates
 * the layout into activityContainer, fills a ViewPager with a request fragment and a list
 * fragment, and binds the tab strip to it. When the launching intent carries stopPaymentSuccess
 * equal to 1, a success dialog that cannot be cancelled shows the passed message, and a Handler
 * closes it 2250 ms later. onDestroy clears that pending close and dismisses the dialog, so
 * neither outlives the activity.
 */
package com.ixbebex.arya3.screens.stoppayments;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixbebex.arya3.R;
import com.ixbebex.arya3.screens.sidemenu.NavigationActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class StopPaymentActivity extends NavigationActivity {

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private AlertDialog successDialog;
    /**
     * The no-arg Handler binds to the Looper of the thread that builds the activity, so the
     * delayed dismiss runs on that UI thread.
     */
    private final Handler dismissHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // requireNonNull fails fast with a NullPointerException if the inflater service is
        // unavailable. With a null root and attachToRoot false, inflate returns the view
        // unattached so it can be added to the container below.
        View view = Objects.requireNonNull(inflater).inflate(R.layout.activity_stop_payment, null, false);
        activityContainer.addView(view, 0);

        viewPager = view.findViewById(R.id.viewPagerStopPayment);
        tabLayout = view.findViewById(R.id.tabLayoutStopPayment);
        setUpViewPager(viewPager);
        // The tabs take their labels from the adapter's getPageTitle, so this call must come after
        // setUpViewPager, which sets the adapter.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabTextColors(Color.WHITE, Color.WHITE);

        // The default of 0 means a missing extra shows no dialog; only the exact value 1 does.
        if (getIntent().getIntExtra("stopPaymentSuccess", 0) == 1) {
            showSuccessAlert(getIntent().getStringExtra("successMsg"));
        }
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message, so the 2250 ms dismiss cannot
        // fire on a destroyed activity.
        dismissHandler.removeCallbacksAndMessages(null);
        if (successDialog != null && successDialog.isShowing()) {
            successDialog.dismiss();
        }
        successDialog = null;
        super.onDestroy();
    }

    private void setUpViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new StopPaymentRequestFragment(), "REQUEST");
        adapter.addFragment(new StopPaymentListFragment(), "ACTIVE STOP PAYMENTS");
        viewPager.setAdapter(adapter);
    }

    private void showSuccessAlert(String message) {
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        View dialogView = getLayoutInflater().inflate(R.layout.custom_alert_stoppayment_successful, null);
        TextView textView = dialogView.findViewById(R.id.txtSuccessMsg);
        textView.setText(message);
        alertDialog.setView(dialogView);
        // Back presses and outside taps cannot close the dialog; only the timed dismiss or
        // onDestroy do.
        alertDialog.setCancelable(false);
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        alertDialog.show();
        successDialog = alertDialog;
        dismissHandler.postDelayed(() -> {
            if (alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
        }, 2250);
    }

    /**
     * addFragment keeps two parallel lists aligned by index, so call order sets tab order: REQUEST
     * at position 0 and ACTIVE STOP PAYMENTS at position 1.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentListTitle = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentListTitle.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentListTitle.get(position);
        }
    }
}
