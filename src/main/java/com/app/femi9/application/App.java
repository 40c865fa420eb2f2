package com.app.femi9.application;

import android.app.Application;
import android.content.Context;

import com.app.femi9.utils.TinyDB;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * The app's Application: sets up the default Realm and TinyDB's context before any screen runs.
 */
public class App extends Application {
    private static App instance;

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        TinyDB.dbContext = getApplicationContext();
        Realm.init(this);
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().deleteRealmIfMigrationNeeded().build());
    }
}
