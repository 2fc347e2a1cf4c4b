/*
 * Zips the app's whole Log directory into a file named for the device brand, model and current
 * time, then uploads it by FTP into a remote folder named for today's date. uploadLog drives the
 * order: compress first, then initialise FTP, then upload. Each stage has its own failure code, -1
 * for the zip, -2 for init and -3 for the upload, and 1 means success.
 */
package com.tutk.vik.AVAPItest.tools;

import android.os.Build;

import com.tutk.vik.AVAPItest.TimeUtils;

import java.io.File;

public class UploadLogByFtp {
    // Settings (system properties) point the upload at another server, such as one on this machine.
    String host = System.getProperty("avapitest.ftp.host", "203.0.113.10");
    int port = Integer.getInteger("avapitest.ftp.port", 21);
    String ftpUsername = "FTP_USERNAME_PLACEHOLDER";
    String ftpPassword = "FTP_PASSWORD_PLACEHOLDER";
    FTPUtils ftpUtils = FTPUtils.getInstance();
    boolean flag;
    /**
     * Set by compressLogFolderHandle and then read by uploadLog as the remote file name, so
     * compression must run before the upload.
     */
    private String outLogZipFileName;
    private String outLogZipFilePath;

    public UploadLogByFtp(){
    }

    /**
     * The upload is attempted only after initFTPSetting succeeds.
     */
    public int uploadLogHandle(String localZipFilePath,String RemoteZipFileName,String saveFolder)
    {
        flag = ftpUtils.initFTPSetting(host, port, ftpUsername, ftpPassword);
        if(flag){
            System.out.println("FTP init success.");
        }else{
            System.out.println("FTP init error.");
            return -2;
        }
        flag = ftpUtils.uploadFile(localZipFilePath,RemoteZipFileName,saveFolder);
        if(flag){
            System.out.println("upload File success.");
        }else{
            System.out.println("upload File error.");
            return -3;
        }
        System.out.println("FTP end...");
        return 1;
    }

    private String getLogZipFileName()
    {
        // The name takes the form Log_<BRAND>_<MODEL>_<MM-dd_HH-mm>.zip and has minute resolution,
        // so two runs within the same minute produce the same name.
        return "Log_"+ Build.BRAND+"_"+Build.MODEL+"_"+TimeUtils.getCurrentTime("MM-dd_HH-mm")+".zip";
    }

    private String compressLogFolderHandle()
    {
        SetLogSaveToLocal setLogSaveToLocal=new SetLogSaveToLocal();
        String rootLogFolderPath=SetLogSaveToLocal.getAppRootPath();
        String srcPath = setLogSaveToLocal.getLogFolderPath()+File.separator;
        outLogZipFileName=getLogZipFileName();
        String outLogZipFilePath=rootLogFolderPath+File.separator+outLogZipFileName;

        // The zip is written into the root directory, outside the Log folder being compressed; a
        // null result makes uploadLog return -1.
        return CompressUtil.zip(srcPath,outLogZipFilePath,false,null);
    }

    public int uploadLog()
    {
        String uploadZipFilePath=compressLogFolderHandle();

        if(uploadZipFilePath==null)
        {
            return -1;
        }
        // The remote folder is the current date in yyyy-MM-dd form, and any negative code from the
        // FTP stage is returned unchanged.
        int ret=uploadLogHandle(uploadZipFilePath,outLogZipFileName,TimeUtils.getCurrentTime("yyyy-MM-dd"));
        if(ret<0)
        {
            return ret;
        }
        return 1;
    }
}
