package com.belvino.app.jangekachalha;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
