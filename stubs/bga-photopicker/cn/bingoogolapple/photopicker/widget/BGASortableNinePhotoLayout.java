/*
 * Stand-in for BGA PhotoPicker (cn.bingoogolapple.photopicker.widget), written from the app's calls:
 * a RecyclerView grid (3 columns) of the photos (paths or URLs, loaded with Glide) followed by an
 * add cell. When editable, each photo has a delete mark, the add cell shows while fewer than the
 * maximum photos are set, and (when sortable) a long press drags a photo to another place. Clicks
 * and moves go to the Delegate. The list given to setData is kept and changed in place.
 */
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;

public class BGASortableNinePhotoLayout extends RecyclerView {

    public interface Delegate {
        void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models);

        void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models);

        void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models);

        void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models);
    }

    private ArrayList<String> data = new ArrayList<>();
    private int maxItemCount = 9;
    private boolean editable = true;
    private boolean plusEnable = true;
    private boolean sortable = true;
    private Delegate delegate;
    private final PhotoAdapter adapter = new PhotoAdapter();

    public BGASortableNinePhotoLayout(Context context) {
        this(context, null);
    }

    /**
     * Unlike the library, which reads its bga_snpl_ layout attributes, this stub reads none of the
     * layout's attributes and always uses 3 columns, so max count, editable, plus and sortable can
     * change only through the setters.
     */
    public BGASortableNinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, 3));
        setAdapter(adapter);
        new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(@NonNull RecyclerView rv, @NonNull ViewHolder holder) {
                boolean photo = holder.getBindingAdapterPosition() < data.size();
                int drag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                return makeMovementFlags(editable && sortable && photo ? drag : 0, 0);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView rv, @NonNull ViewHolder from, @NonNull ViewHolder to) {
                int f = from.getBindingAdapterPosition(), t = to.getBindingAdapterPosition();
                if (t >= data.size()) {
                    return false;
                }
                Collections.swap(data, f, t);
                adapter.notifyItemMoved(f, t);
                if (delegate != null) {
                    delegate.onNinePhotoItemExchanged(BGASortableNinePhotoLayout.this, f, t, data);
                }
                return true;
            }

            @Override
            public void onSwiped(@NonNull ViewHolder holder, int direction) {
            }
        }).attachToRecyclerView(this);
    }

    public void setData(ArrayList<String> photos) {
        data = photos != null ? photos : new ArrayList<String>();
        adapter.notifyDataSetChanged();
    }

    public void setMaxItemCount(int maxItemCount) {
        this.maxItemCount = maxItemCount;
        adapter.notifyDataSetChanged();
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        adapter.notifyDataSetChanged();
    }

    public void setPlusEnable(boolean plusEnable) {
        this.plusEnable = plusEnable;
        adapter.notifyDataSetChanged();
    }

    public void setSortable(boolean sortable) {
        this.sortable = sortable;
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void removeItem(int position) {
        data.remove(position);
        adapter.notifyDataSetChanged();
    }

    private class PhotoAdapter extends Adapter<ViewHolder> {

        private boolean showPlus() {
            return editable && plusEnable && data.size() < maxItemCount;
        }

        @Override
        public int getItemCount() {
            return data.size() + (showPlus() ? 1 : 0);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            int cell = parent.getWidth() > 0 ? parent.getWidth() / 3 : (int) (100 * getResources().getDisplayMetrics().density);
            int pad = (int) (4 * getResources().getDisplayMetrics().density);
            FrameLayout frame = new FrameLayout(getContext());
            frame.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cell));
            frame.setPadding(pad, pad, pad, pad);
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            frame.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            TextView plus = new TextView(getContext());
            plus.setText("+");
            plus.setTextSize(36);
            plus.setTextColor(Color.GRAY);
            plus.setGravity(Gravity.CENTER);
            plus.setBackgroundColor(0xffeeeeee);
            frame.addView(plus, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            TextView delete = new TextView(getContext());
            delete.setText("×");
            delete.setTextColor(Color.WHITE);
            delete.setGravity(Gravity.CENTER);
            delete.setBackgroundColor(0xcce51c23);
            int mark = (int) (22 * getResources().getDisplayMetrics().density);
            frame.addView(delete, new FrameLayout.LayoutParams(mark, mark, Gravity.TOP | Gravity.END));
            return new ViewHolder(frame) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
            FrameLayout frame = (FrameLayout) holder.itemView;
            ImageView image = (ImageView) frame.getChildAt(0);
            View plus = frame.getChildAt(1);
            View delete = frame.getChildAt(2);
            final boolean isPlus = position >= data.size();
            plus.setVisibility(isPlus ? VISIBLE : GONE);
            image.setVisibility(isPlus ? GONE : VISIBLE);
            delete.setVisibility(!isPlus && editable ? VISIBLE : GONE);
            if (!isPlus) {
                Glide.with(getContext()).load(data.get(position)).into(image);
            }
            frame.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getBindingAdapterPosition();
                    if (delegate == null || pos == NO_POSITION) {
                        return;
                    }
                    if (pos >= data.size()) {
                        delegate.onClickAddNinePhotoItem(BGASortableNinePhotoLayout.this, v, pos, data);
                    } else {
                        delegate.onClickNinePhotoItem(BGASortableNinePhotoLayout.this, v, pos, data.get(pos), data);
                    }
                }
            });
            delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getBindingAdapterPosition();
                    if (delegate != null && pos != NO_POSITION && pos < data.size()) {
                        delegate.onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout.this, v, pos, data.get(pos), data);
                    }
                }
            });
        }
    }
}
