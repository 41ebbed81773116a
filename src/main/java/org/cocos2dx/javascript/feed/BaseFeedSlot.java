/*
 * Base feed ad slot that subclasses extend: here Load, Show and Remove do nothing and IsValid
 * reports false. It holds the ids and a public status that FeedManager reads to decide what to
 * remove. Events go to script by evaluating a call on the listener object on the GL thread.
 */
package org.cocos2dx.javascript.feed;

import android.util.Log;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class BaseFeedSlot {


    /**
     * Lifecycle of a slot: Null before loading, StartLoad while requesting, Loaded when ready,
     * StartShow once added to the screen, and Showed once exposed. GDTFeedSlot advances it, and
     * FeedManager reads it.
     */
    public enum Estatus { Null,StartLoad,Loaded,StartShow,Showed };

    protected String cListioner;
    private String TAG = "sdk BaseFeedSlot";

    public Estatus eStatus;
    public String appId;
    public String vID;
    public int vType;

    public BaseFeedSlot(String listionner, int type, String appid, String codeid) {
        super();
        cListioner = listionner;
        appId = appid;
        vType = type;
        vID = codeid;
        eStatus = Estatus.Null;
    }

    public void Load(){
    }

    public void Show(float x, float y){
    }

    public void Remove(){
    }

    public boolean IsValid(){
        return false;
    }


    /**
     * Quotes each argument, so two args give listener.onError("1","msg"), and no args give
     * listener.name() on the GL thread.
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
