package com.ralsadex.factory;

/**
 * Which part of the set's software a USB update writes. It reaches the device as its ordinal, so
 * new parts belong at the end.
 */
public enum EnTCLUSBUpdate {
    /** The main (system) software. */
    EN_TCL_USB_UPDATE_MAIN,
    /** The boot code. */
    EN_TCL_USB_UPDATE_BOOT,
    /** The FRC chip's code. */
    EN_TCL_USB_UPDATE_FRC
}
