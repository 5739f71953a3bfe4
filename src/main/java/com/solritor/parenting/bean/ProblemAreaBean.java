/*
 * Holds a title and an id, both fixed by the constructor.
 */
package com.solritor.parenting.bean;

public class ProblemAreaBean {
    String title, id;

    public ProblemAreaBean(String title, String id) {
        this.title = title;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }
}
