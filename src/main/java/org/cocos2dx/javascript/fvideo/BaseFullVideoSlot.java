/*
 * Base for full-screen video slots. It holds the listener name, app id, slot type and code id, and
 * provides a no-op Load and Show and an IsValid that returns false. Subclasses use calljs to
 * report events to JavaScript and showToast to write to the debug log. calljs builds a call on the
 * listener object and evaluates it on the GL thread.
 */
package org.cocos2dx.javascript.fvideo;

import android.util.Log;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class BaseFullVideoSlot {

    // 通用信息
    public String appId;
    public String vID;
    public int vType;
    /**
     * Name of the JS object whose methods calljs invokes.
     */
    protected String cListioner;

    private String TAG = "sdk BaseFullVideoSlot";

    public BaseFullVideoSlot(String listionner,  int type, String appid, String codeid)
    {
        cListioner = listionner;
        appId = appid;
        vType = type;
        vID = codeid;
    }

    public void Load() {
    }

    public void Show() {

    }

    // 是否准备完毕
    public boolean IsValid()
    {
        return false;
    }

    protected void calljs(String name, String... args)
    {
        final int argc = args.length;
        Cocos2dxHelper.runOnGLThread(new Runnable(){
            @Override
            public void run() {
                if(argc == 0){
                    Cocos2dxJavascriptJavaBridge.evalString(cListioner + "." + name + "()");
                }else {
                    // Each argument becomes a quoted JS string. For example,
                    // calljs("onFullScreenError", "40001", "a\"b") evaluates
                    // listener.onFullScreenError("40001","a\"b").
                    String jointArgs = "";
                    for(int i = 0; i < argc; ++i){
                        // escape so the argument stays inside the JS string literal
                        String arg = String.valueOf(args[i]).replace("\\", "\\\\").replace("\"", "\\\"")
                                .replace("\n", "\\n").replace("\r", "\\r");
                        jointArgs += "\"" + arg + "\",";
                    }
                    // Drops the trailing comma left by the loop.
                    jointArgs = jointArgs.substring(0, jointArgs.length()-1);
                    Cocos2dxJavascriptJavaBridge.evalString(cListioner + "." + name + "(" + jointArgs + ")");
                }}});
    }

    protected  void showToast(String content)
    {
        // Includes vType so that log lines from different slot types can be told apart.
        Log.d(TAG," vtype  "+ vType + "  " + content);
    }
}
