/*
 * Shows the shop-opening agreement in a WebView and lets the user continue only after ticking the
 * agreement checkbox. onCreate requests the business-agreement text through the inherited web
 * helper. The reply arrives in httpRequestSuccess, is parsed into a Protocol and is wrapped into
 * an HTML page by webLoadData. The type extra, read in initArgument, decides which information
 * screen the confirm button opens.
 */
package com.talterex.mall;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;

import com.talterex.R;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.bean.Protocol;
import com.talterex.bean.ProtocolType;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.JsonDataParser;
import com.talterex.utils.StartActivityHelper;
import com.talterex.utils.ToastHelper;

/**
 * 开店协议
 */

public class OpenAgreementActivity extends BaseActivity {
	private Button confirm;
	private CheckBox checkBox;
	WebView webView;
	/**
	 * Stays 1 when the launching intent carries no type extra; 1 leads to the online and 2 to the
	 * offline information screen.
	 */
	private int type = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_open_online_agreement);

		webView = (WebView) findViewById(R.id.webview);
		checkBox = (CheckBox) findViewById(R.id.agreement_check);
		web.webProtocol(ProtocolType.BUSINESS_AGREEMENT.getType());
	}

	@Override
	public void initData() {
	}

	@Override
	public void initArgument() {
		type = getIntent().getIntExtra("type", 1);
	}

	@Override
	public void initTitleBar() {
		showCommonTitle(true, "开店协议", false, true, BaseAF.TitleBarType.MainBackground);
	}

	@Override
	public void initView() {
		confirm = (Button) findViewById(R.id.confirm);
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!checkIsCanClick())
					return;
				// A type other than 1 or 2 matches no case, so the click does nothing once the
				// checkbox test passes.
				switch (type) {
				case 1:
					StartActivityHelper.startOnlineInfo1Activity(ContextHelper.getContext());
					break;
				case 2:
					StartActivityHelper.startOfflineInfo1Activity(ContextHelper.getContext());
					break;
				}

			}
		});
	}

	/**
	 * Returns true when the box is ticked; otherwise it shows a toast asking the user to read and
	 * tick the agreement and returns false.
	 */
	private boolean checkIsCanClick() {
		if (checkBox.isChecked())
			return true;
		else
			ToastHelper.makeText(this, "请阅读并勾选协议，否则无法进行操作");
		return false;
	}

	@Override
	public void httpRequestSuccess(Bundle bundle) {
		super.httpRequestSuccess(bundle);
		// Only the reply from the protocol endpoint is handled here; other replies are left to the
		// base class.
		if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/Func-get_protocol")) {
			Protocol protocol = JsonDataParser.parserObject(bundle.getString("json"), Protocol.class);
			webLoadData(protocol.getProtocol_cont());
		}
	}

	private void webLoadData(String data) {
		// The viewport meta lays the page out at device width and fixes the scale at 1.0 with user
		// zoom turned off.
		String head = "<html><header>" + "<meta name=\"viewport\" content=\"width=device-width, "
				+ "initial-scale=1.0, " + "maximum-scale=1.0, " + "user-scalable=no\"" + "><style type=\"text/css\"> "
				+ "</style></header>";
		String aricleContent = "<body>" + data + "</body>";
		String foot = "</html>";
		String html = head + aricleContent + foot;
		webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
	}

}
