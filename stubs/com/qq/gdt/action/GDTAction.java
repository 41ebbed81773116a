/*
 * Stand-in for GDT user-action statistics. Nothing is sent anywhere: initialising and each action
 * are logged under the tag "GDTAction".
 */
package com.qq.gdt.action;

import android.content.Context;
import android.util.Log;

public class GDTAction {

    public static void init(Context context, String userActionSetId, String appSecretKey) {
        Log.i("GDTAction", "init " + userActionSetId);
    }

    public static void logAction(String actionType) {
        Log.i("GDTAction", "logAction " + actionType);
    }
}
