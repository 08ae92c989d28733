/*
 * Holds app-wide constants: a build flag, banner and image ratios, timers, the API host, storage
 * paths and the database name. Loading the class runs a static block that creates the app and
 * thumbnail folders on external storage.
 */
package com.talterex.common;

import android.os.Environment;

import java.io.File;

public class AppConfig {

    public final static boolean DEVELOP_VERSION = true;//是否是开发版本

    public static final float LIFE_BANNER_RATIO = 0.5625f;//生活 banner 的比例
    public static final float MAIN_BANNER_RATIO = 0.5f;//主页 banner 的比例
    public static final float LIFE_IMAGE_RATIO = 0.5625f;//生活 图片 的比例

    public static final int REGET_SMS_CODE_TIME = 60;
    public static final int GUIDE_DELAY_TIME = 3000;//钞票延迟
    public static final int GUIDE_DELAY_TIME1 = 3000;//指引延迟

    public static final String HOST = "http://api.example";
    /**
     * Evaluated once, when the class loads; every path below is built from it.
     */
    public static final String SDCARD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();

    public static final String APP_PATH = SDCARD_PATH + "/awfl/";//app SD 卡路径
    public static final String ZOOM_PATH = APP_PATH + "zoom/";//缩略图路径
    public static final String VIDEO_PATH = APP_PATH + "video/";//视频缓存路径

    public static final String DB_NAME = "awfl.db";

    static {
        // Static initializers run in source order, so APP_PATH and ZOOM_PATH are already set here.
        // VIDEO_PATH is not created by this block.
        File file = new File(AppConfig.APP_PATH);
        if (!file.exists()) {
            file.mkdirs();
        }
        file = new File(AppConfig.ZOOM_PATH);
        if (!file.exists()) {
            file.mkdirs();
        }
    }
}
