/*
 * Shows the comments for one video in a list and lets a logged-in user post a comment or toggle a
 * like on a comment. A DetailZanData created in onCreate sends the requests and reports results
 * through the three callback interfaces this fragment implements. A successful publish or like
 * fetches page 1 again, and that result replaces the adapter's list. setData or loadData starts
 * the first fetch once a DetMvInfo is known. initFg wires the adapter and the button listeners,
 * and the activity is pushed onto a stack in onCreate and removed in onDestroy.
 */
package com.obteren.android.phone.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.obteren.android.phone.R;
import com.obteren.android.phone.data.DetailZanData;
import com.obteren.android.phone.data.MyLoginData;
import com.obteren.android.phone.launcher.BsFragment;
import com.obteren.android.phone.manager.UtilsManager;
import com.obteren.android.phone.obj.DetMvInfo;
import com.obteren.android.phone.obj.PlayComment;
import com.obteren.android.phone.tool.ImageLoderInit;
import com.obteren.android.phone.tool.ToastUtils;
import com.obteren.android.phone.view.RoundImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ResourceAsColor") 
public class ComtFg extends BsFragment implements AdapterView.OnItemClickListener,
        DetailZanData.CommentCallback, DetailZanData.PublishCommentCallBack,
        DetailZanData.ZanCallBack, View.OnClickListener,
        View.OnTouchListener {

    @InjectView(R.id.commentListView)
    ListView listView;
    @InjectView(R.id.commentPublishBtn)
    Button commentBtn;
    /**总评论数*/
    @InjectView(R.id.commentTotalCount)
    TextView totalComment;
    @InjectView(R.id.commentEmptyTips)
    TextView emptyTips;
    @InjectView(R.id.commentEt)
    EditText commentEt;

    private List<PlayComment> list;
    private CommentAdapter adapter;

    private DetMvInfo detMvInfo;
    private int ep;
    private int mCurrentIndex = 1;

    private DetailZanData detailUrlUtils;

    /**
     * Page name passed to MobclickAgent in onResume and onPause so the two calls pair up.
     */
    private static final String mPage = "ComtFg";

    /**
     * The helper and its callbacks are set up here, before any view exists, because fillView skips
     * the request when detailUrlUtils is still null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UtilsManager.getInstance().mUtilActivity.pushActivityToStack(activity);
        detailUrlUtils = new DetailZanData(activity);
        detailUrlUtils.setCommentCallback(this);
        detailUrlUtils.setPublishCommentCallBack(this);
        detailUrlUtils.setZanCallBack(this);
    }
    

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return super.onCreateView(R.layout.comment_fg, inflater, container,
                savedInstanceState);
    }

    /**
     * Only commentBtn has this listener. When logged out, the user gets a toast and nothing is
     * sent. Otherwise the keyboard is hidden before the text is read and posted.
     */
    @Override
    public void onClick(View v) {
        if (!MyLoginData.isLogin()) {
            showToast("您还未登录，请先登录");
        }else{
        	hideInputManager();
            publishComment();
        }

    }

    /**
     * Uses the edit text's window token, so it does nothing if the view is not bound.
     */
    private void hideInputManager() {
        if (commentEt != null) {
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(commentEt.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * A null info is ignored and the previously set video is kept. A non-null one is stored and
     * page 1 is requested at once.
     */
    public void setData(DetMvInfo pDetInfo,Object pVideoFragment,int pCurrentIndex) {
        if (pDetInfo != null) {
            detMvInfo = pDetInfo;
            mCurrentIndex = pCurrentIndex;
            fillView();
        }
    }

    /**
     * Always asks for page 1. Callers must have set detMvInfo, because its mid is read without a
     * null check.
     */
    private void fillView(){
        if (detailUrlUtils != null) {
        	detailUrlUtils.getComment(ep, detMvInfo.mid, 1);
        }
    }
    
    /**
     * list may still be null here; CommentAdapter swaps null for an empty list, so the first
     * getCount returns 0. onSuccessComment depends on the adapter created here.
     */
    @Override
    protected void initFg() {
        adapter = new CommentAdapter(activity, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        commentBtn.setOnClickListener(this);
        // The touch listener only recolours the button; onTouch returns false, so the click still
        // reaches onClick.
        commentBtn.setOnTouchListener(this);
        
        ImageLoderInit loader = new ImageLoderInit(activity);
		loader.initImageloader();
    }

    /**
     * Fetches again only when setData already supplied a video.
     */
    @Override
    protected void loadData() {
        if (detMvInfo != null) {
            fillView();
        }
    }

    /**
     * Gives the publish button a pressed colour on down and restores orange on up or cancel.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            switch (view.getId()) {
            case R.id.commentPublishBtn:
            	commentBtn.setTextColor(getResources().getColor(R.color.comment_send_color));
                break;
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
        	switch (view.getId()) {
            case R.id.commentPublishBtn:
            	commentBtn.setTextColor(getResources().getColor(R.color.orange));
                break;
            }
            break;
        }
        // Returning false leaves the event unconsumed, so the button's normal click handling still
        // runs.
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {

    }

    /**
     * num drives the header, for example 12 gives the count text with 12, while 0 or less shows
     * the no-comments text. The new list replaces the old one rather than appending to it.
     */
    @Override
    public void onSuccessComment(int num, int totalpage, int page, int perpage,
            List<PlayComment> comments) {
        if(num > 0){
            totalComment.setText("评论："+num+"条");
        }else{
        	totalComment.setText("暂无评论");
        }
        list = comments;
        adapter.updateAdapter(list);
    }

    /**
     * Only the header changes; the list keeps whatever it last showed.
     */
    @Override
    public void onFailedComment(String error) {
        
        totalComment.setText("暂无评论");
    }

    /**
     * A false result is treated the same as a failed request. On success the input is cleared and
     * page 1 is reloaded so the new comment appears.
     */
    @Override
    public void onSuccessPublish(boolean publish) {
        if (publish) {
            ToastUtils.show(activity, "评论成功", Toast.LENGTH_LONG);
            commentEt.setText("");
            detailUrlUtils.getComment(ep, detMvInfo.mid, 1);
        } else {
            ToastUtils.show(activity, "评论失败", Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onFailedPublish(String strMsg) {
        ToastUtils.show(activity, "评论失败", Toast.LENGTH_LONG);

    }

    /**
     * Empty text or no video sends nothing and shows no message.
     */
    private void publishComment() {
        String text = commentEt.getText().toString();
        if (!TextUtils.isEmpty(text) && detMvInfo != null) {
            detailUrlUtils.postCommentEdit(detMvInfo.mid, ep, text);
        }
    }
    /**
     * Result 1 shows the liked toast and 2 shows the like-removed toast; any other value shows
     * nothing. In every case page 1 is reloaded so the counts and icons refresh, which needs
     * detMvInfo to be set.
     */
    @Override
    public void onSuccessZan(int zanResult) {
        
        if (zanResult == 1) {
            ToastUtils.show(activity, "点赞成功", Toast.LENGTH_LONG);
        } else if (zanResult == 2) {
            ToastUtils.show(activity, "已取消点赞", Toast.LENGTH_SHORT);
        }
        detailUrlUtils.getComment(ep, detMvInfo.mid, 1);
    }

    @Override
    public void onFailedZan(String error) {
        ToastUtils.show(activity, "点赞失败:" + error, Toast.LENGTH_SHORT);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Renders PlayComment rows. The ViewHolder cached in each row's tag saves repeated
     * findViewById calls when rows are recycled.
     */
    public class CommentAdapter extends BaseAdapter {
        class ViewHolder {
            RoundImageView icon;
            TextView user;
            TextView content;
            TextView time;
            TextView praise;
            Button praiseBtn;
        }

        private LayoutInflater inflater;
        private List<PlayComment> list;

        public CommentAdapter(Context context, List<PlayComment> list) {
            inflater = LayoutInflater.from(context);
            setData(list);
        }

        /**
         * A null list becomes an empty one, so getCount and getView never see null. A non-null
         * list is stored by reference, not copied.
         */
        private void setData(List<PlayComment> list) {
            if (list == null) {
                this.list = new ArrayList<PlayComment>();
            } else {
                this.list = list;
            }
        }

        public void updateAdapter(List<PlayComment> list) {
            setData(list);
            notifyDataSetChanged();
        }

        public int getCount() {
            return list.size();
        }

        public Object getItem(int position) {
            return list.get(position);
        }

        /**
         * The row position doubles as the id.
         */
        public long getItemId(int position) {
            return position;
        }

        /**
         * convertView is reused when the list recycles a row, and its tag holds that row's
         * ViewHolder. Every field is rewritten below so no data from the previous row remains.
         */
        public View getView(final int position, View convertView,
                ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.comment_list_item,
                        null);
                holder = new ViewHolder();
                holder.icon = (RoundImageView) convertView
                        .findViewById(R.id.commentItemIcon);
                holder.user = (TextView) convertView
                        .findViewById(R.id.commentItemUser);
                holder.content = (TextView) convertView
                        .findViewById(R.id.commentItemContent);
                holder.time = (TextView) convertView
                        .findViewById(R.id.commentItemTime);
                holder.praise = (TextView) convertView
                        .findViewById(R.id.commentItemPraiseCount);
                holder.praiseBtn = (Button) convertView
                        .findViewById(R.id.commentPraiseBtn);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            PlayComment comment = list.get(position);
            // A null nickname shows the anonymous label instead.
            if (comment.getNickname() != null) {
                holder.user.setText(comment.getNickname());
            } else {
                holder.user.setText("匿名");
            }
            holder.time.setText(comment.getTime() + "");
            holder.content.setText(comment.getComment());
            holder.praise.setText(comment.getZan() + "");
            // A new listener is set on each bind, so a recycled row sends the like request for the
            // comment at its current position.
            holder.praiseBtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    detailUrlUtils.getZan(list.get(position).getId());
                }
            });
            // With a photo URL the icon is made round and loaded without memory or disk caching,
            // falling back to the default drawable. Without one, a non-round local placeholder is
            // set. Both branches set the image, so a recycled row never keeps an old picture.
            String imgUrl = comment.getPhoto();
            if (!TextUtils.isEmpty(imgUrl)) {
                DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(false).cacheOnDisc(false)
				.showImageOnFail(R.drawable.my_img_photo_default)
				.showImageForEmptyUri(R.drawable.my_img_photo_default)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
                holder.icon.setUserRound(true);
                ImageLoader.getInstance().displayImage(imgUrl,holder.icon,options);
            }else{
            	holder.icon.setUserRound(false);
            	holder.icon.setImageResource(R.drawable.my_img_photo_comment);
            }
            
            // ifzan 1 selects the liked icon and 2 the not-liked icon. Any other value leaves the
            // background the recycled row already had.
            if (comment.getIfzan() == 1) {
                holder.praiseBtn
                        .setBackgroundResource(R.drawable.already_zan_icon);
            } else if (comment.getIfzan() == 2) {
                holder.praiseBtn.setBackgroundResource(R.drawable.no_zan_icon);
            }

            return convertView;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Removes the activity that onCreate pushed onto the stack.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        UtilsManager.getInstance().mUtilActivity.removeActivityFromStack(activity);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPage);
        MobclickAgent.onPause(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPage);
        MobclickAgent.onResume(activity);
    }

}
