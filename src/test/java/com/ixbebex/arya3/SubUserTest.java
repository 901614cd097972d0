package com.ixbebex.arya3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbebex.arya3.screens.accounts.AccountsActivity;
import com.ixbebex.arya3.screens.subusermanagement.MainSubUserManagement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SubUserTest {

    /** Logs jdoe in, opens User Management from the side menu and waits for the sub-user list. */
    private static MainSubUserManagement userManagement() throws Exception {
        AccountsActivity overview = AccountsOverviewTest.overview();
        Intent area = TestBank.sideMenu(overview, "User Management");
        assertEquals(MainSubUserManagement.class.getName(), area.getComponent().getClassName());
        MainSubUserManagement screen = TestBank.start(area);
        RecyclerView list = screen.findViewById(R.id.recyclerViewSubUsers);
        TestBank.waitFor(() -> list.getAdapter() != null);
        return screen;
    }

    private static void openAddForm(Activity screen) throws InterruptedException {
        screen.findViewById(R.id.buttonAddSubUser).performClick();
        View form = screen.findViewById(R.id.linearLayoutCreateSubUser);
        TestBank.waitFor(() -> form.getVisibility() == View.VISIBLE);
    }

    private static void submit(Activity screen, String userName, String email, String mobile) {
        ((EditText) screen.findViewById(R.id.editTextUserNameCreateSubUser)).setText(userName);
        ((EditText) screen.findViewById(R.id.editTextEmailCreateSubUser)).setText(email);
        ((EditText) screen.findViewById(R.id.editTextMobileCreateSubUser)).setText(mobile);
        screen.findViewById(R.id.buttonCreateSubUser).performClick();
    }


    @SuppressWarnings("unchecked")
    private static Map<String, Object> subUser(String userName) throws Exception {
        for (Map<String, Object> subUser : TestBank.server().list("subUsers")) {
            if (userName.equals(subUser.get("userName"))) {
                return subUser;
            }
        }
        return null;
    }

    @Test
    public void addedSubUserIsKeptWithAccountAccessAndListed() throws Exception {
        MainSubUserManagement screen = userManagement();
        RecyclerView list = screen.findViewById(R.id.recyclerViewSubUsers);
        TestBank.waitFor(() -> TestBank.texts(list, R.id.textViewSubUsersCard).contains("jdoeclerk"));

        openAddForm(screen);
        submit(screen, "jdoeteller", "teller@example.com", "6175550177");
        TestBank.alertSaying("Sub user jdoeteller created successfully");
        Map<String, Object> added = subUser("jdoeteller");
        assertEquals("jdoe", added.get("supervisor"));
        assertEquals("100234", added.get("customerId"));
        assertTrue(((Map<String, Object>) added.get("privilege")).containsKey("access"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        TestBank.waitFor(() -> TestBank.texts(list, R.id.textViewSubUsersCard).contains("jdoeteller"));
        assertEquals(View.GONE, screen.findViewById(R.id.linearLayoutCreateSubUser).getVisibility());
    }

    @Test
    public void aTakenUserNameShowsTheServersMessage() throws Exception {
        MainSubUserManagement screen = userManagement();
        int before = TestBank.server().list("subUsers").size();
        openAddForm(screen);
        submit(screen, "msmith", "ms@example.com", "6175550188");
        TestBank.alertSaying("The user name msmith is already taken");
        assertEquals(before, TestBank.server().list("subUsers").size());
        assertEquals(null, subUser("msmith"));
    }
}
