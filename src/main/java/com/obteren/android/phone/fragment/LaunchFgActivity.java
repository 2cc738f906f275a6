/*
 * Hosts any single fragment in a plain activity. The static starters put the fragment class into
 * the intent as a Serializable extra and merge the caller's arguments into the same extras.
 * onCreate reads that class back and hands it, with all the extras, to setContentFragment. With no
 * class extra the activity shows only the content_frame layout. The starters differ only in the
 * accepted class bound and in whether the launch waits for a result.
 */
package com.obteren.android.phone.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.obteren.android.phone.R;
import com.obteren.android.phone.launcher.BsActivity;
import com.obteren.android.phone.launcher.BsFragment;
import com.umeng.analytics.MobclickAgent;

public class LaunchFgActivity extends BsActivity {

  public static final String INTENT_FRAGMENT_NAME = "intent_fragment_name";

  private String mPage=LaunchFgActivity.class.getSimpleName();
	
  public static void startFragmentActivity(Context pContext,Class<? extends BsFragment> pClazz,Bundle pArgs){
    Intent intent = new Intent(pContext,LaunchFgActivity.class);
    intent.putExtra(INTENT_FRAGMENT_NAME, pClazz);
    // Arguments share the extras with the class, so an argument keyed INTENT_FRAGMENT_NAME would
    // replace it.
    if (pArgs!=null){
      intent.putExtras(pArgs);
    }
    pContext.startActivity(intent);
  }
  
  public static void newStartFragmentActivity(Context pContext,Class<? extends Fragment> pClazz,Bundle pArgs){
    Intent intent = new Intent(pContext,LaunchFgActivity.class);
    intent.putExtra(INTENT_FRAGMENT_NAME, pClazz);
    if (pArgs!=null){
      intent.putExtras(pArgs);
    }
    pContext.startActivity(intent);
  }
  
  public static void startFragmentActivityForResult(BsFragment pFg,Class<? extends BsFragment> pClazz,int pResultCode,Bundle pArgs){
    Intent intent = new Intent(pFg.getActivity(),LaunchFgActivity.class);
    intent.putExtra(INTENT_FRAGMENT_NAME, pClazz);
    if (pArgs!=null){
      intent.putExtras(pArgs);
    }
    // Launched from the fragment's activity, so the result reaches that activity's
    // onActivityResult; pResultCode is passed as the request code.
    pFg.getActivity().startActivityForResult(intent, pResultCode);
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.content_frame);
    
    Class clazz = (Class) getIntent().getSerializableExtra(INTENT_FRAGMENT_NAME);
    if(clazz !=null){
      setContentFragment(clazz,getIntent().getExtras());
    }
  }
  
  @SuppressWarnings("unchecked")
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }
  
  @Override
  public void onResume() {
    super.onResume();
    MobclickAgent.onPageStart(mPage);
    MobclickAgent.onResume(this);
  }
  
	@Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd(mPage);
    MobclickAgent.onPause(this);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The menu key is consumed so nothing opens; every other key gets the default handling.
    if(keyCode ==KeyEvent.KEYCODE_MENU){
      return true;
    }else{
      return super.onKeyDown(keyCode, event);
    }
  }


  @Override
  public void initAc() {
  }
  
}
