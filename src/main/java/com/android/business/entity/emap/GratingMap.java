/*
 * Describes one raster map node: its id, parent id, name, path, GPS position and child maps. Id
 * and pid have no setters, so only code with field access can fill them.
 */
package com.android.business.entity.emap;

import java.util.ArrayList;
import java.util.List;

/**
 * A raster (picture) map with its child maps.
 */
public class GratingMap {
	private String id, pid, name, path;
	private double GPSX, GPSY;
	/**
	 * Created empty and never null. getChilds returns this live list, so callers add children to
	 * it directly.
	 */
	private final List<GratingMap> childs = new ArrayList<>();

	public String getId() {
		return id;
	}

	public String getPid() {
		return pid;
	}

	public List<GratingMap> getChilds() {
		return childs;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public double getGPSX() {
		return GPSX;
	}

	public void setGPSX(double GPSX) {
		this.GPSX = GPSX;
	}

	public double getGPSY() {
		return GPSY;
	}

	public void setGPSY(double GPSY) {
		this.GPSY = GPSY;
	}
}
