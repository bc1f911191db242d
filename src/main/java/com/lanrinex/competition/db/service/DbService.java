/*
 * Wraps one greenDAO DAO for entity type T with key type K. Each method forwards straight to that
 * DAO, and getDao hands out the DAO itself for anything not wrapped here.
 */
package com.lanrinex.competition.db.service;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 单表的增删改查，包一层 greenDAO 的 AbstractDao
 */
public class DbService<T, K> {
    private final AbstractDao<T, K> mDao;

    public DbService(AbstractDao<T, K> dao) {
        mDao = dao;
    }

    public AbstractDao<T, K> getDao() {
        return mDao;
    }

    public QueryBuilder<T> getQueryBuilder() {
        return mDao.queryBuilder();
    }

    public void deleteAll() {
        mDao.deleteAll();
    }

    public void update(T t) {
        mDao.update(t);
    }
}
