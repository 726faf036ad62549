/*
 * Lets the user pick labels from a server-provided two-level list and submit the picked ids for
 * the logged-in teacher. initData reads the mode and any previously chosen labels from the intent,
 * sets the header for that mode, then loads all labels, marking the ones already chosen before
 * handing the rows to ItemLabelLvAdapter. Selection changes arrive as MultiLabelSelEvent on the
 * main thread and are saved as a comma-joined id string under "label_string" in preferences. The
 * right header button reads that value back and posts it with the "teacher_id" saved at login. A
 * successful upload posts UpdateLabelEvent and closes the screen.
 */
package com.welnefen.wdappteach.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.common.rhcommon.utils.SPUtils;
import com.jaeger.library.StatusBarUtil;
import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.adapter.ItemLabelLvAdapter;
import com.welnefen.wdappteach.library.event.BusFactory;
import com.welnefen.wdappteach.model.AllLabelModel;
import com.welnefen.wdappteach.model.LabelEntity1;
import com.welnefen.wdappteach.model.MultiLabelSelEvent;
import com.welnefen.wdappteach.model.TagItemBean;
import com.welnefen.wdappteach.model.TagListBean;
import com.welnefen.wdappteach.model.UpdateLabelEvent;
import com.welnefen.wdappteach.model.UpdateLabelModel;
import com.welnefen.wdappteach.net.NetApi;
import com.welnefen.wdappteach.net.ProgressSubscriber;
import com.welnefen.wdappteach.net.exception.ApiException;
import com.welnefen.wdappteach.utils.LogUtil;
import com.blankj.utilcode.util.LogUtils;
import com.welnefen.wdappteach.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LabelActivity extends BaseActivity1 {

    @BindView(R.id.lv_label)
    ListView mListView;

    private String type;
    private ArrayList<LabelEntity1> chooseLabelList;

    private ItemLabelLvAdapter labelLvAdapter;
    private List<AllLabelModel.LabelBean> allLabel;
    private List<TagListBean> lvModelList;
    protected final String TAG = "LabelActivity";
    @BindView(R.id.tv_tip)
    TextView tvTip;

    /**
     * Returning true opts this activity into event bus delivery, which getSelectedTagsEvent
     * depends on.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        type = intent.getStringExtra("attention");  //选择标签:0，关注标签:1；
        // May be null when the caller passes no list; initListView checks for that before
        // matching.
        chooseLabelList = intent.getParcelableArrayListExtra("label_list");
        initTitleBar(type);
        initListView();
    }

    /**
     * 标签界面区分：0:选择标签；1，关注标签
     *
     * @param type
     */
    private void initTitleBar(String type) {
        initHeader();
        // The right button is shown in every mode; any type other than "0" or "1", including null,
        // leaves the title, button text and tip unchanged.
        setRightBtnVisible(true);
        Resources resources = getResources();
        if (TextUtils.equals(type, "0")) {
            setTitle("选择标签");
            setRtTitle("确定");
            tvTip.setText(resources.getString(R.string.label_choose_tip));
        } else if (TextUtils.equals(type, "1")) {
            setTitle("添加标签");
            setRtTitle("提交");
            tvTip.setText(resources.getString(R.string.label_attention_tip));
        }
    }

    //加载标签
    private void initListView() {


        // Rows come only from a successful response; the error path only logs, so no rows are
        // shown.
        NetApi.getInstance().getAllLabel().subscribe(new ProgressSubscriber<AllLabelModel>() {

            @Override
            public void onNext(AllLabelModel allLabelModel) {
                allLabel = allLabelModel.getLabel();
                // A fresh list is built on every response: one TagListBean per top-level label,
                // holding a TagItemBean for each of its sub-labels.
                lvModelList = new ArrayList<>();
                // 遍历每一个labelBean
                for (AllLabelModel.LabelBean labelBean : allLabel) {

                    TagListBean tagListBean = new TagListBean();
                    // 设置标签的名字
                    tagListBean.setTitle(labelBean.getLabel_name());
                    // 获取每个labelBean 对应的子目录
                    List<AllLabelModel.LabelBean.SubLabelBean> subself_label =
                            labelBean.getSub_label();
                    // 遍历每个labelBean 对应的子目录
                    for (AllLabelModel.LabelBean.SubLabelBean subLabelBean : subself_label) {
                        TagItemBean tgi = new TagItemBean();
                        tgi.setTagId(subLabelBean.getLabel_id());
                        tgi.setContent(subLabelBean.getLabel_name());
                        // A sub-label is pre-selected when its id equals the id of any passed-in
                        // label; e.g. passed ids 5 and 9 mark only sub-labels 5 and 9. Matching is
                        // a plain scan, so a duplicate id only sets selected again.
                        if (chooseLabelList != null && chooseLabelList.size() > 0) {
                            for (int i = 0; i < chooseLabelList.size(); i++) {
                                if (TextUtils.equals(chooseLabelList.get(i).getLabel_id(),
                                        subLabelBean.getLabel_id())) {
                                    tgi.setSelected(true);
                                }
                            }
                        }
                        tagListBean.addItem(tgi);
                    }
                    lvModelList.add(tagListBean);
                    LogUtils.d(TAG, "所有的labelList" +
                            lvModelList.toString());
                }

                // The adapter is created once with the list from this response and then attached
                // to the ListView.
                if (null == labelLvAdapter) {
                    labelLvAdapter = new ItemLabelLvAdapter(LabelActivity.this,
                            lvModelList);
                }
                mListView.setAdapter(labelLvAdapter);
            }

            @Override
            protected void onError(ApiException ex) {
                LogUtil.d(TAG + "--标签请求错误--" + ex.getDisplayMessage() +
                        "-code--" + ex.getCode());
            }
        });
    }


    /**
     * Comma-joined ids of the selected labels, refreshed from preferences before submitting.
     */
    String multiLabelsText = "";

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSelectedTagsEvent(MultiLabelSelEvent event) {
        LogUtils.d(TAG, "--getSelectedTagsEvent--" + event);
        Map<String, String> tagId = event.getSelMulti();
        // A null or empty selection stores an empty string, which onClickRight treats as nothing
        // chosen.
        if (tagId != null && tagId.size() > 0) {
            StringBuffer tagIds = new StringBuffer();
            // Only the map keys are used. Keys "3" and "7" build "3,7,", and deleting the last
            // character gives "3,7"; the order follows the map's iteration order.
            for (String s : tagId.keySet()) {
                LogUtils.d(TAG + "--getMultiChooseTagEvent--tagId---" + s);
                tagIds.append(s + ",");
            }
            if (tagIds.length() > 0) {
                tagIds.deleteCharAt(tagIds.length() - 1);
            }
            multiLabelsText = tagIds.toString();
            SPUtils.save(this, "label_string", multiLabelsText);
        } else {
            SPUtils.save(this, "label_string", "");
        }
    }

    @Override
    public void setListener() {

    }

    @Override
    protected void onClickRight() {
        // Reads the stored value rather than the field, so the submitted ids are whatever the last
        // selection event saved.
        multiLabelsText = SPUtils.getString(this, "label_string");
        LogUtils.d(TAG, "提交的标签String" + multiLabelsText);
        if (!multiLabelsText.isEmpty()) {
            sumbitLabels();
        } else {
            ToastUtils.showShort("请选择您要关注的标签");
        }
    }
    /*
    更新标签
     */
    private void sumbitLabels() {

        // Request body: the teacherId saved in preferences at login, and labels as the
        // comma-joined id string.
        HashMap<String, Object> map = new HashMap<>();

        String teacherId = SPUtils.getString(this, "teacher_id");
        map.put("teacherId", teacherId);

        map.put("labels", multiLabelsText);

        NetApi.getInstance().getUpdateLabel(map)
                .subscribe(new ProgressSubscriber<UpdateLabelModel>() {

                    @Override
                    protected void onError(ApiException ex) {
                        LogUtils.d(TAG, "上传的ex--" + ex.getCode());
                    }

                    @Override
                    public void onNext(UpdateLabelModel updateLabelModel) {

                        String label = updateLabelModel.getLabel();
                        LogUtils.d(TAG, "上传的label" + label);
                        // Notifies subscribers of UpdateLabelEvent that the labels were updated.
                        BusFactory.getBus().post(new UpdateLabelEvent(true));

                    }

                    // Finishing here, not in onNext, closes the screen only after the stream
                    // completes; an error ends with onError instead, so the screen stays open.
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        finish();
                    }
                });

    }

    @Override
    public void setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_label;
    }
}
