/*
 * Shows the ACH manual-batch screen as four swipeable tabs inside the navigation shell that
 * NavigationActivity provides. onCreate inflates the layout into the inherited activityContainer,
 * fills the pager through setUpViewPager and then links the TabLayout to it so the tabs take their
 * titles from the adapter. onActivityResult moves the pager to a tab when a started screen returns
 * a matching result code. ViewPagerAdapter holds each fragment with its title in the order they
 * were added, and that order fixes the tab indices used elsewhere.
 */
package com.ixbebex.arya3.screens.cms.ach.manualbatches;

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

public class ACHManualBatchesActivity  extends NavigationActivity {
    /**
     * An int field, so it is 0 unless set, which makes setUpViewPager open the first tab,
     * TEMPLATES.
     */
    private int adapterPos;
    private ViewPager viewPager;
    private TabLayout tabLayout;

    /**
     * Sets the left and right margin of each tab view to the given value in pixels, taking the
     * TabLayout's first child as the strip that holds the tabs; if that child is not a ViewGroup,
     * nothing changes.
     */
    private static void reduceMarginsInTabs(TabLayout tabLayout, int margin) {
        View tabStrip = tabLayout.getChildAt(0);
        if (tabStrip instanceof ViewGroup) {
            ViewGroup tabStripGroup = (ViewGroup) tabStrip;
            for (int i = 0; i < tabStripGroup.getChildCount(); i++) {
                View tabView = tabStripGroup.getChildAt(i);
                if (tabView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) tabView.getLayoutParams()).leftMargin = margin;
                    ((ViewGroup.MarginLayoutParams) tabView.getLayoutParams()).rightMargin = margin;
                }
            }
            // The margins are changed on the existing layout params in place, so a new layout pass
            // is needed before they show.
            tabLayout.requestLayout();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireNonNull fails here with NullPointerException rather than later at inflate if the
        // service is missing.
        LayoutInflater inflater = Objects.requireNonNull((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE));
        View view = inflater.inflate(R.layout.activity_achmanualbatches, null, false);
        // Index 0 places the screen's content before any views the navigation shell has already
        // added to the container.
        activityContainer.addView(view, 0);
        if (view != null) {
            viewPager = view.findViewById(R.id.viewPagerACHManualBatches);
        }
        if (view != null) {
            tabLayout = view.findViewById(R.id.tabLayoutACH);
        }

        // The adapter must be set before setupWithViewPager, because the tabs are built from the
        // adapter's page titles.
        setUpViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);
        // With four pages and a limit of 3, every page stays within range of the current one, so
        // no tab fragment's view is torn down while the user switches tabs.
        viewPager.setOffscreenPageLimit(3);
        reduceMarginsInTabs(tabLayout, getResources().getInteger(R.integer.tabs_margin_ten));
        // Normal and selected text both get white, so the selected tab is not marked by its text
        // colour.
        tabLayout.setTabTextColors(Color.WHITE, Color.WHITE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cases fall through on purpose; each checks a different result code
        switch (requestCode)
        {
            // Example: requestCode 1010 with resultCode 66 fails the first three checks, falls
            // through to case 4 and shows tab 3, APPROVAL; resultCode 1010 shows tab 0, TEMPLATES.
            case 1010:
                if (resultCode == 1010)
                {
                    viewPager.setCurrentItem(0);
                }
            case 7:
                if (resultCode == 88)
                {
                    viewPager.setCurrentItem(0);
                }
            case 8:
                if (resultCode == 99)
                {
                    viewPager.setCurrentItem(0);
                }
            case 4:
                if (resultCode == 66)
                {
                    viewPager.setCurrentItem(3);
                }
                break;
        }
    }


    private void setUpViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // The order of these calls sets the tab indices: 0 TEMPLATES, 1 RECIPIENTS, 2 ACTIVITY, 3
        // APPROVAL.
        adapter.addFragment(new AchManualTemplatesFragment(), "TEMPLATES");
        adapter.addFragment(new AchManualRecipientsFragment(), "RECIPIENTS");
        adapter.addFragment(new AchManualActivityFragment(), "ACTIVITY");
        adapter.addFragment(new AchManualApprovalFragment(), "APPROVAL");
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(adapterPos);
    }

    /**
     * The two lists run in parallel, and addFragment appends to both, so one position picks a
     * fragment and its title; the page count is the fragment list's size.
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
