// Stand-in for MPAndroidChart 3.0.x (not served): an axis: its range, label formatter, grid/line/label switches and limit lines.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {
	protected IAxisValueFormatter mAxisValueFormatter;
	protected boolean mDrawGridLines = true, mDrawAxisLine = true, mDrawLabels = true, mGridDashed;
	protected int mAxisLineColor = Color.GRAY;
	protected float mGranularity = 0f, mSpaceMin = 0f;
	protected Float mCustomMin, mCustomMax;
	protected final List<LimitLine> mLimitLines = new ArrayList<>();

	public void setDrawGridLines(boolean enabled) {
		mDrawGridLines = enabled;
	}

	public boolean isDrawGridLinesEnabled() {
		return mDrawGridLines;
	}

	public void setDrawAxisLine(boolean enabled) {
		mDrawAxisLine = enabled;
	}

	public boolean isDrawAxisLineEnabled() {
		return mDrawAxisLine;
	}

	public void setDrawLabels(boolean enabled) {
		mDrawLabels = enabled;
	}

	public boolean isDrawLabelsEnabled() {
		return mDrawLabels;
	}

	public void setAxisLineColor(int color) {
		mAxisLineColor = color;
	}

	public int getAxisLineColor() {
		return mAxisLineColor;
	}

	public void setGranularity(float granularity) {
		mGranularity = granularity;
	}

	public float getGranularity() {
		return mGranularity;
	}

	/**
	 * The dash lengths and phase are ignored here; MPAndroidChart builds a DashPathEffect from
	 * them.
	 */
	public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
		mGridDashed = true;
	}

	public void setValueFormatter(IAxisValueFormatter formatter) {
		mAxisValueFormatter = formatter;
	}

	/** Without a formatter of its own, a value is shown with at most one decimal. */
	public IAxisValueFormatter getValueFormatter() {
		if (mAxisValueFormatter == null)
			return (value, axis) -> value == Math.rint(value) ? String.valueOf((long) value) : String.format("%.1f", value);
		return mAxisValueFormatter;
	}

	public void setAxisMinimum(float min) {
		mCustomMin = min;
	}

	public void setAxisMaximum(float max) {
		mCustomMax = max;
	}

	/** The set minimum, or 0 when none was set. */
	public float getAxisMinimum() {
		// When no minimum was set, MPAndroidChart returns the minimum it computed from the data,
		// not 0.
		return mCustomMin == null ? 0f : mCustomMin;
	}

	/**
	 * This also gives 0 when no maximum was set, where MPAndroidChart gives the maximum it
	 * computed from the data.
	 */
	public float getAxisMaximum() {
		return mCustomMax == null ? 0f : mCustomMax;
	}

	public boolean isAxisMinCustom() {
		return mCustomMin != null;
	}

	public boolean isAxisMaxCustom() {
		return mCustomMax != null;
	}

	public void setSpaceMin(float space) {
		mSpaceMin = space;
	}

	public float getSpaceMin() {
		return mSpaceMin;
	}

	public void addLimitLine(LimitLine line) {
		mLimitLines.add(line);
	}

	public void removeAllLimitLines() {
		mLimitLines.clear();
	}

	public List<LimitLine> getLimitLines() {
		return mLimitLines;
	}
}
