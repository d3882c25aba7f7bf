/*
 * Models a subscription request as nested beans. The outer object holds one ParamBean with a
 * boolean push flag, a list of MonitorsBean and one SubsystemBean, and each monitor holds a list
 * of EventsBean that carry only a category string. toString cascades down the tree: each level
 * formats its scalars and sends lists through its own listToString, so the outer call renders the
 * whole structure, and getUrlEncodedParam writes a single "param=" line from that same text.
 * Fields are public and mutable, and lists are held by reference without checks.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

import java.util.Iterator;
import java.util.List;

public class EVOLINKAGESubscribeParam {
    /**
     * This is the sole field, and every text form of the outer object is derived from it.
     */
    public ParamBean param;

    public EVOLINKAGESubscribeParam() {
    }

    public EVOLINKAGESubscribeParam(ParamBean param) {
        this.param = param;
    }

    public ParamBean getParam() {
        return param;
    }

    public void setParam(ParamBean param) {
        this.param = param;
    }

    @Override
    public String toString() {
        String s = "{";
        s += "param:" + param.toString();
        return s + "}";
    }

    public String getUrlEncodedParam() {
        String text = "";
        // Concatenation invokes ParamBean.toString, or yields "param=null" if param was never set.
        text += "param=" + param + "\n";
        return text;
    }

    public static class ParamBean {
        /**
         * Defaults to false and is printed by toString as "true" or "false".
         */
        public boolean pushStatus;
        public List<MonitorsBean> monitors;
        public SubsystemBean subsystem;

        public ParamBean() {
        }

        /**
         * The raw List monitors is assigned to the typed field without an element-type check.
         */
        public ParamBean(boolean pushStatus, List monitors, SubsystemBean subsystem) {
            this.pushStatus = pushStatus;
            this.monitors = monitors;
            this.subsystem = subsystem;
        }

        public boolean getPushStatus() {
            return pushStatus;
        }

        public void setPushStatus(boolean pushStatus) {
            this.pushStatus = pushStatus;
        }

        public List<MonitorsBean> getMonitors() {
            return monitors;
        }

        public void setMonitors(List monitors) {
            this.monitors = monitors;
        }

        public SubsystemBean getSubsystem() {
            return subsystem;
        }

        public void setSubsystem(SubsystemBean subsystem) {
            this.subsystem = subsystem;
        }

        @Override
        public String toString() {
            // With pushStatus true, one monitor of type "t" holding event category "c", and
            // subsystem 1, "n", "m", the output is
            // "{pushStatus:true,monitors:[{monitorType:t,events:[{category:c}]}],subsystem:{subsystemType:1,name:n,magic:m}}".
            String s = "{";
            s += "pushStatus:" + pushStatus;
            s += ",monitors:" + this.listToString(monitors);
            s += ",subsystem:" + subsystem.toString();
            return s + "}";
        }

        /**
         * Joins the elements' toString results with commas inside brackets, then trims the extra
         * comma. A null or empty list returns "[]" before any trimming.
         */
        public String listToString(List list) {
            if (list == null || list.size() == 0)
                return "[]";

            StringBuffer s = new StringBuffer();
            s.append("[");
            Iterator<Object> iterator = list.iterator();
            while (iterator.hasNext()) {
                s.append(iterator.next().toString());
                s.append(",");
            }
            // This line is reached only when there is at least one element, so the removed
            // character is always the trailing comma.
            s.delete(s.length() - 1, s.length());
            s.append("]");
            return s.toString();
        }

        /**
         * One monitor: a type string plus the events subscribed for it.
         */
        public static class MonitorsBean {
            public String monitorType;
            public List<EventsBean> events;

            public MonitorsBean() {
            }

            public MonitorsBean(String monitorType, List events) {
                this.monitorType = monitorType;
                this.events = events;
            }

            public String getMonitorType() {
                return monitorType;
            }

            public void setMonitorType(String monitorType) {
                this.monitorType = monitorType;
            }

            public List<EventsBean> getEvents() {
                return events;
            }

            public void setEvents(List events) {
                this.events = events;
            }

            @Override
            public String toString() {
                String s = "{";
                s += "monitorType:" + monitorType;
                s += ",events:" + this.listToString(events);
                return s + "}";
            }

            /**
             * Formats the events list, where each EventsBean prints as "{category:...}".
             */
            public String listToString(List list) {
                if (list == null || list.size() == 0)
                    return "[]";

                StringBuffer s = new StringBuffer();
                s.append("[");
                Iterator<Object> iterator = list.iterator();
                while (iterator.hasNext()) {
                    s.append(iterator.next().toString());
                    s.append(",");
                }
                s.delete(s.length() - 1, s.length());
                s.append("]");
                return s.toString();
            }

            /**
             * Holds only a category string, so unlike the outer levels it has no list and no
             * listToString.
             */
            public static class EventsBean {
                public String category;

                public EventsBean() {
                }

                public EventsBean(String category) {
                    this.category = category;
                }

                public String getCategory() {
                    return category;
                }

                public void setCategory(String category) {
                    this.category = category;
                }

                @Override
                public String toString() {
                    String s = "{";
                    s += "category:" + category;
                    return s + "}";
                }
            }
        }
    }

    /**
     * Declared on the outer class, not inside ParamBean; ParamBean still names it unqualified
     * because members of the enclosing class are in scope.
     */
    public static class SubsystemBean {
        public int subsystemType;
        public String name;
        public String magic;

        public SubsystemBean() {
        }

        public SubsystemBean(int subsystemType, String name, String magic) {
            this.subsystemType = subsystemType;
            this.name = name;
            this.magic = magic;
        }

        public int getSubsystemType() {
            return subsystemType;
        }

        public void setSubsystemType(int subsystemType) {
            this.subsystemType = subsystemType;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMagic() {
            return magic;
        }

        public void setMagic(String magic) {
            this.magic = magic;
        }

        @Override
        public String toString() {
            // A default-constructed instance prints "{subsystemType:0,name:null,magic:null}".
            String s = "{";
            s += "subsystemType:" + subsystemType;
            s += ",name:" + name;
            s += ",magic:" + magic;
            return s + "}";
        }
    }
}
