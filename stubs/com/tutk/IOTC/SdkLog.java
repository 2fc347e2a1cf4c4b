/*
 * Part of the stand-in for the vendor's native P2P SDK (not served anywhere): the log files that
 * IOTC_Set_Log_Attr, AV_Set_Log_Attr and TUTK_Set_Log_Attr turn on.
 */
package com.tutk.IOTC;

import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

final class SdkLog {
    static volatile String iotcPath;
    static volatile String avPath;
    static volatile String globalPath;

    private SdkLog() {
    }

    static void iotc(String line) {
        write(iotcPath, "IOTC", line);
    }

    static void av(String line) {
        write(avPath, "AV", line);
    }

    static void global(String line) {
        write(globalPath, "TUTK", line);
    }

    private static synchronized void write(String path, String module, String line) {
        if (path == null) {
            return;
        }
        try (FileWriter writer = new FileWriter(path, true)) {
            writer.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date()) + " [" + module + "] " + line + "\n");
        } catch (IOException e) {
            System.out.println("log " + path + ": " + e.getMessage());
        }
    }
}
