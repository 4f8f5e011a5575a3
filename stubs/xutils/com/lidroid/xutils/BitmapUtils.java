// Stand-in for the xUtils image loader (not served by any registry here): display() loads the URL's image into the view.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

public class BitmapUtils {

	private Context context;

	public BitmapUtils(Context context) {
		this.context = context;
	}

	public <T extends View> void display(T container, String uri) {
		try {
			byte[] data = HttpUtils.read(HttpUtils.open(uri).getInputStream());
			Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
			if (container instanceof ImageView) {
				((ImageView) container).setImageBitmap(bitmap);
			} else {
				container.setBackground(new BitmapDrawable(context.getResources(), bitmap));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
