/*
 * Holds a list of recipients as an array of the nested static data class, plus an iat string and
 * an int status. Each recipient carries an id, name, account number, account type, bank, branch
 * and IFSC code, all as plain strings. Nothing is validated, trimmed or deduplicated, so two
 * entries with the same recipientId can both be present.
 */
package com.ixbebex.arya3.serverobjects.interbanktransferresponse;

public class InterBankTransferRecipientResponse {
    /**
     * The same array reference passes in through the setter and out through the getter with no
     * copy, and it is null until set.
     */
    private InterBankTransferRecipientsResponseData[] responseData;

    private String iat;

    private int status;

    public InterBankTransferRecipientsResponseData[] getResponseData() {
        return responseData;
    }

    public void setResponseData(InterBankTransferRecipientsResponseData[] responseData) {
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

    /**
     * Static nested class, so an entry can be built on its own with new
     * InterBankTransferRecipientResponse.InterBankTransferRecipientsResponseData() without an
     * outer instance.
     */
    public static class InterBankTransferRecipientsResponseData {
        private String recipientId;

        private String recipientName;

        private String recipientAccountNo;

        private String recipientAccountType;

        private String recipientBank;

        private String recipientBranch;

        /**
         * Held as a string like the other fields; its format is not checked here.
         */
        private String recipientIFSC;

        public String getRecipientId() {
            return recipientId;
        }

        public void setRecipientId(String recipientId) {
            this.recipientId = recipientId;
        }

        public String getRecipientName() {
            return recipientName;
        }

        public void setRecipientName(String recipientName) {
            this.recipientName = recipientName;
        }

        public String getRecipientAccountNo() {
            return recipientAccountNo;
        }

        public void setRecipientAccountNo(String recipientAccountNo) {
            this.recipientAccountNo = recipientAccountNo;
        }

        public String getRecipientAccountType() {
            return recipientAccountType;
        }

        public void setRecipientAccountType(String recipientAccountType) {
            this.recipientAccountType = recipientAccountType;
        }

        public String getRecipientBank() {
            return recipientBank;
        }

        public void setRecipientBank(String recipientBank) {
            this.recipientBank = recipientBank;
        }

        public String getRecipientBranch() {
            return recipientBranch;
        }

        public void setRecipientBranch(String recipientBranch) {
            this.recipientBranch = recipientBranch;
        }

        public String getRecipientIFSC() {
            return recipientIFSC;
        }

        public void setRecipientIFSC(String recipientIFSC) {
            this.recipientIFSC = recipientIFSC;
        }
    }
}
