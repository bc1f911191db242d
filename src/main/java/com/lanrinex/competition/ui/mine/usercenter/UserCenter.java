/*
 * Keeps one process-wide instance that saves, reads and deletes the login token as a text entry
 * named by USERFIR in the user data location from PhoneAttribute, with the file work done by
 * KevinFile. Login state is worked out from that stored text alone, while the two yun getters read
 * the in-memory userData.
 */
package com.lanrinex.competition.ui.mine.usercenter;

import android.text.TextUtils;

import com.lanrinex.competition.entity.UserData;
import com.lanrinex.competition.util.phone.KevinFile;
import com.lanrinex.competition.util.phone.PhoneAttribute;

public class UserCenter {

    public static UserCenter m_oInstance = new UserCenter();
    private final static String USERFIR = "userfir";
    //用户里信息
    private UserData userData = new UserData();

    /**
     * Creates a new instance only when the public, non-final field has been set to null; otherwise
     * returns the one built at class load.
     */
    public static UserCenter GetInstance() {
        if (UserCenter.m_oInstance == null) {
            UserCenter.m_oInstance = new UserCenter();
        }
        return UserCenter.m_oInstance;
    }

    public void setToken(String token) {
        KevinFile.GetInstance().SaveStrToText(token, PhoneAttribute.GetInstance().GetUserDataFile(), USERFIR);
    }

    /**
     * Reads the stored text and returns the fixed fallback string when it is empty, otherwise the
     * stored text.
     */
    public String getToken() {
        String token = "DEFAULT_TOKEN_PLACEHOLDER";
        if (KevinFile.GetInstance().GetFileToText(PhoneAttribute.GetInstance().GetUserDataFile(), USERFIR).equals("")) {

            token = "DEFAULT_TOKEN_PLACEHOLDER";

        } else {
            token = KevinFile.GetInstance().GetFileToText(PhoneAttribute.GetInstance().GetUserDataFile(), USERFIR);
        }
        return token;

    }

    public void deleteToken(){
        KevinFile.GetInstance().deleteSingleFile(PhoneAttribute.GetInstance().GetUserDataFile(),USERFIR);
    }

    public void setUserInfo(UserData info) {
    }

    /**
     * False when the stored text is empty or equals the fallback string that getToken returns, so
     * an unset token counts as logged out.
     */
    public boolean isLogin() {
        String token = KevinFile.GetInstance().GetFileToText(PhoneAttribute.GetInstance().GetUserDataFile(), USERFIR);

        if (token.equals("DEFAULT_TOKEN_PLACEHOLDER") || TextUtils.isEmpty(token)) {
            return false;
        } else {

            return true;
        }
    }

    public String getYunAccid() {
        return userData.yunAccid;
    }

    public String getYunToken() {
        return userData.yunToken;
    }

}
