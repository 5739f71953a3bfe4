/*
 * Plain holder for three string values of one list entry, with matching getters and setters.
 */
package com.solritor.parenting.bean;

public class Tutorials_Bean {

    String nam, loc,  img;

    public String getname() {

        return nam;


    }

    public void setname(String nam) {

        this.nam = nam;


    }
    public String getimg() {

        return img;
    }

    public void setimg(String img) {

        this.img = img;

    }

    public String getloc() {

        return loc;


    }

    public void setloc(String loc) {

        this.loc = loc;


    }



    /**
     * The order here is nam, img, loc. All three are Strings, so swapping img and loc compiles
     * without error.
     */
    public Tutorials_Bean(String nam, String img, String loc) {
        this.img = img;
        this.nam = nam;

        this.loc = loc;

    }
}
