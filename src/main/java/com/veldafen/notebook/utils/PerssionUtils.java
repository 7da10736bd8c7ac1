package com.veldafen.notebook.utils;

import android.Manifest;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import c.j.a.b_2;

import e.a.o.e_2;

/**
 * 权限工具
 */

public class PerssionUtils {

    /**
     * Callback for a permission request. accept(true) leads to onAccept, false to onRefuse.
     */
    public static interface OnAcceptListener{
        void onAccept();
        void onRefuse();
    }

    /**
     * 检查相机权限
     */
    public static void checkCameraPerssion(FragmentActivity activity, OnAcceptListener listener) {
        // The Activity variant asks for storage together with the camera and reports a single
        // Boolean for the pair.
        b_2 b = new b_2(activity);
        b.n(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .v(new e_2<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // Only onAccept is guarded against null. A null listener throws
                        // NullPointerException on refusal, so a listener must be passed whenever
                        // refusal is possible.
                        if (aBoolean) {
                            if (listener != null) {
                                listener.onAccept();
                            }
                        } else {
                            listener.onRefuse();
                        }
                    }
                });
    }

    /**
     * 检查日历权限
     */
    public static void checkCalendarPerssion(FragmentActivity activity, OnAcceptListener listener) {
        b_2 b = new b_2(activity);
        b.n(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
                .v(new e_2<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            if (listener != null) {
                                listener.onAccept();
                            }
                        } else {
                            listener.onRefuse();
                        }
                    }
                });
    }

    /**
     * 检查相机权限
     */
    public static void checkCameraPerssion(Fragment fragment, OnAcceptListener listener) {
        b_2 b = new b_2(fragment);
        // The Fragment variant asks for the camera alone. When b.h(CAMERA) is true nothing is
        // requested and neither listener method runs, so callers must not rely on a callback in
        // that case.
        if(!b.h(Manifest.permission.CAMERA)){
            b.n(Manifest.permission.CAMERA)
                    .v(new e_2<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                if (listener != null) {
                                    listener.onAccept();
                                }
                            } else {
                                listener.onRefuse();
                            }
                        }
                    });
        }
    }

    /**
     * 检查日历权限
     */
    public static void checkCalendarPerssion(Fragment fragment, OnAcceptListener listener) {
        b_2 b = new b_2(fragment);
        b.n(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
                .v(new e_2<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            if (listener != null) {
                                listener.onAccept();
                            }
                        } else {
                            listener.onRefuse();
                        }
                    }
                });
    }

}
