/*
 * Static helpers over test cases stored as int arrays, one value per parameter. The
 * position-by-position comparison in equals underlies frequency, firstOccurrence and isTCExist.
 * getFailTCSpc sums the rank values of those components of the test case's combination that appear
 * in a given list.
 */
package edu.torvilio.cfl.engine;

import edu.torvilio.cfl.data.Component;
import edu.torvilio.cfl.data.Parameter;

import java.util.ArrayList;

public class TestCaseManager {

	/**
	 * Components not found in spcCmps add nothing, so a test case with no listed component scores
	 * 0.
	 */
	public static double getFailTCSpc(int[] tc, ArrayList<Component> spcCmps,
			ArrayList<Parameter> prms) {
		double tcSpc = 0;

		for (Component cmp : ComboManager.getCombo(tc, prms).getComponent()) {
			int idx = ComponentManager.idxCmpLst(cmp, spcCmps);
			if (idx != -1) {
				tcSpc = tcSpc + spcCmps.get(idx).getRankValue();
			}
		}
		return tcSpc;
	}

	public static boolean isTCExist(int[] tc, ArrayList<int[]> ts) {

		if (ts.size() == 0) {

			return false;
		} else {
			if (frequency(tc, ts) > 0)
				return true;

			else
				return false;
		}

	}

	public static int frequency(int[] tc, ArrayList<int[]> ts) {
		int fr = 0;
		for (int[] testCase : ts) {
			if (equals(tc, testCase))
				fr++;
		}
		return fr;
	}

	/**
	 * Checks only firstTC.length positions, so secondTC must be at least that long; {1,2} equals
	 * {1,2,3}.
	 */
	public static boolean equals(int[] firstTC, int[] secondTC) {

		int match = 0;

		for (int i = 0; i < firstTC.length; i++) {
			if (firstTC[i] == secondTC[i])
				match++;
		}

		if (match == firstTC.length) {
			return true;
		} else {
			return false;
		}
	}

	public static int firstOccurrence(int[] tc, ArrayList<int[]> ts) {

		for (int i = 0; i < ts.size(); i++) {

			if (equals(tc, ts.get(i))) {
				return i;

			}

		}

		return -1;

	}

	public static int completeTc(int[] tc) {

		int count = 0;
		for (int l = 0; l < tc.length; l++) {

			// Counts entries equal to -1, so {0,-1,-1} gives 2.
			if (tc[l] == -1) {
				count = count + 1;
			}

		}

		return count;
	}
}
