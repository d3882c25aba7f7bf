/*
 * Turns a room-count string into display text: exactly 5 gets the "5室及5室以上" wording while 6 gives
 * "6室", and any parse failure, null or "" included, counts as 0 and yields "0室".
 */
package com.taldedor.nofire.helper;

/**
 * 根据返回的信息，修改对应的前台展示名称
 */
public class LivingRoomHelper {
    /**
     * 中心返回几室，前台展示修改为5室及5室以上
     * @param livingRoomCountStr    几室
     * @return
     */
    public static String getStrByLivingRoomCount(String livingRoomCountStr) {
        int livingRoomCount = 0;
        try {
            livingRoomCount = Integer.parseInt(livingRoomCountStr);
        } catch (Exception e) {

        }
        return livingRoomCount != 5 ? livingRoomCount + "室" : livingRoomCount + "室及" + livingRoomCount + "室以上";
    }
}
