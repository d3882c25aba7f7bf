/*
 * Shows a dialog that lists the addresses stored in the local LitePal table, one row per address
 * area. Tapping a row passes the matching AddressBean to the SeleteAddress callback given to
 * newInstance and closes the dialog. Cancel only closes it. onStart anchors the window to the
 * bottom of the screen at full display width.
 */
package com.taldedor.nofire.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.base.BaseDialogFragment;
import com.taldedor.nofire.bean.AddressBean;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择地址：列出登录时保存在本地的用户地址，点击一项回调并关闭
 */
public class AddressDialogFragment extends BaseDialogFragment {
    /**
     * Set only through newInstance. As a plain field it is not restored if the system recreates
     * the fragment, and the click handler then skips the callback.
     */
    private SeleteAddress seleteAddress;

    public static AddressDialogFragment newInstance(SeleteAddress seleteAddress) {
        AddressDialogFragment fragment = new AddressDialogFragment();
        fragment.seleteAddress = seleteAddress;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_select_address, container, false);
        ListView listView = root.findViewById(R.id.lv_address);
        TextView tvEmpty = root.findViewById(R.id.tv_empty);
        // Read once when the view is built. names is filled in the same order, so a row position
        // indexes both lists.
        final List<AddressBean> addressBeans = LitePal.findAll(AddressBean.class);
        List<String> names = new ArrayList<>();
        for (AddressBean bean : addressBeans) {
            names.add(bean.getAddress_area());
        }
        // An empty table shows the empty hint in place of the list.
        tvEmpty.setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
        listView.setAdapter(new ArrayAdapter<>(getContext(), R.layout.item_select_address, R.id.tv_name, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (seleteAddress != null) {
                    seleteAddress.seleted(addressBeans.get(position));
                }
                // dismissAllowingStateLoss lets the dialog close even after the host's state has
                // been saved.
                dismissAllowingStateLoss();
            }
        });
        root.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        DisplayMetrics d = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(d);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // Bottom gravity and display width make the dialog span the screen edge to edge, and the
        // transparent background lets only the layout's own background show.
        p.gravity = Gravity.BOTTOM;
        p.width = d.widthPixels;
        dialogWindow.setAttributes(p);
    }

    public interface SeleteAddress {
        void seleted(AddressBean item);
    }
}
