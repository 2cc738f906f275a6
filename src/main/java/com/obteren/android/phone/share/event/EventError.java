/*
 * Error event with a message and an int type that callers can set. The one-argument constructor
 * leaves type at Java's default of 0.
 */
package com.obteren.android.phone.share.event;

import com.obteren.android.phone.framework.event.BaseEvent;

public class EventError extends BaseEvent {
    public String errorMsg;
    public int    type;

    public EventError(String pErrorMsg) {
        errorMsg = pErrorMsg;
    }

    public EventError(int pType, String pErrorMsg) {
        type = pType;
        errorMsg = pErrorMsg;
    }
}
