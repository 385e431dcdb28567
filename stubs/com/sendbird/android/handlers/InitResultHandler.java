/*
 * Stand-in for the Sendbird Chat SDK v3 (com.sendbird.android), whose chat server can't be had
 * here: its channels and messages live in the backend stand-in (stubs/backend). Init callbacks.
 */
package com.sendbird.android.handlers;

import com.sendbird.android.SendBirdException;

public interface InitResultHandler {
    void onMigrationStarted();

    void onInitFailed(SendBirdException e);

    void onInitSucceed();
}
