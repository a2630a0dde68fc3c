/*
 * Shows CommonDialogFragment in a SettingActivity and checks that each setter reaches the shown
 * dialog's window: width and height, gravity, dim, animation, cancel behaviour, and the convert
 * listener that fills the layout. A second fragment with only a fixed size checks the defaults the
 * first one overrode.
 */
package com.rallavik.legal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.rallavik.legal.ui.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ui.dialog.CommonDialogFragment;

@RunWith(RobolectricTestRunner.class)
public class CommonDialogFragmentTest {

    private final SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);

    private Dialog show(CommonDialogFragment fragment) {
        // Every dialog here uses layout_dialog_comment, which has the contentText view the
        // listener fills.
        fragment.setDialogLayoutId(R.layout.layout_dialog_comment);
        fragment.show(activity.getSupportFragmentManager());
        // show commits a fragment transaction that runs only when the main looper is idled; before
        // that, getDialog gives null.
        shadowOf(Looper.getMainLooper()).idle();
        return fragment.getDialog();
    }

    @Test
    public void settingsReachTheShownWindow() {
        CommonDialogFragment margined = new CommonDialogFragment();
        margined.setDialogMargin(20);
        margined.setShowBottom(true);
        margined.setOutCancel(false);
        margined.setDimAmount(0.2f);
        margined.setAnimStyle(android.R.style.Animation_Toast);
        margined.setConvertListener((holder, dialog) -> holder.setText(R.id.contentText, "converted"));
        Dialog dialog = show(margined);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        // A margin of 20 is taken off both sides, so the width is the screen width less twice
        // dp2px of 20.
        assertEquals(screenWidth - 2 * margined.dp2px(activity, 20), params.width);
        assertEquals(Gravity.BOTTOM, params.gravity);
        assertEquals(0.2f, params.dimAmount, 0.001f);
        assertEquals(android.R.style.Animation_Toast, params.windowAnimations);
        // setOutCancel(false) turns off both back-key cancel and cancel on an outside touch.
        assertFalse(shadowOf(dialog).isCancelable());
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
        // The listener gets a holder over the dialog's view and sets contentText through it.
        assertEquals("converted", ((TextView) dialog.findViewById(R.id.contentText)).getText().toString());

        CommonDialogFragment sized = new CommonDialogFragment();
        // A set size gives the width and height exactly, with no margin taken off.
        sized.setDialogSize(200, 100);
        params = show(sized).getWindow().getAttributes();
        assertEquals(sized.dp2px(activity, 200), params.width);
        assertEquals(sized.dp2px(activity, 100), params.height);
        // Bottom gravity comes only from setShowBottom, and the default is something else.
        assertTrue(params.gravity != Gravity.BOTTOM);
        // The dialog stays cancelable unless setOutCancel(false) is called.
        assertTrue(shadowOf(sized.getDialog()).isCancelable());
    }
}
