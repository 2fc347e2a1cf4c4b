/*
 * Part of the stand-in for the vendor's native P2P SDK (not served anywhere): one IOTC session,
 * carried over a loopback TCP connection between a device and a client on this machine.
 */
package com.tutk.IOTC;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

final class Session {
    static final int HELLO = 1, HELLO_REPLY = 2, AV_START = 3, AV_REPLY = 4, IOCTRL = 5, VIDEO = 6, AUDIO = 7;

    static final class Message {
        final int type;
        final int arg;
        final byte[] data;

        Message(int type, int arg, byte[] data) {
            this.type = type;
            this.arg = arg;
            this.data = data;
        }
    }

    /** The device's UID. */
    final String uid;
    final Socket socket;
    private final DataInputStream in;
    private final DataOutputStream out;
    final BlockingQueue<Message> control = new LinkedBlockingQueue<>();
    final BlockingQueue<Message> ioCtrl = new LinkedBlockingQueue<>();
    /** Frames past what the queues hold are dropped, as the SDK drops what a slow reader misses. */
    final BlockingQueue<Message> video = new ArrayBlockingQueue<>(256);
    final BlockingQueue<Message> audio = new ArrayBlockingQueue<>(256);
    volatile boolean closed;
    volatile boolean remoteClosed;

    Session(Socket socket, String uid) throws IOException {
        this.socket = socket;
        this.uid = uid;
        in = new DataInputStream(socket.getInputStream());
        out = new DataOutputStream(socket.getOutputStream());
    }

    synchronized void send(int type, int arg, byte[] data) throws IOException {
        out.writeInt(type);
        out.writeInt(arg);
        out.writeInt(data.length);
        out.write(data);
        out.flush();
    }

    Message read() throws IOException {
        int type = in.readInt();
        int arg = in.readInt();
        byte[] data = new byte[in.readInt()];
        in.readFully(data);
        return new Message(type, arg, data);
    }

    /** Sorts what the peer sends into the queues until the connection ends. */
    void start() {
        Thread reader = new Thread(() -> {
            try {
                while (true) {
                    Message m = read();
                    switch (m.type) {
                        case VIDEO: video.offer(m); break;
                        case AUDIO: audio.offer(m); break;
                        case IOCTRL: ioCtrl.offer(m); break;
                        default: control.offer(m); break;
                    }
                }
            } catch (IOException e) {
                remoteClosed = true;
                if (!closed) {
                    SdkLog.iotc("session with " + uid + " closed by remote");
                }
            }
        }, "IOTC session " + uid);
        reader.setDaemon(true);
        reader.start();
    }

    void close() {
        closed = true;
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }
}
