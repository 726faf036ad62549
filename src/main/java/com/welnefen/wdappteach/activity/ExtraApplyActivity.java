/*
 * Lists the user's overtime applications in a paged list, filtered by approval status and ordered
 * by creation time, and lets a pending one be deleted with a long press. Loading goes through the
 * BasePagerActivity hooks. doPrivateData posts the list request with the selected status id, the
 * order flag and mPageNum, then passes a non-empty page to bindData and anything else to
 * nodataDeal. Both the list and the delete request get their URL from getSubmitUrl, which reads
 * the shared EXTRA_URL_TYPE field, so each request sets that field before building its URL.
 * Changing the sort or the filter, or coming back from the create screen, calls autoRefresh.
 */
package com.welnefen.wdappteach.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import cn.bingoogolapple.titlebar.BGATitleBar;

import com.common.rhcommon.utils.SPUtils;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.BodyRequest;
import com.welnefen.wdappteach.MyApp;
import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.adapter.AllyExtraAdapter;
import com.welnefen.wdappteach.adapter.CommonAdapter;
import com.welnefen.wdappteach.base.BasePagerActivity;
import com.welnefen.wdappteach.base.BasePopWindow;
import com.welnefen.wdappteach.constant.NetConstant;
import com.welnefen.wdappteach.model.ExtraItemModel;
import com.welnefen.wdappteach.model.ExtraListModel;
import com.welnefen.wdappteach.model.FilterItem;
import com.welnefen.wdappteach.okgo.callback.RhBaseCallBack;
import com.welnefen.wdappteach.okgo.callback.RhDialogCallback;
import com.welnefen.wdappteach.okgo.model.RhMutipResponse;
import com.welnefen.wdappteach.okgo.model.RhResponse;
import com.welnefen.wdappteach.okgo.utils.OkCommon;
import com.welnefen.wdappteach.ui.ApprovalFilterPopWindow;
import com.welnefen.wdappteach.ui.CBGATitleBar;
import com.welnefen.wdappteach.ui.DialogHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * The data list and adapter used below are inherited from BasePagerActivity and hold
 * ExtraItemModel rows.
 */
public class ExtraApplyActivity extends BasePagerActivity<ExtraItemModel> {
    //加班申请
    @BindView(R.id.extra_list_titlebar)
    CBGATitleBar extraListTitlebar;
    @BindView(R.id.create_time_tv)
    TextView createTimeTv;
    @BindView(R.id.create_time_iv)
    ImageView createTimeIv;
    @BindView(R.id.left_label_layout)
    ConstraintLayout leftLabelLayout;
    @BindView(R.id.approval_state_tv)
    TextView approvalStateTv;
    @BindView(R.id.approval_state_iv)
    ImageView approvalStateIv;
    @BindView(R.id.right_label_layout)
    ConstraintLayout rightLabelLayout;
    @BindView(R.id.center_layout)
    ConstraintLayout centerLayout;
    /**
     * Bound as a plain View and handed to the base class's refreshRootLayout in initView.
     */
    @BindView(R.id.refresh_layout)
    View refreshLayout;
    //列表
    private static final int EXTRA_LIST = 1;
    private static final int EXTRA_DELETE = 2;
    /**
     * Selector read by getSubmitUrl. It starts at 0, which matches no case, so a URL lookup before
     * either request sets it yields an empty string.
     */
    private int EXTRA_URL_TYPE = 0;
    //审批状态
    private static final int APPROVAL_PASS = 862;
    private static final int APPROVAL_NO = 863;
    private static final int APPROVAL_ING = 864;
    //创建时间
    private boolean createTimeOrderDesc = true;
    /**
     * Options shown in the approval popup, filled in initData with selectFilterItem first, so the
     * default option is the same object as the initial selection.
     */
    private List<FilterItem> filterDatas = new ArrayList<>();
    /**
     * The default filter is pending, so the first list request sends status 864.
     */
    protected FilterItem selectFilterItem = new FilterItem(APPROVAL_ING, "未审批",true);
    private Dialog deleteConfirmDialog;

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        // Only the pending option, created with the field, has its third argument set to true.
        FilterItem filterItem = new FilterItem(APPROVAL_PASS, "已通过", false);
        FilterItem filterItem1 = new FilterItem(APPROVAL_NO, "未通过", false);
        filterDatas.add(selectFilterItem);
        filterDatas.add(filterItem);
        filterDatas.add(filterItem1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_extra_apply;
    }

    @Override
    public void initView() {
        // Hands the bound refresh view to the base class field it uses.
        refreshRootLayout = refreshLayout;

    }
    @Override
    public void setListener() {
        super.setListener();
        extraListTitlebar.setDelegate(new BGATitleBar.Delegate() {
            @Override
            public void onClickTitleCtv() {

            }

            @Override
            public void onClickRightSecondaryCtv() {

            }

            @Override
            public void onClickRightCtv() {
                Intent intent = new Intent(ExtraApplyActivity.this,CreateExtraActivity.class);
                // Request code 10. onActivityResult refreshes for any request or result code, so
                // even a cancelled creation triggers autoRefresh.
                startActivityForResult(intent,10);
            }

            @Override
            public void onClickLeftCtv() {
                ExtraApplyActivity.this.finish();
            }
        });
        //时间排序
        leftLabelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the order and the arrow together and then refreshes, so the arrow
                // always matches the order sent.
                createTimeOrderDesc = !createTimeOrderDesc;
                createTimeIv.setImageResource(createTimeOrderDesc ? R.drawable.down_arror : R.drawable.up_arror);
                autoRefresh();
            }
        });
        //审批状态的筛选
        rightLabelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup is built on every tap, always from the same filterDatas list.
                ApprovalFilterPopWindow tCityWindow = new ApprovalFilterPopWindow(ExtraApplyActivity.this, filterDatas);
                tCityWindow.setPopCallBack(new BasePopWindow.PopCallBack() {
                    @Override
                    public void callBackData(Object item) {
                        try {
                            // If the item is not a FilterItem, the cast throws inside the try, the
                            // stack trace is printed, and the previous selection and label are
                            // kept.
                            selectFilterItem =(FilterItem) item;
                            approvalStateTv.setText(selectFilterItem.getName());
                            autoRefresh();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                tCityWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // The arrow points up while the popup is open and goes back down when it
                        // is dismissed by any means.
                        approvalStateIv.setImageResource(R.drawable.down_arror);
                    }
                });
                // The popup is anchored below the center layout.
                tCityWindow.showAsDropDown(centerLayout);
                approvalStateIv.setImageResource(R.drawable.up_arror);
            }
        });
        baseLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        baseLv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                ExtraItemModel itemModel = data.get(position);
                // Only rows whose STATUS text equals the pending id "864" get the delete dialog.
                // Long-pressing any other row does nothing.
                if(  itemModel != null && TextUtils.equals(itemModel.getSTATUS(),"864")){
                    //未审批状态才允许删除
                    deleteConfirmDialog = DialogHelper.createConfirmDialog(ExtraApplyActivity.this, "提示", "您确定删除当前加班申请?",
                            "确定", "取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Passes the row position captured at long-press time. The
                                    // delete request looks the item up again by that index.
                                    requestDeleteExtra(position,deleteConfirmDialog);
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }, -1);
                    deleteConfirmDialog.show();
                }
                return false;
            }
        });
    }

    /**
     * Re-reads the row by position and does nothing for a null item. Otherwise it posts O_A_ID as
     * "id" with the phone and token stored in SPUtils under "username" and "token".
     */
    private void requestDeleteExtra(int position,Dialog mdialog){
        ExtraItemModel itemModel = data.get(position);
        if(itemModel== null){
            return;
        }
        String id = itemModel.getO_A_ID();
        // Must be set before getSubmitUrl is called, or the list URL, or an empty one, would be
        // used.
        EXTRA_URL_TYPE = EXTRA_DELETE;
        PostRequest request = OkGo.post(getSubmitUrl());
        request.params("id",""+id,new boolean[0]);
        request.params("phone", SPUtils.getString(MyApp.getContext(),"username"),new boolean[0]);
        request.params("token",SPUtils.getString(MyApp.getContext(),"token"),new boolean[0]);
        request.execute(new RhDialogCallback<RhResponse>(4,this) {
            @Override
            protected void callData(RhResponse rhResponse) {
                // Removes the row at the same index the request was made for. If that empties the
                // list, the empty state is shown instead of notifying the adapter.
                ExtraItemModel removeItem = data.remove(position);
                if(removeItem!=null){
                    if(data.isEmpty()){
                        showEmpty();
                        return;
                    }
                    // The adapter was built on this same data list, so notifying it is enough to
                    // drop the row from the screen.
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void doFailed(RhResponse rhResponse) {
                // Failure handling is left entirely to RhDialogCallback.
                super.doFailed(rhResponse);
            }
        });

    }
    @Override
    protected CommonAdapter getAdatper(Context mContext) {
        return new AllyExtraAdapter(mContext,data);
    }

    @Override
    protected BodyRequest okGoRequest() {
        // No request is built here. The list request is built and sent in doPrivateData.
        return null;
    }

    @Override
    protected boolean isNeedData() {
        return true;
    }

    @Override
    protected Type getType() {
        // Type token for RhMutipResponse of ExtraItemModel, handed to the base class.
        return new  TypeToken<RhMutipResponse<ExtraItemModel>>() {}.getType();
    }

    @Override
    protected void doPrivateData() {
        // Set before getSubmitUrl so the list endpoint is used.
        EXTRA_URL_TYPE = EXTRA_LIST;
        // Tagged with the activity, so OkGo can cancel it by that tag.
        PostRequest request = OkGo.<RhResponse<ExtraListModel>>post(getSubmitUrl()).tag(this);
        request.params("status",selectFilterItem.getId(),new boolean[0]);
        request.params("order",createTimeOrderDesc? "0" : "1",new boolean[0]);
        // mPageNum comes from the base class, which pages the list.
        request.params("page",mPageNum,new boolean[0]);
        request.params("token", SPUtils.getString(MyApp.getContext(),"token"),new boolean[0]);
        request.params("phone", SPUtils.getString(MyApp.getContext(),"username"),new boolean[0]);
        request.execute(new RhBaseCallBack<RhResponse<ExtraListModel>>(this) {

            @Override
            public void doSuccess(RhResponse<ExtraListModel> rhResponse) {
                ExtraListModel resultModel = rhResponse.getData();
                // This local data, the page just received, shadows the activity's data field
                // within doSuccess.
                List<ExtraItemModel> data =  (resultModel == null ? null : resultModel.getData());
                // A null model, a null list or an empty list all go to nodataDeal(false), just as
                // doFailed and onError do.
                if(resultModel !=null && data!=null && !data.isEmpty()){
                    // Sets the shared static page size to 5 before binding, which changes it for
                    // every reader of OkCommon.DEFAULT_PAGE_SIZE.
                    OkCommon.DEFAULT_PAGE_SIZE = 5;

                    bindData(data);
                }else {
                    nodataDeal(false);
                }
            }

            @Override
            public void doFailed(RhResponse<ExtraListModel> rhResponse) {
                nodataDeal(false);
            }

            @Override
            public void onError(Response<RhResponse<ExtraListModel>> response) {
                super.onError(response);
                // The base error handling runs first, then the no-data handling.
                nodataDeal(false);
            }
        });
    }

    /**
     * Maps the current request type to its NetConstant URL. Any other value, including the initial
     * 0, returns an empty string.
     */
    public String getSubmitUrl(){
        String urlTag = "";
        switch (EXTRA_URL_TYPE){
            case EXTRA_LIST:
                urlTag = NetConstant.EXTRA_APPLY_LIST_URL();
                break;
            case EXTRA_DELETE:
                urlTag = NetConstant.DELETE_EXTRA_APPLY_URL();
                break;
        }
        return urlTag;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes after any returning activity, whatever the request or result code.
        autoRefresh();
    }
}
