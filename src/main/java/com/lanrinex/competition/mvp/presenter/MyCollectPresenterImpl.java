/*
 * Loads the user's collected items page by page and deletes a collected item. Before a fetched
 * page reaches the view, the items of type "1" have their content rewritten so that each "@" plus
 * user_id mention shows the user's name, and each UserModel's name is changed too. The rewrite
 * runs inside concatMap on the raw response, ahead of RxSchedulers.io_main() and the subscriber.
 * The subscriber then routes the page to the view with isRefresh. Deletion is a separate request
 * shown with a progress dialog.
 */
package com.lanrinex.competition.mvp.presenter;

import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanrinex.competition.entity.BaseEntity;
import com.lanrinex.competition.entity.mine.MineCollectEntity;
import com.lanrinex.competition.exception.set.TYAppException;
import com.lanrinex.competition.mvp.contract.MyCollectContract;
import com.lanrinex.competition.net.ApiAlias;
import com.lanrinex.competition.rx.RxSchedulers;
import com.lanrinex.competition.rx.subscriber.BaseProgressSubscriber;
import com.lanrinex.competition.rx.subscriber.BaseSubscriber;
import com.lanrinex.competition.util.PatternUtils;
import com.lanrinex.competition.widget.emoji.richtext.UserModel;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public class MyCollectPresenterImpl extends MyCollectContract.Presenter {

    @Override
    public void queryCollectList(boolean isRefresh, String accountid, int pageSize, int pageNumber) {
        // The account, page size and page number go to the model, while isRefresh stays local and
        // is only echoed to the view callbacks.
        mRxManager.add(mModelMeta.queryCollectList(accountid, pageSize, pageNumber)
                //请求结果转换处理
                .concatMap(collectEntity -> {
                    // Only a response whose code equals ApiAlias.SUCCESS and whose list is present
                    // and non-empty is rewritten. Any other response goes downstream unchanged.
                    if (collectEntity != null
                            && TextUtils.equals(collectEntity.getCode(), ApiAlias.SUCCESS)
                            && collectEntity.getData() != null && collectEntity.getData().getList() != null
                            && !collectEntity.getData().getList().isEmpty()) {
                        // The new list keeps the original order and holds the same item objects,
                        // which are changed in place.
                        List<MineCollectEntity.ListBean> collectListBeanList = new ArrayList<>();
                        int collectListBeanListSize = collectEntity.getData().getList().size();
                        for (int i = 0; i < collectListBeanListSize; i++) {
                            MineCollectEntity.ListBean listBeanItem = collectEntity.getData().getList().get(i);
                            // atCount stays 0 when at_json is null or empty, so the mention loop
                            // below is skipped for that item.
                            int atCount = 0;
                            if (listBeanItem.getAt_json() != null && !listBeanItem.getAt_json().isEmpty()) {
                                atCount = listBeanItem.getAt_json().size();
                            }
                            // Items of any other type are added as they are, with no mention
                            // rewriting.
                            if (TextUtils.equals(listBeanItem.getType(), String.valueOf(1))) {//动态内容：将内容中的 @用户ID 替换为 @昵称
                                for (int j = 0; j < atCount; j++) {
                                    UserModel userModel = listBeanItem.getAt_json().get(j);
                                    String oldName = userModel.getUser_id();
                                    String newName = userModel.getUser_name();
                                    String pattern = PatternUtils.formatPattern(newName);
                                    newName = newName.replaceAll(pattern, "@" + pattern);
                                    userModel.setUser_name(newName);
                                    // Every "@" + user_id in the content, not followed by a further
                                    // digit, becomes the rewritten user_name, copied as written.
                                    // With user_id "42", "see @42" becomes "see " followed by that
                                    // name, and "@421" is left alone. The rewritten name is also
                                    // stored back on the UserModel.
                                    listBeanItem.setContent(listBeanItem.getContent().replaceAll("@" + oldName + "(?!\\d)", PatternUtils.formatPattern(newName)));
                                }
                            }
                            collectListBeanList.add(listBeanItem);
                        }
                        // The rebuilt list replaces the original on the same entity, which is then
                        // emitted.
                        collectEntity.getData().setList(collectListBeanList);
                        return Flowable.just(collectEntity);
                    }
                    return Flowable.just(collectEntity);
                })
                .compose(RxSchedulers.io_main())
                .subscribeWith(new BaseSubscriber<MineCollectEntity>() {
                    // isRefresh is passed back so the view knows whether this page is a refresh.
                    @Override
                    public void _handleSuccess(BaseEntity<MineCollectEntity> baseEntity) {
                        mViewMeta.onCollectListCallback(isRefresh, baseEntity);
                    }

                    @Override
                    public void _handleFailure(BaseEntity<MineCollectEntity> baseEntity) {
                        mViewMeta.onCollectListFailedCallback(isRefresh, baseEntity);
                    }

                    // Base error handling runs first, and then the view gets the exception without
                    // isRefresh.
                    @Override
                    public void _handleError(TYAppException lxException) {
                        super._handleError(lxException);
                        mViewMeta.onCollectListErrorCallback(lxException);
                    }
                }));
    }

    @Override
    public void delCollectData(MaterialDialog progressDialog, String accountId, int action, String obj_type, String obj_id) {
        // The account, action, object type and object id go unchanged to the model in one request.
        mRxManager.add(mModelMeta.delCollectItem(accountId, action, obj_type, obj_id)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new BaseProgressSubscriber<String>(progressDialog,false) {
                    @Override
                    public void _handleSuccess(BaseEntity<String> baseEntity) {
                        mViewMeta.onDelCollectItemCallback(baseEntity);
                    }

                    @Override
                    public void _handleFailure(BaseEntity<String> baseEntity) {
                        mViewMeta.onDelCollectItemFailedCallback(baseEntity);
                    }
                }));
    }
}
