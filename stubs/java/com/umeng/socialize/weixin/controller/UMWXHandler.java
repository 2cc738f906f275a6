// Stand-in for UMeng social share (not served by any registry): the WeChat platform handler.
// There is no WeChat to register with, so it only lets the share code run.
package com.umeng.socialize.weixin.controller;

import android.content.Context;

public class UMWXHandler {

    public UMWXHandler(Context context, String appId) {
    }

    public void setToCircle(boolean toCircle) {
    }

    public void addToSocialSDK() {
    }
}
