/*
 * Base class for the app's fragments. On attach it takes the host activity as a MyFragmentManager
 * and loads env, and onCreate sets up tinydb, realm, gson, the fonts and env again. Most helpers
 * forward one call to mFragmentManager inside a try/catch that swallows the error (setBack and
 * hideFab print it), so a call made while the fragment is detached and mFragmentManager is null
 * has no effect. Subclasses read env and tinydb in their own onCreate and onCreateView, so they
 * must call super.onCreate first.
 */
package com.app.femi9.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import com.app.femi9.interfaces.MyFragmentManager;
import com.app.femi9.models.env.Env;
import com.app.femi9.realm.DBController;
import com.app.femi9.utils.EnvUtil;
import com.app.femi9.utils.TinyDB;
import com.google.gson.Gson;

import io.realm.Realm;

public class CoreFragment extends Fragment {

    /**
     * Set in onAttach and cleared in onDetach; every helper below goes through it.
     */
    protected MyFragmentManager mFragmentManager;
    protected String className;
    /**
     * Typefaces loaded from assets in onCreate; vrFontBold is public because the tab font helpers
     * in subclasses use it.
     */
    Typeface gothicFont, gothicFontbo,vrFont;
    public Typeface vrFontBold;
    public TinyDB tinydb;
    Realm realm;
    Gson gson;
    public Env env;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement MyFragmentManager throws here, and the exception is
            // swallowed. That leaves mFragmentManager null and skips the env load, which onCreate
            // repeats anyway.
            mFragmentManager = (MyFragmentManager) activity;
            env = EnvUtil.getEnv(activity);
        } catch (Exception e) {

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        className = this.getClass().getName();
        // The static TinyDB context is set only once and uses the application context, which
        // outlives any single activity.
        if (TinyDB.dbContext == null) {
            TinyDB.dbContext = getContext().getApplicationContext();
        }
        tinydb = TinyDB.getInstance();
        realm = DBController.with(this).getRealm();
        gson = new Gson();
        // The four fonts are loaded again on every onCreate; a missing asset file makes
        // createFromAsset throw and is not caught.
        gothicFont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/gothic.TTF");
        gothicFontbo = Typeface.createFromAsset(getActivity().getAssets(), "fonts/gothicb.TTF");
        vrFont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/ge_ss_text_regular.otf");
        vrFontBold = Typeface.createFromAsset(getActivity().getAssets(), "fonts/ge_ss_text_bold.otf");
        // Loads env a second time here, so it is set even when the onAttach cast failed.
        env = EnvUtil.getEnv(getContext());
        Bundle bundle = getArguments();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach, helper calls hit a null mFragmentManager and their catch blocks absorb the
        // resulting exception.
        mFragmentManager = null;
    }

    /**
     * When no view has focus, getCurrentFocus returns null; the exception is swallowed and the
     * keyboard is left as it is.
     */
    public void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getWindow().getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {

        }
    }

    /**
     * isRight and addToBackStack are passed through unchanged; the host decides the transaction.
     */
    public void replaceFragment(Fragment fragment, boolean addToBackStack, boolean isRight) {
        try {
            mFragmentManager.replaceFragment(fragment, addToBackStack, isRight);
        } catch (Exception e) {

        }
    }

    public void setToolbarIcon(boolean isHomeIcon) {
        try {
            mFragmentManager.setToolbarIcon(isHomeIcon);
        } catch (Exception e) {

        }
    }

    public void hideAppBar(boolean isHide) {
        try {
            mFragmentManager.hideAppBar(isHide);
        } catch (Exception e) {

        }
    }

    void setBack(boolean isBack) {
        try {
            mFragmentManager.setBack(isBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void showSnack(String s) {
        try {
            mFragmentManager.showSnack(s);
        } catch (Exception e) {

        }
    }

    protected void hideFab(boolean isHide) {
        try {
            mFragmentManager.hideFab(isHide);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void checkBagCount() {
        try {
            mFragmentManager.checkBagCount();
        } catch (Exception e) {

        }
    }

    protected void showProgress() {
        try {
            mFragmentManager.showProgress();
        } catch (Exception e) {

        }
    }

    protected void hideProgress() {
        try{
            mFragmentManager.hideProgress();
        }catch (Exception e){

        }

    }
    protected void changeTitle(String title){
        try{
            mFragmentManager.changeTitle(title);
        }catch (Exception e){

        }
    }

    protected void showBottomBar(){
        try {
            mFragmentManager.showBottomBar();
        } catch (Exception e) {

        }
    }
    protected void hideBottomBar(){
        try {
            mFragmentManager.hideBottomBar();
        } catch (Exception e) {

        }
    }
    protected void updateBottomBar(){
        try {
            mFragmentManager.updateBottomBar();
        } catch (Exception e) {

        }
    }

    protected void showFabwithanimation(){
        try {
            mFragmentManager.showFabWithViewAnimation();
        } catch (Exception e) {

        }
    }

    protected void hideFabwithanimation(){
        try {
            mFragmentManager.hideFabWithViewAnimation();
        } catch (Exception e) {

        }
    }

    protected void logout(){
        try {
            mFragmentManager.logout();
        } catch (Exception e) {

        }
    }
    protected void updateLeftMenu(){
        try {
            mFragmentManager.updateLeftMenu();
        } catch (Exception e) {

        }
    }
    protected void checkInternetError(int errorCode){
        try {
            mFragmentManager.checkInternetError(errorCode);
        } catch (Exception e) {

        }
    }
    protected void removeCurrentFragment(){
        try {
            // The back stack pop is queued first, and then the host is told the current fragment
            // was removed.
            getActivity().getSupportFragmentManager().popBackStack();
            mFragmentManager.removeCurrentFragment();
        } catch (Exception e) {

        }
    }

    protected void removeFragment(){
        try {
            // Pops two back stack entries, closing this screen and the one beneath it, before
            // notifying the host once.
            getActivity().getSupportFragmentManager().popBackStack();
            getActivity().getSupportFragmentManager().popBackStack();
            mFragmentManager.removeCurrentFragment();
        } catch (Exception e) {

        }
    }

    protected void showToast(String msg){
        try{
            mFragmentManager.showToast(msg);
        }catch (Exception e){

        }

    }

    /**
     * Same behaviour as hideKeyboard, including doing nothing when no view is focused.
     */
    public void closeKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getWindow().getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {

        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // Hides any progress indicator when the fragment pauses, so a request still in flight does
        // not leave it showing on the next screen.
        hideProgress();
    }
    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Ignores isZero and makes the same host call as checkBagCount().
     */
    protected void checkBagCount(int isZero) {
        try {
            mFragmentManager.checkBagCount();
        } catch (Exception e) {

        }
    }
}
