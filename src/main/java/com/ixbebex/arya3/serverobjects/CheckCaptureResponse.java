/*
 * Holds two static Bitmap slots shared across the whole process, null until assigned.
 */
package com.ixbebex.arya3.serverobjects;

import android.graphics.Bitmap;

public class CheckCaptureResponse
{
    public static Bitmap frontBitmap;

    public static Bitmap rareBitmap;
}
