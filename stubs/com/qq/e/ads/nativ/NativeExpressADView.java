/*
 * Stand-in for the GDT ad SDK's express ad view: a plain solid placeholder at the asked size (an
 * automatic height is the width / 1.2). Rendering answers later on the main thread with render
 * success, and with exposure when the view is in a window.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class NativeExpressADView extends FrameLayout {

    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, ADSize adSize, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        setMinimumWidth(adSize.width);
        setMinimumHeight(adSize.height > 0 ? adSize.height : (int) (adSize.width / 1.2f));
        setBackgroundColor(Color.MAGENTA);
    }

    // The placeholder has no video: no media events come and there is nothing to preload.
    public void setMediaListener(NativeExpressMediaListener mediaListener) {
    }

    public void preloadVideo() {
    }

    public void render() {
        final NativeExpressADView view = this;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onRenderSuccess(view);
                if (isAttachedToWindow()) {
                    listener.onADExposure(view);
                }
            }
        });
    }

    // The placeholder holds nothing to release.
    public void destroy() {
    }
}
