/*
 * Pairs a comment body with its sender, reusing BackComment's inner types.
 */
package com.lanrinex.competition.entity;

import java.io.Serializable;

public class EventComment implements Serializable {
    public BackComment.CommentBody body;
    public BackComment.Sender sender;
}
