/*
 * Static access to UtilNet's network state: the private constructor blocks instances, and each
 * call builds a fresh UtilNet for the given context.
 */
package com.obteren.android.phone.news.mine.tool;

import android.content.Context;

import com.obteren.android.phone.utils.UtilNet;

/**
 * 网络状态，同UtilNet
 */
public class NetStateTool extends UtilNet {

    private NetStateTool(Context context) {
        super(context);
    }

    public static NetState getNetworkState(Context context) {
        return new UtilNet(context).getNetworkState();
    }
}
