/*
 * Connects to a device as a client and receives its live video and audio. startClient initializes
 * the IOTC layer, connects by UID and initializes the AV layer. It then opens AV channel 0 and
 * starts a session-info thread plus, if the start commands succeed, video and audio receive
 * threads. Those threads loop while the application-wide in-process flag is set. stopClient clears
 * that flag, joins the threads, stops the channel, closes the session and deinitializes the AV and
 * IOTC layers, in the reverse order of setup. The audio thread publishes each frame timestamp
 * through shareAudioTimeStamp so the video thread can compare the two, and progress and errors go
 * to the owning activity's print method.
 */
package com.tutk.vik.AVAPItest;

import com.tutk.IOTC.AVAPIs;
import com.tutk.IOTC.IOTCAPIs;
import com.tutk.IOTC.St_AVClientStartInConfig;
import com.tutk.IOTC.St_AVClientStartOutConfig;
import com.tutk.IOTC.St_IOTCConnectInput;
import com.tutk.IOTC.St_SInfoEx;
import com.tutk.vik.AVAPItest.tools.DataProcess;
import com.tutk.vik.AVAPItest.tools.DataTypeConversionUtils;
import com.tutk.vik.AVAPItest.tools.TypeConversion;

public class Client extends MainHandleActivity {

    /**
     * Handle of the open AV channel, or -1 when none is open; stopClient joins the threads and
     * calls avClientStop only when it is 0 or more, then resets it to -1.
     */
    private int avIndex = -1;
    /**
     * Session ID returned by the connect call, or -1; stopClient closes the session only when it
     * is 0 or more and then resets it.
     */
    private int clientSID = -1;
    /**
     * Receives every log line, the local-log setup and the button refresh done at the end of
     * stopClient.
     */
    private MainHandleActivity mActivity;
    private DataTypeConversionUtils mDataTypeConverUtils = new DataTypeConversionUtils();
    private Thread mVideoThread;
    private Thread mAudioThread;
    private Thread checkIOTCSessionThread;
    private boolean mInProgress;

    private final boolean buildConnectByUIDExFlag = true;
    private final boolean buildSaveLog = false;
    private final boolean buildVTechDevFlag = true;
    private TimeUtils mTimeUtils = new TimeUtils();

    public Client(MainHandleActivity activity)
    {
        mActivity = activity;
    }

    boolean IsInProgress()
    {
        return mInProgress;
    }

    /**
     * 启动Client
     * @return 0：正常   非0：有错误异常
     */
    public int startClient(String uid, String password, String authKey, boolean flagDTLS) {
        mActivity.print("Client start...");

        // An auth key is used only when it is exactly 8 characters long; any other length,
        // including empty, connects without one, and a null authKey throws here.
        boolean flagSetAuthKey = false;
        if(authKey.length() == 8){
            flagSetAuthKey = true;
        }

        /* check local log */
        if(MyApplication.getInstance().getFlagSaveLocalLog()){
            mActivity.initSetSaveLocalLog("client");
        }


        // The IOTC layer must be initialized before any other call; on failure the error code is
        // returned directly, without stopClient.
        int ret = IOTCAPIs.IOTC_Initialize2(0);
        mActivity.print("IOTC_Initialize2() ret = " + ret);
        if (ret != IOTCAPIs.IOTC_ER_NoERROR) {
            mActivity.print("IOTCAPIs_Device exit...!!");
            return ret;
        }

        // Reserves a session ID that the connect call then uses; a negative value is an error
        // code, returned after stopClient undoes the initialization.
        int SID = IOTCAPIs.IOTC_Get_SessionID();
        mActivity.print("IOTC_Get_SessionID() ret = " + SID);
        if (SID < 0) {
            mActivity.print("IOTC_Get_SessionID error code [" + SID + "]");
            stopClient();
            return SID;
        }

        if(flagSetAuthKey){
            mActivity.print("AuthKey: ********");
        }else {
            mActivity.print("AuthType: OFF");
        }

        // With an auth key, connects through the extended call using authentication type 0 and a
        // 20-second timeout; otherwise the parallel connect is used. In both cases a negative
        // clientSID is the error code returned.
        if(flagSetAuthKey){
            St_IOTCConnectInput iotcConnectInput = new St_IOTCConnectInput();
            iotcConnectInput.authenticationType = 0;
            iotcConnectInput.authKey = authKey;
            iotcConnectInput.timeout = 20;
            clientSID = IOTCAPIs.IOTC_Connect_ByUIDEx(uid, SID, iotcConnectInput);
        }else{
            clientSID = IOTCAPIs.IOTC_Connect_ByUID_Parallel(uid, SID);
        }

        if (clientSID < 0) {

            if(flagSetAuthKey){
                mActivity.print("IOTC_Connect_ByUIDEx error code [" + clientSID + "]");
            }else {
                mActivity.print("IOTC_Connect_ByUID_Parallel error code [" + clientSID + "]");
            }

            stopClient();
            return clientSID;

        }
        mActivity.print("call IOTC_Connect_ByUIDEx uid: " + uid);

        // Failure here goes through stopClient, which closes the session that is already open
        // before deinitializing.
        ret = AVAPIs.avInitialize(3);
        if (ret < 0) {
            mActivity.print("avInitialize() error. exit!");
            stopClient();
            return ret;
        }

        // Requests channel 0 on the new session with a fixed account name, the given password,
        // resend on and a 30-second timeout.
        St_AVClientStartInConfig av_client_in_config = new St_AVClientStartInConfig();
        St_AVClientStartOutConfig av_client_out_config = new St_AVClientStartOutConfig();
        av_client_in_config.iotc_session_id = clientSID;
        av_client_in_config.iotc_channel_id = 0;
        av_client_in_config.timeout_sec = 30;
        av_client_in_config.account_or_identity = "admin";
        av_client_in_config.password_or_token = password;
        av_client_in_config.resend = 1;
        // security_mode follows the DTLS flag: 1 when it is set, 0 when it is not.
        if(flagDTLS){
            av_client_in_config.security_mode = 1;
        }else {
            av_client_in_config.security_mode = 0;
        }

        // auth_type is 0 when a valid auth key was given and 1 otherwise.
        if(flagSetAuthKey){
            av_client_in_config.auth_type = 0;
        }else{
            av_client_in_config.auth_type = 1;
        }

        mActivity.print("User: " + av_client_in_config.account_or_identity);
        mActivity.print("Password: ********");
        mActivity.print("Resend: " + TypeConversion.intToStringSwitchStatus(av_client_in_config.resend));
        mActivity.print("DTLS: " + TypeConversion.intToStringSwitchStatus(av_client_in_config.security_mode));

        mActivity.print("---------------------");

        // The avIndex returned here is the handle for every later send, receive and stop; a
        // negative value triggers stopClient and is returned as the error.
        avIndex = AVAPIs.avClientStartEx(av_client_in_config,av_client_out_config);
        mActivity.print("SID[" + av_client_in_config.iotc_session_id + "] iotc_channel[" + av_client_in_config.iotc_channel_id + "] avIndex[" + avIndex + "]");



        if (avIndex < 0) {
            mActivity.print("avClientStartEx failed[" + avIndex + "]");
            stopClient();
            return avIndex;
        }

        // The flag must be set before any thread starts, because each receive loop tests it on
        // entry and would exit at once if it were still false.
        MyApplication.getInstance().setFlagInProcess(true);

        // Created right after a successful avClientStartEx, so it exists whenever stopClient finds
        // avIndex at 0 or more and joins it.
        checkIOTCSessionThread = new Thread(new checkIOTCSessionRunnable(clientSID,5),"check IOTC SID Thread");
        checkIOTCSessionThread.start();

        // Receive threads start only when all three start commands were sent; otherwise their
        // fields stay null and stopClient skips joining them.
        if (startIpcamStream(avIndex)) {
            mVideoThread = new Thread(new VideoRunnable(avIndex), "Video Thread");
            mAudioThread = new Thread(new AudioRunnable(avIndex), "Audio Thread");
            mVideoThread.start();
            mAudioThread.start();
        }

        // The result of the liveview command is not checked, so startClient returns 0 once the
        // channel is open.
        SendCmdToServerLiveviewVtech(true);

        return 0;
    }

    /**
     * Every step checks its own handle, so this runs at any failure point in startClient as well
     * as after a full start.
     */
    public void stopClient() {
        // Sent first, while avIndex still holds the open channel, before the threads and the
        // channel are shut down.
        SendCmdToServerLiveviewVtech(false);

        // The stream and check threads run only while this is set, so it is cleared before they
        // are joined.
        MyApplication.getInstance().setFlagInProcess(false);

        if (avIndex >= 0) {
            try {
                // the stream threads are not created when starting the stream failed
                if (mVideoThread != null) {
                    mVideoThread.join();
                }
                if (mAudioThread != null) {
                    mAudioThread.join();
                }
                checkIOTCSessionThread.join();
            } catch (InterruptedException e) {
                mActivity.print(e.getMessage());
            }

            // The channel is stopped only after the receive threads have been joined, so no
            // receive call uses an index that is already stopped.
            AVAPIs.avClientStop(avIndex);
            mActivity.print("avClientStop OK");
            avIndex = -1;
        }

        // The session is closed after the AV channel on it has been stopped.
        if (clientSID >= 0) {
            IOTCAPIs.IOTC_Session_Close(clientSID);
            mActivity.print("IOTC_Session_Close OK");
            clientSID = -1;
        }

        // Both layers are deinitialized even when startClient failed before connecting, matching
        // the initialization that already took place.
        AVAPIs.avDeInitialize();
        IOTCAPIs.IOTC_DeInitialize();

        mActivity.updateButtonText();

        mActivity.print("--- Client stop ---");
    }


    /**
     * 发送控制类命令到服务端
     * @return  true：成功   false：失败
     */
    public boolean SendCmdToServerLiveviewVtech(boolean flag) {

        // The command code is the hex string parsed in base 16, and the same string labels the log
        // line in SendCmdToServer.
        int cmdInt = Integer.parseInt("719",16);

        // Both payloads are built from the current avIndex, with 0 for start and 1 for stop; only
        // the one matching flag is sent.
        byte[] vtech_liveview_start = DataProcess.cmdData2ByteArray(avIndex,0);
        byte[] vtech_liveview_stop  = DataProcess.cmdData2ByteArray(avIndex,1);

        if(flag){
            return  SendCmdToServer(cmdInt, "719",vtech_liveview_start, vtech_liveview_start.length);
        }else{
            return  SendCmdToServer(cmdInt, "719",vtech_liveview_stop, vtech_liveview_stop.length);
        }

    }


    /**
     * Sends the command with an 8-byte zero payload.
     */
    public boolean SendCmdToServer(int cmdInt, String cmdHex) {
        return SendCmdToServer(cmdInt, cmdHex, new byte[8], 8);
    }

    /**
     * Returns false and logs the code when avSendIOCtrl returns a negative value; cmdHex is used
     * only for the log text.
     */
    public boolean SendCmdToServer(int cmdInt, String cmdHex, byte[] data, int dataLen) {

        int ret = AVAPIs.avSendIOCtrl(avIndex, cmdInt, data, dataLen);
        if (ret < 0) {
            mActivity.print("Send Cmd: [0x" + cmdHex + "] failed. ret = " + ret);
            return false;
        }

        mActivity.print("-- Send CMD: [0x" + cmdHex + "] --");
        return true;
    }

    /**
     * Sends three commands in order, each with an 8-byte zero payload, and returns false at the
     * first failure, so later commands are not sent.
     */
    private boolean startIpcamStream(int avIndex) {

        int IOTYPE_USER_IPCAM_START = 	0x01FF;
        int ret = AVAPIs.avSendIOCtrl(avIndex, IOTYPE_USER_IPCAM_START, new byte[8], 8);
        if (ret < 0) {
            mActivity.print("start_ipcam_stream failed[" + ret + "]");
            return false;
        }

        int IOTYPE_USER_IPCAM_AUDIOSTART = 	0x0300;
        ret = AVAPIs.avSendIOCtrl(avIndex, IOTYPE_USER_IPCAM_AUDIOSTART, new byte[8], 8);
        if (ret < 0) {
            mActivity.print("start_ipcam_stream failed[" + ret + "]");
            return false;
        }

        int IOTYPE_USER_IPCAM_FST_TEST_1 = 	0x1001;
        ret = AVAPIs.avSendIOCtrl(avIndex, IOTYPE_USER_IPCAM_FST_TEST_1, new byte[8], 8);
        if (ret < 0) {
            mActivity.print("IOTYPE_USER_IPCAM_FST_TEST_1 failed[" + ret + "]");
            return false;
        }

        return true;
    }

    /**
     * Receives video frames on one channel until the shared flag clears or a session-level error
     * occurs, and logs frame rate, bitrate and GOP about once per second.
     */
    private class VideoRunnable implements Runnable {
        private static final int VIDEO_BUF_SIZE = 100000;
        /**
         * Frame info header length; codec is read from bytes 0-1, flags from byte 2 and the
         * timestamp from bytes 12-15.
         */
        private static final int FRAME_INFO_SIZE = 16;

        private FrameInfo videoFramInfo = new FrameInfo();
        private int avIndex;

        int videoFPS = 0;
        int videoLostCnt = 0;
        int videoBps = 0;
        long videoTimeStamp = 0;
        long recvVFrameStartTime;
        long recvVFrameEndTime;
        String[] videoCodecFormat = {"UNKNOWN", "MPEG4", "H263", "H264","MJPEG", "HEVC", "H265", "VP8", "VP9", "AV1"};
        int videoCodecID = 0;
        /**
         * videoGOP holds the last completed count of frames between two frames whose flags are 1.
         */
        int videoGOP = 0;
        /**
         * Counts frames received since the last frame whose flags value was 1.
         */
        int tmpVideoGOP = 0;

        public VideoRunnable(int avIndex) {
            this.avIndex = avIndex;
        }

        public void run() {

            mActivity.print(Thread.currentThread().getName() + " Start");

            byte[] frameInfo = new byte[FRAME_INFO_SIZE];
            byte[] videoBuffer = new byte[VIDEO_BUF_SIZE];
            // Single-element arrays serve as output parameters for the native receive call.
            int[] outBufSize = new int[1];
            int[] outFrameSize = new int[1];
            int[] outFrmInfoBufSize = new int[1];
            int ret = 0;



            recvVFrameStartTime = System.currentTimeMillis();


            while (MyApplication.getInstance().getFlagInProcess())
            {
                int[] frameNumber = new int[1];
                // outBufSize[0] receives the number of bytes read, which feeds the bitrate count.
                ret = AVAPIs.avRecvFrameData2(avIndex, videoBuffer, videoBuffer.length, outBufSize, outFrameSize, frameInfo, FRAME_INFO_SIZE, outFrmInfoBufSize, frameNumber);

                recvVFrameEndTime = System.currentTimeMillis();

                // A lost or incomplete frame, or any other failed receive, is skipped before the
                // counters, so it adds nothing to fps or bitrate. Session-level errors end the thread.
                if (ret == AVAPIs.AV_ER_DATA_NOREADY) {
                    try {
                        // Waits 5 ms when no frame is ready so the loop does not spin; an
                        // interrupt ends the thread.
                        Thread.sleep(5);
                    } catch (InterruptedException e) {
                        mActivity.print(e.getMessage());
                        break;
                    }
                    continue;
                } else if (ret == AVAPIs.AV_ER_LOSED_THIS_FRAME) {
                    mActivity.print(Thread.currentThread().getName() + " Lost video frame number[" + frameNumber[0] + "]");
                    continue;
                } else if (ret == AVAPIs.AV_ER_INCOMPLETE_FRAME) {
                    mActivity.print(Thread.currentThread().getName() + " Incomplete video frame number[" + frameNumber[0] + "]");
                    continue;
                } else if (ret == AVAPIs.AV_ER_SESSION_CLOSE_BY_REMOTE) {
                    mActivity.print(Thread.currentThread().getName() + " AV_ER_SESSION_CLOSE_BY_REMOTE");
                    break;
                } else if (ret == AVAPIs.AV_ER_REMOTE_TIMEOUT_DISCONNECT) {
                    mActivity.print(Thread.currentThread().getName() + " AV_ER_REMOTE_TIMEOUT_DISCONNECT");
                    break;
                } else if (ret == AVAPIs.AV_ER_INVALID_SID) {
                    mActivity.print(Thread.currentThread().getName() + " Session cant be used anymore");
                    break;
                } else if (ret < 0) {
                    mActivity.print(Thread.currentThread().getName() + " avRecvFrameData2() failed: " + ret);
                    continue;
                }

                videoFPS++;
                videoBps += outBufSize[0];

                tmpVideoGOP++;

                // video codec ID from the frame info header
                switch (mDataTypeConverUtils.byteArrayToShort(frameInfo,0,1)){
                    case 76 :
                        videoCodecID = 1;
                        break;
                    case 77 :
                        videoCodecID = 2;
                        break;
                    case 78 :
                        videoCodecID = 3;
                        break;
                    case 79 :
                        videoCodecID = 4;
                        break;
                    case 80 :
                        videoCodecID = 5;
                        break;
                    default:
                        videoCodecID = 0;
                        break;
                }

                videoFramInfo.flags = frameInfo[2];
                // Reads the 4 bytes at offset 12 as the frame timestamp, which is compared with
                // the audio one below.
                videoTimeStamp = mDataTypeConverUtils.ByteArray4ToLong(frameInfo,12);

                // A flags value of 1 closes a GOP, and the count includes this frame. Example: a
                // flagged frame, 29 others, then a flagged frame gives videoGOP 30.
                if(videoFramInfo.flags == 1){
                    videoGOP = tmpVideoGOP;
                    tmpVideoGOP = 0;
                }


                // After at least 1000 ms since the window start, reports and resets the counters;
                // the next window starts at this frame's receive time, so windows can run slightly
                // over one second.
                if(recvVFrameEndTime - recvVFrameStartTime >= 1 * 1000){
                    // Bitrate is bytes/1024*8 with integer division first: 150000 bytes gives
                    // 146*8 = 1168 Kbps. Below 1024 bytes the raw bit count is printed instead.
                    if(videoBps >= 1024){
                        mActivity.print("[" + mTimeUtils.timeStampToTimeMilliSecond(System.currentTimeMillis()) + "]" + " --- avIndex:" + avIndex + " Video fps:" + videoFPS + " kps:" + videoBps/1024*8  + "Kbps, GOP:" + videoGOP + " ---");
                    }else{
                        mActivity.print("[" + mTimeUtils.timeStampToTimeMilliSecond(System.currentTimeMillis()) + "]" + " --- avIndex:" + avIndex + " Video fps:" + videoFPS + " bps:" + videoBps*8  + "Bbps, GOP:" + videoGOP + " ---");
                    }
                    recvVFrameStartTime = recvVFrameEndTime;
                    videoFPS = 0;
                    videoBps = 0;
                    videoLostCnt = 0;
                }

                // Compares only after audio has set a timestamp; a difference of more than 1000 in
                // either direction is printed to standard output.
                if(shareAudioTimeStamp != 0){
                    long timeStampDiff = videoTimeStamp - shareAudioTimeStamp;
                    if(timeStampDiff > 1000 || timeStampDiff < -1000){
                        System.out.println("--- debug-ts，音视频时间戳的差值大于1s，视频时间戳："+videoTimeStamp+"，音频时间戳："+shareAudioTimeStamp+" 差值："+timeStampDiff +" ---");
                    }
                }

            }


            mActivity.print(Thread.currentThread().getName() + " Exit");
        }
    }

    /**
     * Polls the audio buffer and receives audio frames until the shared flag clears or a session
     * error occurs, publishing each frame's timestamp and logging frame rate and bitrate about
     * once per second.
     */
    private class AudioRunnable implements Runnable {
        final int AUDIO_BUF_SIZE = 1024;
        final int FRAME_INFO_SIZE = 16;

        private int avIndex;
        private FrameInfo audioFramInfo = new FrameInfo();

        int audioFPS = 0;
        int audioLostCnt = 0;
        int audioBps = 0;
        long recvAFrameStartTime;
        long recvAFrameEndTime;
        String[] audioFormat = {"UNKNOWN", "AAC_RAW", "AAC_ADTS", "AAC","G711U", "G711A", "ADPCM", "PCM", "SPEEX", "MP3", "G726", "G729"};
        int audioCodeID = 0;


        public AudioRunnable(int avIndex) {
            this.avIndex = avIndex;
        }

        public void run() {

            mActivity.print(Thread.currentThread().getName() + " Start");

            byte[] frameInfo = new byte[FRAME_INFO_SIZE];
            byte[] audioBuffer = new byte[AUDIO_BUF_SIZE];
            int ret = 0;
            recvAFrameStartTime = System.currentTimeMillis();

            while (MyApplication.getInstance().getFlagInProcess()) {
                // A negative result ends the thread; a result of 0 to 2 waits 120 ms and polls
                // again; receiving starts only at 3 or more.
                ret = AVAPIs.avCheckAudioBuf(avIndex);
                if (ret < 0) {
                    mActivity.print(Thread.currentThread().getName() + " avCheckAudioBuf() failed: " + ret);
                    break;
                }else if (ret < 3){
                    try {
                        Thread.sleep(120);
                    } catch (InterruptedException e) {
                        mActivity.print(e.getMessage());
                        break;
                    }
                    continue;
                }

                int[] frameNumber = new int[1];
                // On success ret is the number of bytes received, which is added to audioBps.
                ret = AVAPIs.avRecvAudioData(avIndex, audioBuffer, AUDIO_BUF_SIZE, frameInfo, FRAME_INFO_SIZE, frameNumber);

                recvAFrameEndTime = System.currentTimeMillis();
                if (ret == AVAPIs.AV_ER_SESSION_CLOSE_BY_REMOTE) {
                    mActivity.print(Thread.currentThread().getName() + " AV_ER_SESSION_CLOSE_BY_REMOTE");
                    break;
                } else if (ret == AVAPIs.AV_ER_REMOTE_TIMEOUT_DISCONNECT) {
                    mActivity.print(Thread.currentThread().getName() + " AV_ER_REMOTE_TIMEOUT_DISCONNECT");
                    break;
                } else if (ret == AVAPIs.AV_ER_INVALID_SID) {
                    mActivity.print(Thread.currentThread().getName() + " Session cant be used anymore");
                    break;
                } else if (ret == AVAPIs.AV_ER_LOSED_THIS_FRAME) {
                    // Lost frames are counted and skipped without touching the rate counters.
                    audioLostCnt++;
                    continue;
                } else if (ret == AVAPIs.AV_ER_DATA_NOREADY) {
                    try {
                        // Waits 3 ms when no data is ready; an interrupt ends the thread.
                        Thread.sleep(3);
                    } catch (InterruptedException e) {
                        mActivity.print(e.getMessage());
                        break;
                    }
                    continue;
                } else if (ret < 0) {
                    mActivity.print(Thread.currentThread().getName() + " avRecvAudioData() failed: " + ret);
                    continue;
                }


                audioFPS++;
                audioBps += ret;

                // audio codec ID from the frame info header
                switch (mDataTypeConverUtils.byteArrayToShort(frameInfo,0,1)){
                    case 134 :
                        audioCodeID = 1;
                        break;
                    case 135 :
                        audioCodeID = 2;
                        break;
                    case 136 :
                        audioCodeID = 3;
                        break;
                    case 137 :
                        audioCodeID = 4;
                        break;
                    case 138 :
                        audioCodeID = 5;
                        break;
                    case 139 :
                        audioCodeID = 6;
                        break;
                    case 140 :
                        audioCodeID = 7;
                        break;
                    case 141 :
                        audioCodeID = 8;
                        break;
                    case 142 :
                        audioCodeID = 9;
                        break;
                    case 143 :
                        audioCodeID = 10;
                        break;
                    default:
                        audioCodeID = 0;
                        break;
                }

                audioFramInfo.codec_id = mDataTypeConverUtils.byteArrayToShort(frameInfo,0,1);

                // Updated on every received frame and read by the video thread for its timestamp
                // comparison.
                shareAudioTimeStamp = mDataTypeConverUtils.ByteArray4ToLong(frameInfo,12);

                // Same once-per-window logic as the video thread: report after at least 1000 ms,
                // then restart the window at this frame's receive time.
                if(recvAFrameEndTime - recvAFrameStartTime >= 1 * 1000){
                    if(audioBps >= 1024){
                        mActivity.print("[" + mTimeUtils.timeStampToTimeMilliSecond(System.currentTimeMillis()) + "]" + " --- avIndex:" + avIndex + " Audio fps:" + audioFPS + " kps:" + audioBps/1024*8 + "Kbps ---");
                    }else {
                        mActivity.print("[" + mTimeUtils.timeStampToTimeMilliSecond(System.currentTimeMillis()) + "]" + " --- avIndex:" + avIndex + " Audio fps:" + audioFPS + " bps:" + audioBps*8 + "Bbps ---");
                    }


                    recvAFrameStartTime = recvAFrameEndTime;
                    audioFPS = 0;
                    audioBps = 0;
                    audioLostCnt = 0;
                }

            }



            mActivity.print(Thread.currentThread().getName() + " Exit");
        }
    }

    /**
     * Latest audio frame timestamp shared between the two receive threads; it is volatile so the
     * video thread sees each update, and 0 makes the video thread skip the comparison.
     */
    private volatile long shareAudioTimeStamp = 0;

    /**
     * Prints the session details once, sleeps delaySec seconds, then exits whether or not the flag
     * is still set, so stopClient's join can wait up to that delay.
     */
    private class checkIOTCSessionRunnable implements Runnable {
        private int sid;
        private int delaySec;
        public checkIOTCSessionRunnable(int sid,int delaySec) {
            this.sid = sid;
            this.delaySec = delaySec;
        }

        public void run() {
            int ret = -1;
            St_SInfoEx Sinfo = new St_SInfoEx();
            String[] mode = {"P2P","Relay","Lan"};


            boolean runFlag = true;

            while(runFlag){

                // Fills Sinfo for the session; the details are printed only when the call returns
                // no error.
                ret = IOTCAPIs.IOTC_Session_Check_Ex(sid,Sinfo);
                if(ret == IOTCAPIs.IOTC_ER_NoERROR){
                    String devUID = new String(Sinfo.UID);
                    String devWanIPAddr = new String(Sinfo.RemoteIP);
                    mActivity.print("---------------------");
                    mActivity.print("Device[" + devUID + "]");
                    mActivity.print("SDK Version[" + Integer.toHexString(Sinfo.IOTCVersion) + "]");
                    // Sinfo.Mode is used directly as an index into mode, so 0, 1 and 2 select P2P,
                    // Relay and Lan.
                    mActivity.print("Wan [" + devWanIPAddr + ":" + Sinfo.RemotePort + "]" + "Mode[" + mode[Sinfo.Mode] + "]");

                    mActivity.print("Device NatType[" + Sinfo.LocalNatType + "]--" + mActivity.NatTypeIntToString(Sinfo.LocalNatType));
                    mActivity.print("Client NatType[" + Sinfo.RemoteNatType + "]--" + mActivity.NatTypeIntToString(Sinfo.RemoteNatType));


                    mActivity.print("test RemoteWANIP: [" + new String(Sinfo.RemoteWANIP) + ":" + Sinfo.RemoteWANPort + "]");

                    mActivity.print("Device VPG[" + mDataTypeConverUtils.intToHexString(Sinfo.VID) + ":" + mDataTypeConverUtils.intToHexString(Sinfo.PID) + ":" + mDataTypeConverUtils.intToHexString(Sinfo.GID) + "]");
                    mActivity.print("---------------------");
                }

                try {
                    Thread.sleep(delaySec*1000);
                } catch (InterruptedException e) {
                    // An interrupt during the sleep is rethrown as a RuntimeException, which ends
                    // this thread.
                    throw new RuntimeException(e);
                }

                if(!MyApplication.getInstance().getFlagInProcess()){
                    mActivity.print("checkIOTCSessionThread exit...");
                    break;
                }

                // the session info is checked in a single pass
                runFlag = false;
            }


        }
    }

}
