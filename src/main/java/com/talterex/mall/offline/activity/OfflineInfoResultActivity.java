/*
 * Shows a fixed result screen for the free shop-opening flow. It inflates its layout and sets the
 * title bar. Its argument, view, data, click and activity-result hooks do nothing, and network
 * results go straight to the base class.
 */
package com.talterex.mall.offline.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talterex.R;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;

public class OfflineInfoResultActivity extends BaseActivity implements View.OnClickListener {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_offline_info_result);
	}
	
	@Override
	public void initTitleBar() {
		showCommonTitle(true, "免费开店", false, true, BaseAF.TitleBarType.MainBackground);
	}
	
	@Override
	public void initArgument() {
	
	}
	
	@Override
	public void initView() {
	
	}
	
	@Override
	public void initData() {
	
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
	}
	
	@Override
	public void httpRequestSuccess(Bundle resultData) {
		super.httpRequestSuccess(resultData);
	}
}
