package com.obteren.android.phone.obj;

/**
 * 一条缓存记录
 */
public class CacheInfo extends BsInfo {
}
