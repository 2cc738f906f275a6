/*
 * Base for list item views. The constructor inflates the given layout into this RelativeLayout and
 * then injects the subclass's annotated view fields, which subclasses fill in bindData.
 */
package com.obteren.android.phone.framework.view;

import android.content.Context;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obteren.android.phone.framework.cache.ImgLoader;
import com.obteren.android.phone.framework.data.BaseInfo;

/**
 * 通用的base holder view，加载布局后注入控件
 */
public abstract class BaseHolderView extends RelativeLayout
{
	private Context mContext;

	public BaseHolderView(Context context, int viewId)
	{
		super(context);
		mContext = context;
		inflate(mContext, viewId, this);
		// Injection has to come after the inflate, because it finds views by id among this view's
		// children.
		ButterKnife.inject(this);
	}

	/**
	 * 返回ImageLoader，已经初始化好配置
	 * 
	 * @return ImageLoader
	 */
	protected ImageLoader getImageLoader()
	{
		return ImgLoader.getImageLoader();
	}

	/**
	 * 子类实现这个方法，进行数据的绑定
	 * @param item 数据
	 * @param position 当前显示的位置
	 */
	protected abstract void bindData(BaseInfo item, int position);

}
