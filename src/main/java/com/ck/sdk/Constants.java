package com.ck.sdk;

public class Constants {

	/**
	 * The host must not end in '/', since each suffix starts with one.
	 */
	public static String getloginAuthSuffix() {
		return "/netpay/login/auth/";
	}

	public static String getPayParamSuffix() {
		return "/offlinepay/pay/param/";
	}
}
