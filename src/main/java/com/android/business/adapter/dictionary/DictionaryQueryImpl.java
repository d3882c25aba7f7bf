/*
 * Fetches one dictionary from the platform gateway through the Retrofit API held by
 * DataAdapterDaErWenImpl. It then copies each returned item into a PltmDictionaryInfo, filtering
 * by code on the client side. One instance is shared through getInstance.
 */
package com.android.business.adapter.dictionary;

import android.text.TextUtils;

import com.android.business.adapter.DataAdapterDaErWenImpl;
import com.android.business.client.RetrofitHelperProxy;
import com.android.business.entity.PltmDictionaryInfo;
import com.android.business.exception.BusinessException;
import com.talberel.autonet.dataadapterdaerwen.bean.ExpressdevicedictionaryResp;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 字典查询: the entries of one dictionary type (parentCode, see DictionaryType), or only the entry
 * with code pltmCode when it is given.
 */
public class DictionaryQueryImpl implements DictionaryQueryInterface {
	/**
	 * This path is passed as the first argument of every dictionary request.
	 */
	private static final String URI_DICTIONARY = "/evo-apigw/admin/API/device/dictionary";

	public static DictionaryQueryInterface getInstance() {
		return Instance.instance;
	}

	/**
	 * The holder class is initialised on the first getInstance call, and JVM class initialisation
	 * runs once even when several threads race.
	 */
	static class Instance {
		static DictionaryQueryImpl instance = new DictionaryQueryImpl();
	}

	@Override
	public List<PltmDictionaryInfo> queryExpressDictionary(String parentCode, String pltmCode) throws BusinessException {
		// Only parentCode and the device language (for example "en" under an English locale, read
		// afresh on each call) are sent. pltmCode is never sent, so the whole type is always
		// downloaded.
		ExpressdevicedictionaryResp resp = RetrofitHelperProxy.executeCall(DataAdapterDaErWenImpl.getInstance().getiMobileApi()
				.expressdevicedictionary(URI_DICTIONARY, parentCode, Locale.getDefault().getLanguage()));
		// A missing response, data object or value list throws BusinessException(1). An empty
		// value list is not an error and yields an empty result.
		if (resp == null || resp.data == null || resp.data.value == null) {
			throw new BusinessException(1);
		}
		List<PltmDictionaryInfo> list = new ArrayList<>();
		for (ExpressdevicedictionaryResp.DataBean.ItemBean item : resp.data.value) {
			// Example: for items coded "01", "02" and "03", a pltmCode of "02" keeps one entry,
			// null or "" keeps all three, and "09" returns an empty list rather than throwing.
			// Matching uses String.equals, so it is exact and case-sensitive.
			if (!TextUtils.isEmpty(pltmCode) && !pltmCode.equals(item.code)) {
				continue;
			}
			PltmDictionaryInfo info = new PltmDictionaryInfo();
			info.code = item.code;
			info.name = item.name;
			// The item's type field becomes parentCode.
			info.parentCode = item.type;
			list.add(info);
		}
		return list;
	}
}
