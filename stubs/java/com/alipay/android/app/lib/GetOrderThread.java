// Stand-in for the Alipay payment library (not served by any registry): makes an order number
// for the chosen price-list item. The caller gives no order server, so the number is made here;
// it is handed back as message 5 (the caller's GETORDERID) with an OrderIdObj.
package com.alipay.android.app.lib;

import android.content.Context;
import android.os.Handler;

public class GetOrderThread implements Runnable {

    private static final int GET_ORDER_ID = 5;

    private final Handler handler;
    private final int position;

    public GetOrderThread(Context context, Handler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void run() {
        OrderIdObj order = new OrderIdObj();
        order.position = position;
        order.out_trade_no = "order" + System.currentTimeMillis();
        handler.obtainMessage(GET_ORDER_ID, order).sendToTarget();
    }
}
