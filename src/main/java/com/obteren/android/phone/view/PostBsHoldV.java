/*
 * Base for views bound to BsInfo data. The constructor inflates the given layout into this view
 * and then lets ButterKnife inject the subclass's annotated view fields, so the injection finds
 * the inflated children.
 */
package com.obteren.android.phone.view;

import android.content.Context;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.obteren.android.phone.obj.BsInfo;

import java.util.LinkedList;

public abstract class PostBsHoldV extends RelativeLayout {

    private Context mContext;

    public PostBsHoldV(Context pContext, int pLayoutId) {
        super(pContext);
        mContext = pContext;
        inflate(mContext, pLayoutId, this);
        ButterKnife.inject(this);
    }

    /**
     * Subclasses fill their views from one item, or from a list at the given position.
     */
    protected abstract void bindData(BsInfo pObj, int pPosition);

    protected abstract void bindData(LinkedList<? extends BsInfo> pObjs, int pPosition);

}
