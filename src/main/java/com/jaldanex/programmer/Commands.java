/*
 * Holds fixed ten-value command frames and one five-value frame, each wrapped as a StaticCommand
 * constant, and builds per-address frames from two templates. The builder copies a template,
 * writes the address as a high and low byte into two pairs of slots, and recomputes the last slot
 * as the sum of the first nine.
 */
package com.jaldanex.programmer;

import com.jaldanex.dmx.messages.Command;
import com.jaldanex.dmx.messages.StaticCommand;

public class Commands {
    // Sets the device address directly
    public static final int[] SET_ADDRESS = {0x91, 0x20, 0x11, 0xAA, 0x00, 0x00, 0x55, 0x00, 0x00, 0x00};

    // Saves the current settings
    public static final int[] SAVE_SETTING = {0x91, 0x20, 0x11, 0x77, 0x00, 0x00, 0x33, 0x00, 0x00, 0x00};

    /**
     * The last value of this frame is written in decimal, while the other values are in hex.
     */
    public static final int[] KEEP_ALIVE = {0x91, 0x20, 0x11, 0x01, 0x01, 0x01, 0x01, 0x01, 0x01, 200};
    public static final Command COMMAND_KEEP_ALIVE = new StaticCommand(KEEP_ALIVE);

    // Toggles the silent bootup option
    public static final int[] TOGGLE_SILENT_BOOTUP = {0x91, 0x20, 0x11, 0x12, 0xAB, 0xCD, 0x34, 0xAB, 0xCD, 0xF8};
    public static final Command COMMAND_TOGGLE_SILENT_BOOTUP = new StaticCommand(TOGGLE_SILENT_BOOTUP);

    // Locks the 9600 baudrate
    public static final int[] LOCK_9600 = {0x91, 0x20, 0x11, 0x12, 0x4C, 0x4F, 0x34, 0x43, 0x4B, 0x31};
    public static final Command COMMAND_LOCK_9600 = new StaticCommand(LOCK_9600);

    // Unlocks the 9600 baudrate
    public static final int[] UNLOCK_9600 = {0x91, 0x20, 0x11, 0x12, 0x75, 0x6E, 0x34, 0x6C, 0x6B, 0xC2};
    public static final Command COMMAND_UNLOCK_9600 = new StaticCommand(UNLOCK_9600);

    // Stores color 1
    public static final int[] STORE_COLOR_1 = {0x91, 0x20, 0x11, 0x12, 0x53, 0x54, 0x34, 0x52, 0x01, 0x02};
    public static final Command COMMAND_STORE_COLOR_1 = new StaticCommand(STORE_COLOR_1);

    // Stores color 2
    public static final int[] STORE_COLOR_2 = {0x91, 0x20, 0x11, 0x12, 0x53, 0x54, 0x34, 0x52, 0x02, 0x03};
    public static final Command COMMAND_STORE_COLOR_2 = new StaticCommand(STORE_COLOR_2);

    // Stores color 3
    public static final int[] STORE_COLOR_3 = {0x91, 0x20, 0x11, 0x12, 0x53, 0x54, 0x34, 0x52, 0x03, 0x04};
    public static final Command COMMAND_STORE_COLOR_3 = new StaticCommand(STORE_COLOR_3);

    // Set no-signal setting to default
    public static final int[] SET_NO_SIGNAL_DEFAULT = {0x91, 0x20, 0x11, 0x12, 0x4E, 0x4F, 0x34, 0x49, 0x52, 0x40};
    public static final Command COMMAND_SET_NO_SIGNAL_DEFAULT = new StaticCommand(SET_NO_SIGNAL_DEFAULT);

    // Sets devices address
    public static final int[] SET_DEVICES_ADDRESS = {0x91, 0x20, 0x11, 0x12, 0x53, 0x54, 0x34, 0x44, 0x41, 0x34};
    public static final Command COMMAND_SET_DEVICES_ADDRESS = new StaticCommand(SET_DEVICES_ADDRESS);

    /**
     * This frame has five values, so the ten-value length and checksum layout used below do not
     * apply to it.
     */
    public static final int[] COLOR_PAINO = {0x43, 0x50, 0x03, 0x04, 0x07};
    public static final Command COMMAND_COLOR_PAINO = new StaticCommand(COLOR_PAINO);

    // Length of an addressed command; the last value is the checksum
    private static final int LENGHT_COMMAND = 10;

    /**
     * Builds the set-address frame from the SET_ADDRESS template through the private overload.
     */
    public static Command createSetAddress(int address) {
        return new StaticCommand(createSetAddress(SET_ADDRESS, address));
    }

    /**
     * Applies the same address layout and checksum to the SAVE_SETTING template.
     */
    public static Command createSaveSetting(int address) {
        return new StaticCommand(createSetAddress(SAVE_SETTING, address));
    }

    private static int[] createSetAddress(int[] command, int address) {
        int[] result = new int[LENGHT_COMMAND];
        // Only the first nine values are copied, because the checksum slot is always recomputed
        // below and the template's last value is ignored.
        System.arraycopy(command, 0, result, 0, LENGHT_COMMAND - 1);
        // The address is split into a high and a low byte, so 300 gives 1 and 44. Addresses above
        // 65535 push the high slot past 255, and negative addresses give negative slots.
        result[4] = address / 256;
        result[5] = address % 256;
        // The same high and low pair is written again into slots 7 and 8.
        result[7] = address / 256;
        result[8] = address % 256;
        // The checksum is a plain sum and is not reduced to one byte. With SET_ADDRESS and address
        // 300 it is 145+32+17+170+1+44+85+1+44, which is 539.
        result[9] = result[0] + result[1] + result[2] + result[3] + result[4]
                + result[5] + result[6] + result[7] + result[8];
        return result;
    }
}
