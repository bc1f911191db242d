/*
 * Factory contract that returns a ViewHolderBase for a given item position.
 */
package com.lanrinex.competition.rv.adapter.cube;

public interface ViewHolderCreator<ItemDataType> {
    ViewHolderBase<ItemDataType> createViewHolder(int position);
}
