// Stand-in for MPAndroidChart 3.0.x (not served): what the chart reads of a line data set to draw it.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;

public interface ILineDataSet {
	String getLabel();
	int getEntryCount();
	Entry getEntryForIndex(int index);
	float getXMin();
	float getXMax();
	float getYMin();
	float getYMax();
	int getColor();
	float getLineWidth();
	int getCircleColor();
	int getCircleHoleColor();
	float getCircleRadius();
	boolean isDrawCircleHoleEnabled();
	boolean isDrawFilledEnabled();
	int getFillColor();
	Drawable getFillDrawable();
	IFillFormatter getFillFormatter();
	boolean isDrawValuesEnabled();
	void setDrawValues(boolean enabled);
	IValueFormatter getValueFormatter();
	void setValueFormatter(IValueFormatter formatter);
	float getValueTextSize();
	void setValueTextSize(float size);
}
