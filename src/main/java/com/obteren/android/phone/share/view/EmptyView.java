/*
 * Placeholder layout that switches between a loading spinner and an empty-state area with top and
 * bottom messages, an image and an optional refresh button. The constructor reads the texts, image
 * and two visibility flags from XML attributes, then inflates the layout and applies them. Callers
 * later flip states with the changeEmptyViewTo methods, which set the spinner and empty area as a
 * pair, or with the show and hide methods, which each touch one view.
 */
package com.obteren.android.phone.share.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obteren.android.phone.R;

/**
 * 
 * Description: 带有提示信息的加载布局
 */
public class EmptyView extends LinearLayout {

	private TextView topTextView;
	private TextView bottomTextView;
	private View emptyView;
	private ProgressBar pb;
	private ImageButton refreshBtn;

	private ImageView iv;

	// text
	private String topText;
	private String bottomText;

	// bg
	private Drawable emptyBackground;
	private boolean showProgressBar = true;
	private boolean showRefreshBtn = false;

	/**
	 * Attributes must be read before initView runs, because initView pushes the stored texts,
	 * drawable and flags into the inflated views.
	 */
	public EmptyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EmptyView);
		// indices into R.styleable.EmptyView
		topText = ta.getString(0);
		bottomText = ta.getString(1);
		emptyBackground = ta.getDrawable(2);
		// Without these attributes the view starts in the loading state with the refresh button
		// hidden.
		showProgressBar = ta.getBoolean(3, true);
		showRefreshBtn = ta.getBoolean(4, false);
		// The TypedArray is released right after reading and must not be used past this point.
		ta.recycle();
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this as root attaches the layout's children directly to this
		// LinearLayout, which is why the findViewById calls below find them.
		mLayoutInflater.inflate(R.layout.empty_view, this);

		emptyView = findViewById(R.id.custom_empty_view_emptyview);
		pb = (ProgressBar) findViewById(R.id.custom_empty_view_loading_pb);
		topTextView = (TextView) findViewById(R.id.custom_empty_view_top_tv);
		bottomTextView = (TextView) findViewById(R.id.custom_empty_view_bottom_tv);
		iv = (ImageView) findViewById(R.id.custom_empty_view_imageview);
		refreshBtn = (ImageButton) findViewById(R.id.custom_empty_view_bottom_refresh_btn);

		// A missing attribute leaves emptyBackground null, so the image shows nothing.
		iv.setImageDrawable(emptyBackground);
		setTopText(topText);
		setBottomText(bottomText);

		// Exactly one of the two states is applied at start, so the spinner and empty area are
		// never both visible right after construction.
		if (showProgressBar) {
			changeEmptyViewToLoading();
		} else {
			changeEmptyViewToLoaded();
		}

		if (showRefreshBtn) {
			showRefreshBtn();
		} else {
			hideRefreshBtn();
		}
	}

	/**
	 * Touches only the spinner; the empty area keeps its visibility, so both can show at once.
	 */
	public void showProgressBar() {
		pb.setVisibility(View.VISIBLE);
	}

	public void showEmptyView() {
		emptyView.setVisibility(View.VISIBLE);
	}

	public void hideProgressBar() {
		pb.setVisibility(View.GONE);
	}

	public void hideEmptyView() {
		emptyView.setVisibility(View.GONE);
	}

	/**
	 * Loaded and loading are mirror images: one of the spinner and the empty area is shown, the
	 * other removed with GONE so it takes no space.
	 */
	public void changeEmptyViewToLoaded() {
		pb.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
	}

	public void changeEmptyViewToLoading() {
		pb.setVisibility(View.VISIBLE);
		emptyView.setVisibility(View.GONE);
	}

	/**
	 * 设置EmptyView为没有数据状态
	 */
	public void changeEmptyViewToNoData() {
		// Hides the refresh button and overwrites any texts from the attributes with the no-data
		// strings.
		pb.setVisibility(View.GONE);
		refreshBtn.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
		
		setTopText(R.string.msg_top_nodata);
		setBottomText(R.string.msg_bottom_nodata);
	}

	/**
	 * 设置EmptyView为没有网络状态
	 */
	public void changeEmptyViewToNoNet() {
		// Same layout as no data, but the refresh button is shown so the user can retry.
		pb.setVisibility(View.GONE);
		refreshBtn.setVisibility(View.VISIBLE);
		emptyView.setVisibility(View.VISIBLE);

		setTopText(R.string.msg_top);
		setBottomText(R.string.msg_bottom);
	}

	public void setTopText(String topText) {
		topTextView.setText(topText);
	}

	public void setTopText(int topTextId) {
		topTextView.setText(topTextId);
	}

	public void setBottomText(String bottomText) {
		bottomTextView.setText(bottomText);
	}

	public void setBottomText(int bottomTextId) {
		bottomTextView.setText(bottomTextId);
	}

	/**
	 * Sets the ImageView's background, not the image drawable set from the attribute, so both
	 * layers can be visible at once.
	 */
	public void setEmptyBackground(int imageId) {
		iv.setBackgroundResource(imageId);
	}

	public void showRefreshBtn() {
		refreshBtn.setVisibility(View.VISIBLE);
	}

	public void hideRefreshBtn() {
		refreshBtn.setVisibility(View.GONE);
	}

	/**
	 * Attaching a listener does not make the button visible; showRefreshBtn or
	 * changeEmptyViewToNoNet does that.
	 */
	public void setRefreshBtnOnClickListener(OnClickListener listener) {
		refreshBtn.setOnClickListener(listener);
	}
}
