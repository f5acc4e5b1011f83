/*
 * Robolectric tests of the SDK's request and cell helpers, run against the fake phone that
 * CKSDKExample.start sets up: operator 46001, a fixed IMEI, IMSI and SIM number, and GSM cell
 * 4321/56789. setUp gives each test a freshly initialised CKSDK singleton, and the assertions pin
 * the exact maps, URLs and JSON that the helpers build.
 */
package com.ck.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;

import com.ck.sdk.bean.CellInfo;
import com.ck.sdk.bean.RequestBean;
import com.ck.sdk.example.CKSDKExample;
import com.ck.sdk.utils.CellLocationUtil;
import com.ck.sdk.utils.net.RequestParamUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.util.HashMap;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class CKSDKTest {

	private Activity activity;

	@Before
	public void setUp() {
		activity = CKSDKExample.start();
	}

	@Test
	public void gsmCell() {
		// The operator "46001" is expected to split into country code "460" and network code "01",
		// with the area and cell ids taken straight from setLacAndCid(4321, 56789).
		CellInfo cell = CellLocationUtil.getCellInfo(activity);
		assertEquals("460", cell.getMobileCountryCode());
		assertEquals("01", cell.getMobileNetworkCode());
		assertEquals("4321", cell.getLocationAreaCode());
		assertEquals("56789", cell.getCellId());
		assertEquals("gsm", cell.getSignalType());
	}

	@Test
	public void cdmaCellWithShortOperator() {
		ShadowTelephonyManager phone = shadowOf(activity.getSystemService(TelephonyManager.class));
		// A four-character operator code is too short to split, so the test expects empty country
		// and network codes rather than an exception.
		phone.setNetworkOperator("4600");
		CdmaCellLocation cdma = new CdmaCellLocation();
		// The arguments are base station id, latitude, longitude, system id and network id, which
		// is why the test expects "12 13 14".
		cdma.setCellLocationData(12, 0, 0, 13, 14);
		phone.setCellLocation(cdma);
		CellInfo cell = CellLocationUtil.getCellInfo(activity);
		assertEquals("", cell.getMobileCountryCode());
		assertEquals("", cell.getMobileNetworkCode());
		assertEquals("12 13 14", cell.getBid() + " " + cell.getSid() + " " + cell.getNid());
		assertEquals("cdma", cell.getSignalType());
		assertNull(cell.getCellId());
	}

	@Test
	public void requestBaseMap() {
		// Copying into a TreeMap sorts the keys, so the expected text does not depend on the
		// helper's own map order.
		assertEquals("{ckAppId=10086, ckChannelId=20, url=http://localhost/a}",
				new TreeMap<String, String>(RequestParamUtil.getRequestBaseMap("http://localhost/a")).toString());
	}

	@Test
	public void payWayRequest() {
		HashMap<String, String> params = RequestParamUtil.getPayWayRequest();
		assertEquals("4600", params.get("carriers"));
		assertEquals("300008888888;500000000", params.get("appIds"));
		assertEquals("20", params.get("channelId"));
		// These identity values repeat the ones set on the fake phone in CKSDKExample.start.
		assertEquals("861234567890123", params.get("imei"));
		assertEquals("460011234567890", params.get("imsi"));
		assertEquals("89860112345678901234", params.get("simNO"));
		assertEquals("01 4321 56789", params.get("mnc") + " " + params.get("lac") + " " + params.get("ci"));
	}

	@Test
	public void loginRequests() throws Exception {
		// The V1 login uses the auth suffix from Constants. The variant by SDK name instead puts
		// the name in the path and version 1.1.0 in the params.
		JSONObject v1 = new JSONObject(RequestParamUtil.getLoginRequesBeanV1("u1").toJson());
		assertEquals(1001, v1.getInt("action"));
		assertEquals("http://localhost:8080/netpay/login/auth/", v1.getString("url"));
		assertEquals("10001", v1.getJSONObject("params").getString("version"));
		RequestBean bean = RequestParamUtil.getLoginRequesBeanBySdkName("u1", "uc");
		assertEquals("http://localhost:8080/netpay/login/uc/", bean.getApiUrl());
		assertEquals("1.1.0", bean.getParams().get("version"));
		assertEquals("u1", bean.getParams().get("verifyInfo"));
	}

	@Test
	public void payOrders() {
		PayParams pay = new PayParams();
		pay.setProductId("p1");
		pay.setPrice(600);
		pay.setPayNotifyUrl("http://localhost/notify");
		RequestBean v1 = RequestParamUtil.getPayRequesBeanV1("u1", 5, pay);
		assertEquals("http://localhost:8081/offlinepay/pay/param/", v1.getApiUrl());
		assertEquals("http://localhost/notify", v1.getParams().get("payNotifyUrl"));

		RequestBean offline = RequestParamUtil.getPayRequesBeanBySdkName("uc", "2.0", 5, pay);
		assertEquals("http://localhost:8081/offlinepay/pay/uc/", offline.getApiUrl());
		assertEquals("http://localhost:8081/offlinepay/callback/uc/2.0/", offline.getParams().get("notifyUrl"));
		// assertEquals on Objects compares boxed values, so gameOnline and price must be stored as
		// Integers, not as strings.
		assertEquals(0, offline.getParams().get("gameOnline"));
		assertEquals(600, offline.getParams().get("price"));

		// Setting game_type to 1 in the "ck_sdk" preferences makes SDKParams.isOnlineGame true.
		// That switches the pay URLs from the 8081 offlinepay host to the 8080 netpay host; commit
		// writes synchronously before the next call.
		activity.getSharedPreferences("ck_sdk", Context.MODE_PRIVATE).edit().putInt("game_type", 1).commit();
		RequestBean online = RequestParamUtil.getPayRequesBeanBySdkNameAndChannelPayType("uc", pay);
		assertEquals("http://localhost:8080/netpay/pay/uc/", online.getApiUrl());
		assertEquals("http://localhost:8080/netpay/callback/uc/1.1.0/", online.getParams().get("notifyUrl"));
		assertEquals("141", online.getParams().get("payType"));

		// An empty SDK name is expected to produce no request at all.
		assertNull(RequestParamUtil.getPayRequesBeanBySdkName("", 5, pay));
	}
}
