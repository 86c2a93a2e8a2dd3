package edu.torvilio.cfl.engine;

import edu.torvilio.cfl.data.Combo;
import edu.torvilio.cfl.data.Component;
import edu.torvilio.cfl.data.Parameter;
import edu.torvilio.cfl.data.SUT;
import edu.torvilio.cfl.data.SUT.SUTState;
import edu.torvilio.cfl.data.TestSet;
import edu.torvilio.cfl.util.Constants;

import java.util.ArrayList;
import java.util.Comparator;

public class SUTManager {

	/**
	 * Finds the suspicious combos of length len, scores their components, ranks them and sets the
	 * SUT's status.
	 * @param APPROACH_LOAD takes the candidates from the failing tests, APPROACH_ADD keeps those
	 * of the current list that stay suspicious
	 */
	public static void approach(SUT sut, int len, int approachType) {
		ArrayList<Parameter> prms = sut.getParameters();
		TestSet ts = sut.getTs();
		ArrayList<int[]> failTC = ts.getAllFailTC();
		ArrayList<Combo> candidates = approachType == Constants.APPROACH_ADD ? sut.getSuspiciousCombos(len)
				: ComboManager.findFixLenCombosTests(prms, failTC, len);
		sut.newCmbCmpLst(len);
		for (Combo cmb : candidates)
			if (ComboManager.isComboSpc(cmb, ts, prms))
				sut.addSpcCombo(cmb);

		ArrayList<Combo> spcCmbs = sut.getSuspiciousCombos(len);
		ArrayList<Component> spcCmps = sut.getSuspiciousComponents(len);
		for (Combo cmb : spcCmbs)
			for (int i = 0; i < cmb.getSize(); i++) {
				Component cmp = cmb.getComponent().get(i);
				int idx = ComponentManager.idxCmpLst(cmp, spcCmps);
				if (idx == -1) {
					Combo single = new Combo();
					single.getComponent().add(cmp);
					int cmpFail = ComboManager.comboFrequency(single, failTC, prms);
					int cmpCombos = ComboManager.cmbFrSupCmbLst(single, spcCmbs);
					Component scored = new Component(cmp.getParameter(), cmp.getValue());
					scored.setPart1((double) cmpFail / failTC.size());
					scored.setPart2((double) cmpCombos / spcCmbs.size());
					scored.setPart3((double) cmpFail / ComboManager.comboFrequency(single, ts.getMatrix(), prms));
					spcCmps.add(scored);
					idx = spcCmps.size() - 1;
				}
				cmb.getComponent().set(i, spcCmps.get(idx));
			}

		for (Combo cmb : spcCmbs) {
			cmb.updateRankValue();
			// How suspicious the rest of the failing tests that hold the combo is
			ArrayList<int[]> cmbFailTC = ComboManager.testsContainCmb(cmb, failTC, prms);
			double own = 0;
			for (Component cmp : cmb.getComponent())
				own += cmp.getRankValue();
			double env = 0;
			for (int[] tc : cmbFailTC)
				env += TestCaseManager.getFailTCSpc(tc, spcCmps, prms) - own;
			cmb.setEnvRankValue(env / cmbFailTC.size());
		}
		spcCmbs.sort(Comparator.comparingDouble(Combo::getRankValue).reversed()
				.thenComparingDouble(Combo::getEnvRankValue));
		for (int i = 0; i < spcCmbs.size(); i++)
			spcCmbs.get(i).setRank(i + 1);

		boolean allCovered = true;
		for (Combo cmb : spcCmbs)
			allCovered &= ComboManager.isCmbFailInd(cmb, sut);
		if (spcCmbs.isEmpty())
			sut.setStatus(SUTState.expansion);
		else if (allCovered)
			sut.setStatus(SUTState.InducingTest);
		else
			sut.setStatus(SUTState.continuing);
	}

	/**
	 * Looks for suspicious combos one longer than len. Nothing is left to find once len reaches
	 * the parameter count, and the status becomes notFound.
	 */
	public static void expandCmb(SUT sut, int len) {
		int prmCount = sut.getParameters().size();
		if (len >= prmCount) {
			sut.setStatus(SUTState.notFound);
			return;
		}
		approach(sut, len + 1, Constants.APPROACH_LOAD);
		if (sut.getStatus() == SUTState.expansion && len + 1 == prmCount)
			sut.setStatus(SUTState.notFound);
	}

	/**
	 * One new test for each top suspicious combo of length len: the combo's values, and every
	 * other parameter at its least suspicious value, or the next completion not yet tested.
	 * @return the new tests; the combos that got one become the SUT's testGen4TheseCmb
	 */
	public static ArrayList<int[]> generateNewTC(SUT sut, int len) {
		ArrayList<Parameter> prms = sut.getParameters();
		ArrayList<int[]> tcList = new ArrayList<int[]>();
		ArrayList<Combo> genCmbs = new ArrayList<Combo>();
		ArrayList<Combo> topCmbs = new ArrayList<Combo>();
		if (len <= prms.size())
			topCmbs = ComboManager.getTopCombos(sut.getSuspiciousCombos(len), Constants.susCmbNum);
		for (Combo cmb : topCmbs) {
			if (tcList.size() >= Constants.MaxNumGenTsNew)
				break;
			int[] tc = ComboManager.getArrayCombo(cmb, prms);
			boolean[] free = new boolean[tc.length];
			for (int i = 0; i < tc.length; i++)
				if (tc[i] == -1) {
					free[i] = true;
					tc[i] = leastSuspiciousValue(prms.get(i), sut.getSuspiciousComponents(len));
				}
			int steps = 0;
			while ((TestCaseManager.isTCExist(tc, sut.getTs().getMatrix()) || TestCaseManager.isTCExist(tc, tcList))
					&& steps < Constants.MaxNumGenTsValid) {
				nextCompletion(tc, free, prms);
				steps++;
			}
			if (steps < Constants.MaxNumGenTsValid) {
				tcList.add(tc);
				genCmbs.add(cmb);
			}
		}
		sut.setTestGen4TheseCmb(genCmbs);
		return tcList;
	}

	/**
	 * @return the index of the value with the lowest score among the suspicious components (an
	 * absent one scores 0), the lower index on a tie
	 */
	private static int leastSuspiciousValue(Parameter prm, ArrayList<Component> spcCmps) {
		int best = 0;
		double bestScore = Double.MAX_VALUE;
		for (int v = 0; v < prm.getDomainSize(); v++) {
			int idx = ComponentManager.idxCmpLst(new Component(prm, v), spcCmps);
			double score = idx == -1 ? 0 : spcCmps.get(idx).getRankValue();
			if (score < bestScore) {
				best = v;
				bestScore = score;
			}
		}
		return best;
	}

	/**
	 * Steps the free parameters of tc to their next values, the last parameter fastest.
	 */
	private static void nextCompletion(int[] tc, boolean[] free, ArrayList<Parameter> prms) {
		for (int i = tc.length - 1; i >= 0; i--)
			if (free[i]) {
				tc[i] = (tc[i] + 1) % prms.get(i).getDomainSize();
				if (tc[i] != 0)
					return;
			}
	}
}
