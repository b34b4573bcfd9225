/*
 * Plain holder of one satellite's id, name, operator id and longitude.
 */
package com.ralsadex.tosapi.model;

public class SatelliteInfo {
    public int satelliteId;
    public String name;
    public int operatorId;
    public int longitude;
}
