/*
 * Binds each notice entry to one RecyclerView row through the EasyRVAdapter base, which inflates
 * the layout ids given to the constructor and calls onBindData once per visible position.
 */
package com.taldedor.nofire.adapter.wisdomopen;

import android.app.Activity;

import com.taldedor.nofire.R;
import com.taldedor.nofire.bean.WisdomOpenNewsGroupBean;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class AlarmAdapter extends EasyRVAdapter<WisdomOpenNewsGroupBean.ListBean.NoticeListBean> {

    private Activity context;

    public AlarmAdapter(Activity context, List<WisdomOpenNewsGroupBean.ListBean.NoticeListBean> data, int... layoutId) {
        super(context, data, layoutId);
        this.context = context;
    }

    @Override
    protected void onBindData(EasyRVHolder viewHolder, int position, final WisdomOpenNewsGroupBean.ListBean.NoticeListBean bean) {

        // All three text views are set on every bind, so a recycled row never shows the previous
        // notice's text; note the content goes into tv_name and the title into tv_type.
        viewHolder.setText(R.id.tv_name, bean.getMsg_content());
        viewHolder.setText(R.id.tv_type, bean.getMsg_title());
        viewHolder.setText(R.id.tv_time, bean.getMsg_time());

    }
}
