/*
 * Prints the start screen for a run without a device: the launcher activity is looked up in the
 * manifest, built through Robolectric, and its title and list rows are written to standard output.
 */
package com.nordavia.mobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, as Android's launcher does it: resolves the manifest's MAIN/LAUNCHER activity, starts
 * it with the manifest's application and prints what the start screen shows. Not a test: its name
 * keeps it out of a plain "mvn test"; the README's start command names it.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(context.getPackageName());
		// Takes the first match; with no launcher activity in the manifest, get(0) throws.
		ResolveInfo launcher = context.getPackageManager().queryIntentActivities(intent, 0).get(0);
		// The started activity gets an intent naming its own component, as a launcher's would.
		intent.setClassName(context, launcher.activityInfo.name);
		Activity activity = Robolectric.buildActivity(
				Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("Application: " + activity.getApplication().getClass().getName());
		System.out.println("Started: " + activity.getClass().getName());
		System.out.println(((TextView) activity.findViewById(R.id.textViewApp)).getText());
		ListView list = (ListView) activity.findViewById(R.id.listViewStandarts);
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Each row is built from the adapter with no recycled view, so rows that would not fit
			// on screen are printed too.
			TextView row = (TextView) adapter.getView(i, null, list).findViewById(R.id.textViewRow);
			System.out.println("  " + row.getText());
		}
	}
}
