/*
 * Collects a help request and submits it through HelpPresenter. The request holds a purpose label,
 * a title, a description of at least 50 characters, an optional income bracket from 1 to 5 and an
 * optional uploaded picture. Labels come either as one preselected label from the intent or from
 * the presenter through showFeelingLabels. A picked image reaches onActivityResult and is uploaded
 * with OssUtils, and the returned path is kept in imagePath and shown. hideProblem shows a
 * confirmation dialog that is built once and refilled from the last request each time it runs.
 */
package com.rennevio.ygproject.activity;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.binding.InputHelperInfoBinding;
import app.main.core.permission.ImagePermissionHelper;
import app.presenter.HelpPresenter;
import app.util.DialogFactory;
import app.util.DisplayUtils;
import app.util.MmkvStore;
import app.util.OssUtils;
import app.util.PhotoPickerUtils;
import app.mvp.view.FeelingView;
import app.mvp.view.FeelingViewUtils;
import com.zhihu.matisse.Matisse;
import com.orhanobut.dialogplus.DialogPlus;
import com.gyf.immersionbar.ImmersionBar;

import com.hjq.toast.ToastUtils;
import com.rennevio.ygproject.App;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.adapter.InputHelperPurposeRecycleViewAdapter;
import com.rennevio.ygproject.base.BaseActivity;
import com.rennevio.ygproject.mode.FeelProblemMode;
import com.rennevio.ygproject.mode.FeelingLabel;
import com.rennevio.ygproject.mode.FeelingTopic;
import com.rennevio.ygproject.mode.HelpQuestion;
import com.rennevio.ygproject.mode.HelperInfoRequestMode;
import com.rennevio.ygproject.utils.GlideUtils;
import com.rennevio.ygproject.view.InputPurposeLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class InputHelperInfoActivity extends BaseActivity<HelpPresenter, InputHelperInfoBinding> implements FeelingView, View.OnClickListener {


    /**
     * Label handed over by the launching screen. When present, it is the only label added and it
     * is preselected, and the presenter is not asked for labels.
     */
    public FeelingLabel feelingLabel;
    public String topic;
    /**
     * Built fresh on each submit that passes validation. hideProblem reads it and does nothing
     * while it is still null.
     */
    public HelperInfoRequestMode requestInfo;
    public InputHelperPurposeRecycleViewAdapter purposeAdapter;
    /**
     * Created the first time hideProblem runs and reused afterwards. The three TextView fields
     * below are looked up from it only once, at creation.
     */
    public DialogPlus dialog;//请求成功弹窗
    public TextView labelView;  //标签
    public TextView titleView;//问题标题
    public TextView descView;//问题描述
    /**
     * 0 means no bracket chosen, and then no income is set on the request. setIncome stores 1 to
     * 5.
     */
    public int income;
    /**
     * First path returned by the upload. While it is null or empty, no picture is put on the
     * request.
     */
    public String imagePath;

    @Override
    public InputHelperInfoBinding getLayoutBinding() {
        return InputHelperInfoBinding.inflate(getLayoutInflater());
    }

    @Override
    public HelpPresenter initPresent() {
        return new HelpPresenter();
    }


    @Override
    public void showFeelingLabels(ArrayList<FeelingLabel> labels) {
        // Presenter-supplied labels are appended to the adapter. This path is taken only when no
        // label came with the intent.
        purposeAdapter.addData(labels);
    }

    @Override
    public void initIntent(Intent intent) {
        feelingLabel = intent.getParcelableExtra("label_data");
        topic = intent.getStringExtra("title");
    }

    @Override
    public void initStateBar(ImmersionBar barConfig) {
        barConfig.statusBarDarkFont(true);
        barConfig.init();
    }

    @Override
    public void initView() {
        // Top padding of the status bar height keeps the toolbar content below the status bar.
        mBinding.toolbar.setPadding(0, DisplayUtils.getStatusBarHeight(this), 0, 0);
        mBinding.toolbar.setOnBackButtonClickListener(this::finish);
        mBinding.purposeLabelList.setLayoutManager(new InputPurposeLayoutManager(App.getContext()));
        purposeAdapter = new InputHelperPurposeRecycleViewAdapter();
        mBinding.purposeLabelList.setAdapter(purposeAdapter);
        // Without an intent label the list stays empty until showFeelingLabels fills it. With one,
        // position 0 is selected before the label is added, so it is the chosen purpose from the
        // start.
        if (feelingLabel == null)
            mPresenter.loadLabels();
        else {
            purposeAdapter.setSelectedPosition(0);
            purposeAdapter.addData(feelingLabel);
        }

        // Prefills the title field from the intent; a null title leaves the field as laid out.
        if (topic != null) {
            mBinding.title.setText(topic);
        }

        mBinding.incomeRb01.setOnClickListener(this);
        mBinding.incomeRb02.setOnClickListener(this);
        mBinding.incomeRb03.setOnClickListener(this);
        mBinding.incomeRb04.setOnClickListener(this);
        mBinding.incomeRb05.setOnClickListener(this);
        mBinding.nextStep.setOnClickListener(this);
        mBinding.uploadImgLayout.setOnClickListener(this);
    }

    public void openPhotoPicker() {
        PhotoPickerUtils.openPicker(this, 1, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or missing data is ignored, and so is any request code other than 1.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 1:
                    // On Android 10 and above the picked items are taken as content Uris and
                    // uploaded as Uris. Below that, file paths from PhotoPickerUtils are uploaded.
                    // Both branches keep only the first returned path.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        List pathList = Matisse.obtainResult(data);
                        OssUtils.getInstance().uploadUris(pathList, results -> {
                            imagePath = results.get(0);
                            showPicture();
                        }, error -> ToastUtils.show("上传失败"));
                    } else {

                        List list = PhotoPickerUtils.obtainPaths(data);
                        // With no paths returned, nothing is uploaded and imagePath keeps its
                        // earlier value.
                        if (list != null && !list.isEmpty()) {
                            OssUtils.getInstance().uploadFiles(list, results -> {
                                imagePath = results.get(0);
                                showPicture();
                            }, error -> ToastUtils.show("上传失败"));
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.input_helper_next_step:
                // Checks run in a fixed order: label, then title, then description. The first
                // failure shows its toast and returns, so a request is built only when all checks
                // pass.
                if (purposeAdapter.getSelectedPosition() < 0) {
                    ToastUtils.show("请选择求助方向");
                    return;
                }
                if (mBinding.title.getText() == null) {
                    ToastUtils.show("请输入求助主题");
                    return;
                }
                // This local shadows the topic field and holds the trimmed text, so a title of
                // spaces only fails the isEmpty check.
                String topic = mBinding.title.getText().toString().trim();
                if (TextUtils.isEmpty(topic)) {
                    ToastUtils.show("请输入求助主题");
                    return;
                }
                if (mBinding.descContent.getText() == null) {
                    ToastUtils.show("请输入问题详细描述");
                    return;
                }
                String desc = mBinding.descContent.getText().toString().trim();
                if (TextUtils.isEmpty(desc)) {
                    ToastUtils.show("请输入问题详细描述");
                    return;
                }
                // Length is counted after trimming. For example, 49 characters plus trailing
                // spaces is rejected, while 50 characters passes.
                if (desc.length() < 50) {
                    ToastUtils.show("问题详细描述不能少于50个字");
                    return;
                }
                requestInfo = new HelperInfoRequestMode();
                requestInfo.setDetail(desc);
                // Label id and name both come from the adapter's currently selected label.
                requestInfo.setLabelId(purposeAdapter.getSelectedLabel().getId());
                requestInfo.setLabelName(purposeAdapter.getSelectedLabel().getLabelName());
                requestInfo.setQuestionTitle(topic);
                // Picture and income are set only when chosen, so the request carries them only in
                // that case.
                if (!TextUtils.isEmpty(imagePath))
                    requestInfo.setPicture(imagePath);
                if (income != 0)
                    requestInfo.setIncome(income);
                mPresenter.submitQuestion(requestInfo);
                break;
            case R.id.input_helper_income_rb_01:
                setIncome(1);
                break;
            case R.id.input_helper_income_rb_02:
                setIncome(2);
                break;
            case R.id.input_helper_income_rb_03:
                setIncome(3);
                break;
            case R.id.input_helper_income_rb_04:
                setIncome(4);
                break;
            case R.id.input_helper_income_rb_05:
                setIncome(5);
                break;
            case R.id.input_helper_upload_img_layout:
                ImagePermissionHelper.openPhotoPickerWithPermissionCheck(this);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ImagePermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void hideProblem() {
        // Shows a success toast and the confirmation dialog for the last built request. Nothing
        // happens before any request has been built.
        if (requestInfo == null) return;
        ToastUtils.show("提交成功");
        if (dialog == null) {
            dialog = DialogFactory.showCustomDialog(this, R.layout.dialog_post_helper_info);
            labelView = (TextView) dialog.findViewById(R.id.dialog_helper_info_label);
            titleView = (TextView) dialog.findViewById(R.id.dialog_helper_info_title);

            TextView userName = (TextView) dialog.findViewById(R.id.dialog_helper_info_user_name);
            ImageView userIcon = (ImageView) dialog.findViewById(R.id.dialog_helper_info_user_icon);
            descView = (TextView) dialog.findViewById(R.id.dialog_helper_info_desc);
            // The user name is read from MmkvStore with a suffix added. The avatar URL is resized
            // to 50 by 50 and loaded as a circle.
            userName.setText(MmkvStore.getInstance().getString("user_name").concat("的求助"));
            GlideUtils.loadCircleImage(GlideUtils.resizeUrl(MmkvStore.getInstance().getString("header_url"), 50, 50), userIcon);
        }
        // The texts are refilled on every call, so a later submission shows its own label, title
        // and description in the reused dialog.
        labelView.setText(requestInfo.getLabelName());
        titleView.setText(requestInfo.getQuestionTitle());
        descView.setText(requestInfo.getDetail());
        dialog.show();
    }

    /**
     * Acts as a hand-made radio group. For example, setIncome(3) stores 3, selects button 03 and
     * deselects the other four.
     */
    public final void setIncome(int income) {
        this.income = income;
        mBinding.incomeRb01.setSelected(income == 1);
        mBinding.incomeRb02.setSelected(income == 2);
        mBinding.incomeRb03.setSelected(income == 3);
        mBinding.incomeRb04.setSelected(income == 4);
        mBinding.incomeRb05.setSelected(income == 5);
    }

    public final void showPicture() {
        // The stored upload path is turned into a full image URL before Glide loads it into the
        // preview.
        GlideUtils.loadImage(GlideUtils.buildImageUrl(imagePath), mBinding.uploadImg);
    }

    @Override
    public void showProblem(FeelProblemMode mode) {
        FeelingViewUtils.applyProblemDetail(this, mode);
    }

    @Override
    public void showHelpQuestions(ArrayList<HelpQuestion> questions) {
        FeelingViewUtils.applyProblemList(this, questions);
    }

    @Override
    public void showFeelingTopics(ArrayList<FeelingTopic> topics) {
        FeelingViewUtils.applyTopicList(this, topics);
    }

    @Override
    public void showHelpQuestionsPage(ArrayList<HelpQuestion> questions) {
        FeelingViewUtils.applyLabelList(this, questions);
    }

}
