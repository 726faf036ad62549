/*
 * Fills each row of the sign-again list from one CoursesBean: date, course name, type, time range,
 * a coloured status, an optional reason, an approver line and an inner three-column picture grid.
 * The caller supplies rows with setData and an OnItemClickListener, and tapping a row's button
 * passes that row's bean to the listener. Each bound picture grid gets its own
 * SignAgainPicListAdapter. Tapping a picture opens a preview of all of that row's pictures,
 * starting at the tapped one.
 */
package com.welnefen.wdappteach.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.previewlibrary.GPreviewBuilder;
import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.activity.SignAgainActivity;
import com.welnefen.wdappteach.bean.SignAgainListBean;
import com.welnefen.wdappteach.bean.UserViewInfo;

import java.util.ArrayList;
import java.util.List;

public class SignAgainListAdapter extends RecyclerView.Adapter<SignAgainListAdapter.SignListHolder> {

    /**
     * Held by reference, not copied. It stays null until setData, and while null getItemCount
     * reports zero rows.
     */
    private List<SignAgainListBean.CoursesBean> dataList;
    /**
     * Used for the status colours and as the starting point for the picture preview.
     */
    private Activity context;
    private OnItemClickListener mOnItemClickListener;

    public SignAgainListAdapter(SignAgainActivity signAgainActivity) {
        this.context = signAgainActivity;
    }

    @NonNull
    @Override
    public SignListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SignListHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sign_again_list, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull SignListHolder holder, int position) {

        SignAgainListBean.CoursesBean signAgainListBean = dataList.get(position);
        holder.tvTopTime.setText(signAgainListBean.getDate());
        holder.tvTitle.setText(signAgainListBean.getCourseName());
        holder.tvContent.setText(signAgainListBean.getTypeName());

        // Both branches set a colour because holders are recycled; dropping either branch would
        // let a row keep the previous row's colour.
        if(TextUtils.equals("已提交",signAgainListBean.getStatus())){
            holder.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.color_2c90e7));

        }else {
            holder.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.color_666));

        }
        holder.tvStatus.setText(signAgainListBean.getStatus());
        holder.tvTime.setText(signAgainListBean.getStartTime()+ "至" + signAgainListBean.getEndTime());
        // A new listener is attached on every bind so a recycled button reports the bean of its
        // current row. mOnItemClickListener is read at click time, so a listener set after binding
        // still takes effect.
        holder.btnToSignAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null){
                    mOnItemClickListener.onItemClick(signAgainListBean);
                }
            }
        });

        String pics = signAgainListBean.getPics();
        if (TextUtils.isEmpty(signAgainListBean.getReason())) {
            holder.tvSingnReason.setVisibility(View.GONE);
        } else {
            holder.tvSingnReason.setText(signAgainListBean.getReason());
            holder.tvSingnReason.setVisibility(View.VISIBLE);
        }

        // The button is hidden only for the status "审批通过"; every other status, including null,
        // shows it.
        if (TextUtils.equals("审批通过",signAgainListBean.getStatus())){
            holder.btnToSignAgain.setVisibility(View.GONE);
        }else {
            holder.btnToSignAgain.setVisibility(View.VISIBLE);
        }

        // The approver label appears only for "已提交" or "审批失败" together with a non-empty approver.
        // Every other case sets empty text, so a recycled row loses the old label.
        if(TextUtils.equals("已提交",signAgainListBean.getStatus())||
                TextUtils.equals("审批失败",signAgainListBean.getStatus())){
            holder.tvCheckPerson.setText(!TextUtils.isEmpty(signAgainListBean.getApprover())
                    ? ("审核人：" + signAgainListBean.getApprover())
                    : "");
        }else {
            holder.tvCheckPerson.setText("");
        }

        if (!TextUtils.isEmpty(pics)) {
            // Splitting drops trailing empty pieces, so "a,b" gives two URLs while ",," gives an
            // empty array and the grid is hidden.
            String[] picUrls = pics.split(",");
            if (picUrls.length > 0) {
                SignAgainPicListAdapter signAgainPicListAdapter = new SignAgainPicListAdapter();
                // A fresh adapter and layout manager are made on every bind, so no grid state
                // carries over from a recycled row.
                holder.rcvSignImage.setLayoutManager(new GridLayoutManager(context, 3));
                holder.rcvSignImage.setAdapter(signAgainPicListAdapter);
                signAgainPicListAdapter.setData(picUrls);
                holder.rcvSignImage.setVisibility(View.VISIBLE);
                // Built in the same order as picUrls, so the position a grid cell reports is also
                // the index of that picture in the preview list.
                ArrayList<UserViewInfo> mThumbViewInfoList = new ArrayList<>();
                for (String picUrl : picUrls) {
                    mThumbViewInfoList.add(new UserViewInfo(picUrl));
                }

                signAgainPicListAdapter.setOnPicItemClickListener(new SignAgainPicListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int pos) {
                        GPreviewBuilder.from(context)
                                .setData(mThumbViewInfoList)
                                .setCurrentIndex(pos)
                                .setSingleFling(false)
                                .setDrag(false)
                                .setType(GPreviewBuilder.IndicatorType.Dot)
                                .start();
                    }
                });
            } else {
                holder.rcvSignImage.setVisibility(View.GONE);
            }
        } else {
            holder.rcvSignImage.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public void setData(List<SignAgainListBean.CoursesBean> dataList) {
        this.dataList = dataList;
        // Every visible row is rebound, which also rebuilds each row's picture grid.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(SignAgainListBean.CoursesBean signAgainListBean);
    }

    static class SignListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_top_time)
        TextView tvTopTime;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.btn_to_sign_again)
        Button btnToSignAgain;
        @BindView(R.id.rcv_sign_image)
        RecyclerView rcvSignImage;
        @BindView(R.id.tv_sign_reason)
        TextView tvSingnReason;
        @BindView(R.id.tv_check_person)
        TextView tvCheckPerson;

        SignListHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
