/*
 * Hosts the mail screen inside the navigation activity's container as three swipeable tabs:
 * Compose, Messages and Trash. The intent extra "PROFILEACTIVITY" picks the starting tab. Results
 * from launched activities and calls to moveToOtherTab switch tabs later. Tab changes are recorded
 * in the static MailUtil.PRESENT_FRAGMENT, which other mail code can read. Selecting the Messages
 * tab forces that fragment to reload by calling its onResume directly.
 */
package com.ixbebex.arya3.screens.mail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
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

public class MainMailActivity extends NavigationActivity implements ViewPager.OnPageChangeListener {

    private ViewPager viewPagerMail;
    private TabLayout tabLayoutMail;

    private ViewPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater) Objects.requireNonNull(getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        @SuppressLint("InflateParams") View container = inflater.inflate(R.layout.activity_main_mail, null, false);

        // Index 0 places the mail layout before any views already in the container supplied by
        // NavigationActivity.
        activityContainer.addView(container, 0);

        viewPagerMail = container.findViewById(R.id.viewPager_mail);
        tabLayoutMail = container.findViewById(R.id.tabLayout_mail);


        // The adapter has to be set before setupWithViewPager, so the tabs are built from its
        // three page titles.
        setUpViewPager(viewPagerMail);
        tabLayoutMail.setupWithViewPager(viewPagerMail);
        // A limit of 2 keeps both neighbours of any page alive, so all three tab fragments stay in
        // memory while the user swipes.
        viewPagerMail.setOffscreenPageLimit(2);


        tabLayoutMail.setTabTextColors(Color.parseColor("#ffffff"), Color.parseColor("#ffffff"));
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void setUpViewPager(final ViewPager viewPager2) {

        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // The order added here fixes the tab indexes used below: 0 is Compose, 1 is Messages, 2 is
        // Trash.
        adapter.addFragment(new MailComposeFragment(), "COMPOSE");
        adapter.addFragment(new MailMessagesFragment(), "MESSAGES");
        adapter.addFragment(new MailTrashFragment(), "TRASH");


        viewPager2.setAdapter(adapter);

        {
            // This is set to 1 before the starting tab is chosen, whichever tab that turns out to
            // be.
            MailUtil.PRESENT_FRAGMENT = 1;
            // The extra true opens Compose (0). The extra false or absent opens Messages (1).
            if (getIntent().hasExtra("PROFILEACTIVITY")) {
                if (getIntent().getBooleanExtra("PROFILEACTIVITY", false)) {
                    viewPager2.setCurrentItem(0);
                } else {
                    viewPager2.setCurrentItem(1);
                }
            } else {
                viewPager2.setCurrentItem(1);
            }
        }


        // The listener is added after the starting tab is set, so that first selection does not
        // trigger the Messages reload below.
        viewPager2.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                if (i == 1) {
                    // With FragmentPagerAdapter, instantiateItem returns the fragment already
                    // attached for page 1, so this cast needs Messages to stay at index 1.
                    MailMessagesFragment mailMessagesFragment = (MailMessagesFragment) viewPager2.getAdapter().instantiateItem(viewPager2, 1);
                    mailMessagesFragment.onResume();
                    viewPager2.getAdapter().notifyDataSetChanged();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        ViewCompat.setNestedScrollingEnabled(viewPager2, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both codes must match to show Messages. The next branch uses OR, so request 400 with any
        // result, or result 4000 after any other request, switches to Compose.
        if (requestCode == 234 && resultCode == 235) {
            viewPagerMail.setCurrentItem(1);
            MailUtil.PRESENT_FRAGMENT = 1;
            adapter.notifyDataSetChanged();
        } else if (requestCode == 400 || resultCode == 4000) {

            viewPagerMail.setCurrentItem(0);
            MailUtil.PRESENT_FRAGMENT = 0;
        }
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
     * fragmentList and fragmentTitleList are parallel lists: entry i of each belongs to the same
     * page, and addFragment keeps them aligned.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {

        List<Fragment> fragmentList = new ArrayList<>();
        List<String> fragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {

            // Each page fragment receives the pager's view id under "VIEWPAGERID" so it can locate
            // the pager it lives in.
            Bundle args = new Bundle();
            args.putInt("VIEWPAGERID", R.id.viewPager_mail);
            fragmentList.get(i).setArguments(args);

            return fragmentList.get(i);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            fragmentList.add(fragment);
            fragmentTitleList.add(title);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return fragmentTitleList.get(position);
        }
    }

    //---------------------------------------------------------------- move to other tab -----------------------------------------------------------//
    public void moveToOtherTab(int tabNo) {
        // Only tab 1 is handled. Any other number leaves the current tab unchanged.
        if (tabNo == 1) {
            viewPagerMail.setCurrentItem(1);
            adapter.notifyDataSetChanged();
        }
    }

    // _______________________________hidekeyboard on touch outside edittext______________________________________________________
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Only the initial ACTION_DOWN is checked. Raw coordinates and the global visible rect are
        // both screen-based, so a tap outside the focused EditText's visible area clears its focus
        // and hides the keyboard.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    v.clearFocus();

                    Log.i("LoginActivity", "(error!=null) : " + 1234546789);
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        // The event is always passed on, so the keyboard is hidden and the tap still reaches its
        // target.
        return super.dispatchTouchEvent(ev);
    }




}
