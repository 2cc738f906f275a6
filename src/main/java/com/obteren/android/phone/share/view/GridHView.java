/*
 * Abstract grid cell built from the grid_item layout, with picture, title, cover and vip views
 * injected by id and shared image display options. On each bind it first resizes the picture for
 * two columns, then hands the data to the subclass's bindView; subclasses also supply onClick.
 */
package com.obteren.android.phone.share.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.obteren.android.phone.R;
import com.obteren.android.phone.framework.cache.ImgLoader;
import com.obteren.android.phone.framework.data.BaseInfo;
import com.obteren.android.phone.framework.view.BaseHolderView;
import com.obteren.android.phone.util.UtilFit;
import com.obteren.android.phone.util.UtilManager;

public abstract class GridHView extends BaseHolderView {
    @InjectView(R.id.grid_item_img_pic)
    protected ImageView mImgPic;
    @InjectView(R.id.grid_item_txt_title)
    protected TextView  mTxtTitle;
    @InjectView(R.id.grid_item_img_cover)
    protected ImageView mImgCover;
    @InjectView(R.id.grid_item_img_vip)
    protected ImageView mVipPic;

    protected DisplayImageOptions mOptions;

    public GridHView(Context context) {
        super(context, R.layout.grid_item);

        // Built once per cell from the shared base builder and kept for subclasses to use when
        // loading images.
        mOptions= ImgLoader.getBaseDisplayImageOptionsBuilder().build();
    }

    @Override
    protected void bindData(BaseInfo po, int position) {
        // Sizing runs on every bind, before the subclass fills in content.
        setImgParams();
        bindView(po);
    }

    private void setImgParams(){
        // The cast applies before the halving, so the division is on integers; for a 1080 px
        // screen and 25 px spacing, (int)1055.0 is 1055 and 1055 / 2 gives 527.
        int tImgWidth= (int) (UtilManager.getInstance().mUtilPhone.getScreenWidth() -getResources().getDimension(R.dimen.grid_horizontal_spacing)) /2;
        // The designed item height and width dimensions and the computed width go to
        // getImageHeight, which returns the height to use.
        int tImgHeight = UtilFit.getInstance(getContext()).
                getImageHeight(getResources().getDimension(R.dimen.grid_item_height), getResources().getDimension(R.dimen.grid_item_width), tImgWidth);
        // The size is written straight into the picture's existing layout params object.
        ViewGroup.LayoutParams tParamsImg = mImgPic.getLayoutParams();
        tParamsImg.width = tImgWidth;
        tParamsImg.height = tImgHeight;
    }

    protected abstract void bindView(BaseInfo po);
    protected abstract void onClick(BaseInfo po);
}
