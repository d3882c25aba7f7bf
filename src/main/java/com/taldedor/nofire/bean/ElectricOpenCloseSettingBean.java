/*
 * Holds one route's number, name and open state, all as strings. They can be filled through the
 * three-argument constructor or one at a time through the setters. The no-argument constructor
 * leaves all three null.
 */
package com.taldedor.nofire.bean;

public class ElectricOpenCloseSettingBean {

    private String route_num;
    private String route_name;
    private String route_open_state;

    public ElectricOpenCloseSettingBean() {
    }

    /**
     * Arguments are stored as given, with no checks, so null or empty values pass through
     * unchanged to the getters.
     */
    public ElectricOpenCloseSettingBean(String route_num, String route_name, String route_open_state) {
        this.route_num = route_num;
        this.route_name = route_name;
        this.route_open_state = route_open_state;
    }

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
}
