/*
 * Stand-in for the game's gift server, which is not rebuilt here: it answers
 * GiftBagUtil's redemption protocol from a small table of codes, each redeemed once.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class GiftServer {

	/** 兑换码 -> 物品 {id, 名称, 数量} */
	private static final Map<String, Object[][]> GIFTS = new HashMap<String, Object[][]>();

	static {
		GIFTS.put("CK2026", new Object[][] { { "1001", "金币", 500 }, { "1002", "钻石", 20 } });
		GIFTS.put("NEWBIE", new Object[][] { { "2001", "新手礼包", 1 } });
	}

	private final Set<String> redeemed = new HashSet<String>();

	private final HttpServer server;

	/** 在127.0.0.1的port端口启动，0为任一空闲端口 */
	public GiftServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/game/app/2/0/0", this::redeem);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void redeem(HttpExchange exchange) throws IOException {
		String code = giftCode(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
		Object[][] goods = GIFTS.get(code);
		JSONObject answer = new JSONObject();
		try {
			if (code == null) {
				answer.put("result", result(2001, "参数错误"));
			} else if (goods == null) {
				answer.put("result", result(2006, "兑换码不存在"));
			} else if (!redeemed.add(code)) {
				answer.put("result", result(2005, "兑换码已使用"));
			} else {
				JSONArray e = new JSONArray();
				for (Object[] good : goods) {
					e.put(new JSONObject().put("a", good[0]).put("b", good[1]).put("c", good[2]));
				}
				answer.put("result", result(2000, "兑换成功"));
				answer.put("gift", new JSONObject().put("e", e));
			}
		} catch (JSONException e) {
			throw new IOException(e);
		}
		byte[] body = answer.toString().getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/** 表单参数gift中的兑换码d，参数缺失或不是JSON时为null */
	private static String giftCode(String form) throws IOException {
		for (String pair : form.split("&")) {
			if (pair.startsWith("gift=")) {
				try {
					return new JSONObject(URLDecoder.decode(pair.substring(5), "UTF-8")).optString("d");
				} catch (JSONException e) {
					return null;
				}
			}
		}
		return null;
	}

	private static JSONObject result(int code, String msg) throws JSONException {
		return new JSONObject().put("a", code).put("b", msg);
	}
}
