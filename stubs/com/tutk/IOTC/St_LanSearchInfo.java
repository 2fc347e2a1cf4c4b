/*
 * Part of the stand-in for the vendor's native P2P SDK (not served anywhere): one device that IOTC_Lan_Search found.
 */
package com.tutk.IOTC;

public class St_LanSearchInfo {
    public byte[] UID;
}
