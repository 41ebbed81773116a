/*
 * Stand-in for the TopOn ad SDK's splash ad, with no ad network behind it. It answers later on the
 * main thread: a blank placement id gets onNoAdError; any other shows a plain placeholder in the
 * container, ticks once a second and is dismissed after five seconds. onDestory stops it.
 */
package com.anythink.splashad.api;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATMediationRequestInfo;
import com.anythink.core.api.AdError;

public class ATSplashAd {

    private static final long SHOW_MILLIS = 5000L;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public ATSplashAd(final Activity activity, final ViewGroup container, final String placementId,
                      ATMediationRequestInfo requestInfo, final ATSplashAdListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (placementId == null || placementId.trim().isEmpty()) {
                    listener.onNoAdError(new AdError("4001", "blank placement id"));
                    return;
                }
                listener.onAdLoaded();
                View adView = new View(activity);
                adView.setBackgroundColor(Color.rgb(255, 140, 0));
                container.addView(adView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                ATAdInfo adInfo = new ATAdInfo(placementId);
                listener.onAdShow(adInfo);
                tick(listener, adInfo, SHOW_MILLIS);
            }
        });
    }

    private void tick(final ATSplashAdListener listener, final ATAdInfo adInfo, final long millisLeft) {
        if (millisLeft <= 0) {
            listener.onAdDismiss(adInfo);
            return;
        }
        listener.onAdTick(millisLeft);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tick(listener, adInfo, millisLeft - 1000L);
            }
        }, 1000L);
    }

    public void onDestory() {
        handler.removeCallbacksAndMessages(null);
    }
}
