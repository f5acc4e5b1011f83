/*
 * Read-only view over the Properties that CKSDK.init loads; getString gives null for an absent
 * key.
 */
package com.ck.sdk;

import com.ck.sdk.utils.files.SPUtil;

import java.util.Properties;

/**
 * SDK配置参数
 */
public class SDKParams {

	private Properties configs;

	public SDKParams(Properties configs) {
		this.configs = configs;
	}

	public String getString(String key) {
		return configs.getProperty(key);
	}

	/**
	 * 是否网游，game_type为1时是网游
	 */
	public static boolean isOnlineGame() {
		// Reads the "ck_sdk" preferences rather than the config file, so CKSDK.init must run first
		// to supply the context. A missing key counts as 0, which means not online.
		return SPUtil.getInt(CKSDK.getInstance().getContext(), "game_type", 0) == 1;
	}
}
