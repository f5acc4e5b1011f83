/*
 * Runs one HTTP POST off the main thread. doInBackground turns the first RequestBean's parameters
 * into a URL-encoded form, posts it to the bean's URL and parses the whole reply as a JSONObject,
 * which it hands to onPostExecute. Any failure on the way, from an unreachable host or a non-2xx
 * status to a body that is not JSON, is logged and yields null, so onPostExecute in subclasses
 * must handle null.
 */
package com.ck.sdk.utils.net;

import android.content.Context;
import android.os.AsyncTask;

import com.ck.sdk.bean.RequestBean;
import com.ck.sdk.utils.LogUtil;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 联网任务：后台以表单POST请求参数，返回的JSON交给onPostExecute，失败时为null
 */
public class HttpAsyncTask<T> extends AsyncTask<RequestBean, Void, T> {

	protected Context context;

	public HttpAsyncTask(Context context) {
		this.context = context;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected T doInBackground(RequestBean... beans) {
		// Only the first bean is used; a call with no beans throws here, before the try block.
		RequestBean bean = beans[0];
		HttpURLConnection conn = null;
		try {
			StringBuilder form = new StringBuilder();
			for (Map.Entry<String, Object> param : bean.getParams().entrySet()) {
				if (form.length() > 0) {
					form.append('&');
				}
				// Keys and values are URL-encoded in map order. For example, {a=1, b="x y"} gives
				// a=1&b=x+y, and a null value is sent as the text "null".
				form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
			}
			conn = (HttpURLConnection) new URL(bean.getApiUrl()).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();

			BufferedReader reader = new BufferedReader(new InputStreamReader(
					conn.getInputStream(), "UTF-8"));
			StringBuilder answer = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				// Lines are appended with no separator, so line breaks in the reply are dropped
				// before parsing.
				answer.append(line);
			}
			reader.close();
			return (T) new JSONObject(answer.toString());
		} catch (Exception e) {
			LogUtil.iT("HttpAsyncTask", e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
