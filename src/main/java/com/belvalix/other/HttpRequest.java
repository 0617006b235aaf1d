/*
 * Fetches the first line served at urlServer into a volatile static that other threads read
 * through getUrlHtml; failures are only logged.
 */
package com.belvalix.other;

import java.net.URL;
import java.util.Scanner;

public class HttpRequest {

	public static String urlServer;
	private static volatile String urlHtml;

	public static String getUrlHtml() {
		return urlHtml;
	}

	public static void requestUrlHtml() {
		try (Scanner scanner = new Scanner(new URL(urlServer).openStream())) {
			urlHtml = scanner.nextLine();
		} catch (Exception e) {
			Tool.log_v("tao", "请求失败：" + e);
		}
	}
}
