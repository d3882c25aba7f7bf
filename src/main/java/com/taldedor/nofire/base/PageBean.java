package com.taldedor.nofire.base;

/**
 * 用来保存我们list当前的一些状态的
 */
public class PageBean {
    /**
     * Plain counters; nothing here keeps totalPage consistent with totalCount and pageCount.
     */
    public int totalCount;// 记录数
    public int pageCount;//每页显示多少条
    public int currentPage;// 当前页
    public int totalPage;// 总页数
}
