package com.ralsadex.ah.tvcontrol.api;

/**
 * These strings are exactly what KeyEventHelper.dealKeyEvent switches on. Changing a value changes
 * which incoming command is recognised.
 */
public class ControlConfig {
    /**
     * The command for set DIRECTION
     */
    public static final String COMMAND_SET_DIRECTION = "direction";

    /**
     * The command for set CHANNEL
     */
    public static final String COMMAND_SET_CHANNEL = "channel";

    /**
     * The command for set Homepage
     */
    public static final String COMMAND_SET_HOMEPAGE = "homepage";

    /**
     * The command for set Back
     */
    public static final String COMMAND_SET_BACKTRACK = "backtrack";

    /**
     * The command for set Menu
     */
    public static final String COMMAND_SET_MENU = "menu";

    /**
     * The command for set Source
     */
    public static final String COMMAND_SET_SOURCE = "source";

    /**
     * The command for set Power
     */
    public static final String COMMAND_SET_POWERSTATE = "powerstate";

    /**
     * The command for set volume
     */
    public static final String COMMAND_SET_VOLUME = "volume";
}
