package com.taldedor.nofire.constants;

import com.taldedor.nofire.bean.LoginBean;
import com.taldedor.nofire.bean.PushBean;
import com.taldedor.nofire.bean.RecommendDeviceBean;

/**
 * 全局常量与进程内共享的状态
 */
public class Constants {
    /**
     * 微信开放平台 AppID
     */
    public static final String APP_ID_WECHART = "YOUR_WECHAT_APP_ID";

    /**
     * 最近一条推送的自定义消息(JSON), 由 PushMessageReceiver 写入
     */
    public static String pushMsg;
    /**
     * 最近点开的通知
     */
    public static PushBean pushBean;
    /**
     * 推送是否已被主页处理
     */
    public static boolean hasSend = true;
    /**
     * 当前登录结果
     */
    public static LoginBean loginBean;
    /**
     * 首页推荐的燃气设备, 水带常识页跳转商品详情用
     */
    public static RecommendDeviceBean gasDeviceInfo;
    /**
     * 设备联动: 当前设备类型
     */
    public static String linkageDeviceType;
}
