/*
 * Robolectric tests that start GifWebActivity with URL and direction extras and check its web
 * view, loading bar, orientation, close handling and the request sent on destroy; static state in
 * Popularize and HttpRequest carries across tests.
 */
package com.belvalix.redpopularizesdk;

import static android.content.pm.ActivityInfo.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.*;
import com.belvalix.other.*;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GifWebActivityTest {

	private final GifWebActivity activity = start("heng").get();
	private final ViewGroup content = activity.findViewById(android.R.id.content);
	private final GifWebView webView = (GifWebView) content.getChildAt(0);
	private final View bar = ((ViewGroup) content.getChildAt(1)).getChildAt(0);

	/**
	 * setup() drives the activity through create, start, resume and visible, so its views exist
	 * before any assertion runs.
	 */
	private ActivityController<GifWebActivity> start(String direction) {
		return Robolectric.buildActivity(GifWebActivity.class, new Intent().putExtra("urlHtml", "http://a/").putExtra("direction", direction)).setup();
	}

	@Test
	public void showsPage() {
		assertEquals("http://a/", Shadows.shadowOf(webView).getLastLoadedUrl());
		assertTrue(bar.isShown());
		assertEquals(SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
		// Switching qualifiers to landscape before the second start shows that "shu" requests
		// portrait even when the device is already landscape.
		RuntimeEnvironment.setQualifiers("land");
		assertEquals(SCREEN_ORIENTATION_PORTRAIT, start("shu").get().getRequestedOrientation());
	}

	@Test
	public void pageLoaded() {
		Shadows.shadowOf(webView).getWebViewClient().onPageFinished(webView, null);
		assertEquals(View.INVISIBLE, bar.getVisibility());
		assertNotNull(webView.getAnimation());
		Popularize.isClickPopularize = true;
		start("heng").destroy();
		// Runs queued and delayed main-looper tasks so anything the destroyed activity scheduled
		// has fired before the flag is checked.
		ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
		assertTrue(Popularize.isClickPopularize);
	}

	@Test
	public void close() {
		Popularize.isClickPopularize = true;
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		assertNotNull(NativeData.times.get("onCreateShow"));
		List<Integer> closed = new ArrayList<>();
		Popularize.mPopularizeCloseListener = closed::add;
		Popularize.isClickPopularize = true;
		Popularize.position = 3;
		start("heng").get().onBackPressed();
		// This activity is never closed by hand; draining delayed tasks lets its timeout finish
		// it.
		GifWebActivity timedOut = start("heng").get();
		ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
		assertTrue(timedOut.isFinishing());
		// Only one close notification with position 3 is expected across the back press and the
		// timeout.
		assertEquals(List.of(3), closed);
	}

	@Test
	public void requestOnClose() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, 0);
			exchange.getResponseBody().write("http://b/\nc".getBytes());
			exchange.close();
		});
		server.start();
		HttpRequest.urlServer = "http://127.0.0.1:" + server.getAddress().getPort();
		start("heng").destroy();
		// The request runs on another thread, so poll up to 100 times at 50 ms, about five
		// seconds.
		for (int i = 0; i < 100 && HttpRequest.getUrlHtml() == null; i++) Thread.sleep(50);
		server.stop(0);
		assertEquals("http://b/", HttpRequest.getUrlHtml());
		// With the server stopped this call fails, and the earlier value must survive because
		// failures are only logged.
		HttpRequest.requestUrlHtml();
		assertEquals("http://b/", HttpRequest.getUrlHtml());
	}
}
