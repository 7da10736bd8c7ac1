/*
 * Asks the user at runtime for camera or calendar permissions through RxPermissions and reports
 * the outcome to an OnAcceptListener. Each check subscribes to rxPermissions.request(...), which
 * emits one Boolean that is true only when every listed permission is granted, and that Boolean is
 * turned into an onAccept or onRefuse call. The Activity and Fragment overloads differ: the
 * Activity camera check also asks for external-storage write. Only the Fragment camera check skips
 * the request when the permission is already held.
 */
package com.veldafen.notebook.utils;

import android.Manifest;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

/**
 * 权限工具
 */

public class PerssionUtils {

    /**
     * Callback for one permission check: onAccept when all requested permissions are granted,
     * onRefuse when any is denied.
     */
    public static interface OnAcceptListener{
        void onAccept();
        void onRefuse();
    }

    /**
     * 检查相机权限
     */
    public static void checkCameraPerssion(FragmentActivity activity, OnAcceptListener listener) {
        RxPermissions rxPermissions = new RxPermissions(activity);
        // Storage write and camera are asked for together, so refusing either one yields false and
        // onRefuse.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // A null listener is allowed: neither answer is then reported.
                        if (aBoolean) {
                            if (listener != null) {
                                listener.onAccept();
                            }
                        } else if (listener != null) {
                            listener.onRefuse();
                        }
                    }
                });
    }

    /**
     * 检查日历权限
     */
    public static void checkCalendarPerssion(FragmentActivity activity, OnAcceptListener listener) {
        RxPermissions rxPermissions = new RxPermissions(activity);
        // Read and write calendar are requested as a pair; both must be granted for onAccept.
        rxPermissions.request(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            if (listener != null) {
                                listener.onAccept();
                            }
                        } else if (listener != null) {
                            listener.onRefuse();
                        }
                    }
                });
    }

    /**
     * 检查相机权限
     */
    public static void checkCameraPerssion(Fragment fragment, OnAcceptListener listener) {
        RxPermissions rxPermissions = new RxPermissions(fragment);
        // The Fragment variant asks for the camera alone. When rxPermissions.isGranted(CAMERA) is true nothing is
        // requested and onAccept runs at once.
        if(!rxPermissions.isGranted(Manifest.permission.CAMERA)){
            rxPermissions.request(Manifest.permission.CAMERA)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                if (listener != null) {
                                    listener.onAccept();
                                }
                            } else if (listener != null) {
                                listener.onRefuse();
                            }
                        }
                    });
        } else if (listener != null) {
            listener.onAccept();
        }
    }

    /**
     * 检查日历权限
     */
    public static void checkCalendarPerssion(Fragment fragment, OnAcceptListener listener) {
        RxPermissions rxPermissions = new RxPermissions(fragment);
        // Unlike the Fragment camera check, this always goes through request(), even when both
        // permissions are already granted.
        rxPermissions.request(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            if (listener != null) {
                                listener.onAccept();
                            }
                        } else if (listener != null) {
                            listener.onRefuse();
                        }
                    }
                });
    }

}
