// Stand-in for the Alipay payment library (not served by any registry), a billing stand-in:
// checks whether an order was paid. No payment is ever made, so the answer, handed back as
// message 3 (the caller's CHECKSTATE), is always "false".
package com.alipay.android.app.lib;

import android.os.Handler;

public class CheckPayMentThread implements Runnable {

    private static final int CHECK_STATE = 3;

    private final Handler handler;

    public CheckPayMentThread(Handler handler, String orderId, String totalFee, String name) {
        this.handler = handler;
    }

    @Override
    public void run() {
        PayResultAjax answer = new PayResultAjax();
        answer.success = "false";
        handler.obtainMessage(CHECK_STATE, answer).sendToTarget();
    }
}
