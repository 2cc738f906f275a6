/*
 * Exercises the comment tab of the player screen. PlayerScreenTest supplies the logout before each
 * test, the player teardown after it, login and the opening of screens. openComments opens episode
 * 2 of 孤城 from the home grid, selects the fourth play tab and draws a few frames so the pager
 * reaches it. Each call opens a new player screen, so the guest's screen and the logged-in one are
 * separate.
 */
package com.obteren.android.phone.bin.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obteren.android.phone.AppRun;
import com.obteren.android.phone.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The comments tab of the player screen: the list, posting, likes, and what is refused. */
@RunWith(RobolectricTestRunner.class)
public class CommentFragmentTest extends PlayerScreenTest {

	@Test
	public void listsPostsAndLikesCommentsAndRefusesEmptyOnesAndGuests() throws Exception {
		Activity tMain = AppRun.launch();
		View tGuestScreen = openComments(tMain);
		((EditText) tGuestScreen.findViewById(R.id.commentEt)).setText("游客的评论");
		tGuestScreen.findViewById(R.id.commentPublishBtn).performClick();
		// A guest's post is refused with a toast.
		assertEquals("您还未登陆，请先登录", ShadowToast.getTextOfLatestToast());

		login(tMain);
		View tRoot = openComments(tMain);
		List<String> tShown = AppRun.visibleText(tRoot);
		assertTrue(tShown.toString(), tShown.contains("暂无评论"));
		// Publishing with an empty field leaves the total reading 暂无评论, so nothing was added.
		tRoot.findViewById(R.id.commentPublishBtn).performClick();
		AppRun.settle();
		assertEquals("暂无评论", ((TextView) tRoot.findViewById(R.id.commentTotalCount)).getText().toString());

		((EditText) tRoot.findViewById(R.id.commentEt)).setText("城门之战拍得好");
		tRoot.findViewById(R.id.commentPublishBtn).performClick();
		assertTrue(AppRun.waitFor(() -> AppRun.visibleText(tRoot).contains("评论：1条")));
		tShown = AppRun.visibleText(tRoot);
		// The new comment appears with a like count of 0, and the input field is emptied after the
		// post.
		assertTrue(tShown.toString(), tShown.contains("城门之战拍得好") && tShown.contains("0"));
		assertEquals("", ((EditText) tRoot.findViewById(R.id.commentEt)).getText().toString());

		tRoot.findViewById(R.id.commentPraiseBtn).performClick();
		TextView tLikes = (TextView) tRoot.findViewById(R.id.commentItemPraiseCount);
		assertTrue(AppRun.waitFor(() -> "1".equals(tLikes.getText().toString())));
		assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());

		// Moving to the next episode shows the empty list again, so the list follows the episode.
		tRoot.findViewById(R.id.iv_video_next).performClick();
		assertTrue(AppRun.waitFor(() -> AppRun.visibleText(tRoot).contains("暂无评论")));
	}

	/** Opens episode 2 of a charged title and the player screen's comments tab. */
	private static View openComments(Activity pMain) throws Exception {
		Activity tPlayer = openPlayer(pMain, "孤城", "2").get();
		tPlayer.findViewById(R.id.play_tab_rdo_4).performClick();
		View tRoot = tPlayer.getWindow().getDecorView();
		// The frames let the pager scroll to the selected tab before its views are searched.
		drawFrames(tRoot);
		return tRoot;
	}
}
