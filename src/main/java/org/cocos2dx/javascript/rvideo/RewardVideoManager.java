/*
 * Runs a static queue of ad slots, tried one at a time in insertion order. Init stores the app
 * ids, JS listener and timeout, and AddVideo builds slots from those values. StartQue launches a
 * thread that polls Update until it finishes. Update loads the current slot and drops it on
 * timeout, error or invalidity; it stops once a slot is ready, discarding the rest, or once the
 * queue is empty. HasVideo and GetGear report readiness, and Show plays the ready slot and then
 * clears all state.
 */
package org.cocos2dx.javascript.rvideo;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class RewardVideoManager {

    public static String ttAppID;
    public static String gdtAppID;
    public static String vCsListionner;

    private static List<BaseRewardVideoSlot> slots = new ArrayList<>();
    private static BaseRewardVideoSlot curSlot = null;
    /**
     * Load timeout in milliseconds, 5000 until Init replaces it.
     */
    private static float expiredCD = 5000;
    /**
     * True while a polling thread is running, so StartQue does not start a second one; Update
     * resets it when the round finishes.
     */
    private static boolean updateFlag = false;

    private enum Estatus{
        Loading,
        Finish,
    };

    /**
     * Starts as Finish, so HasVideo returns -2 rather than -1 before any queue has run.
     */
    private static Estatus eStatus = Estatus.Finish;

    /**
     *
     * @param csListionner 内部给变量赋值，用于回调js
     * @param expirecd 发送request到回调的cd
     */
    public static void Init(final String csListionner, final String ttappid, final String gdtappid, final float expirecd){
        // Call this before AddVideo, because slots copy the listener and app id when they are
        // constructed.
        vCsListionner = csListionner;

        ttAppID = ttappid;
        gdtAppID = gdtappid;

        expiredCD = expirecd;
    }

    public static void Clear(){
        slots.clear();
        curSlot = null;

        eStatus = Estatus.Finish;
    }

    /**
     * Type 0 builds a TTRVideoSlot with the TT app id and type 1 a GDTRVideoSlot with the GDT id;
     * any other type is logged and ignored.
     */
    public static void AddVideo(int type, String codeid, int codelv){
        BaseRewardVideoSlot slot = null;
        switch (type){
            case 0:
                slot = new TTRVideoSlot(vCsListionner, type, ttAppID, codeid, codelv);
                break;
            case 1:
                slot = new GDTRVideoSlot(vCsListionner, type, gdtAppID, codeid, codelv);
                break;
            default:break;
        }

        Log.d("BaseRewardVideo","AddVideo: " + (slot != null));
        if(slot != null){
            slots.add(slot);
        }
    }

    /**
     * Returns -1 while loading, -2 with no valid ad and -3 when the ready ad has another type or
     * level. Example: a ready slot of type 1, lv 2 gives GetGear(1, 3) = -3.
     */
    public static int GetGear(int type, int lv){
        if(eStatus != Estatus.Finish) return -1;
        if(curSlot == null || !curSlot.IsValid()) return -2;
        if(curSlot.vType != type || curSlot.vLv != lv) return -3;
        return 0;
    }

    public static int HasVideo(){
        Log.d("BaseRewardVideo ", "HasVideo eStatus: " + eStatus);
        if(eStatus != Estatus.Finish){
            return -1;
        }else{
            Log.d("BaseRewardVideo ", "HasVideo curSlot: " + (curSlot != null));
            if(curSlot == null || !curSlot.IsValid()){
                return -2;
            }else{
                return 0;
            }
        }
    }

    public static void Show(){
        int r = HasVideo();
        if(r != 0) return;

        // The slot shows its ad asynchronously on the UI thread, and Clear only drops the
        // manager's reference; a new ad needs AddVideo and StartQue again.
        curSlot.Show();
        Clear();
    }

    public static void StartQue(){
        if(updateFlag) return;
        updateFlag = true;
        RewardVideoTask.InitRVideoThread();
    }

    /**
     * false loading
     * true finished
     */
    public static boolean Update() {
        // Each call advances one step. Example: with queue [A, B], A fails and its status becomes
        // 2, this call sets curSlot to null, and the next call takes B.
        boolean ret = false;
        if(curSlot == null){
            Log.d("BaseRewardVideo", "size: " + slots.size());
            if(slots.size() > 0){
                curSlot = slots.remove(0);
            }
        }

        if(curSlot == null){
            Log.d("BaseRewardVideo", "Finish: 0");
            eStatus = Estatus.Finish;
            updateFlag = false;
            return  true;
        }

        switch (curSlot.LoadStatus()){
            case -1:
                // A fresh slot starts loading, and the queue is marked Loading so HasVideo returns
                // -1.
                eStatus = Estatus.Loading;
                curSlot.Load();
                break;
            case 0:
                // The slot is still waiting; past the timeout it is dropped and the next call
                // takes the next slot.
                if(curSlot.CheckLoadExpire(expiredCD)){
                    curSlot = null;
                }
                break;
            case 1:
                if(curSlot.IsValid()){
                    Log.d("BaseRewardVideo", "Finish: 1");
                    // The first valid slot wins, and the slots still queued are discarded.
                    slots.clear();
                    eStatus = Estatus.Finish;
                    updateFlag = false;
                    ret = true;
                }else {
                    curSlot = null;
                }
                break;
            case 2:
                curSlot = null;
                break;
        }
        if (eStatus == Estatus.Finish){
            return  true;
        }

        return ret;
    }
}
