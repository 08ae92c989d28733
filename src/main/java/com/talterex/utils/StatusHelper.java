/*
 * Translates between order status labels, numeric status codes and another set of status strings,
 * and supplies after-sale and verification labels. Input that matches no case returns 0 or an
 * empty string.
 */
package com.talterex.utils;

public class StatusHelper {

    /**
     * "已收货" and "待收货" both map to 2, so getOrderStatusString(2) returns "已收货" for either one. A
     * null status throws NullPointerException from the string switch.
     */
    public static int getOrderStatus(String status){
        int s = 0;
        switch (status) {
            case "未付款":
                s = 0;
                break;
            case "待发货":
                s = 1;
                break;
            case "已收货":
            case "待收货":
                s = 2;
                break;
            case "待评价":
                s = 3;
                break;
            case "售后":
                s = 4;
                break;
            case "已完成":
                s = 5;
                break;
            case "取消订单":
                s = 6;
                break;
        }
        return s;
    }
    
    
    public static String getAfterSaleOrderStatus(int status){
        String s = "";
        switch (status) {
            case 1:
                s = "等待商家确定";
                break;
            case 2:
                s = "商家已确定";
                break;
            case 3:
                s = "买家发货";
                break;
            case 4:
                s = "卖家发货";
                break;
            case 5:
                s = "完成";
                break;
        }
        return s;
    }

    /**
     * Shifts codes 1 to 4 down by one into the strings "0" to "3" and maps 5 to "5". Code 0 and
     * any other value give an empty string, so no input yields "4".
     */
    public static String getOrderStatus(int status){
        String s = "";
        switch (status){
            case 0:
                s = "";
                break;
            case 1:
                s = "0";
                break;
            case 2:
                s = "1";
                break;
            case 3:
                s = "2";
                break;
            case 4:
                s = "3";
                break;
            case 5:
                s = "5";
                break;
        }
        return s;
    }

    /**
     * Reverses getOrderStatus(String) for codes 0 to 6.
     */
    public static String getOrderStatusString(int status){
        String s = "";
        switch (status){
            case 0:
                s = "未付款";
                break;
            case 1:
                s = "待发货";
                break;
            case 2:
                s = "已收货";
                break;
            case 3:
                s = "待评价";
                break;
            case 4:
                s = "售后";
                break;
            case 5:
                s = "已完成";
                break;
            case 6:
                s = "取消订单";
                break;
        }
        return s;
    }

    public static String getVerify(int verify){
        String v = "";
        switch (verify){
            case 0:
                v = "尚未审核";
                break;
            case 1:
                v = "审核通过";
                break;
            case 2:
                v = "审核失败";
                break;
        }
        return v;
    }
}
