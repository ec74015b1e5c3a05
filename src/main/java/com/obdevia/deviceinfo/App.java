package com.obdevia.deviceinfo;

import android.app.Application;
import android.content.Context;

import unnamed.CommonUtils;

public final class App extends Application
{
    @Override
    public final void onCreate()
    {
        super.onCreate();
        Context appContext = this.getApplicationContext();
        // Stores the application context for static helpers. Application.onCreate runs before any
        // activity or service is created.
        CommonUtils.appContext = appContext;
    }
}
