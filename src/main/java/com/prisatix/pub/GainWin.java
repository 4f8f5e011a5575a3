/*
 * Posts a product detail request to the server and answers with winner details taken from one
 * static ProDetailsInfo. Both methods pick the request field by whereId, send the request
 * asynchronously and return at once. A later successful response with res equal to 1 replaces the
 * shared object. The returned text therefore comes from whatever that object holds at return time,
 * which may come from an earlier request made by either method.
 */
package com.prisatix.pub;

import android.util.Log;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.prisatix.eneity.ProDetailsInfo;

import org.json.JSONObject;

public class GainWin {

    /**
     * This starts as an empty ProDetailsInfo and is replaced only by parsed successful responses.
     * Failures leave it unchanged.
     */
    static ProDetailsInfo prodetInfo = new ProDetailsInfo();

    /**
     * 已揭晓
     */
    public static String gainProInfo(final String whereId, String pid) {

        RequestParams params = new RequestParams();
        // Only the exact string 0 sends P_Term_id. A null or any other whereId sends Product_id.
        if ("0".equals(whereId)) {
            params.addBodyParameter("P_Term_id", pid);
        } else {
            params.addBodyParameter("Product_id", pid);
        }

        HttpUtils http = new HttpUtils();
        final String url = ConstantsPub.SERVERURL + "product/info/detail.ashx";
        http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                Log.e("httpResult===奖品详情", url + "\n" + arg0.result);
                try {
                    // A body that is not JSON or has no res field throws here and lands in the
                    // catch, so the previous object stays in place.
                    int res = new JSONObject(arg0.result).getInt("res");

                    if (!"".equals(arg0.result) && res == 1) {
                        prodetInfo = ConstantsPub.gson.fromJson(arg0.result, ProDetailsInfo.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // This is read as soon as send returns, without waiting for this request's callback.
        return prodetInfo.getGainNickname();
    }
    /**
     * 已揭晓
     */
    public static String gainProInfoHtml(final String whereId, String pid) {

        RequestParams params = new RequestParams();
        if ("0".equals(whereId)) {

            params.addBodyParameter("P_Term_id", pid);
        } else {

            params.addBodyParameter("Product_id", pid);
        }

        HttpUtils http = new HttpUtils();
        final String url = ConstantsPub.SERVERURL + "product/info/detail.ashx";
        http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                Log.e("httpResult===奖品详情", url + "\n" + arg0.result);
                try {
                    int res = new JSONObject(arg0.result).getInt("res");

                    if (!"".equals(arg0.result) && res == 1) {
                        prodetInfo = ConstantsPub.gson.fromJson(arg0.result, ProDetailsInfo.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Null getter values are joined as the text null. The font tags only take effect if the
        // caller renders the string as HTML.
        return prodetInfo.getGainNickname() + "\n" + "<font color='#323232'>参与者："
                + prodetInfo.getGainNickname() + "</font>" + "\n"
                + "<font color='#323232'>中奖号码："
                + prodetInfo.getGainLuckyNumber() + "</font>" + "\n"
                + "<font color='#323232'>揭晓时间："
                + prodetInfo.getGainDate() + "</font>";
    }
}
