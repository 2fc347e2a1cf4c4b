package com.tutk.vik.AVAPItest;

import com.tutk.IOTC.AVAPIs;
import com.tutk.IOTC.IOTCAPIs;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A camera for the tests of the client side, on the SDK stand-in: it logs in under a UID, serves
 * each client in turn with video and audio frames once it sends IPCAM_START, and records the IO
 * control commands it receives. main() runs one in a process of its own until its input closes.
 */
class PeerDevice implements AutoCloseable {
    final List<Integer> commands = new CopyOnWriteArrayList<>();
    private volatile boolean running = true;
    private final Thread thread;

    PeerDevice(String uid, String password, String authKey) {
        IOTCAPIs.IOTC_Initialize2(0);
        AVAPIs.avInitialize(3);
        if (IOTCAPIs.IOTC_Device_Login(uid, authKey) < 0) {
            throw new IllegalStateException("login " + uid);
        }
        thread = new Thread(() -> {
            while (running) {
                int sid = IOTCAPIs.IOTC_Listen(200);
                if (sid >= 0) {
                    serve(sid, password);
                    IOTCAPIs.IOTC_Session_Close(sid);
                }
            }
        });
        thread.start();
    }

    private void serve(int sid, String password) {
        int avIndex = AVAPIs.avServStart(sid, password, 10, 1);
        int[] type = new int[1];
        byte[] frameInfo = new FrameInfo().buildFrameInfo((short) 0x4E, (byte) 1, (byte) 1, 0);
        boolean streaming = false;
        while (running && avIndex >= 0) {
            int ret = AVAPIs.avRecvIOCtrl(avIndex, type, new byte[64], 64, 20);
            if (ret >= 0) {
                commands.add(type[0]);
                streaming |= type[0] == 0x01FF;
            } else if (ret != AVAPIs.AV_ER_TIMEOUT) {
                break;
            }
            if (streaming) {
                AVAPIs.avSendFrameData(avIndex, new byte[2000], 2000, frameInfo, 16);
                AVAPIs.avSendAudioData(avIndex, new byte[160], 160, frameInfo, 16);
            }
        }
        AVAPIs.avServStop(avIndex);
    }

    @Override
    public void close() throws InterruptedException {
        running = false;
        thread.join();
        IOTCAPIs.IOTC_Device_Logout();
        AVAPIs.avDeInitialize();
        IOTCAPIs.IOTC_DeInitialize();
    }

    public static void main(String[] args) throws Exception {
        try (PeerDevice device = new PeerDevice(args[0], "888888", "")) {
            System.out.println("ready");
            while (System.in.read() >= 0) {
                // serves until the test closes this process's input
            }
        }
    }
}
