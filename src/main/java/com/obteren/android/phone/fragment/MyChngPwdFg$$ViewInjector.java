/*
 * Binds the eight views of the change-password layout to MyChngPwdFg's fields through the finder,
 * and clears them again in reset.
 */
package com.obteren.android.phone.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;

public class MyChngPwdFg$$ViewInjector {
  /**
   * Each findRequiredView fails with the quoted field description when the id is missing, rather
   * than storing null. Each cast must match the field's declared view class.
   */
  public static void inject(ButterKnife.Finder finder, final com.obteren.android.phone.fragment.MyChngPwdFg target , Object source) {
  
  View view;
  
  
  // mBack_rl gets the view with id title_main_left_rl, the same id the fragment's onClick switches
  // on.
  view = finder.findRequiredView(source, R.id.title_main_left_rl, "field 'mBack_rl'");
          target.mBack_rl = (android.widget.RelativeLayout) view;
    
        
  view = finder.findRequiredView(source, R.id.my_changepwd_newpwdedit_delete, "field 'mNewPwdDel'");
          target.mNewPwdDel = (android.widget.ImageView) view;
    
        
  view = finder.findRequiredView(source, R.id.my_change_pwd_newpwd, "field 'mCngPwdNew'");
          target.mCngPwdNew = (android.widget.EditText) view;
    
        
  view = finder.findRequiredView(source, R.id.my_change_pwd_save_btn, "field 'mSaveBtn'");
          target.mSaveBtn = (android.widget.Button) view;
    
        
  view = finder.findRequiredView(source, R.id.my_changepwd_oldpwdedit_delete, "field 'mOldPwdDel'");
          target.mOldPwdDel = (android.widget.ImageView) view;
    
        
  view = finder.findRequiredView(source, R.id.my_change_pwd_oldpwd, "field 'mCngPwdOld'");
          target.mCngPwdOld = (android.widget.EditText) view;
    
        
  view = finder.findRequiredView(source, R.id.my_changepwd_v_newpwdedit_delete, "field 'mVNewPwdDel'");
          target.mVNewPwdDel = (android.widget.ImageView) view;
    
        
  view = finder.findRequiredView(source, R.id.my_change_pwd_validation_newpwd, "field 'mCngPwdVNew'");
          target.mCngPwdVNew = (android.widget.EditText) view;
    
      }

  /**
   * Nulls the same eight fields that inject set, so the fragment keeps no view references
   * afterwards.
   */
  public static void reset(com.obteren.android.phone.fragment.MyChngPwdFg target) {
    
  target.mBack_rl = null;
    
  target.mNewPwdDel = null;
    
  target.mCngPwdNew = null;
    
  target.mSaveBtn = null;
    
  target.mOldPwdDel = null;
    
  target.mCngPwdOld = null;
    
  target.mVNewPwdDel = null;
    
  target.mCngPwdVNew = null;
    
    }

}
