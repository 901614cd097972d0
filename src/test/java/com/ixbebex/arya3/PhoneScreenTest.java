/*
 * Walks the app on a 360 x 740 dp phone by synthesized touch alone: walk signs in through the
 * login screen, opens an account from the overview, then opens every side-menu entry. Each screen
 * it reaches, and each of that screen's tabs, is checked by assertUsableWithTabs and assertUsable.
 * tap scrolls a view into sight and sends a down and an up event to the root view at the view's
 * centre. It idles the main looper before and after, so layout, scrolling and click handlers
 * settle. TestBank supplies the running server, starts screens and waits for server answers;
 * nextScreen and slide read what a touch caused.
 */
package com.ixbebex.arya3;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixbebex.arya3.screens.user.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/** The app on a phone of 360 x 740 dp, used by touch from its start: every control that a screen shows has a size,
 *  lies on the screen (or in a list or scrolling view that brings it there) and takes the touch meant for it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneScreenTest {

    /**
     * Runs the main looper's queued tasks and those due within the next 500 ms of simulated time,
     * so layout passes, scroll animations and click handlers finish between touches.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Fails on a shown control of the screen that is 0 px, off the screen or has neither word nor picture. */
    private static void assertUsable(View view) {
        // isShown is false when the view or any ancestor is hidden, so returning here skips the
        // whole hidden subtree as well.
        if (!view.isShown()) {
            return;
        }
        // Only clickable views and text fields count as controls; every view group is still walked
        // below, so controls nested in plain containers are reached.
        boolean control = view.hasOnClickListeners() || view instanceof EditText;
        if (control) {
            Rect shown = new Rect();
            // Failure messages use the resource entry name when the view has an id, else the
            // view's toString.
            String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
            assertTrue(name + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
            // A view inside a scrolling or paging ancestor passes even when clipped, because tap
            // scrolls it in first. Otherwise its visible rect must equal its full size, so a 200
            // px wide button showing only 150 px fails.
            assertTrue(name + " is off the screen", inScrolling(view) || view.getGlobalVisibleRect(shown)
                    && shown.width() == view.getWidth() && shown.height() == view.getHeight());
            // Text fields may be empty; any other text view needs text or a background to show
            // something to touch.
            assertTrue(name + " has no word or picture", !(view instanceof TextView) || view instanceof EditText
                    || ((TextView) view).getText().length() > 0 || view.getBackground() != null);
            assertTrue(name + " has no picture", !(view instanceof ImageView) || ((ImageView) view).getDrawable() != null);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                assertUsable(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * Climbs the parent chain until the parent is no longer a View (the view root), returning true
     * at the first ancestor that scrolls or pages its content.
     */
    private static boolean inScrolling(View view) {
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent instanceof ScrollView || parent instanceof HorizontalScrollView || parent instanceof NestedScrollView
                    || parent instanceof AbsListView || parent instanceof RecyclerView || parent instanceof ViewPager) {
                return true;
            }
        }
        return false;
    }

    /** Touches a control at its middle, as a finger would, after scrolling it into sight. */
    private static void tap(View view) {
        // Asking for the whole view rect with immediate set to true makes scrolling ancestors jump
        // to it; the idle lets that scroll and layout apply before positions are read.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        idle();
        Rect shown = new Rect();
        assertTrue(view + " is not on the screen", view.getGlobalVisibleRect(shown) && shown.width() > 0 && shown.height() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Window coordinates of the centre: a view at (40, 600) sized 100 x 48 is touched at (90,
        // 624).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Dispatching from the root lets the hierarchy hit-test the touch, so a view lying on top
        // would receive it instead, as with a real finger; the up comes 50 ms after the down.
        View window = view.getRootView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /**
     * Focus is reached by a touch and asserted, so a covered or unfocusable field fails before its
     * text is set directly.
     */
    private static void type(Activity screen, int field, String text) {
        EditText editText = screen.findViewById(field);
        tap(editText);
        assertTrue(editText + " takes no touch", editText.isFocused());
        editText.setText(text);
    }

    /** Checks the screen, then each of its tabs, touched in turn. */
    private static void assertUsableWithTabs(Activity screen) {
        idle();
        View content = screen.findViewById(android.R.id.content);
        assertUsable(content);
        // Only the first TabLayout found depth-first is walked; a screen without one is checked
        // just once.
        TabLayout tabs = find(content, TabLayout.class);
        for (int i = 0; tabs != null && i < tabs.getTabCount(); i++) {
            tap(tabs.getTabAt(i).view);
            // Each tab must become selected by the touch; the content is then checked again, since
            // a different page now shows.
            assertTrue(screen.getLocalClassName() + " tab " + i + " is not reached", tabs.getSelectedTabPosition() == i);
            assertUsable(content);
        }
    }

    /** Lets the side menu's drawer slide, frame by frame, as far as it goes. */
    private static DrawerLayout slide(Activity screen) {
        DrawerLayout drawer = screen.findViewById(R.id.drawerLayoutNavigation);
        // 40 frames of 16 ms, about 640 ms in all: each calls computeScroll to step the drawer's
        // scroller, then lets the looper run that frame's tasks.
        for (int frame = 0; frame < 40; frame++) {
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        return drawer;
    }

    /** The next screen the activity started, past the system's permission requests. */
    private static Intent nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Intents without an explicit component are consumed and dropped; null means no further
        // screen was started.
        while (next != null && next.getComponent() == null) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    /**
     * Depth-first in child order, the view itself first; null when nothing in the subtree is of
     * the type.
     */
    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void everyAreaIsUsableByTouchFromTheStart() throws Exception {
        // Each walk signs in as a different customer of the server's data; the last two arguments
        // name the overview list and the row view that opens an account, which differ for the
        // third customer.
        walk("jdoe", "Arya@2024", R.id.recyclerViewFavoriteAccounts, R.id.savingsHorizontalLinearLayout);
        walk("asharma", "Indus#2024", R.id.recyclerViewFavoriteAccounts, R.id.savingsHorizontalLinearLayout);
        walk("acooper", "Share@2024", R.id.recyclerViewInvestmentsCU, R.id.relativeLayoutInvestmentTitleandAmount);
    }

    /** Signs in by touch, opens an account of the overview, every entry of the side menu and its tabs, and the
     *  logout question, which the customer answers No. */
    private static void walk(String userId, String password, int accountList, int accountRow) throws Exception {
        LoginActivity login = TestBank.loginScreen();
        // The login controls are checked before typing, so a hidden or unsized field fails before
        // any touch.
        assertUsable(login.findViewById(android.R.id.content));
        type(login, R.id.editTextUserID, userId);
        type(login, R.id.editTextPassword, password);
        tap(login.findViewById(R.id.txtLogin));
        // TestBank.next waits for the server's answer to the login, so the overview starts only
        // once sign-in has led somewhere.
        Activity overview = TestBank.start(TestBank.next(login));
        RecyclerView accounts = overview.findViewById(accountList);
        // The account list fills after the server answers, so its rows are awaited before
        // checking.
        TestBank.waitFor(() -> accounts.getChildCount() > 0);
        assertUsableWithTabs(overview);
        View account = null;
        // Takes the first row whose account view exists and is shown; other rows are passed over.
        for (int row = 0; account == null && row < accounts.getChildCount(); row++) {
            account = accounts.getChildAt(row).findViewById(accountRow);
            account = account != null && account.isShown() ? account : null;
        }
        assertTrue("the overview shows no account to open", account != null);
        tap(account);
        Intent[] transactions = new Intent[1];
        // The array carries the polled intent out of the lambda, since nextScreen consumes each
        // started intent once.
        TestBank.waitFor(() -> (transactions[0] = nextScreen(overview)) != null);
        assertUsableWithTabs(TestBank.start(transactions[0]));
        ListView menu = overview.findViewById(R.id.listViewSideMenu);
        for (int item = 0; item < menu.getAdapter().getCount(); item++) {
            // The drawer is reopened for every entry, because touching an entry closes it or
            // starts another screen; the overview stays the activity the menu belongs to, and
            // started screens are built separately.
            tap(overview.findViewById(R.id.imgBtnSideMenu));
            assertTrue("the side menu does not open", slide(overview).isDrawerOpen(GravityCompat.START));
            menu.smoothScrollToPosition(item);
            idle();
            // ListView keeps children only for visible rows, so the child index is the position
            // less the first visible one: entry 9 with row 3 first shown is child 6.
            tap(menu.getChildAt(item - menu.getFirstVisiblePosition()));
            // Read right after the tap: an entry starts a screen, changes content in place, or,
            // for Logout, opens a dialog.
            Intent next = nextScreen(overview);
            String entry = (String) menu.getAdapter().getItem(item);
            if (entry.equals("Logout")) {
                AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
                assertTrue("Logout asks nothing", question != null && question.isShowing());
                assertUsable(question.getWindow().getDecorView());
                // The negative button answers No; the dialog must then be gone so the remaining
                // entries can be reached.
                tap(question.getButton(AlertDialog.BUTTON_NEGATIVE));
                assertFalse("No does not close the logout question", question.isShowing());
            } else if (next == null) {
                // An entry that started no screen must close the drawer; slide runs the closing
                // animation before its visibility is checked.
                assertFalse(entry + ", the screen shown, leaves the side menu open", slide(overview).isDrawerVisible(GravityCompat.START));
            } else {
                assertUsableWithTabs(TestBank.start(next));
            }
        }
    }
}
