/*
 * Describes a video format by its horizontal and vertical size, frame rate and scan type. All four
 * are set at once by the only constructor and can be changed later through setters.
 */
package com.ralsadex.tosapi.model;

public class VideoResolution {

	public int hResolution;
	public int vResolution;
	public int frameRate;
	public int scanType;

	public VideoResolution(int hResolution, int vResolution, int frameRate,
			int scanType) {
		this.hResolution = hResolution;
		this.vResolution = vResolution;
		this.frameRate = frameRate;
		this.scanType = scanType;
	}

	public int getFrameRate() {
		return this.frameRate;
	}

	public int getHResolution() {
		return this.hResolution;
	}

	public int getScanType() {
		return this.scanType;
	}

	public int getVResolution() {
		return this.vResolution;
	}

	public void setFrameRate(int frameRate) {
		this.frameRate = frameRate;
	}

	public void setHResolution(int hResolution) {
		this.hResolution = hResolution;
	}

	public void setScanType(int scanType) {
		this.scanType = scanType;
	}

	public void setVResolution(int vResolution) {
		this.vResolution = vResolution;
	}

	/**
	 * Starts from Object's class-name-and-hash text and appends each of the four fields, for
	 * example ",hResolution=1920,vResolution=1080,frameRate=60,scanType=0".
	 */
	public String toString() {
		return super.toString() + ",hResolution=" + this.hResolution
				+ ",vResolution=" + this.vResolution + ",frameRate="
				+ this.frameRate + ",scanType=" + this.scanType;
	}
}
