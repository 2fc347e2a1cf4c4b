/*
 * Part of the stand-in for the vendor's native P2P SDK (not served anywhere): what IOTC_Session_Check_Ex fills in.
 */
package com.tutk.IOTC;

public class St_SInfoEx {
    public byte[] UID;
    public byte[] RemoteIP;
    public int RemotePort;
    public byte Mode;
    public int IOTCVersion;
    public byte LocalNatType;
    public byte RemoteNatType;
    public byte[] RemoteWANIP;
    public int RemoteWANPort;
    public int VID;
    public int PID;
    public int GID;
}
