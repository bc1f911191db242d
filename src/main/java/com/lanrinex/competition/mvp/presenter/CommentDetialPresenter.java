/*
 * Sends comment-detail actions (publishing a comment, fetching share data, deleting a comment or a
 * post) through mModelMeta and reports each outcome to mViewMeta through a matching callback.
 * Every request is composed with RxSchedulers.io_main, and its subscriber is registered with
 * mRxManager. Success and failure callbacks receive the response entity. Where _handleError is
 * overridden, the base handling runs first and then the view is told. uploadImg compresses local
 * images with the BitmapCompress singleton and, once that reports the expected completion code,
 * hands the compressed files to uploadingPic to build a multipart form.
 */
package com.lanrinex.competition.mvp.presenter;

import android.content.Context;
import android.util.Log;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanrinex.competition.common.Constant;
import com.lanrinex.competition.core.SharingPlatform;
import com.lanrinex.competition.entity.BaseEntity;
import com.lanrinex.competition.entity.share.ShareInfo;
import com.lanrinex.competition.entity.share.ShareResult;
import com.lanrinex.competition.exception.set.TYAppException;
import com.lanrinex.competition.mvp.contract.CommentDetailContract;
import com.lanrinex.competition.rx.RxSchedulers;
import com.lanrinex.competition.rx.subscriber.BaseProgressSubscriber;
import com.lanrinex.competition.rx.subscriber.BaseSubscriber;
import com.lanrinex.competition.util.LogUtils;
import com.lanrinex.competition.util.imageutils.BitmapCompress;
import com.lanrinex.competition.widget.emoji.richtext.UserModel;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentDetialPresenter extends CommentDetailContract.Presenter {
    @Override
    public void onPreHandle() {

    }

    @Override
    public void startPublishCommit(MaterialDialog dialog,String comment, String parentid, String type,final String atjson,final List<UserModel> userModelList) {
        // Server failures and errors both end in onCommentPublishFailedCallback, and the view
        // tells them apart by the argument: a failure passes the response entity and an error
        // passes null. The comment text, atjson and userModelList go to the success callback, so
        // the view gets back the same text and mentions that were submitted.
        mRxManager.add(mModelMeta.submitComment(comment, parentid, type,atjson)
                .compose(RxSchedulers.<BaseEntity<String>>io_main())
                .subscribeWith(new BaseSubscriber<String>() {

                    @Override
                    public void _handleSuccess(BaseEntity<String> stringBaseEntity) {
                        mViewMeta.onCommentPublishSuccessCallback(stringBaseEntity,comment,atjson,userModelList);
                    }

                    @Override
                    public void _handleFailure(BaseEntity<String> stringBaseEntity) {
                        mViewMeta.onCommentPublishFailedCallback(stringBaseEntity);
                    }

                    @Override
                    public void _handleError(TYAppException lxException) {
                        super._handleError(lxException);
                        mViewMeta.onCommentPublishFailedCallback(null);
                    }
                }));
    }

    @Override
    public void queryShareInfo(MaterialDialog dialog,final SharingPlatform.Platform platform, int channel, ShareInfo shareInfo){
        // There is no _handleError override here, so on an error this presenter sends no share
        // callback and only the base subscriber's handling runs. The platform is passed back with
        // both success and failure, so the caller knows which share target the result belongs to.
        mRxManager.add(mModelMeta.queryShareInfo(channel,shareInfo)
                .compose(RxSchedulers.<BaseEntity<ShareResult>>io_main())
                .subscribeWith(new BaseProgressSubscriber<ShareResult>(dialog,false) {

                    @Override
                    public void _handleSuccess(BaseEntity<ShareResult> shareResultBaseEntity) {
                        mViewMeta.onQueryShareInfoCallback(platform,shareResultBaseEntity);
                    }

                    @Override
                    public void _handleFailure(BaseEntity<ShareResult> shareResultBaseEntity) {
                        mViewMeta.onQueryShareInfoFailedCallback(platform,shareResultBaseEntity);
                    }
                }));
    }

    @Override
    public void delComment(MaterialDialog dialog,int commentId) {
        // Success, server failure and error each reach their own view callback. The error callback
        // gets the TYAppException itself, unlike startPublishCommit, which folds errors into its
        // failure callback.
        mRxManager.add(mModelMeta.delComment(commentId)
                        .compose(RxSchedulers.<BaseEntity<String>>io_main())
                        .subscribeWith(new BaseProgressSubscriber<String>(dialog,false) {
                            @Override
                            public void _handleSuccess(BaseEntity<String> stringBaseEntity) {
                                mViewMeta.onDelCommentCallback(stringBaseEntity);
                            }

                            @Override
                            public void _handleFailure(BaseEntity<String> stringBaseEntity) {
                                mViewMeta.onDelCommentFailedCallback(stringBaseEntity);
                            }

                            @Override
                            public void _handleError(TYAppException lxException) {
                                super._handleError(lxException);
                               mViewMeta.onDelCommentExceptionCallback(lxException);
                            }
                        }));
    }

    @Override
    public void delPost(MaterialDialog dialog,String postId) {
        // Works like delComment but takes a post id. After the base handling, the error callback
        // receives the TYAppException.
        mRxManager.add(mModelMeta.delPost(postId)
                                .compose(RxSchedulers.<BaseEntity<String>>io_main())
                                .subscribeWith(new BaseProgressSubscriber<String>(dialog,false) {
                                    @Override
                                    public void _handleSuccess(BaseEntity<String> stringBaseEntity) {
                                        mViewMeta.onDelPostCallback(stringBaseEntity);
                                    }

                                    @Override
                                    public void _handleFailure(BaseEntity<String> stringBaseEntity) {
                                        mViewMeta.onDelPostFailedCallback(stringBaseEntity);
                                    }

                                    @Override
                                    public void _handleError(TYAppException lxException) {
                                        super._handleError(lxException);
                                        mViewMeta.onDelPostErrorCallback(lxException);
                                    }
                                }));
    }

    /**
     * 图片上传
     * @param urlList
     */
    public void uploadImg(List<String> urlList, Context context) {
        // The Constant.UPLOADSUCCESS tag passed to the compressor is the same value the listener
        // below checks for.
        BitmapCompress.GetInstance().CompressBitmap(context, urlList, Constant.UPLOADSUCCESS);
        BitmapCompress.GetInstance().setCompleteEvent(new BitmapCompress.CompressComplete() {
            @Override
            public void Complete(int idex) {
                // Completion codes other than Constant.UPLOADSUCCESS are ignored. On a match, the
                // compressed files are read back from the singleton with GetFileList.
                if (idex == Constant.UPLOADSUCCESS) {
                    uploadingPic(BitmapCompress.GetInstance().GetFileList());
                }
            }
        });
    }

    /**
     * @param urlList 上传图片
     */
    private void uploadingPic(List<File> urlList) {
        // The form has a type field holding a JSON object with one key per file (file0, file1 and
        // so on), each set to "1", followed by one file part under each of the same keys. With two
        // files, type holds file0 and file1 mapped to "1", and the parts are named file0 and
        // file1.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        JSONObject jsonInfo = new JSONObject();
        for (int i = 0; i < urlList.size(); i++) {
            String key = "file" + i;
            try {
                jsonInfo.put(key, "1");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        LogUtils.e("devlog----", jsonInfo.toString());
        builder.addFormDataPart("type", jsonInfo.toString());
        builder.addFormDataPart("withfullurl", "0");
        builder.addFormDataPart("withtag", "1");
        for (int i = 0; i < urlList.size(); i++) {
            File file = urlList.get(i);
            // The logged size is file.length() integer-divided by 1024, so a 1500-byte file logs
            // as 1kb.
            Log.i("http", "http+++++压缩后图片大小:" + file.length() / 1024 + "kb");
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
            builder.addFormDataPart("file" + i, file.getName(), requestBody);
        }
        builder.build().parts();
    }
}
