/*
 * Declares an empty public class with no fields or methods.
 */
package com.lanrinex.competition.widget.emoji.richtext;

public class JumpUtil {
}
