package com.lanrinex.competition.core.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 类状态修改注解
 * 此注解可以放置在类，接口，注解，枚举中
 * 注解的保留时长为CLASS级别
 *
 * <p>
 * 用于给类打标记
 * </p>
 */
@Documented
@Inherited
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface ClassDesc {

    /**
     * 类描述
     *
     * @return String
     */
    String remarks();

    /**
     * 类名称
     *
     * @return String
     */
    String name();

    /**
     * 更新时间
     *
     * @return string
     */
    String updateTime();
}
