/*
 * Runs a single screen that acts as either the P2P viewer side or the device side, chosen in
 * onCreate from the application-wide role flag, and writes progress into a scrolling log view.
 * initControl binds the views and restores UID, password and authkey from the launching intent or
 * shared preferences. It then starts network monitoring, whose callback sets the shared network
 * flag that the connect and upload handlers check first. The connect button toggles on the shared
 * in-process flag: a worker thread either validates the input and calls Client or Device, or stops
 * them. updateButtonText then relabels the button and locks or unlocks the settings controls to
 * match.
 */
package com.tutk.vik.AVAPItest;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;

import com.google.android.material.badge.BadgeDrawable;
import com.tutk.IOTC.IOTCAPIs;
import com.tutk.vik.AVAPItest.tools.DNSResolution;
import com.tutk.vik.AVAPItest.tools.NetworkUtil;
import com.tutk.vik.AVAPItest.tools.SetLogSaveToLocal;
import com.tutk.vik.AVAPItest.tools.UploadLogByFtp;

import java.util.ArrayList;

public class MainHandleActivity extends AppCompatActivity {

    /**
     * Logcat tag used by print for every line it also shows on screen.
     */
    private static final String TAG = "AVClient";
    /**
     * Serves both as the intent extra name checked in initControl and as the preference key for
     * the saved UID; unlike the other keys it is package-visible.
     */
    static final String INDEX_UID = "UID";
    private static final String INDEX_AUTH_KEY = "AUTH_KEY";
    private static final String INDEX_PASSWORD = "PASSWORD";
    /**
     * Defaults returned by the preference lookups in initControl when nothing has been saved yet.
     */
    private static  final String DEFAULT_UID = ""; //UID for P2P connection
    private static final String DEFAULT_AUTH_KEY = "";//AuthKey string
    private static final String DEFAULT_PASSWORD = "";//password

    /**
     * Read once in onCreate from MyApplication; every connect, stop and destroy path branches on
     * it to choose between mClient and mDevice.
     */
    private boolean isClientFlag;//当前是否支持设备连接，true：表示浏览端，false：表示设备端。

    private BadgeDrawable badgeDrawable;
    private TextView mApiVerTextView;
    private TextView mLogTextView;
    private Button mConnectButton;
    private EditText mUidEditText;
    private EditText mAuthKeyEditText;
    private EditText mPasswordEditText;
    private Switch switchDTLS;
    private Switch switchAuthKey;
    private Switch switchSaveLog;
    private Switch switchAudio;
    /**
     * Static so that AudioSwitchFlag can report it without an activity instance.
     */
    private static boolean switchAudioFlag = false;
    private ScrollView mScrollView;
    private Button btnUploadLog;

    private ConnectivityManager.NetworkCallback networkCallback;
    private View networkStatusView;
    private TextView networkStatusTextView;
    private Toolbar toolbar;
    private EditText mCmdEditText;
    private Button btnSendCmd;
    private TimeUtils mTimeUtils = new TimeUtils();

    private Context mContext =  MyApplication.getInstance();
    /**
     * While false, initControl disables the log-save switch and the upload button at startup.
     */
    private final boolean buildRealDev = false; //false 为封装sdk时使用	true 为真实设备上使用
    /**
     * While true, initControl overwrites the UID, password and authkey fields, replacing whatever
     * was restored from preferences.
     */
    private final boolean buildVTechDevFlag = true; //自建设备。

    /**
     * Resolved by testDNSResolution each time the network callback reports a network as available.
     */
    private static String[] masterServDomains = {"eu-master.iotcplatform.com", "us-master.iotcplatform.com", "cn-master.iotcplatform.com", "asia-master.iotcplatform.com"};
    private static final String testUID = "YOUR_TEST_UID";

    /**
     * Both are created in initControl, but only the one matching isClientFlag is started or
     * stopped.
     */
    private Client mClient;
    private Device mDevice;
    /**
     * Mirrors the DTLS switch through its listener and is passed to startClient or startDevice.
     */
    public boolean flagDTLS = false;

    /**
     * Mirrors the authkey switch; while false the connect thread replaces the authkey with an
     * empty string before starting.
     */
    public boolean flagSetAuthKey = false;

    //获取音频开关状态
    public static final boolean AudioSwitchFlag(){
        return switchAudioFlag;
    }

    /**
     * Blocks the calling thread for nMsec milliseconds; an interrupt ends the wait early instead
     * of throwing.
     */
    public void sleepMS(int nMsec) {
        try {
            Thread.sleep(nMsec);

        } catch (InterruptedException e) {
            // Restore interrupt status.
            Thread.currentThread().interrupt();
        }
    }

    public void initSetSaveLocalLog(String devString) {
        // A new SetLogSaveToLocal is built on each call and given devString when log saving
        // starts.
        SetLogSaveToLocal setLogSaveToLocal =  new SetLogSaveToLocal();
        setLogSaveToLocal.StartLogSave(devString);
    }

    /**
     * Called from worker threads after start or stop, so all widget changes are posted to the UI
     * thread. When idle it shows the connect or listen label and unlocks the settings; while in
     * process it shows stop or exit and locks them. The command box is enabled only on the viewer
     * side while a session is in process.
     */
    public void updateButtonText() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(!MyApplication.getInstance().getFlagInProcess()) {
                    if(isClientFlag) {
                        mConnectButton.setText(R.string.title_btn_connect);
                        btnSendCmd.setEnabled(false);
                        mCmdEditText.setEnabled(false);
                    } else {
                        mConnectButton.setText(R.string.title_btn_dev_listen);
                    }
                    connBtnDisenableHandle();
                } else {
                    if(isClientFlag) {
                        mConnectButton.setText(R.string.title_btn_stop); //设置停止连接的文本显示。
                        btnSendCmd.setEnabled(true);
                        mCmdEditText.setEnabled(true);
                    } else {
                        mConnectButton.setText(R.string.title_btn_dev_exit);
                    }
                    connBtnEnableHandle();
                }

                // Re-enables the button that onConnectClicked disabled when pressed, whichever
                // branch was taken above.
                mConnectButton.setEnabled(true);

            }
        });

    }

    /**
     * Device-side counterpart of updateButtonText that leaves the command box and send button
     * untouched.
     */
    public void updateDeviceButtonText() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(!MyApplication.getInstance().getFlagInProcess()) {
                    mConnectButton.setText(R.string.title_btn_dev_listen);
                    connBtnDisenableHandle();
                } else {
                    mConnectButton.setText(R.string.title_btn_dev_exit);
                    connBtnEnableHandle();
                }
                mConnectButton.setEnabled(true);
            }
        });

    }

    /**
     * Safe to call from any thread: Logcat gets the line at once, while the text view is appended
     * on the UI thread and scrolled to the bottom so the newest line stays visible.
     */
    public void print(final String log) {
        Log.d(TAG, log);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLogTextView.append(log + "\n");
                mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }

    //检查网络状态
    private int checkNetworkStatus() {
        // The flag is set by the network callback, so until its first onAvailable this reports
        // offline, shows the toast and returns -1.
        if(!MyApplication.getInstance().getFlagNetworkState()) {
            Toast.makeText(this, getResources().getString(R.string.text_network_status_disconnect), Toast.LENGTH_LONG).show();
            return -1;
        }
        return 1;
    }

    //将布尔值转换为字符串ON/OFF
    public static final String SwitchBoolToString(boolean inputBool) {
        return inputBool ? "ON" : "OFF";
    }

    /**
     * Maps NAT type codes to labels; codes 4 to 9 and negatives fall to the default. For example 2
     * gives "Port Restricted Cone Type" and 10 gives "TCP Only".
     */
    public String NatTypeIntToString(int natType) {
        String retStr;
        switch (natType) {
            case 0:
                retStr = "Unknow Type";
                break;
            case 1:
                retStr = "Full Cone/IP restricted Type";
                break;
            case 2:
                retStr = "Port Restricted Cone Type";
                break;
            case 3:
                retStr = "Symmetric Type";
                break;

            case 10:
                retStr = "TCP Only";
                break;
            default:
                retStr = "other Type";
        }
        return retStr;
    }

    //连接后，控件无法使用。
    private void connBtnEnableHandle()
    {
        // Called from updateButtonText while the in-process flag is true; connBtnDisenableHandle
        // turns each of these controls back on.
        mUidEditText.setEnabled(false); //禁用文本编辑框
        switchDTLS.setEnabled(false); //禁用开关
        switchAuthKey.setEnabled(false); //禁用开关
        mPasswordEditText.setEnabled(false); //禁用文本编辑框
        mAuthKeyEditText.setEnabled(false); //禁用文本编辑框

        //日志保存功能。
        switchSaveLog.setEnabled(false);
        btnUploadLog.setEnabled(false);
    }

    //断开后，控件可用。
    private void connBtnDisenableHandle()
    {
        // These controls are re-enabled on every return to idle, including the log switch and
        // upload button that initControl disabled when buildRealDev is false.
        mUidEditText.setEnabled(true);
        //日志保存功能。
        switchSaveLog.setEnabled(true);

        mPasswordEditText.setEnabled(true);
        switchDTLS.setEnabled(true);
        switchAuthKey.setEnabled(true);
        mAuthKeyEditText.setEnabled(true);

        //日志上传功能。
        btnUploadLog.setEnabled(true);

    }

    //查看当前的网络类型
    private void CheckNetworkTypeHandle() {
        // The new thread only posts back to the UI thread, so isNetworkAvailable itself runs on
        // the UI thread. Its result maps -1 to offline, 0 to mobile, 1 to Wi-Fi and anything else
        // to unknown.
        Thread thread = new Thread(() -> runOnUiThread(()->{
            switch (NetworkUtil.isNetworkAvailable()){
                case -1:
                    Toast.makeText(mContext, "网络情况：" + getResources().getString(R.string.msg_network_status_offline), Toast.LENGTH_LONG).show();
                    break;
                case 0:
                    Toast.makeText(mContext, "网络类型："+ getResources().getString(R.string.msg_network_status_mobile), Toast.LENGTH_LONG).show();
                    break;
                case 1:
                    Toast.makeText(mContext, "网络类型："+ getResources().getString(R.string.msg_network_status_wifi), Toast.LENGTH_LONG).show();
                    break;
                default:
                    Toast.makeText(mContext, "网络类型："+ getResources().getString(R.string.msg_network_status_unknow), Toast.LENGTH_LONG).show();
                    break;
            }

        }));
        thread.start();

    }

    //发送测试 -- 批量测试域名解析。
    private void testDNSResolution() {
        // Prints one line for each domain that failed to resolve; the success line and separator
        // appear only when the returned list is empty.
        ArrayList<String> resolutionFailDomains = DNSResolution.testMultipleDNSResolution(masterServDomains);
        if(resolutionFailDomains.size() != 0) {
            for(String domain:resolutionFailDomains) {
                print(getResources().getString(R.string.text_master_server_domains_resolved_failure) + domain);
            }
        } else {
            print(getResources().getString(R.string.text_master_server_domains_resolved_success));
            print("------------------------------------------------------");
        }
    }

    //网络状态：在线
    private void updateMainTitleOfOnline()
    {
       runOnUiThread(()->{
           // SRC_ATOP tints the status dot's background drawable green while keeping its shape.
           networkStatusView.getBackground().setColorFilter(Color.GREEN, PorterDuff.Mode.SRC_ATOP);
           networkStatusTextView.setText(R.string.msg_network_status_online);
           networkStatusTextView.setTextColor(getResources().getColor(R.color.lightGrey));
       });
    }

    //网络状态：离线
    private void updateMainTitleOfOFFline()
    {
        runOnUiThread(()->{
            // Same tint as the online case, but red, with the offline text in a darker grey.
            networkStatusView.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
            networkStatusTextView.setText(R.string.msg_network_status_offline);
            networkStatusTextView.setTextColor(getResources().getColor(R.color.grey));
        });
    }

    //注册网络状态监听。
    private void registerNetworkCallback() {
        // Uses the callback built by initNetworkCallback, so it must run after networkCallback has
        // been assigned.
        ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        if(connectivityManager != null) {
            // registerDefaultNetworkCallback exists only from API 24, so older devices listen to
            // every network instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                connectivityManager.registerDefaultNetworkCallback(networkCallback);
            } else {
                connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().build(), networkCallback);
            }
        }
    }

    //反注册网络状态监听。
    private void unregisterNetworkCallback() {
        ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        if(connectivityManager != null) {
            // Guarded by the same API 21 check that initNetworkCallback uses, so it only
            // unregisters a callback that was actually created.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                connectivityManager.unregisterNetworkCallback(networkCallback);
            }
        }
    }

    /**
     * On API 21 and up, builds the callback and registers it. The toast showing the network type
     * is shown on every API level.
     */
    private void initNetworkCallback() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    super.onAvailable(network);
                    // On availability: turn the indicator green, set the shared flag so connect
                    // and upload are allowed, then resolve the master server domains.
                    updateMainTitleOfOnline();
                    MyApplication.getInstance().setFlagNetworkState(true);
                    testDNSResolution(); //进行DNS域名解析测试。
                }

                @Override
                public void onLost(Network network) {
                    super.onLost(network);
                    // Clearing the flag makes the next connect or upload press stop at
                    // checkNetworkStatus.
                    updateMainTitleOfOFFline();
                    MyApplication.getInstance().setFlagNetworkState(false);
                }
            };
            // Once registered, the callback fires onAvailable straight away if a network is up,
            // which sets the flag that checkNetworkStatus reads.
            registerNetworkCallback();
        }
        CheckNetworkTypeHandle();
    }

    /**
     * Only logs the audio switch's new state to the screen.
     */
    public CompoundButton.OnCheckedChangeListener setSwitchAudio = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean buttonStatus) {
            print("Audio switch status: " + SwitchBoolToString(buttonStatus));
        }
    };

    /**
     * Order matters here. Preferences are loaded before any field is restored from them, and both
     * endpoints exist before the connect listener can fire. The switches are checked only after
     * their listeners are attached, and network monitoring starts last, once the status views are
     * bound.
     */
    private void initControl() {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);

        //控制命令发送。
        mClient = new Client(this);
        mDevice = new Device(this);

        Intent data = getIntent();
        mConnectButton = findViewById(R.id.btn_connect);
        mConnectButton.setOnClickListener(onConnectClicked);
        if(isClientFlag)
            mConnectButton.setText(R.string.title_btn_connect);
        else
            mConnectButton.setText(R.string.title_btn_dev_listen);

        mUidEditText = findViewById(R.id.edt_uid);
        // A UID passed in the launching intent takes precedence over the one saved from the last
        // successful start.
        if(data.hasExtra(INDEX_UID)){
            mUidEditText.setText(data.getStringExtra(INDEX_UID));
            }
        else {
            mUidEditText.setText(mPreferences.getString(INDEX_UID, DEFAULT_UID));
        }

        mApiVerTextView = findViewById(R.id.txt_api_ver);
        // Shows the version string reported by the IOTC library.
        mApiVerTextView.setText(" (IOTC) "+IOTCAPIs.IOTC_Get_Version_String());

        mLogTextView = findViewById(R.id.txt_log);
        mScrollView = findViewById(R.id.scroll_log);

        //日志保存功能。
        switchSaveLog = findViewById(R.id.id_switch_SaveLog);
        // Stored in the application-wide flag rather than in this activity, so other code can read
        // it through MyApplication.
        switchSaveLog.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked) {
                MyApplication.getInstance().setFlagSaveLocalLog(true);
            } else {
                MyApplication.getInstance().setFlagSaveLocalLog(false);
            }
        });

        //DTLS
        switchDTLS = findViewById(R.id.id_switch_dtls);
        switchDTLS.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked) {
                flagDTLS = true;
            } else {
                flagDTLS = false;
            }
        });

        btnUploadLog = findViewById(R.id.id_btn_upload_log);
        btnUploadLog.setOnClickListener(btnUploadLogHandle);

        mPasswordEditText = findViewById(R.id.id_edit_password);
        mPasswordEditText.setText(mPreferences.getString(INDEX_PASSWORD, DEFAULT_PASSWORD));

        //AuthKey
        switchAuthKey = findViewById(R.id.id_switch_authkey);
        switchAuthKey.setOnCheckedChangeListener((buttonView, isChecked) -> {
            flagSetAuthKey = isChecked;
        });

        mAuthKeyEditText = findViewById(R.id.id_edit_authkey);
        mAuthKeyEditText.setText(mPreferences.getString(INDEX_AUTH_KEY, DEFAULT_AUTH_KEY));

        //网络状态状态指示
        networkStatusView = findViewById(R.id.id_network_status_dot);
        networkStatusTextView = findViewById(R.id.id_network_status_text);

        mCmdEditText = findViewById(R.id.id_edit_cmd);
        mCmdEditText.setEnabled(false);

        btnSendCmd = findViewById(R.id.btn_send_cmd);
        btnSendCmd.setEnabled(false);
        btnSendCmd.setOnClickListener(btnSendCmdHandle); //控制浏览端发送控制命令。

        // Disabled in both branches below; only btnSendCmdVtechHandle uses it.
        btnSendCmdVtechTest = findViewById(R.id.btn_send_cmd_vtech);
        btnSendCmdVtechTest.setOnClickListener(btnSendCmdVtechHandle); //控制浏览端发送给自建设备的直播进入/退出命令。

        if(!buildRealDev) {
            //日志保存功能。
            switchSaveLog.setEnabled(false);
            btnUploadLog.setEnabled(false);
        }

        if(buildVTechDevFlag) {
            //自建设备测试使用浏览端模板，填入测试设备的连接信息。
            mUidEditText.setText("YOUR_DEVICE_UID");
            mPasswordEditText.setText("YOUR_DEVICE_PASSWORD");
            mAuthKeyEditText.setText("YOUR_AUTHKEY");
            btnSendCmdVtechTest.setEnabled(false);
        } else {
            btnSendCmdVtechTest.setEnabled(false);
        }

        // Set after the listeners are attached so that, if this changes a switch's state, flagDTLS
        // and flagSetAuthKey follow through the listeners.
        switchDTLS.setChecked(true); //开启DTLS。
        switchAuthKey.setChecked(true); //使能authkey。

        //初始化网络监听
        initNetworkCallback();
    }

    /**
     * Assigned at the start of initControl and written only after a start call returns a
     * non-negative result.
     */
    private SharedPreferences mPreferences;

    /**
     * 连接操作。
     */
    private View.OnClickListener onConnectClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Disabled at once so a second tap cannot start or stop twice; updateButtonText turns
            // it back on.
            mConnectButton.setEnabled(false);

            // The shared in-process flag picks the branch: false starts a session, true stops it.
            if(!MyApplication.getInstance().getFlagInProcess()) {
                if(checkNetworkStatus() == -1)
                {
                    updateButtonText();
                    return;
                }

                Toast.makeText(v.getContext(), "Connect", Toast.LENGTH_LONG).show();
                Thread con = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String uid = mUidEditText.getText().toString();
                        String authkey = mAuthKeyEditText.getText().toString();
                        String password = mPasswordEditText.getText().toString();
                        // The UID must be exactly 20 ASCII letters or digits. For example, a
                        // 19-character UID or one containing a hyphen is rejected; the regex alone
                        // would accept an empty string, but the length check excludes it.
                        if (uid.length() != 20 || !uid.matches("^[a-zA-Z0-9]*$")) {
                            // Toast 只能在主线程显示。
                            runOnUiThread(() -> Toast.makeText(v.getContext(), "UID is a 20-bit string of letters and numbers", Toast.LENGTH_LONG).show());
                            // The in-process flag is still false here, so this restores the idle
                            // label and re-enables the button.
                            updateButtonText();
                            return;
                        }
                     // uid 可以是大写也可以是小写。

                        if(flagSetAuthKey) { //查看 switch 状态。
                            // With the switch on, an empty authkey is replaced by the built-in
                            // default and any other length besides 8 is rejected. With the switch
                            // off, an empty authkey is sent.
                            if(authkey.length() == 0)  {// 如果用户没有设置authkey，就用默认的authkey.
                                authkey = "00000000";
                            } else if (authkey.length() != 8) {
                                runOnUiThread(() -> Toast.makeText(v.getContext(), "LicenseKey is invalid", Toast.LENGTH_LONG).show());
                                updateButtonText();
                                return;
                            }
                        } else {
                            authkey = "";
                        }
                        // An empty password is replaced by the built-in default before it is
                        // passed to the start call.
                        if(password.length() == 0)  {// 如果用户没有设置password，就用默认的password.
                            password = "888888";
                        }
                        int result;

                        if(isClientFlag) {
                            result = mClient.startClient(uid, password, authkey, flagDTLS);
                        } else {
                            result = mDevice.startDevice(uid, password, authkey, flagDTLS);
                        }

                        // A negative result returns before anything is saved, so preferences only
                        // ever hold values from a start that did not fail.
                        if(result < 0) {
                            return;
                        }
                        // Relabels from the in-process flag as it stands after the start call
                        // returns.
                        updateButtonText();

                        // Saves the values actually used, including substituted defaults, so an
                        // empty password field comes back filled with the default on the next
                        // launch.
                        mPreferences.edit()
                                .putString(INDEX_UID, uid)
                                .putString(INDEX_AUTH_KEY, authkey)
                                .putString(INDEX_PASSWORD, password)
                                .apply();

                    }
                });
                con.start();

            } else {
                Toast.makeText(v.getContext(), "Stop", Toast.LENGTH_LONG).show();
                // Cleared on the UI thread before the worker runs, so the updateButtonText call
                // after the stop shows the idle labels.
                MyApplication.getInstance().setFlagInProcess(false);
                Thread con = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if(isClientFlag)
                            mClient.stopClient();
                        else
                            mDevice.stopDevice();
                        updateButtonText();
                    }
                });
                con.start();

            }
        }
    };

    //自建设备，用的是浏览端的基础版本来开发的。
    private boolean isButtonPressedVtech = true;
    private Button btnSendCmdVtechTest;

    /**
     * The upload runs on a worker thread, one at a time, and its toast is shown on the UI thread.
     * The codes are -1 compress, -2 FTP init, -3 transfer failure and 1 success.
     */
    private View.OnClickListener btnUploadLogHandle = (view) ->{
           // Refuses the upload while offline, showing the same toast as the connect button.
           if(checkNetworkStatus() == -1) return;
           new Thread(() -> {
               int result;
               // Locking on the class makes a second press wait behind a running upload rather
               // than be dropped.
               synchronized (UploadLogByFtp.class) {
                   UploadLogByFtp uploadLogByFtp = new UploadLogByFtp();
                   result = uploadLogByFtp.uploadLog();
               }
               runOnUiThread(() -> {
                   switch(result) {
                       case -1:
                           Toast.makeText(view.getContext(), getResources().getString(R.string.text_upload_compress_failure), Toast.LENGTH_LONG).show();
                           break;
                       case -2:
                           Toast.makeText(view.getContext(), getResources().getString(R.string.text_upload_ftp_init_failure), Toast.LENGTH_LONG).show();
                           break;
                       case -3:
                           Toast.makeText(view.getContext(), getResources().getString(R.string.text_upload_failure), Toast.LENGTH_LONG).show();
                           break;

                       case 1:
                           Toast.makeText(view.getContext(), getResources().getString(R.string.text_upload_success), Toast.LENGTH_LONG).show();
                           break;
                       default:
                           Toast.makeText(view.getContext(), getResources().getString(R.string.text_upload_unknow_error), Toast.LENGTH_LONG).show();
                           break;
                   }
               });
           }).start();

    };

    /**
     * The command must be 1 to 4 hex characters. For example, "1A" sends 26 and "FFFF" sends
     * 65535, while "G1" fails parsing and shows the send-error toast. parseInt accepts a sign, so
     * "-1" sends -1. Both the number and the original text go to SendCmdToServer.
     */
    private View.OnClickListener btnSendCmdHandle = (view) -> {
        final String cmdValue = mCmdEditText.getText().toString();
        int cmdInt = 0;

        if (cmdValue.length() == 0 || cmdValue.length() > 4) {
            Toast.makeText(view.getContext(), R.string.msg_cmd_length_check_error, Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            cmdInt = Integer.parseInt(cmdValue, 16); //十六进制
            mClient.SendCmdToServer(cmdInt, cmdValue);
        } catch (NumberFormatException e) {
            Toast.makeText(view.getContext(), R.string.msg_cmd_send_error, Toast.LENGTH_LONG).show();
        }
    };

    private View.OnClickListener btnSendCmdVtechHandle = (view) ->{
        // Alternates on each press, starting with true; the toggle is not reset when a session
        // stops.
        if(isButtonPressedVtech) {
            mClient.SendCmdToServerLiveviewVtech(true);
         }
        else {
            mClient.SendCmdToServerLiveviewVtech(false);
        }
        isButtonPressedVtech = !isButtonPressedVtech;
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_client);
        // Hands this activity to AVErrorPrint through its static field.
        AVErrorPrint.mActivity = this;

        toolbar = findViewById(R.id.id_toolbar);
        TextView toolbar_title = findViewById(R.id.id_main_title);
        setSupportActionBar(toolbar);
        // Must be read before initControl, which uses it to pick the connect button's label.
        isClientFlag = MyApplication.getInstance().getIsClientOrDevice(); //获取当前是浏览端还是设备端。

        if(isClientFlag)
            toolbar_title.setText(R.string.title_main_client);
        else
            toolbar_title.setText(R.string.title_main_device);

        initControl(); //初始化控件。

    }

    @Override
    protected void onDestroy() {
        // Stops whichever endpoint this screen drives before the activity is torn down; the
        // network callback is unregistered afterwards.
        if(isClientFlag)
            mClient.stopClient();
        else
            mDevice.stopDevice();
        super.onDestroy();
        unregisterNetworkCallback();
    }
}
