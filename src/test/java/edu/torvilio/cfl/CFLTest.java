/*
 * Drives the console jobs end to end on temporary files: processLoad reads an input file and
 * writes ranked combos, component scores and new tests, and processAddTest takes those tests back
 * with results for the next round. CFL keeps sut, currentOS and itr in static fields, so each test
 * that loads sets currentOS and resets itr itself. The parsing-error case runs the program in a
 * separate JVM because that error ends the process with status 1.
 */
package edu.torvilio.cfl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import edu.torvilio.cfl.console.CFL;
import edu.torvilio.cfl.data.SUT.SUTState;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The console jobs, run through CFL's own methods. A test fails when A=1 and B=1.
 */
public class CFLTest {

	/**
	 * Tests 4 and 6 fail, and both hold A=1 and B=1. Test 9 has no result. Test 3's upper-case
	 * PASS with a trailing comma is still read as a pass.
	 */
	static final String DEMO = "System\nName,demo\nStrength,2\nParameters\nA,0,1\nB,0,1\nC,0,1,2\nD,0,1\n\n"
			+ "Tests\nTest #,A,B,C,D,\n1,0,0,0,0\n2,0,1,1,1\n3,1,0,1,0\n4,1,1,0,1\n5,0,0,2,1\n6,1,1,2,0\n"
			+ "7,0,1,0,0\n8,1,0,2,1\n9,1,1,1,1\n"
			+ "Results\nTest #,result,\n1,pass\n2,pass\n3,PASS,\n4,fail\n5,pass\n6,fail\n7,pass\n8,pass\n";

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	String write(String name, String text) throws Exception {
		File f = new File(dir.getRoot(), name);
		Files.writeString(f.toPath(), text);
		return f.getPath();
	}

	List<String> lines(String name) throws Exception {
		return Files.readAllLines(new File(dir.getRoot(), name).toPath());
	}

	String load() throws Exception {
		CFL.currentOS = CFL.OS.linux;
		CFL.processLoad(write("input.txt", DEMO), dir.getRoot() + "/cmb1.txt", dir.getRoot() + "/test1.txt");
		CFL.itr = 0;
		return dir.getRoot() + "/";
	}

	@Test
	public void loadWritesRankedCombosScoresAndNewTests() throws Exception {
		load();
		assertEquals(SUTState.continuing, CFL.sut.getStatus());
		// test 9 has no result, so it is left out
		assertEquals(8, CFL.sut.getTs().getMatrix().size());
		List<String> cmb = lines("cmb1.txt");
		assertEquals("demo\t2", cmb.get(0));
		assertEquals(6, cmb.size());
		assertTrue(cmb.get(1), cmb.get(1).startsWith("1\t(A=1, B=1)\t0.633"));
		assertTrue(cmb.get(1), cmb.get(1).endsWith("\tfalse"));
		// A=1 is in tests 3, 4, 6 and 8, and two of them fail: part1 is 2/2 = 1.0 and part3 is 2/4
		// = 0.5. 0.4 is its share of the suspicious pairs.
		assertEquals("A=1\t1.0\t0.4\t0.5", lines("cmp.txt").get(0).substring(0, 15));
		List<String> tests = lines("test1.txt");
		assertEquals("Tests", tests.get(0));
		assertEquals("Test #,A,B,C,D,", tests.get(1));
		assertEquals("1,1,1,1,0", tests.get(2));
	}

	@Test
	public void addRoundMarksComboWhoseNewTestFailed() throws Exception {
		String d = load();
		// Appends results for the five tests of test1.txt so that it becomes the add round's
		// input; only test 1, made for (A=1, B=1), fails.
		Files.writeString(new File(d + "test1.txt").toPath(),
				"Results\nTest #,result,\n1,fail\n2,pass\n3,pass\n4,pass\n5,pass\n", java.nio.file.StandardOpenOption.APPEND);
		// false comes with the failureInducing status here; the rounds that go on in the other
		// tests return true.
		assertFalse(CFL.processAddTest(d + "test1.txt", d + "cmb2.txt", d + "test2.txt"));
		assertEquals(SUTState.failureInducing, CFL.sut.getStatus());
		assertEquals(13, CFL.sut.getTs().getMatrix().size());
		List<String> cmb = lines("cmb2.txt");
		assertEquals(2, cmb.size());
		assertTrue(cmb.get(1), cmb.get(1).matches("1\t\\(A=1, B=1\\)\t.*\ttrue"));
		assertTrue(new File(d + "cmp1.txt").exists());
	}

	@Test
	public void passingNewTestTakesSuspicionOff() throws Exception {
		String d = load();
		// only the test made for (A=1, C=0) has run, and it passed
		write("r.txt", "Tests\nTest #,A,B,C,D,\n2,1,0,0,0\nResults\nTest #,result,\n2,pass\n");
		CFL.processAddTest(d + "r.txt", d + "cmb2.txt", d + "test2.txt");
		// 8 + 1 tests; the passing test (1,0,0,0) holds A=1 and C=0, so that pair drops and four
		// of the five suspicious pairs remain.
		assertEquals(9, CFL.sut.getTs().getMatrix().size());
		assertEquals(4, CFL.sut.getSuspiciousCombos(2).size());
		assertFalse(lines("cmb2.txt").toString().contains("(A=1, C=0)"));
	}

	@Test
	public void oneRoundAtALengthThenExpansion() throws Exception {
		CFL.currentOS = CFL.OS.linux;
		String d = dir.getRoot() + "/";
		// the README's example: 9 suspicious combos, 5 of them get a new test
		CFL.processLoad(write("in.txt", DEMO.substring(0, DEMO.indexOf("7,0,1")) + "Results\nTest #,result,\n"
				+ "1,pass\n2,pass\n3,pass\n4,fail\n5,pass\n6,fail\n"), d + "cmb1.txt", d + "test1.txt");
		CFL.itr = 0;
		// Copies the generated tests and appends a pass for each of the five, so the length stays
		// 2.
		write("r1.txt", String.join("\n", lines("test1.txt")) + "\nResults\nTest #,result,\n1,pass\n2,pass\n3,pass\n4,pass\n5,pass\n");
		assertTrue(CFL.processAddTest(d + "r1.txt", d + "cmb2.txt", d + "test2.txt"));
		assertEquals("demo\t2", lines("cmb2.txt").get(0));
		write("r2.txt", String.join("\n", lines("test2.txt")) + "\nResults\nTest #,result,\n1,pass\n2,pass\n");
		// The second round's two tests pass too, so the next combos file is headed with length 3.
		assertTrue(CFL.processAddTest(d + "r2.txt", d + "cmb3.txt", d + "test3.txt"));
		assertEquals("demo\t3", lines("cmb3.txt").get(0));
	}

	@Test
	public void fileWithoutTestsAddsNothing() throws Exception {
		String d = load();
		write("empty.txt", "Tests\nTest #,A,B,C,D,\n");
		assertTrue(CFL.processAddTest(d + "empty.txt", d + "cmb2.txt", d + "test2.txt"));
		assertEquals(8, CFL.sut.getTs().getMatrix().size());
		assertFalse(new File(d + "cmb2.txt").exists());
	}

	@Test
	public void everySuspiciousComboFullyCoveredIsFailureInducing() throws Exception {
		CFL.currentOS = CFL.OS.linux;
		// Tests fail exactly when A=1, and with Strength 1 the combos are single values such as
		// (A=1).
		CFL.processLoad(write("in.txt", "System\nName,s\nStrength,1\nParameters\nA,0,1\nB,0,1\nTests\nTest #,A,B,\n"
				+ "1,0,0\n2,1,0\n3,1,1\n4,0,1\nResults\nTest #,result,\n1,pass\n2,fail\n3,fail\n4,pass\n"),
				dir.getRoot() + "/cmb1.txt", dir.getRoot() + "/test1.txt");
		assertEquals(SUTState.failureInducing, CFL.sut.getStatus());
		// The columns are rank, combo, rank value, environment value and failure-inducing flag;
		// with a failureInducing status no new tests are written.
		assertEquals("1\t(A=1)\t1.0\t0.0\ttrue", lines("cmb1.txt").get(1));
		assertFalse(new File(dir.getRoot(), "test1.txt").exists());
	}

	@Test
	public void parsingErrorExitsWithStatus1() throws Exception {
		// Value 7 is outside C's domain, so its index lookup gives -1; the second input does not
		// exist, so reading it fails.
		String bad = write("bad.txt", DEMO.replace("4,1,1,0,1", "4,1,1,7,1"));
		for (String input : new String[] { bad, dir.getRoot() + "/missing.txt" }) {
			// The input, combos and tests file names go in on standard input, and stderr is merged
			// so that the error message can be checked.
			Process p = new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"),
					CFL.class.getName()).redirectErrorStream(true).start();
			p.getOutputStream().write((input + "\ncmb.txt\ntest.txt\n").getBytes());
			p.getOutputStream().close();
			String out = new String(p.getInputStream().readAllBytes());
			assertEquals(1, p.waitFor());
			assertTrue(out, out.contains("An error occured during parsing. " + input));
		}
	}
}
