/*
 * Sound scene by where the set is placed: desktop (0) or wall (1).
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLSoundScene {
    EN_TCL_SCENE_DESKTOP,
    EN_TCL_SCENE_WALL
}
