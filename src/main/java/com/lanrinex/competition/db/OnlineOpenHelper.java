/*
 * Opens the user database through greenDAO: the inherited onCreate builds the tables on first
 * open, and any schema upgrade wipes them and builds them again.
 */
package com.lanrinex.competition.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lanrinex.competition.entity.user.DaoMaster;

import org.greenrobot.greendao.database.Database;

/**
 * 数据库打开帮助类：首次建表；升级时表中只有登录用户一行，删表重建，用户重新登录即可
 */
public class OnlineOpenHelper extends DaoMaster.OpenHelper {

    public OnlineOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // With ifExists true, the drop does not fail when the table is missing.
        DaoMaster.dropAllTables(db, true);
        onCreate(db);
    }
}
