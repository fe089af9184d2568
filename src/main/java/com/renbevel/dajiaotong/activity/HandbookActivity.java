/*
 * Shows a handbook web page for one air corporation inside a WebView, chosen by a corporation code
 * passed in the launching Intent and sent as a query parameter. Links to the same host keep
 * loading in the WebView, while other links open in whichever Activity handles a view Intent. The
 * page client hides the loading view when a page finishes and shows an error text if loading
 * fails. The Back key steps back through the WebView history before it closes the screen.
 */
package com.renbevel.dajiaotong.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.custom.view.TitleView;
import com.renbevel.dajiaotong.utils.Util;

public class HandbookActivity extends Activity {
	public static final String BundleKeyCorpCode = "air_corp_code";
	WebView myWebView;
	View loading;
	TextView loadInfo;
	ProgressBar progressView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_handbook_webview);
		TitleView title = (TitleView) findViewById(R.id.titleView);
		title.setOnBackListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		title.setOnRightListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// When the caller passes no code, "CA" is used as the default.
		String corpCode = getIntent().getStringExtra(BundleKeyCorpCode);
		if(corpCode == null) {
			corpCode = "CA";
		}
		// The code is URI-encoded so that spaces or '&' in it cannot break the query string.
		String url = "http://ffp.feeyo.com/ext_interface/ffp_doc.php?aircorpcode="+Uri.encode(corpCode);
		
		myWebView = (WebView) findViewById(R.id.webView);
		WebSettings webSettings = myWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(true);
		webSettings.setLoadsImagesAutomatically(true);
		
		// The client must be set before loadUrl so that link handling and the loading callbacks
		// apply to the first page as well.
		myWebView.setWebViewClient(new MyWebViewClient());
		// 加载需要显示的网页
		myWebView.loadUrl(url);
		// These views are found after loadUrl is called, but the client callbacks that use them
		// run later on the UI thread, so the fields are set by then.
		loading = findViewById(R.id.loading);
		loadInfo = (TextView) findViewById(R.id.tipView);
		progressView = (ProgressBar) findViewById(R.id.progressView);
		Util.Debug("onCreate ...");
	}

	private class MyWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			// Returning true in both branches means the WebView never handles a navigation itself.
			if ("ffp.feeyo.com".equals(Uri.parse(url).getHost())) {
				// A page of the handbook site: keep loading it in this WebView
				view.loadUrl(url);
				return true;
			}
			// Otherwise, the link is not for a page on the handbook site, so
			// launch another Activity that handles URLs
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			startActivity(intent);

			return true;
		}

		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);

			loading.setVisibility(View.GONE);
		}

		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			// Only the spinner is hidden, so the loading view stays on screen to show the error
			// text.
			progressView.setVisibility(View.GONE);
			loadInfo.setText("加载页面出错");
		}

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Util.Debug("onConfiguration Changed ...");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes through the page history first and falls through to closing the Activity only
		// when no earlier page remains.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && myWebView.canGoBack()) {
			myWebView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
