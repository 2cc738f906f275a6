/*
 * BaseEvent subclass whose only state is the InfoUserMessage passed to its constructor, exposed as
 * data.
 */
package com.obteren.android.phone.share.event;

import com.obteren.android.phone.bin.my.info.InfoUserMessage;
import com.obteren.android.phone.framework.event.BaseEvent;

public class EventBindMobileGetCode extends BaseEvent {
    public InfoUserMessage data;

    public EventBindMobileGetCode(InfoUserMessage pData) {
        data = pData;
    }
}
