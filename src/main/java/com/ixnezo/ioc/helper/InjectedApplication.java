/*
 * Base Application that builds the app-wide dependency component from an AppModule wrapping
 * itself, holds it in a static field for subclasses, and installs MultiDex as soon as the base
 * context is attached.
 */
package com.ixnezo.ioc.helper;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.ixnezo.ioc.component.AppComponent;
import com.ixnezo.ioc.component.DaggerAppComponent;
import com.ixnezo.ioc.module.AppModule;

public abstract class InjectedApplication extends Application {

  private static AppComponent appComponent;

  /**
   * Returns null until a subclass has called initComponent.
   */
  protected static AppComponent getAppComponent() {
    return appComponent;
  }

  private static AppComponent createInstance(Application application) {
    return DaggerAppComponent.builder()
        .appModule(new AppModule(application)).build();
  }

  protected void initComponent() {
    appComponent = createInstance(this);
  }

  @Override
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    MultiDex.install(this);
  }
}
