/*
 * Plain holder for seven string values of one list entry. The constructor fills them and getters
 * and setters read or change them.
 */
package com.solritor.parenting.bean;

public class SchoolBean {
    String id;
    String nam, loc, brd, mtim, etime, img;
    public String getId() {

             return id;

    }
    public void setId(String id) {

        this.id = id;

    }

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
    /**
     * getTim and setTim read and write the field mtim, while etime has its own getEtime and
     * setEtime.
     */
    public String getTim() {

        return mtim;


    }

    public void setTim(String mtim) {

        this.mtim = mtim;


    }
    public String getloc() {

        return loc;


    }

    public String getEtime() {

        return etime;


    }

    public void setEtime(String etime) {

        this.etime = etime;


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
     * The id comes last even though it is declared first. All seven parameters are Strings, so any
     * swapped pair compiles and lands in the wrong field.
     */
    public SchoolBean(String nam, String img, String brd, String loc, String mtim, String etime, String id) {
        this.id = id;
        this.img = img;
        this.nam = nam;
        this.brd = brd;
        this.loc = loc;
        this.mtim = mtim;
        this.etime = etime;
    }
}
