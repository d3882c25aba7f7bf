/*
 * Keeps one process-wide MQTT session that receives a logged-in user's state, business and alarm
 * messages and forwards them to a registered callback. Callers set the environment and ids, then
 * call setSubscribeAlarm, which registers the three user topics with the server over HTTP and, the
 * first time only, sends a keepalive, fetches the broker address, connects and subscribes. Each
 * incoming payload is handed from the MQTT client thread to a dedicated handler thread, formatted
 * and split there, and the pieces are passed to the callback in arrival order. unSubscribe removes
 * the server registration and shuts the client down so a later start reconnects.
 */
package com.android.business.adapter.messageexp;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.android.business.adapter.DataAdapterDaErWenImpl;
import com.android.business.callback.IMessageCallback;
import com.android.business.client.RetrofitHelperProxy;
import com.android.business.entity.EnvironmentInfo;
import com.android.business.exception.BusinessException;
import com.talberel.autonet.dataadapterdaerwen.bean.EVOBRMGetMQConfigParam;
import com.talberel.autonet.dataadapterdaerwen.bean.EVOBRMGetMQConfigResp;
import com.talberel.autonet.dataadapterdaerwen.bean.EVOBRMHeartbeatParam;
import com.talberel.autonet.dataadapterdaerwen.bean.EVOECMSubscribMQInfoParam;
import com.talberel.autonet.dataadapterdaerwen.bean.EVOECMSubscribMQInfoResp;
import com.talberel.retrofitlib.api.ApiClient;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description : MQTT消息适配器</p>
 */
public class MessageAdapter {
    /**
     * The topic templates are filled with magicId then authorId; for magicId "m1" and authorId
     * "a7" this gives "mqtt/alarm/m1/a7".
     */
    private static final String MQTT_MESSAGE_TOPIC = "mqtt/alarm/%s/%s";
    private static final String MQTT_COMMON_TOPIC = "mqtt/business/%s/%s";
    private static final String MQTT_EVENT_TOPIC = "mqtt/state/%s/%s";
    private static final String TAG = "MessageAdapter";
    /**
     * The only message code the handler acts on; other codes are ignored.
     */
    private static final int MESSAGE_WHAT = 1;
    private IMessageCallback mCallback = null;
    /**
     * These three values are written into the subscription event beans as subscribeAll,
     * domainSubscribe and eventType flags.
     */
    private static final int UNSUBSCRIBE = 0;
    private static final int SUBSCRIBE_ALL = 1;
    private static final int SUBSCRIBE_DOMAIN = 2;
    private Handler messageHandler;
    private HandlerThread handlerThread;
    private MqttClient mqttClient;
    /**
     * True only after a connect and subscribe have succeeded; it stops a second client from being
     * built and tells unSubscribe whether there is a client to close.
     */
    private boolean mIsStart = false;
    private String mAuthorId;
    private String magicId;
    /**
     * Must be set through setEvnPara before starting or unsubscribing, because both read
     * sub-versions from it without a null check.
     */
    private EnvironmentInfo mEvnInfo = null;

    private static final String URI_SUBSCRIBE_MQ = "/evo-apigw/evo-event/%s/subscribe/mqinfo";
    private static final String URI_GET_CONFIG = "/evo-apigw/evo-event/%s/subscribe/mq-config";
    private static final String URI_GET_CONFIG_CERT = "/evo-apigw/evo-event/%s/subscribe/mq-config/cert";

    private static final String monitorType = "mq.mqtt";

    /**
     * Index i labels topic i in the subscription request, so this order must match the state,
     * business, alarm order of the topic array.
     */
    private static final String[] SUBSCRIBE_CATEGORY = {"state", "business", "alarm"};

    /**
     * Sent both in the keepalive and as the subscriber's subsystem type.
     */
    private static final int SUB_SYSTEM_TYPE = 3;

    private MessageAdapter() {
        initMessageHandler();
    }

    /**
     * Holder class: the adapter, and with it the handler thread, is created on the first
     * getInstance call.
     */
    static class Instance {
        static MessageAdapter instance = new MessageAdapter();
    }

    public static MessageAdapter getInstance() {
        return Instance.instance;
    }

    /**
     * 设置环境信息、当前登录用户magicId、登录用户authorId
     * @param evnInfo
     * @param magicId
     * @param authorId
     */
    public void setEvnPara(EnvironmentInfo evnInfo, String magicId, String authorId) {
        mEvnInfo = evnInfo;
        this.magicId = magicId;
        this.mAuthorId = authorId;
    }

    public void setMessageCallback(IMessageCallback callback) {
        this.mCallback = callback;
    }

    /**
     * 开启订阅报警消息服务
     * @param subscribeItem
     * @throws BusinessException
     */
    public void setSubscribeAlarm(boolean subscribeItem) throws BusinessException {
        // 设置是否订阅告警
        MessageFormat.setSubscribeAlarm(subscribeItem);
        // 开启订阅
        startMessageService(subscribeItem);
    }

    /**
     * Returns quietly when either id is null or empty, so nothing is registered or connected until
     * both are known.
     */
    private void startMessageService(boolean subscribeItem) throws BusinessException {
        if (TextUtils.isEmpty(magicId) || TextUtils.isEmpty(mAuthorId)) {
            return;
        }
        // 生成订阅的topic
        String[] subscribeTopic = {String.format(MQTT_EVENT_TOPIC, magicId, mAuthorId),
                String.format(MQTT_COMMON_TOPIC, magicId, mAuthorId),
                String.format(MQTT_MESSAGE_TOPIC, magicId, mAuthorId)};
        // The server-side registration runs on every call, even when already connected, so
        // changing the alarm flag updates it without reconnecting.
        subscribe(subscribeTopic, subscribeItem);
        // 已启动则不重复启动
        if (mIsStart) {
            return;
        }
        // 启动MQTT服务
        // 请求/evo-apigw/evo-brm/%s/user/keepalive保活
        String versionBrm = mEvnInfo.getSubVersion("evo-event");
        EVOBRMHeartbeatParam param = new EVOBRMHeartbeatParam(magicId, SUB_SYSTEM_TYPE);
        RetrofitHelperProxy.executeCall(
                DataAdapterDaErWenImpl.getInstance().getiMobileApi().eVOBRMHeartbeat(String.format("/evo-apigw/evo-brm/%s/user/keepalive", mEvnInfo.getSubVersion("evo-brm")), param));
        // 获取MQTT的scheme、ip、port  /evo-apigw/evo-event/%s/subscribe/mq-config
        EVOBRMGetMQConfigParam configParam = new EVOBRMGetMQConfigParam("");
        EVOBRMGetMQConfigResp configResponse = RetrofitHelperProxy.executeCall(
                DataAdapterDaErWenImpl.getInstance().getiMobileApi().eVOBRMGetMQConfig(String.format(URI_GET_CONFIG, versionBrm), configParam));
        // Throwing here happens before mIsStart is set, so the next call tries the full start
        // again.
        if (configResponse == null || configResponse.data == null || configResponse.data.serverURIs == null) {
            throw new BusinessException(12);
        }

        // TODO /evo-apigw/evo-event/%s/subscribe/mq-config/cert
        String mqttScheme = ApiClient.getInstance().getBaseUrl();

        String path = String.format(URI_GET_CONFIG_CERT, versionBrm);
        // 连接MQTT服务, 订阅的topic上收到的消息交给messageHandler
        try {
            // The client id "m1.a7" is the same string sent as the subscriber's magic and name,
            // and nothing is kept across restarts because persistence is in memory.
            mqttClient = new MqttClient(configResponse.data.serverURIs, magicId + "." + mAuthorId, new MemoryPersistence());
            mqttClient.setCallback(new MqttCallback() {
                @Override
                public void connectionLost(Throwable cause) {
                }

                @Override
                public void messageArrived(String topic, MqttMessage message) {
                    // Decoded as UTF-8 and posted to the handler thread, so formatting and the
                    // callback never run on the MQTT client's thread.
                    messageHandler.obtainMessage(MESSAGE_WHAT, new String(message.getPayload(), StandardCharsets.UTF_8)).sendToTarget();
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {
                }
            });
            // Connect must precede subscribe; either failure becomes a BusinessException.
            mqttClient.connect();
            mqttClient.subscribe(subscribeTopic);
        } catch (MqttException e) {
            throw new BusinessException(12);
        }

        mIsStart = true;
    }

    /**
     * Builds one monitor per topic, each with a single event bean, and posts them as one
     * subscription; only a null response counts as failure.
     */
    private void subscribe(String[] subscribeTopic, boolean subscribeItem) throws BusinessException {
        // 订阅消息
        String version = mEvnInfo.getSubVersion("evo-event");
        EVOECMSubscribMQInfoParam.SubsystemBean subsystemBean = new EVOECMSubscribMQInfoParam.SubsystemBean();
        subsystemBean.magic = magicId + "." + mAuthorId;
        subsystemBean.name = magicId + "." + mAuthorId;
        subsystemBean.subsystemType = SUB_SYSTEM_TYPE;
        List<EVOECMSubscribMQInfoParam.ParamBean.MonitorsBean> monitorsBeanList = new ArrayList<>();
        EVOECMSubscribMQInfoParam.ParamBean.MonitorsBean[] monitorsBeanArr = new EVOECMSubscribMQInfoParam.ParamBean.MonitorsBean[subscribeTopic.length];
        EVOECMSubscribMQInfoParam.ParamBean.MonitorsBean.EventsBean[] monitorsBeanEvents = new EVOECMSubscribMQInfoParam.ParamBean.MonitorsBean.EventsBean[subscribeTopic.length];
        for (int i = 0; i < subscribeTopic.length; i++) {
            monitorsBeanList.add(monitorsBeanArr[i] = new EVOECMSubscribMQInfoParam.ParamBean.MonitorsBean());
            monitorsBeanEvents[i] = new EVOECMSubscribMQInfoParam.ParamBean.MonitorsBean.EventsBean();
            monitorsBeanArr[i].monitor = subscribeTopic[i];
            monitorsBeanArr[i].monitorType = monitorType;
            monitorsBeanEvents[i].category = SUBSCRIBE_CATEGORY[i];
            monitorsBeanEvents[i].domainSubscribe = SUBSCRIBE_DOMAIN;
            // Only the third entry, the alarm topic, gets an eventType. For example, with
            // subscribeItem false it gets subscribeAll 0, while the state and business entries
            // always get 1.
            if (i == 2) {
                monitorsBeanEvents[i].eventType = SUBSCRIBE_DOMAIN;
            }
            if (i == 2 && !subscribeItem) {
                monitorsBeanEvents[i].subscribeAll = UNSUBSCRIBE;
            } else {
                monitorsBeanEvents[i].subscribeAll = SUBSCRIBE_ALL;
            }
            monitorsBeanArr[i].events = new ArrayList<>();
            monitorsBeanArr[i].events.add(monitorsBeanEvents[i]);
        }

        EVOECMSubscribMQInfoParam.ParamBean paramBean = new EVOECMSubscribMQInfoParam.ParamBean(monitorsBeanList, subsystemBean);
        EVOECMSubscribMQInfoParam param = new EVOECMSubscribMQInfoParam(paramBean);
        EVOECMSubscribMQInfoResp subscribeResponse = RetrofitHelperProxy.executeCall(
                DataAdapterDaErWenImpl.getInstance().getiMobileApi().eVOECMSubscribMQInfo(String.format(URI_SUBSCRIBE_MQ, version), param));
        if (subscribeResponse == null) {
            throw new BusinessException(12);
        }
    }

    /**
     * 取消订阅
     */
    public void unSubscribe() {
        // Only null ids stop the call; empty ids still go on to the unsubscribe request.
        if (magicId == null || mAuthorId == null)
            return;
        // 取消订阅
        String version = mEvnInfo.getSubVersion("evo-event");
            // call取消订阅
            try {
                String subscriberId = magicId + "." + mAuthorId;
                // Tried even if no client was started; any error is printed and ignored so the
                // local shutdown below still runs.
                RetrofitHelperProxy.executeCall(
                        DataAdapterDaErWenImpl.getInstance().getiMobileApi().eVOECMUnSubscribMQInfo(String.format(URI_SUBSCRIBE_MQ, version), subscriberId));
            } catch (Exception e) {
                e.printStackTrace();
            }
        // 关闭服务
        if (mIsStart) {
            // Cleared before closing, so a later setSubscribeAlarm builds a fresh client even if
            // disconnect throws.
            mIsStart = false;
            // 确保后台先关闭服务
            try {
                mqttClient.disconnect();
                mqttClient.close();
            } catch (MqttException e) {
                e.printStackTrace();
            }
            try {
                // Blocks the calling thread for one second after the close.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs once from the private constructor; the "Message" thread is never quit here, so it lives
     * as long as the singleton.
     */
    private void initMessageHandler() {
        handlerThread = new HandlerThread("Message");
        handlerThread.start();
        messageHandler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Messages with another code or a null payload are skipped.
                if (msg.what == MESSAGE_WHAT && msg.obj != null) {
                    String messageStr = (String) msg.obj;
                    dealMessage(messageStr);
                }
            }
        };
    }

    /**
     * With no callback registered, incoming messages are dropped without being formatted.
     */
    private void dealMessage(String message) {
        if (mCallback != null) {
            // 格式化处理消息数据
            String data = MessageFormat.format(message);
            if (!TextUtils.isEmpty(data)) {
                // Splits on the literal separator "|***|", so "x|***|y" produces two callbacks,
                // "x" then "y".
                String[] messages = data.split("\\|\\*\\*\\*\\|");
                for (String str : messages) {
                    mCallback.callback(str);
                }
            }
        }
    }

    /**
     * Changes only the id; topics and the client id pick it up at the next start, not on a running
     * connection.
     */
    public void setMagicId(String magicId) {
        this.magicId = magicId;
    }
}
