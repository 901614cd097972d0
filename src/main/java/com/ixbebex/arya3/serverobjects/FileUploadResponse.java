/*
 * Carries an int statusCode next to a nested Data object that describes one file by key, name and
 * size. The two levels are separate: statusCode sits on the outer object, while file details are
 * reached through getData(), which returns null until set.
 */
package com.ixbebex.arya3.serverobjects;

public class FileUploadResponse
{
    private int statusCode;

    private Data data;

    public int getStatusCode ()
    {
        return statusCode;
    }

    public void setStatusCode (int statusCode)
    {
        this.statusCode = statusCode;
    }

    public Data getData ()
    {
        return data;
    }

    public void setData (Data data)
    {
        this.data = data;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [statusCode = "+statusCode+", data = "+data+"]";
    }

    public static class Data
    {
        private String fileKey;

        private String fileName;

        /**
         * Held as a long, so values above 2147483647 fit; it reads 0 when never set.
         */
        private long fileSize;

        public String getFileKey ()
        {
            return fileKey;
        }

        public void setFileKey (String fileKey)
        {
            this.fileKey = fileKey;
        }

        public String getFileName ()
        {
            return fileName;
        }

        public void setFileName (String fileName)
        {
            this.fileName = fileName;
        }

        public long getFileSize ()
        {
            return fileSize;
        }

        public void setFileSize (long fileSize)
        {
            this.fileSize = fileSize;
        }

        @Override
        public String toString()
        {
            return "ClassPojo [fileKey = "+fileKey+", fileName = "+fileName+", fileSize = "+fileSize+"]";
        }
    }
}
