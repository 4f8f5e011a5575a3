/*
 * Subclasses supply ok(). post() sends the request asynchronously through xUtils HttpUtils with
 * the callback itself as listener, so onSuccess runs later and calls ok() with the parsed answer.
 * Inside ok(), list() turns the answer's Elements into typed rows, and the stored context shows
 * the error toasts.
 */
package com.prisatix.pub;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Posts name/value pairs to SERVERURL + path. An answer with res 1 goes to ok(); any other res
 * shows the answer's msg.
 */
public abstract class JsonCallBack extends RequestCallBack<String> {

	private Context context;

	public JsonCallBack(Context context) {
		this.context = context;
	}

	public abstract void ok(JSONObject json) throws Exception;

	public void post(String path, String... nameValues) {
		RequestParams params = new RequestParams();
		// nameValues alternate name and value; an odd count throws ArrayIndexOutOfBoundsException
		// when the last name has no value.
		for (int i = 0; i < nameValues.length; i += 2) {
			params.addBodyParameter(nameValues[i], nameValues[i + 1]);
		}
		new HttpUtils().send(HttpMethod.POST, ConstantsPub.SERVERURL + path, params, this);
	}

	/** The answer's Elements as a list of type. */
	public static <T> ArrayList<T> list(JSONObject json, Class<T> type) throws Exception {
		// The ArrayList type parameterized with the class makes the parse build objects of that
		// class; a missing Elements key throws JSONException.
		return ConstantsPub.gson.fromJson(json.getString("Elements"),
				TypeToken.getParameterized(ArrayList.class, type).getType());
	}

	@Override
	public void onSuccess(ResponseInfo<String> arg0) {
		try {
			JSONObject json = new JSONObject(arg0.result);
			if (json.getInt("res") == 1) {
				ok(json);
			} else {
				Toast.makeText(context, json.getString("msg"), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			// Bad JSON, a missing res or msg, and any exception from ok() all land here and are
			// only printed, so the screen stays as it was.
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
	}
}
