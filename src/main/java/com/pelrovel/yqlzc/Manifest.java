/*
 * Exposes the app's custom broadcast permission name as a constant.
 */
package com.pelrovel.yqlzc;

public final class Manifest {
    public static final class permission {
        public static final String KW_SDK_BROADCAST = "com.pelrovel.yqlzc.permission.KW_SDK_BROADCAST";
    }
}
