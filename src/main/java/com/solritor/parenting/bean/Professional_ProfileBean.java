/*
 * Holds an image string and an id, both fixed by the constructor and read through getters.
 */
package com.solritor.parenting.bean;

public class Professional_ProfileBean {
    String img, id;

    public Professional_ProfileBean(String img, String id) {
        this.img = img;
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public String getId() {
        return id;
    }
}
