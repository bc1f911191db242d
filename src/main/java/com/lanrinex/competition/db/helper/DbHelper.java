/*
 * Gives access to the stored user through IUserDbHelper by delegating to the UserDBService
 * singleton. The Flowable variants run their database work only on subscription, and the helper
 * keeps no state besides its own lazily built instance.
 */
package com.lanrinex.competition.db.helper;

import com.lanrinex.competition.db.DBClient;
import com.lanrinex.competition.db.service.UserDBService;
import com.lanrinex.competition.entity.user.UserEntity;

import io.reactivex.Flowable;

import java.util.concurrent.Callable;

public class DbHelper implements IUserDbHelper {

    private static DbHelper sInstance = null;

    /**
     * The outer null check skips locking once the helper exists; the inner check, made under the
     * DBClient class lock, stops two threads that both saw null from each creating a helper.
     */
    public static DbHelper getInstance() {
        if (sInstance == null) {
            synchronized (DBClient.class) {
                if (sInstance == null) {
                    sInstance = new DbHelper();
                }
            }
        }
        return sInstance;
    }

    @Override
    public Flowable<UserEntity> getUserByRx() {
        // If the query yields null, RxJava 2 fromCallable signals an error instead of emitting an
        // item.
        return Flowable.fromCallable(new Callable<UserEntity>() {
            @Override
            public UserEntity call() throws Exception {
                return UserDBService.getInstance().getQueryBuilder().unique();
            }
        });
    }

    @Override
    public UserEntity getUser() {
        return UserDBService.getInstance().getQueryBuilder().unique();
    }

    @Override
    public Flowable<Long> insertUserByRx(final UserEntity userEntity) {
        return Flowable.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                // The session cache and the stored rows are cleared first, so the insert runs
                // against an emptied table; the emitted Long is the insert result.
                DBClient.getDaoSession().clear();
                UserDBService.getInstance().getDao().deleteAll();
                UserDBService.getInstance().deleteAll();
                return UserDBService.getInstance().getDao().insert(userEntity);
            }
        });
    }

    @Override
    public void insertUser(UserEntity userEntity) {
        UserDBService.getInstance().getDao().insert(userEntity);
    }

    @Override
    public void updateUser(UserEntity userEntity) {
        UserDBService.getInstance().update(userEntity);
    }

    @Override
    public Flowable<Boolean> loginOut() {
        // These two steps run as soon as loginOut is called, not on subscription; the returned
        // Flowable only emits true.
        UserDBService.getInstance().deleteAll();
        DBClient.getDaoSession().clear();
        return Flowable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return true;
            }
        });
    }


}
