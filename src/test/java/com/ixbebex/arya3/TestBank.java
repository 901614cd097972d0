package com.ixbebex.arya3;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.util.function.BooleanSupplier;

import bankserver.BankServer;

/** The bank server stand-in, started once for all tests, and the wait for the app's answers. */
public final class TestBank {
    private static BankServer server;

    public static synchronized BankServer server() throws Exception {
        if (server == null) {
            server = new BankServer(new File("stubs/bank-data.json")).start();
        }
        server.maintenance = false;
        return server;
    }

    /** Runs the main looper until the condition holds (the server's answer has been handled), at most 10 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private TestBank() {
    }
}
