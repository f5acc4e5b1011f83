/*
 * Holds one shared SDK object that reads key-value settings from the assets file
 * ck_config.properties and exposes them through typed getters. init must run first, because before
 * it the stored Activity and sdkParams are null and every getter that reads sdkParams throws
 * NullPointerException.
 */
package com.ck.sdk;

import android.app.Activity;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * SDK入口，游戏在Activity中调用 CKSDK.getInstance().init(activity)
 */
public class CKSDK {

	private static final String CONFIG_FILE = "ck_config.properties";

	private static CKSDK instance;

	private Activity context;

	private SDKParams sdkParams;

	/**
	 * The instance is created lazily on the first call, with no locking.
	 */
	public static CKSDK getInstance() {
		if (instance == null) {
			instance = new CKSDK();
		}
		return instance;
	}

	/**
	 * 初始化，读取assets中的配置
	 */
	public void init(Activity context) {
		this.context = context;
		Properties configs = new Properties();
		// A missing or unreadable file only prints the stack trace and leaves the Properties
		// empty. The string getters then return null, and the int getters throw
		// NumberFormatException from Integer.parseInt(null).
		try {
			InputStream in = context.getAssets().open(CONFIG_FILE);
			configs.load(in);
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.sdkParams = new SDKParams(configs);
	}

	public Activity getContext() {
		return context;
	}

	public SDKParams getSDKParams() {
		return sdkParams;
	}

	public int getCKAppID() {
		return Integer.parseInt(sdkParams.getString("CK_APPID"));
	}

	public int getCurrChannel() {
		return Integer.parseInt(sdkParams.getString("CK_CHANNELID"));
	}

	public String getOLHost() {
		return sdkParams.getString("CK_OL_HOST");
	}

	public String getSdkSwichUrl() {
		return sdkParams.getString("CK_SWITCH_URL");
	}

	public String getCarriersSubfix() {
		return sdkParams.getString("CK_CARRIERS_SUBFIX");
	}
}
