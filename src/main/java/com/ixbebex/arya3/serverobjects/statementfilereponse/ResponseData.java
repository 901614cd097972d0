/*
 * Describes one file by path, name and extension, all Strings, with a toString for logging.
 * Nothing joins the three parts, so a caller building a full path must combine them and choose the
 * separators itself.
 */
package com.ixbebex.arya3.serverobjects.statementfilereponse;

public class ResponseData
{
    private String path;

    private String fileName;

    private String fileExt;

    public String getPath ()
    {
        return path;
    }

    public void setPath (String path)
    {
        this.path = path;
    }

    public String getFileName ()
    {
        return fileName;
    }

    public void setFileName (String fileName)
    {
        this.fileName = fileName;
    }

    public String getFileExt ()
    {
        return fileExt;
    }

    public void setFileExt (String fileExt)
    {
        this.fileExt = fileExt;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [path = "+path+", fileName = "+fileName+", fileExt = "+fileExt+"]";
    }
}
