package com.common.lib.base;

import android.support.annotation.NonNull;

import com.common.lib.di.component.AppComponent;

/**
 * Implemented by the Application, which owns the AppComponent.
 */
public interface IApp {
    @NonNull
    AppComponent getAppComponent();
}
