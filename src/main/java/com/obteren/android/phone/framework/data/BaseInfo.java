package com.obteren.android.phone.framework.data;

/**
 * 所有数据对象的基类，字段由Gson按json填充
 */
public class BaseInfo {
}
