/*
 * Drives the device-mode main screen in three cases. The first is a full listen, serve and stop
 * with a Client object as the peer. The second is a login that fails while another device is
 * logged in, and the third an empty UID refused before anything starts.
 */
package com.tutk.vik.AVAPItest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest extends AppTestSupport {

    @Test
    public void listensServesAClientLogsItsCommandsAndStops() throws Exception {
        MainHandleActivity device = openMain(false);
        network(true);
        // On this screen the connect button starts listening with the given UID, password and auth
        // key.
        connect(device, UID, "secret", "");
        waitFor("the device's exit button", () -> log(device).contains("Waiting for a client...") && "Exit".equals(buttonText(device)));
        assertTrue(log(device).contains("IOTC_Device_Login(" + UID + ") ret = 0"));

        MainHandleActivity viewer = openMain(true);
        // The second screen in client mode only supplies the log that the Client writes to; the
        // client itself is driven directly.
        Client client = new Client(viewer);
        assertEquals(0, client.startClient(UID, "secret", "00000000", true));
        // the first key frame ends a GOP of 1, the next one a GOP of 30
        waitFor("video and audio at the client", () -> log(viewer).contains("GOP:30") && log(viewer).contains("Audio fps:"));
        // 0xABC matches no case in the device's command switch, so the default branch logs it in
        // upper-case hex.
        client.SendCmdToServer(0xABC, "ABC");
        waitFor("the commands at the device", () -> log(device).contains("Recv CMD: [0xABC]"));
        assertTrue(log(device), log(device).contains("Recv CMD: [0x1FF] IPCAM_START"));
        assertTrue(log(device).contains("Recv CMD: [0x300] IPCAM_AUDIOSTART"));
        assertTrue(log(device).contains("Recv CMD: [0x719] liveview start"));

        device.findViewById(R.id.btn_connect).performClick();
        // The stop joins the listen and serve threads first, so this line appears after avServStop
        // OK.
        waitFor("the device's stop", () -> log(device).contains("--- Device stop ---"));
        waitFor("Listen", () -> "Listen".equals(buttonText(device)));
        assertTrue(log(device).contains("avServStop OK"));
        // The client is stopped last, after the device has already closed its session.
        client.stopClient();
    }

    @Test
    public void aFailedLoginGivesListenBack() throws Exception {
        MainHandleActivity device = openMain(false);
        network(true);
        // the stand-in takes one login per process
        try (PeerDevice other = new PeerDevice("OTHERUID000000000000", "888888", "")) {
            // The two waits check that startDevice's failed-login path undoes its setup and
            // re-enables the button.
            connect(device, UID, "", "");
            waitFor("the login's error", () -> log(device).contains("IOTC_Device_Login(" + UID + ") ret = -"));
            waitFor("Listen enabled", () -> device.findViewById(R.id.btn_connect).isEnabled());
            assertEquals("Listen", buttonText(device));
        }
    }

    @Test
    public void anEmptyUidIsRefused() throws Exception {
        MainHandleActivity device = openMain(false);
        network(true);
        // The refusal leaves the button reading Listen, so no listening was started.
        connect(device, "", "", "");
        waitFor("the UID toast", () -> "UID is a 20-bit string of letters and numbers".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Listen", buttonText(device));
    }
}
