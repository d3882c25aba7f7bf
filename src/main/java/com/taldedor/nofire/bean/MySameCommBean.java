/*
 * Groups the people of one village and area, each a MyNewDangerBean, under public fields.
 */
package com.taldedor.nofire.bean;

import java.util.List;

public class MySameCommBean {
	public String VillageName;
	public String Area;
	public List<MyNewDangerBean> People;
}
