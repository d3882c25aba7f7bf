// Stand-in for lib_zxing (not served): the scan screen; with no camera decoder here, the code's text is typed in and returned as the scanner's result extras.
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class CaptureActivity extends Activity {

	private EditText input;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("扫一扫");
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		input = new EditText(this);
		input.setHint("二维码内容");
		Button ok = new Button(this);
		ok.setText("确定");
		ok.setOnClickListener(v -> finishWith(input.getText().toString()));
		Button cancel = new Button(this);
		cancel.setText("取消");
		cancel.setOnClickListener(v -> finish());
		root.addView(input, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		root.addView(ok);
		root.addView(cancel);
		setContentView(root);
	}

	/** Returns result_type 1 with result_string for a text, result_type 2 when there is none. */
	private void finishWith(String text) {
		Bundle bundle = new Bundle();
		if (text.trim().isEmpty()) {
			bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_FAILED);
			bundle.putString(CodeUtils.RESULT_STRING, "");
		} else {
			bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_SUCCESS);
			bundle.putString(CodeUtils.RESULT_STRING, text);
		}
		setResult(RESULT_OK, new Intent().putExtras(bundle));
		finish();
	}
}
