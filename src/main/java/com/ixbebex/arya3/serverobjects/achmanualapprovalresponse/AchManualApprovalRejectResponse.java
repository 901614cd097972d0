/*
 * Wraps the reply to a batch rejection: a nested data object carrying message, otpForService and
 * nextStep strings, plus int iat and status values. The nested class is a non-static inner class,
 * so each of its instances belongs to an enclosing AchManualApprovalRejectResponse.
 */
package com.ixbebex.arya3.serverobjects.achmanualapprovalresponse;

public class AchManualApprovalRejectResponse {
    private AchManualApprovalRejectResponseData responseData;

    /**
     * Here iat is an int, while AchManualApprovalResponse keeps iat as a String; both iat and
     * status read as 0 until they are set.
     */
    private int iat;

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public AchManualApprovalRejectResponseData getResponseData() {
        return responseData;
    }

    public void setResponseData(AchManualApprovalRejectResponseData responseData) {
        this.responseData = responseData;
    }

    public int getIat() {
        return iat;
    }

    public void setIat(int iat) {
        this.iat = iat;
    }

    /**
     * Being non-static, this class can only be built from an outer instance, as in outer.new
     * AchManualApprovalRejectResponseData(); code that creates it reflectively needs that outer
     * reference.
     */
    public class AchManualApprovalRejectResponseData {
        private String message;

        private String otpForService;

        private String nextStep;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getOtpForService() {
            return otpForService;
        }

        public void setOtpForService(String otpForService) {
            this.otpForService = otpForService;
        }

        public String getNextStep() {
            return nextStep;
        }

        public void setNextStep(String nextStep) {
            this.nextStep = nextStep;
        }
    }
}
