package com.calmeno.hcrzzyc3;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.tapsdk.antiaddiction.Config;
import com.tapsdk.antiaddictionui.AntiAddictionUICallback;
import com.tapsdk.antiaddictionui.AntiAddictionUIKit;
import com.tapsdk.bootstrap.account.TDSUser;
import com.taptap.sdk.AccessToken;
import com.taptap.sdk.AccountGlobalError;
import com.taptap.sdk.Profile;
import com.taptap.sdk.TapLoginHelper;

import java.util.Map;

import org.cocos2dx.javascript.AppActivity;

public class MainActivity extends AppActivity {
    private static final String TAG = "MainActivity";

    // 授权登录回调
    TapLoginHelper.TapLoginResultCallback loginResultCallback = new TapLoginHelper.TapLoginResultCallback() {
        @Override
        public void onLoginSuccess(AccessToken token) {
            Log.w(TAG, "onLoginSuccess: taptap login Success========");
            Profile profile = TapLoginHelper.getCurrentProfile();
            checkAntiAddiction(profile.getOpenid());
            AntiAddictionUIKit.enterGame();
            Log.w(TAG, "onLoginSuccess: user openid is" + profile.getOpenid());
        }

        @Override
        public void onLoginCancel() {
            Log.w(TAG, "onLoginCancel: taptap login Fail use LoginCancel =====");
            // The dialog cannot be dismissed, and its only button restarts login, so play cannot
            // continue without an account.
            AlertDialog dialog = new AlertDialog.Builder(MainActivity.this)
                    .setTitle("提示：")
                    .setMessage("您需要登录账号才能继续游戏！")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            TapLoginHelper.startTapLogin(MainActivity.this, "public_profile");
                        }
                    })
                    .setCancelable(false)
                    .create();
            dialog.show();
        }

        @Override
        public void onLoginError(AccountGlobalError error) {
            Log.w(TAG, "onLoginError: taptap login Fail ===" + error.getMessage() + "=== code ===" + error.getCode());
            Toast.makeText(MainActivity.this, "登录失败,请重试", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onCreate(Bundle bundle) {
        // The login SDK is initialised before login starts, and ads begin loading first so they
        // may be ready early.
        super.onCreate(bundle);
        loadAd();
        taptapSDKInit();
        taptapLogin();
    }

    private void loadAd() {
        AdManager.getInstance().loadRewardVideo(this);
        AdManager.getInstance().loadInterstitialAd(this);
    }

    private void taptapSDKInit() {
        TapLoginHelper.init(this, "YOUR_TAPTAP_CLIENT_ID");
    }

    // 授权登录
    private void taptapLogin() {
        // The callback is registered before login starts so that the result is not missed.
        TapLoginHelper.registerLoginCallback(loginResultCallback);
        TapLoginHelper.startTapLogin(MainActivity.this, "public_profile");
    }

    // 防沉迷初始化
    private void checkAntiAddiction(String openID)
    {
        //防沉迷初始化
        AntiAddictionUIKit.init(this,  new Config.Builder()
                .withClientId("YOUR_TAPTAP_CLIENT_ID")
                .enableTapLogin(false)
                .showSwitchAccount(false)
                .build(), new AntiAddictionUICallback() {
            // 防沉迷回调
            @Override
            public void onCallback(int code, Map<String, Object> extra) {
                switch (code) {
                    case 9002: {
                        //需要实名认证
                        AlertDialog dialog = new AlertDialog.Builder(MainActivity.this)
                                .setTitle("提示")
                                .setMessage("您需要完成实名认证才能继续游戏")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        checkAntiAddiction(openID);
                                    }
                                })
                                .setCancelable(false)
                                .create();
                        dialog.show();
                        break;
                    }
                    case 1030: {
                        //未成年人
                        Log.w(TAG, "onCallback: 未成年 结束游戏");
                        AlertDialog dialog = new AlertDialog.Builder(MainActivity.this)
                                .setTitle("提示")
                                .setMessage("未成年人仅可在周五、周六、周日和法定节假日的每日20时至21时进行游玩！")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        finish();
                                        System.exit(0);
                                    }
                                })
                                .setCancelable(false)
                                .create();
                        dialog.show();
                        break;
                    }
                    case 500: {
                        //成年
                        Log.w(TAG, "onCallback: 成年======");
                        break;
                    }
                    case 1001: {
                        //注销登录信息
                        TDSUser.logOut();
                        //切换账号
                        taptapLogin();
                        break;
                    }
                }
            }
        });
        // With a null openid only init runs, and the check is never started.
        if (openID != null)
        {
            AntiAddictionUIKit.startup(this, openID);
        }
    }

    // 按键点击事件
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Both the down and up events of Back are consumed, but the dialog is built only on down,
        // so there is one dialog per press. The "cancel" button only dismisses it.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {//确定按下退出键
            // 只在按下时创建退出对话框，抬起事件同样消费掉
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                AlertDialog dialog = new AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("您确认要退出游戏吗？")
                        .setPositiveButton("取消", null)
                        .setNegativeButton("退出游戏", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                                System.exit(0);
                            }
                        })
                        .create();
                dialog.show();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the enterGame call made after login.
        AntiAddictionUIKit.leaveGame();
    }
}
