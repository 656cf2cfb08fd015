/*
 * Builds a shape catalog from a comma-separated asset file. The constructor reads a title and
 * drawable name, then a header of constant names, then one row per size. Each row's label goes
 * into shapeNameList and its numbers go into the inherited shapeValues map under keys 0, 1, 2 and
 * so on. sizeKeys then maps each position to the same number, and the current row starts at
 * position 2. The overrides return text labels where the base class returns numeric keys.
 */
package com.nordavia.shapes.catalog;

import android.content.Context;

import com.nordavia.mobile.MainApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class AssetShapeCatalog extends BaseShapeCatalog
{
    private Context context;
    private String assetFile;
    /**
     * Null when the first line has fewer than two comma-separated fields.
     */
    private String title;
    public final int defaultSize = 28;
    private List shapeNameList;
    /**
     * Stays 0 when the drawable named in the first line is not found or the file cannot be read.
     */
    private int drawableId;
    
    // File layout: "title,drawable", then a header row of constant names, then one row per size.
    public AssetShapeCatalog(final Context context, final String assetFile) {
        this.drawableId = 0;
        this.context = context;
        this.assetFile = assetFile;
        InputStream input = null;
        try {
            this.shapeNameList = new ArrayList();
            input = this.context.getResources().getAssets().open(this.assetFile);
            this.shapeValues = new HashMap();
            final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(input));
            final String line = bufferedReader.readLine();
            if (line == null) {
                this.drawableId = 0;
                this.shapeNameList.clear();
                this.setIndex(2);
                return;
            }
            final String[] split = line.split(",");
            if (split != null && split.length >= 2) {
                this.title = split[0];
                final int drawableId = this.context.getResources().getIdentifier(split[1], "drawable", this.context.getPackageName());
                if (drawableId != 0) {
                    this.drawableId = drawableId;
                }
            }
            final String headerLine = bufferedReader.readLine();
            if (headerLine != null) {
                final String[] headerColumns = headerLine.split(",");
                int columnCount = 27;
                if (headerColumns != null) {
                    // The first header column labels the size column, so it is not a constant.
                    // Example: "Size,A,Iy" gives columnCount = 2 and names {"A", "Iy"}.
                    columnCount = headerColumns.length - 1;
                    final String[] shapeNames = new String[columnCount];
                    for (int i = 0; i < columnCount; ++i) {
                        shapeNames[i] = headerColumns[i + 1];
                    }
                    this.setShapeNames(shapeNames);
                }
                MainApplication.logDebug("Will use number of constants: " + columnCount + ".");
                int rowCount = 0;
                String rowLine;
                // Rows are read to the end of the file. A short row is logged and skipped without
                // using up a key.
                while ((rowLine = bufferedReader.readLine()) != null) {
                    final String[] cells = rowLine.split(",");
                    // String.split drops trailing empty fields, so a row ending in empty cells
                    // counts as short and is skipped. Fields beyond columnCount + 1 are ignored.
                    if (cells.length < columnCount + 1) {
                        MainApplication.logDebug("Invalid row! " + cells[0]);
                    }
                    else {
                        // The label's list position and the map key rowCount grow together, so list
                        // index k and key k name the same row. The sizeKeys loop below depends on
                        // this.
                        this.shapeNameList.add(cells[0]);
                        final double[] values = new double[columnCount];
                        for (int j = 0; j < columnCount; ++j) {
                            try {
                                // A cell that is not a number becomes 0.0 rather than dropping the
                                // row. With header "Size,A,Iy", the row "IPE100,10.3,n/a" stores
                                // {10.3, 0.0} under the next key.
                                values[j] = Double.parseDouble(cells[j + 1]);
                            }
                            catch (NumberFormatException ex) {
                                values[j] = 0.0;
                            }
                        }
                        this.shapeValues.put(rowCount, values);
                        ++rowCount;
                    }
                }
                MainApplication.logDebug("Lines parsed: " + rowCount + ".");
            }
            else {
                this.drawableId = 0;
                this.shapeNameList.clear();
                this.setIndex(2);
                return;
            }
        }
        catch (IOException ex) {
            // An unreadable asset is logged, and the constructor continues below with an empty
            // label list.
            MainApplication.logWarning("Error while getting shape! " + ex.getMessage());
            this.drawableId = 0;
            this.shapeNameList.clear();
        }
        finally {
            if (input != null) {
                try {
                    input.close();
                }
                catch (IOException ex) {}
            }
        }
        // One position per parsed row, each mapping to the key with the same number.
        this.sizeKeys = new int[this.shapeNameList.size()];
        for (int k = 0; k < this.shapeNameList.size(); ++k) {
            this.sizeKeys[k] = k;
        }
        // Starts at the third row. With only two rows, setIndex clamps to position 1; with none,
        // it throws IllegalArgumentException.
        this.setIndex(2);
    }
    
    @Override
    public final String getSizeLabel() {
        // Returns the text label of the current row, e.g. IPE100, where the base class would
        // return the numeric key.
        return (String)this.shapeNameList.get(this.getIndex());
    }
    
    @Override
    public final String[] getSizeLabels() {
        // Returns a new array in file order, matching the row positions that setIndex accepts.
        return (String[])this.shapeNameList.toArray(new String[this.shapeNameList.size()]);
    }
    
    @Override
    public final String getTitle() {
        return this.title;
    }
    
    @Override
    public final int getDrawableId() {
        return this.drawableId;
    }
}
