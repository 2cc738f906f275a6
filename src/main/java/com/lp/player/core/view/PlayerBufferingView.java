/*
 * A loading overlay that shows a title and a tip line, with buffering progress written into the
 * tip as a percentage. Child views are found by id either right after the one-argument constructor
 * inflates its own layout, or in onFinishInflate when the view and its children come from XML.
 * show and hide switch it between visible and invisible.
 */
package com.lp.player.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obteren.android.phone.R;

public class PlayerBufferingView extends RelativeLayout {
    private ImageView mIvLoadingLogo;
    private ImageView mIvLoadingLine;
    private TextView  mTvLoadingTitle;
    private TextView  mTvLoadingTip;

    public PlayerBufferingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Unlike the one-argument constructor, this inflates no layout; the children must come from
     * XML and are looked up in onFinishInflate.
     */
    public PlayerBufferingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerBufferingView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.player_loading_view, this);
        initViews();
    }

    private void initViews() {
        mIvLoadingLogo = (ImageView) findViewById(R.id.iv_loading_logo);
        mIvLoadingLine = (ImageView) findViewById(R.id.iv_loading_line);
        mTvLoadingTitle = (TextView) findViewById(R.id.tv_loading_title);
        mTvLoadingTip = (TextView) findViewById(R.id.tv_loading_tip);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    /**
     * A null title is shown as an empty string, so setText never receives null.
     */
    public void setLoadingTitle(String loadingTitle) {
        if (loadingTitle == null) {
            loadingTitle = "";
        }
        mTvLoadingTitle.setText(loadingTitle);
    }

    public void setLoadingTip(String loadingTip) {
        if (loadingTip == null) {
            loadingTip = "";
        }
        mTvLoadingTip.setText(loadingTip);
    }

    /**
     * Shows how far buffering has come, in percent, as the tip.
     */
    public void setBufferingProgress(int progress) {
        // For example, 42 becomes the tip "42%"; the value is not clamped, so 150 shows "150%".
        setLoadingTip(progress + "%");
    }

    public void show() {
        if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
        }
    }

    /**
     * INVISIBLE keeps the view's space in the layout, unlike GONE, so surrounding views do not
     * shift; show makes it visible again.
     */
    public void hide() {
        if (getVisibility() == View.VISIBLE) {
            setVisibility(View.INVISIBLE);
        }
    }
}
