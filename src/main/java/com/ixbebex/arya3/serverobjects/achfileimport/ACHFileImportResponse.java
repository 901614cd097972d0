/*
 * Models an import result with three nested levels: the top object holds an int status, iat, a
 * message wrapper and an array of batches; each ACHBatch holds descriptive strings, dates, a debit
 * total and an array of recipients; each ACHBatchRecipient holds one recipient's name, id,
 * account, routing number, transaction code, amount and addenda. Getters hand back the stored
 * arrays themselves, so changes made through a returned array show up in this object. Other
 * classes in the package extend ACHBatchRecipient to reuse its seven fields.
 */
package com.ixbebex.arya3.serverobjects.achfileimport;

public class ACHFileImportResponse {
    /**
     * Primitive int, so it reads 0 when never set.
     */
    private int status;

    private String iat;

    private ACHFileImportResponseData responseData;

    /**
     * Stays null until set; readers should test for null before taking its length or iterating.
     */
    private ACHBatch[] batchs;

    /**
     * Typed as Object, so any value type can be stored here and readers need a cast or an
     * instanceof check to use it.
     */
    private Object fileError;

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

    public ACHFileImportResponseData getResponseData() {
        return responseData;
    }

    public void setResponseData(ACHFileImportResponseData responseData) {
        this.responseData = responseData;
    }

    /**
     * Returns the same array reference, not a copy.
     */
    public ACHBatch[] getBatchs() {
        return batchs;
    }

    public void setBatchs(ACHBatch[] batchs) {
        this.batchs = batchs;
    }

    public Object getFileError() {
        return fileError;
    }

    public void setFileError(Object fileError) {
        this.fileError = fileError;
    }

    /**
     * Holds only a message string, placed one level below the top object.
     */
    public static class ACHFileImportResponseData {
        private String message;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    /**
     * Dates and the debit total are strings, so no date or number parsing or validation happens in
     * this class.
     */
    public static class ACHBatch {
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
         * Recipients for this batch; null until set, and the getter exposes the stored array
         * directly.
         */
        private ACHBatchRecipient[] recipients;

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

        public ACHBatchRecipient[] getRecipients() {
            return recipients;
        }

        public void setRecipients(ACHBatchRecipient[] recipients) {
            this.recipients = recipients;
        }

        /**
         * Static nested class, so it can be created and extended without an enclosing ACHBatch
         * instance; ACHFileImportSuccessRecipient and SummaryRecipientsData subclass it with no
         * extra members.
         */
        public static class ACHBatchRecipient {
            private String recipientName;

            private String recipientId;

            /**
             * Shares the name accountNo with the batch field, but the two are separate values on
             * different objects.
             */
            private String accountNo;

            private String routingNumber;

            private String transactionCode;

            private String amount;

            private String addenda;

            public String getRecipientName() {
                return recipientName;
            }

            public void setRecipientName(String recipientName) {
                this.recipientName = recipientName;
            }

            public String getRecipientId() {
                return recipientId;
            }

            public void setRecipientId(String recipientId) {
                this.recipientId = recipientId;
            }

            public String getAccountNo() {
                return accountNo;
            }

            public void setAccountNo(String accountNo) {
                this.accountNo = accountNo;
            }

            public String getRoutingNumber() {
                return routingNumber;
            }

            public void setRoutingNumber(String routingNumber) {
                this.routingNumber = routingNumber;
            }

            public String getTransactionCode() {
                return transactionCode;
            }

            public void setTransactionCode(String transactionCode) {
                this.transactionCode = transactionCode;
            }

            /**
             * Amount is text, so it is returned exactly as stored.
             */
            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getAddenda() {
                return addenda;
            }

            public void setAddenda(String addenda) {
                this.addenda = addenda;
            }
        }
    }
}
