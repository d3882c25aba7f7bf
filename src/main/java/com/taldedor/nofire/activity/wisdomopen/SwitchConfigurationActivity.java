/*
 * Edits one line's settings: its name, address and connect type (picked with a spinner), plus two
 * limit values fetched from the server when the screen opens. Saving is split into three separate
 * requests. The save button sends the name, address and connect type, while tapping tv_dl or tv_gl
 * sends the matching limit as a device instruction. Each request sets its own flag on success, and
 * the screen closes only once all three flags are true, in whatever order they arrive. The
 * launching intent must carry a LineBean under "bean" and strings under "name" and "code".
 */
package com.taldedor.nofire.activity.wisdomopen;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.bean.LineBean;
import com.taldedor.nofire.bean.LineSetBean;
import com.taldedor.nofire.helper.ErrorHelper;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.nofire.util.T;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SwitchConfigurationActivity extends BaseActivity {

    /**
     * Both come from the intent extras and are only displayed, in tv_name and tv_code.
     */
    private String name;
    private String code;
    private Spinner spinner;
    private TextView tv_code;
    private TextView tv_name;
    private Button bt_save;
    private Button bt_cancel;
    private EditText et_dlsx;
    private EditText et_glsx;
    private EditText etAddress;
    private EditText et_name;
    private TextView tv_dl;
    private TextView tv_gl;
    private LineBean lineBean;
    /**
     * Limit texts: filled from the server response in getLine, then overwritten with the edit-text
     * contents when tv_dl or tv_gl is tapped, and sent from there.
     */
    private String dlsx;
    private String glsx;
    /**
     * Copied from lineBean in initView; nno goes with every instruction, and lineName is replaced
     * by the edited name when save is tapped.
     */
    private String deviceID;
    private String nno;
    private String lineName;
    /**
     * 1 when spinner position 0 is chosen and 0 for any other position; it starts as the bean's
     * value and is what save() sends.
     */
    private int connectType;
    /**
     * Success flags for the tv_dl instruction, the tv_gl instruction and the UpdateLine request;
     * they are only ever set to true and are never reset, and isSuccess needs all three.
     */
    private boolean dl;
    private boolean gl;
    private boolean save;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_switch_configuration);
        initTitleBar("开关配置", R.id.titlebar);
        spinner = findViewById(R.id.spinner);
        tv_name = findViewById(R.id.tv_name);
        tv_code = findViewById(R.id.tv_code);
        et_name = findViewById(R.id.et_name);
        etAddress = findViewById(R.id.et_address);
        et_dlsx = findViewById(R.id.et_dlsx);
        et_glsx = findViewById(R.id.et_glsx);
        bt_save = findViewById(R.id.bt_save);
        tv_dl = findViewById(R.id.tv_dl);
        tv_gl = findViewById(R.id.tv_gl);
        bt_cancel = findViewById(R.id.bt_cancel);
        // All four clicks go to this activity's onClick, which calls super first and then switches
        // on the view ID.
        bt_save.setOnClickListener(this);
        bt_cancel.setOnClickListener(this);
        tv_dl.setOnClickListener(this);
        tv_gl.setOnClickListener(this);
        initView();

    }

    private void initView() {
        // The "bean" extra must be present, because the lineBean calls below dereference it; a
        // missing extra fails with a NullPointerException at the first getter.
        lineBean = (LineBean) getIntent().getSerializableExtra("bean");
        name = getIntent().getStringExtra("name");
        code = getIntent().getStringExtra("code");
        deviceID = lineBean.getDevID();
        nno = lineBean.getNno();
        lineName = lineBean.getLineName();
        connectType = lineBean.getConnectType();

        et_name.setText(lineBean.getLineName());
        // A null or empty address is shown as an empty field.
        etAddress.setText(TextUtils.isEmpty(lineBean.getLineAdr()) ? "" : lineBean.getLineAdr());
        tv_name.setText(name);
        tv_code.setText(code);
        // The limit fields are filled asynchronously; getLine returns before the response, so the
        // spinner setup below runs first.
        getLine();
        String[] array = getResources().getStringArray(R.array.line_setting);
        TestArrayAdapter spinnerAdapter = new TestArrayAdapter(this, array);
        spinner.setAdapter(spinnerAdapter);
        // This mapping is the inverse of the listener's: connectType 0 selects position 1 and
        // anything else selects position 0. A selection callback for the initial position
        // therefore writes back the same value when the stored value is 0 or 1.
        if (connectType == 0) {
            spinner.setSelection(1);
        } else {
            spinner.setSelection(0);
        }
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    connectType = 1;
                } else {
                    connectType = 0;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    private void getLine() {
        // Reads the line's stored limits by line ID. The request runs on the io scheduler and the
        // callbacks on the main thread, so the edit texts can be set directly.
        HttpUtil.request().SelectLineUpLowerByLine(UserHelper.getToken(), UserHelper.getSid(), lineBean.getLineID())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<LineSetBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult<LineSetBean> lineSetBeanBaseHttpResult) {
                        cancelLoading();
                        if (lineSetBeanBaseHttpResult.code == 0) {
                            // curh and pwrh are turned into text by concatenating them with an
                            // empty string. A non-zero code leaves the fields as they were and
                            // shows the server message instead.
                            dlsx = lineSetBeanBaseHttpResult.getData().getCurh() + "";
                            glsx = lineSetBeanBaseHttpResult.getData().getPwrh() + "";
                            et_dlsx.setText(dlsx);
                            et_glsx.setText(glsx);
                        } else {
                            T.showShort(context, lineSetBeanBaseHttpResult.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoading();
                        ErrorHelper.handle(context, e);
                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_save:
                //保存信息
                lineName = et_name.getText().toString();
                // lineName is assigned before the check, so it holds the typed text even when the
                // save is refused. Either empty field shows a toast and sends nothing.
                String address = etAddress.getText().toString();
                if (lineName.equals("")) {
                    T.showShort(context, "请输入线路名称");
                    return;
                }
                if (TextUtils.isEmpty(address)) {
                    T.showShort(context, "请输入线路位置");
                    return;
                }

                save(address);
                break;
            case R.id.bt_cancel:
                finish();
                break;
            case R.id.tv_dl:
                // An empty limit is ignored silently, with no toast, though dlsx still takes the
                // empty text; the same holds for glsx below.
                dlsx = et_dlsx.getText().toString();
                if (dlsx.equals("")) {
                    return;
                }
                saveDl();
                break;
            case R.id.tv_gl:
                glsx = et_glsx.getText().toString();
                if (glsx.equals("")) {
                    return;
                }
                saveGl();
                break;
            default:
                break;
        }
    }

    /**
     * Sends instruction "c6" for this line's nno to the device, with the value followed by ",0";
     * for example, a typed 30 becomes "30,0". The server message is shown whether or not the code
     * is 0, and only code 0 sets gl and tries to close the screen.
     */
    private void saveGl() {
        showLoading();
        HttpUtil.request().Instructions(UserHelper.getToken(), UserHelper.getSid(), "c6", nno, glsx + ",0", lineBean.getDevID())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult baseHttpResult) {
                        cancelLoading();
                        if (baseHttpResult.code == 0) {
                            gl = true;
                            isSuccess();
                        }
                        T.showShort(context, baseHttpResult.msg);


                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoading();
                        ErrorHelper.handle(context, e);
                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();
                    }
                });
    }

    /**
     * Same flow as saveGl, but with instruction "c8", the dlsx value and the dl flag.
     */
    private void saveDl() {
        showLoading();
        HttpUtil.request().Instructions(UserHelper.getToken(), UserHelper.getSid(), "c8", nno, dlsx + ",0", lineBean.getDevID())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult baseHttpResult) {
                        cancelLoading();
                        if (baseHttpResult.code == 0) {
                            dl = true;
                            isSuccess();
                        }
                        T.showShort(context, baseHttpResult.msg);

                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoading();
                        ErrorHelper.handle(context, e);
                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();
                    }
                });
    }

    /**
     * Sends the line ID together with the lineName already taken from et_name in onClick, the
     * validated address and the current connectType; success sets save and may close the screen.
     */
    private void save(String address) {
        HttpUtil.request().UpdateLine(UserHelper.getToken(), UserHelper.getSid(), lineBean.getLineID(), lineName, address, connectType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult baseHttpResult) {
                        cancelLoading();
                        if (baseHttpResult.code == 0) {
                            //保存成功，三项都成功后退出
                            save = true;
                            isSuccess();
                        }
                        T.showShort(context, baseHttpResult.msg);


                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoading();
                        ErrorHelper.handle(context, e);
                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();
                    }
                });
    }

    /**
     * Closes only when all three requests have succeeded at least once. For example, after the
     * tv_dl and tv_gl instructions succeed, a later successful save finishes the activity, while
     * any earlier call just returns.
     */
    private void isSuccess() {
        if (dl && gl && save) {
            finish();
        }
    }

    /**
     * Spinner adapter that shows entries at 12sp in the text_black color, both in the closed
     * spinner and in its dropdown. As an inner class, its getResources calls resolve to the
     * enclosing activity.
     */
    public class TestArrayAdapter extends ArrayAdapter<String> {

        private Context mContext;
        private String[] mStringArray;

        public TestArrayAdapter(Context context, String[] strings) {

            super(context, android.R.layout.simple_spinner_item, strings);
            mContext = context;
            mStringArray = strings;
        }

        //修改spinner展开后的字体颜色
        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(mContext);
                // A recycled view is reused as it is; only its text and style are reset below.
                convertView = inflater.inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
            }

            // 此处text1是Spinner默认的用来显示文字的TextView
            TextView tv = (TextView) convertView
                    .findViewById(android.R.id.text1);
            // The text is read from the array given to the constructor, indexed by the adapter
            // position.
            tv.setText(mStringArray[position]);
            tv.setTextSize(12f);
            tv.setTextColor(getResources().getColor(R.color.text_black));
            return convertView;
        }

        //修改spinner选择后结果的字体颜色
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(mContext);
                // The closed spinner uses the app's spinner_item2 layout, which must contain a
                // TextView with the ID android.R.id.text1 for the lookup below to find it.
                convertView = inflater.inflate(R.layout.spinner_item2, parent, false);
            }

            // 此处text1是Spinner默认的用来显示文字的TextView
            TextView tv = (TextView) convertView
                    .findViewById(android.R.id.text1);
            tv.setText(mStringArray[position]);
            tv.setTextSize(12f);
            tv.setTextColor(getResources().getColor(R.color.text_black));
            return convertView;
        }

    }


}
