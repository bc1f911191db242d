/*
 * Defines shared string constants: the result words "success" and "fail", and the status codes "0"
 * and "1".
 */
package com.lanrinex.competition.net;

public class ApiAlias {
    public static final String SUCCESS_ALIAS = "success";
    public static final String FAIL_ALIAS = "fail";
    public static final String SUCCESS = String.valueOf(0);
    public static final String FAILURE = String.valueOf(1);
}
