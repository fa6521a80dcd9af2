/*
 * Checks a server for a newer app version, decides through stored reminder rules whether to show
 * an update dialog, then downloads the APK in the background and hands it to the system installer.
 * check() sends the installed version code, and the response goes through isNeedShowAppUpdate
 * before showUpdateUI. The dialog's update button asks for storage permission, then toUpdate sets
 * PATH and starts AsyncDownLoad, either directly or after a data-usage prompt from showNetDialog.
 * The download writes into PATH, records the file name and path in the cache map, verifies the
 * signature, and posts a message to the handler, which either installs at once or posts a
 * tap-to-install notification. PATH, cache, the shared notification builder and the manager are
 * all filled lazily, so the download must follow toUpdate and the install intent must follow a
 * download.
 */
package com.fenvolin.common.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.collection.ArrayMap;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fenvolin.common.R;
import com.fenvolin.common.api.ICommonApi;
import com.fenvolin.common.base.BaseRequestParam;
import com.fenvolin.common.model.CheckVersionResponse;
import com.fenvolin.common.network.ApiClient;
import com.fenvolin.common.network.ApiResponse;
import com.fenvolin.common.network.NetworkScheduler;
import com.fenvolin.common.utils.CacheDataUtil;
import com.fenvolin.common.utils.DateUtil;
import com.fenvolin.common.utils.NetWorkUtils;
import com.fenvolin.common.utils.permission.Consumer;
import com.fenvolin.common.utils.permission.privacy.PermissionStrategy;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * app更新检测类
 *
 */

public class NewUpdateManager {
    private static final String SUFFIX = ".apk"; //文件后缀
    /**
     * Keys into the cache map: APK_PATH holds the full path of the downloaded package and APP_NAME
     * its file name; both are written in doInBackground and read by getInstallPkgIntent and the
     * completion notification.
     */
    private static final String APK_PATH = "APK_PATH";
    private static final String APP_NAME = "APP_NAME";
    /**
     * Message code that onPostExecute sends to the handler when the package is ready to install.
     */
    private static final int COMPLETE_DOWNLOAD_APK = 2;
    /**
     * One id is shared by the progress notification and the completion notification, so the
     * completion notice replaces the progress bar and a single cancel removes either one.
     */
    private static final int DOWNLOAD_NOTIFICATION_ID = 3;
    /**
     * Root directory for downloads, taken from getExternalFilesDir(null) in toUpdate; the package
     * goes into a subfolder named after the app, and it stays null until toUpdate runs.
     */
    private String PATH;//下载路径
    private Activity mContext;//上下文

    private boolean isAutoInstall = true; //下载完成后是否自动安装
    /**
     * When true, check() also skips the reminder filters, so every newer version shows the dialog,
     * and it toasts when no update exists.
     */
    private boolean isHintVersion = false; //没有新版本时是否给予提示
    /**
     * Private "Updater" preferences that check() writes after every successful response that
     * reaches the commit.
     */
    private SharedPreferences preferences_update;//保存版本更新信息
    /**
     * Created anew by each showUpdateUI call; the download and cancel paths cancel it only when it
     * is non-null.
     */
    private AlertDialog updateDialog;

    private NotificationManager notificationManager;
    private NotificationCompat.Builder ntfBuilder; //通知栏更新

    /**
     * Holds the APK_PATH and APP_NAME entries between the background download and the install step
     * on the main thread.
     */
    private HashMap<String, String> cache = new HashMap<>();


    public interface DialogCheckListener {
        /**
         * 更新弹窗关闭时回调
         */
        void onDismiss();
    }

    /**
     * Notified by the cancel button and when an update starts; the close icon dismisses the dialog
     * without notifying it.
     */
    DialogCheckListener mDialogCheckListener;

    /**
     * 是否需要更新提醒
     */
    boolean isUpdateRemind = false;

    public void setDialogCheckListener(DialogCheckListener listener) {
        this.mDialogCheckListener = listener;
    }

    /**
     * Copies the builder flags and opens the preferences through the activity, which is also used
     * later for dialogs, window size and starting the installer.
     */
    private NewUpdateManager(Builder builder) {
        this.mContext = builder.context;
        this.isAutoInstall = builder.isAutoInstall;
        this.isHintVersion = builder.isHintNewVersion;
        preferences_update = mContext.getSharedPreferences("Updater", Context.MODE_PRIVATE);
    }

    /**
     * Defaults are auto-install on and no hint when already up to date.
     */
    public static class Builder {
        private String checkUrl;
        private Activity context;
        private boolean isAutoInstall = true;
        private boolean isHintNewVersion = false;

        public Builder(Activity context) {
            this.context = context;
        }

        public Builder checkUrl(String checkUrl) {
            this.checkUrl = checkUrl;
            return this;
        }

        //是否自动安装
        public Builder isAutoInstall(boolean isAutoInstall) {
            this.isAutoInstall = isAutoInstall;
            return this;
        }

        /**
         * Enables the "already latest" toast and makes every newer version bypass the reminder
         * rules in check().
         */
        public Builder isHintNewVersion(boolean isHintNewVersion) {
            this.isHintNewVersion = isHintNewVersion;
            return this;
        }

        public NewUpdateManager build() {
            return new NewUpdateManager(this);
        }
    }


    /**
     * Sends the installed version code with the common request parameters, and the observer
     * decides from the response whether to show the update dialog.
     */
    public void check() {
        //上下文为空时不检查更新
        if (mContext == null) {
            Log.e("NullPointerException", "The context must not be null.");
            return;
        }
        ArrayMap<String, Object> map = new ArrayMap<>();
        // getVersionCode yields 0 if the package lookup fails, so the server then sees version 0.
        map.put("version", getVersionCode(mContext));
        Map<String, Object> requestParams = new BaseRequestParam().addCommonParamWithMap(map);
        ApiClient.Companion.getInstance().createRetrofit(ICommonApi.class)
                .checkUpdateVersion(requestParams)
                .compose(NetworkScheduler.INSTANCE.compose())
                .subscribe(new DisposableObserver<ApiResponse<CheckVersionResponse>>() {
                    @Override
                    public void onNext(ApiResponse<CheckVersionResponse> response) {
                        // An unsuccessful response only shows a retry toast and writes nothing to
                        // the preferences.
                        if (response.getSuccess()) {
                            CheckVersionResponse data = response.getData();
                            SharedPreferences.Editor editor = preferences_update.edit();
                            if (null != mContext) {
                                // Example: installed versionCode 12 with server version 13 takes
                                // this branch; a server version of 12 or a null version goes to
                                // the else branch and stores hasNewVersion false.
                                if (data != null && data.getVersion() != null
                                        && data.getVersion() > getPackageInfo().versionCode) {
                                    // Forced updates and hint mode always show the dialog; only
                                    // non-forced updates in normal mode consult the reminder
                                    // rules.
                                    if (!isHintVersion) {
                                        if (!data.asForceUpdate()) {
                                            boolean showAppUpdate = isNeedShowAppUpdate(data.getVersion(), data.getTemp());

                                            LogUtils.d("checkUpdateVersion onSuccess version = " + data.getVersion() + " || temp = " + data.getTemp());
                                            LogUtils.d("checkUpdateVersion onSuccess showAppUpdate = " + showAppUpdate);
                                            // Returning here skips the editor commit, so no
                                            // preference is updated when a reminder is suppressed.
                                            if (!showAppUpdate)
                                                return;

                                        }
                                    }
                                    showUpdateUI(data);
                                    editor.putBoolean("hasNewVersion", true);
                                    editor.putInt("lastestVersionCode", data.getVersion());
                                } else {
                                    if (isHintVersion) Toast.makeText(mContext, "当前已是最新版", Toast.LENGTH_LONG).show();
                                    editor.putBoolean("hasNewVersion", false);
                                }
                            } else {
                                if (isHintVersion) Toast.makeText(mContext, "当前已是最新版", Toast.LENGTH_LONG).show();
                            }
                            // Current version code and name are stored on every successful
                            // response that reaches this point; commit() writes synchronously.
                            editor.putString("currentVersionCode", "" + getPackageInfo().versionCode);
                            editor.putString("currentVersionName", getPackageInfo().versionName);
                            editor.commit();
                        } else {
                            ToastUtils.showShort("检查更新失败，请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Data-usage prompt used before downloading when NetWorkUtils reports a net type other than 1.
     * Cancelling closes both this prompt and the update dialog, and continuing starts the
     * download; an outside touch does not close it.
     */
    private void showNetDialog(CheckVersionResponse response) {

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("下载提示");
        builder.setMessage("您在目前的网络环境下继续下载将可能会消耗手机流量，请确认是否继续下载？");
        builder.setNegativeButton("取消下载", (dialog, which) -> {
            dialog.dismiss();
            if (updateDialog != null) updateDialog.cancel();
        });

        builder.setPositiveButton("继续下载", (dialog, which) -> {
            dialog.dismiss();
            new AsyncDownLoad()
                    .execute(response);
        });
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Runs the same sequence as toUpdate but does not assign PATH, so the download uses whatever
     * PATH already holds.
     */
    private void onUpdateClick(Button updateBtn, CheckVersionResponse response) {
        // A forced update keeps the dialog open with a disabled button showing the download tip,
        // so the user cannot leave it; otherwise the dialog closes.
        if (response.asForceUpdate()) {
            updateBtn.setEnabled(false);
            updateBtn.setText(R.string.dw_tips);
        } else {
            updateDialog.dismiss();
        }
        Toast.makeText(mContext, R.string.dw_tips, Toast.LENGTH_SHORT).show();
        if (mDialogCheckListener != null)
            mDialogCheckListener.onDismiss();

        NetWorkUtils netWorkUtils = new NetWorkUtils(mContext);
        if (netWorkUtils.getNetType() != 1) {
            showNetDialog(response);
        } else {
            new AsyncDownLoad()
                    .execute(response);
        }
    }


    /**
     * Builds the custom update dialog, wires its buttons to the download or dismiss paths, and
     * records when it was shown for the day and week rules. show() runs before setContentView
     * because the custom layout is placed into the window of the already shown dialog, and the
     * views are looked up from that window.
     */
    private void showUpdateUI(CheckVersionResponse updateInfo) {
        if (updateInfo == null) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        updateDialog = builder.create();
        updateDialog.show();
        final Window window = updateDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(R.layout.common_version_dialog_view);
        TextView content_tx = window.findViewById(R.id.content);
        final TextView title_tx = (TextView) window.findViewById(R.id.title);
        ImageView update_close = window.findViewById(R.id.update_close);
        final Button updateBtn = window.findViewById(R.id.updateBtn);
        final Button cancelBtn = window.findViewById(R.id.cancelBtn);

        content_tx.setText(updateInfo.getMessage());
        title_tx.setText(mContext.getResources().getString(R.string.find_newVersion));

        updateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Storage permission is requested with an explanation string and request code 2,
                // and toUpdate runs from the callback whatever isAllGranted reports.
                PermissionStrategy.with(mContext).request(mContext.getString(R.string.privacy_storage_app_update), 2, new Consumer() {
                    @Override
                    public void accept(List<String> permissions, boolean isAllGranted) {
                        super.accept(permissions, isAllGranted);

                        toUpdate(updateBtn, updateInfo);
                    }

                });


            }
        });
        update_close.setOnClickListener(view -> updateDialog.dismiss());
        // Hiding the cancel button and the close icon, together with setCancelable(false) below,
        // leaves the update button as the only way out of a forced update.
        if (updateInfo.asForceUpdate()) {
            cancelBtn.setVisibility(View.GONE);
            update_close.setVisibility(View.GONE);
        }
        cancelBtn.setOnClickListener(view -> {
            updateDialog.dismiss();
            if (mDialogCheckListener != null)
                mDialogCheckListener.onDismiss();
        });
        WindowManager manager = mContext.getWindow().getWindowManager();
        Display display = manager.getDefaultDisplay();  //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = updateDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // Example: a display 1080 px wide gives 1080 * 0.72 = 777.6, which is cast down to 777 px.
        p.width = (int) (display.getWidth() * 0.72); //宽度设置为屏幕的0.72
        updateDialog.getWindow().setAttributes(p);     //设置生效
        updateDialog.setCancelable(false);

        // Stored show time that appUpdateDayFilter later compares with today for the daily and
        // weekly rules.
        CacheDataUtil.INSTANCE.setAppUpdateDialogLastUpdateTime(DateUtil.getTodayDetailDate());

        // isUpdateRemind is set only by the "0" rule, so only that rule records the version as
        // already reminded.
        if (isUpdateRemind)
            setAppUpdateRemind(updateInfo.getVersion());

    }

    private void toUpdate(Button updateBtn, CheckVersionResponse updateInfo) {
        // PATH must be set before AsyncDownLoad starts, because the download and the later cleanup
        // build their folder from it.
        PATH = mContext.getExternalFilesDir(null)
                .getPath();

        // Forced updates keep the dialog visible but disabled while downloading; non-forced ones
        // close it.
        if (updateInfo.asForceUpdate()) {
            updateBtn.setEnabled(false);
            updateBtn.setText(R.string.dw_tips);
        } else {
            updateDialog.dismiss();
        }
        Toast.makeText(mContext, R.string.dw_tips, Toast.LENGTH_SHORT).show();
        if (mDialogCheckListener != null) {
            mDialogCheckListener.onDismiss();
        }
        NetWorkUtils netWorkUtils = new NetWorkUtils(mContext);
        // Any net type other than 1 asks for confirmation before downloading; otherwise the
        // download starts right away.
        if (netWorkUtils.getNetType() != 1) {
            showNetDialog(updateInfo);
        } else {
            new AsyncDownLoad()
                    .execute(updateInfo);
        }
    }

    /**
     * Shows or updates the download progress notification, built on the shared builder; it does
     * nothing when the activity is null.
     */
    private void showDownloadNotificationUI(int progress) {

        if (mContext != null) {

            String progressText = new StringBuffer()
                    .append(progress)
                    .append("%")
                    .toString();

            // The content intent wraps an empty Intent, and FLAG_IMMUTABLE is added on API 23 and
            // above.
            PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0,
                    new Intent(), Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
            if (notificationManager == null) {
                notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            }
            // Reuses one builder, so each progress call changes the same notification rather than
            // creating a new one.
            initNotificationBuilder();
            ntfBuilder.setSmallIcon(mContext.getApplicationInfo().icon)
                    .setTicker("开始下载...")
                    .setContentTitle(mContext.getString(R.string.app_name))
                    .setContentIntent(contentIntent);
            ntfBuilder.setContentText(progressText);
            // Determinate bar with a maximum of 100, matching the percentage computed in
            // doInBackground.
            ntfBuilder.setProgress(100, progress, false);
            notificationManager.notify(DOWNLOAD_NOTIFICATION_ID, ntfBuilder.build());
        }

    }


    /**
     * Returns null when the activity is null or the package lookup fails; callers in check() read
     * versionCode from it directly.
     */
    private PackageInfo getPackageInfo() {
        PackageInfo pm = null;
        try {
            if (mContext != null) {
                pm = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pm;
    }


    /**
     * Background download: the input is the version response, progress is published as whole
     * percentages, and the result is true when a verified package file is ready.
     */
    private class AsyncDownLoad extends AsyncTask<CheckVersionResponse, Integer, Boolean> {

        /**
         * Starts at -1 so the first 0% reading is published.
         */
        private int mLastProgress = -1;

        @Override
        protected Boolean doInBackground(CheckVersionResponse... response) {

            try {
                // Only the first response passed to execute is used.
                URL url = new URL(response[0].getUrl());
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                conn.setConnectTimeout(10000);
                //1.设置请求属性
                conn.setRequestProperty("Charset", "UTF-8");
                //2.连接服务器
                conn.connect();

                BufferedInputStream instream = new BufferedInputStream(conn.getInputStream());
                FileOutputStream fileOutput = null;

                // getContentLength returns -1 when the server sends no length.
                long totalSize = conn.getContentLength();

                // Example: version 13 gives the file name of the app_name string followed by
                // "13.apk".
                String filenme = mContext.getString(R.string.app_name) + response[0].getVersion() + ".apk";
                cache.put(APP_NAME, filenme);
                //apk父目录
                String fatherFile = PATH + File.separator + mContext.getString(R.string.app_name);
                //apk文件路径
                cache.put(APK_PATH, fatherFile + File.separator + filenme);
                File fileDir = new File(fatherFile); //创建apk父目录文件
                if (!fileDir.exists()) {//如果文件目录不存在就新建
                    // mkdirs also creates any missing parent folders under PATH.
                    fileDir.mkdirs();//创建文件夹
                }
                File fileName = new File(fileDir, filenme); //创建apk文件
                // An existing file with the server's length and a matching signature is reused and
                // true is returned at once, without downloading or publishing progress.
                if (fileName.exists() && fileName.length() == conn.getContentLength()
                        && hasSameSignature(fileName)) {
                    //文件存在&&下载文件大小与文件一样&&签名与当前应用一致
                    return true;
                }

                // Opening the stream truncates any earlier partial or mismatched file of the same
                // name.
                fileOutput = new FileOutputStream(fileName);//文件写操作流
                //2.2定义存储空间
                byte[] buffer = new byte[1024];
                int length;
                int total = 0;
                while ((length = instream.read(buffer)) != -1) {
                    fileOutput.write(buffer, 0, length);
                    total = total + length;

                    // Example: 524288 of 2097152 bytes gives 25, which is published; later chunks
                    // that still give 25 are skipped by mLastProgress, and 26 to 29 are skipped by
                    // the modulo check.
                    int progress = (int) ((float) total / totalSize * 100);
                    //update every 5%
                    if (mLastProgress != progress && progress % 5 == 0) {
                        mLastProgress = progress;
                        publishProgress(progress);
                    }

                }
                instream.close();
                fileOutput.close();

                // Every finished download is checked against the installed app's signature; a
                // mismatch deletes the file, cancels the dialog and reports failure.
                if (!hasSameSignature(fileName)) {
                    fileName.delete();
                    if (updateDialog != null) updateDialog.cancel();
                    return false;
                }

            } catch (MalformedURLException e) {
                e.printStackTrace();
                if (updateDialog != null) updateDialog.cancel();
                return false;
            } catch (IOException e) {
                e.printStackTrace();
                if (updateDialog != null) updateDialog.cancel();
                return false;
            }

            return true;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // Runs on the main thread, so the notification is updated from there.
            showDownloadNotificationUI(values[0]);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Success goes through the handler instead of installing directly; failure only logs
            // and shows a toast.
            if (result) {
                handler.obtainMessage(COMPLETE_DOWNLOAD_APK).sendToTarget();
            } else {
                Log.e("Error", "下载失败。");
                ToastUtils.showShort("下载安装包失败");
            }
        }
    }


    /**
     * The no-argument Handler binds to the looper of the thread that constructs this manager, so
     * the manager has to be created on a thread with a looper, such as the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case COMPLETE_DOWNLOAD_APK:
                    // Auto-install opens the installer and removes the progress notification;
                    // otherwise the same notification id is replaced by a tap-to-install notice
                    // that carries the install intent.
                    if (isAutoInstall) {
                        if (mContext != null) {
                            Intent installPkgIntent = getInstallPkgIntent();
                            mContext.startActivity(installPkgIntent);
                            if (notificationManager != null) {
                                notificationManager.cancel(DOWNLOAD_NOTIFICATION_ID);
                            }
                        } else {
                            Log.e("NullPointerException", "The context must not be null.");
                        }
                    } else {
                        initNotificationBuilder();
                        ntfBuilder.setSmallIcon(mContext.getApplicationInfo().icon)
                                .setContentTitle(cache.get(APP_NAME))
                                .setContentText("下载完成，点击安装")
                                .setTicker("任务下载完成");

                        Intent installApk = getInstallPkgIntent();
                        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, installApk,
                                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);

                        ntfBuilder.setContentIntent(pendingIntent);
                        if (null == notificationManager) {
                            notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
                        }
                        notificationManager.notify(DOWNLOAD_NOTIFICATION_ID, ntfBuilder.build());
                    }
                    break;
            }
        }
    };


    /**
     * 获取安装包的intent
     *
     * @return
     */
    private Intent getInstallPkgIntent() {
        Intent installApk;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            installApk = new Intent(Intent.ACTION_VIEW);
            File file = new File(cache.get(APK_PATH));
            // getUriForFile throws IllegalArgumentException if the file lies outside the paths
            // configured for a provider with this authority.
            Uri contentUri = FileProvider.getUriForFile(mContext, "com.fenvolin.shijiazhuang.fileProvider", file);
            installApk.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            installApk.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            installApk.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            installApk = new Intent(Intent.ACTION_VIEW);
            installApk.setDataAndType(Uri.parse("file://" + cache.get(APK_PATH)), "application/vnd.android.package-archive");
            installApk.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        //删除apk父目录文件夹下除了这个安装包以外的其他文件
        String fatherFile = PATH + File.separator + mContext.getString(R.string.app_name);
        File parentFile = new File(fatherFile);
        // Deletes every file in the download folder whose path does not contain the current file
        // name; for example, an older copy ending in "12.apk" is removed when version 13 is
        // installed.
        if (parentFile.exists()) {
            File[] files = parentFile.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (!file.getPath().contains(cache.get(APP_NAME))) {
                        file.delete();
                    }
                }
            }
        }

        return installApk;
    }

    /**
     * Returns true only if the archive parses, has at least one signature, has the same package
     * name as this app, and its signature set equals the installed app's set. A failed lookup of
     * the installed package returns false.
     */
    private boolean hasSameSignature(File apk) {
        PackageManager pm = mContext.getPackageManager();
        try {
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !mContext.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            // Comparing HashSets ignores the order of signatures and any duplicates between the
            // two arrays.
            return installed.signatures != null
                    && new HashSet<>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Creates the shared builder only once. On API 26 and above it also registers the
     * low-importance "downloadNotify" channel and sets the app icon as the large icon; older
     * versions use a builder without a channel.
     */
    private void initNotificationBuilder() {
        if (Build.VERSION.SDK_INT >= Build
                .VERSION_CODES.O) {
            if (ntfBuilder == null) {
                createNotificationChannel("downloadNotify", "apkdownload", NotificationManager.IMPORTANCE_LOW);
                ntfBuilder = new NotificationCompat.Builder(mContext, "downloadNotify")
                        .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), mContext.getApplicationInfo().icon));
            }
        } else {
            if (ntfBuilder == null) {
                ntfBuilder = new NotificationCompat.Builder(mContext);
            }
        }
    }

    /**
     * 建立通知栏
     */
    private void createNotificationChannel(String channelsId, String channelName, int importance) {
        NotificationChannel channel = new NotificationChannel(channelsId, channelName, importance);
        // Also fills the shared notificationManager if it is still null, so later notify and
        // cancel calls can use it.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        notificationManager.createNotificationChannel(channel);
    }

    /**
     * 获得当前App的版本号
     */
    private int getVersionCode(Context context) {
        // Returns 0 when the package cannot be found.
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 功能：版本更新显示规则：
     * 1.不再提醒：同一个版本仅提示一次
     * 2.每天仅(第一次)提醒
     * 3.每星期仅(第一次)提醒
     *
     * @param version 版本号
     * @param temp    0:不再提醒 2：每天仅(第一次)提醒  3：每星期仅(第一次)提醒
     */
    private boolean isNeedShowAppUpdate(int version, String temp) {
        // The "0" rule sets isUpdateRemind, so showUpdateUI records the version after showing it
        // once. Rules "2" and "3" go through the day and week filter. Any other value, including
        // null, always shows the dialog.
        boolean show = false;
        if ("0".equals(temp)) {//不提醒逻辑,同一个版本仅提醒一次
            isUpdateRemind = true;
            show = appUpdateRemindFilter(version);
        } else if ("2".equals(temp) || "3".equals(temp)) {
            show = appUpdateDayFilter(version, temp);
        } else {
            show = true;
        }
        return show;
    }


    /**
     * Example: a stored last version of 12 and a server version of 13 stores 13, clears the time
     * and shows the dialog. Later checks for 13 show it again only while no show time is stored,
     * or when the stored time falls on another day for "2" or another week for "3".
     */
    private boolean appUpdateDayFilter(int version, String temp) {
        final int lastUpdateVersion = CacheDataUtil.INSTANCE.getAppUpdateDialogLastUpdateVersion();
        if (lastUpdateVersion < version) {//检测到新版本
            CacheDataUtil.INSTANCE.setAppUpdateDialogLastUpdateVersion(version);
            CacheDataUtil.INSTANCE.setAppUpdateDialogLastUpdateTime("");
            return true;
        }
        String lastUpdateTime = CacheDataUtil.INSTANCE.getAppUpdateDialogLastUpdateTime();
        // An empty time means the dialog has not been shown since the version changed, because
        // showUpdateUI writes the time only after showing it.
        if (TextUtils.isEmpty(lastUpdateTime)) {
            return true;
        }
        Date lastUpdateDate = DateUtil.dateParseToTime(lastUpdateTime);//上次更新时间
        if ("2".equals(temp)) {//每天仅(第一次)提醒逻辑
            return !DateUtil.isSameDay(lastUpdateDate);
        } else if ("3".equals(temp)) {//每周仅(第一次)提醒逻辑
            return !DateUtil.isSameWeekWithToday(lastUpdateDate);
        }
        return true;
    }


    /**
     * Shows the dialog only if this version is not yet in the persisted list of reminded versions.
     */
    private boolean appUpdateRemindFilter(int version) {
        List<Integer> remindVersions = CacheDataUtil.INSTANCE.getAppUpdateRemindVersions();
        return !remindVersions.contains(version);
    }

    /**
     * Appends the version only if it is absent, then writes the whole list back so the "0" rule
     * suppresses it from then on.
     */
    private void setAppUpdateRemind(int version) {
        if (isUpdateRemind) {
            List<Integer> remindVersions = CacheDataUtil.INSTANCE.getAppUpdateRemindVersions();
            if (remindVersions != null && !remindVersions.contains(version)) {
                remindVersions.add(version);
                CacheDataUtil.INSTANCE.setAppUpdateRemindVersions(remindVersions);
            }
        }
    }

}
