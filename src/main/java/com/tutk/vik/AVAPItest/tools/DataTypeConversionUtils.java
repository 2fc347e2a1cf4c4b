package com.tutk.vik.AVAPItest.tools;

/**
 * Byte order conversions for frame info and command payloads. Everything is little endian, the
 * order the SDK's frame info uses, so what one side writes the other reads back the same.
 */
public class DataTypeConversionUtils {

    public static byte[] shortToByteArray_Little(short value) {
        return new byte[]{(byte) value, (byte) (value >> 8)};
    }

    public static byte[] intToByteArray(int value) {
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }

    /**
     * Reads the low byte at lowIndex and the high byte at highIndex, so (info, 0, 1) reads the
     * little-endian codec id that FrameInfo.buildFrameInfo writes.
     */
    public static short byteArrayToShort(byte[] data, int lowIndex, int highIndex) {
        return (short) ((data[lowIndex] & 0xFF) | (data[highIndex] & 0xFF) << 8);
    }

    /** Reads 4 little-endian bytes from offset as an unsigned value. */
    public static long ByteArray4ToLong(byte[] data, int offset) {
        long value = 0;
        for (int i = 3; i >= 0; i--) {
            value = value << 8 | (data[offset + i] & 0xFF);
        }
        return value;
    }

    public static String intToHexString(int value) {
        return Integer.toHexString(value);
    }
}
