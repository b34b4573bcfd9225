/*
 * An empty holder type that declares no fields or methods.
 */
package com.ralsadex.tvmanager.vo;

public class AudioLangInfo {

}
