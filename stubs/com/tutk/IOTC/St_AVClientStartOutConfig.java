/*
 * Part of the stand-in for the vendor's native P2P SDK (not served anywhere): what avClientStartEx hands back; the project reads none of it.
 */
package com.tutk.IOTC;

public class St_AVClientStartOutConfig {
}
