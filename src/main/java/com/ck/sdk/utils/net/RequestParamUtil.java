/*
 * Builds request parameter maps and RequestBean objects for login, payment orders and
 * payment-method queries. Hosts come from the SDK singleton, and whether the game is online picks
 * between the online and offline URL families. Every payment-order overload passes through the
 * five-argument getPayRequesBeanBySdkName. That method takes the common body from
 * getPayRequestBean, replaces its URL and then adds the notify addresses. The login overloads
 * likewise take getLoginRequestBean's bean and replace its URL with a per-SDK-name address.
 */
package com.ck.sdk.utils.net;

import android.provider.Settings;
import android.text.TextUtils;

import com.ck.sdk.CKSDK;
import com.ck.sdk.Constants;
import com.ck.sdk.PayParams;
import com.ck.sdk.SDKParams;
import com.ck.sdk.bean.CellInfo;
import com.ck.sdk.bean.RequestBean;
import com.ck.sdk.utils.CellLocationUtil;
import com.ck.sdk.utils.DeviceUtil;
import com.ck.sdk.utils.LogUtil;
import com.ck.sdk.utils.files.SPUtil;

import java.util.HashMap;

/**
 * 联网参数辅助类
 */
public class RequestParamUtil {

	/**
	 * The fallback version is used by the two-argument login overload and in callback URLs
	 * whenever the given version is empty.
	 */
	private static final String sdknameDefaultVersion = "1.1.0";

	/**
	 * The ids are turned into strings with String.valueOf, so a numeric app id of 12 is stored as
	 * "12".
	 */
	public static HashMap<String, String> getRequestBaseMap(String url) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("ckAppId",
				String.valueOf(CKSDK.getInstance().getCKAppID()));
		params.put("ckChannelId",
				String.valueOf(CKSDK.getInstance().getCurrChannel()));
		params.put("url", url);
		return params;
	}

	/**
	 * 获取充值方式请求参数
	 */
	public static HashMap<String, String> getPayWayRequest() {
		HashMap<String, String> channelParam = new HashMap<String, String>();
		// Sends null when the carriers suffix is empty and otherwise only its first four
		// characters.
		channelParam
				.put("carriers",
						TextUtils.isEmpty(CKSDK.getInstance()
								.getCarriersSubfix()) ? null : CKSDK
								.getInstance().getCarriersSubfix()
								.substring(0, 4));

		channelParam.put("ckappId", CKSDK.getInstance().getCKAppID() + "");

		// Both SDK parameters are joined with a semicolon, so "A" and "B" become "A;B".
		channelParam.put(
				"appIds",
				CKSDK.getInstance().getSDKParams()
						.getString("AppID")
						+ ";"
						+ CKSDK.getInstance().getSDKParams()
								.getString("ANDGAME_APPID"));
		// 获取当前CK渠道ID
		channelParam.put("channelId", CKSDK.getInstance().getSDKParams()
				.getString("CK_CHANNELID"));
		// Mixes app version, OS level, Android ID, IMEI, IMSI and SIM values into one flat string
		// map.
		channelParam.put("version", DeviceUtil.getVersionName(CKSDK
				.getInstance().getContext()));
		channelParam.put("osVersion", DeviceUtil.getMobileOSLevel());
		channelParam.put("osVersionName", DeviceUtil.getMobileOS());
		channelParam.put(
				"androidId",
				Settings.Secure.getString(CKSDK.getInstance().getContext()
						.getContentResolver(), Settings.Secure.ANDROID_ID));
		channelParam.put("imei",
				DeviceUtil.getIMEI(CKSDK.getInstance().getContext()));
		channelParam.put("imsi",
				DeviceUtil.getIMSI(CKSDK.getInstance().getContext()));
		channelParam.put("simNO",
				DeviceUtil.getSIM(CKSDK.getInstance().getContext()));
		// Only one of the GSM pair (lac, ci) and the CDMA triple (sid, nid, bid) is filled by
		// CellLocationUtil, so the other keys carry CellInfo defaults.
		CellInfo cellInfo = CellLocationUtil.getCellInfo(CKSDK.getInstance()
				.getContext());
		channelParam.put("mcc", cellInfo.getMobileCountryCode());
		channelParam.put("mnc", cellInfo.getMobileNetworkCode());
		channelParam.put("lac", cellInfo.getLocationAreaCode());
		channelParam.put("ci", cellInfo.getCellId());
		channelParam.put("sid", cellInfo.getSid());
		channelParam.put("nid", cellInfo.getNid());
		channelParam.put("bid", cellInfo.getBid());
		return channelParam;
	}

	/**
	 * These action codes are stored on the bean to tell login requests from payment requests.
	 */
	private static final int ACTION_LOGIN = 1001;

	private static final int ACTION_PAY = 1002;

	/**
	 * Sets the URL to the online host plus the login suffix and adds the version and verifyInfo,
	 * then prints the bean's JSON to standard output.
	 */
	public static RequestBean getLoginRequestBean(String apiVersion,
			Object verifyInfo) {

		RequestBean bean = new RequestBean();

		bean.setAction(ACTION_LOGIN);

		bean.setApiUrl(CKSDK.getInstance().getOLHost()
				+ Constants.getloginAuthSuffix());

		bean.addParam("version", apiVersion);

		bean.addParam("verifyInfo", verifyInfo);
		System.out.println(bean.toJson());
		return bean;
	}

	@Deprecated
	public static RequestBean getLoginRequesBeanV1(Object channeluser) {
		// The legacy entry point always sends API version "10001".
		return getLoginRequestBean("10001", channeluser);

	}

	/**
	 * This is the shared payment body; its URL is built from the switch host plus the pay suffix,
	 * and the BySdkName path overwrites it.
	 */
	private static RequestBean getPayRequestBean(Object channeluser,
			String apiVersion, String prtId, int payWay, String extension,
			int price) {
		RequestBean bean = new RequestBean();

		bean.setAction(ACTION_PAY);

		bean.setApiUrl(CKSDK.getInstance().getSdkSwichUrl()
				+ Constants.getPayParamSuffix());

		// The user id and game type are read from stored preferences and fall back to "unknow" and
		// 0 when absent.
		bean.addParam("userId", SPUtil.getString(CKSDK
				.getInstance().getContext(), "USER_ID", "unknow"));
		bean.addParam("mmAppId", CKSDK.getInstance()
				.getSDKParams().getString("AppID"));
		bean.addParam("gameOnline", SPUtil.getInt(CKSDK
				.getInstance().getContext(), "game_type", 0));
		bean.addParam("version", apiVersion);
		bean.addParam("price", price);
		bean.addParam("productId", prtId);
		// The pay type is sent as a string, while price stays an int.
		bean.addParam("payType", String.valueOf(payWay));
		bean.addParam("verifyInfo", channeluser);
		bean.addParam("extension", extension);

		System.out.println(bean.toJson());

		return bean;
	}

	@Deprecated
	public static RequestBean getPayRequesBeanV1(Object channeluser,
			String prtId, int payWay, String extension, int price) {

		return getPayRequestBean(channeluser, "10001", prtId,
				payWay, extension, price);
	}

	@Deprecated
	public static RequestBean getPayRequesBeanV1(Object verifyInfo,
			int payType, PayParams payParams) {

		// Same body as the other V1 overload, plus payNotifyUrl, and the URL is not replaced.
		RequestBean bean = getPayRequestBean(verifyInfo,
				"10001", payParams.getProductId(), payType,
				payParams.getExtension(), payParams.getPrice());
		bean.addParam("payNotifyUrl", payParams.getPayNotifyUrl());
		return bean;

	}

	public static RequestBean getPayRequesBeanBySdkNameAndChannelPayType(
			String sdkName, PayParams payInfo) {

		// The pay type is fixed at 141 and the API version is empty, so the callback URL falls
		// back to "1.1.0" and the body's "version" param is sent as "".
		int payType = 141;

		return getPayRequesBeanBySdkName(null, sdkName, "", payType, payInfo);
	}

	public static RequestBean getPayRequesBeanBySdkNameAndChannelPayType(
			Object verifyInfo, String sdkName, PayParams payParams) {

		int payType = 141;

		return getPayRequesBeanBySdkName(verifyInfo, sdkName, "", payType,
				payParams);
	}

	/**
	 * Passes an empty API version and null verifyInfo on to the five-argument overload.
	 */
	public static RequestBean getPayRequesBeanBySdkName(String sdkName,
			int payType, PayParams payInfo) {

		return getPayRequesBeanBySdkName(null, sdkName, "", payType, payInfo);
	}

	/**
	 * 获取下单请求参数
	 * 
	 * @param verifyInfo
	 * @param sdkName
	 * @param payType
	 * @param payParams
	 * @return
	 */
	public static RequestBean getPayRequesBeanBySdkName(Object verifyInfo,
			String sdkName, int payType, PayParams payParams) {
		// Passes an empty API version on, which gives the default-version callback URL.
		return getPayRequesBeanBySdkName(verifyInfo, sdkName, "", payType,
				payParams);
	}

	/**
	 * 
	 * 获取下单请求参数
	 * 
	 * @param sdkName
	 * @param apiVer
	 * @param payType
	 * @param payParams
	 * @return
	 */
	public static RequestBean getPayRequesBeanBySdkName(String sdkName,
			String apiVer, int payType, PayParams payParams) {
		// Has no verification info, so verifyInfo is sent as null.
		return getPayRequesBeanBySdkName(null, sdkName, apiVer, payType,
				payParams);
	}

	/**
	 * 获取下单请求参数
	 * 
	 * @param verifyInfo
	 * @param sdkname
	 * @param apiVer
	 * @param payType 支付方式
	 * @param payParams 支付其他参数
	 * @return 缺少必要参数时返回null
	 */
	public static RequestBean getPayRequesBeanBySdkName(Object verifyInfo,
			String sdkname, String apiVer, int payType, PayParams payParams) {

		// Returns null when sdkname is empty or payParams is null, so every overload can return
		// null and callers must check.
		if (TextUtils.isEmpty(sdkname) || payParams == null) {
			LogUtil.iT("", "下单必要参数缺失");
			return null;
		}
		RequestBean bean = getPayRequestBean(verifyInfo, apiVer,
				payParams.getProductId(), payType, payParams.getExtension(),
				payParams.getPrice());

		// Replacing the URL must happen after getPayRequestBean, since that method sets its own;
		// for an online game and sdkname "xx" the result is host + "/netpay/pay/xx/".
		bean.setApiUrl(getPayOrderUrl(sdkname));
		bean.addParam("payNotifyUrl", payParams.getPayNotifyUrl());
		// notifyUrl embeds the API version, or the default when it is empty.
		bean.addParam("notifyUrl",
				getChannelCallbackUrl(sdkname, apiVer));

		return bean;
	}

	/**
	 * 登录RequestBean {@link RequestParamUtil#getLoginRequestBean(String,Object)}
	 */
	public static RequestBean getLoginRequesBeanBySdkName(Object channeluser,
			String sdkname, String apiVersion) {
		RequestBean bean = getLoginRequestBean(apiVersion, channeluser);
		// Overwrites the login-suffix URL that getLoginRequestBean set with the per-SDK-name login
		// address.
		bean.setApiUrl(getOnlineLoginUrl(sdkname));
		return bean;
	}

	/**
	 * 登录RequestBean
	 * {@link RequestParamUtil#getLoginRequesBeanBySdkName(Object,String,String)}
	 */
	public static RequestBean getLoginRequesBeanBySdkName(Object channeluser,
			String sdkname) {
		return getLoginRequesBeanBySdkName(channeluser, sdkname,
				sdknameDefaultVersion);

	}

	private static String getPayOrderUrl(String sdkname) {
		String url = null;
		// The online flag is read at call time, so the same sdkname can map to different hosts.
		if (SDKParams.isOnlineGame()) {
			url = getOnlinePayOrderUrl(sdkname);
		} else {
			url = getOfflinePayOrderUrl(sdkname);
		}
		return url;
	}

	private static String getOnlinePayOrderUrl(String sdkname) {
		String url = CKSDK.getInstance().getOLHost() + "/netpay/pay/"
				+ sdkname + "/";

		LogUtil.iT("", "网游下单地址： " + url);

		return url;
	}

	private static String getOfflinePayOrderUrl(String sdkname) {
		String url = CKSDK.getInstance().getSdkSwichUrl() + "/offlinepay/pay/"
				+ sdkname + "/";
		LogUtil.iT("", "单机下单地址： " + url);

		return url;
	}

	/**
	 * 获取渠道回调地址
	 * 
	 * @param sdkName
	 * @param sdkVersion
	 * @return
	 */
	private static String getChannelCallbackUrl(String sdkName,
			String sdkVersion) {
		String url = null;
		// Uses the same online/offline switch as the order URL, so order and callback always point
		// at the same host family.
		if (SDKParams.isOnlineGame()) {
			url = getOnlineChannelCallbackUrl(sdkName, sdkVersion);
		} else {
			url = getOfflineChannelCallbackUrl(sdkName, sdkVersion);
		}
		LogUtil.iT("", "渠道回调地址： " + url);

		return url;
	}

	private static String getOnlineChannelCallbackUrl(String sdkName,
			String sdkVersion) {
		String url = null;
		// For example sdkName "abc" with an empty version gives host +
		// "/netpay/callback/abc/1.1.0/", and version "2.0" gives ".../abc/2.0/".
		if (!TextUtils.isEmpty(sdkVersion)) {
			url = CKSDK.getInstance().getOLHost() + "/netpay/callback/"
					+ sdkName + "/" + sdkVersion + "/";
		} else {
			url = CKSDK.getInstance().getOLHost() + "/netpay/callback/"
					+ sdkName + "/" + sdknameDefaultVersion + "/";
		}
		return url;
	}

	private static String getOfflineChannelCallbackUrl(String sdkName,
			String sdkVersion) {
		String url = null;
		// Same rule as the online variant, built on the switch host under "/offlinepay/callback/".
		if (!TextUtils.isEmpty(sdkVersion)) {
			url = CKSDK.getInstance().getSdkSwichUrl() + "/offlinepay/callback/"
					+ sdkName + "/" + sdkVersion + "/";
		} else {
			url = CKSDK.getInstance().getSdkSwichUrl() + "/offlinepay/callback/"
					+ sdkName + "/" + sdknameDefaultVersion + "/";
		}
		return url;
	}

	/**
	 * Always uses the online host whatever the game type, unlike the payment URLs.
	 */
	private static String getOnlineLoginUrl(String sdkname) {
		String url = CKSDK.getInstance().getOLHost() + "/netpay/login/"
				+ sdkname + "/";
		LogUtil.iT("", "网游登录地址： " + url);

		return url;
	}

}
