/*
 * Maps 1 to "ON" and every other value, including 0 and negatives, to "OFF".
 */
package com.tutk.vik.AVAPItest.tools;

public class TypeConversion {

    public static String intToStringSwitchStatus(int data)
    {
        if(data == 1)
            return "ON";
        else
            return "OFF";
    }
}
