/*
 * Part of the stand-in for the vendor's native P2P SDK (not served anywhere): what IOTC_Connect_ByUIDEx takes.
 */
package com.tutk.IOTC;

public class St_IOTCConnectInput {
    public int authenticationType;
    public String authKey;
    public int timeout;
}
