/*
 * Models a reply carrying a status code, an iat string and an array of activity rows. Each nested
 * row records a user name, an activity and a createdOn value, all as Strings.
 */
package com.ixbebex.arya3.serverobjects.subuser;

public class SubUserActivityReportResponse {
    /**
     * An unset status reads 0.
     */
    private int status;

    private String iat;

    /**
     * May be null or empty when unset, so loops must check before indexing.
     */
    private SubUserActivityReportResponseData[] responseData;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getIat() {
        return iat;
    }

    public void setIat(String iat) {
        this.iat = iat;
    }

    public SubUserActivityReportResponseData[] getResponseData() {
        return responseData;
    }

    public void setResponseData(SubUserActivityReportResponseData[] responseData) {
        this.responseData = responseData;
    }

    public static class SubUserActivityReportResponseData {
        private String userName;

        private String activity;

        /**
         * createdOn is raw text, so sorting or comparing rows by time requires parsing it first.
         */
        private String createdOn;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getActivity() {
            return activity;
        }

        public void setActivity(String activity) {
            this.activity = activity;
        }

        public String getCreatedOn() {
            return createdOn;
        }

        public void setCreatedOn(String createdOn) {
            this.createdOn = createdOn;
        }
    }
}
