package edu.torvilio.cfl.data;

import java.util.ArrayList;

public class Parameter {

	/** The parameter's name */
	private String name;
	/** Names of the parameter's values; a component holds the index of one of them */
	private ArrayList<String> values;

	public Parameter(String name) {
		this.name = name;
		values = new ArrayList<String>();
	}

	public String getName() {
		return name;
	}

	public ArrayList<String> getValues() {
		return values;
	}

	public int getDomainSize() {
		return values.size();
	}
}
