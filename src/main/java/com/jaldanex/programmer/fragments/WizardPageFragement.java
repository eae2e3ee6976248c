/*
 * One wizard page: the root view is used as an ImageView, showing the image resource under SRC on
 * the background colour under COLOR. WizardFragment's pager adapter sets both arguments.
 */
package com.jaldanex.programmer.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.jaldanex.programmer.R;

/**
 * Фрагмент для отображения страницы с рисунком.
 * Используется в дополнительной форме подготовки контроллера.
 */
public class WizardPageFragement extends BaseFragment {

    /**
     * Argument keys; both are read with getInt, so an absent key yields 0.
     */
    public static final String SRC = "src";
    public static final String COLOR = "color";

    @Override
    protected int getViewId() {
        return R.layout.page_wizard;
    }

    @Override
    protected void onCreateView(View root, LayoutInflater inflater, Bundle savedInstanceState) {
        super.onCreateView(root, inflater, savedInstanceState);

        ((ImageView) root).setImageResource(getArguments().getInt(SRC));
        root.setBackgroundColor(getArguments().getInt(COLOR));
    }
}
