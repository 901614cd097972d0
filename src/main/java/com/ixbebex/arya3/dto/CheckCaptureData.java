/*
 * Holds a shared string key, imageType, for callers to reference as a constant.
 */
package com.ixbebex.arya3.dto;

public class CheckCaptureData {

    public static final String IMAGE_TYPE = "imageType";
}
