/*
 * Contract for building a BitmapRegionDecoder, which may throw IOException, plus an int array.
 */
package com.veldafen.notebook.view.largeimage.factory;

import android.graphics.BitmapRegionDecoder;

import java.io.IOException;

public interface BitmapDecoderFactory {
    BitmapRegionDecoder made() throws IOException;
    int[] getImageInfo();
}
