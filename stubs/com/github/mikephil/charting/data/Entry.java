// Stand-in for MPAndroidChart 3.0.x (not served): one point (x, y) of a data set.
package com.github.mikephil.charting.data;

public class Entry {
	private float x, y;

	public Entry(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

	@Override
	public String toString() {
		return "Entry, x: " + x + " y: " + y;
	}
}
