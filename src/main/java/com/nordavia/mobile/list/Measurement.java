package com.nordavia.mobile.list;

/**
 * Simple class to hold the measurement entity name, value and unit
 */
public final class Measurement {

    /**
     * Name of the measurement
     */
	private String name;
	
    /**
     * Value of the measurement
     */
	private double value;
	
    /**
     * Unit of the measurement
     */
	private int unit;
	
    /**
     * A constructor that creates a measurement object
     * @param name Name of the measurement
     * @param value Value of the measurement
     * @param unit Unit of the measurement
     */
	public Measurement (String name, double value, int unit) {
		// No checks are made: the name may be null and the unit code is kept as given. There are
		// no setters, so these values never change afterwards.
		this.name = name;
		this.value = value;
		this.unit = unit;
	}
	
    /**
     * Gets the name of the measurement object
     * @return name of the measurement object
     */
    public final String getName ()
    {
        return this.name;
    }

    /**
     * Gets the value of the measurement object
     * @return value of the measurement object
     */
    public final double getValue ()
    {
        return this.value;
    }

    /**
     * Gets the unit of the measurement object
     * @return unit of the measurement object
     */
    public final int getUnit ()
    {
        return this.unit;
    }
}
