/*
 * Redeems a gift code against a remote endpoint and reports the result through a callback. A JSON
 * request is built from the SDK's app and channel ids, the device IMEI and the code, then sent as
 * one form parameter. The response handler turns a success code into a list of Gift objects and
 * every other outcome into onFailed with a message.
 */
package com.ck.sdk.utils;

import android.app.Activity;

import com.ck.sdk.CKSDK;
import com.ck.sdk.bean.Gift;
import com.ck.sdk.bean.RequestBean;
import com.ck.sdk.utils.net.HttpAsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GiftBagUtil {

	/**
	 * 礼包兑换接口回调
	 * 
	 */
	public interface GiftCallback {
		/**
		 * 礼包兑换成功
		 * @param gifts 礼包列表
		 */
		void onSucess(List<Gift> gifts);

		/**
		 * 礼包兑换失败
		 */
		void onFailed(String msg);

	}

	/**
	 * 礼包兑换URL
	 */

	private static final String GIFTBAG_URL = "http://gift.example/game/app/2/0/0";

	/**
	 * 礼包兑换接口
	 * 
	 * @param giftCode 礼包兑换码
	 * @param callback 兑换结果回调
	 */
	public static void getGift(final String giftCode,
			final GiftCallback callback) {

		// The SDK's current Activity both supplies the IMEI and hosts the asynchronous task.
		final Activity context = CKSDK.getInstance().getContext();

		final RequestBean bean = new RequestBean();

		JSONObject jsonObject = new JSONObject();
		// A JSONException is only printed, so the request is still sent with whichever keys were
		// already put.
		try {
			jsonObject.put("a", CKSDK.getInstance().getCKAppID());
			jsonObject.put("b", CKSDK.getInstance().getCurrChannel());
			jsonObject.put("c", DeviceUtil.getIMEI(context));
			jsonObject.put("d", giftCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		bean.setApiUrl(GIFTBAG_URL);
		// The whole JSON object travels as a single string under the "gift" parameter.
		bean.addParam("gift", jsonObject.toString());

		new HttpAsyncTask<JSONObject>(context) {
			@Override
			protected void onPostExecute(JSONObject json) {
				// Each path through this handler calls the callback at most once, and a null
				// callback is allowed on every path.
				super.onPostExecute(json);
				if (json == null) {
					if (callback != null) {
						callback.onFailed("礼包兑换失败");
					}
					return;
				}
				try {
					// A missing "result" key throws JSONException and ends up in the catch below,
					// which reports the generic failure.
					JSONObject result = json.getJSONObject("result");
					if (result == null) {
						if (callback != null) {
							callback.onFailed("礼包兑换失败");
						}
						return;
					}
					int resultCode = result.getInt("a");
					String resultMsg = result.getString("b");
					LogUtil.iT("gift resultcode == ", resultCode);

					// Only code 2000 counts as success; the items come from the "e" array inside
					// the top-level "gift" object.
					if (resultCode == 2000) {
						JSONArray goods = json.getJSONObject("gift").getJSONArray(
								"e");
						LogUtil.iT("gift resultcode == ", resultCode);
						LogUtil.iT("gift goods == ", goods);

						List<Gift> gifts = new ArrayList<Gift>();

						// Each array entry needs string keys "a" and "b" and an int "c"; one
						// malformed entry aborts the whole list through the catch.
						for (int i = 0, size = goods.length(); i < size; i++) {
							Gift gift = new Gift();
							JSONObject good = goods.getJSONObject(i);
							gift.setId(good.getString("a"));
							gift.setName(good.getString("b"));
							gift.setNumber(good.getInt("c"));
							gifts.add(gift);
						}

						if (callback != null) {
							callback.onSucess(gifts);
						}

					} else {
						switch (resultCode) {
						// For 2005 and 2006 the server's own message from key "b" is passed on,
						// while every other code gets the fixed failure text.
						case 2005:
						case 2006:
							if (callback != null) {
								callback.onFailed(resultMsg);
							}
							break;
						case 2001:
						case 2002:
						case 2003:
						case 2004:
						default:
							if (callback != null) {
								callback.onFailed("礼包兑换失败");
							}
							break;
						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
					if (callback != null) {
						callback.onFailed("礼包兑换失败");
					}
				}

			}
		}.execute(bean);
	}

}
