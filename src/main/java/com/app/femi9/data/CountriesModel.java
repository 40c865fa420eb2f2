package com.app.femi9.data;

/**
 * One row of the choose-country list: the country name and whether it is the current
 * (highlighted) choice.
 */
public class CountriesModel {

    public String name;
    public boolean isSelected;

    public CountriesModel(String name, boolean isSelected) {
        this.name = name;
        this.isSelected = isSelected;
    }
}
