/*
 * Handling states of an alarm message, with a linear lookup from state code to description.
 */
package com.taldedor.nofire.constants;

/**
 * 警情消息的处理状态
 */
public enum MsgStateEnum {
    WARNING("0", "未处理"),
    SILENCING("1", "已消音"),
    CLOSE("2", "已关闭");

    private final String state;
    private final String stateDes;

    MsgStateEnum(String state, String stateDes) {
        this.state = state;
        this.stateDes = stateDes;
    }

    public String getState() {
        return state;
    }

    public String getStateDes() {
        return stateDes;
    }

    /**
     * 状态码对应的说明，未知状态为空串
     */
    public static String getStateDesByState(String state) {
        // Scans all constants in declaration order. For example, "1" matches SILENCING and returns
        // its description. equals is called on the constant's code, so a null argument falls
        // through to "" instead of throwing.
        for (MsgStateEnum temp : values()) {
            if (temp.state.equals(state)) {
                return temp.stateDes;
            }
        }
        return "";
    }
}
