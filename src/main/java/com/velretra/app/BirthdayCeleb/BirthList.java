/*
 * Holds one birthday celebrity as five text fields (name, image, occupation, specification and
 * date of birth), each behind a plain getter and setter with no checks, so any field stays null
 * until its setter is called.
 */
package com.velretra.app.BirthdayCeleb;

/**
 * One birthday celebrity.
 */
public class BirthList {
    private String name;
    /**
     * Holds whatever string the parser stored; nothing here checks that it is a path or a link.
     */
    private String image;
    private String occupation;
    private String specification;
    private String dob;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }
}
