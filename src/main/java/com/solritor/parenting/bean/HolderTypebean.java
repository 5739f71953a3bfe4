/*
 * Pairs a title with a selection flag; only the flag can change after construction, through
 * setSelected.
 */
package com.solritor.parenting.bean;

public class HolderTypebean {
    String title;
    Boolean isSelected;

    public HolderTypebean(String title, Boolean isSelected) {
        this.title = title;
        this.isSelected = isSelected;
    }

    public String getTitle() {
        return title;
    }

    public Boolean getSelected() {
        return isSelected;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }
}
