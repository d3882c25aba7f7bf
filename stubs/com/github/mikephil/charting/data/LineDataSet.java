// Stand-in for MPAndroidChart 3.0.x (not served): a list of entries with the look of its line (colours, widths, circles, fill, value labels).
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet implements ILineDataSet {
	private List<Entry> mValues;
	private String mLabel;
	private int mColor = Color.rgb(140, 234, 255), mCircleColor = Color.rgb(140, 234, 255), mCircleHoleColor = Color.WHITE;
	private int mFillColor = Color.rgb(140, 234, 255);
	private float mLineWidth = 1f, mCircleRadius = 4f, mValueTextSize = 9f, mFormLineWidth = 1f, mFormSize = 8f;
	private boolean mDrawCircleHole = true, mDrawFilled, mDrawValues = true, mDrawIcons = true, mDashedHighlight;
	private DashPathEffect mFormLineDashEffect;
	private Drawable mFillDrawable;
	private IFillFormatter mFillFormatter;
	private IValueFormatter mValueFormatter;
	private float mXMin, mXMax, mYMin, mYMax;

	public LineDataSet(List<Entry> values, String label) {
		mLabel = label;
		setValues(values);
	}

	public void setValues(List<Entry> values) {
		mValues = values == null ? new ArrayList<Entry>() : values;
		notifyDataSetChanged();
	}

	public List<Entry> getValues() {
		return mValues;
	}

	/** Recomputes the x and y bounds after the entries changed. */
	public void notifyDataSetChanged() {
		mXMin = mYMin = Float.MAX_VALUE;
		mXMax = mYMax = -Float.MAX_VALUE;
		for (Entry e : mValues) {
			mXMin = Math.min(mXMin, e.getX());
			mXMax = Math.max(mXMax, e.getX());
			mYMin = Math.min(mYMin, e.getY());
			mYMax = Math.max(mYMax, e.getY());
		}
	}

	public void setLabel(String label) {
		mLabel = label;
	}

	@Override
	public String getLabel() {
		return mLabel;
	}

	@Override
	public int getEntryCount() {
		return mValues.size();
	}

	@Override
	public Entry getEntryForIndex(int index) {
		return mValues.get(index);
	}

	@Override
	public float getXMin() {
		return mXMin;
	}

	@Override
	public float getXMax() {
		return mXMax;
	}

	@Override
	public float getYMin() {
		return mYMin;
	}

	@Override
	public float getYMax() {
		return mYMax;
	}

	public void setColor(int color) {
		mColor = color;
	}

	@Override
	public int getColor() {
		return mColor;
	}

	/**
	 * The width is stored as given; MPAndroidChart limits it to 0–10 and converts it from dp to
	 * pixels.
	 */
	public void setLineWidth(float width) {
		mLineWidth = width;
	}

	@Override
	public float getLineWidth() {
		return mLineWidth;
	}

	public void setCircleColor(int color) {
		mCircleColor = color;
	}

	@Override
	public int getCircleColor() {
		return mCircleColor;
	}

	public void setCircleHoleColor(int color) {
		mCircleHoleColor = color;
	}

	@Override
	public int getCircleHoleColor() {
		return mCircleHoleColor;
	}

	public void setCircleRadius(float radius) {
		mCircleRadius = radius;
	}

	@Override
	public float getCircleRadius() {
		return mCircleRadius;
	}

	public void setDrawCircleHole(boolean enabled) {
		mDrawCircleHole = enabled;
	}

	@Override
	public boolean isDrawCircleHoleEnabled() {
		return mDrawCircleHole;
	}

	public void setDrawFilled(boolean filled) {
		mDrawFilled = filled;
	}

	@Override
	public boolean isDrawFilledEnabled() {
		return mDrawFilled;
	}

	public void setFillColor(int color) {
		mFillColor = color;
		mFillDrawable = null;
	}

	@Override
	public int getFillColor() {
		return mFillColor;
	}

	public void setFillDrawable(Drawable drawable) {
		mFillDrawable = drawable;
	}

	@Override
	public Drawable getFillDrawable() {
		return mFillDrawable;
	}

	public void setFillFormatter(IFillFormatter formatter) {
		mFillFormatter = formatter;
	}

	@Override
	public IFillFormatter getFillFormatter() {
		// This is null unless one was set, whereas MPAndroidChart's line data set starts with a
		// DefaultFillFormatter.
		return mFillFormatter;
	}

	@Override
	public void setDrawValues(boolean enabled) {
		mDrawValues = enabled;
	}

	@Override
	public boolean isDrawValuesEnabled() {
		return mDrawValues;
	}

	@Override
	public void setValueFormatter(IValueFormatter formatter) {
		mValueFormatter = formatter;
	}

	@Override
	public IValueFormatter getValueFormatter() {
		// This is null unless one was set; MPAndroidChart hands out its default value formatter
		// while none is set.
		return mValueFormatter;
	}

	@Override
	public void setValueTextSize(float size) {
		mValueTextSize = size;
	}

	@Override
	public float getValueTextSize() {
		return mValueTextSize;
	}

	public void setDrawIcons(boolean enabled) {
		mDrawIcons = enabled;
	}

	public void setFormLineWidth(float width) {
		mFormLineWidth = width;
	}

	public void setFormLineDashEffect(DashPathEffect effect) {
		mFormLineDashEffect = effect;
	}

	public void setFormSize(float size) {
		mFormSize = size;
	}

	public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) {
		// The dash lengths and phase are ignored; MPAndroidChart builds a DashPathEffect from
		// them.
		mDashedHighlight = true;
	}
}
