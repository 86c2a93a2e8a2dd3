/*
 * Stand-in for BenFaultyStm.jar, the outside tool that CFL's run-tests calls start with
 * "java -jar" (no registry serves it). Written from those calls, it reads only the test file and
 * the gcov folder; the combination and suspiciousness files are taken and not read.
 *   1 TESTFILE CMBFILE CMPFILE TESTCASE: writes TESTCASE and testcase_backup.txt beside it, the
 *     failing tests of TESTFILE as core tests and each passing one as a derived test
 *   2 TESTCASE GCOVDIR RESULT: writes RESULT, a line per file of GCOVDIR: its name, its line count
 *   3 TESTFILE CMBFILE ALLTESTS: writes the tests of TESTFILE under a "Test" line into ALLTESTS
 * Build: mkdir -p target/ben && javac -d target/ben stubs/BenFaultyStm.java
 *        && jar cfe BenFaultyStm.jar BenFaultyStm -C target/ben .
 */
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class BenFaultyStm {

	public static void main(String[] args) throws IOException {
		if (args[0].equals("1")) {
			List<String> out = new ArrayList<String>();
			HashMap<String, String> results = new HashMap<String, String>();
			List<String> rows = rows(Path.of(args[1]), results);
			out.add("Core Test");
			out.add(rows.remove(0));
			for (String row : rows)
				if ("fail".equalsIgnoreCase(results.get(id(row))))
					out.add(row);
			out.add("Derived Test");
			int k = 0;
			for (String row : rows)
				if ("pass".equalsIgnoreCase(results.get(id(row)))) {
					out.add("Derived #" + ++k);
					out.add(row);
				}
			out.add("End");
			Path testcase = Path.of(args[4]);
			Files.write(testcase, out);
			Files.write(testcase.resolveSibling("testcase_backup.txt"), out);
		} else if (args[0].equals("2")) {
			List<String> out = new ArrayList<String>();
			File[] files = new File(args[2]).listFiles();
			Arrays.sort(files);
			for (File f : files)
				out.add(f.getName() + "," + Files.readAllLines(f.toPath()).size());
			Files.write(Path.of(args[3]), out);
		} else if (args[0].equals("3")) {
			List<String> rows = rows(Path.of(args[1]), new HashMap<String, String>());
			rows.set(0, "Test");
			Files.write(Path.of(args[3]), rows);
		}
	}

	/**
	 * @return the column header and the rows of the Tests section; results gets each row's result
	 */
	static List<String> rows(Path file, HashMap<String, String> results) throws IOException {
		List<String> rows = new ArrayList<String>();
		String section = "";
		for (String line : Files.readAllLines(file)) {
			line = line.trim();
			if (line.equals("Tests") || line.equals("Results"))
				section = line;
			else if (section.equals("Tests") && !line.isEmpty())
				rows.add(line);
			else if (section.equals("Results") && line.contains(",") && !line.startsWith("Test #"))
				results.put(id(line), line.split(",")[1].trim());
		}
		return rows;
	}

	static String id(String row) {
		return row.split(",")[0].trim();
	}
}
