package com.obteren.android.phone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Rect;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.net.CacheRequest;
import java.net.CacheResponse;
import java.net.ResponseCache;
import java.net.URI;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stub.backend.BackendServer;

/**
 * Runs the app as Android would, with the back-end stand-in up: the manifest's launcher activity,
 * activities started by others, bound services. Used by the tests and the start command.
 */
public final class AppRun {

	private AppRun() {
	}

	public static void startBackend() {
		BackendServer.start();
	}

	/**
	 * Each HTTP request sent from now on, as "METHOD url", seen through the JDK's response cache,
	 * which every HttpURLConnection asks first; it caches nothing.
	 */
	public static List<String> recordRequests() {
		List<String> tSeen = new CopyOnWriteArrayList<String>();
		ResponseCache.setDefault(new ResponseCache() {
			@Override
			public CacheResponse get(URI pUri, String pMethod, Map<String, List<String>> pHeaders) {
				tSeen.add(pMethod + " " + pUri);
				return null;
			}

			@Override
			public CacheRequest put(URI pUri, URLConnection pConnection) {
				return null;
			}
		});
		return tSeen;
	}

	/** Idles the main looper until the condition holds; background requests post back to it. */
	public static boolean waitFor(BooleanSupplier pCondition) {
		for (int i = 0; i < 600; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (pCondition.getAsBoolean()) {
				return true;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				return false;
			}
		}
		return false;
	}

	/** Lets pending requests finish: idles for a while. */
	public static void settle() {
		long tEnd = System.currentTimeMillis() + 800;
		waitFor(() -> System.currentTimeMillis() > tEnd);
	}

	/** The MAIN/LAUNCHER activity of the manifest, created, started and resumed. */
	public static Activity launch() throws Exception {
		Application tApp = RuntimeEnvironment.getApplication();
		bindServices(tApp);
		Intent tIntent = tApp.getPackageManager().getLaunchIntentForPackage(tApp.getPackageName());
		return start(tIntent);
	}

	/** Starts the activity an intent names, as the system would after startActivity. */
	@SuppressWarnings("unchecked")
	public static Activity start(Intent pIntent) throws Exception {
		Class<? extends Activity> tClass = (Class<? extends Activity>) Class.forName(pIntent.getComponent().getClassName());
		Activity tActivity = Robolectric.buildActivity(tClass, pIntent).setup().get();
		settle();
		return tActivity;
	}

	/** The activity the given one started last, created and resumed. */
	public static Activity next(Activity pFrom) throws Exception {
		Intent tIntent = shadowOf(pFrom).getNextStartedActivity();
		if (tIntent == null) {
			tIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		return tIntent == null ? null : start(tIntent);
	}

	/** Gives each service of the manifest a real instance for bindService. */
	private static void bindServices(Application pApp) throws Exception {
		PackageInfo tInfo = pApp.getPackageManager().getPackageInfo(pApp.getPackageName(), PackageManager.GET_SERVICES);
		if (tInfo.services == null) {
			return;
		}
		for (ServiceInfo tService : tInfo.services) {
			@SuppressWarnings("unchecked")
			Class<? extends Service> tClass = (Class<? extends Service>) Class.forName(tService.name);
			Service tInstance = Robolectric.setupService(tClass);
			shadowOf(pApp).setComponentNameAndServiceForBindService(new ComponentName(pApp, tClass), tInstance.onBind(null));
		}
	}

	/** Creates the surfaces of the SurfaceViews under a view, as the window system would. */
	public static void createSurfaces(View pView) {
		if (pView instanceof SurfaceView) {
			SurfaceHolder tHolder = shadowOf((SurfaceView) pView).getFakeSurfaceHolder();
			for (SurfaceHolder.Callback tCallback : new ArrayList<SurfaceHolder.Callback>(shadowOf((SurfaceView) pView).getFakeSurfaceHolder().getCallbacks())) {
				tCallback.surfaceCreated(tHolder);
			}
		}
		if (pView instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) pView).getChildCount(); i++) {
				createSurfaces(((ViewGroup) pView).getChildAt(i));
			}
		}
	}

	/** The texts of the TextViews under a view that show on the screen, in layout order. */
	public static List<String> visibleText(View pView) {
		List<String> tTexts = new ArrayList<String>();
		collect(pView, tTexts);
		return tTexts;
	}

	private static void collect(View pView, List<String> pTexts) {
		if (pView.getVisibility() != View.VISIBLE) {
			return;
		}
		if (pView instanceof TextView && ((TextView) pView).getText().length() > 0 && pView.getGlobalVisibleRect(new Rect())) {
			pTexts.add(((TextView) pView).getText().toString());
		}
		if (pView instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) pView).getChildCount(); i++) {
				collect(((ViewGroup) pView).getChildAt(i), pTexts);
			}
		}
	}
}
