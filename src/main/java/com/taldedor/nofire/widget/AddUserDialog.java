/*
 * Asks for a new lock user's name. The constructor inflates the layout and wires both buttons,
 * onCreate then centers the window at 80% of the screen width on a transparent background, and a
 * valid submit closes the dialog and posts the event to subscribers on the default bus.
 */
package com.taldedor.nofire.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import com.taldedor.nofire.R;
import com.taldedor.nofire.eventbean.AddUserEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 门锁添加用户：输入用户名，确定后通过 EventBus 发出 AddUserEvent{add=true,name}
 */
public class AddUserDialog extends Dialog {
    /**
     * Kept as an Activity rather than a Context, since onCreate reads its window manager for the
     * screen width.
     */
    private Activity context;
    private EditText etInput;

    public AddUserDialog(Activity context) {
        super(context);
        this.context = context;
        setContentView(R.layout.dialog_add_user);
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
                // Only trimmed text counts, so an entry of spaces is refused and the dialog stays
                // open.
                if (TextUtils.isEmpty(value)) {
                    Toast.makeText(context, "请输入用户名", Toast.LENGTH_SHORT).show();
                    return;
                }
                AddUserEvent event = new AddUserEvent();
                event.setAdd(true);
                event.setName(value);
                dismiss();
                EventBus.getDefault().post(event);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        // A transparent window background lets the layout's own background shape show.
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams p = window.getAttributes();
        // E.g. a 1080-pixel-wide display gives a dialog 864 pixels wide.
        p.width = (int) (context.getWindowManager().getDefaultDisplay().getWidth() * 0.8);
        window.setAttributes(p);
    }
}
