/*
 * Holds a single AchLinkRecipientAddResponseData, unlike the array in
 * AchLinkRecipientActivityResponse, plus iat and status; each setter stores the given reference as
 * is.
 */
package com.ixbebex.arya3.serverobjects.achmodels.achsummary.achlinkrecipientactivityresponse;

public class AchLinkRecipientAddResponse {
    private String iat;

    private AchLinkRecipientAddResponseData responseData;

    private String status;

    public AchLinkRecipientAddResponseData getResponseData ()
    {
        return responseData;
    }

    public void setResponseData (AchLinkRecipientAddResponseData responseData)
    {
        this.responseData = responseData;
    }

    public String getIat ()
    {
        return iat;
    }

    public void setIat (String iat)
    {
        this.iat = iat;
    }

    public String getStatus ()
    {
        return status;
    }

    public void setStatus (String status)
    {
        this.status = status;
    }

    /**
     * Prints responseData first even though iat is declared first; null members appear as null.
     */
    @Override
    public String toString()
    {
        return "ClassPojo [responseData = "+responseData+", iat = "+iat+", status = "+status+"]";
    }
}
