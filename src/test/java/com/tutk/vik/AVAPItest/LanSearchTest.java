/*
 * Checks the LAN search screen against devices on this machine. With none running its list stays
 * empty; with one device in this JVM and one in a child JVM, both rows appear in order. Tapping a
 * row opens the main screen for that UID in client mode. The child gets the same device registry
 * folder through a system property so that both devices can be found.
 */
package com.tutk.vik.AVAPItest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

@RunWith(RobolectricTestRunner.class)
public class LanSearchTest extends AppTestSupport {
    /**
     * Differs from UID so the two rows can be told apart.
     */
    private static final String OTHER_UID = "ZYXWVUTSRQ9876543210";

    private static RecyclerView list(LansearchActivity screen) {
        return screen.findViewById(R.id.id_lansearch_result_rv_text);
    }

    @Test
    public void listsTheDevicesOnThisMachineAndATapOpensTheClient() throws Exception {
        // The sleep gives the search time to finish before idle() runs what it posted, and an
        // empty result is expected.
        RecyclerView empty = list(Robolectric.buildActivity(LansearchActivity.class).setup().get());
        Thread.sleep(500);
        StartApp.idle();
        assertEquals(0, empty.getAdapter().getItemCount());

        // one device in another process, one in this one
        Process other = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
                "-cp", System.getProperty("java.class.path"), "-Davapitest.iotc.registry=" + folder.getRoot(),
                PeerDevice.class.getName(), OTHER_UID).redirectErrorStream(true).start();
        try (PeerDevice device = new PeerDevice(UID, "888888", "")) {
            // The child prints "ready" only after its login, so the search below cannot start
            // before both devices exist.
            assertEquals("ready", new BufferedReader(new InputStreamReader(other.getInputStream())).readLine());
            LansearchActivity screen = Robolectric.buildActivity(LansearchActivity.class).setup().get();
            RecyclerView list = list(screen);
            waitFor("two devices", () -> list.getAdapter().getItemCount() == 2);
            // Measuring and laying out makes the RecyclerView create its row views; without it
            // getChildAt returns null.
            list.measure(0, 0);
            list.layout(0, 0, 1000, 1000);
            assertEquals(UID, ((TextView) list.getChildAt(0)).getText().toString());
            assertEquals(OTHER_UID, ((TextView) list.getChildAt(1)).getText().toString());

            // Cleared first so the final assertion proves the tap sets client mode.
            MyApplication.getInstance().setIsClientOrDevice(false);
            list.getChildAt(1).performClick();
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertEquals(MainHandleActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(OTHER_UID, next.getStringExtra("UID"));
            assertEquals(true, MyApplication.getInstance().getIsClientOrDevice());
        } finally {
            // Closing the child's input ends PeerDevice.main's read loop, so it logs out and
            // exits; waitFor keeps the process from outliving the test.
            other.getOutputStream().close();
            other.waitFor();
        }
    }
}
