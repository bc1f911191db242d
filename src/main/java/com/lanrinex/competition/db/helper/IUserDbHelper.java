/*
 * Contract for reading and storing the user entity, with blocking methods beside Flowable ones,
 * plus a sign-out call emitting a Boolean.
 */
package com.lanrinex.competition.db.helper;

import com.lanrinex.competition.entity.user.UserEntity;

import io.reactivex.Flowable;

public interface IUserDbHelper {
    Flowable<UserEntity> getUserByRx();

    UserEntity getUser();

    Flowable<Long> insertUserByRx(UserEntity userEntity);

    void insertUser(UserEntity userEntity);

    void updateUser(UserEntity userEntity);

    Flowable<Boolean> loginOut();

}
