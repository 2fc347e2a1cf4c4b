/*
 * Launches the start screen and checks that its Client and Device buttons each lead to the main
 * screen in the matching mode. The mode is judged by the title and the connect button's label that
 * the opened screen shows.
 */
package com.tutk.vik.AVAPItest;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensTheClientAndDeviceScreens() {
        Activity start = StartApp.launch();
        assertTrue(start instanceof AddDeviceSeletcMethodActivity);

        String client = StartApp.screenText(StartApp.press(start, "Client"));
        assertTrue(client, client.contains("[MainHandleActivity]") && client.contains(": AV Client\n") && client.contains(": Connect\n"));

        String device = StartApp.screenText(StartApp.press(start, "Device"));
        assertTrue(device, device.contains(": AV Device\n") && device.contains(": Listen\n"));
    }
}
