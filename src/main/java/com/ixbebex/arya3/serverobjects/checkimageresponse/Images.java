/*
 * Holds a front image and a rear image, each stored as a string with no decoding or checks.
 * toString builds ClassPojo [frontImage = ..., rearImage = ...] by string concatenation, so unset
 * fields print as null.
 */
package com.ixbebex.arya3.serverobjects.checkimageresponse;

public class Images
{
    private String frontImage;

    private String rearImage;

    public String getFrontImage ()
    {
        return frontImage;
    }

    public void setFrontImage (String frontImage)
    {
        this.frontImage = frontImage;
    }

    public String getRearImage ()
    {
        return rearImage;
    }

    public void setRearImage (String rearImage)
    {
        this.rearImage = rearImage;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [frontImage = "+frontImage+", rearImage = "+rearImage+"]";
    }
}
