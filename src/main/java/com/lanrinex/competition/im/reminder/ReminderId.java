package com.lanrinex.competition.im.reminder;

public class ReminderId {

    public final static int INVALID = -1;

    public final static int SESSION = 0;

    public final static int CONTACT = 1;
}
