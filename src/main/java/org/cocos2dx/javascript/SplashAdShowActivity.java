/*
 * Shows a splash ad at launch and then opens AppActivity. onCreate may initialise action
 * statistics, sizes the ad container to full screen width and 85% of screen height, and creates
 * the splash ad with this activity as its listener. The no-ad, dismiss, skip-tap and countdown-end
 * paths all call jumpToMainActivity. That method uses hasHandleJump so AppActivity is started at
 * most once. onDestroy releases the ad.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATMediationRequestInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.qq.gdt.action.GDTAction;
import com.pelrovel.yqlzc.R;

public class SplashAdShowActivity extends FragmentActivity implements ATSplashAdListener {

    ATSplashAd splashAd;
    /**
     * Set on the first jump so that later callbacks, such as a dismiss arriving after the
     * countdown ended, do nothing.
     */
    boolean hasHandleJump = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // GDT统计 初始化
        if(SDKDefs.openGTDStatistics){
            GDTAction.init(this.getApplicationContext(), "YOUR_GDT_USER_ACTION_SET_ID", "YOUR_GDT_APP_SECRET_KEY");
        }

        setContentView(R.layout.splash_ad_show);
        FrameLayout container = findViewById(R.id.splash_ad_container);
        ViewGroup.LayoutParams lpContainer = container.getLayoutParams();
        lpContainer.width = getResources().getDisplayMetrics().widthPixels;
        // On a 1920-pixel-tall screen this gives 1632 pixels, leaving the rest of the layout for
        // other content.
        lpContainer.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.85);
        //初始化开屏广告
        splashAd = new ATSplashAd(this, container, "YOUR_SPLASH_PLACEMENT_ID", (ATMediationRequestInfo) null, this);
    }


    // GDT统计
    @Override
    protected void onResume() {
        super.onResume();

        if(SDKDefs.openGTDStatistics){
            GDTAction.logAction("START_APP");
        }
    }

    @Override
    public void onAdLoaded() {
        Log.i("SplashAdShowActivity", "onAdLoaded---------");
    }

    @Override
    public void onNoAdError(AdError adError) {
        // When no ad can be loaded, the user is sent straight on rather than left on an empty
        // screen.
        Log.i("SplashAdShowActivity", "onNoAdError---------:" + adError.printStackTrace());

        // 无开屏广告的时候直接跳主界面
        jumpToMainActivity();
    }

    @Override
    public void onAdShow(ATAdInfo atAdInfo) {
        Log.i("SplashAdShowActivity", "onAdShow:\n" + atAdInfo.toString());
        // The skip countdown only starts once an ad is actually showing.
        skipViewSetting();
    }


    private void skipViewSetting() {
        final TextView skipView = findViewById(R.id.splash_ad_skip);
        // Runs for 5 seconds with 1-second ticks; integer division shows 4999 ms left as "4 | 跳过".
        CountDownTimer timer = new CountDownTimer(5000L, 1000L) {
            public void onTick(long millisUntilFinished) {
                skipView.setText(millisUntilFinished / 1000L + " | 跳过");
            }

            public void onFinish() {
                jumpToMainActivity();
            }
        };
        timer.start();

        // The skip view is made visible only after its timer and click handler are set.
        skipView.setVisibility(View.VISIBLE);
        skipView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                jumpToMainActivity();
            }
        });
    }

    @Override
    public void onAdClick(ATAdInfo atAdInfo) {
        Log.i("SplashAdShowActivity", "onAdClick:\n" + atAdInfo.toString());
    }

    @Override
    public void onAdDismiss(ATAdInfo atAdInfo) {
        Log.i("SplashAdShowActivity", "onAdDismiss:\n" + atAdInfo.toString());

        jumpToMainActivity();
    }

    @Override
    public void onAdTick(long l) {
        Log.i("SplashAdShowActivity", "onAdTick---------：" + l);
    }

    /**
     * Several sources can call this, including the ad callbacks, the timer and the skip click, so
     * the flag check keeps navigation to a single start.
     */
    public void jumpToMainActivity(){
        if(!hasHandleJump) {
            // 广告SKIP，跳转App,避免重复跳转
            startActivity(new Intent(this, AppActivity.class));
            hasHandleJump = true;
            // Finishing removes the splash screen, so pressing back from AppActivity does not
            // return here.
            this.finish();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // splashAd is null only if onCreate did not reach the ad construction.
        if(splashAd != null){
            splashAd.onDestory();
        }
    }
}
