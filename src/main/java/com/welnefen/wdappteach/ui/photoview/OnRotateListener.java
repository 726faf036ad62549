package com.welnefen.wdappteach.ui.photoview;

/**
 * rotate listener
 */
interface OnRotateListener {

    /**
     * when rotate, will call this method
     *
     * @param rotateAngle current angle
     * @param focalX      rotate center x
     * @param focalY      rotate center y
     */
    void onRotate(float rotateAngle, float focalX, float focalY);
}
