package com.obteren.android.phone.channel.entity;

/**
 * 专区中的一部影片，字段同ChannelPlayInfo
 */
public class ZoneVipPlayInfo extends ChannelPlayInfo {
}
