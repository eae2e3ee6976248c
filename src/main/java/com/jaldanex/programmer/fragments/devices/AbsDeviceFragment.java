/*
 * Base screen for one lighting device: it owns a State sized by the subclass, keeps it in step
 * with the connected controller, binds views to its channels and persists it. The State is created
 * in the constructor, handed to the controller on connect and reset when the view is built. It is
 * then filled in onViewCreated from a saved bundle in the arguments, or from JSON in a per-device
 * preferences file, or from the device's default save. It is written back to those preferences on
 * every pause. Subclasses call super.onCreateView first, which wires the shared buttons, and then
 * bind their own controls with the joinWith helpers.
 */
package com.jaldanex.programmer.fragments.devices;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chiralcode.colorpicker.ColorPicker;
import com.jaldanex.dmx.Controller;
import com.jaldanex.dmx.IController;
import com.jaldanex.dmx.messages.states.Preset;
import com.jaldanex.dmx.messages.states.State;
import com.jaldanex.dmx.messages.states.modifiers.BaseModifier;
import com.jaldanex.dmx.messages.states.modifiers.ChannelModifierFactory;
import com.jaldanex.dmx.messages.states.modifiers.filters.Filter;
import com.jaldanex.programmer.Commands;
import com.jaldanex.programmer.Device;
import com.jaldanex.programmer.PresentationController;
import com.jaldanex.programmer.R;
import com.jaldanex.programmer.fragments.AbsDmxFragment;
import com.jaldanex.programmer.fragments.FragmentButton;
import com.jaldanex.programmer.fragments.PresetFragment;
import com.jaldanex.programmer.fragments.SaveFragment;
import com.jaldanex.programmer.fragments.dialogs.CommandsFragment;
import com.jaldanex.programmer.fragments.dialogs.EnterAddressFragment;
import com.jaldanex.programmer.save.BundleSave;
import com.jaldanex.programmer.save.JsonSave;
import com.jaldanex.programmer.save.Save;
import com.jaldanex.programmer.save.SaveUtils;
import com.jaldanex.programmer.view.ProgressStyle;
import com.jaldanex.programmer.view.ViewUtils;
import com.jaldanex.programmer.view.converters.PercentConverter;

public abstract class AbsDeviceFragment extends AbsDmxFragment {

    /**
     * Key of the JSON copy of the state inside the preferences file named by getNamePrefernces;
     * ARG_SAVED has the same text but is read from the fragment arguments instead.
     */
    private static final String KEY_SAVED = "saved";

    /**
     * Built with 255 as its scale, the top of an 8-bit DMX channel value, so subclasses can show
     * raw channel values as percentages.
     */
    public static final PercentConverter<Integer> PERCENT_CONVERTER = new PercentConverter<Integer>(255);

    public static final String ARG_NAME = "name";
    public static final String ARG_DEVICE = "device";
    public static final String ARG_SAVED = "saved";

    /**
     * Single state shared by the controller, every bound view and the address filter; all of them
     * read and change this same object.
     */
    private State mState;

    public AbsDeviceFragment() {
        // getCountChannels runs here, before any subclass field is initialised, so subclasses
        // return a constant from it, as BlinkFX does with 10.
        mState = createState();
    }

    @Override
    protected void onConnect(IController controller) {
        // Passes this fragment's state to the controller, so changes made through the bound views
        // reach the device.
        controller.setState(mState);
    }

    private State createState() {
        return new State(getCountChannels());
    }

    public State getState() {
        return mState;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The state is reset before the view is built; real values are loaded afterwards in
        // onViewCreated, so values from an earlier view are not carried over.
        Controller.sendSingla = true;
        getState().reset();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void onCreateView(final View view, LayoutInflater inflater, Bundle savedInstanceState) {
        super.onCreateView(view, inflater, savedInstanceState);

        final View other = view.findViewById(R.id.other_command);
        // Not every layout has the extra commands button, so it is wired only when found.
        if (other != null)
            other.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    new CommandsFragment() {
                        @Override
                        protected FragmentButton[] getCommands() {
                            FragmentButton[] buttons = null;
                            // Presentation mode chooses the subclass's presentation list;
                            // otherwise the full command list is used.
                            if (PresentationController.isEnabled(v.getContext())) {
                                buttons = AbsDeviceFragment.this.getPresentationButtonCommands();
                            } else {
                                buttons = AbsDeviceFragment.this.getButtonCommands();
                            }
                            // One slot longer than the subclass list, so reset can take index 0;
                            // with four commands the dialog shows five buttons.
                            FragmentButton[] result = new FragmentButton[buttons.length + 1];

                            // the reset button always comes first
                            System.arraycopy(buttons, 0, result, 1, buttons.length);

                            result[0] = new FragmentButton() {

                                @Override
                                public String getName(Context context) {
                                    return context.getString(R.string.label_reset);
                                }

                                @Override
                                public void execute(AbsDmxFragment fragment) {
                                    // Reset reloads the device's default save into the shared
                                    // state and then pops the back stack to close the dialog.
                                    AbsDeviceFragment.this.getState().load(AbsDeviceFragment.this.getDevice().getSave());
                                    fragment.getFragmentManager().popBackStack();
                                }
                            };
                            return result;
                        }
                    }.show(AbsDeviceFragment.this.getFragmentManager());
                }
            });

        // The address view is cast and used without a null check, so every device layout must
        // contain it.
        final TextView address = (TextView) findViewById(R.id.address);
        address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new EnterAddressFragment().show(getFragmentManager());
            }
        });

        findViewById(R.id.set_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The address text is parsed as a decimal integer; text that is not a number makes
                // parseInt throw NumberFormatException.
                int addr = Integer.parseInt(address.getText().toString());
                postMessage(Commands.createSetAddress(addr));
            }
        });

        // This filter makes the address text part of every save and load of the state. apply
        // returns the values unchanged, so it never alters channel output.
        getState().addFilter(new Filter() {
            @Override
            public boolean save(Save save) {
                save.putInt("address", Integer.parseInt(address.getText()
                        .toString()));
                return true;
            }

            @Override
            public boolean load(Save save) {
                // The address is restored only when the save holds it, zero-padded to three
                // digits, so 7 is shown as "007".
                if (save.has("address"))
                    address.setText(String.format("%03d", save.getInt("address", 1)));
                return true;
            }

            @Override
            public int[] apply(int[] values) {
                return values;
            }
        });

        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postMessage(Commands.createSaveSetting(Integer.parseInt(address.getText().toString())));
            }
        });

        final Preset[] presets = getPresets();
        // The presets button is wired only when the subclass returns a non-empty array; for null
        // or empty it has no listener.
        if (presets != null && presets.length > 0) {
            findViewById(R.id.predefine).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new PresetFragment() {
                        @Override
                        protected Preset[] getPresets() {
                            return presets;
                        }
                    }.show(AbsDeviceFragment.this.getFragmentManager());
                }
            });
        }

        Bundle bundle = getArguments();

        final Device device = getDevice();

        // With arguments the title comes from ARG_NAME; without them it is the device's own name.
        CharSequence name = bundle != null
                ? bundle.getString(ARG_NAME)
                : device.getName(view.getContext());

        TextView title = (TextView) view.findViewById(R.id.title);
        title.setText(name);
        ViewUtils.initActionButton(view, R.string.label_save, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SaveFragment saveFragment = new SaveFragment();
                Bundle args = new Bundle();
                // The save dialog receives the device and this fragment's id, so it knows what to
                // save and which container it belongs to.
                args.putSerializable(ARG_DEVICE, device);
                args.putInt(SaveFragment.ARG_CONTAINER, getId());
                saveFragment.setArguments(args);
                saveFragment.show(getFragmentManager());
            }
        });
    }

    /**
     * Reads the device from the arguments. A value that is not already a Device is turned into
     * text and resolved through Device.valueOf; with no arguments the subclass default is used.
     */
    private Device getDevice() {
        Device device;
        Bundle bundle = getArguments();
        if (bundle != null) {
            Object deviceObject = bundle.get(ARG_DEVICE);
            device = deviceObject instanceof Device ? (Device) deviceObject : Device
                    .valueOf(String.valueOf(deviceObject));
        } else {
            device = getDefaultDevice();
        }
        return device;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // A saved bundle passed in the arguments wins over anything stored in preferences.
        Bundle state = bundle != null ? bundle.getBundle(ARG_SAVED) : null;

        if (state != null) {
            getState().load(BundleSave.create(state));
        } else loadState(view);
    }


    /**
     * Tries the stored JSON first and returns as soon as it parses; missing preferences, missing
     * data or unparsable data all fall back to the device's default save.
     */
    private void loadState(View view) {
        SharedPreferences preferences = getPreferences(view.getContext());
        if (preferences != null) {
            String data = preferences.getString(KEY_SAVED, null);
            if (data != null) {
                JsonSave save = JsonSave.createFromData(data);
                if (save != null) {
                    getState().load(save);
                    return;
                }
            }
        }
        getState().load(getDevice().getSave());
    }

    private SharedPreferences getPreferences(Context context) {
        // The file name comes from the subclass, so every device type keeps its own stored state.
        return context != null
                ? context.getSharedPreferences(getNamePrefernces(), Context.MODE_PRIVATE)
                : null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saving on every pause means a screen that is left and opened again shows its last
        // values.
        saveState();
    }

    private void saveState() {
        SharedPreferences preferences = getPreferences(getActivity());
        State state = getState();
        if (preferences != null && state != null) {
            JsonSave save = JsonSave.createFromObject(getState());
            if (save != null) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString(KEY_SAVED, save.toStringData());
                // commit writes synchronously, so the data is stored before onPause returns.
                editor.commit();
            }
        }
    }

    /**
     * With invert set, the view is bound to an inverted modifier from ChannelModifierFactory
     * instead of the plain channel.
     */
    protected void joinWithProgress(int channel, int viewId,
                                    ProgressStyle<Integer> style, boolean invert) {
        if (invert)
            joinWithProgress(ChannelModifierFactory.createInvertedChannel(getState(), channel), viewId, style);
        else
            joinWithProgress(getState().createChannel(channel), viewId, style);
    }

    protected void joinWithProgress(int channel, int viewId,
                                    ProgressStyle<Integer> style) {
        joinWithProgress(channel, viewId, style, false);
    }

    protected void joinWithProgress(BaseModifier<Integer> modifier, int viewId,
                                    ProgressStyle<Integer> style) {
        View view = findViewById(viewId);
        ViewUtils.joinWithProgress(modifier, view, style);
    }

    protected void joinWithProgressFloat(BaseModifier<Float> modifier, int viewId,
                                         ProgressStyle<Float> style) {
        View view = findViewById(viewId);
        ViewUtils.joinWithProgressFloat(modifier, view, style);
    }

    protected void joinWithColor(int startChannel, int viewId) {
        ColorPicker colorPicker = (ColorPicker) findViewById(viewId);
        joinWithColor(startChannel, colorPicker);
    }

    /**
     * The colour channel modifier starts at startChannel of the shared state, and the picker is
     * bound to it.
     */
    protected void joinWithColor(int startChannel, ColorPicker colorPicker) {
        ViewUtils.joinWithColor(colorPicker,
                ChannelModifierFactory.createColorChannel(getState(), startChannel));
    }

    /**
     * Name of the preferences file; each device type needs a distinct name so their stored states
     * stay apart.
     */
    protected abstract String getNamePrefernces();

    protected abstract int getCountChannels();

    protected abstract FragmentButton[] getButtonCommands();

    protected abstract Preset[] getPresets();

    protected abstract Device getDefaultDevice();

    protected abstract FragmentButton[] getPresentationButtonCommands();

    /**
     * The save is first converted to a BundleSave so its raw bundle can go under ARG_SAVED, where
     * onViewCreated looks for it; a null save leaves only name and device.
     */
    public static Bundle createAttributes(CharSequence name, Device device, Save save) {
        Bundle bundle = createAttributes(name, device);

        if (save != null) {
            save = SaveUtils.convert(save, BundleSave.class);
            bundle.putBundle(ARG_SAVED, ((BundleSave) save).getRawObject());

        }
        return bundle;
    }

    public static Bundle createAttributes(CharSequence name, Device device) {
        Bundle bundle = new Bundle();
        // String.valueOf turns a null name into the text "null".
        bundle.putString(ARG_NAME, String.valueOf(name));
        bundle.putSerializable(ARG_DEVICE, device);
        return bundle;
    }

    @Override
    protected void onPreShow(FragmentTransaction transaction) {
        // The four animations are used for enter, exit, pop enter and pop exit, in that order.
        transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left,
                R.anim.slide_in_right, R.anim.slide_out_right);
        // Replaces whatever is shown in device_container and tags the fragment with its simple
        // class name.
        transaction.replace(R.id.device_container, this, getClass().getSimpleName());
    }
}
