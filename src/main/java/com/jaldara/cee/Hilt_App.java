package com.jaldara.cee;

import android.app.Application;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt's generated base of {@link App}, written by hand: the application is the holder of the
 * singleton component, which it builds on first use from the application context.
 */
public abstract class Hilt_App extends Application implements GeneratedComponentManager<Object> {
  private volatile DaggerApp_HiltComponents_SingletonC component;

  @Override
  public final Object generatedComponent() {
    if (component == null) {
      synchronized (this) {
        if (component == null) {
          component = new DaggerApp_HiltComponents_SingletonC(this);
        }
      }
    }
    return component;
  }
}
