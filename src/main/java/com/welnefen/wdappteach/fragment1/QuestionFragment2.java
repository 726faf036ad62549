/*
 * Supplies only a layout resource to XFragment; initData and setListener are empty, so the screen
 * shows static layout with no data or listeners.
 */
package com.welnefen.wdappteach.fragment1;

import android.os.Bundle;

import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.base.libBase.XFragment;

public class QuestionFragment2 extends XFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_question_fragment2;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void setListener() {

    }
}
