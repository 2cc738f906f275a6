// Stand-in for UMeng social share (not served by any registry): what is shared to a WeChat chat.
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.UMImage;

public class WeiXinShareContent {

    public void setShareContent(String content) {
    }

    public void setTitle(String title) {
    }

    public void setShareImage(UMImage image) {
    }

    public void setTargetUrl(String url) {
    }
}
