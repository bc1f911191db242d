/*
 * Backs the comment and post editor: it uploads attachment files, replies with a comment, or
 * publishes a post, each through the shared API. Nothing here links the calls, so any attachment
 * value from an upload has to be passed in by the caller.
 */
package com.lanrinex.competition.mvp.model;

import com.lanrinex.competition.entity.BackComment;
import com.lanrinex.competition.entity.BaseEntity;
import com.lanrinex.competition.entity.UploadImg;
import com.lanrinex.competition.mvp.contract.WriteCommentContract;
import com.lanrinex.competition.net.RetrofitClient;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.MultipartBody;

public class WriteCommentModel implements WriteCommentContract.Model {
    @Override
    public Flowable<BaseEntity<UploadImg>> uploadFile(List<MultipartBody.Part> fileList) {
        return RetrofitClient.getInstance().getApi().uploadFile(fileList);
    }

    @Override
    public Flowable<BaseEntity<BackComment>> backComment(String attachment, String boardid, String content, String gameid, String aitJson) {
        // Arguments keep the contract's order, with attachment first.
        return RetrofitClient.getInstance().getApi().backComment(attachment, boardid, content, gameid, aitJson);
    }

    @Override
    public Flowable<BaseEntity<String>> publishPost(String gameId, String content, String attachment, String boardid, String atjson) {
        // The argument order differs from backComment, since gameId and content come first here;
        // copying one call's argument list into the other would send values to the wrong fields.
        return RetrofitClient.getInstance().getApi().publishPost(gameId, content, attachment, boardid, atjson);
    }
}
