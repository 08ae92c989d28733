/*
 * Shares a text message through the system chooser and converts a Bundle of string extras to and
 * from a hex string. The TYPE_ and KEY_ constants name the values and keys those bundles carry.
 * share also saves the composed message in private preferences before showing the chooser.
 */
package com.talterex.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

public class ShareHelper {

    /**
     * 1 商品分享
     * 2 线上店铺分享
     * 3 线上店铺详情分享
     * 4 线下店铺分享
     * */
    public static final String TYPE_GOODS = "1";
    public static final String TYPE_ONLINE_STORE = "2";
    public static final String TYPE_ONLINE_STORE_DETAIL = "3";
    public static final String TYPE_OFFLINE_STORE = "4";

    public static final String KEY_STORE_ID = "s";
    public static final String KEY_GOODS_ID = "g";
    public static final String KEY_TIME = "m";
    public static final String KEY_TYPE = "t";
    public static final String KEY_USER_ID = "u";


    /**
     * The full message is saved under "copy_share" even when shareName is empty, though in that
     * case the text sent is empty. FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the
     * chooser.
     */
    public static void share(Context context, String shareName, String shareContent){
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain"); // 分享发送的数据类型
        intent.putExtra(Intent.EXTRA_SUBJECT, "Share");
        String message = "【" + shareName + "】复制这段描述￥" + shareContent + "￥后打开爱往福来app查看";
        SharedPreferences sharedPreferences = context.getSharedPreferences("copy_share_tab", Context.MODE_PRIVATE); //私有数据
        SharedPreferences.Editor editor = sharedPreferences.edit();//获取编辑器
        editor.putString("copy_share", message);
        editor.commit();//提交修改
        String shareBody = TextHelper.isEmpty(shareName) ? "" : message;
        intent.putExtra(Intent.EXTRA_TEXT, shareBody);
        intent.putExtra(Intent.EXTRA_TITLE, "爱往福来");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(intent, "分享"));
    }

    /**
     * Joins each key with its value as key:value, separated by commas, then appends the hex of
     * every character. Example: keys t and s with values 1 and 7 give "t:1,s:7", encoded as
     * "743a312c733a37".
     */
    public static String encode(Bundle bu, String... keys) {
        String text = "";
        StringBuffer result = new StringBuffer();
        for(String key : keys){
            String p = result.length() > 0 ? "," : "";
            result.append(p).append(key).append(":").append(bu.getString(key));
        }
        String str = result.toString();
        for (int i = 0; i < str.length(); i++) {
            text += Integer.toHexString(str.charAt(i));
        }
        return text;
    }

    /**
     * Null or empty input gives null. Spaces are removed, each two hex digits become one byte, and
     * a trailing odd digit is ignored. The bytes are read as UTF-8, then split on commas and then
     * colons; limit -1 keeps an empty value.
     */
    public static Bundle decode(String hexString) {
        if(hexString == null || hexString.equals("")){
            return null;
        }
        hexString = hexString.replace(" ", "");
        byte[] baKeyword = new byte[hexString.length() / 2];
        for (int i = 0; i < baKeyword.length; i++) {
            try {
                baKeyword[i] = (byte) (0xff & Integer.parseInt(
                        hexString.substring(i * 2, i * 2 + 2), 16));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            hexString = new String(baKeyword, "UTF-8");
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        String[] t = hexString.split(",");
        Bundle results = new Bundle();
        for(String k : t){
            String[] r = k.split(":", -1);
            results.putString(r[0], r[1]);
        }
        return results;
    }

}
