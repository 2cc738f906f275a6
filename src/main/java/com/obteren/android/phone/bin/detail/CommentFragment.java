/*
 * Shows the comments for one episode of a movie, lets a logged-in user post a new one, and toggles
 * a like (zan) on any comment. Every network request goes through DetailUrlUtils, which reports
 * back through the three callback interfaces this fragment registers in onCreate. findViewById
 * reads the movie and episode from the arguments and starts the first load, and setEp reloads for
 * another episode. A successful post or like reloads the list with the same arguments.
 * CommentAdapter draws each row, loading avatars with FinalBitmap.
 */
package com.obteren.android.phone.bin.detail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.obteren.android.phone.R;
import com.obteren.android.phone.bin.detail.info.PlayComment;
import com.obteren.android.phone.bin.detail.utils.DetailUrlUtils;
import com.obteren.android.phone.news.mine.fragment.NewBaseFragment;
import com.obteren.android.phone.share.info.InfoMovieDetail;
import com.obteren.android.phone.util.UtilManager;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * 
 * 评论
 * 
 */
public class CommentFragment extends NewBaseFragment implements AdapterView.OnItemClickListener, DetailUrlUtils.CommentCallback, DetailUrlUtils.PublishCommentCallBack, DetailUrlUtils.ZanCallBack {

	private TextView totalComment;
	private TextView emptyTips;
	private EditText commentEt;
	private Button commentBtn;
	private ListView listView;
	private CommentAdapter adapter;

	/**
	 * Read from the "data" argument in findViewById and null until then, so setEp can only store
	 * the episode before that point.
	 */
	private InfoMovieDetail infoMovieDetail;

	/**
	 * Current episode, used by every load and post, and replaced by setEp.
	 */
	private int ep;

	/** 评论列表 */
	private List<PlayComment> list;

	/** 详情功能接口请求工具类 */
	private DetailUrlUtils detailUrlUtils;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created here rather than with the views because findViewById already calls getComment on
		// it, so the callbacks must be registered first.
		detailUrlUtils = new DetailUrlUtils(getActivity());
		detailUrlUtils.setCommentCallback(this);
		detailUrlUtils.setPublishCommentCallBack(this);
		detailUrlUtils.setZanCallBack(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return createView(inflater, container, savedInstanceState, R.layout.comment_fragment);
	}

	@Override
	public void onClick(View v) {
		// Only commentBtn uses this listener, so any click here is a publish. The cast requires
		// the host to be DetailPlayerActivity, whose isLogin field decides whether the post is
		// sent or a login hint is shown.
		if (((DetailPlayerActivity) getActivity()).isLogin) {
			publishComment();
		} else {
			Toast.makeText(getActivity(), "您还未登陆，请先登录", 1000).show();
		}
	}

	@Override
	protected void initConfig() {
	}

	@Override
	protected void findViewById() {
		totalComment = (TextView) rootView.findViewById(R.id.commentTotalCount);
		emptyTips = (TextView) rootView.findViewById(R.id.commentEmptyTips);
		commentEt = (EditText) rootView.findViewById(R.id.commentEt);
		commentBtn = (Button) rootView.findViewById(R.id.commentPublishBtn);
		listView = (ListView) rootView.findViewById(R.id.commentListView);

		// list is still null here, and the adapter turns that into an empty list, so the rows stay
		// empty until onSuccessComment delivers data.
		adapter = new CommentAdapter(getActivity(), list);
		listView.setAdapter(adapter);

		// Requires arguments holding a serializable InfoMovieDetail under "data". A missing "ep"
		// reads as 0 through Bundle.getInt.
		infoMovieDetail = (InfoMovieDetail) getArguments().getSerializable("data");
		ep = getArguments().getInt("ep");
		detailUrlUtils.getComment(ep, infoMovieDetail.mid, UtilManager.getInstance().mUtilSharedP.getUid(), 1);
	}

	/**
	 * The player moved to another episode (one-based): its comments are listed, and posted, from
	 * now on.
	 */
	public void setEp(int pEp) {
		// Writing the episode back into the arguments means a view rebuilt later through
		// findViewById loads this episode and not the one it started with.
		getArguments().putInt("ep", pEp);
		ep = pEp;
		// Before findViewById runs there is no movie id to query, and findViewById will load the
		// stored episode itself.
		if (infoMovieDetail != null) {
			detailUrlUtils.getComment(ep, infoMovieDetail.mid, UtilManager.getInstance().mUtilSharedP.getUid(), 1);
		}
	}

	@Override
	protected void setListener() {
		listView.setOnItemClickListener(this);
		commentBtn.setOnClickListener(this);
	}

	@Override
	protected void processLogic() {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override
	public void onSuccessComment(int num, int totalpage, int page, int perpage, List<PlayComment> comments) {
		// num is the total count. For example, 12 shows "评论：12条", while 0 or less shows the
		// no-comments text.
		if (num > 0) {
			totalComment.setText("评论：" + num + "条");
		} else {
			totalComment.setText("暂无评论");
		}
		// The list is replaced whole, not appended, and a null result becomes an empty list inside
		// the adapter.
		list = comments;
		adapter.updateAdapter(list);
	}

	@Override
	public void onFailedComment(String error) {
		// Only the header changes, so rows from an earlier load stay visible.
		totalComment.setText("暂无评论");
	}

	@Override
	public void onSuccessPublish(boolean publish) {
		// On success the input is cleared and the list reloaded so the new comment appears. On
		// false only a failure toast is shown and the text is kept.
		if (publish) {
			Toast.makeText(getActivity(), "评论成功", 1000).show();
			commentEt.setText("");
			detailUrlUtils.getComment(ep, infoMovieDetail.mid, UtilManager.getInstance().mUtilSharedP.getUid(), 1);
		} else {
			Toast.makeText(getActivity(), "评论失败", 1000).show();
		}
	}

	@Override
	public void onFailedPublish(String strMsg) {
		Toast.makeText(getActivity(), "评论失败", 1000).show();
	}

	/**
	 * 发表评论
	 */
	private void publishComment() {
		String comment = commentEt.getText().toString();
		// Empty text sends nothing and shows no message.
		if (!TextUtils.isEmpty(comment)) {
			detailUrlUtils.postCommentEdit(infoMovieDetail.mid, ep, comment, UtilManager.getInstance().mUtilSharedP.getUid());
		}
	}
	
	@Override
	public void onSuccessZan(int zanResult) {
		// zanResult 点赞结果：1 表示点赞操作；2 表示取消点赞操作
		if (zanResult == 1) {
			Toast.makeText(getActivity(), "点赞成功", 1000).show();
		} else if (zanResult == 2) {
			Toast.makeText(getActivity(), "已取消点赞", 1000).show();
		}
		// 点赞完毕刷新一次列表
		detailUrlUtils.getComment(ep, infoMovieDetail.mid, UtilManager.getInstance().mUtilSharedP.getUid(), 1);
	}

	@Override
	public void onFailedZan(String error) {
		Toast.makeText(getActivity(), "点赞失败:" + error, 1000).show();
	}

	/**
	 * Keeps its own reference to the row list. setData puts an empty list in place of null, so
	 * getCount and getItem never see null.
	 */
	public class CommentAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		private List<PlayComment> list;
		FinalBitmap finalBitmap;
		Bitmap bm;

		public CommentAdapter(Context context, List<PlayComment> list) {
			inflater = LayoutInflater.from(context);
			setData(list);
			finalBitmap = FinalBitmap.create(context);
			// The default avatar is decoded once per adapter and serves as both the loading and
			// the error image for FinalBitmap.
			bm = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.my_img_photo_default);
		}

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

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row ids are just positions.
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.comment_list_item, null);
				viewHolder = new ViewHolder();

				viewHolder.icon = (ImageView) convertView.findViewById(R.id.commentItemIcon);
				viewHolder.user = (TextView) convertView.findViewById(R.id.commentItemUser);
				viewHolder.content = (TextView) convertView.findViewById(R.id.commentItemContent);
				viewHolder.time = (TextView) convertView.findViewById(R.id.commentItemTime);
				viewHolder.praise = (TextView) convertView.findViewById(R.id.commentItemPraiseCount);
				viewHolder.praiseBtn = (Button) convertView.findViewById(R.id.commentPraiseBtn);

				// The holder is stored in the tag so a recycled row skips the findViewById
				// lookups.
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			PlayComment comment = list.get(position);
			viewHolder.user.setText(comment.getNickname());
			viewHolder.time.setText("" + comment.getTime());
			viewHolder.content.setText(comment.getComment());
			viewHolder.praise.setText("" + comment.getZan());

			// A new listener is set on every bind. It reads the comment id from the adapter's list
			// at click time, and the result comes back through onSuccessZan, which reloads the
			// list.
			viewHolder.praiseBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					detailUrlUtils.getZan(UtilManager.getInstance().mUtilSharedP.getUid(), list.get(position).getId());
				}
			});

			String imgUrl = comment.getPhoto();
			// With an empty or null photo URL, the default drawable is set directly instead of
			// going through FinalBitmap.
			if (!TextUtils.isEmpty(imgUrl)) {
				finalBitmap.display(viewHolder.icon, imgUrl, bm, bm);
			} else {
				viewHolder.icon.setImageResource(R.drawable.my_img_photo_default);
			}
			// 1 shows the liked icon and 2 the not-liked icon. Any other value leaves the button
			// background as it already was.
			if (comment.getIfzan() == 1) {
				viewHolder.praiseBtn.setBackgroundResource(R.drawable.already_zan_icon);
			} else if (comment.getIfzan() == 2) {
				viewHolder.praiseBtn.setBackgroundResource(R.drawable.no_zan_icon);
			}
			return convertView;
		}

		class ViewHolder {
			ImageView icon;
			TextView user;
			TextView content;
			TextView time;
			TextView praise;
			Button praiseBtn;
		}

	}

}
