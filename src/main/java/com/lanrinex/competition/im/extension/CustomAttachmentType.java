package com.lanrinex.competition.im.extension;

/**
 * 自定义消息类型
 */
public interface CustomAttachmentType {
    /*
     * sample: 自定义的消息类型名称和类型值之间的映射关系
     */
    int Guess = 1; // 猜拳
    int SnapChat = 2; // 阅后即焚
    int Sticker = 3; // 贴图表情
    int RTS = 4; // 白板
    int RedPacket = 5; //红包
    int OpenedRedPacket = 6;  //已领取红包
    int MultiRetweet = 15;//合并转发
}
