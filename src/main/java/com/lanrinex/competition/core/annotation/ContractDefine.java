package com.lanrinex.competition.core.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 模块契约,android模块之间的契约.
 * <p>
 * 仅用于修饰类型
 * </p>
 */
@Documented
@Inherited
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface ContractDefine {

    /**
     * 契约目标类-具体逻辑实现类
     */
    Class<?> className();

    /**
     * 合约描述
     *
     * @return String
     */
    String desc() default "This is Contract.";

    /**
     * 时间
     *
     * @return String
     */
    String time();

}
