/*
 * Hosts an account's transaction screen as tabs in a ViewPager: an activity tab and, for some
 * users, a statements tab. onCreate copies the launching intent's extras into fields, sets the
 * global transaction view type from a stored preference, and builds the tabs; ViewPagerAdapter
 * later packs those fields into the activity fragment's arguments. The adapter's instantiateItem
 * keeps the two fragment fields pointing at the live fragments, and onPageSelected uses them to
 * pause and resume those fragments as the page changes. A touch outside a focused text field
 * clears its focus and hides the keyboard.
 */
package com.ixbebex.arya3.screens.accounts;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixbebex.arya3.BaseActivity;
import com.ixbebex.arya3.R;
import com.ixbebex.arya3.screens.enums.TransactionType;
import com.ixbebex.arya3.screens.user.LoginActivity;
import com.ixbebex.arya3.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class AccountTransactionsActivity extends BaseActivity implements ViewPager.OnPageChangeListener    {
    private static final String TAG = AccountTransactionsActivity.class.getSimpleName();
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Values copied from intent extras in getIntentData and forwarded to the activity fragment's
     * arguments.
     */
    private String productName, accountNumber, accounType, accountCategory, availableBalance, lastStatementDate, interestPaidYTD, interestRate, FlexiAmount;
    private String modalSelected;
    private AccountTransactionsActivityFragment accountTransactionsActivityFragment;
    private AccountTransactionsStatementsFragment accountTransactionsStatementsFragment;
    private Toolbar toolbar;
    /**
     * Defaults used when the intent lacks the from or selectedItem extras; either way the value is
     * forwarded unchanged to the activity fragment.
     */
    private int from = 10;
    private int selectedCUAccountItem = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate: ");
        setContentView(R.layout.activity_account_transactions);
        // The keyboard starts hidden even if a text field takes focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Extras are read before the pager is built because getItem copies these fields into
        // fragment arguments.
        getIntentData();
        this.toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        // The modalViewSelected key in the private preferences file named TAG picks one of three
        // transaction views, matched ignoring case; any other value leaves
        // CommonUtil.transactionType as it was.
        SharedPreferences pref = getApplicationContext().getSharedPreferences("TAG", 0); // 0 - for private mode
        String modalViewSelected1 = pref.getString("modalViewSelected", null);
        // When no view was stored, getString returns null, the first comparison throws, and the
        // catch keeps the previous transaction type.
        try {
            if (modalViewSelected1.equalsIgnoreCase("basicView")) {
                CommonUtil.transactionType = TransactionType.Basic;

            }
            if (modalViewSelected1.equalsIgnoreCase("detailedView")) {

                CommonUtil.transactionType = TransactionType.Detailed;
            }
            if (modalViewSelected1.equalsIgnoreCase("standardView")) {
                CommonUtil.transactionType = TransactionType.Standard;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.viewPager = findViewById(R.id.viewPager);
        this.viewPager.setOnPageChangeListener(this);
        setUpViewPager(viewPager);
        this.tabLayout = findViewById(R.id.tabLayout);
        this.tabLayout.setupWithViewPager(viewPager);
        // The same color is given for normal and selected tabs, so the tab text does not change
        // color on selection.
        this.tabLayout.setTabTextColors(Color.parseColor("#ffffff"), Color.parseColor("#ffffff"));

        resetDisconnectTimer();

    }

    private void getIntentData() {
        Intent intent = getIntent();
        accountNumber = intent.getStringExtra("accNo");
        accountCategory = intent.getStringExtra("accCategory");
        accounType = intent.getStringExtra("accType");
        availableBalance = intent.getStringExtra("availableBalance");
        productName = intent.getStringExtra("productName");
        lastStatementDate = intent.getStringExtra("lastPaymentDate");
        interestPaidYTD = intent.getStringExtra("interestPaidYTD");
        interestRate = intent.getStringExtra("interestRate");
        FlexiAmount = intent.getStringExtra("FlexiAmount");
        Log.d("SSSS", intent.getStringExtra("FlexiAmount") + "");
        // Missing string extras become null, while from and selectedItem are read only when
        // present so their defaults survive.
        if (intent.hasExtra("from")) {
            from = intent.getIntExtra("from", 10);
        }

        if (intent.hasExtra("selectedItem")) selectedCUAccountItem = intent.getIntExtra("selectedItem", -1);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void setUpViewPager(ViewPager viewPager) {
        final ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());

        // The tabs depend on the logged-in user: a CUMember in the US gets only ACTIVITY, any
        // other US user gets ACTIVITY and STATEMENTS, and users outside the US get only ACTIVITY.
        // LoginActivity.loginResponse must already be set.
        if (LoginActivity.loginResponse.getResponseData().getCustomerRole().equalsIgnoreCase("CUMember")
                && LoginActivity.loginResponse.getResponseData().getGeo().equalsIgnoreCase("US")) {

            // Fragments added here only set the page count and titles; getItem builds fresh
            // instances for each position.
            viewPagerAdapter.addFragment(new AccountTransactionsActivityFragment(this), "ACTIVITY");
            viewPager.setAdapter(viewPagerAdapter);

        } else {
            viewPagerAdapter.addFragment(new AccountTransactionsActivityFragment(this), "ACTIVITY");

            if (LoginActivity.loginResponse.getResponseData().getGeo().equalsIgnoreCase("US")) {
                viewPagerAdapter.addFragment(new AccountTransactionsStatementsFragment(this), "STATEMENTS");
            }
            viewPager.setAdapter(viewPagerAdapter);
        }
    }

    /**
     * Has the public void (View) shape that a layout onClick attribute needs, and simply closes
     * the screen.
     */
    public void leftArrowActionBarButton(View view) {
        finish();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Sets equal left and right margins on each tab by reaching into the TabLayout's first child,
     * the strip that holds the tab views. Tab views whose layout params carry no margins are
     * skipped, and a layout pass is requested so the change shows.
     */
    public static void reduceMarginsInTabs(TabLayout tabLayout, int marginOffset) {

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
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the start of a touch is checked: if an EditText has focus and the touch lands
        // outside its on-screen bounds, focus is cleared and the keyboard hidden, and the event is
        // still dispatched normally afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    v.clearFocus();
                    Log.i(TAG, "(error!=null) : 1234546789");
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }

        return super.dispatchTouchEvent(ev);
    }


    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int i) {
        // Page 1 is the statements tab, and showing it pauses both fragments; returning to page 0
        // resumes only the activity fragment.
        if (i == 1) {
            accountTransactionsStatementsFragment.onPauseFragment();
            accountTransactionsActivityFragment.onPauseFragment();
        } else if (i == 0) {

            accountTransactionsActivityFragment.onResumeFragment();
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }


    /**
     * Pager adapter whose count and titles come from addFragment, while the fragments actually
     * shown are built in getItem.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentListTitle = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public Fragment getItem(int position) {
            // Each call builds a new Bundle from the activity's fields; only the activity fragment
            // receives it, and the statements fragment gets no arguments.
            Bundle bundle = new Bundle();
            bundle.putString("interestRate", interestRate);
            bundle.putString("accNo", accountNumber);
            bundle.putString("accType", accounType);
            bundle.putString("accCategory", accountCategory);
            bundle.putString("availableBalance", availableBalance);
            bundle.putString("productName", productName);
            bundle.putString("lastStatementDate", lastStatementDate);
            bundle.putString("interestPaidYTD", interestPaidYTD);
            bundle.putInt("from", from);
            bundle.putInt("selectedItem", selectedCUAccountItem);
            bundle.putString("FlexiAmount",FlexiAmount);

            switch (position) {
                case 0:
                    accountTransactionsActivityFragment = new AccountTransactionsActivityFragment(AccountTransactionsActivity.this);
                    accountTransactionsActivityFragment.setArguments(bundle);
                    return accountTransactionsActivityFragment;
                case 1:
                    accountTransactionsStatementsFragment = new AccountTransactionsStatementsFragment(AccountTransactionsActivity.this);
                    return accountTransactionsStatementsFragment;

            }
            // Positions past 1 have no fragment.
            return null;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The super call reuses any fragment the FragmentManager already holds for this
            // position and calls getItem only when none exists. The fields are therefore refreshed
            // here so onPageSelected points at the live instances, including after a restore.
            Object item = super.instantiateItem(container, position);
            if (item instanceof AccountTransactionsActivityFragment) {
                accountTransactionsActivityFragment = (AccountTransactionsActivityFragment) item;
            } else if (item instanceof AccountTransactionsStatementsFragment) {
                accountTransactionsStatementsFragment = (AccountTransactionsStatementsFragment) item;
            }
            return item;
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

    public void resetDisconnectTimer() {
    }
}
