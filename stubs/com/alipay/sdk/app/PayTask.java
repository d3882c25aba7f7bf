// Stand-in for the Alipay SDK (not served): payV2 answers unpaid (resultStatus 6001) unless a test has set it paid;
// a paid order is notified to the server stand-in, as Alipay notifies the app's server.
package com.alipay.sdk.app;

import android.app.Activity;

import com.taldedor.server.InsurancePromotionArea;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
	private static boolean testPaid;

	public PayTask(Activity activity) {
	}

	/** For tests only: whether the next payments succeed. */
	public static void setTestPaid(boolean paid) { testPaid = paid; }

	/**
	 * Returns at once, ignoring showLoading; Alipay's real payV2 shows its payment screen and
	 * blocks meanwhile.
	 */
	public Map<String, String> payV2(String orderInfo, boolean showLoading) {
		Map<String, String> result = new HashMap<>();
		boolean paid = testPaid && orderInfo != null && !orderInfo.isEmpty();
		result.put("resultStatus", paid ? "9000" : "6001");
		result.put("result", paid ? orderInfo : "");
		result.put("memo", paid ? "" : "用户中途取消");
		if (paid) for (String kv : orderInfo.split("&")) if (kv.startsWith("out_trade_no=")) InsurancePromotionArea.paid(kv.substring(13));   // Alipay notifies the server
		return result;
	}
}
