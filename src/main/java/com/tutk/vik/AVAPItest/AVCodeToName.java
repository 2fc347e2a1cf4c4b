/*
 * Turns a codec id string into a readable codec name through one switch, giving UNKNOWN for any id
 * not listed; the class keeps no state.
 */
package com.tutk.vik.AVAPItest;

public class AVCodeToName {
	public AVCodeToName() {
	}

	public String AVCodeToName(String codecId){
		String value = "UNKNOWN";
		// A String switch matches case-sensitively, so "4e" gives UNKNOWN while "4E" gives H264,
		// and a null codecId throws NullPointerException.
		switch(codecId){
		case "4E":
			value = "H264";
			break;
		case "4D":
			value="H263";
			break;
		case "4C":
			value = "MPEG4";
			break;
		case "50":
			value = "HEVC";
			break;
		case "4F":
			value = "MJPEG";
			break;
		case "8E":
			value = "MP3";
			break;
		case "8C":
			value = "PCM";
			break;
		case "8D":
			value = "SPEEX";
			break;
		case "8F":
			value = "G726";
			break;
		case "86":
			value = "AAC RAW";
			break;
		default:
			value = "UNKNOWN";
			break;
		}
		
		return value;
	}
}
