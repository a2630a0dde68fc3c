/*
 * Keeps one CameraActivity.Companion.start call's arguments in state so that the logging advice's
 * proceed can finish the call. run unpacks them in a fixed order.
 */
package com.rallavik.legal.ui.activity;

import com.hjq.base.BaseActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/** AspectJ's around closure of CameraActivity.Companion.start under the logging advice: it goes on into the original start body. */
public final class CameraStartLogClosure extends AroundClosure {

    public CameraStartLogClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) throws Throwable {
        // The slots are 0 the companion, 1 the activity, 2 a boxed boolean, 3 the listener and 4
        // the join point. They must match the array that built the closure.
        CameraActivity.Companion.startFromCompanion((CameraActivity.Companion) state[0], (BaseActivity) state[1],
                Conversions.booleanValue(state[2]), (CameraActivity.OnCameraListener) state[3], (JoinPoint) state[4]);
        return null;
    }
}
