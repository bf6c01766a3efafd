/*
 * Builds a ListView in code over the Item list read from the "adslist" extra. ItemAdapter makes
 * each row from an image loaded by Universal Image Loader and two text lines coloured from the
 * item's colour strings. The loader is initialised in onCreate before the adapter is attached,
 * because rows ask it for images as they are built. A tap opens the item's url with ACTION_VIEW
 * and starts ClickAsync with its ad id.
 */
package com.orange.apple.listad;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.orange.apple.ClickAsync;

import java.util.ArrayList;

/**
 * Shows the list ads handed over by ListAdWall; a tap opens the ad's url and reports the click.
 * The views are built in code, as the SDK carries no resources.
 */
public class ListAdWallActivity extends Activity {

	private ArrayList<Item> items;
	private DisplayImageOptions options;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		items = getIntent().getParcelableArrayListExtra("adslist");
		// Both the adapter and the click listener read items, so without the extra the activity
		// closes before building anything.
		if (items == null) {
			finish();
			return;
		}
		// The loader is one instance per process. AdSdkTest destroys it after each test so the
		// next run can initialise it again.
		ImageLoader.getInstance().init(
				new ImageLoaderConfiguration.Builder(getApplicationContext()).build());
		// Images are cached on disk so rows rebuilt while scrolling don't download again.
		options = new DisplayImageOptions.Builder().cacheOnDisc(true).build();

		ListView list = new ListView(this);
		list.setAdapter(new ItemAdapter());
		list.setOnItemClickListener(onItemClick);
		setContentView(list);
	}

	OnItemClickListener onItemClick = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Positions index items directly, since the list has no header rows.
			Item item = items.get(position);
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getUrl())));
			new ClickAsync(ListAdWallActivity.this, item.getAdId()).execute();
		}
	};

	/**
	 * Any exception from Color.parseColor, for a malformed or missing colour, gives the fallback.
	 * AdSdkTest's "nonsense" background therefore becomes Color.GRAY.
	 */
	private static int parseColor(String color, int fallback) {
		try {
			return Color.parseColor(color);
		} catch (Exception e) {
			return fallback;
		}
	}

	private class ItemAdapter extends ArrayAdapter<Item> {

		ItemAdapter() {
			// The resource id is 0 because getView is overridden and never inflates a layout.
			super(ListAdWallActivity.this, 0, items);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Item item = getItem(position);
			// 8 dp in pixels. At density 2.0 the padding is 16 px and the image 96 px square.
			int padding = (int) (8 * getResources().getDisplayMetrics().density);

			// convertView is ignored, so every call builds a new row.
			LinearLayout row = new LinearLayout(getContext());
			row.setOrientation(LinearLayout.HORIZONTAL);
			row.setPadding(padding, padding, padding, padding);
			// Rows without a valid background colour are gray; titles and descriptions without one
			// are white.
			row.setBackgroundColor(parseColor(item.getColorCode(), Color.GRAY));

			ImageView image = new ImageView(getContext());
			row.addView(image, new LinearLayout.LayoutParams(padding * 6, padding * 6));
			ImageLoader.getInstance().displayImage(item.getImagePath(), image, options);

			LinearLayout texts = new LinearLayout(getContext());
			texts.setOrientation(LinearLayout.VERTICAL);
			texts.setPadding(padding, 0, 0, 0);
			TextView title = new TextView(getContext());
			title.setTextSize(16f);
			title.setText(item.getTitle());
			title.setTextColor(parseColor(item.getTextTitleColor(), Color.WHITE));
			TextView subTitle = new TextView(getContext());
			subTitle.setTextSize(12f);
			subTitle.setText(item.getSubTitle());
			subTitle.setTextColor(parseColor(item.getTextDescColor(), Color.WHITE));
			texts.addView(title);
			texts.addView(subTitle);
			row.addView(texts);
			return row;
		}
	}
}
