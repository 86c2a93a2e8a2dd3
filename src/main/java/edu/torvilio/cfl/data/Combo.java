package edu.torvilio.cfl.data;

import java.util.ArrayList;

public class Combo {

	/** An array list to store combo's components */
	private ArrayList<Component> component;
	/** An ranking value for the combo. This score is sum of the components' scores divided by the combo's length */
	private double rankValue;
	/** This value is corresponded to the environmental score of selection strategy */
	private double envRankValue;
	/** The rank of the combo in the suspicious combo list */
	private int rank;
	/** The inducing probability of a combo. This probability calculates by ratio of the failing test cases containing the combo to all test cases containing the combo */
	private double inducingPrb;
	/** Failure indicator shows if all possible test cases containing the combo failed */
	private boolean failInd;
	/** Shows the rank of combo in its group. */
	private int groupRank;
	/** A secondary rank of the combo */
	private int IPRank;

	/**
	 * Starts with an empty component list. Rank, group rank, IP rank and inducing probability keep
	 * their default of 0.
	 */
	public Combo(){
		component = new ArrayList<Component>();
		setEnvRankValue(0.0);
		setRankValue(0.0);
		failInd = false;
	}

	/**
	 * Keeps the given list itself, so later changes to that list also change this combo.
	 */
	public void setComponent(ArrayList<Component> c) {
		this.component = c;
	}

	public ArrayList<Component> getComponent() {
		return component;
	}

	public int getSize() {
		return component.size();
	}

	public void setRankValue(double rv) {
		this.rankValue = rv;
	}

	public double getRankValue() {
		return rankValue;
	}
	
	/**
	 * Mean of the component scores. For example, scores 0.6 and 0.2 give 0.4. An empty combo
	 * divides 0.0 by 0 and leaves NaN.
	 */
	public void updateRankValue(){
		setRankValue(0.0);
		
		for (Component cmp : getComponent())
			rankValue += cmp.getRankValue();
		
		rankValue/= getComponent().size();
		
	}

	public void setEnvRankValue(double envrv) {
		this.envRankValue = envrv;
	}

	public double getEnvRankValue() {
		return envRankValue;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public void setFailInd(boolean failInd) {
		this.failInd = failInd;
	}

	public boolean isFailInd() {
		return failInd;
	}

	public void setInducingPrb(double inducingPrb) {
		this.inducingPrb = inducingPrb;
	}

	public double getInducingPrb() {
		return inducingPrb;
	}

	public void setGroupRank(int groupRank) {
		this.groupRank = groupRank;
	}

	public int getGroupRank() {
		return groupRank;
	}

	public void setIPRank(int iPRank) {
		IPRank = iPRank;
	}

	public int getIPRank() {
		return IPRank;
	}
}
