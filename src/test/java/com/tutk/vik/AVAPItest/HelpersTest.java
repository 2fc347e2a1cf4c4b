/*
 * Checks the app's helper classes and its generated view bindings, each test on its own, under
 * Robolectric so that resources, toasts and activities work. The tests cover time formatting,
 * array cleanup and command packing, frame info layout, the functional branch helpers, DNS checks,
 * resource reading and toasts, and one inflation per binding.
 */
package com.tutk.vik.AVAPItest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.tutk.vik.AVAPItest.databinding.ActivityAddDeviceSeletcMethodBinding;
import com.tutk.vik.AVAPItest.databinding.ActivityLansearchBinding;
import com.tutk.vik.AVAPItest.databinding.ActivityRvBasicUseBinding;
import com.tutk.vik.AVAPItest.databinding.CommonTitleBinding;
import com.tutk.vik.AVAPItest.databinding.ItemTextRvBinding;
import com.tutk.vik.AVAPItest.databinding.MainAddDeviceBinding;
import com.tutk.vik.AVAPItest.databinding.MainClientBinding;
import com.tutk.vik.AVAPItest.databinding.MainTitleBinding;
import com.tutk.vik.AVAPItest.databinding.RecyclerViewItemBinding;
import com.tutk.vik.AVAPItest.tools.CommonFunctionPackage;
import com.tutk.vik.AVAPItest.tools.DNSResolution;
import com.tutk.vik.AVAPItest.tools.DataProcess;
import com.tutk.vik.AVAPItest.tools.DataTypeConversionUtils;
import com.tutk.vik.AVAPItest.tools.FileDataProcess;
import com.tutk.vik.AVAPItest.tools.Print;
import com.tutk.vik.AVAPItest.tools.TypeConversion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void timeUtilsFormatAndParse() {
        // Parsing a time and formatting it back after adding 250 must give the same time with
        // ".250", so the stamp counts milliseconds; text that does not parse must give 0 rather
        // than throw.
        TimeUtils time = new TimeUtils();
        long stamp = time.timeToTimeStamp("2026-12-17 08:30:05");
        assertEquals("2026-12-17 08:30:05.250", time.timeStampToTimeMilliSecond(stamp + 250));
        assertEquals(String.valueOf(stamp), time.timeOfTimeStampString("2026-12-17 08:30:05"));
        assertEquals(0, time.timeToTimeStamp("not a time"));
    }

    @Test
    public void dataProcessDropsEmptyEntriesAndPacksCommands() {
        // The mixed array has null and empty entries between two real ones, so the two delete
        // methods can be told apart.
        DataProcess process = new DataProcess();
        String[] mixed = {"a", null, "", "b"};
        // The first drops both null and "" and shrinks the result; the second keeps length 4,
        // moves the kept entries to the front and pads with null.
        assertArrayEquals(new String[]{"a", "b"}, process.deleteArrayNull(mixed));
        assertArrayEquals(new String[]{"a", "b", null, null}, process.deleteArrayNull2(mixed));
        // Each int becomes four bytes, lowest byte first: 2 gives 02 00 00 00, then 1 gives 01 00
        // 00 00.
        assertArrayEquals(new byte[]{2, 0, 0, 0, 1, 0, 0, 0}, DataProcess.cmdData2ByteArray(2, 1));
    }

    @Test
    public void frameInfoIsReadBackAsClientReadsIt() {
        // The 16 bytes read back as the client reads them: codec from offset 0, the two flag bytes
        // at 2 and 4, and the 4-byte timestamp at offset 12.
        byte[] info = new FrameInfo().buildFrameInfo((short) 0x8F, (byte) 1, (byte) 3, 123456789);
        assertEquals(16, info.length);
        assertEquals(0x8F, DataTypeConversionUtils.byteArrayToShort(info, 0, 1));
        assertEquals(1, info[2]);
        assertEquals(3, info[4]);
        assertEquals(123456789L, DataTypeConversionUtils.ByteArray4ToLong(info, 12));
        // The codec name is looked up from the hex text of the code; the test expects UNKNOWN for
        // "4e".
        assertEquals("G726", new AVCodeToName().AVCodeToName("8F"));
        assertEquals("UNKNOWN", new AVCodeToName().AVCodeToName("4e"));
    }

    @Test
    public void functionPackageBranches() {
        // Each callback appends its branch name, so the final list proves exactly one branch ran
        // per call, in call order.
        List<String> ran = new ArrayList<>();
        CommonFunctionPackage.isTrueOrFalseHandler(true).trueOrFalseHandler(() -> ran.add("true"), () -> ran.add("false"));
        CommonFunctionPackage.isTrueOrFalseHandler(false).trueOrFalseHandler(() -> ran.add("true"), () -> ran.add("false"));
        CommonFunctionPackage.isPresent("x").presentOrElseHandler(value -> ran.add("present"), () -> ran.add("empty"));
        CommonFunctionPackage.isPresent(null).presentOrElseHandler(value -> ran.add("present"), () -> ran.add("empty"));
        assertEquals(Arrays.asList("true", "false", "present", "empty"), ran);
        // isTrue(true) must return without throwing; isTrue(false) must throw a RuntimeException
        // carrying the given message, or fail() is reached.
        CommonFunctionPackage.isTrue(true).throwMessage("never");
        try {
            CommonFunctionPackage.isTrue(false).throwMessage("thrown");
            fail();
        } catch (RuntimeException e) {
            assertEquals("thrown", e.getMessage());
        }
        assertEquals("ON", TypeConversion.intToStringSwitchStatus(1));
        assertEquals("OFF", TypeConversion.intToStringSwitchStatus(2));
    }

    @Test
    public void dnsResolutionListsTheNamesThatFail() {
        // Only the names that failed come back; localhost resolves without a network, and the
        // reserved .invalid domain never resolves.
        assertEquals(Arrays.asList("no-such-host.invalid"), DNSResolution.testMultipleDNSResolution(new String[]{"localhost", "no-such-host.invalid"}));
    }

    @Test
    public void fileDataProcessReadsResourcesAndPrintToasts() throws IOException {
        // A drawable resource reads as non-empty bytes, while an asset that does not exist gives
        // null instead of an exception.
        byte[] bytes = FileDataProcess.convertDrawableToByteArray(RuntimeEnvironment.getApplication(), R.drawable.status_dot);
        assertTrue(bytes.length > 0);
        assertNull(FileDataProcess.getImageFileFromAssetsAsByteArray("missing.png"));
        // showMsg must raise a toast, read back through Robolectric's toast shadow.
        new Print().showMsg(RuntimeEnvironment.getApplication(), "hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachBindingInflatesItsLayout() {
        // The activity only provides a themed inflater for the bindings below.
        Activity activity = Robolectric.buildActivity(AddDeviceSeletcMethodActivity.class).setup().get();
        LayoutInflater inflater = activity.getLayoutInflater();
        assertTrue(ActivityAddDeviceSeletcMethodBinding.inflate(inflater).idBtnSkipToClient != null);
        assertTrue(ActivityLansearchBinding.inflate(inflater).idLansearchShowTitle.idCustomTitle != null);
        assertTrue(ActivityRvBasicUseBinding.inflate(inflater).rvText != null);
        assertTrue(CommonTitleBinding.inflate(inflater).idCustomTitle != null);
        ItemTextRvBinding item = ItemTextRvBinding.inflate(inflater);
        // In this item layout the root view is the text view itself.
        assertSame(item.getRoot(), item.tvText);
        assertTrue(MainAddDeviceBinding.inflate(inflater).topLayout != null);
        assertTrue(MainClientBinding.inflate(inflater).txtLog != null);
        assertTrue(MainTitleBinding.inflate(inflater).idNetworkStatusDot != null);
        assertTrue(RecyclerViewItemBinding.inflate(inflater).textView != null);
        try {
            // A bare layout lacks the required child, so the generated bind throws a
            // NullPointerException whose message ends with the missing view's id.
            MainTitleBinding.bind(new RelativeLayout(activity));
            fail();
        } catch (NullPointerException e) {
            assertTrue(e.getMessage(), e.getMessage().endsWith("id/id_main_title"));
        }
    }
}
