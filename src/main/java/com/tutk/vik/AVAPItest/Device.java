/*
 * Runs the device side of an IOTC/AV session. startDevice initializes IOTC, then AV, logs in under
 * the UID, sets the application's in-process flag and starts a listen thread. Each accepted
 * session gets an AV server whose command loop starts one video and one audio sender on request.
 * Every loop polls that same flag, so stopDevice clears it, joins the listen thread (which in turn
 * joins the senders) and only then logs out and deinitializes in reverse order. streamStartTime is
 * written per session by the serving thread and read by both senders for frame timestamps.
 */
package com.tutk.vik.AVAPItest;

import com.tutk.IOTC.AVAPIs;
import com.tutk.IOTC.IOTCAPIs;
import com.tutk.vik.AVAPItest.tools.DataTypeConversionUtils;

/**
 * Logs in as a device under a UID, listens for one client at a time and serves it video and audio
 * on AV channel 0 once it sends the start commands. All output goes through the activity passed in.
 */
public class Device {

    /**
     * Header length passed with every avSendFrameData and avSendAudioData call.
     */
    private static final int FRAME_INFO_SIZE = 16;
    private static final short CODEC_VIDEO_H264 = 0x4E;
    private static final short CODEC_AUDIO_G711U = 0x89;
    /**
     * Counts 0, 30, 60 and so on are key frames. At 33 ms per frame that is about one key frame a
     * second.
     */
    private static final int VIDEO_GOP = 30;

    private MainHandleActivity mActivity;
    private Thread mListenThread;
    /**
     * Millisecond base for frame timestamps, reset by serveClient for each new session before any
     * sender starts.
     */
    private long streamStartTime;

    public Device(MainHandleActivity activity) {
        mActivity = activity;
    }

    /**
     * 启动Device
     * @return 0：正常   负数：出错的那一步的错误码
     */
    public int startDevice(String uid, String password, String authKey, boolean flagDTLS) {
        mActivity.print("Device start...");

        // As in Client, only a key of exactly 8 characters is used.
        boolean flagSetAuthKey = authKey.length() == 8;

        if (MyApplication.getInstance().getFlagSaveLocalLog()) {
            mActivity.initSetSaveLocalLog("device");
        }

        // Each failure below undoes only the steps that already succeeded, in reverse order, and
        // refreshes the button. The in-process flag is never set on these paths.
        int ret = IOTCAPIs.IOTC_Initialize2(0);
        mActivity.print("IOTC_Initialize2() ret = " + ret);
        if (ret != IOTCAPIs.IOTC_ER_NoERROR) {
            mActivity.updateDeviceButtonText();
            return ret;
        }

        ret = AVAPIs.avInitialize(3);
        if (ret < 0) {
            mActivity.print("avInitialize() error. exit!");
            IOTCAPIs.IOTC_DeInitialize();
            mActivity.updateDeviceButtonText();
            return ret;
        }

        mActivity.print(flagSetAuthKey ? "AuthKey: ********" : "AuthType: OFF");
        // A null key logs in without an auth key, which is what any length other than 8 leads to,
        // for example 7 characters.
        ret = IOTCAPIs.IOTC_Device_Login(uid, flagSetAuthKey ? authKey : null);
        mActivity.print("IOTC_Device_Login(" + uid + ") ret = " + ret);
        if (ret < 0) {
            AVAPIs.avDeInitialize();
            IOTCAPIs.IOTC_DeInitialize();
            mActivity.updateDeviceButtonText();
            return ret;
        }

        // The flag is set before the thread starts, or the listen loop would see it false and exit
        // at once.
        MyApplication.getInstance().setFlagInProcess(true);
        // flagDTLS becomes security mode 1, otherwise 0, and is passed on to avServStart for every
        // session.
        mListenThread = new Thread(new ListenRunnable(password, flagDTLS ? 1 : 0), "Listen Thread");
        mListenThread.start();
        return 0;
    }

    public void stopDevice() {
        // Cleared first, so the listen loop, the command loop and both senders leave at their next
        // check. The 1000 timeouts of the two loops bound how long that takes.
        MyApplication.getInstance().setFlagInProcess(false);

        // Nothing is held before a successful start, or after a stop.
        if (mListenThread != null) {
            try {
                // The listen thread stops the AV server and closes the session of the client it
                // serves before it ends.
                mListenThread.join();
            } catch (InterruptedException e) {
                mActivity.print(e.getMessage());
            }
            mListenThread = null;

            // Logout and deinitialization come after the join, so no thread is still in a session;
            // they mirror startDevice's steps in reverse.
            IOTCAPIs.IOTC_Device_Logout();
            AVAPIs.avDeInitialize();
            IOTCAPIs.IOTC_DeInitialize();
        }

        mActivity.updateDeviceButtonText();
        mActivity.print("--- Device stop ---");
    }

    /**
     * Waits for a client while flagInProcess is set, serves it until it leaves, then waits again.
     */
    private class ListenRunnable implements Runnable {
        private final String password;
        private final int securityMode;

        ListenRunnable(String password, int securityMode) {
            this.password = password;
            this.securityMode = securityMode;
        }

        public void run() {
            mActivity.print("Waiting for a client...");
            // Sessions are served one at a time: a new IOTC_Listen only happens after the previous
            // client's session has been closed.
            while (MyApplication.getInstance().getFlagInProcess()) {
                // A short timeout lets the loop see a stop.
                int sid = IOTCAPIs.IOTC_Listen(1000);
                if (sid == IOTCAPIs.IOTC_ER_TIMEOUT) {
                    continue;
                } else if (sid < 0) {
                    mActivity.print("IOTC_Listen error code [" + sid + "]");
                    break;
                }
                mActivity.print("IOTC_Listen() SID[" + sid + "]");
                serveClient(sid);
                IOTCAPIs.IOTC_Session_Close(sid);
                mActivity.print("IOTC_Session_Close OK");
                // After a stop the waiting message is skipped, since no further listen follows.
                if (MyApplication.getInstance().getFlagInProcess()) {
                    mActivity.print("Waiting for a client...");
                }
            }
            mActivity.print(Thread.currentThread().getName() + " Exit");
        }

        private void serveClient(int sid) {
            // A negative index means the AV server did not start for this session; the caller
            // still closes the session.
            int avIndex = AVAPIs.avServStart(sid, password, 30, securityMode);
            mActivity.print("SID[" + sid + "] avServStart avIndex[" + avIndex + "]");
            if (avIndex < 0) {
                mActivity.print("avServStart failed[" + avIndex + "]");
                return;
            }

            Thread videoThread = null;
            Thread audioThread = null;
            // ioType receives the command type, and ret is the length of the payload copied into
            // the 1024-byte buffer.
            int[] ioType = new int[1];
            byte[] ioBuffer = new byte[1024];
            // Set before any sender starts, so their first timestamps begin near 0.
            streamStartTime = System.currentTimeMillis();
            while (MyApplication.getInstance().getFlagInProcess()) {
                int ret = AVAPIs.avRecvIOCtrl(avIndex, ioType, ioBuffer, ioBuffer.length, 1000);
                if (ret == AVAPIs.AV_ER_TIMEOUT) {
                    continue;
                } else if (ret < 0) {
                    mActivity.print("avRecvIOCtrl ret = " + ret + ", client left");
                    break;
                }

                switch (ioType[0]) {
                    case 0x01FF:
                        mActivity.print("Recv CMD: [0x1FF] IPCAM_START");
                        // A repeated start command is only logged, so at most one sender of each
                        // kind runs per session.
                        if (videoThread == null) {
                            videoThread = new Thread(new StreamRunnable(avIndex, true), "Video Thread");
                            videoThread.start();
                        }
                        break;
                    case 0x0300:
                        mActivity.print("Recv CMD: [0x300] IPCAM_AUDIOSTART");
                        if (audioThread == null) {
                            audioThread = new Thread(new StreamRunnable(avIndex, false), "Audio Thread");
                            audioThread.start();
                        }
                        break;
                    case 0x1001:
                        // Prints the first 4 payload bytes as an unsigned little-endian number;
                        // for example, bytes 01 00 00 00 give 1.
                        mActivity.print("Recv CMD: [0x1001] IPCAM_FST_TEST_1 value " + DataTypeConversionUtils.ByteArray4ToLong(ioBuffer, 0));
                        break;
                    case 0x719:
                        // DataProcess.cmdData2ByteArray: channel in bytes 0-3, status in 4-7.
                        long status = DataTypeConversionUtils.ByteArray4ToLong(ioBuffer, 4);
                        mActivity.print("Recv CMD: [0x719] liveview " + (status == 0 ? "start" : "stop")
                                + " avIndex " + DataTypeConversionUtils.ByteArray4ToLong(ioBuffer, 0) + " status " + status);
                        break;
                    default:
                        // Unknown types print in upper-case hex, so type 0xabc appears as 0xABC.
                        mActivity.print("Recv CMD: [0x" + Integer.toHexString(ioType[0]).toUpperCase() + "] length " + ret);
                        break;
                }
            }

            // The stream threads end once the client has left or the device stops.
            try {
                if (videoThread != null) {
                    videoThread.join();
                }
                if (audioThread != null) {
                    audioThread.join();
                }
            } catch (InterruptedException e) {
                mActivity.print(e.getMessage());
            }
            // Called only after both senders have returned, so no send uses this index once the
            // server is stopped.
            AVAPIs.avServStop(avIndex);
            mActivity.print("avServStop OK");
        }
    }

    private int streamTimeStamp() {
        // Elapsed milliseconds since the session began, cut to int. For example, 1500 ms after
        // serveClient set the base, this gives 1500.
        return (int) (System.currentTimeMillis() - streamStartTime);
    }

    /**
     * Sends video, about 30 H264 frames a second with a key frame (flags 1) every VIDEO_GOP
     * frames, or audio, a 20 ms G711U frame of 160 bytes 50 times a second.
     */
    private class StreamRunnable implements Runnable {
        private final int avIndex;
        private final boolean video;

        StreamRunnable(int avIndex, boolean video) {
            this.avIndex = avIndex;
            this.video = video;
        }

        public void run() {
            mActivity.print(Thread.currentThread().getName() + " Start");
            FrameInfo frameInfo = new FrameInfo();
            // Every 30th video frame sends the 12000-byte buffer with flags 1 and the rest send
            // the 3000-byte one with flags 0. Audio always sends 160 bytes.
            byte[] keyFrame = new byte[12000];
            byte[] frame = new byte[video ? 3000 : 160];
            for (int count = 0; MyApplication.getInstance().getFlagInProcess(); count++) {
                boolean key = video && count % VIDEO_GOP == 0;
                byte[] data = key ? keyFrame : frame;
                byte[] info = frameInfo.buildFrameInfo(video ? CODEC_VIDEO_H264 : CODEC_AUDIO_G711U, (byte) (key ? 1 : 0), (byte) 1, streamTimeStamp());
                int ret = video ? AVAPIs.avSendFrameData(avIndex, data, data.length, info, FRAME_INFO_SIZE)
                        : AVAPIs.avSendAudioData(avIndex, data, data.length, info, FRAME_INFO_SIZE);
                // A negative send result ends this sender while the device may still be running,
                // and serveClient's join waits for that.
                if (ret < 0) {
                    mActivity.print(Thread.currentThread().getName() + (video ? " avSendFrameData" : " avSendAudioData") + " ret = " + ret);
                    break;
                }
                mActivity.sleepMS(video ? 33 : 20);
            }
            mActivity.print(Thread.currentThread().getName() + " Exit");
        }
    }
}
