package com.obteren.android.phone.share.info;

/**
 * 广告实体信息
 */
public class InfoAd extends InfoBaseApp{
}
