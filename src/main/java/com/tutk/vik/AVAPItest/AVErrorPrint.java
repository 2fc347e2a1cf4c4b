/*
 * Turns an integer error code into a message and prints it through the activity held in a static
 * field. That field must be set before errorPrint is called, or every call throws
 * NullPointerException. Known codes get fixed text, and any other value, positive ones included,
 * is printed with its number.
 */
package com.tutk.vik.AVAPItest;

public class AVErrorPrint {

	/**
	 * MainHandleActivity sets itself here when it is created.
	 */
	static MainHandleActivity mActivity;
	
	public static void errorPrint(int errorValue){
		switch(errorValue) {
		case -58:
			mActivity.print("IOTC module runs out of memory.");
			break;
		case -57:
			mActivity.print("IOTC module already in processing.");
			break;
		case -46:
			mActivity.print("The arguments passed to a function is invalid.");
			break;
		case -8:
			mActivity.print("IOTC module fails to bind sockets.");
			break;
		case -7:
			mActivity.print("IOTC module fails to set up socket options.");
			break;
		case -6:
			mActivity.print("IOTC module fails to create sockets. Please check if OS supports socket service");
			break;
		case -3:
			mActivity.print("IOTC module is already initialized. It is not necessary to re-initialize.");
			break;
		case -2:
			mActivity.print("IOTC masters cannot be resolved their domain name, probably caused by network connection or DNS setting issues.");
			break;
		case -1:
			mActivity.print("IOTC servers have no response, probably caused by many types of Internet connection issues.");
			break;
		case 0:
			mActivity.print("IOTC_ER_NoERROR");
			break;
		case -100000:
			mActivity.print("API_ER_ANDROID_NULL");
			break;
		// Unlisted codes stay traceable because the raw value is appended, so -13 prints "undefine
		// IOTC error code: -13".
		default:
			mActivity.print("undefine IOTC error code: " + errorValue);
			break;
		}
	}
}
