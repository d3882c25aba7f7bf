/*
 * Describes a subscription request as a tree of nested beans. The outer object holds one
 * ParamBean, which holds a list of MonitorsBean and one SubsystemBean; each monitor holds a list
 * of EventsBean, and each event holds a list of AuthoritiesBean plus integer grades. Text is
 * produced top-down: every level formats its own scalars and hands each list to its own
 * listToString, which calls toString on every element, so the outer toString renders the whole
 * tree as nested braces and brackets. All fields are public, mutable and unvalidated, and lists
 * are kept by reference.
 */
package com.talberel.autonet.dataadapterdaerwen.bean;

import java.util.Iterator;
import java.util.List;

public class EVOECMSubscribMQInfoParam {
    /**
     * This is the sole field, and both toString and getUrlEncodedParam render the whole subtree
     * through it.
     */
    public ParamBean param;

    public EVOECMSubscribMQInfoParam() {
    }

    public EVOECMSubscribMQInfoParam(ParamBean param) {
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
        // When monitors is empty, the result is
        // "{param:{monitors:[],subsystem:{subsystemType:1,name:n,magic:m}}}".
        String s = "{";
        s += "param:" + param.toString();
        return s + "}";
    }

    public String getUrlEncodedParam() {
        String text = "";
        // String concatenation calls ParamBean.toString implicitly, so the text after "param="
        // equals what toString wraps in braces, or is "null" when param is unset.
        text += "param=" + param + "\n";
        return text;
    }

    /**
     * Root of the request body, holding one list of monitors and one subsystem description.
     */
    public static class ParamBean {
        public List<MonitorsBean> monitors;
        public SubsystemBean subsystem;

        public ParamBean() {
        }

        /**
         * The raw List parameter is stored into the typed monitors field without an element-type
         * check, as in the setter below.
         */
        public ParamBean(List monitors, SubsystemBean subsystem) {
            this.monitors = monitors;
            this.subsystem = subsystem;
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
            String s = "{";
            // A null or empty monitors list shows as "[]"; otherwise each monitor is rendered by
            // MonitorsBean.toString.
            s += "monitors:" + this.listToString(monitors);
            s += ",subsystem:" + subsystem.toString();
            return s + "}";
        }

        /**
         * Appends each element's toString plus a comma, trims the last comma and closes the
         * bracket. Two monitors give "[{...},{...}]", and a null or empty list gives "[]".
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
            // The list is non-empty here, so the removed character is the comma after the final
            // element.
            s.delete(s.length() - 1, s.length());
            s.append("]");
            return s.toString();
        }

        /**
         * One monitored source: two strings plus the list of events subscribed for it.
         */
        public static class MonitorsBean {
            public String monitor;
            public String monitorType;
            public List<EventsBean> events;

            public MonitorsBean() {
            }

            public MonitorsBean(String monitor, String monitorType, List events) {
                this.monitor = monitor;
                this.monitorType = monitorType;
                this.events = events;
            }

            public String getMonitor() {
                return monitor;
            }

            public void setMonitor(String monitor) {
                this.monitor = monitor;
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
                s += "monitor:" + monitor;
                s += ",monitorType:" + monitorType;
                // Given monitor "m1", monitorType "t" and an empty events list, this produces
                // "{monitor:m1,monitorType:t,events:[]}".
                s += ",events:" + this.listToString(events);
                return s + "}";
            }

            /**
             * Renders the events list, passing each element through EventsBean.toString.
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
             * One event subscription: a category string, three int settings, a list of authority
             * entries and a list of grade numbers.
             */
            public static class EventsBean {
                public String category;
                /**
                 * These three ints default to 0 with the no-arg constructor and are stored and
                 * printed with no range check.
                 */
                public int subscribeAll;
                public int domainSubscribe;
                public int eventType;
                public List<AuthoritiesBean> authorities;
                public List<Integer> grades;

                public EventsBean() {
                }

                public EventsBean(String category, int subscribeAll, int domainSubscribe, int eventType, List authorities, List grades) {
                    this.category = category;
                    this.subscribeAll = subscribeAll;
                    this.domainSubscribe = domainSubscribe;
                    this.eventType = eventType;
                    this.authorities = authorities;
                    this.grades = grades;
                }

                public String getCategory() {
                    return category;
                }

                public void setCategory(String category) {
                    this.category = category;
                }

                public int getSubscribeAll() {
                    return subscribeAll;
                }

                public void setSubscribeAll(int subscribeAll) {
                    this.subscribeAll = subscribeAll;
                }

                public int getDomainSubscribe() {
                    return domainSubscribe;
                }

                public void setDomainSubscribe(int domainSubscribe) {
                    this.domainSubscribe = domainSubscribe;
                }

                public int getEventType() {
                    return eventType;
                }

                public void setEventType(int eventType) {
                    this.eventType = eventType;
                }

                public List<AuthoritiesBean> getAuthorities() {
                    return authorities;
                }

                public void setAuthorities(List authorities) {
                    this.authorities = authorities;
                }

                public List<Integer> getGrades() {
                    return grades;
                }

                public void setGrades(List grades) {
                    this.grades = grades;
                }

                @Override
                public String toString() {
                    // With category "c", subscribeAll 1, the other ints 0, no authorities and
                    // grades [1,2], the output is
                    // "{category:c,subscribeAll:1,domainSubscribe:0,eventType:0,authorities:[],grades:[1,2]}".
                    String s = "{";
                    s += "category:" + category;
                    s += ",subscribeAll:" + subscribeAll;
                    s += ",domainSubscribe:" + domainSubscribe;
                    s += ",eventType:" + eventType;
                    s += ",authorities:" + this.listToString(authorities);
                    s += ",grades:" + this.listToString(grades);
                    return s + "}";
                }

                /**
                 * Serves both lists of this bean: AuthoritiesBean elements print as nested braces,
                 * and Integer grades print as plain decimal numbers.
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
                 * Leaf of the tree, holding three independent lists: integer types, and string
                 * orgs and nodeCodes.
                 */
                public static class AuthoritiesBean {
                    public List<Integer> types;
                    public List<String> orgs;
                    public List<String> nodeCodes;

                    public AuthoritiesBean() {
                    }

                    public AuthoritiesBean(List types, List orgs, List nodeCodes) {
                        this.types = types;
                        this.orgs = orgs;
                        this.nodeCodes = nodeCodes;
                    }

                    public List<Integer> getTypes() {
                        return types;
                    }

                    public void setTypes(List types) {
                        this.types = types;
                    }

                    public List<String> getOrgs() {
                        return orgs;
                    }

                    public void setOrgs(List orgs) {
                        this.orgs = orgs;
                    }

                    public List<String> getNodeCodes() {
                        return nodeCodes;
                    }

                    public void setNodeCodes(List nodeCodes) {
                        this.nodeCodes = nodeCodes;
                    }

                    @Override
                    public String toString() {
                        String s = "{";
                        // Each list is formatted on its own, so any mix of null, empty and filled
                        // lists is handled. With types [2] only, the result is
                        // "{types:[2],orgs:[],nodeCodes:[]}".
                        s += "types:" + this.listToString(types);
                        s += ",orgs:" + this.listToString(orgs);
                        s += ",nodeCodes:" + this.listToString(nodeCodes);
                        return s + "}";
                    }

                    /**
                     * Uses the same comma-then-trim formatting, so ["o1"] becomes "[o1," and then
                     * "[o1]".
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
                }
            }
        }
    }

    /**
     * Declared directly in the outer class rather than inside ParamBean; ParamBean can still name
     * it without qualification because members of the enclosing class are in scope.
     */
    public static class SubsystemBean {
        public int subsystemType;
        public String name;
        /**
         * Printed verbatim by toString like the other two fields; nothing here reads or checks its
         * content.
         */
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
            // A default-constructed instance prints "{subsystemType:0,name:null,magic:null}",
            // because null strings show as "null" rather than as empty text.
            String s = "{";
            s += "subsystemType:" + subsystemType;
            s += ",name:" + name;
            s += ",magic:" + magic;
            return s + "}";
        }
    }
}
