/*
 * Holds an order-check-book submit reply: an int status and an int iat at the top level, and a
 * nested data object with provider, message, otpForService and nextStep text, a StatusClass
 * status, and a Response holding otpForService and forgotPassOtpUserId. Both nested types are
 * non-static inner classes, so each of their instances is tied to an enclosing
 * OrderCheckBookSubmitResponse. Every method is a plain getter or setter with no checks.
 */
package com.ixbebex.arya3.serverobjects.ordercheckbookresponse;

public class OrderCheckBookSubmitResponse {

    /**
     * status and iat are primitive ints, so an unset value reads as 0 rather than null, and a
     * caller cannot tell an absent value from a real 0.
     */
    private int status;
    private OrderCheckBookSubmitResponseData responseData;
    private int iat;
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public OrderCheckBookSubmitResponseData getResponseData() {
        return responseData;
    }

    public void setResponseData(OrderCheckBookSubmitResponseData responseData) {
        this.responseData = responseData;
    }

    public int getIat() {
        return iat;
    }

    public void setIat(int iat) {
        this.iat = iat;
    }

    /**
     * As a non-static inner class, it can only be created with an outer instance, written as
     * outer.new OrderCheckBookSubmitResponseData() outside the outer class's instance methods.
     */
    public class OrderCheckBookSubmitResponseData {

        private String provider;
        private String message;
        /**
         * otpForService appears both here and inside Response as separate fields, and nothing here
         * copies one into the other.
         */
        private String otpForService;
        private String nextStep;
        /**
         * This status is a StatusClass while the outer status is an int, so getStatus returns a
         * different type on each object.
         */
        private StatusClass status;
        private Response response;

        public Response getResponse() {
            return response;
        }

        public void setResponse(Response response) {
            this.response = response;
        }

        public String getProvider() {
            return provider;
        }

        public void setProvider(String provider) {
            this.provider = provider;
        }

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

        public StatusClass getStatus() {
            return status;
        }

        public void setStatus(StatusClass status) {
            this.status = status;
        }
    }

    /**
     * Also an inner class of the outer response rather than of OrderCheckBookSubmitResponseData,
     * even though only OrderCheckBookSubmitResponseData holds a field of this type.
     */
    public class Response {
        private String forgotPassOtpUserId;

        private String otpForService;

        public String getOtpForService() {
            return otpForService;
        }

        public void setOtpForService(String otpForService) {
            this.otpForService = otpForService;
        }

        public String getForgotPassOtpUserId() {
            return forgotPassOtpUserId;
        }

        public void setForgotPassOtpUserId(String forgotPassOtpUserId) {
            this.forgotPassOtpUserId = forgotPassOtpUserId;
        }
    }
}
