package com.lanrinex.competition.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

//微信认证回调
public class WXEntryActivity extends WXCallbackActivity {

}
