/*
 * Returns an array of batch summary entries under an int status and iat. Each entry describes a
 * batch by name, account, company id and description, creator, dates, transaction type, credit and
 * debit amounts and a status, all as strings, and lists its recipients in a small nested type with
 * only name, account and amount. Values are stored and returned as given, and getters return the
 * stored arrays directly.
 */
package com.ixbebex.arya3.serverobjects.achfileimport;

public class SummaryResponse {
    /**
     * Status of the whole response, reading 0 until set; each entry also has its own String
     * status.
     */
    private int status;

    private String iat;

    /**
     * Null until set; an empty array and a null one are different cases for readers.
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
     * Not the same type as SummaryBatchesResponse.SummaryResponseData despite the name; this one
     * adds company, creator, transaction type, credit and status fields and drops fileName,
     * batchId, secCode and scheduleType.
     */
    public static class SummaryResponseData {
        private String batchName;

        private String accountNo;

        private String companyId;

        private String batchDescription;

        private String companyDescription;

        private String createdByUserName;

        private String dateScheduled;

        private String dateLastProcessed;

        private String transType;

        /**
         * Credit and debit are separate text fields; nothing in this class sums or compares them,
         * so both are passed through as stored.
         */
        private String credit;

        private String debit;

        /**
         * Per-entry status as text, distinct from the outer int status.
         */
        private String status;

        private SummaryRecipients[] recipients;

        public String getBatchName() {
            return batchName;
        }

        public void setBatchName(String batchName) {
            this.batchName = batchName;
        }

        public String getAccountNo() {
            return accountNo;
        }

        public void setAccountNo(String accountNo) {
            this.accountNo = accountNo;
        }

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getBatchDescription() {
            return batchDescription;
        }

        public void setBatchDescription(String batchDescription) {
            this.batchDescription = batchDescription;
        }

        public String getCompanyDescription() {
            return companyDescription;
        }

        public void setCompanyDescription(String companyDescription) {
            this.companyDescription = companyDescription;
        }

        public String getCreatedByUserName() {
            return createdByUserName;
        }

        public void setCreatedByUserName(String createdByUserName) {
            this.createdByUserName = createdByUserName;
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

        public String getTransType() {
            return transType;
        }

        public void setTransType(String transType) {
            this.transType = transType;
        }

        public String getCredit() {
            return credit;
        }

        public void setCredit(String credit) {
            this.credit = credit;
        }

        public String getDebit() {
            return debit;
        }

        public void setDebit(String debit) {
            this.debit = debit;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public SummaryRecipients[] getRecipients() {
            return recipients;
        }

        public void setRecipients(SummaryRecipients[] recipients) {
            this.recipients = recipients;
        }

        /**
         * Does not extend ACHBatchRecipient, so it has only these three fields and cannot be used
         * where that type is expected.
         */
        public static class SummaryRecipients {
            private String recipientName;

            private String accountNo;

            private String amount;

            public String getRecipientName() {
                return recipientName;
            }

            public void setRecipientName(String recipientName) {
                this.recipientName = recipientName;
            }

            public String getAccountNo() {
                return accountNo;
            }

            public void setAccountNo(String accountNo) {
                this.accountNo = accountNo;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }
        }
    }
}
