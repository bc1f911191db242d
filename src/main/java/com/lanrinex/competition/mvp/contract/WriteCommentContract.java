/*
 * Declares the contract for writing a post or comment. It covers publishing a post with a loading
 * dialog, uploading attachment files, and posting a reply comment, each backed by a model call
 * returning a Flowable. The view declares its own showLoading, hideLoading and onError methods.
 * Its upload and reply callbacks share names with the presenter methods but take the server
 * replies. Only publishing has separate success, failed and error callbacks.
 */
package com.lanrinex.competition.mvp.contract;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanrinex.competition.entity.BackComment;
import com.lanrinex.competition.entity.BaseEntity;
import com.lanrinex.competition.entity.UploadImg;
import com.lanrinex.competition.exception.set.TYAppException;
import com.lanrinex.competition.mvp.base.BaseModel;
import com.lanrinex.competition.mvp.base.BasePresenter;
import com.lanrinex.competition.mvp.base.BaseView;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.MultipartBody;

public interface WriteCommentContract {
    abstract class Presenter extends BasePresenter<Model, View> {
        /**
         * publishPost and backComment take the same five values but in different orders. Here the
         * game id comes first. backComment puts attachment first and gameid fourth, so the
         * arguments must be placed by position with care.
         */
        public abstract void publishPost(MaterialDialog dialog, String gameId, String content, String attachment, String boardid, String atjson);

        public abstract void uploadFile(List<MultipartBody.Part> file);

        public abstract void backComment(String attachment, String boardid, String content, String gameid, String atjson);
    }


    interface Model extends BaseModel {

        Flowable<BaseEntity<String>> publishPost(String gameId, String content, String attachment, String boardid, String atjson);

        Flowable<BaseEntity<UploadImg>> uploadFile(List<MultipartBody.Part> file);

        Flowable<BaseEntity<BackComment>> backComment(String attachment, String boardid, String content, String gameid, String atjson);
    }

    interface View extends BaseView {
        void showLoading();
        
        void hideLoading();
        
        void onError(Throwable e);
        
        void onPublishPostCallback(BaseEntity<String> entity);

        void onPublishPostFailedCallback(BaseEntity<String> entity);
        
        void onPublishPostErrorCallback(TYAppException e);

        /**
         * Same name as the presenter's uploadFile, but this one receives the UploadImg reply; no
         * failure callback is declared for uploads or replies.
         */
        void uploadFile(BaseEntity<UploadImg> entity);

        void backComment(BaseEntity<BackComment> entity);

    }
}
