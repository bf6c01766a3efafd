/*
 * Builds the interstitial ad layout in code: a full-size image view and a full-size web view
 * stacked in a RelativeLayout, with a close button pinned to the top-right corner. The fields are
 * package-visible so the activity can hide whichever content view it does not use and attach its
 * listeners.
 */
package com.orange.apple;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class InterstitialAdView extends LinearLayout{

	Button btnCross;
	WebView webView;
	ImageView imgView;
	public InterstitialAdView(Context context) {
		super(context);
		init();
	}
	private void init()
	{
		
		RelativeLayout layout=new RelativeLayout(getContext());
		
		btnCross=new Button(getContext());
		// The close button keeps its natural size and sits against the parent's right edge.
		RelativeLayout.LayoutParams param=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		btnCross.setLayoutParams(param);
		btnCross.setBackgroundResource(android.R.drawable.ic_delete);
		
		layout.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 
				LayoutParams.MATCH_PARENT));
		
		webView=new WebView(getContext());
		// param2 is shared by the web view and the image view, so both fill the layout.
		RelativeLayout.LayoutParams param2=new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		webView.setLayoutParams(param2);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_INSET);
		webView.setScrollbarFadingEnabled(false);
		
		imgView=new ImageView(getContext());
		imgView.setScaleType(ScaleType.FIT_XY);
		imgView.setLayoutParams(param2);
		
		// The order of addView sets the stacking. The image is at the bottom, the web view sits
		// over it, and the close button is added last so it stays on top and can be tapped.
		layout.addView(imgView);
		layout.addView(webView);
		layout.addView(btnCross);

		addView(layout);
	}

}
