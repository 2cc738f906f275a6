/*
 * Shows the signed-in user's profile screen: nickname, a round avatar, a VIP badge with expiry
 * time, and rows that open other screens. onCreate builds the MineUserInfoTool and registers this
 * fragment for its logout results. onResume and EventVipInfo events decide whether the badge is
 * shown, and onResume also refreshes the name and avatar from UserManager. The fragment is also
 * the image loader's listener for the avatar: it sets the default photo in every state except a
 * completed load with a bitmap, which is rounded first. Logout shows a progress dialog that only
 * the tool's callbacks dismiss.
 */
package com.obteren.android.phone.news.mine.fragment;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.obteren.android.phone.R;
import com.obteren.android.phone.UidManager;
import com.obteren.android.phone.bin.my.MyDetailFragment;
import com.obteren.android.phone.bin.my.UserManager;
import com.obteren.android.phone.bin.my.info.InfoUser;
import com.obteren.android.phone.bin.my.info.InfoUserVip;
import com.obteren.android.phone.framework.cache.ImgLoader;
import com.obteren.android.phone.framework.event.EventBus;
import com.obteren.android.phone.news.mine.tool.ML;
import com.obteren.android.phone.news.mine.tool.MineDaoUtil;
import com.obteren.android.phone.news.mine.tool.MineUserInfoTool;
import com.obteren.android.phone.news.mine.tool.NewUserManager;
import com.obteren.android.phone.share.event.EventLoginResult;
import com.obteren.android.phone.share.event.EventVipInfo;
import com.obteren.android.phone.share.fragment.SharedFragmentActivity;
import com.obteren.android.phone.util.UtilManager;
import com.umeng.fb.FeedbackAgent;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NewMyUserFragment extends NewBaseFragment  implements MineUserInfoTool.LogoutCallBack, ImageLoadingListener {

	/**
	 * The tool is created and the callback registered here, before any view exists, so the logout
	 * click always finds them. Its logoutDataCallBack and logoutFailedByNet calls then land in
	 * this fragment.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {                                                                                                                                                                    
		super.onCreate(savedInstanceState);
		mineUserInfoTool = new MineUserInfoTool(getActivity());
		mineUserInfoTool.setLogoutCallBack(this);
	}

	@InjectView(R.id.my_lin_my) LinearLayout my;
	@InjectView(R.id.my_lin_setting) LinearLayout setting;
	@InjectView(R.id.my_btn_logout) Button logoutBtn;
	@InjectView(R.id.my_lin_recommend) LinearLayout recommond;
	@InjectView(R.id.my_lin_feedback) LinearLayout feedback;
	@InjectView(R.id.my_lin_history) LinearLayout history;
	@InjectView(R.id.my_lin_collect) LinearLayout collect;
	@InjectView(R.id.my_lin_vip) LinearLayout vip;
	@InjectView(R.id.tv_vip) LinearLayout updateVip;
	@InjectView(R.id.tv_point) LinearLayout myPoint;
    @InjectView(R.id.my_txt_name)TextView myNickName;

  @InjectView(R.id.my_lin_my_img)ImageView myImage ;
  @InjectView(R.id.my_vip_img) ImageView vipImg;
  @InjectView(R.id.my_txt_vip_time)TextView vipTime;
  private boolean isInited = false;
  private MineUserInfoTool mineUserInfoTool;
  /**
   * Created lazily by showDialog on the first logout and reused after that; both logout callbacks
   * dismiss it.
   */
  private ProgressDialog dialog;
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return createView(inflater, container, savedInstanceState,
        R.layout.news_my);
  }


  /**
   * Dispatches on the clicked view's id. Every case except logout and feedback opens another
   * fragment screen. my_lin_my uses startFragmentActivity, while the rest use
   * newStartFragmentActivity. Ids with no case do nothing.
   */
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
    case R.id.my_lin_my:
    	SharedFragmentActivity.startFragmentActivity(getActivity(), MyDetailFragment.class, null);
      break;
      case R.id.my_lin_setting:
  	SharedFragmentActivity.newStartFragmentActivity(getActivity(),NewMySettingFragment.class,null);
        break;
      case R.id.my_btn_logout:
    	  // The local sign-out does not wait for the server: saved credentials are set to empty
    	  // strings, UserManager is logged out and EventLoginResult is posted right away. The
    	  // server's answer only dismisses the dialog and then either clears NewUserManager's
    	  // login flag or shows an error toast.
    	  mineUserInfoTool.logout(UidManager.getInstance().getUid());
    	  showDialog();
    	  UtilManager.getInstance().mUtilSharedP.setUser("", "");
    	  UserManager.logout();
    	  EventBus.post(new EventLoginResult());
          break;
      case R.id.tv_vip:
      	SharedFragmentActivity.newStartFragmentActivity(getActivity(),NewMyVipFragment.class,null);
          break;
      case R.id.tv_point:
        	SharedFragmentActivity.newStartFragmentActivity(getActivity(),NewMyPointFragment.class,null);
            break;
      case R.id.my_lin_history:
      	SharedFragmentActivity.newStartFragmentActivity(getActivity(),NewMyHistoryFragment.class,null);
          break;
      case R.id.my_lin_collect:
      	SharedFragmentActivity.newStartFragmentActivity(getActivity(),MyCollectFragment.class,null);
          break;
      case R.id.my_lin_recommend:
        	SharedFragmentActivity.newStartFragmentActivity(getActivity(),NewMyRecommendFragment.class,null);
           break;
      case R.id.my_lin_feedback:
    	    // sync runs before the feedback activity starts.
    	    FeedbackAgent agent = new FeedbackAgent(getActivity());      
			agent.sync();              
			agent.startFeedbackActivity();    
          break;
      case R.id.my_lin_vip:
        	// This row opens NewMyVipFragmentBak, while tv_vip opens NewMyVipFragment.
        	SharedFragmentActivity.newStartFragmentActivity(getActivity(),NewMyVipFragmentBak.class,null);
            break;
    default:
      break;
    }
  }

  @Override
  protected void initConfig() {

  }

  @Override
  protected void findViewById() {

  }

  /**
   * findVipHasCheckIfSave runs before the level is read. A level above zero shows the badge from
   * UserManager's cached VIP info, and zero or below hides it. The name and avatar are refreshed
   * on every resume.
   */
  @Override
  public void onResume() {
    super.onResume();
    ML.i("test", "NewMyUserFragment onResume");
    MineDaoUtil.getInstance(getActivity()).findVipHasCheckIfSave();
    if(MineDaoUtil.getInstance(getActivity()).getVipLevel() > 0){
    	InfoUserVip tInfoVip = UserManager.getInfoUserVip();
    	// Without loaded VIP info the badge is left as it is, but the name and avatar are still
    	// refreshed below.
    	if (tInfoVip !=null) {
    		showVip(tInfoVip);
		}
    }else{
    	hideVip();
    }
    initUserInfoView();
  }

  @Override
  public void onDestroy() {
	 super.onDestroy();
  }


  @Override
  protected void setListener() {
   // Ten views are routed to onClick. The avatar, nickname, VIP image and VIP time are not
   // clickable.
   my.setOnClickListener(this);
   setting.setOnClickListener(this);
   logoutBtn.setOnClickListener(this);
   recommond.setOnClickListener(this);
   collect.setOnClickListener(this);
   history.setOnClickListener(this);
   feedback.setOnClickListener(this);
   vip.setOnClickListener(this);  
   updateVip.setOnClickListener(this);
   myPoint.setOnClickListener(this);
  }

  @Override
  protected void processLogic() {
   
  }

    /**
     * 设置用户信息
     */
    private void initUserInfoView() {
        // With no user loaded, the name shows "--" and the default photo. Otherwise the photo URL
        // is handed to the image loader with this fragment as listener, so the onLoading callbacks
        // below decide what myImage finally shows.
        InfoUser tInfo = UserManager.mUser;
        if (tInfo == null) {
            myNickName.setText("--");
            myImage.setImageResource(R.drawable.my_img_photo_default);
        } else {
            myNickName.setText(tInfo.nickname);
            ImgLoader.getImageLoader().displayImage(tInfo.photo,myImage,this);
        }
    }


	/**
	 * On success only NewUserManager's login flag is cleared, because the rest of the sign-out
	 * already ran in onClick. On failure data is cast to String for the toast, so a non-String
	 * payload would throw. The toast is skipped once the fragment is detached.
	 */
	@Override
	public void logoutDataCallBack(Object data, boolean excute_status) {
		dialog.dismiss();
		if (excute_status) {	
			  NewUserManager.getManager().setLogin(false);
		}else{
			if (getActivity() != null)
				Toast.makeText(getActivity(), (String)data, Toast.LENGTH_LONG).show();
		}
	}


	@Override
	public void logoutFailedByNet(String err) {
		dialog.dismiss();
		if (getActivity() != null)
			Toast.makeText(getActivity(), err, Toast.LENGTH_LONG).show();
	}
	
	
	/**
	 * The dialog is not cancelable, so it stays up until one of the logout callbacks dismisses it.
	 */
	private void showDialog(){
		if (dialog==null) {
			 dialog = new ProgressDialog(getActivity());
		     dialog.setMessage("正在退出账户....");
		     dialog.setCancelable(false);
		}
		dialog.show();
	}


	@Override
	public void onLoadingCancelled(String arg0, View arg1) {
		// Cancelled, failed and started loads all fall back to the default photo.
		myImage.setImageResource(R.drawable.my_img_photo_default);
	}


	@Override
	public void onLoadingComplete(String arg0, View arg1, Bitmap loadedImage) {
		// A completed load can still report a null bitmap, which gets the default photo. A real
		// bitmap is cropped round before display.
		if (loadedImage==null) {
			myImage.setImageResource(R.drawable.my_img_photo_default);
		}else{
			Bitmap randBitmap = UtilManager.getInstance().mUtilPhone.toRoundBitmap(loadedImage);
            myImage.setImageBitmap(randBitmap);
		}
	}


	@Override
	public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
		myImage.setImageResource(R.drawable.my_img_photo_default);
	}


	@Override
	public void onLoadingStarted(String arg0, View arg1) {
		// Puts the placeholder in place while the photo loads, so an older image is not left
		// showing.
		myImage.setImageResource(R.drawable.my_img_photo_default);
	}

	/**
	 * vip == 0 hides the badge and any other value shows it, negatives included. onResume instead
	 * requires a level above zero, so a level of -1 is hidden on resume but shown by this event.
	 */
	public void onEvent(EventVipInfo pData) {
		ML.i("test", "NewMyUserFragment vip level:"+pData.data.vip);
		if(pData.data.vip == 0){
			hideVip();
		}else{
		   showVip(pData.data);
		}
	}
	
	private void hideVip(){
		vipImg.setVisibility(View.INVISIBLE);
   	    vipTime.setVisibility(View.INVISIBLE);
	}
	
	private void showVip(InfoUserVip pVipInfo){
		vipImg.setVisibility(View.VISIBLE);
   	    vipTime.setVisibility(View.VISIBLE);
   	    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
   	    // viptime is in seconds. The 1000l literal makes the product a long, so values above
   	    // 2,147,483 seconds do not overflow int; for example, 86400 becomes 86,400,000 ms. The
   	    // result is formatted in the device's default time zone.
   	    String time = format.format(new Date(pVipInfo.viptime*1000l));
   	    vipTime.setText("会员截止至：" + time);
	}
  
}
