// Stand-in for Umeng's simplified QQ SDK (not served): how a QQ request answers.
package com.umeng.qq.tencent;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
