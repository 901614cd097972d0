/*
 * Models a reply whose responseData is an array of entries, alongside a status code and an iat
 * string. Each nested ResponseData entry carries String fields for two ids, the account and check
 * numbers, amount, date, payee, status and type, plus a selected flag. In AddIssueInputResponse,
 * responseData is a single object; here it is an array, so the two nested classes are not
 * interchangeable.
 */
package com.ixbebex.arya3.serverobjects.positivepay;

public class IssueInputHistory {
    /**
     * The getter hands back the stored array itself, so edits made by a caller change this
     * object's contents.
     */
    private ResponseData[] responseData;

    private String iat;

    /**
     * An unset status reads 0.
     */
    private int status;

    public ResponseData[] getResponseData() {
        return responseData;
    }

    public void setResponseData(ResponseData[] responseData) {
        this.responseData = responseData;
    }

    public String getIat() {
        return iat;
    }

    public void setIat(String iat) {
        this.iat = iat;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class ResponseData {
        /**
         * _id and issueInputId are separate fields, and nothing here links or checks them.
         */
        private String _id;

        private String issueInputId;

        private String accountNo;

        private String checkNo;

        private String amount;

        private String date;

        private String payeeName;

        private String status;

        private String type;

        /**
         * Primitive boolean, so it reads false until setSelected is called. It has is-prefixed
         * accessors, while every other field in this class uses get.
         */
        private boolean selected;

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public String getIssueInputId() {
            return issueInputId;
        }

        public void setIssueInputId(String issueInputId) {
            this.issueInputId = issueInputId;
        }

        public String getAccountNo() {
            return accountNo;
        }

        public void setAccountNo(String accountNo) {
            this.accountNo = accountNo;
        }

        public String getCheckNo() {
            return checkNo;
        }

        public void setCheckNo(String checkNo) {
            this.checkNo = checkNo;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getPayeeName() {
            return payeeName;
        }

        public void setPayeeName(String payeeName) {
            this.payeeName = payeeName;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
