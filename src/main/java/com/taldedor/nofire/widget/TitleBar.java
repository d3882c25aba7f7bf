/*
 * Builds a bar in code from four children of a relative layout: a left text that can carry an
 * icon, a single-line title centered on the whole bar, a right horizontal row for actions, and a
 * 1px divider at the bottom. Callers set texts, colors and the left click handler through setters.
 * They add right-side buttons from Action objects, which addAction turns into image or text views
 * wired to the action. onMeasure fixes the bar's height to its minimum unless the parent gives an
 * exact height.
 */
package com.taldedor.nofire.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 标题栏: 左侧返回(图片或文字), 居中标题, 右侧动作按钮, 底部分割线
 */
public class TitleBar extends RelativeLayout {
    private final TextView leftText;
    private final TextView titleText;
    private final LinearLayout rightLayout;
    private final View divider;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = dp(12);
        // Keeps a minHeight already set from layout attributes and otherwise uses 48dp, which
        // onMeasure then treats as the bar's height.
        if (getMinimumHeight() == 0) setMinimumHeight(dp(48));
        leftText = new TextView(context);
        leftText.setGravity(Gravity.CENTER_VERTICAL);
        leftText.setPadding(pad, 0, pad, 0);
        leftText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        leftText.setCompoundDrawablePadding(dp(4));
        // The left item fills the bar's height, so its whole column is the tap target for the left
        // click listener.
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_LEFT);
        addView(leftText, lp);

        titleText = new TextView(context);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleText.setTextColor(Color.BLACK);
        titleText.setSingleLine(true);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centered in the parent, not between the left and right items, so the title stays in the
        // middle whatever their widths.
        lp.addRule(CENTER_IN_PARENT);
        addView(titleText, lp);

        rightLayout = new LinearLayout(context);
        rightLayout.setGravity(Gravity.CENTER_VERTICAL);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_RIGHT);
        addView(rightLayout, lp);

        divider = new View(context);
        divider.setBackgroundColor(Color.LTGRAY);
        // Height 1 here is one pixel, not one dp.
        lp = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        addView(divider, lp);
    }

    /** A bar of its minimum height unless given one: wrap_content would let the bottom divider stretch it to the screen. */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Example: at density 2, with a wrap_content height and no minHeight, an AT_MOST spec is
        // replaced by EXACTLY 96px.
        super.onMeasure(widthSpec, MeasureSpec.getMode(heightSpec) == MeasureSpec.EXACTLY ? heightSpec
                : MeasureSpec.makeMeasureSpec(getMinimumHeight(), MeasureSpec.EXACTLY));
    }

    private int dp(int v) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 4dp at density 2.625 is 10.5,
        // which becomes 11.
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setTitleColor(int color) {
        titleText.setTextColor(color);
    }

    public void setLeftImageResource(int resId) {
        // The drawable goes to the left of the text; passing 0 removes it.
        leftText.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public void setLeftText(String text) {
        leftText.setText(text);
    }

    public void setLeftTextColor(int color) {
        leftText.setTextColor(color);
    }

    public void setLeftClickListener(OnClickListener l) {
        leftText.setOnClickListener(l);
    }

    public void setDividerColor(int color) {
        divider.setBackgroundColor(color);
    }

    /**
     * Height is in pixels. A value of 0 hides the divider entirely and any other value shows it
     * again; requestLayout applies the changed params.
     */
    public void setDividerHeight(int height) {
        divider.getLayoutParams().height = height;
        divider.setVisibility(height == 0 ? GONE : VISIBLE);
        divider.requestLayout();
    }

    /**
     * 在右侧加一个动作按钮, 返回按钮视图
     */
    public View addAction(final Action action) {
        View view;
        // A non-zero drawable wins and gives an image button; otherwise the action's text is
        // shown.
        if (action.getDrawable() != 0) {
            ImageView img = new ImageView(getContext());
            img.setImageResource(action.getDrawable());
            img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            view = img;
        } else {
            TextView tv = new TextView(getContext());
            tv.setText(action.getText());
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            // Text actions copy the title's color as it is now, so a later setTitleColor does not
            // reach them.
            tv.setTextColor(titleText.getCurrentTextColor());
            tv.setGravity(Gravity.CENTER);
            view = tv;
        }
        view.setPadding(dp(12), 0, dp(12), 0);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                action.performAction(v);
            }
        });
        // Actions are appended to a horizontal row, so the first one added sits furthest left.
        rightLayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return view;
    }

    public void removeAllActions() {
        rightLayout.removeAllViews();
    }

    public interface Action {
        String getText();

        /**
         * Zero means no image, and addAction then shows the text.
         */
        int getDrawable();

        void performAction(View view);
    }

    public static abstract class ImageAction implements Action {
        private final int mDrawable;

        public ImageAction(int drawable) {
            mDrawable = drawable;
        }

        @Override
        public int getDrawable() {
            return mDrawable;
        }

        @Override
        public String getText() {
            // Image actions carry no text; with a non-zero drawable, addAction never reads it.
            return null;
        }
    }

    public static abstract class TextAction implements Action {
        private final String mText;

        public TextAction(String text) {
            mText = text;
        }

        @Override
        public int getDrawable() {
            // Always 0, so addAction builds a TextView for every text action.
            return 0;
        }

        @Override
        public String getText() {
            return mText;
        }
    }
}
