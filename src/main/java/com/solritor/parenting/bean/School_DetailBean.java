/*
 * Wraps one image string, set at construction and read through getImage.
 */
package com.solritor.parenting.bean;

public class School_DetailBean {
    String image;

    public School_DetailBean(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }
}
