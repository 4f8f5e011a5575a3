// Stand-in for xUtils' RequestParams: the form fields of a request; a null value is left out.
package com.lidroid.xutils.http;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class RequestParams {

	private final StringBuilder body = new StringBuilder();

	public void addBodyParameter(String name, String value) {
		if (value != null) {
			body.append(body.length() > 0 ? "&" : "").append(URLEncoder.encode(name, StandardCharsets.UTF_8))
					.append('=').append(URLEncoder.encode(value, StandardCharsets.UTF_8));
		}
	}

	public String body() {
		return body.toString();
	}
}
