/*
 * Converts between sex codes 1 and 2 and their display labels. Null, empty or unknown input falls
 * back to the prompt text in one direction and to code 0 in the other.
 */
package com.talterex.utils;

public class SexHelper {
    public static String getSexText(Integer sex){
        String s = "请选择";
        if(sex == null){
            s = "请选择";
        }else if(sex == 1){
            s = "男";
        }else if(sex == 2){
            s = "女";
        }
        return s;
    }
    
    public static int getSexCode(String sex){
        int s = 0;
        if(TextHelper.isEmpty(sex)){
            s = 0;
        }else if(sex.equals("男")){
            s = 1;
        }else if(sex.equals("女")){
            s = 2;
        }
        return s;
    }
}
