/*
 * Binds UserInfo rows to a recycler list, showing a display name and a phone number. Tapping a
 * row's edit icon hands that row's item to a ChangePeopleInfo callback. The adapter keeps its own
 * reference to the list passed in, so callers can read it back through getAllAdata.
 */
package com.taldedor.nofire.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.taldedor.nofire.R;
import com.taldedor.nofire.bean.UserInfo;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class PeopleAdapter extends EasyRVAdapter<UserInfo> {
    private ChangePeopleInfo changePeopleInfo;

    /**
     * Returns the same list object the constructor received, not a copy, so changes made through
     * it change the adapter's data.
     */
    public List<UserInfo> getAllAdata() {
        return list;
    }

    private List<UserInfo> list;

    public PeopleAdapter(Context context, List<UserInfo> list, ChangePeopleInfo cha, int... layoutId) {
        super(context, list, layoutId);
        changePeopleInfo = cha;
        this.list = list;

    }

    @Override
    protected void onBindData(EasyRVHolder EasyRVHolder, int position, final UserInfo item) {

        // The name falls back in order: remark, then user name, then phone. For example, an empty
        // remark with a non-empty user name shows the user name.
        if (!TextUtils.isEmpty(item.getUser_remark())) {
            EasyRVHolder.setText(R.id.tv_name, item.getUser_remark());
        } else if (!TextUtils.isEmpty(item.getUser_name())) {
            EasyRVHolder.setText(R.id.tv_name, item.getUser_name());
        } else {
            EasyRVHolder.setText(R.id.tv_name, item.getPhone_number());
        }
        EasyRVHolder.setText(R.id.tv_phone, item.getPhone_number());
        (EasyRVHolder).setOnClickListener(R.id.img_edit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item captured when this row was bound is passed on, so the callback always
                // gets this row's UserInfo.
                changePeopleInfo.change(item);
            }
        });
    }

    public interface ChangePeopleInfo {
        void change(UserInfo userInfo);
    }


}
