/*
 * Process-wide application object that holds the session user, the list of open activities and
 * shared startup setup. onCreate stores the static instance, registers a receiver for the
 * close-system-dialogs broadcast, starts the warn service, configures JLog and routes Glide URL
 * loads through OkHttp. Activities add themselves in onCreate and remove themselves in onDestroy,
 * so exitApp, resetActivityStack, exitExceptMain and exitAll can finish whatever is still open.
 * The user data getters create empty objects on demand and so never return null.
 */
package com.welsalia.purse.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.welsalia.purse.activity.main.MainsActivity;
import com.welsalia.purse.bean.UserExtInfo;
import com.welsalia.purse.config.AppFlags;
import com.welsalia.purse.model.UserInfo;
import com.welsalia.purse.net.client.ImageCacheFactory;
import com.welsalia.purse.service.HomeKeyReceiver;
import com.welsalia.purse.tools.AppState;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.jlog.JLog;
import com.welsalia.purse.tools.jlog.LogLevel;
import com.welsalia.purse.tools.jlog.ZoneOffset;
import com.welsalia.purse.util.AppUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PurseApplication extends Application {

    /**
     * Created lazily by addActivity or resetActivityStack and set back to null by exitApp,
     * exitExceptMain and exitAll; every method that reads it checks for null first.
     */
    private ArrayList<Activity> activities = null;

    private UserInfo userInfo;
    private UserExtInfo userExtInfo;
    private Context appContext;//全局Context  

    /**
     * Assigned in onCreate; getInstance returns null before that.
     */
    private static PurseApplication instance;  
    
    /**
     * Holds the most recently registered receiver; unregisterHomeKeyReceiver does nothing while it
     * is null.
     */
    private static HomeKeyReceiver homeKeyReceiver = null;  
    
    /** 
     * 获取全局实例 
     */  
    public static PurseApplication getInstance() {  
        return instance;  
    } 
    
    /**
     * 注册
     * @param context
     */
    public static void registerHomeKeyReceiver(Context context) {  
        AppUtils.logDebug("registerHomeKeyReceiver");  
        homeKeyReceiver = new HomeKeyReceiver();  
        // Android sends ACTION_CLOSE_SYSTEM_DIALOGS when system dialogs are dismissed, for example
        // when Home is pressed.
        IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);  
        context.registerReceiver(homeKeyReceiver, homeFilter);  
    }  

    /**
     * 反注册
     * @param context
     */
    public static void unregisterHomeKeyReceiver(Context context) {  
        AppUtils.logDebug("unregisterHomeKeyReceiver");  
        if (null != homeKeyReceiver) {  
            context.unregisterReceiver(homeKeyReceiver);  
        }  
    } 



    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public String getResString(int resId) {
        return getResources().getString(resId);
    }

    /**
     *
     * @param activity
     */
    public void addActivity(Activity activity) {
        if (activities == null) {
            activities = new ArrayList<Activity>();
        }
        activities.add(activity);
    }

    /**
     *
     * @param userInfo
     */
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Finishes every tracked activity that is not already finishing, then drops the list. With
     * killProcess it also unregisters the receiver and stops the warn service before
     * System.exit(0) ends the process. Any exception thrown along the way is caught and ignored.
     */
    public void exitApp(boolean killProcess) {
        try {
            if (activities != null) {
                for (Activity activity : activities) {
                    AppUtils.logWarn("Exit:" + activity.toString() + ":isFinishing:" + activity.isFinishing());
                    if (!activity.isFinishing()) {
                        activity.finish();
                        AppUtils.logWarn("WelsaliaPurse", "Exit:" + activity.toString());
                    }
                }
                activities.clear();
                activities = null;
            }
			if (killProcess) {
				unregisterHomeKeyReceiver(getApplicationContext());  
                CommonHelper.getInstance().stopWarnService();
                System.exit(0);
                MobclickAgent.onKillProcess(getApplicationContext());
			}
        } catch (Exception e) {
        }
    }

    public Context getAppContext() {
        // Cached on first use, so later calls return the same application context.
        if (appContext == null)
            appContext = getApplicationContext();
        return appContext;
    }

    public Context getContext() {
        return getAppContext();
    }

    public void exit(boolean killProcess) {
        exitApp(killProcess);
    }

    public void clearActivities() {
        exitExceptMain();
    }

    /**
     * Finishes every other tracked activity and leaves the list holding only current. Activities
     * are matched by toString, so one whose string equals current's is kept rather than finished.
     * A null list is first replaced by an empty one.
     */
    public void resetActivityStack(Activity current) {
        if (activities == null) {
            activities = new ArrayList<Activity>();
        }
        for (Activity activity : activities) {
            AppUtils.logWarn("Exit:" + activity.toString() + ":isFinishing:" + activity.isFinishing());
            if (!activity.isFinishing()) {
                if (!current.toString().equals(activity.toString())) {
                    activity.finish();
                    AppUtils.logWarn("WelsaliaPurse", "Exit:" + activity.toString());
                }
            }
        }
        activities.clear();
        activities.add(current);
    }

    /**
     * Only the ERROR and JSON levels are set for file output, and writeToFile(false) is passed;
     * debug output follows AppFlags.isRefreshing.
     */
    public void initLogger() {
        List<LogLevel> levels = new ArrayList<LogLevel>();
        levels.add(LogLevel.ERROR);
        levels.add(LogLevel.JSON);
        JLog.init(this).setLogLevelsForFile(levels).setDebug(AppFlags.isRefreshing)
                .writeToFile(false).setLogDir("com.welsalia.purse").setZoneOffset(ZoneOffset.P0800);
    }


    /**
     *
     * @param activity
     */
    public void removeActivity(Activity activity) {
        if (activities != null) {
            activities.remove(activity);
        }
    }

    /**
     * Finishes all tracked activities except those whose simple class name is MainsActivity, then
     * drops the whole list and resets AppState. After this even the kept main activity is no
     * longer tracked, until addActivity starts a new list.
     */
    public void exitExceptMain() {
        if (activities != null) {
            for (Activity activity : activities) {
                if ((activity.getClass().getSimpleName().equals(MainsActivity.class
                        .getSimpleName()))) {
                    continue;
                } else {
                    if (!activity.isFinishing()) {
                        AppUtils.logWarn("Exit:" + activity.toString() + ":isFinishing:" + activity.isFinishing());
                        activity.finish();
                        AppUtils.logWarn("WelsaliaPurse", "Exit:" + activity.toString());
                    }
                }
            }
            activities.clear();
            activities = null;
            AppState.reset();
        }
    }

    /**
     * Works like exitExceptMain but also finishes the main activity; unlike exitApp it resets
     * AppState and never ends the process.
     */
    public void exitAll() {
        if (activities != null) {
            for (Activity activity : activities) {
                if (!activity.isFinishing()) {
                    AppUtils.logWarn("Exit:" + activity.toString() + ":isFinishing:" + activity.isFinishing());
                    activity.finish();
                    AppUtils.logWarn("WelsaliaPurse", "Exit:" + activity.toString());
                }
            }
            activities.clear();
            activities = null;
            AppState.reset();
        }
    }


    /**
     * Never returns null: an empty UserInfo is created on first access and kept until setUserInfo
     * replaces it.
     */
    public UserInfo getUserInfo() {
        if (userInfo == null) {
            userInfo = new UserInfo();
        }
        return userInfo;
    }

    /**
     * getSession, getSessionInfo, getLoginInfo and getLoginUser all return this same object.
     */
    public UserInfo getSession() {
        return getUserInfo();
    }

    public UserInfo getSessionInfo() {
        return getUserInfo();
    }

    public UserInfo getLoginInfo() {
        return getUserInfo();
    }

    public UserInfo getLoginUser() {
        return getUserInfo();
    }

    public void saveUserInfo(UserInfo userInfo) {
        setUserInfo(userInfo);
    }

    /**
     * Created empty on first access, like getUserInfo, so callers never receive null.
     */
    public UserExtInfo getUserExtInfo() {
        if (userExtInfo == null) {
            userExtInfo = new UserExtInfo();
        }
        return userExtInfo;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // instance is set first so that code run later in startup can already use getInstance.
        this.instance = this;  
        registerHomeKeyReceiver(this.getApplicationContext());
        CommonHelper.getInstance().startWarnService();
        initLogger();
        // Registering the OkHttp loader for GlideUrl makes Glide fetch network images with the
        // client built by ImageCacheFactory.create.
        Glide.get(this)
        		.register(GlideUrl.class, InputStream.class,
        new OkHttpUrlLoader.Factory(ImageCacheFactory.create()));
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Android calls onTerminate only in emulated processes, so on a device the warn service is
        // stopped through exitApp with killProcess instead.
        CommonHelper.getInstance().stopWarnService();
    }


}
