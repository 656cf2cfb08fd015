/*
 * Holds the drawable name and asset path kept from one resources-file line; both are set only in
 * the constructor and read through getters, and nothing here checks them for null.
 */
package com.nordavia.shapes.catalog;

/**
 * One line of a resources file: the drawable of the shape's list icon and the asset path of its
 * data file. Either name may be null as passed in.
 */
public final class ResourceEntry
{
    private String drawableName;
    private String assetPath;
    
    /**
     * The description, the line's fourth field, is not shown by the app and is not kept.
     */
    public ResourceEntry(final String drawableName, final String description, final String assetPath) {
        this.drawableName = drawableName;
        this.assetPath = assetPath;
    }
    
    public final String getDrawableName() {
        return this.drawableName;
    }
    
    public final String getAssetPath() {
        return this.assetPath;
    }
}
