/*
 * Holds a response made of a success flag, a code, an error message and a nested list of
 * per-person records, each keeping its attributes and two sets of box edges as plain strings.
 * Every field is public and mutable, so callers may write fields directly or use the matching
 * setters, and nothing validates or converts a value. toString on the outer object renders the
 * whole tree as brace-wrapped, unquoted key:value pairs. It concatenates data, which calls
 * DataBean.toString, which runs listToString over humans, which in turn calls HumansBean.toString
 * on each element.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

import java.util.List;

public class BRMVideoAnalyseGetHumansResp {

    /**
     * success is a primitive, so an instance built with the no-argument constructor starts at
     * false, while code, errMsg and data start null.
     */
    public boolean success;
    public String code;
    public String errMsg;
    public DataBean data;

    /**
     * Leaves every field at its default so the object can be filled in afterwards, through setters
     * or direct field writes.
     */
    public BRMVideoAnalyseGetHumansResp() {
    }

    /**
     * Stores the given references as they are; data may be null, and toString then prints "null".
     */
    public BRMVideoAnalyseGetHumansResp(boolean success, String code, String errMsg, DataBean data) {
        this.success = success;
        this.code = code;
        this.errMsg = errMsg;
        this.data = data;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Values go in without quotes, so a code or errMsg that holds ',' or ':' reads the same as a
     * separator in the rendered text.
     */
    @Override
    public String toString() {
        // A null data prints as "null", because string concatenation handles the null reference.
        return "{" +
                "success:" + success +
                ",code:" + code +
                ",errMsg:" + errMsg +
                ",data:" + data +
                "}";
    }

    /**
     * Wraps the list of person records; the constructor and setter store the caller's own list
     * reference, so later changes to that list show through here.
     */
    public static class DataBean {
        public List<HumansBean> humans;

        public DataBean() {
        }

        /**
         * The raw List is stored without any check on its element types; getHumans then hands it
         * out as List<HumansBean>, so an element of another type only fails where it is read as a
         * HumansBean.
         */
        public DataBean(List humans) {
            this.humans = humans;
        }

        public List<HumansBean> getHumans() {
            return humans;
        }

        public void setHumans(List humans) {
            this.humans = humans;
        }

        @Override
        public String toString() {
            // Delegates to listToString, so a null humans and an empty humans both print as [] and
            // look the same in the output.
            return "{" +
                    "humans:" + listToString(humans) +
                    "}";
        }
        /**
         * Returns [] for a null or empty list; otherwise it appends each element's toString
         * followed by a comma, then trims the final comma and closes the bracket. For two elements
         * rendering as a and b, the buffer goes [ then [a, then [a,b, then [a,b and finally [a,b].
         * A null element makes o.toString() throw NullPointerException, so every element must be
         * non-null. It reads no field of this object.
         */
        public String listToString(List l){
            if(l == null || l.size() == 0){
                return "[]";
            }else {
                StringBuffer sb = new StringBuffer();
                sb.append("[");
                for (Object o : l) {
                    sb.append(o.toString()).append(",");
                }
                // drop the trailing separator
                sb.delete(sb.length() - 1, sb.length());
                // Reaching this branch means at least one element was appended, so the character
                // just removed was a comma and never the opening bracket.
                sb.append("]");
                return sb.toString();
            }
        }
        /**
         * One record in the humans list: identifiers, image URLs, appearance attributes, age,
         * capture time and the edges of a face box and a body box. All of them are held as String,
         * so no value is parsed, range-checked or converted here.
         */
        public static class HumansBean {

            public String id;
            public String channelId;
            public String humanImageUrl;
            public String pictureUrl;
            public String faceImageUrl;
            public String gender;
            public String coat;
            public String coatColor;
            public String coatColorName;
            public String trousers;
            public String trousersColor;
            public String trousersColorName;
            public String hat;
            public String bag;
            public String emotion;
            public String glasses;
            public String beard;
            public String mask;
            public String age;
            public String captureTime;
            /**
             * The four face edges and the four human-image edges below are stored independently.
             * Nothing checks that top lies above bottom, that left lies left of right, or that all
             * four edges of a set are present.
             */
            public String faceImageTop;
            public String faceImageLeft;
            public String faceImageBottom;
            public String faceImageRight;
            public String humanImageTop;
            public String humanImageLeft;
            public String humanImageBottom;
            public String humanImageRight;

            public HumansBean() {
            }

            /**
             * Takes 28 String arguments in the same order as the field declarations and assigns
             * each one unchanged. Because every parameter has the same type, two swapped arguments
             * still compile and silently land in the wrong fields.
             */
            public HumansBean(String id, String channelId, String humanImageUrl, String pictureUrl, String faceImageUrl, String gender, String coat, String coatColor, String coatColorName, String trousers, String trousersColor, String trousersColorName, String hat, String bag, String emotion, String glasses, String beard, String mask, String age, String captureTime, String faceImageTop, String faceImageLeft, String faceImageBottom, String faceImageRight, String humanImageTop, String humanImageLeft, String humanImageBottom, String humanImageRight) {
                this.id = id;
                this.channelId = channelId;
                this.humanImageUrl = humanImageUrl;
                this.pictureUrl = pictureUrl;
                this.faceImageUrl = faceImageUrl;
                this.gender = gender;
                this.coat = coat;
                this.coatColor = coatColor;
                this.coatColorName = coatColorName;
                this.trousers = trousers;
                this.trousersColor = trousersColor;
                this.trousersColorName = trousersColorName;
                this.hat = hat;
                this.bag = bag;
                this.emotion = emotion;
                this.glasses = glasses;
                this.beard = beard;
                this.mask = mask;
                this.age = age;
                this.captureTime = captureTime;
                this.faceImageTop = faceImageTop;
                this.faceImageLeft = faceImageLeft;
                this.faceImageBottom = faceImageBottom;
                this.faceImageRight = faceImageRight;
                this.humanImageTop = humanImageTop;
                this.humanImageLeft = humanImageLeft;
                this.humanImageBottom = humanImageBottom;
                this.humanImageRight = humanImageRight;
            }

            /**
             * Each accessor from here on returns or replaces one field directly, with no
             * validation, so calling a setter and writing the public field have the same effect.
             */
            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getChannelId() {
                return channelId;
            }

            public void setChannelId(String channelId) {
                this.channelId = channelId;
            }

            public String getHumanImageUrl() {
                return humanImageUrl;
            }

            public void setHumanImageUrl(String humanImageUrl) {
                this.humanImageUrl = humanImageUrl;
            }

            public String getPictureUrl() {
                return pictureUrl;
            }

            public void setPictureUrl(String pictureUrl) {
                this.pictureUrl = pictureUrl;
            }

            public String getFaceImageUrl() {
                return faceImageUrl;
            }

            public void setFaceImageUrl(String faceImageUrl) {
                this.faceImageUrl = faceImageUrl;
            }

            public String getGender() {
                return gender;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public String getCoat() {
                return coat;
            }

            public void setCoat(String coat) {
                this.coat = coat;
            }

            public String getCoatColor() {
                return coatColor;
            }

            public void setCoatColor(String coatColor) {
                this.coatColor = coatColor;
            }

            public String getCoatColorName() {
                return coatColorName;
            }

            public void setCoatColorName(String coatColorName) {
                this.coatColorName = coatColorName;
            }

            public String getTrousers() {
                return trousers;
            }

            public void setTrousers(String trousers) {
                this.trousers = trousers;
            }

            public String getTrousersColor() {
                return trousersColor;
            }

            public void setTrousersColor(String trousersColor) {
                this.trousersColor = trousersColor;
            }

            public String getTrousersColorName() {
                return trousersColorName;
            }

            public void setTrousersColorName(String trousersColorName) {
                this.trousersColorName = trousersColorName;
            }

            public String getHat() {
                return hat;
            }

            public void setHat(String hat) {
                this.hat = hat;
            }

            public String getBag() {
                return bag;
            }

            public void setBag(String bag) {
                this.bag = bag;
            }

            public String getEmotion() {
                return emotion;
            }

            public void setEmotion(String emotion) {
                this.emotion = emotion;
            }

            public String getGlasses() {
                return glasses;
            }

            public void setGlasses(String glasses) {
                this.glasses = glasses;
            }

            public String getBeard() {
                return beard;
            }

            public void setBeard(String beard) {
                this.beard = beard;
            }

            public String getMask() {
                return mask;
            }

            public void setMask(String mask) {
                this.mask = mask;
            }

            public String getAge() {
                return age;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public String getCaptureTime() {
                return captureTime;
            }

            public void setCaptureTime(String captureTime) {
                this.captureTime = captureTime;
            }

            public String getFaceImageTop() {
                return faceImageTop;
            }

            public void setFaceImageTop(String faceImageTop) {
                this.faceImageTop = faceImageTop;
            }

            public String getFaceImageLeft() {
                return faceImageLeft;
            }

            public void setFaceImageLeft(String faceImageLeft) {
                this.faceImageLeft = faceImageLeft;
            }

            public String getFaceImageBottom() {
                return faceImageBottom;
            }

            public void setFaceImageBottom(String faceImageBottom) {
                this.faceImageBottom = faceImageBottom;
            }

            public String getFaceImageRight() {
                return faceImageRight;
            }

            public void setFaceImageRight(String faceImageRight) {
                this.faceImageRight = faceImageRight;
            }

            public String getHumanImageTop() {
                return humanImageTop;
            }

            public void setHumanImageTop(String humanImageTop) {
                this.humanImageTop = humanImageTop;
            }

            public String getHumanImageLeft() {
                return humanImageLeft;
            }

            public void setHumanImageLeft(String humanImageLeft) {
                this.humanImageLeft = humanImageLeft;
            }

            public String getHumanImageBottom() {
                return humanImageBottom;
            }

            public void setHumanImageBottom(String humanImageBottom) {
                this.humanImageBottom = humanImageBottom;
            }

            public String getHumanImageRight() {
                return humanImageRight;
            }

            public void setHumanImageRight(String humanImageRight) {
                this.humanImageRight = humanImageRight;
            }

            /**
             * Lists all 28 fields in declaration order, and a null field prints as null. No value
             * is quoted, so a URL or attribute with an embedded comma cannot be told apart from
             * the start of the next pair.
             */
            @Override
            public String toString() {
                return "{" +
                        "id:" + id +
                        ",channelId:" + channelId +
                        ",humanImageUrl:" + humanImageUrl +
                        ",pictureUrl:" + pictureUrl +
                        ",faceImageUrl:" + faceImageUrl +
                        ",gender:" + gender +
                        ",coat:" + coat +
                        ",coatColor:" + coatColor +
                        ",coatColorName:" + coatColorName +
                        ",trousers:" + trousers +
                        ",trousersColor:" + trousersColor +
                        ",trousersColorName:" + trousersColorName +
                        ",hat:" + hat +
                        ",bag:" + bag +
                        ",emotion:" + emotion +
                        ",glasses:" + glasses +
                        ",beard:" + beard +
                        ",mask:" + mask +
                        ",age:" + age +
                        ",captureTime:" + captureTime +
                        ",faceImageTop:" + faceImageTop +
                        ",faceImageLeft:" + faceImageLeft +
                        ",faceImageBottom:" + faceImageBottom +
                        ",faceImageRight:" + faceImageRight +
                        ",humanImageTop:" + humanImageTop +
                        ",humanImageLeft:" + humanImageLeft +
                        ",humanImageBottom:" + humanImageBottom +
                        ",humanImageRight:" + humanImageRight +
                        "}";
            }
        }
    }
}
