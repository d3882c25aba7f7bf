/*
 * Stand-in for WeChat's OAuth service (a sign-in service that can't be had here), served by NofireServer
 * under wx/: GET wx/sns/oauth2/access_token (code) and wx/sns/oauth2/refresh_token (refresh_token) answer
 * access_token, refresh_token, openid and expires_in, or errcode and errmsg. Codes come from the WeChat
 * app when its user agrees; here a test's own call issues them (issueCode). Codes and tokens live in memory.
 */
package com.taldedor.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class WeChatOAuth {

	private static final Map<String, String> codes = new HashMap<>();           // code -> openid, until used
	private static final Map<String, String> refreshTokens = new HashMap<>();   // refresh_token -> openid

	private WeChatOAuth() {
	}

	/** What the WeChat app hands back when its user agrees to sign in: a one-time code for the openid. */
	public static synchronized String issueCode(String openid) {
		String code = UUID.randomUUID().toString().replace("-", "");
		codes.put(code, openid);
		return code;
	}

	static synchronized void reset() {
		codes.clear();
		refreshTokens.clear();
	}

	static void exchange(HttpExchange ex) throws java.io.IOException {
		Map<String, String> p = new HashMap<>();
		NofireServer.parseForm(ex.getRequestURI().getRawQuery(), p);
		String path = ex.getRequestURI().getPath();
		JsonObject o;
		synchronized (WeChatOAuth.class) {
			// Neither branch checks appid or secret, unlike WeChat, which rejects a wrong pair;
			// codes here also never expire until used, where WeChat's lapse after minutes.
			if (path.endsWith("/sns/oauth2/access_token") && "authorization_code".equals(p.get("grant_type")))
				o = tokens(codes.remove(String.valueOf(p.get("code"))), 40029, "invalid code");
			else if (path.endsWith("/sns/oauth2/refresh_token") && "refresh_token".equals(p.get("grant_type")))
				o = tokens(refreshTokens.get(String.valueOf(p.get("refresh_token"))), 40030, "invalid refresh_token");
			else
				o = error(40002, "invalid grant_type");
		}
		byte[] out = o.toString().getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
		ex.sendResponseHeaders(200, out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
		ex.close();
	}

	/** A new access token for the openid, with a refresh token that stays valid; errcode when there is none. */
	private static JsonObject tokens(String openid, int errcode, String errmsg) {
		if (openid == null) return error(errcode, errmsg);
		String refresh = UUID.randomUUID().toString().replace("-", "");
		refreshTokens.put(refresh, openid);
		JsonObject o = new JsonObject();
		o.addProperty("access_token", UUID.randomUUID().toString().replace("-", ""));
		o.addProperty("expires_in", 7200);
		o.addProperty("refresh_token", refresh);
		o.addProperty("openid", openid);
		// Always snsapi_userinfo in this stub, unlike WeChat, which reports the scope the user
		// actually granted.
		o.addProperty("scope", "snsapi_userinfo");
		return o;
	}

	private static JsonObject error(int errcode, String errmsg) {
		JsonObject o = new JsonObject();
		o.addProperty("errcode", errcode);
		o.addProperty("errmsg", errmsg);
		return o;
	}
}
