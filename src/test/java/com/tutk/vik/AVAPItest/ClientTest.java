/*
 * Drives the client-mode main screen against a PeerDevice serving UID. It covers a full connect,
 * command and stop; a stop caused by destroying the screen; the error paths for an unknown UID, a
 * mismatched auth key and a wrong password; and the toasts for bad input. Each test relies on
 * AppTestSupport for the registry folder, network events and waiting.
 */
package com.tutk.vik.AVAPItest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ClientTest extends AppTestSupport {

    @Test
    public void connectsSendsAHexCommandAndStops() throws Exception {
        // The peer uses password secret and auth key 00000000, and the try block closes it when
        // the test ends.
        try (PeerDevice device = new PeerDevice(UID, "secret", "00000000")) {
            MainHandleActivity screen = openMain(true);
            // Without this the screen treats the network as down and refuses to connect, as the
            // bad-fields test shows.
            network(true);
            // an empty auth key with the switch on is the default key
            connect(screen, UID, "secret", "");
            waitFor("video and audio rates", () -> log(screen).contains("Video fps:") && log(screen).contains("Audio fps:"));
            assertTrue(log(screen), log(screen).contains("Device[" + UID + "]"));
            assertTrue(log(screen).contains("Mode[Lan]"));
            assertEquals("Stop", buttonText(screen));
            assertEquals(UID, PreferenceManager.getDefaultSharedPreferences(screen).getString("UID", null));

            // The text is read as hex, so 1A2F reaches the peer as command 0x1A2F.
            type(screen, R.id.id_edit_cmd, "1A2F");
            screen.findViewById(R.id.btn_send_cmd).performClick();
            waitFor("the command at the device", () -> device.commands.contains(0x1A2F));
            // Connecting also sends the video start, audio start and 0x719 commands on its own.
            assertTrue(device.commands.contains(0x01FF) && device.commands.contains(0x0300) && device.commands.contains(0x719));

            screen.findViewById(R.id.btn_connect).performClick();
            waitFor("the stop", () -> log(screen).contains("--- Client stop ---"));
            assertTrue(log(screen).contains("Video Thread Exit") && log(screen).contains("Audio Thread Exit"));
            assertEquals("Connect", buttonText(screen));
        }
    }

    /** Leaving the screen stops the session; a stop that waited for the stream threads to end by themselves would hang until the timeout. */
    @Test(timeout = 60000)
    public void leavingTheScreenWhileConnectedStopsTheSession() throws Exception {
        try (PeerDevice device = new PeerDevice(UID, "secret", "00000000")) {
            ActivityController<MainHandleActivity> controller = Robolectric.buildActivity(MainHandleActivity.class).setup();
            MainHandleActivity screen = controller.get();
            network(true);
            connect(screen, UID, "secret", "");
            waitFor("the video rate", () -> log(screen).contains("Video fps:"));

            long start = System.currentTimeMillis();
            controller.destroy();
            // The elapsed time covers the stop that destroying the screen triggers, and it must
            // stay under 15000 ms.
            assertTrue("the stop took " + (System.currentTimeMillis() - start) + " ms", System.currentTimeMillis() - start < 15000);
            StartApp.idle();
            assertTrue(log(screen), log(screen).contains("Video Thread Exit") && log(screen).contains("IOTC_Session_Close OK"));
            // The in-process flag must be cleared too, so no loop keeps running after the screen
            // is gone.
            assertFalse(MyApplication.getInstance().getFlagInProcess());
        }
    }

    @Test
    public void refusedConnectionsPrintTheErrorAndGiveConnectBack() throws Exception {
        MainHandleActivity screen = openMain(true);
        network(true);
        // No peer serves this UID, so the connect fails with -90 and the button must return to
        // Connect.
        connect(screen, "UNKNOWNUID0123456789", "888888", "");
        waitFor("the unknown UID's error", () -> log(screen).contains("IOTC_Connect_ByUIDEx error code [-90]"));
        waitFor("Connect", () -> "Connect".equals(buttonText(screen)));

        // This peer has no auth key, so a client using the default key is refused with -47.
        try (PeerDevice device = new PeerDevice(UID, "secret", "")) {
            connect(screen, UID, "wrong", "");
            waitFor("the key's error", () -> log(screen).contains("IOTC_Connect_ByUIDEx error code [-47]"));

            // With the auth key switch off the connection gets through, so the wrong password now
            // fails at avClientStartEx instead.
            screen.findViewById(R.id.id_switch_authkey).performClick();
            connect(screen, UID, "wrong", "");
            waitFor("the password's error", () -> log(screen).contains("avClientStartEx failed[-20009]"));
            waitFor("Connect", () -> log(screen).contains("--- Client stop ---") && "Connect".equals(buttonText(screen)));
        }
    }

    @Test
    public void badFieldsAreRefusedWithAToast() throws Exception {
        MainHandleActivity screen = openMain(true);
        connect(screen, UID, "", "");
        // network(true) has not run yet, so the network check comes before any field check.
        assertEquals("The network is disconnected", ShadowToast.getTextOfLatestToast());

        network(true);
        connect(screen, "SHORT", "", "");
        waitFor("the UID toast", () -> "UID is a 20-bit string of letters and numbers".equals(ShadowToast.getTextOfLatestToast()));
        // Reset so that the second UID check cannot pass on the toast from the first.
        ShadowToast.reset();
        // This UID has exactly 20 characters, but the dash fails the letters-and-digits rule.
        connect(screen, "ABCDEFGHIJ012345678-", "", "");
        waitFor("the UID toast", () -> "UID is a 20-bit string of letters and numbers".equals(ShadowToast.getTextOfLatestToast()));
        // A non-empty key of 7 characters is refused, unlike the empty key the other tests use.
        connect(screen, UID, "", "1234567");
        waitFor("the key toast", () -> "LicenseKey is invalid".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(MyApplication.getInstance().getFlagInProcess());

        // The command field takes 1 to 4 hex digits, so both the empty text and 5 digits fail the
        // length check before any hex check.
        for (String command : new String[]{"", "12345"}) {
            type(screen, R.id.id_edit_cmd, command);
            screen.findViewById(R.id.btn_send_cmd).performClick();
            assertEquals("The command is 1 to 4 hex digits", ShadowToast.getTextOfLatestToast());
        }
        type(screen, R.id.id_edit_cmd, "XYZ");
        screen.findViewById(R.id.btn_send_cmd).performClick();
        assertEquals("The command is not a hex number", ShadowToast.getTextOfLatestToast());
    }
}
