/*
 * Hosts the wire-transfer screens as tabs inside the NavigationActivity container. onCreate
 * inflates its layout into activityContainer and builds a ViewPager whose adapter holds SEND WIRE,
 * RECIPIENTS and ACTIVITIES, with APPROVALS between the last two only when the logged-in user's
 * wire configuration enables checker-maker. It then links the TabLayout to that pager.
 * onActivityResult maps request and result codes from child screens to the tab to show and, for
 * edit flows, passes data held in static fields to the SEND WIRE fragment. The static adapter and
 * edit fields are shared by every instance of this class.
 */
package com.ixbebex.arya3.screens.cms.wire;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixbebex.arya3.R;
import com.ixbebex.arya3.screens.sidemenu.NavigationActivity;
import com.ixbebex.arya3.screens.user.LoginActivity;
import com.ixbebex.arya3.serverobjects.wirerecipientlistresponse.WireRecipientResponseData;
import com.ixbebex.arya3.serverobjects.wiresactivitiesresponse.WireActivitiesResponseData;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class WiresActivity extends NavigationActivity implements ViewPager.OnPageChangeListener {

    private TabLayout tabLayout;

    private ViewPager viewPager;
    public SendWireFragment sendWireFragment;

    public WireRecipentsFragment wireRecipentsFragment;
    public WireActivitiesFragment wireActivitiesFragment;
    public WireApprovalsFragment wireApprovalsFragment;
    public WireHistoryFragment wireHistoryFragment;

    /**
     * Static so result handling can reach the live pages; each onCreate replaces it with a new
     * adapter.
     */
    public static ViewPagerAdapter adapter;
    /**
     * Never assigned here, so it keeps its default of 0 and the pager opens on SEND WIRE.
     */
    private int adapterPos;

    /**
     * Activity being edited; onCreate clears it, and the 3000 handler forwards it to SEND WIRE
     * only when it is non-null.
     */
    public static WireActivitiesResponseData editWireActivityData = null;
    /**
     * Recipient being edited; the 1675 result forwards it to SEND WIRE, and unlike the activity
     * data onCreate does not clear it.
     */
    public static WireRecipientResponseData editWireRecipientData = null;
    /**
     * Row position read from this activity's own launch extras in the 3000 handler and passed on
     * to editWire.
     */
    public int pos = 0;

    /**
     * The TabLayout's first child is the strip holding one view per tab; each tab view that has
     * margin params gets marginOffset on its left and right, and requestLayout makes the new
     * margins take effect.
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

        // requireNonNull throws at once if the inflater service is unavailable instead of failing
        // later on inflate.
        LayoutInflater inflater = Objects.requireNonNull((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        @SuppressLint("InflateParams") View addContentView = inflater.inflate(R.layout.activity_wires, null, false);
        // Inserting at index 0 puts the wire layout first among the container's children.
        activityContainer.addView(addContentView, 0);

        if (addContentView != null) {
            viewPager = addContentView.findViewById(R.id.viewPagerWire);
            tabLayout = addContentView.findViewById(R.id.tabLayoutWire);
        }

        editWireActivityData = null;

        setUpViewPager(viewPager);

        tabLayout.setupWithViewPager(viewPager);

        // Keeps up to three pages on each side of the current one, so with at most four tabs every
        // fragment stays created.
        viewPager.setOffscreenPageLimit(3);

        reduceMarginsInTabs(tabLayout, getResources().getInteger(R.integer.tabs_margin_ten));

        // Selected and unselected text use the same color, so selection does not change the tab
        // text color.
        tabLayout.setTabTextColors(Color.WHITE, Color.WHITE);


        if (getIntent().hasExtra("from")) {
            getIntent().getIntExtra("from", 11);
            // Index 3 is ACTIVITIES when APPROVALS exists; with three tabs ViewPager clamps the
            // index to the last page, which is ACTIVITIES as well.
            viewPager.setCurrentItem(3);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any exception during result handling is printed and swallowed, so a bad result cannot
        // crash the screen.
        try {
            // Page indexes depend on the tab set: with APPROVALS, 2 is APPROVALS and 3 is
            // ACTIVITIES; without it, 2 is ACTIVITIES, and ViewPager clamps higher indexes such as
            // 4 to the last page.
            switch (requestCode) {
                case 900:
                    if (resultCode == 18000) {
                        viewPager.setCurrentItem(0);
                    }
                    break;
                case 1100:
                    if (resultCode == 11000) {
                        viewPager.setCurrentItem(0);
                    }
                    if (resultCode == 60000) {
                        finish();
                    }
                    break;
                case 1200:
                    if (resultCode == 12000) {
                        viewPager.setCurrentItem(0);
                    }
                    break;
                case 1400:
                    if (resultCode == 14000) {
                        viewPager.setCurrentItem(2);
                    }
                    if (resultCode == 17000) {
                        viewPager.setCurrentItem(3);
                    }
                    break;
                case 1500:
                    if (resultCode == 15000) {
                        viewPager.setCurrentItem(1); // recipients
                    } else if (resultCode == 1675) {
                        viewPager.setCurrentItem(0);
                        if (editWireRecipientData != null) {
                            ((SendWireFragment) adapter.instantiateItem(viewPager, 0)).editRecipientWire(editWireRecipientData);
                        }
                    }
                    break;
                case 1700:
                    if (resultCode == 17000) {
                        viewPager.setCurrentItem(3);
                    }
                    break;
                case 1800:
                    if (resultCode == 18000) {
                        viewPager.setCurrentItem(3);
                    }
                    if (resultCode == 15000) {
                        viewPager.setCurrentItem(3);
                    }
                    break;

                case 1900:
                    if (resultCode == 19000) {
                        viewPager.setCurrentItem(4);
                    }
                    break;
                case 2000:
                    if (resultCode == 20000) {
                        viewPager.setCurrentItem(4);
                    }
                    if (resultCode == 15000) {
                        viewPager.setCurrentItem(4);
                    }
                    break;
                case 3000:
                    if (resultCode == 30000 || resultCode == 300000) {
                        viewPager.setCurrentItem(0);
                        Bundle bundle = getIntent().getExtras();
                        if (bundle != null) {
                            // getInt returns 0 when the launch intent has no "pos" extra.
                            pos = bundle.getInt("pos");
                        }
                        if (data != null) {
                            data.getStringExtra("formActivities");
                            if (editWireActivityData != null) {
                                ((SendWireFragment) adapter.instantiateItem(viewPager, 0)).editWire(editWireActivityData, pos);
                            }
                        }
                    }
                    break;
                case 4000:
                    if (resultCode == 40000) {
                        viewPager.setCurrentItem(2);
                    }
                    if (resultCode == 15000) {
                        viewPager.setCurrentItem(1);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The order of addFragment calls sets each tab's index.
     */
    private void setUpViewPager(ViewPager viewPager) {
        sendWireFragment = new SendWireFragment();
        wireApprovalsFragment = new WireApprovalsFragment();
        wireRecipentsFragment = new WireRecipentsFragment();
        wireActivitiesFragment = new WireActivitiesFragment();
        wireHistoryFragment = new WireHistoryFragment();

        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(sendWireFragment, "SEND WIRE");
        adapter.addFragment(wireRecipentsFragment, "RECIPIENTS");
        // Adding APPROVALS only when checker-maker is on shifts ACTIVITIES from index 2 to 3.
        if (LoginActivity.loginResponse != null && LoginActivity.loginResponse.getResponseData() != null &&
                LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getWireTransfer().isCheckerMaker()) {
            adapter.addFragment(wireApprovalsFragment, "APPROVALS");
        }
        adapter.addFragment(wireActivitiesFragment, "ACTIVITIES");
        viewPager.setAdapter(adapter);

        viewPager.setCurrentItem(adapterPos);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Page adapter backed by two parallel lists, where index i in both gives the fragment and
     * title of tab i.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentListTitle = new ArrayList<>();

        public ViewPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when no fragment for the position is attached
            // yet, so each stored instance is reused.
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
            // setupWithViewPager reads tab labels from here.
            return mFragmentListTitle.get(position);
        }
    }
}
