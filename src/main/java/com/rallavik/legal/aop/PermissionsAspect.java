/*
 * aspectOf hands woven call sites one shared instance. aroundJoinPoint takes the first argument
 * that is a ComponentActivity, asks XXPermissions for the annotation's permissions on it, and runs
 * the advised call from the result callback. The advised method returns at once, and its body runs
 * later, if at all.
 */
package com.rallavik.legal.aop;

import androidx.activity.ComponentActivity;

import com.hjq.permissions.XXPermissions;

import org.aspectj.lang.ProceedingJoinPoint;

/**
 * Asks for the annotation's permissions on the calling activity and proceeds once all are granted.
 * Its call sites are woven ahead of time, so it declares no pointcut.
 */
public final class PermissionsAspect {

    private static final PermissionsAspect INSTANCE = new PermissionsAspect();

    public static PermissionsAspect aspectOf() {
        return INSTANCE;
    }

    public void aroundJoinPoint(ProceedingJoinPoint joinPoint, AuthPermissionAnnotation annotation) {
        // With no ComponentActivity argument the loop ends without a request, and the advised call
        // never runs.
        for (Object arg : joinPoint.getArgs()) {
            if (arg instanceof ComponentActivity) {
                XXPermissions.with((ComponentActivity) arg).permission(annotation.value()).request((permissions, all) -> {
                    // A partial or refused grant drops the call without any notice to the caller.
                    if (!all) {
                        return;
                    }
                    try {
                        joinPoint.proceed();
                    } catch (Throwable e) {
                        // A failure inside the advised call surfaces from the callback wrapped in
                        // IllegalStateException.
                        throw new IllegalStateException(e);
                    }
                });
                // Only the first matching argument is used, so there is one request per call.
                return;
            }
        }
    }
}
