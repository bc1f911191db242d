package com.lanrinex.competition.mvp.model;

import com.lanrinex.competition.entity.BaseEntity;
import com.lanrinex.competition.entity.share.ShareInfo;
import com.lanrinex.competition.entity.share.ShareResult;
import com.lanrinex.competition.mvp.contract.CommentDetailContract;
import com.lanrinex.competition.net.RetrofitClient;

import io.reactivex.Flowable;

/**
 * Model for the comment detail page. Every method passes its arguments straight to the API.
 */
public class CommentDetialModel implements CommentDetailContract.Model {

	@Override
	public Flowable<BaseEntity<String>> submitComment(String comment, String parentid, String type, String atjson) {
		return RetrofitClient.getInstance().getApi().submitComment(comment, parentid, type, atjson);
	}

	@Override
	public Flowable<BaseEntity<ShareResult>> queryShareInfo(int channel,ShareInfo shareInfo) {
		// components 和 gid 仅在类型为 3 时提交
		// For any type other than 3, both trailing arguments are null. channel and components are
		// sent as text, so a channel of 2 becomes "2".
		return RetrofitClient.getInstance().getApi().getShareUrl(shareInfo.getType(),shareInfo.getObj_id(),String.valueOf(channel),shareInfo.getTitle(),shareInfo.getContent(),shareInfo.getImgurl(),
				shareInfo.getType()==3?String.valueOf(shareInfo.getComponents()):null,
				shareInfo.getType()==3?shareInfo.getGid():null);
	}

	/**
	 * 删除评论或回帖
	 */
	@Override
	public Flowable<BaseEntity<String>> delComment(int commentId) {
		// The comment id is an int, while delPost takes a String id.
		return RetrofitClient.getInstance().getApi().delComment(commentId);
	}
	
	/**
	 * 删除帖子
	 */
	@Override
	public Flowable<BaseEntity<String>> delPost(String postId) {
		return RetrofitClient.getInstance().getApi().delPost(postId);
	}
}
