package com.talterex.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.talterex.dialog.bean.TextChoiceBean;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class MapHelper{

    /**
     * Copies the name of every installed package into a list and then checks membership, so the
     * cost grows with the number of installed packages. A null package list counts as nothing
     * installed and gives false.
     */
    public static boolean isAvilible(Context context, String packageName){
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        List<String> pName = new ArrayList<String>();
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);
    }

    /**
     * The coordinates go into the URL unchanged and are declared bd09ll, so callers must already
     * hold points in that system. Example: cpoint1 {10.5, 20.25} yields origin=latlng:20.25,10.5.
     * The destination label is the URI-encoded order_address. A malformed intent string is only
     * logged, so nothing opens.
     */
    public static void showBaiduMap(Context context, double[] cpoint1, String[] cpoint2, String order_address){
        if (isAvilible(context, "com.baidu.BaiduMap")) {//传入指定应用包名
            try {
                Intent intent = Intent.getIntent("intent://map/direction?" +
                        "origin=latlng:" + cpoint1[1] + "," + cpoint1[0] + "|name:我的位置" +
                        "&destination=latlng:" + cpoint2[1] + "," + cpoint2[0] + "|name:" + Uri.encode(order_address) + //终点
                        "&mode=driving&coord_type=bd09ll" +
                        "&region=湖南" +
                        "&src=爱往福来#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                context.startActivity(intent); //启动调用
            } catch (URISyntaxException e) {
                Log.e("intent", e.getMessage());
            }
        } else {
            Toast.makeText(context, "您尚未安装百度地图", Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=" + "com.baidu.BaiduMap");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(it);
        }
    }

    /**
     * Both points pass through CoodinateCovertor.bd_decrypt before use, and each result is read as
     * longitude at index 0 and latitude at index 1. A URISyntaxException only prints a stack
     * trace, so no app opens.
     */
    public static void showGaoMap(Context context, double[] cpoint1, String[] cpoint2){
        if (isAvilible(context, "com.autonavi.minimap")) {//传入指定应用包名
            try {
                double[] mystart = CoodinateCovertor.bd_decrypt(cpoint1);
                double[] mynext = CoodinateCovertor.bd_decrypt(cpoint2);
                Intent intent = Intent.getIntent("androidamap://navi?sourceApplication=" + "爱往福来" + "&slat=" + mystart[1] + "&slon=" + mystart[0] + "&poiname=" + "我的目的地" + "&lat=" + mynext[1] + "&lon=" + mynext[0] + "&dev=0");
                context.startActivity(intent); //启动调用
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, "您尚未安装高德地图", Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=" + "com.autonavi.minimap");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(it);
        }

    }

    public static void showTentcentMap(Context context, double[] cpoint1, String[] cpoint2){
        if(isAvilible(context, "com.tencent.map")) {//传入指定应用包名
            double[] mystart = CoodinateCovertor.bd_decrypt(cpoint1);
            double[] mynext = CoodinateCovertor.bd_decrypt(cpoint2);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("qqmap://map/routeplan?type=drive&from=" + "" + "&fromcoord=" + mystart[1] + "," + mystart[0] + "&to=" + "我的目的地" + "&tocoord=" + mynext[1] + "," + mynext[0] + "&policy=0&referer=appName"));
            context.startActivity(intent); //启动调用
        }else{
            Toast.makeText(context, "您尚未安装腾讯地图", Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=" + "com.tencent.map");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(it);
        }
    }

    /**
     * Needs no installed app and does not check for one. It opens an http navigation page with the
     * points inserted exactly as given, index 0 then index 1, and declared as gaode coordinates,
     * so no conversion happens here.
     */
    public static void openBrowserMap(Context context, String[] cpoint1, String[] cpoint2){
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        StringBuffer stringBuffer = new StringBuffer("http://uri.amap.com/navigation?")
                .append("from=").append(cpoint1[0]).append(",").append(cpoint1[1]).append(",").append("我的起始地")
                .append("&to=").append(cpoint2[0]).append(",").append(cpoint2[1]).append(",").append("我的目的地")
                .append("&mode=car&policy=1&src=mypage&coordinate=gaode&callnative=0");
        Uri uri = Uri.parse(stringBuffer.toString());
        intent.setData(uri);
        context.startActivity(intent);
    }

    /**
     * Checks the three packages in a fixed order and adds one entry per installed app with ids
     * "1", "2" and "3". Each id keeps its meaning even when an earlier app is missing. The list is
     * empty when none of the apps is installed.
     */
    public static ArrayList<TextChoiceBean> getAvailableMapList(Context context){
        ArrayList<TextChoiceBean> list = new ArrayList<>();
        //检测百度地图是否安装
        if(isAvilible(context, "com.baidu.BaiduMap")){
            TextChoiceBean textChoiceBean = new TextChoiceBean();
            textChoiceBean.id = "1";
            textChoiceBean.name = "百度地图";
            list.add(textChoiceBean);
        }
        //检测高德地图是否安装
        if(isAvilible(context, "com.autonavi.minimap")){
            TextChoiceBean textChoiceBean = new TextChoiceBean();
            textChoiceBean.id = "2";
            textChoiceBean.name = "高德地图";
            list.add(textChoiceBean);
        }
        //检测腾讯地图是否安装
        if(isAvilible(context, "com.tencent.map")){
            TextChoiceBean textChoiceBean = new TextChoiceBean();
            textChoiceBean.id = "3";
            textChoiceBean.name = "腾讯地图";
            list.add(textChoiceBean);
        }
        return list;
    }
}
