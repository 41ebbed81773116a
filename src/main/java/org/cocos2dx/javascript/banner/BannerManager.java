/*
 * Holds one shared banner slot and passes the game's load, show, move and remove calls to it. Init
 * stores the listener name and app ids that Load hands to a new slot, so Init must run before the
 * first Load. Clear drops the slot so the next Load builds a fresh one.
 */
package org.cocos2dx.javascript.banner;

import android.util.Log;

public class BannerManager {

    private static BaseBanner curSlot;
    public static String vCsListionner;
    public static String ttAppID;
    public static String gdtAppID;

    public static void Init(String csListionner,String ttappid,String gdtappid){
        vCsListionner = csListionner;
        ttAppID = ttappid;
        gdtAppID = gdtappid;
    }

    public static void Clear(){
        if(curSlot != null){
            curSlot.Remove();
        }
        curSlot = null;
    }

    public static boolean HasAD(){
        return curSlot != null && curSlot.IsValid();
    }

    public static void Load(int type,String codeid){
        Log.d("sdk", "Load: ");
        // Only type 0 creates a slot; any other type reuses an existing slot or does nothing.
        if(type == 0 && curSlot == null) curSlot = new TTBanner(vCsListionner,type,ttAppID,codeid);
        if(curSlot != null) curSlot.Load();
    }

    public static void Show(float left, float top){
        Log.d("banner", "Show: " + HasAD());
        curSlot.Show(left,top);
    }

    public static void Move(float left, float top){
        curSlot.Move(left,top);
    }

    public static void Remove(){
        Log.d("banner", "Remove: " + (curSlot != null));
        if(curSlot != null) curSlot.Remove();
    }

}
