/*
 * Builds the address of a web detail page from the intent's "type" extra and loads it into the
 * inherited webView. Types 1 and 3 append the id and a query that starts with commonInfoStart.
 * Type 2 puts the user's cer first. Type 4 takes a full url from the intent.
 */
package com.lansator.hbfc.activity.activities;

import com.lansator.hbfc.activity.base.CommonWebViewActivity;
import com.lansator.hbfc.core.ApiUrl;
import com.lansator.hbfc.core.GlobalData;
import com.lansator.hbfc.core.Util;

/**
 * 网页详情页
 */
public class ActivitiesWebDetailActivity extends CommonWebViewActivity {
    @Override
    protected void loadWebViewData() {
        int id = getIntent().getIntExtra("id", 0);
        this.setTitle(getIntent().getStringExtra("title"));
        int type = getIntent().getIntExtra("type", 1);
        String url = "";
        switch (type) {
            case 1:
                //活动
                url = ApiUrl.JoinActivityDetail + id + Util.commonInfoStart(this);
                break;
            case 2:
                //竞猜专题
                url = ApiUrl.GuessTopicDetails + id + "?cer=" + GlobalData.curUser.getCryptoCer() + Util.commonInfoAdd(this);
                break;
            case 3:
                //专项专题
                url = ApiUrl.GetAppDetails + id + Util.commonInfoStart(this);
                break;
            case 4:
                //直接拼接url 可含参数
                url = getIntent().getStringExtra("url");
                // Picks the joiner so existing parameters survive: "page" becomes "page?cer=..."
                // while "page?a=1" becomes "page?a=1&cer=...".
                url += (url.contains("?") ? "&" : "?") + "cer=" + GlobalData.curUser.getCryptoCer() + Util.commonInfoAdd(this);
                break;
            default:
                break;
        }
        webView.loadUrl(url);
    }
}
