package com.calmeno.hcrzzyc3;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;

import org.cocos2dx.javascript.SDKWrapper;

/**
 * Eagerly created singleton with one reward video and one interstitial. Each load call replaces
 * the previous ad object and its listener.
 */
public class AdManager {
    private ATInterstitial interstitial;
    private final static String TAG = "AdManager";

    private static AdManager adManager = new AdManager();

    public static AdManager getInstance() {
        return adManager;
    }

    private ATRewardVideoAd rewardVideoAd;

    //加载激励视频
    public void loadRewardVideo(Activity activity) {
        // 申请广告
        rewardVideoAd = new ATRewardVideoAd(activity, "YOUR_REWARD_VIDEO_PLACEMENT_ID"); //填入广告位ID
        rewardVideoAd.setAdListener(new ATRewardVideoListener() {
            //激励广告视频开始播放
            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
            }

            //激励广告视频播放结束
            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
            }

            //激励广告视频播放失败
            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {
                Log.w(TAG, "onRewardedVideoAdPlayFailed: 播放错误" + adError.getCode() + "===" + adError.getDesc());
            }

            //激励广告视频播放关闭
            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {
                // Starts the next load as soon as the video is closed, so a later show finds an ad
                // ready.
                rewardVideoAd.load();
            }

            //激励广告视频播放到达了领取奖励的条件
            @Override
            public void onReward(ATAdInfo entity) {
                Log.w(TAG, "onRewardedVideoAdLoaded: 播放完毕,发放奖励");
                // The script side gets true only when the reward condition is reached.
                SDKWrapper.getInstance().callJsSuccess(true);
            }

            //激励广告视频加载成功
            @Override
            public void onRewardedVideoAdLoaded() {
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
            }

            @Override

            //激励广告视频加载失败
            public void onRewardedVideoAdFailed(AdError adError) {
                Log.w(TAG, "onRewardedVideoAdFailed: 加载失败" + adError.getDesc() + "===" + adError.getCode());
                // Every failed load reports false, including the automatic reload after a close.
                SDKWrapper.getInstance().callJsSuccess(false);
            }
        });
        /**
         * 加载广告（代码发起加载请求。加载成功后，才可以调用展示视频的接口）
         */
        rewardVideoAd.load();

    }

    /**
     * If no ad is ready, the user is told and a fresh load starts; the user has to request the
     * video again.
     */
    public void showRewardVideo(Activity activity) {
        if (rewardVideoAd != null && rewardVideoAd.isAdReady()) {
            rewardVideoAd.show(activity);
        } else {
            Toast.makeText(activity, "视频广告还没有加载好~请再试一次！", Toast.LENGTH_SHORT).show();
            loadRewardVideo(activity);
        }
    }

    private AdManager() {
    }

    public void loadInterstitialAd(Activity activity) {
        interstitial = new ATInterstitial(activity, "YOUR_INTERSTITIAL_PLACEMENT_ID");  //填入广告位ID
        interstitial.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                Log.w(TAG, "onInterstitialAdLoadFail: 插屏广告加载失败" + adError.getDesc() + "===" + adError.getCode());
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo entity) {

            }

            @Override
            public void onInterstitialAdShow(ATAdInfo entity) {
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo entity) {

            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo entity) {

            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo entity) {
                // The interstitial is reloaded only when its video ends, not when it is closed.
                interstitial.load();
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                Log.w(TAG, "onInterstitialAdVideoError: 插屏广告错误" + adError.getDesc() + "===" + adError.getCode());
            }
        });
        /**
         * 加载广告（代码发起加载请求。加载成功后，才可以调用展示视频的接口）
         */
        interstitial.load();
    }

    /**
     * If no ad is ready, it loads silently without showing anything.
     */
    public void showInterstitialAd(Activity activity) {
        if (interstitial != null &&  interstitial.isAdReady()) {
            interstitial.show(activity);
        } else {
            loadInterstitialAd(activity);
        }
    }
}
