/*
 * Holds shared string keys and a feedback image count of six.
 */
package com.welnefen.wdappteach.constant;

public interface NormalConstant {
    String questionFrgCommitSuccess = "questionFrgCommitSuccess";
    String CLICK_ADD = "clickAdd";
    String CLICK_DELETE = "clickDelete";


    int feedbackImgNum = 6;
}
