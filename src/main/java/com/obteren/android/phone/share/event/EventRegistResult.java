/*
 * BaseEvent subclass carrying an InfoLogin payload, stored as given in the public data field.
 */
package com.obteren.android.phone.share.event;

import com.obteren.android.phone.bin.my.info.InfoLogin;
import com.obteren.android.phone.framework.event.BaseEvent;

public class EventRegistResult extends BaseEvent {
    public InfoLogin data;

    public EventRegistResult(InfoLogin pData) {
        data = pData;
    }
}
