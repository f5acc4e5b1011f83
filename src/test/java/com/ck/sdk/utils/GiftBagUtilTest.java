package com.ck.sdk.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ck.sdk.CKSDK;
import com.ck.sdk.bean.Gift;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.GiftServer;

/** 兑换请求经http.proxyHost/http.proxyPort到达礼包服务器替身 */
@RunWith(RobolectricTestRunner.class)
public class GiftBagUtilTest {

	private GiftServer server;

	@Before
	public void setUp() throws Exception {
		CKSDK.getInstance().init(Robolectric.buildActivity(Activity.class).setup().get());
		server = new GiftServer(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** 兑换并等待回调：物品列表或失败信息 */
	private Object redeem(String code) throws InterruptedException {
		final Object[] answer = new Object[1];
		GiftBagUtil.getGift(code, new GiftBagUtil.GiftCallback() {
			public void onSucess(List<Gift> gifts) {
				answer[0] = gifts;
			}

			public void onFailed(String msg) {
				answer[0] = msg;
			}
		});
		for (int i = 0; i < 1000 && answer[0] == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		return answer[0];
	}

	@Test
	@SuppressWarnings("unchecked")
	public void codeRedeemsOnce() throws Exception {
		List<Gift> gifts = (List<Gift>) redeem("CK2026");
		assertEquals(2, gifts.size());
		Gift gift = gifts.get(1);
		assertEquals("1002 钻石 20", gift.getId() + " " + gift.getName() + " " + gift.getNumber());
		assertEquals("兑换码已使用", redeem("CK2026"));
	}

	@Test
	public void failsWithNoAnswer() throws Exception {
		server.stop();
		assertEquals("礼包兑换失败", redeem("CK2026"));
	}
}
