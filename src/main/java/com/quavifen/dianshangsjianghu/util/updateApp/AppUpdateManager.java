/*
 * Building the manager is enough to start the flow: the constructor turns null arguments into
 * empty strings and shows the prompt at once. Confirming calls download, which either enqueues a
 * DownloadManager request or falls back to opening the url in another app. After a request is
 * enqueued, listenForDone registers a receiver for that one download, and it launches the
 * installer when the download ends. mDownloading is shared by download and the receiver, so
 * confirming again during a download only shows a toast.
 */
package com.quavifen.dianshangsjianghu.util.updateApp;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.quavifen.dianshangsjianghu.util.ToastUtil;
import com.quavifen.dianshangsjianghu.widget.dialog.CommonUpdateDialog;

/**
 * Shows the update prompt as soon as it is built and, on confirm, downloads the new APK with the
 * system DownloadManager and opens the installer when the download ends. A forced update has no
 * cancel button and cannot be dismissed.
 */
public class AppUpdateManager {

    /**
     * Used for both the download request and the install intent, so the installer gets the file
     * typed as a package.
     */
    private static final String APK_MIME = "application/vnd.android.package-archive";

    private final Activity mActivity;
    private final String mDownloadUrl;
    private final String mVersionName;
    private final boolean mIsForce;
    private CommonUpdateDialog mDialog;
    /**
     * True from a successful enqueue until the completion broadcast for that id arrives; a forced
     * prompt stays up and can be confirmed again, and this flag stops a second enqueue.
     */
    private boolean mDownloading;

    public AppUpdateManager(Activity activity, String downloadUrl, String updateMsg, String versionName, boolean isForce) {
        this.mActivity = activity;
        // Null becomes "" so the startsWith checks in download never see null; an empty url fails
        // those checks and goes to openInBrowser.
        this.mDownloadUrl = downloadUrl == null ? "" : downloadUrl;
        this.mVersionName = versionName == null ? "" : versionName;
        this.mIsForce = isForce;
        showDialog(updateMsg == null ? "" : updateMsg);
    }

    private void showDialog(String updateMsg) {
        // A finishing activity cannot host the dialog; mDialog then stays null and nothing is
        // shown.
        if (mActivity.isFinishing()) {
            return;
        }
        mDialog = new CommonUpdateDialog(mActivity)
                .version(mVersionName)
                .content(updateMsg)
                .isMandatory(mIsForce);
        // With a forced update, back press cannot close the dialog, and neither callback dismisses
        // it, so the prompt stays on screen.
        mDialog.setCancelable(!mIsForce);
        mDialog.setOnCallBack(new CommonUpdateDialog.OnCallBack() {
            @Override
            public void onConfirm() {
                // A forced update keeps the prompt up while it downloads.
                if (!mIsForce) {
                    mDialog.dismiss();
                }
                download();
            }

            @Override
            public void onCancel() {
                if (!mIsForce) {
                    mDialog.dismiss();
                }
            }
        });
        mDialog.show();
    }

    private void download() {
        if (mDownloading) {
            ToastUtil.showShort("正在下载新版本");
            return;
        }
        DownloadManager manager = (DownloadManager) mActivity.getSystemService(Context.DOWNLOAD_SERVICE);
        // Only http and https urls go to DownloadManager; for example "" or any other scheme is
        // handed to openInBrowser instead.
        if (manager == null || !(mDownloadUrl.startsWith("http://") || mDownloadUrl.startsWith("https://"))) {
            openInBrowser();
            return;
        }
        long id;
        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(mDownloadUrl));
            request.setTitle(mVersionName);
            request.setDescription("正在下载新版本");
            request.setMimeType(APK_MIME);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // The timestamp gives each download its own file name in the app's external Downloads
            // folder, so a file from an earlier attempt is not reused.
            request.setDestinationInExternalFilesDir(mActivity, Environment.DIRECTORY_DOWNLOADS, "update_" + System.currentTimeMillis() + ".apk");
            id = manager.enqueue(request);
        } catch (RuntimeException e) {
            openInBrowser();
            return;
        }
        // Set only after enqueue succeeded, so a failed attempt can be retried by confirming
        // again.
        mDownloading = true;
        listenForDone(manager, id);
        ToastUtil.showShort("开始下载新版本");
    }

    /**
     * Opens the installer for download `id` when it ends; the receiver lives on the application
     * context and goes away after that one download.
     */
    private void listenForDone(final DownloadManager manager, final long id) {
        // The application context lets the receiver and the install launch outlive the activity;
        // starting an activity from it is why the install intent carries FLAG_ACTIVITY_NEW_TASK.
        final Context app = mActivity.getApplicationContext();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The completion broadcast is sent for every finished download; other ids are
                // ignored and the receiver stays registered.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != id) {
                    return;
                }
                // Unregistered before anything else, so it handles only this download even if the
                // steps below fail.
                app.unregisterReceiver(this);
                mDownloading = false;
                // Null here means the download did not produce a file, which is reported with a
                // toast.
                Uri apk = manager.getUriForDownloadedFile(id);
                if (apk == null) {
                    ToastUtil.showShort("下载失败，请稍后重试");
                    return;
                }
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setDataAndType(apk, APK_MIME);
                // The read grant lets the installer open the content uri handed out by
                // DownloadManager.
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    app.startActivity(install);
                } catch (ActivityNotFoundException e) {
                    ToastUtil.showShort("无法打开安装程序");
                }
            }
        };
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // On API 33 and above the export flag is passed at registration; the broadcast comes from
        // the system download service, so the receiver is exported.
        if (Build.VERSION.SDK_INT >= 33) {
            app.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            app.registerReceiver(receiver, filter);
        }
    }

    /**
     * Fallback when DownloadManager is missing, the url is not http or https, or enqueue failed; a
     * toast shows when no app can open the url.
     */
    private void openInBrowser() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mDownloadUrl));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showShort("无法打开下载地址");
        }
    }
}
