// Stand-in for MPAndroidChart 3.0.x (not served): the legend's look: form, alignment, orientation and direction.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
	public enum LegendForm {NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE}
	public enum LegendHorizontalAlignment {LEFT, CENTER, RIGHT}
	public enum LegendVerticalAlignment {TOP, CENTER, BOTTOM}
	public enum LegendOrientation {HORIZONTAL, VERTICAL}
	public enum LegendDirection {LEFT_TO_RIGHT, RIGHT_TO_LEFT}

	private LegendForm mForm = LegendForm.SQUARE;
	private LegendHorizontalAlignment mHorizontalAlignment = LegendHorizontalAlignment.LEFT;
	private LegendVerticalAlignment mVerticalAlignment = LegendVerticalAlignment.BOTTOM;
	private LegendOrientation mOrientation = LegendOrientation.HORIZONTAL;
	private LegendDirection mDirection = LegendDirection.LEFT_TO_RIGHT;
	private boolean mDrawInside, mWordWrap;

	public void setForm(LegendForm form) {
		mForm = form;
	}

	public LegendForm getForm() {
		return mForm;
	}

	public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
		mHorizontalAlignment = alignment;
	}

	public LegendHorizontalAlignment getHorizontalAlignment() {
		return mHorizontalAlignment;
	}

	public void setVerticalAlignment(LegendVerticalAlignment alignment) {
		mVerticalAlignment = alignment;
	}

	public LegendVerticalAlignment getVerticalAlignment() {
		return mVerticalAlignment;
	}

	public void setOrientation(LegendOrientation orientation) {
		mOrientation = orientation;
	}

	public void setDirection(LegendDirection direction) {
		mDirection = direction;
	}

	public void setDrawInside(boolean drawInside) {
		mDrawInside = drawInside;
	}

	public void setWordWrapEnabled(boolean enabled) {
		mWordWrap = enabled;
	}
}
