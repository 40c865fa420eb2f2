package com.app.femi9.nav;

/**
 * One entry of the side menu list: the drawable name of its icon and its text.
 */
public class NavViewListItem {

    public String image;
    public String title;

    public NavViewListItem(String image, String title) {
        this.image = image;
        this.title = title;
    }
}
