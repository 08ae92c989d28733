/*
 * Holds integer result codes and the Bundle key under which OkHttpHelper stores a failure code.
 */
package com.talterex.web;

public class HttpCodeDictionary {

    //HTTP请求失败
    public static final int HTTP_REQUEST_FAILED = 2;
    //数据错误
    public static final int DATA_ERROR = -1;
    //返回码的字段名
    public static final String CODE = "code";
    public static final int PHONE_ERROR = 307;

}
