/*
 * A named group of levels. As the sample shows, each CourseLevel carries a level name, an icon
 * key, a subject id and its course names.
 */
package com.welnefen.wdappteach.bean;

import java.util.List;

public class CourseType {


    /**
     * typeName : 小学课程
     * courseLevelList : [{"levelName":"高考","iconUrl":"high","subjectId":"3","courses":["语文","数学","英语","化学","物理"]},{"levelName":"中考","iconUrl":"middle","subjectId":"6","courses":["语文","数学","英语"]},{"levelName":"小升初","iconUrl":"primary","subjectId":"8","courses":["语文","数学","英语"]}]
     */

    public String typeName;
    public List<CourseLevel> courseLevelList;


}
