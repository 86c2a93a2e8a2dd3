/*
 * Runs CFL's run-tests calls in one temporary folder laid out for the whole class. The folder
 * holds a v1 folder listed in config.txt, the runVersion.sh and runCoverage.sh scripts copied from
 * stubs, and BenFaultyStm.jar built from stubs/BenFaultyStm.java. The tests share it, and each
 * writes v1/test2.txt before its call.
 */
package edu.torvilio.cfl;

import static org.junit.Assert.assertEquals;

import edu.torvilio.cfl.console.CFL;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The run-tests calls, against the stand-ins in stubs/: the program under test fails when the
 * first two values are equal.
 */
public class RunTestsTest {

	static final String TESTS = "Tests\nTest #,A,B,C,D,\n1,1,1,1,0\n2,1,0,0,0\n3,0,0,2,0\n";

	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();
	static String dir;

	@BeforeClass
	public static void layOut() throws Exception {
		dir = tmp.getRoot() + "/";
		new File(dir + "v1").mkdir();
		for (String script : new String[] { "runVersion.sh", "runCoverage.sh" })
			Files.copy(Path.of("stubs", script), Path.of(dir, script));
		Files.writeString(Path.of(dir, "config.txt"), "v1/\n");
		// Compiles into a ben folder and packs an executable jar with BenFaultyStm as its main
		// class; a nonzero exit fails the class setup, so no test runs.
		Process p = new ProcessBuilder("sh", "-c", "javac -d " + dir + "ben stubs/BenFaultyStm.java && jar cfe "
				+ dir + "BenFaultyStm.jar BenFaultyStm -C " + dir + "ben .").inheritIO().start();
		assertEquals(0, p.waitFor());
	}

	List<String> lines(String name) throws Exception {
		return Files.readAllLines(Path.of(dir, "v1", name));
	}

	@Test
	public void executedNewTestsFeedTheAddRound() throws Exception {
		CFL.currentOS = CFL.OS.linux;
		Files.writeString(Path.of(dir, "v1", "input.txt"), CFLTest.DEMO);
		CFL.processLoad(dir + "v1/input.txt", dir + "v1/cmb1.txt", dir + "v1/test2.txt");
		CFL.itr = 0;
		CFL.executeProgram(dir, "v1/", "test2.txt");
		// Entries 7 to 13 are the appended Results; test 1, (1,1,1,1,0), has equal first values
		// and fails.
		assertEquals(Arrays.asList("Results", "Test #,result,", "1,fail", "2,pass", "3,pass", "4,fail", "5,fail"),
				lines("test2.txt").subList(7, 14));
		CFL.processAddTest(dir + "v1/test2.txt", dir + "v1/cmb2.txt", dir + "v1/test3.txt");
		// The 8 loaded tests plus the 5 just run.
		assertEquals(13, CFL.sut.getTs().getMatrix().size());
	}

	@Test
	public void coreAndDerivedTestsRunAndRank() throws Exception {
		// testcase.txt puts failing tests 1 and 3 first as core tests and passing test 2 as
		// derived, so its results read 1 fail, 2 fail, 3 pass.
		Files.writeString(Path.of(dir, "v1", "test2.txt"), TESTS + "Results\nTest #,result,\n1,fail\n2,pass\n3,fail\n");
		CFL.generateRunTests(dir, "v1/", "test2.txt", "2");
		assertEquals(Arrays.asList("test1.gcov,4", "test2.gcov,4", "test3.gcov,4"), lines("result.csv"));
		assertEquals(3, new File(dir + "v1/gcov_backup").list().length);
		for (String name : new String[] { "testcase.txt", "testcase_backup.txt" })
			assertEquals(Arrays.asList("End", "Results", "Test #,result,", "1,fail", "2,fail", "3,pass"),
					lines(name).subList(7, 13));
	}

	@Test
	public void allTestsRun() throws Exception {
		Files.writeString(Path.of(dir, "v1", "test2.txt"), TESTS);
		CFL.generateRunAllTests(dir, "v1/", "test2.txt", "2");
		// Tests 1 and 3 start (1,1) and (0,0) and fail; test 2 starts (1,0) and passes.
		assertEquals(Arrays.asList("Test", "1,1,1,1,0", "2,1,0,0,0", "3,0,0,2,0", "Results", "Test #,result,",
				"1,fail", "2,pass", "3,fail"), lines("alltests.txt"));
	}

	@Test
	public void configLinesAreRead() {
		assertEquals(Arrays.asList("v1/"), CFL.readConfig(dir));
	}
}
