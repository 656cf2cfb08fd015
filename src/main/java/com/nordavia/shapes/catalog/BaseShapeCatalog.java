/*
 * Holds a table of constant rows and a cursor into it. sizeKeys maps each row position to a key in
 * shapeValues, whose values are double arrays holding one row's constants. index is the current
 * position: setIndex moves it, and getValue and getSizeLabel read it. Subclasses must fill
 * shapeValues and sizeKeys before setIndex or getValue is called.
 */
package com.nordavia.shapes.catalog;

import java.util.HashMap;

public abstract class BaseShapeCatalog implements ShapeCatalog
{
    protected HashMap shapeValues;
    protected int[] sizeKeys;
    private String[] shapeNames;
    private int index;
    
    public BaseShapeCatalog() {
        this.shapeValues = null;
        this.sizeKeys = null;
        this.shapeNames = null;
        this.index = 0;
    }
    
    @Override
    public final double getValue(final int n) {
        // Reads column n of the current row: the position gives the key, and the key gives the
        // array.
        return ((double[])this.shapeValues.get(this.sizeKeys[this.index]))[n];
    }
    
    @Override
    public String getSizeLabel() {
        return Integer.toString(this.sizeKeys[this.index]);
    }
    
    public final void setShapeNames(final String[] shapeNames) {
        this.shapeNames = shapeNames;
    }
    
    @Override
    public final int getIndex() {
        return this.index;
    }
    
    @Override
    public final String getShapeName(final int n) {
        // Returns null when names were never set or n is past the last name.
        return (this.shapeNames != null && this.shapeNames.length > n) ? this.shapeNames[n] : null;
    }
    
    @Override
    public final void setIndex(final int index) {
        // Positions past the end clamp to the last row, e.g. setIndex(9) with five rows selects
        // position 4. A negative position fails at the array access.
        if (index < this.sizeKeys.length) {
            if (this.shapeValues.get(this.sizeKeys[index]) == null) {
                throw new IllegalArgumentException("No shape with this size " + this.sizeKeys[index] + ".");
            }
            this.index = index;
        }
        else {
            if (this.sizeKeys.length <= 0) {
                throw new IllegalArgumentException("Incorrect row.");
            }
            this.index = this.sizeKeys.length - 1;
        }
    }
    
    @Override
    public String[] getSizeLabels() {
        final String[] array = new String[this.sizeKeys.length];
        for (int i = 0; i < array.length; ++i) {
            array[i] = Integer.toString(this.sizeKeys[i]);
        }
        return array;
    }
    
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("{");
        sb.append("ShapeName: " + this.getTitle()).append(", ");
        sb.append("ShapeSize: " + this.getSizeLabel()).append(", ");
        sb.append(super.toString());
        return sb.toString();
    }
}
