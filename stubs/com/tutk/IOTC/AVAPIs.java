/*
 * Stand-in for the vendor's native P2P SDK (AV module), which no registry serves: an AV channel on
 * an IOTC session of the loopback stand-in (IOTCAPIs). The client's start sends its account and
 * password and the device's server start checks them; IO control messages, video frames and
 * audio frames then travel, each with its frame info, over the session's connection.
 */
package com.tutk.IOTC;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

public class AVAPIs {
    public static final int AV_ER_INVALID_ARG = -20000;
    public static final int AV_ER_BUFPARA_MAXSIZE_INSUFF = -20001;
    public static final int AV_ER_WRONG_VIEWACCorPWD = -20009;
    public static final int AV_ER_INVALID_SID = -20010;
    public static final int AV_ER_TIMEOUT = -20011;
    public static final int AV_ER_DATA_NOREADY = -20012;
    public static final int AV_ER_INCOMPLETE_FRAME = -20013;
    public static final int AV_ER_LOSED_THIS_FRAME = -20014;
    public static final int AV_ER_SESSION_CLOSE_BY_REMOTE = -20015;
    public static final int AV_ER_REMOTE_TIMEOUT_DISCONNECT = -20016;

    private static final class Channel {
        final Session session;
        int videoFrames;
        int audioFrames;

        Channel(Session session) {
            this.session = session;
        }
    }

    /** Channels last until stopped, whatever a user that shares this process releases. */
    private static final Map<Integer, Channel> channels = new HashMap<>();

    public static int AV_Set_Log_Attr(St_LogAttr attr) {
        SdkLog.avPath = attr.path;
        SdkLog.av("log level " + attr.log_level);
        return 0;
    }

    public static int avInitialize(int maxChannels) {
        SdkLog.av("avInitialize(" + maxChannels + ")");
        return maxChannels;
    }

    public static int avDeInitialize() {
        SdkLog.av("avDeInitialize()");
        return 0;
    }

    /** Opens a channel on the session once the start succeeded (ret 0); returns its avIndex, or ret. */
    private static synchronized int open(Session session, int ret, String call) {
        if (ret < 0) {
            SdkLog.av(call + " failed: " + ret);
            return ret;
        }
        int avIndex = IOTCAPIs.lowestFreeId(channels);
        channels.put(avIndex, new Channel(session));
        SdkLog.av(call + ": avIndex " + avIndex);
        return avIndex;
    }

    private static synchronized Channel channel(int avIndex) {
        return channels.get(avIndex);
    }

    /**
     * Why nothing more can be sent on the channel or taken from the given queue of its session
     * (none: sending), or 0. What the peer sent before it left can still be taken.
     */
    private static int state(Channel channel, Function<Session, BlockingQueue<Session.Message>> queue) {
        if (channel == null) {
            return AV_ER_INVALID_ARG;
        }
        if (channel.session.closed) {
            return AV_ER_INVALID_SID;
        }
        boolean drained = queue == null || queue.apply(channel.session).isEmpty();
        return channel.session.remoteClosed && drained ? AV_ER_SESSION_CLOSE_BY_REMOTE : 0;
    }

    /** Returns the new avIndex once the device accepted the password, or a negative code. */
    public static int avClientStartEx(St_AVClientStartInConfig in, St_AVClientStartOutConfig out) {
        Session session = IOTCAPIs.session(in.iotc_session_id);
        if (session == null || session.closed) {
            return AV_ER_INVALID_SID;
        }
        int ret;
        try {
            String login = in.account_or_identity + "\n" + in.password_or_token + "\n" + in.security_mode;
            session.send(Session.AV_START, in.iotc_channel_id, login.getBytes(StandardCharsets.UTF_8));
            Session.Message reply = session.control.poll(in.timeout_sec, TimeUnit.SECONDS);
            ret = reply != null ? reply.arg : session.remoteClosed ? AV_ER_SESSION_CLOSE_BY_REMOTE : AV_ER_TIMEOUT;
        } catch (IOException e) {
            ret = AV_ER_SESSION_CLOSE_BY_REMOTE;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            ret = AV_ER_TIMEOUT;
        }
        return open(session, ret, "avClientStartEx on SID " + in.iotc_session_id);
    }

    /**
     * Waits up to timeoutSec for the client's start on session sid and checks its password and
     * security mode. Returns the new avIndex, or a negative code that the client gets too.
     */
    public static int avServStart(int sid, String password, int timeoutSec, int securityMode) {
        Session session = IOTCAPIs.session(sid);
        if (session == null || session.closed) {
            return AV_ER_INVALID_SID;
        }
        int ret;
        try {
            Session.Message start = session.control.poll(timeoutSec, TimeUnit.SECONDS);
            if (start == null) {
                ret = session.remoteClosed ? AV_ER_SESSION_CLOSE_BY_REMOTE : AV_ER_TIMEOUT;
            } else {
                String[] login = new String(start.data, StandardCharsets.UTF_8).split("\n", -1);
                ret = !login[1].equals(password) ? AV_ER_WRONG_VIEWACCorPWD
                        : Integer.parseInt(login[2]) != securityMode ? AV_ER_INVALID_ARG : 0;
                session.send(Session.AV_REPLY, ret, new byte[0]);
            }
        } catch (IOException e) {
            ret = AV_ER_SESSION_CLOSE_BY_REMOTE;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            ret = AV_ER_TIMEOUT;
        }
        return open(session, ret, "avServStart on SID " + sid);
    }

    private static synchronized int stop(int avIndex, String call) {
        if (channels.remove(avIndex) == null) {
            return AV_ER_INVALID_ARG;
        }
        SdkLog.av(call + "(" + avIndex + ")");
        return 0;
    }

    public static int avClientStop(int avIndex) {
        return stop(avIndex, "avClientStop");
    }

    public static int avServStop(int avIndex) {
        return stop(avIndex, "avServStop");
    }

    private static int send(int avIndex, int type, int arg, byte[] data) {
        Channel channel = channel(avIndex);
        int state = state(channel, null);
        if (state < 0) {
            return state;
        }
        try {
            channel.session.send(type, arg, data);
            return 0;
        } catch (IOException e) {
            return AV_ER_SESSION_CLOSE_BY_REMOTE;
        }
    }

    private static byte[] join(byte[] frameInfo, int infoSize, byte[] data, int size) {
        byte[] joined = new byte[infoSize + size];
        System.arraycopy(frameInfo, 0, joined, 0, infoSize);
        System.arraycopy(data, 0, joined, infoSize, size);
        return joined;
    }

    public static int avSendIOCtrl(int avIndex, int ioType, byte[] data, int size) {
        int ret = send(avIndex, Session.IOCTRL, ioType, Arrays.copyOf(data, size));
        SdkLog.av("avSendIOCtrl(" + avIndex + ", 0x" + Integer.toHexString(ioType) + ") = " + ret);
        return ret;
    }

    public static int avSendFrameData(int avIndex, byte[] data, int size, byte[] frameInfo, int infoSize) {
        return send(avIndex, Session.VIDEO, infoSize, join(frameInfo, infoSize, data, size));
    }

    public static int avSendAudioData(int avIndex, byte[] data, int size, byte[] frameInfo, int infoSize) {
        return send(avIndex, Session.AUDIO, infoSize, join(frameInfo, infoSize, data, size));
    }

    /** Returns the command's length and its type in ioType[0], or AV_ER_TIMEOUT after timeoutMs. */
    public static int avRecvIOCtrl(int avIndex, int[] ioType, byte[] buf, int maxSize, int timeoutMs) {
        Channel channel = channel(avIndex);
        int state = state(channel, s -> s.ioCtrl);
        if (state < 0) {
            return state;
        }
        Session.Message m;
        try {
            m = channel.session.ioCtrl.poll(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return AV_ER_TIMEOUT;
        }
        if (m == null) {
            return channel.session.remoteClosed ? AV_ER_SESSION_CLOSE_BY_REMOTE : AV_ER_TIMEOUT;
        }
        int size = Math.min(m.data.length, maxSize);
        System.arraycopy(m.data, 0, buf, 0, size);
        ioType[0] = m.arg;
        SdkLog.av("avRecvIOCtrl(" + avIndex + ") got 0x" + Integer.toHexString(m.arg));
        return size;
    }

    /** Takes the next queued frame: its data into buf and its frame info into frameInfo. */
    private static int receive(Channel channel, Function<Session, BlockingQueue<Session.Message>> queue,
                               byte[] buf, int bufSize, byte[] frameInfo) {
        int state = state(channel, queue);
        if (state < 0) {
            return state;
        }
        Session.Message m = queue.apply(channel.session).poll();
        if (m == null) {
            return AV_ER_DATA_NOREADY;
        }
        int size = m.data.length - m.arg;
        if (size > bufSize) {
            return AV_ER_BUFPARA_MAXSIZE_INSUFF;
        }
        System.arraycopy(m.data, 0, frameInfo, 0, Math.min(m.arg, frameInfo.length));
        System.arraycopy(m.data, m.arg, buf, 0, size);
        return size;
    }

    public static int avRecvFrameData2(int avIndex, byte[] buf, int bufSize, int[] outBufSize, int[] outFrameSize,
                                       byte[] frameInfo, int infoSize, int[] outFrameInfoSize, int[] frameNumber) {
        Channel channel = channel(avIndex);
        int size = receive(channel, s -> s.video, buf, bufSize, frameInfo);
        if (size >= 0) {
            outBufSize[0] = size;
            outFrameSize[0] = size;
            outFrameInfoSize[0] = infoSize;
            frameNumber[0] = channel.videoFrames++;
        }
        return size;
    }

    /** Returns how many audio frames are queued on the channel. */
    public static int avCheckAudioBuf(int avIndex) {
        Channel channel = channel(avIndex);
        int state = state(channel, s -> s.audio);
        return state < 0 ? state : channel.session.audio.size();
    }

    public static int avRecvAudioData(int avIndex, byte[] buf, int bufSize, byte[] frameInfo, int infoSize, int[] frameNumber) {
        Channel channel = channel(avIndex);
        int size = receive(channel, s -> s.audio, buf, bufSize, frameInfo);
        if (size >= 0) {
            frameNumber[0] = channel.audioFrames++;
        }
        return size;
    }
}
