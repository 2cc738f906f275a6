/*
 * BaseEvent subclass pairing an InfoMovieBasePager payload with an int type; note that the
 * constructor takes the data first and the type second.
 */
package com.obteren.android.phone.share.event;

import com.obteren.android.phone.framework.event.BaseEvent;
import com.obteren.android.phone.share.info.InfoMovieBasePager;

public class EventHomeOther extends BaseEvent {
    public int                type;
    public InfoMovieBasePager data;

    public EventHomeOther(InfoMovieBasePager pData, int pType) {
        data = pData;
        type = pType;
    }
}
