/*
 * Static helpers for the GDT ad SDK. init registers the app id with GDTADManager and keeps a copy,
 * and savePref stores the app id and splash code id in the default shared preferences. A
 * splash-reward flag is set by setSplashAdReward and consumed by the next isSplashAdRewardValid
 * call.
 */
package org.cocos2dx.javascript.gdtad;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.qq.e.comm.managers.GDTADManager;

import org.cocos2dx.javascript.AppActivity;

public class GDTMain {

    public static String appID;

    private static boolean _splashAdRewardValid = false;

    public static void init(String appid) {
        GDTADManager.getInstance().initWith(AppActivity.app, appid);
        appID = appid;
    }

    public static void savePref(String appId, String splashCodeId) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(AppActivity.app.getApplicationContext());
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("gdt_appid", appId);
        editor.putString("gdt_splashCodeId", splashCodeId);
        // commit writes synchronously and blocks until the preferences are saved.
        editor.commit();
    }

    public static void setSplashAdReward(){
        _splashAdRewardValid = true;
    }

    public static boolean isSplashAdRewardValid(){
        // Read and clear: the first check after setSplashAdReward returns true, and later checks
        // return false until the flag is set again.
        boolean rlt = _splashAdRewardValid;
        _splashAdRewardValid =  false;
        return rlt;
    }
}
