/*
 * Mutable holder pairing a show title string with an integer activity ID, set and read through its
 * accessors.
 */
package com.peldavan.model;

public class HomeActivityModel {
    String showTitleName;

    public String getShowTitleName() {
        return showTitleName;
    }

    public void setShowTitleName(String showTitleName) {
        this.showTitleName = showTitleName;
    }

    public int getActivityID() {
        return activityID;
    }

    public void setActivityID(int activityID) {
        this.activityID = activityID;
    }

    /**
     * Stays 0 until setActivityID is called.
     */
    int activityID;
    }
