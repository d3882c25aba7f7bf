// Stand-in for MPAndroidChart 3.0.x (not served): the data sets of a line chart and their combined bounds.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineData {
	private final List<ILineDataSet> mDataSets;
	private float mXMin, mXMax, mYMin, mYMax;

	public LineData(List<ILineDataSet> dataSets) {
		// A null list becomes an empty one here, while the library keeps the null and getDataSets
		// returns it.
		mDataSets = dataSets == null ? new ArrayList<ILineDataSet>() : dataSets;
		notifyDataChanged();
	}

	public int getDataSetCount() {
		return mDataSets.size();
	}

	public ILineDataSet getDataSetByIndex(int index) {
		return index < 0 || index >= mDataSets.size() ? null : mDataSets.get(index);
	}

	public List<ILineDataSet> getDataSets() {
		return mDataSets;
	}

	/** Recomputes the bounds over all sets that hold entries. */
	public void notifyDataChanged() {
		mXMin = mYMin = Float.MAX_VALUE;
		mXMax = mYMax = -Float.MAX_VALUE;
		for (ILineDataSet set : mDataSets) {
			if (set.getEntryCount() == 0) continue;
			mXMin = Math.min(mXMin, set.getXMin());
			mXMax = Math.max(mXMax, set.getXMax());
			mYMin = Math.min(mYMin, set.getYMin());
			mYMax = Math.max(mYMax, set.getYMax());
		}
	}

	public int getEntryCount() {
		int count = 0;
		for (ILineDataSet set : mDataSets) count += set.getEntryCount();
		return count;
	}

	public float getXMin() {
		return mXMin;
	}

	public float getXMax() {
		return mXMax;
	}

	public float getYMin() {
		return mYMin;
	}

	public float getYMax() {
		return mYMax;
	}

	public void setValueTextSize(float size) {
		for (ILineDataSet set : mDataSets) set.setValueTextSize(size);
	}

	/**
	 * The library ignores a null formatter, but this stub hands null on to every set.
	 */
	public void setValueFormatter(IValueFormatter formatter) {
		for (ILineDataSet set : mDataSets) set.setValueFormatter(formatter);
	}

	public void setDrawValues(boolean enabled) {
		for (ILineDataSet set : mDataSets) set.setDrawValues(enabled);
	}
}
