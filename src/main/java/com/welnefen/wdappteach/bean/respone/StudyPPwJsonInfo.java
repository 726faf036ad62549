/*
 * Public-field holder for an int status and a list of DataEntity rows, each with id, parent_id,
 * name and two icon strings.
 */
package com.welnefen.wdappteach.bean.respone;

import java.util.List;

public class StudyPPwJsonInfo {

    public int status;
    public List<DataEntity> data;

    public static class DataEntity {

        public String id;
        public String subicon;
        public String parent_id;
        public String subicon1;
        public String name;

    }
}
