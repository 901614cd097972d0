/*
 * Describes a successful import: an int status and iat at the top, and a responseData object
 * holding the message and the array of batches. Unlike ACHFileImportResponse, the batch array sits
 * inside responseData rather than beside it, so readers reach it through
 * getResponseData().getBatchs(). Each batch repeats the ten fields of
 * ACHFileImportResponse.ACHBatch in a separate class, and its recipient type inherits all its
 * fields from ACHBatchRecipient. No accessor copies or checks a value.
 */
package com.ixbebex.arya3.serverobjects.achfileimport;

public class ACHFileImportSuccessResponse {
    /**
     * Defaults to 0 when never set.
     */
    private int status;

    private String iat;

    private ACHFileImportSuccessResponseData responseData;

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

    public ACHFileImportSuccessResponseData getResponseData() {
        return responseData;
    }

    public void setResponseData(ACHFileImportSuccessResponseData responseData) {
        this.responseData = responseData;
    }

    /**
     * Only the message and batch array live here; when responseData is null both are unreachable,
     * so callers check it before chaining getters.
     */
    public static class ACHFileImportSuccessResponseData {
        private String message;

        /**
         * The getter returns this array itself; editing its elements changes this object's state.
         */
        private ACHFileImportSuccessBatch[] batchs;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public ACHFileImportSuccessBatch[] getBatchs() {
            return batchs;
        }

        public void setBatchs(ACHFileImportSuccessBatch[] batchs) {
            this.batchs = batchs;
        }

        /**
         * Not related to ACHFileImportResponse.ACHBatch by inheritance, so an instance of one
         * cannot be passed where the other is expected even though the fields match.
         */
        public static class ACHFileImportSuccessBatch {
            private String batchName;

            private String batchId;

            private String accountNo;

            private String secCode;

            private String batchDescription;

            private String scheduleType;

            private String dateScheduled;

            private String dateNextScheduled;

            private String totalDebitAmountInBatch;

            /**
             * Holds ACHFileImportSuccessRecipient values; because that type extends
             * ACHBatchRecipient, each element can also be read as an ACHBatchRecipient.
             */
            private ACHFileImportSuccessRecipient[] recipients;

            public String getBatchName() {
                return batchName;
            }

            public void setBatchName(String batchName) {
                this.batchName = batchName;
            }

            public String getBatchId() {
                return batchId;
            }

            public void setBatchId(String batchId) {
                this.batchId = batchId;
            }

            public String getAccountNo() {
                return accountNo;
            }

            public void setAccountNo(String accountNo) {
                this.accountNo = accountNo;
            }

            public String getSecCode() {
                return secCode;
            }

            public void setSecCode(String secCode) {
                this.secCode = secCode;
            }

            public String getBatchDescription() {
                return batchDescription;
            }

            public void setBatchDescription(String batchDescription) {
                this.batchDescription = batchDescription;
            }

            public String getScheduleType() {
                return scheduleType;
            }

            public void setScheduleType(String scheduleType) {
                this.scheduleType = scheduleType;
            }

            public String getDateScheduled() {
                return dateScheduled;
            }

            public void setDateScheduled(String dateScheduled) {
                this.dateScheduled = dateScheduled;
            }

            public String getDateNextScheduled() {
                return dateNextScheduled;
            }

            public void setDateNextScheduled(String dateNextScheduled) {
                this.dateNextScheduled = dateNextScheduled;
            }

            public String getTotalDebitAmountInBatch() {
                return totalDebitAmountInBatch;
            }

            public void setTotalDebitAmountInBatch(String totalDebitAmountInBatch) {
                this.totalDebitAmountInBatch = totalDebitAmountInBatch;
            }

            public ACHFileImportSuccessRecipient[] getRecipients() {
                return recipients;
            }

            public void setRecipients(ACHFileImportSuccessRecipient[] recipients) {
                this.recipients = recipients;
            }

            /**
             * Adds no members, so it carries exactly the seven recipient fields and accessors of
             * ACHBatchRecipient and differs from it only in type name.
             */
            public static class ACHFileImportSuccessRecipient extends ACHFileImportResponse.ACHBatch.ACHBatchRecipient {
            }
        }
    }
}
