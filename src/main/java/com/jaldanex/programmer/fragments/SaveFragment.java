/*
 * Shows a form where the user names a snapshot of the connected controller's state for one device,
 * then stores it. The device comes from ARG_DEVICE, and the title comes from an optional "name"
 * argument, falling back to the device's own name. Tapping the action button turns the controller
 * state into JSON through SavedDeviceState and JsonSave. It then either hands the result to
 * UpdateFragmentDialog when the name is already taken, or calls the static save directly. save
 * stores the data, merges the new attributes into the arguments of each AbsDeviceFragment, and
 * pops the back stack.
 */
package com.jaldanex.programmer.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.jaldanex.programmer.Device;
import com.jaldanex.programmer.R;
import com.jaldanex.programmer.SaveManager;
import com.jaldanex.programmer.SavedDeviceState;
import com.jaldanex.programmer.fragments.devices.AbsDeviceFragment;
import com.jaldanex.programmer.fragments.dialogs.AlertFragmentDialog;
import com.jaldanex.programmer.fragments.dialogs.UpdateFragmentDialog;
import com.jaldanex.programmer.save.JsonSave;

import java.util.List;

/**
 * Форма для ввода имени сохранения при сохранении состояния контроллера.
 */
public class SaveFragment extends AbsDmxFragment {

    /**
     * Key of the Device passed as a serializable argument; onCreateView casts and uses it with no
     * null check, so it must always be set.
     */
    public static final String ARG_DEVICE = "device";
    /** The container of the device screen that opened the form. */
    public static final String ARG_CONTAINER = "container";

    @Override
    protected int getViewId() {
        return R.layout.new_save;
    }

    /**
     * Static, so it works from its parameters alone and needs no form instance. The steps run in
     * order: store the data, refresh the arguments of the device screens, then leave the form.
     */
    public static void save(Context context, FragmentManager fm, String name, String data, Bundle attributes) {
        SaveManager.add(context, name, data);

        //Обновить сохраненную конфигурацию в состоянии устройства.
        List<Fragment> fragments = fm.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof AbsDeviceFragment) {
                // Bundle.putAll overwrites same-named keys, so the device screen's arguments now
                // describe the configuration just saved, while keys absent from attributes stay as
                // they were.
                fragment.getArguments().putAll(attributes);
            }
        }

        // Pops the most recent back-stack entry to return from the form to the screen beneath it.
        fm.popBackStack();
    }

    @Override
    protected void onCreateView(View root, LayoutInflater inflater, Bundle savedInstanceState) {
        super.onCreateView(root, inflater, savedInstanceState);

        //Получить сведения об устройстве для отображения в форме.
        final TextView info = (TextView) root.findViewById(R.id.info);
        // A missing device argument would throw on the next line.
        final Device device = (Device) getArguments().getSerializable(ARG_DEVICE);
        info.setText(device.getInfo(root.getContext()));

        //Заголовок: имя сохранения или имя устройства.
        Bundle args = getArguments();
        CharSequence name = null;
        if (args != null) {
            // When the arguments carry a "name", the title shows that saved name; otherwise it
            // falls back to the device name below.
            name = args.getString("name");
        }
        if (name == null) {
            name = device.getName(root.getContext());
        }
        TextView title = ((TextView) root.findViewById(R.id.title));
        title.setText(name);


        final TextView nameView = (TextView) root.findViewById(R.id.name);
        final TextView action = (TextView) root.findViewById(R.id.action);

        //Публикация кнопок управления.
        action.setVisibility(View.VISIBLE);
        action.setText(R.string.label_done);

        final InputMethodManager service = (InputMethodManager) root.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Forces the soft keyboard open as the form appears so the name can be typed at once; the
        // click handler hides it again.
        service.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = v.getContext();

                InputMethodManager service = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden before either branch, so it does not stay over the alert
                // dialog or the screen returned to.
                service.hideSoftInputFromWindow(nameView.getWindowToken(), 0);

                CharSequence s = nameView.getText();
                FragmentManager fm = getFragmentManager();
                // TextUtils.isEmpty already covers null and zero length; a name made only of
                // spaces, such as " ", is not empty and passes.
                if (s == null || TextUtils.isEmpty(s)) {
                    //Отобразить предупреждение о необходимости задать имя конфигурации.
                    AlertFragmentDialog dialog = AlertFragmentDialog.newInstance(R.string.title_name_empty, R.string.message_name_empty);
                    dialog.show(fm, "Empty");
                } else {
                    //Обработка ввода формы.
                    String name = String.valueOf(s);
                    // The controller state is captured at the moment of the click, not when the
                    // form opened.
                    SavedDeviceState state = new SavedDeviceState(name, device, JsonSave.createFromObject(getController().getState()));

                    JsonSave save = JsonSave.create();
                    state.save(save);
                    String data = save.toStringData();
                    // These attributes are what save later merges into the device fragments'
                    // arguments.
                    Bundle b = state.getFragmentAttributes(v.getContext());
                    //Если сохранение с таким именем уже есть, отобразить диалоговое окно.
                    if (SaveManager.has(context, name)) {
                        // For an existing name nothing is stored here; the dialog receives the
                        // name, data and attributes so that the overwrite decision is made there.
                        UpdateFragmentDialog dialog = UpdateFragmentDialog.newInstance(name, data, b);
                        dialog.show(fm, "update");
                    } else {
                        save(context, fm, name, data, b);
                    }
                }
            }
        });
    }

    @Override
    protected void onPreShow(FragmentTransaction ft) {
        // Enter, exit, pop-enter and pop-exit animations, in that order, so going back slides the
        // opposite way.
        ft.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_right);
        // Replaces the device screen in its own container (R.id.device_container when none is
        // given). Tagged with the simple class name so the fragment can be found again by tag.
        ft.replace(getArguments().getInt(ARG_CONTAINER, R.id.device_container), this, getClass().getSimpleName());
    }


}
