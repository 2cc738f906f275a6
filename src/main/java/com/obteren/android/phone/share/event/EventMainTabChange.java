/*
 * BaseEvent subclass carrying a single tab position in a public field.
 */
package com.obteren.android.phone.share.event;

import com.obteren.android.phone.framework.event.BaseEvent;

public class EventMainTabChange extends BaseEvent {
    public int position;

    public EventMainTabChange(int position) {
        this.position = position;
    }
}
