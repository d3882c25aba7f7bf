/*
 * Maps fisheye mount modes between enum constants, native integer codes and zero-based indexes.
 * Both INVALID and NUM map to code 0.
 */
package com.android.dahua.dhplaycomponent.common;

public enum InstallType {
    FISHEYEMOUNT_MODE_INVALID,
    FISHEYEMOUNT_MODE_CEIL,
    FISHEYEMOUNT_MODE_WALL,
    FISHEYEMOUNT_MODE_FLOOR,
    FISHEYEMOUNT_MODE_NUM;

    public static int getValue(InstallType type) {
        switch (type) {
            case FISHEYEMOUNT_MODE_CEIL:
                return 1;
            case FISHEYEMOUNT_MODE_WALL:
                return 2;
            case FISHEYEMOUNT_MODE_FLOOR:
                return 3;
            default:
                return 0;
        }
    }

    /**
     * Converts a zero-based index to a mount code by adding one: index 1 gives WALL, which returns
     * 2. Any index outside 0..2, including negatives, gives 0.
     */
    public static int getValue(int type) {
        switch (type) {
            case 0:
                return getValue(InstallType.FISHEYEMOUNT_MODE_CEIL);
            case 1:
                return getValue(InstallType.FISHEYEMOUNT_MODE_WALL);
            case 2:
                return getValue(InstallType.FISHEYEMOUNT_MODE_FLOOR);
            default:
                return getValue(InstallType.FISHEYEMOUNT_MODE_INVALID);
        }
    }

    /**
     * Inverse of the int overload for WALL and FLOOR: code 3 yields index 2. Codes 1, 0 and
     * anything unknown all fall to index 0, so CEIL and invalid share an index.
     */
    public static int getIndex(int type) {
        switch (type) {
            case 2:
                return 1;
            case 3:
                return 2;
            default:
                return 0;
        }
    }
}
