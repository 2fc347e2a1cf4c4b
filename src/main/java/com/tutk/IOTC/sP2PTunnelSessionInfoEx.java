/*
 * Holds one P2P tunnel session's details, returning the byte fields as unsigned ints and the
 * remote IP as a string.
 */
package com.tutk.IOTC;

public class sP2PTunnelSessionInfoEx {
    int nSID = 0;
    byte nMode = 0;
    byte nNatType = 0;
    byte[] szRemoteIP = null;
    int nRemotePort = 0;
    int nVersion = 0;

    public int getMode() {
        // Masking with 255 reads the byte as unsigned, so a stored -1 returns 255.
        return this.nMode & 255;
    }

    public int getNatType() {
        return this.nNatType & 255;
    }

    public String getRemoteIP() {
        int iLen = 0;

        while(true) {
            // Counts bytes up to the first zero or the array end, so the buffer is read as a
            // NUL-terminated string.
            if (iLen < this.szRemoteIP.length && this.szRemoteIP[iLen] != 0) {
                ++iLen;
                continue;
            }

            return iLen == 0 ? "" : new String(this.szRemoteIP, 0, iLen);
        }
    }

    public int getSID() {
        return this.nSID;
    }

    public int getRemotePort() {
        return this.nRemotePort;
    }

    public int getVersion() {
        return this.nVersion;
    }
}
