/*
 * Shared int codes for HTTP request stages and results, two fixed int values, and a service phone
 * number string.
 */
package com.talterex.common;

public class Constants {

    public final static int HTTP_REQUEST_START = 1;
    public final static int HTTP_REQUEST_FAILED = 2;
    public final static int HTTP_RESULT_SUCCESS = 3;
    public final static int HTTP_RESULT_UNSUCCESS = 4;
    public final static int FuFen=100;
    public final static int FuFenChage=1;


    public static final String KEFU_TEL = "000-0000-0000";
}
