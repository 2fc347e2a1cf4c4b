/*
 * Application subclass that keeps a static reference to itself, set in onCreate, and holds
 * process-wide flags for the role, DTLS, an active session, local log saving and network state.
 * The flags are volatile because worker threads and the UI thread both read and write them through
 * plain getters and setters. MultiDex is installed in attachBaseContext, before onCreate runs.
 */
package com.tutk.vik.AVAPItest;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

public class MyApplication extends Application {
    /**
     * Null until onCreate runs, so getInstance must not be relied on earlier.
     */
    private static MyApplication instance;

    // isClientOrDevice 用来表示当前是浏览端 还是设备端。
    private volatile boolean isClientOrDevice = true; // true为浏览端。

    // flagDTLS 用来表明设备是否走 DTLS
    private volatile boolean flagDTLS = false; //false 为不走DTLS
    /**
     * MainHandleActivity's connect button starts a session when this is false and stops one when
     * it is true.
     */
    private volatile boolean flagInProcess = false;
    private volatile boolean flagSaveLocalLog = false;
    private volatile boolean flagNetworkState = false;


    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    public void setIsClientOrDevice(boolean input){
        this.isClientOrDevice = input;
    }

    public boolean getIsClientOrDevice(){
        return this.isClientOrDevice;
    }

    public void setFlagDTLS(boolean input){
        this.flagDTLS = input;
    }

    public boolean getFlagDTLS(){
        return this.flagDTLS;
    }


    public void setFlagInProcess(boolean flag){
        this.flagInProcess = flag;
    }

    public boolean getFlagInProcess(){
        return this.flagInProcess;
    }

    public void setFlagSaveLocalLog(boolean flag){
        this.flagSaveLocalLog = flag;
    }

    public boolean getFlagSaveLocalLog(){
        return this.flagSaveLocalLog;
    }

    public void setFlagNetworkState(boolean flag){
        this.flagNetworkState = flag;
    }

    public boolean getFlagNetworkState(){
        return this.flagNetworkState;
    }

}
