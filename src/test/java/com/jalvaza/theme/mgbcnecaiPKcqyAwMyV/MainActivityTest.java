/*
 * Robolectric tests that drive MainActivity through the dialog it shows after setup and check what
 * each button or back press leads to. Whether the shadow package manager holds
 * MainActivity.LAUNCHER_PACKAGE decides which dialog appears: the "安装" dialog when it is absent,
 * and the "应用" dialog once installLauncher has run. Tests read the dialog through ShadowDialog's
 * latest dialog, click a button and then idle the main looper, so the order is always setup, then
 * shownDialog, then click.
 */
package com.jalvaza.theme.mgbcnecaiPKcqyAwMyV;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Same as this test's own package; expected both in the rewritten marker file and as the
	 * "theme" extra.
	 */
	private static final String THEME_PACKAGE = "com.jalvaza.theme.mgbcnecaiPKcqyAwMyV";
	/**
	 * Exact component the "应用" path must start, with the class name inside the launcher package.
	 */
	private static final ComponentName LAUNCHER =
			new ComponentName(MainActivity.LAUNCHER_PACKAGE, "com.jalvaza.launcher3d.Launcher");

	/**
	 * A bare PackageInfo carrying only the package name is enough for MainActivity to treat the
	 * launcher as present, which switches later activities in the same test to the "应用" dialog.
	 */
	private static void installLauncher() {
		PackageInfo info = new PackageInfo();
		info.packageName = MainActivity.LAUNCHER_PACKAGE;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	/**
	 * Reads whichever dialog opened last, so it must follow the setup that showed it; it fails
	 * when that dialog is hidden or has another title.
	 */
	private static AlertDialog shownDialog(String title) {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(title, shadowOf(dialog).getTitle().toString());
		return dialog;
	}

	/**
	 * Idling the main looper runs the click handler's posted work before the caller asserts.
	 */
	private static void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void launcherAbsentReplacesTheMarkerAndOffersInstall() throws Exception {
		// The marker already holds other text, so the assertion below proves it is replaced with
		// the package name rather than appended to or left alone.
		File marker = new File(Environment.getExternalStorageDirectory(), "baoraun_theme.txt");
		Files.write(marker.toPath(), "an older theme's name".getBytes(StandardCharsets.UTF_8));
		Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals(THEME_PACKAGE, new String(Files.readAllBytes(marker.toPath()), StandardCharsets.UTF_8));
		shownDialog("安装");
	}

	@Test
	public void installCopiesTheAssetAndAnyInstallerResultFinishes() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		click(shownDialog("安装"), DialogInterface.BUTTON_POSITIVE);
		File apk = new File(activity.getFilesDir(), "jalvaza_launcher.apk");
		try (InputStream asset = activity.getAssets().open("launcher3.apk")) {
			assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(apk.toPath()));
		}
		assertTrue(Files.getPosixFilePermissions(apk.toPath()).contains(PosixFilePermission.OTHERS_READ));
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_VIEW, started.intent.getAction());
		assertEquals("file://" + apk.getAbsolutePath(), started.intent.getDataString());
		assertEquals("application/vnd.android.package-archive", started.intent.getType());
		// Nothing finishes before a result arrives, and a cancelled result finishes just as any
		// other result would.
		assertFalse(activity.isFinishing());
		shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void launcherPresentStartsItWithThisTheme() {
		installLauncher();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		click(shownDialog("应用"), DialogInterface.BUTTON_POSITIVE);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(LAUNCHER, started.getComponent());
		assertEquals(Intent.ACTION_MAIN, started.getAction());
		assertTrue(started.hasCategory(Intent.CATEGORY_LAUNCHER));
		assertEquals(THEME_PACKAGE, started.getStringExtra("theme"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void launcherOrInstallerThatDoesNotStartShowsAToast() {
		// With activity checking on, starts that resolve to no activity throw, which drives both
		// error toasts.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		MainActivity install = Robolectric.buildActivity(MainActivity.class).setup().get();
		click(shownDialog("安装"), DialogInterface.BUTTON_POSITIVE);
		assertEquals("安装桌面出错", ShadowToast.getTextOfLatestToast());
		assertTrue(install.isFinishing());

		// The launcher is installed partway through, so the second activity gets the "应用" dialog
		// while the first one already finished.
		installLauncher();
		Robolectric.buildActivity(MainActivity.class).setup();
		click(shownDialog("应用"), DialogInterface.BUTTON_POSITIVE);
		assertEquals("启动桌面出错", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cancelOrBackFinishesAndDestroyKillsTheProcess() {
		ActivityController<MainActivity> install = Robolectric.buildActivity(MainActivity.class).setup();
		click(shownDialog("安装"), DialogInterface.BUTTON_NEGATIVE);
		assertTrue(install.get().isFinishing());

		installLauncher();
		MainActivity apply = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Pressing back cancels the dialog without a button, and that must finish the activity
		// too.
		shownDialog("应用").onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(apply.isFinishing());

		// Only destroying an activity kills the process; finishing alone leaves the pid alive.
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		install.destroy();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
