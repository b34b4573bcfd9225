/*
 * Plain holder of one satellite operator's id and name.
 */
package com.ralsadex.tosapi.model;

public class SatelliteOperatorInfo {
    public int operatorId;
    public String name;
}
