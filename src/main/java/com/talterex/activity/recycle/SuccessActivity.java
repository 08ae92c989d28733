/*
 * Shows the result of a garbage drop-off, lists recommended stores near the user, and shares a
 * poster image to WeChat or QQ. onCreate posts a success event, creates the QQ SDK client and
 * starts location tracking. Each LocationEvent stores the coordinates and requests the store list;
 * httpRequestSuccess turns the reply into rows with navigation and detail handlers. The QQ buttons
 * in the share dialog record the chosen target in qq_friend, capture the poster view, write it to
 * a file through savePicture and pass that path to the QQ SDK, whose result comes back through
 * onActivityResult. A WxShareEvent calls web.shareForu(), and a rubbishShare reply's coin count is
 * shown in a toast.
 */
package com.talterex.activity.recycle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talterex.R;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.bean.recommendBean;
import com.talterex.dialog.DialogHelper;
import com.talterex.dialog.bean.TextChoiceBean;
import com.talterex.event.EventBusUtil;
import com.talterex.event.LocationEvent;
import com.talterex.event.RubishSucessEvent;
import com.talterex.event.WxShareEvent;
import com.talterex.utils.BaiDuLocation;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.ImageLoaderUtils;
import com.talterex.utils.JsonDataParser;
import com.talterex.utils.MapHelper;
import com.talterex.utils.StartActivityHelper;
import com.talterex.utils.ThreadManager;
import com.talterex.utils.ToastHelper;
import com.talterex.utils.UIUtils;
import com.talterex.wxapi.WeixinshareHelper;
import com.baidu.mapapi.model.LatLng;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class SuccessActivity extends BaseActivity {
    
    private TextView rubbish_num;
    private TextView fortune_coin;
    private TextView tv_status;
    LinearLayout ll_shifuqi;
    ImageView iv_hint;
    private TextView tv_shifortune;
    private TextView tv_hint;
    LinearLayout ll_recommend_list;
    RelativeLayout rl_more;
    LatLng latLng;
    LinearLayout ll_kg;
    /**
     * Becomes true on the first LocationEvent and never goes back; the address handler checks it
     * so that locaton is not read while it is still null.
     */
    boolean islocation = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success);
        EventBusUtil.post(new RubishSucessEvent());
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        BaiDuLocation.getInstance().start();
    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "返回", false, true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initView() {
        rubbish_num = (TextView) findViewById(R.id.rubbish_num);
        fortune_coin = (TextView) findViewById(R.id.fortune_coin);
        tv_status = (TextView) findViewById(R.id.tv_status);
        ll_kg = (LinearLayout) findViewById(R.id.ll_kg);
        ll_shifuqi = (LinearLayout) findViewById(R.id.ll_shifuqi);
        iv_hint = (ImageView) findViewById(R.id.iv_hint);
        tv_shifortune = (TextView) findViewById(R.id.tv_shifortune);
        tv_hint = (TextView) findViewById(R.id.tv_hint);
        ll_recommend_list = (LinearLayout) findViewById(R.id.ll_recommend_list);
        rl_more = (RelativeLayout) findViewById(R.id.rl_more);
        fortune_coin = (TextView) findViewById(R.id.fortune_coin);
        // The extra type "3" selects the wet-garbage layout, which shows only the fortune_coin
        // extra in tv_shifortune and hides the weight row and hint. Any other value, including a
        // missing extra, fills the weight and coin views instead and shows the hint icon that
        // opens the share dialog.
        if("3".equals(getIntent().getStringExtra("type"))){   //湿垃圾奉献
            tv_status.setText("湿垃圾投递成功");
            ll_shifuqi.setVisibility(View.VISIBLE);
            iv_hint.setVisibility(View.GONE);
            ll_kg.setVisibility(View.GONE);
            tv_hint.setVisibility(View.GONE);
            tv_shifortune.setText(getIntent().getStringExtra("fortune_coin"));
        }else{
            rubbish_num.setText(getIntent().getStringExtra("rubbish_num"));
            fortune_coin.setText(getIntent().getStringExtra("fortune_coin"));
            tv_hint.setVisibility(View.VISIBLE);
            iv_hint.setVisibility(View.VISIBLE);
        }



        iv_hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectVoliceDialog();
            }
        });
        rl_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void initArgument() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void httpRequestSuccess(Bundle param) {
        super.httpRequestSuccess(param);
        // Replies are routed by the request URL stored in the bundle. Only the recommended-store
        // and share-reward URLs are handled here; any other URL does nothing after the base class
        // call.
        if (param.getString("url").equals("http://api.example/api.php?cmd=UserApi/Shop-recomShop")) {
            final List<recommendBean> recommendBeans = JsonDataParser.parserList(param, recommendBean.class);
            // Clears old rows first, so a repeated LocationEvent replaces the list instead of
            // adding to it.
            ll_recommend_list.removeAllViews();
            for (int i = 0; i < recommendBeans.size(); i++) {
                // A copy of the loop index that the click listeners can capture, so each row opens
                // its own store.
                final int finalI = i;
                View view1 = UIUtils.addItemView(ll_recommend_list, R.layout.recommend_item);
                LinearLayout ll_item = (LinearLayout) view1.findViewById(R.id.ll_item);
                LinearLayout ll_address = (LinearLayout)view1.findViewById(R.id.ll_address);
                ImageView iv_cover = (ImageView) view1.findViewById(R.id.iv_cover);
                TextView tv_name = (TextView) view1.findViewById(R.id.tv_name);
                tv_name.setText(recommendBeans.get(i).store_name);
                // store_logo is a relative path that is appended to the fixed host to form the
                // image URL.
                ImageLoaderUtils.loadImage(this, "http://host.example"+recommendBeans.get(i).store_logo, iv_cover);
                ll_address.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Navigation needs the user's own position as the route start, so it is
                        // refused until a location has arrived.
                        if(!islocation){
                            ToastHelper.makeText(ContextHelper.getContext(),"没定位，无法导航");
                            return;
                        }
                        List<TextChoiceBean> availableMapList = MapHelper.getAvailableMapList(ContextHelper.getContext());

                        // Only map apps that MapHelper reports as installed are offered. An empty
                        // list shows a toast instead of an empty dialog.
                        if(availableMapList.size()>0){
                            DialogHelper.showTextChoiceDialog(ContextHelper.getContext(),
                                    availableMapList, "选择地图", "", new DialogHelper.OnTextChoiceListener() {

                                        @Override
                                        public void onChoice(TextChoiceBean value) {
                                            // The choice id picks the map app: "1" for Baidu,
                                            // which also gets the store name, "2" for Gaode and
                                            // "3" for Tencent. Each one gets the current locaton
                                            // pair as doubles and the store's longitude and
                                            // latitude as strings, in that order.
                                            switch (value.id){
                                                case "1":
                                                    MapHelper.showBaiduMap(ContextHelper.getContext(),
                                                            new double[]{locaton[0],locaton[1]},
                                                            new String[]{recommendBeans.get(finalI).longitude+"",recommendBeans.get(finalI).latitude+""},
                                                            recommendBeans.get(finalI).store_name);
                                                    break;
                                                case "2":
                                                    MapHelper.showGaoMap(ContextHelper.getContext(),
                                                            new double[]{locaton[0],locaton[1]},
                                                            new String[]{recommendBeans.get(finalI).longitude+"",recommendBeans.get(finalI).latitude+""});
                                                    break;
                                                case "3":
                                                    MapHelper.showTentcentMap(ContextHelper.getContext(),
                                                            new double[]{locaton[0],locaton[1]},
                                                            new String[]{recommendBeans.get(finalI).longitude+"",recommendBeans.get(finalI).latitude+""});
                                                    break;
                                                default:
                                                    break;

                                            }
                                        }
                                    });
                        }else{
                            ToastHelper.makeText(ContextHelper.getContext(),"您没有安装地图软件，无法导航！",Toast.LENGTH_SHORT);
                        }
                    }
                });
                // Tapping the rest of the row opens the store page, passing only the store_id in
                // the bundle.
                ll_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("store_id",recommendBeans.get(finalI).store_id);
                        StartActivityHelper.startOfflineShopActivity(SuccessActivity.this, bundle);
                    }
                });
            }

        }else if(param.getString("url").equals("http://api.example/api.php?cmd=UserApi/User-rubbishShare")){
            try {
                JSONObject jsonObject = new JSONObject(param.getString("json"));
                String coin = jsonObject.getString("coin");
                // The coin field is compared as a string. "0" shows the daily-limit message, and
                // any other value, for example "5", shows a toast with that amount. A reply
                // without a coin field throws JSONException, which is only printed.
                if("0".equals(coin)){
                    Toast.makeText(SuccessActivity.this, "今日获得福气已到达上限哦", Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(SuccessActivity.this, "恭喜分享获得"+coin+"福气", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Subscribe
    public void onLocationEvent(LocationEvent locationEvent) {
        islocation = true;
        locaton = locationEvent.getLongAndLat();
        web.shopRecomList(String.valueOf(locaton[0]),String.valueOf(locaton[1]));
    }

    private void selectVoliceDialog(){
        // The dialog is already showing when it returns, so the window changes below are applied
        // to a visible dialog.
        AlertDialog dialog = showBackTransparent(this,LayoutInflater.from(this).inflate(R.layout.select_volice_dialog,null));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Makes the dialog as wide as the display and anchors it to the bottom edge with no
        // vertical offset, so it slides up as a bottom sheet using AnimBottom.
        lp.width = window.getWindowManager().getDefaultDisplay().getWidth();
        lp.gravity= Gravity.BOTTOM;

        if (lp.gravity == Gravity.BOTTOM) {
            lp.y = 0;
        }
        window.setAttributes(lp);
        ImageView iv_haibao = (ImageView) dialog.findViewById(R.id.iv_haibao);
        LinearLayout ll_wecaht = (LinearLayout)dialog.findViewById(R.id.ll_wecaht);
        LinearLayout ll_wecaht_friend = (LinearLayout)dialog.findViewById(R.id.ll_wecaht_friend);
        LinearLayout ll_qq = (LinearLayout)dialog.findViewById(R.id.ll_qq);
        LinearLayout ll_qq_friend = (LinearLayout)dialog.findViewById(R.id.ll_qq_friend);
        RelativeLayout rl = (RelativeLayout)dialog.findViewById(R.id.rl);
        // The poster is loaded into iv_haibao, and the QQ buttons later capture that ImageView's
        // drawing cache as the image to share.
        ImageLoaderUtils.loadImage(this, "http://host.example/upload/share.png", iv_haibao);
        ll_wecaht.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                WeixinshareHelper.share(0);
            }
        });
        ll_wecaht_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                WeixinshareHelper.share(1);
            }
        });
        ll_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // qq_friend must be set before save(), because savePicture reads it after the
                // delay to choose the cflag value for the QQ share.
                qq_friend = "0";
                save(iv_haibao);
            }
        });
        ll_qq_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                qq_friend = "1";
                save(iv_haibao);
            }
        });
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    //qq分享
    private void onClickShareToQQ(int cflag) {
        // Shares the local file that savePicture last wrote, so myCaptureFile must already be set.
        // The caller passes cflag 2 when qq_friend is "0" and 1 otherwise.
        Bundle params = new Bundle();
        params.putInt("req_type", 5);
        params.putString("imageLocalUrl", myCaptureFile.getPath());
        params.putString("appName", "LPS CRM");
        params.putInt("cflag", cflag);
        doShareToQQ(params);
    }
    /**
     * Result listener for shareToQQ. Each outcome shows a toast and a log line.
     */
    IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onCancel() {
            Log.d("bbbbbb", "onCancel: 取消分享");
            Toast.makeText(SuccessActivity.this, "取消分享", Toast.LENGTH_SHORT).show();
        }
        @Override
        public void onComplete(Object response) {
            Log.d("bbbbbb", "onComplete: 分享成功");
            Toast.makeText(SuccessActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
        }
        @Override
        public void onError(UiError e) {
            Log.d("bbbbbb", "onError: 分享错误");
            Toast.makeText(SuccessActivity.this, "分享错误", Toast.LENGTH_SHORT).show();
        }
    };
    private void doShareToQQ(final Bundle params) {
        // 在主线程执行QQ分享
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // The SDK call is posted to the main handler and skipped if the Tencent client was
                // never created.
                if (null != mTencent) {
                    mTencent.shareToQQ(SuccessActivity.this, params, qqShareListener);
                }
            }
        });
    }
    /**
     * Shows an empty AlertDialog first and then replaces its window content with the given view,
     * so the custom layout takes the place of the default dialog body.
     */
    private AlertDialog showBackTransparent(Context mContext, View contentViews){


        AlertDialog mAlertDialog = new AlertDialog.Builder(mContext).create();
        mAlertDialog.setCancelable(true);
        mAlertDialog.setCanceledOnTouchOutside(true);
        mAlertDialog.show();
        Window window = mAlertDialog.getWindow();
        window.setContentView(contentViews);
        ColorDrawable dw = new ColorDrawable();
        dw.setColor(Color.parseColor("#00000000"));
        // AlertDialog sets FLAG_ALT_FOCUSABLE_IM when it has no editable views. Clearing it lets
        // the soft keyboard work with any input field in the custom view.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setBackgroundDrawable(dw);
        return mAlertDialog;
    }
    private Bitmap bmp;
    /**
     * Created during activity construction, so it posts to the main thread's looper. save() uses
     * it to delay the capture.
     */
    private Handler mHandler = new Handler();
    /**
     * Returns null for a null view. Otherwise it measures and lays out the view at its current
     * width and height before building the drawing cache, so the cache reflects the current
     * layout.
     */
    public static Bitmap loadBitmapFromView(View v) {
        if (v == null) {
            return null;
        }

        v.setDrawingCacheEnabled(true);

        v.measure(View.MeasureSpec.makeMeasureSpec(v.getWidth(), View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(v.getHeight(), View.MeasureSpec.UNSPECIFIED));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());

        // Build the cache for bitmap
        v.buildDrawingCache();

        Bitmap cacheBmp = v.getDrawingCache();
        // 没有缓存时直接把视图绘制到新位图上
        if (cacheBmp == null) {
            v.setDrawingCacheEnabled(true);
            // Fallback when no cache could be built: draws the view into a new ARGB_8888 bitmap of
            // its current size. The negative scroll translation makes scrolled content start at
            // the bitmap's origin.
            Bitmap screenShoot = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(screenShoot);
            canvas.translate(-v.getScrollX(), -v.getScrollY());
            v.draw(canvas);
            return screenShoot;
        } else {
            return cacheBmp;
        }
    }
    /**
     * Uses external storage when it is mounted and the data directory otherwise, then writes the
     * bitmap under /MotieReader/data/ with the name in picName. The format is chosen by
     * writeBitmap.
     */
    public void saveBitmap(Bitmap bitmap) {
        isHaveSDCard();
        if (isHaveSDCard()) {
            storageDir = Environment.getExternalStorageDirectory();
        } else {
            storageDir = Environment.getDataDirectory();
        }
        String path_dir = "/MotieReader/data/";
        storageDir =new File(storageDir.getPath() + path_dir);
        // If the path exists as a plain file, it is deleted so that mkdirs can create a directory
        // with that name.
        if (!storageDir.isDirectory()) {
            storageDir.delete();
            storageDir.mkdirs();
        }
        if(!storageDir.exists()){
            storageDir.mkdirs();
        }
        String picPath = storageDir.getPath() + File.separator;
        writeBitmap(picPath, picName, bitmap);
    }
    File storageDir;
    /**
     * Always deletes any existing file and opens a new one. The extension after the last dot
     * selects the format: "png" gives lossless PNG and "jpg"/"jpeg" give JPEG at quality 75. For
     * example, "qq_awfl.png" has its last dot at index 7, giving "png". Any other extension, or
     * none, leaves an empty file behind.
     */
    public static void writeBitmap(String dirPath, String fileName, Bitmap bitmap) {
        File dir = new File(dirPath);
        if (!dir.exists())
            dir.mkdirs();
        File file = new File(dirPath + fileName);
        if (file.exists())
            file.delete();
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            if (fileName != null && !"".equals(fileName)) {
                int dotPos = fileName.lastIndexOf(".");
                if (dotPos != -1) {
                    String fileType = fileName.substring(dotPos + 1);
                    fileType = fileType.toLowerCase();
                    if ("png".equals(fileType)) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    } else if ("jpg".equals(fileType) || "jpeg".equals(fileType)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, fileOutputStream);
                    }
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * True only for MEDIA_MOUNTED, so read-only or missing storage counts as no card.
     */
    public boolean isHaveSDCard() {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return true;
        } else
            return false;
    }
    /**
     * Holds the QQ target chosen in the share dialog, "0" or "1". It stays null until a QQ button
     * is tapped.
     */
    String qq_friend;
    /**
     * Builds the drawing cache right away, then reads it 100 ms later on mHandler, after the click
     * handler that dismissed the dialog has returned.
     */
    private void save( ImageView mView) {
        mView.setDrawingCacheEnabled(true);
        mView.buildDrawingCache();
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {

                bmp = mView.getDrawingCache();
                savePicture(bmp,picName);


                // The cache is destroyed only after savePicture has finished compressing bmp,
                // because the cached bitmap belongs to the view.
                mView.destroyDrawingCache();
            }
        }, 100 );
    }
    /**
     * Set by savePicture and read by onClickShareToQQ as the imageLocalUrl. It points to the last
     * file written.
     */
    File myCaptureFile;
    String picName = "qq_awfl.png";
    /**
     * Writes JPEG data at quality 90 to zzp_sale/<picName>, whatever extension picName has. A null
     * bitmap returns before any share starts. If writing the file fails, the error is logged and
     * the method returns before the gallery insert, scan broadcast and QQ share.
     */
    public void savePicture(Bitmap bm, String picName) {
        Log.i("SuccessActivity", "savePicture: ------------------------");
        if(null==bm){
            Log.i("SuccessActivity", "savePicture: ------------------图片为空------");
            return;
        }
        // The folder sits directly under external storage, with no check that storage is mounted.
        // A failed write is handled by the IOException path below.
        File foder = new File(Environment.getExternalStorageDirectory(), "zzp_sale");
        if (!foder.exists()) {
            foder.mkdirs();
        }
        myCaptureFile = new File(foder, picName);
        try {
            if (!myCaptureFile.exists())
                myCaptureFile.createNewFile();
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
            try {
                // A false result from compress is turned into an IOException, so a failed encode
                // takes the same early return as a failed write and never reaches the share.
                if (!bm.compress(Bitmap.CompressFormat.JPEG, 90, bos)) {
                    throw new IOException("compress failed");
                }
                bos.flush();
            } finally {
                bos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        //把文件插入到系统图库
        try {
            // Copies the file into the system gallery. A FileNotFoundException is printed and the
            // method still goes on to the scan and the share.
            MediaStore.Images.Media.insertImage(ContextHelper.getContext().getContentResolver(),myCaptureFile.getAbsolutePath(), picName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        //保存图片后发送广播通知更新数据库
        ContextHelper.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + myCaptureFile.getPath())));

        // Any value other than "0", including null, takes the cflag 1 branch.
        if("0".equals(qq_friend)) {
            onClickShareToQQ(2);
        }else{
            onClickShareToQQ(1);
        }

    }


    Tencent mTencent;
    private int shareType = 1;
    private int mExtarFlag = 0x00;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The QQ SDK returns its share result through this activity's result callback. Forwarding
        // it here is what delivers the toast for that result.
        Tencent.onActivityResultData(requestCode, resultCode, data, new IUiListener() {
            @Override
            public void onComplete(Object o) {
                Toast.makeText(SuccessActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(UiError uiError) {
                Toast.makeText(SuccessActivity.this, "分享错误", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onCancel() {
                Toast.makeText(SuccessActivity.this, "取消分享", Toast.LENGTH_SHORT).show();

            }
        });
    }
    /**
     * Filled from LocationEvent.getLongAndLat(). Index 0 and index 1 are passed in that order both
     * to shopRecomList and as the route start for the map apps.
     */
    double[] locaton;
    @Subscribe
    public void onShareEvent(WxShareEvent wxShareEvent) {
        web.shareForu();
    }
}
