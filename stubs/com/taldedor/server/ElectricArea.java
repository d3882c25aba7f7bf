/* Part of the stand-in for the app's backend (see NofireServer): the paths of electrical monitors, door contacts, temperature and humidity, smart breakers. */
package com.taldedor.server;

import java.util.Map;

final class ElectricArea implements NofireServer.Area {

	@Override
	public Object handle(String m, Map<String, String> p) throws Exception {
		switch (m) {
			default:
				return NofireServer.NOT_MINE;
		}
	}
}
