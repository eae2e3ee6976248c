/*
 * Holds static, per-device tables: each nested class gives a save name, a channel count, indexes
 * into that device's channel array, drawable ids for WIZARD images and, in most of them, a preset
 * list and a default save. Presets are FullPreset, ChannelsPreset and GroupPreset values that
 * write the channel indexes declared in the same nested class, flagged FLAG_MACROSS for speed,
 * mode and macro entries or FLAG_NONE for plain colors. Each DEFAULT_SAVE holds a "channels" int
 * array whose length equals that class's COUNT_CHANNELS, plus a nested "filters" save filled in by
 * a static block.
 */
package com.jaldanex.programmer;

import com.jaldanex.dmx.messages.states.ChannelsPreset;
import com.jaldanex.dmx.messages.states.FullPreset;
import com.jaldanex.dmx.messages.states.GroupPreset;
import com.jaldanex.dmx.messages.states.Preset;
import com.jaldanex.programmer.save.BundleSave;
import com.jaldanex.programmer.save.Save;

/**
 * Groups the shared MAX and flag constants with one nested static class per device type, all used
 * through static members.
 */
public final class DeviceConfigs {

    /**
     * Highest 8-bit channel level; presets and default saves use it for a channel at full, and
     * Dw's temperature math treats it as the top of its 0 to 255 scale.
     */
    public static final int MAX = 255;

    /**
     * Passed by the plain color presets in DmxRGBW, Dw and Dmx.
     */
    public static final int FLAG_NONE = 0;

    /**
     * Passed by each preset that writes a speed, mode or macro channel, including the blink groups
     * and the no-preset entries that zero those channels.
     */
    public static final int FLAG_MACROSS = 3;

    /**
     * Ten channels indexed 0 to 9 by the CHANNEL_ constants below.
     */
    public static final class BlinkFX {

        public static final String SAVE_NAME = "blink_fx";
        public static final int COUNT_CHANNELS = 10;

        /**
         * Drawable resource ids; four here and in BlinkFXTorch, three in the other device types.
         */
        public static final int[] WIZARD = new int[]{R.drawable.wizard_blink_fx_1, R.drawable.wizard_blink_fx_2, R.drawable.wizard_blink_fx_3, R.drawable.wizard_blink_fx_4};

        public static final int CHANNEL_RED = 0;
        public static final int CHANNEL_GREEN = 1;
        public static final int CHANNEL_BLUE = 2;
        public static final int CHANNEL_COLOR_MACRO = 3;
        public static final int CHANNEL_SPEED = 4;
        public static final int CHANNEL_MODES = 5;
        public static final int CHANNEL_INTENSITY = 6;
        public static final int CHANNEL_EMITTER_POWER = 7;
        public static final int CHANNEL_PERSISTENCE = 8;
        public static final int CHANNEL_DEVICE_ID = 9;

        /**
         * Speed level at which blink counts as on: the blink group writes exactly this value, and
         * the same number decides whether that entry is enabled or selected.
         */
        private static final int MIN_SPEED_BLINK = 25;


        /**
         * The first entry zeroes both speed and modes through the builder; apart from the blink
         * group, each later entry sets CHANNEL_MODES alone to a distinct multiple of 10 from 10 to
         * 150.
         */
        public static final Preset[] PRESETS = new Preset[]{
                FullPreset.createBuilder(R.string.preset_no_preset, R.drawable.ic_preset_none, FLAG_MACROSS).set(CHANNEL_SPEED,0).set(CHANNEL_MODES, 0).build(),
                new GroupPreset(R.string.preset_blink, R.drawable.ic_preset_blink, new Preset[]{
                        FullPreset.createBuilder(FLAG_MACROSS).set(CHANNEL_MODES, 0).build(),
                        new ChannelsPreset(0, 0, FLAG_MACROSS, CHANNEL_SPEED, MIN_SPEED_BLINK) {
                            // Enabled only while speed is below 25, for example speed 10 gives
                            // true and speed 25 gives false; it reads channels[CHANNEL_SPEED], so
                            // the array needs at least five entries.
                            @Override
                            public boolean isEnabled(int... channels) {
                                return channels[CHANNEL_SPEED] < MIN_SPEED_BLINK;
                            }

                            // The complement of isEnabled, so for any speed exactly one of the two
                            // is true: speed 24 is enabled and not selected, speed 25 is selected
                            // and not enabled.
                            @Override
                            public boolean isSelected(int... channels) {
                                return channels[CHANNEL_SPEED] >= MIN_SPEED_BLINK;
                            }
                        }
                }), new ChannelsPreset(R.string.preset_blip, R.drawable.ic_preset_strobe, FLAG_MACROSS, CHANNEL_MODES, 10),
                new ChannelsPreset(R.string.preset_fade_in, R.drawable.ic_preset_fadein, FLAG_MACROSS, CHANNEL_MODES, 20),
                new ChannelsPreset(R.string.preset_fade_out, R.drawable.ic_preset_fadeout, FLAG_MACROSS, CHANNEL_MODES, 30),
                new ChannelsPreset(R.string.preset_pulse, R.drawable.ic_preset_pulse, FLAG_MACROSS, CHANNEL_MODES, 40),
                new ChannelsPreset(R.string.preset_color_fade, R.drawable.ic_preset_colorfade, FLAG_MACROSS, CHANNEL_MODES, 50),
                new ChannelsPreset(R.string.preset_rgb_color_change, R.drawable.ic_preset_3color, FLAG_MACROSS, CHANNEL_MODES, 60),
                new ChannelsPreset(R.string.preset_6_color_change, R.drawable.ic_preset_6color, FLAG_MACROSS, CHANNEL_MODES, 70),
                new ChannelsPreset(R.string.preset_candle_flicker, R.drawable.ic_preset_flicker, FLAG_MACROSS, CHANNEL_MODES, 80),
                new ChannelsPreset(R.string.preset_power_surge, R.drawable.ic_preset_surge, FLAG_MACROSS, CHANNEL_MODES, 90),
                new ChannelsPreset(R.string.preset_lighthing, R.drawable.ic_preset_lightning, FLAG_MACROSS, CHANNEL_MODES, 100),
                new ChannelsPreset(R.string.preset_twikle, R.drawable.ic_preset_twinkle, FLAG_MACROSS, CHANNEL_MODES, 110),
                new ChannelsPreset(R.string.preset_twikle_random, R.drawable.ic_preset_twinkle, FLAG_MACROSS, CHANNEL_MODES, 120),
                new ChannelsPreset(R.string.preset_heartbeat, R.drawable.ic_preset_heartbeat, FLAG_MACROSS, CHANNEL_MODES, 130),
                new ChannelsPreset(R.string.preset_buzz, R.drawable.ic_preset_buzz, FLAG_MACROSS, CHANNEL_MODES, 140),
                new ChannelsPreset(R.string.preset_3_color_change, R.drawable.ic_preset_3color, FLAG_MACROSS, CHANNEL_MODES, 150),

        };


        /**
         * Red, green and blue start at MAX and the other seven channels at 0. Reading SAVE_NAME or
         * COUNT_CHANNELS does not initialize this class, since they are compile-time constants;
         * the first read of PRESETS or DEFAULT_SAVE does.
         */
        public static final Save DEFAULT_SAVE = new BundleSave().putIntArray("channels", MAX, MAX, MAX, 0, 0, 0, 0, 0, 0, 0);
        static {
            // Runs after the field initializer above in textual order, so DEFAULT_SAVE is already
            // built when its nested "filters" save is given address 1; the block must stay below
            // the field declaration.
            DEFAULT_SAVE.createSave("filters").putInt("address", 1);
        }
    }


    /**
     * Shares every channel index, the blink threshold and the default save with BlinkFX; its
     * SAVE_NAME, WIZARD images and preset list differ.
     */
    public static final class BlinkFXTorch {

        public static final String SAVE_NAME = "torch";
        public static final int COUNT_CHANNELS = 10;

        /**
         * Four drawable ids like BlinkFX, pointing at its own images.
         */
        public static final int[] WIZARD = new int[]{R.drawable.wizard_torch_1, R.drawable.wizard_torch_2, R.drawable.wizard_torch_3, R.drawable.wizard_torch_4};

        public static final int CHANNEL_RED = 0;
        public static final int CHANNEL_GREEN = 1;
        public static final int CHANNEL_BLUE = 2;
        public static final int CHANNEL_COLOR_MACRO = 3;
        public static final int CHANNEL_SPEED = 4;
        public static final int CHANNEL_MODES = 5;
        public static final int CHANNEL_INTENSITY = 6;
        public static final int CHANNEL_EMITTER_POWER = 7;
        public static final int CHANNEL_PERSISTENCE = 8;
        public static final int CHANNEL_DEVICE_ID = 9;

        private static final int MIN_SPEED_BLINK = 25;


        /**
         * Same entries as BlinkFX.PRESETS except that mode value 140 has no entry; the rest still
         * step by 10 from 10 to 150.
         */
        public static final Preset[] PRESETS = new Preset[]{
                FullPreset.createBuilder(R.string.preset_no_preset, R.drawable.ic_preset_none, FLAG_MACROSS).set(CHANNEL_SPEED,0).set(CHANNEL_MODES, 0).build(),
                new GroupPreset(R.string.preset_blink, R.drawable.ic_preset_blink, new Preset[]{
                        FullPreset.createBuilder(FLAG_MACROSS).set(CHANNEL_MODES, 0).build(),
                        new ChannelsPreset(0, 0, FLAG_MACROSS, CHANNEL_SPEED, MIN_SPEED_BLINK) {
                            // Same threshold test as in BlinkFX: speed below 25 enables this
                            // entry, 25 or more selects it.
                            @Override
                            public boolean isEnabled(int... channels) {
                                return channels[CHANNEL_SPEED] < MIN_SPEED_BLINK;
                            }

                            @Override
                            public boolean isSelected(int... channels) {
                                return channels[CHANNEL_SPEED] >= MIN_SPEED_BLINK;
                            }
                        }
                }), new ChannelsPreset(R.string.preset_blip, R.drawable.ic_preset_strobe, FLAG_MACROSS, CHANNEL_MODES, 10),
                new ChannelsPreset(R.string.preset_fade_in, R.drawable.ic_preset_fadein, FLAG_MACROSS, CHANNEL_MODES, 20),
                new ChannelsPreset(R.string.preset_fade_out, R.drawable.ic_preset_fadeout, FLAG_MACROSS, CHANNEL_MODES, 30),
                new ChannelsPreset(R.string.preset_pulse, R.drawable.ic_preset_pulse, FLAG_MACROSS, CHANNEL_MODES, 40),
                new ChannelsPreset(R.string.preset_color_fade, R.drawable.ic_preset_colorfade, FLAG_MACROSS, CHANNEL_MODES, 50),
                new ChannelsPreset(R.string.preset_rgb_color_change, R.drawable.ic_preset_3color, FLAG_MACROSS, CHANNEL_MODES, 60),
                new ChannelsPreset(R.string.preset_6_color_change, R.drawable.ic_preset_6color, FLAG_MACROSS, CHANNEL_MODES, 70),
                new ChannelsPreset(R.string.preset_candle_flicker, R.drawable.ic_preset_flicker, FLAG_MACROSS, CHANNEL_MODES, 80),
                new ChannelsPreset(R.string.preset_power_surge, R.drawable.ic_preset_surge, FLAG_MACROSS, CHANNEL_MODES, 90),
                new ChannelsPreset(R.string.preset_lighthing, R.drawable.ic_preset_lightning, FLAG_MACROSS, CHANNEL_MODES, 100),
                new ChannelsPreset(R.string.preset_twikle, R.drawable.ic_preset_twinkle, FLAG_MACROSS, CHANNEL_MODES, 110),
                new ChannelsPreset(R.string.preset_twikle_random, R.drawable.ic_preset_twinkle, FLAG_MACROSS, CHANNEL_MODES, 120),
                new ChannelsPreset(R.string.preset_heartbeat, R.drawable.ic_preset_heartbeat, FLAG_MACROSS, CHANNEL_MODES, 130),
                new ChannelsPreset(R.string.preset_3_color_change, R.drawable.ic_preset_3color, FLAG_MACROSS, CHANNEL_MODES, 150),

        };


        /**
         * Same ten-value start as BlinkFX, with red, green and blue at MAX.
         */
        public static final Save DEFAULT_SAVE = new BundleSave().putIntArray("channels", MAX, MAX, MAX, 0, 0, 0, 0, 0, 0, 0);
        static {
            DEFAULT_SAVE.createSave("filters").putInt("address", 1);
        }
    }

    /**
     * Declares only a save name, a ten-channel count and WIZARD images, using the same three
     * drawables as Console.
     */
    public static final class ColorPainoFX {

        public static final String SAVE_NAME = "colorpainofx";
        public static final int COUNT_CHANNELS = 10;

        public static final int[] WIZARD = new int[]{R.drawable.wizard_gc_1, R.drawable.wizard_gc_2, R.drawable.wizard_gc_3};

    }


    public static final class Console {

        public static final String SAVE_NAME = "console";
        public static final int COUNT_CHANNELS = 10;

        public static final int[] WIZARD = new int[]{R.drawable.wizard_gc_1, R.drawable.wizard_gc_2, R.drawable.wizard_gc_3};


        /**
         * Every one of the ten channels starts at 0, unlike BlinkFX, which starts red, green and
         * blue at MAX.
         */
        public static final Save DEFAULT_SAVE = new BundleSave().putIntArray("channels", 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        static {
            DEFAULT_SAVE.createSave("filters").putInt("address", 1);
        }
    }


    /**
     * Three channels, intensity, speed and macro, with the same blink group shape as BlinkFX but
     * over indexes 0 to 2.
     */
    public static final class Micro {

        public static final String SAVE_NAME = "micro";
        public static final int COUNT_CHANNELS = 3;

        public static final int[] WIZARD = new int[]{R.drawable.wizard_dmx_micro_1, R.drawable.wizard_dmx_micro_2, R.drawable.wizard_dmx_micro_3};

        /**
         * Indexes 0 to 2 cover the whole three-entry array, so every channel has a named constant.
         */
        public static final int CHANNEL_INTENCITY = 0;
        public static final int CHANNEL_SPEED = 1;
        public static final int CHANNEL_MACROSS = 2;

        private static final int MIN_SPEED_BLINK = 25;


        /**
         * FullPreset values are listed in channel index order: the mode entries pass -1 for
         * intensity and speed and then a level for index 2, CHANNEL_MACROSS, rising from 33 to
         * 252.
         */
        public static Preset[] PRESETS = new Preset[]{
                FullPreset.createBuilder(R.string.preset_no_preset, R.drawable.ic_preset_none, FLAG_MACROSS).set(CHANNEL_SPEED, 0).set(CHANNEL_MACROSS, 0).build(),
                new GroupPreset(R.string.preset_blink, R.drawable.ic_preset_blink, new Preset[]{
                        FullPreset.createBuilder(FLAG_MACROSS).set(CHANNEL_MACROSS, 0).build(),
                        new ChannelsPreset(0, 0, FLAG_MACROSS, CHANNEL_SPEED, MIN_SPEED_BLINK) {
                            // Reads channels[1] here, so a three-entry array is enough; for
                            // example {255, 30, 0} is selected and not enabled.
                            @Override
                            public boolean isEnabled(int... channels) {
                                return channels[CHANNEL_SPEED] < MIN_SPEED_BLINK;
                            }

                            @Override
                            public boolean isSelected(int... channels) {
                                return channels[CHANNEL_SPEED] >= MIN_SPEED_BLINK;
                            }
                        }
                }),
                new FullPreset(R.string.preset_fade_in, R.drawable.ic_preset_fadein, FLAG_MACROSS, -1, -1, 33),
                new FullPreset(R.string.preset_fade_out, R.drawable.ic_preset_fadeout, FLAG_MACROSS, -1, -1, 66),
                new FullPreset(R.string.preset_pulsing_in_out, R.drawable.ic_preset_pulse, FLAG_MACROSS, -1, -1, 98),
                new FullPreset(R.string.preset_surge, R.drawable.ic_preset_surge, FLAG_MACROSS, -1, -1, 129),
                new FullPreset(R.string.preset_strobe, R.drawable.ic_preset_strobe, FLAG_MACROSS, -1, -1, 161),
                new FullPreset(R.string.preset_flicker, R.drawable.ic_preset_flicker, FLAG_MACROSS, -1, -1, 252),

        };

        /**
         * Intensity starts at MAX, speed and macro at 0.
         */
        public static final Save DEFAULT_SAVE = new BundleSave().putIntArray("channels", MAX, 0, 0);
        static {
            DEFAULT_SAVE.createSave("filters").putInt("address", 1);
        }
    }


    /**
     * Same channel layout, preset list and default save as Micro; WIZARD points at its own images.
     */
    public static final class Iqx {

        public static final String SAVE_NAME = "micro";
        public static final int COUNT_CHANNELS = 3;

        public static final int CHANNEL_INTENCITY = 0;
        public static final int CHANNEL_SPEED = 1;
        public static final int CHANNEL_MACROSS = 2;

        private static final int MIN_SPEED_BLINK = 25;


        public static Preset[] PRESETS = new Preset[]{
                FullPreset.createBuilder(R.string.preset_no_preset, R.drawable.ic_preset_none, FLAG_MACROSS).set(CHANNEL_SPEED, 0).set(CHANNEL_MACROSS, 0).build(),
                new GroupPreset(R.string.preset_blink, R.drawable.ic_preset_blink, new Preset[]{
                        FullPreset.createBuilder(FLAG_MACROSS).set(CHANNEL_MACROSS, 0).build(),
                        new ChannelsPreset(0, 0, FLAG_MACROSS, CHANNEL_SPEED, MIN_SPEED_BLINK) {
                            @Override
                            public boolean isEnabled(int... channels) {
                                return channels[CHANNEL_SPEED] < MIN_SPEED_BLINK;
                            }

                            @Override
                            public boolean isSelected(int... channels) {
                                return channels[CHANNEL_SPEED] >= MIN_SPEED_BLINK;
                            }
                        }
                }),
                new FullPreset(R.string.preset_fade_in, R.drawable.ic_preset_fadein, FLAG_MACROSS, -1, -1, 33),
                new FullPreset(R.string.preset_fade_out, R.drawable.ic_preset_fadeout, FLAG_MACROSS, -1, -1, 66),
                new FullPreset(R.string.preset_pulsing_in_out, R.drawable.ic_preset_pulse, FLAG_MACROSS, -1, -1, 98),
                new FullPreset(R.string.preset_surge, R.drawable.ic_preset_surge, FLAG_MACROSS, -1, -1, 129),
                new FullPreset(R.string.preset_strobe, R.drawable.ic_preset_strobe, FLAG_MACROSS, -1, -1, 161),
                new FullPreset(R.string.preset_flicker, R.drawable.ic_preset_flicker, FLAG_MACROSS, -1, -1, 252),

        };

        public static final int[] WIZARD = new int[]{R.drawable.wizard_iqx_1, R.drawable.wizard_iqx_2, R.drawable.wizard_iqx_3};

        public static final Save DEFAULT_SAVE = new BundleSave().putIntArray("channels", MAX, 0, 0);
        static {
            DEFAULT_SAVE.createSave("filters").putInt("address", 1);
        }
    }

    /**
     * Four channels, one per color, with no speed or macro channel, so every preset here passes
     * FLAG_NONE and sets all four values.
     */
    public static final class DmxRGBW {

        public static final String SAVE_NAME = "rbgw";
        public static final int COUNT_CHANNELS = 4;

        public static final int CHANNEL_RED = 0;
        public static final int CHANNEL_GREEN = 1;
        public static final int CHANNEL_BLUE = 2;
        public static final int CHANNEL_WHITE = 3;

        /**
         * Each entry passes FLAG_NONE and then red, green, blue and white. White tints use the fourth
         * channel; for example, warm white is R 255, G 213, B 0, W 110.
         */
        public static Preset[] PRESETS = new Preset[]{

                new FullPreset(R.string.preset_red, R.drawable.ic_red, FLAG_NONE, MAX, 0, 0, 0),
                new FullPreset(R.string.preset_yellow, R.drawable.ic_yellow, FLAG_NONE, MAX, MAX, 0, 0),
                new FullPreset(R.string.preset_green, R.drawable.ic_green, FLAG_NONE, 0, MAX, 0, 0),
                new FullPreset(R.string.preset_aqua, R.drawable.ic_aqua, FLAG_NONE, 0, MAX, MAX, 0),
                new FullPreset(R.string.preset_blue, R.drawable.ic_blue, FLAG_NONE, 0, 0, MAX, 0),
                new FullPreset(R.string.preset_magenta, R.drawable.ic_mangeta, FLAG_NONE, MAX, 0, MAX, 0),
                new FullPreset(R.string.preset_warm_white, R.drawable.ic_warm_white, FLAG_NONE, MAX, 213, 0, 110),
                new FullPreset(R.string.preset_neutral_white, R.drawable.ic_neutral_white, FLAG_NONE, MAX, MAX, 0, MAX),
                new FullPreset(R.string.preset_cool_white, R.drawable.ic_white, FLAG_NONE, 0, 0, 0, MAX),
                new FullPreset(R.string.preset_black, R.drawable.ic_black, FLAG_NONE, 0, 0, 0, 0),

        };

        public static final int[] WIZARD = new int[]{R.drawable.wizard_gt_dmx_1, R.drawable.wizard_gt_dmx_2, R.drawable.wizard_gt_dmx_3};

        /**
         * Red, green and blue start at MAX with white at 0.
         */
        public static final Save DEFAULT_SAVE = new BundleSave().putIntArray("channels", MAX, MAX, MAX, 0);
        static {
            // Besides address 1, filters stores an "intencity.value" of MAX; both puts are chained
            // on the save that createSave returns.
            DEFAULT_SAVE.createSave("filters").putInt("intencity.value", MAX).putInt("address", 1);
        }
    }


    /**
     * Two channels whose levels come from one 0 to 255 value through convertToTemperature and are
     * read back through convertFromTemperature.
     */
    public static final class Dw {

        public static final String SAVE_NAME = "dw";
        public static final int COUNT_CHANNELS = 2;

        /**
         * Private indexes used by the conversion math; CHANNEL_CH0 and CHANNEL_CH1 expose the same
         * values publicly.
         */
        private static final int CH0 = 0;
        private static final int CH1 = 1;


        public static final int CHANNEL_CH0 = CH0;
        public static final int CHANNEL_CH1 = CH1;
        /**
         * Each preset's channels come from convertToTemperature: 0 gives {0, 255}, 128 gives {255,
         * 255} and MAX gives {255, 0}.
         */
        public static Preset[] PRESETS = new Preset[]{
                new FullPreset(R.string.preset_3000k, R.drawable.ic_3000k, FLAG_NONE, convertToTemperature(0)), //0 - 3000k,
                new FullPreset(R.string.preset_4760k, R.drawable.ic_4760k, FLAG_NONE, convertToTemperature(128)), //128 - 4760k,
                new FullPreset(R.string.preset_6500k, R.drawable.ic_6500k, FLAG_NONE, convertToTemperature(MAX)),//255 - 6500k
        };

        /**
         * Maps one value to two channel levels that meet at 128: below it CH0 rises by doubling
         * while CH1 stays at MAX, above it CH1 falls while CH0 stays at MAX. A null argument
         * throws NullPointerException when it is unboxed for the first comparison.
         */
        public static int[] convertToTemperature(Integer value) {
            int[] channels = new int[COUNT_CHANNELS];
            // Example: 64 gives {128, 255} and 127 gives {254, 255}; doubling keeps CH0 at 254 or
            // less here, so it never equals MAX.
            if (value < 128) {
                channels[CH0] = value * 2;
                channels[CH1] = MAX;
            } else if (value > 128) {
                // Example: 200 gives {255, 110}, 129 gives {255, 252} and 255 gives {255, 0}.
                channels[CH0] = MAX;
                channels[CH1] = (255 - value) * 2;
            } else {
                // Exactly 128 is the only input that puts both channels at MAX, which
                // convertFromTemperature relies on to tell it apart.
                channels[CH0] = MAX;
                channels[CH1] = MAX;
            }
            return channels;
        }

        /**
         * Inverts convertToTemperature by checking which channel sits at MAX; for arrays it
         * produced the round trip returns the original value, so {128, 255} gives 64 and {255,
         * 110} gives 200. The array needs at least two entries.
         */
        public static Integer convertFromTemperature(int... channels) {
            if (channels[CH0] == MAX && channels[CH1] == MAX) {
                return 128;
            } else if (channels[CH1] == MAX) {
                return channels[CH0] / 2;
            }
            // Otherwise the value is taken to be above 128; integer division drops an odd CH1's
            // remainder, so {255, 111} gives 255 - 55 = 200.
            return 255 - channels[CH1] / 2;
        }

        public static final int[] WIZARD = new int[]{R.drawable.wizard_gt_dmx_1, R.drawable.wizard_gt_dmx_2, R.drawable.wizard_gt_dmx_3};

        /**
         * Starts at convertToTemperature(0), that is {0, 255}, the same channels as the first
         * preset.
         */
        public static final Save DEFAULT_SAVE = new BundleSave().putIntArray("channels", convertToTemperature(0));
        static {
            // Filters holds an "intencity.value" of MAX.
            DEFAULT_SAVE.createSave("filters").putInt("intencity.value", MAX);
        }
    }

    /**
     * Seven channels; one preset list mixes mode entries flagged FLAG_MACROSS with color entries
     * flagged FLAG_NONE.
     */
    public static final class Dmx {

        public static final String SAVE_NAME = "dmx";
        public static final int COUNT_CHANNELS = 7;

        public static final int CHANNEL_RED = 0;
        public static final int CHANNEL_GREEN = 1;
        public static final int CHANNEL_BLUE = 2;
        /**
         * Index 3 has no named constant; FullPreset entries pass -1 there.
         */
        public static final int CHANNEL_SPEED = 4;
        public static final int CHANNEL_MACROSS = 5;
        public static final int CHANNEL_INTENCITY = 6;

        private static final int MIN_SPEED_BLINK = 25;

        /**
         * Mode entries list -1 for indexes 0 to 4 and then a level for index 5, CHANNEL_MACROSS,
         * rising from 33 to 252, and color fade alone is a ChannelsPreset that sets
         * CHANNEL_MACROSS to 153. Color entries give red, green and blue, -1 for indexes 3 to 5
         * and 0 for CHANNEL_INTENCITY, except black, which passes MAX there.
         */
        public static final Preset[] PRESETS = new Preset[]{
                FullPreset.createBuilder(R.string.preset_no_preset, R.drawable.ic_preset_none, FLAG_MACROSS).set(CHANNEL_SPEED,0).set(CHANNEL_MACROSS, 0).build(),
                new GroupPreset(R.string.preset_blink, R.drawable.ic_preset_blink, new Preset[]{
                        FullPreset.createBuilder(FLAG_MACROSS).set(CHANNEL_MACROSS, 0).build(),
                        new ChannelsPreset(0, 0, FLAG_MACROSS, CHANNEL_SPEED, MIN_SPEED_BLINK) {
                            @Override
                            public boolean isEnabled(int... channels) {
                                return channels[CHANNEL_SPEED] < MIN_SPEED_BLINK;
                            }

                            @Override
                            public boolean isSelected(int... channels) {
                                return channels[CHANNEL_SPEED] >= MIN_SPEED_BLINK;
                            }
                        }
                }),
                new FullPreset(R.string.preset_fade_in, R.drawable.ic_preset_fadein, FLAG_MACROSS, -1, -1, -1, -1, -1, 33),
                new FullPreset(R.string.preset_fade_out, R.drawable.ic_preset_fadeout, FLAG_MACROSS, -1, -1, -1, -1, -1, 73),
                new FullPreset(R.string.preset_pulsing_in_out, R.drawable.ic_preset_pulse, FLAG_MACROSS, -1, -1, -1, -1, -1, 133),
                new ChannelsPreset(R.string.preset_color_fade, R.drawable.ic_preset_colorfade, FLAG_MACROSS, CHANNEL_MACROSS, 153),
                new FullPreset(R.string.preset_rgb_color_skip, R.drawable.ic_preset_3color, FLAG_MACROSS, -1, -1, -1, -1, -1, 193),
                new FullPreset(R.string.preset_6_color_skip, R.drawable.ic_preset_6color, FLAG_MACROSS, -1, -1, -1, -1, -1, 233),
                new FullPreset(R.string.preset_candle_flicker, R.drawable.ic_preset_flicker, FLAG_MACROSS, -1, -1, -1, -1, -1, 252),

                new FullPreset(R.string.preset_red, R.drawable.ic_red, FLAG_NONE, MAX, 0, 0, -1, -1, -1, 0),
                new FullPreset(R.string.preset_yellow, R.drawable.ic_yellow, FLAG_NONE, MAX, MAX, 0, -1, -1, -1, 0),
                new FullPreset(R.string.preset_green, R.drawable.ic_green, FLAG_NONE, 0, MAX, 0, -1, -1, -1, 0),
                new FullPreset(R.string.preset_aqua, R.drawable.ic_aqua, FLAG_NONE, 0, MAX, MAX, -1, -1, -1, 0),
                new FullPreset(R.string.preset_blue, R.drawable.ic_blue, FLAG_NONE, 0, 0, MAX, -1, -1, -1, 0),
                new FullPreset(R.string.preset_magenta, R.drawable.ic_mangeta, FLAG_NONE, MAX, 0, MAX, -1, -1, -1, 0),
                new FullPreset(R.string.preset_white, R.drawable.ic_white, FLAG_NONE, MAX, MAX, MAX, -1, -1, -1, 0),
                new FullPreset(R.string.preset_black, R.drawable.ic_black, FLAG_NONE, 0, 0, 0, -1, -1, -1, MAX),
        };


        public static final int[] WIZARD = new int[]{R.drawable.wizard_dmx_1, R.drawable.wizard_dmx_2, R.drawable.wizard_dmx_3};

        /**
         * Red, green and blue start at MAX and the other four channels, intensity included, at 0.
         */
        public static final Save DEFAULT_SAVE = new BundleSave().putIntArray("channels", MAX, MAX, MAX, 0, 0, 0, 0);

        static {
            DEFAULT_SAVE.createSave("filters").putInt("address", 1);
        }
    }

}
