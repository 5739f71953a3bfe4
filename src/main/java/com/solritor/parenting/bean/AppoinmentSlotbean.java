/*
 * Holds one bookable time slot: its display time, an id and a selection flag that can be changed
 * after creation.
 */
package com.solritor.parenting.bean;

public class AppoinmentSlotbean {
    String slot_time, id;
    Boolean isSelected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * slot_time comes before id and both are Strings, so swapping them still compiles. isSelected
     * is boxed and may be null.
     */
    public AppoinmentSlotbean(String slot_time, String id, Boolean isSelected) {
        this.slot_time = slot_time;
        this.isSelected = isSelected;
        this.id = id;
    }

    public String getSlot_time() {
        return slot_time;
    }

    public void setSlot_time(String slot_time) {
        this.slot_time = slot_time;
    }

    public Boolean getSelected() {
        return isSelected;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }
}
