/*
 * Every @SingleClick method passes through aroundJoinPoint, keyed on its first argument, or null
 * without one. One lastView and lastTime serve all such methods, and a dropped call leaves
 * lastTime unchanged.
 */
package app.aop;

import android.os.SystemClock;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

/** Woven at build time: a method marked @SingleClick runs again for the same view only after its interval. */
@Aspect
public class SingleClickAspect {

    private Object lastView;
    private long lastTime;

    @Around("execution(@app.aop.SingleClick * *(..)) && @annotation(singleClick)")
    public void aroundJoinPoint(ProceedingJoinPoint joinPoint, SingleClick singleClick) throws Throwable {
        Object view = joinPoint.getArgs().length > 0 ? joinPoint.getArgs()[0] : null;
        long now = SystemClock.uptimeMillis();
        // With the default 1000, a repeat at 999 ms is dropped, and one at 1000 ms runs.
        if (view == lastView && now - lastTime < singleClick.value()) {
            return;
        }
        lastView = view;
        lastTime = now;
        joinPoint.proceed();
    }
}
