/*
 * BaseEvent subclass whose only state is the InfoMovieBasePager passed to its constructor, exposed
 * as data.
 */
package com.obteren.android.phone.share.event;

import com.obteren.android.phone.framework.event.BaseEvent;
import com.obteren.android.phone.share.info.InfoMovieBasePager;

public class EventChannelFilterGrid extends BaseEvent {
    public InfoMovieBasePager data;

    public EventChannelFilterGrid(InfoMovieBasePager pData) {
        data = pData;
    }
}
