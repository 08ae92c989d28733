/*
 * Decides whether a newer app version is available. getUIData parses the version JSON, reads the
 * installed version name through getVerName, and builds update dialog data only when
 * compareVersion ranks the remote version strictly higher. Any exception on that path, including a
 * non-numeric version part, yields null.
 */
package com.talterex.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.Html;
import android.text.TextUtils;

import com.allenliu.versionchecklib.v2.builder.UIData;
import com.talterex.bean.Version;

public class VersionUtil {
    /**
     * 比较两个不同版本的大小
     *
     * @param version1 版本1
     * @param version2 版本2
     * @return 0 = 相等, 1 = version1大, -1 = version1小
     */
    public static int compareVersion(String version1, String version2) {
        if (version1.equals(version2)) {
            return 0;
        }
        // 分割处两个版本
        String[] version1Array = version1.split("[._]");
        String[] version2Array = version2.split("[._]");
        long diff = 0;
        // 对数组进行比较 遇到不等的单位就进行比较
        int index = 0;
        int minLen = Math.min(version1Array.length, version2Array.length);
        for (; index < minLen; index++) {
            diff = Long.parseLong(version1Array[index]) - Long.parseLong(version2Array[index]);
            if (diff != 0) {
                break;
            }
        }
        // 如果已经分出大小，则直接返回，如果未分出大小，则再比较位数，有子版本的为大；位数相同且未分出大小；则返回相等
        if (diff != 0) {
            return diff > 0 ? 1 : -1;
        } else {
            // Equal up to the shorter length: the longer one wins only if a remaining part is
            // above zero, so "1.2.1" > "1.2" but "1.2.0" equals "1.2".
            for (int i = index; i < version1Array.length; i++) {
                if (Long.parseLong(version1Array[i]) > 0) {
                    return 1;
                }
            }
            for (; index < version2Array.length; index++) {
                if (Long.parseLong(version2Array[index]) > 0) {
                    return -1;
                }
            }
            return 0;
        }
    }

    public static UIData getUIData(String data) {
        try {
            Version version = JsonDataParser.parserObject(data, Version.class);
            if (version == null) {
                return null;
            }
            if (TextUtils.isEmpty(version.getVersionName())) {
                return null;
            }
            String versionCode = getVerName(ContextHelper.getContext());
            String url = version.getApkUrl();
            if (compareVersion(version.getVersionName(), versionCode) == 1) {

                // The description may hold HTML; fromHtml turns it into plain text for the dialog,
                // and the APK URL from the same JSON becomes the download link.
                return UIData.create().setTitle("版本更新").setContent(Html.fromHtml(version.getDesc()).toString()).setDownloadUrl(url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static String getVerName(Context context) {
        // Returned when the package lookup fails.
        String verName = "1";
        try {
            verName = context
                    .getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;
    }
}
