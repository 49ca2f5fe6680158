/*
 * Inflates or binds the activity_input_helper_info form and exposes its editable title and
 * description, five income option texts, purpose label list, upload image area, toolbar and
 * next-step button as typed fields. Both inflate overloads inflate the layout detached, optionally
 * add it to the parent, and then delegate to bind. bind requires every listed child to exist,
 * including a divider that it wraps through DividerBinding2.bind. It stops at the first missing id
 * and throws a NullPointerException naming it, so a layout edit that drops or renames any of these
 * ids breaks binding at runtime, not at compile time.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rennevio.ygproject.R;
import com.rennevio.ygproject.view.CustomToolbar;

/**
 * {@link InputHelperInfoBinding} <br/>
 * Description：activity_input_helper_info 布局的视图绑定<br/>
 */
public final class InputHelperInfoBinding implements ViewBinding {
    /**
     * Named rootView rather than root. getRoot returns it, and it is the same object that was
     * passed to bind.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The five income options are plain TextViews looked up separately by ids rb_01 through rb_05;
     * this binding does not group them or track which one is selected.
     */
    @NonNull
    public final TextView incomeRb01;

    @NonNull
    public final TextView incomeRb02;

    @NonNull
    public final TextView incomeRb03;

    @NonNull
    public final TextView incomeRb04;

    @NonNull
    public final TextView incomeRb05;

    @NonNull
    public final CustomToolbar toolbar;

    /**
     * descContent and title are both AppCompatEditText, so the layout must declare them as that
     * type or a subclass, or the implicit cast in bind fails.
     */
    @NonNull
    public final AppCompatEditText descContent;

    @NonNull
    public final AppCompatEditText title;

    @NonNull
    public final TextView nextStep;

    /**
     * Found by id only; no adapter or layout manager is attached here.
     */
    @NonNull
    public final RecyclerView purposeLabelList;

    @NonNull
    public final ImageView uploadImg;

    @NonNull
    public final LinearLayout uploadImgLayout;

    public InputHelperInfoBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull DividerBinding2 divider,
            @NonNull TextView incomeHint,
            @NonNull TextView incomeRb01,
            @NonNull TextView incomeRb02,
            @NonNull TextView incomeRb03,
            @NonNull TextView incomeRb04,
            @NonNull TextView incomeRb05,
            @NonNull CustomToolbar toolbar,
            @NonNull AppCompatEditText descContent,
            @NonNull AppCompatEditText title,
            @NonNull TextView nextStep,
            @NonNull TextView problemDescHint,
            @NonNull TextView problemDescSubHint,
            @NonNull TextView purposeHint,
            @NonNull RecyclerView purposeLabelList,
            @NonNull TextView helperTitle,
            @NonNull ImageView uploadImg,
            @NonNull TextView uploadImgHint,
            @NonNull LinearLayout uploadImgLayout) {
        this.rootView = rootView;
        this.incomeRb01 = incomeRb01;
        this.incomeRb02 = incomeRb02;
        this.incomeRb03 = incomeRb03;
        this.incomeRb04 = incomeRb04;
        this.incomeRb05 = incomeRb05;
        this.toolbar = toolbar;
        this.descContent = descContent;
        this.title = title;
        this.nextStep = nextStep;
        this.purposeLabelList = purposeLabelList;
        this.uploadImg = uploadImg;
        this.uploadImgLayout = uploadImgLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InputHelperInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root gets no layout params from a
        // parent container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InputHelperInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes the parent but attach false so the parent's layout params apply. addView is
        // called separately, which means attachToParent true with a null parent throws.
        View root = inflater.inflate(R.layout.activity_input_helper_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InputHelperInfoBinding bind(@NonNull View rootView) {
        // Tracks the id currently being searched, so that breaking out of the labelled block
        // leaves the failing id here for the error message.
        int id;
        missingId:
        {
            // The divider is required like any other child. If it is found, it is wrapped in its
            // own binding whose root is that same divider view.
            id = R.id.input_helper_divider;
            DividerBinding2 binding_inputHelperDivider = null;
            View div = rootView.findViewById(id);
            if (div != null) {
                binding_inputHelperDivider = DividerBinding2.bind(div);
            } else {
                break missingId;
            }
            id = R.id.input_helper_income_hint;
            TextView incomeHint = rootView.findViewById(id);
            if (incomeHint == null) {
                break missingId;
            }

            // Lookups run in a fixed order. Only the first missing id is ever reported; for
            // example, if rb_02 and rb_04 are both absent, the message names only rb_02.
            id = R.id.input_helper_income_rb_01;
            TextView incomeRb01 = rootView.findViewById(id);
            if (incomeRb01 == null) {
                break missingId;
            }

            id = R.id.input_helper_income_rb_02;
            TextView incomeRb02 = rootView.findViewById(id);
            if (incomeRb02 == null) {
                break missingId;
            }

            id = R.id.input_helper_income_rb_03;
            TextView incomeRb03 = rootView.findViewById(id);
            if (incomeRb03 == null) {
                break missingId;
            }

            id = R.id.input_helper_income_rb_04;
            TextView incomeRb04 = rootView.findViewById(id);
            if (incomeRb04 == null) {
                break missingId;
            }

            id = R.id.input_helper_income_rb_05;
            TextView incomeRb05 = rootView.findViewById(id);
            if (incomeRb05 == null) {
                break missingId;
            }

            id = R.id.input_helper_info_toolbar;
            CustomToolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            // findViewById uses the declared variable type as an implicit cast, so a view with
            // this id but a different widget class throws ClassCastException instead of the
            // missing-id error.
            id = R.id.input_helper_input_desc_content;
            AppCompatEditText descContent = rootView.findViewById(id);
            if (descContent == null) {
                break missingId;
            }

            id = R.id.input_helper_input_title;
            AppCompatEditText title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.input_helper_next_step;
            TextView nextStep = rootView.findViewById(id);
            if (nextStep == null) {
                break missingId;
            }

            id = R.id.input_helper_problem_desc_hint;
            TextView problemDescHint = rootView.findViewById(id);
            if (problemDescHint == null) {
                break missingId;
            }

            id = R.id.input_helper_problem_desc_sub_hint;
            TextView problemDescSubHint = rootView.findViewById(id);
            if (problemDescSubHint == null) {
                break missingId;
            }

            id = R.id.input_helper_purpose_hint;
            TextView purposeHint = rootView.findViewById(id);
            if (purposeHint == null) {
                break missingId;
            }

            id = R.id.input_helper_purpose_label_list;
            RecyclerView purposeLabelList = rootView.findViewById(id);
            if (purposeLabelList == null) {
                break missingId;
            }

            id = R.id.input_helper_title;
            TextView helperTitle = rootView.findViewById(id);
            if (helperTitle == null) {
                break missingId;
            }

            id = R.id.input_helper_upload_img;
            ImageView uploadImg = rootView.findViewById(id);
            if (uploadImg == null) {
                break missingId;
            }

            id = R.id.input_helper_upload_img_hint;
            TextView uploadImgHint = rootView.findViewById(id);
            if (uploadImgHint == null) {
                break missingId;
            }

            // This is the last check. Reaching the return below means every required child was
            // found.
            id = R.id.input_helper_upload_img_layout;
            LinearLayout uploadImgLayout = rootView.findViewById(id);
            if (uploadImgLayout == null) {
                break missingId;
            }

            // Arguments are positional, and many of them are TextViews of the same type. Swapping
            // two of them, such as incomeRb03 and incomeRb04, still compiles but binds the wrong
            // views to the fields.
            return new InputHelperInfoBinding(
                    (ConstraintLayout) rootView,
                    binding_inputHelperDivider,
                    incomeHint,
                    incomeRb01,
                    incomeRb02,
                    incomeRb03,
                    incomeRb04,
                    incomeRb05,
                    toolbar,
                    descContent,
                    title,
                    nextStep,
                    problemDescHint,
                    problemDescSubHint,
                    purposeHint,
                    purposeLabelList,
                    helperTitle,
                    uploadImg,
                    uploadImgHint,
                    uploadImgLayout
            );
        }
        // getResourceName returns the full package:type/entry name of the failing id, and that
        // name is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
