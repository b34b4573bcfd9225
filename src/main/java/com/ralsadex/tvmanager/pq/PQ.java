package com.ralsadex.tvmanager.pq;

/**
 * The picture-quality feature of TvManager.
 */
public interface PQ {
}
