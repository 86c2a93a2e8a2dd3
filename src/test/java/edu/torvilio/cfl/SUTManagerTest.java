/*
 * Checks SUTManager on SUTs read from temporary input files: scoring and ranking suspicious pairs,
 * moving to longer combos, and building new tests. Each SUT has four two-valued parameters A to D
 * and no Strength line, so it keeps Constants.tsCmbNum.
 */
package edu.torvilio.cfl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import edu.torvilio.cfl.data.Combo;
import edu.torvilio.cfl.data.Component;
import edu.torvilio.cfl.data.SUT;
import edu.torvilio.cfl.data.SUT.SUTState;
import edu.torvilio.cfl.engine.ComboManager;
import edu.torvilio.cfl.engine.SUTInfoReader;
import edu.torvilio.cfl.engine.SUTManager;
import edu.torvilio.cfl.util.Constants;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SUTManagerTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	SUT read(String tests, String results) throws Exception {
		File f = dir.newFile();
		Files.writeString(f.toPath(), "System\nName,s\nParameters\nA,0,1\nB,0,1\nC,0,1\nD,0,1\nTests\nTest #,A,B,C,D,\n"
				+ tests + "Results\nTest #,result,\n" + results);
		return new SUTInfoReader(f.getPath()).getSUT();
	}

	/**
	 * Joins rank and combo text in list order, so one string checks both the sort and the ranks.
	 */
	String names(SUT sut, int len) {
		String out = "";
		for (Combo cmb : sut.getSuspiciousCombos(len))
			out += cmb.getRank() + ComboManager.ToString(cmb, sut.getParameters());
		return out;
	}

	@Test
	public void suspiciousCombosAreScoredAndOrderedByScoreThenEnvironment() throws Exception {
		// Tests 1 (1,0,1,1) and 4 (1,1,0,0) fail.
		SUT sut = read("1,1,0,1,1\n2,0,0,1,1\n3,1,1,1,0\n4,1,1,0,0\n5,0,1,0,0\n", "1,fail\n2,pass\n3,pass\n4,fail\n5,pass\n");
		SUTManager.approach(sut, 2, Constants.APPROACH_LOAD);
		assertEquals(SUTState.continuing, sut.getStatus());
		// all three score 2/3; (A=1, C=0) alone fills its failing test, so its environment is 0
		assertEquals("1(A=1, C=0)2(A=1, B=0)3(A=1, D=1)", names(sut, 2));
		Combo top = sut.getSuspiciousCombos(2).get(0);
		assertEquals(2.0 / 3, top.getRankValue(), 1e-9);
		assertEquals(0.0, top.getEnvRankValue(), 1e-9);
		// Equal rank values are ordered by ascending environment value, 0 before 4/9.
		assertEquals(4.0 / 9, sut.getSuspiciousCombos(2).get(1).getEnvRankValue(), 1e-9);
		Component a1 = sut.getSuspiciousComponents(2).get(0);
		assertEquals("A", a1.getParameter().getName());
		// A=1 is in both failing tests (1.0) and in all three pairs (1.0). It is also in tests 1,
		// 3 and 4, two of which fail (2/3).
		assertArrayEquals(new double[] { 1.0, 1.0, 2.0 / 3 }, new double[] { a1.getPart1(), a1.getPart2(), a1.getPart3() }, 1e-9);
	}

	@Test
	public void expansionLooksAtLongerCombosUntilNoneAreLeft() throws Exception {
		// fails when A=1, B=1 and C=1: every pair of the failing test also passes elsewhere
		String tests = "1,0,0,0,0\n2,0,1,1,1\n3,1,0,1,1\n4,1,1,0,0\n5,0,0,1,0\n6,1,1,1,0\n";
		SUT sut = read(tests, "1,pass\n2,pass\n3,pass\n4,pass\n5,pass\n6,fail\n");
		SUTManager.approach(sut, 2, Constants.APPROACH_LOAD);
		assertEquals(SUTState.expansion, sut.getStatus());
		// From length 2, expandCmb runs approach at length 3.
		SUTManager.expandCmb(sut, 2);
		assertEquals(SUTState.continuing, sut.getStatus());
		assertEquals(3, sut.getSuspiciousCombos(3).size());
		// Length 4 equals the parameter count, so notFound is set without running approach.
		SUTManager.expandCmb(sut, 4);
		assertEquals(SUTState.notFound, sut.getStatus());

		SUT passing = read(tests, "1,pass\n2,pass\n3,pass\n4,pass\n5,pass\n6,pass\n");
		// No test fails, so length 4 has no candidates; approach gives expansion, which becomes
		// notFound because 4 is the last length.
		SUTManager.expandCmb(passing, 3);
		assertEquals(SUTState.notFound, passing.getStatus());
	}

	@Test
	public void newTestTakesLeastSuspiciousValuesAndSkipsKnownTests() throws Exception {
		SUT sut = read("1,1,0,1,1\n2,0,0,1,1\n3,1,1,1,0\n4,1,1,0,0\n5,0,1,0,0\n", "1,fail\n2,pass\n3,pass\n4,fail\n5,pass\n");
		SUTManager.approach(sut, 2, Constants.APPROACH_LOAD);
		// B=0, C=0 and D=1 are suspicious; B=1, C=1 and D=0 are not
		ArrayList<int[]> tcs = SUTManager.generateNewTC(sut, 2);
		// All three top pairs got a test. For (A=1, B=0), C=1 and D=0 have no suspicious component
		// and score 0, which gives (1,0,1,0).
		assertEquals(3, sut.getTestGen4TheseCmb().size());
		// (A=1, C=0) would be test 4, (1,1,0,0), so D steps on
		assertArrayEquals(new int[] { 1, 1, 0, 1 }, tcs.get(0));
		// (A=1, B=0)
		assertArrayEquals(new int[] { 1, 0, 1, 0 }, tcs.get(1));
	}
}
