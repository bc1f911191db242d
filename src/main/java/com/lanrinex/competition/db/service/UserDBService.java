/*
 * Binds DbService to the user DAO from DBClient's session; the nested Holder creates the one
 * instance when getInstance first loads it.
 */
package com.lanrinex.competition.db.service;

import com.lanrinex.competition.db.DBClient;
import com.lanrinex.competition.entity.user.UserEntity;

public class UserDBService extends DbService<UserEntity, Long> {
    public UserDBService() {
        super(DBClient.getDaoSession().getUserEntityDao());
    }

    public static UserDBService getInstance() {
        return UserDBService.Holder.INSTANCE;
    }

    public static class Holder {
        static final UserDBService INSTANCE = new UserDBService();
    }
}
