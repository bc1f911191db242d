package com.lanrinex.competition.widget.classify;

/**
 * @InterfaceName SegmentHolderCreator
 * @Description Holder 创建器
 */
public interface SegmentHolderCreator<Holder> {
    /**
     * 创建Holder
     */
    Holder createHolder();
}
