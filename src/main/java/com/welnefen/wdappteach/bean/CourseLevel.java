package com.welnefen.wdappteach.bean;

import java.util.List;

/**
 * Matches one entry of courseLevelList in CourseType, as in the sample there.
 */
public class CourseLevel {


    /**
     * levelName : 高考
     * iconUrl : high
     * subjectId : 3
     * courses : ["语文","数学","英语","化学","物理"]
     */

    public String levelName;
    public String iconUrl;
    public String subjectId;
    public List<String> courses;
}
