/*
 * Reuses the shared shop-info form for an offline shop. It relabels the location hint and loads
 * data through the offshop base request instead of calling the parent initData.
 */
package com.talterex.mall.offline.activity;

import com.talterex.base.BaseAF;
import com.talterex.mall.BaseMallInfoActivity;

public class OfflineMallInfoActivity extends BaseMallInfoActivity {
	
	@Override
	public void initTitleBar() {
		showCommonTitle(true, "店铺基本信息", false, true, BaseAF.TitleBarType.MainBackground);
	}
	
	@Override
	public void initView() {
		super.initView();
	}
	
	@Override
	public void initData() {
		tv_offline_location_hint.setText("门店坐标");
		web.offshopBase();
	}
}
