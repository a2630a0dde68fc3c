/*
 * aspectOf hands woven call sites one shared instance. aroundJoinPoint logs an entry line with the
 * arguments, runs the call, then logs an exit line with the elapsed time, and returns the call's
 * result unchanged.
 */
package com.rallavik.legal.aop;

import android.util.Log;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;

import java.util.Arrays;

/**
 * Logs an advised call (class, method, arguments) and how long it took. Its call sites are woven
 * ahead of time, so it declares no pointcut.
 */
public final class LogAspect {

    private static final LogAspect INSTANCE = new LogAspect();

    public static LogAspect aspectOf() {
        return INSTANCE;
    }

    public Object aroundJoinPoint(ProceedingJoinPoint joinPoint, LogAnnotation annotation) throws Throwable {
        Signature signature = joinPoint.getSignature();
        String call = signature.getDeclaringTypeName() + "." + signature.getName();
        Log.i("LogAspect", "⇢ " + call + Arrays.toString(joinPoint.getArgs()));
        long start = System.nanoTime();
        // If the call throws, the exception passes straight out and no exit line is logged.
        Object result = joinPoint.proceed();
        // Nanoseconds divided by 1000000 give whole milliseconds, truncated: 2999999 ns logs 2ms.
        Log.i("LogAspect", "⇠ " + call + " [" + (System.nanoTime() - start) / 1000000 + "ms]");
        return result;
    }
}
