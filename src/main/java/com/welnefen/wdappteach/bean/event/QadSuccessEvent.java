/*
 * Holds one question id fixed at construction. The field is final and has no setter, so it cannot
 * change afterwards.
 */
package com.welnefen.wdappteach.bean.event;

//提问成功
public class QadSuccessEvent {

    private final String questionId;

    public QadSuccessEvent(String questionId) {
        this.questionId = questionId;
    }

    public String getQuestionId() {
        return questionId;
    }
}
