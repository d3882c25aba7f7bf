/*
 * Single-method contract for dictionary lookups. DictionaryQueryImpl.getInstance returns this
 * type, so callers depend only on queryExpressDictionary.
 */
package com.android.business.adapter.dictionary;

import com.android.business.entity.PltmDictionaryInfo;
import com.android.business.exception.BusinessException;

import java.util.List;

/**
 * 字典查询能力接口
 */
public interface DictionaryQueryInterface {
	List<PltmDictionaryInfo> queryExpressDictionary(String parentCode, String pltmCode) throws BusinessException;
}
