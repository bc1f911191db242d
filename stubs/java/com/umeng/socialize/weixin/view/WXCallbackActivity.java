// Stand-in for Umeng share's WeChat callback screen (not served): WeChat returns to it after a share or
// sign-in; the stand-in has nothing to hand on to and closes at once.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
