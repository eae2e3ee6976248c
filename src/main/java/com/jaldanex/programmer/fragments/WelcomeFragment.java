/*
 * Start screen that lists either the device types or the saved configurations in one ListView,
 * switched by two tab labels. On creation it resets Controller.deviceCP, writes default
 * preferences on the first run, and wires the Info and Settings buttons. It then re-applies the
 * tab choice kept in mDeviceSelected. selectDevices and selectSaved each set that flag, disable
 * the current tab and enable the other, change the title and build a fresh DeviceAdapter.
 */
package com.jaldanex.programmer.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jaldanex.dmx.Controller;
import com.jaldanex.programmer.Device;
import com.jaldanex.programmer.R;
import com.jaldanex.programmer.SaveManager;
import com.jaldanex.programmer.SettingsActivity;
import com.jaldanex.programmer.view.DeviceAdapter;
import com.jaldanex.programmer.view.ViewUtils;

import java.util.Locale;

/**
 *选择设备窗体类
 * mSaved保存菜单
 * mDevices 设备列表
 */
public class WelcomeFragment extends AbsDmxFragment {

    /* Выбор прокрутки списка*/
    private TextView mSaved;
    /**
     * Tab labels; the disabled one marks the list currently shown.
     */
    private TextView mDevices;

    private TextView mTitle;
    private ListView mList;

    //Тип выбора. true для списка устройств, false для списка сохранений.
    private boolean mDeviceSelected = true;

    /**
     * Android recreates fragments through a public no-argument constructor, so this one must stay.
     */
    public WelcomeFragment() {
    }

    @Override
    protected int getViewId() {
        return R.layout.welcome;
    }

    @Override
    protected void onCreateView(View root, LayoutInflater inflater, Bundle savedInstanceState) {
        super.onCreateView(root, inflater, savedInstanceState);
        // Resets the shared static flag each time this screen builds its view.
        Controller.deviceCP = false;
        /*布尔类型判断有无第一次安装*/
        SharedPreferences settings = getActivity().getSharedPreferences("Parameter", Context.MODE_PRIVATE);
        // firstInstall defaults to false, so the defaults are written only once; after that, later
        // starts keep whatever the user has changed. Power and Persist are stored as strings, so
        // readers must use getString.
        if (!(settings.getBoolean("firstInstall", false))) {
            SharedPreferences.Editor editor = settings.edit();
            /**功率为100%*/
            editor.putString("emitterPower", "100");
            editor.putString("Persist", "2");
            /** 开启调光板*/
            editor.putBoolean("Palette", true);

            editor.putBoolean("firstInstall", true);
            // commit writes synchronously, so the values are on disk before the screen continues.
            editor.commit();
        }

        mList = (ListView) findViewById(R.id.list);
        mTitle = ((TextView) root.findViewById(R.id.title));
        /*开启Info*/
        ViewUtils.initActionButton(root, R.string.label_info, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new InfoFragment().show(getFragmentManager());
            }
        });
        TextView back = (TextView) root.findViewById(R.id.back);
        back.setText(R.string.settings);
        back.setVisibility(View.VISIBLE);
        /*打开设置*/
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(getActivity(), SettingsActivity.class));
            }
        });

        mSaved = (TextView) root.findViewById(R.id.select_saved);
        mDevices = (TextView) root.findViewById(R.id.select_devices);

        // Labels are upper-cased with the device's default locale.
        mDevices.setText(getString(R.string.label_devices).toUpperCase(Locale.getDefault()));
        mSaved.setText(getString(R.string.label_saved_devices).toUpperCase(Locale.getDefault()));
        //设置按钮选项
        mSaved.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectSaved(v.getContext());
            }
        });
        mDevices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDevices(v.getContext());
            }
        });
        //根据按钮当前状态选择项目
        if (mDeviceSelected) {
            // mDeviceSelected is an instance field, so when the view is rebuilt for the same
            // fragment, the last chosen tab comes back; a new fragment starts on devices.
            selectDevices(root.getContext());
        } else {
            selectSaved(root.getContext());
        }
    }

    /**
     * Lists every Device enum value; the devices tab is disabled because it is the current one.
     */
    private void selectDevices(Context c) {
        mDeviceSelected = true;
        mSaved.setEnabled(true);
        mDevices.setEnabled(false);

        //显示文字
        mTitle.setText(R.string.label_devices);
        // The adapter gets the fragment manager so list items can open further screens.
        mList.setAdapter(new DeviceAdapter(c, getFragmentManager(), Device.values()));
    }

    private void selectSaved(Context c) {
        mDeviceSelected = false;
        mSaved.setEnabled(false);
        mDevices.setEnabled(true);

        //显示文字
        mTitle.setText(R.string.label_saved_devices);
        // Saves are re-read from SaveManager on every switch, so a configuration stored moments
        // ago appears in the list.
        mList.setAdapter(new DeviceAdapter(c, getFragmentManager(), SaveManager.getSaves(c)));
    }

    @Override
    protected void onPreShow(FragmentTransaction ft) {
        // Replaces whatever fragment is in R.id.container, with no tag.
        ft.replace(R.id.container, this);
    }


}
