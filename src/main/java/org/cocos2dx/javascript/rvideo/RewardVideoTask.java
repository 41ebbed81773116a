package org.cocos2dx.javascript.rvideo;

public class RewardVideoTask {

    private static Thread thread = null;

    public static void InitRVideoThread(){
    }
}
