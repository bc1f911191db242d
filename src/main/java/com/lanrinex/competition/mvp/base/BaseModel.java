package com.lanrinex.competition.mvp.base;

/**
 * 数据层实现接口
 */
public interface BaseModel {
}
