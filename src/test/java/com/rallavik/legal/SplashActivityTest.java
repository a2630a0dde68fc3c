/*
 * Starts the app as the launcher would under Robolectric, then follows the splash screen into its
 * privacy dialog, the dialog's links, its confirm and cancel buttons, the login screen and a
 * second start. The helpers build the splash activity and run its delayed posts by idling the
 * paused main looper. They also find the dialog among the activity's fragments and peek at the
 * activity it started. Values stored through MMKV carry over within a test, so each later step of
 * a test depends on the earlier ones.
 */
package com.rallavik.legal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.rallavik.legal.ui.activity.BrowserActivity;
import com.rallavik.legal.ui.activity.HomeActivity;
import com.rallavik.legal.ui.activity.LoginActivity;
import com.rallavik.legal.ui.activity.SplashActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.auth.AuthConstants;
import ui.dialog.CommonDialogFragment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends AppTestBase {

    /**
     * Asks the package manager for this package's launch intent, so the manifest's launcher entry,
     * not a class named here, decides which activity the tests start.
     */
    private static Intent launcherIntent() {
        Context context = RuntimeEnvironment.getApplication();
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    /**
     * setup() takes the activity through create, start and resume. The one-second idle then runs
     * what it posted with a delay, which is what makes the privacy dialog appear (see the first
     * test).
     */
    private static SplashActivity startSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcherIntent()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return splash;
    }

    /**
     * Null when no CommonDialogFragment is attached, which the tests read as no dialog shown.
     */
    private static CommonDialogFragment privacyDialog(FragmentActivity activity) {
        return (CommonDialogFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(CommonDialogFragment.class::isInstance).findFirst().orElse(null);
    }

    /**
     * Only peeks, so the intent stays queued: the sign-in test later takes the same intent with
     * getNextStartedActivity to build LoginActivity. Null when nothing was started.
     */
    private static String nextStarted(Activity activity) {
        Intent intent = shadowOf(activity).peekNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** README's start command runs this: the manifest's launcher, as the launcher starts it. */
    @Test
    public void launcherStartShowsSplashThenPrivacyDialog() throws Exception {
        Intent launch = launcherIntent();
        // Instantiates whatever class the launch intent names. The cast to FragmentActivity is
        // needed for the support fragment manager that privacyDialog searches.
        FragmentActivity activity = (FragmentActivity) Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        TextView label = activity.findViewById(R.id.iv_splash_debug);
        assertEquals("DEBUG", label.getText().toString());
        assertEquals(View.VISIBLE, label.getVisibility());
        // A back press during the splash must not close it.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // Waits until the splash has asked the server for /user/info. The dialog is still absent
        // at that point and appears only after one more second of looper time.
        idleUntil(() -> server.requests.contains("/user/info"));
        assertNull(privacyDialog(activity));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(privacyDialog(activity).getDialog().isShowing());
        System.out.println("Started " + activity.getClass().getSimpleName() + ": it shows the privacy dialog");
    }

    @Test
    public void privacyLinksAreRedAndOpenTheirPages() {
        SplashActivity splash = startSplash();
        TextView content = privacyDialog(splash).getDialog().findViewById(R.id.contentText);
        Spanned text = (Spanned) content.getText();
        // Exactly two links are expected, in text order, so index 0 pairs with privacy_name3 and
        // the agreement page, and index 1 with privacy_name4 and the privacy page.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        String[] names = {splash.getString(R.string.privacy_name3), splash.getString(R.string.privacy_name4)};
        String[] urls = {"http://service.example/home/index/agreement", "http://service.example/home/index/privary"};
        assertEquals(2, links.length);
        for (int i = 0; i < 2; i++) {
            int start = text.getSpanStart(links[i]);
            int end = text.getSpanEnd(links[i]);
            assertEquals(names[i], text.subSequence(start, end).toString());
            // The first foreground colour span overlapping the link's range must be red; the [0]
            // index throws if the link has none.
            assertEquals(splash.getColor(R.color.red), text.getSpans(start, end, ForegroundColorSpan.class)[0].getForegroundColor());
            links[i].onClick(content);
            // Taking the intent, rather than peeking at it, empties the queue, so the second pass
            // reads the second link's intent.
            Intent intent = shadowOf(splash).getNextStartedActivity();
            BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
            // The page's WebView is expected as the first child of the content frame.
            WebView page = (WebView) ((ViewGroup) browser.findViewById(android.R.id.content)).getChildAt(0);
            assertEquals(urls[i], shadowOf(page).getLastLoadedUrl());
        }
    }

    @Test
    public void confirmStoresConsentAndRoutesBySignIn() {
        SplashActivity splash = startSplash();
        privacyDialog(splash).getDialog().findViewById(R.id.tv_confirm).performClick();
        MMKV kv = MMKV.defaultMMKV();
        assertTrue(kv.decodeBool(AuthConstants.userPrivacyKey));
        assertTrue(splash.isFinishing());
        assertEquals(LoginActivity.class.getName(), nextStarted(splash));

        // Takes the LoginActivity intent that nextStarted only peeked at.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText("13812345678");
        login.findViewById(R.id.btn_login_commit).performClick();
        assertEquals("13812345678", kv.decodeString(AuthConstants.userPhoneKey));
        assertEquals("13812345678", kv.decodeString(AuthConstants.userIdKey));
        assertEquals(HomeActivity.class.getName(), nextStarted(login));

        // Relies on the consent and sign-in stored above outliving the first splash and the login;
        // with them the splash routes on without a dialog.
        SplashActivity again = startSplash();
        assertNull(privacyDialog(again));
        assertTrue(again.isFinishing());
        assertEquals(HomeActivity.class.getName(), nextStarted(again));
    }

    @Test
    public void cancelClosesTheApp() {
        SplashActivity splash = startSplash();
        privacyDialog(splash).getDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(splash.isFinishing());
        // decodeBool gives false for a missing key, so this holds whether cancel wrote false or
        // wrote nothing.
        assertFalse(MMKV.defaultMMKV().decodeBool(AuthConstants.userPrivacyKey));
        assertNull(nextStarted(splash));
    }

    @Test
    public void relaunchOverAnExistingTaskOnlyCloses() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, launcherIntent());
        // Set before setup(), so the activity already counts as not the task root while it is
        // created, as on a relaunch over a running task.
        shadowOf(controller.get()).setIsTaskRoot(false);
        SplashActivity splash = controller.setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(splash.isFinishing());
        assertNull(privacyDialog(splash));
    }
}
