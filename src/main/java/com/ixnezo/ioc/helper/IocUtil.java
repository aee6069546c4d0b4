package com.ixnezo.ioc.helper;

import android.app.Activity;

import com.ixnezo.ioc.component.ActivityComponent;
import com.ixnezo.ioc.component.AppComponent;
import com.ixnezo.ioc.component.DaggerActivityComponent;
import com.ixnezo.ioc.module.ActivityModule;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Gives access to the app component and to one activity component per activity, so that an
 * activity and its fragments share the activity-scoped objects.
 */
public class IocUtil {
  private static final Map<Activity, ActivityComponent> activityComponents = new WeakHashMap<>();

  public static AppComponent getAppComponent() {
    return InjectedApplication.getAppComponent();
  }

  public static synchronized ActivityComponent withActivity(Activity activity) {
    ActivityComponent component = activityComponents.get(activity);
    if (component == null) {
      component = DaggerActivityComponent.builder()
          .activityModule(new ActivityModule(activity))
          .appComponent(getAppComponent())
          .build();
      activityComponents.put(activity, component);
    }
    return component;
  }
}
