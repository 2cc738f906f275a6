/*
 * A title bar inflated into itself from a layout, with back, left and right image buttons and a
 * centre title. Setting a non-null click listener makes the matching button visible, and an empty
 * title hides the title text rather than leaving blank space. All three constructors share init.
 */
package com.obteren.android.phone.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obteren.android.phone.R;

public class TitleBar extends RelativeLayout {

	private ImageView backItem;
	private ImageView leftItem;
	private ImageView rightItem;
	private TextView title;
	private Context context;

	public TitleBar(Context context) {
		super(context, null);
		init(context);
	}

	public TitleBar(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		init(context);
	}

	public TitleBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		// Passing this as root attaches the layout's views directly to the bar, so the lookups
		// below search that inflated content.
		View root = View.inflate(context, R.layout.title_bar_layout, this);
		backItem = (ImageView) root.findViewById(R.id.title_bar_back);
		leftItem = (ImageView) root.findViewById(R.id.title_bar_left_item);
		rightItem = (ImageView) root.findViewById(R.id.title_bar_right_item);
		title = (TextView) root.findViewById(R.id.title_bar_title);

	}

	public void setTitle(CharSequence title) {
		if (TextUtils.isEmpty(title)) {
			this.title.setVisibility(View.GONE);
		} else {
			this.title.setVisibility(View.VISIBLE);
			this.title.setText(title);
		}
	}

	public void setTitle(int resId) {
		// The string is read first so that an empty resource hides the title, as in
		// setTitle(CharSequence); getString throws Resources.NotFoundException for an unknown id.
		final String title = context.getResources().getString(resId);
		if (TextUtils.isEmpty(title)) {
			this.title.setVisibility(View.GONE);
		} else {
			this.title.setVisibility(View.VISIBLE);
			this.title.setText(resId);
		}

	}

	public void setOnBackItemListener(View.OnClickListener l) {
		// Null is ignored rather than hiding the button or clearing its listener, so this method
		// can show a button but never hide it.
		if (l != null) {

			this.backItem.setVisibility(View.VISIBLE);
			this.backItem.setOnClickListener(l);
		}
	}

	public void setOnLeftItemListener(View.OnClickListener l) {
		if (l != null) {

			this.leftItem.setVisibility(View.VISIBLE);
			this.leftItem.setOnClickListener(l);
		}
	}

	public void setOnRightItemListener(View.OnClickListener l) {
		if (l != null) {

			this.rightItem.setVisibility(View.VISIBLE);
			this.rightItem.setOnClickListener(l);
		}
	}

}
