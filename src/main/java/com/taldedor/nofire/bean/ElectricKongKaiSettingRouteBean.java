/*
 * Holds one device and the list of its circuits, each circuit with a number, name, open state and
 * picture. Gson fills the nested list from the "device_route" array. Each route also carries a
 * public selected flag that starts false and that UI code can set.
 */
package com.taldedor.nofire.bean;

import java.util.List;

public class ElectricKongKaiSettingRouteBean {

    /**
     * device_id : 1424
     * device_name : 测试001
     * device_num : 8oaf9g
     * device_route : [{"route_num":"T64","route_name":"回路T64","route_open_state":"0","route_pic":""}]
     */

    private String device_id;
    private String device_name;
    private String device_num;
    /**
     * Null when "device_route" is absent and empty for "[]", so callers should check for both
     * before use.
     */
    private List<DeviceRouteBean> device_route;

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public String getDevice_num() {
        return device_num;
    }

    public void setDevice_num(String device_num) {
        this.device_num = device_num;
    }

    public List<DeviceRouteBean> getDevice_route() {
        return device_route;
    }

    public void setDevice_route(List<DeviceRouteBean> device_route) {
        this.device_route = device_route;
    }

    /**
     * One circuit of the device. Static, so Gson can create it without an outer instance.
     */
    public static class DeviceRouteBean {
        /**
         * route_num : T64
         * route_name : 回路T64
         * route_open_state : 0
         * route_open_state:0,1,2,3,4,5,6下的报警
         * route_pic :
         */

        private String route_num;
        private String route_name;
        /**
         * A string value; the sample gives "0" and the comment above lists the values 0 to 6.
         * Compare it as text.
         */
        private String route_open_state;
        private String route_pic;

        /**
         * Starts false for each parsed route. Gson sets it only when the JSON has a "selected"
         * key.
         */
        public boolean selected = false;

        public String getRoute_num() {
            return route_num;
        }

        public void setRoute_num(String route_num) {
            this.route_num = route_num;
        }

        public String getRoute_name() {
            return route_name;
        }

        public void setRoute_name(String route_name) {
            this.route_name = route_name;
        }

        public String getRoute_open_state() {
            return route_open_state;
        }

        public void setRoute_open_state(String route_open_state) {
            this.route_open_state = route_open_state;
        }

        public String getRoute_pic() {
            return route_pic;
        }

        public void setRoute_pic(String route_pic) {
            this.route_pic = route_pic;
        }
    }


}
