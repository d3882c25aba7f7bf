/*
 * Mutable event payload built with setters. A new instance has add false and name null, so it
 * counts as a refresh-only event until add is set.
 */
package com.taldedor.nofire.eventbean;

/**
 * 描述：门锁用户事件；add 为 true 时 name 为要添加的用户名，否则仅刷新用户列表
 */
public class AddUserEvent {

    private boolean add;
    private String name;

    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
