/*
 * Holds a video info reply used for file sizes: an error string and a list of DataBean records.
 * Each record mixes strings for links, counts and sizes with a few ints and four lists, so any
 * arithmetic on tsfilesize1 to tsfilesize3, times or duration needs parsing first. Only the two
 * toString methods have logic, and they only join field values for logging.
 */
package com.welnefen.wdappteach.bean;

import java.util.List;

public class VidFileSizeInfo {
    /**
     * error :
     * data : [{"cataid":"3","mp4":"http://downflv.bokecc.com/1000/4a/42/CF4C7DD5D9A188BA.mp4","tsfilesize2":"5588717","tsfilesize3":"0","tsfilesize1":"1300615","mp4_1":"","title":"6.6长颈鹿的长脖子","df":1,"times":"3","mp4_3":"","vid":"4A42F7BF8F379F636C6A955BB3D42CB2","mp4_2":"","swf_link":"http://downflv.cdn.bokecc.com/1000/4a/42/CF4C7DD5D9A188BA.swf","source_filesize":52637047,"status":"success","seed":10,"flv2":"http://downflv.cdn.bokecc.com/flv/1000/4a/42/CF4C7DD5D9A188BA.flv","flv3":"","flv1":"","sourcefile":"CF4C7DD5D9A188BA.avi","playerwidth":"700","default_video":"1d","duration":"52.12","first_image":"http://cdn.bokecc.com/1000/4a/42/thumb/4A42F7BF8F379F63.jpg","original_definition":"sd","context":"","playerheight":"470","ptime":"","images_b":["http://cdn.bokecc.com/1000/4a/42/thumb/4A42F7BF8F379F6300100_b.jpg","http://cdn.bokecc.com/1000/4a/42/thumb/4A42F7BF8F379F6300200_b.jpg","http://cdn.bokecc.com/1000/4a/42/thumb/4A42F7BF8F379F6300300_b.jpg","http://cdn.bokecc.com/1000/4a/42/thumb/4A42F7BF8F379F6300400_b.jpg","http://cdn.bokecc.com/1000/4a/42/thumb/4A42F7BF8F379F6300500_b.jpg"],"hls":["http://hls.cdn.bokecc.com/1000/4a/42/CF4C7DD5D9A188BA.m3u8","http://hls.cdn.bokecc.com/1000/4a/42/8da227772ca3f9b542b964b6a0fb5c29_240.m3u8","http://hls.cdn.bokecc.com/1000/4a/42/8da227772ca3f9b542b964b6a0fb5c29_480.m3u8","http://hls.cdn.bokecc.com/1000/4a/42/8da227772ca3f9b542b964b6a0fb5c29_720.m3u8"],"tag":"","filesize":[2485383,"","",52627973,5588717,1300615],"images":["http://cdn.bokecc.com/1000/4a/42/thumb/4A42F7BF8F379F6300100.jpg","http://cdn.bokecc.com/1000/4a/42/thumb/4A42F7BF8F379F6300200.jpg","http://cdn.bokecc.com/1000/4a/42/thumb/4A42F7BF8F379F6300300.jpg","http://cdn.bokecc.com/1000/4a/42/thumb/4A42F7BF8F379F6300400.jpg","http://cdn.bokecc.com/1000/4a/42/thumb/4A42F7BF8F379F6300500.jpg"]}]
     */

    public String error;
    /**
     * cataid : 3
     * mp4 : http://downflv.bokecc.com/1000/4a/42/CF4C7DD5D9A188BA.mp4
     * tsfilesize2 : 5588717
     * tsfilesize3 : 0
     * tsfilesize1 : 1300615
     * mp4_1 :
     * title : 6.6长颈鹿的长脖子
     * df : 1
     * times : 3
     * mp4_3 :
     * vid : 4A42F7BF8F379F636C6A955BB3D42CB2
     * mp4_2 :
     * swf_link : http://downflv.cdn.bokecc.com/1000/4a/42/CF4C7DD5D9A188BA.swf
     * source_filesize : 52637047
     * status : success
     * seed : 10
     * flv2 : http://downflv.cdn.bokecc.com/flv/1000/4a/42/CF4C7DD5D9A188BA.flv
     * flv3 :
     * flv1 :
     * sourcefile : CF4C7DD5D9A188BA.avi
     * playerwidth : 700
     * default_video : 1d
     * duration : 52.12
     * first_image : http://cdn.bokecc.com/1000/4a/42/thumb/4A42F7BF8F379F63.jpg
     * original_definition : sd
     * context :
     * playerheight : 470
     * ptime :
     * images_b : ["http://cdn.bokecc.com/1000/4a/42/thumb/4A42F7BF8F379F6300100_b.jpg","http://cdn.bokecc.com/1000/4a/42/thumb/4A42F7BF8F379F6300200_b.jpg","http://cdn.bokecc.com/1000/4a/42/thumb/4A42F7BF8F379F6300300_b.jpg","http://cdn.bokecc.com/1000/4a/42/thumb/4A42F7BF8F379F6300400_b.jpg","http://cdn.bokecc.com/1000/4a/42/thumb/4A42F7BF8F379F6300500_b.jpg"]
     * hls : ["http://hls.cdn.bokecc.com/1000/4a/42/CF4C7DD5D9A188BA.m3u8","http://hls.cdn.bokecc.com/1000/4a/42/8da227772ca3f9b542b964b6a0fb5c29_240.m3u8","http://hls.cdn.bokecc.com/1000/4a/42/8da227772ca3f9b542b964b6a0fb5c29_480.m3u8","http://hls.cdn.bokecc.com/1000/4a/42/8da227772ca3f9b542b964b6a0fb5c29_720.m3u8"]
     * tag :
     * filesize : [2485383,"","",52627973,5588717,1300615]
     * images : ["http://cdn.bokecc.com/1000/4a/42/thumb/4A42F7BF8F379F6300100.jpg","http://cdn.bokecc.com/1000/4a/42/thumb/4A42F7BF8F379F6300200.jpg","http://cdn.bokecc.com/1000/4a/42/thumb/4A42F7BF8F379F6300300.jpg","http://cdn.bokecc.com/1000/4a/42/thumb/4A42F7BF8F379F6300400.jpg","http://cdn.bokecc.com/1000/4a/42/thumb/4A42F7BF8F379F6300500.jpg"]
     */

    public List<DataBean> data;

    /**
     * Prints error and then the list; each DataBean inside appears through its own toString, and a
     * null list prints as null.
     */
    @Override
    public String toString() {
        return "VidFileSizeInfo{" +
                "error='" + error + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Field names match the keys of the sample reply above one for one, including the empty mp4_1,
     * mp4_2, mp4_3, flv1 and flv3, so one record can hold several empty link strings.
     */
    public static class DataBean {
        public String cataid;
        public String mp4;
        /**
         * tsfilesize1 to tsfilesize3 are strings, so summing them needs Long.parseLong on each,
         * which throws NumberFormatException on an empty string; with the sample, 1300615 plus
         * 5588717 plus 0 gives 6889332.
         */
        public String tsfilesize2;
        public String tsfilesize3;
        public String tsfilesize1;
        public String mp4_1;
        public String title;
        /**
         * df and seed are ints, 1 and 10 in the sample; times is a string even though the sample
         * value is the number 3.
         */
        public int df;
        public String times;
        public String mp4_3;
        public String vid;
        public String mp4_2;
        public String swf_link;
        /**
         * source_filesize is an int, which holds the sample's 52637047 but tops out at 2147483647.
         */
        public int source_filesize;
        public String status;
        public int seed;
        public String flv2;
        public String flv3;
        public String flv1;
        public String sourcefile;
        public String playerwidth;
        /**
         * default_video and original_definition are plain strings that are passed through with no
         * check against any set of allowed values.
         */
        public String default_video;
        /**
         * duration is a decimal string such as 52.12, so Double.parseDouble is needed before any
         * math on it.
         */
        public String duration;
        public String first_image;
        public String original_definition;
        public String context;
        /**
         * playerwidth and playerheight are strings, 700 and 470 in the sample, so sizing a view
         * from them needs Integer.parseInt.
         */
        public String playerheight;
        public String ptime;
        public String tag;
        /**
         * images_b, hls and images are lists of link strings; the sample has five, four and five
         * entries.
         */
        public List<String> images_b;
        public List<String> hls;
        /**
         * filesize holds boxed Integer values, so unboxing an element into an int throws
         * NullPointerException when that element is null; sizes above 2147483647 do not fit
         * either.
         */
        public List<Integer> filesize;
        public List<String> images;

        /**
         * Prints tag first and then the other fields in an order that differs from their
         * declaration, so read logs by name rather than position; lists print with their own
         * toString, in square brackets.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "tag='" + tag + '\'' +
                    ", mp4='" + mp4 + '\'' +
                    ", tsfilesize2='" + tsfilesize2 + '\'' +
                    ", tsfilesize3='" + tsfilesize3 + '\'' +
                    ", tsfilesize1='" + tsfilesize1 + '\'' +
                    ", title='" + title + '\'' +
                    ", df=" + df +
                    ", times='" + times + '\'' +
                    ", mp4_1='" + mp4_1 + '\'' +
                    ", mp4_3='" + mp4_3 + '\'' +
                    ", vid='" + vid + '\'' +
                    ", mp4_2='" + mp4_2 + '\'' +
                    ", cataid='" + cataid + '\'' +
                    ", swf_link='" + swf_link + '\'' +
                    ", source_filesize=" + source_filesize +
                    ", status='" + status + '\'' +
                    ", seed=" + seed +
                    ", flv2='" + flv2 + '\'' +
                    ", flv3='" + flv3 + '\'' +
                    ", flv1='" + flv1 + '\'' +
                    ", sourcefile='" + sourcefile + '\'' +
                    ", playerwidth='" + playerwidth + '\'' +
                    ", default_video='" + default_video + '\'' +
                    ", duration='" + duration + '\'' +
                    ", first_image='" + first_image + '\'' +
                    ", original_definition='" + original_definition + '\'' +
                    ", context='" + context + '\'' +
                    ", playerheight='" + playerheight + '\'' +
                    ", ptime='" + ptime + '\'' +
                    ", images_b=" + images_b +
                    ", hls=" + hls +
                    ", filesize=" + filesize +
                    ", images=" + images +
                    '}';
        }
    }
}
