/*
 * Shows the current user's addresses as a list for the family safety assessment, or an empty
 * placeholder when there are none. onCreate builds the list with a thin divider decoration and
 * requests the user info, whose address list fills the adapter. onRestart repeats the request, so
 * the list reloads whenever the user returns to the screen. After each reply or error, one of the
 * list and the placeholder is visible and the other hidden.
 */
package com.taldedor.nofire.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.adapter.FamilySafetyTestListAdapter;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.bean.AddressBean2;
import com.taldedor.nofire.bean.UserInfo2;
import com.taldedor.nofire.helper.ErrorHelper;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：家庭安全评估
 */

public class FamilySafetyTestActivity extends BaseActivity {


    private RecyclerView recyclerView;
    private LinearLayout ll_empty;
    private FamilySafetyTestListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_safety_test_layout);
        initTitleBar("家庭风险评估", R.id.titlebar);
        initView();
        setData();
    }


    private void initView() {
        ll_empty = findViewById(R.id.ll_empty);
        recyclerView=findViewById(R.id.recyclerview);
        // Must run before getAddressList, because that request's reply writes into the adapter
        // created here.
        initRecycler();
        getAddressList();
    }


    private void initRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(context));
        adapter = new FamilySafetyTestListAdapter(this, new ArrayList<>(), R.layout.item_family_safety_test_address_content);
        recyclerView.setAdapter(adapter);
    }



    /**
     * Requests the user info. On code 0 with a non-empty address list, those addresses replace the
     * adapter's rows and the list is shown. A non-zero code or a null or empty list shows the
     * placeholder and a toast instead.
     */
    private void getAddressList() {
        showLoading();
        HttpUtil.request()
                .getUserInfo2(UserHelper.getToken(),UserHelper.getSid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<UserInfo2>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult<UserInfo2> baseHttpResult) {
                        cancelLoading();
                        if (baseHttpResult.code == 0&&baseHttpResult.getData().getAddresslist()!=null&&!baseHttpResult.getData().getAddresslist().isEmpty()) {
                            ll_empty.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            List<AddressBean2> addressBeans =baseHttpResult.getData().getAddresslist();
                            if (addressBeans!=null&&!addressBeans.isEmpty()){
                                adapter.clear();
                                adapter.addAll(addressBeans);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            ll_empty.setVisibility(View.VISIBLE);
                            showToast("暂无数据");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error also hides the list, so rows from an earlier load are not left
                        // on screen after a failed reload.
                        cancelLoading();
                        ErrorHelper.handle(context, e);
                        recyclerView.setVisibility(View.GONE);
                        ll_empty.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads each time the stopped activity comes back to the foreground, so the list follows
        // the latest server data.
        getAddressList();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    private void setData() {

    }


    /**
     * Reserves dividerHeight pixels below each row and paints a bar in that gap in the bg_gray
     * colour. The bar spans the recycler's width inside its left and right padding.
     */
    public class DividerItemDecoration extends RecyclerView.ItemDecoration {

        private Context mContext;
        private Paint mPaint;
        private int dividerHeight;

        public DividerItemDecoration(Context context){
            this.mContext = context;
            // The value is in pixels, not dp, so the line appears thinner on denser screens.
            this.dividerHeight = 2;
            mPaint = new Paint();
            mPaint.setColor(context.getResources().getColor(R.color.bg_gray));

        }


        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Reserving this space is what gives onDraw's bar room; without it the bar would be
            // drawn under the next row.
            outRect.bottom = dividerHeight;
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(c, parent, state);
            int childCount = parent.getChildCount();
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            // Stops at childCount - 1, so no bar is drawn under the last attached child, though
            // its gap is still reserved. For example, 5 attached rows get 4 bars.
            for (int i = 0; i < childCount - 1; i++) {
                View childAt = parent.getChildAt(i);
                int top = childAt.getBottom();
                int bottom = childAt.getBottom() + dividerHeight;
                c.drawRect(left,top,right,bottom,mPaint);
            }
        }

    }
}
