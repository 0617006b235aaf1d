/*
 * WebView that loads a URL at construction and slides itself into place over 500 ms when
 * onStartAnim is called.
 */
package com.belvalix.redpopularizesdk;

import android.content.Context;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;

public class GifWebView extends WebView {

	private String direction;

	public GifWebView(Context context, String urlHtml, String direction) {
		super(context);
		this.direction = direction;
		loadUrl(urlHtml);
	}

	public void onStartAnim() {
		// "heng" slides in from the right; any other direction, null included, slides in from
		// below.
		TranslateAnimation anim = "heng".equals(direction) ? new TranslateAnimation(getWidth(), 0, 0, 0) : new TranslateAnimation(0, 0, getHeight(), 0);
		anim.setDuration(500);
		startAnimation(anim);
	}
}
