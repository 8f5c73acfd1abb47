package com.zallazo.sdk.platform;

/**
 * Called by OnlyPlatform.exitSDK when the channel has no exit dialog: the game shows its own.
 */
public interface OnlyExitListener {
    void onGameExit();
}
