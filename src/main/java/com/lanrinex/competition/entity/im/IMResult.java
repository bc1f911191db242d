/*
 * Empty result type that adds nothing to what BaseEntity provides.
 */
package com.lanrinex.competition.entity.im;

import com.lanrinex.competition.entity.BaseEntity;

public class IMResult extends BaseEntity {
}
