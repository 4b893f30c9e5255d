/*
 * Robolectric tests of SdkManager's start-up, daily counter, config loading, broadcast handling,
 * whitelist and area code, read through its prefs file, log lines and getters. The manager is a
 * process-wide singleton, so each test clears its initialized flag and the cached
 * LocalBroadcastManager before calling init on the new Application. Work queued on ThreadPool's
 * worker, and what it posts to the main thread, is awaited with settle.
 */
package com.dorvalor.plugin.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Process;
import android.support.v4.content.LocalBroadcastManager;

import com.dorvalor.plugin.internal.util.ActionHelper;
import com.dorvalor.plugin.internal.util.thread.ThreadPool;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class SdkManagerTest {
    /**
     * One action and two ad units, so a full load logs a reset then one load line per unit.
     */
    private static final String CONFIG = "{\"actions\":[\"a.b.SHOW\"],\"ad_units\":[\"u1\",\"u2\"]}";

    private Application app;
    private SharedPreferences prefs;
    private final SdkManager sdk = SdkManager.getInstance();

    @Before
    public void init() throws Exception {
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("dorvalor", Context.MODE_PRIVATE);
        sdk.initialized = false;
        // Each test has a new Application: the process-wide LocalBroadcastManager must hand it to receivers.
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        sdk.init(app);
        // Waits for start-up work that init queues up to a second ahead, such as loading the daily
        // count.
        settle(1000);
    }

    /** Runs the worker's tasks due within delayMs and what they hand to the main thread, twice over. */
    private static void settle(long delayMs) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        // The second, undelayed round catches tasks queued while the first round's main-thread
        // work ran.
        for (long delay : new long[] {delayMs, 0}) {
            CountDownLatch done = new CountDownLatch(1);
            // The latch task runs only after every task queued before it and due by then, since
            // the worker is a single thread.
            ThreadPool.getInstance().executeDelayed(done::countDown, delay);
            assertTrue(done.await(5, TimeUnit.SECONDS));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private void broadcast(Intent intent) throws Exception {
        LocalBroadcastManager.getInstance(app).sendBroadcast(intent);
        // LocalBroadcastManager delivers through the main looper, so receivers run only once
        // settle idles it.
        settle(0);
    }

    private Intent status(String code) {
        String pkg = app.getPackageName();
        // Status broadcasts use the action built from the package name written twice, with the
        // code as an extra.
        return new Intent(ActionHelper.buildAction(pkg + pkg)).putExtra("code", code);
    }

    private void loadConfig() throws Exception {
        sdk.setJsonConfig(CONFIG);
        sdk.loadConfig(app);
        settle(0);
        ShadowLog.clear();
    }

    @Test
    public void initRegistersOneStatusReceiverAndLoadsTheCounterLater() throws Exception {
        // Two more inits, one through a wrapper, still leave one status receiver, so the code is
        // recorded once; the -1 set here is replaced when the counter loads after the delay.
        sdk.init(app);
        sdk.setDailyCount(-1);
        sdk.init(new ContextWrapper(app));
        broadcast(status("9"));
        assertEquals(List.of("record 9"), logs("EventLogger"));
        settle(1000);
        assertEquals(1, sdk.getDailyCount());

        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // A process name other than the package name makes ContextUtil treat this pid as
        // secondary.
        shadowOf(manager).setProcesses(List.of(
                new ActivityManager.RunningAppProcessInfo(app.getPackageName() + ":remote", Process.myPid(), null)));
        SdkManager remote = new SdkManager();
        remote.init(new ContextWrapper(app));
        // Even there init keeps the application context behind the wrapper, but the counter is not
        // loaded and stays -1.
        assertSame(app, remote.getContext());
        settle(1000);
        assertEquals(-1, remote.getDailyCount());
    }

    @Test
    public void dailyCounter() throws Exception {
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        // The counter is stored as yyyyMMdd-count, and the first start of a day stores 1.
        assertEquals(today + "-1", prefs.getString("P_IL_O", null));
        assertEquals(1, sdk.getDailyCount());

        // Today's 5 is kept, today's unparseable count falls back to 1, and another day's 7
        // restarts at 1, the only case that resets AdLoader.
        for (String[] stored : new String[][] {{today + "-5", "5"}, {today + "-x", "1"}, {"20200101-7", "1"}}) {
            prefs.edit().putString("P_IL_O", stored[0]).commit();
            sdk.init(app);
            settle(1000);
            assertEquals(Integer.parseInt(stored[1]), sdk.getDailyCount());
        }
        assertEquals(today + "-1", prefs.getString("P_IL_O", null));
        assertEquals(List.of("reset"), logs("AdLoader"));
    }

    @Test
    public void loadConfigLoadsAdUnitsOncePerConfig() throws Exception {
        sdk.setJsonConfig(CONFIG);
        sdk.loadConfig(app);
        settle(0);
        // The first load resets AdLoader, loads each unit in order and caches the config text in
        // prefs.
        assertEquals(List.of("reset", "load u1", "load u2"), logs("AdLoader"));
        assertEquals(new JSONObject(CONFIG).toString(), prefs.getString("P_CE_PE", null));

        sdk.loadConfig(app);
        sdk.setJsonConfig("{not json");
        sdk.loadConfig(app);
        settle(0);
        // Reloading the same config and setting unparseable text both add no load lines.
        assertEquals(3, logs("AdLoader").size());
    }

    @Test
    public void actionBroadcastSchedulesTheCachedConfigOnce() throws Exception {
        loadConfig();
        // The action broadcast loads the cached config's units at once.
        broadcast(new Intent("a.b.SHOW"));
        assertEquals(List.of("load u1", "load u2"), logs("AdLoader"));
        // Two minutes of main-looper time bring one more load of both units.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        settle(0);
        assertEquals(4, logs("AdLoader").size());

        broadcast(new Intent("a.b.SHOW"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        settle(0);
        // A second broadcast adds no loads, even after the same wait.
        assertEquals(4, logs("AdLoader").size());
    }

    @Test
    public void statusBroadcastResetsWithItsCode() throws Exception {
        loadConfig();
        broadcast(status("13"));
        assertEquals(List.of("record 13"), logs("EventLogger"));
        // The status code is recorded, AdLoader resets and loads the config again, and the cached
        // text is unchanged.
        assertEquals(List.of("reset", "load u1", "load u2"), logs("AdLoader"));
        assertEquals(new JSONObject(CONFIG).toString(), prefs.getString("P_CE_PE", null));

        broadcast(new Intent("a.b.SHOW"));
        // The action still triggers after the reset: two more loads make five lines.
        assertEquals(5, logs("AdLoader").size());
    }

    @Test
    public void whitelistMatchesExactly() {
        // Nothing is whitelisted before setWhitelist; matching is exact, and null clears the list.
        assertFalse(sdk.isWhitelisted("a.b"));
        sdk.setWhitelist(new String[] {"a.b"});
        assertTrue(sdk.isWhitelisted("a.b"));
        assertFalse(sdk.isWhitelisted("a.bc"));
        sdk.setWhitelist(null);
        assertFalse(sdk.isWhitelisted("a.b"));
    }

    @Test
    public void areaCode() {
        // A second, uninitialised manager stores no area code, and the shared instance still reads
        // UNSET until it sets one.
        new SdkManager().setAreaCode(Const.AreaCode.DEFAULT);
        assertFalse(prefs.contains("area_code"));
        assertEquals(Const.AreaCode.UNSET, sdk.getAreaCode());
        assertFalse(sdk.isAreaCodeDefault());
        sdk.setAreaCode(Const.AreaCode.DEFAULT);
        assertEquals(Const.AreaCode.DEFAULT, sdk.getAreaCode());
        assertTrue(sdk.isAreaCodeDefault());
    }
}
