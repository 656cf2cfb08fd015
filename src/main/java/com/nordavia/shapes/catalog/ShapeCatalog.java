/*
 * Interface for a table of shape constants with a current row, plus parallel unit and scale tables
 * for displaying the values.
 */
package com.nordavia.shapes.catalog;

public interface ShapeCatalog
{
    /**
     * The five arrays each have 18 entries, one per constant column, in the same order.
     */
    public static final String[] metricUnits = new String[]{"mm2", "m2/m", "kg/m", "mm4", "mm4", "mm4", "mm4", "mm4", "mm", "mm", "mm", "mm", "mm3", "mm3", "mm3", "mm3", "mm6", "mm3"};
    public static final String[] centimeterUnits = new String[]{"cm2", "m2/m", "kg/m", "cm4", "cm4", "cm4", "cm4", "cm4", "cm", "cm", "cm", "cm", "cm3", "cm3", "cm3", "cm3", "cm6", "cm3"};
    public static final String[] imperialUnits = new String[]{"in2", "ft2/ft", "lb/ft", "in4", "in4", "in4", "in4", "in4", "in", "in", "in", "in", "in3", "in3", "in3", "in3", "in6", "in3"};
    /**
     * Each metric factor is ten to the power of the unit's length exponent, linking
     * centimeterUnits to metricUnits: 100 for cm2 to mm2 and 10000 for cm4 to mm4. The per-metre
     * columns keep a factor of 1.
     */
    public static final double[] metricScales = new double[]{100.0, 1.0, 1.0, 10000.0, 10000.0, 10000.0, 10000.0, 10000.0, 10.0, 10.0, 10.0, 10.0, 1000.0, 1000.0, 1000.0, 1000.0, 1000000.0, 1000.0};
    public static final double[] imperialScales = new double[]{0.15500031, 3.2808399, 0.67056, 0.024025096, 0.024025096, 0.024025096, 0.024025096, 0.024025096, 0.39370079, 0.39370079, 0.39370079, 0.39370079, 0.06102374, 0.06102374, 0.06102374, 0.06102374, 0.0037238973, 0.06102374};
    
    public abstract int getDrawableId();
    
    public abstract String getShapeName(int column);
    
    public abstract String getTitle();
    
    /**
     * Column indexes are counted within the row chosen by setIndex.
     */
    public abstract double getValue(int column);
    
    public abstract int getIndex();
    
    public abstract String getSizeLabel();
    
    public abstract void setIndex(int index);
    
    public abstract String[] getSizeLabels();
}
