/*
 * Drives the app's update flow under Robolectric against the stub server: CommonSetviceUpdateTask
 * asks the server about ConstData.APP_ID and then shows either a CommonUpdateDialog or a toast,
 * and the dialog's download button hands the work to DownloadService, whose binder the application
 * holds. setUp starts the server first, builds the service by hand and registers its binder for
 * bindService, and saves the two app ids that tests overwrite so tearDown can restore them. Each
 * test consumes the application's queues of started and stopped services and started activities in
 * the order the app fills them, so the helpers must be called in that order.
 */
package com.evvitix.soeasytrade;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.evvitix.soeasytrade.activity.DynamicMainActivity;
import com.evvitix.soeasytrade.bean.AppInfo;
import com.evvitix.soeasytrade.common.view.CommonUpdateDialog;
import com.evvitix.soeasytrade.service.DownloadService;
import com.evvitix.soeasytrade.util.CommonSetviceUpdateTask;
import com.evvitix.soeasytrade.util.ConstData;
import com.evvitix.soeasytrade.util.FileUtil;
import com.evvitix.tradeshanghai.R;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The update check, its dialog, the download to SAVEPATH and the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    private BaseApplication app;
    private DownloadService service;
    private NotificationManager notifications;
    private File apk;
    private int appId;
    private int appIdFinal;

    @Before
    public void setUp() throws Exception {
        StubServer.get();
        // AutoInitData fills ConstData, WEBSERVECE_ROOT included; the null check runs it only once
        // per JVM, because ConstData is static and outlives each test.
        if (ConstData.WEBSERVECE_ROOT == null) {
            new AutoInitData(); // as the app's start does, before DownloadService takes SAVEPATH
        }
        // APP_ID and APP_ID_FINAL are static, so a value a test writes would leak into later tests
        // without this copy and tearDown.
        appId = ConstData.APP_ID;
        appIdFinal = ConstData.APP_ID_FINAL;
        app = (BaseApplication) RuntimeEnvironment.getApplication();
        new FileUtil(app.getFilesDir().getParent() + "/"); // the root DynamicMainActivity sets
        // The download's target file; deleting it first means the later checks of its existence
        // and bytes see only this test's download.
        apk = new File(ConstData.SAVEPATH + ConstData.UPDATE_SAVENAME);
        apk.delete();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Robolectric runs no services: this one stands for the service the app starts and binds.
        service = Robolectric.buildService(DownloadService.class).create().get();
        // Any bindService to DownloadService's component now receives this instance's binder, so
        // the app and the test drive the same service.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, DownloadService.class), service.onBind(null));
    }

    @After
    public void tearDown() {
        ConstData.APP_ID = appId;
        ConstData.APP_ID_FINAL = appIdFinal;
    }

    @Test
    public void appStartOffersNewerVersionAndDownloadOpensInstaller() throws Exception {
        // Launching the home screen runs the update check in the background; idleUntil pumps the
        // main looper until the resulting dialog is the latest one.
        Robolectric.buildActivity(DynamicMainActivity.class).setup();
        StubServer.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof CommonUpdateDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Sample News 1.1.0", text(dialog, R.id.txt_title));
        assertTrue(text(dialog, R.id.txt_content).contains("Faster news lists\nNew home modules"));
        // The same start also saved the server's index.png as the splash file, byte for byte.
        assertArrayEquals(served("index.png"), Files.readAllBytes(splash().toPath()));

        // The check queued a start of DownloadService; delivering it gives the service the
        // "newInfo" AppInfo before the download button asks it to work.
        deliverStart();
        dialog.findViewById(R.id.btn_download).performClick();
        StubServer.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer must open the file written under SAVEPATH, and that file must hold exactly
        // the served update.apk.
        assertEquals(apk.getPath(), install.getData().getPath());
        assertArrayEquals(served("update.apk"), Files.readAllBytes(apk.toPath()));
        // Notification id 1 carries the finished ticker; id 0 is the ongoing download
        // notification, as the cancel test checks.
        assertEquals("下载完毕", shadowOf(notifications).getNotification(1).tickerText);
    }

    @Test
    public void sameVersionSaysLatestAndDeletesExpiredSplash() throws Exception {
        // With no newer version, the server's answer for this id also marks the splash image
        // expired, so the empty file created here must be gone afterwards.
        ConstData.APP_ID = ConstData.APP_ID_FINAL = 1002; // VersionNum 1 = installed versionCode, Img_expired
        splash().getParentFile().mkdirs();
        assertTrue(splash().createNewFile());
        // With showToast true, the no-update result appears as a toast; no dialog is shown, so
        // check returns null.
        assertNull(check(true));
        assertEquals("已经是最新版本了！", ShadowToast.getTextOfLatestToast());
        assertFalse(splash().exists());
        assertServiceStopped();
    }

    @Test
    public void cancelInDialogStopsService() throws Exception {
        Dialog dialog = check(false);
        // Cancelling closes the dialog and stops the service, even though its start intent was
        // never delivered.
        dialog.findViewById(R.id.btnCancel).performClick();
        assertFalse(dialog.isShowing());
        assertServiceStopped();
    }

    @Test
    public void notificationTapCancelsRunningDownload() throws Exception {
        // A server that sends the first 1000 bytes, then waits.
        byte[] body = served("update.apk");
        // Holds back the rest of the body so the download is still running when the notification
        // is tapped; await gives up after ten seconds, and the countDown in finally frees the
        // handler if an assertion fails first.
        CountDownLatch go = new CountDownLatch(1);
        HttpServer slow = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        slow.createContext("/", ex -> {
            // The full length is announced up front, so the client keeps waiting for the bytes
            // still held back.
            ex.sendResponseHeaders(200, body.length);
            OutputStream os = ex.getResponseBody();
            os.write(body, 0, 1000);
            os.flush();
            try {
                go.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // send the rest
            }
            os.write(body, 1000, body.length - 1000);
            ex.close();
        });
        slow.start();
        try {
            View download = check(false).findViewById(R.id.btn_download);
            // Points the download at the slow server by setting the update URL on the AppInfo
            // carried by the start intent.
            deliverStart().setUpdateUrl("http://127.0.0.1:" + slow.getAddress().getPort() + "/u.apk");
            download.performClick();
            // Progress above zero means the first 1000 bytes have arrived and the download is
            // under way.
            StubServer.idleUntil(() -> app.getBinder().getProgress() > 0);
            // While a download runs, a second check's download button only shows the "downloading"
            // toast.
            check(false).findViewById(R.id.btn_download).performClick(); // a second check
            assertEquals(app.getString(R.string.downloading), ShadowToast.getTextOfLatestToast());

            Notification ongoing = shadowOf(notifications).getNotification(0);
            assertEquals(R.layout.download_notification_layout, ongoing.contentView.getLayoutId());
            // Sending the ongoing notification's content intent cancels the download: a toast, and
            // notification 0 is removed.
            ongoing.contentIntent.send();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("已取消下载", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(notifications).getNotification(0));
            // Once the rest of the body is released, the cancelled download must remove its
            // partial file and start no installer.
            go.countDown();
            StubServer.idleUntil(() -> !apk.exists());
            assertNull(shadowOf(app).getNextStartedActivity());
        } finally {
            go.countDown();
            slow.stop(0);
        }
    }

    @Test
    public void missingFileFailsAndBadAnswerStopsService() throws Exception {
        Dialog dialog = check(false);
        deliverStart().setUpdateUrl(ConstData.WEBSERVECE_ROOT + "files/gone.apk"); // a 404
        dialog.findViewById(R.id.btn_download).performClick();
        // The test waits for isDownload() to reach 2, the value it holds after this failed
        // download.
        StubServer.idleUntil(() -> app.isDownload() == 2);
        assertEquals("服务器端文件不存在，下载失败！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(notifications).getNotification(0));
        assertNull(shadowOf(app).getNextStartedActivity());

        // For an id the server does not know, no new dialog is left showing and the service is
        // stopped.
        ConstData.APP_ID = ConstData.APP_ID_FINAL = 9999; // unknown to the server
        check(false);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertServiceStopped();
    }

    /** Runs the check as DynamicMainActivity does; returns the latest dialog. */
    private Dialog check(boolean showToast) throws Exception {
        // A bare Activity gives the task a window for its dialog or toast.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommonSetviceUpdateTask task = new CommonSetviceUpdateTask(activity, showToast);
        // get waits up to ten seconds for the background work; the following idle then runs the
        // result step on the main looper, where the dialog or toast appears.
        task.execute().get(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /** The system's part: hands the app's start intent to the service; returns its AppInfo. */
    private AppInfo deliverStart() {
        Intent start = shadowOf(app).getNextStartedService();
        // The next queued start must be DownloadService; any other component means the queue is
        // out of step with the test.
        assertEquals(DownloadService.class.getName(), start.getComponent().getClassName());
        service.onStartCommand(start, 0, 1);
        return (AppInfo) start.getSerializableExtra("newInfo");
    }

    private void assertServiceStopped() {
        Intent stopped = shadowOf(app).getNextStoppedService();
        assertEquals(DownloadService.class.getName(), stopped.getComponent().getClassName());
        // After the stop, the application no longer holds a binder.
        assertNull(app.getBinder());
    }

    private static File splash() {
        // The splash file under FileUtil's root; the name is used as written, not as a pattern.
        return new File(FileUtil.getRootPath() + "images/index/index.+");
    }

    private static byte[] served(String name) throws Exception {
        // Reads the stub server's own copy of a file, relative to the working directory, to
        // compare downloads against.
        return Files.readAllBytes(Paths.get("stubs/server/data/files", name));
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
