/*
 * Builds and submits a comment or post, including any images. uploadImg compresses the chosen
 * image paths with the shared BitmapCompress instance. When compression reports the same request
 * code it was started with, uploadingPic turns the compressed files into multipart form parts and
 * passes them to uploadFile. uploadFile sends them to the model and hands a successful UploadImg
 * result to the view. backComment and publishPost each submit text and an attachment string in
 * their own request. Every subscription is added to mRxManager.
 */
package com.lanrinex.competition.mvp.presenter;

import android.content.Context;
import android.util.Log;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanrinex.competition.common.Constant;
import com.lanrinex.competition.entity.BackComment;
import com.lanrinex.competition.entity.BaseEntity;
import com.lanrinex.competition.entity.UploadImg;
import com.lanrinex.competition.exception.set.TYAppException;
import com.lanrinex.competition.mvp.contract.WriteCommentContract;
import com.lanrinex.competition.net.ApiAlias;
import com.lanrinex.competition.rx.RxSchedulers;
import com.lanrinex.competition.rx.subscriber.BaseProgressSubscriber;
import com.lanrinex.competition.util.LogUtils;
import com.lanrinex.competition.util.imageutils.BitmapCompress;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class WriteCommentPresenter extends WriteCommentContract.Presenter {

    @Override
    public void onPreHandle() {

    }

    @Override
    public void uploadFile(List<MultipartBody.Part> bodyList) {
        mViewMeta.showLoading();

        // Like publishPost, this subscription is added to mRxManager. The loading shown
        // above is hidden here only for a non-"0" code. On success it is left to the view, and on
        // error onError is called instead.
        mRxManager.add(mModelMeta
                .uploadFile(bodyList)
                .compose(RxSchedulers.<BaseEntity<UploadImg>>io_main())
                .subscribe(new Consumer<BaseEntity<UploadImg>>() {
                    @Override
                    public void accept(BaseEntity<UploadImg> bean) throws Exception {
                        // Only a code equal to ApiAlias.SUCCESS reaches the view's uploadFile. Any
                        // other code just hides the loading.
                        if (bean.getCode().equals(ApiAlias.SUCCESS)) {
                            mViewMeta.uploadFile(bean);
                        } else {
                            mViewMeta.hideLoading();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e("ubai------", "fail");
                        mViewMeta.onError(throwable);
                    }
                }));
    }

    /**
     * Unlike uploadFile, this method shows no loading itself. A non-success code still calls
     * hideLoading, and errors go to onError.
     */
    @Override
    public void backComment(String attachment, String boardid, String content, String gameid, String atjson) {

        mRxManager.add(mModelMeta
                .backComment(attachment, boardid, content,gameid, atjson)
                .compose(RxSchedulers.<BaseEntity<BackComment>>io_main())
                .subscribe(new Consumer<BaseEntity<BackComment>>() {
                    @Override
                    public void accept(BaseEntity<BackComment> bean) throws Exception {
                        if (bean.getCode().equals(ApiAlias.SUCCESS)) {
                            mViewMeta.backComment(bean);
                        } else {
                            mViewMeta.hideLoading();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e("ubai------", "fail");
                        mViewMeta.onError(throwable);
                    }
                }));
    }

    @Override
    public void publishPost(MaterialDialog dialog, String gameId, String subject, String attachment, String socialid,String atjson) {

        // BaseProgressSubscriber routes the result to one of three hooks: success, server failure,
        // or an error wrapped as TYAppException.
        mRxManager.add(mModelMeta.publishPost(gameId, subject, attachment, socialid, atjson).compose(RxSchedulers.<BaseEntity<String>>io_main())
                .subscribeWith(new BaseProgressSubscriber<String>(dialog, false) {
                    @Override
                    public void _handleSuccess(BaseEntity<String> baseEntity) {
                        mViewMeta.onPublishPostCallback(baseEntity);
                    }
                    @Override
                    public void _handleFailure(BaseEntity<String> baseEntity) {
                        mViewMeta.onPublishPostFailedCallback(baseEntity);
                    }
                    @Override
                    public void _handleError(TYAppException lxException) {
                        // super runs first so the base error handling still applies before the
                        // view hears about the error.
                        super._handleError(lxException);
                        mViewMeta.onPublishPostErrorCallback(lxException);
                    }
                }));
    }

    public void uploadImg(List<String> urlList, final Context context) {
        // The request code passed here is the one Complete compares against. The listener is then
        // set on the same singleton, which also holds the resulting file list.
        BitmapCompress.GetInstance().CompressBitmap(context, urlList, Constant.UPLOADSUCCESS);
        BitmapCompress.GetInstance().setCompleteEvent(new BitmapCompress.CompressComplete() {
            @Override
            public void Complete(int idex) {
                if (idex == Constant.UPLOADSUCCESS) {
                    // The compressed files are read back from the singleton, not from urlList, so
                    // the upload sends the compressed copies.
                    uploadingPic(BitmapCompress.GetInstance().GetFileList());
                }
            }
        });
    }

    /**
     * 上传图片
     */
    private void uploadingPic(List<File> urlList) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        JSONObject jsonInfo = new JSONObject();

        //上传图片时需要构建图片消息类型json串，对应传参中图片类型的字段type

        for (int i = 0; i < urlList.size(); i++) {
            String key = "file" + i;
            try {
                jsonInfo.put(key, "1");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        LogUtils.e("ubai----", jsonInfo.toString());
        builder.addFormDataPart("type", jsonInfo.toString());
        builder.addFormDataPart("withfullurl", "0");
        builder.addFormDataPart("withtag", "1");
        for (int i = 0; i < urlList.size(); i++) {
            File file = urlList.get(i);
            // Integer division gives whole kilobytes, so a 1536-byte file logs as 1kb.
            Log.i("http", "http+++++压缩后图片大小:" + file.length() / 1024 + "kb");
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
            builder.addFormDataPart("file" + i, file.getName(), requestBody);
        }

        // Only the parts are taken from the built body, because uploadFile and the model accept a
        // part list rather than a whole MultipartBody.
        List<MultipartBody.Part> partsBody = builder.build().parts();
        uploadFile(partsBody);
    }
}
