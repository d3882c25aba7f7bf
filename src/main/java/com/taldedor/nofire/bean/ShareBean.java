/*
 * The outer class only groups DataBean, which holds one background image address. Unlike most
 * beans here, DataBean can be changed through a setter.
 */
package com.taldedor.nofire.bean;

/**
 * 推广卡片可选背景图
 */
public class ShareBean {

    public static class DataBean {
        private String img;

        public DataBean() {
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
