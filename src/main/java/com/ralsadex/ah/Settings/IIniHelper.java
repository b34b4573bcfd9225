/*
 * Joins the read and write settings contracts into one type, which IniHelper implements.
 */
package com.ralsadex.ah.Settings;

public interface IIniHelper extends IIniGetter, IIniSetter{
}
