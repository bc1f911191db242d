/*
 * Process-wide application object that runs one-time setup at launch and holds the signed-in user
 * for the rest of the app. onCreate publishes the static instance and registers the Activity
 * lifecycle tracker. It then sets up, in order, crash handling, the local database and current
 * user, toasts, emoji, the X5 web core, the image picker loader, the IM SDK and the update
 * checker. The user is loaded before the IM SDK because getLoginInfo builds the IM credentials
 * from it. isLogin and getToken read the cached UserEntity, which updateUser reloads from the
 * database and setUserEntity replaces directly.
 */
package com.lanrinex.competition.app.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import androidx.emoji.bundled.BundledEmojiCompatConfig;
import androidx.emoji.text.EmojiCompat;
import androidx.multidex.MultiDexApplication;

import com.bumptech.glide.Glide;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.qmuiteam.qmui.qqface.QMUIQQFaceCompiler;
import com.lanrinex.appupdate.model.UpdateConfig;
import com.lanrinex.appupdate.utils.AppUpdateUtils;
import com.lanrinex.competition.R;
import com.lanrinex.competition.app.lifecycles.AppLifecycle;
import com.lanrinex.competition.db.DBClient;
import com.lanrinex.competition.db.service.UserDBService;
import com.lanrinex.competition.entity.AppUpdateEntity;
import com.lanrinex.competition.entity.user.UserEntity;
import com.lanrinex.competition.entity.user.UserEntityDao;
import com.lanrinex.competition.im.SessionHelper;
import com.lanrinex.competition.im.TyIMConfigureOptions;
import com.lanrinex.competition.util.LogUtils;
import com.lanrinex.competition.util.OkHttp3Connection;
import com.lanrinex.competition.util.SharedPreferencesUtil;
import com.lanrinex.competition.util.phone.KevinFile;
import com.lanrinex.competition.util.phone.PhoneAttribute;
import com.lanrinex.competition.widget.richtext.TYQQFaceManager;
import com.lanrinex.competition.widget.toast.ToastEnum;
import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;
import com.tencent.smtt.sdk.QbSdk;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;

import im.nim.uikit.api.NimUIKit;
import im.nim.uikit.api.UIKitOptions;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 1.通信的token 2.全局的配置信息
 */
public class BaseApplication extends MultiDexApplication {
    /**
     * Current user. An entity without an account id means nobody is logged in.
     */
    private UserEntity mUserEntity;
    /**
     * Set at the start of onCreate; getInstance returns null before that.
     */
    private static BaseApplication sApplicationInstance = null;
    private final String APP_PROCESS_NAME = "com.lanrinex.competition";
    /**
     * Changed only through setDebug; initUser passes it to DBClient to switch query-builder
     * logging.
     */
    private boolean mIsDebug;
    private boolean mLogToggleOpen;

    public BaseApplication() {
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // app lifecycle hook
        sApplicationInstance = this;
        // Registered before any other setup so every Activity created afterwards is recorded in
        // AppManager.
        registerActivityLifecycleCallbacks(new AppLifecycle());

        // 初始化异常监听
        initCrashConfigure();

        //初始化用户信息
        initUser(this);
        //吐司初始化
        initToast();
        //初始化表情工具
        initEmoji();
        //初始化x5核心
        initX5WebCore();
        //初始化ISNAV
        startISNav();
        //云信SDK初始化
        initIMConfigure();
        initAppUpdateConfig();
    }

    private void initAppUpdateConfig() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connect, read and write each time out after 30 s (30 * 1000 ms), and failed connections
        // are retried.
        builder.connectTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                .readTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                .writeTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true);


        // Uses AppUpdateEntity as the model and shows a download notification. Background
        // auto-download and MD5 checking are off, and downloads go through the OkHttp builder
        // above.
        UpdateConfig updateConfig = new UpdateConfig()
                .setDebug(true)
                .setDataSourceType(12)
                .setShowNotification(true)
                .setNotificationIconRes(R.mipmap.ic_launcher_round)
                .setUiThemeType(301)
                .setRequestHeaders(null)
                .setRequestParams(null)
                .setAutoDownloadBackground(false)
                .setNeedFileMD5Check(false)
                .setCustomDownloadConnectionCreator(new OkHttp3Connection.Creator(builder))
                .setModelClass(new AppUpdateEntity());
        AppUpdateUtils.init(this, updateConfig);

    }

    private void initEmoji() {
        EmojiCompat.Config config = new BundledEmojiCompatConfig(getApplicationContext());
        // setReplaceAll(true) makes EmojiCompat replace every emoji it can render, not only those
        // the system font lacks; the init results are only logged.
        config.setReplaceAll(true)
                .registerInitCallback(new EmojiCompat.InitCallback() {
                    @Override
                    public void onInitialized() {
                        super.onInitialized();
                        LogUtils.i("emoji", "onInitialized~~");
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        super.onFailed(throwable);
                        LogUtils.i("emoji", "onFailed~~");
                    }
                });
        EmojiCompat.init(config);
        // QMUI face text is routed through the app's own face manager.
        QMUIQQFaceCompiler.setDefaultQQFaceManager(TYQQFaceManager.getInstance());

    }


    private void initIMConfigure() {
        // Credentials come from the user loaded by initUser; with no logged-in user, getLoginInfo
        // passes null.
        NIMClient.init(this, getLoginInfo(), TyIMConfigureOptions.options(this));
        // UIKit只在主进程初始化
        if (NIMUtil.isMainProcess(this)) {
            initUIKit();
        }

    }

    private void initUIKit() {
        // 初始化
        NimUIKit.init(this, buildUIKitOptions());

        // IM 会话窗口的定制初始化。
        SessionHelper.init();

    }

    private UIKitOptions buildUIKitOptions() {
        UIKitOptions options = new UIKitOptions();
        // 设置app图片/音频/日志等缓存目录
        options.appCacheDir = TyIMConfigureOptions.getAppCacheDir(this) + "/app";
        return options;
    }

    private void initCrashConfigure() {
        CaocConfig.Builder.create()
                .eventListener(new CustomEventListener())
                .apply();
    }

    private LoginInfo getLoginInfo() {
        // As a side effect, sets the UIKit account from accid, while the SDK login itself uses
        // accountid and token. Returns null when no account id is stored.
        if (isLogin()) {
            String account = getUserEntity().getAccountid();
            String token = getUserEntity().getToken();
            NimUIKit.setAccount(getUserEntity().getAccid());
            return new LoginInfo(account, token);
        }
        return null;

    }

    private void initToast() {
        ToastEnum.INSTANCE.build(this);
    }

    private void initUser(Context context) {
        DBClient.build(context);
        // Query-builder logging is enabled only when mIsDebug is true.
        DBClient.enableQueryBuilderLog(isDebug());
        updateUser();

    }

    public UserEntity getUserEntity() {
        return mUserEntity;
    }

    public void updateUser() {
        // Takes the first stored user that has an account id. If there is none, an empty
        // UserEntity is cached, so mUserEntity is not null after this call.
        List<UserEntity> userEntityList = UserDBService.getInstance().getQueryBuilder().where(UserEntityDao.Properties.Accountid.isNotNull()).list();
        if (null != userEntityList && !userEntityList.isEmpty()) {
            mUserEntity = userEntityList.get(0);
        } else {
            mUserEntity = new UserEntity();
        }
        Log.i("Silence", "##Current User---> " + mUserEntity.toString());
    }

    public void setUserEntity(UserEntity mUserEntity) {
        this.mUserEntity = mUserEntity;
    }

    public boolean isLogin() {
        // Logged in means a cached user with a non-empty account id; the token itself is not
        // checked.
        return null != mUserEntity && !TextUtils.isEmpty(mUserEntity.getAccountid());
    }

    public String getToken() {
        // Returns an empty string rather than null when nobody is logged in.
        if(isLogin()){
            return getUserEntity().getToken();
        }else{
            return "";
        }

    }

    public void startISNav() {
        ISNav.getInstance().init(new com.yuyh.library.imgsel.common.ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                // Glide loads each picker image path straight into the given ImageView.
                Glide.with(context).load(path).into(imageView);
            }
        });
    }

    protected void initPrefs() {
        SharedPreferencesUtil.init(getApplicationContext(),
                getPackageName() + "_preference", Context.MODE_MULTI_PROCESS);
    }

    public void initDirFile() {
        KevinFile.GetInstance().CreateAllFile(PhoneAttribute.GetInstance().GetFileList(), "lanrinex", this);

    }

    public void setDebug(boolean mIsDebug) {
        this.mIsDebug = mIsDebug;
    }

    public void setLogToggleOpen(boolean logToggleOpen) {
        mLogToggleOpen = logToggleOpen;
    }

    public static BaseApplication getInstance() {
        return sApplicationInstance;
    }

    public boolean isDebug() {
        return mIsDebug;
    }

    public boolean isLogToggleOpen() {
        return mLogToggleOpen;
    }

    private void initX5WebCore() {
        // 开启speedy classloader
        HashMap<String, Object> map = new HashMap<>();
        // The speedy classloader setting and mobile-data downloads are configured before the X5
        // environment is initialized.
        map.put("use_speedy_classloader", true);
        QbSdk.initTbsSettings(map);
        QbSdk.setDownloadWithoutWifi(true);
        // Both callbacks only log, so startup continues whether or not the X5 core loads.
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean isX5) {
                // x5是否初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败。
                LogUtils.i("X5", " X5 core load result: " + isX5);

            }

            @Override
            public void onCoreInitFinished() {
                LogUtils.i("X5", "X5 initialize complete.");

            }
        };
        QbSdk.initX5Environment(this, cb);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();

    }

    /**
     * Crash-screen events are only logged; the listener does not change what the crash screen
     * does.
     */
    private static class CustomEventListener implements CustomActivityOnCrash.EventListener {

        @Override
        public void onLaunchErrorActivity() {
            LogUtils.i("onLaunchErrorActivity");
        }

        @Override
        public void onRestartAppFromErrorActivity() {
            LogUtils.i("onRestartAppFromErrorActivity");

        }

        @Override
        public void onCloseAppFromErrorActivity() {
            LogUtils.i("onCloseAppFromErrorActivity");
        }
    }

}
