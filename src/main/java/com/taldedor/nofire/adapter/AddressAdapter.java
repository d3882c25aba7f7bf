/*
 * Binds saved addresses into list rows, splitting each into a region line and the remaining street
 * part, with an edit icon that opens AddAddressActivity for that address.
 */
package com.taldedor.nofire.adapter;

import android.content.Context;
import android.view.View;

import com.taldedor.nofire.R;
import com.taldedor.nofire.activity.AddAddressActivity;
import com.taldedor.nofire.bean.AddressBean;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class AddressAdapter extends EasyRVAdapter<AddressBean> {

  private Context context;

  public AddressAdapter(Context context, List<AddressBean> dataSet, int... layoutIds) {
    super(context, dataSet, layoutIds);
    this.context = context;
  }

  @Override
  protected void onBindData(EasyRVHolder viewHolder, int position,
      final AddressBean item) {
    // Province, city and area are joined with no separator; for example, "A", "B" and "C" give
    // "ABC". replace then removes every occurrence of that text from the full address, so "ABC
    // Road 1" is shown as " Road 1".
    String address2 = item.getProvince() + item.getCity() + item.getArea();
    viewHolder.setText(R.id.address2, address2);
    viewHolder.setText(R.id.address, item.getAddress_area().replace(address2, ""));

    viewHolder.setOnClickListener(R.id.img_edit, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        AddAddressActivity.startActivity(context, item);
      }
    });
  }
}
