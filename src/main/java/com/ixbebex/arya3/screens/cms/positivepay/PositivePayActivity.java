/*
 * Hosts the positive pay screen as four swipeable tabs, INPUT, FILE IMPORT, EXCEPTION REVIEW and
 * HISTORY, in that order, inside the navigation activity's container. onCreate inflates the
 * layout, builds the pager through setUpViewPager and binds the tab strip to it. Screens started
 * for result report back through onActivityResult, which picks a tab by page index, so those
 * indices depend on the order the fragments are added. onBackPressed guards unsaved entries held
 * in the input fragment's static list.
 */
package com.ixbebex.arya3.screens.cms.positivepay;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixbebex.arya3.R;
import com.ixbebex.arya3.screens.sidemenu.NavigationActivity;
import com.ixbebex.arya3.utils.CommonAlertWithActions;
import com.ixbebex.arya3.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PositivePayActivity extends NavigationActivity implements ViewPager.OnPageChangeListener {

    /**
     * Page shown first by setUpViewPager; with its default of 0 that is the INPUT tab.
     */
    private int adapterPos;
    private static final String TAG = "MainAccountTransferActivity";
    AlertDialog alertDialog;


    private TabLayout tabLayout;
    private ViewPager viewPager;
    private PositivePayInputfragment positivePayInputfragment;
    private PositivePayFileImportFragment positivePayFileImportFragment;
    private PositivePayHistoryFragment positivePayHistoryFragment;
    private PositivePayExceptionReviewFragment positivePayExceptionReviewFragment;

    /**
     * Keeps fragments and titles in two parallel lists, so index i in each refers to the same
     * page; every page must be added before the adapter is set on the pager.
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

    /**
     * TabLayout's first child is the strip holding one view per tab; each tab's left and right
     * margins are set to marginOffset and a layout pass is requested. If that child is not a
     * ViewGroup, nothing changes.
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

        // The layout is inflated without a parent and inserted at index 0 of activityContainer,
        // which NavigationActivity provides.
        LayoutInflater inflater = Objects.requireNonNull((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        View view = inflater.inflate(R.layout.activity_positive_pay, null, false);
        activityContainer.addView(view, 0);

        if (view != null) {
            viewPager = view.findViewById(R.id.viewPagerPositivePay);
        }

        if (view != null) {
            tabLayout = view.findViewById(R.id.tabLayoutPositivePay);
        }


        // The adapter is set here first, so setupWithViewPager builds the tabs from its page
        // titles.
        setUpViewPager(viewPager);

        tabLayout.setupWithViewPager(viewPager);
        // A limit of 3 with four pages keeps every fragment alive while switching tabs, so none is
        // rebuilt.
        viewPager.setOffscreenPageLimit(3);
        reduceMarginsInTabs(tabLayout, getResources().getInteger(R.integer.tabs_margin_zero));
        tabLayout.setTabTextColors(Color.WHITE, Color.WHITE);


    }


    private void setUpViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());


        positivePayFileImportFragment = new PositivePayFileImportFragment();
        positivePayInputfragment = new PositivePayInputfragment();


        positivePayHistoryFragment = new PositivePayHistoryFragment();
        positivePayExceptionReviewFragment = new PositivePayExceptionReviewFragment();
        // The add order fixes the page indices that onActivityResult uses: 0 INPUT, 1 FILE IMPORT,
        // 2 EXCEPTION REVIEW, 3 HISTORY.
        adapter.addFragment(positivePayInputfragment, "INPUT");

        adapter.addFragment(positivePayFileImportFragment, "FILE IMPORT");


        adapter.addFragment(positivePayExceptionReviewFragment, "EXCEPTION REVIEW");
        adapter.addFragment(positivePayHistoryFragment, "HISTORY");

        viewPager.setAdapter(adapter);

        viewPager.setCurrentItem(adapterPos);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {

    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Apart from case 0, the cases fall through into the result checks below them
        switch (requestCode) {

            case 0:

                // -1 is Activity.RESULT_OK; the chosen file's URI is stored in PositivePayUtil's
                // static fields and the FILE IMPORT tab (index 1) is shown.
                if (resultCode == -1 && data != null) {
                    Uri selectedFile = Uri.parse(data.getDataString());
                    PositivePayUtil.csvFileUploaded = true;
                    PositivePayUtil.csvURI = selectedFile;
                    viewPager.setCurrentItem(1);
                }

                break;

            case 200:

                // Each later case tests its own result code and all the codes differ, so in one
                // pass at most one check matches; request 200 with result 2000 moves to HISTORY
                // and the remaining checks leave it there, while request 200 with result 7000
                // reaches the case 700 check and moves to INPUT.
                if (resultCode == 2000) {
                    viewPager.setCurrentItem(3);
                }

            case 800:

                if (resultCode == 8000) {
                    viewPager.setCurrentItem(1);

                }

            case 123:

                if (resultCode == 1234) {
                    viewPager.setCurrentItem(1);

                }

            case 300:

                if (resultCode == 3000) {
                    viewPager.setCurrentItem(3);

                }

            case 400:

                if (resultCode == 4000) {
                    viewPager.setCurrentItem(2);

                }

            case 600:

                if (resultCode == 6000) {
                    viewPager.setCurrentItem(3);

                }

            case 500:

                if (resultCode == 5000) {
                    viewPager.setCurrentItem(2);

                }

            case 100:

                // Row taps in IssueInputPositivePayAdapter use request code 100; a 1000 result
                // returns to INPUT, and the case 700 check that follows does not match it.
                if (resultCode == 1000) {
                    viewPager.setCurrentItem(0);

                }

            case 700:

                if (resultCode == 7000) {
                    viewPager.setCurrentItem(0);

                }


                break;
        }
    }

    /**
     * Returns a display name for the URI: for a content URI, the DISPLAY_NAME column from the
     * first row the content resolver returns, otherwise the last path segment. The URI must have a
     * scheme, because getScheme() is dereferenced directly.
     */
    public String getFileName(Uri uri) {
        String result = null;
        if (uri.getScheme().equals("content")) {
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    cursor.getString(cursor.getColumnIndex(OpenableColumns.SIZE));
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } finally {
                // Closing in finally releases the cursor even when a column read throws.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // Fallback for non-content URIs or a missing name: a path of /docs/checks.csv is cut after
        // its last slash to give checks.csv, and a path with no slash is returned whole.
        if (result == null) {
            result = uri.getPath();
            int cut = result.lastIndexOf('/');
            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }
        return result;
    }

    @Override
    public void onBackPressed() {

        // Only the INPUT tab with entries in the shared static list asks for confirmation; other
        // tabs, or an empty list, go back normally.
        if (viewPager.getCurrentItem() == 0) {
            if (PositivePayInputfragment.positivePayIssueInputDataList.size() > 0) {
                CommonUtil.alertWithActions(this, "Are you sure you want to leave from this screen? All your entries will be removed.", null, null, new CommonAlertWithActions() {
                    @Override
                    public void actionYes() {
                        // The list is static and also feeds the adapter's input mode, so clearing
                        // it here is what discards the entries; finishing alone would leave them
                        // in place.
                        PositivePayInputfragment.positivePayIssueInputDataList.clear();
                        finish();
                    }

                    @Override
                    public void actionNo() {

                    }
                });
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }
}
