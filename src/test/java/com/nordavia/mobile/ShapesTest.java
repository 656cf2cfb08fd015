/*
 * Robolectric tests that drive the app's screens through their views and read back what they show
 * or start. Taps go through performClick or performItemClick, and the main looper is idled so
 * posted work and layout finish. The intent a tap started is taken from the shadow activity
 * instead of being launched, so a test opens the next screen itself with open(). The unit system,
 * the loaded family and the recent list live outside the activities and carry from one screen to
 * the next within a test.
 */
package com.nordavia.mobile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nordavia.shapes.catalog.AssetShapeCatalog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ShapesTest {

	/**
	 * Robolectric builds the manifest's application for each test; the cast fails if that class is
	 * not MainApplication.
	 */
	private final MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();

	private static <T extends Activity> T open(Class<T> type, Intent intent) {
		// setup() takes the activity through create, start, resume and visible, so its views and
		// list adapters exist; a null intent is allowed, as the start and recent screens need
		// none.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** Row i of a list, as the screen shows it once drawn. */
	private static View row(View parent, int listId, int i) {
		// Idling runs the queued layout so the ListView has child views; getChildAt counts views
		// on screen, so i matches the adapter position only while the list is not scrolled.
		shadowOf(Looper.getMainLooper()).idle();
		return ((ListView) parent.findViewById(listId)).getChildAt(i);
	}

	private static int icon(View row, int id) {
		// getCreatedFromResId gives the resource id the drawable was loaded from, which the tests
		// compare with R.drawable ids.
		return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/** Taps row i and returns the intent that the tap started, if any. */
	private static Intent tap(Activity activity, View parent, int listId, int i) {
		((ListView) parent.findViewById(listId)).performItemClick(row(parent, listId, i), i, i);
		shadowOf(Looper.getMainLooper()).idle();
		// Pops the oldest started intent not yet read, or null when the tap started nothing, which
		// the share test relies on.
		return shadowOf(activity).getNextStartedActivity();
	}

	private SelectedShapeDataActivity openShape(String family, String name) {
		// The screen's intent carries only the name, which is looked up in the family loaded here,
		// so the family must be loaded first.
		app.loadResources(family);
		return open(SelectedShapeDataActivity.class,
				new Intent(app, SelectedShapeDataActivity.class).putExtra("ShapeName", name));
	}

	private static View tab(SelectedShapeDataActivity activity) {
		// The view of whichever fragment holds the shape container now: the data list at first,
		// the scheme after its tab is tapped.
		return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_shape).getView();
	}

	/** Returns the size at position i from the picker, as the size label's tap asks for it. */
	private static void pick(SelectedShapeDataActivity activity, int i) {
		activity.findViewById(R.id.textShapeSize).performClick();
		// The picker screen is never run; its request is taken and a result with size position i
		// is handed straight back through the shape screen's onActivityResult.
		ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("ProfileSize", i));
	}

	private static String[] recentRows() {
		// A new recent screen on each call, so the rows show the list as it is now rather than as
		// it was when an earlier screen was built.
		RecentShapeActivity recent = open(RecentShapeActivity.class, null);
		ListView list = (ListView) recent.findViewById(R.id.listViewRecentShapes);
		String[] rows = new String[list.getAdapter().getCount()];
		for (int i = 0; i < rows.length; i++) {
			rows[i] = text(row(recent.getWindow().getDecorView(), R.id.listViewRecentShapes, i), R.id.textViewRow);
		}
		return rows;
	}

	@Test
	public void startScreenListsFamiliesAndOpensEachWithItsUnits() {
		StandartMainActivity main = open(StandartMainActivity.class, null);
		View screen = main.getWindow().getDecorView();
		// Row 0 is the recent entry ahead of the families, and tapping it opens the recent list
		// rather than a family.
		assertEquals("Recent", text(row(screen, R.id.listViewStandarts, 0), R.id.textViewRow));
		assertEquals("Russia", text(row(screen, R.id.listViewStandarts, 2), R.id.textViewRow));
		assertEquals(R.drawable.flag_us, icon(row(screen, R.id.listViewStandarts, 3), R.id.imageViewRow));
		assertEquals(RecentShapeActivity.class.getName(),
				tap(main, screen, R.id.listViewStandarts, 0).getComponent().getClassName());
		Intent usa = tap(main, screen, R.id.listViewStandarts, 3);
		assertEquals(EuropeanActivity.class.getName(), usa.getComponent().getClassName());
		assertEquals("US", usa.getStringExtra("ResourcesFileToLoad"));
		// Tapping a family also sets the application's unit system before its list opens: 2 after
		// the US row, then 1 after the Russia row, so the last tap wins.
		assertEquals(2, app.getUnitSystem());
		assertEquals("RU", tap(main, screen, R.id.listViewStandarts, 2).getStringExtra("ResourcesFileToLoad"));
		assertEquals(1, app.getUnitSystem());
	}

	@Test
	public void titleOpensAboutAndOkClosesIt() {
		StandartMainActivity main = open(StandartMainActivity.class, null);
		main.findViewById(R.id.textViewApp).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());
		AboutActivity about = open(AboutActivity.class, intent);
		assertTrue(text(about.getWindow().getDecorView(), R.id.textViewAbout).startsWith("Shapes v2.1\n"));
		about.findViewById(R.id.buttonOK).performClick();
		assertTrue(about.isFinishing());
	}

	@Test
	public void logoReturnsToStartScreenOrClosesRecentList() {
		SelectedShapeDataActivity shape = openShape("EU", "IPE");
		shape.findViewById(R.id.logo).performClick();
		Intent intent = shadowOf(shape).getNextStartedActivity();
		assertEquals(StandartMainActivity.class.getName(), intent.getComponent().getClassName());
		// The flags must equal CLEAR_TOP exactly, so adding any other flag to this intent fails
		// here.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags());
		RecentShapeActivity recent = open(RecentShapeActivity.class, null);
		recent.findViewById(R.id.logo).performClick();
		assertTrue(recent.isFinishing());
	}

	@Test
	public void familyListIsSortedWithIconsAndOpensTheTappedShape() {
		EuropeanActivity list = open(EuropeanActivity.class,
				new Intent(app, EuropeanActivity.class).putExtra("ResourcesFileToLoad", "EU"));
		View screen = list.getWindow().getDecorView();
		assertEquals(2, ((ListView) list.findViewById(R.id.listViewShapes)).getAdapter().getCount());
		// HEA comes before IPE, so the rows are in sorted name order, each with its own icon.
		assertEquals("HEA", text(row(screen, R.id.listViewShapes, 0), R.id.textViewRow));
		assertEquals(R.drawable.icon_h, icon(row(screen, R.id.listViewShapes, 0), R.id.imageViewRow));
		assertEquals(R.drawable.icon_i, icon(row(screen, R.id.listViewShapes, 1), R.id.imageViewRow));
		Intent intent = tap(list, screen, R.id.listViewShapes, 1);
		assertEquals(SelectedShapeDataActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("IPE", intent.getStringExtra("ShapeName"));
	}

	@Test
	public void shapeScreenShowsTitleThirdSizeAndDataTab() {
		SelectedShapeDataActivity activity = openShape("RU", "Channel GOST 8240");
		assertEquals("Channel GOST 8240", text(activity.getWindow().getDecorView(), R.id.textShapeName));
		// With no size in the intent the screen opens at the third size row, here 8U.
		assertEquals("8U", text(activity.getWindow().getDecorView(), R.id.textShapeSize));
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_shape) instanceof DataFragment);
	}

	@Test
	public void dataRowTapCyclesUnits() {
		SelectedShapeDataActivity activity = openShape("EU", "IPE");
		View data = tab(activity);
		// 13 properties named in the file; the hidden "-" columns are left out.
		assertEquals(13, ((ListView) data.findViewById(R.id.listViewData)).getAdapter().getCount());
		View area = row(data, R.id.listViewData, 0);
		assertEquals("A", text(area, R.id.textLabel));
		assertEquals("16.43", text(area, R.id.textValue));
		assertEquals("cm2", text(area, R.id.textDimensions));
		// Tapping any row, here row 5, changes the unit of every row: area goes cm2, in2, mm2,
		// e.g. 16.43 times 0.15500031 shows as 2.547 in2, and 16.43 times 100 as 1643 mm2.
		tap(activity, data, R.id.listViewData, 5);
		assertEquals("2.547", text(row(data, R.id.listViewData, 0), R.id.textValue));
		assertEquals("in2", text(row(data, R.id.listViewData, 0), R.id.textDimensions));
		tap(activity, data, R.id.listViewData, 0);
		assertEquals("1643", text(row(data, R.id.listViewData, 0), R.id.textValue));
		assertEquals("mm2", text(row(data, R.id.listViewData, 0), R.id.textDimensions));
	}

	@Test
	public void schemeTabShowsPictureAndDimensionsInEachUnit() {
		SelectedShapeDataActivity activity = openShape("EU", "IPE");
		activity.findViewById(R.id.textSheme).performClick();
		// Idling lets the fragment change made by the tab tap take effect before tab() reads the
		// container.
		shadowOf(Looper.getMainLooper()).idle();
		View scheme = tab(activity);
		assertEquals(R.drawable.scheme_i, icon(scheme, R.id.schemeImage));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.dotScheme).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.dotData).getVisibility());
		assertEquals("h", text(row(scheme, R.id.listViewData, 0), R.id.textLabel));
		assertEquals("14 cm", text(row(scheme, R.id.listViewData, 0), R.id.textValue));
		// Each tap steps the length unit: 14 cm divided by 2.54 shows as 5.512 in, then 140 mm, as
		// on the data tab.
		tap(activity, scheme, R.id.listViewData, 0);
		assertEquals("5.512 in", text(row(scheme, R.id.listViewData, 0), R.id.textValue));
		tap(activity, scheme, R.id.listViewData, 0);
		assertEquals("140 mm", text(row(scheme, R.id.listViewData, 0), R.id.textValue));
		activity.findViewById(R.id.textData).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_shape) instanceof DataFragment);
	}

	@Test
	public void pickedSizeUpdatesScreenAndRecentList() {
		SelectedShapeDataActivity activity = openShape("EU", "IPE");
		activity.findViewById(R.id.textShapeSize).performClick();
		ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		SelectProfileActivity picker = open(SelectProfileActivity.class, request.intent);
		View sizes = picker.getWindow().getDecorView();
		// IPE has six sizes, position 4 being 180; the shape had opened at its third, 140.
		assertEquals(6, ((ListView) picker.findViewById(R.id.listViewSizes)).getAdapter().getCount());
		assertEquals("180", text(row(sizes, R.id.listViewSizes, 4), R.id.textViewRow));
		tap(picker, sizes, R.id.listViewSizes, 4);
		assertTrue(picker.isFinishing());
		// The picker's own result code and intent are passed back, so this also checks what the
		// picker sets on a tap.
		shadowOf(activity).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		assertEquals("180", text(activity.getWindow().getDecorView(), R.id.textShapeSize));
		// The data rows follow the new size at once: area 23.95 cm2 for IPE 180.
		assertEquals("23.95", text(row(tab(activity), R.id.listViewData, 0), R.id.textValue));
		// Only the picked size is recorded; opening the screen at 140 added no recent row.
		assertArrayEquals(new String[] {"IPE 180"}, recentRows());
	}

	@Test
	public void recentShapeReopensAtItsSize() {
		pick(openShape("US", "C"), 0);
		// Loading another family first shows that the recent row reopens its shape whatever family
		// is loaded.
		app.loadResources("EU");
		RecentShapeActivity recent = open(RecentShapeActivity.class, null);
		Intent intent = tap(recent, recent.getWindow().getDecorView(), R.id.listViewRecentShapes, 0);
		assertEquals(SelectedShapeDataActivity.class.getName(), intent.getComponent().getClassName());
		SelectedShapeDataActivity shape = open(SelectedShapeDataActivity.class, intent);
		assertEquals("C", text(shape.getWindow().getDecorView(), R.id.textShapeName));
		// Reopened at size position 0, the one picked, not at the default third size.
		assertEquals("6x8.2", text(shape.getWindow().getDecorView(), R.id.textShapeSize));
	}

	@Test
	public void shareSendsPropertiesInCurrentUnits() {
		SelectedShapeDataActivity activity = openShape("EU", "IPE");
		// The unit system is changed after the screen opened, so share must read it at the tap.
		app.setUnitSystem(2);
		activity.findViewById(R.id.shapeShare).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", send.getType());
		String text = send.getStringExtra(Intent.EXTRA_TEXT);
		// Values in the text are the cm-based numbers times each factor as plain Java doubles, not
		// formatNumber output; area is 16.43 times 0.15500031 for in2.
		assertTrue(text, text.startsWith("Section properties of IPE[140]:\nA = " + 16.43 * 0.15500031 + " in2\n"));
		assertTrue(text, text.contains("\nAL = " + 0.551 * 3.2808399 + " ft2/ft\n"));
		assertTrue(text, text.contains("\nWpl.z = " + 19.25 * 0.06102374 + " in3\n"));
		// With an empty shape name there is no shape, and share starts nothing even from the
		// scheme tab.
		SelectedShapeDataActivity none = openShape("EU", "");
		none.findViewById(R.id.textSheme).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		none.findViewById(R.id.shapeShare).performClick();
		assertNull(shadowOf(none).getNextStartedActivity());
	}

	@Test
	public void catalogSkipsShortRowsReadsBadCellsAsZeroAndClampsTheIndex() {
		AssetShapeCatalog shape = new AssetShapeCatalog(app, "test/rows.csv");
		assertArrayEquals(new String[] {"r1", "r2"}, shape.getSizeLabels());
		assertEquals("Test", shape.getTitle());
		assertEquals(R.drawable.scheme_h, shape.getDrawableId());
		// The third row is wanted at the start; with two rows the last is taken.
		assertEquals("r2", shape.getSizeLabel());
		shape.setIndex(0);
		// Delta 0.0 needs exact values: cell 0 of row r1 reads 1.5 and an unreadable cell reads
		// 0.0.
		assertEquals(1.5, shape.getValue(0), 0.0);
		assertEquals(0.0, shape.getValue(1), 0.0);
		// An index past the end is clamped to the last row, 1.
		shape.setIndex(7);
		assertEquals(1, shape.getIndex());
		try {
			new AssetShapeCatalog(app, "test/missing.csv");
			fail("a missing asset gives no catalog");
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void resourcesLeaveOutEntriesWhoseAssetIsMissing() {
		app.loadResources("test");
		// -1 is passed as the size index; an entry whose asset file is missing is left out, so
		// Gone gives null.
		assertNull(app.loadShape("Gone", -1));
		assertEquals("r1", app.loadShape("Test", 0).getSizeLabel());
		assertEquals("Test", app.loadShape("Plain", -1).getTitle());
		assertEquals("Test", app.loadShape("Three", -1).getTitle());
		assertEquals("test", app.getResourcesDir());
		// Loading a family that does not exist clears the iterator and drops the shapes loaded
		// before, rather than keeping them.
		app.loadResources("nowhere");
		assertNull(app.getResourceIterator());
		assertNull(app.loadShape("Test", -1));
	}

	@Test
	public void formatNumberSwitchesToEngineeringFormOutsideItsRange() {
		assertEquals("12.346", MainApplication.formatNumber(12.34567));
		// Values are rounded to three decimals, and 99999 stays plain with none; 123456 turns to a
		// mantissa with an exponent in steps of three, small values such as 0.0005 give 500E-6,
		// and zero gives 0E0.
		assertEquals("99999", MainApplication.formatNumber(99999));
		assertEquals("123.456E3", MainApplication.formatNumber(123456));
		assertEquals("500E-6", MainApplication.formatNumber(0.0005));
		assertEquals("0E0", MainApplication.formatNumber(0));
	}

	@Test
	public void recentListKeepsFiveNewestAndMovesARepeatToTheTop() throws InterruptedException {
		SelectedShapeDataActivity activity = openShape("EU", "IPE");
		for (int size = 0; size < 6; size++) {
			pick(activity, size);
			// Rows are dated in milliseconds; a tie would drop both oldest rows at once.
			Thread.sleep(5);
		}
		// Six picks of positions 0 to 5 keep the five newest, newest first, so position 0's row is
		// gone.
		assertArrayEquals(new String[] {"IPE 200", "IPE 180", "IPE 160", "IPE 140", "IPE 120"}, recentRows());
		pick(activity, 2);
		// Picking 140 again moves its row to the top instead of adding a second one; the list
		// stays at five.
		assertArrayEquals(new String[] {"IPE 140", "IPE 200", "IPE 180", "IPE 160", "IPE 120"}, recentRows());
	}
}
