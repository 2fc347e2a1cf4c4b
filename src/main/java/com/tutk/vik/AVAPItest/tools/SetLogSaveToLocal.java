/*
 * Turns on file logging for the AV, IOTC and global TUTK modules, writing into a folder named for
 * the current date and hour under a Log directory in the app's root storage path. StartLogSave
 * builds that path, creates the folder if it is missing, and only then passes the path to each
 * module's log setter. If the folder can't be created, no log attributes are set. UploadLogByFtp
 * reuses getAppRootPath and getLogFolderPath to zip these logs.
 */
package com.tutk.vik.AVAPItest.tools;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.tutk.IOTC.AVAPIs;
import com.tutk.IOTC.IOTCAPIs;
import com.tutk.IOTC.LogLevel;
import com.tutk.IOTC.St_LogAttr;
import com.tutk.IOTC.TUTKGlobalAPIs;
import com.tutk.vik.AVAPItest.MyApplication;
import com.tutk.vik.AVAPItest.TimeUtils;

import java.io.File;

public class SetLogSaveToLocal {
    private Context mContext = MyApplication.getInstance();

    /**
     * One St_LogAttr is reused and only path changes between the three calls, so every module gets
     * the same level and zero size and count fields. For devType "cam" the files are cam_av.log,
     * cam_iotc.txt and cam_global.txt.
     */
    private void setLocalLog(String basePath,String devType ,LogLevel level){
        St_LogAttr stLogAttr = new St_LogAttr();
        stLogAttr.log_level = level;
        stLogAttr.file_max_count = 0;
        stLogAttr.file_max_size = 0;

        stLogAttr.path = basePath+ File.separator+devType+"_av.log";
        AVAPIs.AV_Set_Log_Attr(stLogAttr);

        stLogAttr.path = basePath+ File.separator+devType+"_iotc.txt";
        IOTCAPIs.IOTC_Set_Log_Attr(stLogAttr);

        stLogAttr.path = basePath+ File.separator+devType+"_global.txt";
        TUTKGlobalAPIs.TUTK_Set_Log_Attr(stLogAttr);
    }

    /**
     * Uses the app-specific external files directory on API 29 and above, the shared external
     * storage root below that, and the system root directory when external storage is not mounted.
     */
    public static String getAppRootPath() {
        String sdcardState = Environment.getExternalStorageState();
        String sdcardPathDir;
        boolean hasSDCard = sdcardState.equals(Environment.MEDIA_MOUNTED);

        if (hasSDCard) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                sdcardPathDir = MyApplication.getInstance().getExternalFilesDir(null).toString();
            } else {
                sdcardPathDir = Environment.getExternalStorageDirectory().toString();
            }
        } else {
            sdcardPathDir = Environment.getRootDirectory().toString();
        }

        return sdcardPathDir;
    }

    /**
     * The hour-level pattern means logging started in a different hour goes into a new folder.
     */
    public String getLogFolderName() {return "log_"+ TimeUtils.getCurrentTime("yyyy-MM-dd_HH");}

    public String getLogFolderPath()
    {
        String rootFilePath= getAppRootPath();
        return rootFilePath+ File.separator+"Log";
    }

    /**
     * Gives <root>/Log/log_<date>_<hour>, a child of getLogFolderPath.
     */
    public String getLogDayHourFolderPath()
    {
        String rootFilePath= getAppRootPath();
        return rootFilePath+ File.separator+"Log"+ File.separator+getLogFolderName();
    }

    /**
     * mkdirs also creates missing parents; a path that already exists is accepted as it is.
     */
    private boolean checkSaveLogPath(String logFilePath)
    {
        File dir = new File(logFilePath);
        if (!dir.exists())
        {
            boolean bRet = dir.mkdirs();
            if (!bRet)
            {
                System.out.println("mkdir: " + dir + " Error!");
                return false;
            }
        }
        return true;
    }

    private void initSaveLocalLog(String devType ,LogLevel level){
        System.out.println("--- star save log ---");
        String logFilePath=getLogDayHourFolderPath();
        boolean ret=checkSaveLogPath(logFilePath);
        if(ret)
        {
            setLocalLog(logFilePath,devType,level);
        }
    }

    /**
     * Uses LEVEL_INFO as the default level.
     */
    public void StartLogSave(String devType){
        StartLogSave(devType,LogLevel.LEVEL_INFO);
    }

    public void StartLogSave(String devType ,LogLevel level){
        initSaveLocalLog(devType,level);
    }
}
