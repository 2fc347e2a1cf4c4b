/*
 * Stand-in for the vendor's native P2P SDK (IOTC module), which no registry serves. It carries
 * sessions over loopback TCP between a device and a client on this machine, in one process or
 * two: a device that logs in listens on a loopback port and writes that port into a registry
 * folder under its UID (system property avapitest.iotc.registry, by default
 * <java.io.tmpdir>/avapitest-iotc), where clients and LAN searches find it.
 */
package com.tutk.IOTC;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Carries IOTC sessions over loopback TCP. A device that logs in listens on a loopback port and
 * writes that port to a file named by its UID in the registry folder. Clients read that file to
 * connect, and each session then runs its own reader thread. The real SDK reaches devices by UID
 * across networks, while here only devices on this machine can be found or reached.
 */
public class IOTCAPIs {
    public static final int IOTC_ER_NoERROR = 0;
    public static final int IOTC_ER_FAIL_CREATE_SOCKET = -6;
    public static final int IOTC_ER_LOGIN_ALREADY_CALLED = -11;
    public static final int IOTC_ER_NOT_INITIALIZED = -12;
    public static final int IOTC_ER_TIMEOUT = -13;
    public static final int IOTC_ER_INVALID_SID = -14;
    public static final int IOTC_ER_INVALID_ARG = -46;
    public static final int IOTC_ER_WRONG_AUTH_KEY = -47;
    public static final int IOTC_ER_DEVICE_OFFLINE = -90;

    static final int VERSION = 0x04000000;
    private static final int CONNECT_TIMEOUT_SEC = 20;

    /**
     * A device and a client may share this process, and a client releases the SDK even where it
     * never took it, so releasing closes nothing that another holds: sessions last until closed and
     * a login until logout. Only new sessions and logins need the SDK initialized.
     */
    private static int initCount;
    /** A session id reserved by IOTC_Get_SessionID and not yet connected maps to null. */
    private static final Map<Integer, Session> sessions = new HashMap<>();
    private static ServerSocket loginSocket;
    private static String loginUid;
    private static String loginKey;

    public static String IOTC_Get_Version_String() {
        // Gives a fixed string, unlike the real SDK, which reports the version of the library it
        // loaded.
        return "4.0.0.0 (loopback stand-in)";
    }

    public static int IOTC_Set_Log_Attr(St_LogAttr attr) {
        SdkLog.iotcPath = attr.path;
        SdkLog.iotc("log level " + attr.log_level);
        return IOTC_ER_NoERROR;
    }

    private static File registryFolder() {
        return new File(System.getProperty("avapitest.iotc.registry",
                System.getProperty("java.io.tmpdir") + File.separator + "avapitest-iotc"));
    }

    /**
     * udpPort only goes into the log and no socket is opened here, whereas the real call binds
     * that UDP port.
     */
    public static synchronized int IOTC_Initialize2(int udpPort) {
        initCount++;
        SdkLog.iotc("IOTC_Initialize2(" + udpPort + "), users " + initCount);
        SdkLog.global("IOTC initialized, users " + initCount);
        return IOTC_ER_NoERROR;
    }

    public static synchronized int IOTC_DeInitialize() {
        if (initCount == 0) {
            return IOTC_ER_NOT_INITIALIZED;
        }
        initCount--;
        SdkLog.iotc("IOTC_DeInitialize(), users " + initCount);
        SdkLog.global("IOTC released, users " + initCount);
        return IOTC_ER_NoERROR;
    }

    /** The lowest id not in use in the table: a session id here, an avIndex in AVAPIs. */
    static int lowestFreeId(Map<Integer, ?> table) {
        int id = 0;
        while (table.containsKey(id)) {
            id++;
        }
        return id;
    }

    public static synchronized int IOTC_Get_SessionID() {
        if (initCount == 0) {
            return IOTC_ER_NOT_INITIALIZED;
        }
        int sid = lowestFreeId(sessions);
        sessions.put(sid, null);
        return sid;
    }

    static synchronized Session session(int sid) {
        return sessions.get(sid);
    }

    public static int IOTC_Connect_ByUID_Parallel(String uid, int sid) {
        return connect(uid, sid, "", CONNECT_TIMEOUT_SEC);
    }

    public static int IOTC_Connect_ByUIDEx(String uid, int sid, St_IOTCConnectInput input) {
        return connect(uid, sid, input.authKey, input.timeout);
    }

    /** Returns sid once the device under uid accepted the key, or a negative code. */
    private static int connect(String uid, int sid, String authKey, int timeoutSec) {
        synchronized (IOTCAPIs.class) {
            if (initCount == 0) {
                return IOTC_ER_NOT_INITIALIZED;
            }
            if (!sessions.containsKey(sid) || sessions.get(sid) != null) {
                return IOTC_ER_INVALID_SID;
            }
        }
        int ret;
        Session session = null;
        File entry = new File(registryFolder(), uid);
        try {
            int port = Integer.parseInt(new String(Files.readAllBytes(entry.toPath()), StandardCharsets.UTF_8).trim());
            Socket socket = new Socket(InetAddress.getLoopbackAddress(), port);
            session = new Session(socket, uid);
            session.send(Session.HELLO, 0, (uid + "\n" + authKey).getBytes(StandardCharsets.UTF_8));
            socket.setSoTimeout(timeoutSec * 1000);
            ret = session.read().arg;
            socket.setSoTimeout(0);
        } catch (SocketTimeoutException e) {
            ret = IOTC_ER_TIMEOUT;
        } catch (IOException | NumberFormatException e) {
            ret = IOTC_ER_DEVICE_OFFLINE;
        }
        synchronized (IOTCAPIs.class) {
            if (ret < 0) {
                sessions.remove(sid);
                if (session != null) {
                    session.close();
                }
                SdkLog.iotc("connect to " + uid + " failed: " + ret);
                return ret;
            }
            sessions.put(sid, session);
        }
        session.start();
        SdkLog.iotc("SID " + sid + " connected to " + uid + " at " + session.socket.getRemoteSocketAddress());
        return sid;
    }

    /** Makes this process the device uid; authKey null or empty means no key. */
    public static synchronized int IOTC_Device_Login(String uid, String authKey) {
        if (initCount == 0) {
            return IOTC_ER_NOT_INITIALIZED;
        }
        if (loginSocket != null) {
            return IOTC_ER_LOGIN_ALREADY_CALLED;
        }
        if (uid == null || uid.isEmpty()) {
            return IOTC_ER_INVALID_ARG;
        }
        try {
            loginSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            File folder = registryFolder();
            folder.mkdirs();
            File entry = new File(folder, uid);
            Files.write(entry.toPath(), String.valueOf(loginSocket.getLocalPort()).getBytes(StandardCharsets.UTF_8));
            entry.deleteOnExit();
        } catch (IOException e) {
            SdkLog.iotc("login " + uid + " failed: " + e.getMessage());
            IOTC_Device_Logout();
            return IOTC_ER_FAIL_CREATE_SOCKET;
        }
        loginUid = uid;
        loginKey = authKey == null ? "" : authKey;
        SdkLog.iotc("device " + uid + " logged in on port " + loginSocket.getLocalPort());
        return IOTC_ER_NoERROR;
    }

    public static synchronized int IOTC_Device_Logout() {
        if (loginSocket == null) {
            return IOTC_ER_NOT_INITIALIZED;
        }
        try {
            loginSocket.close();
        } catch (IOException ignored) {
        }
        loginSocket = null;
        if (loginUid != null) {
            new File(registryFolder(), loginUid).delete();
            SdkLog.iotc("device " + loginUid + " logged out");
        }
        loginUid = null;
        return IOTC_ER_NoERROR;
    }

    /**
     * Waits up to timeoutMs for a client that names this device's UID and key. Returns the new
     * session id, IOTC_ER_TIMEOUT, or IOTC_ER_NOT_INITIALIZED once logged out.
     */
    public static int IOTC_Listen(int timeoutMs) {
        ServerSocket server;
        String uid;
        String key;
        synchronized (IOTCAPIs.class) {
            server = loginSocket;
            uid = loginUid;
            key = loginKey;
        }
        if (server == null) {
            return IOTC_ER_NOT_INITIALIZED;
        }
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (true) {
            long left = deadline - System.currentTimeMillis();
            if (left <= 0) {
                return IOTC_ER_TIMEOUT;
            }
            Socket socket;
            try {
                server.setSoTimeout((int) left);
                socket = server.accept();
            } catch (SocketTimeoutException e) {
                return IOTC_ER_TIMEOUT;
            } catch (IOException e) {
                return IOTC_ER_NOT_INITIALIZED;
            }
            try {
                Session session = new Session(socket, uid);
                socket.setSoTimeout(5000);
                String[] hello = new String(session.read().data, StandardCharsets.UTF_8).split("\n", -1);
                int code = !hello[0].equals(uid) ? IOTC_ER_DEVICE_OFFLINE
                        : !hello[1].equals(key) ? IOTC_ER_WRONG_AUTH_KEY : IOTC_ER_NoERROR;
                session.send(Session.HELLO_REPLY, code, new byte[0]);
                if (code < 0) {
                    SdkLog.iotc("client refused: " + code);
                    session.close();
                    continue;
                }
                socket.setSoTimeout(0);
                int sid;
                synchronized (IOTCAPIs.class) {
                    sid = lowestFreeId(sessions);
                    sessions.put(sid, session);
                }
                session.start();
                SdkLog.iotc("SID " + sid + " accepted from " + socket.getRemoteSocketAddress());
                return sid;
            } catch (IOException | ArrayIndexOutOfBoundsException e) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static int IOTC_Session_Check_Ex(int sid, St_SInfoEx info) {
        Session session = session(sid);
        if (session == null || session.closed) {
            return IOTC_ER_INVALID_SID;
        }
        byte[] remoteIp = session.socket.getInetAddress().getHostAddress().getBytes(StandardCharsets.UTF_8);
        info.UID = session.uid.getBytes(StandardCharsets.UTF_8);
        info.RemoteIP = remoteIp;
        info.RemotePort = session.socket.getPort();
        info.RemoteWANIP = remoteIp;
        info.RemoteWANPort = session.socket.getPort();
        info.Mode = 2; // LAN: both ends are on this machine
        info.IOTCVersion = VERSION;
        info.LocalNatType = 0;
        info.RemoteNatType = 0;
        SdkLog.iotc("IOTC_Session_Check_Ex(" + sid + ")");
        return session.remoteClosed ? IOTC_ER_INVALID_SID : IOTC_ER_NoERROR;
    }

    public static int IOTC_Session_Close(int sid) {
        Session session;
        synchronized (IOTCAPIs.class) {
            if (!sessions.containsKey(sid)) {
                return IOTC_ER_INVALID_SID;
            }
            session = sessions.remove(sid);
        }
        if (session != null) {
            session.close();
        }
        SdkLog.iotc("IOTC_Session_Close(" + sid + ")");
        return IOTC_ER_NoERROR;
    }

    /** Lists the devices logged in on this machine. */
    public static St_LanSearchInfo[] IOTC_Lan_Search() {
        // Sends no packet, unlike the real search, which broadcasts on the LAN: it only lists the
        // registry folder, and fills in nothing but the UID of each entry.
        List<St_LanSearchInfo> found = new ArrayList<>();
        String[] names = registryFolder().list();
        if (names != null) {
            Arrays.sort(names);
            for (String name : names) {
                St_LanSearchInfo info = new St_LanSearchInfo();
                info.UID = name.getBytes(StandardCharsets.UTF_8);
                found.add(info);
            }
        }
        SdkLog.iotc("IOTC_Lan_Search found " + found.size());
        return found.toArray(new St_LanSearchInfo[0]);
    }
}
