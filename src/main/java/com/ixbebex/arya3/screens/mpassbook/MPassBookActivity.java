/*
 * Hosts the passbook screen inside the navigation activity's container as a tab layout over a
 * ViewPager. The pager holds a single PassbookFragment page titled "PASSBOOK". The shared back
 * button inherited from NavigationActivity is hidden whenever the user goes back, whether by
 * tapping it or by a system back press. A result of 301 for request 300 returns the pager to its
 * first page.
 */
package com.ixbebex.arya3.screens.mpassbook;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixbebex.arya3.R;
import com.ixbebex.arya3.screens.sidemenu.NavigationActivity;

import java.util.ArrayList;
import java.util.List;

public class MPassBookActivity extends NavigationActivity {

    private static final String TAG = "MPassBookActivity";


    private ViewPager viewPager;
    private TabLayout tabLayout;
    private AlertDialog al;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The container stays null only if the inflater service is unavailable. The null checks
        // below depend on that.
        @SuppressLint("InflateParams") View container = null;
        if (inflater != null) {
            container = inflater.inflate(R.layout.activity_mpass_book, null, false);
        }
        activityContainer.addView(container, 0);

        if (container != null) {
            viewPager = container.findViewById(R.id.viewPager_mpassbook);
        }

        // The button is hidden before onBackPressed runs. The override below also hides it for
        // system back presses, so both paths leave it hidden.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backButton.setVisibility(View.GONE);
                MPassBookActivity.this.onBackPressed();
            }
        });



        // The adapter is attached before setupWithViewPager so the tab strip takes its single
        // title from the adapter.
        setUpViewPager(viewPager);
        if (container != null) {
            tabLayout = container.findViewById(R.id.tabLayout);
        }
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabTextColors(Color.WHITE, Color.WHITE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both codes must match. Page 0 is the only page, so this mainly resets the pager after
        // the launched activity returns.
        if (requestCode == 300 && resultCode == 301) {
            viewPager.setCurrentItem(0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        backButton.setVisibility(View.GONE);
    }

    private void setUpViewPager(ViewPager viewPager2) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new PassbookFragment(), "PASSBOOK");
        viewPager2.setAdapter(adapter);
    }

    private static void reduceMarginsInTabs(TabLayout tabLayout, int marginOffset) {

        View tabStrip = tabLayout.getChildAt(0);
        if (tabStrip instanceof ViewGroup) {
            ViewGroup tabStripLayout = (ViewGroup) tabStrip;
            for (int i = 0; i < tabStripLayout.getChildCount(); i++) {
                View tabView = tabStripLayout.getChildAt(i);
                boolean hasMargins = tabView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams;
            }
            tabLayout.requestLayout();
        }
    }

    /**
     * mFragmentList and mFragmentListTitle grow together in addFragment, so index i in each refers
     * to the same page.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {


        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentListTitle = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }


        @NonNull
        @Override
        public Fragment getItem(int i) {
            return mFragmentList.get(i);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentListTitle.add(title);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentListTitle.get(position);
        }
    }

}
