/*
 * Checks gift-code redemption end to end against the local GiftServer. setUp starts a fresh server
 * for each test, so codes redeemed in one test are not remembered in the next.
 */
package com.ck.sdk.utils;

import static org.junit.Assert.assertEquals;

import com.ck.sdk.bean.Gift;
import com.ck.sdk.example.CKSDKExample;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.List;

import stubs.GiftServer;

@RunWith(RobolectricTestRunner.class)
public class GiftBagUtilTest {

	private GiftServer server;

	@Before
	public void setUp() throws Exception {
		CKSDKExample.start();
		server = CKSDKExample.startGiftServer();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	@SuppressWarnings("unchecked")
	public void codeRedeemsOnce() throws Exception {
		List<Gift> gifts = (List<Gift>) CKSDKExample.redeem("CK2026");
		assertEquals(2, gifts.size());
		Gift gift = gifts.get(1);
		assertEquals("1002 钻石 20", gift.getId() + " " + gift.getName() + " " + gift.getNumber());
		// Redeeming the same code a second time is expected to return the server's "already used"
		// message.
		assertEquals("兑换码已使用", CKSDKExample.redeem("CK2026"));
	}

	@Test
	public void failsWithNoOrBrokenAnswer() throws Exception {
		// With nothing listening on the proxy port, the connection fails and the test expects the
		// generic failure message.
		server.stop();
		assertEquals("礼包兑换失败", CKSDKExample.redeem("CK2026"));

		HttpServer broken = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		broken.createContext("/", exchange -> {
			// The declared length of 2 matches the "{}" body: valid JSON with no result, which is
			// expected to fail in the same way.
			exchange.sendResponseHeaders(200, 2);
			exchange.getResponseBody().write("{}".getBytes());
			exchange.close();
		});
		broken.start();
		System.setProperty("http.proxyPort", String.valueOf(broken.getAddress().getPort()));
		assertEquals("礼包兑换失败", CKSDKExample.redeem("CK2026"));
		broken.stop(0);
	}
}
