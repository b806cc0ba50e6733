/*
 * Receives JalleLor State changes and UIState changes through two separate non-null callbacks.
 */
package com.jallelor.sdk.core.state;

import com.jallelor.sdk.api.JalleLor;

import org.jetbrains.annotations.NotNull;

public interface StateListener {
    void onStateChanged(@NotNull JalleLor.State state);

    void onUiStateChanged(@NotNull JalleLor.UIState state);
}
