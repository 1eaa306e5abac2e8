package com.lansator.hbfc.activity.usercenter;

import com.lansator.hbfc.R;
import com.lansator.hbfc.activity.base.CommonWebViewActivity;
import com.lansator.hbfc.core.ApiUrl;
import com.lansator.hbfc.core.GlobalData;
import com.lansator.hbfc.core.Util;

/**
 * 领取奖品: the claim page of the prize in the "id" extra. The page holds the form the prize needs
 * (receiver, address, size or recharge operator).
 */
public class DrawGiftActivity extends CommonWebViewActivity {
	@Override
	protected void loadWebViewData() {
		setTitle(R.string.drawgoods);
		webView.loadUrl(ApiUrl.MemberGiftDraw + getIntent().getIntExtra("id", 0)
				+ "?cer=" + GlobalData.curUser.getCryptoCer() + Util.commonInfoAdd(this));
	}
}
