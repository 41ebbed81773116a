/*
 * Static entry point holding at most one current full-screen video slot. Init stores the listener
 * and app ids that Load passes to new slots. Load with type 0 replaces the current slot with a TT
 * slot and starts loading it. Show plays the slot if it is ready and drops it in either case, so
 * each load serves at most one show.
 */
package org.cocos2dx.javascript.fvideo;

import android.util.Log;

public class FullVideoManager {
    private static BaseFullVideoSlot curSlot = null;

    public static String vCsListionner;
    public static String ttAppID;
    public static String gdtAppID;

    public static void Init(String csListionner, String ttappid, String gdtappid)
    {
        vCsListionner = csListionner;
        ttAppID = ttappid;
        gdtAppID = gdtappid;
    }

    public static void Clear(){
        curSlot = null;
    }


    public static boolean HasVideo(){
        return curSlot != null && curSlot.IsValid();
    }

    public static void Load(int type, String codeid) {
        Log.d("FullVideoManager", "Load: ");
        // Only type 0 creates a new slot; any other type leaves curSlot as it was and loads it
        // again if it exists.
        if(type == 0)
        {
            curSlot = new TTFVideoSlot(vCsListionner, type, ttAppID, codeid );
        }

        if(curSlot != null)
            curSlot.Load();
    }

    public static void Show()
    {
        if(HasVideo())
        {
            curSlot.Show();
        }
        // Cleared even when the video was not ready, so the caller must Load again.
        curSlot = null;
    }
}
