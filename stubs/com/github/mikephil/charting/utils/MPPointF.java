// Stand-in for MPAndroidChart 3.0.x (not served): a point (used for a marker's offset).
package com.github.mikephil.charting.utils;

public class MPPointF {
	public float x, y;

	public MPPointF() {
	}

	public MPPointF(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public static MPPointF getInstance(float x, float y) {
		// This always makes a new point; MPAndroidChart takes it from a recycling pool.
		return new MPPointF(x, y);
	}
}
