/*
 * Hosts an ImageGridFragment as the whole content view, adding it under the tag
 * "ImageGridActivity" only when no fragment with that tag exists yet.
 */
package com.briviza.mobile.weiquan.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

public class ImageGridActivity extends FragmentActivity {

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// After recreation the fragment manager restores the tagged fragment, so this check keeps
		// a second copy from being added on top.
		if (getSupportFragmentManager().findFragmentByTag("ImageGridActivity") == null) {
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.add(android.R.id.content, new ImageGridFragment(), "ImageGridActivity");
			transaction.commit();
		}
	}
}
