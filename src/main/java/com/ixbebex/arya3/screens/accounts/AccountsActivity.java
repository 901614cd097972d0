/*
 * Builds the accounts home screen inside the navigation shell and fills it from one encrypted
 * customer-inquiry request. onCreate inflates the layout and wires the section toggles, the promo
 * pager, the payments-due calendar and the notification popup, then shows a blocking progress
 * dialog and calls getAccountsData. The response callback stores the parsed inquiry in static
 * fields and fills the totals through loadTotalBalances. It then sorts each account into
 * favourite, deposit or loan lists by region and account type, and flattens those lists into one
 * list of header and account rows for a single adapter. Notifications collected in the same pass
 * drive the badge and the popup, the section lists are shared with the reorder screen through
 * StaticVariableAcccountsList, and the back key leads to a logout prompt.
 */
package com.ixbebex.arya3.screens.accounts;

import android.Manifest;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.SplashScreenActivity;
import com.ixbebex.arya3.ViewPagerAdapter;
import com.ixbebex.arya3.dto.AccountData;
import com.ixbebex.arya3.dto.AccountTotalBalancesData;
import com.ixbebex.arya3.dto.AccountsReorderData;
import com.ixbebex.arya3.screens.sidemenu.NavigationActivity;
import com.ixbebex.arya3.screens.user.LoginActivity;
import com.ixbebex.arya3.screens.user.PasswordSetupActivity;
import com.ixbebex.arya3.serverobjects.CustomerInquiry.CustomerInquiry;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.ConvertAmountToDecimal;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.utils.StaticVariableAcccountsList;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import devs.mulham.horizontalcalendar.HorizontalCalendar;
import devs.mulham.horizontalcalendar.model.CalendarEvent;
import devs.mulham.horizontalcalendar.utils.CalendarEventsPredicate;
import devs.mulham.horizontalcalendar.utils.HorizontalCalendarListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the pager listener itself so onPageSelected can move the highlighted indicator dot;
 * it depends on NavigationActivity for activityContainer, the notification view and the static
 * notifCount badge.
 */
public class AccountsActivity extends NavigationActivity implements ViewPager.OnPageChangeListener {

    /**
     * Five drawables shown as pager pages; the same count decides how many indicator dots
     * setUiPageViewController creates, so adding an image here also adds a dot.
     */
    private int[] mImageResources = {R.drawable.ic_location, R.drawable.hide_72, R.drawable.ic_heart_empty, R.drawable.ic_locked, R.drawable.ic_user};
    private ViewPagerAdapter mAdapter;

    private LinearLayout viewPagerLinearLayout;

    /**
     * Loaded once in onCreate and retargeted on every toggle, so the same pair animates whichever
     * panel is entering or leaving at that moment.
     */
    private AnimatorSet animatorSetIn, animatorSetOut;

    private LinearLayout ideasButtonLinearLayout;

    private RelativeLayout ideasRelativeLayout;

    private LinearLayout viewAllButtonLinearLayout;

    private LinearLayout calendarViewButtonLinearLayout;

    private RelativeLayout horizontalCalendarRelativeLayout;

    public static final String TAG = "AccountsActivity";
    protected View view;
    /**
     * Static so other screens can read the latest inquiry result; it is replaced each time
     * getAccountsData gets a response.
     */
    public static CustomerInquiry customerInquiry;
    RecyclerView recyclerViewFavoriteAcc, recyclerViewDepositAcc, recyclerViewLoanAcc;
    private RecyclerView recyclerViewCalendar;
    LinearLayout linearLayoutRecyclerViewIdeasViewAll;
    RelativeLayout layoutParentAccounts, layoutBillPayWizard;
    LinearLayout layoutFavorites, layoutDepositAccounts, layoutLoanAccounts, layoutShareAccounts, layoutPaymentsDue;
    TextView txtViewFavorites, txtViewDepositAccounts, txtViewLoanAccounts;
    View viewFav, viewDeposit, viewLoan;
    ImageButton imgBtnFavArrowUp, imgBtnFavArrowDown, imgBtnDepositAccArrowUp, imgBtnDepositAccArrowDown, imgBtnLoanAccArrowUp, imgBtnLoanAccArrowDown, btnFinish;
    /**
     * Shown in onCreate before the inquiry starts and dismissed only in getAccountsData's error or
     * response callback; aryaLogOut uses a local dialog of its own instead.
     */
    ProgressDialog progressDialog;
    String customerId;
    private ImageView[] dots;
    private int dotsCount;
    private LinearLayout pager_indicator;
    /**
     * Single adapter for every section's rows, built over allAcctList and cardButtonsList in
     * onCreate and refreshed in onResume and after the inquiry response.
     */
    AccountsAdapter accountsAdapter;
    Button searchAccounts;
    ViewPager intro_images;
    private int favIndex, depositIndex, loanIndex;
    Button addAll;
    HorizontalCalendar paymentsDueCalendar;
    /**
     * Flattened list of section header rows and account rows handed to accountsAdapter; it is
     * filled only by the inquiry callback, then published statically and cleared.
     */
    List<AccountsReorderData> allAcctList;
    /**
     * Lines shown in the list under the calendar; they are rebound unchanged whenever a date is
     * selected.
     */
    List<String> calendarEventList;
    /**
     * Per-section lists filled by the inquiry callback; the reorder button passes these same list
     * objects, not copies, through StaticVariableAcccountsList.
     */
    List<AccountData> dataFavAcctList, dataDepositAcctList, dataLoanAcctList, dataShareAccList;
    /**
     * Section codes written into each AccountData with setType by the inquiry callback: favAcc 0,
     * depositAcc 1, loanAcc 2.
     */
    private int favAcc = 0, depositAcc = 1, loanAcc = 2, shareAcc = 3;
    /**
     * Second parse of the same decoded reply, stored next to customerInquiry by the response
     * callback.
     */
    public static CustomerInquiry customerInquiryCopy;
    /**
     * Total-balance tiles filled by loadTotalBalances; each tile is hidden when its formatted
     * amount is empty or zero.
     */
    TextView textViewLoanAmount, textViewShareAmount, textViewDepositAmount;
    LinearLayout linearLayoutTotalBalancesAccountsActivity, linearLayoutDeposit, linearLayoutLoan, linearLayoutShare;
    RecyclerView recyclerViewTotalBalances;
    RecyclerViewTotalBalancesAdapter recyclerViewTotalBalancesAdapter;
    /**
     * Title and formatted balance pairs built by loadTotalBalances: DEPOSITS and LOANS for US
     * logins, plus SHARE for other regions.
     */
    List<AccountTotalBalancesData> totalBlancesList;
    /**
     * Starts empty and is handed to AccountsAdapter along with allAcctList.
     */
    ArrayList<String> cardButtonsList;
    View separatorView, separatorView1;
    Button btnReorderAccounts;
    /**
     * Days until password expiry, read from the login response; they stay 0 and "" when there is
     * no login response or reading it throws.
     */
    int daysBeforeExpiry = 0;
    String daysBeforeExpiryText = "";

    /**
     * Messages for the notification popup; its size sets the badge count and decides whether
     * tapping the notification icon opens anything.
     */
    ArrayList<NotificationsData> notifList = new ArrayList<>();

    /**
     * Order matters here: the layout is added to activityContainer before initViews, so the
     * activity-level findViewById calls can find its views, and the empty section lists and
     * allAcctList are created before getAccountsData, whose callback appends to them. The progress
     * dialog shown here stays up until that request answers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cardButtonsList = new ArrayList<>();
        // Any exception while reading the login response is printed, and the defaults 0 and ""
        // remain.
        try {
            if (LoginActivity.loginResponse != null) {
                daysBeforeExpiry = LoginActivity.loginResponse.getResponseData().getDaysBeforeExpiry();
                daysBeforeExpiryText = Integer.toString(daysBeforeExpiry);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The two extras mark arrivals from the side menu or from the change-password screen; on
        // those paths neither the PIN step nor the expiry warning is shown again.
        if (!getIntent().hasExtra("fromNavigation")) {
            if (!getIntent().hasExtra("fromChangePassword")) {
                // The PIN factor step runs only when the splash configuration exists and enables
                // login PIN.
                if (SplashScreenActivity.initResponse != null) {
                    if (SplashScreenActivity.initResponse.getMPinConfig().getIsLoginPinEnabled()) {
                        CommonUtil.getMPinFactor(AccountsActivity.this);
                    }
                }
            }
            if (!getIntent().hasExtra("fromChangePassword")) {
                if (LoginActivity.loginResponse != null) {
                    if (LoginActivity.loginResponse.getResponseData().getShowExpiryWarning()) {
                        if (LoginActivity.loginResponse != null) {
                            // With more than one day left, the dialog offers Do Now and Do Later;
                            // setCancelable(false) blocks back-key and outside-tap dismissal, so
                            // the user has to press one of the two buttons.
                            if (LoginActivity.loginResponse.getResponseData().getDaysBeforeExpiry() > 1) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(AccountsActivity.this);
                                builder.setMessage("Your password will expire in " + daysBeforeExpiryText + " days. To change your password go to Change Password");
                                builder.setCancelable(false);
                                builder.setNegativeButton("Do Now", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The extra tells PasswordSetupActivity it was opened from
                                        // this screen; the dialog closes itself when the button is
                                        // pressed.
                                        Intent accountsIntent = new Intent(AccountsActivity.this, PasswordSetupActivity.class);
                                        accountsIntent.putExtra("fromAccountsActivity", true);
                                        startActivity(accountsIntent);
                                    }
                                });
                                builder.setPositiveButton("Do Later", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                builder.show();
                            } else if (LoginActivity.loginResponse != null) {
                                if (LoginActivity.loginResponse.getResponseData().getDaysBeforeExpiry() <= 1) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(AccountsActivity.this);
                                    builder.setMessage("Your password will expire in " + daysBeforeExpiryText + " days. To change your password go to Change Password");
                                    builder.setCancelable(false);
                                    builder.setNegativeButton("Do Now", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent accountsIntent = new Intent(AccountsActivity.this, PasswordSetupActivity.class);
                                            accountsIntent.putExtra("fromAccountsActivity", true);
                                            startActivity(accountsIntent);
                                        }
                                    });
                                    builder.show();
                                }
                            }
                        }
                    }
                }

            }
        }


        // Inflated with no parent and inserted at index 0 of the container supplied by
        // NavigationActivity, so it sits ahead of anything that container already holds.
        LayoutInflater inflater = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        View contentView = inflater.inflate(R.layout.activity_accounts, null, false);
        // Add the content view to the linear layout
        activityContainer.addView(contentView, 0);


        initViews(contentView);
        // FOCUS_BLOCK_DESCENDANTS stops every child of the parent layout from receiving focus,
        // including the recycler rows that are added later.
        layoutParentAccounts.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        progressDialog = new ProgressDialog(AccountsActivity.this);
        progressDialog.setMessage(getResources().getString(R.string.loadingaccounts_accounts));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Read before getAccountsData runs, because that request sends this value as customerId.
        customerId = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("CUSTOMERID", null);


        animatorSetIn = (AnimatorSet) AnimatorInflater.loadAnimator(AccountsActivity.this, R.anim.in_animatiom);
        animatorSetOut = (AnimatorSet) AnimatorInflater.loadAnimator(AccountsActivity.this, R.anim.out_animation);
        // The reorder button is shown only for US-region logins; when there is no login response
        // it stays hidden as well.
        if (LoginActivity.loginResponse != null
                && LoginActivity.loginResponse.getResponseData().getGeo().equalsIgnoreCase("US")) {
            btnReorderAccounts.setVisibility(View.VISIBLE);
        } else {
            btnReorderAccounts.setVisibility(View.GONE);
        }
        // Stores the four section list references statically for AccountsReorderActivity and sends
        // each list's size as an extra; a section with no accounts sends 0.
        btnReorderAccounts.setOnClickListener((view) -> {
            StaticVariableAcccountsList.dataFavAcctList = dataFavAcctList;
            StaticVariableAcccountsList.dataDepositAcctList = dataDepositAcctList;
            StaticVariableAcccountsList.dataLoanAccList = dataLoanAcctList;
            StaticVariableAcccountsList.dataShareAccList = dataShareAccList;
            Intent accountsReorderActivityIntent = new Intent(this, AccountsReorderActivity.class);
            accountsReorderActivityIntent.putExtra("favListSize", dataFavAcctList.size());
            accountsReorderActivityIntent.putExtra("depListSize", dataDepositAcctList.size());
            accountsReorderActivityIntent.putExtra("loanListSize", dataLoanAcctList.size());
            accountsReorderActivityIntent.putExtra("shareListSize", dataShareAccList.size());
            startActivity(accountsReorderActivityIntent);

        });
        // Closes only this screen, with no logout prompt, unlike the back key.
        btnFinish.setOnClickListener((view) -> {
            finish();
        });

        // Tapping the ideas strip flips between the promo pager and the calendar panel: the panel
        // now visible is given the out animation, the other gets the in animation, then their
        // visibilities are swapped; ideasRelativeLayout and ideasButton repeat the same toggle.
        ideasButtonLinearLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (horizontalCalendarRelativeLayout.getVisibility() == View.VISIBLE) {

                    animatorSetIn.setTarget(viewPagerLinearLayout);
                    animatorSetOut.setTarget(horizontalCalendarRelativeLayout);

                    animatorSetIn.start();
                    animatorSetOut.start();

                    horizontalCalendarRelativeLayout.setVisibility(View.GONE);
                    viewPagerLinearLayout.setVisibility(View.VISIBLE);


                } else {
                    animatorSetOut.setTarget(viewPagerLinearLayout);
                    animatorSetIn.setTarget(horizontalCalendarRelativeLayout);

                    animatorSetOut.start();
                    animatorSetIn.start();

                    horizontalCalendarRelativeLayout.setVisibility(View.VISIBLE);
                    viewPagerLinearLayout.setVisibility(View.GONE);

                }


            }
        });


        // When the pager is showing, the calendar replaces it; in the other branch the calendar
        // panel is also made visible and the pager hidden, so either branch ends with the calendar
        // on screen.
        calendarViewButtonLinearLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (viewPagerLinearLayout.getVisibility() == View.VISIBLE) {

                    animatorSetIn.setTarget(horizontalCalendarRelativeLayout);
                    animatorSetOut.setTarget(viewPagerLinearLayout);

                    animatorSetIn.start();
                    animatorSetOut.start();

                    viewPagerLinearLayout.setVisibility(View.GONE);
                    horizontalCalendarRelativeLayout.setVisibility(View.VISIBLE);


                } else {
                    animatorSetOut.setTarget(horizontalCalendarRelativeLayout);
                    animatorSetIn.setTarget(viewPagerLinearLayout);

                    animatorSetOut.start();
                    animatorSetIn.start();

                    horizontalCalendarRelativeLayout.setVisibility(View.VISIBLE);
                    viewPagerLinearLayout.setVisibility(View.GONE);

                }


            }
        });


        // Same two-way toggle as the ideas strip, attached to the ideas block.
        ideasRelativeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (horizontalCalendarRelativeLayout.getVisibility() == View.VISIBLE) {

                    animatorSetIn.setTarget(viewPagerLinearLayout);
                    animatorSetOut.setTarget(horizontalCalendarRelativeLayout);

                    animatorSetIn.start();
                    animatorSetOut.start();

                    horizontalCalendarRelativeLayout.setVisibility(View.GONE);
                    viewPagerLinearLayout.setVisibility(View.VISIBLE);


                } else {
                    animatorSetOut.setTarget(viewPagerLinearLayout);
                    animatorSetIn.setTarget(horizontalCalendarRelativeLayout);

                    animatorSetOut.start();
                    animatorSetIn.start();

                    horizontalCalendarRelativeLayout.setVisibility(View.VISIBLE);
                    viewPagerLinearLayout.setVisibility(View.GONE);

                }


            }
        });


        // Turning off padding clipping and adding 40 px of side padding lets neighbouring pages
        // show at the edges, with 20 px between pages.
        if (intro_images != null) {
            intro_images.setClipToPadding(false);
            intro_images.setPadding(40, 0, 40, 0);
            intro_images.setPageMargin(20);
        }
        // The adapter's page count comes from mImageResources, and setUiPageViewController reads
        // that count to build the dots.
        mAdapter = new ViewPagerAdapter(AccountsActivity.this, mImageResources);
        intro_images.setAdapter(mAdapter);
        intro_images.setCurrentItem(0);
        // The activity itself receives page changes, which onPageSelected uses to move the
        // highlighted dot.
        intro_images.setOnPageChangeListener(this);

        // Must run after the adapter is set, because it counts pages through mAdapter.
        setUiPageViewController();

        searchAccounts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent searchAccountsActvity = new Intent(AccountsActivity.this, SearchAccountsActivity.class);
                // Opens the search screen with request code 0.
                startActivityForResult(searchAccountsActvity, 0);
            }


        });

        // The strip spans from two weeks before today to two weeks after, with seven dates visible
        // at once and today selected by default.
        final java.util.Calendar startDate = java.util.Calendar.getInstance();
        startDate.add(java.util.Calendar.WEEK_OF_MONTH, -2);

        final java.util.Calendar endDate = java.util.Calendar.getInstance();
        endDate.add(java.util.Calendar.WEEK_OF_MONTH, 2);

        final java.util.Calendar defaultSelectedDate = java.util.Calendar.getInstance();

        // Built against the view with id payment_dues_horizontalcalendar; month, day number and
        // weekday appear as the top, middle and bottom text.
        paymentsDueCalendar = new HorizontalCalendar.Builder(this, R.id.payment_dues_horizontalcalendar)
                .range(startDate, endDate)
                .datesNumberOnScreen(7)
                .configure()
                .formatTopText("MMM")
                .formatMiddleText("dd")
                .formatBottomText("EEE")
                .showTopText(true)
                .showBottomText(true)
                .textColor(Color.BLACK, Color.BLUE)
                .colorTextMiddle(Color.LTGRAY, Color.parseColor("#ffd54f"))
                .end()
                .defaultSelectedDate(defaultSelectedDate)
                .addEvents(new CalendarEventsPredicate() {

                    // One generator is shared by every date the predicate is asked about.
                    Random rnd = new Random();

                    @Override
                    public List<CalendarEvent> events(java.util.Calendar date) {
                        List<CalendarEvent> events = new ArrayList<>();
                        // nextInt(1) always returns 0, so the loop runs once and each date gets
                        // exactly one event marker, colored from three random channels between 0
                        // and 255.
                        int count = rnd.nextInt(1);
                        for (int i = 0; i <= count; i++)
                            events.add(new CalendarEvent(Color.rgb(rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256)), "event"));

                        return events;
                    }
                })
                .build();

        Spannable string = new SpannableStringBuilder("\u25CF AT&T*2313 for 65.00");
        string.setSpan(new ForegroundColorSpan(Color.RED), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The first line is the days-before-expiry text and the next two are fixed sample lines.
        calendarEventList = new ArrayList<>();
        calendarEventList.add(String.valueOf(daysBeforeExpiryText));
        calendarEventList.add("Sam Carter *carter@mail.example for 50.00");
        calendarEventList.add("Spectrum *2313 for 149.99");


        // The list has nested scrolling turned off and shows calendarEventList in a vertical
        // linear layout.
        CalendarRecyclerViewAdapter calendarRecyclerViewAdapter = new CalendarRecyclerViewAdapter(this, calendarEventList);
        LinearLayoutManager calendarLayoutManager = new LinearLayoutManager(this);
        recyclerViewCalendar.setNestedScrollingEnabled(false);
        recyclerViewCalendar.setLayoutManager(calendarLayoutManager);
        recyclerViewCalendar.setAdapter(calendarRecyclerViewAdapter);

        // listen to date selections
        paymentsDueCalendar.setCalendarListener(new HorizontalCalendarListener() {
            // Selecting any date shows the list panel and rebinds the same calendarEventList, so
            // the lines shown don't depend on the date chosen; the formatted dateString is not
            // passed on.
            @Override
            public void onDateSelected(java.util.Calendar date, int position) {
                String dateString = DateFormat.format("EEE, MMM d, yyyy", date).toString();
                linearLayoutRecyclerViewIdeasViewAll.setVisibility(View.VISIBLE);
                calendarRecyclerViewAdapter.setCalendarEventList(calendarEventList);
                calendarRecyclerViewAdapter.notifyDataSetChanged();
            }
        });

        // The popup opens only when there is at least one notification, anchored under the tapped
        // view with no offset; popupNotification builds a fresh window on each tap.
        notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (notifList.size() > 0) {
                    popupNotification().showAsDropDown(view, 0, 0);
                }

            }
        });

        // Created before getAccountsData so its callback has lists to append to; the reorder
        // button also reads their sizes, so they must not be null.
        dataFavAcctList = new ArrayList<>();
        dataDepositAcctList = new ArrayList<>();
        dataLoanAcctList = new ArrayList<>();
        dataShareAccList = new ArrayList<>();


        // Tapping the favourites header toggles the section, with viewFav's visibility as the
        // state: when viewFav is gone the list is hidden and the up arrow shown, and when viewFav
        // is visible the list and the down arrow return.
        layoutFavorites.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewFav.getVisibility() == View.GONE) {
                    recyclerViewFavoriteAcc.setVisibility(View.GONE);
                    viewFav.setVisibility(View.VISIBLE);
                    imgBtnFavArrowDown.setVisibility(View.GONE);
                    imgBtnFavArrowUp.setVisibility(View.VISIBLE);

                } else if (viewFav.getVisibility() == View.VISIBLE) {
                    recyclerViewFavoriteAcc.setVisibility(View.VISIBLE);
                    viewFav.setVisibility(View.GONE);
                    imgBtnFavArrowDown.setVisibility(View.VISIBLE);
                    imgBtnFavArrowUp.setVisibility(View.GONE);
                }

            }
        });


        // Deposit header toggle, following the favourites pattern with viewDeposit as the state
        // flag.
        layoutDepositAccounts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewDeposit.getVisibility() == View.GONE) {
                    recyclerViewDepositAcc.setVisibility(View.GONE);
                    viewDeposit.setVisibility(View.VISIBLE);
                    imgBtnDepositAccArrowDown.setVisibility(View.GONE);
                    imgBtnDepositAccArrowUp.setVisibility(View.VISIBLE);

                } else if (viewDeposit.getVisibility() == View.VISIBLE) {
                    recyclerViewDepositAcc.setVisibility(View.VISIBLE);
                    viewDeposit.setVisibility(View.GONE);
                    imgBtnDepositAccArrowDown.setVisibility(View.VISIBLE);
                    imgBtnDepositAccArrowUp.setVisibility(View.GONE);
                }

            }
        });

        // Loan header toggle, following the favourites pattern with viewLoan as the state flag.
        layoutLoanAccounts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewLoan.getVisibility() == View.GONE) {
                    recyclerViewLoanAcc.setVisibility(View.GONE);
                    viewLoan.setVisibility(View.VISIBLE);
                    imgBtnLoanAccArrowDown.setVisibility(View.GONE);
                    imgBtnLoanAccArrowUp.setVisibility(View.VISIBLE);

                } else if (viewLoan.getVisibility() == View.VISIBLE) {
                    recyclerViewLoanAcc.setVisibility(View.VISIBLE);
                    viewLoan.setVisibility(View.GONE);
                    imgBtnLoanAccArrowDown.setVisibility(View.VISIBLE);
                    imgBtnLoanAccArrowUp.setVisibility(View.GONE);
                }

            }
        });
        // Rows from every section, headers included, end up in allAcctList, so this one adapter on
        // the favourites recycler shows the whole account list.
        allAcctList = new ArrayList<>();
        accountsAdapter = new AccountsAdapter(AccountsActivity.this, allAcctList, cardButtonsList);
        LinearLayoutManager mLayoutManagerAllAcc = new LinearLayoutManager(AccountsActivity.this);
        recyclerViewFavoriteAcc.setLayoutManager(mLayoutManagerAllAcc);
        recyclerViewFavoriteAcc.setItemAnimator(new DefaultItemAnimator());
        recyclerViewFavoriteAcc.setAdapter(accountsAdapter);
        // Nested scrolling is turned off on the view and again through ViewCompat, so the recycler
        // scrolls with its parent.
        recyclerViewFavoriteAcc.setNestedScrollingEnabled(false);
        ViewCompat.setNestedScrollingEnabled(recyclerViewFavoriteAcc, false);


        // If phone-state permission is missing this only requests it; the device ID is then stored
        // in onRequestPermissionsResult.
        getDeviceID();


        // Starts the inquiry last, once every view and list its callback touches exists.
        getAccountsData();


    }

    /**
     * Views looked up on v come from the inflated content, the others through the activity's
     * findViewById, which finds them only because onCreate has already added the content to
     * activityContainer.
     */
    private void initViews(View v) {

        recyclerViewFavoriteAcc = v.findViewById(R.id.recyclerViewFavoriteAccounts);
        recyclerViewDepositAcc = v.findViewById(R.id.recyclerViewDepositAccounts);
        recyclerViewLoanAcc = v.findViewById(R.id.recyclerViewLoanAccounts);
        layoutFavorites = v.findViewById(R.id.layoutFavourites);
        layoutDepositAccounts = v.findViewById(R.id.layoutDepositAccounts);
        layoutLoanAccounts = v.findViewById(R.id.linearLayoutLoanAccounts);
        txtViewFavorites = v.findViewById(R.id.txtViewFavorites);
        txtViewDepositAccounts = v.findViewById(R.id.txtViewDepositAccounts);
        txtViewLoanAccounts = v.findViewById(R.id.txtViewLoanAccounts);
        imgBtnFavArrowDown = v.findViewById(R.id.imgBtnFavArrrowDown);
        imgBtnFavArrowUp = v.findViewById(R.id.imgBtnFavArrrowUp);
        imgBtnDepositAccArrowDown = v.findViewById(R.id.imgBtnDepositAccArrowDown);
        imgBtnDepositAccArrowUp = v.findViewById(R.id.imgBtnDepositAccArrowUp);
        imgBtnLoanAccArrowDown = v.findViewById(R.id.imgBtnLoanAccArrowDown);
        imgBtnLoanAccArrowUp = v.findViewById(R.id.imgBtnLoanAccArrowUp);
        viewFav = v.findViewById(R.id.viewFavourites);
        viewDeposit = v.findViewById(R.id.viewDepositAccounts);
        viewLoan = v.findViewById(R.id.viewLoanAccounts);
        layoutParentAccounts = findViewById(R.id.layoutParentAccounts);
        layoutBillPayWizard = findViewById(R.id.layoutBillPayWizard);
        layoutPaymentsDue = findViewById(R.id.layoutPaymentsDue);
        linearLayoutRecyclerViewIdeasViewAll = findViewById(R.id.linearLayoutRecyclerviewIdeasViewAll);
        recyclerViewCalendar = v.findViewById(R.id.recyclerViewCalendar);
        searchAccounts = findViewById(R.id.searchAccountsButton);
        pager_indicator = findViewById(R.id.viewPagerCountDots);
        intro_images = findViewById(R.id.viewPager);
        intro_images = findViewById(R.id.viewPager);
        addAll = findViewById(R.id.addBillButton);
        btnReorderAccounts = findViewById(R.id.btnReorderAccounts);
        btnFinish = findViewById(R.id.btn_finish);

        horizontalCalendarRelativeLayout = findViewById(R.id.horizontalCalendarRelativeLayout);
        viewPagerLinearLayout = findViewById(R.id.viewPagerLinearLayout);
        ideasButtonLinearLayout = findViewById(R.id.ideasButtonLinearLayout);
        viewAllButtonLinearLayout = findViewById(R.id.viewAllButtonLinearLayout);
        calendarViewButtonLinearLayout = findViewById(R.id.calendarViewButtonLinearLayout);
        ideasRelativeLayout = findViewById(R.id.ideasRelativeLayout);
        linearLayoutTotalBalancesAccountsActivity = findViewById(R.id.linearLayoutTotalBalancesAccountsActivity);
        linearLayoutDeposit = findViewById(R.id.linearLayoutDeposit);
        linearLayoutLoan = findViewById(R.id.linearLayoutLoan);
        linearLayoutShare = findViewById(R.id.linearLayoutShareAC);
        textViewLoanAmount = findViewById(R.id.textViewLoanAmount);
        textViewShareAmount = findViewById(R.id.textViewShareAmount);
        textViewDepositAmount = findViewById(R.id.textViewDepositAmount);
        separatorView = findViewById(R.id.total_bal_widgets_Separator);
        separatorView1 = findViewById(R.id.total_bal_widgets_Separator1);

    }

    /**
     * Runs on every return to the screen: it redraws the account rows and reapplies CommonUtil's
     * bill-pay and total-balances flags, so changes made on other screens show up here; the base
     * onResume is called last.
     */
    @Override
    protected void onResume() {
        accountsAdapter.notifyDataSetChanged();

        // Bill-pay wizard and payments-due blocks appear together or hide together.
        if (CommonUtil.billPayStatus) {
            layoutBillPayWizard.setVisibility(View.VISIBLE);
            layoutPaymentsDue.setVisibility(View.VISIBLE);
        } else if (!CommonUtil.billPayStatus) {
            layoutBillPayWizard.setVisibility(View.GONE);
            layoutPaymentsDue.setVisibility(View.GONE);
        }

        // A true flag only reveals the totals block; the tiles inside keep whatever visibility
        // loadTotalBalances gave them.
        if (CommonUtil.totalBalances) {
            linearLayoutTotalBalancesAccountsActivity.setVisibility(View.VISIBLE);
        } else {
            linearLayoutTotalBalancesAccountsActivity.setVisibility(View.GONE);
        }

        super.onResume();
    }


    /**
     * Clears focus from whichever view currently has it, then returns the view field.
     */
    public View getView() {
        View view = this.getCurrentFocus();
        if (view != null) {
            view.clearFocus();
        }
        return this.view;
    }


    /**
     * The alert's single button ends the screen: status "close" finishes every activity in this
     * task through finishAffinity, and any other status finishes only this one; status must not be
     * null, because equals is called on it.
     */
    private void showAlert(String Title, String text, String status) {
        android.app.AlertDialog.Builder alertbuilder = new android.app.AlertDialog.Builder(this);
        alertbuilder.setMessage(text);
        alertbuilder.setTitle(Title);
        alertbuilder.setCancelable(false);
        alertbuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (status.equals("close")) {
                    finishAffinity();
                } else {
                    finish();
                }
            }
        });
        alertbuilder.show();
    }


    /**
     * Same pager and calendar toggle as the ideas strip listener in onCreate.
     */
    public void ideasButton(View view) {

        if (horizontalCalendarRelativeLayout.getVisibility() == View.VISIBLE) {

            animatorSetIn.setTarget(viewPagerLinearLayout);
            animatorSetOut.setTarget(horizontalCalendarRelativeLayout);

            animatorSetIn.start();
            animatorSetOut.start();

            horizontalCalendarRelativeLayout.setVisibility(View.GONE);
            viewPagerLinearLayout.setVisibility(View.VISIBLE);


        } else {
            animatorSetOut.setTarget(viewPagerLinearLayout);
            animatorSetIn.setTarget(horizontalCalendarRelativeLayout);

            animatorSetOut.start();
            animatorSetIn.start();

            horizontalCalendarRelativeLayout.setVisibility(View.VISIBLE);
            viewPagerLinearLayout.setVisibility(View.GONE);

        }

    }


    /**
     * Adds one unselected dot per page, each with 4 px side margins, then marks the first one
     * selected; with the five drawables that gives five dots with dots[0] selected. At least one
     * page is needed, since dots[0] is read without a check.
     */
    private void setUiPageViewController() {
        dotsCount = mAdapter.getCount();
        dots = new ImageView[dotsCount];

        for (int i = 0; i < dotsCount; i++) {
            dots[i] = new ImageView(AccountsActivity.this);
            dots[i].setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(4, 0, 4, 0);
            pager_indicator.addView(dots[i], params);

        }
        dots[0].setImageDrawable(getResources().getDrawable(R.drawable.selecteditem_dot));
    }

    @Override
    public void onPageScrollStateChanged(int position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Resets every dot to unselected, then highlights the one at position, so exactly one dot
     * stays selected; selecting page 2 lights the third dot.
     */
    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < dotsCount; i++) {
            dots[i].setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));
        }
        dots[position].setImageDrawable(getResources().getDrawable(R.drawable.selecteditem_dot));
    }

    public void viewAllButton(View view) {

    }

    /**
     * Same as the calendar strip listener in onCreate: both branches end with the calendar panel
     * visible and the pager hidden.
     */
    public void calendarViewButton(View view) {

        if (viewPagerLinearLayout.getVisibility() == View.VISIBLE) {

            animatorSetIn.setTarget(horizontalCalendarRelativeLayout);
            animatorSetOut.setTarget(viewPagerLinearLayout);

            animatorSetIn.start();
            animatorSetOut.start();

            viewPagerLinearLayout.setVisibility(View.GONE);
            horizontalCalendarRelativeLayout.setVisibility(View.VISIBLE);


        } else {
            animatorSetOut.setTarget(horizontalCalendarRelativeLayout);
            animatorSetIn.setTarget(viewPagerLinearLayout);

            animatorSetOut.start();
            animatorSetIn.start();

            horizontalCalendarRelativeLayout.setVisibility(View.VISIBLE);
            viewPagerLinearLayout.setVisibility(View.GONE);

        }

    }

    /**
     * The back key is consumed, by returning true, and replaced with a logout prompt that can't be
     * cancelled; other keys go to the base class. Yes sends the logout request, finishes this
     * screen and opens LoginActivity with logoutInitCall set to "init" straight away, without
     * waiting for the logout reply.
     */
    @Override  // Arya logout
    public boolean onKeyDown(int keycode, KeyEvent e) {
        switch (keycode) {
            case KeyEvent.KEYCODE_BACK:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("Are you sure you want to logout ?");
                builder.setTitle("");
                builder.setCancelable(false);
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        aryaLogOut();
                        finish();
                        Intent go2AccountsActivityIntent = new Intent(getApplicationContext(), LoginActivity.class);
                        go2AccountsActivityIntent.putExtra("logoutInitCall", "init");
                        startActivity(go2AccountsActivityIntent);
                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });
                builder.show();
                return true;


        }
        return super.onKeyDown(keycode, e);
    }

    /**
     * Builds the same envelope as getAccountsData: the payload is encoded with
     * CommonUtil.encryptionKey into "data", the key's SHA-256 goes into "data2" and a resource
     * string into "data3". The local progress dialog is dismissed in both callbacks, and the
     * decoded reply is not used.
     */
    private void aryaLogOut() {

        // The endpoint is the resource BASE_URL with "logout" appended.
        String url = getResources().getString(R.string.BASE_URL) + "logout";


        final ProgressDialog progressDialog = new ProgressDialog(AccountsActivity.this);
        progressDialog.setMessage("Logging Out Please Wait....");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.accumulate("isEncrypted", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String jwESobj = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, jsonObject);
        String hash = JwtSecurity.SHA256(CommonUtil.encryptionKey);

        JSONObject json = new JSONObject();
        try {
            json.accumulate("data", jwESobj);
            json.accumulate("data2", hash);
            json.accumulate("data3", getResources().getString(R.string.data3));
        } catch (JSONException e) {

        }
        VolleyUtils.requestPostJSON(AccountsActivity.this, url, json, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                progressDialog.dismiss();
            }

            @Override
            public void onResponse(Object response) {

                JwtSecurity.decodeToJSON("", response.toString());
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Posts customerId to customer/inquiry inside the encrypted envelope. All of the screen's data
     * comes from the response callback, which runs later, so code placed after this call can't
     * rely on the lists being filled.
     */
    public void getAccountsData() {
        String url = getResources().getString(R.string.BASE_URL) + "customer/inquiry";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.accumulate("customerId", customerId);
            jsonObject.accumulate("isEncrypted", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The inner payload is encoded with the shared key, and the hash of that key goes
        // alongside it as "data2".
        String jwESobj = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, jsonObject);
        String hash = JwtSecurity.SHA256(CommonUtil.encryptionKey);

        JSONObject json = new JSONObject();
        try {
            json.accumulate("data", jwESobj);
            json.accumulate("data2", hash);
            json.accumulate("data3", getResources().getString(R.string.data3));
        } catch (JSONException e) {

        }
        VolleyUtils.requestPostJSON(AccountsActivity.this, url, json, new VolleyResponseListener() {
            @Override
            public void onError(String message) {

                // Both error branches close the dialog and show the message in an OK alert whose
                // action does nothing.
                progressDialog.dismiss();
                if (message.equalsIgnoreCase("Network not reachable")) {
                    CommonUtil.okAlert(getApplicationContext(), message, () -> {
                    });
                } else {
                    CommonUtil.okAlert(getApplicationContext(), message, () -> {
                    });
                }
            }

            @Override
            public void onResponse(Object response) {
                // The reply is decoded, then parsed twice, once into each static inquiry field.
                progressDialog.dismiss();
                String JWTDecodedata = JwtSecurity.decodeToJSON("", response.toString());
                customerInquiry = VolleyUtils.parseGsonResponse(JWTDecodedata, CustomerInquiry.class);
                customerInquiryCopy = VolleyUtils.parseGsonResponse(JWTDecodedata, CustomerInquiry.class);
                String name = customerInquiry.getResponseData().getUserName();
                // Collects loan due-date messages during the loop; they are turned into
                // notifications after the overdue entry.
                List<String> daysList = new ArrayList<>();
                // Totals are filled before the account loop, so an exception inside
                // loadTotalBalances ends the callback before any account is listed.
                loadTotalBalances();
                String phNo = customerInquiry.getResponseData().getCellPhoneNumberData().getPhoneNumber();
                String addressLine1 = customerInquiry.getResponseData().getDefaultAddress().getAddressLine1();
                String addressLine2 = customerInquiry.getResponseData().getDefaultAddress().getAddressLine2();
                String addressType = customerInquiry.getResponseData().getDefaultAddress().getAddressType();
                String city = customerInquiry.getResponseData().getDefaultAddress().getCity();
                String state = customerInquiry.getResponseData().getDefaultAddress().getState();
                // Accounts are routed by region. With a login response whose geo isn't "IN",
                // favourites go to the favourites list whatever their type, and the rest go to
                // deposits (SAVINGS, CHECKING, CD) or loans (the five loan types); other types are
                // dropped. With geo "IN" or no login response, SB and CR go to favourites, LN and
                // OD to loans, and every other type to deposits.
                for (int i = 0; i < customerInquiry.getResponseData().getCustomerAccounts().length; i++) {
                    if (LoginActivity.loginResponse != null
                            && !LoginActivity.loginResponse.getResponseData().getGeo().equals("IN")) {
                        // The favourite flag is compared as the string "false"; any other value
                        // counts as a favourite.
                        if (customerInquiry.getResponseData().getCustomerAccounts()[i].getIsFavourite().equals("false")) {

                            if (customerInquiry.getResponseData().getCustomerAccounts()[i].getAccountType().equals("SAVINGS")
                                    || customerInquiry.getResponseData().getCustomerAccounts()[i].getAccountType().equals("CHECKING")
                                    || customerInquiry.getResponseData().getCustomerAccounts()[i].getAccountType().equals("CD")) {
                                AccountData accountData = new AccountData();
                                accountData.setAccNo(customerInquiry.getResponseData().getCustomerAccounts()[i].getAccountNo());
                                accountData.setAccName(customerInquiry.getResponseData().getCustomerAccounts()[i].getAccountType());
                                accountData.setAcctType(customerInquiry.getResponseData().getCustomerAccounts()[i].getAccountType());
                                accountData.setHIdden(customerInquiry.getResponseData().getCustomerAccounts()[i].getIsHideStatus());
                                accountData.setType(depositAcc);
                                accountData.setCreditORDebit(customerInquiry.getResponseData().getCustomerAccounts()[i].getAvailableBalance().getDebitOrCredit());
                                accountData.setNickName(customerInquiry.getResponseData().getCustomerAccounts()[i].getNickName());
                                // The available balance's flag decides the sign: 0 adds a leading
                                // minus, so an amount of "120.50" with flag 0 shows as "-120.50",
                                // and any other flag keeps the amount unchanged.
                                if (customerInquiry.getResponseData().getCustomerAccounts()[i].getAvailableBalance().getDebitOrCredit() == 0) {
                                    accountData.setAmount("-" + customerInquiry.getResponseData().getCustomerAccounts()[i].getAvailableBalance().getAmount());
                                } else {
                                    accountData.setAmount(customerInquiry.getResponseData().getCustomerAccounts()[i].getAvailableBalance().getAmount());
                                }
                                dataDepositAcctList.add(accountData);
                            } else {
                                if (customerInquiry.getResponseData().getCustomerAccounts()[i].getAccountType().equals("REAL_ESTATE_LOAN")
                                        || customerInquiry.getResponseData().getCustomerAccounts()[i].getAccountType().equals("INSTALLMENT_LOAN")
                                        || customerInquiry.getResponseData().getCustomerAccounts()[i].getAccountType().equals("COMMERCIAL_LOAN")
                                        || customerInquiry.getResponseData().getCustomerAccounts()[i].getAccountType().equals("CONSTRUCTION_LOAN")
                                        || customerInquiry.getResponseData().getCustomerAccounts()[i].getAccountType().equals("USER_DEFINED_LOAN")) {
                                    AccountData accountData = new AccountData();
                                    accountData.setAccNo(customerInquiry.getResponseData().getCustomerAccounts()[i].getAccountNo());
                                    accountData.setAccName(customerInquiry.getResponseData().getCustomerAccounts()[i].getAccountType());
                                    accountData.setAcctType(customerInquiry.getResponseData().getCustomerAccounts()[i].getAccountType());
                                    // Loans show the principal balance and use the opposite rule:
                                    // flag 1 adds the minus, so "5000.00" with flag 1 becomes
                                    // "-5000.00"; the stored credit/debit flag still comes from
                                    // the available balance.
                                    if (customerInquiry.getResponseData().getCustomerAccounts()[i].getPrincipleBalance().getDebitOrCredit() == 1) {
                                        accountData.setAmount("-" + customerInquiry.getResponseData().getCustomerAccounts()[i].getPrincipleBalance().getAmount());
                                    } else {
                                        accountData.setAmount(customerInquiry.getResponseData().getCustomerAccounts()[i].getPrincipleBalance().getAmount());
                                    }
                                    accountData.setCreditORDebit(customerInquiry.getResponseData().getCustomerAccounts()[i].getAvailableBalance().getDebitOrCredit());
                                    accountData.setHIdden(customerInquiry.getResponseData().getCustomerAccounts()[i].getIsHideStatus());
                                    accountData.setNickName(customerInquiry.getResponseData().getCustomerAccounts()[i].getNickName());
                                    accountData.setType(loanAcc);

                                    dataLoanAcctList.add(accountData);
                                }
                            }
                        } else {
                            // Favourite rows keep the raw available amount with no sign added,
                            // while their credit/debit flag is still stored.
                            AccountData accountData = new AccountData();
                            accountData.setAccNo(customerInquiry.getResponseData().getCustomerAccounts()[i].getAccountNo());
                            accountData.setAccName(customerInquiry.getResponseData().getCustomerAccounts()[i].getAccountType());
                            accountData.setAcctType(customerInquiry.getResponseData().getCustomerAccounts()[i].getAccountType());
                            accountData.setHIdden(customerInquiry.getResponseData().getCustomerAccounts()[i].getIsHideStatus());
                            accountData.setAmount(customerInquiry.getResponseData().getCustomerAccounts()[i].getAvailableBalance().getAmount());
                            accountData.setNickName(customerInquiry.getResponseData().getCustomerAccounts()[i].getNickName());
                            accountData.setType(favAcc);
                            accountData.setCreditORDebit(customerInquiry.getResponseData().getCustomerAccounts()[i].getAvailableBalance().getDebitOrCredit());
                            dataFavAcctList.add(accountData);

                        }
                    } else {

                        // SB and CR accounts become favourites of type favAcc and are signed like
                        // deposits, with a minus when the available flag is 0.
                        if (customerInquiry.getResponseData().getCustomerAccounts()[i].getAccountType().equals("SB") || customerInquiry.getResponseData().getCustomerAccounts()[i].getAccountType().equals("CR")) {

                            AccountData accountData = new AccountData();
                            accountData.setAccNo(customerInquiry.getResponseData().getCustomerAccounts()[i].getAccountNo());
                            accountData.setAccName(customerInquiry.getResponseData().getCustomerAccounts()[i].getAccountType());
                            accountData.setAcctType(customerInquiry.getResponseData().getCustomerAccounts()[i].getAccountType());
                            accountData.setHIdden(customerInquiry.getResponseData().getCustomerAccounts()[i].getIsHideStatus());
                            accountData.setType(favAcc);
                            accountData.setCreditORDebit(customerInquiry.getResponseData().getCustomerAccounts()[i].getAvailableBalance().getDebitOrCredit());
                            accountData.setNickName(customerInquiry.getResponseData().getCustomerAccounts()[i].getNickName());
                            if (customerInquiry.getResponseData().getCustomerAccounts()[i].getAvailableBalance().getDebitOrCredit() == 0) {
                                accountData.setAmount("-" + customerInquiry.getResponseData().getCustomerAccounts()[i].getAvailableBalance().getAmount());
                            } else {
                                accountData.setAmount(customerInquiry.getResponseData().getCustomerAccounts()[i].getAvailableBalance().getAmount());
                            }
                            dataFavAcctList.add(accountData);

                        } else if (customerInquiry.getResponseData().getCustomerAccounts()[i].getAccountType().equals("LN") || customerInquiry.getResponseData().getCustomerAccounts()[i].getAccountType().equals("OD")) {
                            AccountData accountData = new AccountData();
                            accountData.setAccNo(customerInquiry.getResponseData().getCustomerAccounts()[i].getAccountNo());
                            // For LN and OD the display name prefers a non-empty nickname and
                            // falls back to the account type.
                            if (customerInquiry.getResponseData().getCustomerAccounts()[i].getNickName() != null && !customerInquiry.getResponseData().getCustomerAccounts()[i].getNickName().equals("")) {
                                accountData.setAccName(customerInquiry.getResponseData().getCustomerAccounts()[i].getNickName());
                            } else {
                                accountData.setAccName(customerInquiry.getResponseData().getCustomerAccounts()[i].getAccountType());
                            }
                            accountData.setAcctType(customerInquiry.getResponseData().getCustomerAccounts()[i].getAccountType());
                            // For these accounts both the stored credit/debit flag and the sign
                            // come from the principal balance; flag 1 adds the minus.
                            accountData.setCreditORDebit(customerInquiry.getResponseData().getCustomerAccounts()[i].getPrincipleBalance().getDebitOrCredit());

                            if (customerInquiry.getResponseData().getCustomerAccounts()[i].getPrincipleBalance().getDebitOrCredit() == 1) {
                                accountData.setAmount("-" + customerInquiry.getResponseData().getCustomerAccounts()[i].getPrincipleBalance().getAmount());
                            } else {
                                accountData.setAmount(customerInquiry.getResponseData().getCustomerAccounts()[i].getPrincipleBalance().getAmount());
                            }

                            accountData.setHIdden(customerInquiry.getResponseData().getCustomerAccounts()[i].getIsHideStatus());
                            accountData.setNickName(customerInquiry.getResponseData().getCustomerAccounts()[i].getNickName());
                            accountData.setType(loanAcc);
                            // When a due date and a non-empty next-installment date are present,
                            // the installment date is converted from "yyyy-MM-dd HH:mm:ss.S" to
                            // "dd-MM-yyyy" and queued as a due-date message; a parse failure only
                            // skips that message, and the loan is still listed.
                            if (customerInquiry.getResponseData().getCustomerAccounts()[i].getDueDate().getDate() != null
                                    && customerInquiry.getResponseData().getCustomerAccounts()[i].getNextInstallmentDate() != null
                                    && !customerInquiry.getResponseData().getCustomerAccounts()[i].getNextInstallmentDate().equals("")) {
                                try {
                                    String TransactionDateVal = customerInquiry.getResponseData().getCustomerAccounts()[i].getNextInstallmentDate();
                                    String InputPattern = "yyyy-MM-dd HH:mm:ss.S";
                                    String OutputPattern = "dd-MM-yyyy";

                                    SimpleDateFormat Inputformat = new SimpleDateFormat(InputPattern);
                                    SimpleDateFormat Outputformat = new SimpleDateFormat(OutputPattern);
                                    Date Oldformat = Inputformat.parse(TransactionDateVal);
                                    String str = Outputformat.format(Oldformat);

                                    daysList.add("Next Due Date for loan account " + customerInquiry.getResponseData().getCustomerAccounts()[i].getAccountNo() + " is " + str);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                            dataLoanAcctList.add(accountData);

                        } else {
                            AccountData accountData = new AccountData();
                            accountData.setAccNo(customerInquiry.getResponseData().getCustomerAccounts()[i].getAccountNo());
                            // FD accounts add a maturity notification, with the date converted the
                            // same way; a missing or unparseable maturity date is caught and skips
                            // only the notification, while the account still goes to deposits.
                            if (customerInquiry.getResponseData().getCustomerAccounts()[i].getAccountType().equals("FD")) {
                                try {
                                    String MaturityDate = customerInquiry.getResponseData().getCustomerAccounts()[i].getMaturityDate().getDate();
                                    String inputPattern = "yyyy-MM-dd HH:mm:ss.S";
                                    String outputPattern = "dd-MM-yyyy";

                                    SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
                                    SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);
                                    Date date = inputFormat.parse(MaturityDate);
                                    String str = outputFormat.format(date);
                                    NotificationsData notificationsData = new NotificationsData();
                                    notificationsData.setNotifType(customerInquiry.getResponseData().getCustomerAccounts()[i].getAccountType());
                                    notificationsData.setMessage(customerInquiry.getResponseData().getCustomerAccounts()[i].getAccountType() + " " + customerInquiry.getResponseData().getCustomerAccounts()[i].getAccountNo() + " is going to mature on " + str);

                                    notifList.add(notificationsData);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            }
                            // Every account that reaches this branch, FD or not, is listed as a
                            // deposit, signed by the available-balance rule.
                            accountData.setAccName(customerInquiry.getResponseData().getCustomerAccounts()[i].getAccountType());
                            accountData.setAcctType(customerInquiry.getResponseData().getCustomerAccounts()[i].getAccountType());
                            accountData.setCreditORDebit(customerInquiry.getResponseData().getCustomerAccounts()[i].getAvailableBalance().getDebitOrCredit());
                            accountData.setHIdden(customerInquiry.getResponseData().getCustomerAccounts()[i].getIsHideStatus());
                            accountData.setNickName(customerInquiry.getResponseData().getCustomerAccounts()[i].getNickName());
                            accountData.setType(depositAcc);
                            if (customerInquiry.getResponseData().getCustomerAccounts()[i].getAvailableBalance().getDebitOrCredit() == 0) {
                                accountData.setAmount("-" + customerInquiry.getResponseData().getCustomerAccounts()[i].getAvailableBalance().getAmount());
                            } else {
                                accountData.setAmount(customerInquiry.getResponseData().getCustomerAccounts()[i].getAvailableBalance().getAmount());
                            }

                            dataDepositAcctList.add(accountData);
                        }
                    }

                }

                // Notifications end up in this order: FD maturities added during the loop, then
                // the overdue total when it is non-null and non-empty, then one "LN" entry per
                // loan due date.
                if (customerInquiry.getResponseData().getTotalOverDue() != null
                        && !customerInquiry.getResponseData().getTotalOverDue().equals("")) {
                    NotificationsData notificationsData = new NotificationsData();
                    notificationsData.setNotifType("OverDue");
                    notificationsData.setMessage("Total OverDue " + customerInquiry.getResponseData().getTotalOverDue());
                    notifList.add(notificationsData);
                }

                if (daysList.size() > 0) {
                    for (int i = 0; i < daysList.size(); i++) {
                        NotificationsData notificationsData = new NotificationsData();
                        notificationsData.setNotifType("LN");
                        notificationsData.setMessage("" + daysList.get(i));
                        notifList.add(notificationsData);
                    }
                }
                // The badge shows the notification count; for example, two maturing FDs, an
                // overdue total and one loan due date give 4. With no notifications the badge is
                // hidden.
                if (notifList.size() > 0) {

                    NavigationActivity.notifCount.setVisibility(View.VISIBLE);
                    NavigationActivity.notifCount.setText(notifList.size() + "");
                } else {
                    NavigationActivity.notifCount.setVisibility(View.GONE);
                }
                // Each non-empty section becomes a header row, built with 0 as the first argument
                // and the section title, followed by one row per account built with 1; the
                // favourites header reads "Favorites" for US logins and "Transaction Accounts"
                // otherwise.
                if (dataFavAcctList.size() != 0) {
                    if (LoginActivity.loginResponse != null
                            && LoginActivity.loginResponse.getResponseData().getGeo().equalsIgnoreCase("US")) {
                        allAcctList.add(new AccountsReorderData(0, "Favorites", "", "", "", 2, false, null, null, true, false));
                    } else {
                        allAcctList.add(new AccountsReorderData(0, "Transaction Accounts", "", "", "", 2, false, null, null, true, false));
                    }
                    // Counts hidden favourites so that, if all of them are hidden, the header at
                    // index 0 is hidden too; index 0 is correct because this section, when
                    // present, is added first.
                    int hiddenCount = 0;
                    for (int i = 0; i < dataFavAcctList.size(); i++) {
                        String content = "";
                        // The row label prefers a non-empty nickname and falls back to the account
                        // name.
                        if (dataFavAcctList.get(i).getNickName() != null && dataFavAcctList.get(i).getNickName().length() != 0 && !dataFavAcctList.get(i).getNickName().equals("")) {
                            content = dataFavAcctList.get(i).getNickName();
                        } else {
                            content = dataFavAcctList.get(i).getAccName();
                        }
                        // The seventh argument is true only for favourite rows; the other sections
                        // pass false, and the last argument carries the account's hidden flag.
                        AccountsReorderData accountModel = new AccountsReorderData(1, "", dataFavAcctList.get(i).getAccNo(), content,
                                dataFavAcctList.get(i).getAcctType(), dataFavAcctList.get(i).getCreditORDebit(), true, dataFavAcctList.get(i).getNickName(), dataFavAcctList.get(i).getAmount(), false, dataFavAcctList.get(i).getHIdden());
                        if (dataFavAcctList.get(i).getHIdden()) {
                            hiddenCount++;
                        }
                        allAcctList.add(accountModel);
                    }
                    if (hiddenCount == dataFavAcctList.size()) {
                        allAcctList.get(0).setAccHidden(true);
                    }
                }
                if (dataDepositAcctList.size() != 0) {
                    // position of this section's header row
                    int headerIndex = allAcctList.size();
                    // The header index is the list size before the header is added: with three
                    // favourites the list already holds four rows, so the deposit header sits at
                    // index 4.
                    allAcctList.add(new AccountsReorderData(0, "Deposit Accounts", "", "", "", 2, false, null, null, true, false));
                    int hiddenCount = 0;
                    for (int i = 0; i < dataDepositAcctList.size(); i++) {
                        String content = "";
                        if (dataDepositAcctList.get(i).getNickName() != null && dataDepositAcctList.get(i).getNickName().length() != 0 && !dataDepositAcctList.get(i).getNickName().equals("")) {
                            content = dataDepositAcctList.get(i).getNickName();
                        } else {
                            content = dataDepositAcctList.get(i).getAccName();
                        }
                        AccountsReorderData accountModel = new AccountsReorderData(1, "", dataDepositAcctList.get(i).getAccNo(), content,
                                dataDepositAcctList.get(i).getAcctType(), dataDepositAcctList.get(i).getCreditORDebit(), false, dataDepositAcctList.get(i).getNickName(), dataDepositAcctList.get(i).getAmount(), false, dataDepositAcctList.get(i).getHIdden());
                        if (dataDepositAcctList.get(i).getHIdden()) {
                            hiddenCount++;
                        }
                        allAcctList.add(accountModel);
                    }
                    // Same all-hidden rule as favourites, using the header index recorded before
                    // the header was added.
                    if (hiddenCount == dataDepositAcctList.size()) {
                        allAcctList.get(headerIndex).setAccHidden(true);
                    }
                }
                if (dataLoanAcctList.size() != 0) {
                    // position of this section's header row
                    int headerIndex = allAcctList.size();
                    // With three favourites and two deposits, the list holds 4 + 3 = 7 rows at
                    // this point, so the loan header is at index 7.
                    allAcctList.add(new AccountsReorderData(0, "Loan Accounts", "", "", "", 2, false, null, null, true, false));
                    int hiddenCount = 0;
                    for (int i = 0; i < dataLoanAcctList.size(); i++) {
                        String content = "";
                        if (dataLoanAcctList.get(i).getNickName() != null && dataLoanAcctList.get(i).getNickName().length() != 0 && !dataLoanAcctList.get(i).getNickName().equals("")) {
                            content = dataLoanAcctList.get(i).getNickName();
                        } else {
                            content = dataLoanAcctList.get(i).getAccName();
                        }
                        AccountsReorderData accountModel = new AccountsReorderData(1, "", dataLoanAcctList.get(i).getAccNo(), content,
                                dataLoanAcctList.get(i).getAcctType(), dataLoanAcctList.get(i).getCreditORDebit(), false, dataLoanAcctList.get(i).getNickName(), dataLoanAcctList.get(i).getAmount(), false, dataLoanAcctList.get(i).getHIdden());
                        if (dataLoanAcctList.get(i).getHIdden()) {
                            hiddenCount++;
                        }
                        allAcctList.add(accountModel);
                    }
                    // When every loan is hidden, the loan header is marked hidden too.
                    if (hiddenCount == dataLoanAcctList.size()) {
                        allAcctList.get(headerIndex).setAccHidden(true);
                    }
                }
                if (dataShareAccList.size() != 0) {
                    // Share accounts follow the same pattern: a header row, then one row per
                    // account with its nickname or name as the label.
                    allAcctList.add(new AccountsReorderData(0, "Share Accounts", "", "", "", 2, false, null, null, true, false));
                    int hiddenCount = 0;
                    for (int i = 0; i < dataShareAccList.size(); i++) {
                        String content = "";
                        if (dataShareAccList.get(i).getNickName() != null && dataShareAccList.get(i).getNickName().length() != 0 && !dataShareAccList.get(i).getNickName().equals("")) {
                            content = dataShareAccList.get(i).getNickName();
                        } else {
                            content = dataShareAccList.get(i).getAccName();
                        }
                        AccountsReorderData accountModel = new AccountsReorderData(1, "", dataShareAccList.get(i).getAccNo(), content,
                                dataShareAccList.get(i).getAcctType(), dataShareAccList.get(i).getCreditORDebit(), false, dataShareAccList.get(i).getNickName(), dataShareAccList.get(i).getAmount(), false, dataShareAccList.get(i).getHIdden());
                        if (dataShareAccList.get(i).getHIdden()) {
                            hiddenCount++;
                        }
                        allAcctList.add(accountModel);
                    }
                    if (hiddenCount == dataShareAccList.size()) {
                        allAcctList.get(dataFavAcctList.size() + 1).setAccHidden(true);
                    }
                }
                // The finished list is published statically and the field is cleared; the adapter
                // is then told to redraw.
                StaticVariableAcccountsList.accountList = allAcctList;
                allAcctList = null;
                accountsAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Runs only when CommonUtil.totalBalances is set; otherwise the whole totals block is hidden.
     * US logins use the plain asset and liability totals, with US formatting for the list entries;
     * other regions use the IN totals and add a SHARE entry and tile.
     */
    private void loadTotalBalances() {
        ConvertAmountToDecimal convertAmountToDecimal = new ConvertAmountToDecimal();
        if (CommonUtil.totalBalances) {
            if (LoginActivity.loginResponse != null
                    && LoginActivity.loginResponse.getResponseData().getGeo().equalsIgnoreCase("US")) {

                totalBlancesList = new ArrayList<>();
                AccountTotalBalancesData accountTotalBalancesData = new AccountTotalBalancesData();
                accountTotalBalancesData.setTitle("DEPOSITS");
                accountTotalBalancesData.setBalance(convertAmountToDecimal.formatUSAmount(customerInquiry.getResponseData().getTotalAssets()));
                totalBlancesList.add(accountTotalBalancesData);
                AccountTotalBalancesData accountTotalBalancesData1 = new AccountTotalBalancesData();
                accountTotalBalancesData1.setTitle("LOANS");
                accountTotalBalancesData1.setBalance(convertAmountToDecimal.formatUSAmount(customerInquiry.getResponseData().getTotalLiability()));
                totalBlancesList.add(accountTotalBalancesData1);
                // The asset total is parsed with Double.valueOf, so it has to be a numeric string;
                // zero or below hides the deposit tile and its separator.
                if(Double.valueOf(customerInquiry.getResponseData().getTotalAssets())>0) {
                    linearLayoutTotalBalancesAccountsActivity.setVisibility(View.VISIBLE);
                    linearLayoutDeposit.setVisibility(View.VISIBLE);
                    separatorView.setVisibility(View.VISIBLE);
                    textViewDepositAmount.setText(convertAmountToDecimal.formatAmount(customerInquiry.getResponseData().getTotalAssets()));
                }else{
                    linearLayoutDeposit.setVisibility(View.GONE);
                    separatorView.setVisibility(View.GONE);
                }
                // The block and the loan tile are then shown and the separator switched back on,
                // so after this point the separator's visibility depends only on the loan check
                // below.
                linearLayoutTotalBalancesAccountsActivity.setVisibility(View.VISIBLE);
                linearLayoutLoan.setVisibility(View.VISIBLE);
                separatorView.setVisibility(View.VISIBLE);
                // Minus signs are removed from the formatted total, so "-2500.00" is shown as
                // "2500.00"; the loan tile and separator are hidden when the result is empty,
                // "0.00" or ".00".
                String TotalLiability = convertAmountToDecimal.formatAmount(customerInquiry.getResponseData().getTotalLiability()).replace("-", "");
                textViewLoanAmount.setText(TotalLiability);
                if (textViewLoanAmount.getText().toString().trim().equalsIgnoreCase("") || textViewLoanAmount.getText().toString().trim().equalsIgnoreCase("0.00") || textViewLoanAmount.getText().toString().trim().equalsIgnoreCase(".00")) {
                    linearLayoutLoan.setVisibility(View.GONE);
                    separatorView.setVisibility(View.GONE);
                }


            } else {

                // Same layout as the US branch, but every amount uses formatAmount and the IN
                // totals.
                totalBlancesList = new ArrayList<>();
                AccountTotalBalancesData accountTotalBalancesData = new AccountTotalBalancesData();
                accountTotalBalancesData.setTitle("DEPOSITS");
                accountTotalBalancesData.setBalance(convertAmountToDecimal.formatAmount(customerInquiry.getResponseData().getTotalINAssets()));
                totalBlancesList.add(accountTotalBalancesData);
                AccountTotalBalancesData accountTotalBalancesData1 = new AccountTotalBalancesData();
                accountTotalBalancesData1.setTitle("LOANS");
                accountTotalBalancesData1.setBalance(convertAmountToDecimal.formatAmount(customerInquiry.getResponseData().getTotalINLiability()));
                totalBlancesList.add(accountTotalBalancesData1);
                AccountTotalBalancesData accountTotalBalancesData2 = new AccountTotalBalancesData();
                accountTotalBalancesData2.setTitle("SHARE");
                accountTotalBalancesData2.setBalance(convertAmountToDecimal.formatAmount(customerInquiry.getResponseData().getTotalINShares()));
                totalBlancesList.add(accountTotalBalancesData2);


                // The IN asset total must also parse as a number; a value at or below zero hides
                // the deposit tile.
                if(Double.valueOf(customerInquiry.getResponseData().getTotalINAssets())>0) {
                    linearLayoutTotalBalancesAccountsActivity.setVisibility(View.VISIBLE);
                    linearLayoutDeposit.setVisibility(View.VISIBLE);
                    separatorView.setVisibility(View.VISIBLE);
                    textViewDepositAmount.setText(convertAmountToDecimal.formatAmount(customerInquiry.getResponseData().getTotalINAssets()));
                }else{
                    linearLayoutDeposit.setVisibility(View.GONE);
                    separatorView.setVisibility(View.GONE);
                }
                linearLayoutTotalBalancesAccountsActivity.setVisibility(View.VISIBLE);
                linearLayoutLoan.setVisibility(View.VISIBLE);
                separatorView.setVisibility(View.VISIBLE);
                // Minus signs are removed from the IN liability the same way, and the zero check
                // below hides the loan tile.
                String TotalINLiability = convertAmountToDecimal.formatAmount(customerInquiry.getResponseData().getTotalINLiability()).replace("-", "");
                textViewLoanAmount.setText(TotalINLiability);
                if (textViewLoanAmount.getText().toString().trim().equalsIgnoreCase("") || textViewLoanAmount.getText().toString().trim().equalsIgnoreCase("0.00") || textViewLoanAmount.getText().toString().trim().equalsIgnoreCase(".00")) {
                    linearLayoutLoan.setVisibility(View.GONE);
                    separatorView.setVisibility(View.GONE);
                }
                // The share text is replaced only when the total is non-null and non-empty, with
                // minus signs removed; otherwise the view keeps its earlier text.
                if (customerInquiry.getResponseData().getTotalINShares() != null) {
                    if (!customerInquiry.getResponseData().getTotalINShares().equalsIgnoreCase("")) {
                        String TotalINShares = convertAmountToDecimal.formatAmount(customerInquiry.getResponseData().getTotalINShares()).replace("-", "");
                        textViewShareAmount.setText(TotalINShares);

                        linearLayoutShare.setVisibility(View.VISIBLE);
                        separatorView1.setVisibility(View.VISIBLE);
                    }
                }
                // Decides share visibility from whatever text the view holds, so an empty or zero
                // share total hides the tile and its separator.
                if (textViewShareAmount.getText().toString().trim().equalsIgnoreCase("") || textViewShareAmount.getText().toString().trim().equalsIgnoreCase("0.00") || textViewShareAmount.getText().toString().trim().equalsIgnoreCase(".00")) {
                    linearLayoutShare.setVisibility(View.GONE);
                    separatorView1.setVisibility(View.GONE);
                }


            }
        } else {
            linearLayoutTotalBalancesAccountsActivity.setVisibility(View.GONE);
        }


    }

    /**
     * Without READ_PHONE_STATE it requests the permission with code 11111 and returns before
     * reading anything; once the permission is granted, the secure ANDROID_ID setting is stored in
     * CommonUtil.deviceID.
     */
    public void getDeviceID() {
        TelephonyManager telephonyManager = (TelephonyManager) getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {

            requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 11111);
            return;
        }
        CommonUtil.deviceID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Any request whose first result is granted runs getDeviceID again, which now passes the
     * permission check; the request code is not compared.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getDeviceID();
        }
    }

    PopupWindow popupWindow;

    /**
     * Builds a focusable popup holding a white list of notifications with a minimum height of 300
     * px and wrap-content height. With an empty list it builds nothing and returns the previous
     * window or null, which is why the caller checks the size first.
     */
    private PopupWindow popupNotification() {
        if (notifList.size() > 0) {
            popupWindow = new PopupWindow(this);

            // the drop down list is a list view
            NotificationsAdapter notificationsAdapter = new NotificationsAdapter(this, notifList);

            ListView listViewSort = new ListView(this);

            listViewSort.setBackgroundColor(getResources().getColor(R.color.white));

            listViewSort.setAdapter(notificationsAdapter);

            listViewSort.setVerticalScrollBarEnabled(true);

            // The list view is at least 300 px tall, even when it holds a single notification.
            listViewSort.setMinimumHeight(300);

            // some other visual settings
            popupWindow.setFocusable(true);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

            // set the list view as pop up window content
            popupWindow.setContentView(listViewSort);


        }
        return popupWindow;
    }

    public void rearrangeAccounts(View v) {}
}
