/*
 * Stand-in for zhy's FlowLayout library (com.zhy.view.flowlayout), written from the app's calls:
 * a FlowLayout of tags from a TagAdapter. A click toggles the tag's checked state (within the
 * maximum count; with a maximum of 1 the click moves the check), reports the checked positions to
 * the select listener and then the click to the tag click listener. Each tag view sits in a
 * checkable frame whose checked state its view duplicates, so state_checked/state_selected drawables
 * show it.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    private TagAdapter tagAdapter;
    private OnTagClickListener onTagClickListener;
    private OnSelectListener onSelectListener;
    private int maxSelectCount = -1;
    /**
     * The checked positions live only in this set and are rebuilt from the adapter by buildTags.
     * Unlike the library, this stub does not keep them in saved instance state, so they are not
     * restored when the view is recreated.
     */
    private final Set<Integer> selected = new TreeSet<>();

    public TagFlowLayout(Context context) {
        super(context);
    }

    /**
     * The attributes reach only FrameLayout and ViewGroup here, so a max_select set in XML has no
     * effect and the limit stays -1 until setMaxSelectCount is called; the library reads
     * max_select from these attributes.
     */
    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        tagAdapter = adapter;
        adapter.setOnDataChangedListener(new TagAdapter.OnDataChangedListener() {
            @Override
            public void onChanged() {
                buildTags();
            }
        });
        buildTags();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    /** -1 (the default) allows any number of checked tags. */
    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
    }

    @SuppressWarnings("unchecked")
    private void buildTags() {
        removeAllViews();
        selected.clear();
        for (int i = 0; i < tagAdapter.getCount(); i++) {
            Object item = tagAdapter.getItem(i);
            View tag = tagAdapter.getView(this, i, item);
            TagView frame = new TagView(getContext());
            ViewGroup.LayoutParams lp = tag.getLayoutParams();
            if (lp instanceof MarginLayoutParams) {
                frame.setLayoutParams(new MarginLayoutParams((MarginLayoutParams) lp));
            } else {
                MarginLayoutParams mlp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                int m = (int) (5 * getResources().getDisplayMetrics().density);
                mlp.setMargins(m, m, m, m);
                frame.setLayoutParams(mlp);
            }
            tag.setDuplicateParentStateEnabled(true);
            frame.addView(tag, new FrameLayout.LayoutParams(lp != null ? lp.width : LayoutParams.WRAP_CONTENT,
                    lp != null ? lp.height : LayoutParams.WRAP_CONTENT));
            if (tagAdapter.setSelected(i, item)) {
                selected.add(i);
                frame.setChecked(true);
            }
            final int position = i;
            frame.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagClicked((TagView) v, position);
                }
            });
            addView(frame);
        }
    }

    private void onTagClicked(TagView frame, int position) {
        if (selected.contains(position)) {
            selected.remove(position);
            frame.setChecked(false);
        } else if (maxSelectCount == 1 && selected.size() == 1) {
            int old = selected.iterator().next();
            ((TagView) getChildAt(old)).setChecked(false);
            selected.clear();
            selected.add(position);
            frame.setChecked(true);
        } else if (maxSelectCount < 0 || selected.size() < maxSelectCount) {
            selected.add(position);
            frame.setChecked(true);
        }
        if (onSelectListener != null) {
            onSelectListener.onSelected(new HashSet<>(selected));
        }
        if (onTagClickListener != null) {
            onTagClickListener.onTagClick(frame.getChildAt(0), position, this);
        }
    }

    /** The checkable frame around one tag view. */
    static class TagView extends FrameLayout implements Checkable {
        private static final int[] CHECKED = {android.R.attr.state_checked, android.R.attr.state_selected};
        private boolean checked;

        TagView(Context context) {
            super(context);
        }

        @Override
        protected int[] onCreateDrawableState(int extraSpace) {
            int[] state = super.onCreateDrawableState(extraSpace + CHECKED.length);
            if (checked) {
                mergeDrawableStates(state, CHECKED);
            }
            return state;
        }

        @Override
        public void setChecked(boolean checked) {
            if (this.checked != checked) {
                this.checked = checked;
                refreshDrawableState();
            }
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void toggle() {
            setChecked(!checked);
        }
    }
}
