// Stand-in for UMeng social share (not served by any registry): what is shared to WeChat Moments.
package com.umeng.socialize.weixin.media;

public class CircleShareContent extends WeiXinShareContent {
}
