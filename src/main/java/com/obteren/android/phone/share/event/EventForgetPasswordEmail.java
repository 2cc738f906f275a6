/*
 * BaseEvent subclass that holds one InfoUserMessage in a public field set by its constructor.
 */
package com.obteren.android.phone.share.event;

import com.obteren.android.phone.bin.my.info.InfoUserMessage;
import com.obteren.android.phone.framework.event.BaseEvent;

public class EventForgetPasswordEmail extends BaseEvent {
    public InfoUserMessage data;

    public EventForgetPasswordEmail(InfoUserMessage pData) {
        data = pData;
    }
}
