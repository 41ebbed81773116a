/*
 * Base banner slot that subclasses extend: here Load, Show, Move and Remove do nothing and IsValid
 * reports false. It keeps the ids and status that subclasses share, and it reports events to
 * script by building a call on the listener object and evaluating it on the GL thread.
 */
package org.cocos2dx.javascript.banner;

import android.util.Log;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class BaseBanner {

    protected enum Estatus { Null,StartLoad,Loaded,StartShow,Showed };

    protected String cListioner;
    private String TAG = "sdk BaseBanner";

    protected Estatus eStatus;
    public String appId;
    public String vID;
    public int vType;

    public BaseBanner(String listionner, int type,String appid,String codeid) {
        super();
        cListioner = listionner;
        appId = appid;
        vType = type;
        vID = codeid;
        eStatus = Estatus.Null;
    }

    public void Load(){
    }

    public void Show(float left, float top){
    }

    public void Move(float left, float top){
    }

    public void Remove(){
    }

    public boolean IsValid(){
        return false;
    }


    /**
     * Builds listener.name(args) with each argument quoted; for example, name onError with args
     * 40001 and msg gives listener.onError("40001","msg"), and no args gives empty parentheses.
     */
    protected void calljs(String name, final String ...args) {
        final int argc = args.length;
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                if (argc == 0) {
                    Cocos2dxJavascriptJavaBridge.evalString(cListioner + "." + name + "()");
                } else {
                    String jointArgs = "";
                    for (int i = 0; i < argc; i++) {
                        jointArgs += quoteJs(args[i]) + ",";
                    }
                    // Drops the trailing comma the loop leaves; argc is at least one on this
                    // branch, so the string is never empty here.
                    jointArgs = jointArgs.substring(0, jointArgs.length() - 1);
                    Cocos2dxJavascriptJavaBridge.evalString(cListioner + "." + name + "(" + jointArgs + ")");
                }
            }
        });
    }

    private static String quoteJs(String value) {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length() + 2).append('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20 || c == '<' || c == '>' || c == '\u2028' || c == '\u2029') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.append('"').toString();
    }

    protected void showToast(String  content){
        Log.d(TAG," vtype  "+vType+"  " + content);
    }

}
