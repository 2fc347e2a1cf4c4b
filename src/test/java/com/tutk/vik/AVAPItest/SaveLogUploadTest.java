/*
 * Runs a client session against a PeerDevice with Save log on, then checks the SDK log files in
 * the app's Log folder. It presses Upload log and unpacks the zip stored on a FakeFtpServer in
 * this process. The server's host and port reach the app through system properties set before each
 * test. A second test drives the three upload failures: nothing to compress, a rejected transfer
 * and an unreachable server.
 */
package com.tutk.vik.AVAPItest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.widget.Switch;

import com.tutk.vik.AVAPItest.tools.SetLogSaveToLocal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockftpserver.fake.FakeFtpServer;
import org.mockftpserver.fake.UserAccount;
import org.mockftpserver.fake.filesystem.DirectoryEntry;
import org.mockftpserver.fake.filesystem.FileEntry;
import org.mockftpserver.fake.filesystem.FileSystemEntry;
import org.mockftpserver.fake.filesystem.UnixFakeFileSystem;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

@RunWith(RobolectricTestRunner.class)
public class SaveLogUploadTest extends AppTestSupport {
    private final FakeFtpServer ftp = new FakeFtpServer();
    private final UnixFakeFileSystem ftpFiles = new UnixFakeFileSystem();
    /**
     * The upload stores its zip under a folder named by this date, and the hour folders start with
     * it too.
     */
    private final String day = TimeUtils.getCurrentTime("yyyy-MM-dd");

    @Before
    public void startFtpOnThisMachine() {
        // External storage is reported as mounted for the app's log code.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The root directory must exist in the fake file system before the account whose home is
        // "/" can log in.
        ftpFiles.add(new DirectoryEntry("/"));
        ftp.setFileSystem(ftpFiles);
        ftp.addUserAccount(new UserAccount("FTP_USERNAME_PLACEHOLDER", "FTP_PASSWORD_PLACEHOLDER", "/"));
        // Port 0 lets the server pick a free port; after start() getServerControlPort returns the
        // real one.
        ftp.setServerControlPort(0);
        ftp.start();
        System.setProperty("avapitest.ftp.host", "127.0.0.1");
        System.setProperty("avapitest.ftp.port", String.valueOf(ftp.getServerControlPort()));
    }

    @After
    public void stopFtp() {
        ftp.stop();
    }

    private static MainHandleActivity clientScreen() throws InterruptedException {
        MainHandleActivity screen = openMain(true);
        network(true);
        return screen;
    }

    private static File logFolder() {
        return new File(SetLogSaveToLocal.getAppRootPath(), "Log");
    }

    /** Presses Upload log, which returns before the upload has shown its toast, then waits for it. */
    private static void upload(MainHandleActivity screen, String toast) throws InterruptedException {
        ShadowToast.reset();
        screen.findViewById(R.id.id_btn_upload_log).performClick();
        // A null toast right after the click shows that the click returned before the upload
        // finished.
        assertNull("the upload ran on the main thread", ShadowToast.getTextOfLatestToast());
        waitFor(toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aSessionWithSaveLogOnLeavesTheSdkLogsAndUploadSendsThemZipped() throws Exception {
        // The device checks the client's password and security mode when the AV channel starts.
        try (PeerDevice device = new PeerDevice(UID, "888888", "00000000")) {
            MainHandleActivity screen = clientScreen();
            ((Switch) screen.findViewById(R.id.id_switch_SaveLog)).setChecked(true);
            connect(screen, UID, "", "");
            waitFor("the video rate", () -> log(screen).contains("Video fps:"));
            screen.findViewById(R.id.btn_connect).performClick();
            waitFor("the stop", () -> log(screen).contains("--- Client stop ---"));

            // Exactly one hour folder is expected, named log_ plus the day plus a suffix, each of
            // its three files non-empty.
            File[] hours = logFolder().listFiles();
            assertEquals(1, hours.length);
            assertTrue(hours[0].getName().startsWith("log_" + day + "_"));
            for (String name : new String[]{"client_av.log", "client_iotc.txt", "client_global.txt"}) {
                assertTrue(name, new File(hours[0], name).length() > 0);
            }
            String iotc = new String(Files.readAllBytes(new File(hours[0], "client_iotc.txt").toPath()), StandardCharsets.UTF_8);
            // The IOTC log must record the connection to this UID.
            assertTrue(iotc, iotc.contains("connected to " + UID));

            upload(screen, "Log uploaded");
            // Exactly one zip is expected under the day's folder, its name ending in two
            // dash-joined pairs of two-digit numbers.
            List<FileSystemEntry> uploaded = ftpFiles.listFiles("/" + day);
            assertEquals(1, uploaded.size());
            assertTrue(uploaded.get(0).getName().matches("Log_.*_.*_\\d\\d-\\d\\d_\\d\\d-\\d\\d\\.zip"));
            try (ZipInputStream zip = new ZipInputStream(((FileEntry) uploaded.get(0)).createInputStream())) {
                int logs = 0;
                // Only entries under the hour folder whose names start with client_ are counted,
                // and all three logs must be there.
                for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                    logs += entry.getName().startsWith(hours[0].getName() + "/client_") ? 1 : 0;
                }
                assertEquals(3, logs);
            }
        }
    }

    @Test
    public void uploadFailuresShowTheirToasts() throws Exception {
        MainHandleActivity screen = clientScreen();
        // No log folder exists yet, so compression fails first.
        upload(screen, "Log upload failed: the logs could not be compressed");

        assertTrue(new File(logFolder(), "log_x").mkdirs());
        Files.write(new File(logFolder(), "log_x/client_av.log").toPath(), "line\n".getBytes(StandardCharsets.UTF_8));
        // the day's folder name is taken by a file, so the transfer fails
        ftpFiles.add(new FileEntry("/" + day));
        upload(screen, "Log upload failed: the transfer failed");

        // The socket is bound and then closed at the end of the block, so its port has no listener
        // and the connect is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("avapitest.ftp.port", String.valueOf(closed.getLocalPort()));
        }
        upload(screen, "Log upload failed: the FTP server could not be reached");
    }
}
