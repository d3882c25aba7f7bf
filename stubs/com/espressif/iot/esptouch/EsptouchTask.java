// Stand-in for the ESP-Touch library (not served): the device on the given BSSID joins the Wi-Fi at once; an interrupted task reports cancelled, one without SSID or BSSID fails, and so does every task while no device is in range (deviceAbsent).
package com.espressif.iot.esptouch;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class EsptouchTask implements IEsptouchTask {
	/** Set by a test or the start command: no device answers, the task gives up as the library does after its wait. */
	public static volatile boolean deviceAbsent;
	private final byte[] ssid, bssid;
	private IEsptouchListener listener;
	private volatile boolean interrupted;

	public EsptouchTask(byte[] apSsid, byte[] apBssid, byte[] apPassword, Context context) {
		ssid = apSsid;
		bssid = apBssid;
	}

	/**
	 * Ignored in this stub; the library sends its packets by broadcast when this is true and by
	 * multicast when it is false.
	 */
	@Override
	public void setPackageBroadcast(boolean broadcast) {
	}

	@Override
	public void setEsptouchListener(IEsptouchListener listener) { this.listener = listener; }

	@Override
	public List<IEsptouchResult> executeForResults(int expectTaskResultCount) {
		List<IEsptouchResult> results = new ArrayList<>();
		boolean suc = !interrupted && !deviceAbsent && ssid != null && ssid.length > 0 && bssid != null && bssid.length == 6;
		Result result = new Result(suc, interrupted, suc ? hex(bssid) : null);
		if (suc && listener != null) listener.onEsptouchResultAdded(result);
		results.add(result);
		return results;
	}

	@Override
	public void interrupt() { interrupted = true; }

	private static String hex(byte[] b) {
		StringBuilder sb = new StringBuilder();
		for (byte x : b) sb.append(String.format("%02x", x & 0xff));
		return sb.toString();
	}

	private static class Result implements IEsptouchResult {
		private final boolean suc, cancelled;
		private final String bssid;

		Result(boolean suc, boolean cancelled, String bssid) {
			this.suc = suc;
			this.cancelled = cancelled;
			this.bssid = bssid;
		}

		@Override
		public boolean isSuc() { return suc; }

		@Override
		public String getBssid() { return bssid; }

		@Override
		public boolean isCancelled() { return cancelled; }
	}
}
