/*
 * Keeps test cases as rows of value indices in matrix, with result and levelAdded as lists
 * parallel to it by row position. FAIL, PASS and UNDEFINED are the codes stored in result.
 * getAllFailTC and getAllPassTC filter rows by their result code, so result needs an entry for
 * every row.
 */
package edu.torvilio.cfl.data;

import java.util.ArrayList;

public class TestSet {

	final public int FAIL = 0, PASS = 1, UNDEFINED = -1; 

	/** A matrix that contains the values of each test cases */
	private ArrayList<int[]> matrix;
	/** Results of each test case */
	private ArrayList<Integer> result;
	/** if a test includes selected combination for the next iteration */
	private ArrayList<Integer> levelAdded;

	public TestSet(){
		matrix = new ArrayList<int[]>();
		setResult(new ArrayList<Integer>());
		setLevelAdded(new ArrayList<Integer>());
	}

	public void setMatrix(ArrayList<int[]> matrix) {
		this.matrix = matrix;
	}

	public ArrayList<int[]> getMatrix() {
		return matrix;
	}

	public void setResult(ArrayList<Integer> rslt) {
		this.result = rslt;
	}

	public ArrayList<Integer> getResult() {
		return result;
	}

	public ArrayList<int[]> getAllFailTC(){
		ArrayList<int[]> failTC = new ArrayList<int[]>();
		for (int[] tc : matrix){
			// Arrays use identity equality, so indexOf finds the row's own position; rows marked
			// UNDEFINED end up in neither the fail nor the pass list.
			if (result.get(matrix.indexOf(tc)) == FAIL)
				failTC.add(tc);
		}
		return failTC;
	}

	public ArrayList<int[]> getAllPassTC(){
		ArrayList<int[]> passTC = new ArrayList<int[]>();
		for (int[] tc : matrix){
			if (result.get(matrix.indexOf(tc)) == PASS)
				passTC.add(tc);
		}
		return passTC;
	}

	public void setLevelAdded(ArrayList<Integer> levelAdded) {
		this.levelAdded = levelAdded;
	}

	public ArrayList<Integer> getLevelAdded() {
		return levelAdded;
	}

}
