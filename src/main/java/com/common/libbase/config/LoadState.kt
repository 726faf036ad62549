package com.common.libbase.config

/**
 * State of a screen's data load, posted by the view models to BaseViewModel.loadState.
 */
enum class LoadState {
    LOADING, SUCCESS, ERROR, NO_NETWORK
}
