/*
 * Checks the main screen's exit prompt from start to end. pressBack presses back and returns the
 * newest dialog once it is showing with the exit message. The single test calls it twice on the
 * same screen: it cancels the first dialog, and the process must still be alive; it confirms the
 * second, and the app's own pid must have been killed.
 */
package com.obteren.android.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Process;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

/** Back on the main screen asks whether to exit: Cancel stays, OK ends the app's process. */
@RunWith(RobolectricTestRunner.class)
public class ExitDialogTest {

	@BeforeClass
	public static void backend() {
		AppRun.startBackend();
	}

	/**
	 * Reads ShadowDialog.getLatestDialog, so each call checks the dialog this press opened, not an
	 * earlier dismissed one.
	 */
	private static Dialog pressBack(Activity pMain) {
		pMain.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(pMain.getString(R.string.msg_exit), ((TextView) dialog.findViewById(R.id.message)).getText().toString());
		return dialog;
	}

	@Test
	public void backAsksToExitAndOkExits() throws Exception {
		Activity main = AppRun.launch();
		Dialog dialog = pressBack(main);
		dialog.findViewById(R.id.negativeButton).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));

		pressBack(main).findViewById(R.id.positiveButton).performClick();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
