/*
 * Checks the three ways the splash screen can end: a normal start that reaches login with a
 * session key, server maintenance that opens the maintenance screen, and no network, which shows
 * an alert whose retry proceeds once the network is back. Each test starts the test server, builds
 * SplashScreenActivity with Robolectric and reads the screen it started through TestBank.next. The
 * tests touch static state that outlives a test: CommonUtil.encryptionKey,
 * SplashScreenActivity.initResponse and the server's maintenance flag.
 */
package com.ixbebex.arya3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ixbebex.arya3.screens.user.LoginActivity;
import com.ixbebex.arya3.screens.user.NetworkMaintenanceActivity;
import com.ixbebex.arya3.utils.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import bankserver.BankServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void splashOpensTheSessionAndReachesLogin() throws Exception {
        TestBank.server();
        // Cleared so that the pattern check below can only pass on a key the splash screen set
        // during this test.
        CommonUtil.encryptionKey = "";
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), TestBank.next(splash).getComponent().getClassName());
        // The session key must be 32 lowercase hexadecimal characters.
        assertTrue(CommonUtil.encryptionKey.matches("[0-9a-f]{32}"));
        assertEquals("Arya Bank", SplashScreenActivity.initResponse.getBankName());
    }

    @Test
    public void serverInMaintenanceShowsTheMaintenanceScreen() throws Exception {
        BankServer server = TestBank.server();
        // The server is shared by the tests in this JVM, so the flag is reset in finally even when
        // an assertion fails.
        server.maintenance = true;
        try {
            SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
            assertEquals(NetworkMaintenanceActivity.class.getName(), TestBank.next(splash).getComponent().getClassName());
        } finally {
            server.maintenance = false;
        }
    }

    @Test
    public void noNetworkShowsTheAlertAndTryAgainStartsOnceItIsBack() throws Exception {
        TestBank.server();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored for the retry.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network info, the splash screen treats the device as offline and shows
        // the alert instead of contacting the server.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(alert);
        assertEquals("Network Connection Error", shadowOf(alert).getTitle().toString());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // The retry button re-runs the start on the same splash instance, which now reaches login.
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), TestBank.next(splash).getComponent().getClassName());
    }
}
