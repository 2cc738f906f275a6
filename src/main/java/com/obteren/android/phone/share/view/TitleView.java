/*
 * Provides a reusable title bar that inflates a fixed layout into itself and exposes a centred
 * title and small subtitle, plus a text and an image on each side. Callers set texts or images,
 * toggle visibility and attach click listeners through one-line setters that each forward to one
 * child view. The children are looked up once in the constructor, so any setter may be used right
 * after construction.
 */
package com.obteren.android.phone.share.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obteren.android.phone.R;

public class TitleView extends LinearLayout {

    private TextView mTxtMiddle;

    private TextView mTxtMiddleSmall;

    private TextView mTxtLeft;

    private TextView mTxtRight;

    /**
     * Public, so callers may also use this view directly beyond the setters.
     */
    public ImageView mImgLeft;

    public ImageView mImgRight;

    /**
     * Only the attribute-set constructor exists, so the bar is created from XML inflation or given
     * an AttributeSet.
     */
    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public void setTitle(String pStr) {
        mTxtMiddle.setText(pStr);
    }

    public void setTitle(int pId) {
        // The int is taken as a string resource id, not as a number to display.
        mTxtMiddle.setText(pId);
    }

    public void setSmallTitle(String pStr) {
        mTxtMiddleSmall.setText(pStr);
    }

    /**
     * Only shows the subtitle view; there is no matching hide method here.
     */
    public void showSmallTitle() {
        mTxtMiddleSmall.setVisibility(View.VISIBLE);
    }

    public void setSmallTitle(int pId) {
        mTxtMiddleSmall.setText(pId);
    }

    public void setLeftText(String pStr) {
        mTxtLeft.setText(pStr);
    }

    public void setRightText(String pStr) {
        mTxtRight.setText(pStr);
    }

    public void setLeftText(int pId) {
        mTxtLeft.setText(pId);
    }

    public void hideLeftImg() {
        mImgLeft.setVisibility(View.GONE);
    }

    public void hideRightTxt() {
        mTxtRight.setVisibility(View.GONE);
    }

    public void hideRightImg() {
        mImgRight.setVisibility(View.GONE);
    }

    public void showRightTxt() {
        mTxtRight.setVisibility(View.VISIBLE);
    }

    public void hideLeftTxt() {
        mTxtLeft.setVisibility(View.GONE);
    }

    public void showLeftTxt() {
        mTxtLeft.setVisibility(View.VISIBLE);
    }

    public void showLeftImg() {
        mImgLeft.setVisibility(View.VISIBLE);
    }

    public void showRightImg() {
        mImgRight.setVisibility(View.VISIBLE);
    }

    public void setLeftImg(int pId) {
        mImgLeft.setImageResource(pId);
    }

    public void setRightImg(int pId) {
        mImgRight.setImageResource(pId);
    }

    /**
     * The left text and left image share one listener, so both act as a single tap target.
     */
    public void setOnLeftClickListener(OnClickListener pOnClickListener) {
        mImgLeft.setOnClickListener(pOnClickListener);
        mTxtLeft.setOnClickListener(pOnClickListener);
    }

    /**
     * Covers only the right image; the right text has its own setter below.
     */
    public void setOnRightClickListener(OnClickListener pOnClickListener) {
        mImgRight.setOnClickListener(pOnClickListener);
    }

    public void setOnRightTxtClickListener(OnClickListener pOnClickListener) {
        mTxtRight.setOnClickListener(pOnClickListener);
    }

    private void initView(Context pConetxt) {
        LayoutInflater layoutInfalter = (LayoutInflater) pConetxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root and attaching adds the layout's views as children, so the
        // findViewById calls below search this bar.
        layoutInfalter.inflate(R.layout.frame_title, this);
        mTxtMiddle = (TextView) findViewById(R.id.frame_title_txt_title);
        mTxtMiddleSmall = (TextView) findViewById(R.id.frame_title_txt_title_small);
        mTxtLeft = (TextView) findViewById(R.id.frame_title_txt_left);
        mTxtRight = (TextView) findViewById(R.id.frame_title_txt_right);
        mImgLeft = (ImageView) findViewById(R.id.frame_title_img_left);
        mImgRight = (ImageView) findViewById(R.id.frame_title_img_right);
    }
}
