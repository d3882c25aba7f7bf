/*
 * Base e-map point holding a GPS X/Y pair; channel and cluster points inherit it.
 */
package com.android.business.entity.emap;

/**
 * A point of the e-map: its GPS position.
 */
public class EMapPoint {
	private double GPSX;
	private double GPSY;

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
