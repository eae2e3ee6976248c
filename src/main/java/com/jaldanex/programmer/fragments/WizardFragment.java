/*
 * Instruction wizard shown before a device screen. It pages through the images from
 * device.getWizard() in a ViewPager, keeps a RadioGroup of indicator dots in step, and advances on
 * its own every five seconds. The Next button creates the device's own fragment with this wizard's
 * arguments and shows it. When presentation mode is enabled, a LockStep1Fragment dialog is shown
 * both on creation and after Next. One Handler holds the pending page turn; each page change
 * clears and re-posts it, and onDetach clears it.
 */
package com.jaldanex.programmer.fragments;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jaldanex.dmx.IController;
import com.jaldanex.dmx.OnControllerListener;
import com.jaldanex.programmer.Device;
import com.jaldanex.programmer.PresentationController;
import com.jaldanex.programmer.R;
import com.jaldanex.programmer.fragments.devices.AbsDeviceFragment;
import com.jaldanex.programmer.fragments.dialogs.LockStep1Fragment;
import com.jaldanex.programmer.view.ViewUtils;

import java.util.concurrent.TimeUnit;

/**
 * Форма-мастер для подготовки контроллера.
 */
public class WizardFragment extends AbsDmxFragment implements OnControllerListener {

    //Интервал для перелистывания страниц инструкции.
    private static final long TIME_NEXT = TimeUnit.SECONDS.toMillis(5);

    /**
     * Holds at most the one pending auto-advance Runnable, because each page change calls
     * removeCallbacksAndMessages(null) before posting again.
     */
    private Handler mHandler;

    private TextView mActionButton;

    @Override
    protected int getViewId() {
        return R.layout.instruction;
    }

    @Override
    protected void onConnect(IController controller) {
        super.onConnect(controller);
        // Registers this fragment so the controller's start and stop events arrive at onStart and
        // onStop below.
        controller.setListener(this);
    }

    @Override
    protected void onCreateView(View root, LayoutInflater inflater, Bundle savedInstanceState) {
        super.onCreateView(root, inflater, savedInstanceState);

        // Same "device" key as SaveFragment.ARG_DEVICE; it must be present, or the next line
        // throws.
        final Device device = (Device) getArguments().getSerializable("device");
        final int[] wizards = device.getWizard();

        // Created on the thread running onCreateView, so the posted Runnables change the pager on
        // the UI thread.
        mHandler = new Handler();

        //显示坐标锁定对话框
        Log.d("坐标测试:", "点击前:");
        // In presentation mode the lock dialog appears over the wizard right away.
        if (PresentationController.isEnabled(getActivity().getApplicationContext())) {
            LockStep1Fragment fragment = LockStep1Fragment.newInstance(device, getArguments());
            fragment.show(getFragmentManager(), "lock");

        }

        mActionButton = ViewUtils.initActionButton(root, R.string.label_next, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("坐标测试:", "点击后:");
                // The device screen receives this wizard's arguments, so it sees the same device
                // and container values.
                AbsDeviceFragment fragment = device.createFragment(v.getContext());
                fragment.setArguments(getArguments());
                fragment.show(getFragmentManager(), false);

                if (PresentationController.isEnabled(getActivity().getApplicationContext())) {
                    LockStep1Fragment lockFragment = LockStep1Fragment.newInstance(device, getArguments());
                    lockFragment.show(getFragmentManager(), "lock");
                }
            }
        });
        updateAction(getController());

        final ViewPager pager = (ViewPager) root.findViewById(R.id.pager);
        // Uses the child fragment manager, so the page fragments are nested in this fragment and
        // not in the activity's manager.
        pager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                //Количество страниц совпадает с количеством изображений.
                return wizards.length;
            }

            @Override
            public Fragment getItem(int position) {
                WizardPageFragement fragement = new WizardPageFragement();
                //Настроить цвета фона для страниц.
                int bg;
                Resources resources = root.getContext().getResources();
                // Only the last page gets the end colour: with 3 images, pages 0 and 1 use
                // wizard_start and page 2 uses wizard_end.
                if (position < getCount() - 1) {
                    bg = resources.getColor(R.color.wizard_start);
                } else {
                    bg = resources.getColor(R.color.wizard_end);
                }
                Bundle b = new Bundle();
                b.putInt(WizardPageFragement.SRC, wizards[position]);
                b.putInt(WizardPageFragement.COLOR, bg);
                fragement.setArguments(b);
                return fragement;
            }
        });

        final RadioGroup indicator = (RadioGroup) root.findViewById(R.id.indicator);
        //Создание индикатора в зависимости от количества страниц мастера.
        for (int i = 0; i < wizards.length; i++) {
            // One indicator per page, inflated in page order, so child index i matches page i;
            // onPageSelected relies on this.
            inflater.inflate(R.layout.button_indicator, indicator);
        }

        //Значок установки на первой странице.
        if (wizards.length > 0) {
            ((CompoundButton) indicator.getChildAt(0)).setChecked(true);
        }

        //Перелистывать страницы.
        if (wizards.length > 1) {
            // Schedules only the first step, to page 1; each later step is posted from
            // onPageSelected.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pager.setCurrentItem(1);
                }
            }, TIME_NEXT);
        }

        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                ((CompoundButton) indicator.getChildAt(position)).setChecked(true);
                // The group counts as selected only on the last page.
                indicator.setSelected(position == wizards.length - 1);

                // Dropping the pending turn means a manual swipe restarts the five-second wait
                // from the new page. With 3 pages, reaching page 1 posts a move to page 2, but at
                // page 2 the test 3 < 3 fails and the chain stops. It also stops while the
                // fragment is not visible.
                mHandler.removeCallbacksAndMessages(null);
                if (isVisible() && (position + 1 < wizards.length)) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pager.setCurrentItem(position + 1);
                        }
                    }, TIME_NEXT);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onDetach() {
        // Clears pending turns so no Runnable touches the pager after the fragment is detached.
        mHandler.removeCallbacksAndMessages(null);
        super.onDetach();
    }

    private void updateAction(IController controller) {
    }

    @Override
    protected void onPreShow(FragmentTransaction ft) {
        ft.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_right);
        // Tagged with the simple class name so the fragment can be found again by tag.
        ft.replace(R.id.device_container, this, getClass().getSimpleName());
    }

    @Override
    public void onRemove(FragmentTransaction transaction) {
        super.onRemove(transaction);
        getFragmentManager().findFragmentById(R.id.pager);
    }

    @Override
    public void onStart(IController controller) {
        updateAction(controller);
    }

    @Override
    public void onStop(IController controller) {
        updateAction(controller);
    }
}
