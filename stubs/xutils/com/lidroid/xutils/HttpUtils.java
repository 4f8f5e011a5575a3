// Stand-in for the xUtils HTTP client (not served by any registry here): only the members the app calls.
// send() posts the form body and calls onSuccess or onFailure before it returns.
package com.lidroid.xutils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpUtils {

	@SuppressWarnings("unchecked")
	public <T> void send(HttpRequest.HttpMethod method, String url, RequestParams params, RequestCallBack<T> callBack) {
		String result;
		try {
			HttpURLConnection conn = open(url);
			conn.setRequestMethod(method.name());
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
			try (OutputStream out = conn.getOutputStream()) {
				out.write(params.body().getBytes(StandardCharsets.UTF_8));
			}
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				callBack.onFailure(new HttpException("HTTP " + conn.getResponseCode()), conn.getResponseMessage());
				return;
			}
			result = new String(read(conn.getInputStream()), StandardCharsets.UTF_8);
		} catch (Exception e) {
			callBack.onFailure(new HttpException(e.toString()), e.getMessage());
			return;
		}
		callBack.onSuccess(new ResponseInfo<T>((T) result));
	}

	/** A connection with xUtils' 15 s timeouts; none is kept alive for reuse. */
	static HttpURLConnection open(String url) throws java.io.IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(15000);
		conn.setRequestProperty("Connection", "close");
		return conn;
	}

	static byte[] read(InputStream in) throws java.io.IOException {
		try (InputStream is = in) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = is.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			return out.toByteArray();
		}
	}
}
