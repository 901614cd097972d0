package com.ixbebex.arya3;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.ixbebex.arya3.screens.accounts.AccountsActivity;
import com.ixbebex.arya3.screens.user.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Test
    public void loginLeadsToTheAccountsOverview() throws Exception {
        Intent next = TestBank.logIn("jdoe", "Arya@2024");
        assertEquals(AccountsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("John Doe", LoginActivity.loginResponse.getResponseData().getCustomerName());
    }
}
