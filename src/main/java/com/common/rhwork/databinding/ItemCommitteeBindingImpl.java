/*
 * Binds one ProOrStu entry to a row that shows a name, a phone number and a check icon. Setters
 * and observed property changes set bits in mDirtyFlags and request a rebind. executeBindings then
 * takes and clears those bits, computes only the values they cover, and pushes those values to the
 * views. Bit 0x1 means the whole entry changed, 0x2 means only its checked state changed, and 0x4
 * means a full refresh; higher bits record which branch of each conditional was taken. The name is
 * the student's name when a student is present and the project name otherwise.
 */
package com.common.rhwork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.common.rhwork.BR;
import com.common.rhwork.R;

public class ItemCommitteeBindingImpl extends ItemCommitteeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public ItemCommitteeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * bindings holds the views mapBindings found: slot 0 is the row layout, 1 the name, 2 the
     * phone and 3 the check icon. The 1 passed to super is the number of observed local fields,
     * which here is only the entry.
     */
    private ItemCommitteeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags these views carried so that mapBindings could locate them.
        this.ivCheck.setTag(null);
        this.root.setTag(null);
        this.tvName.setTag(null);
        this.tvPhone.setTag(null);
        setRootTag(root);
        // The mDirtyFlags initializer sets every bit, but this call replaces that with 0x4, so the
        // first executeBindings recomputes and applies every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside both the 0x5 and 0x7 masks in executeBindings, so it forces
                // every view update.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id leaves the binding unchanged and returns false.
        if (BR.proOrStu == variableId) {
            setProOrStu((com.common.rhwork.entity.ProOrStu) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProOrStu(@Nullable com.common.rhwork.entity.ProOrStu ProOrStu) {
        // Registers the entry as observed local field 0, so its property notifications reach
        // onFieldChange.
        updateRegistration(0, ProOrStu);
        this.mProOrStu = ProOrStu;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.proOrStu);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProOrStu((com.common.rhwork.entity.ProOrStu) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true asks the base class to rebind. A notification for all properties marks the
     * whole entry dirty. One for checked marks only 0x2, which refreshes the icon and background
     * but not the name or phone. Any other property is ignored.
     */
    private boolean onChangeProOrStu(com.common.rhwork.entity.ProOrStu ProOrStu, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.checked) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits under the lock means a change made during binding sets
            // fresh bits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.common.rhwork.entity.ProOrStu proOrStu = mProOrStu;
        java.lang.String proOrStuProjectName = null;
        boolean studentNull = false;
        com.common.rhwork.entity.Student student = null;
        java.lang.String proOrStuPhone = null;
        java.lang.String nameText = null;
        int checkedInt0Int4 = 0;
        java.lang.String studentStudentName = null;
        boolean checked = false;
        int checkedRootColorE8f1ffRootColorWhite = 0;
        int studentNullInt4Int0 = 0;

        if ((dirtyFlags & 0x7L) != 0) {


                // Only an entry change or a full refresh (0x5) rereads student and phone. A
                // checked-only change (0x2) skips this block and the project and student-name
                // reads below.
                if ((dirtyFlags & 0x5L) != 0) {
                        // read proOrStu.student
                        student = (proOrStu != null) ? proOrStu.getStudent() : null;
                        // read proOrStu.phone
                        proOrStuPhone = (proOrStu != null) ? proOrStu.getPhone() : null;


                        // read (proOrStu.student) == (null)
                        studentNull = ((student) == (null));

                        // Records which side of the name choice is needed: 0x40 for the project
                        // name when there is no student, 0x20 for the student's name otherwise.
                        // Example: a null student sets 0x40 and 0x400, so only the project is read
                        // and the phone is hidden.
                        if((dirtyFlags & 0x5L) != 0) {
                            if(studentNull) {
                                    dirtyFlags |= 0x40L;

                                    dirtyFlags |= 0x400L;
                            }
                            else {
                                    dirtyFlags |= 0x20L;

                                    dirtyFlags |= 0x200L;
                            }
                        }


                        // read (studentNull) ? (View.INVISIBLE) : (View.VISIBLE)
                        studentNullInt4Int0 = ((studentNull) ? (View.INVISIBLE) : (View.VISIBLE));
                }
                // A null entry counts as unchecked, which gives a hidden icon and a white
                // background.
                if ((dirtyFlags & 0x7L) != 0) {

                        // read proOrStu.checked
                        checked = (proOrStu != null) ? proOrStu.getChecked() : false;
                    if((dirtyFlags & 0x7L) != 0) {
                        if(checked) {
                                dirtyFlags |= 0x10L;

                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x8L;

                                dirtyFlags |= 0x80L;
                        }
                    }


                        // read (checked) ? (View.VISIBLE) : (View.INVISIBLE)
                        checkedInt0Int4 = ((checked) ? (View.VISIBLE) : (View.INVISIBLE));
                        // read (checked) ? (R.color.color_E8F1FF) : (R.color.color_white)
                        checkedRootColorE8f1ffRootColorWhite = ((checked) ? (getColorFromResource(root, R.color.color_E8F1FF)) : (getColorFromResource(root, R.color.color_white)));
                }
        }

        // Reached only when the entry has no student; a null project yields a null name.
        if ((dirtyFlags & 0x40L) != 0) {



                // read proOrStu.project
                com.common.rhwork.entity.Project proOrStuProject = (proOrStu != null) ? proOrStu.getProject() : null;


                // read proOrStu.project.name
                proOrStuProjectName = (proOrStuProject != null) ? proOrStuProject.getName() : null;
        }
        if ((dirtyFlags & 0x20L) != 0) {



                // read proOrStu.student.studentName
                studentStudentName = (student != null) ? student.getStudentName() : null;
        }
        // Example: with no student and a project named A, nameText is A. With a student, the
        // student's name is used even if it is null.
        if ((dirtyFlags & 0x5L) != 0) {

                // read (studentNull) ? (proOrStu.project.name) : (proOrStu.student.studentName)
                nameText = (studentNull) ? (proOrStuProjectName) : (studentStudentName);
        }

        if ((dirtyFlags & 0x7L) != 0) {

            this.ivCheck.setVisibility(checkedInt0Int4);
            // The chosen color int is wrapped in a drawable before it is set as the row
            // background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.root, androidx.databinding.adapters.Converters.convertColorToDrawable(checkedRootColorE8f1ffRootColorWhite));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, nameText);
            // INVISIBLE keeps the phone's layout space when it is hidden.
            this.tvPhone.setVisibility(studentNullInt4Int0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPhone, proOrStuPhone);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): proOrStu
        flag 1 (0x2L): proOrStu.checked
        flag 2 (0x4L): null
        flag 3 (0x8L), flag 4 (0x10L): proOrStu.checked ? View.VISIBLE : View.INVISIBLE
        flag 5 (0x20L), flag 6 (0x40L): proOrStu.student == null ? proOrStu.project.name : proOrStu.student.studentName
        flag 7 (0x80L), flag 8 (0x100L): proOrStu.checked ? R.color.color_E8F1FF : R.color.color_white
        flag 9 (0x200L), flag 10 (0x400L): proOrStu.student == null ? View.INVISIBLE : View.VISIBLE
    flag mapping end*/
}
