/*
 * Holds one device's UID, empty by default, plus an integer field.
 */
package com.tutk.vik.AVAPItest;

public class LanSearchDevice {

	public String UID;
	public int Reserved;
	
	public LanSearchDevice(){
		UID = "";
	}
}
