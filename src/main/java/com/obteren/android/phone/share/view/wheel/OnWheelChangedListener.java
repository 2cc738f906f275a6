package com.obteren.android.phone.share.view.wheel;

/**
 * WheelView监听器接口
 *
 */
public interface OnWheelChangedListener {
    /**
     * Callback method to be invoked when current item changed
     * 当当前选项改变时WheelView调用的方法
     *
     * @param wheel   the wheel view whose state has changed
     * @param oldValue the old value of current item
     * @param newValue the new value of current item
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
