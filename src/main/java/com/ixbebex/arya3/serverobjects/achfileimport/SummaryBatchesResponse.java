/*
 * Returns batch summaries as an array of SummaryResponseData under an int status and iat. Each
 * entry carries the file name, batch identity, account, dates and a debit amount as strings, and
 * an array of recipients whose type reuses every field of
 * ACHFileImportResponse.ACHBatch.ACHBatchRecipient. Accessors do no checks or copies, so arrays
 * returned by getters are the stored ones.
 */
package com.ixbebex.arya3.serverobjects.achfileimport;

public class SummaryBatchesResponse {
    private int status;

    private String iat;

    /**
     * Shares its nested class name with SummaryResponse.SummaryResponseData, but the two are
     * different types with different fields, so imports have to pick the right one.
     */
    private SummaryResponseData[] responseData;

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

    public SummaryResponseData[] getResponseData() {
        return responseData;
    }

    public void setResponseData(SummaryResponseData[] responseData) {
        this.responseData = responseData;
    }

    /**
     * Unlike the import batch types, it tracks dateLastProcessed instead of dateNextScheduled and
     * a debit string instead of totalDebitAmountInBatch, and adds fileName.
     */
    public static class SummaryResponseData {
        private String fileName;

        private String batchName;

        private String batchId;

        private String accountNo;

        private String secCode;

        private String batchDescription;

        private String scheduleType;

        private String dateScheduled;

        private String dateLastProcessed;

        /**
         * Text amount, returned exactly as stored.
         */
        private String debit;

        private SummaryRecipientsData[] recipients;

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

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

        public String getDateLastProcessed() {
            return dateLastProcessed;
        }

        public void setDateLastProcessed(String dateLastProcessed) {
            this.dateLastProcessed = dateLastProcessed;
        }

        public String getDebit() {
            return debit;
        }

        public void setDebit(String debit) {
            this.debit = debit;
        }

        public SummaryRecipientsData[] getRecipients() {
            return recipients;
        }

        public void setRecipients(SummaryRecipientsData[] recipients) {
            this.recipients = recipients;
        }

        /**
         * No members of its own; it is a separate type from SummaryResponse.SummaryRecipients,
         * which has only three fields.
         */
        public static class SummaryRecipientsData extends ACHFileImportResponse.ACHBatch.ACHBatchRecipient {
        }
    }
}
