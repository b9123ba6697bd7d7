package com.eldebex.custom.models;

import com.eldebex.custom.BuildConfig;

/**
 * The server's minimum and recommended app versions, compared with this build's version code.
 */
public class MetaData {
    private int minVersion;
    private int recVersion;

    public void setMinVersion(int minVersion) {
        this.minVersion = minVersion;
    }

    public void setRecVersion(int recVersion) {
        this.recVersion = recVersion;
    }

    /**
     * True when this build is older than the minimum the server accepts.
     */
    public boolean enforceUpdate() {
        return BuildConfig.VERSION_CODE < minVersion;
    }

    /**
     * True when this build is older than the recommended version.
     */
    public boolean recommendUpdate() {
        return BuildConfig.VERSION_CODE < recVersion;
    }
}
