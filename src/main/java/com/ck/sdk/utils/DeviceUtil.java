/*
 * Static lookups of phone identity, app version and OS level; each call fetches the system service
 * again.
 */
package com.ck.sdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * 设备信息工具类
 */
public class DeviceUtil {

	private static TelephonyManager getTelephonyManager(Context context) {
		return (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
	}

	/**
	 * These three telephony reads need the phone-state permission on Android and may return null
	 * when no SIM or id is available.
	 */
	public static String getIMEI(Context context) {
		return getTelephonyManager(context).getDeviceId();
	}

	public static String getIMSI(Context context) {
		return getTelephonyManager(context).getSubscriberId();
	}

	public static String getSIM(Context context) {
		return getTelephonyManager(context).getSimSerialNumber();
	}

	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// An unknown package name yields an empty string rather than an exception.
			return "";
		}
	}

	public static String getMobileOSLevel() {
		return String.valueOf(Build.VERSION.SDK_INT);
	}

	public static String getMobileOS() {
		return Build.VERSION.RELEASE;
	}
}
