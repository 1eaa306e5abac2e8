package com.lansator.hbfc.activity.usercenter;

import com.lansator.hbfc.activity.base.CommonWebViewActivity;
import com.lansator.hbfc.core.ApiUrl;
import com.lansator.hbfc.core.GlobalData;
import com.lansator.hbfc.core.Util;

/**
 * 活动预览: the page of the activity just published, by the "id" and "title" extras.
 */
public class PublishActivitiesPreview extends CommonWebViewActivity {
	@Override
	protected void loadWebViewData() {
		setTitle(getIntent().getStringExtra("title"));
		webView.loadUrl(ApiUrl.JoinActivityPreview + "?Id=" + getIntent().getIntExtra("id", 0)
				+ "&cer=" + GlobalData.curUser.getCryptoCer() + Util.commonInfoAdd(this));
	}
}
