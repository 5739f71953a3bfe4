/*
 * Holds one answer entry: its text fields, a view count kept as a string, and a liked flag that
 * may be null. Getters and setters read and change them.
 */
package com.solritor.parenting.bean;

public class Answerbean {
    String name, id,questionId, view_count;
    /**
     * This flag is boxed, so it stays null unless set. Unboxing a null value throws
     * NullPointerException.
     */
    Boolean isliked;

    // Leaves all fields unset.
    public Answerbean(String name, String id, String questionId, String view_count, boolean isliked) {
    }

    public String getView_count() {
        return view_count;
    }

    public void setView_count(String view_count) {
        this.view_count = view_count;
    }

    public Boolean getIsliked() {
        return isliked;
    }

    public void setIsliked(Boolean isliked) {
        this.isliked = isliked;
    }

    /**
     * Here the Boolean comes fourth and view_count last, the reverse of the other constructor. The
     * argument types choose the overload, so check the order.
     */
    public Answerbean(String name, String id, String questionId, Boolean isliked,String view_count) {
        this.name = name;
        this.id = id;
        this.questionId = questionId;
        this.isliked = isliked;
        this.view_count = view_count;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
