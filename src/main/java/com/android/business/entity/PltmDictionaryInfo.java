/*
 * Public mutable fields with no accessors; DictionaryQueryImpl fills all three from each returned
 * item.
 */
package com.android.business.entity;

/**
 * One entry of a platform dictionary (e.g. a car colour): its code, its name and the type it belongs to.
 */
public class PltmDictionaryInfo {
	public String code;
	public String name;
	public String parentCode;
}
