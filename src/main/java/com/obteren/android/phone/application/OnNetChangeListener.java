/*
 * Callback that receives a network-availability flag through onNetChanged.
 */
package com.obteren.android.phone.application;

public interface OnNetChangeListener {
    public void onNetChanged(boolean netAva);
}
