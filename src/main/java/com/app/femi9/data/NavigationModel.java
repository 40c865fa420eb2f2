package com.app.femi9.data;

import com.app.femi9.nav.NavViewListItem;

import java.util.List;

/**
 * One row of the side menu: its layout type (0 to 5, see NavigationAdapter) and, for the
 * menu-list row, the entries it shows (null for the others).
 */
public class NavigationModel {

    public int type;
    public List<NavViewListItem> list;

    public NavigationModel(int type, List<NavViewListItem> list) {
        this.type = type;
        this.list = list;
    }
}
