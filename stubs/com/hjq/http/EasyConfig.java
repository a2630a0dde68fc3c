package com.hjq.http;

import okhttp3.OkHttpClient;

/** Stand-in for com.hjq.http's set-up (not served by any registry here): the client and the API host. */
public final class EasyConfig {

    private static EasyConfig instance;

    private final OkHttpClient client;
    private String server;

    private EasyConfig(OkHttpClient client) {
        this.client = client;
    }

    public static EasyConfig with(OkHttpClient client) {
        return new EasyConfig(client);
    }

    public static EasyConfig getInstance() {
        return instance;
    }

    public EasyConfig setServer(String server) {
        this.server = server;
        return this;
    }

    /**
     * Installs without checks, whereas com.hjq.http's into() throws when the client or the server
     * is missing.
     */
    public void into() {
        instance = this;
    }

    public OkHttpClient getClient() {
        return client;
    }

    public String getServer() {
        return server;
    }
}
