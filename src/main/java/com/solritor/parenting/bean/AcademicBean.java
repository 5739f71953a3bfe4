package com.solritor.parenting.bean;

public class AcademicBean {
    // title: the question's text; name: its id
    String title, name;

    /**
     * Both strings are kept as given, nulls included. There are no setters.
     */
    public AcademicBean(String title, String name) {
        this.title = title;
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }
}
