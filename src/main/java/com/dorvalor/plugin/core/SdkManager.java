package com.dorvalor.plugin.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.dorvalor.plugin.internal.ActionReceiver;
import com.dorvalor.plugin.internal.StatusReceiver;
import com.dorvalor.plugin.internal.AdLoader;
import com.dorvalor.plugin.internal.callback.LoadCallback;
import com.dorvalor.plugin.internal.util.thread.ThreadPool;
import com.dorvalor.plugin.internal.util.ActionHelper;
import com.dorvalor.plugin.internal.util.ContextUtil;
import com.dorvalor.plugin.internal.util.PrefsUtil;
import com.dorvalor.plugin.internal.util.Scheduler;
import com.dorvalor.plugin.internal.util.EventLogger;
import com.dorvalor.plugin.internal.util.GlobalConfig;
import com.dorvalor.plugin.config.ConfigData;
import com.dorvalor.plugin.config.ConfigManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * Process-wide holder of the application context, the two local broadcast receivers, the package
 * whitelist and the per-day counter. All callers share this state through getInstance.
 */
public class SdkManager {
    private static SdkManager instance;

    public static SdkManager getInstance(){
        if (instance == null){
            synchronized (SdkManager.class){
                instance = new SdkManager();
            }
        }
        return instance;
    }

    private Context context;
    private void setContext(Context context){
        this.context = context;
    }

    public final Context getContext(){
        return this.context;
    }


    private String[] whitelist;
    private BroadcastReceiver statusReceiver;
    private BroadcastReceiver actionReceiver;
    private Handler mainHandler = new Handler(Looper.getMainLooper());


    /**
     * Keeps the application context rather than the caller's, so the singleton does not hold on to
     * an Activity. The context is stored before the shouldSkip check, so getContext is non-null
     * even when setup is skipped.
     */
    public final void init(final Context context) {
        if (context == null) return;
        try {
            this.context = context.getApplicationContext();
            if (ContextUtil.shouldSkip(context)) return;

            try {
                // Drops any receiver from an earlier init so that repeated calls leave exactly one
                // StatusReceiver registered.
                if (statusReceiver != null) {
                    LocalBroadcastManager.getInstance(this.context).unregisterReceiver(statusReceiver);
                    statusReceiver = null;
                }
            } catch (Throwable ignored) { }

            try {
                statusReceiver = new StatusReceiver();
                IntentFilter filter = new IntentFilter();
                String packageName = this.context.getPackageName();
                // The action is built from the package name repeated twice, e.g. "a.b" is passed
                // as "a.ba.b".
                filter.addAction(ActionHelper.buildAction(packageName + packageName));
                LocalBroadcastManager.getInstance(this.context).registerReceiver(statusReceiver, filter);
            } catch (Throwable ignored) { }

            // Runs on a worker after one second. AdLoader gets the passed context, while
            // loadDailyCounter reads the stored one.
            ThreadPool.getInstance().executeDelayed(new Runnable() {
                @Override
                public final void run() {
                    SdkManager.this.updateDailyCounter(context);
                }
            }, 1000L);
        } catch (Throwable ignored) { }
    }

    boolean initialized = false;


    /**
     * Only the first non-null config is scheduled; nothing here clears the flag. The same config
     * is scheduled now and again 120000 ms (2 minutes) later on the main thread.
     */
    public final synchronized void scheduleLoad(final ConfigData config) {
        if (initialized || config == null) return;
        initialized = true;
        Scheduler.getInstance().schedule(config);
        SdkManager.getInstance().postDelayed(new Runnable() {
            @Override
            public final void run() {
                Scheduler.getInstance().schedule(config);
            }
        }, 120000L);
    }


    /**
     * Stays -1 until loadDailyCounter has run.
     */
    private int dailyCount = -1;
    private boolean dayChanged;

    /**
     * The rollover flag is handed to AdLoader and then cleared, so a later call reports only its
     * own day change.
     */
    private void updateDailyCounter(Context context) {
        loadDailyCounter();
        AdLoader.getInstance(context).setDayChanged(dayChanged);
        dayChanged = false;
    }

    /**
     * The stored value has the form "yyyyMMdd-N". A missing value is written as today with count 1
     * without marking a day change. A different date resets to 1 and sets dayChanged. A null value
     * leaves the counter untouched.
     */
    private void loadDailyCounter() {
        String storedValue = PrefsUtil.getString(context, "dorvalor", "P_IL_O", "");
        dayChanged = false;
        boolean needReset = false;
        // Uses the default time zone, so the day rolls over at the device's local midnight.
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        if (storedValue != null) {
            if (TextUtils.isEmpty(storedValue)) {
                needReset = true;
            } else {
                String[] parts = storedValue.split("-");
                if (!TextUtils.equals(parts[0], today)) {
                    needReset = true;
                    dayChanged = true;
                } else {
                    try {
                        dailyCount = Integer.parseInt(parts[1]);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        dailyCount = 1;
                    }
                }
            }
        }
        if (needReset) {
            PrefsUtil.putString(context, "dorvalor", "P_IL_O", today + "-" + 1);
            dailyCount = 1;
        }
    }

    /**
     * Registers receivers from the cached config at once; loadConfig may then replace them if a
     * newer config arrives.
     */
    private void reloadConfig(Context context) {
        registerActionReceiver(ConfigManager.getInstance(context).getConfig());
        loadConfig(context);
    }

    /**
     * Does nothing unless the config manager reports that an update is needed. On load, receivers
     * are replaced before AdLoader is reset and reloaded.
     */
    public final void loadConfig(final Context context) {
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public final void run() {
                if (ConfigManager.getInstance(context).isUpdateNeeded()) {
                    ConfigManager.getInstance(context).load(new LoadCallback() {

                        @Override
                        public void onLoaded(ConfigData config) {
                            // 加载动作配置
                            SdkManager.this.registerActionReceiver(config);
                            AdLoader.getInstance(SdkManager.this.context).reset();
                            AdLoader.getInstance(SdkManager.this.context).load(config, config.getAdUnits());
                        }
                    });

                }
            }
        });
    }

    /**
     * Registration always happens on the main thread. A null config or an empty action list still
     * registers a receiver, but its filter matches no action.
     */
    private void registerActionReceiver(final ConfigData config) {
        runOnMain(new Runnable() {
            @Override
            public final void run() {
                try{
                    final Context context = SdkManager.this.context;
                    if (context == null) return;

                    try{
                        if (actionReceiver != null){
                            LocalBroadcastManager.getInstance(context).unregisterReceiver(actionReceiver);
                            actionReceiver = null;
                        }
                    }catch (Throwable ignored){}

                    actionReceiver = new ActionReceiver();
                    IntentFilter filter = new IntentFilter();
                    List<String> actionList = null;
                    if (config != null){
                        actionList = config.getActions();
                    }
                    if (actionList != null){
                        int len = actionList.size();
                        if (len > 0){
                            for (int i = 0 ; i < len ; i++ ){
                                filter.addAction(actionList.get(i));
                            }
                        }
                    }
                    LocalBroadcastManager.getInstance(context).registerReceiver(actionReceiver,filter);
                }
                catch (Throwable ignored){}

            }
        });
    }


    // 设置白名单
    public final void setWhitelist(String[] whitelist) {
        this.whitelist = whitelist;
    }

    /**
     * Exact, case-sensitive match. A null list matches nothing, and a null package matches only a
     * null entry.
     */
    public final boolean isWhitelisted(String pkg) {
        if (whitelist == null) return false;
        for (String w : whitelist) {
            if (TextUtils.equals(w, pkg)) return true;
        }
        return false;
    }

    /**
     * On one worker thread, in this order: the stored value is cleared, the code is recorded, then
     * the config is reloaded.
     */
    public final void resetWithCode(final String code) {
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public final void run() {
                PrefsUtil.putString(context, "dorvalor", "P_CE_PE", "");
                EventLogger.record(code);
                SdkManager.this.reloadConfig(context);
            }
        });
    }

    /**
     * Parsing happens off the caller's thread. Invalid JSON leaves the previous
     * GlobalConfig.config in place.
     */
    public final void setJsonConfig(final String json) {
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public final void run() {
                try {
                    GlobalConfig.config = new JSONObject(json);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        });
    }

    public final int getDailyCount() {
        return dailyCount;
    }

    public final void setDailyCount(int count) {
        this.dailyCount = count;
    }
    /**
     * Runs inline when already on the main thread, so a main-thread caller sees it done before
     * this returns.
     */
    private void runOnMain(Runnable r) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            r.run();
        } else {
            mainHandler.post(r);
        }
    }
    public static void runOnWorker(Runnable r) {
        ThreadPool.getInstance().execute(r);
    }
    public final void postDelayed(Runnable r, long delay) {
        mainHandler.postDelayed(r, delay);
    }
    private void removeCallbacks(Runnable r) {
        mainHandler.removeCallbacks(r);
    }
    private static void runDelayedOnWorker(Runnable r, long delay) {
        ThreadPool.getInstance().executeDelayed(r, delay);
    }

    public final boolean isAreaCodeDefault() {
        return PrefsUtil.getInt(context, "dorvalor", "area_code", Const.AreaCode.UNSET) == Const.AreaCode.DEFAULT;
    }
    public final int getAreaCode() {
        return PrefsUtil.getInt(context, "dorvalor", "area_code", Const.AreaCode.UNSET);
    }
    /**
     * Does nothing before init has stored a context. apply writes to disk later, but getAreaCode
     * sees the new value at once.
     */
    public final void setAreaCode(int code) {
        Context context = this.context;
        if (context == null) return;
        try {
            context.getSharedPreferences("dorvalor", Context.MODE_PRIVATE).edit().putInt("area_code", code).apply();
        } catch (Exception ignored) {
        } catch (Error ignored) {
        }
    }

    private static void noop() {}

}
