/*
 * BaseEvent subclass carrying an optional InfoLogin; the no-argument constructor leaves data null,
 * so readers must check for null.
 */
package com.obteren.android.phone.share.event;

import com.obteren.android.phone.bin.my.info.InfoLogin;
import com.obteren.android.phone.framework.event.BaseEvent;

public class EventLoginResult extends BaseEvent {
    public InfoLogin data;

    public EventLoginResult() {

    }

    public EventLoginResult(InfoLogin pData) {
        data = pData;
    }
}
