package com.app.femi9.data;

/**
 * One row of the my-account list: its layout type (1 plain text row, 0 a row with a
 * secondary line), the drawable name of its icon and its title.
 */
public class MyAccountModel {

    public int type;
    public String icon;
    public String title;

    public MyAccountModel(int type, String icon, String title) {
        this.type = type;
        this.icon = icon;
        this.title = title;
    }
}
