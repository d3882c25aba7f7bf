/*
 * Shows a fixed list of five level-upgrade rows in a ListView: initUI builds the DeviceImproveBean
 * items in memory and hands them to ImproveDeviceAdapter, with no network call and nothing done in
 * init.
 */
package com.taldedor.nofire.fragment;

import android.widget.ListView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.adapter.ImproveDeviceAdapter;
import com.taldedor.nofire.bean.DeviceImproveBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 等级提升
 */

public class ImproveLevelFragment extends BaseFragment
{


	public ImproveLevelFragment()
	{
	}

	public static BaseFragment newInstance()
	{
		ImproveLevelFragment fragment = new ImproveLevelFragment();
		return fragment;
	}

	@Override
	public void init()
	{

	}

	@Override
	public void initUI()
	{
		ListView listView = rootView.findViewById(R.id.list_item);
		// A new list is built on each initUI call, so rows are never carried over from an earlier
		// call.
		List<DeviceImproveBean> list = new ArrayList<>();
		list.add(new DeviceImproveBean("000","分数20","等级三","0"));
		list.add(new DeviceImproveBean("000","分数50","等级一","0"));
		list.add(new DeviceImproveBean("000","分数10","等级二","1"));
		list.add(new DeviceImproveBean("000","分数70","等级三","1"));
		list.add(new DeviceImproveBean("000","分数100","等级四","1"));
		// getActivity() is the adapter's context, so this must run while the fragment is attached.
		listView.setAdapter(new ImproveDeviceAdapter(getActivity(),list));
	}

	@Override
	public int getLayoutID()
	{
		return R.layout.fragment_improve_level;
	}
	
}
