/*
 * Gives app tests a running backend and launch helpers. A class-level hook starts the server from
 * stubs/server/data and publishes its address in the server.url property before any test runs, and
 * stops it after the last one. openHome launches the splash screen as on a repeat visit, then uses
 * waitUntil to pump the main looper until the splash finishes, and returns the activity it
 * started.
 */
package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.SplashView;

import server.StubServer;

/** Starts the stub backend on a free loopback port and points the app's server setting at it. */
public abstract class AppTestBase {
    protected static HttpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port; the next line reads the bound port back.
        server = StubServer.start(new File("stubs/server/data"), 0);
        System.setProperty("server.url", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    /** A later launch (privacy agreed): SplashView downloads data.json; returns the GameView intent it starts. */
    public static Intent openHome() {
        // commit writes synchronously, so the flag is stored before the activity below reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("PREF_APP", 0).edit().putBoolean("SHOW_PRIVACY_PREF", true).commit();
        SplashView splash = Robolectric.buildActivity(SplashView.class).setup().get();
        waitUntil(splash::isFinishing);
        // Robolectric gives null here if the splash started no activity.
        return shadowOf(splash).getNextStartedActivity();
    }

    /** Runs the main looper until the condition holds (background downloads post back to it). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Runs every task now queued on the main looper, so callbacks that background
            // downloads posted get delivered before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                // The 20 ms pause gives background threads time between polls, and the 15 s
                // deadline above bounds the whole wait.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
