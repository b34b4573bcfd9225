package com.ralsadex.ah.module.config;

public class ProjectIni {
    public static final String URL_LOCAL = "http://192.168.5.205:9561";
    public static final String URL_REMOTE = "https://config-cloud.example";
    /**
     * Default base URL for ServerInfoHandler; change here to switch endpoints.
     */
    public static final String URL = URL_REMOTE;
}
