/*
 * Serves as the entry screen of a theme package. On start it checks whether the LAUNCHER_PACKAGE
 * app is installed, and shows a two-button dialog either way. If the launcher is missing, it
 * writes this package's name to a text file on external storage. Confirming then copies an APK
 * bundled in assets into private storage and opens it with the system installer, and the install
 * result closes the activity. If the launcher is present, confirming starts the launcher with this
 * package's name attached. Cancelling either dialog finishes the activity, and onDestroy then
 * kills the process.
 */
package com.jalvaza.theme.mgbcnecaiPKcqyAwMyV;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MainActivity extends Activity {
	public static final String LAUNCHER_PACKAGE = "com.jalvaza.launcher2";
	private static final int MSG_WRITE_TO_FILE = 12555;
	private static final int  REQUESTCODE_INSTALL = 159;
	public static String packageName;
	String apkPath = "";
	
	private final String apk_temp_path = "jalvaza_launcher.apk";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A blank View is set, so only the dialog is visible.
        setContentView(new View(this));
        if (!isJalvazaLauncherInstalled()) {
			try {
				String path = Environment.getExternalStorageDirectory() + "/";
				File f = new File(path + "baoraun_theme.txt");
				// An old file is deleted first because createNewFile returns false when the file
				// already exists, and the write would then be skipped.
				if (f.exists()) {
					f.delete();
				}
				if (f.createNewFile()) {
					FileWriter fw = new FileWriter(f);
					try {
						fw.write(this.getPackageName());
						fw.flush();
					} finally {
						fw.close();
					}
				}
			} catch (Exception e) {
				// A failure here is only logged, and the install dialog is still shown.
				e.printStackTrace();
			}

			Dialog dialog = createDialog("安装", "您的手机没有安装桌面工具，点击"
					+ "\"确定\"后开始安装，点击\"取消\"退出。", "确定", "取消",
					new OnClickListener() {
						@Override
						public void onClick(DialogInterface di, int which) {
							try {
								// An IOException from the asset copy, or any exception from
								// starting the installer, shows a toast and closes the activity.
								MainActivity.this.installAssetApkFile("launcher3.apk");
							} catch (Exception e) {
								e.printStackTrace();
								Toast.makeText(MainActivity.this, "安装桌面出错", Toast.LENGTH_LONG).show();
								finish();
							}
						}});
			dialog.show();
		} else {
			Dialog dialog = createDialog("应用", "点击确定启动桌面并应用该主题",
					"确定", "取消", new OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							startJalvazaLauncher();
							finish();
						}
					});
			dialog.show();
		}
        packageName = this.getPackageName();
    }
    
    /**
     * Only the positive button's action comes from the caller. The negative button, and cancelling
     * with back or a touch outside, both finish the activity.
     */
    private Dialog createDialog(final String title, final String msg,
			final String okBtnTxt, final String cancelBtnTxt,
			final OnClickListener btnLis) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setMessage(msg);
		builder.setPositiveButton(okBtnTxt, btnLis);
		builder.setNegativeButton(cancelBtnTxt, new OnClickListener() {
			public void onClick(DialogInterface dialog, int i) {
				MainActivity.this.finish();
			}
		});
		builder.setOnCancelListener(new OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				MainActivity.this.finish();
			}
		});
		return builder.create();
	}
    
    private void startJalvazaLauncher() {
		try {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.setClassName(LAUNCHER_PACKAGE,
					"com.jalvaza.launcher3d.Launcher");
			// The launcher receives this theme package's name under the extra key "theme".
			intent.putExtra("theme", this.getPackageName());
			startActivity(intent);
		} catch (Exception e) {
			// Only a toast is shown here; the calling click listener still finishes the activity
			// afterwards.
			Toast.makeText(this, "启动桌面出错", Toast.LENGTH_LONG).show();
		}
	}
    
    private boolean isJalvazaLauncherInstalled() {
		boolean isInstalled = false;
		try {
			PackageManager pm = this.getPackageManager();
			// getPackageInfo throws NameNotFoundException when the package is absent, and only
			// that exception yields false.
			pm.getPackageInfo(LAUNCHER_PACKAGE, PackageManager.GET_ACTIVITIES);
			isInstalled = true;
		} catch (NameNotFoundException e) {
			isInstalled = false;
		}
		return isInstalled;
	}
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	// 退出进程杀死当前应用的进程。
    	android.os.Process.killProcess(android.os.Process.myPid());
    }
    
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// The resultCode is ignored, so the activity closes after the installer returns, whether
    	// or not installation succeeded.
    	switch(requestCode) {
    	case REQUESTCODE_INSTALL:
    		this.finish();
    		break;
    	}
	}

	public void installApk(final String apkfile) {

        Intent intent = new Intent(Intent.ACTION_VIEW);

        intent.setDataAndType(Uri.parse("file://"+apkfile), "application/vnd.android.package-archive");
        startActivityForResult(intent, REQUESTCODE_INSTALL);
        
	}
	
	/**
	 * 从assets拷贝Apk到应用私有目录并安装
	 * 
	 * @param assetFilePath
	 * @throws IOException
	 */
	public void installAssetApkFile(String assetFilePath) throws IOException {
		File apkFile = new File(getFilesDir(), apk_temp_path);
		String apkFilePath = apkFile.getAbsolutePath();
		copyAssetFile(assetFilePath, apkFilePath);
		// Passing false as ownerOnly grants read access to all users, so the installer, running
		// outside this app, can open a file in the private files directory.
		apkFile.setReadable(true, false);

		installApk(apkFilePath);
	}
	
	/**
	 * 从assets拷贝到指定路径
	 * 
	 * @param assetFilePath
	 * @param targetPath
	 * @throws IOException
	 */
	private void copyAssetFile(String assetFilePath,
			String targetPath) throws IOException {
		InputStream myInput = getAssets().open(assetFilePath);
		try {
			File tmp = new File(targetPath);
			if (tmp.exists()) {
				tmp.delete();
			}
			tmp.createNewFile();

			OutputStream myOutput = new FileOutputStream(tmp);
			try {
				int length;
				byte[] buffer = new byte[8192];
				// Copies in 8 KB chunks; read returns -1 at end of stream, which ends the loop.
				while ((length = myInput.read(buffer)) > 0) {
					myOutput.write(buffer, 0, length);
				}
			} finally {
				// The output is closed before the input because it is opened inside the input's
				// try block, so both streams are closed even when a write throws.
				myOutput.close();
			}
		} finally {
			myInput.close();
		}
	}
}
