/*
 * Opens my page by tapping home_my on a HomeActivity and checks what the page shows and opens. It
 * covers the stored phone masked by the 3-4-4 rule, the layout's placeholder when no phone is
 * stored, and the four items' target screens under the one-second double-tap guard. It also covers
 * the status-bar icon colour my page sets.
 */
package com.rallavik.legal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.rallavik.legal.ui.activity.CustomerServiceActivity;
import com.rallavik.legal.ui.activity.HistoryActivity;
import com.rallavik.legal.ui.activity.HomeActivity;
import com.rallavik.legal.ui.activity.PersonalDataActivity;
import com.rallavik.legal.ui.activity.SettingActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.auth.AuthConstants;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    private static HomeActivity myPage() {
        // Built without the fragment extra, so the product list comes first and my page appears
        // only after the tap.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.home_my).performClick();
        // The fragment switch commits later, and idle runs it so that the page's views exist.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private static String username(String storedPhone) {
        // Stored before my page is built, so the page has it to read when it shows.
        MMKV.defaultMMKV().encode(AuthConstants.userPhoneKey, storedPhone);
        return ((TextView) myPage().findViewById(R.id.username)).getText().toString();
    }

    @Test
    public void storedPhoneShowsMasked() {
        // Eleven digits: the first 3 and last 4 stay, and the middle 4 become asterisks.
        assertEquals("138****5678", username("13812345678"));
    }

    @Test
    public void noOrEmptyPhoneLeavesTheLayoutText() {
        assertEquals("Not signed in", ((TextView) myPage().findViewById(R.id.username)).getText().toString());
        // An empty stored phone shows the same placeholder as no phone at all.
        assertEquals("Not signed in", username(""));
    }

    @Test
    public void itemsOpenTheirScreensAndQuickSecondTapsAreDropped() {
        HomeActivity home = myPage();
        int[] ids = {R.id.setting, R.id.userChat, R.id.userDetail, R.id.userHistory};
        Class<?>[] screens = {SettingActivity.class, CustomerServiceActivity.class, PersonalDataActivity.class, HistoryActivity.class};
        for (int i = 0; i < ids.length; i++) {
            View item = home.findViewById(ids[i]);
            // The second tap comes 0 ms after the first, under the 1000 ms default, so
            // SingleClickAspect drops it and only one screen starts.
            item.performClick();
            item.performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
            assertNull(shadowOf(home).getNextStartedActivity());
            // Waiting 1001 ms passes the 1000 ms interval, so the third tap runs. The next item is
            // a different view, so its first tap always goes through.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1001));
            item.performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void statusBarChoiceIsTheBaseInverted() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View decor = home.getWindow().getDecorView();
        // The light-status-bar flag, which asks for dark icons, is off while the product list
        // shows.
        assertEquals(0, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        home.findViewById(R.id.home_my).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the switch to my page, the flag is on.
        assertTrue((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
    }
}
