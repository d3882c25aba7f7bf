/*
 * Paged result that adds a public list of WisdomOpenNewsBean entries to PageBean's fields.
 */
package com.taldedor.nofire.bean;

import com.taldedor.nofire.base.PageBean;

import java.util.List;

public class WisdomOpenNewsPageBean extends PageBean {
    public List<WisdomOpenNewsBean> openNewsBeanList;
}
