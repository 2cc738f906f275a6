package com.obteren.android.phone.news.view;

/**
 * 显示Toast，同view.MyToast
 */
public class MyToast extends com.obteren.android.phone.view.MyToast {
}
