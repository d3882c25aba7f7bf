/*
 * Turns text typed into a field into a code image, shown on the same screen when the button is
 * pressed.
 */
package com.taldedor.nofire.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.taldedor.nofire.R;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class MyQCodeFragment extends BaseFragment {


    public static BaseFragment newInstance() {
        return new MyQCodeFragment();
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_my_qcode;
    }

    @Override
    public void init() {

    }

    @Override
    public void initUI() {
        Button bt = (Button)rootView.findViewById(R.id.bt);
        final EditText et = (EditText)rootView.findViewById(R.id.et);
        final ImageView iv = (ImageView)rootView.findViewById(R.id.iv);
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blank input is ignored. Otherwise the field is cleared and a 400 by 400 pixel
                // bitmap is built from the text, with the launcher icon decoded and passed as the
                // logo. The bitmap is then shown in the ImageView, replacing any earlier image.
                String s = et.getText().toString();
                if(TextUtils.isEmpty(s)){
                    return;
                }
                et.setText("");
                Bitmap bitmap = CodeUtils.createImage(s, 400, 400,
                        BitmapFactory.decodeResource(getResources(),
                                R.mipmap.ic_launcher));
                iv.setImageBitmap(bitmap);
            }
        });
    }
}
