package com.ixravex.melvora.util;

import android.graphics.Bitmap;

import com.ixravex.melvora.interfaces.BlurProcessor;

import java.util.ArrayList;

class NativeBlurProcess implements BlurProcessor {

    static {
        System.loadLibrary("blur");
    }

    static native void functionToBlur(Bitmap bitmapOut, int radius, int threadCount, int threadIndex, int round);

    @Override
    public Bitmap blur(Bitmap image, float blurRadius) {
        // The blur runs on a mutable ARGB_8888 copy, so the caller's bitmap is left as it was and
        // the copy is what gets returned, unless the wait for the blur is interrupted.
        Bitmap copy = image.copy(Bitmap.Config.ARGB_8888, true);
        int cores = BlurThreadPool.threadCount;
        ArrayList<BlurTask> horizontal = new ArrayList<BlurTask>(cores);
        ArrayList<BlurTask> vertical = new ArrayList<BlurTask>(cores);
        // Each task handles one slice of the bitmap; all slices of pass 1 finish before pass 2 starts
        for (int i = 0; i < cores; i++) {
            // The radius is cut to an int before use, so 7.9 blurs like 7.
            horizontal.add(new BlurTask(copy, (int) blurRadius, cores, i, 1));
            vertical.add(new BlurTask(copy, (int) blurRadius, cores, i, 2));
        }
        try {
            // invokeAll blocks until every task in the list has run.
            BlurThreadPool.executor.invokeAll(horizontal);
            BlurThreadPool.executor.invokeAll(vertical);
        } catch (InterruptedException ignore) {
            Thread.currentThread().interrupt();
            return image;
        }
        return copy;
    }
}
