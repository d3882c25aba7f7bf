// Stand-in for MPAndroidChart 3.0.x (not served): a chart that provides line data (handed to fill formatters).
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.data.LineData;

public interface LineDataProvider {
	LineData getLineData();
}
