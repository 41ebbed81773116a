/*
 * Stand-in for the TT ad SDK's express ad. Rendering answers later on the main thread with a plain
 * solid placeholder view at the accepted size; the view reports the ad shown once it is attached
 * to a window.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

public class TTNativeExpressAd {

    /** Opens a page when clicked; the placeholder is never a download ad (type 4). */
    private static final int INTERACTION_TYPE_BROWSER = 2;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    private final AdSlot adSlot;
    private final FrameLayout view;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, AdSlot adSlot, int color) {
        this.adSlot = adSlot;
        view = new FrameLayout(context);
        view.setMinimumWidth((int) adSlot.expressWidth);
        view.setMinimumHeight((int) adSlot.expressHeight);
        view.setBackgroundColor(color);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) {
                    listener.onAdShow(v, getInteractionType());
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onRenderSuccess(view, adSlot.expressWidth, adSlot.expressHeight);
            }
        });
    }

    public int getInteractionType() {
        return INTERACTION_TYPE_BROWSER;
    }

    /** Nothing is ever downloaded from the placeholder, so the listener is never called. */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }
}
