/*
 * Binds eleven views of a layout to the matching fields of a MyCenterFg, and clears them again.
 * inject looks up each view by its resource id through the given finder and casts it to the
 * field's type. reset sets the same eleven fields back to null, so the fragment holds no view
 * references until inject runs again.
 */
package com.obteren.android.phone.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;

public class MyCenterFg$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, which fails with the given field description instead of
   * returning null when the id is absent from source. A view of a different class from the field
   * makes the cast throw ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.obteren.android.phone.fragment.MyCenterFg target , Object source) {
  
  // One local is reused for every lookup; each value is cast and stored before the next lookup
  // overwrites it.
  View view;
  
  
  view = finder.findRequiredView(source, R.id.my_lin_recommend, "field 'recommond'");
          target.recommond = (android.widget.LinearLayout) view;
    
        
  view = finder.findRequiredView(source, R.id.my_txt_name, "field 'myNickName'");
          target.myNickName = (android.widget.TextView) view;
    
        
  view = finder.findRequiredView(source, R.id.my_lin_collect, "field 'collect'");
          target.collect = (android.widget.LinearLayout) view;
    
        
  view = finder.findRequiredView(source, R.id.my_login_regist_ll, "field 'mLoginRegistIv'");
          target.mLoginRegistIv = (android.widget.LinearLayout) view;
    
        
  view = finder.findRequiredView(source, R.id.my_lin_isLogTrue, "field 'mLinIsLogTrue'");
          target.mLinIsLogTrue = (android.widget.LinearLayout) view;
    
        
  view = finder.findRequiredView(source, R.id.my_lin_feedback, "field 'feedback'");
          target.feedback = (android.widget.LinearLayout) view;
    
        
  view = finder.findRequiredView(source, R.id.my_setting, "field 'mLoginSetting'");
          target.mLoginSetting = (android.widget.ImageView) view;
    
        
  view = finder.findRequiredView(source, R.id.my_lin_isLogFalse, "field 'mLinIsLogFalse'");
          target.mLinIsLogFalse = (android.widget.LinearLayout) view;
    
        
  view = finder.findRequiredView(source, R.id.my_img_smtimgview, "field 'mImg'");
          target.mImg = (com.obteren.android.phone.view.RoundImageView) view;
    
        
  view = finder.findRequiredView(source, R.id.my_lin_history, "field 'history'");
          target.history = (android.widget.LinearLayout) view;
    
        
  view = finder.findRequiredView(source, R.id.my_un_setting, "field 'mNoLoginSetting'");
          target.mNoLoginSetting = (android.widget.ImageView) view;
    
      }

  /**
   * Clears exactly the fields that inject set, in the same order.
   */
  public static void reset(com.obteren.android.phone.fragment.MyCenterFg target) {
    
  target.recommond = null;
    
  target.myNickName = null;
    
  target.collect = null;
    
  target.mLoginRegistIv = null;
    
  target.mLinIsLogTrue = null;
    
  target.feedback = null;
    
  target.mLoginSetting = null;
    
  target.mLinIsLogFalse = null;
    
  target.mImg = null;
    
  target.history = null;
    
  target.mNoLoginSetting = null;
    
    }

}
