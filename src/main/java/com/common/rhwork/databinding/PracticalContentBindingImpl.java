/*
 * Keeps the practical_content views in step with a PracticalItem and a PracticalDetail through a
 * set of dirty bits. Each setter stores its value, sets its bit and requests a rebind.
 * executeBindings later takes and clears the bits under the object lock and refreshes only the
 * views that depend on the changed value. Item fields drive visibility, enabled state and
 * formatted texts. The detail's comment fills the opinion box, and an inverse listener writes
 * edits back into it, so data flows both ways; a full pass also applies the input filter and
 * attaches that listener.
 */
package com.common.rhwork.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.common.rhwork.BR;
import com.common.rhwork.R;
import com.common.rhwork.entity.PracticalDetail;
import com.common.rhwork.entity.PracticalItem;
import com.common.rhwork.utils.BindingAdapterKt;

public class PracticalContentBindingImpl extends PracticalContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // viewLine has an id but no binding expression, so it is looked up by id into slot 9; the
        // other views are found through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewLine, 9);
    }

    public PracticalContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 10-slot array, indexes 0 to 9, which
        // the private constructor casts into the typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PracticalContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means neither data object is observed for property changes, so a
        // change made inside a PracticalItem after it was set appears only after the setter is
        // called again or invalidateAll runs.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.EditText) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[9]
            );
        // Clears the binding tags that mapBindings used to find these views; viewLine is absent
        // because it was found by id, not by tag.
        this.constraint.setTag(null);
        this.editOpinion.setTag(null);
        this.root.setTag(null);
        this.tvCourseCount.setTag(null);
        this.tvListenCount.setTag(null);
        this.tvName.setTag(null);
        this.tvProject.setTag(null);
        this.tvSchool.setTag(null);
        this.tvTime.setTag(null);
        setRootTag(root);
        // Forces a first full pass, so the filter and text watcher are installed even if no data
        // is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone stands for everything: both masks in
                // executeBindings, 0x5 and 0x6, include that bit.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from a setter or invalidateAll until the next executeBindings, which zeroes the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false so a caller can tell this layout has no such variable; a value
        // of the wrong type fails the cast.
        if (BR.practical == variableId) {
            setPractical((PracticalItem) variable);
        }
        else if (BR.practicalDetail == variableId) {
            setPracticalDetail((PracticalDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPractical(@Nullable PracticalItem Practical) {
        // The field is written before the flag, so the rebind reads the new value whenever it
        // runs.
        this.mPractical = Practical;
        synchronized(this) {
            // Example: with flags at 0, setting an item leaves 0x1; executeBindings then matches
            // 0x5 but not 0x6, so the item views refresh and the typed opinion text stays as it
            // is.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.practical);
        super.requestRebind();
    }
    @Override
    public void setPracticalDetail(@Nullable PracticalDetail PracticalDetail) {
        this.mPracticalDetail = PracticalDetail;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.practicalDetail);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step means a setter called during the
            // pass sets a fresh bit and causes another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.common.rhwork.entity.PracticalItem practical = mPractical;
        com.common.rhwork.entity.PracticalDetail practicalDetail = mPracticalDetail;
        java.lang.String practicalGetSubject = null;
        int practicalNumbers = 0;
        java.lang.String practicalGetDateSlot = null;
        java.lang.String practicalGetGrade = null;
        java.lang.String practicalSchool = null;
        int practicalCanModify = 0;
        int practicalIsNew = 0;
        int practicalClassnums = 0;
        boolean practicalCanModifyInt1 = false;
        boolean practicalIsNew1NewVisibilityGone = false;
        int practicalIsNew1NewVisibilityGoneViewVISIBLE = 0;
        java.lang.String tvListenCountAndroidStringListenCountTwoPracticalNumbers = null;
        java.lang.String tvProjectAndroidStringCourseSubjectPracticalGetSubject = null;
        java.lang.String practicalDetailComment = null;
        java.lang.String tvTimeAndroidStringCourseTimeTwoPracticalGetDateSlot = null;
        java.lang.String tvCourseCountAndroidStringCourseCountPracticalClassnums = null;
        java.lang.String tvSchoolAndroidStringBelongSchoolPracticalSchool = null;

        // 0x5 covers the item bit and the full-pass bit.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null item every local keeps its default: numbers are 0 and strings are
                // null, and the texts are formatted from those defaults.
                if (practical != null) {
                    // read practical.numbers
                    practicalNumbers = practical.getNumbers();
                    // read practical.subject
                    practicalGetSubject = practical.getSubject();
                    // read practical.canModify
                    practicalCanModify = practical.getCanModify();
                    // read practical.dateSlot
                    practicalGetDateSlot = practical.getDateSlot();
                    // read practical.classnums
                    practicalClassnums = practical.getClassnums();
                    // read practical.school
                    practicalSchool = practical.getSchool();
                    // read practical.isNew
                    practicalIsNew = practical.isNew();
                    // read practical.grade
                    practicalGetGrade = practical.getGrade();
                }


                // read practical.canModify == 1
                practicalCanModifyInt1 = (practicalCanModify) == (1);
                // read practical.isNew == 1
                practicalIsNew1NewVisibilityGone = (practicalIsNew) == (1);
            if((dirtyFlags & 0x5L) != 0) {
                if(practicalIsNew1NewVisibilityGone) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read tvListenCount.getResources().getString(R.string.listen_count_two, practical.numbers)
                tvListenCountAndroidStringListenCountTwoPracticalNumbers = tvListenCount.getResources().getString(R.string.listen_count_two, practicalNumbers);
                // read tvProject.getResources().getString(R.string.course_subject, practical.subject)
                tvProjectAndroidStringCourseSubjectPracticalGetSubject = tvProject.getResources().getString(R.string.course_subject, practicalGetSubject);
                // read practical.isNew == 1 ? View.GONE : View.VISIBLE
                practicalIsNew1NewVisibilityGoneViewVISIBLE = ((practicalIsNew) == (1)) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
                // read tvTime.getResources().getString(R.string.course_time_two, practical.dateSlot)
                tvTimeAndroidStringCourseTimeTwoPracticalGetDateSlot = tvTime.getResources().getString(R.string.course_time_two, practicalGetDateSlot);
                // read tvCourseCount.getResources().getString(R.string.course_count, practical.classnums)
                tvCourseCountAndroidStringCourseCountPracticalClassnums = tvCourseCount.getResources().getString(R.string.course_count, practicalClassnums);
                // read tvSchool.getResources().getString(R.string.belong_school, practical.school)
                tvSchoolAndroidStringBelongSchoolPracticalSchool = tvSchool.getResources().getString(R.string.belong_school, practicalSchool);
        }
        // 0x6 covers the detail bit and the full-pass bit; a null detail leaves the comment null.
        if ((dirtyFlags & 0x6L) != 0) {



                if (practicalDetail != null) {
                    // read practicalDetail.comment
                    practicalDetailComment = practicalDetail.getComment();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            // Only isNew exactly 1 hides the constraint group, so 0 from a null item shows it; in
            // the same way, editing is enabled only when canModify equals 1.
            this.constraint.setVisibility(practicalIsNew1NewVisibilityGoneViewVISIBLE);
            this.editOpinion.setEnabled(practicalCanModifyInt1);
            // Course count, listen count and time go through the richText adapter, while name,
            // project and school use plain setText.
            BindingAdapterKt.richText(this.tvCourseCount, tvCourseCountAndroidStringCourseCountPracticalClassnums);
            BindingAdapterKt.richText(this.tvListenCount, tvListenCountAndroidStringListenCountTwoPracticalNumbers);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, practicalGetGrade);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProject, tvProjectAndroidStringCourseSubjectPracticalGetSubject);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSchool, tvSchoolAndroidStringBelongSchoolPracticalSchool);
            BindingAdapterKt.richText(this.tvTime, tvTimeAndroidStringCourseTimeTwoPracticalGetDateSlot);
        }
        // Runs only on a full pass, so item or detail changes do not add the filter and watcher
        // again.
        if ((dirtyFlags & 0x4L) != 0) {

            com.common.rhwork.utils.BindingAdapterKt.inputFilter(this.editOpinion, 200);
            // Installs editOpinionandroidTextAttrChanged as the after-text hook, which carries
            // typed text back into the detail.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editOpinion, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editOpinionandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The library's setText returns without writing when the text is unchanged, which
            // keeps the cursor in place and stops the inverse listener from feeding back into
            // itself.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editOpinion, practicalDetailComment);
        }
    }
    /**
     * Copies the box's text into the comment of the current PracticalDetail; when no detail is
     * set, the typed text exists only in the view.
     */
    private InverseBindingListener editOpinionandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of practicalDetail.comment
            //         is practicalDetail.setComment((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editOpinion);
            // Reads the field when the change happens, so the text goes to whichever detail is set
            // now, not the one used at the last rebind.
            com.common.rhwork.entity.PracticalDetail practicalDetail = mPracticalDetail;
            // practicalDetail != null
            boolean practicalDetailJavaLangObjectNull = false;
            practicalDetailJavaLangObjectNull = (practicalDetail) != (null);
            if (practicalDetailJavaLangObjectNull) {




                practicalDetail.setComment(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): practical
        flag 1 (0x2L): practicalDetail
        flag 2 (0x4L): null
        flag 3 (0x8L): practical.isNew == 1 ? View.GONE : View.VISIBLE
        flag 4 (0x10L): practical.isNew == 1 ? View.GONE : View.VISIBLE
    flag mapping end*/
}
