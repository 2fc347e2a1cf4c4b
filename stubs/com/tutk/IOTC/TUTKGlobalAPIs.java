/*
 * Part of the stand-in for the vendor's native P2P SDK (not served anywhere): the platform-wide
 * log, which records the SDK's set-up and its initialization and release.
 */
package com.tutk.IOTC;

public class TUTKGlobalAPIs {

    public static int TUTK_Set_Log_Attr(St_LogAttr attr) {
        SdkLog.globalPath = attr.path;
        SdkLog.global("log level " + attr.log_level + ", IOTC " + IOTCAPIs.IOTC_Get_Version_String());
        return IOTCAPIs.IOTC_ER_NoERROR;
    }
}
