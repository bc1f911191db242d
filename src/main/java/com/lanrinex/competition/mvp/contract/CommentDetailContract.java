package com.lanrinex.competition.mvp.contract;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanrinex.competition.core.SharingPlatform;
import com.lanrinex.competition.entity.BaseEntity;
import com.lanrinex.competition.entity.share.ShareInfo;
import com.lanrinex.competition.entity.share.ShareResult;
import com.lanrinex.competition.exception.set.TYAppException;
import com.lanrinex.competition.mvp.base.BaseModel;
import com.lanrinex.competition.mvp.base.BasePresenter;
import com.lanrinex.competition.mvp.base.BaseView;
import com.lanrinex.competition.widget.emoji.richtext.UserModel;

import io.reactivex.Flowable;

import java.util.List;

public interface CommentDetailContract {
    interface View extends BaseView {
        void onCommentPublishSuccessCallback(BaseEntity<String> commentId, String commentDetails, String atjson, List<UserModel> emojiAtUserList);
        void onCommentPublishFailedCallback(BaseEntity<String> failedInfo);
        void onError(Throwable t);
        void showLoading();
        void hideLoading();

        void onDelCommentCallback(BaseEntity<String> resultData);
        void onDelCommentFailedCallback(BaseEntity<String> resultData);
        void onDelCommentExceptionCallback(TYAppException exception);

        void onQueryShareInfoCallback(SharingPlatform.Platform platform, BaseEntity<ShareResult> resultData);
        void onQueryShareInfoFailedCallback(SharingPlatform.Platform platform, BaseEntity<ShareResult> resultData);
        void onDelPostCallback(BaseEntity<String> resultData);
        void onDelPostFailedCallback(BaseEntity<String> resultData);

        void onDelPostErrorCallback(TYAppException exception);
    }

    interface Model extends BaseModel {
        Flowable<BaseEntity<String>> submitComment(String comment, String parentid, String type, String atjson);

        Flowable<BaseEntity<String>> delComment(int commentId);
        Flowable<BaseEntity<ShareResult>> queryShareInfo(int channel,ShareInfo  shareInfo);
        Flowable<BaseEntity<String>> delPost(String postId);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void startPublishCommit(MaterialDialog dialog, String comment, String parentid, String type, String atjson,List<UserModel> emojiAtUserList);

        public abstract void queryShareInfo(MaterialDialog dialog, SharingPlatform.Platform platform,int channel,ShareInfo  shareInfo);
        public abstract void delPost(MaterialDialog dialog, String postId);
        public abstract void delComment(MaterialDialog dialog, int commentId);
    }
}
