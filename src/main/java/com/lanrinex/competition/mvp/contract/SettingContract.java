/*
 * Declares the logout contract: the presenter's doLoginOut pairs with a model call yielding a
 * Boolean Flowable, and the view gets a no-argument callback afterwards.
 */
package com.lanrinex.competition.mvp.contract;

import com.lanrinex.competition.mvp.base.BaseModel;
import com.lanrinex.competition.mvp.base.BasePresenter;
import com.lanrinex.competition.mvp.base.BaseView;

import io.reactivex.Flowable;

/**
 * 设置契约类
 */
public interface SettingContract {
	
      abstract class Presenter extends BasePresenter<Model, View> {
		   /**
		    * 执行 退出登录操作
		    */
		  public abstract void doLoginOut();
      }
	
      interface Model extends BaseModel {
		  Flowable<Boolean> doLoginOut();
      }
	
      interface View extends BaseView {
		   /**
			* 退出登录后回调
			*/
		  void onLoginOutCallback();
      }
}
