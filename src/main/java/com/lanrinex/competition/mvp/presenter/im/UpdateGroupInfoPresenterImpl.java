/*
 * Asks the model to add the users listed in uids to group tid on behalf of ownid. The reply goes
 * to the view's add-member success or failure callback through BaseProgressSubscriber bound to the
 * dialog.
 */
package com.lanrinex.competition.mvp.presenter.im;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanrinex.competition.entity.BaseEntity;
import com.lanrinex.competition.entity.im.IMResult;
import com.lanrinex.competition.mvp.contract.im.UpdateGroupInfoContract;
import com.lanrinex.competition.rx.RxSchedulers;
import com.lanrinex.competition.rx.subscriber.BaseProgressSubscriber;

public class UpdateGroupInfoPresenterImpl extends UpdateGroupInfoContract.Presenter {
    @Override
    public void startAddGroupMember(MaterialDialog dialog, String tid, String ownid, String uids) {
        // tid, ownid and uids are passed through unchanged. Any parsing or splitting of uids
        // happens in the model or the server.
        mRxManager.add(mModelMeta.startAddGroupMember(tid, ownid, uids).compose(RxSchedulers.<BaseEntity<IMResult>>io_main()).
                subscribeWith(new BaseProgressSubscriber<IMResult>(dialog, false) {

                    @Override
                    public void _handleSuccess(BaseEntity<IMResult> baseEntity) {
                        mViewMeta.onAddGroupMemberCallback(baseEntity);
                    }

                    @Override
                    public void _handleFailure(BaseEntity<IMResult> baseEntity) {
                        mViewMeta.onAddGroupMemberFailedCallback(baseEntity);
                    }
                }));
    }
}
