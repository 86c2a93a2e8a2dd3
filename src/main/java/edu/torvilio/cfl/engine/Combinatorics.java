package edu.torvilio.cfl.engine;

import edu.torvilio.cfl.data.Parameter;

import java.util.ArrayList;

public class Combinatorics {

	/**
	 * @param n number of parameters
	 * @param k number of selected parameters
	 * @return every array of n zeros and ones with exactly k ones
	 */
	public static ArrayList<int[]> getParamCombos(int n, int k) {
		ArrayList<int[]> output = new ArrayList<int[]>();
		addParamCombos(new int[n], 0, k, output);
		return output;
	}

	private static void addParamCombos(int[] pattern, int from, int k, ArrayList<int[]> output) {
		if (k == 0) {
			output.add(pattern.clone());
			return;
		}
		for (int i = from; i <= pattern.length - k; i++) {
			pattern[i] = 1;
			addParamCombos(pattern, i + 1, k - 1, output);
			pattern[i] = 0;
		}
	}

	/**
	 * @param list of parameters
	 * @return every array of value indices, one per parameter in the same order
	 */
	public static ArrayList<int[]> getValueCombos(ArrayList<Parameter> prms) {
		ArrayList<int[]> output = new ArrayList<int[]>();
		output.add(new int[prms.size()]);
		for (int i = 0; i < prms.size(); i++) {
			ArrayList<int[]> next = new ArrayList<int[]>();
			for (int[] combo : output)
				for (int v = 0; v < prms.get(i).getDomainSize(); v++) {
					int[] c = combo.clone();
					c[i] = v;
					next.add(c);
				}
			output = next;
		}
		return output;
	}
}
