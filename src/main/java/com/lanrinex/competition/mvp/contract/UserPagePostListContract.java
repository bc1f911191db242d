/*
 * Declares the contract for a user's home page. It covers loading that user's posts by offset,
 * praising a post, refreshing one list item, editing the profile, following or unfollowing, and
 * uploading an image. Each presenter method has a model call that returns a Flowable of
 * BaseEntity. Each also has a success and failure pair of view callbacks. Values such as the
 * refresh flag, list position and follow type appear on the view callbacks, so a reply can be
 * matched to the request and row it belongs to.
 */
package com.lanrinex.competition.mvp.contract;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanrinex.competition.entity.BaseEntity;
import com.lanrinex.competition.entity.UploadImg;
import com.lanrinex.competition.entity.home.HomeInfoRefreshEntity;
import com.lanrinex.competition.entity.mine.RelationActionEntity;
import com.lanrinex.competition.entity.user.UserEntity;
import com.lanrinex.competition.mvp.base.BaseModel;
import com.lanrinex.competition.mvp.base.BasePresenter;
import com.lanrinex.competition.mvp.base.BaseView;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * 用户主页契约类
 */
public interface UserPagePostListContract {
    
    /**
     * handlePraisePosts and refreshItemStatus take a list position that their model calls do not.
     * startUpdateAccountName passes the same four profile fields, in the same order, as the
     * model's updateAccountName. In toggleFollowStatus the fansId argument corresponds to the
     * model's targetId.
     */
    abstract class Presenter extends BasePresenter<Model, View> {
        /**
         * The body is empty, so presenters of this contract do nothing in this step unless they
         * override it again.
         */
        @Override
        public void onPreHandle() {
            //预处理
        }
        
        /**
         * 查询用户的主页帖子列表
         *
         * @param accountId    用户账号
         * @param offset       已加载的帖子数
         * @param isNeedRefers 刷新控件是否刷新
         */
        public abstract void queryPostList(String accountId, int offset, boolean isNeedRefers);
    
        /**
         * 点赞帖子
         */
        public abstract void handlePraisePosts(MaterialDialog dialog, String accountId,
                                               int type, String postId, int position);
    
        /**
         * 刷新当前list的单个Item
         */
        public abstract void refreshItemStatus(String refId, String type, int position);
    
        /**
         * 更新用户的账户名称
         *
         * @param loadingDialog 加载弹窗
         */
        public abstract void startUpdateAccountName(MaterialDialog loadingDialog, String nickname, String avatar, String introduction, String gender);
    
        /**
         * 执行关注/取消
         *
         * @param loadingDialog 加载弹窗
         * @param accountId     账号id
         * @param fansId        用户的粉丝id
         * @param type          行为类型：0代表关注，1代表取消关注
         */
        public abstract void toggleFollowStatus(MaterialDialog loadingDialog, String accountId, String fansId, int type);
    
        /**
         * 执行上传图片
         *
         * @param loadingDialog 加载弹窗
         * @param parts         参数list
         */
        public abstract void uploadImg(MaterialDialog loadingDialog, List<MultipartBody.Part> parts);
    }
    
    /**
     * queryUserPagePostList returns BaseEntity of UserEntity, so the post list arrives inside a
     * user entity rather than as a list type. Its isRefresh flag is the same kind of value as the
     * presenter's isNeedRefers.
     */
    interface Model extends BaseModel {
        /**
         * 查询用户的主页帖子列表
         *
         * @param accountId 用户账号
         * @param offset    已加载的帖子数
         */
        Flowable<BaseEntity<UserEntity>> queryUserPagePostList(String accountId, int offset, boolean isRefresh);
    
        /**
         * 点赞帖子
         */
        Flowable<BaseEntity<Boolean>> praisePosts(String accountId, int type, String postId);
    
        /**
         * 刷新一条item
         *
         * @param refId 帖子id
         * @param type  帖子类型
         */
        Flowable<BaseEntity<HomeInfoRefreshEntity>> refreshInfoItem(String refId, String type);
    
        /**
         * 更新账户名称
         */
        Flowable<BaseEntity<String>> updateAccountName(String nickname, String avatar, String introduction, String gender);
    
        /**
         * 执行关注/取消
         *
         * @param accountId 账号id
         * @param targetId  目标id
         * @param type      同上
         */
        Flowable<BaseEntity<RelationActionEntity>> toggleFollowStatus(String accountId, String targetId, int type);
    
        /**
         * 更新单张图片
         *
         * @param parts 参数list
         */
        Flowable<BaseEntity<UploadImg>> uploadFile(List<MultipartBody.Part> parts);
    }
    
    interface View extends BaseView {
        /**
         * Both post list callbacks take the refresh flag, letting the view tell a reply to a
         * refresh from a reply to loading more.
         */
        void onPostListCallback(boolean isNeedRefers, BaseEntity<UserEntity> entity);
    
        void onPostListFailedCallback(boolean isNeedRefers, BaseEntity<UserEntity> entity);
    
        /**
         * Only the success callback takes a position; the failure callback below does not, so a
         * failed praise cannot be tied to a row through its arguments.
         */
        void onPraisePostsCallback(BaseEntity<Boolean> entity, int position);
    
        void onPraisePostsFailedCallback(BaseEntity<Boolean> entity);
    
        /**
         * As with praising, the position comes only with success, so the refreshed item can
         * replace the row at that index.
         */
        void onRefreshItemStatusCallback(BaseEntity<HomeInfoRefreshEntity> entity, int position);
    
        void onRefreshItemStatusFailedCallback(BaseEntity<HomeInfoRefreshEntity> entity);
    
        /**
         * Only the avatar comes back, not the gender or an action type as in the personal info
         * contract.
         */
        void onUpdateCallback(String avatar, BaseEntity<String> entity);
    
        void onUpdateFailedCallback(BaseEntity<String> entity);
    
        /**
         * Both follow callbacks take the type, 0 for follow and 1 for unfollow, so even a failure
         * tells the view which action was attempted.
         */
        void onToggleFollowStatusCallback(int type, BaseEntity<RelationActionEntity> entity);
    
        void onToggleFollowStatusFailedCallback(int type, BaseEntity<RelationActionEntity> entity);
    
        void onUploadCallback(BaseEntity<UploadImg> entity);
    
        void onUploadFailedCallback(BaseEntity<UploadImg> entity);
    }
}
