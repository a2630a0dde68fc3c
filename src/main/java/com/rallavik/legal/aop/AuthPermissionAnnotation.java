/*
 * Only declares the permission list; PermissionsAspect asks for all of value at once and runs the
 * method only when every one is granted.
 */
package com.rallavik.legal.aop;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a call that runs only once PermissionsAspect has these permissions. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AuthPermissionAnnotation {

    String[] value();
}
