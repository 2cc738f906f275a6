/*
 * A placeholder layout that switches between a loading page with an AppLoading spinner and an
 * empty view with an image and bottom text. Its starting state comes from XML attributes:
 * showProgressBar, which defaults to true, starts it in loading. Otherwise it starts in loaded.
 * The changeEmptyViewTo* methods move between these states. Each of them hides or shows both the
 * loading page and the empty view together. The show and hide methods toggle only one part each.
 */
package com.obteren.android.phone.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obteren.android.phone.R;

public class ErrorV extends LinearLayout{

	private View emptyView;
	private TextView bottomTextView;
	private ImageView iv;
	private String bottomText;
	private boolean showProgressBar = true;
	private Drawable emptyBackground;
	private AppLoading loading;
	private RelativeLayout loadingL;
	private RelativeLayout loadingPage;
	private AnimationDrawable ani_loading;
	/**
	 * Static, so it holds the text view of the most recently constructed ErrorV. goneLoadingBtmTv
	 * throws a NullPointerException if no instance was built yet.
	 */
	private static TextView loadingBtmTv;
	
	public ErrorV(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ErrorV);
		// Reads styleable indices 1, 2 and 3. recycle must come after these reads, and initView
		// runs last because it uses the values read here.
		bottomText = ta.getString(1);
		emptyBackground = ta.getDrawable(2);
		showProgressBar = ta.getBoolean(3, true);
		ta.recycle();
		initView(context);
	}
	
	private void initView(Context context){
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.empty_view, this);
		emptyView = findViewById(R.id.custom_empty_view_emptyview);
		bottomTextView = (TextView)findViewById(R.id.custom_empty_view_bottom_tv);
		iv = (ImageView) findViewById(R.id.custom_empty_view_imageview);
		loadingPage = (RelativeLayout) findViewById(R.id.loading_page_rl);
		loadingL = (RelativeLayout) findViewById(R.id.ev_loading_rl);
		loadingBtmTv = (TextView)findViewById(R.id.ev_loading_tv);

		loading = new AppLoading(context);
		// The spinner is created in code and hosted inside the loading container from the layout.
		loadingL.addView(loading);
		
		iv.setImageDrawable(emptyBackground);
		setBottomText(bottomText);
		if(true == this.showProgressBar){
			changeEmptyViewToLoading();
		}else{
			changeEmptyViewToLoaded();
		}
	}
	
	/**
	 * Starts only the spinner. Unlike changeEmptyViewToLoading, it does not make the loading page
	 * or empty view visible or hidden.
	 */
	public void showProgressBar(){
		loading.showProgressBar();
		
	}
	
	public void showEmptyView(){
		emptyView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Also hides the loading page, but leaves the empty view as it was.
	 */
	public void hideProgressBar(){
		loading.hideProgressBar();
		loadingPage.setVisibility(View.GONE);
	}
	
	public void hideEmptyView(){
		emptyView.setVisibility(View.GONE);
	}
	
	public void changeEmptyViewToLoaded(){
		loading.hideProgressBar();
		loadingPage.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
		
	}
	
	public void changeEmptyViewToLoading(){
        loadingPage.setVisibility(View.VISIBLE);
        loading.showProgressBar();
		emptyView.setVisibility(View.GONE);
	}
	
	/**
	 * Same visibility steps as changeEmptyViewToNoNet. pMsg is a string resource id.
	 */
	public void changeEmptyViewToNoData(int pMsg){
		loading.hideProgressBar();
		loadingPage.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
        setBottomText(pMsg);
	}
	
	public void changeEmptyViewToNoNet(int pMsg){
		loading.hideProgressBar();
		loadingPage.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
		setBottomText(pMsg);
	}
	
	public void setBottomText(String bottomText){
		bottomTextView.setText(bottomText);
	}

	public void setBottomText(int bottomTextId) {
		bottomTextView.setText(bottomTextId);
	}

	/**
	 * Sets the background resource, whereas the constructor set the image drawable, so the two can
	 * show layered.
	 */
	public void setEmptyBackground(int imageId) {
		iv.setBackgroundResource(imageId);
	}
	
	public void setProgress(long count,long current){
		
	}
	
	/**
	 * The whole empty view is the click target, not a separate button.
	 */
	public void setRefreshBtnOnClickListener(OnClickListener listener){
		emptyView.setOnClickListener(listener);
	}

	public static void goneLoadingBtmTv() {
		
		loadingBtmTv.setVisibility(View.GONE);
	}

	
}
