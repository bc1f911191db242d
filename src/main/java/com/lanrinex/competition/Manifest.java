package com.lanrinex.competition;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    public static final String RECEIVE_MSG="com.lanrinex.competition.permission.RECEIVE_MSG";
  }
}
