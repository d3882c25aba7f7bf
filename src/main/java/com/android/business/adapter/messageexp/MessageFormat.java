/*
 * Converts server push messages, JSON strings carrying a method name and an info object, into JSON
 * strings tagged with a numeric cmd code from PushMessageCode. format parses the message, picks a
 * converter by method (a legacy "vms." name and a dotted name of the same event map to one
 * converter), and returns its output, or null when the message is unparseable, unhandled or
 * dropped. Converters either add cmd to the received info object in place, or build a fresh object
 * that copies selected fields under new key names. One static flag, set through setSubscribeAlarm
 * and read by format, decides whether alarm messages pass; notifyUserOffline instead acts on the
 * HeartBeatImp singleton and yields no output.
 */
package com.android.business.adapter.messageexp;

import android.text.TextUtils;

import com.android.business.adapter.userexp.HeartBeatImp;
import com.android.business.common.PushMessageCode;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageFormat {
    public static final String NOTIFY_notifyUserOnlineStatus_EVO = "user.offline";// 用户登录结果通过

    public static final String NOTIFY_notifyUserOnlineStatus = "vms.notifyUserOnlineStatus"; // 用户登录结果通过

    public static final String NOTIFY_addUser = "vms.addUser"; // 添加用户

    public static final String NOTIFY_addUser_EVO = "user.add"; // 添加用户

    public static final String NOTIFY_deleteUser = "vms.deleteUser";// 删除用户

    public static final String NOTIFY_deleteUser_EVO = "user.delete";// 删除用户

    /**
     * Holds the same value as NOTIFY_notifyUserOnlineStatus_EVO, so the single "user.offline" case
     * in format covers both names and routes them to notifyUserOffline.
     */
    public static final String NOTIFY_USER_OFFLINE = "user.offline";// 用户被移除登录列表

    public static final String NOTIFY_notifyUserPassword = "vms.notifyUserPassword";// 修改密码

    public static final String NOTIFY_notifyUserState = "vms.notifyUserState";// 用户状态改变（启用/停用）

    public static final String NOTIFY_notifyUserOverDate = "vms.notifyUserOverDate";// 普通用户使用时效到期

    public static final String NOTIFY_notifyLockUser = "vms.notifyLockUser";// 用户被锁定

    public static final String NOTIFY_notifyUserRole = "vms.notifyUserRole";// 拥有或取消拥有指定角色

    public static final String NOTIFY_notifyDeviceStatus = "vms.notifyDeviceStatus";// 设备状态变更通知

    public static final String NOTIFY_notifyDeviceStatus_EVO = "node.status";// 设备状态变更通知

    public static final String NOTIFY_notifyDevChannelStatus = "vms.notifyDevChannelStatus";// 设备通道状态变更通知

    public static final String NOTIFY_notifyDevLocation = "vms.notifyDevLocation";// 设备地图位置变更通知

    public static final String NOTIFY_notifyBitmapInfo = "vms.notifyBitmapInfo";// 地图信息变更通知

    public static final String NOTIFY_notifyChannelVisibleArea = "vms.notifyChannelVisibleArea";// 通道在地图视图领域中可视区域变更通知

    public static final String NOTIFY_notifyPTZLockStatus = "vms.notifyPTZLockStatus";// 云台在锁定状态变更通知

    public static final String NOTIFY_notifyChnLocationDetail = "vms.notifyChnLocationDetail";// 地图位置标注变更

    public static final String NOTIFY_notifySyncTime = "vms.notifySyncTime";// 时间同步请求

    public static final String NOTIFY_addOrg = "vms.addOrg";// 增加组织通知

    public static final String NOTIFY_addOrg_EVO = "org.add";// 增加组织通知

    public static final String NOTIFY_deleteOrg = "vms.deleteOrg";// 删除组织通知

    public static final String NOTIFY_deleteOrg_EVO = "org.delete";// 删除组织通知

    public static final String NOTIFY_modifyOrg = "vms.modifyOrg";// 修改组织通知

    public static final String NOTIFY_modifyOrg_EVO = "org.update";// 修改组织通知

    public static final String NOTIFY_moveOrg = "vms.moveOrg";// 移动组织通知

    public static final String NOTIFY_moveOrg_EVO = "org.move";// 移动组织通知

    public static final String NOTIFY_addDev = "vms.addDev";// 添加设备通知

    public static final String NOTIFY_addDev_EVO = "device.add";// 添加设备通知

    public static final String NOTIFY_deleteDev = "vms.deleteDev";// 删除设备通知

    public static final String NOTIFY_deleteDev_EVO = "device.delete";// 删除设备通知

    public static final String NOTIFY_modifyDev = "vms.modifyDev";// 修改设备通知

    public static final String NOTIFY_modifyDev_EVO = "device.update";// 修改设备通知

    public static final String NOTIFY_moveDev = "vms.moveDev";// 移动设备通知

    public static final String NOTIFY_moveDev_EVO = "device.move";// 移动设备通知

    public static final String NOTIFY_ALARM_LINK_CHANGE_RECORD = "alarmLink.changeRecord";
    public static final String NOTIFY_DOOR_ACCESSRECORD = "vms.doorAccessRecord";

    public static final String NOTIFY_DOOR_ACCESSSTATUS = "vms.doorAccessStatus";

    public static final String NOTIFY_addCallLog = "vms.addCallLog";

    public static final String NOTIFY_LICENSE_EXPIRED = "vms.notifyLicenseExpired";

    public static final String NOTIFY_ALARM_HANDLE = "vms.handleAlarm";

    public static final String NOTIFY_ALARM_MESSAGE = "vms.alarm.msg";
    public static final String NOTIFY_ALARM_MESSAGE_EVO = "alarm.msg";

    public static final String NOTIFY_addRole_EVO = "role.add";
    public static final String NOTIFY_deleteRole_EVO = "role.delete";
    public static final String NOTIFY_updateRole_EVO = "role.update";
    public static final String NOTIFY_updateUSER_EVO = "user.update";

    //收藏操作通知
    public static final String NOTIFY_FAV_SHARE = "vms.collection.share";
    public static final String NOTIFY_FAV_DELETE = "vms.collection.delete";
    public static final String NOTIFY_FAV_DATA_UPDATE = "vms.collection.update";

    public static final String NOTIFY_ALARM_PICTURE = "vms.notifyAlarmPicture";
    public static final String NOTIFY_DEVICE_MEDIA_VK = "vms.notifyMediaVK";
    public static final String NOTIFY_FACE_INFO = "vms.notifyFaceInfo";

    public static final String NOTIFY_DOOR_GLOBAL_CONTROL_STATUS = "vms.doorGlobalControlStatus";
    public static final String NOTIFY_UPDATE_GLOBAL_CONTROL_CONFIG = "vms.updateGlobalControlConfig";
    public static final String NOTIFY_updatePersonType = "vms.updatePersonType";
    public static final String NOTIFY_updateCustomAlarmType = "vms.updateCustomAlarmType";

    public static final String NOTIFY_JIP_TASK_MESSAGE = "patrolRecord";

    public static final String NOTIFY_CHANGE_CLOUD_DB = "change.cloud.db";

    // 阵列分割符
    public static final String SPLIT_ARRAY_SYMBOL = "|***|";

    private static final int CMD_BASE = 100000;

    private static final int GROUP_BASE_LENGTH = 3;
    /**
     * Key under which the converters store the PushMessageCode value; converters that write the
     * literal "cmd" produce the same key.
     */
    private static final String JSON_CMD = "cmd";

    /**
     * Static, so one setting applies to every caller of format; it starts true, so alarm messages
     * pass until setSubscribeAlarm(false) is called.
     */
    private static boolean isSubscribeAlarmNotify = true;

    /**
     * A pushed message is {"method": one of the NOTIFY_ names, "info": {...}}; the converter of its
     * method gives the JSON with the cmd code. Alarms are dropped while their subscription is off.
     */
    public static String format(String value) {
        JSONObject info;
        String method;
        try {
            // Any parse failure lands in the catch and yields null, including text that is not a
            // JSON object or an "info" value that is not an object, since getJSONObject throws for
            // both.
            JSONObject message = new JSONObject(value);
            // optString gives "" when "method" is absent, which matches no case and falls through
            // to the default null.
            method = message.optString("method");
            // A missing info becomes an empty object, so the converters never receive null from
            // format; their own null checks matter only for direct callers.
            info = message.has("info") ? message.getJSONObject("info") : new JSONObject();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        // Methods with no case, such as "user.add" or "role.update", give null just like unknown
        // ones.
        switch (method) {
            case NOTIFY_ALARM_MESSAGE:
            case NOTIFY_ALARM_MESSAGE_EVO:
                // When alarms are unsubscribed, both alarm method names are dropped before any
                // conversion, with the same null result as an unknown method.
                return isSubscribeAlarmNotify ? getAlarmString(info) : null;
            case NOTIFY_ALARM_PICTURE:
                return getAlarmPictureString(info);
            case NOTIFY_ALARM_HANDLE:
                return notifyAlarmHandle(info);
            case NOTIFY_ALARM_LINK_CHANGE_RECORD:
                return getAlarmLinkRecord(info);
            case NOTIFY_DOOR_ACCESSRECORD:
                return getDoorAlarmString(info);
            case NOTIFY_DOOR_ACCESSSTATUS:
                return notifyDoorAccessStatus(info);
            case NOTIFY_DEVICE_MEDIA_VK:
                return getDeviceMediaVKString(info);
            case NOTIFY_LICENSE_EXPIRED:
                // The license event needs no payload, so info is not passed on.
                return notifyLicenseExpired();
            case NOTIFY_FACE_INFO:
                return notifyFaceInfo(info);
            case NOTIFY_addOrg:
            case NOTIFY_addOrg_EVO:
                return addOrg(info);
            case NOTIFY_modifyOrg:
            case NOTIFY_modifyOrg_EVO:
                return modifyOrg(info);
            case NOTIFY_deleteOrg:
            case NOTIFY_deleteOrg_EVO:
                return deleteOrg(info);
            case NOTIFY_moveOrg:
            case NOTIFY_moveOrg_EVO:
                return moveOrg(info);
            case NOTIFY_notifyDeviceStatus:
            case NOTIFY_notifyDeviceStatus_EVO:
                return notifyDeviceStatus(info);
            case NOTIFY_addDev:
            case NOTIFY_addDev_EVO:
                return addDev(info);
            case NOTIFY_modifyDev:
            case NOTIFY_modifyDev_EVO:
                return modifyDev(info);
            case NOTIFY_deleteDev:
            case NOTIFY_deleteDev_EVO:
                return deleteDev(info);
            case NOTIFY_moveDev:
            case NOTIFY_moveDev_EVO:
                return moveDev(info);
            case NOTIFY_notifyDevChannelStatus:
                return notifyDevChannelStatus(info);
            case NOTIFY_deleteUser:
            case NOTIFY_deleteUser_EVO:
                return deleteUser(info);
            case NOTIFY_notifyUserPassword:
                return notifyUserPassword(info);
            // Handled for its side effect on the heartbeat; notifyUserOffline returns null on
            // every path, so nothing is emitted.
            case NOTIFY_USER_OFFLINE:
                return notifyUserOffline(info);
            case NOTIFY_notifyUserOverDate:
                return notifyUserOverDate(info);
            case NOTIFY_notifyLockUser:
                return notifyLockUser(info);
            case NOTIFY_notifyUserRole:
                return notifyUserRole(info);
            case NOTIFY_DOOR_GLOBAL_CONTROL_STATUS:
                return notifyDoorGlobalControlStatus();
            case NOTIFY_UPDATE_GLOBAL_CONTROL_CONFIG:
                return notifyUpdateGlobalControlConfig();
            case NOTIFY_notifyBitmapInfo:
                return notifyUpdateBitmapInfo(info);
            case NOTIFY_updateCustomAlarmType:
                return notifyUpdateAlarmTypeChange(info);
            case NOTIFY_updatePersonType:
                return notifyUpdatePersonType(info);
            default:
                return null;
        }
    }

    private static String notifyChangeCloudDb(JSONObject jsonObject) {
        return null;
    }

    private static String notifyJipTaskMessage(JSONObject jsonObject) {
        return null;
    }

    /**
     * Adds the report-alarm cmd to the given object in place and returns all of it, so every
     * pushed field is kept and the caller's object is changed. If put fails, the error is only
     * printed and the object is still returned, possibly without cmd.
     */
    public static String getAlarmString(JSONObject jobj) {
        if (jobj == null) {
            return null;
        }

        try {
            jobj.put("cmd", PushMessageCode.DPSDK_CMD_REPORT_ALARM.getValue());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jobj.toString();

    }

    private static String addUser(JSONObject jsonObject) {
        return null;
    }

    /**
     * Wraps the whole payload under "content" next to cmd instead of merging it, so the payload
     * keeps its own keys even if one of them is named cmd. The caller supplies the code.
     */
    private static String notifyCallLog(JSONObject jobj, PushMessageCode messageCode) {
        try {
            JSONObject alarmJsonObject = new JSONObject();
            alarmJsonObject.put(JSON_CMD, messageCode.getValue());
            alarmJsonObject.put("content", jobj);
            return alarmJsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the payload text exactly as received and adds no cmd key.
     */
    public static String getAlarmLinkRecord(JSONObject jobj) {
        return jobj.toString();
    }

    /**
     * Builds a new object that renames alarmCode to alarmID, alarmDate to time and picture to
     * message. Absent fields become "" or 0 through the opt getters, so a partial payload still
     * converts.
     */
    private static String getAlarmPictureString(JSONObject jobj) {
        if (jobj == null) {
            return null;
        }

        try {
            JSONObject json = new JSONObject();

            json.put("cmd", PushMessageCode.DPSDK_CMD_REPORT_ALARM_PICTURE.getValue());
            json.put("alarmID", jobj.optString("alarmCode"));
            json.put("time", jobj.optLong("alarmDate"));
            json.put("message", jobj.optString("picture"));

            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Flattens a door access record into a new object. The string fields default to "" and the int
     * fields to 0 when absent, and a non-numeric cardType, inOut, eventType or deviceType also
     * becomes 0.
     */
    public static String getDoorAlarmString(JSONObject jobj) {
        if (jobj == null) {
            return null;
        }

        JSONObject object = new JSONObject();
        try {
            object.put("cmd", PushMessageCode.DPSDK_CMD_PEC_DOOR_ACCESS_ALARM.getValue());
            object.put("channelCode", jobj.optString("channelCode"));
            object.put("channelName", jobj.optString("channelName"));
            object.put("departmentCode", jobj.optString("departmentCode"));
            object.put("departmentName", jobj.optString("departmentName"));
            object.put("personName", jobj.optString("personName"));
            object.put("personId", jobj.optString("personId"));
            object.put("cardType", jobj.optInt("cardType"));
            object.put("inOut", jobj.optInt("inOut"));
            object.put("eventType", jobj.optInt("eventType"));
            object.put("deviceType", jobj.optInt("deviceType"));
            object.put("swipDate", jobj.optString("swipDate"));
            // The incoming alarmCode is renamed alarmId, capitalised differently from alarmID in
            // getAlarmPictureString.
            object.put("alarmId", jobj.optString("alarmCode"));
            List<String> pics = new ArrayList<>();
            // Always four entries, picture1 to picture4. A missing picture is kept as "", so each
            // slot keeps its index: a payload with only picture2 gives ["", p2, "", ""].
            for (int picsCount = 0; picsCount < 4; picsCount++) {
                pics.add(jobj.optString("picture" + (picsCount + 1)));
            }
            object.put("pics", new JSONArray(pics));

            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Copies only channelCode, doorStatus and swipDate; doorStatus falls back to 0 when absent.
     */
    private static String notifyDoorAccessStatus(JSONObject jobj) {
        if (jobj == null) {
            return null;
        }

        JSONObject object = new JSONObject();
        try {
            object.put("cmd", PushMessageCode.DPSDK_CMD_PEC_DOOR_ACCESS_STATUS.getValue());
            object.put("channelCode", jobj.optString("channelCode"));
            object.put("doorStatus", jobj.optInt("doorStatus"));
            object.put("swipDate", jobj.optString("swipDate"));

            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Tags the received object in place, as getAlarmString does, and returns it whole even when
     * put fails.
     */
    public static String getDeviceMediaVKString(JSONObject jobj) {
        if (jobj == null) {
            return null;
        }

        try {
            jobj.put("cmd", PushMessageCode.DPSDK_CMD_GET_DEVICE_MDEIA_VK.getValue());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jobj.toString();
    }

    /**
     * Returns an object holding only cmd; a put failure returns null through the final line.
     */
    private static String notifyLicenseExpired() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("cmd", PushMessageCode.CMD_LICENSE_EXPIRED.getValue());
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 报警处理消息
     *
     * @param jobj
     * @return
     */
    private static String notifyAlarmHandle(JSONObject jobj) {
        // Changes the caller's object in place. There is no null check, but format never passes
        // null because it substitutes an empty object.
        try {
            jobj.put("cmd", PushMessageCode.CMD_ALARM_HANDLE_MESSAGE.getValue());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jobj.toString();
    }

    private static String notifyChannelVisibleArea(JSONObject jobj) {
        return null;
    }

    private static String notifyUserOnlineStatus(JSONObject jsonObject) {
        return null;
    }

    /**
     * @param jsonObject 添加组织json
     * @return 格式化后的将组织添加到本地缓存中json
     */
    private static String addOrg(JSONObject jsonObject) {
        // Maps orgCode to group and parentCode to parentGroup; missing codes become empty strings
        // instead of failing.
        try {
            JSONObject deviceJsonObject = new JSONObject();
            String group = jsonObject.optString("orgCode");
            deviceJsonObject.put("cmd", PushMessageCode.DPSDK_CMD_MESSAGE_ADD_ORG.getValue());
            deviceJsonObject.put("group", group);
            deviceJsonObject.put("parentGroup", jsonObject.optString("parentCode"));
            return deviceJsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取修改组织通知集合
     *
     * @param jsonObject 修改组织推送消息json
     * @return 格式化之后的json
     */
    private static String modifyOrg(JSONObject jsonObject) {
        // Forwards only orgCode as group. Any other changed attributes in the payload are not
        // copied.
        try {
            JSONObject deviceJsonObject = new JSONObject();
            String group = jsonObject.optString("orgCode");
            deviceJsonObject.put("cmd", PushMessageCode.DPSDK_CMD_MESSAGE_MODIFY_ORG.getValue());
            deviceJsonObject.put("group", group);
            return deviceJsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * @param jsonObject 删除组织推送消息
     * @return 格式化之后的组织json
     */
    private static String deleteOrg(JSONObject jsonObject) {
        try {
            JSONObject deviceJsonObject = new JSONObject();
            deviceJsonObject.put("cmd", PushMessageCode.DPSDK_CMD_MESSAGE_DELETE_ORG.getValue());
            deviceJsonObject.put("group", jsonObject.optString("orgCode"));
            return deviceJsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 移动组织
     */
    private static String moveOrg(JSONObject jsonObject) {
        // Uses the group-change cmd rather than an org-specific one, and carries only the org
        // code, not the new parent.
        JSONObject deviceJsonObject = new JSONObject();
        try {
            deviceJsonObject.put("cmd", PushMessageCode.DPSDK_CMD_GROUP_CHANGE.getValue());
            deviceJsonObject.put("group", jsonObject.optString("orgCode"));
            return deviceJsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 设备状态变更：1 为在线，其余值统一转换为 2（离线）。
     */
    private static String notifyDeviceStatus(JSONObject jsonObject) {
        try {
            JSONObject deviceJsonObject = new JSONObject();
            deviceJsonObject.put("cmd", PushMessageCode.DPSDK_CMD_DEVICE_STATUS_NOTIFY.getValue());
            // Payloads carry the state either under onlineStatus or under status, and the two
            // branches differ only in that key. For example, {onlineStatus:0} and {status:3} both
            // give status 2, and a payload with neither key reaches optInt 0 in the else branch,
            // so it also gives 2.
            if (jsonObject.has("onlineStatus")) {
                deviceJsonObject.put("status", jsonObject.optInt("onlineStatus") == 1 ? 1 : 2);
                // notifytype is the constant 1 in both branches, whatever the payload holds.
                deviceJsonObject.put("notifytype", 1);
                deviceJsonObject.put("deviceId", jsonObject.optString("deviceCode"));
                // The incoming key is read as spelled, syncChannelStauts, and written out as
                // syncChannelStatus. It is copied only when present, so readers must handle its
                // absence.
                if (jsonObject.has("syncChannelStauts")) {
                    deviceJsonObject.put("syncChannelStatus", jsonObject.optInt("syncChannelStauts"));
                }
            } else {
                deviceJsonObject.put("status", jsonObject.optInt("status") == 1 ? 1 : 2);
                deviceJsonObject.put("notifytype", 1);
                deviceJsonObject.put("deviceId", jsonObject.optString("deviceCode"));
                if (jsonObject.has("syncChannelStauts")) {
                    deviceJsonObject.put("syncChannelStatus", jsonObject.optInt("syncChannelStauts"));
                }
            }
            return deviceJsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 添加设备
     *
     * @return
     */
    private static String addDev(JSONObject jsonObject) {
        try {
            JSONObject deviceJsonObject = new JSONObject();
            deviceJsonObject.put("cmd", PushMessageCode.DPSDK_CMD_MESSAGE_ADD_DEVICE.getValue());
            // The presence of orgCode selects the field layout: with it, the device code comes
            // from code; without it, ownerCode and deviceCode are used. A payload with neither
            // layout yields an empty group and device.
            if (jsonObject.has("orgCode")) {
                deviceJsonObject.put("group", jsonObject.optString("orgCode"));
                deviceJsonObject.put("device", jsonObject.optString("code"));
            } else {
                deviceJsonObject.put("group", jsonObject.optString("ownerCode"));
                deviceJsonObject.put("device", jsonObject.optString("deviceCode"));
            }
            return deviceJsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 修改设备
     *
     * @return
     */
    private static String modifyDev(JSONObject jsonObject) {
        try {
            JSONObject deviceJsonObject = new JSONObject();
            deviceJsonObject.put("cmd", PushMessageCode.DPSDK_CMD_MESSAGE_MODIFY_DEVICE.getValue());
            // Uses the same layout choice as addDev, keyed on orgCode.
            if (jsonObject.has("orgCode")) {
                String newCodeId = jsonObject.optString("orgCode");
                deviceJsonObject.put("newCodeId", newCodeId);
                String oldCodeId = jsonObject.optString("oldOrgCode");
                // When no old org is given, the new one is repeated, so old equals new. For
                // example, orgCode "A" without oldOrgCode gives newCodeId "A" and oldCodeId "A".
                // isEmpty also covers the "" that optString returns for a missing key.
                deviceJsonObject.put("oldCodeId", TextUtils.isEmpty(oldCodeId) ? newCodeId : oldCodeId);
                deviceJsonObject.put("deviceId", jsonObject.optString("code"));
            } else {
                String newCodeId = jsonObject.optString("ownerCode");
                deviceJsonObject.put("newCodeId", newCodeId);
                String oldCodeId = jsonObject.optString("oldOwnerCode");
                // Same fallback as the orgCode branch: a missing oldOwnerCode repeats ownerCode.
                deviceJsonObject.put("oldCodeId", TextUtils.isEmpty(oldCodeId) ? newCodeId : oldCodeId);
                deviceJsonObject.put("deviceId", jsonObject.optString("deviceCode"));
            }
            return deviceJsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 删除设备
     *
     * @param jsonObject
     * @return
     */
    private static String deleteDev(JSONObject jsonObject) {
        try {
            JSONObject deviceJsonObject = new JSONObject();
            deviceJsonObject.put("cmd", PushMessageCode.DPSDK_CMD_MESSAGE_DELETE_DEVICE.getValue());
            // The group key depends on the payload layout, but the device below always comes from
            // deviceCode, even in the orgCode layout where addDev reads code.
            if (jsonObject.has("orgCode")) {
                deviceJsonObject.put("group", jsonObject.optString("orgCode"));
            } else {
                deviceJsonObject.put("group", jsonObject.optString("ownerCode"));
            }
            deviceJsonObject.put("device", jsonObject.optString("deviceCode"));

            return deviceJsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 移动设备
     *
     * @return
     */
    private static String moveDev(JSONObject jsonObject) {
        try {
            JSONObject deviceJsonObject = new JSONObject();
            // Reuses the modify-device cmd and the newCodeId/oldCodeId/deviceId shape that
            // modifyDev emits, so a move reaches the receiver as a modification. Unlike modifyDev,
            // this reads only the owner layout, and a missing oldOwnerCode stays "" instead of
            // falling back to the new owner.
            deviceJsonObject.put("cmd", PushMessageCode.DPSDK_CMD_MESSAGE_MODIFY_DEVICE.getValue());
            deviceJsonObject.put("newCodeId", jsonObject.optString("ownerCode"));
            deviceJsonObject.put("oldCodeId", jsonObject.optString("oldOwnerCode"));
            deviceJsonObject.put("deviceId", jsonObject.optString("deviceCode"));
            return deviceJsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 通道状态变更：1 为在线，其余值统一转换为 2（离线）。
     */
    private static String notifyDevChannelStatus(JSONObject jsonObject) {
        try {
            JSONObject channelJsonObject = new JSONObject();
            channelJsonObject.put("cmd", PushMessageCode.DPSDK_CMD_CHNL_STATUS_NOTIFY.getValue());
            // channelId is renamed id, and a missing onlineStatus reads as 0, which maps to status
            // 2.
            channelJsonObject.put("id", jsonObject.optString("channelId"));
            channelJsonObject.put("status", jsonObject.optInt("onlineStatus") == 1 ? 1 : 2);
            return channelJsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String notifyDevLocation(JSONObject jsonObject) {
        return null;
    }

    /**
     * 删除用户
     *
     * @param jsonObject
     * @return
     */
    private static String deleteUser(JSONObject jsonObject) {
        try {
            // Tags the received payload in place, so every field of the deleted user's notice is
            // forwarded along with cmd.
            jsonObject.put("cmd", PushMessageCode.DPSDK_CMD_DELETE_USER.getValue());
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;

    }

    private static String notifyUserPassword(JSONObject jsonObject) {
        JSONObject alarmJsonObject = new JSONObject();
        try {
            // Only cmd is sent; nothing from the payload is forwarded.
            alarmJsonObject.put("cmd", PushMessageCode.DPSKD_CMD_USERPSW_CHANGE.getValue());
            return alarmJsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String notifyUserOffline(JSONObject jsonObject) {
        // Missing keys read as 0 or "", so a notice without clientType never reaches the
        // heartbeat.
        int clientType = jsonObject.optInt("clientType");
        String userid = jsonObject.optString("userId");
        String magicId = jsonObject.optString("magicId");

        // Only clientType 3 is acted on. When the notice's magicId equals the one held by
        // HeartBeatImp, that heartbeat's sleep is interrupted, so notices about other sessions
        // leave it alone.
        if (clientType == 3) {
            if (magicId != null && magicId.equals(HeartBeatImp.getInstance().getMagicId())) {
                HeartBeatImp.getInstance().interruptSleep();
            }
        }

        return null;
    }

    private static String notifyUserState(JSONObject jsonObject) {
        return null;
    }

    private static String notifyUserOverDate(JSONObject jsonObject) {
        JSONObject alarmJsonObject = new JSONObject();
        try {
            // Emits the same password-change cmd as notifyUserPassword, so the receiver cannot
            // tell the two events apart from the result.
            alarmJsonObject.put("cmd", PushMessageCode.DPSKD_CMD_USERPSW_CHANGE.getValue());
            return alarmJsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String notifyLockUser(JSONObject jsonObject) {
        JSONObject alarmJsonObject = new JSONObject();
        try {
            // A third event that shares the password-change cmd; the lock details in the payload
            // are not forwarded.
            alarmJsonObject.put("cmd", PushMessageCode.DPSKD_CMD_USERPSW_CHANGE.getValue());
            return alarmJsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String notifyUserRole(JSONObject jsonObject) {
        JSONObject alarmJsonObject = new JSONObject();
        try {
            // Only the role-changed cmd is sent; which role changed is not forwarded.
            alarmJsonObject.put("cmd", PushMessageCode.DPSDK_CMD_MESSAGE_USER_ROLE_CHANGED.getValue());
            return alarmJsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String notifyPTZLockStatus(JSONObject jsonObject) {
        return null;
    }

    private static String notifySyncTime(JSONObject jsonObject) {
        return null;
    }

    /**
     * Takes no payload; the result signals only that the global door control status changed.
     */
    private static String notifyDoorGlobalControlStatus() {
        JSONObject jsobj = new JSONObject();
        try {
            jsobj.put(JSON_CMD, PushMessageCode.DPSDK_CMD_DOOR_GLOBAL_CONTROL_STATUS.getValue());
            return jsobj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Like notifyDoorGlobalControlStatus, emits a bare cmd with no payload fields.
     */
    private static String notifyUpdateGlobalControlConfig() {
        JSONObject jsobj = new JSONObject();
        try {
            jsobj.put(JSON_CMD, PushMessageCode.DPSDK_CMD_UPDATE_GLOBAL_CONTROL_CONFIG.getValue());
            return jsobj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    private static String notifyUpdateBitmapInfo(JSONObject jsonobj) {
        try {
            // Tags the received map payload in place and forwards all its fields.
            jsonobj.put(JSON_CMD, PushMessageCode.DPSDK_CMD_UPDATE_BITMAP_INFO.getValue());
            return jsonobj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    private static String notifyUpdateMapChannelInfo(JSONObject jsonobj) {
        try {
            // Tags the given object in place with the map-channel cmd and returns it whole.
            jsonobj.put(JSON_CMD, PushMessageCode.DPSDK_CMD_UPDATE_MAP_CHANNEL_INFO.getValue());
            return jsonobj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The payload argument is ignored; the result carries only the alarm-type-change cmd.
     */
    private static String notifyUpdateAlarmTypeChange(JSONObject jsonobj) {
        JSONObject jsobj = new JSONObject();
        try {
            jsobj.put(JSON_CMD, PushMessageCode.CMD_ALARM_TYPE_CHANGE.getValue());
            return jsobj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The payload argument is ignored; only the person-type-change cmd is emitted.
     */
    private static String notifyUpdatePersonType(JSONObject jsonobj) {
        JSONObject jsobj = new JSONObject();
        try {
            jsobj.put(JSON_CMD, PushMessageCode.CMD_PERSON_TYPE_CHANGE.getValue());
            return jsobj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Tags the given object in place with the code the caller chooses and returns it whole, or
     * null if put fails.
     */
    private static String notifyCollectionUpdate(JSONObject jsonObject, PushMessageCode code) {
        try {
            jsonObject.put(JSON_CMD, code.getValue());
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String notifyFaceInfo(JSONObject jsonobj) {
        try {
            jsonobj.put(JSON_CMD, PushMessageCode.CMD_NOTIFY_FACE_INFO.getValue());
            return jsonobj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // If put fails, the payload is still returned, without cmd, where most converters return
        // null instead.
        return jsonobj.toString();
    }

    /**
     * Package-private, so only classes in this package can change it. Passing false makes format
     * drop both alarm method names until it is set back to true.
     */
    static void setSubscribeAlarm(boolean b) {
        isSubscribeAlarmNotify = b;
    }
}
