/*
 * Serializable holder for one interstitial ad, filled through setters and read through getters;
 * every field starts as an empty string except path, which starts null, so readers of getPath must
 * handle null.
 */
package com.orange.apple.util;

import java.io.Serializable;

public class InterstitialAd implements Serializable{
private String id="";
private String adType="";
private String intrestialType="";
private String path=null;
private String url="";
public String getAdType() {
	return adType;
}
public String getId() {
	return id;
}
public String getIntrestialType() {
	return intrestialType;
}
public String getPath() {
	return path;
}
public String getUrl() {
	return url;
}
public void setAdType(String adType) {
	this.adType = adType;
}
public void setId(String id) {
	this.id = id;
}

public void setIntrestialType(String intrestialType) {
	this.intrestialType = intrestialType;
}

public void setPath(String path) {
	this.path = path;
}
public void setUrl(String url) {
	this.url = url;
}

}
