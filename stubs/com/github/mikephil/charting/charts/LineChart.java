// Stand-in for MPAndroidChart 3.0.x (not served): a view that keeps its line data, axes, legend and marker and draws the lines, fills, circles, axis labels, limit lines and legend plainly; a touch marks the nearest point with the marker.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChart extends View implements LineDataProvider {

	private LineData mData;
	private final Description mDescription = new Description();
	private final XAxis mXAxis = new XAxis();
	private final YAxis mAxisLeft = new YAxis(), mAxisRight = new YAxis();
	private final Legend mLegend = new Legend();
	private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
	private IMarker mMarker;
	private Highlight mHighlight;
	private String mNoDataText = "No chart data available.";
	private boolean mTouchEnabled = true, mDragEnabled = true, mDragXEnabled = true, mDragYEnabled = true;
	private boolean mScaleEnabled = true, mPinchZoom;
	private final float[] mExtraOffsets = new float[4];
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float mDensity;
	private float mXMin, mXMax, mYMin, mYMax;

	public LineChart(Context context) {
		this(context, null);
	}

	public LineChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		mDensity = getResources().getDisplayMetrics().density;
	}

	public Description getDescription() {
		return mDescription;
	}

	public XAxis getXAxis() {
		return mXAxis;
	}

	public YAxis getAxisLeft() {
		return mAxisLeft;
	}

	public YAxis getAxisRight() {
		return mAxisRight;
	}

	public Legend getLegend() {
		return mLegend;
	}

	public ViewPortHandler getViewPortHandler() {
		return mViewPortHandler;
	}

	public LineData getData() {
		return mData;
	}

	@Override
	public LineData getLineData() {
		return mData;
	}

	public void setData(LineData data) {
		mData = data;
		mHighlight = null;
		notifyDataSetChanged();
	}

	/** Removes the data; the no-data text shows again. */
	public void clear() {
		mData = null;
		mHighlight = null;
		invalidate();
	}

	public void notifyDataSetChanged() {
		if (mData != null) mData.notifyDataChanged();
		invalidate();
	}

	public void setNoDataText(String text) {
		mNoDataText = text;
	}

	public void setMarker(IMarker marker) {
		mMarker = marker;
	}

	public IMarker getMarker() {
		return mMarker;
	}

	public void setTouchEnabled(boolean enabled) {
		mTouchEnabled = enabled;
	}

	/**
	 * Drag, scale and pinch flags are only stored, and drag only stops the parent from
	 * intercepting touches, so this chart never pans or zooms, as the library's chart does when
	 * they are on.
	 */
	public void setDragEnabled(boolean enabled) {
		mDragEnabled = enabled;
	}

	public void setDragXEnabled(boolean enabled) {
		mDragXEnabled = enabled;
	}

	public void setDragYEnabled(boolean enabled) {
		mDragYEnabled = enabled;
	}

	public void setScaleEnabled(boolean enabled) {
		mScaleEnabled = enabled;
	}

	public void setPinchZoom(boolean enabled) {
		mPinchZoom = enabled;
	}

	/** Extra space around the drawing, in dp. */
	public void setExtraOffsets(float left, float top, float right, float bottom) {
		mExtraOffsets[0] = left;
		mExtraOffsets[1] = top;
		mExtraOffsets[2] = right;
		mExtraOffsets[3] = bottom;
		invalidate();
	}

	/** Draws at once (no animation here). */
	public void animateX(int durationMillis) {
		invalidate();
	}

	private boolean hasData() {
		return mData != null && mData.getEntryCount() > 0;
	}

	private float px(float x) {
		return mViewPortHandler.contentLeft() + (x - mXMin) / (mXMax - mXMin) * mViewPortHandler.getContentRect().width();
	}

	private float py(float y) {
		return mViewPortHandler.contentBottom() - (y - mYMin) / (mYMax - mYMin) * mViewPortHandler.getContentRect().height();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		mPaint.setPathEffect(null);
		if (!hasData()) {
			mPaint.setColor(Color.rgb(247, 189, 51));
			mPaint.setTextSize(12 * mDensity);
			mPaint.setTextAlign(Paint.Align.CENTER);
			canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
			return;
		}
		float text = 10 * mDensity;
		boolean legend = mLegend.isEnabled() && mLegend.getForm() != Legend.LegendForm.NONE;
		boolean legendTop = mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP;
		boolean xTop = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
		float left = getPaddingLeft() + mExtraOffsets[0] * mDensity + (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled() ? 4 * text : 0);
		// The right axis only reserves room at the edge: its labels, axis line and limit lines are
		// never drawn, whereas the library draws a right axis unless it is disabled.
		float right = getWidth() - getPaddingRight() - mExtraOffsets[2] * mDensity - (mAxisRight.isEnabled() && mAxisRight.isDrawLabelsEnabled() ? 4 * text : text);
		float top = getPaddingTop() + mExtraOffsets[1] * mDensity + text + (legend && legendTop ? 2 * text : 0) + (xTop ? 2 * text : 0);
		float bottom = getHeight() - getPaddingBottom() - mExtraOffsets[3] * mDensity - (legend && !legendTop ? 2 * text : 0) - (xTop ? text : 2 * text);
		mViewPortHandler.setContentRect(left, top, right, bottom);
		mXMin = mData.getXMin() - mXAxis.getSpaceMin();
		mXMax = mData.getXMax();
		mYMin = mAxisLeft.isAxisMinCustom() ? mAxisLeft.getAxisMinimum() : mData.getYMin() - mAxisLeft.getSpaceMin();
		// The top of the range is the highest value itself, with no space above it, while the
		// library by default adds ten percent of the range above the top.
		mYMax = mAxisLeft.isAxisMaxCustom() ? mAxisLeft.getAxisMaximum() : mData.getYMax();
		if (mXMax <= mXMin) mXMax = mXMin + 1;
		if (mYMax <= mYMin) mYMax = mYMin + 1;
		mPaint.setTextSize(text);
		drawAxes(canvas, text);
		for (int i = 0; i < mData.getDataSetCount(); i++) drawDataSet(canvas, mData.getDataSetByIndex(i), i);
		if (legend) drawLegend(canvas, text, legendTop);
		if (mDescription.isEnabled() && !mDescription.getText().isEmpty()) {
			mPaint.setColor(mDescription.getTextColor());
			mPaint.setTextAlign(Paint.Align.RIGHT);
			canvas.drawText(mDescription.getText(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom() - 2, mPaint);
		}
		if (mMarker != null && mHighlight != null)
			mMarker.draw(canvas, px(mHighlight.getX()), py(mHighlight.getY()));
	}

	private void drawAxes(Canvas canvas, float text) {
		ViewPortHandler v = mViewPortHandler;
		mPaint.setStrokeWidth(1);
		if (mAxisLeft.isEnabled()) {
			mPaint.setTextAlign(Paint.Align.RIGHT);
			// Always six labels at equal steps; the library takes its label count from the axis
			// and rounds the steps to readable values.
			for (int i = 0; i <= 5; i++) {
				float value = mYMin + (mYMax - mYMin) * i / 5f, y = py(value);
				if (mAxisLeft.isDrawGridLinesEnabled()) {
					mPaint.setColor(Color.LTGRAY);
					canvas.drawLine(v.contentLeft(), y, v.contentRight(), y, mPaint);
				}
				if (mAxisLeft.isDrawLabelsEnabled()) {
					mPaint.setColor(mAxisLeft.getTextColor());
					canvas.drawText(mAxisLeft.getValueFormatter().getFormattedValue(value, mAxisLeft), v.contentLeft() - text / 2, y + text / 3, mPaint);
				}
			}
			if (mAxisLeft.isDrawAxisLineEnabled()) {
				mPaint.setColor(mAxisLeft.getAxisLineColor());
				canvas.drawLine(v.contentLeft(), v.contentTop(), v.contentLeft(), v.contentBottom(), mPaint);
			}
			for (LimitLine line : mAxisLeft.getLimitLines()) {
				float y = py(line.getLimit());
				mPaint.setColor(line.getLineColor());
				mPaint.setStrokeWidth(line.getLineWidth() * mDensity);
				mPaint.setPathEffect(line.isDashedLineEnabled() ? new DashPathEffect(new float[]{10, 10}, 0) : null);
				canvas.drawLine(v.contentLeft(), y, v.contentRight(), y, mPaint);
				mPaint.setPathEffect(null);
				mPaint.setStrokeWidth(1);
				mPaint.setColor(line.getTextColor());
				boolean rightSide = line.getLabelPosition().name().startsWith("RIGHT");
				mPaint.setTextAlign(rightSide ? Paint.Align.RIGHT : Paint.Align.LEFT);
				canvas.drawText(line.getLabel() == null ? "" : line.getLabel(), rightSide ? v.contentRight() : v.contentLeft(),
						line.getLabelPosition().name().endsWith("TOP") ? y - 4 : y + text, mPaint);
			}
		}
		if (!mXAxis.isEnabled()) return;
		boolean xTop = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
		float axisY = xTop ? v.contentTop() : v.contentBottom();
		if (mXAxis.isDrawAxisLineEnabled()) {
			mPaint.setColor(mXAxis.getAxisLineColor());
			canvas.drawLine(v.contentLeft(), axisY, v.contentRight(), axisY, mPaint);
		}
		float step = Math.max(mXAxis.getGranularity(), (mXMax - mXMin) / 6f);
		if (mXAxis.getGranularity() > 0) step = (float) Math.ceil(step / mXAxis.getGranularity()) * mXAxis.getGranularity();
		mPaint.setTextAlign(Paint.Align.CENTER);
		for (float x = (float) Math.ceil(mXMin); x <= mXMax + 0.001f; x += step) {
			if (mXAxis.isDrawGridLinesEnabled()) {
				mPaint.setColor(Color.LTGRAY);
				canvas.drawLine(px(x), v.contentTop(), px(x), v.contentBottom(), mPaint);
			}
			if (mXAxis.isDrawLabelsEnabled()) {
				mPaint.setColor(mXAxis.getTextColor());
				canvas.drawText(mXAxis.getValueFormatter().getFormattedValue(x, mXAxis), px(x), xTop ? axisY - text / 2 : axisY + text * 1.3f, mPaint);
			}
		}
	}

	private void drawDataSet(Canvas canvas, ILineDataSet set, int index) {
		int count = set.getEntryCount();
		if (count == 0) return;
		Path line = new Path();
		for (int i = 0; i < count; i++) {
			Entry e = set.getEntryForIndex(i);
			// Points are always joined by straight segments; the library can also draw cubic or
			// stepped lines according to the set's mode.
			if (i == 0) line.moveTo(px(e.getX()), py(e.getY()));
			else line.lineTo(px(e.getX()), py(e.getY()));
		}
		if (set.isDrawFilledEnabled()) {
			float fillY = set.getFillFormatter() != null ? set.getFillFormatter().getFillLinePosition(set, this) : mYMin;
			float baseY = Math.max(mViewPortHandler.contentTop(), Math.min(mViewPortHandler.contentBottom(), py(fillY)));
			Path fill = new Path(line);
			fill.lineTo(px(set.getEntryForIndex(count - 1).getX()), baseY);
			fill.lineTo(px(set.getEntryForIndex(0).getX()), baseY);
			fill.close();
			Drawable drawable = set.getFillDrawable();
			int save = canvas.save();
			canvas.clipPath(fill);
			if (drawable != null) {
				drawable.setBounds((int) mViewPortHandler.contentLeft(), (int) mViewPortHandler.contentTop(),
						(int) mViewPortHandler.contentRight(), (int) mViewPortHandler.contentBottom());
				drawable.draw(canvas);
			} else {
				canvas.drawColor(Color.argb(85, Color.red(set.getFillColor()), Color.green(set.getFillColor()), Color.blue(set.getFillColor())));
			}
			canvas.restoreToCount(save);
		}
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setColor(set.getColor());
		mPaint.setStrokeWidth(set.getLineWidth() * mDensity);
		canvas.drawPath(line, mPaint);
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setStrokeWidth(1);
		mPaint.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; i < count; i++) {
			Entry e = set.getEntryForIndex(i);
			float x = px(e.getX()), y = py(e.getY()), r = set.getCircleRadius() * mDensity;
			mPaint.setColor(set.getCircleColor());
			canvas.drawCircle(x, y, r, mPaint);
			if (set.isDrawCircleHoleEnabled()) {
				mPaint.setColor(set.getCircleHoleColor());
				canvas.drawCircle(x, y, r / 2, mPaint);
			}
			if (set.isDrawValuesEnabled()) {
				mPaint.setColor(set.getColor());
				mPaint.setTextSize(set.getValueTextSize() * mDensity);
				String label = set.getValueFormatter() != null
						? set.getValueFormatter().getFormattedValue(e.getY(), e, index, mViewPortHandler) : String.valueOf(e.getY());
				canvas.drawText(label, x, y - r - 4, mPaint);
			}
		}
		mPaint.setTextSize(10 * mDensity);
	}

	private void drawLegend(Canvas canvas, float text, boolean top) {
		float width = 0;
		for (ILineDataSet set : mData.getDataSets()) width += text * 2 + mPaint.measureText(set.getLabel() == null ? "" : set.getLabel());
		Legend.LegendHorizontalAlignment align = mLegend.getHorizontalAlignment();
		float x = align == Legend.LegendHorizontalAlignment.LEFT ? getPaddingLeft()
				: align == Legend.LegendHorizontalAlignment.RIGHT ? getWidth() - getPaddingRight() - width : (getWidth() - width) / 2;
		float y = top ? getPaddingTop() + mExtraOffsets[1] * mDensity + text * 1.2f : getHeight() - getPaddingBottom() - text / 2;
		mPaint.setTextAlign(Paint.Align.LEFT);
		for (ILineDataSet set : mData.getDataSets()) {
			String label = set.getLabel() == null ? "" : set.getLabel();
			mPaint.setColor(set.getColor());
			// Every legend form is drawn as the same flat bar; the library draws a square, circle
			// or line as the form asks.
			canvas.drawRect(x, y - text * 0.6f, x + text, y - text * 0.3f, mPaint);
			mPaint.setColor(mLegend.getTextColor());
			canvas.drawText(label, x + text * 1.4f, y, mPaint);
			x += text * 2 + mPaint.measureText(label);
		}
	}

	/** A touch marks the point nearest to it in x. */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!mTouchEnabled || !hasData() || mViewPortHandler.getContentRect().isEmpty()) return super.onTouchEvent(event);
		Highlight best = null;
		float bestDist = Float.MAX_VALUE;
		for (int s = 0; s < mData.getDataSetCount(); s++) {
			ILineDataSet set = mData.getDataSetByIndex(s);
			for (int i = 0; i < set.getEntryCount(); i++) {
				Entry e = set.getEntryForIndex(i);
				// The score adds the x distance to a quarter of the y distance, so a point 10 px
				// away in x and 40 px in y scores 20 and beats one 25 px away in x on the same
				// height; the library first takes the nearest x value and only then the nearest
				// point in y.
				float dist = Math.abs(px(e.getX()) - event.getX()) + Math.abs(py(e.getY()) - event.getY()) / 4;
				if (dist < bestDist) {
					bestDist = dist;
					best = new Highlight(e.getX(), e.getY(), s);
				}
			}
		}
		mHighlight = best;
		if (best != null && mMarker != null) {
			ILineDataSet set = mData.getDataSetByIndex(best.getDataSetIndex());
			for (int i = 0; i < set.getEntryCount(); i++)
				if (set.getEntryForIndex(i).getX() == best.getX() && set.getEntryForIndex(i).getY() == best.getY())
					mMarker.refreshContent(set.getEntryForIndex(i), best);
		}
		if (mDragEnabled && getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
		invalidate();
		return true;
	}
}
