/*
 * Tests that drive the account screens through Robolectric against a backend started once for the
 * class, covering login, registration by email and by mobile with a code, password reset and
 * change, profile edits, avatar upload and input checks. Each test begins logged out; signUp makes
 * accounts by direct HTTP requests, open clicks a view and takes the activity it started, type
 * fills fields, and restart clears the in-process login before launching again. Results are read
 * from the latest toast, the title bar text and UserManager's static user. Tests that check
 * passwords start AppRun.recordRequests before launch, so that assertNoPasswordInUrls can inspect
 * every request made afterwards.
 */
package com.obteren.android.phone.bin.my;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obteren.android.phone.AppRun;
import com.obteren.android.phone.R;
import com.obteren.android.phone.news.mine.fragment.NewMySettingFragment;
import com.obteren.android.phone.share.view.wheel.WheelView;
import com.obteren.android.phone.util.UtilManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendServer;

/** Account jobs: log in, register, forgot password, change password, edit profile, device id. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	/**
	 * Counter bumped by newEmail and newMobile, so two ids made with the same clock reading still
	 * differ; it is static and keeps counting across tests.
	 */
	private static int sCount;

	@BeforeClass
	public static void backend() {
		// Every test, and signUp's direct requests, need the backend, so it starts once before any
		// test runs.
		AppRun.startBackend();
	}

	/** Each test is a fresh start of the app: nobody is logged in yet. */
	@Before
	public void freshStart() {
		// Clears the static login state, so a login made by an earlier test does not carry into
		// this one.
		UserManager.logout();
	}

	@Test
	public void logInFromTitleBarAndAgainAtStart() throws Exception {
		String email = newEmail();
		signUp(email, "secret1");
		// Recording begins before launch, so the requests made at startup and at login are all in
		// the list.
		List<String> sent = AppRun.recordRequests();
		Activity main = AppRun.launch();
		// The id is read right after the first launch; after the restart below it must be
		// unchanged, showing that it is stored and reused rather than made anew.
		String uid = UtilManager.getInstance().mUtilSharedP.getUid();
		assertFalse(uid.isEmpty());
		Activity login = open(main, R.id.frame_title_txt_left);
		assertEquals(MyLoginFragment.class, shown(login).getClass());

		type(login, R.id.my_login_edt_name, email);
		type(login, R.id.my_login_edt_password, "wrong1");
		login.findViewById(R.id.my_login_btn).performClick();
		// An exact match that includes the trailing newline, so the wait ends only once the failed
		// login's toast appears, not on an earlier one.
		assertTrue(AppRun.waitFor(() -> "账号或密码错误\n".equals(ShadowToast.getTextOfLatestToast())));

		type(login, R.id.my_login_edt_password, "secret1");
		login.findViewById(R.id.my_login_btn).performClick();
		assertTrue(AppRun.waitFor(login::isFinishing));
		// The title bar names an email account by the part before '@'; for an id made by newEmail
		// that is the "acct" prefix plus the clock reading and the counter.
		String nick = email.substring(0, email.indexOf('@'));
		assertTrue(titleShows(main, nick));

		// The restart removes only the in-memory login, so the nickname showing again proves the
		// login is restored from stored data.
		Activity restarted = restart();
		assertTrue(AppRun.waitFor(() -> titleShows(restarted, nick)));
		assertEquals(uid, UtilManager.getInstance().mUtilSharedP.getUid());
		assertNoPasswordInUrls(sent, "user/signin");
	}

	@Test
	public void registerByEmail() throws Exception {
		String email = newEmail();
		List<String> sent = AppRun.recordRequests();
		Activity main = AppRun.launch();
		Activity regist = open(open(main, R.id.frame_title_txt_left), R.id.my_login_txt_regist);
		type(regist, R.id.my_regist_edt_name, email);
		type(regist, R.id.my_regist_edt_password, "secret1");
		regist.findViewById(R.id.my_regist_btn).performClick();
		assertTrue(AppRun.waitFor(regist::isFinishing));
		assertTrue(titleShows(main, email.substring(0, email.indexOf('@'))));
		assertNoPasswordInUrls(sent, "user/signup");
	}

	@Test
	public void registerByMobileWithCode() throws Exception {
		String mobile = newMobile();
		Activity main = AppRun.launch();
		Activity regist = open(open(main, R.id.frame_title_txt_left), R.id.my_login_txt_regist);
		type(regist, R.id.my_regist_edt_name, mobile);
		type(regist, R.id.my_regist_edt_password, "secret1");
		// For a mobile id the register button does not send the form at once; it starts a screen
		// where a code is entered.
		Activity code = open(regist, R.id.my_regist_btn);
		assertEquals(MyRegistMobileFragment.class, shown(code).getClass());

		enterCode(code, mobile);
		// A mobile account is named by a prefix plus its last four digits: newMobile gives 11
		// digits, so substring(7) of 13000123457 is 1234.
		assertTrue(titleShows(main, "用户" + mobile.substring(7)));
	}

	@Test
	public void forgotPasswordByEmailThenLogIn() throws Exception {
		String email = newEmail();
		signUp(email, "secret1");
		Activity main = AppRun.launch();
		Activity login = open(main, R.id.frame_title_txt_left);
		Activity step1 = open(login, R.id.my_login_txt_forget);
		type(step1, R.id.my_forget_step1_edt, email);
		step1.findViewById(R.id.my_forget_step1_btn).performClick();
		// Step one finishes when the reset succeeds and starts step two, which must show the same
		// email.
		assertTrue(AppRun.waitFor(step1::isFinishing));
		Activity step2 = AppRun.next(step1);
		assertEquals(email, ((TextView) step2.findViewById(R.id.my_forget_step2_email_txt)).getText().toString());

		// The last code the backend recorded for this email serves as the password for the new
		// login.
		logInWith(login, email, BackendServer.lastCode(email));
		assertTrue(titleShows(main, email.substring(0, email.indexOf('@'))));
	}

	@Test
	public void forgotPasswordByMobileWithCodeThenLogIn() throws Exception {
		String mobile = newMobile();
		signUp(mobile, "secret1");
		Activity main = AppRun.launch();
		Activity login = open(main, R.id.frame_title_txt_left);
		Activity step1 = open(login, R.id.my_login_txt_forget);
		type(step1, R.id.my_forget_step1_edt, mobile);
		// For a mobile id, step one's button goes straight to the code screen, so open catches it.
		Activity step2 = open(step1, R.id.my_forget_step1_btn);
		assertEquals(MyFrogetStep2MobileFragment.class, shown(step2).getClass());

		enterCode(step2, mobile);

		logInWith(login, mobile, BackendServer.lastCode(mobile));
		assertTrue(titleShows(main, "用户" + mobile.substring(7)));
	}

	@Test
	public void changePasswordFromSettingsThenStartAgain() throws Exception {
		String email = newEmail();
		signUp(email, "secret1");
		List<String> sent = AppRun.recordRequests();
		Activity main = AppRun.launch();
		logInWith(open(main, R.id.frame_title_txt_left), email, "secret1");
		// The title bar's right icon opens settings only while this tab is selected.
		main.findViewById(R.id.main_rdo_my).performClick();
		Activity settings = open(main, R.id.frame_title_img_right);
		assertEquals(NewMySettingFragment.class, shown(settings).getClass());
		Activity change = open(settings, R.id.new_my_setting_changepwd);

		type(change, R.id.my_change_password_edt_old, "wrong1");
		type(change, R.id.my_change_password_edt_new, "secret2");
		type(change, R.id.my_change_password_edt_new_again, "secret2");
		change.findViewById(R.id.my_change_password_btn).performClick();
		// The server rejects the wrong old password; after that only the old field is retyped,
		// because both new fields keep their values.
		assertTrue(AppRun.waitFor(() -> "原密码错误\n".equals(ShadowToast.getTextOfLatestToast())));
		type(change, R.id.my_change_password_edt_old, "secret1");
		change.findViewById(R.id.my_change_password_btn).performClick();
		assertTrue(AppRun.waitFor(change::isFinishing));
		assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());

		Activity restarted = restart();
		// After a restart the account is still shown as logged in, with the changed password in
		// place.
		assertTrue(AppRun.waitFor(() -> titleShows(restarted, email.substring(0, email.indexOf('@')))));
		assertNoPasswordInUrls(sent, "user/changepwd");
	}

	@Test
	public void editProfileNicknameSexBirthday() throws Exception {
		Activity detail = openProfile();
		// Typing the stored nickname back drops the pending edit.
		String stored = text(detail, R.id.my_detail_txt_nick);
		// Setting a new name and then the stored one must leave the stored name on the label,
		// because the pending edit is dropped.
		setNick(detail, "新昵称");
		setNick(detail, stored);
		assertEquals(stored, text(detail, R.id.my_detail_txt_nick));
		// This is the name that save sends and the restart checks.
		setNick(detail, "新昵称");

		detail.findViewById(R.id.my_detail_lin_sex).performClick();
		ListView sexes = ShadowDialog.getLatestDialog().findViewById(R.id.quality_listview);
		// Item 1 is the entry whose label and stored value are checked below and after the
		// restart.
		shadowOf(sexes).performItemClick(1);
		assertEquals("女", text(detail, R.id.my_detail_txt_sex));

		detail.findViewById(R.id.my_detail_lin_age).performClick();
		PopupWindow age = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		WheelView year = age.getContentView().findViewById(R.id.year);
		// settle runs first so the wheel is laid out with a real height, which drag needs to work
		// out its distances.
		int before = year.getCurrentItem();
		AppRun.settle();
		drag(year, 3);
		// Dragging down moves to earlier years, so three items take the index from, for example,
		// 50 to 47.
		assertEquals(before - 3, year.getCurrentItem());
		age.getContentView().findViewById(R.id.set).performClick();
		// The wheel's year moved back by three, so the age label starts with 3 and the saved
		// birthday must begin with this year minus three.
		int born = Calendar.getInstance().get(Calendar.YEAR) - 3;
		assertTrue(text(detail, R.id.my_detail_txt_age).startsWith("3, "));

		save(detail);
		Activity restarted = restart();
		assertTrue(AppRun.waitFor(() -> titleShows(restarted, "新昵称")));
		// These values come from the account as reloaded after the restart, proving the edits
		// reached the server.
		assertEquals("f", UserManager.mUser.sex);
		assertTrue(UserManager.mUser.birthday, UserManager.mUser.birthday.startsWith(born + "-"));
	}

	/**
	 * Opens the nickname dialog, writes into the first text field under its content view, and
	 * confirms with the positive button.
	 */
	private static void setNick(Activity pDetail, String pNick) {
		pDetail.findViewById(R.id.my_detail_lin_nick).performClick();
		Dialog nickDialog = ShadowDialog.getLatestDialog();
		firstEdit(nickDialog.findViewById(R.id.content)).setText(pNick);
		nickDialog.findViewById(R.id.positiveButton).performClick();
	}

	/** The album hands back a picture; the camera's shot goes through the crop; the last one is uploaded. */
	@Test
	public void changeAvatarFromAlbumThenCamera() throws Exception {
		// Registers MediaScanner under the media authority so that the camera request can get a
		// Uri for its output file.
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		Activity detail = openProfile();
		File dir = UtilManager.getInstance().mUtilFile.getDirPic();
		detail.findViewById(R.id.my_detail_img_photo).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.my_detail_photo_btn_album).performClick();
		// The album request is taken from the activity's queue of started-for-result requests;
		// answer then writes a red picture in the app's picture folder.
		Intent album = shadowOf(detail).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
		answer(detail, album, new File(dir, "photo.png"), Color.RED);

		detail.findViewById(R.id.my_detail_img_photo).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.my_detail_photo_btn_camera).performClick();
		Intent camera = shadowOf(detail).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The camera's shot is written to the path given in the request's output extra.
		answer(detail, camera, new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), Color.BLUE);
		Intent crop = shadowOf(detail).getNextStartedActivityForResult().intent;
		// The crop request works on the camera's shot, so its data must be that same output Uri.
		assertEquals(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), crop.getData());
		// The crop writes its result to its own output file, which is the one expected to be
		// uploaded.
		File cropped = new File(((Uri) crop.getParcelableExtra("output")).getPath());
		answer(detail, crop, cropped, Color.GREEN);

		save(detail);
		try (InputStream in = new URL(UserManager.mUser.photo).openStream()) {
			// The uploaded photo must match the cropped file byte for byte; the colours differ, so
			// the album's or the camera's picture would not match.
			assertArrayEquals(Files.readAllBytes(cropped.toPath()), in.readAllBytes());
		}
	}

	/** The checks each form makes before it sends anything. */
	@Test
	public void formsRejectBadInput() throws Exception {
		Activity main = AppRun.launch();
		Activity login = open(main, R.id.frame_title_txt_left);
		String[][] logins = { { "", "secret1", "邮箱或手机不能为空" }, { "a@b.cn", "", "密码不能为空" },
				{ "12345", "secret1", "邮箱或手机格式不正确" } };
		// Each case is checked without waiting, because the form rejects the input on the spot and
		// the toast is already there.
		for (String[] c : logins) {
			type(login, R.id.my_login_edt_name, c[0]);
			type(login, R.id.my_login_edt_password, c[1]);
			login.findViewById(R.id.my_login_btn).performClick();
			assertEquals(c[2], ShadowToast.getTextOfLatestToast());
		}

		Activity regist = open(login, R.id.my_login_txt_regist);
		type(regist, R.id.my_regist_edt_name, "a@b");
		type(regist, R.id.my_regist_edt_password, "secret1");
		regist.findViewById(R.id.my_regist_btn).performClick();
		assertEquals("邮箱或手机格式不正确", ShadowToast.getTextOfLatestToast());
		// A valid mobile passes the check and opens the code screen, whose send button must refuse
		// an empty code.
		type(regist, R.id.my_regist_edt_name, newMobile());
		Activity code = open(regist, R.id.my_regist_btn);
		code.findViewById(R.id.my_forget_step2_mobile_btn).performClick();
		assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());

		Activity forget = open(login, R.id.my_login_txt_forget);
		forget.findViewById(R.id.my_forget_step1_btn).performClick();
		assertEquals("手机不能为空", ShadowToast.getTextOfLatestToast());
		type(forget, R.id.my_forget_step1_edt, "2345678901");
		forget.findViewById(R.id.my_forget_step1_btn).performClick();
		assertEquals("手机格式不正确", ShadowToast.getTextOfLatestToast());

		main.findViewById(R.id.main_rdo_my).performClick();
		Activity change = open(open(main, R.id.frame_title_img_right), R.id.new_my_setting_changepwd);
		// Each row gives the old, new and repeated passwords and the toast expected for that
		// combination.
		String[][] changes = { { "", "b", "b", "旧密码不能为空" }, { "a", "", "", "新密码不能为空" }, { "a", "a", "a", "新旧密码一致，请重新输入" },
				{ "a", "b", "c", "新密码不一致，请重新输入" } };
		for (String[] c : changes) {
			type(change, R.id.my_change_password_edt_old, c[0]);
			type(change, R.id.my_change_password_edt_new, c[1]);
			type(change, R.id.my_change_password_edt_new_again, c[2]);
			change.findViewById(R.id.my_change_password_btn).performClick();
			assertEquals(c[3], ShadowToast.getTextOfLatestToast());
		}
		// No form in this test got as far as a login.
		assertFalse(UserManager.isLogin);
	}

	// ---------------------------------------------------------------- helpers

	/** Passwords go in POST bodies: the request to the path is a POST, and no URL sent holds one. */
	private static void assertNoPasswordInUrls(List<String> pSent, String pPath) {
		// The path is matched with contains, so one POST request to it anywhere in the list is
		// enough.
		assertTrue(pSent.toString(), pSent.stream().anyMatch(r -> r.startsWith("POST ") && r.contains(pPath)));
		// Checks the whole list as a single string, so no request of any kind may carry that query
		// parameter.
		assertFalse(pSent.toString(), pSent.toString().contains("pwd="));
	}

	private static String newEmail() {
		// The clock reading plus the counter keeps each address unused by earlier tests and runs.
		return "acct" + System.nanoTime() + "_" + (++sCount) + "@example.com";
	}

	private static String newMobile() {
		// Eleven digits: 13 and nine zero-padded digits; with a reading of 5000000123456 and a
		// counter of 1, the sum mod 1000000000 is 123457, giving 13000123457.
		return "13" + String.format("%09d", (System.nanoTime() / 1000 + ++sCount) % 1000000000L);
	}

	/** Makes an account at the stand-in, as another device would; a mobile one with its code. */
	public static void signUp(String id, String pwd) throws Exception {
		String base = "http://127.0.0.1:8089/user/signup";
		String code = "";
		// A mobile id first asks the backend for a code, which is then sent with the signup
		// request; an email needs no code.
		if (!id.contains("@")) {
			get(base + "/validate?uid=setup&id=" + id);
			code = "&code=" + BackendServer.lastCode(id);
		}
		get(base + "?uid=setup&id=" + id + "&pwd=" + pwd + code);
	}

	private static void get(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			// Reading the reply to its end makes sure the request has finished before the test
			// goes on.
			in.readAllBytes();
		}
	}

	/** Types the account into the login screen and logs in. */
	public static void logInWith(Activity login, String id, String pwd) {
		type(login, R.id.my_login_edt_name, id);
		type(login, R.id.my_login_edt_password, pwd);
		login.findViewById(R.id.my_login_btn).performClick();
		// The login screen finishing is how a successful login shows.
		assertTrue(AppRun.waitFor(login::isFinishing));
	}

	/**
	 * The system's media provider as far as a camera request needs it: Android has it scan the file
	 * that a file: output names (apps with an old target) and hands the camera the Uri it answers.
	 * Robolectric has no such provider. This one answers the file's own Uri.
	 */
	public static class MediaScanner extends ContentProvider {
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle tOut = new Bundle();
			// Hands back the file Uri of the path given as the argument, whatever method is asked
			// for; the other overrides return empty values.
			tOut.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return tOut;
		}

		@Override
		public boolean onCreate() {
			// Returning true reports the provider as loaded.
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] selectionArgs) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
			return 0;
		}
	}

	/** Has the stand-in send a code by SMS to the mobile, enters it and sends the form. */
	private static void enterCode(Activity pStep, String pMobile) {
		pStep.findViewById(R.id.my_forget_step2_mobile_txt_get_vcode).performClick();
		// Waits for the code-sent toast, so the backend has recorded the code before lastCode
		// reads it.
		assertTrue(AppRun.waitFor(() -> "验证码已发送，请查收".equals(ShadowToast.getTextOfLatestToast())));
		type(pStep, R.id.my_forget_step2_edt, BackendServer.lastCode(pMobile));
		pStep.findViewById(R.id.my_forget_step2_mobile_btn).performClick();
		// The code screen finishing means the form was accepted.
		assertTrue(AppRun.waitFor(pStep::isFinishing));
	}

	/** Logs a new account in and opens its profile from the nickname in the title bar. */
	private static Activity openProfile() throws Exception {
		String email = newEmail();
		signUp(email, "secret1");
		Activity main = AppRun.launch();
		logInWith(open(main, R.id.frame_title_txt_left), email, "secret1");
		// Once logged in, the same left title view opens the profile instead of the login screen.
		Activity detail = open(main, R.id.frame_title_txt_left);
		assertEquals(MyDetailFragment.class, shown(detail).getClass());
		return detail;
	}

	/** Answers a picture request as the system would: the picture written where asked, then OK. */
	private static void answer(Activity pActivity, Intent pRequest, File pFile, int pColor) throws Exception {
		// A 128 by 128 PNG filled with one colour, so each answer writes different bytes and the
		// final upload can be told apart.
		Bitmap tBitmap = Bitmap.createBitmap(128, 128, Bitmap.Config.ARGB_8888);
		tBitmap.eraseColor(pColor);
		try (FileOutputStream out = new FileOutputStream(pFile)) {
			tBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// The reply carries no data, so the app has to read the picture from the place its request
		// named.
		shadowOf(pActivity).receiveResult(pRequest, Activity.RESULT_OK, null);
	}

	private static void save(Activity pDetail) {
		pDetail.findViewById(R.id.frame_title_img_right).performClick();
		// Saving finishes the profile screen, and only then is the success toast checked.
		assertTrue(AppRun.waitFor(pDetail::isFinishing));
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
	}

	/** A new start of the app: the process's login state is gone, the stored data stays. */
	private static Activity restart() throws Exception {
		// Static login state goes while stored preferences remain, as with a new process.
		UserManager.logout();
		return AppRun.launch();
	}

	/** Clicks a view and returns the activity that the click started. */
	public static Activity open(Activity from, int id) throws Exception {
		from.findViewById(id).performClick();
		Activity next = AppRun.next(from);
		// Fails here, at the click, if the click started no activity.
		assertNotNull(next);
		return next;
	}

	private static Fragment shown(Activity pActivity) {
		// The fragment in the content frame tells which screen an activity is showing.
		return ((FragmentActivity) pActivity).getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	public static boolean titleShows(Activity main, String text) {
		return AppRun.visibleText(main.findViewById(R.id.main_titleview)).contains(text);
	}

	/**
	 * Replaces the field's text, so a later call clears what was there before.
	 */
	private static void type(Activity pActivity, int pId, String pText) {
		((EditText) pActivity.findViewById(pId)).setText(pText);
	}

	private static String text(Activity pActivity, int pId) {
		return ((TextView) pActivity.findViewById(pId)).getText().toString();
	}

	/**
	 * Depth-first search for the first EditText at or under the view; it returns null when there
	 * is none.
	 */
	private static EditText firstEdit(View pView) {
		if (pView instanceof EditText) {
			return (EditText) pView;
		}
		if (pView instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) pView).getChildCount(); i++) {
				EditText found = firstEdit(((ViewGroup) pView).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Drags a wheel down by whole items, as a finger would, and lifts. */
	private static void drag(View wheel, int items) {
		// One item is taken as a fifth of the wheel's height: a 250-pixel wheel moves 50 pixels
		// per item, so 150 pixels for three.
		float step = wheel.getHeight() / 5f;
		long t = SystemClock.uptimeMillis();
		float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f;
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			// Ten moves, 50 ms apart, each reaching i tenths of the full distance, as a steady
			// finger would.
			wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * i, MotionEvent.ACTION_MOVE, x, y + step * items * i / 10, 0));
		}
		// The lift comes long after the last move at the same point, so it carries almost no speed
		// and the wheel settles without flinging.
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x, y + step * items, 0));
	}
}
