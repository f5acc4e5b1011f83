/*
 * Reads values from the single private preferences file "ck_sdk", where the tests also write
 * game_type directly.
 */
package com.ck.sdk.utils.files;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences工具类，SDK的值都存在同一个文件中
 */
public class SPUtil {

	private static final String SP_NAME = "ck_sdk";

	private static SharedPreferences getSP(Context context) {
		return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
	}

	public static String getString(Context context, String key, String defValue) {
		return getSP(context).getString(key, defValue);
	}

	public static int getInt(Context context, String key, int defValue) {
		// Throws ClassCastException if the key holds a value that is not an int.
		return getSP(context).getInt(key, defValue);
	}
}
