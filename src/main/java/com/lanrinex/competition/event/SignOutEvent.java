/*
 * Sign-out event with code 1 whose Boolean payload is the result passed to actionSignOut.
 */
package com.lanrinex.competition.event;

public class SignOutEvent extends BaseEvent<Boolean> {
    /**
     * Other event classes here also use code 1, so the code alone does not identify a sign-out.
     */
    public static final int Code_Sign_Out = 1;

    public SignOutEvent(int eventCode, Boolean eventArgs) {
        super(eventCode, eventArgs);
    }

    public static SignOutEvent actionSignOut(boolean result) {
        return new SignOutEvent(Code_Sign_Out, result);
    }
}
