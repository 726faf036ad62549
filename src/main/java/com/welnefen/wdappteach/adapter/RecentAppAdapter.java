/*
 * Shows recently used apps, each row with a name and an icon that Glide loads from the item's
 * picture URL, and reports a tapped row's model to a listener. The list starts empty, and setData
 * replaces it wholesale and redraws every row.
 */
package com.welnefen.wdappteach.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.bean.RecentUsedAppMode;

import java.util.ArrayList;
import java.util.List;

public class RecentAppAdapter extends RecyclerView.Adapter<RecentAppAdapter.RecentAppHolder> {

    /**
     * Starts as an empty list so getItemCount works before setData. getItemCount reads this list's
     * size directly, so setData must be given a list, not null.
     */
    private List<RecentUsedAppMode> appModelList = new ArrayList<>();
    /**
     * The activity passed in at construction; it inflates rows and is handed to Glide for every
     * icon load.
     */
    private final Context context;
    private OnItemClickListener mOnItemClickListener;

    public RecentAppAdapter(FragmentActivity context) {
        this.context = context;
    }

    @Override
    public RecentAppHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecentAppHolder(LayoutInflater.from(context).inflate(R.layout.item_recent_app_gv, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecentAppHolder holder, int position) {

        // Reads from the current list; position must be below its size.
        final RecentUsedAppMode appModel = appModelList.get(position);
        holder.tvAppName.setText(appModel.getName());
        // Each bind starts a new load into the holder's image view; Glide replaces any earlier
        // request on the same view, so a recycled row ends up with its own icon.
        Glide.with(context).load(appModel.getPicUrl()).into(holder.ivIcon);
        // The whole row is clickable. The listener field is read at tap time, and the model is the
        // one captured at this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(appModel);
                }
            }
        });
    }

    /**
     * Keeps the caller's list itself and redraws all rows; changes made to it later show only
     * after another notify.
     */
    public void setData(List<RecentUsedAppMode> appModelList) {
        this.appModelList = appModelList;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(RecentUsedAppMode appModel);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public int getItemCount() {
        return appModelList.size();
    }

    static class RecentAppHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvAppName;

        RecentAppHolder(View view) {
            super(view);
            // findViewById returns null if the layout lacks an id, and that null surfaces only
            // when a row is bound.
            ivIcon = view.findViewById(R.id.image);
            tvAppName = view.findViewById(R.id.tv_recent_app_name);
        }

    }
}
