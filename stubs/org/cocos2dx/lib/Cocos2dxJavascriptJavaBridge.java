/*
 * Stand-in for the Cocos2d-x engine's JavaScript bridge. There is no script engine here: every
 * script that the Java side sends to the game is printed on standard output.
 */
package org.cocos2dx.lib;

public class Cocos2dxJavascriptJavaBridge {

    public static void evalString(String script) {
        System.out.println(script);
    }
}
