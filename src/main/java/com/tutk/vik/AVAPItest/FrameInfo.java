package com.tutk.vik.AVAPItest;

import com.tutk.vik.AVAPItest.tools.DataTypeConversionUtils;

/**
 * The fields are not read or written by buildFrameInfo.
 */
public class FrameInfo {
	public short codec_id; 
	public byte flags;
	public int cam_index;
	public byte onlineNum;
	public int timestamp;
	
	
/**
 *  Builds the 16-byte frame info:
 	[bytes 0-1: frame codec ID (little endian)]
 	[byte 2: frame flags]
 	[byte 4: online number]
 	[bytes 12-15: timestamp]
 	the other bytes stay 0
 *
 */
	public byte[] buildFrameInfo(short _codec_id, byte _flags, byte _onlineNum, int _timestamp) {
		// Bytes 3 and 5 to 11 are left as 0. This is the layout that Client reads from byte 2 and
		// from bytes 12 to 15.
		byte[] result = new byte[16];
		byte[] arg_codec_id = DataTypeConversionUtils.shortToByteArray_Little(_codec_id);
		byte[] arg_flags = {_flags};
		byte[] arg_onlineNum = {_onlineNum};
		byte[] arg_timestamp = DataTypeConversionUtils.intToByteArray(_timestamp);
		System.arraycopy(arg_codec_id, 0, result, 0, 2);
		System.arraycopy(arg_flags, 0, result, 2, 1);
		System.arraycopy(arg_onlineNum, 0, result, 4, 1);
		System.arraycopy(arg_timestamp, 0, result, 12, 4);
		return result;
	}
}
