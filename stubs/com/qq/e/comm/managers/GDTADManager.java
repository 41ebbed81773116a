/*
 * Stand-in for the GDT ad SDK's manager. There is no ad network behind it: initialising logs the
 * app id it is given.
 */
package com.qq.e.comm.managers;

import android.content.Context;
import android.util.Log;

public class GDTADManager {

    private static final GDTADManager instance = new GDTADManager();

    public static GDTADManager getInstance() {
        return instance;
    }

    public void initWith(Context context, String appId) {
        Log.i("GDTADManager", "initWith " + appId);
    }
}
