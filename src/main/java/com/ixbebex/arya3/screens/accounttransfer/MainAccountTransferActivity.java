/*
 * Hosts the transfer screens as ViewPager tabs inside NavigationActivity's activityContainer.
 * setUpViewPager builds the tabs from the static login response. Transfer is first, Scheduled
 * depends on geography and configuration, and Recipients depends on privileges, so there are one
 * to three tabs. onActivityResult maps request and result code pairs from AccountTransferUtil to
 * the tab index to show. dispatchTouchEvent hides the soft keyboard when a touch lands outside the
 * focused EditText.
 */
package com.ixbebex.arya3.screens.accounttransfer;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixbebex.arya3.R;
import com.ixbebex.arya3.dto.AccountTransferRecipientsData;
import com.ixbebex.arya3.screens.sidemenu.NavigationActivity;
import com.ixbebex.arya3.screens.user.LoginActivity;

import java.util.ArrayList;
import java.util.List;

public class MainAccountTransferActivity extends NavigationActivity implements ViewPager.OnPageChangeListener {

    private static final String TAG = MainAccountTransferActivity.class.getSimpleName();
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private AccountTransferFragment accountTransferFragment;
    private AccountTransferRecipientsFragment accountTransferRecipientsFragment;
    private AccountTransferScheduledFragment accountTransferScheduledFragment;
    /**
     * Initial tab index, 0 unless the intent carries the ADAPTERPOSITION extra.
     */
    private int adapterPos;
    AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = null;
        if (inflater != null) {
            view = inflater.inflate(R.layout.activity_main_account_transfer, null, false);
        }

        // The inflated layout is inserted at index 0 of the container supplied by
        // NavigationActivity.
        activityContainer.addView(view, 0);
        if (view != null) {
            viewPager = view.findViewById(R.id.account_transfer_viewPager);
        }

        if (getIntent().hasExtra(AccountTransferUtil.ADAPTERPOSITION)) {
            adapterPos = getIntent().getIntExtra(AccountTransferUtil.ADAPTERPOSITION, 0);
        }
        // Checked after ADAPTERPOSITION, so "fromRecipientDetails" wins and forces the first tab
        // when both extras are present.
        if (getIntent().hasExtra("fromRecipientDetails")) {
            adapterPos = 0;
        }
        // adapterPos must be final before this call, because setUpViewPager applies it right after
        // setting the adapter.
        setUpViewPager(viewPager);

        if (view != null) {
            tabLayout = view.findViewById(R.id.tabLayout);
        }
        // Run after the adapter is set, so the tabs take their titles from
        // ViewPagerAdapter.getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        // Must follow setupWithViewPager, because reduceMarginsInTabs only changes tab views that
        // already exist.
        reduceMarginsInTabs(tabLayout, getResources().getInteger(R.integer.tabs_margin_twenty));
        tabLayout.setTabTextColors(ContextCompat.getColor(this, android.R.color.white), ContextCompat.getColor(this, android.R.color.white));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "onActivityResult invoked: " + requestCode + " Result Code: " + resultCode);

        // Tab indexes follow the order setUpViewPager adds tabs: 0 is Transfer, 1 is Scheduled
        // when present, and 2 is Recipients when Scheduled is also present.
        if (requestCode == AccountTransferUtil.RECIPIENT_DETAILS_REQUEST_CODE) {
            if (resultCode == AccountTransferUtil.RECIPIENT_SEND_MONEY_RESULT_CODE && data != null) {
                Log.i(TAG, "Setting view pager selection to 0");
                AccountTransferUtil.selectedRecipient = data.getParcelableExtra(AccountTransferUtil.BENEFICIARYACCOUNT);
                viewPager.setCurrentItem(0);
            } else if (resultCode == AccountTransferUtil.RECIPIENT_DELETE_RESULT_CODE) {
                Log.i(TAG, "Delete recipient result code");
                viewPager.setCurrentItem(2);
            } else if (resultCode == AccountTransferUtil.RECIPIENT_DETAILS_BACK_RESULT_CODE) {
                Log.i(TAG, "Delete recipient back code");
                viewPager.setCurrentItem(2);
            }


        } else if (requestCode == AccountTransferUtil.ADD_RECIPIENT_REQUEST_CODE && resultCode == AccountTransferUtil.ADD_RECIPIENT_RESULT_CODE) {
            Log.i(TAG, "onActivityResult: From Add or Delete recipient");
            viewPager.setCurrentItem(2);
        } else if (requestCode == AccountTransferUtil.RECIPIENT_SEARCH_REQUEST_CODE && resultCode == AccountTransferUtil.RECIPIENT_SEARCH_RESULT_CODE) {
            Log.i(TAG, "onActivityResult: From Search recipient");

            viewPager.setCurrentItem(2);
        } else if (requestCode == AccountTransferUtil.ADD_RECIPIENT_SOMEONEELSE_REQUEST_CODE && resultCode == AccountTransferUtil.ADD_RECIPIENT_RESULT_CODE) {
            viewPager.setCurrentItem(0);
        } else if (requestCode == AccountTransferUtil.ACCOUNT_TRANSFER_DETAILS_REQUEST_CODE) {
            if (resultCode == AccountTransferUtil.ACCOUNT_TRANSFER_DETAILS_DELETE_RESULT_CODE || resultCode ==AccountTransferUtil.ACCOUNT_TRANSFER_DETAILS_RESULT_CODE) {

                viewPager.setCurrentItem(1);
            }
        } else if (requestCode == AccountTransferUtil.RECIPIENT_ADAPTER_REQUEST_CODE) {
            if (resultCode == AccountTransferUtil.RECIPIENT_DETAILS_BACK_RESULT_CODE) {
                viewPager.setCurrentItem(0);
            }
        }


        // Runs after the chain for any request code. For example, request 99 with result 300 and
        // data still stores the recipient and shows tab 0; for request 100 it repeats the step
        // above.
        if (resultCode == AccountTransferUtil.RECIPIENT_SEND_MONEY_RESULT_CODE && data != null) {
            Log.i(TAG, "Setting view pager selection to 0");
            AccountTransferUtil.selectedRecipient = data.getParcelableExtra(AccountTransferUtil.BENEFICIARYACCOUNT);
            viewPager.setCurrentItem(0);
        }


    }

    /**
     * Needs LoginActivity.loginResponse to be set, since every check reads it. The Scheduled tab
     * is always added when geo is "US"; elsewhere it appears only if inter-bank future-date
     * transfer is available. Recipients appears if either third-party transfer privilege is true,
     * otherwise accountTransferRecipientsFragment stays null.
     */
    private void setUpViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        accountTransferFragment = new AccountTransferFragment();
        accountTransferScheduledFragment = new AccountTransferScheduledFragment();
        adapter.addFragment(accountTransferFragment, getResources().getString(R.string.transfer));
        if(!LoginActivity.loginResponse.getResponseData().getGeo().equals("US")) {
            if(LoginActivity.loginResponse.getResponseData().getSystemConfiguration().getPagewiseConfig().getInterBankTransfer().isFutureDateTransferAvailable()) {
                adapter.addFragment(accountTransferScheduledFragment, getResources().getString(R.string.scheduled));
            }
        }
        else
        {
            adapter.addFragment(accountTransferScheduledFragment, getResources().getString(R.string.scheduled));
        }
        if(LoginActivity.loginResponse.getResponseData().getPrivileges().getUserViews().getPayments().getThirdPartyTransfer()||LoginActivity.loginResponse.getResponseData().getPrivileges().getUserViews().getBusinessServices().getBusinessThirdPartyTransfer()) {
            accountTransferRecipientsFragment = new AccountTransferRecipientsFragment();
            adapter.addFragment(accountTransferRecipientsFragment, getResources().getString(R.string.recipients));
        }
        viewPager.setAdapter(adapter);
        // Applied after setAdapter so the index refers to the pages just added.
        viewPager.setCurrentItem(adapterPos);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // no need to add any implementation
    }

    @Override
    public void onPageSelected(int position) {
        // no need to add any implementation
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // no need to add any implementation
    }

    /**
     * On ACTION_DOWN, the focused EditText's on-screen rectangle is compared with the touch's raw
     * screen position. Both use screen coordinates, so they are comparable. For example, a field
     * spanning y 200 to 320 and a touch at y 600 clears focus and hides the keyboard. The event is
     * still passed to super, so the tap reaches its target.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    v.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Keeps fragments and titles in two parallel lists at matching indexes. The order of
     * addFragment calls is the tab order.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentListTitle = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance created in setUpViewPager rather than building a new one.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * Adding to both lists together keeps each title at its fragment's index.
         */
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
     * Treats the TabLayout's first child as the strip holding the tab views. If that child is not
     * a ViewGroup, nothing changes. Each tab gets marginOffset pixels on its left and right, so
     * with 20 two neighbouring tabs are 40 pixels apart.
     */
    private static void reduceMarginsInTabs(TabLayout tabLayout, int marginOffset) {

        View tabStrip = tabLayout.getChildAt(0);
        if (tabStrip instanceof ViewGroup) {
            ViewGroup tabStripGroup = (ViewGroup) tabStrip;
            for (int i = 0; i < ((ViewGroup) tabStrip).getChildCount(); i++) {
                View tabView = tabStripGroup.getChildAt(i);
                // Only tabs whose layout params support margins are changed. The others keep their
                // spacing.
                if (tabView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) tabView.getLayoutParams()).leftMargin = marginOffset;
                    ((ViewGroup.MarginLayoutParams) tabView.getLayoutParams()).rightMargin = marginOffset;
                }
            }

            // The margins were edited in place, so a new layout pass is requested to apply them.
            tabLayout.requestLayout();
        }
    }


}
