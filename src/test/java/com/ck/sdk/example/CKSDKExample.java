/*
 * Example game run under Robolectric, plus helpers shared with the tests. start gives a fake phone
 * an operator, identity numbers and a GSM cell, then initialises CKSDK. startGiftServer launches
 * the local gift server and points Java's HTTP proxy settings at it, so any plain-HTTP request
 * from the SDK reaches that server. redeem runs one gift-code redemption and waits for its
 * callback, and play prints each helper's output and redeems the codes given in the codes
 * property.
 */
package com.ck.sdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import com.ck.sdk.CKSDK;
import com.ck.sdk.PayParams;
import com.ck.sdk.bean.CellInfo;
import com.ck.sdk.bean.Gift;
import com.ck.sdk.utils.CellLocationUtil;
import com.ck.sdk.utils.GiftBagUtil;
import com.ck.sdk.utils.net.RequestParamUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.util.List;

import stubs.GiftServer;

/**
 * 示例游戏：mvn -B test -Dtest=CKSDKExample -Dcodes=兑换码1,兑换码2
 */
@RunWith(RobolectricTestRunner.class)
public class CKSDKExample {

	/** 手机带SIM卡和GSM基站，游戏的Activity启动SDK */
	public static Activity start() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ShadowTelephonyManager phone = shadowOf(activity.getSystemService(TelephonyManager.class));
		phone.setNetworkOperator("46001");
		phone.setDeviceId("861234567890123");
		phone.setSubscriberId("460011234567890");
		phone.setSimSerialNumber("89860112345678901234");
		GsmCellLocation cell = new GsmCellLocation();
		cell.setLacAndCid(4321, 56789);
		phone.setCellLocation(cell);
		CKSDK.getInstance().init(activity);
		return activity;
	}

	/** 启动礼包服务器替身，经http.proxyHost/http.proxyPort转到它 */
	public static GiftServer startGiftServer() throws Exception {
		// Port 0 lets the system pick a free port, which getPort then reads back.
		GiftServer server = new GiftServer(0);
		// HttpURLConnection honours these properties for http URLs, so the request's host is
		// ignored and the server only has to match the path.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
		return server;
	}

	/** 兑换并等待回调：物品列表或失败信息 */
	public static Object redeem(String code) throws InterruptedException {
		// A one-element array lets the anonymous callback hand its result back to this method.
		final Object[] answer = new Object[1];
		GiftBagUtil.getGift(code, new GiftBagUtil.GiftCallback() {
			public void onSucess(List<Gift> gifts) {
				answer[0] = gifts;
			}

			public void onFailed(String msg) {
				answer[0] = msg;
			}
		});
		// Waits up to about 10 seconds (1000 rounds of 10 ms), idling the main looper each round
		// so that callbacks posted there run. If no callback arrives in time, null is returned.
		for (int i = 0; i < 1000 && answer[0] == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		return answer[0];
	}

	@Test
	@SuppressWarnings("unchecked")
	public void play() throws Exception {
		CellInfo cell = CellLocationUtil.getCellInfo(start());
		System.out.println("cell: " + cell.getSignalType() + " mcc=" + cell.getMobileCountryCode()
				+ " mnc=" + cell.getMobileNetworkCode() + " lac=" + cell.getLocationAreaCode()
				+ " cid=" + cell.getCellId());
		System.out.println("base map: " + RequestParamUtil.getRequestBaseMap("http://localhost:8080/game"));
		System.out.println("pay ways: " + RequestParamUtil.getPayWayRequest());
		System.out.println("login: " + RequestParamUtil.getLoginRequesBeanBySdkName("user1", "uc").toJson());
		PayParams pay = new PayParams();
		pay.setProductId("gold100");
		pay.setPrice(600);
		System.out.println("pay order: " + RequestParamUtil.getPayRequesBeanBySdkName("uc", 1, pay).toJson());

		GiftServer server = startGiftServer();
		// Takes comma-separated codes from -Dcodes, defaulting to CK2026.
		for (String code : System.getProperty("codes", "CK2026").split(",")) {
			Object answer = redeem(code);
			if (answer instanceof List) {
				for (Gift gift : (List<Gift>) answer) {
					System.out.println(code + ": " + gift.getId() + " " + gift.getName() + " x" + gift.getNumber());
				}
			} else {
				System.out.println(code + ": " + answer);
			}
		}
		server.stop();
	}
}
