/*
 * Holds one parameter/value-index pair of a combo with three partial scores. Each part setter
 * recomputes rankValue as the mean of all three parts, so the stored rank tracks the parts until
 * setRankValue overwrites it directly. Both constructors start every score at zero.
 */
package edu.torvilio.cfl.data;

public class Component {

	/** A parameter */
	private Parameter parameter;
	/** Index of the parameter's value */
	private int value;
	/** First part of the rank value */
	private double part1;
	/** Second part of the rank value */
	private double part2;
	/** Third part of the rank value */
	private double part3;
	/** (part1 + part2 + part3)/3 */
	private double rankValue;

	public Component(Parameter prm, int val) {
		parameter = prm;
		value = val;
		part1 = 0.0;
		part2 = 0.0;
		part3 = 0.0;
		rankValue = 0.0;
	}

	public Component() {
		part1 = 0.0;
		part2 = 0.0;
		part3 = 0.0;
		rankValue = 0.0;
	}

	public void setParameter(Parameter prm) {
		this.parameter = prm;
	}

	public Parameter getParameter() {
		return parameter;
	}

	public void setValue(int v) {
		this.value = v;
	}

	public int getValue() {
		return value;
	}


	public void setRankValue(double rv) {
		this.rankValue = rv;
	}

	public double getRankValue() {
		return rankValue;
	}

	/**
	 * Two components match when the parameters are equal by Parameter.equals and the value indices
	 * are the same.
	 */
	public boolean equals(Component cmp) {
		if (parameter.equals(cmp.getParameter()) && value == cmp.getValue()) return true;
		else return false;
	}


	/**
	 * Example: with parts 0.9, 0.6 and 0.0, rankValue becomes (0.9+0.6+0.0)/3 = 0.5.
	 */
	public void setPart1(double part1) {
		this.part1 = part1;
		this.rankValue = (this.part1 + this.part2 + this.part3)/3;
	}

	public double getPart1() {
		return part1;
	}
	
	public void setPart2(double part2) {
		this.part2 = part2;
		this.rankValue = (this.part1 + this.part2 + this.part3)/3;
	}

	public double getPart2() {
		return part2;
	}
	
	public void setPart3(double part3) {
		this.part3 = part3;
		this.rankValue = (this.part1 + this.part2 + this.part3)/3;
	}

	public double getPart3() {
		return part3;
	}

}
