/*
 * Shared static state and a close callback, plus sendRequest, which runs
 * HttpRequest.requestUrlHtml on a new thread so the caller never blocks on the network.
 */
package com.belvalix.redpopularizesdk;

import com.belvalix.other.HttpRequest;

public class Popularize {

	public static boolean isClickPopularize;
	public static int position;
	public static PopularizeCloseListener mPopularizeCloseListener;

	public interface PopularizeCloseListener {
		void popularizeClose(int position);
	}

	public static void sendRequest() {
		new Thread(HttpRequest::requestUrlHtml).start();
	}
}
