/*
 * Static helpers for an Android client: AES encryption and decryption of text carried as Base64,
 * connectivity and tablet checks, and building an encrypted request that describes the device.
 * getEncyptedRequest creates an instance around a Context. getJson then gathers the package name,
 * a stored or freshly hashed device id, VERSION and build info. getEncryptedText turns that JSON
 * into Base64 ciphertext. getDeviceId caches the hashed id in the "masterpass" shared preferences,
 * so later calls reuse it instead of hashing again. DEBUG controls whether plaintext and
 * ciphertext are logged.
 */
package com.orange.apple.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtils {
	private Context mContext;
	/**
	 * When true, the cipher helpers and getEncyptedRequest log both plaintext and ciphertext with
	 * Log.
	 */
	public static boolean DEBUG = false;
	/**
	 * Sent as the "version" field of every JSON built by getJson.
	 */
	public static final int VERSION = 2;
	public static final String BANNER_AD_URL ="fQlWhIN/OeEsCuplWpAMXgbtr7Y+hhU7uq8QIC9JP8o=";
	public static final String AD_TRACK_CONV_URL ="fQlWhIN/OeEsCuplWpAMXr8bZtE6Ov5B4tTw8d/2CX8=";
	public static final String LIST_AD_URL ="fQlWhIN/OeEsCuplWpAMXkRHrEYfgQosX3VECx5XkdUNxnC3oisx8UhqRajLORWg";
	public static final String INTESTIAL_AD_URL ="fQlWhIN/OeEsCuplWpAMXkkU0mLvUmGr60fdkKananGf2xac8yu4h8bQIvvi5Y/V";
	public static final String AD_CLICK_URL ="fQlWhIN/OeEsCuplWpAMXlw9a6fD4a3G4QbTReYR19UbX7IZzmYS/RKYBYKfD82e"; 

	/**
	 * Package-private; the static helpers create short-lived instances so getJson and
	 * getHashedDeviceId can reach the Context.
	 */
	CommonUtils(Context context) {
		mContext = context;
	}

	/**
	 * Turns each byte into two lowercase hex digits, high nibble first, so the output is twice the
	 * input length; e.g. byte 0x3A becomes "3a". Masking with 0xF0 before the unsigned shift keeps
	 * negative bytes from sign-extending.
	 */
	private String asHex(byte buf[]) {

		char[] arr = "0123456789abcdef".toCharArray();

		char[] out = new char[buf.length * 2];

		for (int x = 0; x < buf.length; x++) {

			out[x * 2] = arr[(buf[x] & 0xF0) >>> 4];

			out[x * 2 + 1] = arr[buf[x] & 0xF];

		}

		return new String(out);

	}

	/**
	 * True only when an active network exists and reports both available and connected; the
	 * network info is queried afresh for each test.
	 */
	public static boolean checkInternetConnection(Context mContext) {
		ConnectivityManager cm = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		// test for connection
		if (cm.getActiveNetworkInfo() != null
				&& cm.getActiveNetworkInfo().isAvailable()
				&& cm.getActiveNetworkInfo().isConnected()) {
			return true;
		} else {

			return false;
		}
	}
	
	/**
	 * Reverses getEncryptedText: it Base64-decodes the input, then decrypts with
	 * AES/ECB/PKCS5Padding under the same 16-byte key. Any failure, including null or bad input,
	 * is caught and yields an empty string, so callers never receive null.
	 */
	public static String getDecryptedJson(String base64Text) {
		
		String base64MaxDecryptedString;
		String key = "keyisencrypted";
		try {

			// key bytes are zero-padded / truncated to 16 bytes for AES-128
			byte[] keyBytes = new byte[16];

			byte[] b = key.getBytes();

			System.arraycopy(b, 0, keyBytes, 0, Math.min(b.length,

			keyBytes.length));

			// Decrypt the text

			byte decodestr[] = Base64.decode(base64Text, Base64.DEFAULT);

			SecretKeySpec skeySpecDecrypt = new SecretKeySpec(keyBytes, "AES");

			Cipher cipherdecrypt = Cipher.getInstance("AES/ECB/PKCS5Padding");

			cipherdecrypt.init(Cipher.DECRYPT_MODE, skeySpecDecrypt);

			// doFinal throws when the padding does not check out, which is caught below.
			byte decrypted[] = cipherdecrypt.doFinal(decodestr);

			// Uses the platform default charset, as key.getBytes and text.getBytes do in
			// getEncryptedText.
			base64MaxDecryptedString = new String(decrypted);

		} catch (Exception e) {

			e.printStackTrace();
			base64MaxDecryptedString = "";

		}
		if (DEBUG) {
			if (base64MaxDecryptedString != null && base64Text != null) {
				Log.e("Cipher to plain Encrypted Res", base64Text + " ss");
				Log.e("Cipher to plain Decrypted Text", base64MaxDecryptedString);

			}

		}

		return base64MaxDecryptedString;

	}

	/**
	 * Reads the cached id stored under "imei". The default "0", or any value shorter than 8
	 * characters, counts as missing, so a new MD5 hex id of 32 characters is computed and
	 * committed synchronously.
	 */
	public static String getDeviceId(Context mContext) {
		CommonUtils cm = new CommonUtils(mContext);
		String deviceid = (mContext.getSharedPreferences("masterpass", Context.MODE_PRIVATE)).getString("imei", "0");
		if (deviceid.equals("0")||deviceid.length()<8) {
			deviceid = cm.getHashedDeviceId();
			(mContext.getSharedPreferences("masterpass", Context.MODE_PRIVATE)).edit()
					.putString("imei",deviceid).commit();
		}
		return deviceid;
	}
	
	/**
	 * Encrypts the default-charset bytes of the input and returns them as Base64.DEFAULT text,
	 * which wraps long lines and ends with a newline. On any exception the result stays null.
	 */
	public static String getEncryptedText(String base64Text) {
		  String base64EncryptedString =null;
		String key = "keyisencrypted";
		try {

			byte[] keyBytes = new byte[16];

			byte[] b = key.getBytes();

			System.arraycopy(b, 0, keyBytes, 0, Math.min(b.length,

			keyBytes.length));
			byte[] text = base64Text.getBytes();
			SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");

			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");

			cipher.init(Cipher.ENCRYPT_MODE, keySpec);

			// PKCS5 padding rounds up to the next 16-byte block; e.g. 20 input bytes give 32
			// bytes, and exactly 16 also give 32.
			byte[] maxEncryptedBytes = cipher.doFinal(text);

			byte encoded[] = Base64.encode(maxEncryptedBytes, Base64.DEFAULT);

			base64EncryptedString = new String(encoded);

		} catch (Exception e) {
			e.printStackTrace();
		}
		if (DEBUG) {
			if (base64Text != null && base64EncryptedString != null) {
				Log.e("Plain to cipher Decrypted Text", base64Text);
				Log.e("Plain to cipher Encrypted Text", base64EncryptedString
						+ " ss");

			}

		}

		return base64EncryptedString;

	}
	

	/**
	 * Returns a one-entry form list holding the trimmed, encrypted JSON from getJson under the
	 * name "str". If encryption failed, the value is null.
	 */
	public static List<NameValuePair> getEncyptedRequest(Context context) {

		CommonUtils cmn = new CommonUtils(context);

		String encyptedValue = getEncryptedText(cmn.getJson().toString()
				.trim());

		if (DEBUG && encyptedValue != null) {

			Log.v("Encrypted Req", encyptedValue);

		}

		List<NameValuePair> reqList = new ArrayList<NameValuePair>();

		reqList.add(new BasicNameValuePair("str", encyptedValue));

		return reqList;

	}

	/**
	 * A JSONException leaves the object with whatever fields were put before it.
	 */
	private JSONObject getJson() {
		JSONObject jsonobj = new JSONObject();
		try {
			// May hash and store a new id on first use.
			String devideId = getDeviceId(mContext);

			jsonobj.put("spackage", mContext.getPackageName());
			jsonobj.put("deviceid",devideId);
			jsonobj.put("version", VERSION);
			jsonobj.put("model", Build.MODEL);
			jsonobj.put("release", Build.VERSION.RELEASE);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonobj;
	}

	/**
	 * Quick check for a valid IMEI number
	 * 
	 * @param imei
	 *            the IMEI number
	 * @return true if imei seems to have some valid form
	 */
	private boolean isValidIMEI(String imei) {

		boolean isvalid = true;

		try {

			// Null or non-numeric text throws NumberFormatException and counts as invalid; an
			// all-zero number parses to 0 and is also rejected.
			long imeiNr = Long.valueOf(imei);

			if (imeiNr == 0L)
				isvalid = false;

		} catch (NumberFormatException e) {

			isvalid = false;

		}

		return isvalid;

	}

	/**
	 * Hashes the telephony device id when isValidIMEI accepts it, and ANDROID_ID otherwise.
	 * Returns 32 hex characters, or null if MD5 is unavailable.
	 */
	private String getHashedDeviceId() {
		TelephonyManager tele = (TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		String mdnStr = tele.getDeviceId();

		// fall back to ANDROID_ID when no usable IMEI is available
		if (!isValidIMEI(mdnStr)) {

			String deviceAndroidID = Settings.Secure.getString(
					mContext.getContentResolver(),
					android.provider.Settings.Secure.ANDROID_ID);

			mdnStr = deviceAndroidID;

		}
		
		String md5String = null;
		try {

			MessageDigest digest = java.security.MessageDigest.getInstance("MD5");

			digest.update(mdnStr.getBytes(), 0, mdnStr.length());

			byte[] md5sum = digest.digest();

			md5String = asHex(md5sum);

		} catch (NoSuchAlgorithmException e) {

			e.printStackTrace();

		}

		return md5String;

	}

	/**
	 * Converts the display size from pixels to dp by dividing by density and requires both sides
	 * to reach 600 dp. Because both sides must pass, the result does not depend on rotation. For
	 * example, 1200x1920 px at density 2.0 is 600x960 dp and counts as a tablet, while 720x1280 px
	 * at 2.0 gives 360 dp wide and does not.
	 */
	public static boolean isTablet(Context context) {
		DisplayMetrics metrics = context.getApplicationContext().getResources()
				.getDisplayMetrics();
		Display display = ((WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		int widthPixels = display.getWidth();
		int heightPixels = display.getHeight();
		float widthDp = widthPixels / metrics.density;
		float heightDp = heightPixels / metrics.density;
		if (widthDp >= 600 && heightDp >= 600)
			return true;
		return false;
	}

}
