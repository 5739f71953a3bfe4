package com.solritor.parenting.bean;

// A profile entry of My Account; the screen keeps a list of them but reads no field yet.
public class MyAcc_Profile_Bean {
}
