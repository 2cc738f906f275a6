/*
 * BaseEvent subclass holding one InfoMovieBasePager payload in a public field set by its
 * constructor.
 */
package com.obteren.android.phone.share.event;

import com.obteren.android.phone.framework.event.BaseEvent;
import com.obteren.android.phone.share.info.InfoMovieBasePager;

public class EventHomePostor extends BaseEvent {
    public InfoMovieBasePager data;

    public EventHomePostor(InfoMovieBasePager pData) {
        data = pData;
    }
}
