package com.lanrinex.competition.common;

/**
 * 全局常量
 */
public class Constant {
    /**
     * 图片压缩上传的批次标记：BitmapCompress.CompressBitmap 带上它，Complete(int) 时比对
     */
    public static final int UPLOADSUCCESS = 0x101;
}
