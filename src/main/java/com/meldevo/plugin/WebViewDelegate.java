package com.meldevo.plugin;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

/**
 * Shows one web page over the game. Unity calls from its own thread, so the view is changed on the
 * UI thread.
 */
public class WebViewDelegate {
	private static WebViewDelegate instance;
	private Activity mContext;
	private WebView mWebView;

	public WebViewDelegate(Activity context) {
		this.mContext = context;
		instance = this;
	}

	public static WebViewDelegate getInstance() {
		return instance;
	}

	/**
	 * Puts the page at x, y with the given size; a second call moves the same view and loads the new url.
	 */
	public void displayWebView(final String url, final int x, final int y, final int width, final int height) {
		mContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height, Gravity.TOP | Gravity.LEFT);
				lp.setMargins(x, y, 0, 0);
				if (mWebView == null) {
					mWebView = new WebView(mContext);
					mWebView.getSettings().setJavaScriptEnabled(true);
					mWebView.setWebViewClient(new WebViewClient());
					mContext.addContentView(mWebView, lp);
				} else {
					mWebView.setLayoutParams(lp);
				}
				mWebView.loadUrl(url);
			}
		});
	}

	public void removeWebView() {
		mContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mWebView != null) {
					((ViewGroup) mWebView.getParent()).removeView(mWebView);
					mWebView.destroy();
					mWebView = null;
				}
			}
		});
	}
}
