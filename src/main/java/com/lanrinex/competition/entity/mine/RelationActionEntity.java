/*
 * Holds a single relation status string, read and written through a plain getter and setter.
 */
package com.lanrinex.competition.entity.mine;

public class RelationActionEntity {
    private String relation_status;

    public String getRelation_status() {
        return relation_status;
    }

    public void setRelation_status(String relation_status) {
        this.relation_status = relation_status;
    }
}
