/*
 * Both values are set once at load and never change.
 */
package com.rallavik.legal.auth

/** This build's settings: the build type's label, shown on the splash screen when visible. */
object AuthConfig {

    val debugLabel: String = "debug"

    val isDebugVisible: Boolean = true
}
