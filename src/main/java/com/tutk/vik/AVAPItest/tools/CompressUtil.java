package com.tutk.vik.AVAPItest.tools;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.EncryptionMethod;

import java.io.File;
import java.io.IOException;

public class CompressUtil {

    /**
     * Zips srcPath (a folder or a file) into zipPath. With isCreateDir true the folder itself is
     * the top entry, otherwise its contents are. A password, when given, encrypts the entries.
     * Returns zipPath, or null when the source is missing or zipping fails.
     */
    public static String zip(String srcPath, String zipPath, boolean isCreateDir, String password) {
        File src = new File(srcPath);
        if (!src.exists()) {
            return null;
        }
        ZipParameters parameters = new ZipParameters();
        parameters.setIncludeRootFolder(isCreateDir);
        if (password != null) {
            parameters.setEncryptFiles(true);
            parameters.setEncryptionMethod(EncryptionMethod.AES);
        }
        try (ZipFile zipFile = password == null ? new ZipFile(zipPath) : new ZipFile(zipPath, password.toCharArray())) {
            if (src.isDirectory()) {
                zipFile.addFolder(src, parameters);
            } else {
                zipFile.addFile(src, parameters);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return zipPath;
    }
}
