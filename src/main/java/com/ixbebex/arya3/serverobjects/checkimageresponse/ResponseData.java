/*
 * Holds an array of Images together with a checkImageStatus string. The array is stored and
 * returned by reference, without copying, and stays null until set; toString concatenates both
 * fields into a ClassPojo [...] line.
 */
package com.ixbebex.arya3.serverobjects.checkimageresponse;

public class ResponseData
{
    private Images[] images;

    private String checkImageStatus;

    public Images[] getImages ()
    {
        return images;
    }

    public void setImages (Images[] images)
    {
        this.images = images;
    }

    public String getCheckImageStatus ()
    {
        return checkImageStatus;
    }

    public void setCheckImageStatus (String checkImageStatus)
    {
        this.checkImageStatus = checkImageStatus;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [images = "+images+", checkImageStatus = "+checkImageStatus+"]";
    }
}
