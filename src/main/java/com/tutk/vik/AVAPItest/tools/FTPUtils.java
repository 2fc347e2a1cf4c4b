/*
 * Uploads one file over FTP through a single FTPClient held by the singleton. initFTPSetting must
 * be called first to connect and log in. uploadFile then stores the file and disconnects at the
 * end of every attempt that passes its connection check, so each upload needs a fresh
 * initFTPSetting. Both public methods are synchronized on the instance, so a connect cannot
 * replace the client in the middle of an upload.
 */
package com.tutk.vik.AVAPItest.tools;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FTPUtils {
    private static final FTPUtils instance = new FTPUtils();
    private FTPClient ftpClient;

    private FTPUtils() {
    }

    public static FTPUtils getInstance() {
        return instance;
    }

    /**
     * Connects and logs in. Returns false, with the connection closed, when either fails.
     */
    public synchronized boolean initFTPSetting(String host, int port, String username, String password) {
        ftpClient = new FTPClient();
        // A connect timeout of 10000 ms bounds how long connect can wait for the server.
        ftpClient.setConnectTimeout(10000);
        try {
            ftpClient.connect(host, port);
            // A non-positive reply and a refused login both leave no open connection behind.
            if (!FTPReply.isPositiveCompletion(ftpClient.getReplyCode()) || !ftpClient.login(username, password)) {
                disconnect();
                return false;
            }
            return true;
        } catch (IOException e) {
            System.out.println("FTP connect error: " + e.getMessage());
            disconnect();
            return false;
        }
    }

    /**
     * Stores the local file as remoteFolder/remoteName, creating the folder when missing, in binary
     * passive mode, then logs out.
     */
    public synchronized boolean uploadFile(String localFilePath, String remoteName, String remoteFolder) {
        if (ftpClient == null || !ftpClient.isConnected()) {
            return false;
        }
        try (InputStream input = new FileInputStream(localFilePath)) {
            ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
            ftpClient.enterLocalPassiveMode();
            // The folder is entered directly, or else created and then entered. Only when both
            // ways fail does the upload give up, and it still disconnects in finally.
            if (!ftpClient.changeWorkingDirectory(remoteFolder)
                    && !(ftpClient.makeDirectory(remoteFolder) && ftpClient.changeWorkingDirectory(remoteFolder))) {
                return false;
            }
            boolean stored = ftpClient.storeFile(remoteName, input);
            ftpClient.logout();
            return stored;
        } catch (IOException e) {
            System.out.println("FTP upload error: " + e.getMessage());
            return false;
        } finally {
            disconnect();
        }
    }

    /**
     * Errors while closing are ignored, since the connection is being dropped in any case.
     */
    private void disconnect() {
        try {
            if (ftpClient.isConnected()) {
                ftpClient.disconnect();
            }
        } catch (IOException ignored) {
        }
    }
}
