/*
 * An empty holder type that declares no fields or methods.
 */
package com.ralsadex.tosapi.model;

public class ConfigValue {

}
