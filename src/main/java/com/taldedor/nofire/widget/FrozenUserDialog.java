/*
 * Dialog for choosing until when a user stays frozen, which hands the result back as a "yyyy-MM-dd
 * HH:mm:ss" string. The time field starts at a default. Checking the forever box sets it to a
 * later fixed value; unchecking it makes the field take the text of the time view, which the date
 * picker fills. Tapping the frozen text closes the dialog and passes that string to the listener,
 * while cancel only closes it.
 */
package com.taldedor.nofire.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.listener.OnStringBackListener;
import com.taldedor.nofire.util.TimeUtils;
import com.taldedor.nofire.widget.pickerview.builder.TimePickerBuilder;
import com.taldedor.nofire.widget.pickerview.listener.OnTimeSelectListener;

import java.util.Date;

public class FrozenUserDialog extends Dialog {
    private Context context;
    private TextView tvTime, tvCancel, tvFrozen;
    private CheckBox cbForever;
    private OnStringBackListener onStringBackListener;
    private LinearLayout layoutTime;
    /**
     * Sent as it is if the user confirms without touching the checkbox or the picker.
     */
    private String time = "2029-12-31 23:59:59";

    public FrozenUserDialog(Context context) {
        super(context);
        this.context = context;
        // Content is set in the constructor so that initView can find the views straight after.
        setContentView(R.layout.dialog_frozen_user);
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(R.color.transparent);
        // The cast requires the dialog to be built with an Activity context.
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
        // Set to the full screen width, e.g. 1080 px, while the height keeps the window's current
        // value.
        p.width = (int) (d.getWidth()); // 宽度设置为屏幕
        window.setAttributes(p); // 设置生效
    }

    private void initView() {
        cbForever = findViewById(R.id.cb_forever);
        layoutTime = findViewById(R.id.layout_time);
        tvTime = findViewById(R.id.tv_time);
        tvCancel = findViewById(R.id.tv_cancel);
        tvFrozen = findViewById(R.id.tv_frozen);
        cbForever.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // With the row gone, the picker cannot be opened while the box is checked.
                    layoutTime.setVisibility(View.GONE);
                    time = "2099-12-31 23:59:59";
                } else {
                    layoutTime.setVisibility(View.VISIBLE);
                    // Unchecking takes whatever the time view shows, which is its layout text if
                    // the picker was never used.
                    time = tvTime.getText().toString().trim();
                }
            }
        });
        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvFrozen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first and then calls the listener, which has to be set beforehand
                // because it is called without a null check.
                dismiss();
                onStringBackListener.onStringBack(time);
            }
        });
    }

    public void setOnStringBackListener(OnStringBackListener onStringBackListener) {
        this.onStringBackListener = onStringBackListener;
    }

    /**
     * 打开时间选择器
     */
    public void showDatePicker() {
        // 时间选择器
        new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Uses the same format as the default strings, so the listener gets one shape of
                // value whichever path set it.
                tvTime.setText(TimeUtils.getTimestrFromDate(date, "yyyy-MM-dd HH:mm:ss"));
                time = tvTime.getText().toString();
            }
        })
                .setType(new boolean[]{true, true, true, true, true, true})// 年月日时分秒全部显示
                .isDialog(true)
                .setCancelColor(context.getResources().getColor(R.color.green))// 取消按钮文字颜色
                .setSubmitColor(context.getResources().getColor(R.color.green))// 确定按钮文字颜色
                .setTextColorCenter(context.getResources().getColor(R.color.green))// 选中项文字颜色
                .setDividerColor(context.getResources().getColor(R.color.green))// 分割线颜色
                .build()
                .show();
    }
}
