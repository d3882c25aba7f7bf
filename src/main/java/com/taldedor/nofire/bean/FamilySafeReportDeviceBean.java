/*
 * Describes one address's device situation: an address id and name typed as Object, a residential
 * area string, and a list of per-type counts. Each count entry pairs a type code, a type name and
 * a doc name with two ints, one for devices installed and one for devices that should be
 * installed. The difference between them can be worked out from these two values, e.g.
 * ShouldinstalledCount 3 minus WasinstalledCount 1 gives 2.
 */
package com.taldedor.nofire.bean;

import java.util.List;

/**
 * 家庭安全自查：报告 设备数量
 */
public class FamilySafeReportDeviceBean {

    /**
     * Typed as Object, so the value is kept exactly as assigned, whether a string, a number or
     * null, and callers must check its type before casting.
     */
    private Object AddressID;
    private Object AddressName;
    private String ResidentialArea;
    private List<DevCountBean> DevCount;

    public Object getAddressID() {
        return AddressID;
    }

    public void setAddressID(Object AddressID) {
        this.AddressID = AddressID;
    }

    public Object getAddressName() {
        return AddressName;
    }

    public void setAddressName(Object AddressName) {
        this.AddressName = AddressName;
    }

    public List<DevCountBean> getDevCount() {
        return DevCount;
    }

    public void setDevCount(List<DevCountBean> DevCount) {
        this.DevCount = DevCount;
    }

    public String getResidentialArea() {
        return ResidentialArea;
    }

    public void setResidentialArea(String residentialArea) {
        ResidentialArea = residentialArea;
    }

    public static class DevCountBean {

        private String DevType;
        private String TypeName;
        /**
         * Both counts are ints that default to 0 when never set, so an absent count and a real
         * zero look the same.
         */
        private int WasinstalledCount;
        private String DocName;
        private int ShouldinstalledCount;


        /**
         * The accessor pair named TypeID reads and writes the DevType field; there is no accessor
         * under the name DevType itself.
         */
        public String getTypeID() {
            return DevType;
        }

        public void setTypeID(String typeID) {
            DevType = typeID;
        }

        public String getTypeName() {
            return TypeName;
        }

        public void setTypeName(String TypeName) {
            this.TypeName = TypeName;
        }

        public int getWasinstalledCount() {
            return WasinstalledCount;
        }

        public void setWasinstalledCount(int WasinstalledCount) {
            this.WasinstalledCount = WasinstalledCount;
        }

        public String getDocName() {
            return DocName;
        }

        public void setDocName(String DocName) {
            this.DocName = DocName;
        }

        public int getShouldinstalledCount() {
            return ShouldinstalledCount;
        }

        public void setShouldinstalledCount(int ShouldinstalledCount) {
            this.ShouldinstalledCount = ShouldinstalledCount;
        }
    }
}
