/*
 * Holds string constants for locating features: fully qualified ability and provider class names,
 * short module keys, and whole module keys that join an ability class name, INTERVAL and a module
 * key. Each ability constant has a provider constant whose value is the same class name with
 * "Provider" appended. Every value is a compile-time constant, so the compiler copies it into each
 * class that uses it. A changed value therefore reaches only callers that are recompiled.
 */
package com.android.business.entity;

public class AbilityDefine {
    /**
     * Joins an ability class name to a module key in the WHOLE_MODULE_KEY constants. No class name
     * here contains "$", so splitting a whole key at its first "$" gives back both parts, for
     * example a name ending in "MainPageComponentAbility" and "MainPage".
     */
    public static final String INTERVAL = "$";

    /**
     * These are plain strings, so the compiler does not check them against real classes; renaming
     * or moving one of those classes means editing its string here too.
     */
    public static final String MAIN_PAGE_COMPONENT_ABILITY = "com.talberel.mainpagemodule.ability.MainPageComponentAbility";
    public static final String MAIN_PAGE_COMPONENT_ABILITY_PROVIDER = "com.talberel.mainpagemodule.ability.MainPageComponentAbilityProvider";
    public static final String FRAME_COMPONENT_ABILITY = "com.talberel.framecomponent.ability.FrameComponentAbility";
    public static final String FRAME_COMPONENT_ABILITY_PROVIDER = "com.talberel.framecomponent.ability.FrameComponentAbilityProvider";
    public static final String VIDEO_ALARM_COMPONENT_ABILITY = "com.talberel.videoalarmcomponent.ability.VideoAlarmComponentAbility";
    public static final String VIDEO_ALARM_COMPONENT_ABILITY_PROVIDER = "com.talberel.videoalarmcomponent.ability.VideoAlarmComponentAbilityProvider";
    public static final String MESSAGE_COMPONENT_ABILITY = "com.talberel.messagecomponent.ability.MessageComponentAbility";
    public static final String MESSAGE_COMPONENT_ABILITY_PROVIDER = "com.talberel.messagecomponent.ability.MessageComponentAbilityProvider";

    /**
     * The setting and organize tree pairs are joined into WHOLE_MODULE_KEY_SETTING and
     * WHOLE_MODULE_KEY_GROUP_TREE below.
     */
    public static final String SETTING_COMPONENT_ABILITY = "com.talberel.settingcomponet.ability.SettingComponentAbility";
    public static final String SETTING_COMPONENT_ABILITY_PROVIDER = "com.talberel.settingcomponet.ability.SettingComponentAbilityProvider";
    public static final String ORGANIZE_TREE_COMPONENT_ABILITY = "com.talberel.organiztreecomponent.ability.OrganizeTreeComponentAbility";
    public static final String ORGANIZE_TREE_COMPONENT_ABILITY_PROVIDER = "com.talberel.organiztreecomponent.ability.OrganizeTreeComponentAbilityProvider";
    public static final String PASSENGER_FLOW_COMPONENT_ABILITY = "com.talberel.passengerflowcomponent.ability.PassengerFlowComponentAbility";
    public static final String PASSENGER_FLOW_COMPONENT_ABILITY_PROVIDER = "com.talberel.passengerflowcomponent.ability.PassengerFlowComponentAbilityProvider";
    /**
     * Video talk has both a component pair and a module pair; only the component class is joined
     * into WHOLE_MODULE_KEY_VIDEO_TALK.
     */
    public static final String VIDEO_TALK_COMPONENT_ABILITY = "com.talberel.videotalkcomponent.ability.VideoTalkComponentAbility";
    public static final String VIDEO_TALK_COMPONENT_ABILITY_PROVIDER = "com.talberel.videotalkcomponent.ability.VideoTalkComponentAbilityProvider";
    public static final String VIDEO_TALK_MODULE_ABILITY = "com.talberel.videotalkmodule.ability.VideoTalkModuleAbility";
    public static final String VIDEO_TALK_MODULE_ABILITY_PROVIDER = "com.talberel.videotalkmodule.ability.VideoTalkModuleAbilityProvider";
    public static final String SCAN_CODE_COMPONENT_ABILITY = "com.talberel.scancode.ability.ScanCodeComponentAbility";
    public static final String SCAN_CODE_COMPONENT_ABILITY_PROVIDER = "com.talberel.scancode.ability.ScanCodeComponentAbilityProvider";


    /**
     * WHOLE_MODULE_KEY_MAP uses this module ability, since there is no map component pair.
     */
    public static final String MAP_MODULE_ABILITY = "com.android.dahua.map.ability.MapModuleAbility";
    public static final String MAP_MODULE_ABILITY_PROVIDER = "com.android.dahua.map.ability.MapModuleAbilityProvider";

    /**
     * Dept has a module pair and a component pair, and neither is joined into a whole module key
     * in this class.
     */
    public static final String DEPT_MODULE_ABILITY = "com.talberel.deptmodule.ability.DeptModuleAbility";
    public static final String DEPT_MODULE_ABILITY_PROVIDER = "com.talberel.deptmodule.ability.DeptModuleAbilityProvider";
    public static final String DEPT_COMPONENT_ABILITY = "com.talberel.deptcomponent.ability.DeptComponentAbility";
    public static final String DEPT_COMPONENT_ABILITY_PROVIDER = "com.talberel.deptcomponent.ability.DeptComponentAbilityProvider";

    /**
     * The module pairs from here to the scheme pair sit under com.android.business, the same root
     * as this class's package, and none of them gets a whole module key.
     */
    public static final String USER_MODULE_ABILITY = "com.android.business.user.ability.UserModuleAbility";
    public static final String USER_MODULE_ABILITY_PROVIDER = "com.android.business.user.ability.UserModuleAbilityProvider";

    public static final String DEVICE_MODULE_ABILITY = "com.android.business.device.ability.DeviceModuleAbility";
    public static final String DEVICE_MODULE_ABILITY_PROVIDER = "com.android.business.device.ability.DeviceModuleAbilityProvider";

    public static final String GROUP_MODULE_ABILITY = "com.android.business.group.ability.GroupModuleAbility";
    public static final String GROUP_MODULE_ABILITY_PROVIDER = "com.android.business.group.ability.GroupModuleAbilityProvider";

    public static final String COMMON_MODULE_ABILITY = "com.android.business.common.ability.CommonModuleAbility";
    public static final String COMMON_MODULE_ABILITY_PROVIDER = "com.android.business.common.ability.CommonModuleAbilityProvider";

    public static final String MESSAGE_MODULE_ABILITY = "com.android.business.message.ability.MessageModuleAbility";
    public static final String MESSAGE_MODULE_ABILITY_PROVIDER = "com.android.business.message.ability.MessageModuleAbilityProvider";

    public static final String RECORD_MODULE_ABILITY = "com.android.business.record.ability.RecordModuleAbility";
    public static final String RECORD_MODULE_ABILITY_PROVIDER = "com.android.business.record.ability.RecordModuleAbilityProvider";

    public static final String PEC_MODULE_ABILITY = "com.android.business.pec.ability.PecModuleAbility";
    public static final String PEC_MODULE_ABILITY_PROVIDER = "com.android.business.pec.ability.PecModuleAbilityProvider";

    public static final String SCHEME_MODULE_ABILITY = "com.android.business.scheme.ability.SchemeModuleAbility";
    public static final String SCHEME_MODULE_ABILITY_PROVIDER = "com.android.business.scheme.ability.SchemeModuleAbilityProvider";

    /**
     * The access control pair backs the "Door" key through WHOLE_MODULE_KEY_DOOR.
     */
    public static final String ACCESS_COMPONENT_ABILITY = "com.mm.dss.accesscontrol.ability.AccessComponentAbility";
    public static final String ACCESS_COMPONENT_ABILITY_PROVIDER = "com.mm.dss.accesscontrol.ability.AccessComponentAbilityProvider";

    /**
     * One play ability serves two module keys; see WHOLE_MODULE_KEY_PLAY_BACK and
     * WHOLE_MODULE_KEY_PLAY_ONLINE.
     */
    public static final String DHPLAY_MODULE_ABILITY = "com.android.dahua.dhplaymodule.ability.DHPlayModuleAbility";
    public static final String DHPLAY_MODULE_ABILITY_PROVIDER = "com.android.dahua.dhplaymodule.ability.DHPlayModuleAbilityProvider";

    public static final String VIDEO_SHARE_COMPONENT_ABILITY = "com.android.dahua.videosharecomponent.ability.VideoShareComponentAbility";
    public static final String VIDEO_SHARE_COMPONENT_ABILITY_PROVIDER = "com.android.dahua.videosharecomponent.ability.VideoShareComponentAbilityProvider";

    public static final String FACE_HOUSE_COMPONENT_ABILITY = "com.android.talberel.facehousecomponent.ability.FaceHouseComponentAbility";
    public static final String FACE_HOUSE_COMPONENT_ABILITY_PROVIDER = "com.android.talberel.facehousecomponent.ability.FaceHouseComponentAbilityProvider";

    public static final String EMAP_MODULE_ABILITY = "com.android.business.emap.ability.EMapModuleAbility";
    public static final String EMAP_MODULE_ABILITY_PROVIDER = "com.android.business.emap.ability.EMapModuleAbilityProvider";

    public static final String LOGIN_MODULE_ABILITY = "com.mm.dss.login.ability.LoginModuleAbility";
    public static final String LOGIN_MODULE_ABILITY_PROVIDER = "com.mm.dss.login.ability.LoginModuleAbilityProvider";

    public static final String FAVOURITE_COMPONENT_ABILITY = "com.talberel.favoritecomponent.ability.FavouriteComponentAbility";
    public static final String FAVOURITE_COMPONENT_ABILITY_PROVIDER = "com.talberel.favoritecomponent.ability.FavouriteComponentAbilityProvider";

    public static final String LOCAL_FILE_COMPONENT_ABILITY = "com.android.dahua.localfilemodule.ability.LocalFileComponentAbility";
    public static final String LOCAL_FILE_COMPONENT_ABILITY_PROVIDER = "com.android.dahua.localfilemodule.ability.LocalFileComponentAbilityProvider";

    /**
     * Verify and EMap, like the business module pairs, have no matching module key here.
     */
    public static final String VERIFY_COMPONENT_ABILITY = "com.android.dahua.verifycomponent.ability.VerifyComponentAbility";
    public static final String VERIFY_COMPONENT_ABILITY_PROVIDER = "com.android.dahua.verifycomponent.ability.VerifyComponentAbilityProvider";

    /**
     * Each short key appears in exactly one WHOLE_MODULE_KEY constant. The ability joined to a key
     * need not share its name: AlarmMessage goes with the video alarm ability and GroupTree with
     * the organize tree ability.
     */
    public static final String MODULE_KEY_MAIN_PAGE = "MainPage";
    public static final String MODULE_KEY_MAIN_FRAME = "MainFrame";
    public static final String MODULE_KEY_ALARM_MESSAGE = "AlarmMessage";
    public static final String MODULE_KEY_MESSAGE = "Message";
    public static final String MODULE_KEY_SETTING = "Setting";
    public static final String MODULE_KEY_GROUP_TREE = "GroupTree";
    public static final String MODULE_KEY_PASSENGER_FLOW = "PassengerFlow";
    public static final String MODULE_KEY_VIDEO_TALK = "VideoTalk";
    public static final String MODULE_KEY_QR_CODE = "QRCode";

    public static final String MODULE_KEY_MAP = "Map";

    public static final String MODULE_KEY_LOGIN = "Login";

    /**
     * Example: MAIN_PAGE_COMPONENT_ABILITY + "$" + "MainPage" gives a string ending in
     * "MainPageComponentAbility$MainPage".
     */
    public static final String WHOLE_MODULE_KEY_MAIN_PAGE =  MAIN_PAGE_COMPONENT_ABILITY + AbilityDefine.INTERVAL + MODULE_KEY_MAIN_PAGE;
    public static final String WHOLE_MODULE_KEY_MAIN_FRAME = FRAME_COMPONENT_ABILITY + AbilityDefine.INTERVAL + MODULE_KEY_MAIN_FRAME;
    public static final String WHOLE_MODULE_KEY_ALARM_MESSAGE = VIDEO_ALARM_COMPONENT_ABILITY + AbilityDefine.INTERVAL + MODULE_KEY_ALARM_MESSAGE;
    public static final String WHOLE_MODULE_KEY_MESSAGE = MESSAGE_COMPONENT_ABILITY + AbilityDefine.INTERVAL + MODULE_KEY_MESSAGE;
    public static final String WHOLE_MODULE_KEY_SETTING = SETTING_COMPONENT_ABILITY + AbilityDefine.INTERVAL + MODULE_KEY_SETTING;
    public static final String WHOLE_MODULE_KEY_GROUP_TREE = ORGANIZE_TREE_COMPONENT_ABILITY + AbilityDefine.INTERVAL + MODULE_KEY_GROUP_TREE;
    public static final String WHOLE_MODULE_KEY_PASSENGER_FLOW = PASSENGER_FLOW_COMPONENT_ABILITY + AbilityDefine.INTERVAL + MODULE_KEY_PASSENGER_FLOW;
    public static final String WHOLE_MODULE_KEY_VIDEO_TALK = VIDEO_TALK_COMPONENT_ABILITY + AbilityDefine.INTERVAL + MODULE_KEY_VIDEO_TALK;
    public static final String WHOLE_MODULE_KEY_MAP = MAP_MODULE_ABILITY +  AbilityDefine.INTERVAL + MODULE_KEY_MAP;
    /**
     * MODULE_KEY_DOOR is declared further down. Naming it through AbilityDefine avoids Java's
     * illegal forward reference error for a simple name. Because it is a constant variable, its
     * value "Door" is already known here, so the result is the access control class name followed
     * by "$Door".
     */
    public static final String WHOLE_MODULE_KEY_DOOR = ACCESS_COMPONENT_ABILITY +  AbilityDefine.INTERVAL + AbilityDefine.MODULE_KEY_DOOR;
    public static final String WHOLE_MODULE_KEY_QR_CODE = SCAN_CODE_COMPONENT_ABILITY + AbilityDefine.INTERVAL + MODULE_KEY_QR_CODE;

    /**
     * Login is joined from its module ability, not from a component.
     */
    public static final String WHOLE_MODULE_KEY_LOGIN = LOGIN_MODULE_ABILITY + AbilityDefine.INTERVAL + MODULE_KEY_LOGIN;

    public static final String MODULE_KEY_PLAY_BACK = "PlayBack";
    public static final String MODULE_KEY_PLAY_ONLINE = "PlayOnline";
    public static final String MODULE_KEY_VIDEO_SHARE = "VideoShare";
    /**
     * The stored key text is "Favorite", and comparisons see this value, not the constant's
     * spelling.
     */
    public static final String MODULE_KEY_FAVOURITE = "Favorite";
    /**
     * These two whole keys share the DHPLAY_MODULE_ABILITY prefix and differ only after "$". Code
     * must compare the full key, not just the class part, to tell playback from live play.
     */
    public static final String WHOLE_MODULE_KEY_PLAY_BACK = DHPLAY_MODULE_ABILITY + AbilityDefine.INTERVAL + MODULE_KEY_PLAY_BACK;
    public static final String WHOLE_MODULE_KEY_PLAY_ONLINE = DHPLAY_MODULE_ABILITY + AbilityDefine.INTERVAL + MODULE_KEY_PLAY_ONLINE;
    public static final String WHOLE_MODULE_KEY_VIDEO_SHARE = VIDEO_SHARE_COMPONENT_ABILITY + AbilityDefine.INTERVAL + MODULE_KEY_VIDEO_SHARE;
    public static final String WHOLE_MODULE_KEY_FAVOURITE = FAVOURITE_COMPONENT_ABILITY + AbilityDefine.INTERVAL + MODULE_KEY_FAVOURITE;

    /**
     * WHOLE_MODULE_KEY_DOOR uses this constant before its declaration; see the note there.
     */
    public static final String MODULE_KEY_DOOR = "Door";
    public static final String MODULE_KEY_FACE_HOUSE = "FaceHouse";
    public static final String MODULE_KEY_LOCAL_FILE = "LocalFile";
    public static final String MODULE_KEY_VIDEO_ANALYSE = "VideoAnalyse";

    public static final String WHOLE_MODULE_KEY_FACE_HOUSE = FACE_HOUSE_COMPONENT_ABILITY +  AbilityDefine.INTERVAL + MODULE_KEY_FACE_HOUSE;
    /**
     * This uses the same qualified forward reference as the door key.
     * VIDEO_ANALYSE_COMPONENT_ABILITY is declared below, and being a constant, its string is
     * already joined here with "$VideoAnalyse".
     */
    public static final String WHOLE_MODULE_KEY_VIDEO_ANALYSE = AbilityDefine.VIDEO_ANALYSE_COMPONENT_ABILITY + AbilityDefine.INTERVAL + MODULE_KEY_VIDEO_ANALYSE;
    public static final String WHOLE_MODULE_KEY_LOCAL_FILE = LOCAL_FILE_COMPONENT_ABILITY + AbilityDefine.INTERVAL + MODULE_KEY_LOCAL_FILE;

    public static final String VIDEO_ANALYSE_COMPONENT_ABILITY = "com.talberel.videoanalysecomponent.ability.VideoAnalyseComponentAbility";
    public static final String VIDEO_ANALYSE_COMPONENT_ABILITY_PROVIDER = "com.talberel.videoanalysecomponent.ability.VideoAnalyseComponentAbilityProvider";
    /**
     * The video analyse module pair has no whole module key; only the component class above is
     * used with "VideoAnalyse".
     */
    public static final String VIDEO_ANALYSE_MODULE_ABILITY = "com.dahua.business.vdostruct.ability.VideoAnalyseModuleAbility";
    public static final String VIDEO_ANALYSE_MODULE_ABILITY_PROVIDER = "com.dahua.business.vdostruct.ability.VideoAnalyseModuleAbilityProvider";
}
