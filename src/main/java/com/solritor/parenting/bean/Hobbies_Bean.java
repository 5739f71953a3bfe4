/*
 * Plain holder for four string values of one list entry, set through the constructor or the
 * lower-case setters.
 */
package com.solritor.parenting.bean;

public class Hobbies_Bean {

    String nam, loc, brd,  img;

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

    public String getbrd() {

        return brd;


    }

    public void setbrd(String brd) {

        this.brd = brd;


    }



    /**
     * The order here is nam, img, brd, loc, unlike the field declaration. All four are Strings, so
     * arguments in the wrong order compile without warning.
     */
    public Hobbies_Bean(String nam, String img, String brd, String loc) {
        this.img = img;
        this.nam = nam;
        this.brd = brd;
        this.loc = loc;

    }
}
