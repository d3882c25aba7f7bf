/*
 * Lets the user add a new address or edit or delete an existing one, validating the form and
 * sending it to the server through HttpUtil. Picking a province, city and district in
 * PickAddressActivity loads that district's streets. Picking a street from the street dropdown
 * loads its communities. Both dropdowns filter the loaded lists locally. After a successful save
 * or delete, getAddressList reloads the user's addresses, replaces the LitePal AddressBean table,
 * posts an AddressEvent and finishes the activity. Edit mode is chosen by whether the launching
 * intent carried an AddressBean with a non-empty address id.
 */
package com.taldedor.nofire.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.bean.AddressBean;
import com.taldedor.nofire.bean.StreetAreaBean;
import com.taldedor.nofire.bean.UserInfo;
import com.taldedor.nofire.eventbean.AddressEvent;
import com.taldedor.nofire.eventbean.DeleteAddressEvent;
import com.taldedor.nofire.helper.ErrorHelper;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.nofire.util.CommonUtils;
import com.taldedor.nofire.util.PrefUtils;
import com.taldedor.nofire.util.T;
import com.taldedor.nofire.widget.TitleBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

/**
 * Shared mutable state (the selected ids, the loaded street and community lists and
 * livingRoomCount) is read and written only from the UI thread, because every request observes on
 * the Android main thread.
 */
public class AddAddressActivity extends BaseActivity {

    public static final String TAG = "AddAddressActivity";

    /**
     * Intent extra key under which the two-argument startActivity stores the AddressBean and
     * onCreate reads it back.
     */
    private static final String CODE_START_ADDADDRESS_ACTIVITY = "MyInfoAddressBean";

    /**
     * Passed to getStreetAreaList so its callback knows whether the response fills the street list
     * (TAG_STREET) or the community list (TAG_AREA).
     */
    private static final String TAG_STREET = "TagStreet";
    private static final String TAG_AREA = "TagArea";

    private static final int REQUEST_CODE_QCODE = 0x25b;
    /**
     * Request code for PickAddressActivity, matched in onActivityResult.
     */
    public static final int REQUEST_CODE_ADDRESS = 0x139;
    /**
     * Read from preferences in initView and used after a save as part of a preference key.
     */
    private String userNumber;

    private Spinner spinner_livingroom;
    private TextView et_cur_area;
    private ImageView img_select_area;
    private AutoCompleteTextView et_name, et_street;
    private EditText et_detailAddress, et_alias;
    private Button bt_submit;

    /**
     * Full street list from the last TAG_STREET response. The whole reference is replaced on each
     * response, and the street filter reads this field each time it runs, so it always searches
     * the newest list.
     */
    private List<StreetAreaBean> mSearchDataBaseList = new ArrayList<>();//街道数据库集合
    /**
     * Backing list of the street dropdown adapter. The adapter holds this same object and its
     * publishResults clears and refills it in place.
     */
    private List<StreetAreaBean> mSearchResultList = new ArrayList<>();
    /**
     * Full community list from the last TAG_AREA response, replaced wholesale like the street
     * list.
     */
    private List<StreetAreaBean> mSearchNameDataBaseList = new ArrayList<>();//小区数据库集合
    /**
     * Backing list shared with the community dropdown adapter and refilled in place by its filter.
     */
    private List<StreetAreaBean> mSearchNameResultList = new ArrayList<>();

    /**
     * Number of living rooms, 1-based: spinner position i sets it to i + 1, so the first entry
     * gives 1.
     */
    private int livingRoomCount = 1;

    private MyAutoCompleteTvAdapter mAutoCompleteTvAdapter;
    private MyNameAutoCompleteTvAdapter myNameAutoCompleteTvAdapter;

    /**
     * Bean passed in by the caller. It is null in add mode, and initView reads it only when
     * addressId is non-empty.
     */
    private AddressBean addressBean;
    private String addressId;
    /**
     * Each of these ids stays null until it is set from the bean, from the area picker or from a
     * dropdown choice, and it is sent as-is in uploadData.
     */
    private String streetId = null;//街道id
    private String areaId = null;//小区id
    private String province_city_area_id = null;//当前区域

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, AddAddressActivity.class));
    }

    /**
     * Opens the screen in edit mode: the bean must be Serializable to travel as an extra and must
     * carry an address id for edit mode to apply.
     */
    public static void startActivity(Context context, AddressBean addressBean) {
        context.startActivity(
                new Intent(context, AddAddressActivity.class)
                        .putExtra(CODE_START_ADDADDRESS_ACTIVITY, addressBean));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);

        // Null when the screen was opened through the no-argument startActivity, which leaves all
        // ids null and the form empty.
        addressBean = (AddressBean) getIntent().getSerializableExtra(CODE_START_ADDADDRESS_ACTIVITY);

        if (addressBean != null) {
            addressId = addressBean.getAddress_id();
            province_city_area_id = addressBean.getCTID();//当前区域
            streetId = addressBean.getStreetID();//街道id
            areaId = addressBean.getCommunityID();//小区id
        }

        // initView needs the ids above already set, since it uses addressId to pick the mode and
        // province_city_area_id to load streets.
        initView();
    }

    private void initView() {
        initTitleBar("我的地址", R.id.titlebar);
        // Defaults to an empty string when no user number was stored.
        userNumber = PrefUtils.getPrefString(context, "UserNumber", "");

        spinner_livingroom = (Spinner) findViewById(R.id.spinner_livingroom);
        et_cur_area = findViewById(R.id.et_cur_area);
        img_select_area = findViewById(R.id.img_select_area);
        et_name = findViewById(R.id.et_name);
        et_street = findViewById(R.id.et_street);
        et_detailAddress = findViewById(R.id.et_detailAddress);
        et_alias = findViewById(R.id.et_alias);
        bt_submit = findViewById(R.id.bt_submit);
        bt_submit.setOnClickListener(onClickListener);
        img_select_area.setOnClickListener(onClickListener);

        //spinner
        String[] somedata = getResources().getStringArray(R.array.livingroom_array);
        // Spinner entries come from a string array resource. Position 0 is the first entry, which
        // maps to livingRoomCount 1.
        TestArrayAdapter typeArrayAdapter = new TestArrayAdapter(this, somedata);
        spinner_livingroom.setAdapter(typeArrayAdapter);

        // Edit mode: the button is relabelled, a delete action is added to the title bar and the
        // form is filled from the bean.
        if (!TextUtils.isEmpty(addressId)) {
            bt_submit.setText("修改");
            titlebar.addAction(new TitleBar.TextAction("删除") {
                @Override
                public void performAction(View view) {
                    showdelAddressDialog();
                }
            });

            // Province, city and district are joined with single spaces because uploadData later
            // splits this text on spaces and requires exactly three parts.
            et_cur_area.setText(addressBean.getProvince() + " " + addressBean.getCity() + " " + addressBean.getArea());
            et_name.setText(addressBean.getAddress_community());
            et_street.setText(addressBean.getStreetName());
            et_alias.setText(addressBean.getAddress_Name());
            try {
                // A non-numeric house_square throws and the empty catch keeps the default of 1. A
                // value of 3 selects spinner position 2. Values above 5 leave the spinner unmoved,
                // though livingRoomCount still holds the parsed number.
                livingRoomCount = Integer.parseInt(addressBean.getHouse_square());
                if (livingRoomCount <= 5) {
                    spinner_livingroom.setSelection(Integer.parseInt(addressBean.getHouse_square()) - 1, true);
                }
            } catch (Exception e) {
            }
            // Recover the free-text part by removing, in turn, the first match of province, city,
            // area, community and street. Each name is matched as literal text.
            // For example, "PCDSN3-201" with province P, city C, area D, street S and community N
            // leaves "3-201", since uploadData built it as area + street + community + detail.
            String address_area = addressBean.getAddress_area();
            if (!TextUtils.isEmpty(addressBean.getProvince()))
                address_area = address_area.replaceFirst(Pattern.quote(addressBean.getProvince()), "");
            if (!TextUtils.isEmpty(addressBean.getCity()))
                address_area = address_area.replaceFirst(Pattern.quote(addressBean.getCity()), "");
            if (!TextUtils.isEmpty(addressBean.getArea()))
                address_area = address_area.replaceFirst(Pattern.quote(addressBean.getArea()), "");
            if (!TextUtils.isEmpty(addressBean.getAddress_community()))
                address_area = address_area.replaceFirst(Pattern.quote(addressBean.getAddress_community()), "");
            if (!TextUtils.isEmpty(addressBean.getStreetName()))
                address_area = address_area.replaceFirst(Pattern.quote(addressBean.getStreetName()), "");
            // The empty-string prefix turns a null result into the text "null" rather than passing
            // null to setText.
            et_detailAddress.setText("" + address_area);

        }

        spinner_livingroom.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Keeps livingRoomCount in step with the spinner. This listener is attached after
                // any edit-mode setSelection above, so a selection event raised by that call may
                // also update the count.
                livingRoomCount = i + 1;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        //街道autocompletetv
        mAutoCompleteTvAdapter = new MyAutoCompleteTvAdapter(getApplicationContext(), mSearchResultList);
        // The adapter wraps mSearchResultList, so filtering refills that list and the dropdown
        // shows its current contents.
        et_street.setAdapter(mAutoCompleteTvAdapter);
        et_street.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Adapter listAdapter = parent.getAdapter();
                StreetAreaBean data = (StreetAreaBean) listAdapter.getItem(position);
                // The street id comes from the chosen item, not from typed text. Typing a street
                // name without picking it leaves streetId as it was.
                AddAddressActivity.this.streetId = data.ID;
                // Loads the communities whose parent is the chosen street, filling
                // mSearchNameDataBaseList for the community dropdown.
                getStreetAreaList(TAG_AREA, data.ID, "");
            }
        });
        et_street.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                AutoCompleteTextView textView = (AutoCompleteTextView) v;
                // Opens the dropdown on focus only while the field is empty, so the user can
                // browse streets before typing.
                if (hasFocus) {
                    if (TextUtils.isEmpty(et_street.getText().toString())) {
                        textView.showDropDown();
                    }
                }
            }
        });

        //小区
        myNameAutoCompleteTvAdapter = new MyNameAutoCompleteTvAdapter(context, mSearchNameResultList);
        et_name.setAdapter(myNameAutoCompleteTvAdapter);
        et_name.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Adapter listAdapter = parent.getAdapter();
                StreetAreaBean data = (StreetAreaBean) listAdapter.getItem(position);
                // Only picking an item sets areaId. A typed community name is still sent, with
                // whatever areaId was last set.
                areaId = data.ID;
            }
        });
        et_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                AutoCompleteTextView textView = (AutoCompleteTextView) v;
                if (hasFocus) {
                    if (TextUtils.isEmpty(et_name.getText().toString())) {
                        textView.showDropDown();
                    }
                }
            }
        });

        //街道，小区数据
        if (!TextUtils.isEmpty(province_city_area_id)) {
            // When the area is known up front (edit mode), only the street list is loaded here.
            // The community list is filled once a street is picked from the dropdown.
            getStreetAreaList(TAG_STREET, province_city_area_id, "");
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker can return a null Intent, which would otherwise fail on
        // getStringExtra below.
        if (data == null)
            return;
        if (requestCode == REQUEST_CODE_ADDRESS) {
            if (resultCode == RESULT_OK) {
                String address = data.getStringExtra("address");
                province_city_area_id = data.getStringExtra("DistrictCode");
                et_cur_area.setText(address);//省市区
                // A district code such as "86XYZ" becomes "XYZ". Codes without that prefix are
                // kept unchanged.
                if (province_city_area_id.startsWith("86")) {
                    province_city_area_id = province_city_area_id.substring(2);//区的id
                }
                // The old street and community texts and ids belong to the previous area, so they
                // are cleared before the new area's streets are fetched.
                et_street.setText("");//街道
                et_name.setText("");//小区
                streetId = null;
                areaId = null;
                // Fetches the streets of the newly chosen district into mSearchDataBaseList.
                getStreetAreaList(TAG_STREET, province_city_area_id, "");
            }
        }
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // One listener serves both views. The view id chooses between submitting the form and
            // opening the area picker.
            switch (view.getId()) {
                case R.id.bt_submit:
                    uploadData();
                    break;
                case R.id.img_select_area:
                    startActivityForResult(new Intent(context, PickAddressActivity.class), REQUEST_CODE_ADDRESS);
                    break;
            }
        }
    };

    /**
     * 上传
     */
    private void uploadData() {

        // The area text is not trimmed, because its spaces are needed by the three-part split
        // check below.
        String cur_area = et_cur_area.getText().toString();
        String community_name = et_name.getText().toString().trim();
        String streetName = et_street.getText().toString().trim();
        String address_name = et_alias.getText().toString().trim();
        String detailAddress = et_detailAddress.getText().toString().trim();
        // Checks run in a fixed order and stop at the first failure, so only one toast is shown
        // per tap.
        if (TextUtils.isEmpty(cur_area)) {
            CommonUtils.showToastShort(this, "请选择当前区域");
            return;
        } else if (TextUtils.isEmpty(streetName)) {
            CommonUtils.showToastShort(this, "请输入街道名称");
            return;
        } else if (TextUtils.isEmpty(community_name)) {
            CommonUtils.showToastShort(this, "请输入小区名称");
            return;
        } else if (TextUtils.isEmpty(address_name)) {
            CommonUtils.showToastShort(this, "请输入地址昵称");
            return;
        } else if (livingRoomCount == 0) {
            CommonUtils.showToastShort(this, "请选择房屋布局");
            return;
        } else if (TextUtils.isEmpty(detailAddress)) {
            CommonUtils.showToastShort(this, "请输入详细地址");
            return;
        } else if (!cur_area.contains(" ") || cur_area.split(" ").length != 3) {
            T.showShort(context, "请选择省市区县");
            return;
        }
        //多少居室
        String livingRoomCountStr = "" + livingRoomCount;

        String[] split = cur_area.split(" ");
        // "P C D" with street S, community N and detail 3-201 yields "PCDSN3-201", which is the
        // string that initView later strips back down to the detail.
        String address = cur_area.replace(" ", "") + streetName + community_name + detailAddress;//地址详情

        showLoading();
        // In add mode addressId is null, and it is sent alongside the three area names, the
        // district id and the street and community ids and names.
        HttpUtil.request().addOrAlterAddress(UserHelper.getToken(), UserHelper.getSid(),
                address, community_name, livingRoomCountStr, addressId,
                split[0], split[1], split[2], province_city_area_id,
                streetId, streetName, areaId, address_name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult baseHttpResult) {
                        cancelLoading();
                        // Only code 0 counts as success. It resets the preference flag keyed by
                        // user number plus community name, then reloads addresses, which finishes
                        // the screen. On any other code the screen stays open.
                        if (baseHttpResult.code == 0) {
                            PrefUtils.setPrefBoolean(context,
                                    userNumber + community_name, false);
                            getAddressList();
                            T.showShort(context, "处理成功");
                        } else {
                            T.showShort(context, "处理失败");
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

    /**
     * 显示删除地址的Dialog
     */
    private void showdelAddressDialog() {
        // Confirming runs the delete request. Cancelling only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定删除此地址?");
        builder.setTitle("提示");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteAddressRequest();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.create().show();
    }

    /**
     * 删除地址的请求
     */
    private void deleteAddressRequest() {
        showLoading();
        // Used only in edit mode, where the delete action exists, so addressId is set.
        HttpUtil.request().deleteMyAddress(UserHelper.getToken(), UserHelper.getSid(), addressId)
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
                            // Listeners get the deleted id before the address list reload below
                            // posts its own AddressEvent.
                            EventBus.getDefault().post(new DeleteAddressEvent(addressId));
                            getAddressList();
                            T.showShort(AddAddressActivity.this.context, "删除成功");

                        } else {
                            // On failure the server's own message is shown, unlike uploadData,
                            // which shows a fixed text.
                            T.showShort(AddAddressActivity.this.context, baseHttpResult.msg);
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
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * 获取地址表
     */
    private void getAddressList() {
        showLoading();
        // Reloads the user's info to get the current address list after a change. Whichever way
        // the request ends, onError or onComplete finishes the activity.
        HttpUtil.request().getUserInfo(UserHelper.getToken(), UserHelper.getSid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<UserInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult<UserInfo> baseHttpResult) {
                        cancelLoading();
                        if (baseHttpResult.code == 0) {
                            if (baseHttpResult.data != null && baseHttpResult.data.getAddresslist() != null) {
                                // The local table is wiped and rebuilt only when the response
                                // carries a non-null list, so a failed or empty response leaves
                                // the stored addresses untouched.
                                LitePal.deleteAll(AddressBean.class);
                                LitePal.saveAll(baseHttpResult.data.getAddresslist());
                                // The event is posted after saveAll, so subscribers that read
                                // LitePal see the new rows.
                                EventBus.getDefault().post(new AddressEvent());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoading();
                        ErrorHelper.handle(context, e);

                        // Finishes even on a network error, because the save or delete itself
                        // already succeeded before this reload ran.
                        finish();
                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();
                        finish();
                    }
                });

    }

    /**
     * 获取街道或小区名称 index
     */
    private void getStreetAreaList(final String index, String pariId, String name) {
        // The third argument is a name and is always passed as an empty string. The parent id is a
        // district id for TAG_STREET and a street id for TAG_AREA.
        HttpUtil.request().getStreetAreaList(UserHelper.getToken(), UserHelper.getSid(), pariId, name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<List<StreetAreaBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult<List<StreetAreaBean>> baseHttpResult) {
                        // On success, the data list replaces the matching full list by reference.
                        // The dropdown's visible list changes only the next time its filter runs.
                        if (baseHttpResult.getCode() == 0) {
                            if (index.equals(TAG_STREET)) {
                                mSearchDataBaseList = baseHttpResult.getData();
                            } else if (index.equals(TAG_AREA)) {
                                mSearchNameDataBaseList = baseHttpResult.getData();
                            }

                        } else {
                            // No error path clears the previous list, so the old streets or
                            // communities stay searchable after a failed reload.
                            showToast("处理失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorHelper.handle(context, e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 输入框下拉适配器
     */
    class MyAutoCompleteTvAdapter extends BaseAdapter implements Filterable {

        private Context context;
        private List<StreetAreaBean> list = new ArrayList<>();

        /**
         * The list passed in is kept by reference (mSearchResultList), not copied, so the activity
         * and adapter share it.
         */
        private MyAutoCompleteTvAdapter(Context context,
                                        List<StreetAreaBean> list) {
            super();
            this.context = context;
            this.list = list;
        }

        @Override
        public Filter getFilter() {
            Filter filter = new Filter() {
                @Override
                public CharSequence convertResultToString(Object resultValue) {
                    return super.convertResultToString(resultValue);
                }

                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults filterResults = new FilterResults();
                    // An empty or null constraint returns the full street list, so focusing an
                    // empty field shows every street.
                    if (constraint != null && constraint.length() != 0) {
                        List<StreetAreaBean> mListSearchData = new ArrayList<>();

                        for (StreetAreaBean Name : mSearchDataBaseList) {
                            int strLen = constraint.length();
                            Log.i("StrLength", strLen + "");
                            int n = 0;
                            for (int i = 0; i < strLen; i++) {
                                // An item matches when every character of the constraint occurs
                                // somewhere in its name, in any order. The loop stops at the first
                                // missing character. For example, "ab" matches "bar" (n = 2),
                                // while for "cd" with no 'c' the loop stops at n = 0 and the item
                                // is skipped.
                                if (Name.Name.contains(String.valueOf(constraint.charAt(i)))) {
                                    n++;
                                } else {
                                    break;
                                }
                            }
                            // Repeated characters are each checked only for presence, so "aa"
                            // matches any name containing a single 'a'.
                            if (n == strLen) {
                                mListSearchData.add(Name);
                            }
                        }

                        filterResults.values = mListSearchData;
                        filterResults.count = mListSearchData.size();
                    } else {
                        filterResults.values = mSearchDataBaseList;
                        filterResults.count = mSearchDataBaseList.size();
                    }
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // On the UI thread the shared list is cleared and refilled from the results. A
                    // zero count only invalidates the views and leaves the list contents in place.
                    if (results != null && results.count > 0) {
                        list.clear();
                        list.addAll((List<StreetAreaBean>) results.values);
                        notifyDataSetChanged();
                    } else {
                        notifyDataSetInvalidated();
                    }
                }
            };
            return filter;
        }


        @Override
        public int getCount() {
            // Returns 0 for a null or empty list, so the dropdown shows nothing until a filter
            // pass fills it.
            return (list != null && list.size() > 0) ? list.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Items have no stable ids, so the position serves as the id.
            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            AddAddressActivity.MyAutoCompleteTvAdapter.TvViewHolder holder = null;
            if (convertView == null) {
                // Rows are inflated once and their TextView is cached in a tag holder, so recycled
                // rows skip findViewById.
                convertView = View.inflate(context, R.layout.item_autocompletetv_simple_dropdown, null);
                holder = new TvViewHolder();
                holder.tv = (TextView) convertView.findViewById(R.id.text1);
                convertView.setTag(holder);
            } else {
                holder = (TvViewHolder) convertView.getTag();
            }
            // Only the Name of each StreetAreaBean is shown. The ID is read by the activity's
            // item-click listener.
            holder.tv.setText(list.get(position).Name);
            return convertView;
        }

        class TvViewHolder {
            TextView tv;
        }

    }

    /**
     * 输入框下拉适配器
     */
    class MyNameAutoCompleteTvAdapter extends BaseAdapter implements Filterable {

        private Context context;
        private List<StreetAreaBean> list = new ArrayList<>();

        /**
         * Same scheme as the street adapter, but backed by mSearchResultList's counterpart
         * mSearchNameResultList and filtering mSearchNameDataBaseList.
         */
        private MyNameAutoCompleteTvAdapter(Context context,
                                            List<StreetAreaBean> list) {
            super();
            this.context = context;
            this.list = list;
        }

        @Override
        public Filter getFilter() {
            Filter filter = new Filter() {
                @Override
                public CharSequence convertResultToString(Object resultValue) {
                    return super.convertResultToString(resultValue);
                }

                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults filterResults = new FilterResults();
                    if (constraint != null && constraint.length() != 0) {
                        List<StreetAreaBean> mListSearchData = new ArrayList<>();

                        // Uses the same any-order, every-character containment test as the street
                        // filter, applied to the community list loaded for the chosen street.
                        for (StreetAreaBean Name : mSearchNameDataBaseList) {
                            int strLen = constraint.length();
                            Log.i("StrLength", strLen + "");
                            int n = 0;
                            for (int i = 0; i < strLen; i++) {
                                if (Name.Name.contains(String.valueOf(constraint.charAt(i)))) {
                                    n++;
                                } else {
                                    break;
                                }
                            }
                            if (n == strLen) {
                                mListSearchData.add(Name);
                            }
                        }

                        filterResults.values = mListSearchData;
                        filterResults.count = mListSearchData.size();
                    } else {
                        filterResults.values = mSearchNameDataBaseList;
                        filterResults.count = mSearchNameDataBaseList.size();
                    }
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // The empty-result case here also invalidates without clearing, matching the
                    // street adapter.
                    if (results != null && results.count > 0) {
                        list.clear();
                        list.addAll((List<StreetAreaBean>) results.values);
                        notifyDataSetChanged();
                    } else {
                        notifyDataSetInvalidated();
                    }
                }
            };
            return filter;
        }


        @Override
        public int getCount() {
            return (list != null && list.size() > 0) ? list.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            MyNameAutoCompleteTvAdapter.TvViewHolder holder = null;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_autocompletetv_simple_dropdown, null);
                holder = new MyNameAutoCompleteTvAdapter.TvViewHolder();
                holder.tv = (TextView) convertView.findViewById(R.id.text1);
                convertView.setTag(holder);
            } else {
                holder = (MyNameAutoCompleteTvAdapter.TvViewHolder) convertView.getTag();
            }
            holder.tv.setText(list.get(position).Name);
            return convertView;
        }

        class TvViewHolder {
            TextView tv;
        }
    }

    /**
     * Spinner adapter that draws both the closed view and the dropdown rows from the given string
     * array at 12 sp with the text_black colour.
     */
    public class TestArrayAdapter extends ArrayAdapter<String> {
        private Context mContext;
        private String[] mStringArray;

        public TestArrayAdapter(Context context, String[] stringArray) {
            // The base class is given the array too, so getCount and getItem come from
            // ArrayAdapter while the two view methods below set the text themselves.
            super(context, android.R.layout.simple_spinner_item, stringArray);
            mContext = context;
            mStringArray = stringArray;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {

            // Dropdown rows use the platform dropdown layout and are inflated only when no
            // recycled view is offered.
            if (null == convertView) {
                convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
            }

            TextView tv = (TextView) convertView.findViewById(android.R.id.text1);
            tv.setText(mStringArray[position]);
            tv.setTextSize(12);
            // Text size and colour are set on every bind, since a recycled row may come from any
            // position.
            tv.setTextColor(getResources().getColor(R.color.text_black));

            return convertView;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (null == convertView) {
                // The closed spinner uses the app's own spinner_item2 layout, which must contain a
                // TextView with the id android.R.id.text1 for the lookup below to succeed.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.spinner_item2, parent, false);
            }

            TextView tv = (TextView) convertView.findViewById(android.R.id.text1);
            tv.setText(mStringArray[position]);
            tv.setTextSize(12);
            tv.setTextColor(getResources().getColor(R.color.text_black));
            return convertView;
        }
    }

}
