/*
 * Feedback and complaint form that can carry up to three images. The launching intent supplies
 * title, type and store_id: type 1 sends an offline shop complaint for store_id, and any other
 * type sends general feedback. An image is picked in a screen started for a result, then uploaded
 * from onActivityResult. The file URL from the upload reply is appended to images.
 * setImageLayoutClickable redraws the three slots from images after every add or delete, so that
 * list decides both what is shown and what is submitted.
 */
package com.talterex.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talterex.R;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.Glide1;
import com.talterex.utils.StartActivityHelper;
import com.talterex.utils.TextHelper;
import com.talterex.utils.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FeedbackActivity extends BaseActivity {
	private EditText name, phone, comment;
	private String title;
	private Button confirm;
	/**
	 * Defaults to 0 when the intent has no "type" extra, which selects general feedback.
	 */
	private int type;
	private String store_id;

	/**
	 * Three fixed slots. The add button only appears in the slot just past the last image, so once
	 * three images are held no add button is shown.
	 */
	private RelativeLayout[] layouts = new RelativeLayout[3];
	/**
	 * Uploaded file URLs in slot order: entry i is drawn in layouts[i].
	 */
	private List<String> images = new ArrayList<>();


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
	}

	@Override
	public void initArgument() {
		title = getIntent().getStringExtra("title");
		type = getIntent().getIntExtra("type", 0);
		store_id = getIntent().getStringExtra("store_id");
	}

	@Override
	public void initTitleBar() {
		showCommonTitle(true, title, false, true,BaseAF.TitleBarType.MainBackground);
	}

	@Override
	public void initView() {
		layouts[0] = (RelativeLayout) findViewById(R.id.layout1);
		layouts[1] = (RelativeLayout) findViewById(R.id.layout2);
		layouts[2] = (RelativeLayout) findViewById(R.id.layout3);
		setImageLayoutClickable();

		name = (EditText) findViewById(R.id.name);
		phone = (EditText) findViewById(R.id.phone);
		comment = (EditText) findViewById(R.id.comment);
		confirm = (Button) findViewById(R.id.confirm);
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (TextHelper.checkValueEmpty(ContextHelper.getContext(), name, phone, comment)) {
					return;
				}
				// Joins the non-empty URLs with commas and no leading comma. For example, ["a",
				// "", "b"] gives "a,b".
				StringBuffer buffer = new StringBuffer();
				for (String image: images) {
					if (!TextHelper.isEmpty(image)) {
						buffer.append((buffer.length() > 0 ? "," : "") + image);
					}
				}

				if (type == 1) {
					web.offlineShopComplaint(TextHelper.getValue(name), store_id, TextHelper.getValue(phone), TextHelper.getValue(comment),buffer.toString());
				} else {
					web.feedBack(TextHelper.getValue(name), TextHelper.getValue(phone), TextHelper.getValue(comment),buffer.toString());
				}
			}
		});
	}

	private static final int CHOICE_PHOTO_REQUEST_CODE = 1000;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == CHOICE_PHOTO_REQUEST_CODE && resultCode == RESULT_OK) {
			// Only a successful pick is handled. The chosen path comes in the "image" extra and is
			// uploaded before it can appear in a slot.
			Log.i(FeedbackActivity.class.getSimpleName(), data.getStringExtra("image"));
			web.uploadImage(data.getStringExtra("image"));
		}
	}

	@Override
	public void initData() {

	}

	@Override
	public void httpRequestSuccess(Bundle bundle) {
		super.httpRequestSuccess(bundle);

		// If the upload reply lacks file_url or is not valid JSON, the exception is printed and
		// images is left unchanged.
		try {
			if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/User-complaint")) {
				ToastHelper.makeText(ContextHelper.getContext(), "提交成功");
				finish();
			} else if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/User-push_feedback")) {
				ToastHelper.makeText(ContextHelper.getContext(), "提交成功");
				finish();
			} else if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/Common-applyFile")) {
				JSONObject object = new JSONObject(bundle.getString("json"));
				images.add(object.getString("file_url"));
				setImageLayoutClickable();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setImageLayoutClickable() {
		int count = images.size();
		for (int i = 0;i < layouts.length;i++) {
			// Each slot layout is expected to hold the image view at child 0 and the delete icon
			// at child 1.
			final ImageView imageView = (ImageView) layouts[i].getChildAt(0);
			final ImageView deleteImgView = (ImageView) layouts[i].getChildAt(1);
			// The tag carries the slot index, so the delete listener knows which entry to drop.
			deleteImgView.setTag(i);
			// Example with one image: slot 0 shows it with a delete icon, slot 1 becomes the add
			// button, and slot 2 is hidden. With no images, slot 0 is the add button.
			if (i < count) {
				layouts[i].setVisibility(View.VISIBLE);
				deleteImgView.setVisibility(View.VISIBLE);
				imageView.setClickable(true);
				deleteImgView.setClickable(true);
				Glide1.with(this).load(images.get(i)).into(imageView);
				imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ToastHelper.makeText(ContextHelper.getContext(), "放大图片");
					}
				});
				deleteImgView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// parseInt yields an int, so List.remove(int) drops the entry by position,
						// not by value. Later images shift down, and the redraw moves them into
						// the lower slots.
						images.remove(Integer.parseInt(v.getTag().toString()));
						setImageLayoutClickable();
					}
				});
			} else if (i == count) {
				layouts[i].setVisibility(View.VISIBLE);
				deleteImgView.setVisibility(View.GONE);
				imageView.setClickable(true);
				deleteImgView.setClickable(false);
				imageView.setImageResource(R.mipmap.add_img);
				imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ToastHelper.makeText(ContextHelper.getContext(), "选择图片");

						Bundle bundle = new Bundle();
						bundle.putBoolean("isCrop", false);
						bundle.putBoolean("isZoom", false);
						StartActivityHelper.startPopActivityForResult(ContextHelper.getContext(), bundle, CHOICE_PHOTO_REQUEST_CODE);
					}
				});
			} else {
				layouts[i].setVisibility(View.INVISIBLE);
				deleteImgView.setVisibility(View.GONE);
				imageView.setClickable(false);
				deleteImgView.setClickable(false);
			}

		}
	}
}
