// Stand-in for MPAndroidChart 3.0.x (not served): a marker made from a layout; subclasses fill it in refreshContent.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class MarkerView extends RelativeLayout implements IMarker {

	public MarkerView(Context context, int layoutResource) {
		super(context);
		LayoutInflater.from(context).inflate(layoutResource, this);
		measureAndLayout();
	}

	private void measureAndLayout() {
		measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
	}

	@Override
	public MPPointF getOffset() {
		// MPAndroidChart's MarkerView returns the offset given to setOffset, (0, 0) by default,
		// while this one always centres the marker above the point.
		return new MPPointF(-getWidth() / 2f, -getHeight());
	}

	/** Subclasses set their texts, then call super to re-measure. */
	@Override
	public void refreshContent(Entry e, Highlight highlight) {
		measureAndLayout();
	}

	@Override
	public void draw(Canvas canvas, float posX, float posY) {
		MPPointF offset = getOffset();
		int saveId = canvas.save();
		canvas.translate(posX + offset.x, posY + offset.y);
		draw(canvas);
		canvas.restoreToCount(saveId);
	}
}
