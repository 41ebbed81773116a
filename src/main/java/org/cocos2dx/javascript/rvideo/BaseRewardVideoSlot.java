/*
 * Holds the state shared by every reward-video ad unit: the JS listener name, ad network type,
 * code id, level, load start time and a load status that moves from -1 to 0 on Load and to 1 or 2
 * later. Subclasses override Load, Show and IsValid, and call super.Load() first so the timestamp
 * and status are set before their request starts. CheckLoadExpire is what lets a poller give up on
 * a load that never answers, and calljs turns SDK events into JS calls on the listener object.
 */
package org.cocos2dx.javascript.rvideo;

import android.os.SystemClock;
import android.util.Log;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * @des: 广告功能基类
 */
public class BaseRewardVideoSlot {
    private  String TAG = "sdk BaseRewardVideo";
    protected String cListioner;//js侦听器
    public String appId;
    public int vType;
    public String vID;
    public int vLv;
    /**
     * Stays -1 until Load runs; it is read with SystemClock.elapsedRealtime, so changes to the
     * wall clock do not affect the timeout.
     */
    protected long startLoadTime = -1;
    // -1:未发起加载 0:已发起加载 1:加载完成 2:失败或超时
    protected int loadStatus = -1;
    public BaseRewardVideoSlot(String listionner, int type, String appid, String codeid, int lv){
        cListioner = listionner;
        appId = appid;
        vType = type;
        vID = codeid;
        vLv = lv;
    }

    public void Load(){
        startLoadTime = SystemClock.elapsedRealtime();
        loadStatus = 0;
    }

    public void Show(){

    }

    /**
     * expiredCD is in milliseconds. Example: start 10000, now 15500, cd 5000 gives 5500 > 5000, so
     * the load counts as expired and the status becomes 2.
     */
    public boolean CheckLoadExpire(float expiredCD){
        boolean isExpired = SystemClock.elapsedRealtime() - startLoadTime > expiredCD;
        showToast("CheckLoadExpire: " + isExpired + " ctime: " + SystemClock.elapsedRealtime() + " startLoadTime: " + startLoadTime + " expirecd: " + expiredCD);
        if(isExpired) {
            loadStatus = 2;
        }
        return isExpired;
    }

    /**
     * The base answer is false, so a subclass that does not override this never counts as ready.
     */
    public boolean IsValid(){
        return false;
    }

    public int LoadStatus(){ return  loadStatus; }

    /**
     * Each argument becomes a quoted JS string and the arguments are joined by commas, so name
     * "onClose" with arg "0" evaluates listener.onClose("0") on the GL thread.
     */
    protected void calljs(final String name, final String... args){
        final int argc = args.length;
        showToast("calljs:"+cListioner);

        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                if(argc == 0){
                    Cocos2dxJavascriptJavaBridge.evalString(cListioner + "." + name + "()");
                }else{
                    String jointArgs = "";
                    for(int i = 0; i < argc; ++i){
                        jointArgs += "\"" + args[i] + "\",";
                    }

                    // Drops the trailing comma; this branch runs only when argc > 0, so the string
                    // is never empty here.
                    jointArgs = jointArgs.substring(0,jointArgs.length()-1);

                    Cocos2dxJavascriptJavaBridge.evalString(cListioner + "." + name + "(" + jointArgs + ")");
                }
            }
        });
    }

    /**
     * Only writes a debug log line tagged with type and level; nothing appears on screen.
     */
    protected void  showToast(String content){
        Log.d(TAG," vtype  "+vType +"   codelv : "+vLv +"  "+content );
    }
}
