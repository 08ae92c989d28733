/*
 * Lets the user pick or capture an image or a video, and returns the file path to the caller under
 * the extra "image". The intent flags isCrop, isZoom and isVideo choose the behaviour. In image
 * mode both buttons go through TakePhoto's capture or gallery flow with a 100x100 crop, and
 * takeSuccess returns the result. In video mode the buttons start the camera recorder (request 2)
 * or the media picker (request 20), and onActivityResult turns the reply into a path. Request
 * codes 1 and 0x13 cover the plain camera and gallery launchers, and every other code is passed to
 * TakePhotoActivity.
 */
package com.talterex.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.talterex.R;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.FileUtils;
import com.talterex.utils.TextHelper;
import com.talterex.utils.ToastHelper;
import com.talterex.utils.UriToPathHelper;
import com.talterex.utils.ZoomPhotoHelper;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.uitl.TUriParse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

public class PopActivity extends TakePhotoActivity implements View.OnClickListener {
	/**
	 * 0x13 is 19, so it stays distinct from the video code 20 and from codes 1 and 2, which
	 * onActivityResult also checks.
	 */
	public static final int REQUEST_CODE_PIC_LOCAL = 0x13; // 请求相册
	public static final int REQUEST_CODE_VIDEO_LOCAL = 20; // 请求相册
	/**
	 * Holds both the still photos from selectPicFromCamera and the videos made by createVideoFile.
	 */
	private static final File PHOTO_DIR = new File(
			Environment.getExternalStorageDirectory() + "/DCIM/Camera");
	private static final String TAG = "PopActivity";
	private Button btnTakePhoto, btnWrapper, btnCacel;
	File cameraFile;
	Uri uriImage;
	private boolean isCrop = false;
	private boolean isZoom = false; // 是否压缩图片大小
	private boolean isVideo = false; // 是否为视频
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// The activity can be recreated while the camera app is recording. Restoring the path
			// lets the request-2 branch return the precreated file instead of querying the
			// returned URI.
			mVideoPath = savedInstanceState.getString("mVideoPath");
		}

		setContentView(R.layout.activity_pop);

		initArgument();
		initView();

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// mVideoPath is stored before super so it is part of the saved state.
		outState.putString("mVideoPath", mVideoPath);
		super.onSaveInstanceState(outState);
	}

	public void initArgument() {
		isCrop = getIntent().getBooleanExtra("isCrop", false);
		isZoom = getIntent().getBooleanExtra("isZoom", false);
		isVideo = getIntent().getBooleanExtra("isVideo", false);
	}

	public void initView() {
		btnTakePhoto = (Button) findViewById(R.id.btn_take_photo);
		btnWrapper = (Button) findViewById(R.id.btn_pick_photo);
		btnCacel = (Button) findViewById(R.id.btn_cancel);

		btnTakePhoto.setOnClickListener(this);
		btnWrapper.setOnClickListener(this);
		btnCacel.setOnClickListener(this);
		if (isVideo) { // 是否为视频
			btnTakePhoto.setText("拍摄视频");
			btnWrapper.setText("本地视频");
		}
	}

	public CropOptions getDefCropOptions(){
		// Crops to 100x100, and setWithOwnCrop(false) means TakePhoto's own crop screen is not
		// used.
		return new CropOptions.Builder().setOutputX(100).setOutputY(100).setWithOwnCrop(false).create();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_take_photo:
				 if (isVideo) {
					 selectVideoFromCamera();
				 } else {
					 // createUri gives uriImage a fresh .png in the external cache dir, named by
					 // the current milliseconds, which becomes the crop output.
					 createUri();
					 getTakePhoto().onPickFromCaptureWithCrop(uriImage,getDefCropOptions());
				 }
				break;
			case R.id.btn_pick_photo:
				 if (isVideo) {
					 selectVideoFromLocal();
				 } else {
					 createUri();
					 getTakePhoto().onPickFromGalleryWithCrop(uriImage,getDefCropOptions());
				 }
				break;
			case R.id.btn_cancel:
				finish();
				break;

			default:
				finish();
				break;
		}
	}


	@Override
	public void takeSuccess(TResult result) {
		super.takeSuccess(result);
		Intent itnt = new Intent();
		// "image" carries the original path of the single image, and "images" carries the whole
		// list from the result.
		itnt.putExtra("image",result.getImage().getOriginalPath());
		itnt.putExtra("images",result.getImages());
		setResult(RESULT_OK, itnt);
		finish();
	}


	@Override
	public void takeFail(TResult result, String msg) {
		super.takeFail(result, msg);

		// On failure the activity only shows a toast and stays open, so the user can try again.
		ToastHelper.makeText(this,"获取图片失败");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Code 1 comes from selectPicFromCamera, which set cameraFile. With isCrop the branch only
		// shows a toast and stays open. Otherwise it returns the file path, run through
		// ZoomPhotoHelper when isZoom is set.
		if (requestCode == 1) {
			if (cameraFile != null && cameraFile.exists()) {

				if (isCrop) {
					ToastHelper.makeText(ContextHelper.getContext(),"不支持裁剪",Toast.LENGTH_SHORT);
				} else {
					String path = cameraFile.getAbsolutePath();
					Intent itnt = new Intent();
					if (isZoom) {
						itnt.putExtra("image", ZoomPhotoHelper.zoomPhoto(path));
					} else {
						itnt.putExtra("image", path);
					}

					setResult(RESULT_OK, itnt);
					finish();
				}

			} else {
				ToastHelper.makeText(this,"请选择相册上传图片");
			}


		} else if (requestCode == REQUEST_CODE_PIC_LOCAL) {
			// A null intent, as when the picker is backed out of, sets no result and keeps this
			// screen open.
			if (data != null) {
				Uri u = geturi(data);
				String path = UriToPathHelper.getRealPathFromUri(this, u);
				Intent itnt = new Intent();
				if (isZoom) {
					itnt.putExtra("image", ZoomPhotoHelper.zoomPhoto(path));
				} else {
					itnt.putExtra("image", path);
				}

				setResult(RESULT_OK, itnt);
				finish();
			}

		} else if (requestCode == REQUEST_CODE_VIDEO_LOCAL) {
			if (data != null) {
				// The path is resolved twice, once only for the log.
				Log.i(TAG, UriToPathHelper.getRealPathFromUri(this, data.getData()));

				Intent itnt = new Intent();
				itnt.putExtra("image", UriToPathHelper.getRealPathFromUri(this, data.getData()));
				setResult(RESULT_OK, itnt);
				finish();
			}
		} else if (requestCode == 2 && resultCode == RESULT_OK) { // 拍摄视频
			if (TextHelper.isEmpty(mVideoPath) || ! (new File(
					mVideoPath)).exists()) {
				mVideoPath = getVedioFilePathFromUri(data.getData());
				Log.i(TAG , mVideoPath);
				Intent itnt = new Intent();
				itnt.putExtra("image", mVideoPath);
				setResult(RESULT_OK, itnt);
				finish();
			}else {
				Log.i(TAG , mVideoPath);
				Intent itnt = new Intent();
				itnt.putExtra("image", mVideoPath);
				setResult(RESULT_OK, itnt);
				finish();
			}

		} else {
			// Passing other codes to super lets TakePhotoActivity finish its own capture and crop
			// requests and call takeSuccess or takeFail.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	// 保存图片到SD卡
	private void savePhotoToSD(Bitmap bitmap) {
		try {
			// Missing parent dirs and the file are created first, then the bitmap is written as
			// JPEG at quality 100 over any earlier content.
			if (!cameraFile.exists()) {
				cameraFile.getParentFile().mkdirs();
				cameraFile.createNewFile();
			}
			FileOutputStream fos = new FileOutputStream(cameraFile);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// 通过文件返回URI
	public android.net.Uri geturi(android.content.Intent intent) {
		android.net.Uri uri = intent.getData();
		String type = intent.getType();
		if (uri != null && uri.getScheme().equals("file")
				&& (type.contains("image/"))) {
			String path = uri.getEncodedPath();
			ToastHelper.makeText(this, path, Toast.LENGTH_SHORT);
			if (path != null) {
				path = Uri.decode(path);
				android.content.ContentResolver cr = getContentResolver();
				StringBuffer buff = new StringBuffer();
				buff.append("(")
						.append(android.provider.MediaStore.Images.ImageColumns.DATA)
						.append("=?").append(")");
				Cursor cur = cr
						.query(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
								new String[]{android.provider.MediaStore.Images.ImageColumns._ID},
								buff.toString(), new String[]{path}, null);
				int index = 0;
				int image_id = 0;
				for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
					index = cur.getColumnIndex(android.provider.MediaStore.Images.ImageColumns._ID);
					image_id = cur.getInt(index);
				}
				if (image_id != 0) {
					uri = android.net.Uri
							.parse("content://media/external/images/media/"
									+ image_id);
				}
			}
		}
		return uri;
	}

	@Override
	public boolean onTouchEvent(android.view.MotionEvent event) {
		// Any touch that no button consumes closes the screen without setting a result.
		finish();
		return true;
	}

	public void selectVideoFromLocal() {
		Intent intent;
		if (Build.VERSION.SDK_INT < 19) {
			intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("video/*");

		} else {
			intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
		}
		startActivityForResult(intent, REQUEST_CODE_VIDEO_LOCAL);
	}

	public void selectVideoFromCamera() {
		//直接启动摄像机相机拍照记录
		startVideo();

	}
	public void selectPicFromLocal() {
		Intent intent;
		if (Build.VERSION.SDK_INT < 19) {
			intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");

		} else {
			intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		}
		startActivityForResult(intent, REQUEST_CODE_PIC_LOCAL);
	}


	public void createUri(){
		if (!FileUtils.checkSaveLocationExists()) {
			Toast.makeText(getApplicationContext(), "SD卡不存在，不能拍照", Toast.LENGTH_SHORT).show();
			return;
		}
		uriImage =  Uri.fromFile(new File(getExternalCacheDir(), System.currentTimeMillis() + ".png"));
	}

	public void selectPicFromCamera() {
		if (!FileUtils.checkSaveLocationExists()) {
			Toast.makeText(getApplicationContext(), "SD卡不存在，不能拍照", Toast.LENGTH_SHORT).show();
			return;
		}
		cameraFile = new File(PHOTO_DIR, System.currentTimeMillis() + ".jpg");
		cameraFile.getParentFile().mkdirs();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		int currentapiVersion = Build.VERSION.SDK_INT;
		if (currentapiVersion >= 24) {
			intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			Uri contentUri = FileProvider.getUriForFile(this, "com.talterex.provider", cameraFile);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
		} else {
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
		}
		// The reply comes back as request code 1, which onActivityResult handles using cameraFile.
		startActivityForResult(intent, 1);
	}
	/**
	 * 开始录像，记录下图片完整的路径，页面跳转到录像页。
	 */
	private void startVideo() {
			//直接启动摄像机相机拍照记录
			Intent intent = new Intent();
			intent.setAction(MediaStore.ACTION_VIDEO_CAPTURE);
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			Log.d(TAG, "指定启动相机动作，完成。");
			// This must run before the URI is built, because it sets mVideoFile and mVideoPath.
			createVideoFile();
			Log.d(TAG, "创建视频文件结束。");
			//添加权限，对目标文件读权限
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			Log.d(TAG, "添加权限。");
			//适配6.0以上版本
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				// From Android M the URI comes from TUriParse; below that a plain file URI is
				// used.
				mVideoUri = TUriParse.getUriForFile(PopActivity.this, mVideoFile);
			} else {
				mVideoUri = Uri.fromFile(mVideoFile);
			}
			Log.d(TAG, "根据视频文件路径获取uri。");
			//将uri传入，
			intent.putExtra(MediaStore.EXTRA_OUTPUT, mVideoUri);
			Log.d(TAG, "将uri加入启动相机的额外数据。");
			Log.d(TAG, "启动相机...");
			// The reply arrives as request code 2.
			startActivityForResult(intent,2);
			Log.d(TAG, "拍摄中...");
	}


	/**相机图片名称*/
	private String mVideoName;

	/**相机图片完整路径*/
	private String mVideoPath;

	/**相机图片文件fd*/
	private File mVideoFile;

	private Uri mVideoUri;


	/**
	 * 构建图片名称，创建出空的图片文件，为相机拍摄的图片提供映射机制。
	 */
	private void createVideoFile() {

		Log.d(TAG, "开始创建图片文件...");
		// 用日期作为图片名称
		mVideoName = Calendar.getInstance().getTimeInMillis() + ".mp4";
		Log.d(TAG, "设置图片文件的名称为：" + mVideoName);
		//获取系统文件路径
		mVideoFile = new File(PHOTO_DIR, mVideoName);
		// The path is kept in mVideoPath, so onSaveInstanceState can carry it across recreation.
		mVideoPath = mVideoFile.getAbsolutePath();

		// Only the parent directories are created here; the .mp4 file itself is not.
		mVideoFile.getParentFile().mkdirs();

		Log.d(TAG, "按设置的目录层级创建图片文件，路径：" + mVideoPath);
		//设置文件的可写入状态
		mVideoFile.setWritable(true);
		Log.d(TAG, "将图片文件设置可写。");

	}

	/*
 * 根据图片的uri返回视频文件的绝对路径
 * */
	private String getVedioFilePathFromUri(Uri uri) {
		// The whole row is queried, and the DATA column of the first row is read before the cursor
		// is closed.
		Cursor cursor = getContentResolver().query(uri, null, null, null,
				null);
		cursor.moveToFirst();
		String imgPath = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
		cursor.close();

		return imgPath;
	}

	/**
	 * 根据图片的uri返回图片文件的绝对路径
	 */
	private String getImageFilePathFromUri(Uri uri) {
		// This works like the video lookup, but reads the image DATA column.
		Cursor cursor = getContentResolver().query(uri, null, null, null,
				null);
		cursor.moveToFirst();
		String imgPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
		cursor.close();

		return imgPath;
	}
}
