/*
 * Shows one of several list screens in a single host screen: the integer extra "fragment_type"
 * picks a fragment, its toolbar title and the arguments it receives, and initView attaches that
 * fragment to the frame layout. The activity has no presenter of its own, so the chosen fragment
 * does the loading and display work.
 */
package com.rennevio.ygproject.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentTransaction;

import app.ui.binding.ActivityLoadBinding;

import com.rennevio.ygproject.R;
import com.rennevio.ygproject.base.BaseActivity;
import com.rennevio.ygproject.base.BasePresenter;
import com.rennevio.ygproject.fragment.AttentionTeacherListFragment;
import com.rennevio.ygproject.fragment.CommunityListFragment;
import com.rennevio.ygproject.fragment.MyCourseFragment;
import com.rennevio.ygproject.fragment.MyOrderFragment;

public class LoadFragmentActivity extends BaseActivity<BasePresenter<?>, ActivityLoadBinding> {
    /**
     * Set from the "fragment_type" extra and read in initView, so initIntent has to run first; it
     * is -1 when the extra is absent, which matches no case.
     */
    public int mFragmentType;

    @Override
    public ActivityLoadBinding getLayoutBinding() {
        return ActivityLoadBinding.inflate(getLayoutInflater());
    }

    @Override
    public BasePresenter<?> initPresent() {
        // Returns no presenter, because this activity only picks and attaches a fragment.
        return null;
    }

    @Override
    public void initIntent(Intent intent) {
        mFragmentType = intent.getIntExtra("fragment_type", -1);
    }

    @Override
    public void initView() {
        mBinding.mineLoadFragmentToolBar.setOnBackButtonClickListener(this::finish);

        Bundle bundle = new Bundle();
        Fragment fragment = null;
        // Types 0, 1 and 2 all use MyCourseFragment and differ only in the "study_fragment" value
        // and the title; for example, type 1 passes 1 and shows the collect title.
        switch (mFragmentType) {
            case 0:
                bundle.putInt("study_fragment", 0);
                fragment = new MyCourseFragment();
                mBinding.mineLoadFragmentToolBar.setTitleText(getResources().getString(R.string.mine_course));
                break;
            case 1:
                bundle.putInt("study_fragment", 1);
                fragment = new MyCourseFragment();
                mBinding.mineLoadFragmentToolBar.setTitleText(getResources().getString(R.string.mine_collect_str));
                break;
            case 2:
                bundle.putInt("study_fragment", 2);
                fragment = new MyCourseFragment();
                mBinding.mineLoadFragmentToolBar.setTitleText(getResources().getString(R.string.mine_history));
                break;
            case 3:
                mBinding.mineLoadFragmentToolBar.setTitleText(getResources().getString(R.string.mine_publish_str));
                bundle.putInt("community_position", 3);
                fragment = new CommunityListFragment();
                break;
            case 4:
                mBinding.mineLoadFragmentToolBar.setTitleText(getResources().getString(R.string.mine_focus_str));
                // This fragment receives an empty arguments bundle.
                fragment = new AttentionTeacherListFragment();
                break;
            // My orders: "type_position" 0 lists the unpaid ones, 1 the paid ones.
            case 5:
                mBinding.mineLoadFragmentToolBar.setTitleText("我的订单");
                // The value is forwarded from the launching intent, and a missing extra becomes 0,
                // the unpaid list.
                bundle.putInt("type_position", getIntent().getIntExtra("type_position", 0));
                fragment = new MyOrderFragment();
                break;
            default:
                break;
        }

        // Any type outside 0–5 stops here, with no fragment attached and the toolbar title left
        // unset.
        if (fragment == null) {
            return;
        }
        // The arguments are set before the transaction, so the fragment can read them once it is
        // created.
        fragment.setArguments(bundle);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.mine_load_fragment_frame_layout, fragment);
        // commit schedules the add instead of running it at once.
        ft.commit();
    }
}
