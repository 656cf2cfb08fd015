/*
 * Immutable record of one recently used shape. It carries a name, a display size text, a numeric
 * size and a resPref string exactly as passed in, with no checks.
 */
package com.nordavia.shapes.catalog;

public final class RecentShape
{
    private String sizeString;
    private String shapeName;
    private int shapeSize;
    private String resPref;
    
    /**
     * The argument order is name, then size text, then numeric size, which differs from the field
     * order.
     */
    public RecentShape(final String shapeName, final String sizeString, final int shapeSize, final String resPref) {
        this.shapeName = shapeName;
        this.shapeSize = shapeSize;
        this.sizeString = sizeString;
        this.resPref = resPref;
    }
    
    public final String getSizeString() {
        return this.sizeString;
    }
    
    public final int getShapeSize() {
        return this.shapeSize;
    }
    
    public final String getShapeName() {
        return this.shapeName;
    }
    
    public final String getResPref() {
        return this.resPref;
    }
    
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("RecentShape: [");
        sb.append("shapeName: ").append(this.shapeName).append(", ");
        sb.append("shapeSize: ").append(this.shapeSize).append(", ");
        sb.append("shapeSizeStr: ").append(this.sizeString).append(", ");
        sb.append("resPref: ").append(this.resPref).append("].");
        // Object.toString adds the class name and hash code after the closing bracket.
        sb.append(super.toString());
        return sb.toString();
    }
}
