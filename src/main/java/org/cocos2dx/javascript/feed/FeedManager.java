/*
 * Routes feed ad calls by type to the two slots that Init creates: type 0 goes to the TT slot and
 * type 1 to the GDT slot, and other types are ignored. Init must run first, since every other
 * method uses both slots. HasAD is true if either slot holds an ad.
 */
package org.cocos2dx.javascript.feed;

import android.util.Log;

public class FeedManager {

    private static TTFeedSlot ttSlot;
    private static GDTFeedSlot gdtSlot;
    public static String vCsListionner;
    public static String ttAppID;
    public static String gdtAppID;

    public static void Init(String csListionner, String ttappid, String gdtappid,
                            String ttCodeid, String gdtCodeid){
        vCsListionner = csListionner;
        ttAppID = ttappid;
        gdtAppID = gdtappid;
        ttSlot = new TTFeedSlot(vCsListionner,0,ttAppID,ttCodeid);
        gdtSlot = new GDTFeedSlot(vCsListionner,1,gdtAppID,gdtCodeid);
    }

    /**
     * Unlike Remove, Clear removes both slots whatever their status, which for the GDT slot also
     * destroys a loaded ad.
     */
    public static void Clear(){
        ttSlot.Remove();
        gdtSlot.Remove();
    }

    public static boolean HasAD(){
        return ttSlot.IsValid() || gdtSlot.IsValid();
    }

    /**
     * codeid is ignored; each slot uses the code id given to Init.
     */
    public static void Load(int type,String codeid){
        switch (type) {
            case 0:
                ttSlot.Load();
                break;
            case 1:
                gdtSlot.Load();
                break;
        }
    }

    public static void Show(int type, float x, float y){
        Log.d("sdk BaseFeedSlot", "Show: " + HasAD());
        switch (type) {
            case 0:
                ttSlot.Show(x,y);
                break;
            case 1:
                gdtSlot.Show(x,y);
                break;
        }
    }

    /**
     * Removes only slots that are on screen or being shown, leaving a loaded but unshown ad ready
     * for a later Show.
     */
    public static void Remove(){
        Log.d("sdk BaseFeedSlot", "Remove: " + ttSlot.eStatus);
        if(ttSlot.eStatus == BaseFeedSlot.Estatus.Showed
                || ttSlot.eStatus == BaseFeedSlot.Estatus.StartShow)
            ttSlot.Remove();
        if(gdtSlot.eStatus == BaseFeedSlot.Estatus.Showed
                || gdtSlot.eStatus == BaseFeedSlot.Estatus.StartShow)
            gdtSlot.Remove();
    }


}
