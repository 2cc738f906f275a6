package start;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.obteren.android.phone.AppRun;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: starts the back-end stand-in, runs the app in Robolectric from its
 * manifest (application, then the launcher activity, resumed), writes the screen to
 * target/start.png and prints its visible text. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@BeforeClass
	public static void backend() {
		AppRun.startBackend();
	}

	@Test
	public void start() throws Exception {
		Activity tActivity = AppRun.launch();
		AppRun.settle();
		View tRoot = tActivity.getWindow().getDecorView();
		Bitmap tBitmap = Bitmap.createBitmap(tRoot.getWidth(), tRoot.getHeight(), Bitmap.Config.ARGB_8888);
		tRoot.draw(new Canvas(tBitmap));
		File tFile = new File("target/start.png");
		try (FileOutputStream tOut = new FileOutputStream(tFile)) {
			tBitmap.compress(Bitmap.CompressFormat.PNG, 100, tOut);
		}
		System.out.println("Screen: " + tFile.getAbsolutePath());
		System.out.println("Visible text: " + AppRun.visibleText(tActivity.findViewById(android.R.id.content)));
	}
}
