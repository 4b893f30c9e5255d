/*
 * Robolectric tests of the game's application start, its main screen with sign-in and age check,
 * and its ad manager, checked through log lines, dialogs and toasts. Each test gets a main
 * activity already through setup, so first ad loads, sign-in and the age check have run before the
 * body. Reflection reaches the age-check callback and a private check, and turning the network off
 * makes the stub ads fail to load.
 */
package com.calmeno.hcrzzyc3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;

import com.tapsdk.antiaddictionui.AntiAddictionUICallback;
import com.tapsdk.antiaddictionui.AntiAddictionUIKit;
import com.taptap.sdk.AccountGlobalError;
import com.taptap.sdk.TapLoginHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void launch() {
        // setup takes the activity through create, start and resume.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /**
     * Reads the static callback field of AntiAddictionUIKit so a test can feed age-check results
     * straight to the app's callback.
     */
    private static AntiAddictionUICallback ageCallback() throws Exception {
        Field field = AntiAddictionUIKit.class.getDeclaredField("callback");
        field.setAccessible(true);
        return (AntiAddictionUICallback) field.get(null);
    }

    /**
     * Presses the positive button, then drains the main looper so work the click posts, such as a
     * new sign-in, is done before the next assert.
     */
    private static void click(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void goOffline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the stub ads' load fails, since they load only while connected.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    @Test
    public void appStartSetsUpTheAdSdk() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertEquals("com.calmeno.hcrzzyc3", RuntimeEnvironment.getApplication().getPackageName());
        // Pangle is initialised once at start with the configured app id and name.
        assertEquals(List.of("init appId=YOUR_PANGLE_APP_ID appName=火柴人战争遗产3"), logs("TTAdSdk"));
        assertEquals(List.of("穿山甲SDK初始化完成"), logs("MyApplication"));
    }

    @Test
    public void mainScreenLoadsAdsSignsInAndEntersTheGame() {
        // Each ad type loads once at start, and the ad manager logs nothing while both loads
        // succeed.
        assertEquals(List.of("load YOUR_REWARD_VIDEO_PLACEMENT_ID"), logs("ATRewardVideoAd"));
        assertEquals(List.of("load YOUR_INTERSTITIAL_PLACEMENT_ID"), logs("ATInterstitial"));
        assertTrue(logs("AdManager").isEmpty());
        String openid = TapLoginHelper.getCurrentProfile().getOpenid();
        // The age check starts with the signed-in openid and then enters the game.
        assertEquals(List.of("startup " + openid, "enterGame"), logs("AntiAddictionUIKit"));
        assertTrue(logs("MainActivity").contains("onCallback: 成年======"));
    }

    @Test
    public void signInCancelAsksAgainAndErrorShowsAToast() {
        String before = TapLoginHelper.getCurrentProfile().getOpenid();
        // A cancelled sign-in shows a dialog that cannot be dismissed; its button signs in again,
        // so the openid changes.
        activity.loginResultCallback.onLoginCancel();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("您需要登录账号才能继续游戏！", shadowOf(dialog).getMessage());
        assertFalse(shadowOf(dialog).isCancelable());
        click(dialog);
        assertNotEquals(before, TapLoginHelper.getCurrentProfile().getOpenid());

        // An error shows a toast instead.
        activity.loginResultCallback.onLoginError(new AccountGlobalError(40001, "network"));
        assertEquals("登录失败,请重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ageCheckOutcomes() throws Exception {
        String openid = TapLoginHelper.getCurrentProfile().getOpenid();
        // Result 9002 shows a non-cancelable real-name dialog whose button reruns the age check
        // with the same openid, so its startup line appears twice.
        ageCallback().onCallback(9002, null);
        AlertDialog realName = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("您需要完成实名认证才能继续游戏", shadowOf(realName).getMessage());
        assertFalse(shadowOf(realName).isCancelable());
        click(realName);
        assertEquals(2, logs("AntiAddictionUIKit").stream().filter(("startup " + openid)::equals).count());

        // Result 1030 shows a dialog for minors that stays on screen.
        ageCallback().onCallback(1030, null);
        AlertDialog minors = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(shadowOf(minors).getMessage().toString().startsWith("未成年人仅可在"));
        assertTrue(minors.isShowing());

        // Result 1001 logs the user out and signs in again, and the new openid starts its own age
        // check.
        ageCallback().onCallback(1001, null);
        assertEquals(List.of("logOut"), logs("TDSUser"));
        String next = TapLoginHelper.getCurrentProfile().getOpenid();
        assertNotEquals(openid, next);
        assertTrue(logs("AntiAddictionUIKit").contains("startup " + next));

        AntiAddictionUICallback previous = ageCallback();
        int checks = logs("AntiAddictionUIKit").size();
        Method checkAntiAddiction = MainActivity.class.getDeclaredMethod("checkAntiAddiction", String.class);
        checkAntiAddiction.setAccessible(true);
        // With a null openid the private check swaps in a new callback but starts no check, so the
        // log length stays the same.
        checkAntiAddiction.invoke(activity, (Object) null);
        assertNotSame(previous, ageCallback());
        assertEquals(checks, logs("AntiAddictionUIKit").size());
    }

    @Test
    public void backDownShowsOneExitDialogAndCancelOnlyDismissesIt() {
        // Back is consumed on both down and up, but only the down event opens the exit dialog, so
        // one dialog is shown.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("您确认要退出游戏吗？", shadowOf(dialog).getMessage());
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, ShadowAlertDialog.getShownDialogs().size());

        // The positive button closes the dialog and leaves the activity running.
        click(dialog);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void destroyingTheMainScreenLeavesTheGame() {
        // Finishing the lifecycle logs leaveGame after the startup and enterGame entries, hence
        // index 2.
        controller.pause().stop().destroy();
        assertEquals("leaveGame", logs("AntiAddictionUIKit").get(2));
    }

    @Test
    public void rewardVideo() {
        // The ad loaded at start plays at once: the game's script gets callJsSuccess(true) and a
        // new load follows the show.
        AdManager.getInstance().showRewardVideo(activity);
        assertEquals(List.of("callJsSuccess(true)"), logs("Cocos2dxJsBridge"));
        assertEquals(List.of("load YOUR_REWARD_VIDEO_PLACEMENT_ID", "show YOUR_REWARD_VIDEO_PLACEMENT_ID",
                "load YOUR_REWARD_VIDEO_PLACEMENT_ID"), logs("ATRewardVideoAd"));

        goOffline();
        // Offline, the reload fails and the script gets callJsSuccess(false).
        AdManager.getInstance().loadRewardVideo(activity);
        assertEquals(List.of("callJsSuccess(true)", "callJsSuccess(false)"), logs("Cocos2dxJsBridge"));
        ShadowLog.clear();
        // With no ad ready, a show gives a toast and only starts another load.
        AdManager.getInstance().showRewardVideo(activity);
        assertEquals("视频广告还没有加载好~请再试一次！", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("load YOUR_REWARD_VIDEO_PLACEMENT_ID"), logs("ATRewardVideoAd"));
    }

    @Test
    public void interstitial() {
        AdManager.getInstance().showInterstitialAd(activity);
        assertEquals(List.of("load YOUR_INTERSTITIAL_PLACEMENT_ID", "show YOUR_INTERSTITIAL_PLACEMENT_ID",
                "load YOUR_INTERSTITIAL_PLACEMENT_ID"), logs("ATInterstitial"));

        goOffline();
        AdManager.getInstance().loadInterstitialAd(activity);
        ShadowLog.clear();
        // After the failed offline load, a show plays nothing and only loads again.
        AdManager.getInstance().showInterstitialAd(activity);
        assertEquals(List.of("load YOUR_INTERSTITIAL_PLACEMENT_ID"), logs("ATInterstitial"));
    }
}
