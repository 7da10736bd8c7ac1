/*
 * Compresses an image file with the Compressor library on an io thread and hands the result to a
 * listener on the main thread. Both compressImg forms build a Compressor and subscribe to its
 * Flowable, mapping onNext to onSuccessed and onError to onFailed; the second form also sets the
 * output directory. Nothing is returned, so the caller has no handle to cancel the work.
 */
package com.veldafen.notebook.utils;

import android.content.Context;

import id.zelory.compressor.Compressor;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.io.File;

/**
 * Wraps Compressor so callers get a callback with the compressed file instead of a stream.
 */
public class CompressorUtil {

    /**
     * Both callbacks run on the main thread; a null listener is allowed, and the outcome is then
     * dropped.
     */
    public interface OnCompressImgListener {
        void onSuccessed(File file);
        void onFailed();
    }

    public static void compressImg(Context context, String originFilePath, final OnCompressImgListener compressImgListener){
        // A null path throws NullPointerException here, on the calling thread, before any work is
        // scheduled.
        File actualImage = new File(originFilePath);
        new Compressor(context)
                .compressToFileAsFlowable(actualImage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableSubscriber<File>() {
                    @Override
                    public void onError(Throwable e) {
                        if (compressImgListener != null) {
                            compressImgListener.onFailed();
                        }
                    }

                    @Override
                    public void onComplete() {}

                    @Override
                    public void onNext(File file) {
                        if (compressImgListener != null) {
                            compressImgListener.onSuccessed(file);
                        }
                    }
                });
    }

    /**
     * Same as the form without saveDir, except the compressed file is written into saveDir.
     */
    public static void compressImg(Context context, String originFilePath, String saveDir, final OnCompressImgListener compressImgListener){
        File actualImage = new File(originFilePath);
        new Compressor(context)
                .setDestinationDirectoryPath(saveDir)
                .compressToFileAsFlowable(actualImage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableSubscriber<File>() {
                    @Override
                    public void onError(Throwable e) {
                        if (compressImgListener != null) {
                            compressImgListener.onFailed();
                        }
                    }

                    @Override
                    public void onComplete() {}

                    @Override
                    public void onNext(File file) {
                        if (compressImgListener != null) {
                            compressImgListener.onSuccessed(file);
                        }
                    }
                });
    }
}
