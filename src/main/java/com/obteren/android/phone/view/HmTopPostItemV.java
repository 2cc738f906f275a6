/*
 * A clickable poster tile for the home top carousel. The constructor inflates the layout into this
 * view, then sizes the root and image to the Globals poster image dimensions. setData stores the
 * MvBsInfo, loads its image at the Globals poster width and height, and sets the title. A click
 * opens the stored item's fragment. recycleBtp releases the image through RecycleLayoutTool.
 */
package com.obteren.android.phone.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.csf.image.RecycleLayoutTool;
import com.loopj.android.csf.image.SmartImageView;
import com.loopj.android.csf.image.WebImage;
import com.obteren.android.phone.Globals;
import com.obteren.android.phone.R;
import com.obteren.android.phone.obj.MvBsInfo;

public class HmTopPostItemV extends LinearLayout implements View.OnClickListener {

	protected TextView mToptv;
	protected RelativeLayout mLinRoot;
	protected SmartImageView sImg;
	protected MvBsInfo mInfo;

	public HmTopPostItemV(Context pContext) {
		super(pContext);
		inflate(pContext, R.layout.hm_top_poster_item, this);
		
		initView();
	}

	public void setData(MvBsInfo pInfo) {
		mInfo = pInfo;
		// The (int) casts truncate the Globals sizes passed to WebImage. The layout size uses the
		// separate imgwidth and imgheight fields.
		sImg.setImage(new WebImage(pInfo.imgurl, (int) Globals.home_top_poster_width, (int) Globals.home_top_poster_height));
		mToptv.setText(pInfo.title);
	}

	protected void initView() {
		mLinRoot = (RelativeLayout) findViewById(R.id.home_poster_item_lin);
		sImg = (SmartImageView) findViewById(R.id.home_poster_item_img);
		mToptv = (TextView) findViewById(R.id.home_poster_item_tv);
		setParams();
		this.setOnClickListener(this);
	}

	private void setParams() {
		ViewGroup.LayoutParams mParams;
		
		// Changes the existing params objects in place without calling setLayoutParams. This works
		// because it runs from the constructor, before the first layout pass.
		mParams = mLinRoot.getLayoutParams();
		mParams.width = Globals.home_top_poster_imgwidth;
		mParams.height = Globals.home_top_poster_imgheight;
		
		mParams = sImg.getLayoutParams();
		mParams.width = Globals.home_top_poster_imgwidth;
		mParams.height = Globals.home_top_poster_imgheight;
		
	}

	@Override
	public void onClick(View v) {
		// Clicks before setData has run are ignored.
		if(mInfo != null){
			mInfo.startFragment(getContext());
		}
	}
	
	public void recycleBtp() {
		new RecycleLayoutTool(true).recycle(sImg);
	}

}
