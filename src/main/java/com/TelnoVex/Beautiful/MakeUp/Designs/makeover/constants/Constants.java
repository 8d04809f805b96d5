/*
 * Two shared image-loader option sets that every loader call reads by reference; only the adapter
 * set keeps decoded images in memory.
 */
package com.TelnoVex.Beautiful.MakeUp.Designs.makeover.constants;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Both fields are static instances shared by all callers, so reassigning either changes every
 * later load that reads it.
 */
public class Constants {

    /**
     * Options for the photo that CropActivity loads.
     */
    public static DisplayImageOptions options = DisplayImageOptions.createSimple();

    /**
     * Options shared by the sticker adapters. Rows are rebound often, so thumbnails stay in memory.
     */
    public static DisplayImageOptions optionsadapter = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .build();
}
