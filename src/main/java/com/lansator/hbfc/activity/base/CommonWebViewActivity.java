/*
 * Shows a web page full-screen. It reads a URL and an optional title from the launching intent,
 * loads the URL in an injected WebView with a JavaScript bridge, and switches between a loading
 * view and the page. A timer started when a page begins loading flags failure if progress is still
 * below 100 after the timeout; page finish or a load error stops the timer, and errors report
 * failure through mHandler. Pause and resume are passed on to the WebView, and hiding the soft
 * keyboard dismisses the bridge's dialog.
 */
package com.lansator.hbfc.activity.base;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lansator.hbfc.R;
import com.lansator.hbfc.core.ExeHtml;
import com.lansator.hbfc.core.GlobalConfig;
import com.lansator.hbfc.core.Util;
import com.lansator.hbfc.widget.InputMethodLayout;
import com.lansator.hbfc.widget.LoadingView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Timer;
import java.util.TimerTask;

public class CommonWebViewActivity extends AbstractSwipeBackActivity implements LoadingView.ReloadListener,InputMethodLayout.onKeyboardsChangeListener{

    @InjectView(R.id.webView)
	protected WebView webView;
	@InjectView(R.id.loadingView)
	LoadingView loadingView;
	@InjectView(R.id.rootView)
	InputMethodLayout rootView;

	private Timer timer;
	private TimerTask tt;
	/**
	 * Delay in milliseconds before the first check for a stalled load, taken from GlobalConfig.
	 */
	private int timeOut= GlobalConfig.webViewTimeOut;

	private final int TIME_OUT=1;
    protected Handler mHandler;

    private ExeHtml mActionImp;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_webview);
		// Injection has to follow setContentView, because the views only exist once the layout is
		// set, and init uses webView, so it has to come after injection.
		ButterKnife.inject(this);
		init();
		setListener();

        // Any message, whatever its what value, marks the loading view as failed.
        mHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                loadingView.onLoadFailed();
            }
        };
	}

	@Override
	protected void onPause() {
		super.onPause();
		callHiddenWebViewMethod("onPause");
	}

	@Override
	protected void onResume() {
		super.onResume();
		callHiddenWebViewMethod("onResume");

	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The blank page is loaded and the timer stopped before destroy, so no scheduled check
		// reads the WebView's progress after it is gone.
		webView.loadUrl("about:blank");
		removetime();
		webView.destroy();
	}

	/**
	 * Looks up a public no-argument WebView method by name and invokes it; if the lookup or the
	 * call throws, the exception is ignored and the call is skipped.
	 */
	private void callHiddenWebViewMethod(String methodName){
		if (webView!=null){
			try {
				Method method = WebView.class.getMethod(methodName);
				method.invoke(webView);
			} catch (NoSuchMethodException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
		}
	}
	
	private void init(){
		setWebView();
		loadWebViewData();
	}

	private void setListener(){
		loadingView.setReloadListener(this);
        rootView.setOnKeyboardsStateListener(this);


	}
	    public interface DoSomeAction
		{
			 void dismissDialog();
		}

    private void setWebView(){
		WebSettings webSettings = webView.getSettings();  
		webSettings.setJavaScriptEnabled(true);  
		// Scripts are enabled and file access is off; the ExeHtml instance is exposed to page
		// scripts under the name jsObj.
		webSettings.setAllowFileAccess(false);
		mActionImp=new ExeHtml(this,webView);
		webView.addJavascriptInterface(mActionImp, "jsObj");
		webView.setWebChromeClient(myWebChromClient);  
		webView.setWebViewClient(myWebViewClient);
	}

	protected void loadWebViewData(){
		String url=getIntent().getStringExtra("url");
		// The title is replaced only when the titlename extra is non-empty; otherwise the layout's
		// title stays.
		if(!TextUtils.isEmpty(getIntent().getStringExtra("titlename"))){
			setTitle(getIntent().getStringExtra("titlename"));
		}
		webView.loadUrl(url);
	}

	private void removetime() {
	    if (timer != null) {
	      timer.cancel();
	      timer.purge();
	      timer = null;
	    }
	    if (tt != null) {
	      tt.cancel();
	      tt = null;
	    }
	  }


	@Override
	public void reload() {
		webView.reload();
	}

	@Override
	public void onKeyBoardStateChange(int state) {
		switch (state){
			case InputMethodLayout.KEYBOARD_STATE_HIDE:
				// Only the keyboard-hidden state is handled; other states are ignored.
				if(mActionImp!=null)
				mActionImp.dismissDialog();
				break;
		}
	}

	WebChromeClient myWebChromClient = new WebChromeClient() {
		@Override
		public void onHideCustomView() {
			super.onHideCustomView();
		}

		@Override
		public void onShowCustomView(View view, CustomViewCallback callback) {
			super.onShowCustomView(view, callback);
		}
	};

	WebViewClient myWebViewClient=new WebViewClient() {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// When the helper returns true, returning true here stops the WebView from loading the
			// URL itself.
			if (Util.openOtherSiteInBrowser(CommonWebViewActivity.this, url)) {
				return true;
			}
			return super.shouldOverrideUrlLoading(view, url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			loadingView.setVisibility(View.VISIBLE);
			webView.setVisibility(View.GONE);

			// The timer and task are created once per load; if a task is already scheduled, a new
			// page start does not reschedule it.
			if (timer == null) {
				timer = new Timer();
			}
			if (tt == null&&webView!=null) {
				tt = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (webView.getProgress() < 100) {
									loadingView.onLoadFailed();
									removetime();
								}
							}
						});
					}
				};
				// The first check runs after timeOut ms and then every 1000 ms. Example: with
				// timeOut at 15000, a page still at 60% progress after 15 s triggers onLoadFailed
				// and stops the timer. At 100% the check does nothing and repeats a second later
				// until removetime runs.
				timer.schedule(tt, timeOut, 1000);
			}
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			loadingView.setVisibility(View.GONE);
			webView.setVisibility(View.VISIBLE);
			loadingView.onLoadSuccess();
			// Stopping the timer here keeps a later check from marking a finished page as failed.
			removetime();
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			removetime();
			// Failure is reported through the handler instead of touching loadingView directly;
			// the handler is created on the main thread in onCreate.
			mHandler.sendEmptyMessage(TIME_OUT);
		}

		@Override
		public void onLoadResource(WebView view, String url) {
			super.onLoadResource(view, url);
		}
	};
}
