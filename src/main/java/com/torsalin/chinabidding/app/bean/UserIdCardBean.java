/*
 * Holds education and degree values plus download addresses for both ID card sides and the
 * supporting files, all strings.
 */
package com.torsalin.chinabidding.app.bean;

public class UserIdCardBean {

    public String education;
    public String idCardFrontImageDownUrl;
    public String academicDegreeFileDownUrl;
    public String idCardBackImageDownUrl;
    public String educationFileDownUrl;
    public String academicDegree;

}
