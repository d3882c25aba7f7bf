// Stand-in for LitePal (not served): base of the stored beans; holds the row id (transient, so Gson leaves it out).
package org.litepal.crud;

/**
 * Only the row id is here; LitePal's class also has save, delete and isSaved.
 */
public class LitePalSupport {
	private transient long baseObjId;

	public long getBaseObjId() { return baseObjId; }
}
