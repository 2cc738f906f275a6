/*
 * Shows one poster card for a MvBsInfo: a web image, a title, an episode line and a description.
 * The constructor inflates the card, sizes it from the Globals grid dimensions and makes the
 * picture and its cover clickable. setData fills the texts and keeps the item, so a click calls
 * the item's startFragment.
 */
package com.obteren.android.phone.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.csf.image.SmartImageView;
import com.loopj.android.csf.image.WebImage;
import com.obteren.android.phone.Globals;
import com.obteren.android.phone.R;
import com.obteren.android.phone.obj.MvBsInfo;
import com.obteren.android.phone.utils.StringUtils;

public class PostItemV extends LinearLayout implements View.OnClickListener {
    /**
     * Appended after the episode count in the episode line.
     */
    private static String SUFFIX = "集";
    private View mPostItemview;
    private Context mContext;
    private SmartImageView mImgMovie;
    private SmartImageView mImgMovieCover;
    private TextView mTxtTitle;// 影片标题
    private TextView mVidnum_tv;// 分集信息
    private TextView mVid_info;// 简介或题材
    private RelativeLayout mGriditemll;
    private MvBsInfo mInfo;

    public PostItemV(Context pContext) {
        super(pContext);
        mContext = pContext;
        mPostItemview = View.inflate(mContext, R.layout.poster_grid_item, null);
        addView(mPostItemview);
        initView();
    }

    protected void initView() {
        mGriditemll = (RelativeLayout) findViewById(R.id.grid_item_iv);
        mTxtTitle = (TextView) findViewById(R.id.grid_item_vid_name);
        mVidnum_tv = (TextView) findViewById(R.id.grid_item_vidnum_tv);
        mVid_info = (TextView) findViewById(R.id.grid_item_vid_info);

        mImgMovie = (SmartImageView) findViewById(R.id.grid_item_img_pic);
        mImgMovieCover = (SmartImageView) findViewById(R.id.grid_item_img_cover);
        setImgParams();
        mImgMovieCover.setOnClickListener(this);
        mImgMovie.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A click before any setData does nothing.
        if (mInfo != null) {
            mInfo.startFragment(mContext);
        }
    }

    /**
     * A null item changes nothing and keeps the previous item. Fields with no new value keep their
     * old content: a blank imgurl leaves the last image, and a missing introduction and ticai
     * leave the last description.
     */
    public void setData(MvBsInfo pInfo) {
        if (pInfo != null) {
            mInfo = pInfo;
            mTxtTitle.setText(pInfo.title);
            String tUrl = pInfo.imgurl;
            if (StringUtils.isNotBlank(tUrl)) {
                mImgMovie.setImage(new WebImage(tUrl, (int) Globals.home_grid_item_img_width,
                        (int) Globals.home_grid_item_img_heigh, true, true));
            }
            String str = "";
            switch (pInfo.mtype) {
            // For mtype 1, when vall exceeds vcounts the line shows the update text with vcounts,
            // otherwise the full count. Example: vall 40 and vcounts 12 give the update text, 12
            // and SUFFIX; vall 12 and vcounts 12 give the total form with 12. Other types clear
            // the line.
            case 1:
                if (pInfo.vall > pInfo.vcounts) {
                    str =
                            getResources().getString(R.string.vid_update_tv) + pInfo.vcounts
                                    + SUFFIX;
                } else {
                    str = "共" + pInfo.vall + SUFFIX;
                }

                break;
            default:
                break;
            }
            mVidnum_tv.setText(str);
            if (pInfo.introduction != null && !pInfo.introduction.equals("")) {
                mVid_info.setText(pInfo.introduction);
            } else if (pInfo.ticai != null) {
                mVid_info.setText(pInfo.ticai);
            }
        }
    }

    /**
     * The image container gets the grid image width and height, and the whole card gets only the
     * width. The layout params are changed in place during construction, before the card is first
     * laid out.
     */
    private void setImgParams() {
        ViewGroup.LayoutParams tParams = mGriditemll.getLayoutParams();
        tParams.width = (int) Globals.home_grid_item_img_width;
        tParams.height = (int) Globals.home_grid_item_img_heigh;

        ViewGroup.LayoutParams vParams = mPostItemview.getLayoutParams();
        vParams.width = (int) Globals.home_grid_item_img_width;
    }

    public MvBsInfo getData() {
        return mInfo;
    }
}
