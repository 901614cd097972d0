/*
 * Models a reply with three parts: a status code, an iat string and a nested ResponseData.
 * ResponseData pairs a message with an array of FinalResponse records. Each record describes one
 * check entry by account, check number, amount, date, payee and two status strings. Callers reach
 * a record through getResponseData().getFinalResponse()[i], so any step on that path can be null,
 * or the array empty, when unset.
 */
package com.ixbebex.arya3.serverobjects.positivepay;

public class AddIssueInputResponse {
    private ResponseData responseData;

    private String iat;

    /**
     * int, so an unset status reads 0 rather than null.
     */
    private int status;

    public ResponseData getResponseData() {
        return responseData;
    }

    public void setResponseData(ResponseData responseData) {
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
     * Static nested, so it can be built without an AddIssueInputResponse instance. Other packages
     * also have classes named ResponseData, so code must refer to this one through its outer
     * class.
     */
    public static class ResponseData {
        private String message;

        private FinalResponse[] finalResponse;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public FinalResponse[] getFinalResponse() {
            return finalResponse;
        }

        public void setFinalResponse(FinalResponse[] finalResponse) {
            this.finalResponse = finalResponse;
        }

        public static class FinalResponse {
            private String accountNo;

            private String checkNo;

            /**
             * amount and date are kept as raw text, and no format is checked here.
             */
            private String amount;

            private String date;

            private String payeeName;

            private String status;

            /**
             * oldStatus sits beside status so a record can carry both values. This class never
             * sets either one from the other.
             */
            private String oldStatus;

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

            public String getOldStatus() {
                return oldStatus;
            }

            public void setOldStatus(String oldStatus) {
                this.oldStatus = oldStatus;
            }
        }
    }
}
