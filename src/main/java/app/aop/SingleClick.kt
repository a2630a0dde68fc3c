package app.aop

/** Drops a second tap on the same view within [value] ms of the last one; SingleClickAspect acts on it. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class SingleClick(val value: Long = 1000)
