/*
 * Builds a horizontal row of three text cells (a minus button, the current amount and a plus
 * button) and keeps an amount that starts at 1 and steps by one between 1 and the stock limit. The
 * view listens to its own two buttons. Each accepted tap updates the middle text and then passes
 * the view and the new amount to the registered listener.
 */
package com.taldedor.nofire.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 数量选择："-"、数量、"+"，范围 1 到库存上限（goods_storage），数量变化时回调。
 */
public class AmountView extends LinearLayout implements View.OnClickListener {

    private int amount = 1;
    /**
     * Upper limit for the amount; while it stays at 1 the plus button never raises the amount.
     */
    private int goods_storage = 1;
    private OnAmountChangeListener mListener;
    private TextView btnDecrease;
    private TextView tvAmount;
    private TextView btnIncrease;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        btnDecrease = addCell(context, "-");
        tvAmount = addCell(context, String.valueOf(amount));
        btnIncrease = addCell(context, "+");
        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);
    }

    private TextView addCell(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(Color.BLACK);
        tv.setGravity(Gravity.CENTER);
        // Padding is 8dp converted to pixels and truncated: at density 2 each cell gets 16px top
        // and bottom and 32px left and right.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad * 2, pad, pad * 2, pad);
        addView(tv);
        return tv;
    }

    public void setGoods_storage(int goods_storage) {
        this.goods_storage = goods_storage;
    }

    public void setOnAmountChangeListener(OnAmountChangeListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // A minus tap at 1 or a plus tap at the stock limit returns early, so neither the text nor
        // the listener is touched when nothing changed.
        if (v == btnDecrease && amount > 1) {
            amount--;
        } else if (v == btnIncrease && amount < goods_storage) {
            amount++;
        } else {
            return;
        }
        tvAmount.setText(String.valueOf(amount));
        if (mListener != null) {
            mListener.onAmountChange(this, amount);
        }
    }

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }
}
