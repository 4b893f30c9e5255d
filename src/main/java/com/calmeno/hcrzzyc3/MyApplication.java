package com.calmeno.hcrzzyc3;

import android.app.Application;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        initSDK();
    }
    /**
     * Runs in Application.onCreate, so the ad SDK is set up before any Activity. With asyncInit,
     * the log line does not mean initialization has finished.
     */
    private void initSDK(){
        TTAdSdk.init(this, new TTAdConfig.Builder()
                        .appId("YOUR_PANGLE_APP_ID")//appid
                        .useTextureView(true) //使用TextureView播放视频广告
                        .appName("火柴人战争遗产3")
                        .titleBarTheme(1)
                        .allowShowNotify(true) //是否允许sdk展示通知栏提示
                        .debug(false) //是否开启调试日志
                        .directDownloadNetworkType(4) //允许直接下载的网络状态集合
                        .supportMultiProcess(false) //是否支持多进程，true支持
                        .asyncInit(true)
                        .build());
        Log.w("MyApplication", "穿山甲SDK初始化完成");
    }
}
