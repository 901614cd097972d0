/*
 * Wraps a nested static data object that carries three independent message strings: message,
 * message1 and message2. The outer class has only that one field, so a caller reaches any message
 * through getResponseData, which returns null until set and must be checked before reading.
 */
package com.ixbebex.arya3.serverobjects.achmodels.achsummary.achDeleteMasterRecipient;

public class Message {
    private MessageResponseData responseData;

    public MessageResponseData getResponseData() {
        return responseData;
    }

    public void setResponseData(MessageResponseData responseData) {
        this.responseData = responseData;
    }

    public static class MessageResponseData {
        private String message;

        private String message1;

        private String message2;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getMessage1() {
            return message1;
        }

        public void setMessage1(String message1) {
            this.message1 = message1;
        }

        public String getMessage2() {
            return message2;
        }

        public void setMessage2(String message2) {
            this.message2 = message2;
        }
    }
}
