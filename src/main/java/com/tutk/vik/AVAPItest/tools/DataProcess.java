/*
 * Array helpers that drop null and empty strings, plus a packer that turns two ints into an 8-byte
 * command payload.
 */
package com.tutk.vik.AVAPItest.tools;

import java.util.ArrayList;

public class DataProcess {

    /**
     * List.remove(Object) deletes one match per call and returns true, so each while loop repeats
     * until none is left; for example, {"a", null, "", "b"} becomes {"a", "b"}.
     */
    public String[] deleteArrayNull(String[] string)
    {
        String[] strArr = string; //已有字串阵列 string
        ArrayList<String> strList = new ArrayList<>();

        for(int i = 0; i < strArr.length; i++){
            strList.add(strArr[i]);
        }

        while(strList.remove(null));//移除所有 Null 空字串
        while(strList.remove(""));  //移除所有   空字串
        strArr = strList.toArray(new String[strList.size()]); // 储存成新的字串阵列

        return strArr;
    }

    /**
     * The result keeps the input length: kept strings are packed at the front and the trailing
     * slots stay null, so {"a", null, "b"} gives {"a", "b", null}.
     */
    public String[] deleteArrayNull2(String[] string)
    {
        String[] newStr = new String[string.length];

        int index=0;
        for(String st:string)
        {
            if(st!=null&& st.equals("")==false)
            {
                newStr[index++]=st;
            }
        }

        return newStr;
    }

    /**
     * chNo fills bytes 0-3 and status fills bytes 4-7, with byte order set by
     * DataTypeConversionUtils.intToByteArray; only the first four bytes of each conversion are
     * copied.
     */
    public static byte[] cmdData2ByteArray(int chNo, int status) {
        byte[] request = new byte[8];
        System.arraycopy(DataTypeConversionUtils.intToByteArray(chNo), 0, request, 0, 4);
        byte[] bytesStatus = DataTypeConversionUtils.intToByteArray(status);
        System.arraycopy(bytesStatus, 0, request, 4, 4);

        return request;
    }

}
