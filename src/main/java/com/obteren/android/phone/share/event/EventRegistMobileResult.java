/*
 * BaseEvent subclass holding one InfoBaseApp payload in a public field set by its constructor.
 */
package com.obteren.android.phone.share.event;

import com.obteren.android.phone.framework.event.BaseEvent;
import com.obteren.android.phone.share.info.InfoBaseApp;

public class EventRegistMobileResult extends BaseEvent {
    public InfoBaseApp data;

    public EventRegistMobileResult(InfoBaseApp pData) {
        data = pData;
    }
}
