/*
 * Plain holder for one profile entry: nine string fields, each with a getter and setter. Values
 * come from whoever fills the object, and nothing is parsed or checked, so dob, height and the
 * rest keep exactly the text they were given.
 */
package com.ralnevio;

public class ListData {
    /**
     * Each field stays null until its setter is called; getters return the stored value unchanged.
     */
    private String firstlast;
    private String dob;
    private String height;
    private String occupation;
    private String religion;
    private String community;
    private String city;
    private String status;
    /**
     * Holds the image exactly as the caller sets it; this class does not load or decode it.
     */
    private String image;

    public String getFirstlast() {
        return firstlast;
    }

    public void setFirstlast(String firstlast) {
        this.firstlast = firstlast;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public String getReligion() {
        return religion;
    }

    public void setReligion(String religion) {
        this.religion = religion;
    }

    public String getCommunity() {
        return community;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
