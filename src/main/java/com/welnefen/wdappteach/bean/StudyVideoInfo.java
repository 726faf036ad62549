/*
 * Holds a video info reply: an error string plus a list of DataBean records, one per video, each
 * with a title, links, sizes and image lists.
 */
package com.welnefen.wdappteach.bean;

import java.util.List;

public class StudyVideoInfo {
    /**
     * data : [{"status":"success","title":"6.3奇数偶数","ptime":"","df":1,"seed":10,"cataid":"3","playerheight":"470","tag":"","swf_link":"http://downflv.cdn.bokecc.com/800/4a/42/F7BF8FE3569E046A.swf","first_image":"http://cdn.bokecc.com/800/4a/42/thumb/4A42F7BF8F2.jpg","flv1":"http://downflv.cdn.bokecc.com/flv/800/4a/42/F7BF8FE3569E046A-large.flv","flv2":"http://downflv.cdn.bokecc.com/flv/800/4a/42/F7BF8FE3569E046A.flv","mp4":"http://downflv.bokecc.com/small/
     * error :
     */

    public String error;
    /**
     * status : success
     * title : 6.3奇数偶数
     * ptime :
     * df : 1
     * seed : 10
     * cataid : 3
     * playerheight : 470
     * tag :
     * swf_link : http://downflv.cdn.bokecc.com/800/4a/42/F7BF8FE3569E046A.swf
     * first_image : http://cdn.bokecc.com/800/4a/42/thumb/4A42F7BF8F2.jpg
     * flv1 : http://downflv.cdn.bokecc.com/flv/800/4a/42/F7BF8FE3569E046A-large.flv
     * flv2 : http://downflv.cdn.bokecc.com/flv/800/4a/42/F7BF8FE3569E046A.flv
     * mp4 : http://downflv.bokecc.com/small/
     */

    public List<DataBean> data;

    /**
     * Values that look numeric, such as playerheight, playerwidth and duration, stay strings here,
     * so callers must parse them; only df, seed and source_filesize are ints.
     */
    public static class DataBean {
        public String status;
        public String title;
        public String ptime;
        public int df;
        public int seed;
        public String cataid;
        public String playerheight;
        public String tag;
        public String swf_link;
        public String first_image;
        public String flv1;
        public String flv2;
        public String mp4;
        public String times;

        /**
         * The fields from vid down to default_video do not appear in the sample reply above,
         * unlike those before them.
         */
        public String vid;
        public String sourcefile;
        public String mp4_1;
        public String mp4_2;
        public String duration;
        public String playerwidth;
        public String original_definition;
        public int source_filesize;
        public String context;
        public String md5checksum;
        public String default_video;

        /**
         * filesize holds boxed Integer values, so reading an element into an int unboxes it and
         * throws NullPointerException if that element is null.
         */
        public List<String> hls;
        public List<Integer> filesize;
        public List<String> images;
        public List<String> images_b;

    }
}
