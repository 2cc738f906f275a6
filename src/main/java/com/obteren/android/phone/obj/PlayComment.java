package com.obteren.android.phone.obj;

/**
 * 一条评论，同bin.detail.info.PlayComment
 */
public class PlayComment extends com.obteren.android.phone.bin.detail.info.PlayComment {
}
