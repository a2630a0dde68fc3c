/*
 * Static settings, never instantiated. getHostUrl reads the property on every call, so a test can
 * set it before the app starts.
 */
package com.rallavik.legal.other.config;

public final class AppConfig {

    private AppConfig() {}

    public static String getPackageName() {
        return "com.rallavik.legal";
    }

    /** The API host: the system property legal.api.host, else the API server on this machine. */
    public static String getHostUrl() {
        return System.getProperty("legal.api.host", "http://localhost:8080/");
    }
}
