/*
 * Plain serializable holder of five public string fields, with no logic.
 */
package com.lanrinex.competition.entity;

import java.io.Serializable;

public class CommunityTop implements Serializable {
    public String name;
    public String number;
    public String per;
    public String awfaw;
    public String title;
}
