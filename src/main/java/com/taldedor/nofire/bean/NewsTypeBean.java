/*
 * Read-only id and display-name pair for one news category.
 */
package com.taldedor.nofire.bean;

/**
 * 资讯分类
 */
public class NewsTypeBean {
    private String TypeID;
    private String TypeName;

    public String getTypeID() {
        return TypeID;
    }

    public String getTypeName() {
        return TypeName;
    }
}
