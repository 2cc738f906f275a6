package com.obteren.android.phone.share.view.wheel;

/**
 * 转轮 的适配器
 *
 */
public interface WheelAdapter {
    /**
     * 返回选项的数量
     *
     * @return the items count
     * 项目数量
     */
    public int getItemsCount();

    /**
     * 根据下标来返回对应的选项
     *
     * @param index the item index
     * @return the wheel item text or null
     */
    public String getItem(int index);

    /**
     *  返回最大长度
     *
     * @return the maximum length of wheel item text
     *  返回转轮最大长度
     */
    public int getMaximumLength();
}
