/*
 * Looks up fixed message strings for numeric response codes in a static table filled at class
 * load.
 */
package com.talterex.web;

import java.util.HashMap;

public class Status {
    private static  HashMap<Integer , String >map=new HashMap<>();
    static {
        map.put(0,"请求失败，稍后重试");
        map.put(1000,"请求成功");
    }
    public static String getStatus(int code){
        if(map.get(code)!=null){
            return  map.get(code);
        }else {
            // Unregistered codes, such as 500, get this fallback instead of null.
            return "请先在Status中配置状态码！";
        }
    }
}
