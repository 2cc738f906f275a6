/*
 * BaseEvent subclass whose only state is the InfoMovieBasePager passed to its constructor, exposed
 * as data.
 */
package com.obteren.android.phone.share.event;

import com.obteren.android.phone.framework.event.BaseEvent;
import com.obteren.android.phone.share.info.InfoMovieBasePager;

public class EventSearch extends BaseEvent {
    public InfoMovieBasePager data;

    public EventSearch(InfoMovieBasePager pData) {
        data = pData;
    }
}
