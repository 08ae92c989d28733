/*
 * Parses the query part of a URL into a map: truncateUrlPage keeps the text after the '?', and
 * getRequestParamMap splits it on '&' and '=' into a HashMap, or returns null when there is no
 * query.
 */
package com.talterex.utils;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class URLUtil {

    // 去掉Url中的路径，留下请求参数部分
    private static String truncateUrlPage(String strURL) {
        if (android.text.TextUtils.isEmpty(strURL))
            return null;
        String strAllParam = null;
        // 每个参数必须有键，而値可以为空。
        String[] arrSplit = strURL.trim().split("[?]");
        // Only the text between the first '?' and any second '?' is kept; a URL without '?' gives
        // null.
        if (arrSplit.length > 1) {
            if (arrSplit[1] != null) {
                strAllParam = arrSplit[1];
            }
        }
        return strAllParam;
    }

    /**
     * 解析出url请求的参数
     *
     * @param strURL url地址
     * @return url请求参数部分
     */
    public static Map<String, String> getRequestParamMap(String strURL) {
        if(TextUtils.isEmpty(strURL)){
            return null;
        }
        String strAllParam = truncateUrlPage(strURL);
        if(TextUtils.isEmpty(strAllParam)){
            return null;
        }
        Map<String, String> mapRequest = new HashMap<String, String>();

        String[] arrSplit = null;

        arrSplit = strAllParam.split("[&]");
        for (String strSplit : arrSplit) {
            String[] arrSplitEqual = null;
            // A pair with nothing after '=', such as "y=", splits to one element and is skipped;
            // "a==b" stores a with ""; "x=1=2" stores x as 1; a repeated key keeps its last value.
            arrSplitEqual = strSplit.split("[=]");

            // 解析出键值
            if (arrSplitEqual.length > 1) {
                // 正确解析
                if(!TextUtils.isEmpty(arrSplitEqual[1])){
                    mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);
                }else {
                    mapRequest.put(arrSplitEqual[0], "");
                }
            }
        }
        return mapRequest;
    }
}
