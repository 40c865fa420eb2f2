/*
 * Declares the screen-level actions a fragment triggers as void calls: navigation, toolbar, app
 * bar, bottom bar, floating button, progress, title and messages. Most take a boolean that picks
 * show or hide, so a fragment drives the shared screen without knowing the activity class.
 */
package com.app.femi9.interfaces;

import androidx.fragment.app.Fragment;

/**
 * What a fragment asks of its host activity (CoreFragment forwards each call).
 */
public interface MyFragmentManager {

    void replaceFragment(Fragment fragment, boolean addToBackStack, boolean isRight);

    void setToolbarIcon(boolean isHomeIcon);

    void hideAppBar(boolean isHide);

    void setBack(boolean isBack);

    void showSnack(String s);

    void hideFab(boolean isHide);

    void checkBagCount();

    void showProgress();

    void hideProgress();

    void changeTitle(String title);

    void showBottomBar();

    void hideBottomBar();

    void updateBottomBar();

    void showFabWithViewAnimation();

    void hideFabWithViewAnimation();

    void logout();

    void updateLeftMenu();

    void checkInternetError(int errorCode);

    void removeCurrentFragment();

    void showToast(String msg);
}
