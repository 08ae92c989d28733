/*
 * Int request codes for screens opened for a result; each value is distinct, so a result handler
 * can tell which request it is answering.
 */
package com.talterex.common;

public class RequestCode {

    public final static int COMMON_REQUEST_CODE = 100;//普通请求码
    public final static int COMMON_LOCATION_CHOICE_REQUEST_CODE = 1000;
    public final static int COMMON_IMAGE_CHOICE_REQUEST_CODE = 10000;
    public final static int AVATAR_REQUEST_CODE = 10001;
    public final static int SET_PHONE_REQUEST_CODE = 10002;
    public final static int ID_CARD_1_REQUEST_CODE = 10003;
    public final static int ID_CARD_2_REQUEST_CODE = 10004;
}
