/*
 * Stores the list of recently viewed shapes in one SQLite table, which callers treat as keyed by
 * shape title and size index. The static helpers each take an open database from the caller, and
 * the caller also closes it. SelectedShapeDataActivity combines containsShape, updateShapeDate,
 * countShapes, deleteOldestShape and insertShape to keep the list short and current. loadShapes
 * returns the list newest first and reads its columns by position.
 */
package com.nordavia.mobile;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.nordavia.shapes.catalog.RecentShape;
import com.nordavia.shapes.catalog.ShapeCatalog;

/**
 * Shape Database Implementation - to save list of recent shapes
 */
public final class ShapeDatabase extends SQLiteOpenHelper {

	

	@Override
	public final void onCreate(SQLiteDatabase db) {
		// The columns are, by position 0 to 4: name, size index, date in milliseconds, size label
		// and resource prefix. loadShapes depends on this order.
		db.execSQL("CREATE TABLE recentShapes (_shapeName text, _shapeSize int,_date int,_shapeSizeStr text,_shapeResPrefix text);");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		  // Any version change drops the table, so all stored recent shapes are lost.
		  MainApplication.logDebug("Upgrade db from '" + oldVersion + "' to '" + 
		      newVersion + "'. Deleting old table!");
		  db.execSQL("DROP TABLE IF EXISTS recentShapes");
		  onCreate(db);
	}

	ShapeDatabase(Context context) {
		// Raising the version number makes the next open call onUpgrade.
		super(context, "nordavia_shapes", null, 2);
	}

	
	protected static int countShapes(SQLiteDatabase db) {
		String countQuery = "SELECT Count(*) FROM recentShapes";
		// Count(*) always yields one row, so moveToFirst succeeds even on an empty table.
		Cursor cursor = db.rawQuery(countQuery, null);
    	cursor.moveToFirst();
    	int count = cursor.getInt(0);
    	System.out.println("cursor.getInt(0):"+ count);
    	cursor.close();
    	return count;
	}
	
	protected static void updateShapeDate(SQLiteDatabase db, ShapeCatalog shape, long date) {
		ContentValues cv = new ContentValues();
        cv.put("_date", date);
        db.update("recentShapes", cv, "_shapeName=? and _shapeSize=?", 
        		new String[] {shape.getTitle(), Integer.toString(shape.getIndex())});
	}

	protected static boolean containsShape(SQLiteDatabase db, ShapeCatalog shape) {
		String sql = "SELECT * FROM recentShapes where _shapeName=? and _shapeSize=?";
    	// The size index is passed as a string to match the _shapeSize column.
    	Cursor cursor = db.rawQuery(sql, new String[]{shape.getTitle(), Integer.toString(shape.getIndex())});
    	try {
    		int count = cursor.getCount();
	    	// Returns true for one or more matching rows. The finally block closes the cursor on
	    	// every path.
	    	if(count > 0) {
	    		MainApplication.logDebug("Shapes found: "+ count);  //Records exist
	    		cursor.moveToFirst();
	    		for (int i=0; i<count; i++) {
	    			cursor.moveToNext();
	    		}
	    	    return true;
	    	}
	    	return false;
    	}
    	finally {
    		if (cursor!=null) cursor.close();
    	}
    }  
	
	protected static void deleteOldestShape(SQLiteDatabase db) {
		// Deletes every row that shares the smallest date, which can be more than one row.
		String sql = "DELETE FROM recentShapes where _date = (select min(_date) from recentShapes)";
    	Cursor cursor = null;
    	try {
    		cursor = db.rawQuery(sql, null);
    		// The DELETE runs when the cursor is first moved; the cursor itself holds no result
    		// rows.
    		cursor.moveToFirst();
    	}
    	finally {
    		if (cursor!=null) cursor.close();
    	}
	}
	
	protected static RecentShape[] loadShapes(SQLiteDatabase db) {
		// Newest first: rows dated 100, 300 and 200 come back in the order 300, 200, 100.
		String selectQuery = "SELECT * FROM recentShapes order by _date desc";
		Cursor cursor = db.rawQuery(selectQuery, null);
    	int count = cursor.getCount();
    	cursor.moveToFirst();
    	// An empty table gives a zero-length array, and moveToFirst then just returns false.
    	RecentShape[] shapes = new RecentShape[count]; 
		for (int i=0; i<count; i++) {
			// Columns 0, 3, 1 and 4 are passed to the RecentShape constructor in that order.
			shapes[i] = new RecentShape(cursor.getString(0), cursor.getString(3), 
					cursor.getInt(1), cursor.getString(4));
			cursor.moveToNext();
		}
		MainApplication.logDebug("shapes.length: "+shapes.length);
		for (int i=0; i<shapes.length; i++)
		if (shapes[i]!=null) MainApplication.logDebug("Shape["+i+"]="+shapes[i].toString());
    	cursor.close();
    	return shapes;
	}

	/**
	 * Returns the new row id from executeInsert, or -1 if the insert fails. bindString rejects
	 * null, so every string argument must be non-null.
	 */
	public static long insertShape(SQLiteDatabase db, String shapeName, int size, 
			long date, String sizeStr, String resPref ){
		String sql = "INSERT INTO recentShapes (_shapeName, _shapeSize, _date, _shapeSizeStr, _shapeResPrefix) VALUES(?,?,?,?,?)";

		SQLiteStatement statement = db.compileStatement(sql);
		statement.bindString(1, shapeName);
		statement.bindLong(2, size);
		statement.bindLong(3, date);
		statement.bindString(4, sizeStr);
		statement.bindString(5, resPref);

	    long id = statement.executeInsert();
	    statement.close();

	    return id;
	    
	  }
	
}
