/* Part of the stand-in for the app's backend (see NofireServer): the paths of the home, news and personal-centre tabs. */
package com.taldedor.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class HomeArea implements NofireServer.Area {

	@Override
	public Object handle(String m, Map<String, String> p) throws Exception {
		switch (m) {
			case "news/getNewsInfo": {
				String id = NofireServer.need(p, "newsId");
				for (JsonElement e : NofireServer.seed.getAsJsonArray("news")) {
					JsonObject n = e.getAsJsonObject();
					if (!id.equals(n.get("NewsID").getAsString())) continue;
					JsonObject o = new JsonObject();
					o.addProperty("Content", "<h3>" + n.get("Title").getAsString() + "</h3>" + n.get("Content").getAsString());
					return o;
				}
				throw new NofireServer.Fail(1, "资讯不存在");
			}
			case "alterUserHead": {
				NofireServer.User u = NofireServer.session(p);
				u.head = "/upload/head/" + u.id + "_" + NofireServer.need(p, "user_head");
				return u.head;
			}
			default:
				return NofireServer.NOT_MINE;
		}
	}
}
