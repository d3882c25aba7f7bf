/*
 * Paging cursor: setTotal turns a row total into a page count using pageRow, and getPageIndex
 * hands out the next page index, advancing a stored counter until the last page. afresh resets the
 * cursor for a new query.
 */
package com.android.business.entity;

import java.io.Serializable;

public class Pager implements Serializable {
    public static final int PAGE_INDEX_START_ONE = 0X01;

    private static final int DEFAULT_PAGE_ROW = 20;


    // 起始页码
    private int startPageIndex = 0;

    private int pageIndex;

    private int pageRow = 20;

    private int pageTotal;

    private int total;

    private int offset;

    public Pager() {

    }

    public Pager(int start) {
        this.startPageIndex = start;
        pageIndex = start;
    }

    public int getPageRow() {
        return pageRow;
    }

    public void setPageRow(int pageRow) {
        this.pageRow = pageRow;
    }

    public int getPageIndex() {
        // Each call advances pageIndex unless lastPage() holds. Example with start 0, pageRow 20
        // and setTotal(45): pageTotal is 3, so calls return 1, then 2, then 2 from then on.
        if (lastPage()) {
            return pageIndex;
        }
        return ++pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageTotal() {
        return pageTotal;
    }

    public int getStartPageIndex() {
        return startPageIndex;
    }

    public void setStartPageIndex(int startPageIndex) {
        this.startPageIndex = startPageIndex;
    }

    public void setPageTotal(int pageTotal) {
        this.pageTotal = pageTotal;
    }

    /**
     * Calls getPageIndex, so it advances the cursor too; with pageIndex 0 and three pages it
     * returns 1 × 20 = 20.
     */
    public int getAutoOffset() {
        return getPageIndex() * getPageRow();
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * True when total is 0, or when pageTotal equals pageIndex + 1 - startPageIndex.
     */
    public boolean lastPage() {
        if(total == 0){
            return true;
        }
        return pageTotal - (pageIndex + 1 - startPageIndex) == 0;
    }

    public boolean lastOffset() {
        if(total == 0){
            return true;
        }
        return total - offset == 0;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Uses the current pageRow, so setPageRow must come first; 40 rows give 2 pages and 41 give 3.
     * A total of 0 or less leaves pageTotal unchanged.
     */
    public void setTotal(int total) {
        if (total > 0) {
            int tmpResult = total % pageRow;
            // 有余数时多算一页
            setPageTotal(tmpResult > 0 ? (total / pageRow + 1) : (total / pageRow));
        }
        this.total = total;
    }
    /**
     * Puts pageIndex back to startPageIndex and zeroes the counts; pageRow is kept.
     */
    public void afresh() {
        this.pageIndex = startPageIndex;
        this.pageTotal = 0;
        this.total = 0;
        this.offset = 0;
    }
}
