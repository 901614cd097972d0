/*
 * Sub-user management screen that inflates its layout into the container inherited from
 * NavigationActivity and shows two tabbed fragment pages, sub users and activity report, in a
 * ViewPager. setUpViewPager must run before tabLayout.setupWithViewPager, because the tabs are
 * built from the pager adapter's titles. A touch outside a focused EditText clears its focus and
 * hides the keyboard. onActivityResult routes results from started activities: result 3001 for
 * request 300 tells the first page to show account access, and result 4001 moves the pager back to
 * its first page.
 */
package com.ixbebex.arya3.screens.subusermanagement;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixbebex.arya3.R;
import com.ixbebex.arya3.screens.sidemenu.NavigationActivity;

import java.util.ArrayList;
import java.util.List;

public class MainSubUserManagement extends NavigationActivity implements ViewPager.OnPageChangeListener {

    private ViewPagerAdapter adapter;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated with a null parent and attachToRoot false, then added to
        // activityContainer at index 0 so it comes first among that container's children.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = null;
        if (inflater != null) {
            contentView = inflater.inflate(R.layout.activity_main_sub_user_management, null, false);
        }
        activityContainer.addView(contentView, 0);

        if (contentView != null) {
            viewPager = contentView.findViewById(R.id.viewPager);
        }
        setUpViewPager(viewPager);

        if (contentView != null) {
            tabLayout = contentView.findViewById(R.id.tabLayout);
        }
        tabLayout.setupWithViewPager(viewPager);
        // 30 is written as both the left and right margin, in pixels, of each tab view.
        reduceMarginsInTabs(tabLayout, 30);

        // The same white is used for the normal and selected states, so text color does not tell
        // selected tabs apart.
        tabLayout.setTabTextColors(Color.parseColor("#ffffff"), Color.parseColor("#ffffff"));
    }

    /**
     * The order of the fragments here fixes the page index; onActivityResult relies on the sub
     * users fragment being at position 0.
     */
    private void setUpViewPager(ViewPager viewPager){
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new SubUserManagementSubUsersFragment(),"SUB USERS");
        adapter.addFragment(new SubUserManagementActivityReportFragment(),"ACTIVITY REPORT");
        viewPager.setAdapter(adapter);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is checked, so the keyboard hides at the start of a touch outside the
        // field. The event's raw coordinates are tested against the field's global visible
        // rectangle.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int)event.getRawX(), (int)event.getRawY())) {
                    v.clearFocus();
                    Log.i("LoginActivity", "(error!=null) : " + "1234546789");
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        // The event is always passed on, so the touch still reaches the view under it after the
        // keyboard is hidden.
        return super.dispatchTouchEvent( event );
    }


    /**
     * All three page-change callbacks have empty bodies.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * to reduce the margins in tab layout
     */

    private static void reduceMarginsInTabs(TabLayout tabLayout, int marginOffset) {

        // The tab layout's first child is treated as the strip holding one view per tab. If that
        // child is not a ViewGroup, nothing changes.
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
            // The margins were changed in place on the existing layout params, so a new layout
            // pass is requested for them to take effect.
            tabLayout.requestLayout();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // instantiateItem returns the fragment already attached at position 0 when there is one,
        // so showAccountsAccess runs on that existing instance. The cast holds because
        // setUpViewPager adds SubUserManagementSubUsersFragment first.
        if (requestCode == 300 && resultCode == 3001) {
            ((SubUserManagementSubUsersFragment) adapter.instantiateItem(viewPager, 0)).showAccountsAccess();
        } else if (requestCode == 400 && resultCode == 4000) {
            Log.i(TAG, "RESULT CODE IS: 4000");
        } else {
            // Result 4001 is acted on for any request code not matched above, and every other
            // result is only logged.
            if (resultCode == 4001) {
                Log.i(TAG, "RESULT CODE IS: 4001");
                viewPager.setCurrentItem(0);
                viewPager.setAdapter(adapter);
            } else {
                Log.i(TAG, "RESULT CODE IS: NOTHING");
            }
        }
    }


    /**
     * Keeps fragments and titles in two parallel lists that addFragment keeps the same length, so
     * one position indexes both. getItem returns the instance built in setUpViewPager instead of
     * creating a new one.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentListTitle = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title){
            mFragmentList.add(fragment);
            mFragmentListTitle.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentListTitle.get(position);
        }
    }
}
