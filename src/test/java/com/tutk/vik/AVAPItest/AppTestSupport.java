/*
 * Base for the screen tests. Before each test, the SDK registry property points at a fresh
 * temporary folder, so no test sees another's state. The static helpers open the main screen in
 * either mode, feed it network events, type into its fields and read back its log and button text.
 * waitFor keeps running the main thread's work while it polls, which lets results posted from
 * background threads reach the screen.
 */
package com.tutk.vik.AVAPItest;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** What the screen tests share: a fresh SDK registry folder, the main screen, the network. */
abstract class AppTestSupport {
    /**
     * Twenty letters and digits, the form the screen's UID check accepts.
     */
    static final String UID = "ABCDEFGHIJ0123456789";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void useOwnRegistry() {
        System.setProperty("avapitest.iotc.registry", folder.getRoot().getPath());
    }

    /** Opens the main screen once its network type toast has shown. */
    static MainHandleActivity openMain(boolean client) throws InterruptedException {
        MyApplication.getInstance().setIsClientOrDevice(client);
        // The count is taken before the screen is built, so only a toast from this screen can end
        // the wait.
        int toasts = ShadowToast.shownToastCount();
        MainHandleActivity screen = Robolectric.buildActivity(MainHandleActivity.class).setup().get();
        waitFor("the network type toast", () -> ShadowToast.shownToastCount() > toasts);
        return screen;
    }

    /** Reports the network as the system does, to each registered callback. */
    static void network(boolean available) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(manager).getNetworkCallbacks()) {
            // Both cases pass the current active network. The idle afterwards lets the screen
            // react before the caller goes on.
            if (available) {
                callback.onAvailable(manager.getActiveNetwork());
            } else {
                callback.onLost(manager.getActiveNetwork());
            }
        }
        StartApp.idle();
    }

    static void type(MainHandleActivity screen, int field, String text) {
        ((TextView) screen.findViewById(field)).setText(text);
    }

    static String log(MainHandleActivity screen) {
        return ((TextView) screen.findViewById(R.id.txt_log)).getText().toString();
    }

    static String buttonText(MainHandleActivity screen) {
        return ((TextView) screen.findViewById(R.id.btn_connect)).getText().toString();
    }

    /** Runs the main thread's work until the condition holds, for at most 20 seconds. */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            // Polls every 20 ms, so about 1000 polls fit in the 20 s before this fails and names
            // what was awaited.
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < deadline);
            Thread.sleep(20);
            StartApp.idle();
        }
    }

    /** Fills the client screen and presses Connect. */
    static void connect(MainHandleActivity screen, String uid, String password, String authKey) {
        type(screen, R.id.edt_uid, uid);
        type(screen, R.id.id_edit_password, password);
        type(screen, R.id.id_edit_authkey, authKey);
        // On a device-mode screen the same button starts listening, which is how DeviceTest reuses
        // this helper.
        screen.findViewById(R.id.btn_connect).performClick();
    }
}
