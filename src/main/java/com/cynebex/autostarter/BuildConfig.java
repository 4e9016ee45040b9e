package com.cynebex.autostarter;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
