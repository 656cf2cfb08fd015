/*
 * Screen for one shape that switches between a DataFragment and a SchemeFragment, lets the user
 * pick another size, and shares the properties as text. onCreate loads the shape named in the
 * launching intent into MainApplication, where both fragments read it, then shows the data
 * fragment. A size chosen in SelectProfileActivity comes back through onActivityResult. That
 * method updates the shared shape, refreshes whichever fragment is showing, and records the shape
 * in the recent-shapes database, which it keeps at five rows or fewer. onClick routes taps on the
 * header views by their id.
 */
package com.nordavia.mobile;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.nordavia.shapes.catalog.AssetShapeCatalog;
import com.nordavia.shapes.catalog.ShapeCatalog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class SelectedShapeDataActivity extends FragmentActivity implements
		View.OnClickListener {

	private MainApplication app = null;
	private FragmentManager fragmentManager = null;
	/**
	 * The fragment last placed in fragment_shape. showFragment compares its class, and
	 * onActivityResult refreshes it.
	 */
	private Fragment currentFragment = null;
	private TextView sizeText = null;
	/**
	 * Indicator views; only the one matching the shown fragment is visible.
	 */
	private View dataDot = null, schemeDot = null;
	
	/**
	 * Replaces the fragment only when the requested class differs from the shown one, so tapping
	 * the active tab does not rebuild it. frag is used only for this comparison; isData decides
	 * what is created.
	 */
	private void showFragment(Class frag, boolean isData) {
		if (currentFragment == null || !currentFragment.getClass().equals(frag)) {
			replaceFragment(isData);
		}
	}
	
	/**
	 * Always builds a new fragment instance, which reads its rows from the application's shape in
	 * its own onCreateView.
	 */
	private void replaceFragment(boolean isData) {
		if (isData) {
			currentFragment = new DataFragment();
		} else {
			currentFragment = new SchemeFragment();
		}
	 
		if (dataDot!=null) dataDot.setVisibility(isData ? View.VISIBLE : View.GONE);
		if (schemeDot!=null) schemeDot.setVisibility(isData ? View.GONE : View.VISIBLE);
		
	       fragmentManager
	           .beginTransaction()
	           .replace(R.id.fragment_shape, currentFragment)
	           .commit();
	    }
	
	
	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    switch(requestCode) {
	    	// The request code that the textShapeSize handler uses when it starts
	    	// SelectProfileActivity.
	    	case 9987: {
	    		// With no result intent everything is skipped; resultCode itself is not examined.
	    		if (data != null) {
	    			ShapeCatalog shape = app.getShapeSet();
		    		// If the extra is missing, the default of 0 selects the first size.
		    		int size = data.getIntExtra("ProfileSize", 0);
		    		// The label and fragments change only when the size really differs, but the
		    		// database step below runs either way.
		    		if (shape.getIndex() != size) {
		    			shape.setIndex(size);
		    			if (sizeText != null) sizeText.setText(shape.getSizeLabel());
		    			if (currentFragment instanceof DataFragment){
		    				((DataFragment)currentFragment).refresh();
		    			} else if (currentFragment instanceof SchemeFragment){
		    				((SchemeFragment)currentFragment).refresh();
		    			}
		    		}
		    		// commit parameters to Shape Database
		    		ShapeDatabase shapeDb = new ShapeDatabase(this);
		    		SQLiteDatabase sqlDB = shapeDb.getWritableDatabase();
		    		// A shape already stored under the same title and size only has its date moved
		    		// to now, which makes it the newest entry.
		    		if ((ShapeDatabase.containsShape(sqlDB, shape))) {
		    			ShapeDatabase.updateShapeDate(sqlDB, shape, System.currentTimeMillis());
		    		} else {
		    			// add new - check limit
		    			while (ShapeDatabase.countShapes(sqlDB) >= 5) {
		    				MainApplication.logDebug("Delete last shape from DB...");
		    				ShapeDatabase.deleteOldestShape(shapeDb.getWritableDatabase());
		    			}
		    			// and insert new
		    			ShapeDatabase.insertShape(sqlDB, shape.getTitle(), shape.getIndex(), 
		    					System.currentTimeMillis(), shape.getSizeLabel(), app.getResourcesDir());
		    		}
		    		// Closing the helper also closes the database it opened above.
		    		shapeDb.close();
	    		}
	    	}
	    	break;
	    	default:
	    		super.onActivityResult(requestCode, resultCode, data);
	    		break;
	    }
	}	
	
	@Override public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.logo:
			MainApplication.openMainActivity(SelectedShapeDataActivity.this);
			break;
		case R.id.textViewApp:
			MainApplication.openAboutActivity(SelectedShapeDataActivity.this);
			break;
		case R.id.textShapeSize:
			// Choosing a size needs a loaded shape; without one the tap is only logged.
			if (this.app.getShapeSet()==null) {
				MainApplication.logWarning("Shape is not initialized !!!");
			} else {
				Intent siz_intent = new Intent().setClass(
						SelectedShapeDataActivity.this, SelectProfileActivity.class);
				startActivityForResult(siz_intent, 9987);
			}
			break;
		case R.id.textData:
			showFragment(DataFragment.class, true);
			break;
		case R.id.textSheme:
			showFragment(SchemeFragment.class, false);
			break;
		case R.id.shapeShare:
			ShapeCatalog shape = this.app.getShapeSet();
			if (shape == null) {
				MainApplication.logWarning("Shape is not initialized !!!");
				break;
			}
			// Uses the same index range and unit rules as DataFragment and DataRowAdapter. Here
			// the loop index serves directly as the unit index, and the raw double is appended
			// rather than a formatted number.
			boolean extended = shape instanceof AssetShapeCatalog;
			int itemCount = extended? 18: 12;
			StringBuilder sb = new StringBuilder("Section properties of ");
			sb.append(shape.getTitle()).append('[').append(shape.getSizeLabel()).append("]:\n");
			double value = 0.0;
			// For non-extended shapes units stays null, so their values go out without a unit.
			String units = null;
			for (int ii=0; ii<itemCount; ii++) {
				value = shape.getValue(ii);
				if (value==0.0) continue;
				if (this.app.getUnitSystem() == 0) {
					if (extended) {
						value *= ShapeCatalog.metricScales[ii];
						units = ShapeCatalog.metricUnits[ii];
					}
				} else if (this.app.getUnitSystem() == 2) {
					if (extended) {
						value *= ShapeCatalog.imperialScales[ii];
						units = ShapeCatalog.imperialUnits[ii];
					}
				} else {
					if (extended) {
						units = ShapeCatalog.centimeterUnits[ii];
					}
				}
				// Each line reads as name, " = ", value, then an optional space and unit. For
				// example, a value of 12.5 with no unit gives "A = 12.5" for a property named A.
				sb.append(shape.getShapeName(ii)).append(" = ").append(value);
				if (units != null) sb.append(' ').append(units);
				sb.append('\n');
			}
			sb.append("\nBest Regards\n");
			MainApplication.logDebug("Share text: "+sb.toString());

			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Share shape "+shape.getTitle()+"["+shape.getSizeLabel()+"]");
			sharingIntent.putExtra(Intent.EXTRA_TEXT, sb.toString());
			// The chooser lets the user pick the receiving app each time.
			startActivity(Intent.createChooser(sharingIntent, "Share via"));
			break;
		default: break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.data_activity);
		
		AdView adView = (AdView)this.findViewById(R.id.adView);
	    // The ad request is sent as soon as the layout is set; it expects adView to exist in
	    // data_activity.
	    adView.loadAd(new AdRequest.Builder().build());

		MainApplication.setClickListener(this, R.id.textViewApp, this);
		MainApplication.setClickListener(this, R.id.logo, this);
		MainApplication.setClickListener(this, R.id.shapeShare, this);
		MainApplication.setClickListener(this, R.id.textData, this);
		MainApplication.setClickListener(this, R.id.textShapeSize, this);
		MainApplication.setClickListener(this, R.id.textSheme, this);
	    	    
	    fragmentManager = getSupportFragmentManager();
		MainApplication.logDebug("onCreate() SelectedShapeDataActivity...");
		this.app = (MainApplication) getApplication();
		TextView title = (TextView) this.findViewById(R.id.textShapeName);
		sizeText = (TextView) this.findViewById(R.id.textShapeSize);
		dataDot = this.findViewById(R.id.dotData);
		schemeDot = this.findViewById(R.id.dotScheme);
		
		// Data fragment is shown by default
		Bundle bundle = getIntent().getExtras();
		// Without extras, no shape is set and no fragment is placed.
		if (bundle != null) {
			// The value is -1 when ShapeId is absent, as from EuropeanItemListener, which sends
			// only the name.
			int idx = bundle.getInt("ShapeId", -1);
			String name = bundle.getString("ShapeName");
			ShapeCatalog shape = null;
			if (name!=null && !"".equals(name)) {
				shape = this.app.loadShape(name, idx);
			}
			// The shape is stored even when it is null, so a missing name clears any shape left in
			// the application from an earlier screen.
			this.app.setShapeSet(shape);
			if (shape!=null) {
				sizeText.setText(shape.getSizeLabel());
				title.setText(shape.getTitle());
			}
			// Only layouts that contain the fragment_shape container receive the initial data
			// fragment.
			if (findViewById(R.id.fragment_shape) != null) {
				replaceFragment(true);
			} 
		}
		
	}

}
