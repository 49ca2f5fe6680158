/*
 * Binds the activity_hobbies_setting layout: a ConstraintLayout root holding a button, two text
 * views, four image views, four radio buttons and a CustomToolbar. inflate creates the tree from
 * the resource and passes it to bind. bind checks all thirteen children in a fixed order and
 * throws on the first missing one. Eleven children and the root end up in final fields, so the two
 * text views only need to exist. The numbered images and radio buttons are kept as separate
 * fields, 01 to 04.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rennevio.ygproject.R;
import com.rennevio.ygproject.view.CustomToolbar;

public final class HobbiesSettingBinding implements ViewBinding {
    public final Button chooseToMain;
    public final RadioButton radioButton01;
    public final RadioButton radioButton02;
    public final RadioButton radioButton03;
    public final RadioButton radioButton04;
    public final ConstraintLayout rootView;
    public final ImageView settingImage01;
    public final ImageView settingImage02;
    public final ImageView settingImage03;
    public final ImageView settingImage04;
    public final CustomToolbar toolbar;

    /**
     * Parameter names differ from the fields. settingImg01 to settingImg04 land in settingImage01
     * to settingImage04, and settingRb01 to settingRb04 land in radioButton01 to radioButton04.
     * settingHintText and settingStr are accepted but not assigned, although bind still requires
     * both to be present.
     */
    public HobbiesSettingBinding(ConstraintLayout rootView, Button chooseToMain, TextView settingHintText, ImageView settingImg01, ImageView settingImg02, ImageView settingImg03, ImageView settingImg04, RadioButton settingRb01, RadioButton settingRb02, RadioButton settingRb03, RadioButton settingRb04, TextView settingStr, CustomToolbar toolbar) {
        this.rootView = rootView;
        this.chooseToMain = chooseToMain;
        this.settingImage01 = settingImg01;
        this.settingImage02 = settingImg02;
        this.settingImage03 = settingImg03;
        this.settingImage04 = settingImg04;
        this.radioButton01 = settingRb01;
        this.radioButton02 = settingRb02;
        this.radioButton03 = settingRb03;
        this.radioButton04 = settingRb04;
        this.toolbar = toolbar;
    }

    public static HobbiesSettingBinding bind(View rootView) {
        // Each step moves id to the view about to be searched. For example, if the button, hint
        // text and first two images resolve but hobbies_setting_img_03 does not, the chain stops
        // there, id keeps that value, and the exception names it; the radio buttons and toolbar
        // are never searched.
        int id = R.id.hobbies_choose_to_main;
        Button chooseToMain = rootView.findViewById(R.id.hobbies_choose_to_main);
        if (chooseToMain != null) {
            id = R.id.hobbies_setting_hint_text;
            TextView settingHintText = rootView.findViewById(R.id.hobbies_setting_hint_text);
            if (settingHintText != null) {
                id = R.id.hobbies_setting_img_01;
                ImageView settingImg01 = rootView.findViewById(R.id.hobbies_setting_img_01);
                if (settingImg01 != null) {
                    id = R.id.hobbies_setting_img_02;
                    ImageView settingImg02 = rootView.findViewById(R.id.hobbies_setting_img_02);
                    if (settingImg02 != null) {
                        id = R.id.hobbies_setting_img_03;
                        ImageView settingImg03 = rootView.findViewById(R.id.hobbies_setting_img_03);
                        if (settingImg03 != null) {
                            id = R.id.hobbies_setting_img_04;
                            ImageView settingImg04 = rootView.findViewById(R.id.hobbies_setting_img_04);
                            if (settingImg04 != null) {
                                id = R.id.hobbies_setting_rb_01;
                                // The radio buttons are resolved through typed locals, so a view
                                // with this ID that is not a RadioButton throws ClassCastException
                                // instead of the missing-view message.
                                RadioButton settingRb01 = rootView.findViewById(R.id.hobbies_setting_rb_01);
                                if (settingRb01 != null) {
                                    id = R.id.hobbies_setting_rb_02;
                                    RadioButton settingRb02 = rootView.findViewById(R.id.hobbies_setting_rb_02);
                                    if (settingRb02 != null) {
                                        id = R.id.hobbies_setting_rb_03;
                                        RadioButton settingRb03 = rootView.findViewById(R.id.hobbies_setting_rb_03);
                                        if (settingRb03 != null) {
                                            id = R.id.hobbies_setting_rb_04;
                                            RadioButton settingRb04 = rootView.findViewById(R.id.hobbies_setting_rb_04);
                                            if (settingRb04 != null) {
                                                id = R.id.hobbies_setting_str;
                                                TextView settingStr = rootView.findViewById(R.id.hobbies_setting_str);
                                                if (settingStr != null) {
                                                    id = R.id.hobbies_setting_tool_bar;
                                                    CustomToolbar toolbar = rootView.findViewById(R.id.hobbies_setting_tool_bar);
                                                    if (toolbar != null) {
                                                        // The root is cast to ConstraintLayout only after
                                                        // all thirteen lookups succeed, so a wrong root type
                                                        // surfaces last.
                                                        return new HobbiesSettingBinding((ConstraintLayout) rootView, chooseToMain, settingHintText, settingImg01, settingImg02, settingImg03, settingImg04, settingRb01, settingRb02, settingRb03, settingRb04, settingStr, toolbar);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message carries the full resource name for the first ID that was not found.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static HobbiesSettingBinding inflate(LayoutInflater inflater) {
        // Produces a detached tree with no parent-derived layout parameters; the caller must add
        // getRoot to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    public static HobbiesSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout parameters here. Attaching is done by the explicit addView,
        // so the returned binding's root is always the inflated view and never parent.
        View root = inflater.inflate(R.layout.activity_hobbies_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
