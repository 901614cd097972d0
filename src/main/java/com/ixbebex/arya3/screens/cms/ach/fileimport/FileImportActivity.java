/*
 * Hosts the ACH file import area as three swipeable tabs inside the container supplied by
 * NavigationActivity: FILE IMPORT at index 0, SUMMARY at 1 and APPROVAL at 2. onCreate inflates
 * the layout, builds the pager adapter, binds the tab strip to it and tightens the tab spacing.
 * Results from screens launched out of the tabs come back through onActivityResult. It picks the
 * tab to show from the request and result codes, and for a picked file it publishes the Uri
 * through static fields of FileImportUtils.
 */
package com.ixbebex.arya3.screens.cms.ach.fileimport;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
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
import java.util.Objects;

public class FileImportActivity extends NavigationActivity {


    private ViewPager viewPager;
    private TabLayout tabLayout;

    int adapterPos;

    /**
     * The tab views live in the TabLayout's first child. Each one that carries margin params gets
     * marginOffset on both sides, so an offset of 10 leaves 20 pixels between neighbouring tabs.
     * requestLayout makes the new margins take effect. Nothing changes if the first child is not a
     * ViewGroup.
     */
    private static void reduceMarginsInTabs(TabLayout tabLayout, int marginOffset) {

        View tabStrip = tabLayout.getChildAt(0);
        if (tabStrip instanceof ViewGroup) {
            ViewGroup tabStripGroup = (ViewGroup) tabStrip;
            for (int i = 0; i < ((ViewGroup) tabStrip).getChildCount(); i++) {
                View tabView = tabStripGroup.getChildAt(i);
                if (tabView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) tabView.getLayoutParams()).leftMargin = marginOffset;
                    ((ViewGroup.MarginLayoutParams) tabView.getLayoutParams()).rightMargin = marginOffset;
                }
            }
            tabLayout.requestLayout();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = Objects.requireNonNull(inflater).inflate(R.layout.activity_file_import, null, false);
        // Index 0 places this screen's content first within the container.
        activityContainer.addView(view, 0);

        if (view != null) {
            viewPager = view.findViewById(R.id.viewPagerACHFileImport);
        }

        if (view != null) {
            tabLayout = view.findViewById(R.id.tabLayoutACHFileImport);
        }

        // The adapter is set before setupWithViewPager, which builds the tabs from the adapter's
        // page titles.
        setUpViewPager(viewPager);

        tabLayout.setupWithViewPager(viewPager);
        reduceMarginsInTabs(tabLayout, getResources().getInteger(R.integer.tabs_margin_ten));

        // Normal and selected states get the same colour, so text colour does not mark the current
        // tab.
        tabLayout.setTabTextColors(Color.WHITE, Color.WHITE);
    }


    /**
     * Fragments are added in tab order, and the pager starts on FILE IMPORT.
     */
    private void setUpViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new FileImportFragment(), "FILE IMPORT");
        adapter.addFragment(new SummaryFragment(), "SUMMARY");
        adapter.addFragment(new ApprovalFragment(), "APPROVAL");
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
    }

    /**
     * Keeps fragments and titles in two lists that addFragment fills together, so index i of each
     * list belongs to the same page. All pages are added before the adapter is attached to the
     * pager.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentListTitle = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        @NonNull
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

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentListTitle.get(position);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 with result 100 returns to the APPROVAL tab.
        if (requestCode == 100 && (resultCode == 100))
            viewPager.setCurrentItem(2);

        // A picked file arrives as the intent's data string. It is parsed to a Uri, marked as
        // uploaded in FileImportUtils, and the FILE IMPORT tab is shown. A null intent changes
        // nothing.
        if (requestCode == FileImportUtils.ACH_FILE_IMPORT_REQUEST_CODE && (resultCode == Activity.RESULT_OK)) {
            if (data != null) {
                Uri uri = Uri.parse(data.getDataString());
                FileImportUtils.FILE_UPLOADED = true;
                FileImportUtils.ACH_FILE_URI = uri;
                viewPager.setCurrentItem(0);
            }
        }

        if (requestCode == 500 && (resultCode == 5001))
            viewPager.setCurrentItem(2);


        if (requestCode == 2020 && (resultCode == 2020))
            viewPager.setCurrentItem(1);

        if (requestCode == 500 && (resultCode == 5001))
            viewPager.setCurrentItem(1);

        // Results from the details screen pick the tab: one result code returns to FILE IMPORT,
        // the other to SUMMARY.
        if (requestCode == FileImportUtils.ACH_FILE_IMPORT_DETAILS_REQUEST_CODE && (resultCode == FileImportUtils.ACH_FILE_IMPORT_DETAILS_RESULT_CODE)) {
            viewPager.setCurrentItem(0);
        }

        if (requestCode == FileImportUtils.ACH_FILE_IMPORT_DETAILS_REQUEST_CODE && (resultCode == FileImportUtils.ACH_FILE_IMPORT_DETAILS_RESULT_CODE_SUMMARY)) {
            viewPager.setCurrentItem(1);
        }

    }
}
