package com.lanrinex.competition.util.seepic;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 图片浏览配置：图片列表、起始位置、下载目录、是否可下载、占位图
 */
public class PictureConfig implements Serializable {
    public ArrayList<String> mListData;
    public int mPosition;
    public String mDownloadPath;
    public boolean mNeedDownload;
    public int mPlaceHolder;

    private PictureConfig(Builder builder) {
        mListData = builder.mListData;
        mPosition = builder.mPosition;
        mDownloadPath = builder.mDownloadPath;
        mNeedDownload = builder.mNeedDownload;
        mPlaceHolder = builder.mPlaceHolder;
    }

    public static class Builder {
        private ArrayList<String> mListData = new ArrayList<>();
        private int mPosition;
        private String mDownloadPath;
        private boolean mNeedDownload;
        private int mPlaceHolder;

        public Builder setListData(ArrayList<String> listData) {
            mListData = listData;
            return this;
        }

        public Builder setPosition(int position) {
            mPosition = position;
            return this;
        }

        public Builder setDownloadPath(String downloadPath) {
            mDownloadPath = downloadPath;
            return this;
        }

        public Builder needDownload(boolean needDownload) {
            mNeedDownload = needDownload;
            return this;
        }

        public Builder setPlacrHolder(int placeHolder) {
            mPlaceHolder = placeHolder;
            return this;
        }

        public PictureConfig build() {
            return new PictureConfig(this);
        }
    }
}
