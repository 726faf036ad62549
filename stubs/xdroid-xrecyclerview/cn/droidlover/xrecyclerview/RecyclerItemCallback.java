/*
 * Stand-in for XDroid's XRecyclerView library (cn.droidlover.xrecyclerview), written from the app's
 * calls: the item click callback that RecyclerAdapter subclasses report row clicks to.
 */
package cn.droidlover.xrecyclerview;

public abstract class RecyclerItemCallback<T, F> {

    /**
     * @param position the row's position in the adapter's data
     * @param model    the row's item
     * @param tag      which part of the row was clicked, as the adapter defines it
     * @param holder   the row's view holder
     */
    public void onItemClick(int position, T model, int tag, F holder) {
    }
}
