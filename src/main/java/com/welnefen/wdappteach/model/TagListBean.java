/*
 * Keeps a list of tag items for a TagFlowLayout together with two records of the selection: the
 * positions in selectPosSet and the tag ids in selTagList. Adding or removing at a position shifts
 * every later selected position by one, so positions stay aligned with the list. When the layout
 * reports a new selection, onSelected walks the list and sets each item's flag through a
 * remove-and-reinsert at the same index. getSelectTags then reads those flags back into the id set
 * before returning it.
 */
package com.welnefen.wdappteach.model;

import android.util.Log;

import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TagListBean<D extends TagItemBean> implements TagFlowLayout.OnSelectListener {
    private static final String TAG = "TagListBean";
    String title;
    List<D> datas = new ArrayList<>();

    /**
     * Tag ids of selected items, kept in step by addItem and removeItem and re-read from the item
     * flags in getSelectTags.
     */
    Set<String> selTagList = new HashSet<>();


    /**
     * 已选择数据的position
     */
    Set<Integer> selectPosSet;


    /**
     * Leaves selectPosSet null until the first addItem, so until then getSelectedCount gives 0 and
     * getSelectPosSet gives null.
     */
    public TagListBean() {
    }

    public TagListBean(List<D> datas) {
        // An empty list is only logged; the bean then starts with no items and an empty selection.
        if (datas == null || datas.isEmpty()) {
            Log.e(TAG, "datas is null");
        }
        this.datas.clear();
        this.datas.addAll(datas);
        //根据 TagBean 的 isSelected 状态来设置数据源的 position 以便刷新 TagFluLayout 的选中状态
        selectPosSet = new HashSet<>();
        if (datas != null && !datas.isEmpty()) {
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).isSelected()) {
                    selectPosSet.add(i);
                }
            }
        }
        initSeledTags();
    }

    public TagListBean(String title, D[] data) {
        // datas is its own ArrayList, so later adds and removes never write through to the
        // caller's array.
        this(Arrays.asList(data));
        this.title = title;
    }

    private void initSeledTags() {
        if (datas != null && !datas.isEmpty()) {
            for (D data : datas) {
                if (data.isSelected()) {
                    // Duplicate tag ids collapse to one entry, so the id set can be smaller than
                    // the position set.
                    selTagList.add(data.getTagId());
                }
            }
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void addItem(D item) {
        if (item == null || datas == null) {
            Log.e(TAG, "item is null.");
            return;
        }
        // Appending at the end shifts no selected position, since none is at or after size().
        addItem(item, datas.size());
    }

    public void addItem(D item, int postion) {
        if (item == null || datas == null) {
            Log.e(TAG, "item is null.");
            return;
        }
        if (selectPosSet == null) {
            selectPosSet = new HashSet<>();
        }
        // The item is inserted before the shift, so if postion is out of range the list throws and
        // the selection stays untouched. Example: a selection of {1, 3} with an insert at 2
        // becomes {1, 4}, plus 2 if the new item is selected.
        datas.add(postion, item);
        shiftSelectPos(postion, 1);
        if (item.isSelected()) {
            selectPosSet.add(postion);
        }
        if (item.isSelected()) {
            selTagList.add(item.getTagId());
        }
    }

    public int removeItem(D item) {
        if (item == null || datas == null || !datas.contains(item)) {
            Log.e(TAG, "item is null.");
            return -1;
        }

        // The index is taken before removal because remove moves later items left. Shifting starts
        // at pos + 1 because pos itself has just been dropped: removing index 2 from a selection
        // of {1, 2, 4} gives {1, 4}, then {1, 3}.
        int pos = datas.indexOf(item);
        if (datas.remove(item)) {
            if (selectPosSet != null && selectPosSet.contains(pos)) {
                selectPosSet.remove(pos);
            }
            if (selectPosSet != null) {
                shiftSelectPos(pos + 1, -1);
            }
            selTagList.remove(item.getTagId());
            return pos;
        }
        return -1;
    }

    public void updateItem(D item, boolean isSelected) {
        if (item == null || datas == null || !datas.contains(item)) {
            Log.e(TAG, "item is null.");
            return;
        }
        Log.d(TAG, "updateItem() called with: item = [" + item + "], isSelected = [" + isSelected + "]");
        // Removing and reinserting at the same index changes the flag while keeping the list
        // order; the two shifts of the later positions cancel out.
        int pos = datas.indexOf(item);
        // removeItem returns -1 on failure. addItem restores the position and the id when the new
        // flag is true, and the branch below sets pos again to match isSelected.
        if (removeItem(item) == pos) {
            item.setSelected(isSelected);
            addItem(item, pos);
            if (isSelected) {
                if (selectPosSet == null) {
                    selectPosSet = new HashSet<>();
                }
                selectPosSet.add(pos);
            } else {
                if (selectPosSet != null && selectPosSet.contains(pos)) {
                    if (!isSelected) {
                        selectPosSet.remove(pos);
                    }
                }
            }
        }
    }

    public void addItems(List<D> items) {
        if (items == null || items.isEmpty()) {
            Log.e(TAG, "data is null.");
        }
        // Each item goes through addItem and is appended in order, so existing selected positions
        // stay unchanged.
        for (int i = 0; i < items.size(); i++) {
            addItem(items.get(i));
        }
    }

    /**
     * Only the list and the positions are cleared; selTagList keeps its ids until getSelectTags
     * sees an empty position set and clears them.
     */
    public void removeAllItem() {
        datas.clear();
        if (selectPosSet != null) {
            selectPosSet.clear();
        }
    }

    public List<D> getDatas() {
        return datas;
    }


    public int getSelectedCount() {
        // Counts positions, not ids.
        return selectPosSet != null ? selectPosSet.size() : 0;
    }


    public Set<Integer> getSelectPosSet() {
        return selectPosSet;
    }


    /**
     * 按各项的选中状态同步并返回已选中标签的 id 集合
     */
    public Set<String> getSelectTags() {
        // The flags are read only when selTagList already holds at least one id; then each item's
        // flag adds or removes its own id.
        if (datas != null && datas.size() > 0 && selTagList != null && selTagList.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                TagItemBean item = datas.get(i);
                if (item.isSelected()) {
                    selTagList.add(item.getTagId());
                } else {
                    selTagList.remove(item.getTagId());
                }
            }
        }

        // An empty, non-null position set empties the result, whatever the flags say.
        if (getSelectPosSet() != null && getSelectPosSet().isEmpty()) {
            selTagList.clear();
        }
        // Returns the live set, so changes made by the caller affect this bean.
        return selTagList;
    }

    /**
     * 响应 TagFlowLayout 的选中变化，同步各项的选中状态
     *
     * @param selectPosSet 选中的 position 集合
     */
    @Override
    public void onSelected(Set<Integer> selectPosSet) {
        // A null selection is only logged; an empty one clears every item's flag.
        if (selectPosSet != null && datas != null && datas.size() > 0) {
            // Each updateItem reinserts item i at index i, so the loop index keeps pointing at the
            // next unvisited item.
            for (int i = 0; i < datas.size(); i++) {
                if (selectPosSet.contains(i)) {
                    updateItem(datas.get(i), true);
                } else {
                    updateItem(datas.get(i), false);
                }
            }
        } else {
            Log.e(TAG, "datas is null");
            return;
        }
    }

    /**
     * Moves each selected position at or after from by the given step.
     */
    private void shiftSelectPos(int from, int step) {
        // Matching positions are gathered first because changing a HashSet while iterating it
        // throws ConcurrentModificationException. All of them are removed before re-adding so
        // that, for example, {2, 3} shifted by +1 becomes {3, 4} instead of losing an entry.
        List<Integer> moved = new ArrayList<>();
        for (Integer pos : selectPosSet) {
            if (pos >= from) {
                moved.add(pos);
            }
        }
        selectPosSet.removeAll(moved);
        for (Integer pos : moved) {
            selectPosSet.add(pos + step);
        }
    }

    @Override
    public String toString() {
        return "TagListBean{" +
                "title='" + title + '\'' +
                ", datas=" + datas +
                ", selectPosSet=" + selectPosSet +
                '}';
    }
}
