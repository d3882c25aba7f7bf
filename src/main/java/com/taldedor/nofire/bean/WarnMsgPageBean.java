/*
 * Paged result that adds a public NoticeList of WarnMsgBean entries to PageBean's fields.
 */
package com.taldedor.nofire.bean;

import com.taldedor.nofire.base.PageBean;

import java.util.List;

public class WarnMsgPageBean extends PageBean {
    public List<WarnMsgBean> NoticeList;

}
