/*
 * A plain holder for one list ad's id, texts, image path, url and three colour strings, filled
 * through setters. It passes between activities as a Parcelable. writeToParcel and the private
 * Parcel constructor move the eight strings in one fixed order, and CREATOR relies on that order
 * to rebuild an Item.
 */
package com.orange.apple.listad;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One ad of the list wall, handed to ListAdWallActivity as a parcelable.
 */
public class Item implements Parcelable {

	private String adId;
	private String title;
	private String subTitle;
	private String imagePath;
	private String url;
	private String colorCode;
	private String textTitleColor;
	private String textDescColor;

	public Item() {
	}

	/**
	 * Reads in exactly the order writeToParcel writes. Adding or reordering a field needs both
	 * changed together, or values land in the wrong fields. Null strings round-trip as null.
	 */
	private Item(Parcel in) {
		adId = in.readString();
		title = in.readString();
		subTitle = in.readString();
		imagePath = in.readString();
		url = in.readString();
		colorCode = in.readString();
		textTitleColor = in.readString();
		textDescColor = in.readString();
	}

	public String getAdId() {
		return adId;
	}

	public void setAdId(String adId) {
		this.adId = adId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubTitle() {
		return subTitle;
	}

	/**
	 * The setter is spelled setsubTitle; it sets the value getSubTitle returns.
	 */
	public void setsubTitle(String subTitle) {
		this.subTitle = subTitle;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getColorCode() {
		return colorCode;
	}

	public void setColorCode(String colorCode) {
		this.colorCode = colorCode;
	}

	public String getTextTitleColor() {
		return textTitleColor;
	}

	public void setTextTitleColor(String textTitleColor) {
		this.textTitleColor = textTitleColor;
	}

	public String getTextDescColor() {
		return textDescColor;
	}

	public void setTextDescColor(String textDescColor) {
		this.textDescColor = textDescColor;
	}

	@Override
	public int describeContents() {
		// 0 because the parcel carries only strings and no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(adId);
		dest.writeString(title);
		dest.writeString(subTitle);
		dest.writeString(imagePath);
		dest.writeString(url);
		dest.writeString(colorCode);
		dest.writeString(textTitleColor);
		dest.writeString(textDescColor);
	}

	/**
	 * Android finds this creator by its exact public static name CREATOR when unparcelling, as
	 * getParcelableArrayListExtra("adslist") does in ListAdWallActivity.
	 */
	public static final Parcelable.Creator<Item> CREATOR = new Parcelable.Creator<Item>() {
		@Override
		public Item createFromParcel(Parcel in) {
			return new Item(in);
		}

		@Override
		public Item[] newArray(int size) {
			return new Item[size];
		}
	};
}
