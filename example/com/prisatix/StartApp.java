package com.prisatix;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisatix.stub.StubServer;
import com.prisatix.zniuniuduobao.cyx.MainNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as its host would: brings up the stub server, points the app at it through the
 * "serverurl" setting, launches MainNewActivity under Robolectric and prints the texts its first
 * screen shows. Run with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		System.setProperty("serverurl", StubServer.start(0));
		View root = Robolectric.setupActivity(MainNewActivity.class).getWindow().getDecorView();
		print(root.findViewById(android.R.id.content));
		StubServer.stop();
	}

	static void print(View view) {
		if (view instanceof TextView && view.isShown()) {
			TextView textView = (TextView) view;
			System.out.println(textView.length() > 0 ? textView.getText() : textView.getHint());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
