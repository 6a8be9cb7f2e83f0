package com.alrelin;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
