package com.evvitix.soeasytrade;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.Callable;

import soeasy.SoEasyServer;

/**
 * Test helpers: the server stand-in, started once on a free port for the test JVM, and a wait on
 * the main looper for work that background threads hand back to it.
 */
public final class StubServer {

    private static SoEasyServer server;

    private StubServer() {
    }

    /** Starts the server and points the app at it; call before the app's service classes load. */
    public static synchronized SoEasyServer get() throws IOException {
        if (server == null) {
            server = SoEasyServer.start(0);
            System.setProperty("soeasytrade.server", server.base());
        }
        return server;
    }

    /** Runs the main looper until done holds, failing after ten seconds. */
    public static void idleUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out");
    }
}
