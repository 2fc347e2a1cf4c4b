/*
 * Part of the stand-in for the vendor's native P2P SDK (not served anywhere): what avClientStartEx takes.
 */
package com.tutk.IOTC;

public class St_AVClientStartInConfig {
    public int iotc_session_id;
    public int iotc_channel_id;
    public int timeout_sec;
    public String account_or_identity;
    public String password_or_token;
    public int resend;
    public int security_mode;
    public int auth_type;
}
