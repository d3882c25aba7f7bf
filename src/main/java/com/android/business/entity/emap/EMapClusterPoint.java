/*
 * Holds one e-map cluster on top of the inherited GPS centre. It adds a member count, a bounding
 * box kept both as four numbers and as a text, and a keyed map of extra values. Nothing ties these
 * fields together, and each setter stores its value exactly as given.
 */
package com.android.business.entity.emap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A cluster of e-map channel points: its centre, bounding box, count and, as an extra attribute,
 * the channel points it holds.
 */
public class EMapClusterPoint extends EMapPoint {
	private int count;
	private double maxGPSX, maxGPSY, minGPSX, minGPSY;
	private String geomBBOX;
	/**
	 * Extra values by key. setExtandAttributeValue only ever stores lists of channel points, so
	 * callers cast what getExtandAttributeValue returns; a missing key reads as null.
	 */
	private final Map<String, Object> extand = new HashMap<>();

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public Object getExtandAttributeValue(String key) {
		return extand.get(key);
	}

	public void setExtandAttributeValue(String key, List<EMapChannelPoint> value) {
		extand.put(key, value);
	}

	public void removeExtandAttributeValue(String key) {
		extand.remove(key);
	}

	public String getGeomBBOX() {
		return geomBBOX;
	}

	public void setGeomBBOX(String geomBBOX) {
		this.geomBBOX = geomBBOX;
	}

	public double getMaxGPSX() {
		return maxGPSX;
	}

	public void setMaxGPSX(double maxGPSX) {
		this.maxGPSX = maxGPSX;
	}

	public double getMaxGPSY() {
		return maxGPSY;
	}

	public void setMaxGPSY(double maxGPSY) {
		this.maxGPSY = maxGPSY;
	}

	public double getMinGPSX() {
		return minGPSX;
	}

	public void setMinGPSX(double minGPSX) {
		this.minGPSX = minGPSX;
	}

	public double getMinGPSY() {
		return minGPSY;
	}

	public void setMinGPSY(double minGPSY) {
		this.minGPSY = minGPSY;
	}
}
