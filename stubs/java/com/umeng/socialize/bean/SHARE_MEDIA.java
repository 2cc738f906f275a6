// Stand-in for UMeng social share (not served by any registry): the platforms the app shares to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    SINA, RENREN, WEIXIN, WEIXIN_CIRCLE
}
