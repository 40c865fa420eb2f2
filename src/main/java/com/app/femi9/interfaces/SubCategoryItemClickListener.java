package com.app.femi9.interfaces;

import androidx.fragment.app.Fragment;

/**
 * Told when a list item asks to open another screen; receives that screen's fragment (null when
 * the item opens nothing).
 */
public interface SubCategoryItemClickListener {

    void subCategoryItemClick(Fragment fragment);
}
