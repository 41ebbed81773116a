/*
 * Starts a thread for one round of the ad queue. It calls Update every 100 ms until Update reports
 * finished; an interrupt ends the round silently.
 */
package org.cocos2dx.javascript.rvideo;

public class RewardVideoTask {

    private static Thread thread = null;

    public static void InitRVideoThread(){
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // One round of the queue: Update until it reports finished.
                try {
                    while (!RewardVideoManager.Update()) {
                        Thread.sleep(100);
                    }
                } catch (InterruptedException e) {
                }
            }
        });
        thread.start();
    }
}
