/*
 * Runs, in onCreate and before any subclass code after the super call, the set-up of the fields
 * subclasses read: the TinyDB store, the screen texts from EnvUtil, a Realm from DBController and
 * two typefaces loaded from the app's font assets.
 */
package com.app.femi9.activities;

import android.graphics.Typeface;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.app.femi9.models.env.Env;
import com.app.femi9.realm.DBController;
import com.app.femi9.utils.EnvUtil;
import com.app.femi9.utils.TinyDB;

import io.realm.Realm;

/**
 * Base of the app's activities: settings, screen texts, the Realm and the fonts, as CoreFragment
 * gives them to fragments.
 */
public class CoreActivity extends AppCompatActivity {

    public TinyDB tinydb;
    public Env env;
    public Typeface vrFont, vrFontBold;
    Realm realm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context is set only when nothing has set it yet, so that it is in place before
        // getInstance is called.
        if (TinyDB.dbContext == null) {
            TinyDB.dbContext = getApplicationContext();
        }
        tinydb = TinyDB.getInstance();
        env = EnvUtil.getEnv(this);
        realm = DBController.with(this).getRealm();
        vrFont = Typeface.createFromAsset(getAssets(), "fonts/ge_ss_text_regular.otf");
        vrFontBold = Typeface.createFromAsset(getAssets(), "fonts/ge_ss_text_bold.otf");
    }
}
