package com.lanrinex.competition.db;

import android.content.Context;

import com.lanrinex.competition.entity.user.DaoMaster;
import com.lanrinex.competition.entity.user.DaoSession;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DaoMaster / DaoSession 封装
 */
public class DBClient {

    private static String DB_NAME;

    private static DaoMaster sDaoMaster;
    private static Context sContext;
    private static DaoSession sDaoSession;
    private static final Object locker = new Object();
    private static final String DEFAULT_DB_NAME = "TaieSport.db";

    public static void build(Context context) {
        build(context, DEFAULT_DB_NAME);
    }

    public static void build(Context context, String dbName) {
        if (context == null) {
            throw new IllegalArgumentException("DbCore constructor method initialize params is null.");
        }
        sContext = context.getApplicationContext();
        DB_NAME = dbName;
    }

    /**
     * 获取DaoMaster，没有，按DB_NAME创建
     */
    public static DaoMaster getDaoMaster() {
        if (sDaoMaster == null) {
            synchronized (locker) {
                if (sDaoMaster == null) {
                    OnlineOpenHelper helper = new OnlineOpenHelper(sContext, DB_NAME, null);
                    sDaoMaster = new DaoMaster(helper.getWritableDatabase());
                }
            }
        }
        return sDaoMaster;
    }

    /**
     * 获取session，没有，创建
     */
    public static DaoSession getDaoSession() {
        if (sDaoSession == null) {
            synchronized (locker) {
                if (sDaoSession == null) {
                    sDaoSession = getDaoMaster().newSession();
                }
            }
        }
        return sDaoSession;
    }

    public static void enableQueryBuilderLog(boolean toggle) {
        QueryBuilder.LOG_SQL = toggle;
        QueryBuilder.LOG_VALUES = toggle;
    }

}
