/*
 * Holds a uuid string and a captchaImage string as given, without decoding the image or checking
 * the uuid format.
 */
package com.ixbebex.arya3.serverobjects.generateCaptchaResponse;

public class ResponseData {
    private String uuid;
    private String captchaImage;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getCaptchaImage() {
        return captchaImage;
    }

    public void setCaptchaImage(String captchaImage) {
        this.captchaImage = captchaImage;
    }
}
