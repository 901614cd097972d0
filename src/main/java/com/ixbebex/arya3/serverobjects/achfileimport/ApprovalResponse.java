/*
 * Lists approval entries: an int status, iat, and an array of ApprovalResponseData, each
 * describing one uploaded file by ids, names, status, uploader and update time as strings.
 * Accessors store and return values unchanged, and the array getter returns the stored array
 * itself.
 */
package com.ixbebex.arya3.serverobjects.achfileimport;

public class ApprovalResponse {
    /**
     * This int status is separate from the String status on each entry; the two have different
     * types and are read through different getters.
     */
    private int status;

    private String iat;

    private ApprovalResponseData[] responseData;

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

    public ApprovalResponseData[] getResponseData() {
        return responseData;
    }

    public void setResponseData(ApprovalResponseData[] responseData) {
        this.responseData = responseData;
    }

    public static class ApprovalResponseData {
        /**
         * The leading underscore is kept in the field and in get_id and set_id, so these accessor
         * names differ from the other camel-case pairs.
         */
        private String _id;

        private String fileId;

        private String fileName;

        private String name;

        private String status;

        private String uploadedBy;

        /**
         * A string, so any date format is passed through untouched.
         */
        private String updatedOn;

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public String getFileId() {
            return fileId;
        }

        public void setFileId(String fileId) {
            this.fileId = fileId;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getUploadedBy() {
            return uploadedBy;
        }

        public void setUploadedBy(String uploadedBy) {
            this.uploadedBy = uploadedBy;
        }

        public String getUpdatedOn() {
            return updatedOn;
        }

        public void setUpdatedOn(String updatedOn) {
            this.updatedOn = updatedOn;
        }
    }
}
