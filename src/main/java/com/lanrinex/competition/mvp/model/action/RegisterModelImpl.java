/*
 * Requests a phone verification code and then registers with it, signing each request. Both
 * methods read one timestamp, join it with the other fields, pass the joined string through
 * ParamUtils.paramConversion, and send the result next to the raw values.
 */
package com.lanrinex.competition.mvp.model.action;

import com.lanrinex.competition.entity.BaseEntity;
import com.lanrinex.competition.entity.user.UserEntity;
import com.lanrinex.competition.mvp.contract.RegisterContract;
import com.lanrinex.competition.net.RetrofitClient;
import com.lanrinex.competition.util.LogUtils;
import com.lanrinex.competition.util.ParamUtils;

import io.reactivex.Flowable;

public class RegisterModelImpl implements RegisterContract.Model {
    @Override
    public Flowable<BaseEntity<String>> getVerifyCode(String phoneNumber) {
        // The timestamp is read once, so the value sent and the value signed are the same.
        String timeStamp = ParamUtils.getTimeStampStr();
        return RetrofitClient.getInstance().getApi().getVerifyCode(phoneNumber, timeStamp, ParamUtils.paramConversion(phoneNumber + timeStamp));
    }

    @Override
    public Flowable<BaseEntity<UserEntity>> register(String phoneNumber, String verifyCode, String versionName) {
        LogUtils.i("#Version name: " + versionName);
        String timeStamp = ParamUtils.getTimeStampStr();
        // For version "1.2", phone "123", time "456" and code "789", the signed string is
        // "1.2as123456789". The "as" literal is also sent as the last argument, so both must
        // change together.
        return RetrofitClient.getInstance().getApi().registerByPhone(phoneNumber, timeStamp, ParamUtils.paramConversion(versionName + "as" + phoneNumber + timeStamp + verifyCode), verifyCode, versionName, "as");
    }
}
