/*
 * Holds a global on/off switch for GDT user-action statistics.
 */
package org.cocos2dx.javascript;

public class SDKDefs {

    // GDT用户行为统计开关
    public static boolean openGTDStatistics = true;
}
