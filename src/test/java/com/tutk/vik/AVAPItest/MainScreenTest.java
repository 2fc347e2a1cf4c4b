/*
 * Drives MainHandleActivity through the inherited openMain and network helpers and reads back what
 * it shows. It checks the SDK version text, the status dot color and text as the network goes up
 * and down, and the DNS line logged once online. It also checks that connecting while offline is
 * refused, that the network-type toast matches the active network, and that AVErrorPrint writes to
 * the screen's log.
 */
package com.tutk.vik.AVAPItest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuffColorFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.widget.TextView;

import com.tutk.IOTC.IOTCAPIs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AppTestSupport {

    /**
     * The dot's color is read from the PorterDuff color filter on its background drawable, not
     * from a view color.
     */
    private static int dotColor(MainHandleActivity screen) {
        return ((PorterDuffColorFilter) screen.findViewById(R.id.id_network_status_dot).getBackground().getColorFilter()).getColor();
    }

    private static String statusText(MainHandleActivity screen) {
        return ((TextView) screen.findViewById(R.id.id_network_status_text)).getText().toString();
    }

    @Test
    public void showsVersionNetworkStatusAndDnsTest() throws Exception {
        MainHandleActivity screen = openMain(true);
        assertTrue(((TextView) screen.findViewById(R.id.txt_api_ver)).getText().toString().contains(IOTCAPIs.IOTC_Get_Version_String()));
        // The toast shown on opening carries the network-type prefix.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("网络类型："));

        network(true);
        assertEquals(Color.GREEN, dotColor(screen));
        assertEquals("Online", statusText(screen));
        // Going online runs the DNS test, which logs each master domain that does not resolve.
        assertTrue(log(screen), log(screen).contains("Master domain not resolved: eu-master.iotcplatform.com\n"));

        network(false);
        assertEquals(Color.RED, dotColor(screen));
        assertEquals("Offline", statusText(screen));
        // With the network down, Connect must refuse with a toast rather than start a session.
        screen.findViewById(R.id.btn_connect).performClick();
        assertEquals("The network is disconnected", ShadowToast.getTextOfLatestToast());
    }

    /** Before API 24 there is no default-network callback, so the screen listens to every network. */
    @Test
    public void anAndroidBeforeNougatTracksTheNetworkToo() throws Exception {
        // Forcing SDK_INT to M makes the screen take its pre-24 path; the finally block restores
        // it because the static field outlives this test.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.M);
        try {
            MainHandleActivity screen = openMain(true);
            network(true);
            assertEquals("Online", statusText(screen));
            assertTrue(MyApplication.getInstance().getFlagNetworkState());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM);
        }
    }

    @Test
    public void networkTypeToastTellsWifiMobileAndOffline() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Types and expected toasts pair by index; Ethernet is expected to show Unknown.
        int[] types = {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_ETHERNET};
        String[] toasts = {"网络类型：Wi-Fi", "网络类型：Mobile", "网络类型：Unknown"};
        for (int i = 0; i < types.length; i++) {
            shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, types[i], 0, true, NetworkInfo.State.CONNECTED));
            openMain(true);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
        // With no active network the screen shows a toast with a different prefix and Offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        openMain(true);
        assertEquals("网络情况：Offline", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void errorPrintWritesToTheScreensLog() throws Exception {
        MainHandleActivity screen = openMain(true);
        // -3 has a known message, while an unlisted code is logged with its number; idle() runs
        // the log updates posted to the main thread.
        AVErrorPrint.errorPrint(-3);
        AVErrorPrint.errorPrint(-12345);
        StartApp.idle();
        assertTrue(log(screen).contains("IOTC module is already initialized. It is not necessary to re-initialize.\n"));
        assertTrue(log(screen).contains("undefine IOTC error code: -12345\n"));
    }
}
