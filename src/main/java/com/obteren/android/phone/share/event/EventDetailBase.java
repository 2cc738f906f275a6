/*
 * BaseEvent subclass holding one InfoMovieDetail payload in a public field set by its constructor.
 */
package com.obteren.android.phone.share.event;

import com.obteren.android.phone.framework.event.BaseEvent;
import com.obteren.android.phone.share.info.InfoMovieDetail;

public class EventDetailBase extends BaseEvent {
    public InfoMovieDetail data;

    public EventDetailBase(InfoMovieDetail pData) {
        data = pData;
    }
}
