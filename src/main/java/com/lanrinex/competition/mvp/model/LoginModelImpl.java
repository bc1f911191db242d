/*
 * Implements the login model: verification code, registration, password login, QQ login, cookie
 * check and logout. Each signed request reads a timestamp from ParamUtils.getTimeStampStr once. It
 * joins fixed fields with that timestamp in a set order and passes the string through
 * ParamUtils.paramConversion. The result is sent along with the same timestamp. Logout goes to
 * DbHelper instead of the Retrofit API.
 */
package com.lanrinex.competition.mvp.model;

import com.lanrinex.competition.db.helper.DbHelper;
import com.lanrinex.competition.entity.BaseEntity;
import com.lanrinex.competition.entity.user.UserEntity;
import com.lanrinex.competition.mvp.contract.LoginContract;
import com.lanrinex.competition.net.RetrofitClient;
import com.lanrinex.competition.util.LogUtils;
import com.lanrinex.competition.util.ParamUtils;

import io.reactivex.Flowable;

import java.net.URLEncoder;

/**
 * 登陆读取数据库公共方法
 */
public class LoginModelImpl implements LoginContract.Model {
    @Override
    public Flowable<BaseEntity<String>> getVerifyCode(String phoneNumber) {
        String timeStamp = ParamUtils.getTimeStampStr();
        // The signed input is the phone number followed by the timestamp; the timestamp is read
        // once so the sent value and the signed value agree.
        String paramStr = ParamUtils.paramConversion(phoneNumber + timeStamp);
        
        return RetrofitClient.getInstance().getApi().getVerifyCode(phoneNumber, timeStamp, paramStr);
    }

    @Override
    public Flowable<BaseEntity<UserEntity>> register(String phoneNumber, String verify, String versionName) {
        LogUtils.i("#Version name: " + versionName);
    
        String timeStamp = ParamUtils.getTimeStampStr();
        // The signed order is version name, the literal "as", phone, timestamp, code. For example,
        // version V, phone P, stamp T and code C give "VasPTC". The same "as" is sent as the last
        // API argument.
        String paramStr = ParamUtils.paramConversion(versionName + "as" + phoneNumber + timeStamp + verify);
        
        return RetrofitClient.getInstance().getApi().registerByPhone(phoneNumber, timeStamp,
                paramStr, verify, versionName, "as");
    }
    
    @Override
    public Flowable<BaseEntity<UserEntity>> login(String phoneNumber, String passWord, String versionName) {
        LogUtils.i("#Version name: " + versionName);
        
        String stamp = ParamUtils.getTimeStampStr();
        // The password comes before the phone number here, the reverse of the API argument order,
        // which starts with phone then password.
        String sign = ParamUtils.paramConversion(versionName + "as" + passWord + phoneNumber + stamp);
        
        return RetrofitClient.getInstance().getApi().login(phoneNumber, passWord, sign, stamp,
                versionName, "as");
    }
    
    @Override
    public Flowable<BaseEntity<UserEntity>> startQQLogin(String openId, String nickName, String gender, String avatar) {
        String stamp = ParamUtils.getTimeStampStr();
        
        // The avatar is URL-encoded for the request but signed raw. The signed order puts the
        // stamp before the avatar: openId, nickName, gender, stamp, avatar.
        return RetrofitClient.getInstance().getApi().startQQLogin(openId,nickName,gender,URLEncoder.encode(avatar),stamp,
        		ParamUtils.paramConversion(openId+nickName+gender+stamp+avatar));
    }

    @Override
    public Flowable<BaseEntity<UserEntity>> testCookie() {
        return RetrofitClient.getInstance().getApi().testCookie();
    }
    
    @Override
    public Flowable<Boolean> doLoginOut() {
        // Logout is delegated to DbHelper rather than the Retrofit API.
        return DbHelper.getInstance().loginOut();
    }
}
