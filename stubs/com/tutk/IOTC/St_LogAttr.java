/*
 * Part of the stand-in for the vendor's native P2P SDK (not served anywhere): the log settings that IOTC_Set_Log_Attr, AV_Set_Log_Attr and TUTK_Set_Log_Attr take.
 */
package com.tutk.IOTC;

public class St_LogAttr {
    public LogLevel log_level;
    public int file_max_count;
    public int file_max_size;
    public String path;
}
