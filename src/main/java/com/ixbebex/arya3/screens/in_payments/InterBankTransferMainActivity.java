/*
 * Hosts the inter-bank transfer screen inside the navigation shell. It inflates its layout into
 * the inherited container, builds a four-page ViewPager of fund transfer, recipients, pending and
 * history fragments, and binds a TabLayout to it for the tab titles. Child screens launched for a
 * result report back here, and onActivityResult moves the pager to the page that matches the
 * request and result codes. The page order in setUpViewPager and the indices in that switch must
 * therefore stay in step.
 */
package com.ixbebex.arya3.screens.in_payments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class InterBankTransferMainActivity extends NavigationActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    AlertDialog alertDialog;
    private static final String TAG = "MainAccountTransferActivity";
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private int adapterPos;

    /**
     * Walks the tab strip, which TabLayout holds as its first child, and sets equal left and right
     * margins on every tab view whose layout params support margins. requestLayout then applies
     * the new spacing; nothing changes if the first child is not a ViewGroup.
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
        // Inflated without a parent and then inserted at index 0 of the container, so it sits
        // beneath any views the navigation base already placed there.
        View fragment = Objects.requireNonNull(inflater).inflate(R.layout.activity_inter_bank_transfer_main, null, false);
        activityContainer.addView(fragment, 0);
        if (fragment != null)
            viewPager = fragment.findViewById(R.id.viewPagerInterBankTransfer);
        if (fragment != null)
            tabLayout = fragment.findViewById(R.id.tabLayoutInterBankTransfer);
        // The pager needs its adapter before setupWithViewPager, because the tabs are built from
        // the adapter's page count and titles.
        setUpViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);
        // Selected and unselected tabs get the same white text, so text colour alone does not mark
        // the current tab.
        tabLayout.setTabTextColors(Color.WHITE, Color.WHITE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes map to page indices from setUpViewPager, where 1 is Recipients and 2 is Pending.
        // For example, request 37, used by the pending search button and pending row taps, brings
        // the user back to the Pending page when it returns 104 or 40. Any other combination
        // leaves the current page unchanged.
        switch (requestCode) {
            case 1:
                if (resultCode == 2)
                    viewPager.setCurrentItem(1);
                break;
            case 31:
                if (resultCode == 34 || resultCode == 36)
                    viewPager.setCurrentItem(1);
                break;
            case 37:
                if (resultCode == 104 || resultCode == 40)
                    viewPager.setCurrentItem(2);
                break;
        }
    }

    private void setUpViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // Insertion order fixes page indices 0 to 3 and the tab order, which onActivityResult
        // relies on.
        adapter.addFragment(new InterBankTransferFundTransferFragment(), "FUND TRANSFER");
        adapter.addFragment(new InterBankTransferRecipientsFragment(), "RECIPIENTS");
        adapter.addFragment(new InterBankTransferPendingFragment(), "PENDING");
        adapter.addFragment(new InterBankTransferHistoryFragment(), "HISTORY");
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(adapterPos);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Keeps two parallel lists, fragments and titles, which addFragment grows together so index i
     * always holds the title of page i. getItem and getPageTitle throw for an index beyond what
     * was added.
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
