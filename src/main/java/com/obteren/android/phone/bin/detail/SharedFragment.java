/*
 * Shows four share buttons, for Sina, Renren, WeChat circle and WeChat chat, and posts the current
 * movie through the Umeng social SDK. onAttach copies the title, body text and image URL from the
 * host activity's movie detail. onCreate builds the helper that reports scores, and initConfig
 * sets the default content and image on the shared controller. Each button passes a platform to
 * shared. The two WeChat paths first register a handler and replace the controller's share media.
 * When a post succeeds, a toast appears and a score for the stored uid is sent through
 * DetailUrlUtils.
 */
package com.obteren.android.phone.bin.detail;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.obteren.android.phone.R;
import com.obteren.android.phone.bin.detail.utils.DetailUrlUtils;
import com.obteren.android.phone.news.mine.fragment.NewBaseFragment;
import com.obteren.android.phone.news.view.MyToast;
import com.obteren.android.phone.share.info.InfoMovieDetail;
import com.obteren.android.phone.util.UtilManager;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

public class SharedFragment extends NewBaseFragment {
    InfoMovieDetail infoMovieDetail;
    /**
     * This text is copied from the host's detail in onAttach. Every platform uses it as the share
     * body.
     */
    String shareContent=null;
    String shareTitle=null;

    /**
     * This is the host activity, kept after the cast. directShare and the toasts need it as their
     * context.
     */
    DetailPlayerActivity activity;
    final public static String WX_APPID = "YOUR_WX_APPID";
    private DetailUrlUtils detailUrlUtils;
    private UMSocialService mController = null;
    String shareImg=null;
    /**
     * This URL is used as the Renren app web site and as the target link of both WeChat messages.
     */
    public final static String APP_URL="http://app.example/";

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws a ClassCastException if any other activity hosts this fragment. The
        // host's mInfoMovieDetial must already be non-null here, or the reads below throw.
        this.activity=(DetailPlayerActivity) activity;
        infoMovieDetail=((DetailPlayerActivity) activity).mInfoMovieDetial;
        shareContent=((DetailPlayerActivity) activity).mInfoMovieDetial.info;
        shareImg=((DetailPlayerActivity) activity).mInfoMovieDetial.imgurl;
        shareTitle=((DetailPlayerActivity) activity).mInfoMovieDetial.title;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This uses the activity stored in onAttach. The framework calls onAttach before onCreate,
        // so the field is set by then.
        detailUrlUtils=new DetailUrlUtils(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState, R.layout.shared_fragment);
    }

    @Override
    protected void initConfig() {
        // This sets the default text and image that Sina and Renren send. Each WeChat tap later
        // replaces the share media on this same controller.
        mController = UMServiceFactory.getUMSocialService("com.umeng.share");
        mController.setShareContent(shareContent);
        mController.setAppWebSite(SHARE_MEDIA.RENREN, APP_URL);
        mController.setShareMedia(new UMImage(getActivity(),
                    shareImg));

    }

    @Override
    protected void findViewById() {
        // The fragment itself is the listener for all four buttons, so every tap goes to onClick.
        rootView.findViewById(R.id.sinaSharedBtn).setOnClickListener(this);
        rootView.findViewById(R.id.renrenSharedBtn).setOnClickListener(this);
        rootView.findViewById(R.id.wxCircleSharedBtn).setOnClickListener(this);
        rootView.findViewById(R.id.wxSharedBtn).setOnClickListener(this);
    }

    @Override
    protected void setListener() {


    }

    @Override
    protected void processLogic() {


    }
    @Override
    public void onClick(View v) {
        // Any other view ID falls through without starting a share.
        switch (v.getId()) {
            case R.id.sinaSharedBtn:
                sinaShared();
                break;
            case R.id.renrenSharedBtn:
                renrenShared();
                break;
            case R.id.wxCircleSharedBtn:
                wxCircleShared();
                break;
            case R.id.wxSharedBtn:
                wxShared();
                break;
        }
    }
    private void sinaShared(){
        shared(SHARE_MEDIA.SINA);
    }
    private void renrenShared(){
        shared(SHARE_MEDIA.RENREN);
    }
    private void wxCircleShared(){
        // A new handler is built and added to the SDK on every tap. setToCircle(true) directs it
        // at the circle target instead of a single chat.
        UMWXHandler wxCircleHandler = new UMWXHandler(getActivity(),WX_APPID);
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();
        CircleShareContent circleMedia = new CircleShareContent();
        circleMedia.setShareContent(shareContent);
        circleMedia.setTitle(shareTitle);
        circleMedia.setShareImage(new UMImage(getActivity(),shareImg));
        circleMedia.setTargetUrl(APP_URL);
        // This replaces the controller's media, so the next directShare sends this content with
        // its title, image and link.
        mController.setShareMedia(circleMedia);
        shared(SHARE_MEDIA.WEIXIN_CIRCLE);
    }
    private void wxShared(){
        UMWXHandler wxHandler = new UMWXHandler(getActivity(),WX_APPID);
        wxHandler.addToSocialSDK();
        WeiXinShareContent weixinContent = new WeiXinShareContent();
        weixinContent.setShareContent(shareContent);
        weixinContent.setTitle(shareTitle);
        weixinContent.setTargetUrl(APP_URL);
        weixinContent.setShareImage(new UMImage(getActivity(),shareImg));
        // This works the same as the circle path, but without setToCircle, so the content goes to
        // a WeChat chat.
        mController.setShareMedia(weixinContent);
        shared(SHARE_MEDIA.WEIXIN);
    }


    private void shared(final SHARE_MEDIA media){
        // directShare posts straight to the given platform without a selection panel, and the
        // outcome arrives in onComplete.
        mController.directShare(activity, media, new SocializeListeners.SnsPostListener() {
            @Override
            public void onStart() {

            }


            @Override
            public void onComplete(SHARE_MEDIA platform, int eCode,
                                   SocializeEntity entity) {
                // 200 is the only code treated as success. Any other code, for example 40000,
                // shows the failure toast and sends no score.
                if (eCode == 200) {
                    MyToast.makeText(activity, "分享成功", Toast.LENGTH_SHORT);
                    // Both WeChat targets report a WeChat score. Sina and every other platform
                    // reach sendBlogScore, because both inner branches make the same call.
                    if (media == SHARE_MEDIA.WEIXIN||media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                        // The uid is read from shared preferences through UtilManager at the
                        // moment the share completes.
                        detailUrlUtils.sendWXScore(UtilManager.getInstance().mUtilSharedP.getUid());
                    }else {
                        if (media == SHARE_MEDIA.SINA) {
                            detailUrlUtils.sendBlogScore(UtilManager.getInstance().mUtilSharedP.getUid());
                        } else {
                            detailUrlUtils.sendBlogScore(UtilManager.getInstance().mUtilSharedP.getUid());
                        }
                    }
                } else {
                    MyToast.makeText(activity, "分享失败", Toast.LENGTH_SHORT);
                }
            }
        });

    }



}
