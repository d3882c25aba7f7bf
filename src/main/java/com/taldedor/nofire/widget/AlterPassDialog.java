/*
 * Asks for a numeric lock password. The constructor inflates the layout and wires both buttons,
 * onCreate centers the window at 80% of the screen width, and a valid submit closes the dialog and
 * hands the digits to the listener set through setOnStringBackListener, which may be set any time
 * before the tap.
 */
package com.taldedor.nofire.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import com.taldedor.nofire.R;
import com.taldedor.nofire.listener.OnStringBackListener;

/**
 * 门锁用户设置 / 修改密码：输入6-10位数字密码，确定后回调 OnStringBackListener
 */
public class AlterPassDialog extends Dialog {
    /**
     * Kept as an Activity for the toasts and for reading the screen width in onCreate.
     */
    private Activity context;
    private EditText etInput;
    /**
     * Optional; when null, a valid entry just closes the dialog.
     */
    private OnStringBackListener onStringBackListener;

    public AlterPassDialog(Activity context) {
        super(context);
        this.context = context;
        setContentView(R.layout.dialog_alter_pass);
        etInput = findViewById(R.id.et_input);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value = etInput.getText().toString().trim();
                // The whole trimmed text must be 6 to 10 digits: "123456" passes, while "12345",
                // "12 3456" and "12345a" fail and keep the dialog open.
                if (!value.matches("[0-9]{6,10}")) {
                    Toast.makeText(context, "请输入6-10位数字密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                dismiss();
                if (onStringBackListener != null) {
                    onStringBackListener.onStringBack(value);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams p = window.getAttributes();
        // Same sizing as the add-user dialog, e.g. a 720-pixel-wide display gives 576 pixels.
        p.width = (int) (context.getWindowManager().getDefaultDisplay().getWidth() * 0.8);
        window.setAttributes(p);
    }

    public void setOnStringBackListener(OnStringBackListener onStringBackListener) {
        this.onStringBackListener = onStringBackListener;
    }
}
