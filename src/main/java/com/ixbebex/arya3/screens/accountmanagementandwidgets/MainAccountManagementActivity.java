/*
 * Hosts a two-tab screen, ACCOUNT MANAGEMENT and WIDGETS, inside the container inherited from
 * NavigationActivity. The inflated layout is added to activityContainer, the TabLayout is linked
 * to the ViewPager, and then the adapter is filled and attached, so the tabs take their labels
 * from the adapter's page titles. After setup, the tab margins are adjusted. The activity
 * implements ViewPager.OnPageChangeListener, but all three of its callbacks are empty.
 */
package com.ixbebex.arya3.screens.accountmanagementandwidgets;

import android.content.Context;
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

public class MainAccountManagementActivity extends NavigationActivity implements ViewPager.OnPageChangeListener {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    //region onCreate
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflating with a null root and attach=false means the XML root's layout params are
        // ignored and the container's defaults apply when the view is added.
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView;
        if (inflater != null) {
            contentView = inflater.inflate(R.layout.activity_main_account_management, null, false);
        } else {
            contentView = null;
        }
        // Index 0 places this content first among activityContainer's children.
        activityContainer.addView(contentView, 0);

        viewPager=findViewById(R.id.viewPagerAccountManagement);
        tabLayout=findViewById(R.id.tabLayoutAccountManagement);

        // Linking happens before the adapter exists; TabLayout picks up the adapter set later and
        // builds one tab per page title.
        tabLayout.setupWithViewPager(viewPager);
        // The same white is used for normal and selected states, so text colour does not mark the
        // selected tab.
        tabLayout.setTabTextColors(Color.parseColor("#ffffff"), Color.parseColor("#ffffff"));

        setUpViewpager(viewPager);
        // Runs after the adapter is set so the tab views already exist; the margin is in raw
        // pixels, not dp.
        reduceMarginsInTabs(tabLayout,30);

    }
    //endregion

    //region setUpViewpager
    private void setUpViewpager(ViewPager viewPager)
    {
        // Pages are added in order: index 0 is account management and index 1 is widgets, which
        // also fixes the tab order.
        ViewPagerAdapter adapter=new ViewPagerAdapter(getSupportFragmentManager());

        adapter.addFragment(new AccountManagementFragment(),"ACCOUNT MANAGEMENT");
        adapter.addFragment(new AccountWidgetsFragment(),"WIDGETS");
        viewPager.setAdapter(adapter);
    }
    //endregion

    //region ViewPagerAdapter
    class ViewPagerAdapter extends FragmentPagerAdapter
    {
        private final List<Fragment> fragmentList=new ArrayList<>();
        private final List<String> titleList=new ArrayList<>();


        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance for the position instead of creating a new fragment.
            return fragmentList.get(position);
        }

        @Override
        public int getCount()
        {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            return titleList.get(position);
        }

        public void addFragment(Fragment fragment,String title)
        {
            fragmentList.add(fragment);
            titleList.add(title);
        }
    }
    //endregion

    //reduceMarginsInTabs
    private static void reduceMarginsInTabs(TabLayout tabLayout, int margin) {
        // Assumes the TabLayout's first child is the strip holding the tab views; if it is not a
        // ViewGroup, nothing is changed.
        View tabStrip = tabLayout.getChildAt(0);
        if (tabStrip instanceof ViewGroup) {
            ViewGroup tabStripGroup = (ViewGroup) tabStrip;
            for (int i = 0; i < tabStripGroup.getChildCount(); i++) {
                View tabView = tabStripGroup.getChildAt(i);
                // Example with margin 30: each tab gets 30 px on both sides, so adjacent tabs end
                // up 60 px apart.
                if (tabView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) tabView.getLayoutParams()).leftMargin = margin;
                    ((ViewGroup.MarginLayoutParams) tabView.getLayoutParams()).rightMargin = margin;
                }
            }
            // Needed because editing layout params in place does not trigger a new layout pass by
            // itself.
            tabLayout.requestLayout();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {   }

    @Override
    public void onPageSelected(int position) {   }

    @Override
    public void onPageScrollStateChanged(int state) {  }



}
