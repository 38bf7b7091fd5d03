package unnamed;

/**
 * Combines bounds, state flags and ordering values with comparison, identity and measure, so every
 * item the filters handle exposes all four edges and a native measure.
 */
public interface Measurable extends Comparable<Measurable>, Identified, Dimensioned {

    /**
     * Gets the left-most line of the bounds associated to the measurable.
     *
     * @return the left-most line of the bounds associated to the measurable.
     */
    public int getLeft();

    /**
     * Gets the top-most line of the bounds associated to the measurable.
     *
     * @return the top-most line of the bounds associated to the measurable.
     */
    public int getTop();

    /**
     * Gets the bottom-most line of the bounds associated to the measurable.
     *
     * @return the bottom-most line of the bounds associated to the measurable.
     */
    public int getBottom();

    /**
     * Gets the right-most line of the bounds associated to the measurable.
     *
     * @return the right-most line of the bounds associated to the measurable.
     */
    public int getRight();

    /**
     * Determines if the measurable is currently active or inactive.
     *
     * @return true if the measurable is currently active, otherwise false.
     */
    public boolean isActive();

    /**
     * Determines if the measurable is enabled or disabled.
     *
     * @return true if the measurable is enabled, otherwise false.
     */
    public boolean isEnabled();

    /**
     * Determines if the measurable is currently selected or deselected.
     *
     * @return true if the measurable is currently selected, otherwise false.
     */
    public boolean isSelected();

    /**
     * Gets the general rank of a measurable.
     *
     * @return the general rank of a measurable.
     */
    public int getRank();

    /**
     * Gets the priority of a measurable.
     *
     * @return the priority of a measurable.
     */
    public int getPriority();

    /**
     * Gets the score of a measurable.
     *
     * @return the score of a measurable.
     */
    public int getScore();

    /**
     * Gets the measurable's weight.
     *
     * @return the weight of the measurable.
     */
    public int getWeight();

    /**
     * Compares this measurable with another object for equality.
     *
     * @return true if both are equal, otherwise false.
     */
    @Override
    public boolean equals(Object o);

    /**
     * Gets the hash code of a measurable.
     *
     * @return the hash code of a measurable.
     */
    @Override
    public int hashCode();
    
	/**
	 * Appends a description of this Measurable to the provided 
	 * {@link StringBuilder} and returns the builder.
	 * 
	 * @param description the builder to append to.
	 * @return the resulting builder.
	 */
	public StringBuilder appendTo(StringBuilder description);

	/**
	 * Redeclared so implementations are expected to supply their own text; appendTo offers the
	 * same description without building an intermediate string.
	 */
	@Override
	public String toString();    

}
