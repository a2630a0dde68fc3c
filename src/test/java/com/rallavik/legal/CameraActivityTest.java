/*
 * Drives CameraActivity's image capture from a SettingActivity host under Robolectric. It checks
 * the four outcomes a caller's OnCameraListener can see: a selected file, a cancel, a launch
 * error, and a permission request with no start. Listener calls are kept as strings in results, so
 * each test compares their exact order.
 */
package com.rallavik.legal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.rallavik.legal.ui.activity.CameraActivity;
import com.rallavik.legal.ui.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

    /**
     * The permission test compares the requested array element by element, so this order must
     * match the request.
     */
    private static final String[] PERMISSIONS = {"android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};

    private final Application app = RuntimeEnvironment.getApplication();
    private final SettingActivity host = Robolectric.setupActivity(SettingActivity.class);
    /**
     * A fresh list per test, since JUnit makes a new instance for each test method.
     */
    private final List<String> results = new ArrayList<>();
    private final CameraActivity.OnCameraListener listener = new CameraActivity.OnCameraListener() {
        public void onSelected(File file) { results.add("selected " + file.getName()); }
        public void onError(String details) { results.add("error " + details); }
        public void onCancel() { results.add("cancel"); }
    };

    /** Grants the permissions, and, when asked, installs a camera app; then starts the capture. */
    private Intent startImage(boolean cameraApp) throws Exception {
        // Granting first lets the permission callback report all granted, so start goes on to open
        // CameraActivity.
        shadowOf(app).grantPermissions(PERMISSIONS);
        if (cameraApp) {
            ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
            // Without an activity that answers ACTION_IMAGE_CAPTURE in the default category, the
            // capture intent has no taker; noCameraAppGivesLaunchError relies on that.
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
            IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, filter);
        }
        CameraActivity.COMPANION.startImage(host, listener);
        // The host records the activities it started, and the next one must be CameraActivity
        // itself.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void capturedImageIsSelected() throws Exception {
        // As on a device, the public folders (DCIM) lie in the external storage folder.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        Intent start = startImage(true);
        // The first LogAspect line is the entry line for start, which shows the logging advice ran
        // around it.
        assertTrue(ShadowLog.getLogsForTag("LogAspect").get(0).msg.contains("CameraActivity$Companion.start"));
        // setup runs create, start and resume, and the capture intent is fired during them.
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, start).setup().get();
        Intent capture = shadowOf(camera).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output target is a content URI under the app's provider authority rather than a file
        // path.
        assertEquals("content://com.rallavik.legal.provider", output.getScheme() + "://" + output.getAuthority());

        // The file the camera writes to comes back from the start intent's extra.
        File file = (File) start.getSerializableExtra(CameraActivity.INTENT_KEY_IN_FILE);
        // One byte makes the file exist, as a camera would; with no file, a RESULT_OK ends as
        // cancel, as the next test shows.
        Files.write(file.toPath(), new byte[] {1});
        // CameraActivity turns the camera's OK into its own RESULT_OK, and delivering that to the
        // host makes the listener report the file by name.
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        shadowOf(host).receiveResult(start, Activity.RESULT_OK, null);
        assertEquals(Arrays.asList("selected " + file.getName()), results);
    }

    @Test
    public void noFileOrACancelGiveCancel() throws Exception {
        // CameraActivity never runs here; the host gets the result directly. RESULT_OK with
        // nothing written gives cancel, and so does RESULT_CANCELED.
        shadowOf(host).receiveResult(startImage(true), Activity.RESULT_OK, null);
        shadowOf(host).receiveResult(startImage(true), Activity.RESULT_CANCELED, null);
        assertEquals(Arrays.asList("cancel", "cancel"), results);
    }

    @Test
    public void noCameraAppGivesLaunchError() throws Exception {
        Intent start = startImage(false);
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, start).setup().get();
        // With no camera app, CameraActivity finishes during setup, and its result code and intent
        // carry the error that the host then delivers.
        assertTrue(camera.isFinishing());
        shadowOf(host).receiveResult(start, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        // The error details are the camera_launch_fail string.
        assertEquals(Arrays.asList("error " + app.getString(R.string.camera_launch_fail)), results);
    }

    @Test
    public void withoutPermissionsItAsksAndDoesNotStart() throws Exception {
        // No grant this time, so the request goes to the system permission screen.
        CameraActivity.COMPANION.startImage(host, listener);
        assertEquals(Arrays.asList(PERMISSIONS), Arrays.asList(shadowOf(host).getLastRequestedPermission().requestedPermissions));
        // That request is the host's only started activity; the empty queue after it shows
        // CameraActivity never started.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(host).getNextStartedActivity().getAction());
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
