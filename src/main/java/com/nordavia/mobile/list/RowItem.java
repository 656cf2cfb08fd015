package com.nordavia.mobile.list;

/**
 * Class to hold the text and the icon of an item inside an adapter class,
 * which is used in the standard activity
 */
public final class RowItem {

    /**
     * String text to be present in a row of the adapter
     */
    private String text;
    
    /**
     * Image id to be present in a row of the adapter
     */
    private int imageResId;

    /**
     * Creates an object of this class
     * @param text string to be wrapped inside an ListView Item.
     * @param imageResId the resource Id of the image to be loaded 
     * during the initialization of the ListView
     */
    public RowItem (String text, int imageResId) {
        // Passing -1 as imageResId makes ItemAdapter skip setting the icon. Both fields are set
        // only here.
        this.text = text;
        this.imageResId = imageResId;
    }
    
    /**
     * @return the the text
     */
    public final String getText () {
        return text;
    }

    /**
     * @return the imageResId
     */
    public final int getImageResId () {
        return imageResId;
    }
}
