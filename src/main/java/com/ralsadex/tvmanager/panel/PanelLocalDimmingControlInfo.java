package com.ralsadex.tvmanager.panel;

/**
 * Passed whole to the native local-dimming call, which reads it.
 */
public class PanelLocalDimmingControlInfo {
}
