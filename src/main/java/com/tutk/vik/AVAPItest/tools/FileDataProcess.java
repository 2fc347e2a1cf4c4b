/*
 * Reads binary content, either from a raw resource or from the app's assets, into a byte array.
 */
package com.tutk.vik.AVAPItest.tools;

import android.content.Context;

import com.tutk.vik.AVAPItest.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileDataProcess {

    /**
     * Copies the stream in 1024-byte chunks until read returns -1, so a resource of any length is
     * read whole; both streams close through try-with-resources, and IOException reaches the
     * caller.
     */
    public static byte[] convertDrawableToByteArray(Context context, int resourceId) throws IOException {
        try (InputStream inputStream = context.getResources().openRawResource(resourceId);
             ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream()) {

            byte[] buffer = new byte[1024];
            int bytesRead;

            while ((bytesRead = inputStream.read(buffer)) != -1) {
                byteArrayOutputStream.write(buffer, 0, bytesRead);
            }

            return byteArrayOutputStream.toByteArray();
        }
    }

    /**
     * The buffer is sized from available() and filled by one read call; on IOException the trace
     * is printed and null is returned instead of being thrown.
     */
    public static byte[] getImageFileFromAssetsAsByteArray(String fileName) throws IOException {
        byte[] result = null;
        try (InputStream is = MyApplication.getInstance().getAssets().open(fileName)) {
            int fileMaxSize = is.available();
            result = new byte[fileMaxSize];
            is.read(result);
        } catch (IOException e) {e.printStackTrace();}

        return result;
    }
}
