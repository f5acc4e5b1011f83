/*
 * One request: an action number, a target URL and parameters kept in insertion order.
 * HttpAsyncTask posts the form fields in that same order.
 */
package com.ck.sdk.bean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;

/**
 * 联网请求：接口、地址和按顺序保存的参数
 */
public class RequestBean {

	private int action;

	private String apiUrl;

	private LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();

	public void setAction(int action) {
		this.action = action;
	}

	public String getApiUrl() {
		return apiUrl;
	}

	public void setApiUrl(String apiUrl) {
		this.apiUrl = apiUrl;
	}

	public LinkedHashMap<String, Object> getParams() {
		return params;
	}

	public void addParam(String key, Object value) {
		params.put(key, value);
	}

	/**
	 * Builds {"action","url","params"}. A JSONException only prints its trace, and the partly
	 * filled object is still returned.
	 */
	public String toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("action", action);
			json.put("url", apiUrl);
			json.put("params", new JSONObject(params));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}
}
