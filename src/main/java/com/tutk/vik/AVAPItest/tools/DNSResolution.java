/*
 * Resolves each domain name in turn and returns those that DNS lookup rejects; the list is empty
 * when every name resolves.
 */
package com.tutk.vik.AVAPItest.tools;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;

public class DNSResolution {

    /**
     * Lookups run one after another on the calling thread. Only UnknownHostException is caught, so
     * other exceptions propagate, and a duplicated failing name is reported once per occurrence.
     */
    public static ArrayList<String> testMultipleDNSResolution(String[] domain)
    {
        ArrayList<String> resolutioFailArray=new ArrayList<>();

        for(String di:domain)
        {
            try {

                InetAddress inetAddress=InetAddress.getByName(di);//DNS解析,进行DNS网域解析
                inetAddress.getHostAddress();//如果能够获取到IP地址，说明域名解析成功
            } catch (UnknownHostException e) {

                resolutioFailArray.add(di);//加入DNS无法解析的网域名
            }
        }

        return resolutioFailArray;
    }
}
