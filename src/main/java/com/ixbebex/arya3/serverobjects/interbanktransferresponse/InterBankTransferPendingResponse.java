/*
 * Holds a list of pending entries as an array of the nested static data class, plus an iat string
 * and an int status. Each entry records a transaction id, date, type, recipient name, recipient
 * bank and amount, all as strings with no parsing. The outer getter returns the stored array
 * itself, so a caller that changes an entry changes this object's data.
 */
package com.ixbebex.arya3.serverobjects.interbanktransferresponse;

public class InterBankTransferPendingResponse {
    /**
     * Null until set and distinct from an empty array, so callers that iterate it must handle both
     * cases.
     */
    private InterBankTransferPendingResponseData[] responseData;

    private String iat;

    private int status;

    public InterBankTransferPendingResponseData[] getResponseData() {
        return responseData;
    }

    public void setResponseData(InterBankTransferPendingResponseData[] responseData) {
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

    public static class InterBankTransferPendingResponseData {
        private String transactionId;

        /**
         * Dates stay as raw strings, so ordering entries by date requires the caller to parse
         * them.
         */
        private String transactionDate;

        private String transactionType;

        private String recipientName;

        private String recipientBank;

        /**
         * Kept as a string, so summing or comparing amounts requires the caller to parse it;
         * nothing here checks its format.
         */
        private String amount;

        public String getTransactionId() {
            return transactionId;
        }

        public void setTransactionId(String transactionId) {
            this.transactionId = transactionId;
        }

        public String getTransactionDate() {
            return transactionDate;
        }

        public void setTransactionDate(String transactionDate) {
            this.transactionDate = transactionDate;
        }

        public String getTransactionType() {
            return transactionType;
        }

        public void setTransactionType(String transactionType) {
            this.transactionType = transactionType;
        }

        public String getRecipientName() {
            return recipientName;
        }

        public void setRecipientName(String recipientName) {
            this.recipientName = recipientName;
        }

        public String getRecipientBank() {
            return recipientBank;
        }

        public void setRecipientBank(String recipientBank) {
            this.recipientBank = recipientBank;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}
