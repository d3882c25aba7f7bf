/*
 * Chart marker for MPAndroidChart. The constructor inflates the given layout and caches its text
 * view. Each time a point is highlighted, refreshContent writes that point's y value with one
 * decimal before the superclass measures and positions the marker.
 */
package com.taldedor.nofire.formatter;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.taldedor.nofire.R;
import com.taldedor.nofire.util.StringUtils;

/**
 * 折线图选中点的提示框: 显示该点的数值
 */
public class MPChartMarkerView extends MarkerView {
    private final TextView tvContent;

    public MPChartMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        // Runs after super has inflated the layout. That layout must contain R.id.tvContent, or
        // tvContent is null and refreshContent fails.
        tvContent = findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        tvContent.setText(StringUtils.double2String(e.getY(), 1));
        // Called after setText so the superclass measures the marker with the new text; in the
        // reverse order the size would reflect the previous value.
        super.refreshContent(e, highlight);
    }
}
