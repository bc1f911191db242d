// Stand-in for Umeng's simplified QQ SDK (not served): the QQ session of a Tencent instance.
package com.umeng.qq.tencent;

public class QQToken {
    private String openId;
    private String accessToken;
    private long expiresAt;

    public boolean isSessionValid() {
        return accessToken != null && System.currentTimeMillis() < expiresAt;
    }

    public String getOpenId() {
        return openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    void set(String openId, String accessToken, long expiresInSeconds) {
        this.openId = openId;
        this.accessToken = accessToken;
        this.expiresAt = System.currentTimeMillis() + expiresInSeconds * 1000;
    }
}
