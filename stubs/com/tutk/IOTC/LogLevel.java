/*
 * Part of the stand-in for the vendor's native P2P SDK (not served anywhere): the log level of
 * St_LogAttr.
 */
package com.tutk.IOTC;

public enum LogLevel {
    LEVEL_INFO
}
