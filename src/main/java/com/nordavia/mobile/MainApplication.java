/*
 * Application-wide state and helpers shared by the activities. loadResources reads a
 * semicolon-separated list file from the assets into a map from names to ResourceEntry objects.
 * Activities read that map through getResourceIterator, then call loadShape to build an
 * AssetShapeCatalog for one entry, which setShapeSet stores for later screens such as the size
 * picker. A unit-system counter cycles through three values. Static helpers format numbers, start
 * activities, attach click listeners and log under one tag.
 */
package com.nordavia.mobile;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.nordavia.shapes.catalog.AssetShapeCatalog;
import com.nordavia.shapes.catalog.ResourceEntry;
import com.nordavia.shapes.catalog.ShapeCatalog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MainApplication extends Application
{
    /**
     * The pattern is engineering style: the exponent is a multiple of three, with one to three
     * integer digits, so 123456 formats as 123.456E3.
     */
    public static final DecimalFormat SCIENTIFIC_FORMAT;
    public static final DecimalFormat DECIMAL_FORMAT;
    private Map resourceEntries;
    private final String resourcesFileName;
    private ShapeCatalog shapeSet;
    /**
     * Starts at 1. cycleUnitSystem steps it through 0, 1, 2 and back to 0, while setUnitSystem
     * stores any value without a range check.
     */
    private int unitSystem;
    private String resourcesDir;
    
    static {
        SCIENTIFIC_FORMAT = new DecimalFormat("##0.###E0");
        DECIMAL_FORMAT = new DecimalFormat("##0.###");
    }
    
    public MainApplication() {
        this.resourcesFileName = "ResourcesList.res";
        this.shapeSet = null;
        this.unitSystem = 1;
        this.resourcesDir = null;
    }
    
    public static String formatNumber(final double value) {
        // Values from 0.001 to 99999 inclusive use plain decimals with up to three fraction
        // digits, e.g. 12.34567 gives 12.346. Anything else, including zero and all negatives,
        // uses scientific form, e.g. 250000 gives 250E3.
        return (!(value > 99999.0) && !(value < 0.001)) ? MainApplication.DECIMAL_FORMAT.format(value) : MainApplication.SCIENTIFIC_FORMAT.format(value);
    }
    
    public static void setClickListener(final Activity activity, final int viewId, final View.OnClickListener onClickListener) {
        // A missing view is ignored, so layouts that lack the logo or the title still load.
        final View view = activity.findViewById(viewId);
        if (view != null) {
            view.setOnClickListener(onClickListener);
        }
    }
    
    public static void openAboutActivity(final Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }
    
    public static void openMainActivity(final Context context) {
        final Intent intent = new Intent().setClass(context, StandartMainActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, if the main activity is already in the task, the
        // activities above it are finished instead of being left on the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
    
    public static final void logDebug(final String s) {
        Log.d("[Shapes]", s);
    }
    
    public static final void logWarning(final String s) {
        Log.w("[Shapes]", s);
    }
    
    private static boolean isBlank(final String s) {
        return s == null || s.equals("");
    }
    
    public final ShapeCatalog getShapeSet() {
        return this.shapeSet;
    }
    
    /**
     * Returns null when the key is unknown, the entry has no asset path, or there is no context.
     * An index of -1 keeps the catalog's starting row. Any other index goes through setIndex,
     * which clamps past the end and throws for a missing row. The catalog constructor itself
     * throws when the asset yields no rows.
     */
    public final ShapeCatalog loadShape(final String name, final int index) {
        String assetPath = null;
        // The null check and containsKey cover a map that was never loaded or has no such name. In
        // either case assetPath stays null and null is returned.
        if (this.resourceEntries != null && this.resourceEntries.containsKey(name)) {
            final ResourceEntry resourceEntry = (ResourceEntry)this.resourceEntries.get(name);
            if (resourceEntry != null) {
                assetPath = resourceEntry.getAssetPath();
            }
        }
        AssetShapeCatalog shapeSet;
        if (assetPath != null) {
            final Context applicationContext = this.getApplicationContext();
            if (applicationContext != null) {
                shapeSet = new AssetShapeCatalog(applicationContext, assetPath);
            }
            else {
                shapeSet = null;
            }
        }
        else {
            shapeSet = null;
        }
        if (shapeSet != null && index != -1) {
            shapeSet.setIndex(index);
        }
        return shapeSet;
    }
    
    public final void setUnitSystem(final int unitSystem) {
        this.unitSystem = unitSystem;
    }
    
    public final void setShapeSet(final ShapeCatalog shapeSet) {
        this.shapeSet = shapeSet;
    }
    
    public final void loadResources(final String resourcesDir) {
        this.resourcesDir = resourcesDir;
        // The map is replaced before anything is read, so a missing or unreadable list file leaves
        // an empty map, and getResourceIterator then returns null.
        this.resourceEntries = new HashMap();
        InputStream input = null;
        try {
            String resourcesFile;
            // A blank folder reads ResourcesList.res from the asset root, while folder "eu" reads
            // eu/ResourcesList.res.
            if (isBlank(resourcesDir)) {
                resourcesFile = this.resourcesFileName;
            }
            else {
                resourcesFile = resourcesDir + '/' + this.resourcesFileName;
            }
            logDebug("resourcesFile: " + resourcesFile);
            input = this.getAssets().open(resourcesFile);
            if (input == null) {
                logDebug("Resources file not found!");
                return;
            }
            final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(input));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // Each line is name;assetFile, with optional third and fourth fields passed to
                // ResourceEntry. A line with no semicolon and at most one character is skipped
                // quietly; a longer one is logged and skipped.
                final String[] split = line.split(";");
                String assetPath;
                if (split.length < 2) {
                    if (line.length() <= 1) {
                        continue;
                    }
                    logDebug("Invalid line in resource file!");
                }
                else {
                    if (isBlank(resourcesDir)) {
                        assetPath = split[1];
                    }
                    else {
                        // Example: folder "eu" and the line "IPE;ipe.csv;ipe_icon" give key IPE,
                        // asset path eu/ipe.csv and ResourceEntry("ipe_icon", null, "eu/ipe.csv").
                        assetPath = resourcesDir + '/' + split[1];
                    }
                    // Only list entries whose asset file can be opened.
                    InputStream assetInput = null;
                    try {
                        assetInput = this.getAssets().open(assetPath);
                    }
                    catch (IOException ex) {
                        // A listed file that cannot be opened is logged and only its line is
                        // dropped, so the rest of the list still loads.
                        ex.printStackTrace();
                    }
                    if (assetInput != null) {
                        try {
                            assetInput.close();
                        }
                        catch (IOException ex) {}
                        if (split.length < 3) {
                            // A repeated name overwrites the earlier entry under that key.
                            this.resourceEntries.put(split[0], new ResourceEntry(null, null, assetPath));
                        }
                        else {
                            this.resourceEntries.put(split[0], new ResourceEntry(split[2], split.length > 3 ? split[3] : null, assetPath));
                        }
                    }
                }
            }
            logDebug("profileResources.size(): " + this.resourceEntries.size());
        }
        catch (IOException ex) {
            logDebug("Exception while loading resources file!\n" + ex);
        }
        finally {
            if (input != null) {
                try {
                    input.close();
                }
                catch (IOException ex) {}
            }
        }
    }
    
    public final int getUnitSystem() {
        return this.unitSystem;
    }
    
    public final void cycleUnitSystem() {
        if (++this.unitSystem > 2) {
            this.unitSystem = 0;
        }
    }
    
    public final String getResourcesDir() {
        return this.resourcesDir;
    }
    
    public final Iterator getResourceIterator() {
        // Returns null rather than an empty iterator when nothing is loaded. The order follows the
        // HashMap and is not sorted.
        return (this.resourceEntries != null && !this.resourceEntries.isEmpty()) ? this.resourceEntries.entrySet().iterator() : null;
    }
}
