/*
 * Shows the web page from the "urlHtml" intent extra full-screen in a GifWebView, with a centred
 * spinner on top, after requesting the orientation named by the "direction" extra. A delayed
 * runnable closes the screen through onBackPressed if the page has not finished within 20 seconds.
 * onPageFinished cancels that runnable, hides the spinner and starts the view's animation. Closing
 * records a time under "onCreateShow" and, when Popularize.isClickPopularize is set, clears it and
 * notifies Popularize's close listener. onDestroy then calls Popularize.sendRequest.
 */
package com.belvalix.redpopularizesdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.belvalix.other.HttpRequest;
import com.belvalix.other.NativeData;
import com.belvalix.other.Tool;

public class GifWebActivity extends Activity {
	
	public Handler handler = null;
	/**
	 * Routing the timeout through onBackPressed gives it the same close path as a user back press.
	 */
	private Runnable runnable = new Runnable() {

        @Override
        public void run() {     
            onBackPressed();
        }
    };
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent i = this.getIntent();
		String direction = i.getStringExtra("direction");
		// The "direction" extra must be present because equals is called on it; any value other
		// than "heng" selects portrait.
		if (direction.equals("heng")) {
			Log.v("tao", "isLandscape");
			// Orientation is requested only when the current one differs.
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				Log.v("tao", "SCREEN_ORIENTATION_LANDSCAPE");
				this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 横屏 
			}
		} else {
			Log.v("tao", "isPORTRAIT");
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				Log.v("tao", "SCREEN_ORIENTATION_PORTRAIT");
				this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 竖屏 
			}
		}
		String urlHtml = i.getStringExtra("urlHtml");
		// Logs HttpRequest.getUrlHtml(), not the urlHtml extra given to the view.
		Tool.log_v("tao", "网页请求地址：:" + HttpRequest.getUrlHtml());
		LinearLayout mLayout = new LinearLayout(this);
		mLayout.setGravity(Gravity.CENTER);
		final ProgressBar bar = new ProgressBar(this);
		
		handler = new Handler(); 
		// close automatically if the page has not finished loading within 20 seconds
		handler.postDelayed(runnable, 20*1000); 
		
		GifWebView mWebView = new GifWebView(this, urlHtml, direction);
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				handler.removeCallbacks(runnable);
				bar.setVisibility(View.INVISIBLE);
				((GifWebView)view).onStartAnim();
			}
		});
		mLayout.addView(bar);
		this.setContentView(mWebView, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		// Added after setContentView, so the spinner layout sits above the web view.
		this.addContentView(mLayout, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
	}
	
    @Override
    public void onBackPressed() {
    	// Cancelling here stops the timeout from calling onBackPressed again after a manual close.
    	handler.removeCallbacks(runnable);
    	NativeData.putTimeForString("onCreateShow");
    	if (Popularize.isClickPopularize) {
    		Popularize.isClickPopularize = false;
    		//点击GIF整屏幕关闭
    		if (Popularize.mPopularizeCloseListener != null) {
    			Popularize.mPopularizeCloseListener.popularizeClose(Popularize.position);
    		}
    	}
        super.onBackPressed();
    }
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.v("tao", "destroy");
		// Also cleared here, since the activity can be destroyed without onBackPressed running.
		handler.removeCallbacks(runnable);
		Popularize.sendRequest();
	}

}
